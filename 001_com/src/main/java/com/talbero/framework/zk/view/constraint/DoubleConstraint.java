/*
 * Checks a decimal entry on a ZK input. After SimpleConstraint's flag-driven checks, a non-null
 * value is tested against an optional inclusive range and then against limits on its number of
 * fractional digits. The first failing check throws WrongValueException with a translated message
 * built from the field's long label, the value and the limit.
 */
package com.talbero.framework.zk.view.constraint;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import java.math.BigDecimal;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.SimpleConstraint;

public class DoubleConstraint extends SimpleConstraint {

    /**
     * Null means no bound on that side.
     */
    private Double _minValue;
    private Double _maxValue;
    /**
     * A limit of 0 or less turns that digit check off.
     */
    private int    _minFractionalDigits;
    private int    _maxFractionalDigits;


    public DoubleConstraint(int inFlags, Double inMinValue, Double inMaxValue, int inMinFractionalDigits, int inMaxFractionalDigits) {
        super(inFlags);
        _minValue = inMinValue;
        _maxValue = inMaxValue;
        _minFractionalDigits = inMinFractionalDigits;
        _maxFractionalDigits = inMaxFractionalDigits;
    }
    
    @Override
    public void validate(Component inComp, Object inValue) throws WrongValueException {
        super.validate(inComp, inValue);
        if (inValue != null) {
            // The value must be a BigDecimal; the range is compared as a double, so a value equal
            // to a bound passes.
            Double enteredValue = ((BigDecimal)inValue).doubleValue();
            if (_minValue != null && enteredValue < _minValue) {
                String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                Object[] objects = new Object[] { fieldName, enteredValue, _minValue };
                String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MINVALUE, objects);
                throw new WrongValueException(inComp, errorMsg);
            }
            if (_maxValue != null && enteredValue > _maxValue) {
                String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                Object[] objects = new Object[] { fieldName, enteredValue, _maxValue };
                String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, objects);
                throw new WrongValueException(inComp, errorMsg);
            }
            // the scale of the entered decimal is its number of fractional digits
            int scale = ((BigDecimal)inValue).scale();
            // The plain string keeps the digits as entered, such as 3.10 rather than the double's
            // 3.1, so the message shows the scale being judged.
            String enteredStringValue = ((BigDecimal)inValue).toPlainString();
            // A negative scale, as in 1E+3, means no fractional digits at all and skips both digit
            // checks.
            if (scale >= 0) {
                // With limits 1 to 2, 3 (scale 0) fails the minimum, 3.0 and 3.45 pass, and 3.456
                // (scale 3) fails the maximum.
                if (_minFractionalDigits > 0 && scale < _minFractionalDigits) {
                    String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                    Object[] objects = new Object[] { fieldName, enteredStringValue, _minFractionalDigits };
                    String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__SUBCEEDS_MIN_FRACTIONAL_DIGITS, objects);
                    throw new WrongValueException(inComp, errorMsg);
                }
                if (_maxFractionalDigits > 0 && scale > _maxFractionalDigits) {
                    String fieldName = FrameworkPresentationUtils.getFieldLongLabel(inComp.getId());
                    Object[] objects = new Object[] { fieldName, enteredStringValue, _maxFractionalDigits };
                    String errorMsg = FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAX_FRACTIONAL_DIGITS, objects);
                    throw new WrongValueException(inComp, errorMsg);
                }
            }
        }
    }
    
}
