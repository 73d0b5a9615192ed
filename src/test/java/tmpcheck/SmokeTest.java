package tmpcheck;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void runs() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ytv.fourk", app.getPackageName());
        System.out.println("APP " + app.getClass() + " " + app.getString(ytv.fourk.R.string.app_name));
    }
}
