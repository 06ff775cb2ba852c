package com.talbero.framework.mobile.layout;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.web.MobileFieldValueObject;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A custom layout of a mobile form, named by the layoutStrategy element of its variform.
 */
public interface IMobileFormLayoutStrategy {

  /**
   * Lays the fields of the form out in a panel.
   *
   * @param inMetafieldMap the fields of the form, by metafield
   * @param inFieldGrid    the field grid the panel is built for
   * @return the panel holding the laid-out fields
   */
  @Nullable
  MobilePanel getLayoutPanel(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap, UIFieldGrid inFieldGrid);
}
