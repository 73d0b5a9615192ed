/*
 * Restores a series' resume state from a ResumeSeriesModel: it finds the first SeriesModel with
 * the same name, marks it recent and copies the saved season and episode positions. All three type
 * branches make the same changes, so the type value does not alter the result.
 */
package ytv.fourk.base;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.models.SeriesModel;

public final class ResumeSeriesTransaction implements Realm.Transaction {
    public final ResumeSeriesModel resumeSeriesModel;

    public final int type;
    public ResumeSeriesTransaction(final ResumeSeriesModel resumeSeriesModel, int type) {
        this.type = type;
        this.resumeSeriesModel = resumeSeriesModel;
    }

    @Override
    public final void execute(final Realm realm) {
        switch (this.type) {
            case 0:
                RealmQuery query = realm.where(SeriesModel.class);
                // Exact name match; when names are duplicated, only the first row found is
                // updated.
                query.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel series = (SeriesModel) query.findFirst();
                // When no stored series has this name, the transaction writes nothing, so the
                // resume entry simply has no effect.
                if (series != null) {
                    series.setIs_recent(true);
                    series.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    series.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
                return;
            case 1:
                RealmQuery query1 = realm.where(SeriesModel.class);
                query1.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel series1 = (SeriesModel) query1.findFirst();
                if (series1 != null) {
                    series1.setIs_recent(true);
                    series1.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    series1.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
                return;
            default:
                RealmQuery query2 = realm.where(SeriesModel.class);
                query2.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel series2 = (SeriesModel) query2.findFirst();
                if (series2 != null) {
                    series2.setIs_recent(true);
                    series2.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    series2.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
        }
    }
}
