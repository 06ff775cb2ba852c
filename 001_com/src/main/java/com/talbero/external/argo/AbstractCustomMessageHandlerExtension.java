/*
 * Dispatches incoming Message requests to handler objects chosen by the request id. Subclasses
 * call registerMessageHandler to map an id to a prototype AbstractMessageHandler. handleMessage
 * looks up that prototype, asks its factory method for a new handler bound to the user context and
 * request, and runs it through a PersistenceTemplate, which yields the handler's _response. A
 * handler must be registered before a request with its id arrives, and registering the same id
 * again replaces the earlier prototype.
 */
package com.talbero.external.argo;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.external.util.Message;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractCustomMessageHandlerExtension extends AbstractExtensionCallback implements ECustomMessageHandlerExtension {
    /**
     * Keyed by request id; the values serve only as factories for the handlers built per request.
     */
    private final Map<String, AbstractMessageHandler> _messageHandlerFactories = new HashMap<String, AbstractMessageHandler>();
    private static final Logger LOGGER = Logger.getLogger(AbstractCustomMessageHandlerExtension.class);

    public String getOverriddenTabLabel(Map<String, Object> inExtensionAppAttributes) {
        return null;
    }

    @Nullable
    public Message handleMessage(@NotNull UserContext inUserContext, @NotNull Message inRequest) {
        String requestId = inRequest.getId();
        AbstractMessageHandler requestHandlerFactory = _messageHandlerFactories.get(requestId);
        // An unknown id is logged and answered with null rather than with an exception.
        if (requestHandlerFactory == null) {
            LOGGER.error("processRequest(" + requestId + ") failed. No handler class factory is registered.");
            return null;
        }
        AbstractMessageHandler requestHandler = requestHandlerFactory.factory(this, inUserContext, inRequest);
        Message response = requestHandler.handleMessage();
        // The request's "instantSent" value, if present, is copied onto the response; a request
        // with instantSent 42 yields a response carrying 42. The value must be a Long or the cast
        // fails.
        if (response != null) {
            Long instantSent = (Long) inRequest.getParameters().get("instantSent");
            if (instantSent != null) {
                response.setParameter("instantSent", instantSent);
            }
        }

        return response;
    }

    @Override
    public String getVersionId() {
        return "1";
    }

    protected void registerMessageHandler(@NotNull String inRequestId, @NotNull AbstractMessageHandler inMessageHandlerFactory) {
        _messageHandlerFactories.put(inRequestId, inMessageHandlerFactory);
    }

    /**
     * One instance is created per request by factory() on the registered prototype. handleMessage
     * passes the instance to PersistenceTemplate.invoke as a callback, and subclasses store their
     * reply in _response.
     */
    public static abstract class AbstractMessageHandler extends CarinaPersistenceCallback {
        @NotNull
        protected AbstractCustomMessageHandlerExtension _parentMessageHandler;

        @NotNull
        protected UserContext _userContext;

        @NotNull
        protected Message _request;

        @Nullable
        protected Message _response;

        public AbstractMessageHandler() {
        }

        public AbstractMessageHandler(@NotNull AbstractCustomMessageHandlerExtension inParentMessageHandler, @NotNull UserContext inUserContext, @NotNull Message inRequest) {
            _parentMessageHandler = inParentMessageHandler;
            _userContext = inUserContext;
            _request = inRequest;
            _response = null;
        }

        @NotNull
        public abstract AbstractMessageHandler factory(@NotNull AbstractCustomMessageHandlerExtension inParentMessageHandler, @NotNull UserContext inUserContext, @NotNull Message inRequest);

        /**
         * Runs this callback in a transaction and returns _response.
         * <p/>
         * If _response was not set and the transaction collected errors, the errors are logged at level error
         * and a GeneralErrorResponse is returned instead.
         */
        @Nullable
        public Message handleMessage() {
            PersistenceTemplate pt = new PersistenceTemplate(_userContext);
            MessageCollector mc = (MessageCollector) pt.invoke(this);
            // A response set by the callback wins even when errors were collected. Only when none
            // was set do the collected errors become a GeneralErrorResponse with code -1, the
            // joined error text and a "message" parameter holding the request's text. With no
            // errors and no response, null is returned.
            if ((_response == null) && (mc.hasError())) {
                StringBuilder errorMessage = new StringBuilder("AbstractCustomMessageHandlerExtension.handleMessage() collected errors, will send GeneralErrorResponse.  Received message: " + _request.toString() + ", Errors:\n");

                for (UserMessage um : (List<UserMessage>) mc.getMessages()) {
                    errorMessage.append(um.toString());
                }

                LOGGER.error(errorMessage.toString());
                Map errorParameters = new HashMap();
                errorParameters.put("message", _request.toString());
                _response = Message.newErrorResponse("GeneralErrorResponse", -1, errorMessage.toString(), errorParameters);
            }

            return _response;
        }
    }
}
