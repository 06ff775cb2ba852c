/*
 * Shows volume discount statistics in a table and changes only its update form, whose set of
 * visible fields depends on the selected record. When the update form opens, the first of the
 * table's most recent primary keys is passed to a static factory. For the field VOLDS_COUNT_TEU,
 * that factory reads the statistic's volume discount type by that key and shows the field only
 * when the type's count-by-TEU flag is TRUE. Every other field falls back to the default include
 * rule.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

public class VolumeDiscountStatisticTableViewController extends ArgoDefaultVariformTableViewController {
    public VolumeDiscountStatisticTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Besides the id pair, the controller can be built from a TableVariform or from a table id
     * alone; each constructor passes its arguments straight to the superclass.
     */
    public VolumeDiscountStatisticTableViewController(TableVariform inTable) {
        super(inTable);
    }

    public VolumeDiscountStatisticTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // Takes element 0 of the most recent primary keys, so the array must hold at least
                // one key when the form opens or indexing fails.
                Serializable primaryKey = getMostRecentPrimaryKeys()[0];
                return new VolumeDiscountStatsMetafieldFormViewFactory(inForm, inFormAction, primaryKey);
            }
        };
    }

    /**
     * Is a static nested class with no link to the controller, so the primary key must be passed
     * in through the three-argument constructor.
     */
    private static class VolumeDiscountStatsMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        private Serializable _primaryKey;

        /**
         * This constructor and the FormViewOption one leave _primaryKey null, and that null is
         * what includeField then passes to the lookup.
         */
        VolumeDiscountStatsMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        VolumeDiscountStatsMetafieldFormViewFactory(Form inForm, FormAction inFormAction, FormViewOption inOption) {
            super(inForm, inFormAction, inOption);
        }

        VolumeDiscountStatsMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Serializable inPrimaryKey) {
            super(inForm, inFormAction);
            _primaryKey = inPrimaryKey;
        }

        @Override
        protected boolean includeField(FieldUsage inField) {
            if (BillingBizMetafield.VOLDS_COUNT_TEU.equals(inField.getMetafieldId())) {
                // Builds a compound path: from the statistic, through its volume discount type, to
                // that type's VOLMTYPE_IS_COUNT_BY_TEU field.
                MetafieldId volumeTypeIsCountByTeuField = MetafieldIdFactory.getCompoundMetafieldId(BillingField.VOLDS_VOLUME_DISCOUNT_TYPE, BillingField.VOLMTYPE_IS_COUNT_BY_TEU);
                // The entity is read again by name and key each time includeField is called for
                // this field.
                Boolean volumeTypeIsCountByTeu = (Boolean) ViewHelper.getEntityFieldValue("VolumeDiscountStatistic", _primaryKey, volumeTypeIsCountByTeuField);
                // Boolean.TRUE.equals treats both null and FALSE as false; for example, a missing
                // flag gives null, so the field is hidden, while TRUE shows it.
                if (Boolean.TRUE.equals(volumeTypeIsCountByTeu)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Any field other than VOLDS_COUNT_TEU follows the default factory's include rule
                // unchanged.
                return super.includeField(inField);
            }
        }
    }

}
