/*
 * Undocks the last selected tab through the navigation manager, passing null as the second
 * argument. With no selected tab it does nothing, and it always returns null.
 */
package com.talbero.framework.zk.command;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Tab;

public class UndockTabCommand extends AbstractTabCommand {
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    Tab selectedTab = getLastSelectedTab();
    if (selectedTab != null) {
      getNavigationManager().undockTab(selectedTab, null);
    }
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(UndockTabCommand.class);
}
