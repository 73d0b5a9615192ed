package adapter;

import android.view.View;

import java.util.List;

import ytv.fourk.base.CategoryEntry;

/**
 * The position is fixed when the listener is built, so it indexes the list as it was at bind time.
 */
public final class SelectFocusListener implements View.OnFocusChangeListener {

    public final MultiTypeAdapter owner;
    public final int position;

    public SelectFocusListener(MultiTypeAdapter multiTypeAdapter, int i) {
        this.owner = multiTypeAdapter;
        this.position = i;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only gaining focus reports the entry. Losing focus does nothing.
        if (z) {
            app.handlers.ActionDispatcher actionDispatcher = (app.handlers.ActionDispatcher) owner.data;
            List list = (List) owner.items;
            int i = position;
            actionDispatcher.invoke((CategoryEntry) list.get(i), i, Boolean.FALSE);
        }
    }
}
