/*
 * Checks that the XML widget returns null after a null value is set and a non-null String after a
 * short XML text is set, using a field usage built from a security field and the test's request
 * context.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.SecurityField;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class XmlFormWidgetSaTestSuite extends UlcContextSaTestBase {

    public XmlFormWidgetSaTestSuite(String inName) {
        super(inName);
    }

    public void testGetSetValue() {
        FieldUsageImp fieldUsage = new FieldUsageImp(SecurityField.AUTHHIST_LOGIN_TIME, getRequestContext());
        XmlFormWidget xmlFormWidget = new XmlFormWidget(fieldUsage);
        // A null value clears the widget, so getValue must return null.
        xmlFormWidget.setValue(null);
        String xmlString = (String) xmlFormWidget.getValue();
        assertNull("XML (string) should be NULL", xmlString);
        // A non-empty String is stored and must come back as a non-null String.
        xmlFormWidget.setValue("<yard>My yard</yard>");
        xmlString = (String) xmlFormWidget.getValue();
        assertNotNull("XML (string) should NOT be NULL", xmlString);
    }

    public static Test suite() {
        return new TestSuite(XmlFormWidgetSaTestSuite.class);
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
