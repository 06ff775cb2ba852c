// Stand-in for the thin-client UI toolkit: generic tree value (leaf, keyed map or list) in which proxies hand state and requests between their halves.
package com.solvozo.base.shared.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Anything implements Serializable {

    private Object _value;
    private Map<String, Anything> _entries;
    private List<Anything> _elements;

    public Anything() {
    }

    /**
     * A list of the elements of an array or collection, else a leaf holding the value; an Anything
     * passed in shares its content.
     */
    public Anything(Object inValue) {
        if (inValue instanceof Anything) {
            Anything other = (Anything) inValue;
            _value = other._value;
            _entries = other._entries;
            _elements = other._elements;
        } else if (inValue instanceof Object[]) {
            for (Object element : (Object[]) inValue) {
                append(element);
            }
        } else if (inValue instanceof int[]) {
            for (int element : (int[]) inValue) {
                append(element);
            }
        } else if (inValue instanceof Collection) {
            for (Object element : (Collection) inValue) {
                append(element);
            }
        } else {
            _value = inValue;
        }
    }

    private static Anything leaf(Object inValue) {
        Anything leaf = new Anything();
        leaf._value = inValue;
        return leaf;
    }

    public void put(String inKey, Object inValue) {
        if (_entries == null) {
            _entries = new LinkedHashMap<String, Anything>();
        }
        _entries.put(inKey, inValue instanceof Anything ? (Anything) inValue : leaf(inValue));
    }

    public void put(String inKey, int inValue) {
        put(inKey, Integer.valueOf(inValue));
    }

    public void put(String inKey, boolean inValue) {
        put(inKey, Boolean.valueOf(inValue));
    }

    public void put(String inKey, double inValue) {
        put(inKey, Double.valueOf(inValue));
    }

    public void append(Object inValue) {
        if (_elements == null) {
            _elements = new ArrayList<Anything>();
        }
        _elements.add(inValue instanceof Anything ? (Anything) inValue : leaf(inValue));
    }

    public void append(int inValue) {
        append(Integer.valueOf(inValue));
    }

    public void add(Anything inValue) {
        append(inValue);
    }

    public boolean isDefined(String inKey) {
        return _entries != null && _entries.containsKey(inKey);
    }

    /**
     * The entry of the key; a missing entry gives an empty Anything.
     */
    public Anything get(String inKey) {
        Anything entry = _entries != null ? _entries.get(inKey) : null;
        return entry != null ? entry : new Anything();
    }

    public Anything get(int inIndex) {
        return _elements.get(inIndex);
    }

    /**
     * Number of list elements, or of keyed entries when this is a map.
     */
    public int size() {
        if (_elements != null) {
            return _elements.size();
        }
        return _entries != null ? _entries.size() : 0;
    }

    public String[] getKeys() {
        return _entries != null ? _entries.keySet().toArray(new String[_entries.size()]) : new String[0];
    }

    public boolean isNull() {
        return _value == null && _entries == null && _elements == null;
    }

    public Object getValue() {
        return _value;
    }

    public int asInt(int inDefault) {
        if (_value instanceof Number) {
            return ((Number) _value).intValue();
        }
        if (_value instanceof String) {
            try {
                return Integer.parseInt(((String) _value).trim());
            } catch (NumberFormatException e) {
                return inDefault;
            }
        }
        return inDefault;
    }

    public boolean asBoolean(boolean inDefault) {
        if (_value instanceof Boolean) {
            return ((Boolean) _value).booleanValue();
        }
        if (_value instanceof String) {
            return Boolean.valueOf((String) _value).booleanValue();
        }
        return inDefault;
    }

    public String asString(String inDefault) {
        return _value != null ? _value.toString() : inDefault;
    }

    public int getInt(String inKey) {
        return get(inKey).asInt(0);
    }

    public int getInt(String inKey, int inDefault) {
        return get(inKey).asInt(inDefault);
    }

    public boolean getBoolean(String inKey) {
        return get(inKey).asBoolean(false);
    }

    public boolean getBoolean(String inKey, boolean inDefault) {
        return get(inKey).asBoolean(inDefault);
    }

    public String getString(String inKey) {
        return get(inKey).asString(null);
    }

    public String toString() {
        if (_elements != null) {
            return _elements.toString();
        }
        if (_entries != null) {
            return _entries.toString();
        }
        return String.valueOf(_value);
    }
}
