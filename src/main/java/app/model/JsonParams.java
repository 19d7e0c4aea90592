/*
 * Models a JSON object with string fields value and label and a list of tags, each mapped by @Key
 * to the JSON key of the same name; clone is narrowed to return JsonParams.
 */
package app.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * set returns this, so calls can be chained.
 */
public final class JsonParams extends GenericJson {

    @Key
    public String value;

    @Key
    public String label;

    @Key
    public List<String> tags;

    @Override
    public JsonParams set(String fieldName, Object value) {
        super.set(fieldName, value);
        return this;
    }

    @Override
    public JsonParams clone() {
        return (JsonParams) super.clone();
    }
}
