// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served), with the members the
// app's bindings use under their real and their scrambled names: J = mapBindings, L = setRootTag, K = requestRebind,
// F = executeBindings, G = hasPendingBindings, H = inflateInternal, field v = the root view.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    public final View v;
    private boolean pendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        v = root;
    }

    @Override
    public View getRoot() {
        return v;
    }

    // inflateInternal
    public static ViewDataBinding H(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return e_2.H(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    // mapBindings
    public static Object[] J(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, viewsWithIds);
    }

    /**
     * The root goes to slot 0; every view below it whose id is in viewsWithIds goes to that id's
     * slot, the first one found when an id repeats.
     */
    protected static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int index = child.getId() == View.NO_ID ? -1 : viewsWithIds.get(child.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    // setRootTag
    protected void L(View view) {
        setRootTag(view);
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    // requestRebind
    protected void K() {
        requestRebind();
    }

    /**
     * Runs the pending bindings once, when the root is next laid out on the main thread.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        v.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ViewDataBinding.this) {
                    pendingRebind = false;
                }
                executePendingBindings();
            }
        });
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    // The bindings override executeBindings or its scrambled name F, hasPendingBindings or G.
    protected void executeBindings() {
        F();
    }

    public void F() {
    }

    public boolean hasPendingBindings() {
        return G();
    }

    public boolean G() {
        return false;
    }
}
