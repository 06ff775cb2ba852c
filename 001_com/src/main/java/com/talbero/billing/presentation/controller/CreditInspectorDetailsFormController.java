/*
 * In the inspector view, makes the credit's customer field act as a link that opens the customer.
 * After the header setup inherited from the parent class, a listener is added to the customer
 * widget. This happens only when the form's "inspectorForm" attribute is true and the field usage
 * sets "appearAsALinkInInspectorView". When the event fires, the listener looks up the customer
 * key of the credit shown and runs command BIL066 on the Customer entity with that key.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;

import java.io.Serializable;

/**
 * Enables the customer link from the details tab of inspector
 */
public class CreditInspectorDetailsFormController extends CreditInspectorHeaderFormController {

    @Override
    protected void configure(){
        super.configure();
        // A missing attribute counts as false, so forms outside the inspector keep a plain
        // customer field.
        Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
        if(isInspectorForm){
            ICarinaWidget customerWidget = getFormWidget(BillingCompoundField.CREDIT_CUSTOMER_ID);
            if(customerWidget != null){
                Object linkLabelAttribute = customerWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
                if(AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false)){
                    customerWidget.addEventListener(new AbstractCarinaEventListener() {

                        @Override
                        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                            // The customer key is looked up each time the event fires rather than
                            // when the listener is added, so it follows the entity the form shows
                            // at that moment.
                            Serializable custGkey = (Serializable)FrameworkPresentationUtils.getEntityFieldValue(getEntityName(), getEntityGkey(), BillingCompoundField.CREDIT_CUSTOMER_GKEY);
                            VariformUiCommand custUpdatecommand = new VariformUiCommand("BIL066");
                            custUpdatecommand.execute("Customer", new Serializable[]{custGkey});
                        }
                    });
                }
            }
        }
    }
}
