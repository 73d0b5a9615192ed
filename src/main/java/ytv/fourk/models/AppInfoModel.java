package ytv.fourk.models;

import java.util.List;

/**
 * The app info the portal answers for this device: its playlists, parental password and the
 * newest app version.
 */
public class AppInfoModel {
    private String parent_control;
    private String version;
    private List<UrlModel> urls;

    public String getParent_control() {
        return parent_control;
    }

    public String getVersion() {
        return version;
    }

    public List<UrlModel> getUrls() {
        return urls;
    }

    /**
     * One playlist of the device. An empty username means the url is an M3U playlist; otherwise
     * it is the address of an Xtream-style server.
     */
    public static class UrlModel {
        private String id;
        private String name;
        private String url;
        private String username;
        private String password;
        private String is_protected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getIs_protected() {
            return is_protected;
        }
    }
}
