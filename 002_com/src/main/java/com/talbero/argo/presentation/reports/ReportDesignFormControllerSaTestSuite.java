/*
 * Checks that a subclass can override getFilterCriteriaFields. An anonymous controller returns a
 * fixed one-field list, and the test asserts that the result contains that field. Because the
 * override replaces the whole method, no reportable-entity lookup or facade call takes place.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.PresentationHelper;
import com.talbero.framework.presentation.TestRequestContext;

import junit.framework.Assert;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

public class ReportDesignFormControllerSaTestSuite {

	@Test
	public void testGetFilterCriteriaFields() {
		//Create a predicate field
		final MetafieldId unitId = MetafieldIdFactory.valueOf("unitId");
		//Create a report desing form controller that supplies a fake field list
		ReportDesignFormController controller = new ReportDesignFormController(new TestRequestContext(), new PresentationHelper()) {

			@Override
			protected MetafieldIdList getFilterCriteriaFields(@NotNull String inReportEntityName) {
				return new MetafieldIdList(unitId);
			}
		};
		// The override ignores the "Unit" argument and always returns the single unitId field.
		MetafieldIdList metafieldIdList = controller.getFilterCriteriaFields("Unit");
		Assert.assertTrue(metafieldIdList != null && metafieldIdList.contains(unitId));
	}

}
