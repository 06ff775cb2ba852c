/*
 * Builds the tariff-rule widget for a service's rules. When the form asks for the widget of the
 * service-tariff-rule DTO field, it gets an entity-mapping widget from the billing widget factory.
 * The predicate columns come from the entity type that the parent service type applies to, and the
 * tariff selector is bound to a list keyed by the parent record. The parent key is read from the
 * "masterRefFieldValue" attribute, so that attribute must be set before widgets are built. Any
 * other field, a missing factory or a non-mapping widget falls back to the default widget.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingFormWidgetFactory;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ServiceTariffRuleFormController extends FormController {

    /**
     * Holds the mapping widget built for the DTO field; it is assigned only inside
     * createFormWidget.
     */
    private IEntityMappingWidget _mappingWidget;

    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        if (BillingBizMetafield.SERVICE_TARIFF_RULE_DTO.equals(metafieldId)) {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            // Checking containsBean first means that, when no billing widget factory is registered
            // for this request, the default widget is used instead of the lookup failing.
            if (requestContext != null && requestContext.getListableBeanFactory().containsBean("billingFormWidgetFactory")) {
                BillingFormWidgetFactory bilWidgetFactory = (BillingFormWidgetFactory) requestContext.getBean("billingFormWidgetFactory");
                ICarinaWidget formWidget = bilWidgetFactory.createCarinaWidget(inFieldUsage);
                if (formWidget instanceof IEntityMappingWidget) {
                    _mappingWidget = (IEntityMappingWidget) formWidget;

                    MetafieldIdList valueFields = new MetafieldIdList();
                    valueFields.add(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY);

                    Serializable srvcGkey = getMasterPrimaryKey();
                    // Reads the applies-to value of the parent service type, found by the master
                    // key; the predicate columns offered in the mapping follow that type.
                    ExtractEntityEnum extractType = (ExtractEntityEnum) FrameworkPresentationUtils.getEntityFieldValue("ServiceType", srvcGkey, BillingField.SRVCTYPE_APPLIES_TO);
                    MetafieldIdList fields = extractType.getPredicateFields();

                    // Only the tariff key is a value column, so each mapping row resolves to one
                    // tariff.
                    _mappingWidget.setMetafields(fields, true, valueFields, BillingPropertyKeys.SELECT_TARIFF);
                    ICarinaLovWidget tariffRuleSelect = (ICarinaLovWidget) _mappingWidget.getMetafieldFormWidget(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY);

                    //force new LOV creation
                    Serializable parentKey = getMasterPrimaryKey();
                    // The key pairs the tariff list name with the parent's primary key, so the
                    // choices shown depend on which parent record opened the form.
                    ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.tariff.service", parentKey);
                    tariffRuleSelect.setLovKey(lovKey);

                    return (ICarinaWidget) _mappingWidget;
                }
            }
        }
        return super.createFormWidget(inFieldUsage);
    }

    /**
     * Returns the parent record's primary key, which the opening context stored as the
     * "masterRefFieldValue" attribute; it is null if that attribute was never set.
     */
    private Serializable getMasterPrimaryKey() {
        return (Serializable) getAttribute("masterRefFieldValue");
    }
}
