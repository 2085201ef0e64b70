// Stand-in helper for the synthetic view properties (the plugin is not served): a fragment's view by id, or null
// while the fragment has no view, as the plugin's properties give.
package kotlinx.android.synthetic;

import android.view.View;
import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {}

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
