/*
 * Lists the device platforms; UNKNOWN is the value DeviceProfile.EMPTY carries.
 */
package io.milemex.usercenter.domain;

/**
 * 设备平台枚举
 *
 */
public enum DevicePlatform {

    IOS,

    ANDROID,

    WINPHONE,

    PC,

    PCWEB,

    UNKNOWN;


}
