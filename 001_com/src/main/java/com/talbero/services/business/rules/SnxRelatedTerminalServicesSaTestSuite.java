/*
 * Tests SNX import, export, update and validation for related services. setUp imports
 * snx_import_related_terminal_services.xml inside a transaction run with the facility user
 * context. Several tests call setUpData again before acting, so the second import finds the
 * service by name and reuses it. Each test asserts on the stored record in PersistenceTemplate
 * transactions and deletes what it found in finally blocks. The assertion helpers fix the values
 * that the classpath XML files must produce.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.event.RelatedService;
import com.talbero.services.business.event.RelatedServiceEvents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.jdom.Document;
import org.jdom.Element;

public class SnxRelatedTerminalServicesSaTestSuite extends BaseArgoTestCase {

    /**
     * The name and description that the base import file is expected to give the service.
     */
    public static final String RTS_NAME = "RLT TRM SERVICES";
    public static final String RTS_DESCRIPTION = "DESCRIBE RLT TRM SERVICES";
	/**
	 * The id of the parent event type that assertRelatedServices expects.
	 */
	public static final String RTS_PARENT_EVENT_ID = "UNIT_CREATE";

    public SnxRelatedTerminalServicesSaTestSuite(String inS) {
        super(inS);
    }

	/**
	 * The child event ids that assertRelatedServices expects. They are compared in both
	 * directions, so their order does not matter.
	 */
	public static final List<String> RTS_CHILD_EVENT_IDS = Arrays.asList("UNIT_ALARM","UNIT_ACTIVATE");

	/**
	 * This template is built once per test instance with the facility context. setUp and
	 * testSnxImportRelatedTerminalServices use it, while the other tests create their own
	 * templates.
	 */
	public final PersistenceTemplate _ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());

    @Override
    public void setUp() throws Exception {
        super.setUp();

        // The import runs inside a transaction. Its collector is asserted, so a failed base import
        // stops the test before the test body runs.
        MessageCollector mc = _ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                setUpData();
            }
        });
        assertTrueResponseSuccess(mc);
    }

    /**
     * Checks only the record that setUp imported. It is deleted in finally, so it is removed even
     * when an assertion fails.
     */
    public void testSnxImportRelatedTerminalServices() {
		MessageCollector mc = _ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                RelatedService snxImportedServices = null;
                try{
                    snxImportedServices = RelatedService.findRelatedServicesByName(RTS_NAME);
                    assertRelatedServices(snxImportedServices, RTS_NAME, RTS_DESCRIPTION);
                } finally {
                    if (snxImportedServices != null) {
                        HibernateApi.getInstance().delete(snxImportedServices);
                    }
                }
            }
        });
		assertTrueResponseSuccess(mc);
    }

    /**
     * Imports the base file again, then exports the stored service. The export is renamed and
     * re-imported, and the copy must have the same filter, parent and children as the original.
     */
    public void testSnxExportRelatedTerminalServices() {

        PersistenceTemplate ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
        MessageCollector mc = ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                setUpData();
            }
        });
        assertTrueResponseSuccess(mc);

        ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
        mc = ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                RelatedService snxImportedServices = null;
                RelatedService newRelatedServices = null;
                try{
                    snxImportedServices = RelatedService.findRelatedServicesByName(RTS_NAME);
                    TestCase.assertNotNull(snxImportedServices);

                    // Exports through the generic SNX path, keyed by the service's gkey.
                    Element rtsElement = exportRelatedTerminalServices(snxImportedServices);
                    String newName = "RLT TRM SERVICES_NEW";
                    String newDescription = "DESCRIBE RLT TRM SERVICES_NEW";
                    // After renaming, the importer's name lookup misses. A second RelatedService
                    // is therefore created and the original stays untouched.
                    rtsElement.setAttribute("name", newName);
                    rtsElement.setAttribute("description", newDescription );

                    String exportedXmlStr = XmlUtil.toString(rtsElement, true);
                    importSnxStringElement(exportedXmlStr);

                    // The assertion helper reuses the original's expected predicates, parent and
                    // children. This shows the export carried them into the copy.
                    newRelatedServices = RelatedService.findRelatedServicesByName(newName);
                    TestCase.assertNotNull(newRelatedServices);
                    assertRelatedServices(newRelatedServices, newName, newDescription);
                }
                finally {
                    // Both the original and the copy are deleted, because each was stored under
                    // its own name.
                    if (snxImportedServices != null) {
                        HibernateApi.getInstance().delete(snxImportedServices);
                    }
                    if (newRelatedServices != null) {
                        HibernateApi.getInstance().delete(newRelatedServices);
                    }
                }
            }
        });
        assertTrueResponseSuccess(mc);
    }

	/**
	 * Imports the base data, then imports an update file that uses the same name over it. A third
	 * transaction checks the result: the parent is now UNIT_LOAD, there is one child UNIT_DAMAGED,
	 * and there is one NE predicate on FCY112.
	 */
	public void testUpdateSnxImportRelatedTerminalServices() {

		PersistenceTemplate ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
		MessageCollector mc = ptFcy.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				setUpData();
			}
		});
		assertTrueResponseSuccess(mc);

		ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
		mc = ptFcy.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {

				final RelatedService snxImportedServices = RelatedService.findRelatedServicesByName(RTS_NAME);
				TestCase.assertNotNull(snxImportedServices);

				// Confirms the base state before the update, so the later checks show a change and
				// not just the initial import.
				assertRelatedServices(snxImportedServices, RTS_NAME, RTS_DESCRIPTION);

				Document inSnx = loadDocumentFromClasspath("snx_import_related_terminal_services_update.xml");

				// The update import runs in the same transaction that just checked the original.
				importSnxElement(inSnx, getTestUserContextAtYrd1111());
			}
		});

		assertTrueResponseSuccess(mc);
		// A separate invoke, so the updated record is read in its own transaction after the
		// update's transaction has returned.
		mc = ptFcy.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				RelatedService updatedImportedServices = null;
				try{
					updatedImportedServices = RelatedService.findRelatedServicesByName(RTS_NAME);
					TestCase.assertNotNull(updatedImportedServices);
					List<String> rtsChildUpdate = Arrays.asList("UNIT_DAMAGED");
					assertRelatedServicesForUpdate(updatedImportedServices, RTS_NAME, RTS_DESCRIPTION, "UNIT_LOAD", rtsChildUpdate);
				}
				finally {
					if (updatedImportedServices != null) {
						HibernateApi.getInstance().delete(updatedImportedServices);
					}
				}
			}
		});
		assertTrueResponseSuccess(mc);
	}

    /**
     * Checks the predicates by position. Index 0 must be the facility with EQ and FCY111. Index 1
     * must be the equipment operator with EQ and the JEY line operator that setUpData creates. The
     * order of the child predicate list therefore matters.
     */
    private static void assertRelatedServices(RelatedService inRelatedServices, String inName, String inDescription) {
        assertNotNull("Related Terminal Service RLT TRM SERVICES is not found ", inRelatedServices);
        assertEquals("Related Terminal Service Name is wrong ", inName, inRelatedServices.getRsName());
        assertEquals("Related Terminal Service Description is wrong ", inDescription, inRelatedServices.getRsDescription());
		assertNotNull("Related Terminal Service RLT TRM SERVICES is not null ", inRelatedServices.getRsFilter());
        assertEquals(2, inRelatedServices.getRsFilter().getPrdctChildPrdctList().size());

        String metaFieldId1 = "unitActiveUfv.ufvFacility";
		String metaFieldId2 = "unitEquipmentState.eqsEqOperator";
        PredicateVerbEnum verb = PredicateVerbEnum.EQ;
        String uiValue1 = "FCY111";
		String uiValue2 = "JEY (Line Operator)";
        List<SavedPredicate> savedPredicateList = inRelatedServices.getRsFilter().getPrdctChildPrdctList();
        SavedPredicate predicate1 = savedPredicateList.get(0);
        SavedPredicate predicate2 = savedPredicateList.get(1);
        assertEquals("The MetaFieldId of Predicate 1 is wrong ", MetafieldIdFactory.valueOf(metaFieldId1), predicate1.getMetafieldId());
		assertEquals("The MetaFieldId of Predicate 2 is wrong", MetafieldIdFactory.valueOf(metaFieldId2), predicate2.getMetafieldId());
		assertEquals("The Verb of Predicate 1 is wrong ", verb, predicate1.getPrdctVerb());
		assertEquals("The Verb of Predicate 2 is wrong ", verb, predicate2.getPrdctVerb());
		assertEquals("The uiValue of Predicate 1 is wrong ", uiValue1, predicate1.getPrdctUiValue());
		assertEquals("The uiValue of Predicate 2 is wrong ", uiValue2, predicate2.getPrdctUiValue());
		assertNotNull(inRelatedServices.getRsEventType());
		assertEquals("The Parent Event doesn't match ", RTS_PARENT_EVENT_ID, inRelatedServices.getRsEventType().getId());
		// containsAll is checked both ways, so every stored child id must be expected and every
		// expected id must be stored.
		List<String> childListFromDB = new ArrayList<>(2);
		Set<RelatedServiceEvents> set = inRelatedServices.getRsRelatedEvents();
		for (RelatedServiceEvents serviceEvents : set) {
			childListFromDB.add(serviceEvents.getRseRelatedServiceEvents().getId());
		}
		// For example, a stored set holding only UNIT_ALARM passes the first containsAll but fails
		// the second.
		assertTrue("The Child Events don't match ", RTS_CHILD_EVENT_IDS.containsAll(childListFromDB)
				&& childListFromDB.containsAll(RTS_CHILD_EVENT_IDS));
    }

	/**
	 * The update variant takes the expected parent id and child ids as parameters. It expects a
	 * single predicate with the NE verb instead of two with EQ.
	 */
	private static void assertRelatedServicesForUpdate(RelatedService inRelatedServices, String inName, String inDescription, String inParentId,  List<String> inChildEventId) {
		assertNotNull("Related Terminal Service RLT TRM SERVICES is not found ", inRelatedServices);
		assertEquals("Related Terminal Service Name is wrong ", inName, inRelatedServices.getRsName());
		assertEquals("Related Terminal Service Description is wrong ", inDescription, inRelatedServices.getRsDescription());
		assertNotNull("Related Terminal Service RLT TRM SERVICES is not null ", inRelatedServices.getRsFilter());
		// Exactly one child predicate is required, so the two predicates from the base import must
		// not remain after the update.
		assertEquals(1, inRelatedServices.getRsFilter().getPrdctChildPrdctList().size());

		String metaFieldId1 = "unitActiveUfv.ufvFacility";
		PredicateVerbEnum verb = PredicateVerbEnum.NE;
		String uiValue1 = "FCY112";
		List<SavedPredicate> savedPredicateList = inRelatedServices.getRsFilter().getPrdctChildPrdctList();
		SavedPredicate predicate1 = savedPredicateList.get(0);

		assertEquals("The MetaFieldId of Predicate 1 is wrong ", MetafieldIdFactory.valueOf(metaFieldId1), predicate1.getMetafieldId());
		assertEquals("The Verb of Predicate 1 is wrong ", verb, predicate1.getPrdctVerb());
		assertEquals("The uiValue of Predicate 1 is wrong ", uiValue1, predicate1.getPrdctUiValue());

		assertNotNull(inRelatedServices.getRsEventType());
		assertEquals("The Parent Event doesn't match ", inParentId, inRelatedServices.getRsEventType().getId());
		List<String> childListFromDB = new ArrayList<>(1);
		Set<RelatedServiceEvents> set = inRelatedServices.getRsRelatedEvents();
		for (RelatedServiceEvents serviceEvents : set) {
			childListFromDB.add(serviceEvents.getRseRelatedServiceEvents().getId());
		}
		// For example, with inChildEventId [UNIT_DAMAGED], a record that still holds UNIT_ALARM
		// fails the first containsAll.
		assertTrue("The Child Events don't match ", inChildEventId.containsAll(childListFromDB)
				&& childListFromDB.containsAll(inChildEventId));
	}


    /**
     * Imports a file whose parent event violates the parent check, and expects
     * RELATED_SERVICE_IS_ALREADY_INCLUDED. Only the import's own collector is checked, not the
     * outer invoke's result.
     */
    public void testParentisNotChild() {
		PersistenceTemplate ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
		MessageCollector mc = ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
				setUpData();
			}
		});
		assertTrueResponseSuccess(mc);
		ptFcy.invoke(new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				Document inSnx = loadDocumentFromClasspath("snx_related_terminal_service_parent_validate.xml");
				MessageCollector mc = importSnxElement(inSnx, getTestUserContextAtYrd1111());
				TestCase.assertNotNull(mc);
				TestUtils.assertResponseFailed(mc, ServicesPropertyKeys.RELATED_SERVICE_IS_ALREADY_INCLUDED);
			}
		});
    }

	/**
	 * The child counterpart of testParentisNotChild: the import must fail with
	 * RELATED_SERVICE_MAIN_EVENT_INCLUDED.
	 */
	public void testChildIsNotParent() {
		PersistenceTemplate ptFcy = new PersistenceTemplate(getTestUserContextAtFcy111());
		MessageCollector mc = ptFcy.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                setUpData();
            }
        });
		assertTrueResponseSuccess(mc);
		ptFcy.invoke(new CarinaPersistenceCallback() {
			@Override
            protected void doInTransaction() {
				Document inSnx = loadDocumentFromClasspath("snx_related_terminal_service_child_validate.xml");
				MessageCollector mc = importSnxElement(inSnx, getTestUserContextAtYrd1111());
				TestCase.assertNotNull(mc);
				TestUtils.assertResponseFailed(mc, ServicesPropertyKeys.RELATED_SERVICE_MAIN_EVENT_INCLUDED);
			}
		});
	}

    /**
     * Line operator JEY is found or created before the import runs, so it exists when the import
     * file is read. The second predicate in assertRelatedServices expects its ui value.
     */
    private void setUpData() {
		LineOperator.findOrCreateLineOperator("JEY");
        Document inSnx = loadDocumentFromClasspath("snx_import_related_terminal_services.xml");

        importSnxElement(inSnx, getTestUserContextAtYrd1111());
    }
    private Element exportRelatedTerminalServices(RelatedService inRelatedServices) {

        // The entity name and a single gkey select what exportEntityViaSnx writes. It returns the
        // element that the export test then edits.
        return exportEntityViaSnx("RelatedService", new Serializable[]{inRelatedServices.getRsGkey()});
    }

}
