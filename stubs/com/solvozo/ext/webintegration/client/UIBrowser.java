// Stand-in for the thin-client UI toolkit: client half of the embedded browser widget, showing pages in an embedded Browser.
package com.solvozo.ext.webintegration.client;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.UISession;
import com.solvozo.base.server.ULCSession;
import com.teamdev.jxbrowser.Browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLDocument;

/**
 * The basic object is a panel holding the component of the {@link Browser}. Status changes (the
 * target of a link under the mouse) are reported to the server half as events of the "status"
 * category. When bound directly to its server object (server and client half in one JVM) calls to
 * the server half are made on that object, in its session.
 */
public class UIBrowser extends UIComponent {

    public static final String STATUS_EVENT_CATEGORY = "status";

    private Browser _browser;
    private String _browserType;
    private String _statusText = "";
    private Object _serverObject;
    private ULCSession _serverSession;

    /**
     * Binds this client half to the server object it stands for; its calls then reach that object in
     * the given session (none: the calling thread's).
     */
    public void bindServerObject(Object inServerObject, ULCSession inServerSession) {
        _serverObject = inServerObject;
        _serverSession = inServerSession;
    }

    protected Object createBasicObject(Object[] inArgs) {
        if (inArgs.length > 0 && inArgs[0] instanceof String) {
            _browserType = (String) inArgs[0];
        }
        _browser = new Browser();
        Component component = _browser.getComponent();
        if (component instanceof JEditorPane) {
            ((JEditorPane) component).addHyperlinkListener(new HyperlinkListener() {
                public void hyperlinkUpdate(HyperlinkEvent inEvent) {
                    handleHyperlink(inEvent);
                }
            });
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The embedded browser; null until the basic object is created.
     */
    public Browser getBasicBrowser() {
        return _browser;
    }

    public String getBrowserType() {
        return _browserType;
    }

    public void setBrowserType(String inBrowserType) {
        _browserType = inBrowserType;
    }

    public String getStatusText() {
        return _statusText;
    }

    public void navigate(String inUrl) {
        navigate(inUrl, null);
    }

    /**
     * Loads the page; with post data the page is requested by a form-encoded POST and its answer
     * shown.
     */
    public void navigate(String inUrl, String inPostData) {
        if (inUrl == null) {
            return;
        }
        getBasicObject();
        Component component = _browser.getComponent();
        if (inPostData == null || inPostData.length() == 0) {
            _browser.navigate(inUrl);
        } else if (component instanceof JEditorPane) {
            post((JEditorPane) component, inUrl, inPostData);
        } else {
            _browser.navigate(inUrl + (inUrl.indexOf('?') < 0 ? "?" : "&") + inPostData);
        }
    }

    private static void post(JEditorPane inPane, String inUrl, String inPostData) {
        try {
            URL url = new URL(inUrl);
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("POST");
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(inPostData.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            String contentType = connection.getContentType();
            inPane.setContentType(contentType != null ? contentType : "text/html");
            EditorKit kit = inPane.getEditorKit();
            Document document = kit.createDefaultDocument();
            if (document instanceof HTMLDocument) {
                ((HTMLDocument) document).setBase(url);
            }
            InputStream in = connection.getInputStream();
            try {
                inPane.read(in, document);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            inPane.setContentType("text/plain");
            inPane.setText("Cannot open " + inUrl + ": " + e.getMessage());
        }
    }

    private void handleHyperlink(HyperlinkEvent inEvent) {
        String target = inEvent.getURL() != null ? inEvent.getURL().toExternalForm() : inEvent.getDescription();
        if (HyperlinkEvent.EventType.ENTERED.equals(inEvent.getEventType())) {
            setStatusText(target);
        } else if (HyperlinkEvent.EventType.EXITED.equals(inEvent.getEventType())) {
            setStatusText("");
        } else if (HyperlinkEvent.EventType.ACTIVATED.equals(inEvent.getEventType()) && target != null) {
            navigate(target);
        }
    }

    /**
     * Changes the status text and reports the change to the server half.
     */
    public void setStatusText(String inStatusText) {
        String text = inStatusText != null ? inStatusText : "";
        if (text.equals(_statusText)) {
            return;
        }
        _statusText = text;
        if (isAttached() || _serverObject != null) {
            fireEventULC(STATUS_EVENT_CATEGORY, "statusChanged", new Object[]{text});
        }
    }

    /**
     * Calls the server half: through the session when attached to one, else on the bound server
     * object itself.
     */
    public Object invokeULC(int inDeliveryMode, final String inMethodName, final Object[] inArgs) {
        if (isAttached() || _serverObject == null) {
            return super.invokeULC(inDeliveryMode, inMethodName, inArgs);
        }
        final Object[] args = inArgs != null ? inArgs : new Object[0];
        if (inDeliveryMode != UISession.SYNCHRONOUS_MODE) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    callServerObject(inMethodName, args);
                }
            });
            return null;
        }
        return callServerObject(inMethodName, args);
    }

    private Object callServerObject(final String inMethodName, final Object[] inArgs) {
        if (_serverSession == null || !_serverSession.isAlive()) {
            return invokeOn(_serverObject, inMethodName, inArgs);
        }
        final Object[] result = new Object[1];
        _serverSession.runInSession(new Runnable() {
            public void run() {
                result[0] = invokeOn(_serverObject, inMethodName, inArgs);
            }
        });
        return result[0];
    }

    private static Object invokeOn(Object inTarget, String inMethodName, Object[] inArgs) {
        for (Class type = inTarget.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(inMethodName) && isApplicable(method.getParameterTypes(), inArgs)) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(inTarget, inArgs);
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
            }
        }
        throw new IllegalArgumentException("No method " + inMethodName + " with " + inArgs.length
            + " arguments on " + inTarget.getClass().getName());
    }

    /**
     * Whether a method with these parameter types takes these arguments (primitives take their
     * wrappers, null only objects).
     */
    public static boolean isApplicable(Class[] inTypes, Object[] inArgs) {
        if (inTypes.length != inArgs.length) {
            return false;
        }
        for (int i = 0; i < inTypes.length; i++) {
            if (inArgs[i] == null) {
                if (inTypes[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(inTypes[i]).isInstance(inArgs[i])) {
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
     * Removes the browser from its window and releases this client half.
     */
    public void dispose() {
        if (_browser != null) {
            Component component = getBasicComponent();
            Container parent = component != null ? component.getParent() : null;
            if (parent != null) {
                parent.remove(component);
                parent.revalidate();
                parent.repaint();
            }
        }
        _serverObject = null;
        _serverSession = null;
        super.dispose();
    }
}
