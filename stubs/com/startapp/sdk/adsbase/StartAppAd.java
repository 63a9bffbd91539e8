// Stand-in for the StartApp ad SDK, which no registry here serves. There is no ad network here,
// so every load fails and no ad is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private static final String NO_NETWORK = "No ad network is reachable";

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Calls back before returning, unlike the real SDK, which loads over the network and answers
     * later.
     */
    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onFailedToReceiveAd(new Ad(NO_NETWORK));
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad(NO_NETWORK));
    }

    /** No video ever plays here, so the listener is never called. */
    public void setVideoListener(VideoListener listener) {
    }
}
