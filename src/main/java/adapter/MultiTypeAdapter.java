/*
 * Serves six unrelated lists with one RecyclerView adapter, where the final kind field decides how
 * rows are counted, inflated and bound. Its three untyped slots data, items and listener hold
 * different objects per kind, so the methods cast them by kind, and a wrong combination fails with
 * ClassCastException at first use. selectedPosition marks one highlighted row. Bound rows get new
 * listeners that hold this adapter and the row position, and setItems swaps in a list and a
 * selection and then redraws everything.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.handlers.ActionDispatcher;
import app.handlers.ChannelSelectionListener;
import app.handlers.FragmentHelper;

import kotlin.jvm.functions.Function3;

import controls.PlayerControlView;
import controls.SubSettingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;
import ytv.fourk.base.CategoryEntry;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.CatchupModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieCreditModel;
import ytv.fourk.models.Season;
import ytv.fourk.pages.movie.MovieCreditActivity;

// kind selects the item type: 0 catch-up dates, 1 movie credits, 2 live channels, 3 seasons, 4 settings, 5 sub-settings list
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Fixed at construction; the default branches treat any value outside 0 to 4 as kind 5.
   */
  public final int kind;
  /**
   * Per kind. 0: Context, CatchupModel list, Function3. 1: MovieCreditModel list,
   * MovieCreditActivity. 2: Context, EPGChannel list, ChannelSelectionListener. 3: Context, Season
   * list. 4: ActionDispatcher, CategoryEntry list, marked name. 5: String[] labels, float[],
   * PlayerControlView.
   */
  public Object data, items, listener;
  /**
   * Index of the highlighted row, where -1 matches no row; kind 4 uses it as a one-time focus
   * request and resets it after use.
   */
  public int selectedPosition;

  /**
   * Sets only kind, leaving data, items and listener null and selectedPosition 0, so the caller
   * must fill the slots that kind needs before the list is laid out.
   */
  public MultiTypeAdapter(int kind) {
      this.kind = kind;
  }


  @Override
  public int getItemCount() {
      // Kinds 0 to 3 report 0 when their list is null, but kinds 4 and 5 dereference theirs
      // directly, so it must be set before the first layout.
      switch (kind) {
          case 0:
              return items == null ? 0 : ((List<CatchupModel>) items).size();
          // Kind 1 keeps its credit list in data, because items holds the MovieCreditActivity.
          case 1:  {
              var data = (ArrayList<MovieCreditModel>) this.data;
              return data == null ? 0 : data.size();
          }
          case 2:
              return items == null ? 0 : ((List<EPGChannel>) items).size();
          case 3:
              return items == null ? 0 : ((List<Season>) items).size();
          case 4:
              return ((List<CategoryEntry>) items).size();
          default:
              // Kind 5 counts the label array in data; the float array in items plays no part in
              // the count.
              return ((String[]) data).length;
      }
  }

  @Override
  public long getItemId(int position) {
      // Only kind 4 uses the position as a stable id; the other kinds fall back to the base class,
      // which returns NO_ID.
      switch (kind) {
          case 4:
              return position;
          default:
              return super.getItemId(position);
      }
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      switch (kind) {
          // Catch-up date row: new focus and click listeners are set on every bind so they carry
          // the current position, then applyFocus paints the row for the view's present focus.
          case 0: {
              final DateHolder holder = (DateHolder) viewHolder;
              final CatchupModel model = ((List<CatchupModel>) items).get(position);
              holder.dateText.setText(model.getName());
              final var itemView = holder.itemView;
              itemView.setOnFocusChangeListener(new FocusListener(this, holder, position, 0));
              itemView.setOnClickListener(new ItemClickListener(this, position, model, 1));
              // If a recycled view already has focus, this also invokes the Function3 listener
              // during binding, not only when focus changes.
              applyFocus(holder, position, itemView.isFocused());
              break;
          }
          // Credit row: the poster URL is CategoryHelper.imageBaseUrl followed by the model's
          // poster path, loaded with the MovieCreditActivity held in items as the context.
          case 1: {
              final var holder = (CreditHolder) viewHolder;
              final var model = ((ArrayList<MovieCreditModel>) data).get(position);
              holder.nameText.setText(model.getTitle());
              ImageLoader.loadRounded(((MovieCreditActivity) items), holder.poster, (CategoryHelper.imageBaseUrl) + model.getPoster_path(), R.drawable.media_placeholder, R.drawable.media_error_bg, 710, 960, 40);
              final var itemView = holder.itemView;
              itemView.setOnClickListener(new ItemClickListener(this, position, model, 4));
              itemView.setOnFocusChangeListener(new CreditFocusListener(this, holder, model, position));
              itemView.setOnTouchListener(new CreditTouchListener(this, holder, model, position));
              // Only the row at selectedPosition requests focus; the other rows are left as they
              // are.
              if (selectedPosition == position)
                  itemView.requestFocus();
              break;
          }
          // Live channel row: the favorite, lock and catch-up icons are each shown or set GONE
          // from the model's flags on every bind, so a recycled row never keeps another channel's
          // icons.
          case 2: {
              final var holder = (LiveChannelHolder) viewHolder;
              final var context = (Context) data;
              final var model = ((List<EPGChannel>) items).get(position);
              final var nameText = holder.nameText;
              final var selectedView = holder.selectedView;
              final var catchUpIcon = holder.catchUpIcon;
              final var lockIcon = holder.lockIcon;
              final var favoriteIcon = holder.favoriteIcon;
              final var itemView = holder.itemView;
              nameText.setText(model.getName());
              holder.numberText.setText(String.valueOf(model.getNum()));
              if (model.is_favorite())
                  favoriteIcon.setVisibility(View.VISIBLE);
              else
                  favoriteIcon.setVisibility(View.GONE);
              if (model.is_locked()) {
                  lockIcon.setVisibility(View.VISIBLE);
              } else {
                  lockIcon.setVisibility(View.GONE);
              }
              // The archive flag is a string, and only "1", compared without regard to case, shows
              // the catch-up icon; a null value throws NullPointerException here.
              if (model.getTv_archive().equalsIgnoreCase("1")) {
                  catchUpIcon.setVisibility(View.VISIBLE);
              } else {
                  catchUpIcon.setVisibility(View.GONE);
              }
              // The same tv_icon drawable serves as both placeholder and error image.
              ImageLoader.load((Context) data, holder.logoImage, model.getStream_icon(), R.drawable.tv_icon, R.drawable.tv_icon, 520, 400);
              itemView.setOnClickListener(new ItemClickListener(this, position, model, 8));
              itemView.setOnFocusChangeListener(new ItemFocusListener(this, holder, model, position, 5));
              itemView.setOnLongClickListener(new ChannelLongClickListener(this, model, position));
              // The selected channel gets white text and its marker, and the others get white_60
              // text with the marker GONE; both branches set every property because views are
              // recycled.
              if (selectedPosition == position) {
                  nameText.setTextColor(context.getResources().getColor(R.color.white));
                  selectedView.setVisibility(View.VISIBLE);
              } else {
                  nameText.setTextColor(context.getResources().getColor(R.color.white_60));
                  selectedView.setVisibility(View.GONE);
              }
              break;
          }
          // Season rows reuse DateHolder and the horizontal date layout.
          case 3: {
              final var holder = (DateHolder) viewHolder;
              final var context = (Context) data;
              final var model = ((List<Season>) items).get(position);
              final var dateText = holder.dateText;
              final var bottomBar = holder.bottomBar;
              final var itemView = holder.itemView;
              // A null or empty name falls back to a label that counts from 1: position 2 shows
              // "Season 3".
              dateText.setText(model.getName() != null && !model.getName().isEmpty()
                      ? model.getName() : "Season " + (position + 1));
              itemView.setOnFocusChangeListener(new ItemFocusListener(this, holder, model, position, 10));
              itemView.setOnClickListener(new ItemClickListener(this, position, model, 13));
              // The background follows the view's focus at bind time, as in kind 0, but no
              // listener is called.
              if (itemView.isFocused())
                  itemView.setBackgroundResource(R.color.white_20);
              else
                  itemView.setBackgroundResource(R.color.trans_parent);
              if (position == selectedPosition) {
                  dateText.setTextColor(context.getResources().getColor(R.color.white));
                  bottomBar.setVisibility(View.VISIBLE);
              } else {
                  dateText.setTextColor(context.getResources().getColor(R.color.white_60));
                  bottomBar.setVisibility(View.GONE);
              }
              break;
          }
          // Settings row: CategoryEntry.index is used as the drawable resource id for the icon.
          case 4: {
              final var holder = (SettingItemHolder) viewHolder;
              final var iconImage = holder.iconImage;
              final var markIcon = holder.markIcon;
              final var itemView = holder.itemView;
              iconImage.setImageResource(((List<CategoryEntry>) items).get(position).index);
              holder.title.setText(((List<CategoryEntry>) items).get(position).name);
              // The mark shows on the entry whose name equals the string in listener;
              // Objects.equals makes a null name match a null listener.
              if (Objects.equals((String) listener, ((List<CategoryEntry>) items).get(position).name))
                  markIcon.setVisibility(View.VISIBLE);
              else
                  markIcon.setVisibility(View.GONE);
              // The focus request runs once: the row takes focus, and selectedPosition drops to
              // -1, so a later rebind of the same row does not take focus again.
              if (selectedPosition == position) {
                  itemView.requestFocus();
                  selectedPosition = -1;
              }
              itemView.setOnFocusChangeListener(new SelectFocusListener(this, position));
              itemView.setOnClickListener(new ClickListener(this, position, 4));
              break;
          }
          // Sub-settings rows take their labels from the String[] in data.
          default: {
              final var holder = (SubSettingViewHolder) viewHolder;
              final var checkView = holder.checkView;
              final var itemView = holder.itemView;
              final var items = (String[]) data;
              // A position beyond the label array leaves the recycled row's text unchanged.
              if (position < items.length)
                  holder.textView.setText(items[position]);
              // Selection shows as the view's selected state plus a check mark; INVISIBLE rather
              // than GONE keeps the check's space in the layout.
              if (position == selectedPosition) {
                  itemView.setSelected(true);
                  checkView.setVisibility(View.VISIBLE);
              } else {
                  itemView.setSelected(false);
                  checkView.setVisibility(View.INVISIBLE);
              }
              itemView.setOnClickListener(new ClickListener(this, position, 7));
              break;
          }
      }
  }






  /**
   * Needs data to be a Context and listener a Function3. A focused date is reported with
   * Boolean.FALSE before its background changes.
   */
  public void applyFocus(DateHolder holder, int position, boolean focus) {
      final TextView dateText = holder.dateText;
      final View bottomBar = holder.bottomBar;
      final View itemView = holder.itemView;
      final var context = (Context) data;
      // Reads the catch-up list from items, so position must lie within it.
      final var model = ((List<CatchupModel>) items).get(position);
      if (focus) {
          ((Function3) listener).invoke(model, position, Boolean.FALSE);
          itemView.setBackgroundResource(R.color.white_20);
      } else
          itemView.setBackgroundResource(R.color.trans_parent);
      // Selection styling is applied apart from focus, so a row can be focused yet still drawn as
      // unselected.
      if (position == selectedPosition) {
          dateText.setTextColor(context.getResources().getColor(R.color.white));
          bottomBar.setVisibility(View.VISIBLE);
      } else {
          dateText.setTextColor(context.getResources().getColor(R.color.white_60));
          bottomBar.setVisibility(View.GONE);
      }
  }
  /**
   * Replaces items and selectedPosition together, then notifyDataSetChanged rebinds every row;
   * kind 1 counts from data, so for it this list does not change the row count.
   */
  public final void setItems(int selected, List<?> items) {
      this.items = items;
      this.selectedPosition = selected;
      notifyDataSetChanged();
  }

    /**
     * selectedPosition -1 leaves no date highlighted until setItems supplies a selection.
     */
    public MultiTypeAdapter(Context context, ArrayList<CatchupModel> items, Function3 callback) {
        this.kind = 0;
        selectedPosition = -1;
        this.data = context;
        this.items = items;
        listener = callback;
    }

    /**
     * selected becomes the initially highlighted channel, and the ChannelSelectionListener is kept
     * in listener.
     */
    public MultiTypeAdapter(Context context, List<EPGChannel> list, int selected, ChannelSelectionListener callback) {
        this.kind = 2;
        this.data = context;
        this.items = list;
        selectedPosition = selected;
        this.listener = callback;
    }

    /**
     * Starting selectedPosition at 0 makes the first settings row request focus on its first bind,
     * after which the value becomes -1.
     */
    public MultiTypeAdapter(ArrayList<CategoryEntry> items, String listener, ActionDispatcher data) {
        this.kind = 4;
        selectedPosition = 0;
        this.items = items;
        this.data = data;
        this.listener = listener;
    }

    /**
     * selectedPosition keeps the field default of 0, so the first label is checked until a caller
     * changes it.
     */
    public MultiTypeAdapter(PlayerControlView playerView, String[] data, float[] items) {
        this.kind = 5;
        this.listener = playerView;
        this.data = data;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the layout depends on kind alone.
        switch (kind) {
            case 0:
                return new DateHolder(FragmentHelper.inflate(parent, R.layout.item_date_horizontal, parent, false));
            case 1:
                return new CreditHolder(FragmentHelper.inflate(parent, R.layout.item_home_vod, parent, false));
            case 2: {
                // The channel holder's views are looked up here and assigned onto the holder after
                // it is created.
                final var view = FragmentHelper.inflate(parent, R.layout.item_live_channel, parent, false);
                final var holder = new LiveChannelHolder(view);
                holder.nameText = view.findViewById(R.id.txt_name);
                holder.numberText = view.findViewById(R.id.txt_num);
                holder.logoImage = view.findViewById(R.id.image_channel);
                holder.favoriteIcon = view.findViewById(R.id.image_fav);
                holder.catchUpIcon = view.findViewById(R.id.image_catch);
                holder.lockIcon = view.findViewById(R.id.image_lock);
                holder.selectedView = view.findViewById(R.id.view_selected);
                return holder;
            }
            case 3:
                return new DateHolder(FragmentHelper.inflate(parent, R.layout.item_date_horizontal, parent, false));
            case 4: {
                // The settings holder's icon, title and mark views are likewise assigned here
                // after creation.
                final var view = FragmentHelper.inflate(parent, R.layout.item_setting, parent, false);
                final var holder = new SettingItemHolder(view);
                holder.iconImage = view.findViewById(R.id.image_setting);
                holder.title = view.findViewById(R.id.txt_setting);
                holder.markIcon = view.findViewById(R.id.image_update);
                return holder;
            }
            default: {
                // Inflates with the player view's context, so kind 5 needs listener to be the
                // PlayerControlView.
                var view = LayoutInflater.from(((PlayerControlView) listener).getContext())
                        .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new SubSettingViewHolder(view);
            }
        }
    }
}
