// Stand-in for emoji2's MetadataRepo (the real class is final with a private constructor) under the name
// MetadataRepoData: the typeface and the emoji metadata list read from it; t is the task executor R8 merged in.
package androidx.emoji2.text;

import android.graphics.Typeface;

import androidx.emoji2.text.flatbuffer.MetadataList;

public class MetadataRepoData {
    public final Typeface typeface;
    public final MetadataList metadataList;
    public u5.TaskRunner t;

    public MetadataRepoData(Typeface typeface, MetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
