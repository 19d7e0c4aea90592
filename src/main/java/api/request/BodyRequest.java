package api.request;

import app.json.JsonBody;
import app.json2.StreamJsonReader;

import client.ApiClient;
import client.ApiRequest;

import error.JsonError;
import error.JsonResponseException;

import http.MediaType;
import http.Response;
import http.ResponseException;

import json.JsonFactory;

import jsonparser.JsonReader;
import jsonparser.JsonToken;
import jsonparser.ObjectParser;

import util.DataMap;
import util.TextUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

/**
 * Request that may carry a JSON body and turns failed JSON responses into a JsonResponseException
 * holding the parsed error.
 */
public abstract class BodyRequest<T> extends ApiRequest<T> {
    public final Object body;

    public BodyRequest(BaseRequest baseRequest, String method, String urlPath, Object body, Class<T> responseType) {
        super(baseRequest, method, urlPath, createJsonBody(baseRequest, body), responseType);
        this.body = body;
    }

    /**
     * A null body sends no content. A body is wrapped under "data" only when the parser has
     * wrapper keys, matching the useCallback choice in BaseRequest.Builder.
     */
    private static JsonBody createJsonBody(BaseRequest baseRequest, Object body) {
        JsonBody jsonBody;

        if (body == null) {
            jsonBody = null;
        } else {
            jsonBody = new JsonBody(((ObjectParser) baseRequest.objectParser).jsonFactory, body);
            jsonBody.wrapperKey = !Collections.unmodifiableSet(((ObjectParser) baseRequest.objectParser).wrapperKeys).isEmpty() ? "data" : null;
        }
        return jsonBody;
    }

    @Override
    public IOException createException(Response response) {
        JsonFactory jsonFactory = ((ObjectParser) this.getBaseRequest().objectParser).jsonFactory;
        ResponseException.Builder exBuilder = new ResponseException.Builder(response.statusCode, response.statusMessage, response.request.responseHeaders);
        Objects.requireNonNull(jsonFactory);
        JsonError error = null;
        String errorMessageFromPayload = null;

        try {
            // JSON parsing is tried only for non-success responses with a JSON media type and
            // content; every other response is read whole as plain text for the message.
            if (!response.isSuccess() && response.contentType != null
                    && new MediaType("application/json; charset=UTF-8").matches(new MediaType(response.contentType))
                    && response.getContent() != null) {
                JsonReader jsonReader = null;
                try {
                    jsonReader = jsonFactory.createReader(response.getContent());
                    JsonToken currentToken = ((StreamJsonReader) jsonReader).currentToken;
                    // An empty stream has no first token, so error and message both stay null.
                    if ((currentToken == null ? jsonReader.nextToken() : currentToken) != null) {
                        // A string "error" becomes the message directly; an object is parsed into
                        // JsonError and its details become the message. Other token types leave
                        // both null.
                        jsonReader.skipToKey(Collections.singleton("error"));
                        if (((StreamJsonReader) jsonReader).currentToken == JsonToken.VALUE_STRING) {
                            errorMessageFromPayload = ((StreamJsonReader) jsonReader).currentText;
                        } else if (((StreamJsonReader) jsonReader).currentToken == JsonToken.START_OBJECT) {
                            error = jsonReader.parseAs(JsonError.class);
                            errorMessageFromPayload = error.getDetails();
                        }
                    }
                } catch (IOException e) {
                    // Parse failures are only logged; the exception is still built from the status
                    // line.
                    e.printStackTrace();
                } finally {
                    // release the content unless an error object was parsed
                    if (jsonReader == null) {
                        response.ignore();
                    } else if (error == null) {
                        ((StreamJsonReader) jsonReader).reader.close();
                    }
                }
            } else {
                errorMessageFromPayload = response.parseAsString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The message always starts with the status summary; payload text is added on its own
        // line, and stored as content, only when non-empty.
        StringBuilder sentinel = ResponseException.messageFor(response);
        boolean errorMessageMissing = errorMessageFromPayload == null || errorMessageFromPayload.isEmpty();
        if (!errorMessageMissing) {
            sentinel.append(TextUtil.lineSeparator);
            sentinel.append(errorMessageFromPayload);
            exBuilder.content = errorMessageFromPayload;
        }

        exBuilder.message = sentinel.toString();
        return new JsonResponseException(exBuilder, error);
    }

    /**
     * The cast relies on the constructor having passed a BaseRequest as the client.
     */
    public BaseRequest getBaseRequest() {
        return (BaseRequest) client;
    }

    @Override
    public DataMap put(String key, Object value) {
        return this.addParam(key, value);
    }

    @Override
    public ApiClient getClient() {
        return this.getBaseRequest();
    }

    @Override
    public ApiRequest setParam(String key, Object value) {
        return this.addParam(key, value);
    }

    /**
     * Returns this BodyRequest so chained calls keep the subclass type; put and setParam both
     * route through here.
     */
    public BodyRequest<T> addParam(String key, Object value) {
        super.setParam(key, value);

        return this;
    }
}
