/*
 * Builds the body of a push registration request, with Gson mapping the annotated fields to
 * snake_case keys. The Builder collects type, name, user id and one settings entry, and build
 * passes itself to the public constructor, which copies each value. ApplicationSettingsInfo
 * carries the device token, the push flag, an enabled flag and a default application type.
 */
package com.solvivio.api.model;

import com.google.gson.annotations.SerializedName;

public class PushRegistrationInfo {

    public String type;
    public String name;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("application_settings")
    public ApplicationSettingsInfo[] applicationSettings;

    /**
     * Reads the builder's fields directly, so a null builder throws NullPointerException; unset
     * fields arrive as null, or 0 for userId.
     */
    public PushRegistrationInfo(Builder builder) {
        this(builder.type, builder.name, builder.userId, builder.applicationSettingsInfo);
    }

    private PushRegistrationInfo(String type, String name, int userId,
                                 ApplicationSettingsInfo[] applicationSettings) {
        this.type = type;
        this.name = name;
        this.userId = userId;
        this.applicationSettings = applicationSettings;
    }

    public static class Builder {
        private String type;
        private String name;
        private int userId;
        private ApplicationSettingsInfo[] applicationSettingsInfo;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Wraps the single entry in a new one-element array, replacing any earlier call's array;
         * without this call the array stays null.
         */
        public Builder setApplicationSettingsInfo(ApplicationSettingsInfo applicationSettingsInfo) {
            this.applicationSettingsInfo = new ApplicationSettingsInfo[]{applicationSettingsInfo};
            return this;
        }

        public PushRegistrationInfo build() {
            return new PushRegistrationInfo(this);
        }
    }

    public static class ApplicationSettingsInfo {
        @SerializedName("application_type")
        public String applicationType = "ConsumerApp";
        @SerializedName("push_enabled")
        public Boolean pushEnabled;
        public Boolean enabled;
        public String token;

        /**
         * The primitive pushEnabled is boxed into the Boolean field, and enabled is always true
         * from this constructor.
         */
        public ApplicationSettingsInfo(String token, boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            this.enabled = true;
            this.token = token;
        }
    }
}
