// Stand-in for a kotlinx.coroutines class under the scrambled name i_2 (coroutines are not on the class path): d is
// the object the merged code hands the call to.
package rb;

public class i_2 {
    public Object d;
}
