// Stand-in for kotlin.jvm.functions.Function1 as ra.ResultHandler: a thin name of ra.l_2.
package ra;

public interface ResultHandler extends l_2 {
}
