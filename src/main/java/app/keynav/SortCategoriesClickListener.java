package app.keynav;

import android.view.View;

/**
 * OK (kind 0) and Cancel (kind 1) of SortCategoriesFragment. The orders other than custom are kept
 * as soon as they are picked, so OK only closes. With custom picked, the first OK lists the
 * categories with the move buttons, and the next one keeps their order.
 */
public final class SortCategoriesClickListener implements View.OnClickListener {
    public final SortCategoriesFragment fragment;
    public final int kind;

    public SortCategoriesClickListener(SortCategoriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                if (fragment.savedOrder != 3) {
                    fragment.dismiss();
                } else if (fragment.recyclerView.getAdapter() != fragment.categoryAdapter) {
                    fragment.actionButtonsLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setAdapter(fragment.categoryAdapter);
                    fragment.recyclerView.requestFocus();
                } else {
                    fragment.onClick(v);
                }
                return;
            }
            default:
                fragment.dismiss();
                return;
        }
    }
}
