package ytv.fourk.models;

/**
 * A movie's saved resume state, kept in the preferences so it survives a catalogue refresh.
 */
public class ResumeModel {
    private String name;
    private String tmdb_id;
    private int pro;
    private long last_position;

    public ResumeModel(String name, String tmdb_id, int pro, long last_position) {
        this.name = name;
        this.tmdb_id = tmdb_id;
        this.pro = pro;
        this.last_position = last_position;
    }

    public String getName() {
        return name;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public int getPro() {
        return pro;
    }

    public long getLast_position() {
        return last_position;
    }
}
