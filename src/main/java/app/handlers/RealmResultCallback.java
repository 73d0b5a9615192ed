/*
 * Serves as a Realm change listener that either fires a follow-up action once or derives the
 * catch-up category list. The value field holds a ResultSupplier for kind 0 and the full category
 * list for other kinds, and onChange casts it accordingly.
 */
package app.handlers;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.ContentType;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;

/**
 * Kind 0 notifies the supplier and then calls removeAllChangeListeners() on the results. Any other kind rebuilds
 * MyApp.catchUpCategories from the categories that have channels.
 */
public final class RealmResultCallback implements RealmChangeListener {
    public final int kind;
    public final Object value;

    public RealmResultCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onChange(Object result) {
        switch (kind) {
            case 0:
                ResultSupplier resultSupplier = (ResultSupplier) value;
                RealmResults results = (RealmResults) result;
                resultSupplier.invoke();
                // Removing listeners after the supplier runs means later changes to the same
                // results do not repeat it.
                results.removeAllChangeListeners();
                return;
            default:
                List list = (List) value;
                RealmResults channelResults = (RealmResults) result;
                // The shared list is replaced before filling, so with no channels it ends up empty
                // rather than keeping old entries.
                MyApp.catchUpCategories = new ArrayList<>();
                HashMap categoriesById = new HashMap();
                channelResults.getClass();
                io.realm.internal.OsResults.Iterator iterator = new io.realm.OrderedRealmCollectionImpl.RealmCollectionIterator(channelResults);
                while (iterator.hasNext()) {
                    EPGChannel channel = (EPGChannel) iterator.next();
                    // Channels are reduced to distinct category ids; the first channel per id
                    // wins, and the built models serve only as id keys.
                    CategoryModel categoryModel = new CategoryModel(channel.getCategory_id(), channel.getCategory_name(), ContentType.LIVE);
                    if (!categoriesById.containsKey(categoryModel.getId())) {
                        categoriesById.put(categoryModel.getId(), categoryModel);
                    }
                }
                // The output keeps the order of the given list. With list A, B, C and channels
                // only in C and A, catchUpCategories becomes A, C.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CategoryModel category = (CategoryModel) it.next();
                    if (categoriesById.containsKey(category.getId())) {
                        MyApp.catchUpCategories.add(category);
                    }
                }
                return;
        }
    }
}
