// Stand-in for androidx.core.content.ContextCompat's service lookup under the name ContextServices: getService =
// getSystemService, handed on to the real class.
package a0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextServices {
    private ContextServices() {
    }

    public static <T> T getService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
