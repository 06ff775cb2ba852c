/*
 * Tests the generic entity XML import against a commodity. It imports one entity XML twice with
 * the same id and different descriptions. The first import must report CREATE and the second
 * UPDATE on the same primary key. Finally it reads the commodity inside a Hibernate session and
 * checks that it holds the second description.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.data.exchange.portal.ExchangeOperationEnum;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.UserContext;

/**
 * A commodity imported from its generic XML is stored, and imported again it updates the one of its id.
 */
public class CommodityXmlImportSaTestSuite extends BaseArgoTestCase {

	/**
	 * The test name is handed to the base test case unchanged.
	 */
	public CommodityXmlImportSaTestSuite(String inS) {
		super(inS);
	}

	public void testImportCreatesThenUpdatesById() {
		UserContext uc = getTestUserContextAtYrd1111();
		// The millisecond suffix gives each run a fresh commodity id, so the first import has no
		// earlier row to update and must create one.
		String id = "TST_GNX_" + System.currentTimeMillis();

		IEntityImportResponse created = PortalBeanUtils.getGenericEntityImportBizFacade().importSingleEntityXml(uc, xml(id, "First"));
		// The response summary is the assertion message, so a failed import shows its own
		// explanation.
		assertFalse(created.getSummary(), created.isInError());
		assertEquals(ExchangeOperationEnum.CREATE, created.getPrimaryAction());

		IEntityImportResponse updated = PortalBeanUtils.getGenericEntityImportBizFacade().importSingleEntityXml(uc, xml(id, "Second"));
		assertFalse(updated.getSummary(), updated.isInError());
		assertEquals(ExchangeOperationEnum.UPDATE, updated.getPrimaryAction());
		// Equal primary keys show the second import changed the row the first one made, not a
		// second row.
		assertEquals(created.getEntityPrimaryKey(), updated.getEntityPrimaryKey());

		// The lookup needs an open session, so it sits between the start and end calls.
		startHibernateAtYard1111();
		assertEquals("Second", Commodity.findCommodity(id).getCmdyDescription());
		endHibernate();
	}

	/**
	 * Builds the XML with the id and description inserted as given.
	 */
	private static String xml(String inId, String inDescription) {
		return "<entity id=\"Commodity\"><field id=\"cmdyId\">" + inId + "</field>"
				+ "<field id=\"cmdyDescription\">" + inDescription + "</field></entity>";
	}
}
