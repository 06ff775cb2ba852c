package com.talbero.extension.business.data;

import com.talbero.extension.business.Extension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.data.exchange.business.AbstractEntityImporter;
import com.talbero.framework.metafields.MetafieldId;

public class ExtensionXmlImporter extends AbstractEntityImporter {

  /**
   * Get the entity class name for which this importer is suited: Extension
   *
   * @return the fully qualified entity class name that this Importer is responsible for importing
   */
  public String getSupportedEntityClass() {
    return Extension.class.getName();
  }

  @Override
  protected boolean shouldExclude(MetafieldId inField) {
    return super.shouldExclude(inField) || ExtensionField.EXT_VERSION.equals(inField);
  }
}
