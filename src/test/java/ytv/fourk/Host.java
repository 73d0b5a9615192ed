package ytv.fourk;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CatalogueServer;
import server.MetadataServer;
import server.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/** The host's part in the tests: the stand-in servers on 127.0.0.1 and the main looper's turns. */
public final class Host {
    public CatalogueServer catalogue;
    public PortalServer portal;
    public MetadataServer metadata;

    public Host() throws IOException {
        catalogue = new CatalogueServer(0, "stubs/server/catalogue.json");
        // The portal listens where the app's portal_address setting points.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.portal_address)).getPort();
        portal = new PortalServer(port, "stubs/server/portal.json");
        // The cast, credits and subtitle services listen where the app's cast_url setting points.
        port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.cast_url)).getPort();
        metadata = new MetadataServer(port, "stubs/server/metadata.json");
    }

    public void stop() {
        catalogue.stop();
        portal.stop();
        metadata.stop();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view at the adapter position of the list, scrolled to. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            found[0] = holder == null ? null : holder.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
