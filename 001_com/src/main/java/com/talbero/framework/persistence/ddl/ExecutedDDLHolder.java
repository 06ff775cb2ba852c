package com.talbero.framework.persistence.ddl;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The DDL statements run (one per line) and the failures of those that failed.
 */
public class ExecutedDDLHolder implements IExecutedDDL {

  private final StringBuilder _executedDDL = new StringBuilder();
  private final Map<String, Throwable> _exceptions = new LinkedHashMap<String, Throwable>();

  /**
   * Records a statement that ran.
   */
  public void addExecutedDDL(String inStatement) {
    _executedDDL.append(inStatement).append('\n');
  }

  /**
   * Records a statement that failed.
   */
  public void addException(String inStatement, Throwable inThrowable) {
    _exceptions.put(inStatement, inThrowable);
  }

  @Override
  public String getExecutedDDL() {
    return _executedDDL.toString();
  }

  @NotNull
  @Override
  public Map<String, Throwable> getExceptions() {
    return _exceptions;
  }

  @Override
  public boolean hasExceptions() {
    return !_exceptions.isEmpty();
  }
}
