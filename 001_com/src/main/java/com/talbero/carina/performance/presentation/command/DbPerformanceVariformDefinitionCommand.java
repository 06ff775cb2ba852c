/*
 * Opens a variform chosen by the database type that the performance facade bean reports, using an
 * injected map from database type name to form name. If the map has no form for that type, it
 * warns instead. It shows no UI of its own; building components just triggers the execution.
 */
package com.talbero.carina.performance.presentation.command;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class DbPerformanceVariformDefinitionCommand extends AbstractNoUiCommand {

  private Map<String, String>     _perfVariformDefinition;

  /**
   * Copies the given map into a new HashMap, so later edits to the caller's map do not change
   * which form is chosen.
   */
  public void setPerfVariformDefinition(Map<String, String> inPerfVariformDefinition) {
    _perfVariformDefinition = new HashMap<>(inPerfVariformDefinition);
  }

  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
    DatabaseType databaseType = dbPerformanceBizFacadeFactory.getDatabaseType();
    String key = databaseType.getName();
    String formName = _perfVariformDefinition.get(key);
    // A missing key and an empty form name are treated alike: a warning dialog is shown and
    // nothing is opened.
    if (StringUtils.isEmpty(formName)) {
      alertUnsupportedDatabase();
      return null;
    }

    VariformUiCommand command = new VariformUiCommand(formName);
    if (inArguments != null) {
      // Only the navigation node id is forwarded to the opened form; other arguments are ignored.
      command.setAttribute("nodeNavigationId", inArguments.get("nodeNavigationId"));
    }
    command.execute();
    return null;
  }

  @Override
  public Object createComponents(Map<String, Object> inArguments) {

    // we will not render new component
    execute();
    return null;
  }

  /**
   * Returns the internal copy itself, so changes made through it affect later lookups.
   */
  public Map<String, String> getPerfVariformDefinition() {
    return _perfVariformDefinition;
  }

  private static void alertUnsupportedDatabase() {
    OptionDialog.showWarning(FrameworkUiPropertyKeys.DATABASE__NOT_SUPPORTED, FrameworkUiPropertyKeys.DATABASE__NOT_SUPPORTED_TITLE, ButtonTypes.OK, null);
  }
}
