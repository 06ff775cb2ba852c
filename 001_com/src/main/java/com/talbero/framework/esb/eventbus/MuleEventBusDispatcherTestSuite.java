package com.talbero.framework.esb.eventbus;

import com.talbero.framework.eventbus.api.IEventBusBaseResponseHandler;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Collections;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.DefaultMuleContext;
import org.mule.api.MuleContext;
import org.mule.api.config.MuleConfiguration;
import org.mule.api.config.ThreadingProfile;
import org.mule.api.context.WorkManager;
import org.mule.api.endpoint.EndpointFactory;
import org.mule.api.endpoint.InboundEndpoint;
import org.mule.api.transport.Connector;
import org.mule.config.DefaultMuleConfiguration;
import org.mule.config.builders.DefaultsConfigurationBuilder;
import org.mule.construct.SimpleFlowConstruct;
import org.mule.context.notification.ServerNotificationManager;
import org.mule.endpoint.inbound.InboundLoggingMessageProcessor;
import org.mule.lifecycle.MuleContextLifecycleManager;
import org.mule.transport.vm.VMConnector;
import org.mule.work.DefaultWorkListener;

/**
 * something to simulate multiple mule contexts driving a single event bus dispatcher
 *
 */
public class MuleEventBusDispatcherTestSuite extends BaseTestCase {

	public MuleEventBusDispatcherTestSuite(@NotNull final String inTestName) {
        super(inTestName);
    }

    /**
     * Runs ten passes of ten contexts times one hundred events, so one thousand dispatches go
     * through the same dispatcher instance.
     */
    public void testOne() throws Exception {
	    final MuleConfiguration config = new DefaultMuleConfiguration();
        // The work manager is created once and shared by every context, so it is disposed in the
        // finally block rather than per pass.
        final WorkManager workManager = ThreadingProfile.DEFAULT_THREADING_PROFILE.createWorkManager("workmanager", -1);
        final DefaultWorkListener workListener = new DefaultWorkListener();
        final MuleContextLifecycleManager lifecycleManager = new MuleContextLifecycleManager();
        final ServerNotificationManager notificationManager = new ServerNotificationManager();

	    // One dispatcher outlives all ten contexts; only its context override changes between
	    // passes.
	    final MuleEventBusDispatcher dispatcher = new MuleEventBusDispatcher();
	    try {
		    for(int i = 0; i < 10; i++) {
                // Every context reuses the same configuration, work manager, work listener,
                // lifecycle manager and notification manager; only the context and its connector
                // are new each pass.
                final MuleContext muleContext = new DefaultMuleContext(config, workManager, workListener, lifecycleManager, notificationManager);
                // The connector name must match the connector=eventBusConnector parameter in the
                // endpoint URIs, or endpoint lookup will not find this connector.
                muleContext.getRegistry().registerConnector(createVmConnector(muleContext, "eventBusConnector"));
                dispatcher.setMuleContextOverride(muleContext);
			    doStuff(dispatcher, muleContext);
		    }
	    }
	    finally {
		    // Clears the override even when a pass throws, so the dispatcher is not left pointing
		    // at a context from this test.
		    dispatcher.setMuleContextOverride(null);
		    workManager.dispose();
	    }

	    // Always passes; a failure shows up only as an exception escaping the loop above.
	    assertTrue(true);
    }

    /**
     * Configures the context with Mule defaults, starts an inbound endpoint on the registered VM
     * connector, sends one hundred events, and always stops and disposes the connector afterwards.
     */
    private static void doStuff(@NotNull final IEventBusDispatcher inDispatcher, @NotNull final MuleContext inMuleContext) throws Exception {
        // Runs before the endpoint factory is fetched, so the context has its default
        // configuration in place when the inbound endpoint is built.
        new DefaultsConfigurationBuilder().configure(inMuleContext);

        final EndpointFactory endpointFactory = inMuleContext.getEndpointFactory();
        LogUtils.forceLogAtInfo(LOGGER, "building inbound");
        final InboundEndpoint inboundEndpoint = endpointFactory.getInboundEndpoint("vm://event.bus?connector=eventBusConnector");
        final Connector inboundConnector = inboundEndpoint.getConnector();
        // The connector is initialised, connected and started in that order before a listener is
        // registered on it.
        inboundConnector.initialise();
        inboundConnector.connect();
        inboundConnector.start();
        // The listener only logs incoming messages; the flow construct is a placeholder named
        // myflow bound to this context.
        inboundConnector.registerListener(inboundEndpoint, new InboundLoggingMessageProcessor(inboundEndpoint), new SimpleFlowConstruct("myflow", inMuleContext));

        try {
            for(int i = 0; i < 100; i++) {
		        // Each event is numbered, for example pass i = 7 gives an event whose toString is
		        // mockBusEvent7, and is sent with an empty property map.
		        inDispatcher.dispatch(createMockBusEvent(i), Collections.emptyMap(), getResponseHandler());
	        }
        }
        finally {
            // Stopped and disposed in a finally block so that a failed dispatch does not leave
            // this pass's connector running into the next pass.
            inboundConnector.stop();
            inboundConnector.dispose();
        }
    }

	@NotNull
	private static IEventBusBaseResponseHandler getResponseHandler() {
		// Anonymous implementation with no overridden methods, so the dispatcher receives a
		// handler that reacts to nothing.
		return new IEventBusBaseResponseHandler() {
			private static final long serialVersionUID = 6276266085182201313L;
		};
	}

	@NotNull
    private static IBusEvent createMockBusEvent(final int inEventNo) {
        // Stub event whose only varying data is the sequence number; it reports zero fields, no
        // user context, and fixed strings for type, entity name, id and compact form.
        return new IBusEvent() {
            private static final long serialVersionUID = -8412898786005601618L;

            @Override
            public String toString() {
                return "mockBusEvent" + inEventNo;
            }

            @Override
            public UserContext getUserContext() {
                return null;
            }

            @Override
            public String getEventType() {
                return "eventType";
            }

            @Override
            public String getPrimaryEntityName() {
                return "primaryEntityName";
            }

            @Override
            public String getEventId() {
                return "eventId";
            }

            @Override
            public String toCompactString() {
                return "compactString";
            }

            @Override
            public int getFieldCount() {
                return 0;
            }

            @Override
            public MetafieldIdList getFields() {
                return null;
            }

            @Override
            public Object getFieldValue(final int inIndex) {
                return null;
            }

            @Override
            @Nullable
            public Serializable getEntityPrimaryKey() {
                // Returns the sequence number boxed as an Integer, giving each stub a distinct
                // primary key from 0 to 99 within a pass.
                return inEventNo;
            }

            @Override
            @Nullable
            public MetafieldId getPrimaryKeyField() {
                return null;
            }

        	@Override
	        public boolean isFieldPresent(final MetafieldId inMetafieldId) {
		        return false;
	        }

            @Override
            @Nullable
            public Object getFieldValue(final MetafieldId inMetafieldId) {
                return null;
            }

            @Override
            @Nullable
            public Object getFieldPriorValue(final MetafieldId inMetafieldId) {
                return null;
            }
        };
    }

    /**
     * Builds an unregistered VM connector bound to the given context; the caller registers it in
     * the context registry.
     */
    private static Connector createVmConnector(final MuleContext inMuleContext, final String inName) throws Exception {
        final VMConnector connector = new VMConnector(inMuleContext);
        connector.setName(inName);
        return connector;
    }

    /**
     * Used by doStuff to force an info-level log line before each inbound endpoint is built.
     */
    private static final Logger LOGGER = Logger.getLogger(MuleEventBusDispatcherTestSuite.class);
}
