package listeners;

import android.os.Bundle;

import androidx.fragment.app.p0_2;

import app.home.HomeFragment;

/**
 * Fragment-result listener. kind 16 (the only one built) belongs to HomeFragment: a result with
 * "refresh" set reloads the home rows.
 */
public final class ResultListener implements p0_2 {
    public final int kind;
    public final HomeFragment fragment;

    public ResultListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void b(Bundle bundle) {
        if (bundle.getBoolean("refresh")) {
            this.fragment.refreshContent();
        }
    }
}
