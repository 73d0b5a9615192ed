// Stand-in for androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider under its scrambled name h
// (the real class is final): field d is its drmHttpDataSourceFactory, handed to the real provider
// before each get(..).
package x1;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

public final class h implements DrmSessionManagerProvider {
    public final DefaultDrmSessionManagerProvider a = new DefaultDrmSessionManagerProvider();
    // drmHttpDataSourceFactory
    public DataSource.Factory d;

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        a.setDrmHttpDataSourceFactory(d);
        return a.get(mediaItem);
    }
}
