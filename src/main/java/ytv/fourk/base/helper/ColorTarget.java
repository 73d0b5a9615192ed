package ytv.fourk.base.helper;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.EPGChannel;
import ytv.fourk.models.MovieModel;
import ytv.fourk.models.SeriesModel;

/**
 * A write to the stored catalogue that sets one flag on the rows of one name. Kind: 0 channel
 * recently viewed, 1 channel favourite, 2 channel locked, 3 movie favourite, 4 series favourite.
 * The colour picker also uses it to say which colour it picks: for {@code owner}, the text colour
 * or ({@code isText} false) the background.
 */
public final class ColorTarget implements Realm.Transaction {
    public final String name;
    public final boolean value;
    public final int kind;
    public Object owner;
    public boolean isText;

    public ColorTarget(String name, boolean value, int kind) {
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        Class clazz = kind <= 2 ? EPGChannel.class : kind == 3 ? MovieModel.class : SeriesModel.class;
        RealmQuery query = realm.where(clazz);
        query.equalTo("name", name);
        for (Object row : query.findAll()) {
            switch (kind) {
                case 0:
                    ((EPGChannel) row).setIs_recent(value);
                    break;
                case 1:
                    ((EPGChannel) row).setIs_favorite(value);
                    break;
                case 2:
                    ((EPGChannel) row).setIs_locked(value);
                    break;
                case 3:
                    ((MovieModel) row).setIs_favorite(value);
                    break;
                default:
                    ((SeriesModel) row).setIs_favorite(value);
                    break;
            }
        }
    }
}
