package com.talbero.framework.ulc.server.application.controller;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Provides default implementation for the {@link IUiEntityCommandFactory} interface.
 */
public class DefaultUiEntityCommandFactory extends AbstractUiEntityCommandFactory {

  private final Class _commandClass;

  /**
   * Instances of this class will produce {@link IUiEntityCommand} implementations,
   * where those implementations are all an instance of the implementation given here.
   *
   * @param inCommandClass the concrete class to use for creating instances of
   *        {@link IUiEntityCommand} when calling {@link #create()}.
   */
  public DefaultUiEntityCommandFactory(Class inCommandClass) {
    this._commandClass = inCommandClass;
  }

  /**
   * Does create an instance of the {@link IUiEntityCommand} class that was
   * given in the constructor. If instantiation fails, this method will return null.
   */
  @Override
  @Nullable
  public IUiEntityCommand create() {
    try {
      // This needs an accessible no-arg constructor. Any Exception, including a class that is not
      // an IUiEntityCommand, makes this return null, so callers must check for null.
      return (IUiEntityCommand) _commandClass.newInstance();
    } catch (Exception e) {
      LOGGER.error("Cannot instantiate command from class object: " + _commandClass, e);
      return null;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultUiEntityCommandFactory.class);
}
