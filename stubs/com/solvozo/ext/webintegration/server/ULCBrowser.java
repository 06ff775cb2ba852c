// Stand-in for the thin-client UI toolkit: server half of the embedded browser widget; its client half is the UIBrowser named by typeString().
package com.solvozo.ext.webintegration.server;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.server.ULCSession;
import com.solvozo.ext.webintegration.client.UIBrowser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Server and client half share one JVM: the client half is created with the Swing component of this
 * widget and bound to it directly, so requests to it (invokeUI, setCompositeStateUI) are plain calls,
 * and its calls back (status changes, updates) reach the public methods of this object.
 */
public class ULCBrowser extends ULCComponent {

    public static final String STATUS_EVENT_CATEGORY = "status";

    private BrowserType _browserType;
    private String _url;
    private String _postData;
    private transient UIBrowser _clientBrowser;

    public ULCBrowser() {
        this(BrowserType.getPlatformSpecificBrowser());
    }

    public ULCBrowser(BrowserType inBrowserType) {
        _browserType = inBrowserType != null ? inBrowserType : BrowserType.getPlatformSpecificBrowser();
    }

    public BrowserType getBrowserType() {
        return _browserType;
    }

    /**
     * Chooses the engine; it takes effect when the client half is created, i.e. before the widget
     * is shown.
     */
    public void setBrowserType(BrowserType inBrowserType) {
        _browserType = inBrowserType != null ? inBrowserType : BrowserType.getPlatformSpecificBrowser();
        if (_clientBrowser != null) {
            _clientBrowser.setBrowserType(_browserType.name());
        }
    }

    /**
     * The URL loaded last, or null.
     */
    public String getUrl() {
        return _url;
    }

    /**
     * Loads the page of the URL with a GET request.
     */
    public void navigate(String inUrl) {
        navigate(inUrl, null);
    }

    /**
     * Loads the page of the URL; when inPostData is given it is sent as the form-encoded body of a
     * POST request.
     */
    public void navigate(String inUrl, String inPostData) {
        _url = inUrl;
        _postData = inPostData;
        if (_clientBrowser != null) {
            _clientBrowser.navigate(inUrl, inPostData);
        }
    }

    public void addStatusListener(IStatusListener inListener) {
        addListener(STATUS_EVENT_CATEGORY, inListener);
    }

    public void removeStatusListener(IStatusListener inListener) {
        removeListener(STATUS_EVENT_CATEGORY, inListener);
    }

    public IStatusListener[] getStatusListeners() {
        return (IStatusListener[]) getListeners(STATUS_EVENT_CATEGORY, IStatusListener.class);
    }

    /**
     * Called by the client half (its fireEventULC for the status category): the event to deliver.
     */
    public StatusChangedEvent createStatusEvent(String inStatusText) {
        return new StatusChangedEvent(this, inStatusText);
    }

    /**
     * Called by the client half: hands the event to the listener method of every listener of the
     * category.
     */
    public void processStatusEvent(String inCategory, String inListenerMethodName, EventObject inEvent) {
        dispatchEvent(inCategory, inListenerMethodName, inEvent);
    }

    protected String typeString() {
        return UIBrowser.class.getName();
    }

    /**
     * The Swing component of the widget: a panel holding the component of the client half.
     */
    protected JComponent createSwingComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        Component browserComponent = getClientBrowser().getBasicComponent();
        if (browserComponent != null) {
            panel.add(browserComponent, BorderLayout.CENTER);
        }
        return panel;
    }

    /**
     * Calls the public method of the client half with that name (e.g. "dispose").
     */
    protected void invokeUI(String inMethodName, Object[] inArgs) {
        callClient(inMethodName, inArgs != null ? inArgs : new Object[0]);
    }

    /**
     * Sets a state made of several values on the client half: its method "set" + inName is called with
     * the values as arguments.
     */
    protected void setCompositeStateUI(String inName, Object[] inValues) {
        callClient("set" + Character.toUpperCase(inName.charAt(0)) + inName.substring(1), inValues != null ? inValues : new Object[0]);
    }

    /**
     * The client half, created on first use from the class named by typeString() and bound to this
     * object; a page set before is loaded then.
     */
    protected UIBrowser getClientBrowser() {
        if (_clientBrowser == null) {
            String type = typeString();
            UIBrowser client;
            try {
                client = (UIBrowser) Class.forName(type, true, getClass().getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unknown client class " + type, e);
            } catch (InstantiationException e) {
                throw new IllegalStateException("Cannot create client class " + type, e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot create client class " + type, e);
            }
            ULCSession session = ULCSession.getCurrentSessionRegistry().getCurrentSession();
            client.bindServerObject(this, session);
            _clientBrowser = client;
            client.initialize(null, getId(), new Object[]{_browserType.name()}, null);
            if (_url != null) {
                client.navigate(_url, _postData);
            }
        }
        return _clientBrowser;
    }

    private Object callClient(String inMethodName, Object[] inArgs) {
        UIBrowser client = getClientBrowser();
        Method method = findMethod(client.getClass(), inMethodName, inArgs);
        if (method == null) {
            throw new IllegalArgumentException("No method " + inMethodName + " with " + inArgs.length
                + " arguments on " + client.getClass().getName());
        }
        try {
            method.setAccessible(true);
            return method.invoke(client, inArgs);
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

    private static Method findMethod(Class inType, String inName, Object[] inArgs) {
        for (Class type = inType; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(inName) && UIBrowser.isApplicable(method.getParameterTypes(), inArgs)) {
                    return method;
                }
            }
        }
        return null;
    }
}
