// Stand-in for emoji2's MetadataListReader (package-private there) under the name MetadataReader: reads the emoji
// metadata list of a font file through the real MetadataRepo.create.
package f6;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MetadataReader {
    private MetadataReader() {
    }

    public static MetadataList read(ByteBuffer buffer) throws IOException {
        return MetadataRepo.create(Typeface.DEFAULT, buffer).getMetadataList();
    }
}
