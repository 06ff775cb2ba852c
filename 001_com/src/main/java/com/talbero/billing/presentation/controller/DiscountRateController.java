package com.talbero.billing.presentation.controller;

import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

/**
 * ControllerTemplate to make some controls around the Discount Rate On Discount Form
 */
public class DiscountRateController extends FormController {
    /**
     * We check if the Discount Rate can be modified or not and then call the super.
     * @return true if super's init went ok and false otherwise
     */
    @Override
    public boolean initForm() {
        //If this rate does not have a GKEY (new form)
        //then there is no need to disable it
        if (getEntityGkey() != null) {
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            UserContext uc = FrameworkPresentationUtils.getUserContext();
            // Only existing rates are checked by the billing facade. A new form keeps the default
            // of true. Messages gathered in mc are not read here.
            _canEdit = getBillingBizFacade().canEditDiscountRate(uc, mc, getEntityGkey());
        }
        return super.initForm();
    }

    @Override
    protected void configure() {
        super.configure();
        //If we cannot edit the Discount Rate then disable all the widgets in the Form
        ICarinaWidget[] widgets = getFormWidgets();
        // When _canEdit is true, every widget is set enabled explicitly, not just left alone.
        if(widgets != null && widgets.length > 0) {
            for (ICarinaWidget widget : widgets) {
                widget.setEnabled(_canEdit);
            }
        }
    }

    private IBillingBizFacade getBillingBizFacade(){
        return ((IBillingBizFacade)PortalApplicationContext.getBean( "billingBizFacade" ) );
    }


    /**
     * The default is true, so new rates and rates that were never checked stay editable.
     */
    private boolean _canEdit = true;
}
