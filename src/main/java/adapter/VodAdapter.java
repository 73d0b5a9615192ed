/*
 * Shows a Realm collection as poster tiles. Mode 0 binds SeriesModel elements, and any other mode
 * binds MovieModel elements with a watch progress bar. When the adapter attaches to a RecyclerView
 * it registers its change listener on the results, and it removes that listener on detach, both
 * only while the collection is valid. getItemCount and getItem treat a null or invalid collection
 * as empty, giving 0 and null. Only the row at focusedPosition requests focus when bound.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.internal.play_billing.ImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmCollection;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.FragmentHelper;

import ytv.fourk.R;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

public final class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once in the constructor around this adapter, so the same instance is added on attach
     * and removed on detach.
     */
    public final io.realm.AdapterChangeListener changeListener;
    public OrderedRealmCollection items;
    /**
     * Both flags are true for every instance, so listener registration depends only on
     * isDataValid.
     */
    public final boolean autoUpdate;
    public final boolean isEnabled;
    public final int mode;
    public int focusedPosition;
    /**
     * Must be set before binding, since ImageLoader receives it for every poster.
     */
    public Context context;
    public Object extra;

    public VodAdapter(OrderedRealmCollection items, int mode) {
        this.mode = mode;
        this.items = items;
        autoUpdate = true;
        changeListener = new io.realm.AdapterChangeListener(this);
        isEnabled = true;
    }

    @Override
    public final int getItemCount() {
        // A null collection, or one whose Realm data is no longer valid, shows as zero rows.
        if (isDataValid()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This must stay paired with the removal in onDetachedFromRecyclerView under the same
        // conditions, so the listener is never removed without having been added.
        if (autoUpdate && isDataValid()) {
            addListener(items);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {

            case 0: {
                VodItemHolder itemHolder = (VodItemHolder) holder;
                ImageView favoriteIcon = itemHolder.favoriteIcon;
                // Mode 0 expects every element to be a SeriesModel.
                Object item = getItem(position);
                SeriesModel seriesModel = (SeriesModel) item;
                if (seriesModel.isIs_favorite()) {
                    favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    favoriteIcon.setVisibility(View.GONE);
                }
                // Uses media_placeholder while the poster loads and media_error_bg if loading
                // fails.
                ImageLoader.loadRounded(context, itemHolder.thumbnail, seriesModel.getStream_icon(), R.drawable.media_placeholder,
                        R.drawable.media_error_bg, 670, 1000, 40);
                itemHolder.itemView.setOnClickListener(new ItemClickListener(this, position, seriesModel, 14));
                itemHolder.itemView.setOnFocusChangeListener(new FocusListener(this, itemHolder, position, 4));
                itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, seriesModel, position, 0));
                // The focused row requests focus, and nothing is reset on the other rows.
                if (focusedPosition == position) {
                    itemHolder.itemView.requestFocus();
                }
                break;
            }

            default: {
                VodItemHolder itemHolder = (VodItemHolder) holder;
                ImageView favoriteIcon = itemHolder.favoriteIcon;
                ProgressBar progressBar = itemHolder.progressBar;
                Object item = getItem(position);
                MovieModel movieModel = (MovieModel) item;
                if (movieModel.isIs_favorite()) {
                    favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    favoriteIcon.setVisibility(View.GONE);
                }
                // A progress value of 0 hides the bar. Any other value is passed through
                // unchanged, so a value of 40 sets progress to 40 against the bar's own maximum.
                if (movieModel.getPro() == 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(movieModel.getPro());
                    progressBar.setVisibility(View.VISIBLE);
                }
                Context context = this.context;
                ImageLoader.loadRounded(context, itemHolder.thumbnail, movieModel.getStreamIcon(), R.drawable.media_placeholder,
                        R.drawable.media_error_bg, 670, 1000, 40);
                itemHolder.itemView.setOnClickListener(new ItemClickListener(this, position, movieModel, 15));
                itemHolder.itemView.setOnFocusChangeListener(new FocusListener(this, itemHolder, position, 7));
                itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, movieModel, position, 1));
                if (focusedPosition == position) {
                    itemHolder.itemView.requestFocus();
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both modes inflate the same layout and holder, and the mode only matters in
        // onBindViewHolder.
        switch (mode) {

            case 0: {
                View viewInflate = FragmentHelper.inflate(viewGroup, R.layout.item_vod, viewGroup, false);
                return new VodItemHolder(viewInflate);
            }

            default: {
                View viewInflate = FragmentHelper.inflate(viewGroup, R.layout.item_vod, viewGroup, false);
                return new VodItemHolder(viewInflate);
            }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removes from whatever items holds at detach time, so items should not be reassigned
        // while the adapter is attached.
        if (autoUpdate && isDataValid()) {
            removeListener(items);
        }
    }

    /**
     * Only RealmResults can carry the listener. Any other collection, or a null listener, throws.
     */
    public final void addListener(OrderedRealmCollection orderedRealmCollection) {
        if (orderedRealmCollection instanceof io.realm.RealmResults) {
            io.realm.RealmResults results = (io.realm.RealmResults) orderedRealmCollection;
            io.realm.BaseRealm realm = results.baseRealm;
            io.realm.AdapterChangeListener listener = changeListener;
            if (listener != null) {
                // Before adding, checks that the Realm is still usable and that the current thread
                // can deliver change notifications, then registers the listener on the native
                // results.
                realm.checkIfValid();
                io.realm.internal.android.AndroidCapabilities capabilities = (io.realm.internal.android.AndroidCapabilities) realm.sharedRealm.capabilities;
                String errorMessage = "Listeners cannot be used on current thread.";
                capabilities.checkCanDeliverNotification(errorMessage);
                results.osResults.addListener(results, listener);
                return;
            }
            throw new IllegalArgumentException("Listener should not be null");
        }
        throw new IllegalArgumentException("RealmCollection not supported: " + orderedRealmCollection.getClass());
    }

    public final void removeListener(OrderedRealmCollection orderedRealmCollection) {
        if (orderedRealmCollection instanceof io.realm.RealmResults) {
            io.realm.RealmResults results = (io.realm.RealmResults) orderedRealmCollection;
            io.realm.AdapterChangeListener listener = changeListener;
            // The listener is checked through the results object before it is removed from the
            // native results.
            results.checkForAddRemoveListener(listener, true);
            results.osResults.removeListener(results, listener);
            return;
        }
        throw new IllegalArgumentException("RealmCollection not supported: " + orderedRealmCollection.getClass());
    }

    /**
     * A negative index throws IllegalArgumentException with the index appended to the message. An
     * index past the end, or any index while the data is invalid, returns null. With five items,
     * getItem(5) returns null and getItem(-1) throws.
     */
    public final io.realm.RealmModel getItem(int index) {
        if (index >= 0) {
            List list = items;
            if ((list == null || index < list.size()) && isDataValid()) {
                return (io.realm.RealmModel) items.get(index);
            }
            return null;
        }
        throw new IllegalArgumentException(io.realm.internal.TransactionHelper.withNumber(index, "Only indexes >= 0 are allowed. Input was: "));
    }

    /**
     * A null collection and an invalidated one are both treated as having no data.
     */
    public final boolean isDataValid() {
        RealmCollection realmCollection = items;
        return realmCollection != null && realmCollection.isValid();
    }
}
