package app.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Both c and e_4 delegate to the superclass e_4 and return this, so calls can be chained.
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


    public GenericJson e_4(String fieldName, Object value) {
        super.set(fieldName, value);
        return this;
    }

    @Override
    public JsonParams clone() {
        // Copying goes through a_6, so the copy keeps the JsonParams type.
        return a_6();
    }


    public JsonParams a_6() {
        return (JsonParams) super.clone();
    }
}
