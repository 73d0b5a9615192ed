/*
 * Keeps the activity's menuFocused flag in step with focus moving between the player's views.
 * Kinds 0 and 1 clear the flag when their view gains focus and any other kind sets it; losing
 * focus changes nothing.
 */
package app.handlers;

import android.view.View;

import ytv.fourk.pages.MainActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch; kinds 0 and 1 behave the same.
     */
    public final int kind;
    /**
     * Its host must be a MainActivity, since every focus gain casts it.
     */
    public final PlayerFragment owner;

    public FocusChangeListener(PlayerFragment playerFragment, int kind) {
        this.kind = kind;
        this.owner = playerFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                if (hasFocus) {
                    ((MainActivity) this.owner.host).menuFocused = false;
                    return;
                } else {
                    this.owner.getClass();
                    return;
                }
            case 1:
                if (hasFocus) {
                    ((MainActivity) this.owner.host).menuFocused = false;
                    return;
                } else {
                    this.owner.getClass();
                    return;
                }
            default:
                if (hasFocus) {
                    ((MainActivity) this.owner.host).menuFocused = true;
                    return;
                } else {
                    this.owner.getClass();
                    return;
                }
        }
    }
}
