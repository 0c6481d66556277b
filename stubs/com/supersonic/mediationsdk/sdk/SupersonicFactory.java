package com.supersonic.mediationsdk.sdk;

/**
 * Stand-in for the Supersonic mediation SDK (an ad service that can't be had here): hands out the
 * one shared SDK instance.
 */
public class SupersonicFactory
{
    private static final Supersonic instance = new Supersonic();

    public static Supersonic getInstance()
    {
        return instance;
    }
}
