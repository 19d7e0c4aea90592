package app.json2;

import java.io.IOException;

/**
 * Forwards close and flush to the wrapped writer. The factory argument is not kept.
 */
public class WrappingJsonWriter extends h8.b_2{

    public final y8.b_2 writer;

    public WrappingJsonWriter(StreamJsonFactory streamJsonFactory, y8.b_2 streamJsonWriter) {

        writer=streamJsonWriter;
        writer.f=true;
    }

    @Override
    public void close() throws IOException{
        writer.close();
    }

    @Override
    public void flush(){
        writer.flush();
    }

}
