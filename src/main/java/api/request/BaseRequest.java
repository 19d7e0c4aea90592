package api.request;

import client.ApiClient;

import http.RequestInitializer;
import http.Transport;

import json.JsonFactory;

import jsonparser.ObjectParser;

import java.util.Arrays;
import java.util.Collections;

/**
 * Base for requests built around one ObjectParser; the parser configuration is fixed when the
 * builder is created.
 */
public abstract class BaseRequest extends ApiClient {
    public BaseRequest(Builder builder) {
        super(builder);
    }

    public abstract static class Builder extends ApiClient.Builder {
        public Builder(Transport client, JsonFactory jsonFactory, String baseUrl, String defaultMethod, RequestInitializer parseHandler, boolean useCallback) {
            super(client, baseUrl, defaultMethod, new ObjectParser(createConfig(jsonFactory, useCallback)), parseHandler);
        }

        private static ObjectParser.Builder createConfig(JsonFactory jsonFactory, boolean useCallback) {
            ObjectParser.Builder config = new ObjectParser.Builder(jsonFactory);

            // Only with useCallback does the parser get wrapper keys; BodyRequest checks this same
            // set to decide whether to wrap outgoing bodies.
            config.wrapperKeys = useCallback ? Arrays.asList("data", "error") : Collections.emptySet();
            return config;
        }
    }
}
