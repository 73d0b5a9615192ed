// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver under its scrambled name d_2,
// whose attachCompleter is b(..).
package v0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface d_2 extends CallbackToFutureAdapter.Resolver<Object> {
    Object b(c_2 completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        return b(new c_2(completer));
    }
}
