// Stand-in for com.bumptech.glide.load.resource.bitmap.CircleCrop under its scrambled name j_2.
package u4;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class j_2 extends CircleCrop {
}
