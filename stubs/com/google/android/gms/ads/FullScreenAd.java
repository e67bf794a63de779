// Stand-in for the Google Mobile Ads SDK, which no registry here serves: what its full-screen ads
// share. An ad loads while the device is online; it shows as a plain dialog over the activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private final String label;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String label) {
        this.label = label;
    }

    static boolean online(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    protected static <AdT> void answer(Context context, AdT ad, AdLoadCallback<AdT> callback) {
        if (online(context)) {
            // The result depends only on the network and arrives at once, inside load, while the
            // SDK answers later.
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Calling this before setFullScreenContentCallback throws NullPointerException here, whereas
     * the SDK allows the callback to be left unset.
     */
    public void show(Activity activity) {
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
