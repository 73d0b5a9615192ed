/*
 * Groups a day's catch-up programmes under a name and a weekday label; the fields are filled
 * through setters, and dayofweek has no getter here.
 */
package ytv.fourk.models;

import java.util.List;

/**
 * One day of a channel's catch-up programmes.
 */
public class CatchupModel {
    private String name;
    private String dayofweek;
    private List<CatchUpEpg> epgEvents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }
}
