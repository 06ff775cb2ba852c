/*
 * Edits one serial range as three fields, a prefix, a minimum and a maximum, and converts it to
 * and from a string of the form "prefix min-max". internalSetValue splits such a string by fixed
 * positions and the last dash; internalGetValue joins the fields back and returns null unless all
 * three are filled. SerialRangeFormWidget uses one instance per row and names the fields by row
 * index.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractTextFormWidget;
import com.talbero.framework.ulc.server.extension.datatype.ULCCarinaStringDataType;
import com.talbero.framework.ulc.server.extension.datatype.ULCLongDataType;
import com.solvozo.base.application.ULCBoxLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

public class OneSerialRangeFormWidget extends AbstractTextFormWidget {

    private ULCSelectOnFocusTextField _prefixField;
    private ULCSelectOnFocusTextField _rangeMinField;
    private ULCSelectOnFocusTextField _rangeMaxField;

    private static final String PREFIX_NAME = "prefix_";
    private static final String RANGEMIN_NAME = "rangeMin_";
    private static final String RANGEMAX_NAME = "rangeMax_";

    public OneSerialRangeFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    public Class[] getSupportedValueClasses() {
        return new Class[]{String.class};
    }

    @Override
    protected ULCComponent createComponent() {
        ULCCarinaStringDataType stringDataType = new ULCCarinaStringDataType();
        stringDataType.setMode(1);
        // Field widths fit a 4-character prefix and bounds limited to 0 through 9999999, which is
        // at most 7 digits.
        _prefixField = new ULCSelectOnFocusTextField(4);
        _prefixField.setDataType(stringDataType);
        _rangeMinField = new ULCSelectOnFocusTextField(7);
        _rangeMinField.setDataType(new ULCLongDataType(0L,9999999L));
        _rangeMaxField = new ULCSelectOnFocusTextField(7);
        _rangeMaxField.setDataType(new ULCLongDataType(0L,9999999L));
        ULCBoxLayoutPane pane = new ULCBoxLayoutPane();
        pane.add(_prefixField);
        pane.add(new ULCLabel(":"));
        pane.add(_rangeMinField);
        pane.add(new ULCLabel("-"));
        pane.add(_rangeMaxField);
        return pane;
    }

    @Override
    public void internalSetValue(Object inValue) {
        // Expects a non-null String; SerialRangeFormWidget passes "" for rows with no range.
        String s = (String)inValue;
        String prefix = null;
        Long rangeMin = null;
        Long rangeMax = null;
        // Strings of 7 or fewer characters clear all three fields. Example: "ABCD 100-200" gives
        // prefix "ABCD", last dash at 8, minimum substring(5, 8) = "100", maximum "200".
        if (s.length() > 7) {
            prefix = s.substring(0, 4);
            int index = s.lastIndexOf('-');
            // Without a dash only the prefix is set, and both bounds stay null.
            if (index > 0) {
                try {
                    // The minimum starts at fixed offset 5, so exactly one separator character
                    // must follow the 4-character prefix.
                    rangeMin = Long.parseLong(s.substring(5, index));
                    rangeMax = Long.parseLong(s.substring(index+1, s.length()));
                } catch (NumberFormatException e) {
                    // A non-numeric bound clears both bounds but keeps the prefix.
                    rangeMin = null;
                    rangeMax = null;
                }
            }
        }
        _prefixField.setValue(prefix);
        _rangeMinField.setValue(rangeMin);
        _rangeMaxField.setValue(rangeMax);
    }

    @Override
    public Object internalGetValue() {
        // Example: "ABCD", 100 and 200 give "ABCD 100-200", the form internalSetValue reads back.
        String prefix = (String)_prefixField.getValue();
        Long rangeMin = (Long)_rangeMinField.getValue();
        Long rangeMax = (Long)_rangeMaxField.getValue();
        // Without a prefix or either bound the whole range counts as absent.
        return prefix == null || rangeMin == null || rangeMax == null ? null : prefix + ' ' + rangeMin + '-' + rangeMax;
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        // Builds the fields first so that none of them is null when added.
        initComponentIfNeeded();
        inHasChangedEnabler.add(_prefixField);
        inHasChangedEnabler.add(_rangeMinField);
        inHasChangedEnabler.add(_rangeMaxField);
    }

    /**
     * Example: row 3 gives the names prefix_3, rangeMin_3 and rangeMax_3. The fields must already
     * exist, so the component has to be created first.
     */
    public void setNamesForRow(int inRowIndex) {
        _prefixField.setName(PREFIX_NAME + inRowIndex);
        _rangeMinField.setName(RANGEMIN_NAME + inRowIndex);
        _rangeMaxField.setName(RANGEMAX_NAME + inRowIndex);
    }
}
