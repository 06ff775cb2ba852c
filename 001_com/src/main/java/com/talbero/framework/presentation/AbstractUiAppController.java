/*
 * Base for ZK WebSocket UI controllers that push data to the browser. realized captures the
 * current ZK execution and session and creates the composite subscription; viewComposed then turns
 * on server push and sends the view the names of the CSS files matching the subclass's location
 * pattern. Rx streams given to addSubscription are buffered and passed to the base class observer,
 * and invokingOnUIThread schedules callbacks on the desktop. dispose undoes this: it unsubscribes
 * everything, drops the send metric and buffer scheduler, turns server push off and clears the
 * captured execution and session.
 */
package com.talbero.framework.presentation;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.graphic.AbstractGraphicWsController;
import com.talbero.framework.presentation.graphic.IGraphicWsView;
import com.talbero.framework.zk.controller.ZkWebSocketController;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Execution;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Configuration;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Base code for ZK WebSocket controllers
 */
public abstract class AbstractUiAppController extends AbstractGraphicWsController {
    public static final String ATTR_CSS_FILES = "attrCSSFiles";

    protected Long _yardGkey;

    protected Execution _execution;
    protected Session _session;
    protected CompositeSubscription _subscriptions;

    public static final String WEB_UI_RXMAP_BUFFER_SIZE = "com.talbero.webui.rxmap.buffer.size";
    public static final String WEB_UI_RXMAP_BUFFER_DURATION = "com.talbero.webui.rxmap.buffer.duration";

    /**
     * Read once at class load from system properties, with 50 items and 500 ms as the fallback
     * values given to AttributeUtils.
     */
    protected static final int BUFFER_SIZE = AttributeUtils.getAttributeAsInteger(System.getProperty(WEB_UI_RXMAP_BUFFER_SIZE), 50);
    protected static final long BUFFER_DURATION = AttributeUtils.getAttributeAsLong(System.getProperty(WEB_UI_RXMAP_BUFFER_DURATION), 500l);

    // Logger -------------------------------------------------------------------
    private static final Logger LOGGER = Logger.getLogger(AbstractUiAppController.class);

    /**
     * Resource pattern resolved against this class's class loader; every matching file name is
     * sent to the view.
     */
    protected abstract String getCssFileLocation();

    @Override
    public void realized() {
        super.realized();
        _execution = Executions.getCurrent();
        _session = Sessions.getCurrent();
        _subscriptions = Subscriptions.from();
    }

    @Override
    public void viewComposed() {
        super.viewComposed();
        enableServerPush();
        IGraphicWsView inView = getView();
        try {
            ClassLoader cl = getClass().getClassLoader();
            ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(cl);
            Resource[] resources = resolver.getResources(getCssFileLocation());
            StringBuilder files = new StringBuilder();
            // Joins names with commas and no trailing comma: a.css and b.css give "a.css,b.css",
            // and no matches give an empty string.
            for (int i = 0; i < resources.length; i++) {
                String filename = resources[i].getFilename();
                files.append(filename);
                if (i != (resources.length - 1)) {
                    files.append(",");
                }
            }
            inView.setWidgetAttribute(ATTR_CSS_FILES, files.toString());
        } catch (Exception inE) {
            LOGGER.error("Failed to create Control Room controller", inE);
        }

    }

    protected void enableServerPush() {
        // Assumes the view is a ZkWebSocketController; any other view type makes this cast throw.
        Desktop desktop = ((ZkWebSocketController) getView()).getView().getDesktop();
        desktop.enableServerPush(true);
    }

    @Override
    public void dispose() {
        // The null check lets a repeated dispose, or one before realized, skip unsubscribing.
        if (_subscriptions != null) {
            _subscriptions.unsubscribe();
            _subscriptions = null;
        }
        _metricRegistry.remove("ws-sent-" + _webSessionId.get());
        removeWsBufferScheduler();
        // Push is turned off through the desktop of the execution captured in realized.
        if (_execution != null) {
            Desktop desktop = _execution.getDesktop();
            desktop.enableServerPush(false);
        }
        _execution = null;
        _session = null;

        super.dispose();
    }

    public Long getYardGkey() {
        return _yardGkey;
    }

    public void addSubscription(Subscription inSubscription) {
        // Needs realized to have run and dispose not yet, since _subscriptions is null otherwise.
        _subscriptions.add(inSubscription);
    }

    public void addSubscription(Observable<String> inMapObservable) {
        // Strings are grouped into lists flushed every BUFFER_DURATION ms or once BUFFER_SIZE
        // items gather, whichever comes first, so with defaults 120 quick items go out as lists of
        // 50, 50 and then 20; empty lists from quiet periods are dropped, and the subscription is
        // kept so dispose can cancel it.
        addSubscription(inMapObservable.buffer(BUFFER_DURATION, TimeUnit.MILLISECONDS, BUFFER_SIZE, getWsBufferScheduler())
                .filter(buffered -> !buffered.isEmpty())
                .subscribe(getBufferedObserver()));
    }

    public <T> void invokingOnUIThread(T inArgument, Consumer<T> inCallbackMethod) {
        Desktop desktop = ((ZkWebSocketController) getView()).getView().getDesktop();
        // Server push is enabled in viewComposed; without it the callback never runs and only an
        // error is logged.
        if (desktop.isServerPushEnabled()) {
            // The callback runs later as a ZK event on the desktop; the listener ignores the
            // empty-named event it receives.
            Executions.schedule(desktop, inEventListener -> inCallbackMethod.accept(inArgument), new Event(""));
        } else {
            LOGGER.error("ZK server push is not enabled");
        }
    }

    protected void setSessionTimedOutMsg() {
        // The message is set on the web app configuration, so it applies to every desktop of that
        // app, not just this one.
        if (_execution.getDesktop() != null) {
            Configuration config = _execution.getDesktop().getWebApp().getConfiguration();
            config.setAttribute("sessionExpiredMessage",
                    "Live Data Cache has stopped, please contact your administrator.");
        }
    }

    @SuppressWarnings({"GocdMethodNamingConventionsInspection"})
    public void handleLogout(final String inRedirectUrl) {
        // Session cleanups run while the session is still valid, before invalidate, and the
        // redirect is sent last.
        Configuration config = _execution.getDesktop().getWebApp().getConfiguration();
        config.invokeSessionCleanups(_session);
        _session.invalidate();
        _execution.sendRedirect(inRedirectUrl);
    }
}
