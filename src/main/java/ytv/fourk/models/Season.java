package ytv.fourk.models;

import java.io.Serializable;

/**
 * One season of a series, as the server's series info sends it.
 */
public class Season implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
