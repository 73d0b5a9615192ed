/*
 * Gson maps the JSON keys category_id and category_name onto id and name. The content type comes
 * from the three-argument constructor or from setType.
 */
package ytv.fourk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ytv.fourk.base.ContentType;

/**
 * A live, VOD or series category, as the server's category lists send it.
 */
public class CategoryModel implements Serializable {
    @SerializedName("category_id")
    private String id;
    @SerializedName("category_name")
    private String name;
    private ContentType type;

    /**
     * Empty constructor, so instances can be created before their fields are filled.
     */
    public CategoryModel() {
    }

    public CategoryModel(String id, String name, ContentType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }
}
