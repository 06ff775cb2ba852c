/*
 * Deletes the failed-purge records selected in the table, by primary key, after the user answers
 * Yes to a confirmation question. execute returns null as soon as the question is shown; the
 * facade call, error logging and error dialog all happen in the callback. The table is refreshed
 * after a Yes answer whether or not errors occurred.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DeleteFailedPurgesCommand extends ArchivePurgeBaseFormCommand {

  private static final Logger LOGGER = Logger.getLogger(DeleteFailedPurgesCommand.class);

  public DeleteFailedPurgesCommand() {
  }

  @Nullable
  public Object execute(@Nullable final Map<String, Object> inArguments) {
    // The keys are read once, when execute runs, and are captured as final by the callback. The
    // deletion therefore uses the selection as it was when the question appeared.
    final Serializable[] primaryKeys = getSourceAsArray();
    // This is checked only when Java assertions are enabled; otherwise an empty array goes on to
    // the facade.
    assert primaryKeys.length != 0;

    OptionDialog.showQuestion(FrameworkUiPropertyKeys.DIALOG__CONFIRM_FAILED_PURGES_DELETION, FrameworkUiPropertyKeys.DIALOG__CONFIRM_FAILED_PURGES_DELETION_TITLE, ButtonTypes.YES_NO,
        new AbstractCarinaOptionCommand() {
          @Override
          protected void safeExecute(ButtonType inOption) {
            // Any answer other than YES deletes nothing and leaves the table as it is.
            if (ButtonType.YES.equals(inOption)) {
              MessageCollector mc = MessageCollectorFactory.createMessageCollector();
              _facade.deleteFailedPurges(DeleteFailedPurgesCommand.this.getUserContext(), mc, primaryKeys);
              if(mc.hasError()){
                LOGGER.error("Cannot delete failed purges info due to : " + mc.getMessages());
                OptionDialog.showError(FrameworkUiPropertyKeys.PURGING_CANNOT_DELETE, new Object[] {mc.getMessages()}, FrameworkUiPropertyKeys.PURGING_CANNOT_DELETE);
              }
              // Runs after both success and error, so rows that were deleted disappear from the
              // view.
              TableControllerHelper.refreshTableFromCommand(DeleteFailedPurgesCommand.this);
            }
          }
        }
    );
    return null;
  }

}
