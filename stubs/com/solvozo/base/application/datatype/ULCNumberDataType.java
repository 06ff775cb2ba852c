// Stand-in for the thin-client UI toolkit: number data type (class, fraction digits, grouping, rounding), on Swing.
package com.solvozo.base.application.datatype;

import com.solvozo.base.application.ULCProxy;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Keeps format settings, uploads each under a named state key, and turns text into numbers through
 * a DecimalFormat built from them. convertToObject parses the trimmed text as a BigDecimal,
 * rejects text with characters left over, rounds to the maximum fraction digits, then narrows to
 * the class type, Double when none is set; with the defaults, "1,234.5678" in an English locale
 * gives 1234.568.
 */
public class ULCNumberDataType<T extends Number> extends ULCProxy implements IDataType {
    private Class<T> _classType;
    private boolean _groupingUsed = true;
    private int _minFractionDigits;
    private int _maxFractionDigits = 3;
    private int _roundingMode = BigDecimal.ROUND_HALF_EVEN;

    public ULCNumberDataType() {
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("classType", _classType == null ? null : _classType.getName());
        setStateUI("groupingUsed", true, _groupingUsed);
        setStateUI("minFractionDigits", 0, _minFractionDigits);
        setStateUI("maxFractionDigits", 3, _maxFractionDigits);
        setStateUI("roundingMode", BigDecimal.ROUND_HALF_EVEN, _roundingMode);
    }

    public Class<T> getClassType() {
        return _classType;
    }

    public void setClassType(Class<T> inClassType) {
        _classType = inClassType;
        setStateUI("classType", inClassType == null ? null : inClassType.getName());
    }

    public boolean isGroupingUsed() {
        return _groupingUsed;
    }

    public void setGroupingUsed(boolean inGroupingUsed) {
        _groupingUsed = setStateUI("groupingUsed", _groupingUsed, inGroupingUsed);
    }

    public int getMinFractionDigits() {
        return _minFractionDigits;
    }

    public void setMinFractionDigits(int inDigits) {
        _minFractionDigits = setStateUI("minFractionDigits", _minFractionDigits, inDigits);
    }

    public int getMaxFractionDigits() {
        return _maxFractionDigits;
    }

    public void setMaxFractionDigits(int inDigits) {
        _maxFractionDigits = setStateUI("maxFractionDigits", _maxFractionDigits, inDigits);
    }

    public int getRoundingMode() {
        return _roundingMode;
    }

    /** One of the BigDecimal.ROUND_* codes. */
    public void setRoundingMode(int inRoundingMode) {
        _roundingMode = setStateUI("roundingMode", _roundingMode, inRoundingMode);
    }

    private NumberFormat createFormat() {
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.setGroupingUsed(_groupingUsed);
        format.setMinimumFractionDigits(_minFractionDigits);
        format.setMaximumFractionDigits(_maxFractionDigits);
        format.setRoundingMode(RoundingMode.valueOf(_roundingMode));
        format.setParseBigDecimal(true);
        return format;
    }

    /** Parses the text into the class type; an empty text gives null. */
    public Object convertToObject(String inText, Object inPreviousValue) {
        if (inText == null || inText.trim().length() == 0) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        String text = inText.trim();
        Number parsed = createFormat().parse(text, pos);
        if (parsed == null || pos.getIndex() != text.length()) {
            throw new IllegalArgumentException("not a number: " + inText);
        }
        BigDecimal value = ((BigDecimal) parsed).setScale(_maxFractionDigits, RoundingMode.valueOf(_roundingMode));
        Class type = _classType == null ? Double.class : _classType;
        if (type == Integer.class) {
            return Integer.valueOf(value.intValue());
        } else if (type == Long.class) {
            return Long.valueOf(value.longValue());
        } else if (type == Short.class) {
            return Short.valueOf(value.shortValue());
        } else if (type == Float.class) {
            return Float.valueOf(value.floatValue());
        } else if (type == BigDecimal.class) {
            return value;
        } else if (type == BigInteger.class) {
            return value.toBigInteger();
        }
        return Double.valueOf(value.doubleValue());
    }

    public String convertToString(Object inValue) {
        // text the program sets (e.g. an amount it formatted for the user's locale) is shown as it is
        return inValue == null ? "" : inValue instanceof String ? (String) inValue : createFormat().format(inValue);
    }
}
