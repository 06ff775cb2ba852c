/*
 * Tests DefaultDiagnosticEventManager with the DiagnosticUtils statics mocked by PowerMock and a
 * mock logger for the manager class. The start test runs twice, once with appendStackTrace
 * succeeding and once with it throwing. Both runs check that the event from DiagnosticUtils is
 * returned, and only the failing run may log an error. The close test checks that
 * closeLastEventIfNeeded runs for a non-null event and is skipped for null.
 */
package com.talbero.framework.persistence.hibernate;

import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.MockTestUtils;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.event.FrameworkDiagnosticEventTypes;
import com.talbero.framework.util.diagnostic.event.IDiagnosticEvent;

import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.easymock.EasyMock;
import org.powermock.api.easymock.PowerMock;
import org.powermock.core.classloader.annotations.PowerMockIgnore;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit3.PowerMockSuite;

@PowerMockIgnore({"javax.management.*", "com.yourkit.*"})
@PrepareForTest({DiagnosticUtils.class, DefaultDiagnosticEventManager.class})
public class DefaultDiagnosticEventManagerSaTestSuite extends BaseTestCase {
  public DefaultDiagnosticEventManagerSaTestSuite(final String inS) {
    super(inS);
  }

  public static TestSuite suite() throws Exception {

    return new PowerMockSuite(
        DefaultDiagnosticEventManagerSaTestSuite.class.getSimpleName(), new Class[]{DefaultDiagnosticEventManagerSaTestSuite.class});
  }

  // ------------------ start startDiagnosticEvent method tests ----------------------

  public void testStartDiagnosticEvent() throws Exception {
    doTestStartDiagnosticEvent(false);
  }

  public void testStartDiagnosticEventWithException() throws Exception {
    doTestStartDiagnosticEvent(true);
  }

  private static void doTestStartDiagnosticEvent(boolean inEventThrowsException) {

    IDiagnosticEvent diagnosticEvent = EasyMock.createMock(IDiagnosticEvent.class);
    // Any non-null description is accepted, so the label text itself is not matched.
    diagnosticEvent.setDescription(EasyMock.<String>notNull());
    EasyMock.expectLastCall().once();
    diagnosticEvent.appendStackTrace(EasyMock.eq("recordHiearchicalDiagnosticIfEnabled"));
    // The exception is built before the branch so that the logger expectation can reuse its exact
    // text.
    final RuntimeException exception = new RuntimeException("problem during appendStackTrace");
    if (inEventThrowsException) {
      EasyMock.expectLastCall().andThrow(exception).once();
    } else {
      EasyMock.expectLastCall().once();
    }

    // When nothing throws, no logging call is recorded, so verifying the logger later proves that
    // no error was logged.
    Logger logger = MockTestUtils.createMockLoggerForClass(DefaultDiagnosticEventManager.class, inMock -> {
      if (inEventThrowsException) {
        // The expected message repeats the production concatenation with the exception's toString,
        // so the text must match it exactly.
        inMock.error("Trouble getting method name " + exception);
        EasyMock.expectLastCall().once();
      }
    });

    EasyMock.replay(diagnosticEvent);

    PowerMock.mockStatic(DiagnosticUtils.class);
    // The static call is expected once with the PERSISTENCE_TEMPLATE type name and hands back the
    // mock event.
    EasyMock.expect(DiagnosticUtils.recordHiearchicalDiagnosticIfEnabled(FrameworkDiagnosticEventTypes.PERSISTENCE_TEMPLATE.name())).andReturn(diagnosticEvent).once();
    PowerMock.replay(DiagnosticUtils.class);

    IDiagnosticEvent returnedDiagnosticEvent = new DefaultDiagnosticEventManager().startDiagnosticEvent("label");

    // The same event must come back even when appendStackTrace threw.
    assertSame(diagnosticEvent,returnedDiagnosticEvent);

    EasyMock.verify(diagnosticEvent, logger);

    PowerMock.verify(DiagnosticUtils.class);
  }


  // ------------------ start closeDiagnosticEvent method tests ----------------------

  public void testCloseDiagnosticEventNull() {
    doTestCloseDiagnosticEvent(true);
  }
  public void testCloseDiagnosticEventNotNull() {
    doTestCloseDiagnosticEvent(false);
  }

  private static void doTestCloseDiagnosticEvent(boolean inNullEvent) {

    IDiagnosticEvent event = null;

    PowerMock.mockStatic(DiagnosticUtils.class);
    // For a null event no static call is recorded, so PowerMock.verify fails if
    // closeLastEventIfNeeded runs.
    if (!inNullEvent) {
      // This event mock is never replayed, which is harmless because closeDiagnosticEvent only
      // checks it for null.
      event = EasyMock.createMock(IDiagnosticEvent.class);
      DiagnosticUtils.closeLastEventIfNeeded();
      EasyMock.expectLastCall().once();
    }
    PowerMock.replay(DiagnosticUtils.class);

    DefaultDiagnosticEventManager defaultDiagnosticEventManager = new DefaultDiagnosticEventManager();
    defaultDiagnosticEventManager.closeDiagnosticEvent(event);

    PowerMock.verify(DiagnosticUtils.class);
  }

}
