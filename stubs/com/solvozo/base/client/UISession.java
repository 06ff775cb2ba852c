// Stand-in for the thin-client UI toolkit: the client half of a session; holds the client proxies and talks to the server half in this JVM.
package com.solvozo.base.client;

import com.solvozo.base.server.IClientPeer;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Anything;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class UISession implements IClientPeer {

    public static final int SYNCHRONOUS_MODE = 0;
    public static final int ASYNCHRONOUS_MODE = 1;

    private static boolean sExitOnLastSessionStop = true;
    private static UISession sCurrentSession;
    private static final List<UISession> RUNNING_SESSIONS = new ArrayList<UISession>();

    private final IConnector _connector;
    private final Properties _parameters;
    private final List<ISessionStateListener> _listeners = new ArrayList<ISessionStateListener>();
    private final Map<Integer, UIProxy> _proxies = new HashMap<Integer, UIProxy>();
    private final Map<Object, UIProxy> _proxiesByServerObject = new IdentityHashMap<Object, UIProxy>();
    private final Set<IPendingRequestsOwner> _pendingRequestsOwners = new LinkedHashSet<IPendingRequestsOwner>();
    private ULCSession _serverSession;
    private boolean _running;
    private int _serverCallDepth;

    public UISession(IConnector inConnector, Properties inParameters) {
        _connector = inConnector;
        _parameters = inParameters != null ? inParameters : new Properties();
    }

    public static synchronized void setExitOnLastSessionStop(boolean inExit) {
        sExitOnLastSessionStop = inExit;
    }

    public static synchronized boolean isExitOnLastSessionStop() {
        return sExitOnLastSessionStop;
    }

    /**
     * The client session started last that still runs, or null.
     */
    public static synchronized UISession getCurrentSession() {
        return sCurrentSession;
    }

    public Properties getParameters() {
        return _parameters;
    }

    public ULCSession getServerSession() {
        return _serverSession;
    }

    public boolean isRunning() {
        return _running;
    }

    public void addSessionStateListener(ISessionStateListener inListener) {
        synchronized (_listeners) {
            _listeners.add(inListener);
        }
    }

    public void removeSessionStateListener(ISessionStateListener inListener) {
        synchronized (_listeners) {
            _listeners.remove(inListener);
        }
    }

    /**
     * Connects and starts the application on the Swing event thread; returns at once.
     */
    public void start() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    _serverSession = _connector.connect(_parameters);
                    _serverSession.setClientPeer(UISession.this);
                    synchronized (UISession.class) {
                        RUNNING_SESSIONS.add(UISession.this);
                        sCurrentSession = UISession.this;
                    }
                    _running = true;
                    _serverSession.start();
                    for (ISessionStateListener listener : getListeners()) {
                        listener.sessionStarted(UISession.this);
                    }
                } catch (Throwable e) {
                    fireError(e);
                }
            }
        });
    }

    /**
     * Ends the session; the server half stops the application and then reports back.
     */
    public void stop() {
        if (_serverSession != null && _serverSession.isAlive()) {
            _serverSession.kill();
        } else {
            sessionEnded(_serverSession);
        }
    }

    /**
     * Hands a message to the application of the server half (its handleMessage).
     */
    public void sendMessage(String inMessage) {
        if (_serverSession == null) {
            throw new IllegalStateException("Session not started");
        }
        beforeServerCall();
        _serverSession.handleMessage(inMessage);
    }

    /**
     * Waits until the Swing event queue has no pending events and no requests are pending.
     */
    public void waitForIdle() throws InterruptedException {
        if (EventQueue.isDispatchThread()) {
            flushPendingRequests();
            return;
        }
        for (int i = 0; i < 100; i++) {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        flushPendingRequests();
                    }
                });
            } catch (InvocationTargetException e) {
                fireError(e.getCause());
            }
            if (Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() == null) {
                return;
            }
            Thread.sleep(10);
        }
    }

    public void addPendingRequestsOwner(IPendingRequestsOwner inOwner) {
        boolean first;
        synchronized (_pendingRequestsOwners) {
            first = _pendingRequestsOwners.isEmpty();
            _pendingRequestsOwners.add(inOwner);
        }
        if (first) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    flushPendingRequests();
                }
            });
        }
    }

    void flushPendingRequests() {
        IPendingRequestsOwner[] owners;
        synchronized (_pendingRequestsOwners) {
            owners = _pendingRequestsOwners.toArray(new IPendingRequestsOwner[_pendingRequestsOwners.size()]);
            _pendingRequestsOwners.clear();
        }
        for (IPendingRequestsOwner owner : owners) {
            owner.addPendingRequests();
        }
    }

    /**
     * Registers a client proxy under its id, paired with the server object it represents.
     */
    public void register(int inId, UIProxy inProxy, Object inServerObject) {
        synchronized (_proxies) {
            _proxies.put(Integer.valueOf(inId), inProxy);
            if (inServerObject != null) {
                _proxiesByServerObject.put(inServerObject, inProxy);
            }
        }
    }

    public void unregister(int inId) {
        synchronized (_proxies) {
            UIProxy proxy = _proxies.remove(Integer.valueOf(inId));
            if (proxy != null) {
                _proxiesByServerObject.values().remove(proxy);
            }
        }
    }

    public UIProxy getProxy(int inId) {
        synchronized (_proxies) {
            return _proxies.get(Integer.valueOf(inId));
        }
    }

    public UIProxy getProxyFor(Object inServerObject) {
        synchronized (_proxies) {
            return _proxiesByServerObject.get(inServerObject);
        }
    }

    /**
     * Creates the client proxy of the named class for a server object, initializes it and registers it.
     */
    public UIProxy createProxy(String inClassName, int inId, Object inServerObject, Object[] inArgs, Anything inState) {
        try {
            Class proxyClass = Class.forName(inClassName, true, Thread.currentThread().getContextClassLoader());
            UIProxy proxy = (UIProxy) proxyClass.newInstance();
            register(inId, proxy, inServerObject);
            proxy.initialize(this, inId, inArgs, inState);
            return proxy;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown client class " + inClassName, e);
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("Cannot create client class " + inClassName, e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create client class " + inClassName, e);
        }
    }

    /**
     * Resolves a reference handed in an Anything (client proxy, its id, or the server object) to the
     * client proxy; the proxy must be of the given type.
     */
    public Object getManaged(Class inType, Anything inReference) {
        if (inReference == null || inReference.isNull()) {
            return null;
        }
        Object value = inReference.getValue();
        UIProxy proxy;
        if (value instanceof UIProxy) {
            proxy = (UIProxy) value;
        } else if (value instanceof Number) {
            proxy = getProxy(((Number) value).intValue());
        } else {
            proxy = getProxyFor(value);
        }
        if (proxy != null && !inType.isInstance(proxy)) {
            throw new ClassCastException(proxy.getClass().getName() + " is not a " + inType.getName());
        }
        return proxy;
    }

    /**
     * A request of the server half: "removeOidsFromRegistry" for the session (id 1), else the request
     * is handed to the client proxy of that id.
     */
    public void handleRequest(final int inOid, final String inRequest, final Anything inArguments) {
        Runnable request = new Runnable() {
            public void run() {
                if (inOid == 1 && "removeOidsFromRegistry".equals(inRequest)) {
                    for (int i = 0; i < inArguments.size(); i++) {
                        unregister(inArguments.get(i).asInt(-1));
                    }
                    return;
                }
                UIProxy proxy = getProxy(inOid);
                if (proxy != null) {
                    proxy.handleRequest(inRequest, inArguments);
                }
            }
        };
        if (EventQueue.isDispatchThread()) {
            request.run();
        } else {
            EventQueue.invokeLater(request);
        }
    }

    /**
     * A call of a client proxy on its server object; synchronous calls return the result.
     */
    Object callServer(final int inOid, int inDeliveryMode, final String inMethodName, final Object[] inArgs) {
        if (_serverSession == null) {
            throw new IllegalStateException("Session not started");
        }
        if (inDeliveryMode == ASYNCHRONOUS_MODE) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    beforeServerCall();
                    _serverSession.dispatch(inOid, inMethodName, inArgs);
                }
            });
            return null;
        }
        beforeServerCall();
        _serverCallDepth++;
        try {
            return _serverSession.dispatch(inOid, inMethodName, inArgs);
        } finally {
            _serverCallDepth--;
        }
    }

    /**
     * Whether a synchronous call into the server half is running (user input waits meanwhile).
     */
    public boolean isServerCallInProgress() {
        return _serverCallDepth > 0;
    }

    void markCollectable(int inOid) {
        if (_serverSession != null) {
            Object serverObject = _serverSession.getRegistry().find(inOid);
            if (serverObject != null) {
                _serverSession.markCollectable(serverObject);
            }
        }
    }

    private void beforeServerCall() {
        flushPendingRequests();
        _connector.beforeRoundTrip();
    }

    public void sessionEnded(ULCSession inSession) {
        boolean last;
        synchronized (UISession.class) {
            RUNNING_SESSIONS.remove(this);
            last = RUNNING_SESSIONS.isEmpty();
            if (sCurrentSession == this) {
                sCurrentSession = last ? null : RUNNING_SESSIONS.get(RUNNING_SESSIONS.size() - 1);
            }
        }
        _running = false;
        synchronized (_proxies) {
            _proxies.clear();
            _proxiesByServerObject.clear();
        }
        _connector.disconnect();
        for (ISessionStateListener listener : getListeners()) {
            listener.sessionEnded(this);
        }
        if (last && isExitOnLastSessionStop()) {
            System.exit(0);
        }
    }

    private void fireError(Throwable inReason) {
        for (ISessionStateListener listener : getListeners()) {
            listener.sessionError(this, inReason);
        }
    }

    private ISessionStateListener[] getListeners() {
        synchronized (_listeners) {
            return _listeners.toArray(new ISessionStateListener[_listeners.size()]);
        }
    }
}
