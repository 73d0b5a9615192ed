/*
 * Captures the generic type List<CatchUpEpg> for Gson, whose TypeToken keeps it at runtime.
 */
package ytv.fourk.pages.catchup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ytv.fourk.models.CatchUpEpg;

public class CatchUpEpgListToken extends TypeToken<List<CatchUpEpg>> {
    public CatchUpEpgListToken() {}
}
