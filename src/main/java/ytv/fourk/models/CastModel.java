package ytv.fourk.models;

public class CastModel {
}
