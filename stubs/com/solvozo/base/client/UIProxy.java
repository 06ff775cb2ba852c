// Stand-in for the thin-client UI toolkit: base of the client half of every proxy; owns the client object (usually a Swing widget) and calls its server object.
package com.solvozo.base.client;

import com.solvozo.base.shared.internal.Anything;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UIProxy {

    private UISession _session;
    private int _id = -1;
    private Object _basicObject;
    private boolean _initializingState;

    /**
     * Sets the proxy up: creation of the basic object, preInitializeState, the state handed by the
     * server object, then postInitializeState.
     */
    public void initialize(UISession inSession, int inId, Object[] inArgs, Anything inState) {
        _session = inSession;
        _id = inId;
        _initializingState = true;
        try {
            _basicObject = createBasicObject(inArgs != null ? inArgs : new Object[0]);
            preInitializeState();
            if (inState != null) {
                restoreState(inState);
            }
            postInitializeState();
        } finally {
            _initializingState = false;
        }
    }

    /**
     * Creates the client object of this proxy; proxies without one return null.
     */
    protected Object createBasicObject(Object[] inArgs) {
        return null;
    }

    public Object getBasicObject() {
        if (_basicObject == null) {
            _basicObject = createBasicObject(new Object[0]);
        }
        return _basicObject;
    }

    /**
     * Lets the proxy stand for an existing client object (used when the object was made elsewhere).
     */
    protected void setBasicObject(Object inBasicObject) {
        _basicObject = inBasicObject;
    }

    /**
     * Binds a proxy made elsewhere (e.g. by its server object) to the session under the id of its
     * server object, so its calls reach that object.
     */
    public void attach(UISession inSession, int inId, Object inServerObject) {
        _session = inSession;
        _id = inId;
        inSession.register(inId, this, inServerObject);
    }

    /**
     * The session of the proxy; one not yet attached uses the client session running now.
     */
    public UISession getSession() {
        return _session != null ? _session : UISession.getCurrentSession();
    }

    public int getId() {
        return _id;
    }

    /**
     * Whether the proxy is bound to a session and the id of a server object.
     */
    public boolean isAttached() {
        return _session != null && _id >= 0;
    }

    protected boolean isInitializingState() {
        return _initializingState;
    }

    protected void preInitializeState() {
    }

    protected void postInitializeState() {
    }

    /**
     * Applies each entry of the state through the setter of that name (e.g. "text" to setText).
     */
    public void restoreState(Anything inState) {
        String[] keys = inState.getKeys();
        for (String key : keys) {
            if (!"className".equals(key)) {
                Anything value = inState.get(key);
                if (!value.isNull() && value.size() == 0) {
                    setState(key, value.getValue());
                }
            }
        }
    }

    /**
     * Sets one state value through the setter of that name; unknown state is ignored.
     */
    public void setState(String inName, Object inValue) {
        String setter = "set" + Character.toUpperCase(inName.charAt(0)) + inName.substring(1);
        Method method = findMethod(setter, new Object[]{inValue});
        if (method != null) {
            invoke(method, new Object[]{inValue});
        }
    }

    /**
     * A request of the server object: the public method named by the request is called with the
     * elements of the arguments.
     */
    public void handleRequest(String inRequest, Anything inArgs) {
        Object[] args = new Object[inArgs != null ? inArgs.size() : 0];
        for (int i = 0; i < args.length; i++) {
            Anything element = inArgs.get(i);
            args[i] = element.size() > 0 ? element : element.getValue();
        }
        Method method = findMethod(inRequest, args);
        if (method == null) {
            throw new IllegalArgumentException("Unknown request " + inRequest + " for " + getClass().getName());
        }
        invoke(method, args);
    }

    /**
     * Calls the method of the server object (its dispatcher) and waits for it.
     */
    public Object invokeULC(String inMethodName, Object[] inArgs) {
        return invokeULC(UISession.SYNCHRONOUS_MODE, inMethodName, inArgs);
    }

    public Object invokeULC(String inMethodName) {
        return invokeULC(inMethodName, new Object[0]);
    }

    /**
     * Calls the method of the server object: delivery mode 0 waits for it, 1 queues it.
     */
    public Object invokeULC(int inDeliveryMode, String inMethodName, Object[] inArgs) {
        UISession session = getSession();
        if (session == null) {
            throw new IllegalStateException("No client session for " + getClass().getName());
        }
        return session.callServer(_id, inDeliveryMode, inMethodName, inArgs);
    }

    /**
     * Reports an event of the category to the server object, which creates the event and hands it to
     * its listeners' method of the given name.
     */
    public void fireEventULC(String inCategory, String inListenerMethodName, Object[] inArgs) {
        String name = Character.toUpperCase(inCategory.charAt(0)) + inCategory.substring(1);
        Object event = invokeULC("create" + name + "Event", inArgs);
        invokeULC("process" + name + "Event", new Object[]{inCategory, inListenerMethodName, event});
    }

    /**
     * Tells the server object that the state of the given name changed on the client.
     */
    public void updateStateULC(String inName, Object inValue) {
        String name = Character.toUpperCase(inName.charAt(0)) + inName.substring(1);
        invokeULC("update" + name, new Object[]{inValue});
    }

    /**
     * Allows the server object to be collected once the application no longer references it.
     */
    public void sendMarkCollectableULC() {
        if (getSession() != null) {
            getSession().markCollectable(_id);
        }
    }

    public void dispose() {
        if (_session != null) {
            _session.unregister(_id);
        }
    }

    private Method findMethod(String inName, Object[] inArgs) {
        for (Class type = getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(inName) && method.getParameterTypes().length == inArgs.length
                    && acceptsAll(method.getParameterTypes(), inArgs)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean acceptsAll(Class[] inTypes, Object[] inArgs) {
        for (int i = 0; i < inTypes.length; i++) {
            if (inArgs[i] == null) {
                if (inTypes[i].isPrimitive()) {
                    return false;
                }
            } else if (inTypes[i].isPrimitive()) {
                if (!(inArgs[i] instanceof Number || inArgs[i] instanceof Boolean || inArgs[i] instanceof Character)) {
                    return false;
                }
            } else if (!inTypes[i].isInstance(inArgs[i])) {
                return false;
            }
        }
        return true;
    }

    private void invoke(Method inMethod, Object[] inArgs) {
        Class[] types = inMethod.getParameterTypes();
        Object[] args = new Object[inArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = convert(types[i], inArgs[i]);
        }
        try {
            inMethod.setAccessible(true);
            inMethod.invoke(this, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + inMethod, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static Object convert(Class inType, Object inValue) {
        if (!inType.isPrimitive() || !(inValue instanceof Number)) {
            return inValue;
        }
        Number number = (Number) inValue;
        if (inType == int.class) {
            return Integer.valueOf(number.intValue());
        }
        if (inType == long.class) {
            return Long.valueOf(number.longValue());
        }
        if (inType == double.class) {
            return Double.valueOf(number.doubleValue());
        }
        if (inType == float.class) {
            return Float.valueOf(number.floatValue());
        }
        if (inType == short.class) {
            return Short.valueOf(number.shortValue());
        }
        if (inType == byte.class) {
            return Byte.valueOf(number.byteValue());
        }
        return inValue;
    }
}
