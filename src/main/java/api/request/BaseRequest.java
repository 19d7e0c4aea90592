/*
 * An abstract Google API client base whose nested builder creates a JSON object parser from the
 * given factory and passes it, with the transport, both strings and the request initializer, to
 * the parent builder. The useCallback flag decides whether the parser unwraps responses found
 * under "data" or "error" keys. Without the flag, no wrapper keys are set.
 */
package api.request;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import com.google.api.client.json.JsonFactory;

import com.google.api.client.json.JsonObjectParser;

import java.util.Arrays;
import java.util.Collections;

public abstract class BaseRequest extends AbstractGoogleClient {
    public BaseRequest(Builder builder) {
        super(builder);
    }

    public abstract static class Builder extends AbstractGoogleClient.Builder {
        public Builder(HttpTransport client, JsonFactory jsonFactory, String baseUrl, String defaultMethod, HttpRequestInitializer parseHandler, boolean useCallback) {
            super(client, baseUrl, defaultMethod, createConfig(jsonFactory, useCallback).build(), parseHandler);
        }

        private static JsonObjectParser.Builder createConfig(JsonFactory jsonFactory, boolean useCallback) {
            JsonObjectParser.Builder config = new JsonObjectParser.Builder(jsonFactory);

            // BodyRequest reads this key set back. A non-empty set makes it give outgoing bodies
            // the root name "data", so this flag shapes both requests and responses.
            config.setWrapperKeys(useCallback ? Arrays.asList("data", "error") : Collections.emptySet());
            return config;
        }
    }
}
