package pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.util.Rational;

/**
 * The picture-in-picture calls of API 26, kept apart from the callers that check the version.
 */
public final class PipHelper {

    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational aspectRatio) {
        builder.setAspectRatio(aspectRatio);
    }

    public static void enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }
}
