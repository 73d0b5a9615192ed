package ytv.fourk.base;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.ResumeSeriesModel;
import ytv.fourk.models.SeriesModel;

/**
 * All types behave the same: mark the series as recent and copy its season and episode positions.
 * Unlike the movie counterpart, no progress or tmdb id is copied. If no series is found by name,
 * nothing changes.
 */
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
                RealmQuery rq = realm.where(SeriesModel.class);
                rq.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel mvm = (SeriesModel) rq.findFirst();
                if (mvm != null) {
                    mvm.setIs_recent(true);
                    mvm.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    mvm.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
                return;
            case 1:
                RealmQuery rq1 = realm.where(SeriesModel.class);
                rq1.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel mvm1 = (SeriesModel) rq1.findFirst();
                if (mvm1 != null) {
                    mvm1.setIs_recent(true);
                    mvm1.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    mvm1.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
                return;
            default:
                RealmQuery rq2 = realm.where(SeriesModel.class);
                rq2.equalTo("name", this.resumeSeriesModel.getName());
                SeriesModel mvm2 = (SeriesModel) rq2.findFirst();
                if (mvm2 != null) {
                    mvm2.setIs_recent(true);
                    mvm2.setSeason_pos(this.resumeSeriesModel.getSeason_pos());
                    mvm2.setEpisode_pos(this.resumeSeriesModel.getEpisode_pos());
                }
        }
    }
}
