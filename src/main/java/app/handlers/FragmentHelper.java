package app.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ytv.fourk.models.WordModels;

/**
 * Small static helpers the screens share: inflating a row, and a few strings and toasts.
 */
public final class FragmentHelper {

    /** Inflates layoutId with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The "no subtitle" toast, shown for duration (a Toast length). */
    public static void showErrorToast(WordModels words, Context context, int duration) {
        Toast.makeText(context, words.getNo_subtitle(), duration).show();
    }

    /** count followed by the singular suffix for one, the plural suffix otherwise. */
    public static String plural(String singularSuffix, int count, String pluralSuffix) {
        return count + (count == 1 ? singularSuffix : pluralSuffix);
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static String appendToString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
