/*
 * Builds the invoice-type form. The tariff-rule field gets its widget from a request-scoped widget
 * factory bean. The roles field is made read-only for users without the role-edit privilege. A
 * listener keeps the filter widget's predicate fields in step with the applied-to class. The
 * listener is attached in configure after the base configuration, and it looks widgets up through
 * getFormWidget each time it fires.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingFormWidgetFactory;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.DelegatingFieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.security.SecurityPrivs;

public class InvoiceTypeFormController extends FormController {

	@Override
	protected void configure() {
		super.configure();
		// Runs after the base configure and expects getFormWidget to return the applied-to-class
		// widget; when assertions are off and the lookup gives null, no listener is attached.
		createExtractTypeListener();
	}

	@Override
	@SuppressWarnings({"ConstantConditions"})
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		MetafieldId metafieldId = inFieldUsage.getMetafieldId();

		if (BillingBizMetafield.SERVICE_TARIFF_RULE_DTO.equals(metafieldId)) {

			// The tariff-rule widget comes from the billingFormWidgetFactory bean only when a
			// request context exists and holds that bean; if either is missing, control falls
			// through to the default widget built by super at the end.
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
            if(requestContext != null){
                if (requestContext.getListableBeanFactory().containsBean("billingFormWidgetFactory")) {
                    BillingFormWidgetFactory bilWidgetFactory = (BillingFormWidgetFactory) requestContext.getBean("billingFormWidgetFactory");
                    return bilWidgetFactory.createCarinaWidget(inFieldUsage);
                }
            }

		}else if (BillingBizMetafield.INVOICE_TYPE_ROLES.equals(inFieldUsage.getMetafieldId())) {

            // The wrapper leaves every other property to the original field usage and overrides
            // only the display mode, which is checked against the current user's EDIT_ROLE
            // privilege on each call instead of being fixed when the widget is built.
            inFieldUsage = new DelegatingFieldUsage(inFieldUsage) {
                @Override
                public DisplayMode getDisplayMode() {
                    UserContext userContext = FrameworkPresentationUtils.getUserContext();
                    if(!SecurityPrivs.EDIT_ROLE.isAllowed(userContext)){
                        return DisplayMode.VIEW_ONLY;
                    }
                    return DisplayMode.EDITABLE;
                }
            };
        }

		return super.createFormWidget(inFieldUsage);
	}

	@SuppressWarnings({"ConstantConditions"})
	private void createExtractTypeListener() {
		final ICarinaWidget entityTypeWidget = getFormWidget(BillingField.INVTYPE_APPLIED_TO_CLASS);
		assert(entityTypeWidget != null);
		if (entityTypeWidget != null) {
			entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// The filter's field list follows the applied-to class. Each change replaces
					// it with that entity's predicate fields; a cleared class leaves it as it is.
					ExtractEntityEnum key = (ExtractEntityEnum)entityTypeWidget.getValue();
					if (key == null) {
						return;
					}
					MetafieldIdList fields = key.getPredicateFields();
					ICarinaWidget predicateWidget = getFormWidget(BillingBizMetafield.INVOICE_TYPE_FILTER_VAO);
					// The instanceof test also covers a missing filter widget, since null is never
					// an instance; widgets of other types are left untouched.
					if (predicateWidget instanceof IPredicateFormWidget) {
						((IPredicateFormWidget) predicateWidget).setPredicateFields(fields, true);
					}
				}
			});
		}
	}

}
