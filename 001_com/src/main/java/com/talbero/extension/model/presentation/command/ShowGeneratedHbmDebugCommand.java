/*
 * Shows the Hibernate mapping text generated for one selected entry in a text dialog. The first
 * primary key is sent to the schemaSnapshotBizFacade as the name to generate for.
 */
package com.talbero.extension.model.presentation.command;

import com.talbero.extension.model.portal.ISchemaSnapshotBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class ShowGeneratedHbmDebugCommand extends AbstractEntityCommand {
  @Override
  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    // The first key also makes up the dialog's last argument, e.g. key "Foo" gives "HBMFoo".
    TextDialog.show(PropertyKeyFactory.valueOf("HBM generation "), getTextString(inPrimaryKeys), true, "HBM" + inPrimaryKeys[0]);
  }

  private String getTextString(Serializable[] inPrimaryKeys) {
    // Only the first primary key is used; any further selected keys are ignored.
    Serializable name = inPrimaryKeys[0];
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    ISchemaSnapshotBizFacade facade = (ISchemaSnapshotBizFacade) PortalApplicationContext.getBean("schemaSnapshotBizFacade");
    String hbm = facade.generateHbm(PresentationContextUtils.getRequestContext().getUserContext(), mc, name);
    return hbm;
  }

  @Override
  public int getPrimaryKeySupport() {
    return 2;
  }
}
