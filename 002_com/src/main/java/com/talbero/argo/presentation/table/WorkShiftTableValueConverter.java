/*
 * Divides the values of seven workshift production and equipment columns by ten before display,
 * leaving every other column to the default converter. Each column has its own branch; the first
 * branch whose metafield equals the column and whose value is non-null casts the value to Long,
 * divides it and returns it, and anything else falls through to the superclass.
 */
package com.talbero.argo.presentation.table;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

public class WorkShiftTableValueConverter extends DefaultValueConverter {

    /**
     * Divisor for the listed columns; Long division truncates, so 127 is shown as 12 and -127 as
     * -12.
     */
    private static final long DEC_VALUE = 10;

    @Override
    @Nullable
    public Object convert(Object inValue, MetafieldId inColumn, @Nullable ValueHolder inValueHolder) {
        // These asserts run only when assertions are enabled; otherwise a null constant would
        // throw NullPointerException at the equals call below.
        assert (ArgoGuiMetafield.WORKSHIFT_PRODUCTION != null);
        // A non-null value in this column must be a Long, or the cast throws ClassCastException.
        if (ArgoGuiMetafield.WORKSHIFT_PRODUCTION.equals(inColumn) && inValue != null) {
            Long production = (Long) inValue;
            production = production / DEC_VALUE;
            return production;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_DUAL_PRODUCTION != null);
        if (ArgoGuiMetafield.WORKSHIFT_DUAL_PRODUCTION.equals(inColumn) && inValue != null) {
            Long dualProd = (Long) inValue;
            dualProd = dualProd / DEC_VALUE;
            return dualProd;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_TWIN_PRODUCTION != null);
        if (ArgoGuiMetafield.WORKSHIFT_TWIN_PRODUCTION.equals(inColumn) && inValue != null) {
            Long twinProd = (Long) inValue;
            twinProd = twinProd / DEC_VALUE;
            return twinProd;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_TANDEM_PRODUCTION != null);
        if (ArgoGuiMetafield.WORKSHIFT_TANDEM_PRODUCTION.equals(inColumn) && inValue != null) {
            Long tandemProd = (Long) inValue;
            tandemProd = tandemProd / DEC_VALUE;
            return tandemProd;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_QUAD_PRODUCTION != null);
        if (ArgoGuiMetafield.WORKSHIFT_QUAD_PRODUCTION.equals(inColumn) && inValue != null) {
            Long quadProd = (Long) inValue;
            quadProd = quadProd / DEC_VALUE;
            return quadProd;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_SHIFT_R_T_GS != null);
        if (ArgoGuiMetafield.WORKSHIFT_SHIFT_R_T_GS.equals(inColumn) && inValue != null) {
            Long rtgs = (Long) inValue;
            rtgs = rtgs / DEC_VALUE;
            return rtgs;
        }
        assert (ArgoGuiMetafield.WORKSHIFT_SHIFT_FORKS != null);
        if (ArgoGuiMetafield.WORKSHIFT_SHIFT_FORKS.equals(inColumn) && inValue != null) {
            Long forks = (Long) inValue;
            forks = forks / DEC_VALUE;
            return forks;
        }
        // Reached by null values in the listed columns and by every other column.
        return super.convert(inValue, inColumn, inValueHolder);
    }
}
