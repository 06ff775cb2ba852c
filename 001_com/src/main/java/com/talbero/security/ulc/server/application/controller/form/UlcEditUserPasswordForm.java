/*
 * Rearranges the password-editing form once it is composed. When the security tab applies, the
 * labels and password widgets in the grid's first box pane are regrouped into a field pane beneath
 * a pane of translated password-policy hints. Otherwise the security tab is removed from its
 * parent. The tab is kept whenever the form controller holds a callback event. It is dropped only
 * when there is no callback event and the request authenticates users externally. Hint lines come
 * from the current user's password-strength settings, and only settings above zero are shown.
 */
package com.talbero.security.ulc.server.application.controller.form;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusPasswordField;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.SecurityGuiPropertyKeys;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.CommandEvent;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.util.ULCFrameworkUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UlcEditUserPasswordForm extends UlcForm {


  @SuppressWarnings("RedundantIfStatement")
  @Override
  public void doPostCompose()  {
        
    super.doPostCompose();
    // The default is to keep the tab, and only the check below turns it off.
    Boolean isSecureTabEnabled = true;
    CommandEvent callback = (CommandEvent)getFormController().getAttribute("callbackEvent");

    // Only a form opened without a callback event, under external user authentication, loses the
    // security tab.
    if(callback == null) {
      if(SecurityRequestContextUtils.isUserAuthenticationExternal(PresentationContextUtils.getRequestContext())) {
        isSecureTabEnabled = false;
      }
    }
    if(isSecureTabEnabled) {
      // This is null when the composed form has no component named SecurityGrid, and the layout is
      // then left unchanged.
      ULCBorderLayoutPane gridPane = (ULCBorderLayoutPane)ULCFrameworkUtils.getFirstChildByName(
          getComponent(), "SecurityGrid");

      ULCBoxPane passwordHintPane = new ULCBoxPane(true);
      ULCBoxPane passwordFieldPane = new ULCBoxPane(false);

      passwordFieldPane.setVerticalGap(20);
      passwordHintPane.setVerticalGap(10);

      if(gridPane != null){
        // This requires the grid's first child to be a ULCBoxPane holding the labels and password
        // widgets in display order.
        ULCBoxPane boxPane = (ULCBoxPane) gridPane.getComponents()[0];

        boxPane.setVerticalGap(30);

        // Move the labels and password widgets into the field pane, below the hints.
        ULCComponent[] formComp = boxPane.getComponents();

        // This fills the hint pane now, and it is placed above the field pane at the end.
        addPasswordHelp(passwordHintPane);

        // Each label takes the next column of the current row, and each password field or
        // border-layout pane ends the row. For example, label, field, label, field gives label
        // (0,0), field (1,0), label (0,1), field (1,1). Other component types are not placed and
        // are discarded when the box pane is cleared.
        int row = 0;
        int col = 0;
        for(ULCComponent comp: formComp) {
          if(comp instanceof ULCLabel) {
            passwordFieldPane.set(col, row, comp);
            col++;
          }
          else if(comp instanceof ULCSelectOnFocusPasswordField || comp instanceof ULCBorderLayoutPane){
            passwordFieldPane.set(col, row, comp);
            row++;
            col = 0;
          }
        }
        // The box pane is emptied and refilled with just two rows, the hints in row 0 and the
        // regrouped fields in row 1.
        boxPane.removeAll();
        boxPane.set(0, 0, passwordHintPane);
        boxPane.set(0, 1, passwordFieldPane);
      }
    } else {
      ULCBorderLayoutPane tabPanelComp = (ULCBorderLayoutPane)ULCFrameworkUtils.getFirstChildByName(
          getComponent(), "SecurityTab");

      if(tabPanelComp != null) {
        // The whole tab is removed from its parent, so none of the security section is shown.
        tabPanelComp.getParent().remove(tabPanelComp);
      }

    }
  }

  /**
   * Each form widget is keyed by its metafield id, and a later widget with the same id replaces an
   * earlier one.
   */
  private Map<MetafieldId, ICarinaWidget> getFormWidgets() {
    final Map<MetafieldId, ICarinaWidget> widgetMap = new HashMap<MetafieldId, ICarinaWidget>();
    for(final ICarinaWidget widget : getFormController().getFormWidgets()) {
      widgetMap.put(widget.getMetafieldId(), widget);
    }
    return widgetMap;
  }

  private static void addPasswordHelp(ULCBoxPane inOutPane) {
    UserContext inUserContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
    String help = ViewHelper.getTranslation(SecurityGuiPropertyKeys.LABEL__PASSWORD_HINT);
    inOutPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel(help));
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LENGTH,
                          SecurityGuiPropertyKeys.LABEL__PASSWORD_LEGNTH_HINT, 1);
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_NUMERIC,
                          SecurityPropertyKeys.SECURITY__PASSWORD_NUMERIC_VIOLATION, 2);
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_UPPER_CASE,
                          SecurityPropertyKeys.SECURITY__PASSWORD_UPPER_CASE_VIOLATION, 3);
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_LOWER_CASE,
                          SecurityPropertyKeys.SECURITY__PASSWORD_LOWER_CASE_VIOLATION, 4);
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_STRENGTH_MINIMUM_SPECIAL_CHARACTER,
                          SecurityPropertyKeys.SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION, 5);
    addPasswordPolicyHelp(inUserContext, inOutPane, FrameworkConfig.PASSWORD_NO_RECYLCE_COUNT,
                          SecurityPropertyKeys.SECURITY__PASSWORD_RECYCLE_NOT_ALLOWED, 6);
    inOutPane.add(ULCBoxPane.BOX_LEFT_TOP,new ULCLabel());
  }

  private static void addPasswordPolicyHelp(UserContext inUserContext, ULCBoxPane inOutPane,
                                            LongConfig inConfig, PropertyKey inKey, int inRowId) {
    // The setting is read for the current user, and a value of zero or less hides the line. For
    // example, a minimum length of 8 with row id 1 gives "1.   " followed by the translated text
    // with 8 filled in.
    long requiredCount =inConfig.getValue(inUserContext);
    if(requiredCount > 0) {
      String policy = inRowId + ".   " + ViewHelper.getTranslation(inKey, new Object[]{requiredCount});
      inOutPane.add(ULCBoxPane.BOX_LEFT_TOP, new ULCLabel(policy));
    }
  }

  private static final Logger LOGGER = Logger.getLogger(UlcEditUserPasswordForm.class);
  

}
