// Stand-in for androidx.activity.ComponentActivity under its scrambled name n_2: a is the fallback its back
// dispatcher runs (the activity's own back handling), handed on to the real dispatcher.
package androidx.activity;

public class n_2 extends ComponentActivity {
    public static void a(n_2 activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
