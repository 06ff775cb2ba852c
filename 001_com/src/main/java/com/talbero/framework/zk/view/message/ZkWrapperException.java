package com.talbero.framework.zk.view.message;

import org.zkoss.zk.ui.Component;

/**
 * An unchecked exception type that can be used to throw exceptions up the stack to a zk exception handler.
 */
public class ZkWrapperException extends RuntimeException {

  /**
   * Creates an instance with the specified wrapped throwable and component.
   *
   * @param inThrowable either a checked or a runtime exception
   * @param inComponent a zk component to clean up in some way during exception handling
   * @return a new instance
   */
  public static ZkWrapperException create(Throwable inThrowable, Component inComponent) {
    return new ZkWrapperException(inThrowable, inComponent);
  }

  /**
   * Get the component in order to remove it from the UI.
   *
   * @return a zk component
   */
  public Component getComponent() {
    return _component;
  }

  // --------------------------- CONSTRUCTORS ---------------------------

  public ZkWrapperException(Throwable inThrowable, Component inComponent) {
    // The throwable becomes the cause. ZkUiExceptionHandler handles that cause and detaches the
    // component when it is not null.
    super(inThrowable);
    _component = inComponent;
  }

  // --------------------------- MEMBER VARIABLES ---------------------------

  private final Component _component;
}
