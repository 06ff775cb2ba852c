/*
 * Scans tariff field values for the rate value field and returns that value as a Double, or null
 * when no matching entry holds one.
 */
package com.talbero.billing.business.calculators;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.framework.util.FieldValue;

public class TariffRateEvaluator {

    /**
      * Returns the rate value found among the field values
      * @param inFieldValues
      * @return Double
      */
     private static Double getRateAmount(FieldValue[] inFieldValues) {

         Double rateAmount = null;
         for (int i = 0; i < inFieldValues.length; i++) {

             FieldValue fv = inFieldValues[i];
             // An entry counts only when its field id matches and its value is a Double; if
             // several match, the last one in the array wins.
             if (BillingBizMetafield.TARIFF_RATE_VALUE.equals(fv.getFieldId()) && fv.getValue() instanceof Double) {
                 rateAmount = (Double) fv.getValue();
             }
         }
         return rateAmount;
     }
}
