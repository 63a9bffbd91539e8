// Stand-in for the StartApp ad SDK, which no registry here serves: a banner that shows nothing.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network is reachable here, so the banner stays empty. */
    public void loadAd() {
    }
}
