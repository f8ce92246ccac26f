// Stand-in for Iterable's SDK configuration: the push integration name and whether push registers itself.
package com.iterable.iterableapi;

public class IterableConfig {
    final String pushIntegrationName;
    final boolean autoPushRegistration;

    private IterableConfig(Builder builder) {
        this.pushIntegrationName = builder.pushIntegrationName;
        this.autoPushRegistration = builder.autoPushRegistration;
    }

    /**
     * Only these two settings; Iterable's builder also takes handlers such as setUrlHandler and
     * setCustomActionHandler.
     */
    public static class Builder {
        private String pushIntegrationName;
        private boolean autoPushRegistration = true;

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public Builder setAutoPushRegistration(boolean autoPushRegistration) {
            this.autoPushRegistration = autoPushRegistration;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
