/*
 * Keeps the settings screen's two pay buttons, settings list and three text views as public final
 * fields, each set once from a constructor argument, while only the root view goes to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final AppCompatButton payButton;
    public final AppCompatButton tvPayButton;
    public final RecyclerView settingRecycler;
    public final TextView macAddressText;
    public final TextView versionText;
    public final TextView titleText;

    public SettingsBindingBase(View _root
            , AppCompatButton payButton
            , AppCompatButton tvPayButton
            , RecyclerView settingRecycler
            , TextView macAddressText
            , TextView versionText
            , TextView titleText

    ) {
        // Passes a null binding component and 0 observed local fields, so nothing here tracks
        // observable data; the subclass must still supply executeBindings and hasPendingBindings.
        super(null, _root, NO_ID);
        this.payButton = payButton;
        this.tvPayButton = tvPayButton;
        this.settingRecycler = settingRecycler;
        this.macAddressText = macAddressText;
        this.versionText = versionText;
        this.titleText = titleText;
    }
}
