/*
 * Provides one Predicate class whose test depends on kind, for filtering categories, URI query
 * pairs or resume entries against a fixed string.
 */
package app.handlers;

import java.util.function.Predicate;

import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.net.URIBuilder;

import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.ResumeModel;

/**
 * Kind 0 matches category names, kinds 1 to 3 are URIBuilder's filters matching a pair by
 * name, and any other kind matches resume names exactly.
 */
public final class StringPredicate implements Predicate {
    public final int kind;
    public final String value;

    public StringPredicate(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object item) {
        switch (this.kind) {
            case 0:
                CategoryModel categoryModel = (CategoryModel) item;
                // The category name is lowercased but value is not, so value must already be
                // lowercase: "news" matches "World News", while "News" matches nothing.
                return categoryModel.getName().toLowerCase().contains(this.value);
            case 1:
                return ((NameValuePair) item).getName().equals(this.value);
            case 2:
                return ((NameValuePair) item).getName().equals(this.value);
            case 3:
                // Kind 3 calls equals on value, so a pair with a null name returns false here,
                // where kinds 1 and 2 would throw.
                return this.value.equals(((NameValuePair) item).getName());
            default:
                ResumeModel resumeModel = (ResumeModel) item;
                return resumeModel.getName().equals(this.value);
        }
    }
}
