/*
 * Base for controllers of graphic views that exchange JSON-RPC style messages with the client.
 * viewComposed captures the security and request contexts of the composing thread.
 * receiveClientMessage later puts those contexts back onto whichever thread delivers a client
 * message, before dispatching the method name and payload to the subclass handler. Outbound,
 * sendData wraps a payload in an envelope holding the version, method, params.payload, view uuid,
 * creation time, optional headers and a debug flag. It serialises the envelope with a lazily built
 * Gson and passes the string to the subclass transport. Initial attributes are also kept locally
 * and exposed read-only.
 */
package com.talbero.framework.presentation.graphic;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.carina.rest.constant.CarinaFieldNamingStrategy;
import com.talbero.framework.logging.LdcMessageTracker;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.IRequestContextManager;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.impl.DefaultController;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

public abstract class AbstractGraphicController<V extends IGraphicView> extends DefaultController<V> implements IGraphicController<V> {

    public static final String JSON_RPC_PROTOCOL_VERSION_FIELD_NAME = "jsonrpc";
    public static final String JSON_RPC_PROTOCOL_VERSION_VALUE = "2.0";
    public static final String JSON_RPC_METHOD_FIELD_NAME = "method";
    public static final String JSON_RPC_PARAMS_FIELD_NAME = "params";
    public static final String JSON_RPC_PARAM_PAYLOAD_FIELD_NAME = "payload";
    public static final String JSON_RPC_VIEW_ID_FIELD_NAME = "id";
    public static final String JSON_RPC_CREATED_DATE = "createdDate";
    public static final String JSON_RPC_DEBUG = "debug";
    public static final String JSON_RPC_INTEGRITY_CHECK_FIELD_NAME = "integrityCheck";

    protected BiConsumer<String, Object> _messageHandler;
    /**
     * Created on first use by getGson and reused for every later message.
     */
    protected Gson _gson;
    /**
     * Captured in viewComposed and restored onto the message-handling thread in
     * decorateThreadWithCarinaContext.
     */
    protected RequestContext _requestContext;
    /**
     * Starts false and becomes true only through realized, since no shown method resets it.
     */
    private boolean _viewRealized;
    private SecurityContext _securityContext;
    /**
     * Accumulates every map passed to setInitialAttributes, and a repeated key keeps the latest
     * value.
     */
    private Map<String, Object> _exposedAttributes = new HashMap<>();
    public static final Logger LOGGER = Logger.getLogger(AbstractGraphicController.class);

    @Override
    public void viewComposed() {
        // Save Security Context so it can be restored on any Thread processing message requests sent by the client
        _securityContext = SecurityContextHolder.getContext();
        // viewComposed must run before any client message arrives, because the contexts restored
        // for handlers are the ones stored here.
        _requestContext = PresentationContextUtils.getRequestContext();
    }

    @Override
    public void realized() {
        _viewRealized = true;
    }

    /**
     * Each Controller class should implement its own decode logic, depending on the message formatting
     */
    protected abstract BiConsumer<String, Object> getInboundMessageHandler();

    @Override
    public boolean isRealized() {
        return _viewRealized;
    }

    /**
     * Sends data to client
     */
    public void sendData(String inOutboundMessageType, @Nullable final Object inPayload) {

        // The envelope is built first, and only a non-null JSON string reaches the subclass
        // transport; a null result is logged and nothing is sent.
        String payload = createJsonRpcMessage(inOutboundMessageType,inPayload);
        if (payload == null) {
            LOGGER.error("Empty payload for message " + inOutboundMessageType);
        } else {
            sendData(payload);
        }
    }

    /**
     * Sends data to client, with extra headers added to the message
     */
    public void sendData(String inOutboundMessageType, @Nullable final Object inPayload, @NotNull Map<String, Object> inHeaders) {

        // Same as the two-argument form, but the headers are merged into the top level of the
        // envelope.
        String payload = createJsonRpcMessage(inOutboundMessageType, inPayload, inHeaders);
        if (payload == null) {
            LOGGER.error("Empty payload for message " + inOutboundMessageType);
        } else {
            sendData(payload);
        }
    }


    /**
     * Override to provide the actual transport of data to client
     */
    protected abstract void sendData(final String payload);

    /**
     * Create JSON message.
     *
     * @param inPayload payload object
     * @return string containing json in carina format for the payload
     */
    public String createJsonRpcMessage(String inOutboundMessageType, @Nullable final Object inPayload) {
        // For example, sendData("update", p) produces keys jsonrpc "2.0", method "update", params
        // {payload: p}, id set to the view uuid, and createdDate set to the current epoch
        // milliseconds.
        Map<String, Object> message = new HashMap<>();
        message.put(JSON_RPC_PROTOCOL_VERSION_FIELD_NAME, JSON_RPC_PROTOCOL_VERSION_VALUE);
        message.put(JSON_RPC_METHOD_FIELD_NAME, inOutboundMessageType);

        // Sized for its single payload entry.
        Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
        params.put(JSON_RPC_PARAM_PAYLOAD_FIELD_NAME, inPayload);
        message.put(JSON_RPC_PARAMS_FIELD_NAME, params);

        message.put(JSON_RPC_VIEW_ID_FIELD_NAME, getView().getUuid());

        message.put(JSON_RPC_CREATED_DATE, new Date().getTime());
        // The debug flag and the payload trace appear only while the message-tracker logger is at
        // debug level.
        if (LdcMessageTracker.getLogger().isDebugEnabled()) {
            message.put(JSON_RPC_DEBUG, true);
            LdcMessageTracker.getLogger().debug("AbstractGraphicController.Convert to JSON: "+inPayload);
        }
        return getGSonBuilder(message);
    }

