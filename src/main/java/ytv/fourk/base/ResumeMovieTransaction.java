package ytv.fourk.base;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.MovieModel;
import ytv.fourk.models.ResumeModel;

/**
 * Copies resume state onto the first MovieModel returned for the name. Type 0 copies recent flag,
 * progress and position; every other type also copies the tmdb id. If no movie is found, nothing
 * changes.
 */
public final class ResumeMovieTransaction implements Realm.Transaction {
    public final ResumeModel resumeModel;


    public final int type;
    public ResumeMovieTransaction(ResumeModel resumeModel, int type) {
        this.type = type;
        this.resumeModel = resumeModel;
    }

    @Override
    public final void execute(final Realm realm) {
        switch (this.type) {
            case 0:
                RealmQuery rq = realm.where(MovieModel.class);
                rq.equalTo("name", this.resumeModel.getName());
                MovieModel mvm = (MovieModel) rq.findFirst();
                if (mvm != null) {
                    mvm.setIs_recent(true);
                    mvm.setPro(this.resumeModel.getPro());
                    mvm.setTime(this.resumeModel.getLast_position());
                }
                return;
            case 1:
                RealmQuery rq1 = realm.where(MovieModel.class);
                rq1.equalTo("name", this.resumeModel.getName());
                MovieModel mvm1 = (MovieModel) rq1.findFirst();
                if (mvm1 != null) {
                    mvm1.setIs_recent(true);
                    mvm1.setPro(this.resumeModel.getPro());
                    mvm1.setTime(this.resumeModel.getLast_position());
                    // Only types other than 0 reach here, so type 0 leaves the stored tmdb id as
                    // it was.
                    mvm1.setTmdb_id(this.resumeModel.getTmdb_id());
                }
                return;
            default:
                RealmQuery rq2 = realm.where(MovieModel.class);
                rq2.equalTo("name", this.resumeModel.getName());
                MovieModel mvm2 = (MovieModel) rq2.findFirst();
                if (mvm2 != null) {
                    mvm2.setIs_recent(true);
                    mvm2.setPro(this.resumeModel.getPro());
                    mvm2.setTime(this.resumeModel.getLast_position());
                    mvm2.setTmdb_id(this.resumeModel.getTmdb_id());
                }
        }
    }
}
