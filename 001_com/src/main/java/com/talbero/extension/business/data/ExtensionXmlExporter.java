package com.talbero.extension.business.data;

import com.talbero.extension.business.Extension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.data.exchange.business.AbstractEntityExporter;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.metafields.MetafieldId;

import org.hibernate.type.Type;

public class ExtensionXmlExporter extends AbstractEntityExporter {

  /**
   * Get the entity class name for which this exporter is suited: Extension
   *
   * @return the fully qualified entity class name that this exporter is responsible for exporting
   */
  public String getSupportedEntityClass() {
    return Extension.class.getName();
  }


  /**
   * Excludes the searchable contents field in addition to the fields excluded by the superclass.
   * @param inMode specifies the exchange mode
   * @param inType field's type definition
   * @param inId names a specific field of the entity
   * @return true to exclude, otherwise false
   */
  @Override
  protected boolean shouldExclude(ExchangeModeEnum inMode, Type inType, MetafieldId inId) {
    if (ExtensionField.EXT_SEARCHABLE_CONTENTS.equals(inId)) {
      return true;
    } else {
      return super.shouldExclude(inMode, inType, inId);
    }
  }
}
