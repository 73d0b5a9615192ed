// Stand-in for a class of material's time picker under its scrambled name e_2 (material is not on the class path):
// only the member the merged code calls.
package com.google.android.material.timepicker;

public abstract class e_2 {
    public abstract void m();
}
