/*
 * Holds a shared string key and builds key names qualified by the runtime test class.
 */
package com.talbero.framework.util.typedkey;

public class BaseTypedKeyTest {

    public static final TypedKey<String> SUPERCLASS_KEY = TypedKey.stringKey("SUPERCLASS_KEY");

    protected String qualifiedKeyName(String inName) {
        return getClass().getName() + '.' + inName;
    }

}
