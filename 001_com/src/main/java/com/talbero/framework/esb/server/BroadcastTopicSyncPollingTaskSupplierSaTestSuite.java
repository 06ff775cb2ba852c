/*
 * EasyMock tests for the preconditions of BroadcastTopicSyncPollingTaskSupplier.get. A non-center
 * node with live data caching enabled gets a task, and a center node gets null.
 */
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.health.mbean.CacheMBeanRegistry;
import com.talbero.framework.portal.cache.LiveDataCacheMessageProcessingHelper;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;

public class BroadcastTopicSyncPollingTaskSupplierSaTestSuite extends EasyMockSupport {


    /**
     * This test case ensures the pre-conditions are met before creating the BroadcastTopicSyncPollingTask at an LDC node.
     */
    @Test
    public void testGetBroadcastTopicSyncPollingTaskForAClusterNode() {
        EasyMockSupport easyMock = new EasyMockSupport();
        BroadcastTopicDelegate broadcastTopicDelegate = easyMock.createMock(BroadcastTopicDelegate.class);
        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = easyMock.createMock(LiveDataCacheMessageProcessingHelper.class);
        // When this returns false, the task's init disposes at once, so no executors are created
        // and no broker connection is attempted while the test runs.
        EasyMock.expect(liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage()).andReturn(false).once();
        EasyMock.expect(liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode()).andReturn(false).once();
        EasyMock.expect(liveDataCacheMessageProcessingHelper.isLiveDataCacheEnabledForAnyYard()).andReturn(true).once();
        CacheMBeanRegistry cacheMBeanRegistry = easyMock.createMock(CacheMBeanRegistry.class);

        // Because init returns before reading it, this state is never consulted in this test.
        Supplier<BooleanTriStateEnum> centerNodeBooleanTriStateSupplier = () -> BooleanTriStateEnum.FALSE;

        ESBActiveMQConfigGenerator esbActiveMQConfigGenerator = easyMock.createMock(ESBActiveMQConfigGenerator.class);
        // The generator mock has no expectations, and it is not touched because init stops before
        // using it.
        Supplier<ESBActiveMQConfigGenerator> esbActiveMQConfigGeneratorSupplier = () -> esbActiveMQConfigGenerator;

        UnaryOperator<String> failoverUrlProvider = new UnaryOperator<String>() {
            @Override
            public String apply(final String inStr) {
                // This fixed value would become the broker URL if polling started, but the early
                // return in init means it is never applied.
                return "localhost:8080";
            }
        };

        // After replay, any call on these mocks that was not set up as an expectation throws.
        easyMock.replayAll();
        BroadcastTopicSyncPollingTaskSupplier broadcastTopicSyncPollingTaskSupplier = new BroadcastTopicSyncPollingTaskSupplier(broadcastTopicDelegate, liveDataCacheMessageProcessingHelper, cacheMBeanRegistry, centerNodeBooleanTriStateSupplier, esbActiveMQConfigGeneratorSupplier, failoverUrlProvider);
        // The task is still returned even though its own init disabled polling.
        Assert.assertNotNull(broadcastTopicSyncPollingTaskSupplier.get());
    }

    /**
     * This test case ensures the pre-conditions are met before creating the BroadcastTopicSyncPollingTask. In this case the node is a center node and the broadcast polling is not created.
     */
    @Test
    public void testGetBroadcastTopicSyncPollingTaskForACenterNode() {
        EasyMockSupport easyMock = new EasyMockSupport();
        BroadcastTopicDelegate broadcastTopicDelegate = easyMock.createMock(BroadcastTopicDelegate.class);
        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = easyMock.createMock(LiveDataCacheMessageProcessingHelper.class);
        // With true here, get returns at its first check.
        EasyMock.expect(liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode()).andReturn(true).once();
        EasyMock.expect(liveDataCacheMessageProcessingHelper.isLiveDataCacheEnabledForAnyYard()).andReturn(true).once();
        CacheMBeanRegistry cacheMBeanRegistry = easyMock.createMock(CacheMBeanRegistry.class);

        // This state is not reached, because get returns before constructing a task.
        Supplier<BooleanTriStateEnum> centerNodeBooleanTriStateSupplier = () -> BooleanTriStateEnum.TRUE;

        ESBActiveMQConfigGenerator esbActiveMQConfigGenerator = easyMock.createMock(ESBActiveMQConfigGenerator.class);
        Supplier<ESBActiveMQConfigGenerator> esbActiveMQConfigGeneratorSupplier = () -> esbActiveMQConfigGenerator;

        UnaryOperator<String> failoverUrlProvider = new UnaryOperator<String>() {
            @Override
            public String apply(final String inStr) {
                return "localhost:8080";
            }
        };

        easyMock.replayAll();
        BroadcastTopicSyncPollingTaskSupplier broadcastTopicSyncPollingTaskSupplier = new BroadcastTopicSyncPollingTaskSupplier(broadcastTopicDelegate, liveDataCacheMessageProcessingHelper, cacheMBeanRegistry, centerNodeBooleanTriStateSupplier, esbActiveMQConfigGeneratorSupplier, failoverUrlProvider);
        // Null is how get signals that polling is disabled for a center node.
        Assert.assertNull(broadcastTopicSyncPollingTaskSupplier.get());
    }
}
