package utils;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;

import java.util.Map;

/**
 * The media3 factories the players are built from.
 */
public final class PlayerFactories {

    /**
     * HTTP reads sending the given headers on every request, following redirects between http and
     * https.
     */
    public static HttpDataSource.Factory buildHttpDataSourceFactory(Context context, Map<String, String> headers) {
        return new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(headers)
                .setAllowCrossProtocolRedirects(true);
    }

    /**
     * Local and asset URIs as well as HTTP, the latter through buildHttpDataSourceFactory.
     */
    public static DataSource.Factory buildDataSourceFactory(Context context, Map<String, String> headers) {
        return new DefaultDataSource.Factory(context, buildHttpDataSourceFactory(context, headers));
    }

    /**
     * preferExtension puts extension decoders, where present, ahead of the platform ones.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtension) {
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtension
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }
}
