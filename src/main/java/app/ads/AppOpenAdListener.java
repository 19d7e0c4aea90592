/*
 * No argument tells a dismissed ad from one that failed to show.
 */
package app.ads;

/**
 * Lets the screen that waits for an app open ad go on once the ad is dismissed or fails to show.
 */
public interface AppOpenAdListener {
    void onAdComplete();
}
