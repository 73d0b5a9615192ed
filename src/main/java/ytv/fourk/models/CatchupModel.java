package ytv.fourk.models;

public class CatchupModel {
}
