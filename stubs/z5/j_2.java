// Stand-in for Play services' GoogleApiManager connection class (zabq) under the scrambled name j_2 (Play services is
// not on the class path): c is its API client, h the member the merged code runs.
package z5;

public abstract class j_2 {
    public y5.a_2 c;

    public abstract void h();
}
