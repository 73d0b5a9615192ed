package ytv.fourk.models;

import java.io.Serializable;

import io.realm.p0_2;
import ytv.fourk.base.ContentType;

/**
 * Common base of the stored channel, movie and series rows: the home rows show them together.
 */
public abstract class BaseModel extends p0_2 implements Serializable {

    public abstract ContentType getCategoryType();

    public abstract String getImage();
}
