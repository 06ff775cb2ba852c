/*
 * Exercises a list-of-values form widget's automatic single-choice selection: assertSelection
 * wraps the given elements in a dynamic list key, attaches it to a field usage, and lets the
 * subclass build the widget through createFormWidget. The widget must start empty, then
 * selectSingleChoiceElement must report the expected outcome and leave the expected value behind.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;

public abstract class AbstractLovFormWidgetSaTestBase extends UlcContextSaTestBase {

	/**
	 * Fixed per subclass at construction; picks whether widget values are read and compared as
	 * arrays or as single values.
	 */
	private final boolean _supportsMultiSelection;

	public AbstractLovFormWidgetSaTestBase(String inName, boolean inSupportsMultiSelection) {
		super(inName);
		_supportsMultiSelection = inSupportsMultiSelection;
	}

	/**
	 * For multi-selection widgets inSelectedValue must be a Serializable array, or null to expect
	 * an empty result.
	 */
	protected void assertSelection(LinkedHashMap inElements, boolean inSingleChoiceExpected, Serializable inSelectedValue) {

		DynamicLovKey lovKey = new DynamicLovKey(FrameworkLovFactory.DYNAMIC.getKey(), inElements);
		FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.USEROPT_WND_OPEN_NODES, getRequestContext());
		fieldUsage.setLovKey(lovKey);
		AbstractLovFormWidget listFormWidget = createFormWidget(fieldUsage);

		if (_supportsMultiSelection) {
			Serializable[] value = (Serializable[]) listFormWidget.getValue();
			assertEquals(null, value);
		} else {
			Serializable value = (Serializable) listFormWidget.getValue();
			assertEquals(null, value);
		}

		// The returned flag must equal inSingleChoiceExpected, e.g. false when the elements offer
		// no unique choice.
		boolean successful = listFormWidget.selectSingleChoiceElement();
		assertEquals(inSingleChoiceExpected, successful);
		if (_supportsMultiSelection) {
			Serializable[] value = (Serializable[]) listFormWidget.getValue();
			// Arrays.equals compares element by element and treats two null arrays as equal.
			assertEquals(true, Arrays.equals((Serializable[]) inSelectedValue, value));
		} else {
			Serializable value = (Serializable) listFormWidget.getValue();
			assertEquals(inSelectedValue, value);
		}

	}

	/**
	 * Receives a field usage that already carries the dynamic list key.
	 */
	protected abstract AbstractLovFormWidget createFormWidget(FieldUsageImp inFieldUsage);

}
