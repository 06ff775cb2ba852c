// Stand-in for the thin-client UI toolkit: the set of value types that may be handed from the server half to the client half.
package com.solvozo.base.shared;

import java.util.LinkedHashSet;
import java.util.Set;

public class CoderRegistry {

    private final Set<Class> _types = new LinkedHashSet<Class>();

    /**
     * A registry knowing the plain value types: strings, numbers, booleans, characters, dates,
     * colours, fonts and Anything trees (arrays and collections of these are allowed as well).
     */
    public static CoderRegistry createDefault() {
        CoderRegistry registry = new CoderRegistry();
        registry.register(String.class);
        registry.register(Number.class);
        registry.register(Boolean.class);
        registry.register(Character.class);
        registry.register(java.util.Date.class);
        registry.register(java.util.Calendar.class);
        registry.register(java.util.Locale.class);
        registry.register(java.awt.Color.class);
        registry.register(java.awt.Font.class);
        registry.register(com.solvozo.base.shared.internal.Anything.class);
        return registry;
    }

    /**
     * Allows values of the type and of its subtypes.
     */
    public void register(Class inType) {
        _types.add(inType);
    }

    public boolean isRegistered(Class inType) {
        for (Class type : _types) {
            if (type.isAssignableFrom(inType)) {
                return true;
            }
        }
        return false;
    }
}
