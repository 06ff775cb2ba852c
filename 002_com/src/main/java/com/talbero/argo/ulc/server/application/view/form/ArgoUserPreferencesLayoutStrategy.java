/*
 * Adapts the inherited user-preferences layout in two ways: it appends the horizon-days field to
 * the details panel that the base strategy supplies, and it replaces the behaviors pane with one
 * listing horizon days, table rows, auto refresh, fetch row limit and list choice.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.UserArgoField;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.security.view.UserPreferencesLayoutStrategy;
import com.talbero.security.SecurityField;

import java.util.Map;

public class ArgoUserPreferencesLayoutStrategy extends UserPreferencesLayoutStrategy {

   protected void postProcessDetailsPane(AbstractLayoutPanel inDetailsPanel) {      
       // The cast requires the base strategy to hand over a MultipleFieldLayoutPanel; any other
       // panel type throws ClassCastException here.
       MultipleFieldLayoutPanel panel = (MultipleFieldLayoutPanel) inDetailsPanel;       
       panel.addFieldAndLabel(UserArgoField.ARGOUSER_HORIZON_DAYS); // HORIZON
   }

   /**
    * Builds a new panel from the widget map instead of extending a base pane, adding its five
    * labelled fields in this sequence.
    */
   protected AbstractLayoutPanel createBehaviorsPane(Map inOrderedFormWidgets) {
      MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inOrderedFormWidgets);

      panel.addFieldAndLabel(UserArgoField.ARGOUSER_HORIZON_DAYS); //HORIZON
      panel.addFieldAndLabel(SecurityField.BUSER_MAX_TABLE_ROWS); //MAX_TABLE_ROWS
      panel.addFieldAndLabel(SecurityField.USER_AUTO_REFRESH_LIST_VIEW); // AUTO_REFRESH
      panel.addFieldAndLabel(SecurityField.USER_FETCH_ROW_LIMIT_CMPND); //ROW_LIMIT
      panel.addFieldAndLabel(UserArgoField.ARGOUSER_MY_LIST_CHOICE); //LIST_CHOICE
      
      return panel; 
   }

}
