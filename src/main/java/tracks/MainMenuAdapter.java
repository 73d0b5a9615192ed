package tracks;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adapter.ItemClickListener;
import adapter.ItemFocusListener;
import app.handlers.FragmentHelper;
import androidx.recyclerview.widget.RecyclerView;
import ytv.fourk.R;
import ytv.fourk.pages.LabelHolder;
import ytv.fourk.pages.MainActivityState;

/**
 * The main screen's side menu: one label per section. Focus and clicks reach itemListener; a click
 * on another section than the selected one goes to selectListener and then selects it (type 17),
 * a click on the selected one only to itemListener (type 16).
 */
public class MainMenuAdapter extends RecyclerView.Adapter<LabelHolder> {
    public List<MainActivityState> items = new ArrayList<>();
    public Object itemListener;
    public Object selectListener;
    public String selectedId;

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = FragmentHelper.inflate(parent, R.layout.item_main_menu, parent, false);
        LabelHolder holder = new LabelHolder(view);
        holder.labelText = view.findViewById(R.id.txt_label);
        return holder;
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        MainActivityState state = items.get(position);
        boolean selected = state.id.equals(selectedId);
        holder.labelText.setText(state.name);
        holder.labelText.setActivated(selected);
        updateFocus(holder.itemView.hasFocus(), holder);
        holder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, holder, state, position, 11));
        holder.itemView.setOnClickListener(new ItemClickListener(this, state, position, selected ? 16 : 17));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The focused row gets the focus background, the others none. */
    public void updateFocus(boolean hasFocus, LabelHolder holder) {
        holder.itemView.setBackgroundResource(hasFocus ? R.color.white_20 : R.color.trans_parent);
    }
}
