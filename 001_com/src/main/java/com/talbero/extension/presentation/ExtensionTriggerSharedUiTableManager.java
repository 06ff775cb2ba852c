/*
 * Supplies the query for the extension trigger table from the extension admin facade, built for
 * the current user's broadest viewable scope.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

public class ExtensionTriggerSharedUiTableManager extends BaseExtensionSharedUiTableManager {
  @Override
  public DataQuery createQuery() {
    IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
    MessageCollector collector = MessageCollectorFactory.createMessageCollector();
    DomainQuery dq = facade.getExtensionTriggerQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(), collector);
    // Any error collected while building the query is thrown as a wrapped exception, so no query
    // is returned alongside errors.
    if (collector.hasError()) {
      throw new MessageCollectorWrapperException(collector);
    }
    return dq;
  }
}
