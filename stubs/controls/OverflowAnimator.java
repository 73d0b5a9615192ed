// Stand-in for media3's PlayerControlViewLayoutManager (package-private in media3-ui) under the name
// OverflowAnimator: the overflow show and hide animators; reset = resetHideCallbacks.
package controls;

import android.animation.Animator;

public abstract class OverflowAnimator {
    public Animator showAnimator;
    public Animator hideAnimator;

    public abstract void reset();
}
