package com.talbero.framework.data.exchange.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * Finds the saved filters to export for an entity.
 */
public interface IFilterEntityExportBizFacade {

  Serializable[] getFilterGkeysForEntity(UserContext inContext, MessageCollector inCollector, String inEntityName);
}
