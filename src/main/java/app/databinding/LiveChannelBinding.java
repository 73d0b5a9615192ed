/*
 * Holds direct references to the views of the live channel screen so callers can reach them
 * without looking them up by id. inflate turns the fragment_live layout into a view tree and hands
 * it to LiveChannelBindingImpl. That subclass maps view ids to slots and passes the chosen views
 * to this class's constructor. Every view field is final and set once there, while tvChannelInfo,
 * infoView and statusView stay mutable and are filled by the subclass after this constructor
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import ytv.fourk.base.view.LiveVerticalGridView;

public abstract class LiveChannelBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block rather than at the declaration, so it is not a compile-time
     * constant and each read goes through the class field.
     */
    public static final int DEFAULT_VALUE;
    public final AppCompatButton btnCatchUp;
    public final AppCompatButton btnFav;
    public final EditText etSearchCategory;
    public final EditText etSearchChannel;
    public final View verticalLine1;
    public final ConstraintLayout layCategory;
    public final ImageView imageDef;
    public final ImageView imgFav;
    public final ConstraintLayout layChannel;
    public final PlayerView playerView;
    public final LiveVerticalGridView recyclerCategory;
    public final LiveVerticalGridView recyclerChannel;
    public final RecyclerView recyclerEpg;
    public final TextView txtNum;
    public final TextView txtName;
    public final TextView tvTitle;
    /**
     * Set by the binding of the layout: the channel's name row, the screen title and the button
     * row, which the full-screen player hides.
     */
    public View tvChannelInfo, infoView, statusView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LiveChannelBinding(View view, AppCompatButton btnCatchUp, AppCompatButton btnFav, EditText etSearchCategory, EditText etSearchChannel, View verticalLine1, ConstraintLayout layCategory, ImageView imageDef, ImageView imgFav, ConstraintLayout layChannel, PlayerView playerView, LiveVerticalGridView recyclerCategory, LiveVerticalGridView recyclerChannel, RecyclerView recyclerEpg, TextView txtNum, TextView txtName, TextView tvTitle) {
        // Passes no binding component and a local field count of 0 to ViewDataBinding, so this
        // binding observes no fields and only stores the views it is given.
        super( null, view,  0);
        this.btnCatchUp = btnCatchUp;
        this.btnFav = btnFav;
        this.etSearchCategory = etSearchCategory;
        this.etSearchChannel = etSearchChannel;
        this.verticalLine1 = verticalLine1;
        this.layCategory = layCategory;
        this.imageDef = imageDef;
        this.imgFav = imgFav;
        this.layChannel = layChannel;
        this.playerView = playerView;
        this.recyclerCategory = recyclerCategory;
        this.recyclerChannel = recyclerChannel;
        this.recyclerEpg = recyclerEpg;
        this.txtNum = txtNum;
        this.txtName = txtName;
        this.tvTitle = tvTitle;
    }

    /**
     * The binding is built from whatever view LayoutInflater.inflate returns, and the object
     * handed back is always a LiveChannelBindingImpl.
     */
    public static LiveChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new LiveChannelBindingImpl(inflater.inflate(ytv.fourk.R.layout.fragment_live, root, attachToRoot));
    }
}
