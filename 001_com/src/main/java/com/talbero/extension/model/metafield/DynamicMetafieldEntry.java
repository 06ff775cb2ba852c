package com.talbero.extension.model.metafield;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Initial implementation just sets up the field so its field label can be changed during runtime.
 * Initial construction will have a reference to the field id
 */
public class DynamicMetafieldEntry extends MetafieldEntry {
  /**
   * Starts as the field id and is replaced by the registry name once the loader runs; both labels
   * read it on each call.
   */
  String _name;

  public DynamicMetafieldEntry(String inFieldId) {
    super(inFieldId);
    _name = inFieldId;
  }

  public void setFieldNameFromModificationEntity(String inName) {
    _name = inName;
  }

  @Override
  public PropertyKey getLongLabelKey() {
    // The same key and name serve the long and short label, so one rename changes both.
    return HardCodedResourceKey.valueOf(FrameworkPropertyKeys.LABEL_ACTION_SHOW_ACTIVE, _name);
  }

  @Override
  public PropertyKey getShortLabelKey() {
    return HardCodedResourceKey.valueOf(FrameworkPropertyKeys.LABEL_ACTION_SHOW_ACTIVE, _name);
  }
}
