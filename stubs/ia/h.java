// Stand-in for kotlin.coroutines.Continuation (scrambled name ia.h); the code only casts to it.
package ia;

public interface h {
}
