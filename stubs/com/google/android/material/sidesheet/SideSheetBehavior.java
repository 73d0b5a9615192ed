// Stand-in for material's SideSheetBehavior (material is not on the class path): state the sheet state,
// viewDragHelper its drag helper, setStateInternal sets the state. StateSettlingTracker settles the sheet in a
// state: behavior is the side sheet behaviour, targetState the state to settle in, isContinueSettlingRunnablePosted
// whether its runnable is posted, continueSettlingToState posts it again.
package com.google.android.material.sidesheet;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior {
    public static final int STATE_SETTLING = 2;

    public int state;
    public ViewDragHelper viewDragHelper;

    public void setStateInternal(int state) {
        this.state = state;
    }

    public abstract static class StateSettlingTracker {
        public Object behavior;
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;

        public abstract void continueSettlingToState(int targetState);
    }
}
