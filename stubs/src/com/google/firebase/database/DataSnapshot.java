// Stand-in for the Firebase Realtime Database SDK (not served here): one node of the JSON tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public boolean exists() {
        return !node.isJsonNull();
    }

    public DataSnapshot child(String path) {
        JsonElement child = node;
        for (String name : DatabaseReference.keys(path)) {
            child = child.isJsonObject() && child.getAsJsonObject().has(name) ? child.getAsJsonObject().get(name) : JsonNull.INSTANCE;
        }
        return new DataSnapshot(child);
    }

    /** Boolean, String, Long, Double, Map or List, as the SDK gives them; null when absent. */
    public Object getValue() {
        if (node.isJsonNull()) return null;
        if (node.isJsonPrimitive() && node.getAsJsonPrimitive().isNumber()) {
            double d = node.getAsDouble();
            return d == Math.rint(d) ? (Object) node.getAsLong() : (Object) d;
        }
        // Gson turns numbers inside a map or list into Double, so a nested 3 reads as 3.0, where
        // the real SDK gives Long 3.
        return new Gson().fromJson(node, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return convert(((ParameterizedType) t.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    private <T> T convert(Type type) {
        if (node.isJsonNull() || type == Object.class) return (T) getValue();
        boolean text = node.isJsonPrimitive() && node.getAsJsonPrimitive().isString();
        boolean bool = node.isJsonPrimitive() && node.getAsJsonPrimitive().isBoolean();
        if ((type == String.class) != text || (type == Boolean.class) != bool) {
            throw new DatabaseException("Failed to convert " + node + " to " + type.getTypeName());
        }
        // Gson maps fields by their names, not by the getters and @PropertyName that the real SDK
        // uses.
        return new Gson().fromJson(node, type);
    }
}
