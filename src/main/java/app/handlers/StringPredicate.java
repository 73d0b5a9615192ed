package app.handlers;

import java.util.ArrayList;
import java.util.function.Predicate;

import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.net.URIBuilder;

import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.ResumeModel;
import ytv.fourk.pages.series.SeriesPlayerActivity;

/**
 * Kind 0 matches category names, kinds 1 to 3 are URIBuilder's filters matching a pair by
 * name, and any other kind matches resume names exactly.
 */
public final class StringPredicate implements Predicate {
    public final int kind;
    public final String value;

    public StringPredicate(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) obj;
                ArrayList cachedChannels = PlayerFragment.cachedChannels;
                // Only the name is lowercased, so the value must already be lowercase or uppercase
                // letters never match.
                return categoryModel.getName().toLowerCase().contains(this.value);
            case 1:
                return ((NameValuePair) obj).getName().equals(this.value);
            case 2:
                return ((NameValuePair) obj).getName().equals(this.value);
            case 3:
                return this.value.equals(((NameValuePair) obj).getName());
            default:
                ResumeModel resumeModel = (ResumeModel) obj;
                int currentIndex = SeriesPlayerActivity.currentIndex;
                // Exact, case-sensitive equality, unlike the category match.
                return resumeModel.getName().equals(this.value);
        }
    }
}
