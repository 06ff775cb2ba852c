/*
 * Checks that ListenerAwareEnablerHierarchyVisitor, when enabling, leaves a button without action
 * listeners disabled, and enables the same button once a listener is attached.
 */
package com.talbero.framework.ulc.server.application.util;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.event.ActionEvent;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class CarinaUlcUtilitiesTest extends UlcContextSaTestBase {

    public CarinaUlcUtilitiesTest(String inName) {
        super(inName);
    }

    public void testEnablingButtonsWithoutActionListeners() {
        ULCCarinaButton button = new ULCCarinaButton();
        button.setEnabled(false);
        // The button has no action listeners yet, so the visitor returns before setEnabled and the
        // button stays disabled.
        CarinaUlcUtilities.traverseHierarchy(button,
                new CarinaUlcUtilities.ListenerAwareEnablerHierarchyVisitor(true));
        assertEquals("button should not get enabled because it has no listeners attached", false, button.isEnabled());

        // now, attach a listener
        button.addActionListener(new AbstractCarinaActionListener() {
            // The body is empty because only the number of attached listeners matters to the
            // visitor, not what a listener does.
            protected void safeActionPerformed(ActionEvent inEvent) {
            }
        });
        CarinaUlcUtilities.traverseHierarchy(button,
                new CarinaUlcUtilities.ListenerAwareEnablerHierarchyVisitor(true));
        assertEquals("button should get enabled because it has listeners attached", true, button.isEnabled());
    }

    public static Test suite() {
        return new TestSuite(CarinaUlcUtilitiesTest.class);
    }

    /**
     * Lets the test run on its own through the JUnit text runner.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
