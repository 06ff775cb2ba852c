/*
 * Composer for the metafield override form. After ZK composes the page, it finds the form under
 * "FORM_METAFIELD_OVERRIDE" and has it add the scope tree and the rest of its configuration.
 */
package com.talbero.carina.configuration.zk.metafield.controller;

import com.talbero.carina.configuration.zk.metafield.view.MetafieldOverrideForm;
import com.talbero.framework.zk.view.message.ZkWrapperException;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Window;

public class MetafieldOverrideZFormComposer extends GenericForwardComposer {

  @Override
  public void doAfterCompose(Component inComponent) {
    try {
      super.doAfterCompose(inComponent);
      final MetafieldOverrideForm view = (MetafieldOverrideForm) self.getFellow("FORM_METAFIELD_OVERRIDE");
      //Add the scope tree and the remaining configuration
      view.addRemainingConfiguration();
    }
    catch (Exception e) {
      // Any failure during composition, including a failed lookup or cast, is rethrown wrapped
      // together with the window that owns this component's ID space.
      Window window = (Window) self.getSpaceOwner();
      throw ZkWrapperException.create(e, window);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(MetafieldOverrideZFormComposer.class);
}
