// Stand-in for ComponentActivity's report-fully-drawn executor (private in androidx.activity) under its scrambled
// name k_2: q is the runnable waiting for the next frame.
package androidx.activity;

public class k_2 {
    public Runnable q;
}
