package app.json2;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StreamJsonFactory extends f.c_2 {

    @Override
    public h8.b_2 b(OutputStream stream, Charset charset){
        return new WrappingJsonWriter(this, new y8.b_2(new OutputStreamWriter(stream, charset)));
    }

    @Override
    public h8.d_2 d(InputStream stream, Charset charset){
        // A null charset falls back to UTF-8, because InputStreamReader rejects a null Charset.
        if(charset==null){
            return createReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }
        return createReader(new InputStreamReader(stream, charset));
    }

    public h8.d_2 createReader(Reader reader){
        return new StreamJsonReader(this, new y8.a_2(reader));
    }

    /**
     * Streams opened without a charset are always read as UTF-8.
     */
    @Override
    public h8.d_2 c(InputStream in)
    {return createReader(new InputStreamReader(in,StandardCharsets.UTF_8));
    }
}
