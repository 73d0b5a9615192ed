// Stand-in for a media3 UI controller under the name ViewController (its members are private in media3-ui): update
// refreshes the controlled view.
package u3;

public abstract class ViewController {
    public abstract void update(boolean animate);
}
