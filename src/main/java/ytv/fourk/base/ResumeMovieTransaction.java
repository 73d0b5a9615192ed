/*
 * Restores a movie's resume state from a ResumeModel: it finds the first MovieModel whose name
 * equals the resume name and marks it recent with the saved progress and position. Types 1 and
 * above also copy the tmdb id, while type 0 leaves it unchanged.
 */
package ytv.fourk.base;

import io.realm.RealmQuery;
import io.realm.Realm;

import ytv.fourk.models.MovieModel;
import ytv.fourk.models.ResumeModel;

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
                RealmQuery query = realm.where(MovieModel.class);
                // Matching is by exact name, so with duplicate names only the first stored row is
                // updated and the others keep their old state.
                query.equalTo("name", this.resumeModel.getName());
                MovieModel movie = (MovieModel) query.findFirst();
                // A resume entry whose movie is not stored changes nothing and raises no error.
                if (movie != null) {
                    movie.setIs_recent(true);
                    movie.setPro(this.resumeModel.getPro());
                    movie.setTime(this.resumeModel.getLast_position());
                }
                return;
            case 1:
                RealmQuery query1 = realm.where(MovieModel.class);
                query1.equalTo("name", this.resumeModel.getName());
                MovieModel movie1 = (MovieModel) query1.findFirst();
                if (movie1 != null) {
                    movie1.setIs_recent(true);
                    movie1.setPro(this.resumeModel.getPro());
                    movie1.setTime(this.resumeModel.getLast_position());
                    movie1.setTmdb_id(this.resumeModel.getTmdb_id());
                }
                return;
            default:
                RealmQuery query2 = realm.where(MovieModel.class);
                query2.equalTo("name", this.resumeModel.getName());
                MovieModel movie2 = (MovieModel) query2.findFirst();
                if (movie2 != null) {
                    movie2.setIs_recent(true);
                    movie2.setPro(this.resumeModel.getPro());
                    movie2.setTime(this.resumeModel.getLast_position());
                    movie2.setTmdb_id(this.resumeModel.getTmdb_id());
                }
        }
    }
}
