package com.talbero.billing.ulc.server.application.view.form;

import com.talbero.billing.BillingField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.ComponentWrapperLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out the addendum form as one column of labelled fields, wrapped in a single component.
 */
public class ContractAddendumLayoutStrategy extends  NullSafeLayoutStrategy {
   /**
    * Supports layout of form fields.  Subclasses should define this method to return a component that
    * represents the layout.
    *
    * returns default layout component (a pane) that represents the default layout of the formWidgets.
    *
    * @param inOrderedFormWidgets map containing all the form widgets, including labels.
    * @return technically will be an AbstractContainer
    */
   @Override
   protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      AbstractLayoutPanel lowerPane = createContractPane(inOrderedFormWidgets);
      ComponentWrapperLayoutPanel mainPane = new ComponentWrapperLayoutPanel(lowerPane.getComponent());

      return mainPane.getComponent();
   }


   private AbstractLayoutPanel createContractPane(Map inWidgets) {
      MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
      // Fields appear in the order they are added here.
      pane.addFieldAndLabel(BillingField.ADDCON_EFFECTIVE_DATE);
      pane.addFieldAndLabel(BillingField.ADDCON_ADDENDUM);
      pane.addFieldAndLabel(BillingField.ADDCON_NOTES);
      return pane;  
   }
}
