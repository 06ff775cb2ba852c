/*
 * Reads one entity type from XML. Both methods take the exchange mode, entity name, a resolver
 * context and a response that gathers the outcome.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.persistence.Entity;
import org.jdom.Element;

/**
 * Reads entities of one type from XML.
 */
public interface IEntityImporter extends IEntityExchange {

  /**
   * Returns the entity read from the element.
   */
  Entity importEntity(ExchangeModeEnum inMode, String inEntityName, Element inElement, IEntityResolverContext inContext,
                      IEntityImportResponse inOutResponse);

  /**
   * Returns nothing, so results reach the caller only through the response. The context comes
   * before the element here.
   */
  void importRelation(ExchangeModeEnum inMode, String inEntityName, IEntityResolverContext inContext, Element inElement,
                      IEntityImportResponse inOutResponse);
}
