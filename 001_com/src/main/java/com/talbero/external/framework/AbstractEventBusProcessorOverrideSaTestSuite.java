/*
 * Checks executeInternal of AbstractEventBusProcessorOverride against its parameter map. One test
 * supplies all four entries (properties map, bus event, message collector, source event bus
 * processor) and expects a null result plus a non-null message collector. Each other test omits
 * exactly one entry and expects a BizFailure whose message names the missing one. The mocks are
 * put in replay mode with no recorded calls, so any non-Object method call on them fails the test.
 */
package com.talbero.external.framework;

import com.talbero.external.framework.eventbus.AbstractEventBusProcessorOverride;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.util.HashMap;
import java.util.Map;

import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class AbstractEventBusProcessorOverrideSaTestSuite extends EasyMockSupport {

    /**
     * Must be public and non-static for JUnit 4 to apply the rule; none() expects no exception
     * until a test calls expect.
     */
    @Rule
    public final ExpectedException _expectedException = ExpectedException.none();

    /**
     * For example, formatting with "Property map" yields "...without the required Property map
     * parameter"; expectMessage matches it as a substring.
     */
    private static final String FAILURE_MESSAGE = "The EventBusProcessorOverride Code Extension was called without the required %s parameter";

    @Test
    public void testExecuteInternal(){


        // Mocks come from this local support object, so replayAll below switches only these mocks.
        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IBusEvent busEvent =  easyMockSupport.createMock(IBusEvent.class);
        IEventBusProcessor sourceEventBusProcessor = easyMockSupport.createMock(IEventBusProcessor.class);
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        // The keys must match the parameter names executeInternal reads; an empty HashMap is
        // enough for the properties entry.
        Map<String,Object> params = new HashMap<>();
        params.put("PARAM_PROPERTIES",new HashMap<>());
        params.put("PARAM_BUS_EVENT",busEvent);
        params.put("PARAM_MESSAGE_COLLECTOR",messageCollector);
        params.put("PARAM_SOURCE_EVENT_BUS_PROCESSOR",sourceEventBusProcessor);

        // Replay with no recorded expectations: any unexpected call on a default EasyMock mock
        // throws an AssertionError.
        easyMockSupport.replayAll();


        AbstractEventBusProcessorOverride eventBusProcessorOverride = new AbstractEventBusProcessorOverride();

        Assert.assertNull(eventBusProcessorOverride.executeInternal(params));
        // Checks that executeInternal leaves a message collector available through the getter.
        Assert.assertNotNull(eventBusProcessorOverride.getMessageCollector());
    }

    @Test
    public void testExecuteInternalWithoutEventBusProcessor(){


        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IEventBusProcessor sourceEventBusProcessor =  easyMockSupport.createMock(IEventBusProcessor.class);
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        // The PARAM_BUS_EVENT entry is left out, so the expected failure names IBusEvent.
        Map<String,Object> params = new HashMap<>();
        params.put("PARAM_PROPERTIES",new HashMap<>());
        params.put("PARAM_MESSAGE_COLLECTOR",messageCollector);
        params.put("PARAM_SOURCE_EVENT_BUS_PROCESSOR",sourceEventBusProcessor);

        easyMockSupport.replayAll();

        AbstractEventBusProcessorOverride eventBusProcessorOverride = new AbstractEventBusProcessorOverride();

        // Expectations must be set before the call, because the throwing call ends the test
        // method.
        this._expectedException.expect(BizFailure.class);
        this._expectedException.expectMessage(String.format(FAILURE_MESSAGE,"IBusEvent"));

        eventBusProcessorOverride.executeInternal(params);
    }

    @Test
    public void testExecuteInternalWithoutProperties(){


        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IEventBusProcessor sourceEventBusProcessor =  easyMockSupport.createMock(IEventBusProcessor.class);
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        IBusEvent busEvent =  easyMockSupport.createMock(IBusEvent.class);

        // The PARAM_PROPERTIES entry is left out, so the message names "Property map".
        Map<String,Object> params = new HashMap<>();
        params.put("PARAM_MESSAGE_COLLECTOR",messageCollector);
        params.put("PARAM_SOURCE_EVENT_BUS_PROCESSOR",sourceEventBusProcessor);
        params.put("PARAM_BUS_EVENT",busEvent);

        easyMockSupport.replayAll();

        AbstractEventBusProcessorOverride eventBusProcessorOverride = new AbstractEventBusProcessorOverride();

        this._expectedException.expect(BizFailure.class);
        this._expectedException.expectMessage(String.format(FAILURE_MESSAGE,"Property map"));

        eventBusProcessorOverride.executeInternal(params);
    }


    @Test
    public void testExecuteInternalWithoutMessageCollector(){


        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IEventBusProcessor sourceEventBusProcessor =  easyMockSupport.createMock(IEventBusProcessor.class);
        IBusEvent busEvent =  easyMockSupport.createMock(IBusEvent.class);

        // The PARAM_MESSAGE_COLLECTOR entry is left out, so the message names "MessageCollector".
        Map<String,Object> params = new HashMap<>();
        params.put("PARAM_BUS_EVENT",busEvent);
        params.put("PARAM_PROPERTIES",new HashMap<>());
        params.put("PARAM_SOURCE_EVENT_BUS_PROCESSOR",sourceEventBusProcessor);

        easyMockSupport.replayAll();

        AbstractEventBusProcessorOverride eventBusProcessorOverride = new AbstractEventBusProcessorOverride();

        this._expectedException.expect(BizFailure.class);
        this._expectedException.expectMessage(String.format(FAILURE_MESSAGE,"MessageCollector"));

        eventBusProcessorOverride.executeInternal(params);
    }

    @Test
    public void testExecuteInternalWithoutSourceEventBusProcessor(){


        EasyMockSupport easyMockSupport = new EasyMockSupport();

        IEventBusProcessor sourceEventBusProcessor =  easyMockSupport.createMock(IEventBusProcessor.class);
        MessageCollector messageCollector = easyMockSupport.createMock(MessageCollector.class);

        IBusEvent busEvent =  easyMockSupport.createMock(IBusEvent.class);

        // The PARAM_SOURCE_EVENT_BUS_PROCESSOR entry is left out, so the message names "source
        // event bus processor".
        Map<String,Object> params = new HashMap<>();

        params.put("PARAM_BUS_EVENT",busEvent);
        params.put("PARAM_MESSAGE_COLLECTOR",messageCollector);
        params.put("PARAM_PROPERTIES",new HashMap<>());

        easyMockSupport.replayAll();

        AbstractEventBusProcessorOverride eventBusProcessorOverride = new AbstractEventBusProcessorOverride();

        this._expectedException.expect(BizFailure.class);
        this._expectedException.expectMessage(String.format(FAILURE_MESSAGE,"source event bus processor"));

        eventBusProcessorOverride.executeInternal(params);
    }
}
