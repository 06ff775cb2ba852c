/*
 * Builds the user-maintenance form as a two-column block of labelled fields above a bottom section
 * for role data. safeLayout builds both sections from the same widget map, keyed by field ID, so a
 * widget looked up in one section is the same object shown in the other. For a delegated or
 * inherited user, the inherited flags make the bottom section add the managing-role field and mark
 * the business-group widget, which sits in the top section, as required.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.UserArgoField;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

public class ArgoUserLayoutStrategy extends AbstractSecurityLayoutStrategy {

   /**
    * The top section is built before the bottom one, so the business-group widget is already
    * placed when createBottomPane may flag it required; what is returned is the outer panel's
    * component, not the panel.
    */
   protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      TopBottomLayoutPanel panel = new TopBottomLayoutPanel();
      panel.setTopPanel(createTopPanel(inOrderedFormWidgets));
      panel.setBottomPanel(createBottomPane(inOrderedFormWidgets));
      return panel.getComponent();
   }

   private AbstractLayoutPanel createTopPanel(Map inWidgets) {
      TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);

      // Left and right calls are interleaved; read separately, the left calls begin UID, auth
      // method, password, password expiry days, and the right calls begin telephone, pager, fax.
      panel.addLeftFieldAndLabel(SecurityField.BUSER_UID); //UID
      panel.addLeftFieldAndLabel(SecurityField.BUSER_AUTH_METHOD); //AUTH_METHOD
      panel.addLeftFieldAndLabel(SecurityField.BUSER_PASSWORD); // PASSWORD
      panel.addLeftFieldAndLabel(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS); // PASSWORD_DAYS
      panel.addRightFieldAndLabel(SecurityField.BUSER_TELEPHONE); // TELEPHONE
      panel.addLeftFieldAndLabel(SecurityField.BUSER_EXPIRY_DATE_TIME); // EXPIRY_DATE_TIME
      panel.addRightFieldAndLabel(SecurityField.BUSER_PAGER); // PAGER
      panel.addLeftFieldAndLabel(SecurityField.BUSER_FIRST_NAME); // FIRST_NAME
      panel.addRightFieldAndLabel(SecurityField.BUSER_FAX); // FAX
      panel.addLeftFieldAndLabel(SecurityField.BUSER_MIDDLE_NAME); // MIDDLE_NAME
      panel.addRightFieldAndLabel(ArgoBizMetafield.ARGOUSER_SCOPE); //SCOPE
      panel.addLeftFieldAndLabel(SecurityField.BUSER_LAST_NAME); // LAST_NAME
      panel.addRightFieldAndLabel(ArgoBizMetafield.ARGOUSER_SCOPE_GKEY); //SCOPE_ID
      panel.addLeftFieldAndLabel(SecurityField.BUSER_E_MAIL); // E_MAIL
      panel.addRightFieldAndLabel(SecurityField.BUSER_LOCALE_LANGUAGE); //LANGUAGE
      panel.addLeftFieldAndLabel(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT);//COMPANY
      panel.addRightFieldAndLabel(UserArgoField.ARGOUSER_HORIZON_DAYS); // HORIZON
      panel.addLeftFieldAndLabel(UserArgoField.ARGOUSER_BIZ_GROUP); //BIZ GROUP
      panel.addRightFieldAndLabel(SecurityField.BUSER_SLEEP_DELAY_SECS); // SLEEP DELAY
      panel.addLeftFieldAndLabel(SecurityField.BUSER_MAX_TABLE_ROWS); // MAX_TABLE_ROW
      panel.addRightFieldAndLabel(SecurityField.BUSER_ACTIVE); // ACCOUNT_ACTIVE
      panel.addLeftFieldAndLabel(SecurityField.USER_FETCH_ROW_LIMIT_CMPND); // FETCH_ROW_LIMIT
      panel.addRightFieldAndLabel(UserArgoField.ARGOUSER_MY_LIST_CHOICE); // LIST_CHOICE
      // Counting the calls above, the left column receives thirteen fields and the right eleven;
      // the last two calls both go to the right.
      panel.addRightFieldAndLabel(SecurityField.USER_AUTO_REFRESH_LIST_VIEW); // AUTO_REFRESH

      return panel;
   }

   private AbstractLayoutPanel createBottomPane(Map inWidgets) {
      MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(inWidgets);

      panel.setTitle(PropertyKeyFactory.valueOf(""));

      // Only for a delegated or inherited user are the managing-role field added and the
      // business-group widget made required; otherwise neither happens and the role list is the
      // only field added.
      if(getIsDelegatedUser() || getIsInherited()){
         panel.addFieldAndLabel(SecurityField.BUSER_MANAGED_BY_ROLE);
         // The map value under the business-group key is cast to IFormWidget, so the widget stored
         // there must be of that type.
         IFormWidget bizGroup = (IFormWidget)inWidgets.get(UserArgoField.ARGOUSER_BIZ_GROUP);
         bizGroup.setRequired(true);
      }

      // The role list is added in every case, unlabelled, after the optional managing-role field.
      panel.addFieldWithoutLabel(SecurityField.BUSER_ROLE_LIST); //ROLE_LIST

      return panel;
   }
}
