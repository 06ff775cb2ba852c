// Stand-in for the thin-client UI toolkit: base of every server-side object (id, state, listeners, events), on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.UISession;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.ICallable;
import com.solvozo.base.shared.internal.Anything;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Server and client half live in one JVM. State set through setStateUI is kept here and, when the
 * subclass names a client class in typeString(), it is passed on to an instance of that class
 * through its setters; invokeUI calls the client method of that name.
 */
public class ULCProxy implements Serializable, ICallable {

    private static final Logger LOGGER = Logger.getLogger(ULCProxy.class.getName());
    /** Ids given out when no session is running; far above the ids of a session registry. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000000);

    private static final ThreadLocal<Integer> ROUND_TRIP_DEPTH = new ThreadLocal<Integer>() {
        protected Integer initialValue() {
            return Integer.valueOf(0);
        }
    };

    private static final Map<Integer, WeakReference<ULCProxy>> LOCAL_REGISTRY =
        java.util.Collections.synchronizedMap(new java.util.HashMap<Integer, WeakReference<ULCProxy>>());

    private int _id = -1;
    private final transient ULCSession _session = currentSession();
    private final Map<String, List<EventListener>> _listeners = new LinkedHashMap<String, List<EventListener>>();
    private final Map<String, Object> _state = new LinkedHashMap<String, Object>();
    private final List<Runnable> _changeObservers = new ArrayList<Runnable>();
    private final Map<String, Integer> _deliveryModes = new LinkedHashMap<String, Integer>();
    private transient Object _clientHalf;
    private transient IDispatcher _dispatcher;
    private boolean _uploaded;
    private boolean _uploading;
    private boolean _uncollectable;

    /** The id of this proxy in the registry of the current session. */
    public int getId() {
        if (_id < 0) {
            ULCSession session = currentSession();
            if (session != null) {
                _id = session.getRegistry().nextId();
                session.getRegistry().register(_id, this, getDispatcher());
            } else {
                _id = NEXT_ID.getAndIncrement();
            }
            LOCAL_REGISTRY.put(Integer.valueOf(_id), new WeakReference<ULCProxy>(this));
        }
        return _id;
    }

    /** The proxy that got the id in this JVM, or null. */
    public static ULCProxy findProxy(int inId) {
        WeakReference<ULCProxy> ref = LOCAL_REGISTRY.get(Integer.valueOf(inId));
        return ref == null ? null : ref.get();
    }

