/*
 * Builds JSON-bodied requests on a BaseRequest client and turns failed responses into
 * GoogleJsonResponseException. The constructor wraps the body in a JsonBody whose root name
 * follows the client parser's wrapper keys. newExceptionOnError reads the error payload through
 * StreamJsonReader and keeps either a string or an object found under "error". Parameter setting
 * routes through addParam so chained calls keep the BodyRequest type.
 */
package api.request;

import app.json.JsonBody;
import app.json2.StreamJsonReader;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;

import com.google.api.client.http.HttpMediaType;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;

import com.google.api.client.json.JsonFactory;

import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;
import com.google.api.client.json.JsonObjectParser;

import com.google.api.client.util.GenericData;
import com.google.api.client.util.StringUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public abstract class BodyRequest<T> extends AbstractGoogleClientRequest<T> {
    /**
     * The unwrapped body as given. The superclass receives the JsonBody built from it as the
     * request content.
     */
    public final Object body;

    public BodyRequest(BaseRequest baseRequest, String method, String urlPath, Object body, Class<T> responseType) {
        // createJsonBody is static because it must run before super, while no instance exists yet.
        super(baseRequest, method, urlPath, createJsonBody(baseRequest, body), responseType);
        this.body = body;
    }

    private static JsonBody createJsonBody(BaseRequest baseRequest, Object body) {
        JsonBody jsonBody;

        // A null body means the request is sent with no content.
        if (body == null) {
            jsonBody = null;
        } else {
            jsonBody = new JsonBody(((JsonObjectParser) baseRequest.getObjectParser()).getJsonFactory(), body);
            // Any wrapper key on the client's parser (useCallback true in BaseRequest.Builder)
            // sets the root name to "data". An empty key set leaves the root name null.
            jsonBody.rootName = !Collections.unmodifiableSet(((JsonObjectParser) baseRequest.getObjectParser()).getWrapperKeys()).isEmpty() ? "data" : null;
        }
        return jsonBody;
    }

    @Override
    public IOException newExceptionOnError(HttpResponse response) {
        // The cast relies on BaseRequest.Builder having installed a JsonObjectParser.
        JsonFactory jsonFactory = ((JsonObjectParser) this.getBaseRequest().getObjectParser()).getJsonFactory();
        HttpResponseException.Builder exBuilder = new HttpResponseException.Builder(response.getStatusCode(), response.getStatusMessage(), response.getHeaders());
        Objects.requireNonNull(jsonFactory);
        GoogleJsonError error = null;
        String errorMessageFromPayload = null;

        try {
            // Only a non-success response with content whose media type is application/json is
            // parsed as JSON, with parameters such as charset ignored. Every other response is
            // read whole as text in the else branch.
            if (!response.isSuccessStatusCode() && response.getContentType() != null
                    && new HttpMediaType("application/json; charset=UTF-8").equalsIgnoreParameters(new HttpMediaType(response.getContentType()))
                    && response.getContent() != null) {
                JsonParser jsonReader = null;
                try {
                    jsonReader = jsonFactory.createJsonParser(response.getContent());
                    // The parser may already sit on a token. If it does not, it advances once, and
                    // a null token means the stream is empty, so nothing is read.
                    JsonToken currentToken = ((StreamJsonReader) jsonReader).currentToken;
                    if ((currentToken == null ? jsonReader.nextToken() : currentToken) != null) {
                        jsonReader.skipToKey(Collections.singleton("error"));
                        // A string under "error" becomes the message directly. An object is parsed
                        // into GoogleJsonError and pretty-printed. Any other token leaves both the
                        // message and the error null.
                        if (((StreamJsonReader) jsonReader).currentToken == JsonToken.VALUE_STRING) {
                            errorMessageFromPayload = ((StreamJsonReader) jsonReader).currentText;
                        } else if (((StreamJsonReader) jsonReader).currentToken == JsonToken.START_OBJECT) {
                            // parseAndClose closes the parser itself, which is why the finally
                            // block closes the reader only when no error object was parsed.
                            error = jsonReader.parseAndClose(GoogleJsonError.class);
                            errorMessageFromPayload = error.toPrettyString();
                        }
                    }
                } catch (IOException e) {
                    // Parse failures are printed and swallowed, so an exception is still built
                    // from the status line alone.
                    e.printStackTrace();
                } finally {
                    // release the content unless an error object was parsed
                    if (jsonReader == null) {
                        // jsonReader is null only if parser creation failed, so response.ignore
                        // releases the content instead.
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

        StringBuilder message = HttpResponseException.computeMessageBuffer(response);
        // Example: a 404 response with body {"error":"not found"} gives the status text, then a
        // line separator, then "not found", and the content is also set to "not found".
        boolean errorMessageMissing = errorMessageFromPayload == null || errorMessageFromPayload.isEmpty();
        if (!errorMessageMissing) {
            message.append(StringUtils.LINE_SEPARATOR);
            message.append(errorMessageFromPayload);
            exBuilder.setContent(errorMessageFromPayload);
        }

        exBuilder.setMessage(message.toString());
        // error stays null unless the payload held an "error" object.
        return new GoogleJsonResponseException(exBuilder, error);
    }

    public BaseRequest getBaseRequest() {
        // The cast holds because the constructor accepts only a BaseRequest.
        return (BaseRequest) super.getAbstractGoogleClient();
    }

    @Override
    public BodyRequest<T> set(String key, Object value) {
        // Delegating to addParam lets the override return BodyRequest<T> so calls can be chained.
        return this.addParam(key, value);
    }

    @Override
    public AbstractGoogleClient getAbstractGoogleClient() {
        return this.getBaseRequest();
    }


    public AbstractGoogleClientRequest setParam(String key, Object value) {
        return this.addParam(key, value);
    }

    public BodyRequest<T> addParam(String key, Object value) {
        super.set(key, value);

        return this;
    }
}
