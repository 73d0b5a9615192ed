/*
 * Builds Retrofit proxies for an IPTV player API at a server address given at call time.
 * getService creates a fresh Retrofit instance on each call, with a Gson converter and the MAIN
 * executor, then returns a Service proxy. Each Service method only returns a Call; nothing is sent
 * until the caller enqueues or executes it. MAIN is the only shared state.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.InfoSerie;
import ytv.fourk.models.MovieInfoResponse;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * The client of an Xtream-style server's player API (player_api.php). Each list has a fallback
 * that asks the same by a POST form, for servers that refuse the GET. Callbacks run on the main
 * thread, as Retrofit delivers them on Android.
 */
public final class ApiClient {

    public interface Service {
        // The account: {"user_info": {"auth": 1, ...}, "server_info": {...}}
        @GET("player_api.php")
        Call<JsonObject> login(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_live_streams")
        Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

        @FormUrlEncoded
        @POST("player_api.php?action=get_live_streams")
        Call<List<EPGChannel>> getLiveStreamsFallback(@Field("username") String username, @Field("password") String password);

        @GET("player_api.php?action=get_vod_streams")
        Call<List<MovieModel>> getMovies(@Query("username") String username, @Query("password") String password);

        @FormUrlEncoded
        @POST("player_api.php?action=get_vod_streams")
        Call<List<MovieModel>> getMoviesFallback(@Field("username") String username, @Field("password") String password);

        @GET("player_api.php?action=get_series")
        Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

        @FormUrlEncoded
        @POST("player_api.php?action=get_series")
        Call<List<SeriesModel>> getSeriesFallback(@Field("username") String username, @Field("password") String password);

        @GET("player_api.php?action=get_live_categories")
        Call<List<CategoryModel>> getLiveCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_vod_categories")
        Call<List<CategoryModel>> getMovieCategories(@Query("username") String username, @Query("password") String password);

        @GET("player_api.php?action=get_series_categories")
        Call<List<CategoryModel>> getSeriesCategories(@Query("username") String username, @Query("password") String password);

        /**
         * The id is sent as text, and Gson maps the reply onto MovieInfoResponse. A missing key
         * leaves the matching field at its default.
         */
        @GET("player_api.php?action=get_vod_info")
        Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

        @GET("player_api.php?action=get_series_info")
        Call<InfoSerie> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

        // A channel's catch-up programmes: {"epg_listings": [...]}
        @GET("player_api.php?action=get_simple_data_table")
        Call<JsonObject> getCatchUpEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);
    }

    /**
     * Retrofit hands every Callback to this executor instead of its platform default.
     */
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command on the main thread's message queue, even when called
            // from the main thread, so a callback never runs inline.
            handler.post(command);
        }
    };

    public static Service getService(String serverUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl.endsWith("/") ? serverUrl : serverUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN)
                .build()
                .create(Service.class);
    }
}
