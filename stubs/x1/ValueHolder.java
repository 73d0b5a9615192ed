// Stand-in for a settable library future under the name ValueHolder: set completes it, through the real
// androidx.concurrent.futures.AbstractResolvableFuture.
package x1;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class ValueHolder extends AbstractResolvableFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
