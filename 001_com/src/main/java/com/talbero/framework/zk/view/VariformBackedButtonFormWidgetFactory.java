/*
 * Turns a field usage into a button-style adapter widget for callers that only know the
 * ICustomAdapterWidgetFactory interface.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Simple factory for VariformBackedButton widgets
 */
public class VariformBackedButtonFormWidgetFactory implements ICustomAdapterWidgetFactory {

  @Override
  public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
    // The factory holds no state; each call just passes the field usage through.
    return ZkVariformBackedButtonAdapterWidget.newInstance(inFieldUsage);
  }
}
