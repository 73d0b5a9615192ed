package ytv.fourk.models;

public class MovieCreditModel {
}
