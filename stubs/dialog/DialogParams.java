// Stand-in for androidx.appcompat.app.AlertController.AlertParams (package-private in appcompat) as
// dialog.DialogParams: the fields the code sets, read by DialogBuilder.create().
package dialog;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
