// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a loaded banner is a plain
// grey strip that reads "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        if (!FullScreenAd.online(getContext())) {
            return;
        }
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setGravity(Gravity.CENTER);
        addView(banner, LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
    }
}
