// Stand-in for kotlinx.coroutines' MutexImpl waiter (CancellableContinuationWithOwner) under the scrambled name b_2;
// the merged code only names it as a parameter type.
package jb;

public final class b_2 {
}
