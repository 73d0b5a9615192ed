/*
 * A base player screen that keeps a static reference to its latest instance, so other code can
 * close it while it sits in picture-in-picture. When the user leaves the screen on API 26 or
 * later, it enters picture-in-picture with the controls hidden until the mode ends. Subclasses
 * call startPlayer to build and start an ExoPlayer on playerView, applySubtitleStyle to style
 * captions, and showTrackPicker, which lists tracks through buildTrackList. controlsLayout and
 * playerView are never assigned here, so a subclass must set them before these methods or the mode
 * callbacks run.
 */
package ytv.fourk.base;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.net.Uri;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;

import app.handlers.TrackSelectionCallback;
import app.keynav.SubtitleTrackFragment;
import io.realm.internal.TransactionHelper;
import pip.PipHelper;
import utils.DeviceInfo;
import utils.PlayerFactories;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.base.view.SubtitleView;
import ytv.fourk.models.TrackInfoObj;
import ytv.fourk.models.WordModels;

public abstract class PipPlayerActivity extends BaseActivity {

    /**
     * Null until startPlayer runs; seekFromCurrent and the static buildTrackList check for that,
     * while selectTrack needs it set.
     */
    public ExoPlayer player;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public AspectRatioFrameLayout aspectRatioLayout;
    public ConstraintLayout controlsLayout;

    /**
     * The most recently created screen; onDestroy clears it only if it still points at the
     * destroyed screen.
     */
    public static PipPlayerActivity instance;
    /**
     * Set when picture-in-picture is requested and reset when the window returns to full screen;
     * finishPlayer acts only while it is true.
     */
    public static boolean pipRequested = false;

    // Closes the current player if it was sent to picture-in-picture
    public static void finishPlayer() {
        if (pipRequested && instance != null) {
            // pipRequested is set only on API 26 and later, so this check only guards the
            // isInPictureInPictureMode call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (instance.isInPictureInPictureMode()) {
                    instance.moveTaskToBack(false);
                }
            }
            instance.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps an older screen's late destruction from clearing a newer
        // screen's reference.
        if (instance != null && instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // On return to full screen the controls come back and pipRequested is reset, so
        // finishPlayer leaves a full-screen player alone.
        if (isInPictureInPictureMode) {
            controlsLayout.setVisibility(View.GONE);
            playerView.setUseController(false);
        } else {
            controlsLayout.setVisibility(View.VISIBLE);
            playerView.setUseController(true);
            pipRequested = false;
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture, and so the controls' return when it ends, comes with API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode()) {
            controlsLayout.setVisibility(View.GONE);
            enterPictureInPicture();
        }
    }

