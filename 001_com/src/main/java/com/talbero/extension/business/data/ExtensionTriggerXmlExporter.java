package com.talbero.extension.business.data;

import com.talbero.extension.business.ExtensionInjection;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.data.exchange.business.AbstractEntityExporter;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;

import org.jdom.Element;

public class ExtensionTriggerXmlExporter extends AbstractEntityExporter {

  /**
   * Get the entity class name for which this exporter is suited: ExtensionInjection
   *
   * @return the fully qualified entity class name that this exporter is responsible for exporting
   */
  public String getSupportedEntityClass() {
    return ExtensionInjection.class.getName();
  }

  public Element exportEntityXml(final ExchangeModeEnum inMode, final String inEntityName, final Serializable inGkey) {
    Element element = super.exportEntityXml(inMode, inEntityName, inGkey);

    // load and write the entity's parent Extension
    ExtensionInjection trigger = (ExtensionInjection) HibernateApi.getInstance().load(inEntityName, inGkey);
    addRelation(ExchangeModeEnum.RELATION_KEY, element, ExtensionField.EXTINJ_EXTENSION, trigger.getExtinjExtension());
    return element;
  }
}
