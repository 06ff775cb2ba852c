/*
 * Builds the rule-mapping widget for volume discount rules. When the form asks for the widget of
 * the volume discount rule DTO field and the billing widget factory is registered, the widget the
 * factory returns is checked. If it is an entity-mapping widget, it is set up with the INV extract
 * type's predicate fields as columns and the discount tariff key as its value column. Any other
 * field, a missing factory or another widget type falls back to the base class.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingFormWidgetFactory;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;

@SuppressWarnings("serial")
public class VolumeDiscountRuleFormController extends FormController {
    /**
     * Holds the mapping widget built for the DTO field; it is assigned only inside
     * createFormWidget.
     */
    private IEntityMappingWidget _mappingWidget;

    /**
     * Method used to do the initialization to the container
     */
    protected void configure() {
        super.configure();
    }

    /**
     * @param inFieldUsage source field usage
     * @return returns ICarinaWidget
     */
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        if (BillingBizMetafield.VOLUME_DISCOUNT_RULE_DTO.equals(metafieldId)) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            // Checking containsBean first means that, when no billing widget factory is registered
            // for this request, the default widget is used instead of the lookup failing.
            if (requestContext != null && requestContext.getListableBeanFactory().containsBean("billingFormWidgetFactory")) {
                BillingFormWidgetFactory bilWidgetFactory = (BillingFormWidgetFactory) requestContext.getBean("billingFormWidgetFactory");
                ICarinaWidget formWidget = bilWidgetFactory.createCarinaWidget(inFieldUsage);
                if (formWidget instanceof IEntityMappingWidget) {
                    _mappingWidget = (IEntityMappingWidget) formWidget;
                    MetafieldIdList valueFields = new MetafieldIdList();
                    valueFields.add(BillingBizMetafield.DISCOUNT_RULE_TARIFF_GKEY);
                    // The predicate columns always come from the INV type; no parent record is
                    // consulted.
                    MetafieldIdList fields = ExtractEntityEnum.INV.getPredicateFields();
                    // Only the discount tariff key is a value column, so each mapping row resolves
                    // to one tariff.
                    _mappingWidget.setMetafields(fields, true, valueFields, BillingPropertyKeys.SELECT_TARIFF);
                    return (ICarinaWidget) _mappingWidget;
                }
            }
        }
        return super.createFormWidget(inFieldUsage);
    }
}
