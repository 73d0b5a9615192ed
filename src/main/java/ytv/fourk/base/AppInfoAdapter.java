package ytv.fourk.base;

import ytv.fourk.models.AppInfoModel;

/**
 * Empty subclass that captures {@link AppInfoModel} as a type argument.
 */
class AppInfoAdapter extends types.TypeCapture<AppInfoModel> {
    /**
     * The type argument stays on this class's generic superclass, which erasure keeps.
     */
    public AppInfoAdapter() {}
}
