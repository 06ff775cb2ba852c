package com.talbero.platform.presentation.command;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.ui.text.DefaultTextDialogConfig;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one text dialog per export type returned for the selected components, then reports
 * collected messages.
 */
public class PlatformComponentExportCommand extends AbstractNoUiCommand {

  /**
   * Export the selected platform components and show the exported XML of each export type in a text dialog.
   *
   * @param inArguments
   * @return response from the execution.
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    //get the bean and invoke the method
    IPlatformComponentBizFacade facade = PlatformComponentUtils.getPlatformComponentBizFacade();
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    //Pass the selected keys to the getExportXml method of the back-end bizfacade
    Map<String, String> xmlMap = facade.getExportXml(getRequestContext().getUserContext(), mc, getSourceAsArray());

    // A null map skips straight to message handling, and types with empty XML get no dialog.
    if (xmlMap != null) {
      //iterate through each exportXml
      for (String exportType : xmlMap.keySet()) {
        String exportXml = xmlMap.get(exportType);

        if (StringUtils.isNotEmpty(exportXml)) {
          ITextDialogConfig config = new DefaultTextDialogConfig();

          //configure the text dialog
          config.setAppendCaptureContext(false);
          config.setFilePrefix("Export");
          //show the dialog with the raw text, titled by the export type
          TextDialog.show(PropertyKeyFactory.valueOf("Export " + exportType), exportXml, config);
        }
      }
    }

    // Errors are raised only after every non-empty export has been shown, so partial output still
    // reaches the user before the failure.
    if (mc.hasError()) {
      throw new MessageCollectorWrapperException(mc);
    }

    // Any remaining non-error message is presented as the unsupported-types warning.
    if (mc.containsMessage()) {
      MessageDialog.showMessageDialog(mc, ExtensionPropertyKeys.WARN_EXPORT_UNSUPPORTED_TYPES_INCOMPLETE, ExtensionPropertyKeys.WARN_EXPORT_TITLE);
    }
    return null;
  }
}
