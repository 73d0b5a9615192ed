// Stand-in for androidx.activity.ComponentActivity under its scrambled name l_2: a thin name of the real class.
package androidx.activity;

public class l_2 extends ComponentActivity {
}
