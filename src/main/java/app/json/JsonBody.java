/*
 * Writes one object as a UTF-8 JSON HTTP body through the given JsonFactory. When rootName is set,
 * the object is wrapped as the only field of an outer object.
 */
package app.json;

import com.google.api.client.http.AbstractHttpContent;

import com.google.api.client.json.JsonFactory;

import com.google.api.client.json.JsonGenerator;

import java.io.OutputStream;
import java.util.Objects;

public class JsonBody extends AbstractHttpContent {

	public final JsonFactory factory;
	public final Object value;
	public String rootName;

	public JsonBody(JsonFactory factory, Object value) {
		super("application/json; charset=UTF-8");
		this.factory = Objects.requireNonNull(factory);
		this.value = value;
	}

	@Override
	public void writeTo(OutputStream out) throws java.io.IOException {
		JsonGenerator json = factory.createJsonGenerator(out, getCharset());
		// With rootName "data" and a value that serializes as {"a":1}, the output is
		// {"data":{"a":1}}. With rootName null, it is just {"a":1}.
		if (rootName != null) {
			JsonGenerator writer = json;
			writer.writeStartObject();
			writer.writeFieldName(rootName);
		}
		json.serialize(value);
		if (rootName != null)
			json.writeEndObject();
		// The flush pushes buffered generator output into the stream. The generator is not closed,
		// so the stream stays with the caller.
		json.flush();
	}

}
