/*
 * One adapter class serves five row kinds, chosen by type: cast members with round photos, a
 * checkable label list, live channels, series posters and movie posters. The untyped fields are
 * reused per type, so count, bind and create all switch on type and cast the same fields
 * differently. Each bind attaches new focus and click listeners carrying the item, holder and
 * position, with a code that picks the branch to run. Channel, series and movie rows also get a
 * touch listener. The label list keeps its checked flags in a boolean array that ClickListener and
 * setAllChecked change in place.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.gms.internal.play_billing.ImageLoader;

import java.util.List;

import app.handlers.FragmentHelper;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;
import widgets.HolderFocusListener;

import ytv.fourk.R;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.CastModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row listener: ActionDispatcher for cast rows, SearchItemCallback for search results.
     */
    public Object callback;
    /**
     * 0 is cast, 1 is checkable labels, 2 is channels and 3 is series. Any other value binds
     * movies.
     */
    public final int type;
    /**
     * Type 1 only: a boolean[] parallel to the labels. It must be at least as long as the label
     * array, since each row indexes both arrays.
     */
    public Object checkedStates;
    /**
     * Type 1 keeps the String[] of labels here. Other types keep the Context used for image
     * loading.
     */
    public Object contextOrLabels;
    /**
     * For type 1 this holds the Function2 listener. For every other type it holds the item List.
     */
    public Object itemsOrListener;

    /**
     * Sets only the type. The caller must fill the matching fields before the list binds, or the
     * casts in the switch statements fail.
     */
    public ContentAdapter(int type) {
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                List cast = (List) this.itemsOrListener;
                return cast == null ? 0 : cast.size();
            case 1:
                // The label array, not the flag array, sets the row count.
                return ((String[]) this.contextOrLabels).length;
            case 2:
                List channels = (List) this.itemsOrListener;
                return channels == null ? 0 : channels.size();
            case 3:
                List series = (List) this.itemsOrListener;
                return series == null ? 0 : series.size();
            default:
                List movies = (List) this.itemsOrListener;
                return movies == null ? 0 : movies.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Only cast rows report their position as a stable id. Other types return the default,
        // RecyclerView.NO_ID.
        switch (this.type) {
            case 0:
                break;
            default:
                return super.getItemId(position);

        }
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        switch (this.type) {
            case 0:
                CastHolder castHolder = (CastHolder) recyclerHolder;
                ImageView photoImage = castHolder.photoImage;
                Context context = (Context) this.contextOrLabels;
                CastModel castModel = (CastModel) ((List) this.itemsOrListener).get(position);
                // A null or empty profile path loads the bundled cast icon. Otherwise the path is
                // appended to imageBaseUrl, with the icon as placeholder while loading and as
                // fallback on error. Both cases are circle-cropped.
                if (castModel.getProfile_path() == null || castModel.getProfile_path().isEmpty()) {
                    RequestBuilder<Drawable> placeholderRequest = Glide.with(context).load(R.drawable.cast_icon);
                    placeholderRequest.transform(new CircleCrop()).into(photoImage);
                } else {
                    RequestBuilder<Drawable> profileRequest = Glide.with(context).load(CategoryHelper.imageBaseUrl + castModel.getProfile_path()).placeholder(R.drawable.cast_icon);
                    profileRequest.transform(new CircleCrop()).error(R.drawable.cast_icon).into(photoImage);
                }
                TextView nameText = castHolder.nameText;
                View castView = castHolder.itemView;
                nameText.setText(castModel.getName());
                // Code 0 picks the cast branch of each item listener.
                castView.setOnFocusChangeListener(new ItemFocusListener(this, castModel, position, castHolder, 0));
                castView.setOnClickListener(new ItemClickListener(this, castModel, position, 0));
                return;
            case 1:
                CheckedItemHolder checkedItemHolder = (CheckedItemHolder) recyclerHolder;
                CheckedTextView checkedTextView = checkedItemHolder.nameView;
                // Label and checked state come from the same index. ClickListener type 1 flips the
                // flag and rebinds this row.
                checkedTextView.setText(((String[]) this.contextOrLabels)[position]);
                checkedTextView.setChecked(((boolean[]) this.checkedStates)[position]);
                View labelView = checkedItemHolder.itemView;
                labelView.setOnClickListener(new ClickListener(this, position, 1));
                labelView.setOnFocusChangeListener(new HolderFocusListener(2, checkedItemHolder));
                return;
            case 2:
                ChannelHolder channelHolder = (ChannelHolder) recyclerHolder;
                EPGChannel channel = (EPGChannel) ((List) this.itemsOrListener).get(position);
                channelHolder.title.setText(channel.getName());
                // Channel icons use tv_icon both as placeholder and as error image.
                ImageLoader.load((Context) this.contextOrLabels, channelHolder.icon, channel.getStream_icon(), R.drawable.tv_icon, R.drawable.tv_icon, 600, 400);
                View channelView = channelHolder.itemView;
                channelView.setOnFocusChangeListener(new ItemFocusListener(this, channelHolder, channel, position, 6));
                channelView.setOnClickListener(new ItemClickListener(this, channel, position, 9));
                // Touch listener codes 0, 1 and 2 correspond to channel, series and movie rows.
                channelView.setOnTouchListener(new FocusTouchListener(this, channelHolder, channel, position, 0));
                return;
            case 3:
                SeriesHolder seriesHolder = (SeriesHolder) recyclerHolder;
                SeriesModel seriesModel = (SeriesModel) ((List) this.itemsOrListener).get(position);
                seriesHolder.title.setText(seriesModel.getName());
                ImageLoader.loadRounded((Context) this.contextOrLabels, seriesHolder.icon, seriesModel.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
                View seriesView = seriesHolder.itemView;
                seriesView.setOnFocusChangeListener(new ItemFocusListener(this, seriesHolder, seriesModel, position, 7));
                seriesView.setOnClickListener(new ItemClickListener(this, seriesModel, position, 10));
                seriesView.setOnTouchListener(new FocusTouchListener(this, seriesHolder, seriesModel, position, 1));
                return;
            default:
                CreditHolder creditHolder = (CreditHolder) recyclerHolder;
                MovieModel movieModel = (MovieModel) ((List) this.itemsOrListener).get(position);
                creditHolder.nameText.setText(movieModel.getName());
                ImageLoader.loadRounded((Context) this.contextOrLabels, creditHolder.poster, movieModel.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
                View movieView = creditHolder.itemView;
                movieView.setOnFocusChangeListener(new ItemFocusListener(this, creditHolder, movieModel, position, 9));
                movieView.setOnClickListener(new ItemClickListener(this, movieModel, position, 12));
                movieView.setOnTouchListener(new FocusTouchListener(this, creditHolder, movieModel, position, 2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0:
                CastHolder castHolder = new CastHolder(FragmentHelper.inflate(viewGroup, R.layout.item_cast, viewGroup, false));
                castHolder.nameText = (TextView) castHolder.itemView.findViewById(R.id.txt_name);
                castHolder.photoImage = (ImageView) castHolder.itemView.findViewById(R.id.image_vod);
                return castHolder;
            case 1:
                return new CheckedItemHolder(FragmentHelper.inflate(viewGroup, R.layout.item_hide_category, viewGroup, false));
            case 2:
                ChannelHolder channelHolder = new ChannelHolder(FragmentHelper.inflate(viewGroup, R.layout.item_home_live, viewGroup, false));
                channelHolder.title = (TextView) channelHolder.itemView.findViewById(R.id.txt_name);
                channelHolder.icon = (ImageView) channelHolder.itemView.findViewById(R.id.image_channel);
                return channelHolder;
            case 3:
                SeriesHolder seriesHolder = new SeriesHolder(FragmentHelper.inflate(viewGroup, R.layout.item_home_vod, viewGroup, false));
                seriesHolder.title = (TextView) seriesHolder.itemView.findViewById(R.id.txt_name);
                seriesHolder.icon = (ImageView) seriesHolder.itemView.findViewById(R.id.image_logo);
                return seriesHolder;
            default:
                // Movies reuse the series layout, but no child views are looked up here, unlike
                // the series branch.
                return new CreditHolder(FragmentHelper.inflate(viewGroup, R.layout.item_home_vod, viewGroup, false));
        }
    }

    /**
     * Sets every flag up to the label count to the same value and rebinds all rows. The listener
     * is not called.
     */
    public void setAllChecked(boolean checked) {
        for (int index = 0; index < ((String[]) this.contextOrLabels).length; index++) {
            ((boolean[]) this.checkedStates)[index] = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a type 1 list in one step. The listener goes into itemsOrListener, which
     * ClickListener casts to Function2.
     */
    public ContentAdapter(String[] labels, boolean[] states, Function2 listener) {
        this.type = 1;
        this.contextOrLabels = labels;
        this.checkedStates = states;
        this.itemsOrListener = listener;
    }
}
