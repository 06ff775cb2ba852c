/*
 * Imports entities from an XML string. Outcomes come back as response objects, not through a
 * message collector.
 */
package com.talbero.framework.data.exchange.portal;

import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.portal.UserContext;

/**
 * Imports entities from their XML form.
 */
public interface IGenericEntityImportBizFacade {

  /**
   * Handles a single entity.
   */
  IEntityImportResponse importSingleEntityXml(UserContext inContext, String inXml);

  /**
   * The multi response extends the single one and lists one response per entity.
   */
  IMultiEntityImportResponse importMultipleEntityXml(UserContext inContext, String inXml);
}
