package ytv.fourk.pages;

import java.io.Serializable;

/**
 * One entry of the main screen's side menu: id is the tag of the section it opens, name its label.
 */
public class MainActivityState implements Serializable {
    public final String id;
    public final String name;

    public MainActivityState(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
