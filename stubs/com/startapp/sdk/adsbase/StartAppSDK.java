// Stand-in for the StartApp ad SDK, which no registry here serves.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /** There is no ad network here to register the app id with. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
