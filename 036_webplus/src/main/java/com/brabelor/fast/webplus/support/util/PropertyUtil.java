/*
 * Wraps a Properties instance. load reads the stream as UTF-8, where Properties.load with a plain
 * InputStream would read ISO-8859-1. Every typed getter goes through get, so they all see the same
 * loaded values.
 */
package com.brabelor.fast.webplus.support.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * properties文件读取（UTF-8）
 */
public class PropertyUtil {

    private Properties props = new Properties();

    /**
     * The stream is not closed here. Calling load again merges in the new keys, and a later value
     * replaces an earlier one for the same key.
     */
    public void load(InputStream in) throws IOException {
        props.load(new InputStreamReader(in, "UTF-8"));
    }

    public Properties getProps() {
        // Returns the live object, so changes made through it show in every getter.
        return props;
    }

    public String get(String key) {
        return props.getProperty(key);
    }

    public String get(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    public String[] getArray(String key) {
        return getArray(key, ",");
    }

    /** The value split at separate, each item trimmed; empty where the key is missing. */
    public String[] getArray(String key, String separate) {
        String value = get(key);
        if (value == null || value.trim().length() == 0) {
            // A missing or blank value gives an empty array, never null.
            return new String[0];
        }
        // Pattern.quote makes the separator literal, so | or . split as plain text. For example, "
        // a, b ,c" gives a, b, c; "a,,b" keeps an empty middle item, and trailing empty items are
        // dropped by split.
        String[] items = value.split(java.util.regex.Pattern.quote(separate));
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }

    public List<String> getList(String key) {
        return new ArrayList<String>(Arrays.asList(getArray(key)));
    }

    public int getInt(String key) {
        // A missing key throws NullPointerException at trim, and a value that is not a number
        // throws NumberFormatException.
        return Integer.parseInt(get(key).trim());
    }

    public int getInt(String key, int defaultValue) {
        String value = get(key);
        // Only a missing or blank value falls back to the default; a value that is not a number
        // still throws.
        return value == null || value.trim().length() == 0 ? defaultValue : Integer.parseInt(value.trim());
    }

    public boolean getBoolean(String key) {
        // A missing key becomes the text null and so gives false. Only true, in any case, gives
        // true.
        return Boolean.parseBoolean(String.valueOf(get(key)).trim());
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