    private static ULCSession currentSession() {
        try {
            return ULCSession.currentSession();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isUploaded() {
        return _uploaded;
    }

    /** Creates the client half (if the subclass names one) and hands it the current state. */
    public void upload() {
        if (_uploaded) {
            return;
        }
        _uploaded = true;
        getId();
        if (!(this instanceof ULCComponent)) {
            createClientHalf();
            // the client half sets itself up before it takes the state (e.g. the file transfers' file service)
            if (_clientHalf != null) {
                callClient("preInitializeState", new Object[0], true);
            }
        }
        _uploading = true;
        try {
            uploadStateUI();
            Anything saved = new Anything();
            saveState(saved);
            for (String key : saved.getKeys()) {
                Anything entry = saved.get(key);
                setStateUI(key, entry.isNull() ? null : entry.getValue() != null ? entry.getValue() : entry);
            }
        } finally {
            _uploading = false;
        }
        if (_clientHalf != null) {
            callClient("postInitializeState", new Object[0], true);
        }
    }

    /** Creates the client half that typeString() names, if it can be had; null otherwise. */
    Object createClientHalf() {
        String type = typeString();
        if (type != null && _clientHalf == null) {
            try {
                _clientHalf = Class.forName(type).newInstance();
                UISession clientSession = UISession.getCurrentSession();
                if (_clientHalf instanceof UIProxy && clientSession != null) {
                    ((UIProxy) _clientHalf).attach(clientSession, getId(), this);
                }
            } catch (Throwable e) {
                LOGGER.log(Level.FINE, "no client half " + type, e);
            }
        }
        return _clientHalf;
    }

    public void markUncollectable() {
        _uncollectable = true;
        getId();
        ULCSession session = currentSession();
        if (session != null) {
            session.markUncollectable(this);
        }
    }

    public void markCollectable() {
        _uncollectable = false;
        ULCSession session = currentSession();
        if (session != null) {
            session.markCollectable(this);
        }
    }

    public boolean isUncollectable() {
        return _uncollectable;
    }

    /** Subclasses send their initial state here with setStateUI(name, default, value). */
    protected void uploadStateUI() {
    }

    /**
     * The older form of uploadStateUI: subclasses put their state into the given one; on upload each
     * entry is handed to the client half like a value of setStateUI.
     */
    protected void saveState(Anything inState) {
    }

    /** Puts the value under the name, unless it equals the default the client half starts with. */
    protected void saveState(Anything inState, String inName, Object inValue, Object inDefault) {
        if (!equals(inValue, inDefault)) {
            inState.put(inName, inValue);
        }
    }

    /** Name of the client-side class; null when the server object has no separate client half. */
    protected String typeString() {
        return null;
    }

    protected String getPropertyPrefix() {
        String name = getClass().getSimpleName();
        return name.startsWith("ULC") ? name.substring(3) : name;
    }

    protected IDispatcher createDispatcher() {
        return new ULCProxyDispatcher(this);
    }

    public IDispatcher getDispatcher() {
        if (_dispatcher == null) {
            _dispatcher = createDispatcher();
        }
        return _dispatcher;
    }

    /** The object that stands for this proxy on the client side. */
    public Object getClientObject() {
        return _clientHalf;
    }

    // state ------------------------------------------------------------------------------------

    protected void setStateUI(String inName, Object inValue) {
        putState(inName, inValue, true);
    }

    protected Object setStateUI(String inName, Object inOld, Object inNew) {
        putState(inName, inNew, !equals(inOld, inNew));
        return inNew;
    }

    protected int setStateUI(String inName, int inOld, int inNew) {
        putState(inName, inNew, inOld != inNew);
        return inNew;
    }

    protected long setStateUI(String inName, long inOld, long inNew) {
        putState(inName, inNew, inOld != inNew);
        return inNew;
    }

    protected double setStateUI(String inName, double inOld, double inNew) {
        putState(inName, inNew, inOld != inNew);
        return inNew;
    }

    protected float setStateUI(String inName, float inOld, float inNew) {
        putState(inName, inNew, inOld != inNew);
        return inNew;
    }

    protected boolean setStateUI(String inName, boolean inOld, boolean inNew) {
        putState(inName, inNew, inOld != inNew);
        return inNew;
    }

    protected String setStateUI(String inName, String inOld, String inNew) {
        putState(inName, inNew, !equals(inOld, inNew));
        return inNew;
    }

    public Object getStateUI(String inName) {
        return _state.get(inName);
    }

    private void putState(String inName, Object inValue, boolean inChanged) {
        _state.put(inName, inValue);
        if (_clientHalf != null && (inChanged || _uploading)) {
            String setter = "set" + Character.toUpperCase(inName.charAt(0)) + inName.substring(1);
            callClient(setter, new Object[]{inValue}, false);
        }
    }

    /** State sent as several values at once: the client setter of that name gets all of them. */
    protected void addCompositeStateUI(String inName, Object[] inValues) {
        _state.put(inName, inValues);
        if (_clientHalf != null) {
            String setter = "set" + Character.toUpperCase(inName.charAt(0)) + inName.substring(1);
            callClient(setter, inValues, false);
        }
    }

    /** Sends a request with its arguments to the client half. */
    protected void update(String inRequest, Object inTarget, Anything inArguments) {
        invokeUI(inRequest, inTarget == null ? new Object[]{inArguments} : new Object[]{inTarget, inArguments});
    }

    /** The client half reported it is done: the proxy may be collected again. */
    protected void handleMarkCollectable() {
        markCollectable();
    }

    /** Calls the client-side method of that name; without a client half the call has no target. */
    protected void invokeUI(String inMethodName) {
        invokeUI(inMethodName, new Object[0]);
    }

    protected void invokeUI(String inMethodName, Object[] inArgs) {
        upload();
        if (_clientHalf != null) {
            callClient(inMethodName, inArgs, false);
        } else {
            LOGGER.fine("invokeUI " + inMethodName + " has no client half on " + getClass().getName());
        }
    }

    private Object callClient(String inMethodName, Object[] inArgs, boolean inQuiet) {
        Object[] args = new Object[inArgs == null ? 0 : inArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = toClient(inArgs[i]);
        }
        Object target = _clientHalf;
        Method method = findMethod(target.getClass(), inMethodName, args);
        if (method == null && this instanceof ULCComponent && _clientHalf instanceof UIProxy
            && ((UIProxy) _clientHalf).getBasicObject() != null) {
            // as the client half hands on what it does not handle itself to its basic object
            target = ((UIProxy) _clientHalf).getBasicObject();
            method = findMethod(target.getClass(), inMethodName, args);
        }
        if (method == null) {
            if (!inQuiet) {
                LOGGER.fine("client half " + _clientHalf.getClass().getName() + " has no " + inMethodName);
            }
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            LOGGER.log(Level.WARNING, "client call " + inMethodName + " failed", e.getCause());
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "client call " + inMethodName + " failed", e);
        }
        return null;
    }

    private static Object toClient(Object inValue) {
        if (inValue instanceof ULCProxy) {
            Object client = ((ULCProxy) inValue).getClientObject();
            return client != null ? client : inValue;
        }
        if (inValue instanceof com.solvozo.base.application.util.Color) {
            return ((com.solvozo.base.application.util.Color) inValue).toAwtColor();
        }
        if (inValue instanceof com.solvozo.base.application.util.Font) {
            return ((com.solvozo.base.application.util.Font) inValue).toAwtFont();
        }
        return inValue;
    }

    static Method findMethod(Class inType, String inName, Object[] inArgs) {
        for (Class c = inType; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(inName) && m.getParameterTypes().length == inArgs.length && accepts(m.getParameterTypes(), inArgs)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class[] inTypes, Object[] inArgs) {
        for (int i = 0; i < inTypes.length; i++) {
            Object arg = inArgs[i];
            Class type = inTypes[i];
            if (arg == null) {
                if (type.isPrimitive()) {
                    return false;
                }
            } else if (type.isPrimitive()) {
                if (!(arg instanceof Number || arg instanceof Boolean || arg instanceof Character)) {
                    return false;
                }
            } else if (!type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    // listeners and events ---------------------------------------------------------------------

    protected void addListener(String inCategory, EventListener inListener) {
        if (inListener == null) {
            return;
        }
        List<EventListener> list = _listeners.get(inCategory);
        if (list == null) {
            list = new ArrayList<EventListener>();
            _listeners.put(inCategory, list);
        }
        list.add(inListener);
    }

    protected void removeListener(String inCategory, EventListener inListener) {
        List<EventListener> list = _listeners.get(inCategory);
        if (list != null) {
            list.remove(inListener);
        }
    }

    protected EventListener[] getListeners(String inCategory) {
        List<EventListener> list = _listeners.get(inCategory);
        return list == null ? new EventListener[0] : list.toArray(new EventListener[list.size()]);
    }

    protected EventListener[] getListeners(String inCategory, Class inListenerType) {
        List<EventListener> found = new ArrayList<EventListener>();
        List<EventListener> list = _listeners.get(inCategory);
        if (list != null) {
            for (EventListener l : list) {
                if (inListenerType.isInstance(l)) {
                    found.add(l);
                }
            }
        }
        EventListener[] result = (EventListener[]) Array.newInstance(inListenerType, found.size());
        return found.toArray(result);
    }

    /** All listeners of the given type, whatever their category. */
    public EventListener[] getListeners(Class inListenerType) {
        List<EventListener> found = new ArrayList<EventListener>();
        for (List<EventListener> list : _listeners.values()) {
            for (EventListener l : list) {
                if (inListenerType.isInstance(l) && !found.contains(l)) {
                    found.add(l);
                }
            }
        }
        EventListener[] result = (EventListener[]) Array.newInstance(inListenerType, found.size());
        return found.toArray(result);
    }

    protected boolean hasListeners(String inCategory) {
        List<EventListener> list = _listeners.get(inCategory);
        return list != null && !list.isEmpty();
    }

    /**
     * Calls inListenerMethodName(event) on every listener of the category. Coming from the user
     * (outside of any request) this is one request of the session: it runs with the session of this
     * proxy as the current one, between the application's round-trip notifications.
     */
    protected void dispatchEvent(final String inCategory, final String inListenerMethodName, final EventObject inEvent) {
        runInRequest(new Runnable() {
            public void run() {
                deliver(inCategory, inListenerMethodName, inEvent);
            }
        });
    }

    /**
     * Runs the code as a request of the session of this proxy (Swing callbacks such as painting use
     * it so that models are read the way they are during a request).
     */
    protected void runInRequest(final Runnable inCode) {
        final ULCSession session = _session;
        Runnable request = new Runnable() {
            public void run() {
                runAsRoundTrip(inCode);
            }
        };
        if (ROUND_TRIP_DEPTH.get().intValue() == 0 && session != null && session.isAlive()) {
            session.runInSession(request);
        } else {
            request.run();
        }
    }

    /**
     * Runs the code as one request: the first (outermost) call tells the application and the
     * session's round-trip listeners before and after.
     */
    public static void runAsRoundTrip(Runnable inCode) {
        int depth = ROUND_TRIP_DEPTH.get().intValue();
        List<IRoundTripListener> listeners = new ArrayList<IRoundTripListener>();
        if (depth == 0) {
            ULCSession session = currentSession();
            IApplication application = session == null ? null : session.getApplication();
            if (application instanceof IRoundTripListener) {
                listeners.add((IRoundTripListener) application);
            }
            if (session != null) {
                listeners.addAll(ApplicationContext.getRoundTripListeners());
            }
        }
        ROUND_TRIP_DEPTH.set(Integer.valueOf(depth + 1));
        try {
            for (IRoundTripListener listener : listeners) {
                listener.roundTripDidStart(new RoundTripEvent(listener));
            }
            inCode.run();
        } finally {
            try {
                for (IRoundTripListener listener : listeners) {
                    listener.roundTripWillEnd(new RoundTripEvent(listener));
                }
            } finally {
                ROUND_TRIP_DEPTH.set(Integer.valueOf(depth));
            }
        }
    }

    private void deliver(String inCategory, String inListenerMethodName, EventObject inEvent) {
        for (EventListener listener : getListeners(inCategory)) {
            Method method = findMethod(listener.getClass(), inListenerMethodName, new Object[]{inEvent});
            if (method == null) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(listener, inEvent);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // enabling and has-changed support ---------------------------------------------------------

    /** Enablers and has-changed enablers watch their sources through these observers. */
    public void addStateObserver(Runnable inObserver) {
        _changeObservers.add(inObserver);
        if (_clientHalf == null && typeString() != null && !(this instanceof ULCComponent)) {
            upload();
        }
        if (_clientHalf != null) {
            registerClientTarget(inObserver);
        }
    }

    public void removeStateObserver(Runnable inObserver) {
        _changeObservers.remove(inObserver);
    }

    protected void fireStateChanged() {
        for (Runnable r : new ArrayList<Runnable>(_changeObservers)) {
            r.run();
        }
    }

    /** The value a has-changed enabler compares; by default the state sent with setStateUI. */
    public Object getHasChangedValue() {
        return new LinkedHashMap<String, Object>(_state);
    }

    /** Events are always delivered at once in one JVM; the mode is kept for callers that ask. */
    public void setEventDeliveryMode(String inCategory, int inMode) {
        _deliveryModes.put(inCategory, Integer.valueOf(inMode));
    }

    public int getEventDeliveryMode(String inCategory) {
        Integer mode = _deliveryModes.get(inCategory);
        return mode == null ? 0 : mode.intValue();
    }

    /** The enabling state this proxy gives the components it enables. */
    public boolean isEnablingState() {
        if (_clientHalf != null) {
            Object result = callClient("isEnabling", new Object[0], true);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        }
        return true;
    }

    /**
     * Hands the client half of a widget that this proxy enables to the client half of this proxy,
     * which then drives it; false when this proxy has no client half that takes such a target.
     */
    public boolean addClientTarget(Object inTarget) {
        if (_clientHalf == null && typeString() != null && !(this instanceof ULCComponent)) {
            upload();
        }
        if (_clientHalf == null || findMethod(_clientHalf.getClass(), "addTarget", new Object[]{inTarget}) == null) {
            return false;
        }
        callClient("addTarget", new Object[]{inTarget}, false);
        return true;
    }

    public void removeClientTarget(Object inTarget) {
        if (_clientHalf != null) {
            callClient("removeTarget", new Object[]{inTarget}, true);
        }
    }

    private void registerClientTarget(final Runnable inObserver) {
        for (Method m : _clientHalf.getClass().getMethods()) {
            if (m.getName().equals("addTarget") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInterface()) {
                Object target = java.lang.reflect.Proxy.newProxyInstance(m.getParameterTypes()[0].getClassLoader(),
                    new Class[]{m.getParameterTypes()[0]}, new java.lang.reflect.InvocationHandler() {
                        public Object invoke(Object inProxy, Method inMethod, Object[] inArgs) {
                            if (inMethod.getName().equals("setEnabled")) {
                                inObserver.run();
                            } else if (inMethod.getName().equals("hashCode")) {
                                return System.identityHashCode(inProxy);
                            } else if (inMethod.getName().equals("equals")) {
                                return inProxy == inArgs[0];
                            } else if (inMethod.getReturnType() == boolean.class) {
                                return Boolean.FALSE;
                            }
                            return null;
                        }
                    });
                try {
                    m.invoke(_clientHalf, target);
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "cannot watch client enabler", e);
                }
                return;
            }
        }
    }

    protected static boolean equals(Object inA, Object inB) {
        return inA == null ? inB == null : inA.equals(inB);
    }

    /** Receives the calls the client half makes on this proxy. */
    protected static class ULCProxyDispatcher implements IDispatcher {
        private final ULCProxy _proxy;

        protected ULCProxyDispatcher(ULCProxy inProxy) {
            _proxy = inProxy;
        }

        public ULCProxy getProxy() {
            return _proxy;
        }
    }
}
