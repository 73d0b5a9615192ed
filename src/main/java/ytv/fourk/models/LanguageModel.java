package ytv.fourk.models;

/**
 * One interface language of the language list (res/raw/languages.json) with its texts.
 */
public class LanguageModel {
    private String code;
    private String name;
    private WordModels words;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public WordModels getWords() {
        return words;
    }
}
