/*
 * Tests a web-service handler that deletes container notice requests, driving it both directly and
 * through a generic web-service entry point. Each test first seeds notice requests through the
 * notice manager, each in its own transaction. It then sends an XML delete request inside one
 * transaction, and queries the repository in a later transaction to confirm what remains. The
 * seeding pairs each container id with the inherited event-type and e-mail-party id arrays by
 * index. Failure cases assert on the error key recorded in a message collector rather than on a
 * thrown exception.
 */
package com.talbero.services.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.ArgoGenericWebServicesHelper;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.webservice.DeleteContainerNoticeHandler;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

public class DeleteContainerNoticeHandlerSaTestSuite extends NoticeRequestWebServiceHandlerTestcase {

  /**
   * Six distinct container ids used by createTestData(); index i is paired with the i-th inherited
   * event-type id and e-mail-party id, so those arrays need at least six entries.
   */
  private static final String[] CTR_IDS = new String[]
      {"DCNU2115111", "DCNU2115122", "DCNU2115133", "DCNU2115144", "DCNU2115155", "DCNU2115166"};

  /**
   * The same container id six times, so a single query on that id matches all six seeded requests;
   * testDeleteMultipleNoticeRequests relies on this to delete many requests with one delete call.
   */
  private static final String[] DUPLICATE_CTR_IDS = new String[]
      {"DDDU2115111", "DDDU2115111", "DDDU2115111", "DDDU2115111", "DDDU2115111", "DDDU2115111"};
  
  public DeleteContainerNoticeHandlerSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  @BeforeTest
  protected void setUp() throws Exception {
    super.setUp();
    _user = getAdminUserContextAtYrd1111();
    startHibernateAtYard1111();
    _userContext = getTestUserContextAtYrd1111();

    List<NoticeRequest> nrList = _noticeManager.findContainerNoticeRequestsForUser();
    for (NoticeRequest nr : nrList) {
      // Leftover requests are removed one by one; endHibernate below closes the session that
      // startHibernateAtYard1111 opened.
      ArgoUtils.carefulDelete(nr);
    }
    endHibernate();
  }

