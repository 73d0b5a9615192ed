/*
 * Shows a grid of the movies one cast member appears in and lets the user send one back to the
 * caller. onCreate binds a five-column list to the shared credits list and requests the person's
 * credits; onCreditsLoaded replaces that list's contents from the answer, and a pick reaches
 * onCreditSelected, which matches the credit's title against the stored catalogue.
 */
package ytv.fourk.pages.movie;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.MultiTypeAdapter;
import app.movies.CreditListCallback;
import network.ApiRequest;

import ytv.fourk.R;
import ytv.fourk.base.BaseActivity;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.base.helper.AppHelper;
import ytv.fourk.base.helper.AppRepository;
import ytv.fourk.models.MovieCreditModel;
import ytv.fourk.models.MovieModel;

/**
 * The movies of one cast member (extra "person_id"), from the cast service. A picked movie that
 * the catalogue has goes back to the detail screen that opened this one, by name.
 */
public class MovieCreditActivity extends BaseActivity {

    public MultiTypeAdapter adapter;
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    public final ArrayList<MovieCreditModel> credits = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_credit);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("name"));

        adapter = new MultiTypeAdapter(1);
        adapter.data = credits;
        adapter.items = this;
        adapter.listener = new CreditListCallback(this);
        RecyclerView creditList = findViewById(R.id.recycler_credit);
        creditList.setLayoutManager(new GridLayoutManager(this, 5));
        creditList.setAdapter(adapter);

        ApiRequest creditRequest = new ApiRequest(14, false);
        // The person id is appended to the service URL; a missing extra gives 0.
        creditRequest.load(CategoryHelper.creditsUrl + getIntent().getIntExtra("person_id", 0), null);
        creditRequest.callback = this;
    }

    /**
     * The cast service's answer for the person (network.ApiRequest kind 14): {"cast": [...]}.
     */
    public void onCreditsLoaded(JSONObject response) {
        // A null answer or one without a "cast" array leaves the current grid as it is.
        JSONArray cast = response == null ? null : response.optJSONArray("cast");
        if (cast == null) {
            return;
        }
        credits.clear();
        // Each element of the array becomes one MovieCreditModel, in the service's order.
        credits.addAll(Arrays.asList(new Gson().fromJson(cast.toString(), MovieCreditModel[].class)));
        adapter.notifyDataSetChanged();
    }

    public void onCreditSelected(MovieCreditModel credit) {
        // Credits are matched by title, so a movie stored under a different name is not found.
        MovieModel movie = AppRepository.getInstance(this).getMovieByName(credit.getTitle());
        if (movie == null) {
            Toast.makeText(this, AppHelper.getWordModels(this).getNo_result(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The catalogue's own name goes back, not the credit's title, so the caller can look the
        // movie up by name.
        setResult(RESULT_OK, new Intent().putExtra("name", movie.getName()));
        finish();
    }
}
