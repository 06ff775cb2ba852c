/*
 * A mutable holder of four strings for a transaction's business context: client identifier,
 * execution context id, module and action. Each starts null and has its own setter, so any subset
 * may be set in any order, and no value is checked.
 */
package com.talbero.framework.persistence;

import java.io.Serializable;

/**
 * The business context of a transaction as passed to the database session: client, execution
 * context, module and action.
 */
public class BusinessContextStats implements Serializable {

  private static final long serialVersionUID = 1L;

  private String _clientIdentifier;
  private String _executionContextId;
  private String _moduleInfo;
  private String _actionInfo;

  public String getClientIdentifier() {
    return _clientIdentifier;
  }

  public void setClientIdentifier(String inClientIdentifier) {
    _clientIdentifier = inClientIdentifier;
  }

  public String getExecutionContextId() {
    return _executionContextId;
  }

  public void setExecutionContextId(String inExecutionContextId) {
    _executionContextId = inExecutionContextId;
  }

  public String getModuleInfo() {
    return _moduleInfo;
  }

  public void setModuleInfo(String inModuleInfo) {
    _moduleInfo = inModuleInfo;
  }

  public String getActionInfo() {
    return _actionInfo;
  }

  public void setActionInfo(String inActionInfo) {
    _actionInfo = inActionInfo;
  }

  /**
   * Lists all four fields in a fixed order for logging; a field never set shows as "null".
   */
  public String toString() {
    return "BusinessContextStats[client=" + _clientIdentifier + " context=" + _executionContextId + " module=" + _moduleInfo
            + " action=" + _actionInfo + "]";
  }
}
