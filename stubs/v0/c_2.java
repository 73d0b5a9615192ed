// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under its scrambled name c_2
// (the real class is final): wraps the real completer.
package v0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class c_2 {
    public final CallbackToFutureAdapter.Completer<Object> a;

    public c_2(CallbackToFutureAdapter.Completer<Object> completer) {
        a = completer;
    }
}
