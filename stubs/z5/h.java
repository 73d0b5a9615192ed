// Stand-in for a Play services internal class under the scrambled name h (Play services is not on the class path);
// the merged code only names it as a parameter type.
package z5;

public final class h {
}
