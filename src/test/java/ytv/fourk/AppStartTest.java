package ytv.fourk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ytv.fourk.app.MyApp;
import ytv.fourk.pages.playlist.PlaylistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsWithMyApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PlaylistActivity.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(PlaylistActivity.class, launch).setup().get();
        assertSame(MyApp.getInstance(activity), app);
    }
}
