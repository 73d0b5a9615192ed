package io.realm.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l0_2;

/**
 * Small helpers the build moved out of their callers: beginning a transaction, dropping an
 * existing dialog, building a message with a number.
 */
public final class t_2 {

    /**
     * Begins a transaction on the manager; both arguments are the same manager.
     */
    public static a_2 a(l0_2 manager, l0_2 sameManager) {
        return new a_2(manager);
    }

    /**
     * Removes the fragment already shown, puts the removal on the back stack under the name and
     * commits.
     */
    public static void i(a_2 transaction, Fragment fragment, String name, boolean allowStateLoss) {
        transaction.a.remove(fragment);
        transaction.c(name);
        transaction.e(allowStateLoss);
    }

    public static String c(int value, String text) {
        return text + value;
    }
}
