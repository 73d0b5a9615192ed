// Stand-in for androidx.fragment.app.Fragment under its scrambled name u_2, together with the DialogFragment
// members the obfuscated build calls on its dialogs. It extends the real DialogFragment (itself a Fragment):
// a fragment added to a container is a plain fragment, one shown with T(..) is a dialog. The real lifecycle
// methods hand on to the scrambled ones that subclasses override, the scrambled getters to the real ones.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class u_2 extends DialogFragment {
    // mArguments, as the obfuscated code reads it; kept equal to getArguments().
    public Bundle u;
    // mCalled, as the obfuscated code sets it in overrides that skip the super call; the real flag is
    // set by the real super calls below.
    public boolean R;
    // mDialog, set when the dialog is created.
    public Dialog u0;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        u = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(savedInstanceState);
    }

    // onCreate
    public void v(Bundle savedInstanceState) {
        R = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    // onCreateView
    public View w(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        y();
    }

    // onDestroyView
    public void y() {
        R = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        B();
    }

    // onPause
    public void B() {
        R = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    // onResume
    public void C() {
        R = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        u0 = super.onCreateDialog(savedInstanceState);
        return u0;
    }

    // getContext
    public final Context j() {
        return getContext();
    }

    // requireContext
    public final Context L() {
        return requireContext();
    }

    // getResources
    public final Resources m() {
        return getResources();
    }

    // getActivity
    public final FragmentActivity g() {
        return getActivity();
    }

    // requireActivity
    public final FragmentActivity K() {
        return requireActivity();
    }

    // getParentFragmentManager
    public final l0_2 l() {
        return new l0_2(getParentFragmentManager());
    }

    // getChildFragmentManager
    public final l0_2 i() {
        return new l0_2(getChildFragmentManager());
    }

    // startActivity
    public final void P(Intent intent) {
        startActivity(intent);
    }

    // setArguments
    public final void O(Bundle args) {
        setArguments(args);
    }

    // DialogFragment.setStyle with the constants the build passes: no title bar, the default dialog theme.
    public final void S() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    // DialogFragment.show
    public final void T(l0_2 manager, String tag) {
        show(manager.a, tag);
    }

    // DialogFragment.dismissInternal(allowStateLoss, fromOnDismiss)
    public final void Q(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
