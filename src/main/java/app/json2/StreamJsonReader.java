/*
 * Adapts Gson's streaming JsonReader to the Google API client JsonParser contract, turning each
 * Gson token into a client JsonToken plus its text. nextToken peeks at the next Gson token and
 * consumes it, except that a container's start is consumed only on the following call. The stack
 * list keeps one entry per open object or array, holding the latest field name for objects and
 * null for arrays, and it is pushed and popped in step with the reader. skipChildren relies on
 * that delayed start to skip a whole container at once.
 */
package app.json2;

import com.google.api.client.json.JsonParser;
import com.google.api.client.json.JsonToken;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class StreamJsonReader extends JsonParser{

    public final com.google.gson.stream.JsonReader reader;
    public final StreamJsonFactory factory;
    public JsonToken currentToken = null;
    public List<String> stack = new ArrayList<>();
    public String currentText;

    public StreamJsonReader(StreamJsonFactory factory, com.google.gson.stream.JsonReader reader) {
        this.factory=factory;
        this.reader=reader;
        // Strict mode makes Gson reject input outside standard JSON, such as unquoted names or
        // comments.
        this.reader.setLenient(false);
    }

    /**
     * Returns the next token, or null at the end of the document. A start token is only entered on
     * the following call, so the caller can still act on it first.
     */
    @Override
    public JsonToken nextToken() throws IOException{
        // Enter a container whose start token was returned last time
        if(this.currentToken!=null)
        switch (this.currentToken)
        {
            case START_ARRAY:
                this.reader.beginArray();
                // Push one stack entry per entered container; the END_ARRAY and END_OBJECT cases
                // below pop it.
                stack.add(null);
                break;
            case START_OBJECT:
                this.reader.beginObject();
                stack.add((String)null);
                break;
        }
        // 10 marks the end of the document
        int token = 10;
        try{
            // Gson's token ordinals run from BEGIN_ARRAY 0 through NULL 8, with END_DOCUMENT 9;
            // adding one here and subtracting it in the switch turns an EOF's default of 10 into
            // 9, which reaches default just like END_DOCUMENT.
            token = this.reader.peek().ordinal() + 1;
        }catch (EOFException e){
            // the end of the input counts as the end of the document
        }

        switch (token - 1)
        {
            case 0:
                this.currentToken=JsonToken.START_ARRAY;
                this.currentText="[";
                break;
            case 1:
                this.currentToken=JsonToken.END_ARRAY;
                this.currentText="]";
                // Pop before consuming the bracket, keeping the stack as deep as the reader's
                // nesting.
                stack.remove(stack.size()-1);
                this.reader.endArray();
                break;
            case 2:
                this.currentToken=JsonToken.START_OBJECT;
                this.currentText="{";
                break;
            case 3:
                this.currentToken=JsonToken.END_OBJECT;
                this.currentText="}";
                stack.remove(stack.size()-1);
                this.reader.endObject();
                break;
            case 4:
                this.currentText = this.reader.nextName();
                this.currentToken= JsonToken.FIELD_NAME;
                // Overwrite the top entry so it names the field now being read in the innermost
                // object.
                stack.set(stack.size()-1,currentText);
                break;
            case 5:
                this.currentText = this.reader.nextString();
                this.currentToken = JsonToken.VALUE_STRING;
                break;
            case 6:
                this.currentText = this.reader.nextString();
                // The raw number text decides the type: "42" becomes VALUE_NUMBER_INT and "4.2"
                // becomes VALUE_NUMBER_FLOAT.
                if (this.currentText.indexOf('.') == -1) {
                    this.currentToken = JsonToken.VALUE_NUMBER_INT;
                } else {
                    this.currentToken = JsonToken.VALUE_NUMBER_FLOAT;
                }
                break;
            case 7:
                if (this.reader.nextBoolean()) {
                    this.currentText = "true";
                    this.currentToken = JsonToken.VALUE_TRUE;
                } else {
                    this.currentText = "false";
                    this.currentToken = JsonToken.VALUE_FALSE;
                }
                break;
            case 8:
                this.currentToken = JsonToken.VALUE_NULL;
                this.currentText = "null";
                // nextNull consumes the literal so the next peek sees the following token.
                this.reader.nextNull();
                break;
            default:
                // With both fields cleared, a later call has no start token to enter.
                this.currentText=null;
                this.currentToken=null;
                break;
        }

        return this.currentToken;
    }

    @Override
    public void close() throws IOException{
        reader.close();
    }

    @Override
    public JsonParser skipChildren() throws IOException{
        if(currentToken!=null)
            switch (currentToken)
            {
                case START_OBJECT:
                    // The container was not entered yet, so skipValue consumes all of it, closing
                    // bracket included; no stack entry was pushed, so none is popped.
                    reader.skipValue();
                    // Reporting the end token stops the next nextToken call from entering the
                    // skipped container.
                    currentToken=JsonToken.END_OBJECT;
                    currentText="}";
                    break;
                case START_ARRAY:
                    reader.skipValue();
                    currentToken=JsonToken.END_ARRAY;
                    currentText="]";
                    break;
            }
        return this;
    }

    public final void checkNumber() throws IOException{
        // Guard for callers that need the current token to be an integer or a floating number.
        if(this.currentToken!=JsonToken.VALUE_NUMBER_INT&& this.currentToken!=JsonToken.VALUE_NUMBER_FLOAT){
            throw new IOException("Token is not a number");
        }
    }
}
