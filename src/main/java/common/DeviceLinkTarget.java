package common;

/**
 * What the device-link dialog acts on: the screen that opened it (a BaseActivity) and the device's
 * link, -1 when it is not linked.
 */
public final class DeviceLinkTarget {
    public Object activity;
    public int selected;
}
