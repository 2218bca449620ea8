/*
 * Holds one registered device of a tenant (client id, device id, secret, profile and settings),
 * built through a mutable Builder that fills in defaults. The builder generates a secret and
 * supplies empty profile and settings. The profile and settings getters also fall back to the
 * shared EMPTY instances when their fields are null, so callers reading them never see null, even
 * after a setter stores null. Only the profile and settings can change after construction.
 */
package io.milemex.usercenter.domain;

import io.atworkcommons.UUIDGenerator;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 用户登录设备.
 *
 */
public class Device implements Serializable {

    private static final long serialVersionUID = 8022868633650498333L;

    private String tenantId;
    private String clientId;    //客户端注册的id
    private String deviceId;    //用户设备id
    private String deviceSecret;    //设备密钥
    private DeviceProfile profile;
    private DeviceSettings settings;

    /**
     * Leaves every field null. The profile and settings getters cover that case; the id and secret
     * getters return null.
     */
    Device() {}

    Device(Builder builder) {
        this.tenantId = builder.tenantId;
        this.clientId = builder.clientId;
        this.deviceId = builder.deviceId;
        this.deviceSecret = builder.deviceSecret;
        this.profile = builder.profile;
        this.settings = builder.settings;
    }

    public String tenantId() {
        return tenantId;
    }

    public String clientId() {
        return clientId;
    }

    public String deviceId() {
        return deviceId;
    }

    public String deviceSecret() {
        return deviceSecret;
    }

    public DeviceProfile profile() {
        // When unset this returns the shared DeviceProfile.EMPTY, so the result may be one object
        // held by many devices.
        return null == profile ? DeviceProfile.EMPTY : profile;
    }

    public void profile(DeviceProfile profile) {
        this.profile = profile;
    }

    public DeviceSettings settings() {
        return null == settings ? DeviceSettings.EMPTY : settings;
    }

    public void settings(DeviceSettings settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String tenantId;
        String clientId;    //客户端注册的id
        String deviceId;    //用户设备id
        /**
         * Each Builder starts with its own generated secret: the UUID string with every hyphen
         * removed, so a value shaped like a1b2-c3d4 becomes a1b2c3d4. Calling deviceSecret(...)
         * replaces it.
         */
        String deviceSecret = UUIDGenerator.nextUUID().replaceAll("-","");
        DeviceProfile profile = DeviceProfile.EMPTY;
        DeviceSettings settings = DeviceSettings.EMPTY;

        Builder() {}

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * A null passed here is stored as is, and Device.deviceSecret() then returns null.
         */
        public Builder deviceSecret(String deviceSecret) {
            this.deviceSecret = deviceSecret;
            return this;
        }

        /**
         * A null passed here is kept, and Device.profile() still answers with EMPTY in that case.
         */
        public Builder profile(DeviceProfile deviceProfile) {
            this.profile = deviceProfile;
            return this;
        }

        public Builder settings(DeviceSettings settings) {
            this.settings = settings;
            return this;
        }


        /**
         * Each call copies the builder's current values, so one builder can make several devices.
         * They share the same generated secret unless it is changed between builds.
         */
        public Device build() {
            return new Device(this);
        }


    }

}
