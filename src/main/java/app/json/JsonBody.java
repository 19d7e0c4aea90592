package app.json;

import e8.a_2;

import f.c_2;

import h8.b_2;

import java.io.OutputStream;
import java.util.Objects;

public class JsonBody extends a_2 {

	public final c_2 factory;
	public final Object value;
	public String rootName;

	public JsonBody(c_2 factory, Object value) {
		super("application/json; charset=UTF-8");
		this.factory = Objects.requireNonNull(factory);
		this.value = value;
	}

	@Override
	public void a(OutputStream out) {
		b_2 json = factory.b(out, f());
		// The same rootName check runs again after writing, so the calls before and after the
		// value stay paired.
		if (rootName != null) {
			i8.b_2 writer = (i8.b_2) json;
			writer.a.g();
			writer.a.m(rootName);
		}
		json.b(false, value);
		if (rootName != null)
			((i8.b_2) json).a.l();
		((i8.b_2) json).a.flush();
	}

}
