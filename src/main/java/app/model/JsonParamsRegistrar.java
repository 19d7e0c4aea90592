package app.model;

import j8.f_2;
import j8.j_2;

public final class JsonParamsRegistrar extends h8.a_2 {

    static {
        // Runs once when this class is initialised, before any instance exists.
        f_2.h(JsonParams.class);
    }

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
        return a_6();
    }

    @Override
    public JsonParamsRegistrar a_6() {
        // The cast holds only while super.a_6 copies the runtime class.
        return (JsonParamsRegistrar) super.a_6();
    }
}