    /**
     * Create JSON message.
     *
     * @param inPayload payload object
     * @param inHeaders a map containing extra headers to be added besides the standard headers
     * @return string containing json in carina format for the payload
     */
    public String createJsonRpcMessage(String inOutboundMessageType, @Nullable final Object inPayload, @NotNull Map<String, Object> inHeaders) {

        Map<String, Object> message = new HashMap<>();
        message.put(JSON_RPC_PROTOCOL_VERSION_FIELD_NAME, JSON_RPC_PROTOCOL_VERSION_VALUE);
        message.put(JSON_RPC_METHOD_FIELD_NAME, inOutboundMessageType);

        Map<String, Object> params = Maps.newHashMapWithExpectedSize(1);
        params.put(JSON_RPC_PARAM_PAYLOAD_FIELD_NAME, inPayload);
        message.put(JSON_RPC_PARAMS_FIELD_NAME, params);

        message.put(JSON_RPC_VIEW_ID_FIELD_NAME, getView().getUuid());

        message.put(JSON_RPC_CREATED_DATE, new Date().getTime());

        // Headers are copied after the standard fields, so a header key such as "id" replaces the
        // standard value, while "debug" is set afterwards and wins whenever debug logging is on.
        for (Map.Entry<String, Object> entry : inHeaders.entrySet()) {
            message.put(entry.getKey(), entry.getValue());
        }

        if (LdcMessageTracker.getLogger().isDebugEnabled()) {
            message.put(JSON_RPC_DEBUG, true);

            LdcMessageTracker.getLogger().debug("AbstractGraphicController.Convert to JSON: "+inPayload);
        }
        return getGSonBuilder(message);
    }


    /**
     * Despite its name, this returns the serialised JSON text of the message map.
     */
    protected String getGSonBuilder(Map<String, Object> inMessage) {
        return getGson().toJson(inMessage);
    }

    @Override
    public final void receiveClientMessage(@NotNull final Map<String, Object> inMessage) {
        // The method must be a String, because any other type fails the cast; a blank or missing
        // method is logged and the message is dropped.
        String method = (String) inMessage.get(JSON_RPC_METHOD_FIELD_NAME);
        if (StringUtils.isBlank(method)) {
            LOGGER.error(String.format("Ignoring incoming widget message %s as the required incoming 'method' is missing",inMessage));
            return;
        }
        // params must be a Map holding the payload; without it the handler is never called.
        Map<String, Object> args = (Map<String, Object>) inMessage.get(JSON_RPC_PARAMS_FIELD_NAME);
        if (args == null) {
            LOGGER.error(String.format("Ignoring incoming widget message %s as the required incoming parameters are missing",inMessage));
            return;
        }

        // The payload may be null when params lacks it, and it is passed on as-is.
        Object payload = args.get(JSON_RPC_PARAM_PAYLOAD_FIELD_NAME);
        // The contexts are restored first so that the handler runs with the captured user and
        // request, even on a thread other than the one that composed the view.
        decorateThreadWithCarinaContext();
        // The subclass supplies the handler on every call, and the handler receives the method
        // name and the raw payload.
        getInboundMessageHandler().accept(method, payload);
    }

    @Override
    public void sendSelectionData() {
        //Do nothing for graphs
    }

    /**
     * Set Initial Attributes (key is String and value is Object) on Controller
     */

    @Override
    public  void setInitialAttributes(@NotNull final Map<String, Object> inAttributes) {
        // The attributes are recorded locally before the parent receives them, so
        // getExposedAttributes reflects them as well.
        _exposedAttributes.putAll(inAttributes);
        super.setInitialAttributes(inAttributes);
    }

    @Override
    @NotNull
    public  Map<String, Object> getExposedAttributes() {
        // The view is read-only, but it follows the backing map, so later setInitialAttributes
        // calls show through it.
        return Collections.unmodifiableMap(_exposedAttributes);
    }


    /**
     * Lazy init Gson
     * @return the gson.
     */
    protected Gson getGson() {
        if (_gson == null) {
            // The underscore naming strategy controls how payload object fields are named in the
            // JSON output.
            _gson = new GsonBuilder().setFieldNamingStrategy(CarinaFieldNamingStrategy.UNDERSCORE_FIELD_NAMING_STRATEGY).create();
        }
        return _gson;
    }

    private void decorateThreadWithCarinaContext() {
        // The manager is fetched by bean name on each message, and it installs the stored request
        // context on the current thread.
        IRequestContextManager contextManager = (IRequestContextManager) PortalApplicationContext.getBean("requestContextManager");
        contextManager.setContext(_requestContext);
        SecurityContextHolder.setContext(_securityContext);
    }

}
