/*
 * Creates a schema snapshot for the current user through the schemaSnapshotBizFacade bean. It then
 * refreshes the snapshot table and opens the new snapshot's form.
 */
package com.talbero.extension.model.presentation.command;

import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class CreateSchemaSnapshotCommand implements ICommand {

  @Override
  public void execute() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    ISchemaSnapshotBizFacade facade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");
    // The facade returns the new snapshot's primary key, which later selects the record to show in
    // the form.
    Serializable key = facade.createSnapshot(PresentationContextUtils.getRequestContext().getUserContext(), mc);
    // Errors collected during creation abort the command before either view is opened.
    if (mc.hasError())
      throw new MessageCollectorWrapperException(mc);

    // The table is shown first, then the detail form for the new key on the ModelExtensionSnapshot
    // entity.
    VariformUiCommand tableCommand = new VariformUiCommand("TABLE_MODEL_EXTENSION_SNAPSHOT");
    tableCommand.execute();

    VariformUiCommand command = new VariformUiCommand("FORM_MODEL_EXTENSION_SNAPSHOT");
    command.execute("ModelExtensionSnapshot", new Serializable[] {key});
  }
}
