/*
 * When a row gains focus, passes that row's CategoryEntry, its position and Boolean.FALSE to the
 * owner's dispatcher. Losing focus does nothing.
 */
package adapter;

import android.view.View;

import java.util.List;

import ytv.fourk.base.CategoryEntry;

public final class SelectFocusListener implements View.OnFocusChangeListener {

    public final MultiTypeAdapter owner;
    public final int position;

    public SelectFocusListener(MultiTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // owner.data must be an ActionDispatcher and owner.items a List of CategoryEntry, or
            // this cast throws ClassCastException.
            app.handlers.ActionDispatcher actionDispatcher = (app.handlers.ActionDispatcher) owner.data;
            List entries = (List) owner.items;
            actionDispatcher.invoke((CategoryEntry) entries.get(position), position, Boolean.FALSE);
        }
    }
}
