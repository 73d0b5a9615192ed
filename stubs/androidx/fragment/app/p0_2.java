// Stand-in for androidx.fragment.app.FragmentResultListener under its scrambled name p0_2; the build
// dropped the request key from onFragmentResult, so it arrives as b(Bundle).
package androidx.fragment.app;

import android.os.Bundle;

public interface p0_2 extends FragmentResultListener {
    void b(Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        b(result);
    }
}
