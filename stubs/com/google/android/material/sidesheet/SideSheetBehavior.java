// Stand-in for material's SideSheetBehavior (material is not on the class path): h the sheet state, i its drag
// helper, r = setStateInternal.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int h;
    public t0.DragHelper i;

    public void r(int state) {
        h = state;
    }
}
