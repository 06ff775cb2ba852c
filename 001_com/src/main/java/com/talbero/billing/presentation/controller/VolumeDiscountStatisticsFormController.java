/*
 * Decides which fields appear on the volume discount statistics form. The TEU count field is shown
 * only when the discount type of the displayed statistic counts by TEU; every other field follows
 * the base rule.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;

@SuppressWarnings("serial")
public class VolumeDiscountStatisticsFormController extends FormController {

    protected boolean includeField(FieldUsage inFieldUsage) {
        if (BillingBizMetafield.VOLDS_COUNT_TEU.equals(inFieldUsage.getMetafieldId())) {
            // The compound id follows the statistic's volume discount type to that type's
            // count-by-TEU flag.
            MetafieldId volumeTypeIsCountByTeuField = MetafieldIdFactory
                    .getCompoundMetafieldId(BillingField.VOLDS_VOLUME_DISCOUNT_TYPE,
                            BillingField.VOLMTYPE_IS_COUNT_BY_TEU);
            // Uses the first primary key, so at least one key must be present when fields are
            // chosen.
            Boolean volumeTypeIsCountByTeu = (Boolean) FrameworkPresentationUtils.
                    getEntityFieldValue("VolumeDiscountStatistic",
                            getPrimaryKeys()[0], volumeTypeIsCountByTeuField);
            // A null or false flag hides the field.
            if (Boolean.TRUE.equals(volumeTypeIsCountByTeu)) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.includeField(inFieldUsage);
        }
    }
}
