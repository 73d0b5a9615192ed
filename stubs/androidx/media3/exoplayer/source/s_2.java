// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory under its scrambled name s_2
// (the real class is final): hands every call on to a real DefaultMediaSourceFactory. f(..) is
// setDataSourceFactory and g(..) setDrmSessionManagerProvider.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class s_2 implements MediaSource.Factory {
    public final DefaultMediaSourceFactory a;

    public s_2(Context context) {
        a = new DefaultMediaSourceFactory(context);
    }

    // setDataSourceFactory
    public final s_2 f(DataSource.Factory dataSourceFactory) {
        a.setDataSourceFactory(dataSourceFactory);
        return this;
    }

    // setDrmSessionManagerProvider
    public final s_2 g(DrmSessionManagerProvider drmSessionManagerProvider) {
        a.setDrmSessionManagerProvider(drmSessionManagerProvider);
        return this;
    }

    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        return g(drmSessionManagerProvider);
    }

    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        a.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
        return this;
    }

    @Override
    public int[] getSupportedTypes() {
        return a.getSupportedTypes();
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return a.createMediaSource(mediaItem);
    }
}
