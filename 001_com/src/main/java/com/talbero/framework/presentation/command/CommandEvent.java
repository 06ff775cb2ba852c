/*
 * Bundles a command id, a reference parent and a data map. The constructor stores all three as
 * given without null checks or copying, and package-private fields let same-package code change
 * them directly.
 */
package com.talbero.framework.presentation.command;

import java.util.Map;

@SuppressWarnings("unchecked")
public class CommandEvent {

  public CommandEvent(String inCommand, Object inReferenceParent, Map<String, Object> inData) {
    _commandId = inCommand;
    _referenceParent = inReferenceParent;
    _data = inData;
  }

  public String getCommandId() {
    return _commandId;
  }

  public Object getReferenceParent() {
    return _referenceParent;
  }

  public Map<String, Object> getData() {
    return _data;
  }


  String _commandId;
  Object _referenceParent;
  Map<String, Object> _data;
}
