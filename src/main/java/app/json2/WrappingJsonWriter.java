/*
 * Wraps a Gson JsonWriter as a Google API client JsonGenerator, forwarding close and flush to the
 * wrapped writer.
 */
package app.json2;

import java.io.IOException;

public abstract class WrappingJsonWriter extends com.google.api.client.json.JsonGenerator{

    public final com.google.gson.stream.JsonWriter writer;

    public WrappingJsonWriter(StreamJsonFactory streamJsonFactory, com.google.gson.stream.JsonWriter streamJsonWriter) {

        writer=streamJsonWriter;
        // Lenient mode lets Gson write values that strict mode refuses, such as NaN or infinite
        // numbers.
        writer.setLenient(true);
    }

    @Override
    public void close() throws IOException{
        writer.close();
    }

    @Override
    public void flush() throws IOException{
        writer.flush();
    }

}
