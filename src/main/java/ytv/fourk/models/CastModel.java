/*
 * Holds a cast member's id, name and profile path, exposed through getters only, with no setters.
 */
package ytv.fourk.models;

import java.io.Serializable;

/**
 * One cast member of a movie's credits.
 */
public class CastModel implements Serializable {
    private int id;
    private String name;
    private String profile_path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}
