// Stand-in for material's CarouselLayoutManager (material is not on the class path): refreshKeylineState lays the
// carousel out again.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public void refreshKeylineState() {
        requestLayout();
    }
}
