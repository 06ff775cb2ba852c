/*
 * Acts on the session's last selected tab. If no tab is selected, it logs an error and stops.
 * Otherwise it asks the navigation manager to close that tab.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.zk.navigation.ZkNavigationManager;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Tab;

public class UndockNewWindowCommand extends AbstractTabCommand {
  private static final Logger LOGGER = Logger.getLogger(UndockNewWindowCommand.class);

  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    final ZkNavigationManager navigationManager = getNavigationManager();
    SessionTabManager sessionTabManager = navigationManager.getSessionTabManager();
    Tab selectedTab = sessionTabManager.getLastSelectedTab();

    if (selectedTab == null) {
      LOGGER.error("Failed to undock tab." +
          "There is no selected tab to undock");
      return null;
    }

    // Reached only with a non-null tab. Both paths return null, so callers get no result either
    // way.
    navigationManager.closeTab(selectedTab);
    return null;
  }
}
