/*
 * Backs a classic list widget with one text row per element. Both the list and the context are
 * fixed at construction. Each element is shown as a CharSequence, a null list counts as empty, and
 * each item id is simply its position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ytv.fourk.R;

public final class SortListAdapter extends BaseAdapter {

    public final List items;
    public final Context context;

    public SortListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        List list = items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        ((TextView) view.findViewById(R.id.txt_name)).setText((CharSequence) items.get(position));
        return view;
    }
}
