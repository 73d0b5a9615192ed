// Stand-in for Play services' Api.Client under the scrambled name a_2 (Play services is not on the class path):
// c = disconnect(reason).
package y5;

public interface a_2 {
    void c(String reason);
}
