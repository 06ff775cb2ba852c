/*
 * Unit tests for LiveDataCacheMessageProcessingHelper. Each test builds the helper from EasyMock
 * mocks and fixed suppliers, switches the mocks to replay, then checks one query. The first two
 * tests stub the message processing group facade to answer true or false once. They assert that
 * isCurrentNodeAllowedToProcessLdcMessage returns that answer, and verifyAll proves the facade was
 * consulted exactly once. The last three tests vary only the center node supplier among TRUE,
 * FALSE and NULL, and expect isCurrentNodeACenterNode to be true only for TRUE. In every test the
 * live data cache setting checker is stubbed to report caching enabled for every scope.
 */
package com.talbero.framework.portal.cache;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;

import java.util.function.Supplier;

import junit.framework.TestCase;

import org.easymock.EasyMock;
import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;

public class LiveDataCacheMessageProcessingHelperSaTestSuite extends EasyMockSupport {

    @Test
    public void testCurrentNodeAllowedToProcessLdcMessage() {
        // Each test uses its own EasyMockSupport instance, so replayAll and verifyAll only touch
        // the mocks created through it within that test.
        EasyMockSupport easyMock = new EasyMockSupport();

        IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = easyMock.createMock(IMessageProcessingGroupBizFacade.class);
        // Matches any user context, any collector and any third argument; once() makes a second
        // call throw during replay, and makes verifyAll fail if the call never happens.
        EasyMock.expect(messageProcessingGroupBizFacade.isCurrentNodeAllowedToProcessMessage(EasyMock.anyObject(UserContext.class), EasyMock.anyObject(MessageCollector.class), EasyMock.anyObject()))
                .andReturn(true)
                .once();

        // A mock with no recorded expectations: any method call on it during replay would throw
        // and fail the test, so the helper can only pass it along.
        UserContext userContext = easyMock.createMock(UserContext.class);
        Supplier<UserContext> systemUserContextSupplier = () -> userContext;

        // Hands out a fresh MessageCollectorFake on every get, so no collector state carries over
        // between calls.
        Supplier<MessageCollector> messageCollectorSupplier = () -> new MessageCollectorFake();

        Supplier<BooleanTriStateEnum> centerNodeSupplier = () -> BooleanTriStateEnum.TRUE;

        ILiveDataCacheSettingChecker liveDataCacheSettingChecker = easyMock.createMock(ILiveDataCacheSettingChecker.class);
        // anyTimes allows zero or more calls, so these stubs report caching enabled for every
        // scope without making verifyAll demand that the helper ask.
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope()).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForYardScope(EasyMock.anyLong())).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(EasyMock.anyObject(UserContext.class))).andReturn(true).anyTimes();

        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = new LiveDataCacheMessageProcessingHelper(
                messageProcessingGroupBizFacade,
                systemUserContextSupplier,
                messageCollectorSupplier,
                centerNodeSupplier,
                liveDataCacheSettingChecker
        );

        // Must follow every expect call, because before replayAll the mocks only record and return
        // no stubbed values.
        easyMock.replayAll();

        // A true result here can only come from the facade stub above, since that stub is the only
        // source of the answer set up in this test.
        TestCase.assertTrue(liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage());

        // Fails if the facade expectation recorded with once() was not met.
        easyMock.verifyAll();
    }

    @Test
    public void testCurrentNodeNotAllowedToProcessLdcMessage() {
        EasyMockSupport easyMock = new EasyMockSupport();

        IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = easyMock.createMock(IMessageProcessingGroupBizFacade.class);
        // Same any-argument match as the positive test but answering false, so a false result
        // shows the facade's answer reaches the caller unchanged.
        EasyMock.expect(messageProcessingGroupBizFacade.isCurrentNodeAllowedToProcessMessage(EasyMock.anyObject(UserContext.class), EasyMock.anyObject(MessageCollector.class), EasyMock.anyObject()))
                .andReturn(false)
                .once();

        UserContext userContext = easyMock.createMock(UserContext.class);
        Supplier<UserContext> systemUserContextSupplier = () -> userContext;

        ILiveDataCacheSettingChecker liveDataCacheSettingChecker = easyMock.createMock(ILiveDataCacheSettingChecker.class);
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope()).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForYardScope(EasyMock.anyLong())).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(EasyMock.anyObject(UserContext.class))).andReturn(true).anyTimes();

        Supplier<MessageCollector> messageCollectorSupplier = () -> new MessageCollectorFake();

        Supplier<BooleanTriStateEnum> centerNodeSupplier = () -> BooleanTriStateEnum.TRUE;

        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = new LiveDataCacheMessageProcessingHelper(
                messageProcessingGroupBizFacade,
                systemUserContextSupplier,
                messageCollectorSupplier,
                centerNodeSupplier,
                liveDataCacheSettingChecker
        );

        easyMock.replayAll();

        Assert.assertFalse(liveDataCacheMessageProcessingHelper.isCurrentNodeAllowedToProcessLdcMessage());

        easyMock.verifyAll();
    }

    @Test
    public void testCurrentNodeACenterInCenterNode() {
        EasyMockSupport easyMock = new EasyMockSupport();

        // No expectations are recorded on the facade, so this test can pass only if
        // isCurrentNodeACenterNode answers without calling it.
        IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = easyMock.createMock(IMessageProcessingGroupBizFacade.class);
        UserContext userContext = easyMock.createMock(UserContext.class);
        Supplier<UserContext> systemUserContextSupplier = () -> userContext;

        ILiveDataCacheSettingChecker liveDataCacheSettingChecker = easyMock.createMock(ILiveDataCacheSettingChecker.class);
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope()).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForYardScope(EasyMock.anyLong())).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(EasyMock.anyObject(UserContext.class))).andReturn(true).anyTimes();

        Supplier<MessageCollector> messageCollectorSupplier = () -> new MessageCollectorFake();

        // TRUE is the only supplier value among these three tests for which a center node is
        // expected.
        Supplier<BooleanTriStateEnum> centerNodeSupplier = () -> BooleanTriStateEnum.TRUE;

        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = new LiveDataCacheMessageProcessingHelper(
                messageProcessingGroupBizFacade,
                systemUserContextSupplier,
                messageCollectorSupplier,
                centerNodeSupplier,
                liveDataCacheSettingChecker
        );

        // No verifyAll follows, since the facade and user context carry no expectations and the
        // checker stubs allow zero calls.
        easyMock.replayAll();

        TestCase.assertTrue(liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode());
    }

    @Test
    public void testCurrentNodeACenterNodeFlagOnClusterNode() {
        EasyMockSupport easyMock = new EasyMockSupport();

        IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = easyMock.createMock(IMessageProcessingGroupBizFacade.class);
        UserContext userContext = easyMock.createMock(UserContext.class);
        Supplier<UserContext> systemUserContextSupplier = () -> userContext;

        Supplier<MessageCollector> messageCollectorSupplier = () -> new MessageCollectorFake();

        // FALSE from the supplier must give false.
        Supplier<BooleanTriStateEnum> centerNodeSupplier = () -> BooleanTriStateEnum.FALSE;

        ILiveDataCacheSettingChecker liveDataCacheSettingChecker = easyMock.createMock(ILiveDataCacheSettingChecker.class);
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope()).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForYardScope(EasyMock.anyLong())).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(EasyMock.anyObject(UserContext.class))).andReturn(true).anyTimes();

        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = new LiveDataCacheMessageProcessingHelper(
                messageProcessingGroupBizFacade,
                systemUserContextSupplier,
                messageCollectorSupplier,
                centerNodeSupplier,
                liveDataCacheSettingChecker
        );

        easyMock.replayAll();

        Assert.assertFalse(liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode());
    }

    @Test
    public void testCurrentNodeACenterFlagNodeOnDevNode() {
        EasyMockSupport easyMock = new EasyMockSupport();

        IMessageProcessingGroupBizFacade messageProcessingGroupBizFacade = easyMock.createMock(IMessageProcessingGroupBizFacade.class);
        UserContext userContext = easyMock.createMock(UserContext.class);
        Supplier<UserContext> systemUserContextSupplier = () -> userContext;

        ILiveDataCacheSettingChecker liveDataCacheSettingChecker = easyMock.createMock(ILiveDataCacheSettingChecker.class);
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForAnyYardScope()).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForYardScope(EasyMock.anyLong())).andReturn(true).anyTimes();
        EasyMock.expect(liveDataCacheSettingChecker.isLiveDataCacheEnabledForUserScope(EasyMock.anyObject(UserContext.class))).andReturn(true).anyTimes();

        Supplier<MessageCollector> messageCollectorSupplier = () -> new MessageCollectorFake();

        // The third tri-state value, NULL, must also give false, so only an explicit TRUE makes
        // the node a center node.
        Supplier<BooleanTriStateEnum> centerNodeSupplier = () -> BooleanTriStateEnum.NULL;

        LiveDataCacheMessageProcessingHelper liveDataCacheMessageProcessingHelper = new LiveDataCacheMessageProcessingHelper(
                messageProcessingGroupBizFacade,
                systemUserContextSupplier,
                messageCollectorSupplier,
                centerNodeSupplier,
                liveDataCacheSettingChecker
        );

        easyMock.replayAll();

        Assert.assertFalse(liveDataCacheMessageProcessingHelper.isCurrentNodeACenterNode());
    }
}
