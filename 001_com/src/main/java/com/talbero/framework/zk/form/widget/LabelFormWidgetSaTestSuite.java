/*
 * Checks that a ZViewField gives back from getConvertedValue the very value it was given through
 * setValue, for null, a String, an Integer, a Long and a Double. The constructor installs a
 * request context, and JUnit 3 builds one instance per test method, so the context is in place
 * before each test runs.
 */
package com.talbero.framework.zk.form.widget;

import com.talbero.framework.presentation.context.PresentationContextSaTestBase;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.zk.view.ZViewField;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LabelFormWidgetSaTestSuite extends PresentationContextSaTestBase {
	public LabelFormWidgetSaTestSuite(final String inName) {
		super(inName);
		PresentationContextUtils.getRequestContextManager().setContext(createRequestContext());		
	}
	
	public void testGetSetValue() {
		ZViewField zLabelFormWidget = new ZViewField("someMetafieldId");
		Object initialValue = null;
		
		// Null must pass through unchanged rather than turning into an empty string or a default.
		zLabelFormWidget.setValue(initialValue, true);
		Object value = zLabelFormWidget.getConvertedValue();
		assertEquals(null, value);
		
		initialValue = "Abc123";
		zLabelFormWidget.setValue(initialValue, true);
		value = zLabelFormWidget.getConvertedValue();
		assertEquals(initialValue, value);
		
		initialValue = Integer.valueOf(123);
		zLabelFormWidget.setValue(initialValue, true);
		value = zLabelFormWidget.getConvertedValue();
		// assertEquals uses equals, so Integer 123 and Long 123 are not equal; each value must
		// keep its boxed type, not just its number.
		assertEquals(initialValue, value);
		
		initialValue = Long.valueOf(123);
		zLabelFormWidget.setValue(initialValue, true);
		value = zLabelFormWidget.getConvertedValue();
		assertEquals(initialValue, value);
		
		initialValue = Double.valueOf(123.4567);
		zLabelFormWidget.setValue(initialValue, true);
		value = zLabelFormWidget.getConvertedValue();
		assertEquals(initialValue, value);
	}

	public static Test suite() {
		// Builds one test for each public test method of the class.
		return new TestSuite(LabelFormWidgetSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}
}
