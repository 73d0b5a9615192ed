// Stand-in for material's dropdown-menu end icon delegate under the name widget.ClearButtonController (material is
// not on the class path): o7.DropdownDelegate with the two members its touch listener keeps (HoverTouchListener):
// lastTapTime when the dropdown was last shown or hidden, armed whether the popup state is stale; clearText shows or
// hides the dropdown.
package widget;

public abstract class ClearButtonController extends o7.DropdownDelegate {
    public long lastTapTime;
    public boolean armed;

    public final void clearText() {
        toggle();
    }
}
