package com.google.gson.internal;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Replays a stored favourite or recent entry onto the freshly written list: the first row with the
 * name gets the flag. The variant picks the table and the flag; each call site has its own variant.
 * If no row has the name, nothing changes.
 */
public final class RestoreFlagTransaction implements Realm.Transaction {
    public final String name;
    public final int variant;

    public RestoreFlagTransaction(String name, int variant) {
        this.name = name;
        this.variant = variant;
    }

    @Override
    public final void execute(final Realm realm) {
        switch (this.variant) {
            case 4:
            case 11:
            case 13: {
                RealmQuery query = realm.where(EPGChannel.class);
                query.equalTo("name", this.name);
                EPGChannel channel = (EPGChannel) query.findFirst();
                if (channel != null) {
                    channel.setIs_favorite(true);
                }
                return;
            }
            case 5:
            case 12:
            case 14: {
                RealmQuery query = realm.where(EPGChannel.class);
                query.equalTo("name", this.name);
                EPGChannel channel = (EPGChannel) query.findFirst();
                if (channel != null) {
                    channel.setIs_recent(true);
                }
                return;
            }
            case 6:
            case 8:
            case 15: {
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("name", this.name);
                MovieModel movie = (MovieModel) query.findFirst();
                if (movie != null) {
                    movie.setIs_favorite(true);
                }
                return;
            }
            default: {
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("name", this.name);
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_favorite(true);
                }
            }
        }
    }
}
