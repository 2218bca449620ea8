/*
 * Holds per-device codec and push preferences: compression, digest and encryption type codes, a
 * push token and sound, and three switches. The value is assembled by a Builder, and fields are
 * set only through it. EMPTY is the instance built with nothing set, which Device returns when no
 * settings were stored.
 */
package io.milemex.usercenter.domain;

import java.io.Serializable;

public class DeviceSettings implements Serializable {

    private static final long serialVersionUID = 8072766475089391493L;

    /**
     * Built from a fresh Builder, so all three type codes are 0, both strings are null and every
     * flag is false. Device hands out this one shared object.
     */
    public static final DeviceSettings EMPTY = newBuilder().build();

    /**
     * The three integer codes are stored exactly as given with no range check; 0 is what an unset
     * builder yields.
     */
    private int compressType;  //压缩类型
    private int digestType;    //摘要类型
    private int encryptType;   //加密类型
    private String pushToken;   //推送设备令牌
    private String pushSound;   //推送提示音
    private boolean pushDetails;    //推送内容包含详情
    private boolean pushEnabled;    //推送开关
    /**
     * Kept independent of pushEnabled; nothing here ties the two flags together.
     */
    private boolean quiesce;    //免打扰开关


    DeviceSettings() {}

    DeviceSettings(Builder builder) {
        this.compressType = builder.compressType;
        this.digestType = builder.digestType;
        this.encryptType = builder.encryptType;
        this.pushToken = builder.pushToken;
        this.pushSound = builder.pushSound;
        this.pushDetails = builder.pushDetails;
        this.pushEnabled = builder.pushEnabled;
        this.quiesce = builder.quiesce;
    }
    public int compressType() {
        return compressType;
    }

    public int digestType() {
        return digestType;
    }

    public int encryptType() {
        return encryptType;
    }

    public String pushToken() {
        return pushToken;
    }

    public String pushSound() {
        return pushSound;
    }

    public boolean pushDetails() {
        return pushDetails;
    }

    public boolean pushEnabled() {
        return pushEnabled;
    }

    public boolean quiesce() {
        return quiesce;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields keep Java defaults until set, so any value not supplied reaches the built settings as
     * 0, false or null.
     */
    public static class Builder {
        int compressType;  //压缩类型
        int digestType;    //摘要类型
        int encryptType;   //加密类型
        String pushToken;   //推送设备令牌
        String pushSound;   //推送提示音
        boolean pushDetails;    //推送内容包含详情
        boolean pushEnabled;    //推送开关
        boolean quiesce;    //免打扰开关

        Builder() {}

        public Builder compressType(int compressType) {
            this.compressType = compressType;
            return this;
        }

        public Builder digestType(int digestType) {
            this.digestType = digestType;
            return this;
        }

        public Builder encryptType(int encryptType) {
            this.encryptType = encryptType;
            return this;
        }

        public Builder pushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public Builder pushSound(String pushSound) {
            this.pushSound = pushSound;
            return this;
        }

        public Builder pushDetails(boolean pushDetails) {
            this.pushDetails = pushDetails;
            return this;
        }

        public Builder pushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        public Builder quiesce(boolean quiesce) {
            this.quiesce = quiesce;
            return this;
        }

        /**
         * Copies the current field values, so later builder calls do not affect settings already
         * built.
         */
        public DeviceSettings build() {
            return new DeviceSettings(this);
        }
    }
}
