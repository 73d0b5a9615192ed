// In-memory stand-in for the change listener that realm-android-adapters' RealmRecyclerViewAdapter creates: it
// refreshes the adapter when its results change.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeListener implements RealmChangeListener {
    public final RecyclerView.Adapter adapter;

    public AdapterChangeListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(Object results) {
        adapter.notifyDataSetChanged();
    }
}
