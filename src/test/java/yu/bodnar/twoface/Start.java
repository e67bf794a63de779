/*
 * Prints a text picture of the launched screen: its title, the coin's drawable name, the window
 * colour, the banner text and any dialog over it. A coin_id system property is stored under
 * MainFragment's own preference keys before launch. The window colour is matched against four
 * named colours and falls back to hex, while the banner and dialog lines read the first TextView
 * that the ad stubs add.
 */
package yu.bodnar.twoface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import yu.bodnar.twoface.ui.main.MainFragment;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows. Not a test: run it with
 * mvn -q test -Dtest=Start (add -Dcoin_id=N to start with design N saved).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // A value that is not an integer makes Integer.parseInt throw, and the run fails.
        String saved = System.getProperty("coin_id");
        if (saved != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences(MainFragment.APP_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putInt(MainFragment.PREFERENCES_COIN_ID, Integer.parseInt(saved)).commit();
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Resources res = activity.getResources();
        ImageView coin = activity.findViewById(R.id.coin);
        // The cast requires a plain colour background; any other drawable throws
        // ClassCastException.
        int colour = ((ColorDrawable) activity.findViewById(R.id.window).getBackground()).getColor();
        // The hex is the full ARGB value; for example, opaque 0xFF00FF00 prints "#ff00ff00".
        String window = "#" + Integer.toHexString(colour);
        for (String name : new String[] {"light_yellow", "light_green", "light_red", "light_blue"}) {
            // A later name overwrites an earlier match, so two colours with the same value report
            // the last one.
            if (res.getColor(res.getIdentifier(name, "color", activity.getPackageName())) == colour) {
                window = name;
            }
        }
        ViewGroup banner = activity.findViewById(R.id.adView);
        // This is null when no dialog was made during the run, for example when offline, and the
        // line then prints "nothing".
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("  coin: " + res.getResourceEntryName(shadowOf(coin.getDrawable()).getCreatedFromResId()));
        System.out.println("  window: " + window);
        System.out.println("  banner: " + (banner.getChildCount() > 0 ? ((TextView) banner.getChildAt(0)).getText() : "none"));
        // FullScreenAd.show sets a lone TextView as the dialog content, so it is the first child
        // under android.R.id.content.
        System.out.println("  over it: " + (ad != null && ad.isShowing()
                ? ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getText() : "nothing"));
    }
}
