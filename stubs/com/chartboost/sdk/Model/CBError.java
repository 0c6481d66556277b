package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK (an ad service that can't be had here): the error kinds it
 * reports.
 */
public class CBError
{
    public enum CBImpressionError
    {
        SESSION_NOT_STARTED,
        NO_AD_FOUND,
        ACTIVITY_PAUSED
    }
}