    public final void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: a 1920 by 1080 view gives about 1.78 and is used as is, while 3000 by 1000
            // gives 3.0 and falls back. A view not yet laid out gives 0/0, whose NaN value fails
            // both tests and also falls back.
            Rational aspectRatio = new Rational(playerView.getWidth(), playerView.getHeight());
            PictureInPictureParams.Builder pipBuilder = PipHelper.newBuilder();
            // Fall back to 16:9 when the view's ratio is outside the accepted range
            if (aspectRatio.doubleValue() > 0.418 && aspectRatio.doubleValue() < 2.39) {
                PipHelper.setAspectRatio(pipBuilder, aspectRatio);
            } else {
                PipHelper.setAspectRatio(pipBuilder, new Rational(16, 9));
            }
            PictureInPictureParams params = pipBuilder.build();
            PipHelper.enterPictureInPicture(this, params);
            pipRequested = true;
        }
    }

    /**
     * A new player on playerView for the URL, with the app's request headers and subtitle choice, started at
     * startPosition ms; the screen's listeners get its events.
     */
    public final void startPlayer(AppRepository settings, String url, long startPosition, Player.Listener listener,
                                  AnalyticsListener analyticsListener) {
        // The MIME type is inferred from the URL's form, such as an .m3u8 path for HLS; for other
        // types the lookup yields null and the media source factory detects the format itself.
        MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(url))
                .setMimeType(Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)))).build();
        DefaultDrmSessionManagerProvider drmSessionProvider = new DefaultDrmSessionManagerProvider();
        drmSessionProvider.setDrmHttpDataSourceFactory(PlayerFactories.buildHttpDataSourceFactory(this, settings.getPlayerHeaders()));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(PlayerFactories.buildDataSourceFactory(this, settings.getPlayerHeaders()));
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionProvider);
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactories.buildRenderersFactory(this, true))
                .build();
        // With subtitles off, the text track type is disabled outright; with them on, the saved
        // language is only a preference.
        TrackSelectionParameters.Builder parameters = new TrackSelectionParameters.Builder(this)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !settings.isSubtitleEnabled());
        if (settings.isSubtitleEnabled()) {
            parameters.setPreferredTextLanguage(settings.getSubtitleLanguage());
        }
        player.setTrackSelectionParameters(parameters.build());
        player.addListener(listener);
        player.addAnalyticsListener(analyticsListener);
        // true hands audio focus handling to the player, so it reacts when another app takes
        // focus.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        // Zero or a negative start leaves the player at its default position, such as the live
        // edge of a live stream.
        if (startPosition > 0) {
            player.seekTo(startPosition);
        }
    }

    /** The player view's subtitles in the size and colours of the settings, not the stream's own styles. */
    public final void applySubtitleStyle(AppRepository settings) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
        // IllegalArgumentException otherwise; window colour 0 is transparent and no edge is drawn.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getSubtitleTextSize());
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(settings.getSubtitleTextColor()),
                Color.parseColor(settings.getSubtitleBackgroundColor()), 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0, null));
    }

    /** Seeks offsetMs from the current position, no further than the start or the known end; false without a player. */
    public final boolean seekFromCurrent(long offsetMs) {
        if (player == null) {
            return false;
        }
        // Example: at 5000 ms with offset -10000 the target clamps to 0; at 55000 ms with offset
        // 10000 and duration 60000 it clamps to 60000.
        long target = Math.max(player.getCurrentPosition() + offsetMs, 0);
        // An unknown duration is C.TIME_UNSET, a negative value, so live or unprepared streams get
        // no upper bound.
        if (player.getDuration() > 0) {
            target = Math.min(target, player.getDuration());
        }
        player.seekTo(target);
        return true;
    }

    /**
     * The audio or subtitle picker over the stream's tracks, its choice handed to TrackSelectionCallback of the
     * kind; a message when the stream has none, and a picker already open is closed instead.
     */
    public final void showTrackPicker(boolean isSubtitle, int selectedIndex, int kind) {
        ArrayList<TrackInfoObj> tracks = buildTrackList(isSubtitle ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO);
        // The list always starts with the default entry, so one entry means no track.
        if (tracks.size() < 2) {
            Toast.makeText(this, isSubtitle ? wordModels.getNo_subtitle() : wordModels.getNo_audio(), Toast.LENGTH_LONG).show();
            return;
        }
        // Audio and subtitle pickers share one tag, so asking for either while one is shown just
        // closes the open one.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_subtitle");
        if (prev != null) {
            TransactionHelper.removeAndCommit(transaction, prev, null, false);
            return;
        }
        SubtitleTrackFragment.newInstance(this, DeviceInfo.getTrackNames(tracks), selectedIndex, isSubtitle,
                new TrackSelectionCallback(this, isSubtitle, tracks, kind)).show(fm, "fragment_subtitle");
    }

    /**
     * A null track is the "Default" entry: text is turned off, other types go back to the player's
     * own choice.
     */
    public void selectTrack(TrackInfoObj track, int trackType) {
        selectTrack(player, track, trackType);
    }

    /** The same on any player: the live screen's too. */
    public static void selectTrack(ExoPlayer player, TrackInfoObj track, int trackType) {
        // buildUpon keeps every other current setting, so only this track type's state changes.
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (track == null) {
            if (trackType == C.TRACK_TYPE_TEXT) {
                builder.setTrackTypeDisabled(trackType, true);
            } else {
                builder.clearOverridesOfType(trackType);
            }
        } else {
            // A picked track re-enables its type first, which undoes an earlier Default choice for
            // subtitles.
            builder.setTrackTypeDisabled(trackType, false);
            // getTrackIndex is the group position recorded by buildTrackList, so the player's
            // tracks must not have changed since then, or the index may point at another group or
            // past the end.
            Tracks.Group group = player.getCurrentTracks().getGroups().get(track.getTrackIndex());
            // When the group's type differs, no override is set but the type stays enabled;
            // otherwise this override replaces any earlier one for the type.
            if (group.getType() == trackType) {
                builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), track.getFormatIndex()));
            }
        }
        player.setTrackSelectionParameters(builder.build());
    }

    /**
     * The "Default" entry, then each track of each group of the type with its group and format
     * position.
     */
    public ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        return buildTrackList(player, wordModels, trackType);
    }

    /** The same on any player (none: the "Default" entry alone): the live screen's too. */
    public static ArrayList<TrackInfoObj> buildTrackList(ExoPlayer player, WordModels wordModels, int trackType) {
        // The Default entry carries -1 for both positions, and audio uses the alternate label
        // text.
        ArrayList<TrackInfoObj> tracks = new ArrayList<>();
        tracks.add(new TrackInfoObj("default", trackType == C.TRACK_TYPE_AUDIO ? wordModels.getStringDefaultAlt()
                : wordModels.getStringDefault(), "Default", -1, -1));
        if (player == null) {
            return tracks;
        }
        // Example: groups video, audio with two formats and text with one, asked for audio, give
        // Default, (1, 0) and (1, 1); group positions count every group, not only those of the
        // type.
        for (int groupIndex = 0; groupIndex < player.getCurrentTracks().getGroups().size(); groupIndex++) {
            Tracks.Group group = player.getCurrentTracks().getGroups().get(groupIndex);
            if (group.getType() != trackType) {
                continue;
            }
            // Every format is listed whether or not the device supports it; format.language and
            // format.label may be null when the stream leaves them out.
            for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                Format format = group.getTrackFormat(formatIndex);
                tracks.add(new TrackInfoObj(format.language, DeviceInfo.getLanguageName(format.language, trackType == C.TRACK_TYPE_TEXT),
                        format.label, groupIndex, formatIndex));
            }
        }
        return tracks;
    }
}
