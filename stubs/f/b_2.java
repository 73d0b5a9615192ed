// Stand-in for androidx.appcompat.app.AlertController.AlertParams (package-private in appcompat) under its scrambled
// name b_2: the fields the code sets (f mMessage, g mPositiveButtonText, h mPositiveButtonListener,
// i mNegativeButtonText, j mNegativeButtonListener, k mCancelable), read by f_2.create().
package f;

import android.content.DialogInterface;

public class b_2 {
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
}
