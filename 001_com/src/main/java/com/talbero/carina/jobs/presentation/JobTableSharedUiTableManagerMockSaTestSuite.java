/*
 * PowerMock and EasyMock JUnit 3 tests for JobTableSharedUiTableManager. One path checks
 * showDialogIfNeeded: a mocked BizResponse reports whether it holds messages, and a statically
 * mocked MessageDialog must be shown exactly once when it does and never when it does not. The
 * other path builds a partial mock that stubs createBizResponse and showDialogIfNeeded. It runs
 * the real createCustomModel and expects back the two value objects served by a mocked
 * QueryResult. Helpers record the expectations and switch each mock to replay before it is used.
 */
package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestSuite;

import org.easymock.IMockBuilder;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.createMockBuilder;
import static org.easymock.EasyMock.eq;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.notNull;
import static org.easymock.EasyMock.replay;
import static org.powermock.api.easymock.PowerMock.expectLastCall;
import static org.powermock.api.easymock.PowerMock.mockStatic;
import static org.powermock.api.easymock.PowerMock.replayAll;

/**
 * PrepareForTest lets PowerMock rewrite these classes so their static methods can be mocked, while
 * PowerMockIgnore leaves the management and log4j packages to the normal class loader.
 */
@PowerMockIgnore({"javax.management.*", "org.apache.log4j.*"})
@PrepareForTest({MessageDialog.class, BizFailure.class, CrudDelegate.class})
public class JobTableSharedUiTableManagerMockSaTestSuite extends BaseTestCase {
	public JobTableSharedUiTableManagerMockSaTestSuite(String inS) {
		super(inS);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();
		// Runs before each test builds BizFailure values, such as the severe message in
		// createBizResponseMock.
		MockTestUtils.replaceBizFailureWithBizFailureFake();
	}

	public static TestSuite suite() throws Exception {
		// Running the class inside PowerMockSuite is what makes the PrepareForTest class rewriting
		// take effect under JUnit 3.
		return new PowerMockSuite(new Class[]{JobTableSharedUiTableManagerMockSaTestSuite.class});
	}

	public void testShowDialogIfNeededWithoutMessage() throws Exception {
		doTestShowDialogIfNeeded(false);
	}

	public void testCreateCustomModelReturnsResultWithoutMessage() throws Exception {
		doTestCreateCustomModelReturnsFullResult(false);
	}

	public void testCreateCustomModelReturnsResultWithMessage() throws Exception {
		doTestCreateCustomModelReturnsFullResult(true);
	}


	// The inHasMessage flag drives both mocks together: the response reports messages only when a
	// dialog is expected.
	private static void doTestShowDialogIfNeeded(boolean inHasMessage) throws Exception {
		JobTableSharedUiTableManager jobTableSharedUiTableManager = new JobTableSharedUiTableManager();
		BizResponse bizResponseMock = createBizResponseMock(inHasMessage, false);
		createMessageDialogMock(inHasMessage);

		jobTableSharedUiTableManager.showDialogIfNeeded(bizResponseMock);

		// verifyAll checks the expectations recorded through PowerMock, including the static
		// showMessageDialog call.
		PowerMock.verifyAll();
	}

	// BizResponse is asked for its query result here, unlike the dialog test, because
	// createCustomModel reads it from the response.
	private static void doTestCreateCustomModelReturnsFullResult(boolean inHasMessage) throws Exception {
		JobTableSharedUiTableManager partialMockForTableManager = createPartialMockForTableManager(inHasMessage);

		List<? extends ValueHolder> customModel = partialMockForTableManager.createCustomModel(new HashMap());

		// The two lists are built separately, so the comparison passes only through the key-based
		// equals below, with element keys 1 then 2.
		assertEquals(createValueHolderList(), customModel);
	}

	private static BizResponse createBizResponseMock(boolean inHasMessage, boolean inExpectCallGetQueryResult) {
		BizResponse bizResponseMock = createMock(BizResponse.class);
		expect(bizResponseMock.containsMessage()).andReturn(inHasMessage).once();

		// With messages, each of the three levels is expected exactly once: one severe BizFailure,
		// and empty warning and info lists.
		if (inHasMessage) {
			expect(bizResponseMock.getMessages(eq(MessageLevel.SEVERE))).andReturn(Arrays.asList(BizFailure.create("Severe message."))).once();
			expect(bizResponseMock.getMessages(eq(MessageLevel.WARNING))).andReturn(Collections.emptyList()).once();
			expect(bizResponseMock.getMessages(eq(MessageLevel.INFO))).andReturn(Collections.emptyList()).once();
		}

		if (inExpectCallGetQueryResult) {
			QueryResult queryResultMock = createQueryResultMock();
			expect(bizResponseMock.getQueryResult()).andReturn(queryResultMock).once();
		}

		replay(bizResponseMock);
		return bizResponseMock;
	}

