// Stand-in for the StartApp ad SDK, which no registry here serves.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
