/*
 * Immutable start-up settings made by the nested Builder. The private constructor copies the
 * builder's three fields once, so later builder calls do not change a configuration that was
 * already built. Any field the builder never set stays null.
 */
package com.melvalor.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The account and dataset the SDK starts with, made by its {@link Builder}. */
public class ClientConfiguration {

    @Nullable
    private final String account;
    @Nullable
    private final String dataset;
    /**
     * Boxed so that null can mean not set; it becomes non-null only after
     * usePushNotifications(boolean) is called on the builder.
     */
    @Nullable
    private final Boolean usePushNotifications;

    private ClientConfiguration(@NonNull Builder builder) {
        this.account = builder.account;
        this.dataset = builder.dataset;
        this.usePushNotifications = builder.usePushNotifications;
    }

    @Nullable
    public String getAccount() {
        return account;
    }

    @Nullable
    public String getDataset() {
        return dataset;
    }

    /** Null when not set, so the SDK's own setting applies. */
    @Nullable
    public Boolean getUsePushNotifications() {
        return usePushNotifications;
    }

    public static class Builder {
        private String account;
        private String dataset;
        private Boolean usePushNotifications;

        public Builder() {
        }

        @NonNull
        public Builder account(@Nullable String account) {
            this.account = account;
            return this;
        }

        @NonNull
        public Builder dataset(@Nullable String dataset) {
            this.dataset = dataset;
            return this;
        }

        /**
         * This takes a primitive, so once it is called the value can no longer go back to null;
         * use a new builder to leave it unset.
         */
        @NonNull
        public Builder usePushNotifications(boolean usePushNotifications) {
            this.usePushNotifications = usePushNotifications;
            return this;
        }

        @NonNull
        public ClientConfiguration build() {
            // Each call makes a separate configuration, so one builder can produce several with
            // different values.
            return new ClientConfiguration(this);
        }
    }
}
