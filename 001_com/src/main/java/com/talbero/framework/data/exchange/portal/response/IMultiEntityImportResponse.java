package com.talbero.framework.data.exchange.portal.response;

import java.util.List;

/**
 * The outcome of importing several entities, one response each.
 */
public interface IMultiEntityImportResponse extends IEntityImportResponse {

  List<IEntityImportResponse> getResponses();
}
