// Stand-in for the script-object mirror of the Nashorn engine removed from the JDK in Java 15: wraps the mirror of the standalone org.openjdk.nashorn engine.
package jdk.nashorn.api.scripting;

/**
 * A Java view of a script object. Member values that are script objects come back wrapped as well.
 */
public final class ScriptObjectMirror {

    private ScriptObjectMirror(org.openjdk.nashorn.api.scripting.ScriptObjectMirror inMirror) {
        _mirror = inMirror;
    }

    /**
     * Wraps a value read from the script engine.
     *
     * @return the wrapped script object, or null for null
     * @throws ClassCastException when the value is not a script object
     */
    public static ScriptObjectMirror wrap(Object inScriptObject) {
        if (inScriptObject == null || inScriptObject instanceof ScriptObjectMirror) {
            return (ScriptObjectMirror) inScriptObject;
        }
        return new ScriptObjectMirror((org.openjdk.nashorn.api.scripting.ScriptObjectMirror) inScriptObject);
    }

    /**
     * @return the value of the named member; script objects are wrapped
     */
    public Object get(Object inKey) {
        Object value = _mirror.get(inKey);
        return value instanceof org.openjdk.nashorn.api.scripting.ScriptObjectMirror ? wrap(value) : value;
    }

    /**
     * Converts the script object to the given Java type (e.g. an array type for a script array).
     */
    public <T> T to(Class<T> inType) {
        return _mirror.to(inType);
    }

    public String toString() {
        return _mirror.toString();
    }

    private final org.openjdk.nashorn.api.scripting.ScriptObjectMirror _mirror;
}
