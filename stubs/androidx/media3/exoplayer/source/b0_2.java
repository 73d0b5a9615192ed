// Stand-in for media3's LoadEventInfo under the scrambled name b0_2 (the real class is final); the merged code only
// names it as a parameter type.
package androidx.media3.exoplayer.source;

public final class b0_2 {
}
