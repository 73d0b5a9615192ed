package com.google.gson.internal;

import io.realm.RealmQuery;
import io.realm.y_2;
import io.realm.z_2;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * Replays a stored favourite or recent entry onto the freshly written list: the first row with the
 * name gets the flag. The variant picks the table and the flag; each call site has its own variant.
 * If no row has the name, nothing changes.
 */
public final class a_2 implements y_2 {
    public final String name;
    public final int variant;

    public a_2(String name, int variant) {
        this.name = name;
        this.variant = variant;
    }

    @Override
    public final void c(final z_2 realm) {
        switch (this.variant) {
            case 4:
            case 11:
            case 13: {
                RealmQuery rq = realm.I(EPGChannel.class);
                rq.e("name", this.name);
                EPGChannel channel = (EPGChannel) rq.h();
                if (channel != null) {
                    channel.setIs_favorite(true);
                }
                return;
            }
            case 5:
            case 12:
            case 14: {
                RealmQuery rq = realm.I(EPGChannel.class);
                rq.e("name", this.name);
                EPGChannel channel = (EPGChannel) rq.h();
                if (channel != null) {
                    channel.setIs_recent(true);
                }
                return;
            }
            case 6:
            case 8:
            case 15: {
                RealmQuery rq = realm.I(MovieModel.class);
                rq.e("name", this.name);
                MovieModel movie = (MovieModel) rq.h();
                if (movie != null) {
                    movie.setIs_favorite(true);
                }
                return;
            }
            default: {
                RealmQuery rq = realm.I(SeriesModel.class);
                rq.e("name", this.name);
                SeriesModel series = (SeriesModel) rq.h();
                if (series != null) {
                    series.setIs_favorite(true);
                }
            }
        }
    }
}