	// Only the two named methods are mocked, so createCustomModel and every other method still run
	// the real code.
	private static JobTableSharedUiTableManager createPartialMockForTableManager(boolean inHasMessage) {
		IMockBuilder<JobTableSharedUiTableManager> mockBuilder = createMockBuilder(JobTableSharedUiTableManager.class);
		mockBuilder.addMockedMethod("createBizResponse");
		mockBuilder.addMockedMethod("showDialogIfNeeded");

		JobTableSharedUiTableManager tableManagerPartialMock = mockBuilder.createMock();
		BizResponse bizResponseMock = createBizResponseMock(inHasMessage, true);
		expect(tableManagerPartialMock.createBizResponse()).andReturn(bizResponseMock).once();
		// Recording a void call: any non-null response is accepted, and the expectLastCall below
		// limits it to one call.
		tableManagerPartialMock.showDialogIfNeeded(notNull(BizResponse.class));

		expectLastCall().once();

		PowerMock.replay(tableManagerPartialMock);
		return tableManagerPartialMock;
	}

	private static QueryResult createQueryResultMock() {
		QueryResult queryResultMock = createMock(QueryResult.class);
		expect(queryResultMock.getRetrievedResults()).andReturn(createValueHolderList()).once();
		replay(queryResultMock);
		return queryResultMock;
	}

	// The static mock must be recorded before replayAll, so this helper has to run before the
	// manager method under test.
	private static void createMessageDialogMock(boolean inHasMessage) {
		mockStatic(MessageDialog.class);
		// EasyMock needs matchers for every argument once one is used, hence eq() on both keys;
		// the cast picks the MessageCollector parameter type for the notNull matcher.
		MessageDialog.showMessageDialog((MessageCollector) notNull(BizResponse.class), eq(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR),
				eq(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR));

		// With a message, exactly one dialog is expected; otherwise any call throws AssertionError
		// straight away, and anyTimes still lets verification pass when no call happens.
		if (inHasMessage) {
			expectLastCall().once();
		} else {
			//noinspection ThrowableInstanceNeverThrown
			expectLastCall().andThrow(new AssertionError("Call to showMessageDialog() is not expected.")).anyTimes();
		}

		replayAll();
	}

	// Builds a new list on each call, with keys 1 then 2; it serves both as the mocked retrieved
	// results and as the expected value.
	private static List<EqualsHashcodeImplementingValueObject> createValueHolderList() {
		List<EqualsHashcodeImplementingValueObject> valueObjects = new ArrayList<EqualsHashcodeImplementingValueObject>();
		EqualsHashcodeImplementingValueObject vo1 = createValueHolderWithKey(1);
		valueObjects.add(vo1);
		EqualsHashcodeImplementingValueObject vo2 = createValueHolderWithKey(2);
		valueObjects.add(vo2);
		return valueObjects;
	}

	private static EqualsHashcodeImplementingValueObject createValueHolderWithKey(int inKey) {
		String someEntityClass = "SomeEntityClass";
		final EqualsHashcodeImplementingValueObject vo = new EqualsHashcodeImplementingValueObject(someEntityClass);
		vo.setEntityPrimaryKey(inKey);
		return vo;
	}

	// ValueObject equality is not relied on; this subclass defines equality by key so separately
	// built lists can compare equal.
	private static final class EqualsHashcodeImplementingValueObject extends ValueObject {
		private EqualsHashcodeImplementingValueObject(String inEntityClass) {
			super(inEntityClass);
		}

		@Override
		public boolean equals(Object inO) {
			if (this == inO) return true;
			if (inO == null || getClass() != inO.getClass()) return false;

			EqualsHashcodeImplementingValueObject that = (EqualsHashcodeImplementingValueObject) inO;
			// Only the entity primary key counts and the entity class is ignored; a null key on
			// this side would throw NullPointerException.
			return this.getEntityPrimaryKey().equals(that.getEntityPrimaryKey());
		}

		@Override
		public int hashCode() {
			// Derived from the same key as equals, so equal objects always share a hash code.
			return getEntityPrimaryKey().hashCode();
		}
	}
}
