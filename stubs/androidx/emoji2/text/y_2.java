// Stand-in for emoji2's MetadataRepo under its scrambled name y_2 (the real class is final with a private
// constructor): the typeface and the emoji metadata list read from it; t is the task executor R8 merged in.
package androidx.emoji2.text;

import android.graphics.Typeface;

import androidx.emoji2.text.flatbuffer.MetadataList;

public class y_2 {
    public final Typeface typeface;
    public final MetadataList metadataList;
    public u5.TaskRunner t;

    public y_2(Typeface typeface, MetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
