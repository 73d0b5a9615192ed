package ytv.fourk.base;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import activity.BaseActivity;
import pip.PipHelper;
import ytv.fourk.base.view.SubtitleView;

public abstract class PipPlayerActivity extends BaseActivity {

    public ExoPlayer player;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    public AspectRatioFrameLayout aspectRatioLayout;
    public ConstraintLayout controlsLayout;

    public static PipPlayerActivity instance;
    public static boolean pipRequested = false;

    // Closes the current player if it was sent to picture-in-picture
    public static void finishPlayer() {
        if (pipRequested && instance != null) {
            if (Build.VERSION.SDK_INT > 26) {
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
        if (instance != null && instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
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
        if (!isInPictureInPictureMode()) {
            controlsLayout.setVisibility(View.GONE);
            enterPictureInPicture();
        }
    }

    public final void enterPictureInPicture() {
        if (Build.VERSION.SDK_INT >= 26) {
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
}
