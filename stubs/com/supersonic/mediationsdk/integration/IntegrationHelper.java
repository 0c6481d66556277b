package com.supersonic.mediationsdk.integration;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Supersonic mediation SDK (an ad service that can't be had here): checks what
 * it can see of the integration, that the manifest asks for the permissions the SDK needs, and
 * logs the result.
 */
public class IntegrationHelper
{
    private static final String TAG = "IntegrationHelper";
    private static final String[] PERMISSIONS = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};

    public static void validateIntegration(Activity activity)
    {
        List<String> requested;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions == null ? List.of() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            requested = List.of();
        }
        boolean valid = true;
        // Only these two permissions are checked, whereas the SDK's own helper also verifies the
        // mediation adapters and the activities the manifest must declare.
        for (String permission : PERMISSIONS) {
            if (!requested.contains(permission)) {
                Log.e(TAG, "Missing permission " + permission);
                valid = false;
            }
        }
        Log.i(TAG, "Integration " + (valid ? "VERIFIED" : "NOT VERIFIED"));
    }
}
