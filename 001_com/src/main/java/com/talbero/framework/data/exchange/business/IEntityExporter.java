package com.talbero.framework.data.exchange.business;

import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import org.jdom.Element;

import java.io.Serializable;

/**
 * Writes entities of one type as XML.
 */
public interface IEntityExporter extends IEntityExchange {

  Element exportEntityXml(ExchangeModeEnum inMode, String inEntityName, Serializable inGkey);

  /**
   * The keys to export for the given keys (for example the keys of the entities they stand for).
   */
  Serializable[] convertKeys(Serializable[] inKeys);
}
