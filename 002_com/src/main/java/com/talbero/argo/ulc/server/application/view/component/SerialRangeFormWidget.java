/*
 * Combines RANGE_COUNT OneSerialRangeFormWidget rows into one value, a string of ranges separated
 * by ", ". createComponent builds the rows in two columns under a translated prompt;
 * internalSetValue spreads the ranges over the rows in order and clears the rest; internalGetValue
 * joins the non-empty rows back together.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractTextFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public class SerialRangeFormWidget extends AbstractTextFormWidget {

	/**
	 * Null until createComponent fills it with RANGE_COUNT rows.
	 */
	private IFormWidget[] _rangeWidgets;
    private static final int RANGE_COUNT = 10;

    public SerialRangeFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    public Class[] getSupportedValueClasses() {
        return new Class[] {String.class };
    }

    @Override
    protected ULCComponent createComponent() {
        _rangeWidgets = new IFormWidget[RANGE_COUNT];

        // With 10 rows, halfCount is 5: rows 0 to 4 go on the left and rows 5 to 9 on the right.
        int halfCount = RANGE_COUNT / 2;
        ULCBoxPane leftPane = new ULCBoxPane(1, halfCount);
        ULCBoxPane rightPane = new ULCBoxPane(1, halfCount);

        for (int i = 0; i < RANGE_COUNT; i++) {
            // Each row gets its own FieldUsage on this widget's metafield and request context.
            FieldUsage fu = new FieldUsageImp(getMetafieldId(),getUlcRequestContext());
			OneSerialRangeFormWidget oneRange = new OneSerialRangeFormWidget(fu);
			_rangeWidgets[i] = oneRange;
            if (i < halfCount) {
                leftPane.add(ULCBoxPane.BOX_LEFT_TOP, oneRange.getComponent());
            } else {
                rightPane.add(ULCBoxPane.BOX_LEFT_TOP, oneRange.getComponent());
            }
            // Called after getComponent has built the row's fields, which setNamesForRow needs.
            oneRange.setNamesForRow(i);
		}
        ULCBoxPane pane = new ULCBoxPane(2, 2);
        pane.setHorizontalGap(25);

        // The prompt is added with argument 2 before the left and right panes in the 2 by 2 pane.
        String prompt = ViewHelper.getTranslation(ArgoPropertyKeys.SERIAL_RANGE_PROMPT);
        pane.add(2, new ULCLabel(prompt));
        pane.add(leftPane);
        pane.add(rightPane);
        return pane;
    }

    @Override
    public void internalSetValue(Object inValue) {
        if (inValue instanceof String) {
            String stringValue = (String)inValue;
            // Splits on the same ", " that internalGetValue writes. Only the first RANGE_COUNT
            // ranges are shown. Non-String values, including null, leave the rows as they are.
            String[] ranges = stringValue.split(", ");
            for (int i = 0; i < ranges.length && i < _rangeWidgets.length; i++) {
                IFormWidget rangeWidget = _rangeWidgets[i];
                rangeWidget.setValue(ranges[i]);
            }
            // Rows past the given ranges get "", which OneSerialRangeFormWidget treats as empty.
            // Example: "A 1-2, B 3-4" fills rows 0 and 1 and clears rows 2 to 9.
            for (int i = ranges.length; i < _rangeWidgets.length; i++) {
                _rangeWidgets[i].setValue("");
            }
        }
    }

    @Override
    public Object internalGetValue() {
        // Rows returning null are skipped, so gaps close up: rows 0 and 2 filled give "A 1-2, C
        // 5-6". When all rows are empty the result is "" rather than null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IFormWidget rangeWidget = _rangeWidgets[i];
            String range = (String)rangeWidget.getValue();
            if (range != null) {
                if (sb.length() > 0) {
                    sb.append(',');
                    sb.append(' ');                    
                }
                sb.append(range);
            }
        }
        return sb.toString();
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        initComponentIfNeeded();
        // Each row adds its own three fields, so a change in any row marks the form changed.
        for (int i = 0; i < _rangeWidgets.length; i++) {
            IFormWidget rangeWidget = _rangeWidgets[i];
            rangeWidget.attachHasChangedSource(inHasChangedEnabler);
        }
    }
}
