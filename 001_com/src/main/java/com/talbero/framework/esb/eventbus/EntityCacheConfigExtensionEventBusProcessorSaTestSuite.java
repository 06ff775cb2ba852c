/*
 * Tests EntityCacheConfigExtensionEventBusProcessor with EasyMock mocks wired into a chain: the
 * extension class provider returns a Groovy class cache, and that cache returns a mocked entity
 * cache configuration for any extension. The processor receives these mocks through a supplier, a
 * no-op consumer and a function that ignores its arguments. Both tests check that filter accepts a
 * DB_ENTITY_UPDATED event for "Extension" built by createBusEvent, and the second test also runs
 * process on that event. The mocks must be switched to replay before the processor uses them, and
 * they are verified at the end.
 */
package com.talbero.framework.esb.eventbus;

import com.google.common.collect.ImmutableMap;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.invocation.dynamiccode.groovy.IGroovyClassCache;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.eventbus.EntityCacheConfigExtensionEventBusProcessor;
import com.talbero.framework.events.eventbus.BaseBusEvent;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.cache.IEntityCacheConfiguration;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.HashMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;

public class EntityCacheConfigExtensionEventBusProcessorSaTestSuite {

    @Test
    public void testFilter() throws BizViolation {
        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IExtensionClassProvider extensionClassProvider = easyMockSupport.createMock(IExtensionClassProvider.class);

        IGroovyClassCache groovyClassCache = easyMockSupport.createMock(IGroovyClassCache.class);
        // anyTimes allows zero or more calls, so the test neither requires nor limits how often
        // the processor asks for the class cache.
        EasyMock.expect(extensionClassProvider.getExtensionClassCache()).andReturn(groovyClassCache).anyTimes();

        IEntityCacheConfiguration entityCacheConfiguration = easyMockSupport.createMock(IEntityCacheConfiguration.class);
        // anyObject matches every IExtension, so whatever extension the processor resolves, the
        // cache hands back the same mocked configuration.
        EasyMock.expect(groovyClassCache.getGroovyClassInstance(EasyMock.anyObject(IExtension.class))).andReturn(entityCacheConfiguration).anyTimes();

        // The processor's constructor takes functional dependencies, so the mocks are injected by
        // wrapping them in lambdas.
        Supplier<IExtensionClassProvider> extensionClassProviderSupplier = () -> extensionClassProvider;

        UserContext userContext = easyMockSupport.createMock(UserContext.class);
        // A no-op broadcast consumer means process cannot reach any cluster from this test.
        Consumer<UserContext> clusterEventBroadcastConsumer = inUserContext -> {
        };

        IExtension extension = easyMockSupport.createMock(IExtension.class);
        // The function ignores both the context and the gkey and always returns the one mocked
        // extension.
        BiFunction<UserContext, Long, IExtension> contextLongIExtensionBiFunction = (inUserContext, inExtGkey) -> extension;

        // replayAll ends recording for every mock created through this support object;
        // expectations must all be set before it, and mocks must not be used before it.
        easyMockSupport.replayAll();

        // Create BusEvent for filter
        IBusEvent busEvent = EntityCacheConfigExtensionEventBusProcessorSaTestSuite.createBusEvent();

        EntityCacheConfigExtensionEventBusProcessor entityCacheConfigExtensionEventBusProcessor = new EntityCacheConfigExtensionEventBusProcessor(extensionClassProviderSupplier, clusterEventBroadcastConsumer, contextLongIExtensionBiFunction);

        // exercise code
        Assert.assertTrue(entityCacheConfigExtensionEventBusProcessor.filter(busEvent, new HashMap<>()));

        // All expectations are anyTimes, so verifyAll passes even with no calls; the test fails
        // only on a call with no matching expectation.
        easyMockSupport.verifyAll();

    }

    @Test
    public void testProcess() throws BizViolation {
        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IExtensionClassProvider extensionClassProvider = easyMockSupport.createMock(IExtensionClassProvider.class);

        IGroovyClassCache groovyClassCache = easyMockSupport.createMock(IGroovyClassCache.class);
        EasyMock.expect(extensionClassProvider.getExtensionClassCache()).andReturn(groovyClassCache).anyTimes();

        IEntityCacheConfiguration entityCacheConfiguration = easyMockSupport.createMock(IEntityCacheConfiguration.class);
        EasyMock.expect(groovyClassCache.getGroovyClassInstance(EasyMock.anyObject(IExtension.class))).andReturn(entityCacheConfiguration).anyTimes();

        Supplier<IExtensionClassProvider> extensionClassProviderSupplier = () -> extensionClassProvider;

        UserContext userContext = easyMockSupport.createMock(UserContext.class);
        Consumer<UserContext> clusterEventBroadcastConsumer = inUserContext -> {
        };

        IExtension extension = easyMockSupport.createMock(IExtension.class);
        BiFunction<UserContext, Long, IExtension> contextLongIExtensionBiFunction = (inUserContext, inExtGkey) -> extension;

        // The collector has no expectations, so any call to it from process makes the default
        // EasyMock mock throw and fails the test.
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        easyMockSupport.replayAll();

        // Create BusEvent for filter
        IBusEvent busEvent = EntityCacheConfigExtensionEventBusProcessorSaTestSuite.createBusEvent();

        EntityCacheConfigExtensionEventBusProcessor entityCacheConfigExtensionEventBusProcessor = new EntityCacheConfigExtensionEventBusProcessor(extensionClassProviderSupplier, clusterEventBroadcastConsumer, contextLongIExtensionBiFunction);

        // exercise code
        Assert.assertTrue(entityCacheConfigExtensionEventBusProcessor.filter(busEvent, new HashMap<>()));

        // call the process method
        entityCacheConfigExtensionEventBusProcessor.process(busEvent, new HashMap<>(), messageCollector);

        // Confirms that filter and process together made only calls the recorded expectations
        // allow.
        easyMockSupport.verifyAll();
    }

    /**
     * Builds an update event for the "Extension" entity whose value map carries EXT_GKEY 121 and a
     * prior value object under DB_ENTITY_PRIOR_VAO, with EXT_GKEY as the key field.
     */
    private static IBusEvent createBusEvent() {
        ValueObject priorVh = new ValueObject("Extension");
        ImmutableMap.Builder<MetafieldId, Serializable> updatedExtensionValuesBuilder = new ImmutableMap.Builder<MetafieldId, Serializable>()
                .put(ExtensionField.EXT_GKEY, 121L)
                .put(IBusEvent.DB_ENTITY_PRIOR_VAO, priorVh);

        // User gkey 0 and user id "testUser" only give the event a concrete context.
        final UserContext testUserContext = new TestUserContext(0L, "testUser");
        ImmutableMap<MetafieldId, Serializable> updatedExtensionValueMap = updatedExtensionValuesBuilder.build();
        IBusEvent busEvent = new BaseBusEvent(testUserContext, "DB_ENTITY_UPDATED", "Extension",
                ExtensionField.EXT_GKEY, updatedExtensionValueMap);
        return busEvent;
    }

    /**
     * Minimal subclass that only forwards the gkey and user id to UserContext's constructor.
     */
    private static class TestUserContext extends UserContext {
        TestUserContext(Object inUserGkey, String inUserId) {
            super(inUserGkey, inUserId);
        }

    }

}
