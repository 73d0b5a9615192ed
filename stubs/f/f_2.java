// Stand-in for androidx.appcompat.app.AlertDialog.Builder under its scrambled name f_2: field a is its P (AlertParams,
// here b_2), handed to the real builder by create().
package f;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class f_2 extends AlertDialog.Builder {
    public final b_2 a = new b_2();

    public f_2(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        setMessage(a.f);
        setPositiveButton(a.g, a.h);
        setNegativeButton(a.i, a.j);
        setCancelable(a.k);
        return super.create();
    }
}
