/*
 * Stored rows share a name, category, stream url and favourite and recent flags; each subclass
 * supplies its content type and image.
 */
package ytv.fourk.models;

import java.io.Serializable;

import io.realm.RealmObject;
import ytv.fourk.base.ContentType;

/**
 * Common base of the stored channel, movie and series rows, with the fields they share: the home rows show them
 * together.
 */
public abstract class BaseModel extends RealmObject implements Serializable {
    /**
     * ColorTarget matches rows by this column, so every row with the same name gets the same flag.
     */
    protected String name;
    protected String category_id;
    protected String category_name;
    protected String url;
    /**
     * Written through the setters below by ColorTarget; this class has no getters for the flags.
     */
    protected boolean is_favorite;
    protected boolean is_recent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }


    public abstract ContentType getCategoryType();

    public abstract String getImage();
}
