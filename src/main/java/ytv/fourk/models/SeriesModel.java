package ytv.fourk.models;

public class SeriesModel {
}
