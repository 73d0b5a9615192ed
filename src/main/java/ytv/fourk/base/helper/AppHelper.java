package ytv.fourk.base.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import ytv.fourk.models.LanguageModel;
import ytv.fourk.models.SubtitleModel;
import ytv.fourk.models.WordModels;

/**
 * The interface texts of the chosen language, the device kind, and the stream addresses.
 */
public final class AppHelper {

    // The texts of the chosen language, else English, else empty texts
    public static WordModels getWordModels(Context context) {
        AppRepository repository = new AppRepository(context, 0);
        String code = repository.getLanguageCode();
        WordModels english = null;
        for (LanguageModel language : repository.getLanguages()) {
            if (language.getCode().equalsIgnoreCase(code)) {
                return language.getWords();
            }
            if ("en".equalsIgnoreCase(language.getCode())) {
                english = language.getWords();
            }
        }
        return english != null ? english : new WordModels();
    }

    // A television, unless the user chose the other layout ("is_tv")
    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        boolean television = uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        return prefs.getBoolean("is_tv", television);
    }

    // The sort orders of the movie and series lists, by the position stored for them
    public static ArrayList<String> getOrderOptions(WordModels words) {
        ArrayList<String> options = new ArrayList<>();
        options.add(words.getStringDefault());
        options.add(words.getLatest());
        options.add(words.getSort_a_z());
        options.add(words.getSort_z_a());
        return options;
    }

    // A movie's stream on the server: <server>/movie/<user>/<password>/<id>.<extension>
    public static String buildMovieUrl(String host, String username, String password, String streamId, String extension) {
        return (host.endsWith("/") ? host : host + "/") + "movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }

    public static ArrayList<SubtitleModel.DataModel> toSubtitleList(List<SubtitleModel.DataModel> subtitles) {
        return new ArrayList<>(subtitles);
    }
}
