package com.talbero.carina.configuration.zk.controller;

import com.talbero.carina.configuration.zk.view.ConfigurationSettingForm;
import com.talbero.framework.zk.view.message.ZkWrapperException;

import java.util.List;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Window;

/**
 * The composer of configurationSettingForm.zul: once the page is composed, the form gets its scope
 * tree and the rest of its configuration.
 */
public class ConfigurationSettingZFormComposer extends GenericForwardComposer {

  @Override
  public void doAfterCompose(Component inComponent) {
    try {
      // The superclass must run first, so that wiring is done before the form fellow is looked up.
      super.doAfterCompose(inComponent);
      // the form is the fellow named by the variform id the page was opened with
      final List<?> variformId = (List<?>) arg.get("variformId");
      final ConfigurationSettingForm view = (ConfigurationSettingForm) self.getFellow((String) variformId.get(0));
      view.addRemainingConfiguration();
    }
    catch (Exception e) {
      Window window = (Window) self.getSpaceOwner();
      throw ZkWrapperException.create(e, window);
    }
  }
}
