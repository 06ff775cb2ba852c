/*
 * Describes button widgets that hold a value-holder form controller and expose labels for the
 * null, non-null and view-only states, along with the button that opens the form. The static cast
 * resolves any object to this interface where possible.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * Interface API for buttonic widgets (at the moment NavisSelectButton & NavisSelectObjectButton) to enable interaction between
 * the widget and it's subclasses.
 */
public interface IVariformBackedButtonWidget {
  String ATTR_PARENT_WIDGET = "parentWidget";
  PropertyKey getNullValueButtonLabel();

  PropertyKey getNonNullValueButtonLabel();

  PropertyKey getViewOnlyButtonLabel();

  CarinaButton getOpenButton();

  ValueHolderFormController getWrappedFormController();

  @Nullable
  public static IVariformBackedButtonWidget castButtonBackedWidget(@Nullable Object inObject) {
    if(inObject == null) {
      return null;
    }
    IVariformBackedButtonWidget wrappingWidget = null;
    // A CarinaWidget whose component implements the interface resolves to that component before
    // the object itself is tested. An object matching neither case yields null.
    if (inObject instanceof CarinaWidget
            && (((CarinaWidget) inObject).getComponent()) instanceof IVariformBackedButtonWidget) {
      wrappingWidget = (IVariformBackedButtonWidget) (((CarinaWidget) inObject).getComponent());
    } else if (inObject instanceof IVariformBackedButtonWidget) {
      wrappingWidget = (IVariformBackedButtonWidget) inObject;
    }
    return wrappingWidget;
  }

}
