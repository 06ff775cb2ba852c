/*
 * Shows the DDL text produced by the schemaSnapshotBizFacade in a text dialog. The text is built
 * for the current user before the dialog opens, and errors abort the command.
 */
package com.talbero.extension.model.presentation.command;

import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class ShowGeneratedDDLDebugCommand extends AbstractEntityCommand {

  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    // The selected entity name and keys are not used; the dialog shows the DDL generated for the
    // current user context.
    TextDialog.show(PropertyKeyFactory.valueOf("DDL generation "), getTextString(), true, "DDL");
  }


  private String getTextString() {
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    ISchemaSnapshotBizFacade facade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");
    String hbm = facade.generateDDL(PresentationContextUtils.getRequestContext().getUserContext(), mc);
    // Collected errors are thrown here, so no dialog opens when generation reports an error.
    if (mc.hasError())
      throw new MessageCollectorWrapperException(mc);
    return hbm;
  }


  @Override
  public int getPrimaryKeySupport() {
    return 7;
  }
}
