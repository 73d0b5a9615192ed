// Stand-in for androidx.customview.widget.ViewDragHelper under the name DragHelper: continueSettling hands on to
// the real helper, deferring its callbacks.
package t0;

import androidx.customview.widget.ViewDragHelper;

public class DragHelper {
    public ViewDragHelper helper;

    public boolean continueSettling() {
        return helper.continueSettling(true);
    }
}
