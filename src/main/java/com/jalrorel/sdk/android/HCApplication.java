package com.jalrorel.sdk.android;

import android.app.Application;

/**
 * Base Application class of the game's Android side.
 */
public class HCApplication extends Application
{
}
