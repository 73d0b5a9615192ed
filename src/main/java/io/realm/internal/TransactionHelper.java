package io.realm.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Small helpers of the screens: dropping an existing dialog, building a message with a number.
 */
public final class TransactionHelper {

    /**
     * Removes the fragment already shown, puts the removal on the back stack under the name and
     * commits.
     */
    public static void removeAndCommit(FragmentTransaction transaction, Fragment fragment, String name, boolean allowStateLoss) {
        transaction.remove(fragment);
        transaction.addToBackStack(name);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public static String withNumber(int value, String text) {
        return text + value;
    }
}
