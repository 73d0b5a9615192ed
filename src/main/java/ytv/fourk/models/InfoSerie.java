package ytv.fourk.models;

public class InfoSerie {
}
