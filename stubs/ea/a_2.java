// Stand-in for kotlin.Function (scrambled name ea.a_2): the marker every function type below extends.
package ea;

public interface a_2 {
}
