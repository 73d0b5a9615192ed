/*
 * Reads the subtitle list from the JSON array data; each entry keeps its id and, under attributes,
 * its language.
 */
package ytv.fourk.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The subtitle service's list of subtitles for a movie.
 */
public class SubtitleModel {
    /**
     * The field names differ from the keys, so these annotations are what map data and attributes
     * onto them.
     */
    @SerializedName("data")
    private List<DataModel> dataModels;

    public List<DataModel> getDataModels() {
        return dataModels;
    }

    public static class DataModel {
        private String id;
        @SerializedName("attributes")
        private AttributesModel attributesModel;

        public String getId() {
            return id;
        }

        public AttributesModel getAttributesModel() {
            return attributesModel;
        }
    }

    public static class AttributesModel {
        private String language;

        public String getLanguage() {
            return language;
        }
    }
}
