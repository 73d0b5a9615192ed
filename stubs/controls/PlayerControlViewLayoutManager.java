// Stand-in for media3-ui's PlayerControlViewLayoutManager (package-private there): the overflow show and hide
// animators; resetHideCallbacks restarts the controls' hide timers.
package controls;

import android.animation.Animator;

public abstract class PlayerControlViewLayoutManager {
    public Animator overflowShowAnimator;
    public Animator overflowHideAnimator;

    public abstract void resetHideCallbacks();
}
