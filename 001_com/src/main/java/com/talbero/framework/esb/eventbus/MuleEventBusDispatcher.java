/*
 * Delivers bus events to the Mule VM endpoint EVENT_BUS_URL with a one-way send, and turns
 * delivery failures into FAILURE callbacks on the response handler. The Mule client is cached in
 * the registry of the context it was built for, so each context reuses one client. The context
 * comes from a test override if one is set, otherwise from the esbManager bean's active context,
 * otherwise from starting a new one. handleFailure is also the failure route used by
 * EventBusQueueManagerImpl for entries it evicts or rejects.
 */
package com.talbero.framework.esb.eventbus;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.mule.TxOutMuleClient;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusDetailedResponseHandler;
import com.talbero.framework.eventbus.api.IEventBusResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;
import org.mule.api.registry.MuleRegistry;
import org.mule.module.client.MuleClient;

public class MuleEventBusDispatcher implements IEventBusDispatcher {

    @Override
    public void dispatch(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler) {
        //Publish event to bus in a nonblocking manner
        try {
            // Initial capacity 4 holds the two entries put below without resizing.
            Map<String, Object> muleProperties = new HashMap<String, Object>(4);
            muleProperties.put(EventBusClient.EVENT_BUS_RESPONSE_HANDLER_PROPERTY, inResponseHandler);
            // A null caller map is replaced with an empty one, so the receiver always finds a map;
            // handleFailure still receives the original, possibly null, map.
            Map clientProperties = (inMsgProperties == null) ? new HashMap(0) : inMsgProperties;
            muleProperties.put(EventBusClient.EVENT_BUS_CLIENT_PROPERTIES, clientProperties);
            // sendNoReceive does not wait for a reply, so delivery results reach the handler only
            // through other paths.
            getMuleClient().sendNoReceive(EVENT_BUS_URL, inEvent, muleProperties);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Dispatched event to Event Bus : " + inEvent);
            }
        } catch (MuleException muleException) {
            // A MuleException from getting the client or from the send is reported to the handler
            // with a null detailed code.
            handleFailure(inEvent, inMsgProperties, inResponseHandler, null, muleException);
        }
    }

    @Override
    public void handleFailure(@NotNull IBusEvent inEvent, @Nullable Map inMsgProperties, @NotNull IEventBusBaseResponseHandler inResponseHandler,
                              @Nullable IEventBusDetailedResponseHandler.DetailedResponseCode inDetailedResponseCode, @NotNull Exception inException) {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The exception is wrapped in a fresh collector, so the handler receives it as a
        // registered message.
        mc.registerExceptions(inException);

        // A handler that implements neither subtype receives no callback.
        if (inResponseHandler instanceof IEventBusResponseHandler) {
            ((IEventBusResponseHandler) inResponseHandler).handle(inEvent, inMsgProperties,
                    IEventBusBaseResponseHandler.ResponseState.FAILURE, mc);
        } else if (inResponseHandler instanceof IEventBusDetailedResponseHandler) {
            ((IEventBusDetailedResponseHandler) inResponseHandler).handle(inEvent, inMsgProperties,
                    IEventBusBaseResponseHandler.ResponseState.FAILURE, inDetailedResponseCode, mc);
        }
    }

    public static final EsbConfigurationTypeEnum ESB_CONFIGURATION_TYPE_ENUM = EsbConfigurationTypeEnum.EVENT_BUS;
    public static final String EVENT_BUS_URL = "vm://event.bus?connector=eventBusConnector";
    private static final Logger LOGGER = Logger.getLogger(MuleEventBusDispatcher.class);
    /**
     * A convenience for accessing/locating a previously-created MuleClient instance.
     */
    private static final String MULEREGKEY_CACHEDMULECLIENT = MuleEventBusDispatcher.class.getSimpleName() + "-cachedMuleClient";
    /**
     * If this is non-null then it "overrides" the way the MuleContext is obtained.
     */
    private MuleContext _muleContextOverride;


    /**
     * Sets the MuleContext override. If this is set, then you must set it back to null via this same method when you are done.
     * Otherwise, subsequent usages of this class will break.
     *
     * @param inMuleContextOverride the desired MuleContext object. Note: if this is non-null, a previously-cached "muleClient" instance bound
     *                              to an earlier MuleContext instance will not be returned by future calls to getMuleClient(...). Instead,
     *                              the new/override MuleContext instance will be used for the look-up/creation of a MuleClient instance.
     */
    void setMuleContextOverride(@Nullable MuleContext inMuleContextOverride) {
        _muleContextOverride = inMuleContextOverride;
    }

    /**
     * Looks up/creates/returns a MuleClient instance.
     */
    @NotNull
    private synchronized MuleClient getMuleClient() throws MuleException {
        MuleContext activeOrStartNewMuleContext = getActiveOrStartNewMuleContext();
        MuleRegistry muleRegistry = activeOrStartNewMuleContext.getRegistry();
        // The lookup uses the registry of the current context, so after an override a client
        // cached in an earlier context is not returned.
        MuleClient existingMuleClient = (MuleClient) muleRegistry.lookupObject(MULEREGKEY_CACHEDMULECLIENT);
        if (existingMuleClient != null) {
            return existingMuleClient;
        } else {
            MuleClient newMuleClient = new TxOutMuleClient(activeOrStartNewMuleContext, TxOutMuleClient.TxMode.COMMIT_ANY);
            muleRegistry.registerObject(MULEREGKEY_CACHEDMULECLIENT, newMuleClient);
            return newMuleClient;
        }
    }

    @NotNull
    private MuleContext getActiveOrStartNewMuleContext() throws BizFailure {
        // The override takes priority over the ESB manager until it is set back to null.
        if (_muleContextOverride != null) {
            return _muleContextOverride;
        }
        IESBManager esbManager = (IESBManager) Roastery.getBean("esbManager");
        MuleContext activeMuleContext = esbManager.getMuleContext(ESB_CONFIGURATION_TYPE_ENUM);
        if (null != activeMuleContext) {
            return activeMuleContext;
        } else {
            MuleContext newMuleContext;
            try {
                // A new context is started only when the manager reports no active one.
                newMuleContext = esbManager.startMuleContext(ESB_CONFIGURATION_TYPE_ENUM, false);
            } catch (BizViolation e) {
                // The BizViolation is logged with its class and message, then rethrown as a
                // BizFailure with the system failure key.
                String complaint = String.format("caught exception(%s(%s))", e.getClass().getSimpleName(), e.getMessage());
                LOGGER.error(complaint, e);
                throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, e);
            }
            if (newMuleContext == null) {
                // A null result from startMuleContext becomes a BizFailure that names the
                // configuration type.
                throw BizFailure.create("Mule Context did not start: " + ESB_CONFIGURATION_TYPE_ENUM);
            }
            return newMuleContext;
        }
    }


}
