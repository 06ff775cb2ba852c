/*
 * Adapts the UI extension helper interface to the framework dialogs. Warning and message requests
 * go straight to OptionDialog and MessageDialog, and the parent window comes unchanged from
 * DefaultEUIExtensionHelper.
 */
package com.talbero.extension.presentation;

import com.talbero.external.framework.ui.DefaultEUIExtensionHelper;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

public class UIExtensionHelper extends DefaultEUIExtensionHelper implements IUIExtensionHelper {
  @Override
  public void showWarningDialog(PropertyKey inMessage, Object[] inParams, PropertyKey inTitle) {
    OptionDialog.showWarning(inMessage, inParams, inTitle);
  }

  @Override
  public void showMessageDialog(MessageCollector inMessageCollector, PropertyKey inPrefaceDescription, PropertyKey inTitle) {
    MessageDialog.showMessageDialog(inMessageCollector, inPrefaceDescription, inTitle);
  }

  @Override
  public Object getParentWindow() {
    return super.getParentWindow();
  }
}
