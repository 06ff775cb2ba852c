/*
 * Chooses a custom adapter widget by metafield. Only the license-features field gets a
 * LicenseFeaturesComponent, built with no initial value; every other field yields null.
 */
package com.talbero.carina.licenses.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import org.jetbrains.annotations.NotNull;

public class FeaturesAdapterWidgetFactory implements ICustomAdapterWidgetFactory {

  @Override
  public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
    MetafieldId metafieldId = inFieldUsage.getMetafieldId();
    if (FrameworkGuiMetafield.LIC_FEATURES.equals(metafieldId)) {
      return LicenseFeaturesComponent.newInstance(inFieldUsage, null);
    }
    return null;
  }
 }
