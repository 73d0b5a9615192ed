// Stand-in for media3's PlayerControlView.SubSettingViewHolder (private in media3-ui): title is the option's text,
// checkMark its check icon.
package u3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.R;

public class SubSettingsHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View checkMark;

    public SubSettingsHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.exo_text);
        checkMark = itemView.findViewById(R.id.exo_check);
    }
}
