/*
 * Builds Google API client JSON parsers over Gson by turning byte streams into character readers
 * before delegating to GsonFactory. Both stream overloads decode UTF-8 when no charset is given.
 * createReader is the single path to the parent's Reader-based parser, and generators pass
 * straight through to the parent.
 */
package app.json2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StreamJsonFactory extends com.google.api.client.json.gson.GsonFactory {

    @Override
    public com.google.api.client.json.JsonGenerator createJsonGenerator(OutputStream stream, Charset charset){
        return super.createJsonGenerator(stream, charset);
    }

    @Override
    public com.google.api.client.json.JsonParser createJsonParser(InputStream stream, Charset charset){
        // A null charset falls back to UTF-8, matching the one-argument overload.
        if(charset==null){
            return createReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }
        return createReader(new InputStreamReader(stream, charset));
    }

    public com.google.api.client.json.JsonParser createReader(Reader reader){
        return super.createJsonParser(reader);
    }

    @Override
    public com.google.api.client.json.JsonParser createJsonParser(InputStream in)
    {return createReader(new InputStreamReader(in,StandardCharsets.UTF_8));
    }
}
