/*
 * Shows a coin that spins when tapped, lands on a random angle, and then colors the surrounding
 * window green, red or blue by that angle. A tap sets the start flag and schedules a timer task
 * that posts one-degree steps to the UI thread until the target rotation is reached. A long press
 * switches to another of eleven coin images and saves its id in shared preferences, so the next
 * onCreateView restores it. The long press also shows a preloaded interstitial ad, which LoadAd
 * keeps filled by reloading after each dismissal.
 */
package yu.bodnar.twoface.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import yu.bodnar.twoface.R;

public class MainFragment extends Fragment {

    /**
     * These bounds are inclusive, so 0 through 10 gives eleven ids, one for each image getCoin
     * returns.
     */
    static int MIN_COIN_ID = 0;
    static int MAX_COIN_ID = 10;

    private static final String INTERSTITIAL_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private MainViewModel mViewModel;
    ImageView Coin;
    ImageView Pointer;
    View bossview;
    RelativeLayout Window;
    Timer timer;
    Random random;
    /**
     * Spin state is 0 while idle and 1 while the timer turns the coin; taps on the coin or pointer
     * act only at 0.
     */
    int start;

    public static final String APP_PREFERENCES = "mysettings";
    SharedPreferences settings;
    int coin_id;
    public static final String PREFERENCES_COIN_ID = "coin_id";

    private AdView mAdView;
    /**
     * This is null until an interstitial loads, and null again after a load or show failure; the
     * long press shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_main, container, false);

        settings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        coin_id = settings.getInt(PREFERENCES_COIN_ID, 0);

        mAdView = bossview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        LoadAd();

        Window = bossview.findViewById(R.id.window);
        Coin = bossview.findViewById(R.id.coin);
        Coin.setImageDrawable(getCoin(coin_id));
        Pointer = bossview.findViewById(R.id.pointer);

        random = new Random();
        start = 0;

        Coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps while start is 1 keeps a second timer from running over a spin
                // that is still going.
                if (start == 0) {
                    start = 1;
                    Window.setBackgroundColor(getResources().getColor(R.color.light_yellow));

                    // The target is the current rotation plus 0 to 360 extra degrees plus three
                    // full turns, truncated to an int. For a rotation of 90 and a draw of 45, stop
                    // is 1215 and angle is 1215 % 360 = 135.
                    int stop = (int) (Coin.getRotation() + getRandom(0, 360) + 1080f);
                    int angle = stop % 360;

                    timer = new Timer();
                    // Each 5 ms tick adds one degree, so that example takes 1125 ticks, about 5.6
                    // seconds.
                    timer.schedule(move(stop, angle), 0, 5);
                }
            }
        });

        Coin.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                SharedPreferences.Editor editor = settings.edit();
                // The new id comes from 0..10 and always differs from the current one, so each
                // long press changes the image.
                coin_id = getRandomID(MIN_COIN_ID, MAX_COIN_ID);
                Coin.setImageDrawable(getCoin(coin_id));
                editor.putInt(PREFERENCES_COIN_ID, coin_id);
                editor.apply();
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                }
                return true;
            }
        });

        Pointer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(start == 0) {
                    // Reset
                    Coin.setRotation(0);
                    Window.setBackgroundColor(getResources().getColor(R.color.light_yellow));
                }
            }
        });

        return bossview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, so the provider returns the same instance
        // across configuration changes.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A spin still running would go on posting ticks to a view that is gone.
        if (timer != null) timer.cancel();
    }

    public int getRandom(int min, int max) {
        // Both ends are included: (0, 360) calls nextInt(361), which yields 0 to 360.
        return random.nextInt((max + 1) - min) + min;
    }

    // Picks a random coin id different from the current one
    public int getRandomID(int min, int max) {
        int i = random.nextInt((max - min) + 1) + min;
        // The method retries by recursion until the draw differs from coin_id; with eleven ids,
        // each draw repeats the current id with probability 1/11.
        if (i == coin_id)
            i = getRandomID(min, max);
        return i;
    }

    public void setLight(int angle) {
        // Angles 1–179 give green and 181–359 give red, while exactly 0 or 180 gives blue.
        if(angle > 0 & angle < 180)
            Window.setBackgroundColor(getResources().getColor(R.color.light_green));
        else if(angle > 180 & angle < 360)
            Window.setBackgroundColor(getResources().getColor(R.color.light_red));
        else
            Window.setBackgroundColor(getResources().getColor(R.color.light_blue));
    }

    // Rotates the coin one degree per tick until it reaches the stop rotation
    public TimerTask move(final int stop, final int angle) {
        // A fresh task and Timer are made for each spin because a cancelled java.util.Timer
        // accepts no further tasks.
        return new TimerTask() {
            @Override
            public void run() {
                // Views are touched on the UI thread only; ticks queued there after the spin ended
                // are dropped.
                Coin.post(new Runnable() {
                    @Override
                    public void run() {
                        if (start == 0) return;
                        float rot = Coin.getRotation() + 1f;
                        Coin.setRotation(rot);
                        // This equality is the only way a spin ends; whole-number rotations
                        // stepped by 1 land exactly on stop.
                        if (rot == stop) {
                            timer.cancel();
                            // Setting the rotation to 135 instead of 1215 keeps it below 360, so
                            // the next stop stays small and setLight receives 0..359.
                            Coin.setRotation(angle);
                            setLight(angle);
                            // Clearing start last lets the next tap begin a spin and makes any
                            // ticks still queued return early.
                            start = 0;
                        }
                    }
                });
            }
        };
    }

    public void LoadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), INTERSTITIAL_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        // This callback is attached to each loaded ad. Dismissal requests a fresh
                        // ad, whose onAdLoaded replaces the field, and a show failure clears the
                        // field so the long press skips showing.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                LoadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Nothing retries here, so no interstitial is available until LoadAd runs
                        // again from onCreateView or from a dismissal.
                        mInterstitialAd = null;
                    }
                });
    }

    public Drawable getCoin(int num) {
        Drawable coin;
        switch (num) {
            // The default branch comes first but is still taken only when no case matches, so 0
            // and any stored id outside 1..10 give harvey_dent_coin.
            default:
                coin = getResources().getDrawable(R.drawable.harvey_dent_coin);
                break;
            case 1:
                coin = getResources().getDrawable(R.drawable.two_face_coin);
                break;
            case 2:
                coin = getResources().getDrawable(R.drawable.yin_yang_coin);
                break;
            case 3:
                coin = getResources().getDrawable(R.drawable.guf_coin);
                break;
            case 4:
                coin = getResources().getDrawable(R.drawable.cats_coin);
                break;
            case 5:
                coin = getResources().getDrawable(R.drawable.spderman_coin);
                break;
            case 6:
                coin = getResources().getDrawable(R.drawable.homer_coin);
                break;
            case 7:
                coin = getResources().getDrawable(R.drawable.joker_coin);
                break;
            case 8:
                coin = getResources().getDrawable(R.drawable.terminator_coin);
                break;
            case 9:
                coin = getResources().getDrawable(R.drawable.lion_king_coin);
                break;
            case 10:
                coin = getResources().getDrawable(R.drawable.fight_club_coin);
                break;
        }
        return coin;
    }
}
