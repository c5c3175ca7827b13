package org.xutils.common.util;

/**
 * Stand-in for xUtils3's KeyValue: only the members this app calls.
 */
public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getValueStr() {
        return value == null ? null : value.toString();
    }
}
