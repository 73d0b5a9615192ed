// Stand-in for media3's MediaSourceEventListener under the scrambled name n0_2: a thin name of the real interface.
package androidx.media3.exoplayer.source;

public interface n0_2 extends MediaSourceEventListener {
}
