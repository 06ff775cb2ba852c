// Stand-in for the thin-client UI toolkit: writes values whose type the coder registry knows; other types are refused.
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.CoderRegistry;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class UlcObjectOutputStream {

    private final UlcDataOutputStream _out;
    private final CoderRegistry _registry;

    public UlcObjectOutputStream(UlcDataOutputStream inOut, CoderRegistry inRegistry) {
        _out = inOut;
        _registry = inRegistry;
    }

    /**
     * Writes the value with its type name; arrays, collections and maps are written element by element.
     *
     * @throws IOException when a value (or an element) has a type without coder
     */
    public void writeObject(Object inValue) throws IOException {
        if (inValue == null) {
            _out.writeUTF("null");
            return;
        }
        Class type = inValue.getClass();
        if (type.isArray()) {
            int length = Array.getLength(inValue);
            _out.writeUTF("array");
            _out.writeInt(length);
            for (int i = 0; i < length; i++) {
                writeObject(Array.get(inValue, i));
            }
        } else if (inValue instanceof Collection) {
            Collection collection = (Collection) inValue;
            _out.writeUTF("collection");
            _out.writeInt(collection.size());
            for (Object element : collection) {
                writeObject(element);
            }
        } else if (inValue instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) inValue;
            _out.writeUTF("map");
            _out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeObject(entry.getKey());
                writeObject(entry.getValue());
            }
        } else if (_registry != null && _registry.isRegistered(type)) {
            _out.writeUTF(type.getName());
            _out.writeUTF(inValue.toString());
        } else {
            throw new IOException("No coder registered for " + type.getName());
        }
    }

    public void flush() throws IOException {
        _out.flush();
    }

    public void close() throws IOException {
        _out.close();
    }
}
