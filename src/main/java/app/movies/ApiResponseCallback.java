/*
 * Adapts Retrofit results to a single Function1: kind 0 treats the body as MovieInfoResponse, and
 * any other kind treats it as InfoSerie. Network failures, non-2xx responses and null bodies all
 * pass null, so the function receives either a parsed body or null. As a CallbackToFutureAdapter
 * resolver, the same function is handed the completer, and its return value becomes the resolver's
 * tag.
 */
package app.movies;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function1;

import ytv.fourk.models.InfoSerie;
import ytv.fourk.models.MovieInfoResponse;

public final class ApiResponseCallback implements Callback, CallbackToFutureAdapter.Resolver {

    public final int kind;

    public final Function1 callback;

    public ApiResponseCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        switch (kind) {
            case 0:
                callback.invoke(null);
                break;
            default:
                callback.invoke(null);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                MovieInfoResponse infoResponse = null;
                // A successful status with a null body also ends as null, and the cast assumes the
                // Call was declared for this kind's model.
                if (response.isSuccessful() && response.body() != null) {
                    infoResponse = (MovieInfoResponse) response.body();
                }
                callback.invoke(infoResponse);
                break;
            }
            default: {
                InfoSerie serieInfo = null;
                if (response.isSuccessful() && response.body() != null) {
                    serieInfo = (InfoSerie) response.body();
                }
                callback.invoke(serieInfo);
                break;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return callback.invoke(completer);
    }
}
