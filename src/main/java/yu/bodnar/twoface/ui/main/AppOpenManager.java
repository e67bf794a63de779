/*
 * The constructor starts one load at once, and each ON_START of the activity it is registered on
 * shows the ad held at that moment. State lives only in appOpenAd and isShowingAd, which the
 * lifecycle handler and the SDK callbacks both read and write. A show goes through the content
 * callback set just before it, and only its dismissal path starts another load.
 */
package yu.bodnar.twoface.ui.main;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import yu.bodnar.twoface.R;

/**
 * Shows the loaded app open ad each time the activity starts, unless one is showing, and loads a new
 * one after it is dismissed. A failed load or show leaves none.
 */
public class AppOpenManager implements LifecycleObserver {
    /**
     * Used both as the context for each load and as the host the ad is shown over.
     */
    private final Activity activity;
    /**
     * Null until a load succeeds, and set back to null after a dismissal, a failed show or a
     * failed load, so ON_START then shows nothing.
     */
    private AppOpenAd appOpenAd;
    /**
     * Becomes true only when the ad reports it is on screen, and false again on dismissal.
     */
    private boolean isShowingAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        // An ad that arrives before the first ON_START is shown at that start; one that arrives
        // later waits for the next start.
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(activity, activity.getString(R.string.start_ad_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The isShowingAd check keeps a restart behind the ad, such as a stop and start under the
        // dialog, from showing it a second time.
        if (isShowingAd || appOpenAd == null) {
            return;
        }
        // The callback must be in place before show, since show reports through it.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing before the reload means a start that comes before the new ad arrives
                // finds null and shows nothing.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        appOpenAd.show(activity);
    }
}
