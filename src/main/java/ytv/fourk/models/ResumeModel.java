package ytv.fourk.models;

public class ResumeModel {
}
