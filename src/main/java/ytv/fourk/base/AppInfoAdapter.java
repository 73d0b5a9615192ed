package ytv.fourk.base;

import com.google.gson.reflect.TypeToken;

import ytv.fourk.models.AppInfoModel;

/**
 * Empty subclass that captures {@link AppInfoModel} as a type argument.
 */
class AppInfoAdapter extends TypeToken<AppInfoModel> {
    /**
     * The type argument stays on this class's generic superclass, which erasure keeps.
     */
    public AppInfoAdapter() {}
}
