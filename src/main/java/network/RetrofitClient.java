package network;

import api.ApiClient;

/**
 * Third name of {@link ApiClient}.
 */
public final class RetrofitClient {
    public static ApiClient.Service getApi(String serverUrl) {
        return ApiClient.getService(serverUrl);
    }
}
