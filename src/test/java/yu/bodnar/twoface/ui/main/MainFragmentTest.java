/*
 * Robolectric tests of MainFragment's coin. A tap spins it to a seeded angle and tints the window,
 * a pointer tap resets it, and a long press changes and saves the design and shows an
 * interstitial. The tests set and read the fragment's package fields (Window, Coin, Pointer,
 * random, start, settings) directly. The spin's view updates only land when the main looper is
 * idled, which is why waitFor polls with an idle between checks.
 */
package yu.bodnar.twoface.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.bodnar.twoface.MainActivityTest.shownCoin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.function.BooleanSupplier;

import yu.bodnar.twoface.MainActivity;
import yu.bodnar.twoface.MainActivityTest;
import yu.bodnar.twoface.R;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    static MainFragment launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Dismissing the app open ad first makes any later latest dialog belong to the fragment.
        ShadowDialog.getLatestDialog().dismiss(); // the app open ad
        // Idling runs the dismiss callback, so the app open ad's reload happens here and not in
        // the middle of a test.
        shadowOf(Looper.getMainLooper()).idle();
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static int windowColor(MainFragment fragment) {
        return ((ColorDrawable) fragment.Window.getBackground()).getColor();
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This allows 30 seconds; after that, the next failed check fails the test with "timed
        // out".
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // Without this idle the posted rotation and colour updates never reach the views, and
            // the condition never changes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tapSpinsTheCoinAndTintsTheWindowWhereItStops() throws InterruptedException {
        MainFragment fragment = launch();
        // Clearing the colour first proves that the yellow seen next comes from the tap.
        fragment.Window.setBackgroundColor(0);
        fragment.random = new Random(42);
        // nextInt(361) gives 0 to 360, and 1080 adds three full turns; for example, a draw of 100
        // gives 1180 % 360 = 100, and 360 gives 1440 % 360 = 0.
        int angle = (new Random(42).nextInt(361) + 1080) % 360;

        fragment.Coin.performClick();
        assertEquals(color(R.color.light_yellow), windowColor(fragment));
        Thread.sleep(100);
        // The rotation stays 0 while no idle has run, so the spin must reach the view through
        // main-looper posts.
        assertEquals("turned off the UI thread", 0f, fragment.Coin.getRotation(), 0f);
        // start going back to 0 marks the end of the spin.
        waitFor(() -> fragment.start == 0);

        assertEquals(angle, fragment.Coin.getRotation(), 0f);
        assertEquals(color(angle < 180 ? R.color.light_green : R.color.light_red), windowColor(fragment));
    }

    @Test
    public void tapsOnTheCoinAndThePointerDuringASpinAreIgnored() throws InterruptedException {
        MainFragment fragment = launch();
        fragment.random = new Random(7);
        int angle = (new Random(7).nextInt(361) + 1080) % 360;
        fragment.Coin.performClick();
        // Waiting for at least 10 degrees makes the next two taps land mid-spin.
        waitFor(() -> fragment.Coin.getRotation() >= 10);

        fragment.Pointer.performClick();
        assertTrue(fragment.Coin.getRotation() >= 10);
        fragment.Coin.performClick();
        waitFor(() -> fragment.start == 0);

        // The final angle is still the first seeded draw, so the second coin tap started no new
        // spin.
        assertEquals(angle, fragment.Coin.getRotation(), 0f);
    }

    @Test
    public void pointerTapResetsTheCoinWhenIdle() {
        MainFragment fragment = launch();
        fragment.Coin.setRotation(123);
        // Rotating the coin and tinting the window first gives the pointer tap something to undo.
        fragment.setLight(123);

        fragment.Pointer.performClick();

        assertEquals(0f, fragment.Coin.getRotation(), 0f);
        assertEquals(color(R.color.light_yellow), windowColor(fragment));
    }

    @Test
    public void setLightTintsByAngle() {
        MainFragment fragment = launch();
        // The cases check the edges: 0 and 180 are blue, 1 to 179 green, and 181 to 359 red.
        int[][] cases = {{0, R.color.light_blue}, {1, R.color.light_green}, {179, R.color.light_green},
                {180, R.color.light_blue}, {181, R.color.light_red}, {359, R.color.light_red}};
        for (int[] c : cases) {
            fragment.setLight(c[0]);
            assertEquals("angle " + c[0], color(c[1]), windowColor(fragment));
        }
    }

    @Test
    public void longPressShowsAnotherDesignAndSavesIt() {
        MainActivityTest.saveCoin(3);
        MainFragment fragment = launch();

        fragment.Coin.performLongClick();

        int saved = fragment.settings.getInt(MainFragment.PREFERENCES_COIN_ID, -1);
        assertNotEquals(3, saved);
        assertNotEquals(R.drawable.guf_coin, shownCoin(fragment.Coin));
        // A fresh launch reads the saved ID back, so it must show the same drawable.
        assertEquals(shownCoin(fragment.Coin), shownCoin(launch().Coin));
    }

    @Test
    public void longPressShowsTheInterstitialAndANewOneLoadsWhenItIsDismissed() {
        MainFragment fragment = launch();

        fragment.Coin.performLongClick();
        // Because launch dismissed the app open ad, this dialog is the interstitial.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.Coin.performLongClick();

        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterAFailedLoadALongPressShowsNone() {
        MainFragment fragment = launch();
        fragment.Coin.performLongClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        ConnectivityManager network = (ConnectivityManager) fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stubs' online check fails, so the load that follows the
        // dismissal fails.
        shadowOf(network).setActiveNetworkInfo(null);
        shown.dismiss(); // the next load fails
        shadowOf(Looper.getMainLooper()).idle();

        fragment.Coin.performLongClick();

        // No new dialog was made, so the latest is still the dismissed one.
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertFalse(shown.isShowing());
    }
}
