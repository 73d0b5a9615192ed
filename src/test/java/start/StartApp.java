package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import utils.DeviceInfo;
import ytv.fourk.Host;
import ytv.fourk.app.MyApp;

import static org.junit.Assert.assertSame;

/**
 * The start example (README: mvn -B test -Dtest=StartApp): does the host's part. It starts the
 * stand-in servers on 127.0.0.1, gives this device a playlist on the portal, launches the
 * manifest's launcher with MyApp as the application, saves the screen to target/start.png and
 * prints the texts shown on it. It runs with the tests too, and fails when the launcher does not
 * show the playlist or the application is not MyApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        try {
            Application app = RuntimeEnvironment.getApplication();
            host.portal.addPlaylist(DeviceInfo.getMacAddress(app), "Demo", host.catalogue.address(),
                    host.catalogue.user(), host.catalogue.password(), false);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            assertSame(app, MyApp.getInstance(activity));
            View screen = activity.getWindow().getDecorView();
            Host.waitFor(() -> Host.texts(screen).contains("Demo"));

            Bitmap picture = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1280, 720);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/start.png; texts shown:");
            for (String text : Host.texts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            host.stop();
        }
    }
}
