/*
 * Robolectric tests of the launched MainActivity: the coin design picked from the saved
 * preference, the banner, and the app open ad on each start. saveCoin writes the preference before
 * setupActivity builds the activity, and shownCoin reads back which drawable resource the coin
 * view was inflated from, through the Robolectric shadow. The helpers are static and visible to
 * the package so MainFragmentTest can reuse them.
 */
package yu.bodnar.twoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * commit writes synchronously, so the value is stored before the next line builds the
     * activity.
     */
    public static void saveCoin(int id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .edit().putInt("coin_id", id).commit();
    }

    public static int shownCoin(ImageView coin) {
        return shadowOf(coin.getDrawable()).getCreatedFromResId();
    }

    static int shownCoin(MainActivity activity) {
        return shownCoin((ImageView) activity.findViewById(R.id.coin));
    }

    @Test
    public void launchShowsSavedCoinDesign() {
        saveCoin(4);
        assertEquals(R.drawable.cats_coin, shownCoin(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void launchShowsHarveyDentCoinWhenNoneOrAnUnknownIdIsSaved() {
        // The first launch has nothing saved; the second has 11 saved, and both must fall back to
        // the same design.
        assertEquals(R.drawable.harvey_dent_coin, shownCoin(Robolectric.setupActivity(MainActivity.class)));
        saveCoin(11);
        assertEquals(R.drawable.harvey_dent_coin, shownCoin(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void bannerLoadsWhenTheScreenIsMade() {
        ViewGroup banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView);
        // The stub AdView adds one TextView reading "Ad" when online, so the banner's first child
        // is read.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void eachStartShowsTheAppOpenAdAndANewOneLoadsAfterItIsDismissed() {
        // setup runs create, start and resume, so the first ON_START shows the ad the constructor
        // loaded, which the stub delivers at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        controller.pause().stop().restart().resume();
        // The second ON_START sees isShowingAd true and leaves the first dialog as the latest one.
        assertEquals(first, ShadowDialog.getLatestDialog()); // one is showing: no second one

        first.dismiss();
        // The dialog's dismiss listener runs from a queued message, so idling is what clears the
        // ad and loads a new one.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().restart().resume();
        Dialog second = ShadowDialog.getLatestDialog();
        // A different Dialog instance shows that the reloaded ad was shown, not the first one
        // again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
