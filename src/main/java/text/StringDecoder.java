package text;

public class StringDecoder {
}
