package ytv.fourk.models;

public class CatchUpEpg {
}
