package listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.home.HomeFragment;

/**
 * Fragment-result listener. kind 16 (the only one built) belongs to HomeFragment: a result with
 * "refresh" set reloads the home rows.
 */
public final class ResultListener implements FragmentResultListener {
    public final int kind;
    public final HomeFragment fragment;

    public ResultListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        if (bundle.getBoolean("refresh")) {
            this.fragment.refreshContent();
        }
    }
}
