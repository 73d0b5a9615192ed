package ytv.fourk.models;

public class Season {
}
