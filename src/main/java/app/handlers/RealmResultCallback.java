package app.handlers;

import io.realm.i0_2;
import io.realm.t0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryType;
import ytv.fourk.models.CategoryModel;
import ytv.fourk.models.EPGChannel;

/**
 * Kind 0 notifies the supplier and then calls e() on the results. Any other kind rebuilds
 * MyApp.cachedSeries from the categories that have channels.
 */
public final class RealmResultCallback implements i0_2 {
    public final int kind;
    public final Object value;

    public RealmResultCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void a(Object result) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                ResultSupplier resultSupplier = (ResultSupplier) value;
                t0_2 results = (t0_2) result;
                ArrayList cachedChannels = PlayerFragment.cachedChannels;
                resultSupplier.invoke();
                results.e();
                return;
            default:
                List list = (List) value;
                t0_2 channelResults = (t0_2) result;
                // A new list is assigned rather than cleared, so anyone holding the old list keeps
                // its old contents.
                MyApp.cachedSeries = new ArrayList<>();
                // The map serves only as a set of category ids found among the channels; only the
                // first model per id is kept.
                HashMap hashMap = new HashMap();
                channelResults.getClass();
                io.realm.internal.u_2 iterator = new io.realm.s_2(channelResults);
                while (iterator.hasNext()) {
                    EPGChannel channel = (EPGChannel) iterator.next();
                    CategoryModel categoryModel = new CategoryModel(channel.getCategory_id(), channel.getCategory_name(), CategoryType.LIVE);
                    if (!hashMap.containsKey(categoryModel.getId())) {
                        hashMap.put(categoryModel.getId(), categoryModel);
                    }
                }
                // The output keeps the given list's order and drops categories with no channel.
                // For example, [A, B, C] with channels only in A and C gives [A, C].
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CategoryModel category = (CategoryModel) it.next();
                    if (hashMap.containsKey(category.getId())) {
                        MyApp.cachedSeries.add(category);
                    }
                }
                return;
        }
    }
}
