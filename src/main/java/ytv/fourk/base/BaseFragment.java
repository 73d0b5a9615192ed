package ytv.fourk.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.WordModels;

/**
 * Subclasses supply focus restoring, key, refresh and text handling; canHandleBack defaults to false.
 */
public abstract class BaseFragment extends Fragment {
    public WordModels wordModels = new WordModels();
    public String sectionTag = "";
    public AppRepository prefs;

    /**
     * Word models and the repository built here replace the defaults set at construction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordModels = AppHelper.getWordModels(getContext());
        prefs = new AppRepository(getContext(), 0);
    }

    // Puts focus back where the section last had it; false when nothing is recorded. MainActivity
    // calls it when focus leaves the menu for the section, and first on Back when canHandleBack is
    // true (a true result then ends Back there).
    public abstract boolean restoreFocus();
    // Each key-down while the section has focus, before MainActivity; true consumes it.
    public abstract boolean handleKeyEvent(KeyEvent event);
    // Reloads the section's data (MainActivity: Retry after the connection came back).
    public abstract void refreshContent();
    // Applies the interface texts again.
    public abstract void reloadTexts();
    public boolean canHandleBack() { return false; }
}
