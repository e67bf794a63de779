package yu.bodnar.twoface;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import yu.bodnar.twoface.ui.main.AppOpenManager;
import yu.bodnar.twoface.ui.main.MainFragment;

/**
 * The launcher: shows MainFragment in R.id.container, and an app open ad each time it starts.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MainFragment.newInstance())
                    .commitNow();
        }
        getLifecycle().addObserver(new AppOpenManager(this));
    }
}
