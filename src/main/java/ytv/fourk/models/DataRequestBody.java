package ytv.fourk.models;

/**
 * Body of every portal request: the encoded request JSON under "data".
 */
public class DataRequestBody {
    private final String data;

    public DataRequestBody(String data) {
        this.data = data;
    }
}
