package ytv.fourk.models;

public class LanguageModel {
}
