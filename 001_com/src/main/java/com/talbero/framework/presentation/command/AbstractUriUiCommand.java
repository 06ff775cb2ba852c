package com.talbero.framework.presentation.command;

/**
 * Holds a target URI and an event handler for a UI command. Both are plain settable fields with no
 * checks, and toString reports only the URI.
 */
public abstract class AbstractUriUiCommand extends AbstractBaseCommand {

  protected String _uri;
  protected Object _eventHandler;

  public String getUri() {
    return _uri;
  }

  public void setUri(String inUri) {
    _uri = inUri;
  }

  public Object getEventHandler() {
    return _eventHandler;
  }

  public void setEventHandler(Object inEventHandler) {
    _eventHandler = inEventHandler;
  }

  @Override
  public String toString() {
    return "UriUiCommand: uri=" + _uri;
  }
}
