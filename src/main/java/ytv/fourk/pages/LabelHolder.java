package ytv.fourk.pages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the side menu; MainMenuAdapter fills labelText when it creates the holder.
 */
public class LabelHolder extends RecyclerView.ViewHolder {
    public TextView labelText;

    public LabelHolder(View itemView) {
        super(itemView);
    }
}
