/*
 * Describes a device's model, system and product versions and platform. The value is filled only
 * by its Builder, because the profile has no setters. EMPTY is the shared profile with platform
 * UNKNOWN and all strings null, which Device returns when no profile is set.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public final class DeviceProfile implements Serializable {

    private static final long serialVersionUID = 5757315594431731878L;

    /**
     * Shared by every device without a profile; its systemPlatform is UNKNOWN and its three
     * strings are null.
     */
    public static final DeviceProfile EMPTY = newBuilder()
            .systemPlatform(DevicePlatform.UNKNOWN)
            .build();

    private String systemModel;
    private String systemVersion;
    private String productVersion;
    private DevicePlatform systemPlatform;

    DeviceProfile() {}

    DeviceProfile(Builder builder) {
        this.systemModel = builder.systemModel;
        this.systemVersion = builder.systemVersion;
        this.productVersion = builder.productVersion;
        this.systemPlatform = builder.systemPlatform;
    }

    public DevicePlatform systemPlatform() {
        return systemPlatform;
    }

    public String systemModel() {
        return systemModel;
    }

    public String systemVersion() {
        return systemVersion;
    }

    public String productVersion() {
        return productVersion;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String systemModel;
        String systemVersion;
        String productVersion;
        /**
         * Stays null unless one of the systemPlatform methods is called.
         */
        DevicePlatform systemPlatform;

        Builder() {}

        public Builder systemPlatform(DevicePlatform systemPlatform) {
            this.systemPlatform = systemPlatform;
            return this;
        }

        public Builder systemPlatform(String platform) {
            // Upper-cases the text before the enum lookup, so "ios" and "Ios" both give IOS. A
            // name that matches no constant, such as "linux", makes valueOf throw
            // IllegalArgumentException. A null input stays null through upperCase, and valueOf
            // then throws NullPointerException.
            return systemPlatform(DevicePlatform.valueOf(StringUtils.upperCase(platform)));
        }

        public Builder systemModel(String systemModel) {
            this.systemModel = systemModel;
            return this;
        }

        public Builder systemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        public Builder productVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }

        /**
         * Copies the builder's current fields, so later builder calls do not alter profiles
         * already built.
         */
        public DeviceProfile build() {
            return new DeviceProfile(this);
        }
    }

}
