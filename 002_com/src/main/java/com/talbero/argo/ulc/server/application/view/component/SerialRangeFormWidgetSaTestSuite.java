package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoField;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCTextField;

import junit.framework.Test;
import junit.framework.TestSuite;

public class SerialRangeFormWidgetSaTestSuite extends UlcContextSaTestBase {

    public SerialRangeFormWidgetSaTestSuite(String inName) {
        super(inName);
    }

    /**
     * A value of fewer ranges than the one before it leaves no range of the earlier value behind.
     */
    public void testShorterValueReplacesAllRanges() {
        SerialRangeFormWidget widget = new SerialRangeFormWidget(new FieldUsageImp(ArgoField.PODRULE_SERIAL_RANGES, getRequestContext()));
        widget.setValue("ABCU 100-200, ABCU 300-400");
        widget.setValue("MSKU 500-600");
        assertEquals("MSKU 500-600", widget.getValue());
    }

    /**
     * A prefix typed with its bounds left empty gives no range rather than one of the text null.
     */
    public void testPrefixWithoutBoundsGivesNoRange() {
        OneSerialRangeFormWidget widget = new OneSerialRangeFormWidget(new FieldUsageImp(ArgoField.PODRULE_SERIAL_RANGES, getRequestContext()));
        ((ULCTextField) ((ULCContainer) widget.getComponent()).getComponent(0)).setValue("ABCU");
        assertNull(widget.getValue());
    }

    public static Test suite() {
        return new TestSuite(SerialRangeFormWidgetSaTestSuite.class);
    }
}
