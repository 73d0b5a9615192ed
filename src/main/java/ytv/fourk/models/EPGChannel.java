package ytv.fourk.models;

import ytv.fourk.base.ContentType;

/**
 * A live channel, as the server's live stream list sends it (or as an M3U entry gives it).
 */
public class EPGChannel extends BaseModel {
    private String num;
    private String stream_id;
    private String stream_icon;
    // "1" when the channel keeps a catch-up archive
    private String tv_archive = "0";
    private boolean is_locked;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public boolean is_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    @Override
    public ContentType getCategoryType() {
        return ContentType.LIVE;
    }

    @Override
    public String getImage() {
        return stream_icon;
    }
}
