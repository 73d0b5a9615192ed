// Stand-in for material's RadialViewGroup of the time picker (material is not on the class path): only
// updateLayoutParams, which it posts as a runnable and the merged code runs.
package com.google.android.material.timepicker;

public abstract class RadialViewGroup {
    public abstract void updateLayoutParams();
}
