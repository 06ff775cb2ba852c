/*
 * Runs the real filter-field lookup of ReportDesignFormController against the request context
 * supplied by the base test class. It checks that the field lists for two reportable entities
 * contain an expected field. An entity that yields no result produces an empty list, so the
 * assertion fails and the message prints the list.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import junit.framework.Assert;

public class ReportableEntityReportDesignFormControllerSaTestSuite extends UlcContextSaTestBase {

	public ReportableEntityReportDesignFormControllerSaTestSuite(String inName) {
		super(inName);
	}

	public void testControllerApis() {
		ReportDesignFormController controller = new ReportDesignFormController(getRequestContext(), new PresentationHelper());
		// The GateAppointment list is expected to contain gapptNbr.
		MetafieldIdList metafieldIdList = controller.getFilterCriteriaFields("GateAppointment");
		MetafieldId fieldId = MetafieldIdFactory.valueOf("gapptNbr");
		Assert.assertTrue(
				String.format("Unfortunately field %s is not available in predicate field list %s", fieldId, metafieldIdList.toString()),
				metafieldIdList.contains(fieldId));

		// The Unit list is expected to contain the dotted field ufvUnit.unitId, not a plain
		// top-level field.
		metafieldIdList = controller.getFilterCriteriaFields("Unit");
		fieldId = MetafieldIdFactory.valueOf("ufvUnit.unitId");
		Assert.assertTrue(
				String.format("Unfortunately field %s is not available in predicate field list %s", fieldId, metafieldIdList.toString()),
				metafieldIdList.contains(fieldId));
	}
}
