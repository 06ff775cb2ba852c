/*
 * Supplies the web resource list table. createQuery builds the domain query limited to the user's
 * broadest viewable scope and, when a "source" attribute holds gkeys, narrows it to those rows.
 * Delete actions open ShowWebResourceDeleteCommand.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.ulc.server.application.command.ShowWebResourceDeleteCommand;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;
import java.util.Map;

/**
 * Web Resource code Shared UI Table Manager is a Shared UI Table Manager to handle the Table related functionalities for Web Resource
 */
public class WebResourceCodeSharedUiTableManager extends BaseExtensionSharedUiTableManager {

    @Override
    public DomainQuery createQuery() {
        IExtensionAdminBizFacade facade =  ExtensionBeanUtils.getExtensionAdminBizFacade();
        MessageCollector collector = MessageCollectorFactory.createMessageCollector();
        DomainQuery dq = facade.getWebResourceQueryForBroadestViewableScope(FrameworkPresentationUtils.getUserContext(), collector);
        // A null or empty source list leaves the query unfiltered. Otherwise rows are limited to
        // WEBRES_GKEY values in the list, so two gkeys yield at most two rows.
        List sourceList = (List)getAttribute("source");
        if(sourceList != null && !sourceList.isEmpty()){
            dq.addDqPredicate(PredicateFactory.in(ExtensionField.WEBRES_GKEY, sourceList.toArray()));
        }

        // Errors the facade gathered while building the query are raised only after filtering, as
        // an unchecked wrapper exception instead of a returned query.
        if (collector.hasError()) {
            throw new MessageCollectorWrapperException(collector);
        }
        return dq;
    }

    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        // Only the form id is used; the argument map is ignored.
        return new ShowWebResourceDeleteCommand(inFormId);
    }
}
