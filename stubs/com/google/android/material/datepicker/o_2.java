// Stand-in for a class of material's date picker under its scrambled name o_2 (material is not on the class path):
// only the member the merged code calls; it never returns normally.
package com.google.android.material.datepicker;

public abstract class o_2 {
    public abstract void U();
}
