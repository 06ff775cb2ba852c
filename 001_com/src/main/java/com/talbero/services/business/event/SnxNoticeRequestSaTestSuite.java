/*
 * Tests the SNX XML import and export of notice requests against a database reached through
 * Hibernate sessions at a test facility and yard. Each test imports SNX files or builds entities,
 * opens a session, looks up notice requests by event type, logical entity and criteria, and
 * asserts on their fields or on attributes of the exported XML. Most tests then delete what they
 * created in a last session, so that reruns find no leftovers. Sessions are opened by
 * startHibernateAt... and closed by endHibernate, or wrapped in sessionForYard1111 callbacks.
 * Values needed in a later session, such as gkeys, are handed across through one-element arrays,
 * because lambdas and anonymous classes may only capture effectively final locals.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.test.SnxTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.services.ServicesField;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

public class SnxNoticeRequestSaTestSuite extends BaseArgoTestCase {

	public SnxNoticeRequestSaTestSuite(final String inS) {
		super(inS);
	}

	/**
	 * JUnit 3 builds the suite by reflection over this class, taking its public methods whose
	 * names start with test.
	 */
	public static Test suite() {
		return new TestSuite(SnxNoticeRequestSaTestSuite.class);
	}

	@Override
	@BeforeTest
	protected void setUp() throws Exception {
		super.setUp();
		// Framework logging is held at WARN while the tests run; tearDown sets it to ERROR
		// afterwards.
		LogUtils.setFrameworkLogLevel(Level.WARN);
		// The purge runs in its own session, opened here and closed after the loop, before any
		// test imports data.
		startHibernateAtYard1111();
		
		//purge all the notice request
		
		NoticeManager noticeManager = (NoticeManager) Roastery.getBean("noticeManager");
		// Only the requests this call returns are deleted; an empty list leaves the loop doing
		// nothing.
		List<NoticeRequest> nrList = noticeManager.findContainerNoticeRequestsForUser();
		for(NoticeRequest nr :nrList ){
			ArgoUtils.carefulDelete(nr);
		}
		endHibernate();

	}

	@Override
	@AfterTest
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}
	
	/* 
	 * import snx file and find the notice request for event
	 * and check properties
	 */
	public void testSnxNoticeRequestImport(){
		
		// The lookup below passes this id as a criterion, so it finds a request only if the
		// imported file carries this container id.
		final String ctrId = "NTCU7776663";
		
		// The import runs before a session is opened here, under the test user context at the
		// facility.
		importSnxFromFile("snxTestNoticeRequest01.xml", getTestUserContextAtFcy111());
		
		startHibernateAtFcy111();
		
		final EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_DELIVER);
		final NoticeRequest noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, LogicalEntityEnum.UNIT,
						ContextHelper.getThreadComplex(), "notice.owner@mail.example", "unitEquipmentState.eqsEqOwner",
						null, ctrId, null);
		assertNotNull("Notice Request not found", noticeRequest);	
		// The gkey is kept so that the same row can be loaded again in later sessions, after
		// endHibernate has closed this one.
		final Serializable noticeGkey = (Serializable) noticeRequest.getNoticeGKey();
		
		//export to check the correctness of a snx message
		exportNoticeRequest(noticeRequest);
		
		assertEquals("wrong value for action", NoticeActionEnum.EMAIL, noticeRequest.getNoticeAction());
		// The expected suspend time is 2007-05-22 19:12:00 (months count from zero), read in the thread user's timezone
		// rather than UTC.
		assertTimestamp("wrong value for suspend date",
											2007,4,22,19,12,0, ContextHelper.getThreadUserTimezone(),
											noticeRequest.getNoticeSuspendedDate());
		
		endHibernate();
		
		//Import one more notice with same criteria but just change the message template
		importSnxFromFile("snxTestNoticeRequest02.xml", getTestUserContextAtFcy111());
		startHibernateAtFcy111();
		
		// Loading by the first request's gkey and finding the new template shows that the second
		// import updated that row rather than adding another.
		final NoticeRequest noticeRequest1 = _hibernateApi.load(NoticeRequest.class, noticeGkey);
		assertNotNull("Notice Request not found", noticeRequest1);	
		
		exportNoticeRequest(noticeRequest1);
		
		assertNotNull("Filter cannot be null!", noticeRequest1.getNoticeFilter());
		assertEquals("wrong value for message template", "Chassis Delivered", noticeRequest1.getNoticeMsgTemplate());
		
		
		endHibernate();
		
		startHibernateAtFcy111();

		
		// Cleanup runs in a fresh session, loading by the saved gkey so that the delete acts on an
		// object of the current session.
		final NoticeRequest noticeRequest2 = _hibernateApi.load(NoticeRequest.class, noticeGkey);
		ArgoUtils.carefulDelete(noticeRequest2);

		endHibernate();

	}
	
	
	/**
	 * Compares the values of all the properties of a NoticeRequest after an SNX export and re-import,
	 * so that a column not handled by the SNX exporter/importer makes this test fail.
	 */
	public void xtestSnxNoticeProperties(){
		startHibernateAtYard1111();
		
		// RandomEntity fills as many fields as it can; moreChanges then drops the fields that must
		// not be random and pins action, address, applied-to class and the email path to the first
		// business-unit path of UNIT, which also makes the later lookup keys predictable.
		final Entity entity =  new RandomEntity() {
			@Override
			protected void moreChanges(FieldChanges inChanges) {
				inChanges.removeFieldChange(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY);
				inChanges.removeFieldChange(ServicesField.NOTICE_SENT_COUNT);
				inChanges.removeFieldChange(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
				inChanges.setFieldChange(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
				inChanges.setFieldChange(ServicesField.NOTICE_EMAIL_ADDRESS, "test");
				inChanges.setFieldChange(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT);
				inChanges.setFieldChange(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, LogicalEntityEnum.UNIT.getPathsToBizUnits().get(0).getFieldId());
			}
		}.getEntityWithMaxChanges("NoticeRequest");
		
		// This value object holds the property values from before the export, for comparison with
		// the re-imported entity.
		final ValueObject fromVao = entity.getValueObject();
		final NoticeRequest nr = (NoticeRequest) entity;
		
		//exporting this entity
		final String xml = exportNoticeRequest(nr);
		
		// The lookup keys are read now, while the entity is still attached, because the session
		// ends and the entity is deleted before the import.
		final EventType eventType =  nr.getNoticeEventType(); 
		final String emailAddress = nr.getNoticeEmailAddress();
		final String emailParty = nr.getNoticePathToEmailBizUnit();
		final String businessId = nr.getNoticeAppliedToNaturalId();
		final LogicalEntityEnum businessEntity = nr.getNoticeAppliedToClass();
		
		endHibernate();
		//deleting the entity
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				// The delete must remove the original row before the XML is imported again, since
				// the lookup afterwards expects exactly one matching request.
				_hibernateApi.setObsoletableDeleteEnabled(false);
				ArgoUtils.carefulDelete(entity);
			}});
		
		//importing 
		importSnxStringElement(xml);
		
		//Checking values are propagated 
		startHibernateAtYard1111();
		final List<NoticeRequest> nrList = NoticeRequest.findNoticeRequests(eventType, businessEntity, ContextHelper.getThreadComplex(), emailAddress, emailParty, null, businessId);
		
		assertNotNull(nrList);
		assertEquals(1 , nrList.size());
		
		NoticeRequest newNr =  nrList.get(0);
		final ValueObject toVao = SnxTestCase.getEntityValueObject(newNr);

		// Every property of the re-imported request is compared with the original, so a column the
		// SNX round trip drops makes this assertion fail.
		SNX_TEST_CASE.assertSnxPropertyEquals(newNr.getEntityName(), fromVao, toVao);

		endHibernate();
	}
	
	public void testExportGeneralNoticeShouldContainSentCount() {
		// A unique id keeps each run from matching container notice requests left by earlier runs.
		final String ctrId = ArgoTestUtil.getUniqueId("SPNU", 7);

		String noticeDescription = "ARGO-21058 Missing Fields Universal Query General Notices";
		Long noticeSentCount = 1l;
		// A one-element array lets the first callback hand the generated gkey to the second,
		// because captured locals must be effectively final.
		final Serializable[] noticeGkey = new Serializable[1];
		
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				NoticeManager noticeManager = (NoticeManager) (Roastery.getBean("noticeManager"));
				EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_REROUTE);
				// The request is written in the first callback and read back in a separate one, so
				// the export works from the stored row rather than the object built here.
				NoticeRequest nr = noticeManager.createContainerNoticeRequest(eventType, ctrId, "notice.creator@mail.example");
				nr.setFieldValue(ServicesField.NOTICE_ACTION, NoticeActionEnum.EMAIL);
				nr.setFieldValue(ServicesField.NOTICE_DESCRIPTION, noticeDescription);
				nr.setFieldValue(ServicesField.NOTICE_SENT_COUNT, noticeSentCount);
				noticeGkey[0] = nr.getNoticeGkey();
			}
			
		});
		
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				IEntityXmlExporter unitExporter = SnxUtil.getSnxExporterForEntity("NoticeRequest");
				// The exporter is limited to the single gkey, so the first element from the
				// iterator is this request.
				unitExporter.setPrimaryKeys(noticeGkey);

				Iterator<Element> itr = unitExporter.getElementIterator();
				assertTrue(itr.hasNext());

				Element snxNoticeElement = itr.next();
				assertNotNull(snxNoticeElement);
				String noticeElementAsString = XmlUtil.toString(snxNoticeElement, true);
				String noticeBusinessEntityId = snxNoticeElement.getAttributeValue("business-entity-id");

				assertNotNull("business-entity-id not found \n" + noticeElementAsString, noticeBusinessEntityId);

				String desc = snxNoticeElement.getAttributeValue("description");
				assertEquals("ARGO-21058 Missing Fields Universal Query General Notices", desc);

				LOGGER.info("GENERATED NOTICE ELEMENT \n" + noticeElementAsString);

				// The sent count was set to 1 at creation; only the presence of this attribute and
				// of changed is checked, not their values.
				String sentCount = snxNoticeElement.getAttributeValue("sent-count");
				assertNotNull("Notice sent count is not found\n" + noticeElementAsString , sentCount);
				assertNotNull("Notice Changed is not found\n" + noticeElementAsString , snxNoticeElement.getAttributeValue("changed"));
			}

		});


	}
	
	
	//From general event tab do basic check for the event 
	/* 
	 * import snx file and find the notice request for event
	 * and check properties
	 */
	public void testSnxGeneralNoticeRequestImportNotOverwriteExistingEvent(){
		
		// The second import must add a request rather than replace the first, so both descriptions
		// are expected among the UNIT_DISCH notices found.
		final String[] description = { "Set Landed Indicator", "Terminal Security Charges." };
		final NoticeRequest nr[] = new NoticeRequest[2];
		
		importSnxFromFile("snxGeneralNoticeRequest01.xml", getTestUserContextAtFcy111());
		
		sessionForYard1111().invokeRunnable(() -> {
			final EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_DISCH);
			// Every criterion after the complex is null, so the lookup targets a general notice
			// with no recipient, path, entity id or extension set.
			final NoticeRequest noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, LogicalEntityEnum.UNIT,
					ContextHelper.getThreadComplex(), null, null, null, null, null);
			assertNotNull("General Notice Request not found event UNIT_DISCH with descritpion Set Landed Indicator ", noticeRequest);
		}).throwIfError();
		
		//Try overwriting the existing general notice
		importSnxFromFile("snxGeneralNoticeRequest02.xml", getTestUserContextAtFcy111());
		
		sessionForYard1111().invokeRunnable(() -> {
			
			int count = 0;
			final EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_DISCH);
			List<NoticeRequest> nrList = NoticeRequest.findNoticeRequests(eventType, LogicalEntityEnum.UNIT,
					ContextHelper.getThreadComplex(), null, null, null, null);
			assertNotNull(nrList);

			for (NoticeRequest noticeRequest : nrList) {
				if (noticeRequest.getNoticeDescription().equals(description[0]) || noticeRequest.getNoticeDescription().equals(description[1])) {
					// The guard keeps extra matches from overflowing the two-slot array; count
					// still grows, so three matches fail the check for exactly 2.
					if (count < nr.length) {
						nr[count] = noticeRequest;
					}
					count++;
				}
			}
			assertEquals(2, count);

		}).throwIfError();
		
		sessionForYard1111().invokeRunnable(() -> {
			// The requests found in the previous session are loaded again by gkey here; this step
			// runs only if exactly two were found, so neither slot is null.
			final NoticeRequest noticeRequest1 = _hibernateApi.load(NoticeRequest.class, nr[0].getNoticeGkey());
			ArgoUtils.carefulDelete(noticeRequest1);
			
			final NoticeRequest noticeRequest2 = _hibernateApi.load(NoticeRequest.class, nr[1].getNoticeGkey());
			ArgoUtils.carefulDelete(noticeRequest2);
		}).throwIfError();

	}
	
	
	//From general event tab do basic check for the event 
	/* 
	 * import snx file and find the notice request for event
	 * and check properties
	 */
	public void testSnxNoticeRequestImportNotOverwriteExistingCodeExtension() {
		// Two global code extensions are imported first, so that the two notice requests can
		// differ only by the extension they reference.
		final String extensionName1 = "MMEXTEN";
		final String codeExtensionSnx1 = "snxExtensionGlobal1.xml";
		final String extensionName2 = "GMEXTEN";
		final String codeExtensionSnx2 = "snxExtensionGlobal2.xml";
		final Extension[] extension = new Extension[2];

		final Serializable[] noticeGkey = new Serializable[2];

		final String glbSnxAsStr1 = loadFileAsStringFromClasspath(codeExtensionSnx1);
		// Each extension import must report success, and the extension must then be found at
		// global scope with no scope name set.
		final MessageCollector mc1 = importCompleteSnxAsString(glbSnxAsStr1);
		assertTrueResponseSuccess(mc1);

		sessionForYard1111().invokeRunnable(() -> {
			final Extension ext = Extension.findExtension(extensionName1, ScopeCoordinates.GLOBAL_SCOPE);
			assertNotNull("Code Extension1 is not created", ext);
			assertNull(ext.getExtScopeName());
			extension[0] = ext;
		}).throwIfError();

		final String glbSnxAsStr2 = loadFileAsStringFromClasspath(codeExtensionSnx2);
		final MessageCollector mc2 = importCompleteSnxAsString(glbSnxAsStr2);
		assertTrueResponseSuccess(mc2);

		sessionForYard1111().invokeRunnable(() -> {
			final Extension ext = Extension.findExtension(extensionName2, ScopeCoordinates.GLOBAL_SCOPE);
			assertNotNull("Code Extension2 is not created", ext);
			assertNull(ext.getExtScopeName());
			extension[1] = ext;
		}).throwIfError();

		importSnxFromFile("snxTestNoticeRequest03.xml", getTestUserContextAtFcy111());

		sessionForYard1111().invokeRunnable(() -> {
			final EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_OUT_GATE);

			// The last argument selects by code extension, here the first one, so only the request
			// tied to that extension matches.
			NoticeRequest noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, LogicalEntityEnum.UNIT,
					ContextHelper.getThreadComplex(), null, null, null, null, extension[0]);
			assertNotNull("General Notice Request not found event UNIT_OUT_GATE with code extension MMEXTEN ", noticeRequest);

			noticeGkey[0] = (Serializable) noticeRequest.getNoticeGKey();

		}).throwIfError();

		// Try overwriting the existing general notice
		importSnxFromFile("snxTestNoticeRequest04.xml", getTestUserContextAtFcy111());

		sessionForYard1111().invokeRunnable(() -> {

			final EventType eventType = EventType.resolveIEventType(EventEnum.UNIT_OUT_GATE);
			NoticeRequest noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, LogicalEntityEnum.UNIT,
					ContextHelper.getThreadComplex(), null, null, null, null, extension[1]);
			assertNotNull("General Notice Request not found event UNIT_OUT_GATE with code extension GMEXTEN ", noticeRequest);

			noticeGkey[1] = (Serializable) noticeRequest.getNoticeGKey();

			// Looking up the first extension's request again after the second import confirms that
			// a request with a different extension was added beside it rather than overwriting it.
			noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, LogicalEntityEnum.UNIT,
					ContextHelper.getThreadComplex(), null, null, null, null, extension[0]);
			assertNotNull("Existing general Notice for UNIT_OUT_GATE is overwritten with code extension GMEXTEN ", noticeRequest);
		}).throwIfError();

		sessionForYard1111().invokeRunnable(() -> {
			// Delete the created general notice for event UNIT_OUT_GATE
			NoticeRequest noticeRequest1 = _hibernateApi.load(NoticeRequest.class, noticeGkey[0]);
			ArgoUtils.carefulDelete(noticeRequest1);

			NoticeRequest noticeRequest2 = _hibernateApi.load(NoticeRequest.class, noticeGkey[1]);
			ArgoUtils.carefulDelete(noticeRequest2);

		}).throwIfError();
	}


	/**
	 * Two workflow requests matching one event must stay two notices, so both workflows run.
	 */
	public void testWorkflowNoticesOfTwoRequestsAreKeptApart() throws Exception {
		// ExecutableNotice is a nested class reached by reflection; its constructor takes
		// NoticeManagerPea as its first parameter, and the manager is passed there as the
		// enclosing instance.
		Constructor<?> ctor = Class.forName(NoticeManagerPea.class.getName() + "$ExecutableNotice").getDeclaredConstructor(
				NoticeManagerPea.class, NoticeRequest.class, String.class, String.class, String.class, Extension.class);
		ctor.setAccessible(true);
		NoticeManagerPea manager = new NoticeManagerPea();
		Set<Object> notices = new HashSet<Object>();
		// The two requests differ only in gkey, 1 and 2, and both use the WORK_FLOW action; a set
		// size of 2 shows that the two notices do not compare equal.
		for (long gkey = 1; gkey <= 2; gkey++) {
			NoticeRequest request = new NoticeRequest();
			request.setNoticeGkey(gkey);
			request.setNoticeAction(NoticeActionEnum.WORK_FLOW);
			// The four trailing constructor arguments are left null; only the request
			// distinguishes the two notices.
			notices.add(ctor.newInstance(manager, request, null, null, null, null));
		}
		assertEquals(2, notices.size());
	}

	/**
	 * Exports the request with the given gkey as an SNX element, logs it pretty-printed and
	 * returns that text so a test can import it again.
	 */
	private String exportNoticeRequest(NoticeRequest inNoticeRequest) {

		Element e = exportEntityViaSnx("NoticeRequest", new Serializable[]{inNoticeRequest.getNoticeGkey()});
		String xml = XmlUtil.toString(e, true);
		LOGGER.info(xml);
		return xml;
	}

	/**
	 * Deletes every UNIT notice request whose natural id equals the given id; when nothing
	 * matches, nothing is deleted.
	 */
	public void purgeNoticeRequestWithId(String inCtrId) {
		List<NoticeRequest> nrList = findContainerNoticeRequestsForUnitId(inCtrId);
		for (NoticeRequest nr : nrList) {
			ArgoUtils.carefulDelete(nr);
		}
	}

	/**
	 * Builds a query for notice requests applied to UNIT with the given natural id, newest created
	 * first, and runs it in the current Hibernate session.
	 */
	public List<NoticeRequest> findContainerNoticeRequestsForUnitId(String inEqId) {
		DomainQuery dqContainerNoticeRequestsForUnitId =
				QueryUtils.createDomainQuery("NoticeRequest")
						.addDqPredicate(
								PredicateFactory
										.eq(ServicesField.NOTICE_APPLIED_TO_CLASS,
												LogicalEntityEnum.UNIT))
						.addDqPredicate(
								PredicateFactory
										.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID,
												inEqId))
						.addDqOrdering(Ordering.desc((ServicesField.NOTICE_CREATED)));

		return HibernateApi.getInstance().findEntitiesByDomainQuery(dqContainerNoticeRequestsForUnitId);
	}

	/**
	 * Shared by the tests and the export helper to log generated XML at info level.
	 */
	private static final Logger LOGGER = Logger.getLogger(SnxNoticeRequestSaTestSuite.class);
}
