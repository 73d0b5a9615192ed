// Stand-in for ComponentActivity.ReportFullyDrawnExecutorApi16Impl (private in androidx.activity), the
// report-fully-drawn executor: mRunnable is the runnable waiting for the next frame.
package androidx.activity;

public class ReportFullyDrawnExecutorApi16Impl {
    public Runnable mRunnable;
}
