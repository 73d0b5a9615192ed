package ytv.fourk.models;

public class WordModels {
}
