package ytv.fourk.models;

public class ResumeSeriesModel {
}
