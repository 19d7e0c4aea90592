package app.ui;

import java.util.List;

/**
 * Captures List<String> as its type argument.
 */
public class SearchHistoryTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
}
