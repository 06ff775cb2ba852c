// Stand-in for the thin-client UI toolkit: the server half of one session; creates and runs the application on the Swing event thread.
package com.solvozo.base.server;

import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.shared.internal.Anything;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ULCSession implements ISession {

    private static final AtomicInteger SESSION_COUNTER = new AtomicInteger();
    private static ICurrentSessionRegistry sCurrentSessionRegistry = new DefaultCurrentSessionRegistry();

    private final String _name;
    private final String _id;
    private final IContainerServices _containerServices;
    private final Map<String, Object> _attributes = Collections.synchronizedMap(new HashMap<String, Object>());
    private final Registry _registry = new Registry();
    private final Set<Object> _uncollectable = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private Class _applicationClass;
    private IApplication _application;
    private IClientPeer _clientPeer;
    private ClientInfo _clientInfo;
    private volatile boolean _alive = true;

    public ULCSession(String inName, IContainerServices inContainerServices) {
        _name = inName;
        _id = inName + "#" + SESSION_COUNTER.incrementAndGet();
        _containerServices = inContainerServices;
    }

    public static ICurrentSessionRegistry getCurrentSessionRegistry() {
        return sCurrentSessionRegistry;
    }

    public static void setCurrentSessionRegistry(ICurrentSessionRegistry inRegistry) {
        sCurrentSessionRegistry = inRegistry != null ? inRegistry : new DefaultCurrentSessionRegistry();
    }

    public static ULCSession currentSession() {
        return sCurrentSessionRegistry.getCurrentSession();
    }

    public String getName() {
        return _name;
    }

    public String getId() {
        return _id;
    }

    public IContainerServices getContainerServices() {
        return _containerServices;
    }

    public Object getAttribute(String inKey) {
        return _attributes.get(inKey);
    }

    public void setAttribute(String inKey, Object inValue) {
        _attributes.put(inKey, inValue);
    }

    public void removeAttribute(String inKey) {
        _attributes.remove(inKey);
    }

    public Registry getRegistry() {
        return _registry;
    }

    /**
     * Keeps the proxy referenced by the session even when the application drops it.
     */
    public void markUncollectable(Object inProxy) {
        synchronized (_uncollectable) {
            _uncollectable.add(inProxy);
        }
    }

    public void markCollectable(Object inProxy) {
        synchronized (_uncollectable) {
            _uncollectable.remove(inProxy);
        }
    }

    /**
     * Facts about the client half; client and server share this JVM, so they are read locally.
     */
    public ClientInfo getClientInfo() {
        if (_clientInfo == null) {
            _clientInfo = new ClientInfo();
        }
        return _clientInfo;
    }

    public void setClientPeer(IClientPeer inClientPeer) {
        _clientPeer = inClientPeer;
    }

    public IClientPeer getClientPeer() {
        return _clientPeer;
    }

    public void setApplicationClass(Class inApplicationClass) {
        _applicationClass = inApplicationClass;
    }

    public Class getApplicationClass() {
        return _applicationClass;
    }

    public IApplication getApplication() {
        return _application;
    }

    public boolean isAlive() {
        return _alive;
    }

    /**
     * Creates the application and runs its start() on the Swing event thread with this session current,
     * as a round trip.
     */
    public void start() {
        if (_applicationClass == null) {
            throw new IllegalStateException("No application class set for session " + _id);
        }
        runInSession(new Runnable() {
            public void run() {
                try {
                    _application = (IApplication) _applicationClass.newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException("Cannot create application " + _applicationClass.getName(), e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot create application " + _applicationClass.getName(), e);
                }
                // the start is the first request of the client, so the application hears of it as a round trip
                ULCProxy.runAsRoundTrip(new Runnable() {
                    public void run() {
                        _application.start();
                    }
                });
            }
        });
    }

    /**
     * Hands a message of the client half to the application's handleMessage.
     */
    public void handleMessage(final String inMessage) {
        runInSession(new Runnable() {
            public void run() {
                if (_application != null) {
                    _application.handleMessage(inMessage);
                }
            }
        });
    }

    /**
     * Sends a request to the client object of the given id.
     */
    public void send(int inOid, String inRequest, Anything inArguments) {
        if (_clientPeer != null) {
            _clientPeer.handleRequest(inOid, inRequest, inArguments != null ? inArguments : new Anything());
        }
    }

    /**
     * A call of the client half on the server proxy of the given id: the public method of that name
     * (and argument count) of its dispatcher, or else of the proxy, is invoked in this session.
     */
    public Object dispatch(int inOid, final String inMethodName, final Object[] inArguments) {
        IDispatcher dispatcher = _registry.findDispatcher(inOid);
        Object proxy = _registry.find(inOid);
        final Object target = dispatcher != null && (proxy == null || findMethod(dispatcher, inMethodName, inArguments) != null)
            ? dispatcher : proxy;
        if (target == null) {
            throw new IllegalArgumentException("No server object registered with id " + inOid);
        }
        final Object[] result = new Object[1];
        runInSession(new Runnable() {
            public void run() {
                result[0] = invoke(target, inMethodName, inArguments);
            }
        });
        return result[0];
    }

    /**
     * Runs the code on the Swing event thread (waiting for it) with this session as the current one.
     */
    public void runInSession(final Runnable inCode) {
        Runnable sessionCode = new Runnable() {
            public void run() {
                ICurrentSessionRegistry registry = getCurrentSessionRegistry();
                ULCSession previous = registry instanceof DefaultCurrentSessionRegistry
                    ? ((DefaultCurrentSessionRegistry) registry).peekCurrentSession() : null;
                registry.setCurrentSession(ULCSession.this);
                try {
                    inCode.run();
                } finally {
                    if (previous != null) {
                        registry.setCurrentSession(previous);
                    }
                }
            }
        };
        if (EventQueue.isDispatchThread()) {
            sessionCode.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(sessionCode);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while running in session " + _id, e);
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

    public void kill() {
        if (!_alive) {
            return;
        }
        _alive = false;
        try {
            if (_application != null) {
                // the stop is the last request of the session
                runInSession(new Runnable() {
                    public void run() {
                        ULCProxy.runAsRoundTrip(new Runnable() {
                            public void run() {
                                _application.stop();
                            }
                        });
                    }
                });
            }
        } finally {
            _registry.clear();
            synchronized (_uncollectable) {
                _uncollectable.clear();
            }
            if (_clientPeer != null) {
                _clientPeer.sessionEnded(this);
            }
        }
    }

    private static Method findMethod(Object inTarget, String inMethodName, Object[] inArguments) {
        Object[] args = inArguments != null ? inArguments : new Object[0];
        for (Class type = inTarget.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(inMethodName) && isApplicable(method.getParameterTypes(), args)) {
                    return method;
                }
            }
        }
        return null;
    }

    static Object invoke(Object inTarget, String inMethodName, Object[] inArguments) {
        Object[] args = inArguments != null ? inArguments : new Object[0];
        Method method = findMethod(inTarget, inMethodName, args);
        if (method != null) {
            try {
                method.setAccessible(true);
                return method.invoke(inTarget, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call " + inMethodName, e);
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
        throw new IllegalArgumentException("No method " + inMethodName + " with " + args.length
            + " arguments on " + inTarget.getClass().getName());
    }

    private static boolean isApplicable(Class[] inTypes, Object[] inArgs) {
        if (inTypes.length != inArgs.length) {
            return false;
        }
        for (int i = 0; i < inTypes.length; i++) {
            if (inArgs[i] != null && !wrap(inTypes[i]).isInstance(inArgs[i])) {
                return false;
            }
            if (inArgs[i] == null && inTypes[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    private static Class wrap(Class inType) {
        if (!inType.isPrimitive()) {
            return inType;
        }
        if (inType == int.class) {
            return Integer.class;
        }
        if (inType == long.class) {
            return Long.class;
        }
        if (inType == boolean.class) {
            return Boolean.class;
        }
        if (inType == double.class) {
            return Double.class;
        }
        if (inType == float.class) {
            return Float.class;
        }
        if (inType == short.class) {
            return Short.class;
        }
        if (inType == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    /**
     * The session set for the current thread, else the one set last by any thread (one user per JVM
     * in development).
     */
    private static final class DefaultCurrentSessionRegistry implements ICurrentSessionRegistry {

        private final ThreadLocal<ULCSession> _threadSession = new ThreadLocal<ULCSession>();
        private volatile ULCSession _lastSession;

        public void setCurrentSession(ULCSession inCurrentSession) {
            _threadSession.set(inCurrentSession);
            if (inCurrentSession != null) {
                _lastSession = inCurrentSession;
            }
        }

        public ULCSession getCurrentSession() {
            ULCSession session = _threadSession.get();
            return session != null ? session : _lastSession;
        }

        ULCSession peekCurrentSession() {
            return _threadSession.get();
        }
    }
}
