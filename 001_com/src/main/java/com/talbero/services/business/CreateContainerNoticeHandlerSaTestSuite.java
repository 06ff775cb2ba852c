/*
 * JUnit tests for the web-service path that creates container notice requests, run against yard
 * 1111 through the base class helpers. Most tests follow one sequence, each step in its own
 * transaction: purge any notice request for a container id, send a create-notice XML built by
 * getInputString, then check either the stored NoticeRequest rows or the errors returned when the
 * same XML goes through invokeArgoWS. setUp first deletes the user's container notice requests so
 * earlier runs do not change row counts. The fixture fields (_evntTypeId, the party ids, _ns) come
 * from the base class.
 */
package com.talbero.services.business;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;

import java.util.List;

import junit.framework.TestCase;

import org.jdom.Document;
import org.jdom.Element;

public class CreateContainerNoticeHandlerSaTestSuite extends NoticeRequestWebServiceHandlerTestcase {

    /**
     * The name is handed straight to the superclass, as JUnit 3 style test constructors do, so the
     * runner can pick which test method to run.
     */
    public CreateContainerNoticeHandlerSaTestSuite(String inS) {
        super(inS);
    }

    @Override
    protected void setUp() throws Exception {
        // The superclass setup must run first, since the user contexts and _noticeManager used
        // below are read after it.
        super.setUp();
        // The admin context is taken before the session opens and the test user context after it,
        // so _userContext is set by the time the notice lookup below runs.
        _user = getAdminUserContextAtYrd1111();
        startHibernateAtYard1111();
        _userContext = getTestUserContextAtYrd1111();
        // Every container notice request found for the user is deleted, so each test starts
        // without leftover rows. A test asserting exactly one row for a container would otherwise
        // fail on a second run.
        List<NoticeRequest> nrList = _noticeManager.findContainerNoticeRequestsForUser();
        for (NoticeRequest nr : nrList) {
            ArgoUtils.carefulDelete(nr);
        }
        // Closing the session here matters because the tests open their own sessions through
        // sessionForYard1111 and startHibernateAtYard1111.
        endHibernate();


    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testCreateContainerNoticeWS() {

        // Each test uses its own container id so the rows it creates and purges never collide with
        // another test's rows. The id is captured by the anonymous callbacks and must stay
        // unchanged.
        final String CTR_ID = "WSCN16841270";

        // The purge runs in its own transaction and commits before the create call, so the create
        // does not find an older request and report it as a duplicate.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        // invoke returns the transaction's MessageCollector. assertTrueResponseSuccess then checks
        // it after the callback has finished, not inside it.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Here the party argument is _eqsEqOperator and all four boolean flags are true.
                // The email party assertion below depends on this argument.
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _eqsEqOperator, true, true, true,
                        true);
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    // A Java assert statement checks only when the JVM runs with assertions
                    // enabled. It does not behave like the JUnit assertNotNull used in other
                    // tests.
                    assert (resultTypes != null);
                } catch (BizViolation inBizViolation) {
                    // A BizViolation thrown by the create call becomes a test failure through
                    // failOnException instead of leaving the callback.
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);

