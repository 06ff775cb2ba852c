/*
 * Checks a whole-number entry on a ZK input. After SimpleConstraint's flag-driven checks, a
 * non-null value must lie within optional inclusive bounds, or WrongValueException is thrown with
 * a translated message naming the field, the value and the bound.
 */
package com.talbero.framework.zk.view.constraint;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.SimpleConstraint;

public class LongConstraint extends SimpleConstraint {

    /**
     * Null leaves that side unbounded.
     */
    private Long _minValue;
    private Long _maxValue;


    public LongConstraint(int inFlags, Long inMinValue, Long inMaxValue) {
        super(inFlags);
        _minValue = inMinValue;
        _maxValue = inMaxValue;
    }

    
    @Override
    public void validate(Component inComp, Object inValue) throws WrongValueException {
        super.validate(inComp, inValue);
        if (inValue != null) {
            // The value must be a Long; with bounds 1 and 10, both 1 and 10 pass while 0 and 11
            // fail.
            Long enteredValue = (Long)inValue;
            if (_minValue != null && enteredValue < _minValue) {
                String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                Object[] objects = new Object[] { fieldName, enteredValue, _minValue };
                String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, objects);
                throw new WrongValueException(inComp, errorMsg);
            }
            // Runs only once the minimum check has passed, so at most one message is produced per
            // entry.
            if (_maxValue != null && enteredValue > _maxValue) {
                String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                Object[] objects = new Object[] { fieldName, enteredValue, _maxValue };
                String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, objects);
                throw new WrongValueException(inComp, errorMsg);
            }
        }
    }
    
}
