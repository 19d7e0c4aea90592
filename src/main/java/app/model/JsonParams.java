package app.model;

import j8.j_2;
import j8.l_2;

import java.util.List;

/**
 * Both c and e_4 delegate to the superclass e_4 and return this, so calls can be chained.
 */
public final class JsonParams extends h8.a_2 {

    @l_2
    public String value;

    @l_2
    public String label;

    @l_2
    public List<String> tags;

    @Override
    public j_2 c(String fieldName, Object value) {
        super.e_4(fieldName, value);
        return this;
    }

    @Override
    public h8.a_2 e_4(String fieldName, Object value) {
        super.e_4(fieldName, value);
        return this;
    }

    @Override
    public Object clone() {
        // Copying goes through a_6, so the copy keeps the JsonParams type.
        return a_6();
    }

    @Override
    public JsonParams a_6() {
        return (JsonParams) super.a_6();
    }
}
