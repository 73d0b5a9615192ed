// In-memory stand-in for the change listener that realm-android-adapters' RealmRecyclerViewAdapter creates
// (scrambled name s0_2): it refreshes the adapter when its results change.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public final class s0_2 implements i0_2 {
    public final RecyclerView.Adapter adapter;

    public s0_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Object results) {
        adapter.notifyDataSetChanged();
    }
}
