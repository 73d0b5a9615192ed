package ad;

import android.view.View;
import android.view.ViewGroup;

import app.handlers.FragmentHelper;

/**
 * The inflate helper under a second name; FragmentHelper.inflate does the work.
 */
public final class m_2 {
    public static View k(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return FragmentHelper.inflate(parent, layoutId, root, attachToRoot);
    }
}
