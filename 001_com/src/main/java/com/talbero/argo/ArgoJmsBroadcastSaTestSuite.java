package com.talbero.argo;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.esb.client.ESBClientHelper;
import com.talbero.framework.esb.server.BroadcastTypeEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.EsbJmsBroadcastConsumer;
import com.talbero.framework.esb.server.IBroadcastConsumer;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.DefaultServerConfig;
import com.talbero.framework.portal.context.server.service.ESBLifecycleService;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.zkoss.lang.Threads;

/**
 * Sends DEBUG broadcasts through the JMS broadcast and counts them in a mock consumer, first with
 * normal expiry and then with a 1 ms expiry.
 */
public class ArgoJmsBroadcastSaTestSuite extends BaseArgoTestCase {

    private static final String HEADER_VALUE = "someValue";
    private static final String HEADER = "someHeader";
    private static final String TIMESTAMP = "timestamp";
    private static final String PAYLOAD = "Hello World!!!";

    public ArgoJmsBroadcastSaTestSuite(String inS) {
        super(inS);
    }

    // Test Servlet context get ESB connectors started upon N4 initializing
    // with disabled / enabled JMS broadcast
    // Exercise of JMS Broadcast after it was stopped and restarted
    public void testJmsBroadcast() {
        // Reinitialize N4 context
        // so further reinitialization call will result in ESB contexts shutdown and restart
        // JMS broadcast consumer will see new instance of ESB context after refresh
        FrameworkTestUtils.initCacheIfNeeded();
        DefaultServerConfig config = new DefaultServerConfig(ServerModeEnum.SERVLET);
        ESBLifecycleService esblifecycleService = (ESBLifecycleService)PortalApplicationContext.getBean("esbLifecycleService");
        // The same config is initialized again at the end to restore the starting state.
        esblifecycleService.initialize(config);

        // Enable FrameworkConfig.ENABLE_LIVE_DATA_CACHING due to ESB context get started
        // conditionally by this event
        ConfigProvider configProvider = (ConfigProvider)Roastery.getBean("configProvider");
        UserContext testUserContext = getTestUserContextAtYrd1111();
        MessageCollector messageCollector = configProvider.persistConfigSetting(testUserContext, FrameworkConfig.ENABLE_LIVE_DATA_CACHING, Boolean.TRUE, ScopeCoordinates.GLOBAL_LEVEL, null);
        // A null collector is treated as a failure as well.
        if (messageCollector == null || messageCollector.hasError()) {
            fail("Failed to updateGlobalConfigSetting" + FrameworkConfig.ENABLE_LIVE_DATA_CACHING + "due to" + messageCollector);
        }
        EsbJmsBroadcastConsumer esbJmsBroadcastConsumer = (EsbJmsBroadcastConsumer) PortalApplicationContext.getBean("esbJmsBroadcastConsumer");
        MockBroadcastConsumer consumer = new MockBroadcastConsumer();
        esbJmsBroadcastConsumer.registerConsumer(consumer);
        esbJmsBroadcastConsumer.refreshJmsBroadcast(true);

        // Waits at most 10 x 1 s while the N4 bridge context reports FALSE. Any other tri-state
        // value ends the wait, and a timeout is not failed here.
        int retry = 10;
        while (retry > 0 && BooleanTriStateEnum.FALSE.equals(ESBServerHelper.isESBContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE, null))) {
            // Wait for ESB N4 context getting started
            Threads.sleep(1000);
            retry--;
        }

        // Every one of the 2000 messages must be counted in the first round.
        int targetNumberOfMessages = 2000;
        int actualReceivedNumberOfMessages = exerciseJmsBroadcast(consumer, targetNumberOfMessages, PAYLOAD, HEADER_VALUE);
        assertTrue("Not all messages are broadcasted and consumed: " + actualReceivedNumberOfMessages, targetNumberOfMessages == actualReceivedNumberOfMessages);
        // Let broadcast messages expire almost immediately and refresh the broadcast
        System.setProperty("com.talbero.broadcast_message_expiration_ms", "1");
        esbJmsBroadcastConsumer.refreshJmsBroadcast(true);
        // Slow mode makes each consume call sleep 60 s. The reset zeroes only the count, so only
        // second-round messages are counted.
        consumer.setSlow();
        consumer.reset();
        actualReceivedNumberOfMessages = exerciseJmsBroadcast(consumer, targetNumberOfMessages, PAYLOAD, HEADER_VALUE);
        // At most one message can be taken before expiry; it then blocks the consumer longer than
        // the whole wait.
        assertTrue("Messages are expected to be expired.  Number of messages consumed: " + actualReceivedNumberOfMessages,
                actualReceivedNumberOfMessages <= 1);
        esbJmsBroadcastConsumer.unregisterConsumer(consumer);
        System.clearProperty("com.talbero.broadcast_message_expiration_ms");
        esbJmsBroadcastConsumer.stopJmsBroadcastConsumer();
        // Restore upfront initialization state
        configProvider.clearConfigSetting(testUserContext, FrameworkConfig.ENABLE_LIVE_DATA_CACHING);
        esblifecycleService.initialize(config);
    }

    /**
     * Returns the count after about 1 s plus up to 15 checks 2 s apart, roughly 31 s at most. A
     * match adds one more second. The count is returned whether or not it matches.
     */
    public static int exerciseJmsBroadcast(MockBroadcastConsumer inConsumer, int inNumberOfMessages, String inPayload, String inHeader) {
        // Emit several messages to JMS Broadcast
        for (int i = 0; i < inNumberOfMessages; i++) {
            Map<String,Serializable> headerProps = new HashMap<String, Serializable>();
            headerProps.put(HEADER, inHeader);
            headerProps.put(TIMESTAMP, System.currentTimeMillis());
            // Each message body is the loop index as text.
            ESBClientHelper.esbBroadcastJmsMessage(String.valueOf(i), BroadcastTypeEnum.DEBUG, headerProps);
        }

        // Wait for messages getting consumed
        Threads.sleep(1000);
        boolean gotIt = false;
        for (int retry = 0; retry < 15; retry++) {
            // This is an exact match only, so a count above the target keeps polling until the
            // retries run out.
            if (inConsumer.getCount() == inNumberOfMessages) {
                // Extra delay to catch up messages uncounted after message counter increase
                gotIt = true;
                Threads.sleep(1000);
                break;
            }
            Threads.sleep(2000);
        }

        return inConsumer.getCount();
    }

    /**
     * Counts deliveries of DEBUG broadcasts. The count is a volatile int with no locking.
     */
    public static class MockBroadcastConsumer implements IBroadcastConsumer<String> {

        private volatile int _count;
        private boolean _slow;

        @Override
        public void consume(String inPayload, @NotNull Map<String, Serializable> inMessageHeaders) {
            String headerValue = (String)inMessageHeaders.get(HEADER);
            if (_slow) {
                // An interrupt cuts the delay short, but the message is still counted.
                try {
                    // Emulate one minute delays
                    // so messages broadcasted meanwhile get expired
                    Thread.sleep(60000L);
                } catch (InterruptedException ignore) {
                }
            }
            // All invocations of this consumer are supposed to be done under receiver thread
            // no concurrency of invocations
            _count++;
        }

        public void setSlow() {
            _slow = true;
        }

        @Override
        public void reset() {
            // Leaves the slow flag as it is.
            _count = 0;
        }

        public int getCount() {
            return _count;
        }

        @Override
        @NotNull
        public BroadcastTypeEnum supportedType() {
            // Must match the type sent by exerciseJmsBroadcast.
            return BroadcastTypeEnum.DEBUG;
        }
    }

}
