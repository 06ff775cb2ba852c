/*
 * Deletes the logging packages picked in a delete form. Both constructors build the inherited
 * delete command and give it a submitter that deletes each String key through the
 * loggingPackagesManager bean. Any key whose delete returns false triggers one system-packages
 * information dialog. The result is a single empty BizResponse if anything was deleted, otherwise
 * an empty array.
 */
package com.talbero.carina.logging.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.logging.LoggingPackagesManager;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.io.Serializable;

public class LoggingPackagesShowDeleteFormCommand extends ShowDeleteFormCommand
{
  public LoggingPackagesShowDeleteFormCommand(final String inFormId)
  {
    super(inFormId);
    // The cast fails with ClassCastException unless the superclass built a DeleteFormDataCommand.
    DeleteFormDataCommand cmd = (DeleteFormDataCommand)getDeleteCommand();
    cmd.setSubmitter(_loggingDeleteSubmitter);
  }

  public LoggingPackagesShowDeleteFormCommand(final String inFormId, final IDeleteUiProcessor inDeleteUiProcessor)
  {
    super(inFormId, inDeleteUiProcessor);
    DeleteFormDataCommand cmd = (DeleteFormDataCommand)getDeleteCommand();
    cmd.setSubmitter(_loggingDeleteSubmitter);
  }

  /**
   * Field initializers run after super() and before the rest of the constructor body, so this is
   * already set when the constructors read it.
   */
  private DeleteFormDataCommand.IDeleteSubmitter _loggingDeleteSubmitter = new DeleteFormDataCommand.IDeleteSubmitter() {

    @Override
    public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys)
    {
      if (inPrimaryKeys == null)
        return null;

      LoggingPackagesManager packages = (LoggingPackagesManager)PortalApplicationContext.getBean("loggingPackagesManager");

      int rowsDeleted = 0;
      boolean atLeastOneSystemEntry = false;
      for (int i = 0; i < inPrimaryKeys.length; i++)
      {
        // Non-String keys are skipped and are not counted as either deleted or refused.
        if (inPrimaryKeys[i] instanceof String)
        {
          if (packages.deleteLoggingPackage((String)inPrimaryKeys[i]))
            rowsDeleted++;
          else
            atLeastOneSystemEntry = true;
        }
      }

      if (atLeastOneSystemEntry)
      {
        OptionDialog.showInformation(FrameworkUiPropertyKeys.INFO__SYSTEM_LOGGING_PACKAGES,
                                     FrameworkUiPropertyKeys.INFO__SYSTEM_LOGGING_PACKAGES_TITLE);
      }

      // For example, keys {"a","b"} with "a" deleted and "b" refused show the dialog and return
      // one response.
      if (rowsDeleted > 0)
      {
        return new BizResponse[] { new BizResponse() };
      }
      else
        return new BizResponse[0];
    }
  };
}
