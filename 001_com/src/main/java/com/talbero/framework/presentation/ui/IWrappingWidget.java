package com.talbero.framework.presentation.ui;

import org.jetbrains.annotations.Nullable;

/**
 * An interface for widgets whose clients will sometimes wish to treat them as their
 * wrapped component if an ICarinaWidget is required but for which no implementation for wrapping
 * can exist due to their subclass's supertype
 */
public interface IWrappingWidget {

  /**
   * Get the ICarinaWidget wrapped object. This is different to the wrapping widget
   * get component, which will typicaly return the wrapped object's widget.
   *
   *
   * @return ICarinaWidget wrapped object
   */
  ICarinaWidget getWrappedWidget();

  @Nullable
  public static IWrappingWidget castWrappingWidget(@Nullable Object inObject) {
    // Null gives null; the instanceof checks below would reject it as well.
    if (inObject == null) {
      return null;
    }
    IWrappingWidget wrappingWidget = null;
    // When the object is a CarinaWidget, its component is tested before the object itself. A
    // widget that both wraps and implements this interface is therefore resolved to its component.
    if (inObject instanceof CarinaWidget
        && (((CarinaWidget) inObject).getComponent()) instanceof IWrappingWidget) {
      wrappingWidget = (IWrappingWidget) (((CarinaWidget) inObject).getComponent());
    } else if (inObject instanceof IWrappingWidget) {
      wrappingWidget = (IWrappingWidget) inObject;
    }
    return wrappingWidget;
  }
}
