// Stand-in for a library class under the scrambled name b_2: only the member the merged code calls.
package w3;

public abstract class b_2 {
    public abstract void l(int position, Object payload);
}
