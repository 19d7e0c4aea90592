package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for Google Mobile Ads: global request settings (the test devices). */
public class RequestConfiguration {
    public static class Builder {
        /**
         * Ignored here; the real builder stores the ids.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
