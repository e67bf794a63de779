/*
 * Holds no state; MainFragment only obtains it, scoped to the fragment.
 */
package yu.bodnar.twoface.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