  @Override
  @AfterTest
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testDeleteNoticeRequestByCtrId() {

    assertTrue("Creation of TestData failed", createTestData());

    // invoke returns the message collector for the whole transaction, and it is checked only after
    // the callback returns, so messages recorded inside it surface at the
    // assertTrueResponseSuccess call below.
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The request text carries only the first container id, with the first element flag set;
        // the other value arguments are null.
        String xmlStringWithCtrNoticeReq = getInputString(CTR_IDS[0], null, null, null, null, true, false, false, false);
        try {
          // The direct call checks the handler's own collector for success before returning its
          // results.
          QueryResultType[] resultTypes = invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
          assertNotNull(resultTypes);
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
      }
    });
    assertTrueResponseSuccess(mc);

    // The check runs in a separate transaction after the delete one has completed, so it reads the
    // state the delete left behind.
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Querying by container id and e-mail address must now return nothing; before the delete,
        // createTestData() left one request matching these values.
        List<NoticeRequest> list = findContainerNoticeRequest(CTR_IDS[0], null, null, "notice.user@mail.example", null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Same scenario as testDeleteNoticeRequestByCtrId, but the XML goes through the generic
   * web-service path instead of calling the handler directly.
   */
  public void testDeleteNoticeRequestByCtrIdAndByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(CTR_IDS[0], null, null, null, null, true, false, false, false);
        // The second argument is true here, the value the failure-case tests set to false when
        // they expect an error response.
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
        assertNotNull(resp);
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = findContainerNoticeRequest(CTR_IDS[0], null, null, "notice.user@mail.example", null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Deletes by event type alone; seeding gave the first event-type id to the first container only,
   * so one request should match.
   */
  public void testDeleteNoticeRequestByEventId() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Only the event-type id is supplied, with the second element flag set instead of the
        // first.
        String xmlStringWithCtrNoticeReq = getInputString(null, EVENT_TYPE_IDS[0], null, null, null, false, true, false, false);
        try {
          QueryResultType[] resultTypes = invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
          assertNotNull(resultTypes);
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The event type is resolved to an entity so findContainerNoticeRequest can filter on its
        // gkey; no e-mail filter is applied.
        List<NoticeRequest> list = findContainerNoticeRequest(null, getEventType(EVENT_TYPE_IDS[0]), null, null, null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Generic-invoke counterpart of the delete-by-event-type test.
   */
  public void testDeleteNoticeRequestByEventIdAndByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, EVENT_TYPE_IDS[0], null, null, null, false, true, false, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
        assertNotNull(resp);
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = findContainerNoticeRequest(null, getEventType(EVENT_TYPE_IDS[0]), null, null, null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Deletes by notification action; every seeded request was given the EMAIL action, so all of
   * them match.
   */
  public void testDeleteNoticeRequestByNoticeActionId() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Supplies the e-mail address and the "EMAIL" action id with the third element flag set,
        // and no party.
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "notice.user@mail.example", "EMAIL", null, false, false, true, false);
        try {
          QueryResultType[] resultTypes = invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
          assertNotNull(resultTypes);
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Filtering on the EMAIL enum and the address should find nothing, because the delete
        // matched every request seeded with this action.
        List<NoticeRequest> list = findContainerNoticeRequest(null, null, NoticeActionEnum.EMAIL, "notice.user@mail.example", null);
        assertTrue("Unexpectedly NoticeRequests Found " + list.size(), list.isEmpty());
      }
    });
  }

  /**
   * Generic-invoke counterpart of the delete-by-action test.
   */
  public void testDeleteNoticeRequestByNoticeActionIdAndByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "notice.user@mail.example", "EMAIL", null, false, false, true, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
        assertNotNull(resp);
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = findContainerNoticeRequest(null, null, NoticeActionEnum.EMAIL, "notice.user@mail.example", null);
        assertTrue("Unexpectedly NoticeRequests Found " + list.size(), list.isEmpty());
      }
    });
  }

  /**
   * Adds the first e-mail party to the action filter, so only requests whose party path matches
   * that party are expected to go.
   */
  public void testDeleteNoticeRequestByEmailParty() {

    assertTrue("Creation of TestData failed", createTestData());


    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // The fifth argument is the raw party id; the check below converts it with
        // getPathToBizUnitId, the same path createTestData() stored.
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "notice.user@mail.example", "EMAIL", EMAIL_PARTY_IDS[0], false, false, true, false);
        try {
          invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Only the address and party path are filtered here, so any request left for that party
        // would make this list non-empty.
        List<NoticeRequest> list = findContainerNoticeRequest(null, null, null, "notice.user@mail.example", getPathToBizUnitId(EMAIL_PARTY_IDS[0]));
        assertTrue("Unexpectedly NoticeRequests Found " + list.size(), list.isEmpty());
      }
    });
  }

  /**
   * Generic-invoke counterpart of the delete-by-party test.
   */
  public void testDeleteNoticeRequestByEmailPartyAndByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "notice.user@mail.example", "EMAIL", EMAIL_PARTY_IDS[0], false, false, true, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
        assertNotNull(resp);
      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = findContainerNoticeRequest(null, null, null, "notice.user@mail.example", getPathToBizUnitId(EMAIL_PARTY_IDS[0]));
        assertTrue("Unexpectedly NoticeRequests Found " + list.size(), list.isEmpty());
      }
    });
  }

  /**
   * Needs no seeded data: the request names an event type id that is expected not to resolve, and
   * the test checks the resulting error message.
   */
  public void testDeleteNoticeRequestInvalidEventTypeIdByGenericInvoke() {

    final String CTR_ID = "INEU2115101";
    final String EVNT_TYPE_ID = "MAHER_CSP";

    // The XML is built outside any transaction and later used inside the callback.
    String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, EVNT_TYPE_ID, "notice.user@mail.example", "EMAIL", null, true, true, true, false);

    // pre clean up if any existing NR exists with the given ctr nbr
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // Any request already stored for this container id and address would change the outcome,
        // so such requests are deleted first in their own transaction.
        List<NoticeRequest> list = findContainerNoticeRequest(CTR_ID, null, null, "notice.user@mail.example", null);
        if (!list.isEmpty()) {
          for (NoticeRequest aList : list) {
            ArgoUtils.carefulDelete(aList);
          }
        }
      }
    });

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // false marks that this call is expected to fail.
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
        assertNotNull(resp);
        // The expected text is the event-type-not-found message formatted with the rejected id, so
        // the response must name the id it could not find.
        validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_EVENT_TYPE_NOT_FOUND_WITH_SPECIFIED_ID, new String[]{EVNT_TYPE_ID}));
      }
    });
  }

  /**
   * Sends an action id that does not resolve, together with a valid address and party, and expects
   * the action-not-found message formatted with that id.
   */
  public void testDeleteNoticeRequestInvalidNotificationIdByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    final String NOTIFICATION_ACTION_ID = "BADACTN";

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "notice.user@mail.example", NOTIFICATION_ACTION_ID, EMAIL_PARTY_IDS[0], false, false, true, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
        assertNotNull(resp);
        validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND, new String[]{NOTIFICATION_ACTION_ID}));
      }
    });
  }
  

  /**
   * Seeds six requests for one container id and checks that a single delete by that id removes
   * them all.
   */
  public void testDeleteMultipleNoticeRequests() {

    // The array overload is used because createTestData() always seeds CTR_IDS; with
    // DUPLICATE_CTR_IDS every request gets the same id.
    assertTrue("Creation of TestData failed", createTestData(DUPLICATE_CTR_IDS));
    // A one-element array lets the anonymous callback pass the result out, since it can only
    // capture final or effectively final locals.
    final String[] responseAsString = new String[1];
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(DUPLICATE_CTR_IDS[0], null, null, null, null, true, false, false, false);
        try {
          QueryResultType[] resultTypes = invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
          assertNotNull(resultTypes);
          // Only the first query result is read; it holds the XML reply text that validateResponse
          // parses below.
          responseAsString[0] =resultTypes[0].getResult();
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
        Element resElement = validateResponse(responseAsString[0]);
        assertNotNull(resElement);
        int l = DUPLICATE_CTR_IDS.length;
        int s = resElement.getChildren().size();
        // The reply root must have as many children as the duplicate array has entries: six
        // requests seeded, so six children expected.
        assertTrue("Response size is mismatched expected " + DUPLICATE_CTR_IDS.length + "  but found " + s, (l == s));

      }
    });
    assertTrueResponseSuccess(mc);

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // No address filter here, so any request still stored for the duplicate id, whoever it
        // belongs to, would fail the check.
        List<NoticeRequest> list = findContainerNoticeRequest(DUPLICATE_CTR_IDS[0], null, null, null, null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Generic-invoke counterpart; the reply is parsed after the transaction, using the value carried
   * out through the array.
   */
  public void testDeleteMultipleNoticeRequestsByGenericInvoke() {

    assertTrue("Creation of TestData failed", createTestData(DUPLICATE_CTR_IDS));
    final String[] responseAsString = new String[1];
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(DUPLICATE_CTR_IDS[0], null, null, null, null, true, false, false, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
        assertNotNull(resp);
        // The reply text is taken from the first query result of the web-service response.
        responseAsString[0] = resp.getQueryResults(0).getResult();
      }
    });
    assertTrueResponseSuccess(mc);
    Element resElement = validateResponse(responseAsString[0]);
    assertNotNull(resElement);
    int l = DUPLICATE_CTR_IDS.length;
    int s = resElement.getChildren().size();
    assertTrue("Response size is mismatched expected " + DUPLICATE_CTR_IDS.length + "  but found " + s, (l == s));

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = findContainerNoticeRequest(DUPLICATE_CTR_IDS[0], null, null, "notice.user@mail.example", null);
        assertTrue(list.isEmpty());
      }
    });
  }

  /**
   * Targets a container id that no setup creates, so the handler finds nothing to delete and still
   * succeeds.
   */
  public void testDeleteNoticeRequestsNoDataFound() {
    final String[] responseAsString = new String[1];
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString("NODATA2301", null, null, null, null, true, false, false, false);
        try {
          QueryResultType[] resultTypes = invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, true, null);
          assertNotNull(resultTypes);
          responseAsString[0] = resultTypes[0].getResult();
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
        Element resElement = validateResponse(responseAsString[0]);
        assertNotNull(resElement);
        // The reply root's text must equal the localized no-data message rather than hold child
        // elements.
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ServicesPropertyKeys.NOTICE_NO_DATA_TO_DISPLAY), resElement.getText());
      }
    });
    assertTrueResponseSuccess(mc);
  }

  /**
   * All three element flags are set but every value is null; the outer collector must then carry
   * the action-not-found error.
   */
  public void testDeleteNoticeRequestsWithNoElements() {
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, null, null, null, true, true, true, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
        assertNotNull(resp);
      }
    });
    // Unlike the direct-invoke tests, the generic path records its error in the transaction's
    // collector, so the failure key is asserted here.
    assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND);
  }

  /**
   * Container and event elements are requested but notification is not, and no values are given;
   * the expected error is the one for a missing natural id, event id and action id.
   */
  public void testDeleteNoticeRequestsWithNoDataAndActionElement() {
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, null, null, null, true, true, false, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);

        assertNotNull(resp);
      }
    });
    assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID);
  }
  
   /**
    * Sends an empty address and empty party with the EMAIL action, and checks both the error key
    * and that the user's request count is unchanged.
    */
   public void testDeleteNoticeRequestsWithEmptyData() {

     assertTrue("Creation of TestData failed", createTestData());

     // Counted outside invoke because getNoticeRequestForUser opens and closes its own Hibernate
     // session.
     final List<NoticeRequest> nrListBeforeInvoke = getNoticeRequestForUser();
     MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "", "EMAIL", "", false, false, true, false);
        ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
        assertNotNull(resp);
      }
    });
    assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID);

     List<NoticeRequest> nrListAfterInvoke = getNoticeRequestForUser();
     // Equal counts before and after show the rejected request deleted nothing.
     assertEquals(nrListBeforeInvoke.size(), nrListAfterInvoke.size());
  }

  /**
   * Same empty-data input as testDeleteNoticeRequestsWithEmptyData, but sent straight to the
   * handler.
   */
  public void testDeleteNoticeRequestsWithEmptyDataDirectInvoke() {

    assertTrue("Creation of TestData failed", createTestData());

    final List<NoticeRequest> nrListBeforeInvoke = getNoticeRequestForUser();
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        String xmlStringWithCtrNoticeReq = getInputString(null, null, "", "EMAIL", "", false, false, true, false);
        try {
          // The expected error is asserted on the handler's own collector inside
          // invokeDeleteNoticeRequest, so the surrounding transaction's collector stays clean and
          // is asserted successful below.
          invokeDeleteNoticeRequest(xmlStringWithCtrNoticeReq, false, ServicesPropertyKeys.ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID);
        } catch (BizViolation inBizViolation) {
          failOnException("", inBizViolation);
        }
      }
    });
    assertTrueResponseSuccess(mc);

    List<NoticeRequest> nrListAfterInvoke = getNoticeRequestForUser();
    assertEquals(nrListBeforeInvoke.size(), nrListAfterInvoke.size());
  } 


  /**
   * Runs three transactions in order: remove requests left for CTR_IDS, create one request per id,
   * then read them back. It returns true when the read-back collector has no SEVERE message.
   */
  public boolean createTestData() {

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = new ArrayList<NoticeRequest>();
        for (String CTR_ID : CTR_IDS) {
          // Results for all six ids are gathered before deleting, and only requests with the test
          // address are included.
          list.addAll(findContainerNoticeRequest(CTR_ID, null, null, "notice.user@mail.example", null));
        }
        if (!list.isEmpty()) {
          for (NoticeRequest aList : list) {
            ArgoUtils.carefulDelete(aList);
          }
        }
      }
    });

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // For index i, the request joins CTR_IDS[i] with EVENT_TYPE_IDS[i] and EMAIL_PARTY_IDS[i];
        // for example, index 2 uses the third entry of each array.
        for (int i = 0; i < (CTR_IDS.length); i++) {
          EventType evntType = EventType.findEventType(EVENT_TYPE_IDS[i]);
          NoticeRequest nr = _noticeManager.createContainerNoticeRequest(evntType, CTR_IDS[i], "notice.user@mail.example");
          // Action and party path are set after creation; the delete-by-action and delete-by-party
          // tests filter on exactly these two fields.
          nr.setFieldValue(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
          nr.setFieldValue(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, getPathToBizUnitId(EMAIL_PARTY_IDS[i]));
        }
      }
    });
    assertTrueResponseSuccess(mc);

    // Verification runs in a new transaction, after the creating one has finished.
    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        for (int i = 0; i < (CTR_IDS.length); i++) {
          List<NoticeRequest> lst = findContainerNoticeRequest(CTR_IDS[i], null, null, null, null);
          assertNotNull(lst);
          assertTrue(!lst.isEmpty());

          // The query orders newest first, so this is the most recently created request for the
          // id; its stored party path must equal the one computed for the same index.
          NoticeRequest nr = lst.iterator().next();
          String pathToBizUnit = getPathToBizUnitId(EMAIL_PARTY_IDS[i]);
          String noticePathToBizUnit = nr.getNoticePathToEmailBizUnit();

          assertNotNull(pathToBizUnit);
          assertTrue(pathToBizUnit.equals(noticePathToBizUnit));
          assertEquals(pathToBizUnit, noticePathToBizUnit);
        }
      }
    });
    assertTrueResponseSuccess(mc);
    // Only SEVERE counts as failure here; lower message levels still yield true.
    return !mc.containsMessageLevel(MessageLevel.SEVERE);
  }

  /**
   * Same three phases as createTestData(), but for the given ids; the inherited event-type and
   * party arrays are indexed up to inCtrIds.length - 1.
   */
  public boolean createTestData(final String[] inCtrIds) {

    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        List<NoticeRequest> list = new ArrayList<NoticeRequest>();
        for (String CTR_ID : inCtrIds) {
          // With duplicate ids the same leftovers are gathered once per entry; the deletes below
          // are applied to every entry in this combined list.
          list.addAll(findContainerNoticeRequest(CTR_ID, null, null, "notice.user@mail.example", null));
        }
        if (!list.isEmpty()) {
          for (NoticeRequest aList : list) {
            ArgoUtils.carefulDelete(aList);
          }
        }
      }
    });

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        for (int i = 0; i < (inCtrIds.length); i++) {
          EventType evntType = EventType.findEventType(EVENT_TYPE_IDS[i]);
          NoticeRequest nr = _noticeManager.createContainerNoticeRequest(evntType, inCtrIds[i], "notice.user@mail.example");
          nr.setFieldValue(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
          nr.setFieldValue(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, getPathToBizUnitId(EMAIL_PARTY_IDS[i]));
        }
      }
    });
    assertTrueResponseSuccess(mc);

    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        for (String inCtrId : inCtrIds) {
          List<NoticeRequest> lst = findContainerNoticeRequest(inCtrId, null, null, null, null);
          assertNotNull(lst);
          assertTrue(!lst.isEmpty());
          // Every id must match exactly six requests, which holds for DUPLICATE_CTR_IDS: six
          // creations share one id, so each of the six lookups returns six.
          assertTrue(lst.size() == 6);
        }
      }
    });
    assertTrueResponseSuccess(mc);


    return !mc.containsMessageLevel(MessageLevel.SEVERE);
  }


  /**
   * Builds a delete request: a delete-container-notice root with up to three children, each added
   * only when its flag is true. A container and an event-type element carry the text values. A
   * notification-action element carries the action id, e-mail address and e-mail party as
   * attributes. The XML is returned as a string.
   */
  public String deleteNoticeRequest(String inCtrId, String inEventTypeId, String inEmailAdd, String inActionId,
                                    String inPathToBizUnit, boolean isCtrElementReq, boolean isEventElementReq,
                                    boolean isNotificationElementReq) {

    // A root with no children results when all three flags are false.
    Element rootElement = new Element("delete-container-notice");
    if (isCtrElementReq) {
      Element ctrElement = new Element("container");
      ctrElement.setText(inCtrId);
      rootElement.addContent(ctrElement);
    }

    if (isEventElementReq) {
      Element eventElement = new Element("event-type");
      eventElement.setText(inEventTypeId);
      rootElement.addContent(eventElement);
    }

    if (isNotificationElementReq) {
      Element notificationElement = new Element("notification-action");
      // Each attribute is set through XmlUtil with a null last argument; the three values land on
      // one element.
      XmlUtil.setAttribute(notificationElement, "action-id", inActionId, null);
      XmlUtil.setAttribute(notificationElement, "email-address", inEmailAdd, null);
      XmlUtil.setAttribute(notificationElement, "email-party", inPathToBizUnit, null);

      rootElement.addContent(notificationElement);
    }

    return XmlUtil.toString(rootElement, true);
  }


   /**
    * Maps a text action id to the enum, returning null for null or empty input so callers can tell
    * "no action" apart from a lookup.
    */
   @Nullable
  protected NoticeActionEnum getNoticeActionEnum(String inNoticeActionEnum) {
    NoticeActionEnum noticeAction = null;

    if (inNoticeActionEnum != null && !"".equals(inNoticeActionEnum)) {
      noticeAction = NoticeActionEnum.getEnum(inNoticeActionEnum);
    }
    return noticeAction;
  }

  protected EventType getEventType(String inEventTypeId) {
    return EventType.findEventType(inEventTypeId);
  }

  /**
   * Parses the XML, gives its root element to a new handler with a fresh collector and message
   * plus the test user context, and asserts on that local collector.
   */
  private QueryResultType[] invokeDeleteNoticeRequest(String inStr, boolean inExpectSuccess, PropertyKey inExpectedErrorKey) throws BizViolation {
    Document xmlDocument = XmlUtil.parse(inStr);
    // A null Document here would mean the request text did not parse.
    assertNotNull(xmlDocument);
    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
    Element element = xmlDocument.getRootElement();

    // Errors from the handler go into this local collector, not into the surrounding
    // transaction's, which is why direct-invoke failure tests assert the outer collector as
    // successful.
    QueryResultType[] resultType = new DeleteContainerNoticeHandler().processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);
    if (inExpectSuccess) {
      assertTrueResponseSuccess(inOutMessageCollector);
    } else {
      // When failure is expected, the given key must be among the recorded errors; a
      // success-expecting caller passes null here.
      assertResponseFailed(inOutMessageCollector, inExpectedErrorKey);
    }
    return resultType;
  }

  /**
   * Always limits the query to notices applied to units; each non-null argument adds one equality
   * predicate, all of which must hold. For example, (id, null, null, address, null) yields three
   * predicates: applied class, natural id and e-mail address.
   */
  public List<NoticeRequest> findContainerNoticeRequest(String inCtrNbr, EventType inEventType, NoticeActionEnum inActionEnum, String inEmailAdd, String inPathToBizUnit) {
    DomainQuery dqContainerNoticeRequestsForUser =
        QueryUtils.createDomainQuery("NoticeRequest")
            .addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT));
    if (inCtrNbr != null) {
      dqContainerNoticeRequestsForUser.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inCtrNbr));
    }

    if (inEventType != null) {
      // The event type is matched by its gkey, not by its id string.
      dqContainerNoticeRequestsForUser.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EVENT_TYPE,
                                                                          inEventType.getEvnttypeGkey()));
    }

    if (inEmailAdd != null) {
      dqContainerNoticeRequestsForUser.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_EMAIL_ADDRESS, inEmailAdd));
    }

    if (inActionEnum != null) {
      dqContainerNoticeRequestsForUser.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_ACTION, inActionEnum));
    }

    if (inPathToBizUnit != null) {
      dqContainerNoticeRequestsForUser.addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, inPathToBizUnit));
    }
    // Newest first, which createTestData() relies on when it takes the first element.
    dqContainerNoticeRequestsForUser.addDqOrdering(Ordering.desc(ServicesField.NOTICE_CREATED));

    return HibernateApi.getInstance().findEntitiesByDomainQuery(dqContainerNoticeRequestsForUser);
  }

  /**
   * Opens its own Hibernate session around the lookup, so it must be called outside
   * sessionForYard1111().invoke.
   */
  private List<NoticeRequest> getNoticeRequestForUser() {
    startHibernateAtYard1111();
    List<NoticeRequest> nrList = _noticeManager.findContainerNoticeRequestsForUser();
    endHibernate();
    return nrList;
  }

}
