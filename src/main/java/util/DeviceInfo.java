package util;

/**
 * A second name of utils.DeviceInfo, which holds the members.
 */
public class DeviceInfo extends utils.DeviceInfo {
}
