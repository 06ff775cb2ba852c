// Stand-in for the thin-client UI toolkit: test operator of one Swing component of the application; base of all operators.
package com.solvozo.testframework.operator;

import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.base.shared.ICallable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.swing.JComponent;

import org.netbeans.jemmy.operators.ComponentOperator;

public class AWTComponentOperator {

    /**
     * How long finders wait for a component to appear.
     */
    static final long FIND_TIMEOUT_MILLIS = 3000L;

    private final ComponentOperator _jemmyOperator;

    public AWTComponentOperator(ComponentOperator inJemmyOperator) {
        _jemmyOperator = inJemmyOperator;
    }

    public ComponentOperator getJemmyOperator() {
        return _jemmyOperator;
    }

    public Component getSource() {
        return _jemmyOperator.getSource();
    }

    public String getName() {
        return _jemmyOperator.getName();
    }

    public boolean isEnabled() {
        return _jemmyOperator.isEnabled();
    }

    public boolean isVisible() {
        return _jemmyOperator.isVisible();
    }

    public Dimension getMaximumSize() {
        return _jemmyOperator.getMaximumSize();
    }

    public void clickMouse() {
        _jemmyOperator.clickMouse();
    }

    public void pressKey(int inKeyCode) {
        _jemmyOperator.pressKey(inKeyCode);
    }

    public void resize(int inWidth, int inHeight) {
        _jemmyOperator.setSize(inWidth, inHeight);
    }

    /**
     * The server object behind the component: the ICallable client property of the component, else
     * the server object registered for the client proxy owning the component.
     */
    protected ICallable getServerSideCallable() {
        Component component = getSource();
        if (component instanceof javax.swing.RootPaneContainer) {
            component = ((javax.swing.RootPaneContainer) component).getRootPane();
        }
        if (component instanceof JComponent) {
            Object property = ((JComponent) component).getClientProperty(ICallable.class);
            if (property instanceof ICallable) {
                return (ICallable) property;
            }
        }
        UIProxy owner = getOwnerProxy(getSource());
        UISession session = DevelopmentRunner.getClientSession();
        if (owner != null && session != null && session.getServerSession() != null) {
            Object serverObject = session.getServerSession().getRegistry().find(owner.getId());
            return serverObject instanceof ICallable ? (ICallable) serverObject : null;
        }
        return null;
    }

    /**
     * The client proxy owning the Swing component (its getOwner or getOwnerProxy), or null.
     */
    static UIProxy getOwnerProxy(Component inComponent) {
        for (String name : new String[]{"getOwnerProxy", "getOwner"}) {
            try {
                Method method = inComponent.getClass().getMethod(name);
                Object owner = method.invoke(inComponent);
                if (owner instanceof UIProxy) {
                    return (UIProxy) owner;
                }
            } catch (Exception e) {
                // not a basic component of a proxy
            }
        }
        return null;
    }

    /**
     * Runs the query on the Swing event thread and returns its result.
     */
    static <T> T onEventThread(final Callable<T> inQuery) {
        if (EventQueue.isDispatchThread()) {
            try {
                return inQuery.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        final Object[] result = new Object[1];
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        result[0] = inQuery.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        @SuppressWarnings("unchecked")
        T typed = (T) result[0];
        return typed;
    }

    /**
     * Repeats the query until it gives a result or the timeout passes (then null).
     */
    static <T> T waitFor(Callable<T> inQuery, long inTimeoutMillis) {
        long end = System.currentTimeMillis() + inTimeoutMillis;
        while (true) {
            T result = onEventThread(inQuery);
            if (result != null || System.currentTimeMillis() >= end) {
                return result;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    public String toString() {
        return getClass().getSimpleName() + "[" + getSource() + "]";
    }
}
