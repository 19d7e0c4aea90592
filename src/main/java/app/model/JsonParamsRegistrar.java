/*
 * A GenericJson subclass with no declared fields whose static initializer asks the library for its
 * null instance of JsonParams when this class is first initialized; set and clone are narrowed to
 * return this type.
 */
package app.model;

import com.google.api.client.util.Data;
import com.google.api.client.json.GenericJson;

public final class JsonParamsRegistrar extends GenericJson {

    static {
        Data.nullOf(JsonParams.class);
    }

    @Override
    public JsonParamsRegistrar set(String fieldName, Object value) {
        super.set(fieldName, value);
        return this;
    }

    @Override
    public JsonParamsRegistrar clone() {
        // The cast holds only while super.clone copies the runtime class.
        return (JsonParamsRegistrar) super.clone();
    }
}
