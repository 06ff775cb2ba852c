/*
 * Server-side proxy for a client help component, identified by a help set ID and an optional base
 * URL that are uploaded as state. Each public help operation first prepares the proxy and then
 * invokes a named method on the client, passing along components and help context strings. Results
 * come back through the inner dispatcher. The dispatcher forwards success and failure to the
 * private methods, which notify the optional IHelpHandler. While no handler is set, those results
 * are dropped.
 */
package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.ULCSession;

import java.net.URL;

public class ULCHelp extends ULCProxy {

    private final String _helpSetId;
    private final URL _helpBaseUrl;

    /**
     * Receives success and failure results. It is null until setHelpHandler is called, and while
     * null both callbacks are skipped.
     */
    private IHelpHandler _handler;

    /**
     * An error was encountered while attempting to lookup the help set using its
     * ID.
     */
    public final static int LOOKUP_HELP_SET_FAILURE = 1;

    /**
     * An error was encountered while attempting to lookup a help context within
     * a particular help set.
     */
    public final static int LOOKUP_HELP_CONTEXT_FAILURE = 2;

    /**
     * For errors not specified above.
     */
    public final static int MISC_FAILURE = 0;


    public ULCHelp(String inHelpSetId, URL inHelpBaseUrl) {
        _helpSetId = inHelpSetId;
        _helpBaseUrl = inHelpBaseUrl;
    }

    protected void uploadStateUI() {

        super.uploadStateUI();

        setStateUI("helpSetId", null, _helpSetId);

        // A null base URL is uploaded as null rather than dereferenced; otherwise the URL's
        // external-form string is sent.
        String baseUrlString = _helpBaseUrl != null ? _helpBaseUrl.toExternalForm() : null;

        setStateUI("helpBaseUrl", null, baseUrlString);

    }


    private void success() {
        if (_handler != null) {
            _handler.onSuccess();
        }
    }

    /**
     * The component passed to the handler is whatever the dispatcher resolved from the object ID
     * that came with the failure.
     */
    private void failure(int inReason, String inDescription, ULCComponent inComponent) {
        if (_handler != null) {
            _handler.onError(inReason, inDescription, inComponent);
        }
    }

    /**
     * Every operation below runs the same three steps in this order: upload(),
     * markUncollectable(), then invokeUI with a client method name and its arguments. Here the
     * flag is boxed into a Boolean because the arguments travel as an Object array.
     */
    public void setDisplayed(boolean inDisplay) {
        upload();
        markUncollectable();
        invokeUI("displayHelp", new Object[]{Boolean.valueOf(inDisplay)});
    }

    public void setCurrentID(String inContext) {
        upload();
        markUncollectable();
        invokeUI("setCurrentId", new Object[]{inContext});
    }

    /**
     * Unlike setCurrentID, which invokes setCurrentId, this invokes showCurrentId with the same
     * context string.
     */
    public void showID(String inContext) {
        upload();
        markUncollectable();
        invokeUI("showCurrentId", new Object[]{inContext});
    }

    public void enableHelp(ULCComponent inComponent, String inContext) {
        upload();
        markUncollectable();
        invokeUI("enableHelp", new Object[]{inComponent, inContext});
    }

    public void enableHelpKey(ULCComponent inComponent, String inContext) {
        upload();
        markUncollectable();
        invokeUI("enableHelpKey", new Object[]{inComponent, inContext});
    }

    /**
     * Accepts only an abstract button, not any component, and invokes the client's
     * enableHelpOnButton with it.
     */
    public void enableHelpOnButton(ULCAbstractButton inButton, String inContext) {
        upload();
        markUncollectable();
        invokeUI("enableHelpOnButton", new Object[]{inButton, inContext});
    }

    public void setActivationObject(ULCComponent inComponent) {
        upload();
        markUncollectable();
        invokeUI("setActivationObject", new Object[]{inComponent});
    }

    public IHelpHandler getHandler() {
        return _handler;
    }

    public void setHelpHandler(IHelpHandler inHandler) {
        _handler = inHandler;
    }

    public String getHelpSetId() {
        return _helpSetId;
    }

    public URL getHelpBaseUrl() {
        return _helpBaseUrl;
    }

    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.UIHelp";
    }

    protected IDispatcher createDispatcher() {
        return new MyULCHelpDispatcher();
    }


    /**
     * Callback contract for the outcome of the last requested help operation. onError receives one
     * of the three failure constants above.
     */
    public static interface IHelpHandler {

        /**
         * The last requested operation was successfully performed.
         */
        void onSuccess();

        /**
         * An error occurred while performing the last requested operation.
         *
         * @param inReason       Failure reason. One of LOOKUP_HELP_SET_FAILURE,
         *                       LOOKUP_HELP_CONTEXT_FAILURE and MISC_FAILURE.
         * @param inFailedIdLink Help ID or hyperlink that failed.
         * @param inSource       The object that uses the help that was malformed, may be null.
         */
        void onError(int inReason, String inFailedIdLink, ULCComponent inSource);
    }

    /**
     * Forwards success and failure reports to the outer proxy. The failure form carries an object
     * ID, which is looked up in the current session's registry and cast to ULCComponent before the
     * handler sees it.
     */
    protected class MyULCHelpDispatcher extends ULCProxyDispatcher {
        protected MyULCHelpDispatcher() {
            super(ULCHelp.this);
        }

        public void success() {
            ULCHelp.this.success();
        }

        public void failure(int inReason, String inDescription, int inOid) {
            ULCComponent component = (ULCComponent) ULCSession.currentSession().getRegistry().find(inOid);
            ULCHelp.this.failure(inReason, inDescription, component);
        }
    }
}