        // A plain session is opened outside a callback to read back what the committed transaction
        // stored. It is paired with endHibernate below.
        startHibernateAtYard1111();
        List<NoticeRequest> nrList = findContainerNoticeRequestsForUnitId(CTR_ID);
        assertNotNull(nrList);
        // Exactly one row is expected because the purge and setUp removed any earlier request for
        // this container.
        assertEquals(1, nrList.size());
        for (NoticeRequest nr : nrList) {
            assertEquals("Wrong Event Type Id " + nr.getNoticeEventTypeId(), _evntTypeId, nr.getNoticeEventTypeId());
            assertEquals("Wrong Email Address" + nr.getNoticeEmailAddress(), "notice.user@mail.example", nr.getNoticeEmailAddress());
            assertEquals("Wrong Notice Action" + nr.getNoticeAction(), NoticeActionEnum.EMAIL, nr.getNoticeAction());
            // The email party is stored as the path produced by getPathToBizUnitId for the party
            // id that was sent, not as the raw id.
            assertEquals("Wrong Email Party" + nr.getNoticePathToEmailBizUnit(), getPathToBizUnitId(_eqsEqOperator), nr.getNoticePathToEmailBizUnit());
        }
        endHibernate();

    }

    public void testCreateNoticeNoCtrElementWS() {

        // This is the only call in the class whose first boolean flag is false, and the container
        // id and party are null. The error checked below is the one for a request without a
        // container.
        String xmlStringWithCtrNoticeReq = getInputString(null, _evntTypeId, "notice.user@mail.example",
                "EMAIL", null, false, true, true,
                true);

        // The create call is expected to finish without a BizViolation and with a successful
        // collector even though the request is invalid. The validation error is checked through
        // the separate invokeArgoWS call below.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);

        // The same XML is sent again through invokeArgoWS in a new transaction. Its ResponseType
        // must contain the translated ERROR_NOTICE_REQUEST_WITHOUT_CONTAINER message.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // The second argument is false here and in the other error tests. Only the SMS
                // test passes true.
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_CONTAINER, null));
            }
        });

    }

    public void testCreateNoticeWithNoCtrNbrWS() {
        // The flags are all true but the container id is null. That is the difference from the
        // test above and leads to NOTICE_NO_NATURAL_ID_OR_FILTER instead of the missing-container
        // error.
        String xmlStringWithCtrNoticeReq = getInputString(null, _evntTypeId, "notice.user@mail.example",
                "EMAIL", null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                    // The first result's XML is parsed with JDOM. Its root must have no
                    // create-container-notice child in the _ns namespace, which shows that nothing
                    // was created. The assertNull text is only the failure message.
                    Document resXmlDocument = XmlUtil.parse(resultTypes[0].getResult());
                    Element resRootElement = resXmlDocument.getRootElement();
                    assertNull("No child element found with id create-container-notice",
                            resRootElement.getChild("create-container-notice", _ns));
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.NOTICE_NO_NATURAL_ID_OR_FILTER, null));
            }
        });

    }

    public void testCreateNoticeDuplicateWS() {

        // This test needs its own id so that the only row for this container is the one created in
        // this run.
        final String CTR_ID = "WSDU16841001";

        // The XML is built once, outside the callbacks, and sent twice. Reusing the same payload
        // is what triggers the duplicate check on the second send.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                "EMAIL", null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    // The create result is not inspected. The stored row is verified through a
                    // direct query afterwards.
                    invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);

        startHibernateAtYard1111();
        List<NoticeRequest> nrList = findContainerNoticeRequestsForUnitId(CTR_ID);
        assertNotNull(nrList);
        // After the first send there must be exactly one row. A second row here would mean the
        // purge did not take effect.
        assertEquals(1, nrList.size());
        for (NoticeRequest nr : nrList) {
            assertEquals("Wrong Event Type Id " + nr.getNoticeEventTypeId(), _evntTypeId, nr.getNoticeEventTypeId());
            assertEquals("Wrong Email Address" + nr.getNoticeEmailAddress(), "notice.user@mail.example", nr.getNoticeEmailAddress());
            assertEquals("Wrong Notice Action" + nr.getNoticeAction(), NoticeActionEnum.EMAIL, nr.getNoticeAction());
        }
        endHibernate();

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // This second send repeats a request that already exists and is committed.
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                MessageTranslator translator = getMessageTranslator();
                // Unlike the other error tests, this one compares message index 0 exactly with the
                // translated NOTICE_DUPLICATE text. The duplicate message must therefore be the
                // first message in the collector, not just present somewhere in it.
                assertEquals(translator.getMessage(ServicesPropertyKeys.NOTICE_DUPLICATE), resp.getMessageCollector().getMessages(0).getMessage());
            }
        });

    }

    public void testCreateNoticeNoEventWS() {

        final String CTR_ID = "NNEE16841012";

        // The event type id is null and this is the only call whose second boolean flag is false.
        // Together these lead to ERROR_NOTICE_REQUEST_WITHOUT_EVENT.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, null, "notice.user@mail.example",
                "EMAIL", null, true, false, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                    // verifyFailureResp examines the raw result XML of the first result type. The
                    // call indexes [0], so an empty array would throw instead of failing cleanly.
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        // A successful collector is still expected, because the validation failure is carried in
        // the response content.
        assertTrueResponseSuccess(mc);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_EVENT, null));
            }
        });

    }

    public void testCreateNoticeNoEvntTypeIdWS() {

        final String CTR_ID = "WSEU16841002";

        // The event type id is null but every flag is true. Compared with the test above, this
        // changes the expected error to ERROR_NOTICE_REQUEST_WITHOUT_EVENT_ID.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, null, "notice.user@mail.example",
                "EMAIL", null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assertNotNull(resultTypes);
                    Document resXmlDocument = XmlUtil.parse(resultTypes[0].getResult());
                    Element resRootElement = resXmlDocument.getRootElement();
                    // Same check as the missing-number test: no create-container-notice element in
                    // _ns may appear in the result.
                    assertNull("No child element found with id create-container-notice",
                            resRootElement.getChild("create-container-notice", _ns));
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assertNotNull(resp);
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_EVENT_ID, null));
            }
        });

    }

    public void testCreateNoticeInvalidEvntTypeWS() {

        final String CTR_ID = "INEU16841003";
        // The id is passed in the XML and also as the single message parameter below. The expected
        // text is the error message with this id substituted in.
        final String EVNT_TYPE_ID = "SAMPLE_CSP";


        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, EVNT_TYPE_ID, "notice.user@mail.example",
                "EMAIL", null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        // The collector from this create call is not checked, unlike the tests above. Only the
        // failure content of the result and the later error message are verified.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                // getMessage receives a one-element parameter array, so the expected text includes
                // the unknown event type id.
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_EVENT_TYPE_NOT_FOUND_WITH_SPECIFIED_ID, new String[] {EVNT_TYPE_ID}));
            }
        });

    }

    public void testCreateNoticeNoActionWS() {

        final String CTR_ID = "NAEU16841004";
        // The email address and action are null and this is the only call with a false third flag.
        // The expected outcome is an action-not-found failure.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, null,
                null, null, true, true, false, true);


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assertNotNull(resultTypes);
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });


        // Here the collector from the invokeArgoWS transaction is checked, not a ResponseType. The
        // response returned by invokeArgoWS is discarded.
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                invokeArgoWS(xmlStringWithCtrNoticeReq, false);
            }
        });
        // Two failure keys are asserted on the same collector: the general FAILURE__NAVIS key and
        // the specific missing-action key.
        assertResponseFailed(mc, FrameworkPropertyKeys.FAILURE__NAVIS);
        assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND);
    }

    public void testCreateNoticeNoActionIdWS() {

        final String CTR_ID = "NNAU16841005";
        // The action is null while every flag is true. Only ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND
        // is asserted, not the general failure key checked in the test above.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                null, null, true, true, true, true);


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assertNotNull(resultTypes);
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                invokeArgoWS(xmlStringWithCtrNoticeReq, false);
            }
        });

        assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND);
    }

    public void testCreateNoticeInvActionIdWS() {

        final String CTR_ID = "INAU16841006";
        // An action id outside the supported values produces the same
        // ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND key as a missing action, as the assertion below
        // shows.
        final String ACTION_ID = "UNSUPPORTED";


        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                ACTION_ID, null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assertNotNull(resultTypes);
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });


        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                invokeArgoWS(xmlStringWithCtrNoticeReq, false);
            }
        });

        assertResponseFailed(mc, ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND);
    }

    public void testCreateNoticeNoAddressIdWS() {

        final String CTR_ID = "NEAU16841117";

        // The action is EMAIL but both the email address and the party are null, so the response
        // must report both gaps.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, null,
                "EMAIL", null, true, true, true, true);

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                    verifyFailureResp(resultTypes[0].getResult());
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, false);
                assert (resp != null);
                // Two separate validateErrorFound calls require both messages in one response.
                // Neither may hide the other.
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_EMAIL_ADDRESS, null));
                validateErrorFound(resp, getMessage(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_PARTY, null));
            }
        });

    }

    public void testCreateContainerSMSNoticeWS() {

        final String CTR_ID = "WSMU16841270";
        final String SMS = "SMS";


        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        // The XML is built outside the callback because it is only read inside it, unlike the
        // party tests that build it inside the transaction.
        final String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                SMS, null, true, true, true, true);
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // Only this call passes true as the second argument. Only a non-null response is
                // asserted, not the stored rows or the message content.
                ResponseType resp = invokeArgoWS(xmlStringWithCtrNoticeReq, true);
                assertNotNull(resp);
            }
        });

    }

    /**
     * This test and the five after it share one pattern: each sends an EMAIL notice naming a
     * different fixture party and checks the stored row with validateNoticeRequest, given the same
     * party id that was sent.
     */
    public void testCreateContainerNoticeWithEqsEqOperatorAsEmailParty() {
        final String CTR_ID = "EQOP2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _eqsEqOperator, true, true, true,
                        true);
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc);
        // validateNoticeRequest runs after the create transaction has committed and is given the
        // same party id, so the stored email party can be compared with the one that was
        // requested.
        validateNoticeRequest(CTR_ID, _eqsEqOperator);

    }

    public void testCreateContainerNoticeWithEqsEqOwnerAsEmailParty() {
        final String CTR_ID = "EQOW2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _eqsEqOwner, true, true, true,
                        true);
                try {
                    QueryResultType[] resultTypes = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assert (resultTypes != null);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);
        validateNoticeRequest(CTR_ID, _eqsEqOwner);

    }

    public void testCreateContainerNoticeWithUnitLineOperatorAsEmailParty() {
        final String CTR_ID = "ULOU2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _unitLineOperator, true, true, true,
                        true);
                try {
                    // The result array is not captured here. The create is judged only by the
                    // collector and by validateNoticeRequest.
                    invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc);
        validateNoticeRequest(CTR_ID, _unitLineOperator);

    }

    public void testCreateContainerNoticeWithGdsConsigneeBzuAsEmailParty() {
        final String CTR_ID = "GCBU2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _gdsConsigneeBzu, true, true, true,
                        true);
                try {
                    invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc);
        validateNoticeRequest(CTR_ID, _gdsConsigneeBzu);

    }

    public void testCreateContainerNoticeWithGdsShipperBzuAsEmailParty() {
        final String CTR_ID = "GSBU2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _gdsShipperBzu, true, true, true,
                        true);
                try {
                    invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc);
        validateNoticeRequest(CTR_ID, _gdsShipperBzu);

    }

    public void testCreateContainerNoticeWithRtgTruckingCompanyAsEmailParty() {
        final String CTR_ID = "RTCU2132211";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "EMAIL", _rtgTruckingCompany, true, true, true,
                        true);
                try {
                    invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });
        assertTrueResponseSuccess(mc);
        validateNoticeRequest(CTR_ID, _rtgTruckingCompany);

    }

    public void testCreateConsolidatedContainerNoticeRequest() {
        // These six ids are paired by index with EVENT_TYPE_IDS and EMAIL_PARTY_IDS. Both arrays
        // need at least six entries or the loops below throw ArrayIndexOutOfBoundsException.
        final String[] CTR_IDS = new String[] {"CCNU2132211", "CCNU2132222", "CCNU2132233", "CCNU2132244",
                "CCNU2132255", "CCNU2132266"};

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // All six purges share one transaction, and all of them commit before any create
                // is sent.
                for (String CTR_ID : CTR_IDS) {
                    purgeNoticeRequestWithId(CTR_ID);
                }
            }
        });

        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // All six creates run in a single transaction and report into one collector. A
                // single assertTrueResponseSuccess therefore covers every request.
                for (int i = 0; i < CTR_IDS.length; i++) {
                    String xmlStringWithCtrNoticeReq = getInputString(CTR_IDS[i], EVENT_TYPE_IDS[i],
                            "notice.user@mail.example",
                            "EMAIL", EMAIL_PARTY_IDS[i], true, true, true,
                            true);
                    try {
                        invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    } catch (BizViolation inBizViolation) {
                        failOnException("", inBizViolation);
                    }
                }
            }
        });
        assertTrueResponseSuccess(mc);

        // Verification runs in a later transaction so it reads the committed rows. For example, at
        // i = 2 the row for CCNU2132233 must carry the path for EMAIL_PARTY_IDS[2].
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                for (int i = 0; i < CTR_IDS.length; i++) {
                    List<NoticeRequest> lst = findContainerNoticeRequestsForUnitId(CTR_IDS[i]);
                    assertNotNull(lst);
                    assertTrue(!lst.isEmpty());
                    // Only the first row for each container is inspected. The purge above means at
                    // most the one row just created should exist.
                    NoticeRequest nr = lst.iterator().next();
                    String pathToBizUnit = getPathToBizUnitId(EMAIL_PARTY_IDS[i]);
                    String noticePathToBizUnit = nr.getNoticePathToEmailBizUnit();
                    assertNotNull(pathToBizUnit);
                    assertTrue(pathToBizUnit.equals(noticePathToBizUnit));
                    assertEquals(pathToBizUnit, noticePathToBizUnit);
                }
            }
        });

    }
    
    public void testCreateContainerNoticeRequestWithSmsAction() {
        
        final String CTR_ID = "SMSU1234567";

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                purgeNoticeRequestWithId(CTR_ID);
            }
        });

        // carries the result out of the callback
        final String[] response = new String[1];
        MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                String xmlStringWithCtrNoticeReq = getInputString(CTR_ID, _evntTypeId, "notice.user@mail.example",
                        "SMS", "", true, true, true, true);
                try {
                    QueryResultType[] resultType = invokeCreateNoticeRequest(xmlStringWithCtrNoticeReq);
                    assertNotNull(resultType);
                    // Writing into the one-element array is the only way to get the result out,
                    // because the anonymous callback can only capture final or effectively final
                    // locals.
                    response[0] = resultType[0].getResult();
                } catch (BizViolation inBizViolation) {
                    failOnException("", inBizViolation);
                }
            }
        });

        assertTrueResponseSuccess(mc);
        // The stored response is validated only after the transaction has committed and the
        // collector has passed.
        Element e = validateResponse(response[0]);
        // The single-argument JDOM getChild matches only an element with no namespace. This
        // differs from the _ns lookups in the failure tests, which expect the element to be
        // absent.
        assertNotNull(e.getChild("create-container-notice"));
    }    
}
