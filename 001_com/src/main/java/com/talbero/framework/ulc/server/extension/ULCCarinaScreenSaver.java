/*
 * Server-side proxy for a client screen saver: it holds the root pane, the component to show and a
 * timeout in seconds, and sends them to its client-side class. activate uploads the proxy, keeps
 * it from being collected and then asks the client to start; deactivate only sends the stop call.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.ULCRootPane;

public class ULCCarinaScreenSaver extends ULCProxy {

    public ULCCarinaScreenSaver(
            ULCRootPane inInScreenSaverRootPane,
            ULCComponent inScreenSaverComponent,
            int inTimeoutInSeconds) {
        super();
        // The pane and component are required; the timeout is not range-checked, so zero or
        // negative values pass through.
        if (inInScreenSaverRootPane == null) {
            throw new IllegalArgumentException();
        }
        if (inScreenSaverComponent == null) {
            throw new IllegalArgumentException();
        }
        _screenSaverRootPane = inInScreenSaverRootPane;
        _screenSaverComponent = inScreenSaverComponent;
        _timeoutInSeconds = inTimeoutInSeconds;
    }

    public void setTimeoutInSeconds(int inTimeoutInSeconds) {
        _timeoutInSeconds = inTimeoutInSeconds;
        // Uses the two-argument form to send the new timeout right away, without comparing it to
        // the old value.
        setStateUI("timeoutInSeconds", inTimeoutInSeconds);
    }

    public void activate() {
        // Upload runs before invokeUI so the client object exists and holds its state when
        // activate arrives.
        upload();
        markUncollectable();
        invokeUI("activate");
    }

    public void deactivate() {
        invokeUI("deactivate");
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("screenSaverRootPane", null, _screenSaverRootPane);
        setStateUI("screenSaverComponent", null, _screenSaverComponent);
        // -1 is given as the client's starting timeout.
        setStateUI("timeoutInSeconds", -1, _timeoutInSeconds);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UICarinaScreenSaver";
    }

    private ULCRootPane _screenSaverRootPane;
    private ULCComponent _screenSaverComponent;
    private int _timeoutInSeconds;
}
