package com.talbero.framework.util.diagnostic;

import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

/**
 * Supplies diagnostic data for a diagnostics screen: rows to list and a text report on selected rows.
 */
public interface IDiagnosticsProvider {

  /**
   * @param inKeys   primary keys of the selected rows
   * @param inArgMap arguments of the screen, or null
   * @return a text report on the selected rows
   */
  String getDiagnosticsString(Serializable[] inKeys, @Nullable Map<String, Object> inArgMap);

  /**
   * @param inArgMap arguments of the screen
   * @return the rows to list
   */
  List<ValueObject> createCustomModel(Map inArgMap) throws BizViolation;
}
