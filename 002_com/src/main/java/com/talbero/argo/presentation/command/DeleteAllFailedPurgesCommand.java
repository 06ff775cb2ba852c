/*
 * Deletes every failed-purge record for the entity named in the selected table row, after the user
 * confirms. execute only shows a Yes/No question and returns null; the deletion runs later in the
 * dialog callback through the inherited _facade. Errors collected during the deletion are logged
 * and shown in an error dialog. After a Yes answer the table is refreshed whether or not errors
 * occurred.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DeleteAllFailedPurgesCommand extends ArchivePurgeBaseFormCommand{

  private static final Logger LOGGER = Logger.getLogger(DeleteAllFailedPurgesCommand.class);

  public DeleteAllFailedPurgesCommand() {
  }

  @Nullable
  public Object execute(@Nullable final Map<String, Object> inArguments) {
    // Without arguments there is no row to read, so no question is shown.
    if (inArguments == null) {
      return null;
    }
    final ValueHolder selectedRow = getSelectedRow(inArguments);
    String name = (String) selectedRow.getFieldValue(ArgoGuiMetafield.PFAIL_ENTITY_NAME);
    // A null name becomes an empty string, so the facade never receives null. The variable is
    // final so the anonymous callback can capture it.
    final String entityName = name == null ? "":name;
    OptionDialog.showQuestion(FrameworkUiPropertyKeys.DIALOG__CONFIRM_FAILED_PURGES_DELETION_ENTITY, FrameworkUiPropertyKeys.DIALOG__CONFIRM_FAILED_PURGES_DELETION_TITLE, ButtonTypes.YES_NO,
        new AbstractCarinaOptionCommand() {
          @Override
          protected void safeExecute(ButtonType inOption) {
            // Any answer other than YES, including a closed dialog, deletes nothing and skips the
            // refresh.
            if (ButtonType.YES.equals(inOption)) {
              MessageCollector mc = MessageCollectorFactory.createMessageCollector();
              // The outer instance supplies the user context, because the callback runs inside an
              // anonymous class.
              _facade.deleteAllFailedPurgesForEntity(DeleteAllFailedPurgesCommand.this.getUserContext(), mc, entityName);
              if(mc.hasError()){
                LOGGER.error("Cannot delete failed purges info due to : " + mc.getMessages());
                OptionDialog.showError(FrameworkUiPropertyKeys.PURGING_CANNOT_DELETE, new Object[] {mc.getMessages()}, FrameworkUiPropertyKeys.PURGING_CANNOT_DELETE);
              }
              // Runs after both success and error, so the table shows whatever records remain.
              TableControllerHelper.refreshTableFromCommand(DeleteAllFailedPurgesCommand.this);
            }
          }
        }
    );
    return null;
  }
}
