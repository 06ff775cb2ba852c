/*
 * Exports entities named by entity name and gkeys, sending messages to the given collector.
 */
package com.talbero.framework.data.exchange.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import org.jdom.Element;

import java.io.Serializable;

/**
 * Exports entities in their XML form.
 */
public interface IGenericEntityExportBizFacade {

  /**
   * Returns the export as a string.
   */
  String exportEntities(UserContext inContext, MessageCollector inCollector, String inEntityName, Serializable[] inGkeys);

  /**
   * Returns nothing; the export goes into the in-out element passed in.
   */
  void exportEntityXml(UserContext inContext, MessageCollector inCollector, String inEntityName, Element inOutElement, Serializable[] inGkeys);
}
