/*
 * Hands CatchUpFragment the answer to its catch-up EPG request. Success and failure both end the
 * same way: the fragment's fetchedEpgs is set to a list, possibly empty, and then groupEpgsByDay
 * runs on it, so the fragment always gets a list to group and never a null one.
 */
package y1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ytv.fourk.pages.catchup.CatchUpEpgListToken;
import ytv.fourk.pages.catchup.CatchUpFragment;

/**
 * Kind 8: the answer to CatchUpFragment's catch-up EPG request ({"epg_listings": [...]}). The
 * programmes, or none after a failure or an empty answer, are grouped by day.
 */
public final class CatchUpEpgCallback implements Callback {
    public final int kind;
    public final Object target;

    public CatchUpEpgCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        CatchUpFragment fragment = (CatchUpFragment) target;
        // Starts empty, so an unsuccessful status, a null body or a body without "epg_listings"
        // all pass an empty list on.
        List epgs = new ArrayList();
        JsonObject body = (JsonObject) response.body();
        if (response.isSuccessful() && body != null && body.has("epg_listings")) {
            // Gson reads the array with the element type given by CatchUpEpgListToken.
            epgs = new Gson().fromJson(body.get("epg_listings"), new CatchUpEpgListToken().getType());
        }
        // The field is set before grouping, so groupEpgsByDay can already see the new list through
        // the fragment.
        fragment.fetchedEpgs = epgs;
        fragment.groupEpgsByDay(epgs);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        CatchUpFragment fragment = (CatchUpFragment) target;
        fragment.fetchedEpgs = new ArrayList();
        fragment.groupEpgsByDay(fragment.fetchedEpgs);
    }
}
