// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy under its scrambled name o_2;
// b = CENTER_INSIDE, handing on to the real strategy.
package u4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class o_2 extends DownsampleStrategy {
    public static final o_2 b = new o_2(DownsampleStrategy.CENTER_INSIDE);

    private final DownsampleStrategy strategy;

    private o_2(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
}
