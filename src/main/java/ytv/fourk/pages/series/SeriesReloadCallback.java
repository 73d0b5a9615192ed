package ytv.fourk.pages.series;

import app.net.ping.RefreshAction;

import y1.SeriesItemHandler;

import ytv.fourk.base.helper.ReloadListener;

/**
 * After a long press changed a series' favourite mark (kind 0 removed, 1 added): the category list
 * and the poster grid of SeriesFragment are read again, so the mark and the favourites category
 * follow the store.
 */
public final class SeriesReloadCallback implements ReloadListener {

    public final int kind;

    public final SeriesItemHandler handler;

    public SeriesReloadCallback(SeriesItemHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void reloadContent() {
        SeriesFragment fragment = (SeriesFragment) handler.fragment;
        fragment.refreshCategoryList();
        fragment.loadSeries(new RefreshAction(10, fragment));
    }
}
