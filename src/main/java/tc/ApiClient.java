package tc;

/**
 * Second name of {@link api.ApiClient}.
 */
public final class ApiClient {
    public static api.ApiClient.Service create(String serverUrl) {
        return api.ApiClient.getService(serverUrl);
    }
}
