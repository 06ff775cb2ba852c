/*
 * Defines what a service tester screen's tree helper must supply: its request, response, payload,
 * query-result and error widgets, error messages, details controller and schema names. Two default
 * methods give every implementation shared lookups for library extensions. One lists library names
 * matching a pattern within the user's effective scope, and the other loads a named library's
 * contents as text.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.presentation.IArgoServiceTesterDetailsHelper;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public interface IArgoServiceTesterTreeHelper {

    /**
     * Helper method to get Service Response Area widget for further usage.
     *
     * @return Service Response Area widget
     */
    public ICarinaWidget getResponseAreaWidget();

    /**
     * Helper method to get Service Request Area widget for further usage.
     *
     * @return Service Request Area widget
     */
    public ICarinaWidget getRequestAreaWidget();

    /**
     * Helper method to get Service Payload Area widget for further usage.
     *
     * @return Service Payload Area widget
     */
    public ICarinaWidget getPayloadAreaWidget();

    /**
     * Helper method to get Query Result Return Area widget for further usage.
     *
     * @return Query Result Return Area widget
     */
    public ICarinaWidget getQueryResultAreaWidget();

    /**
     * Queries extensions whose name is like inNamePattern, whose type is library and whose scope
     * is visible from the user context's scope coordinate, fetching only the name field. Names go
     * into a TreeSet, so the result is sorted and duplicate names collapse to one; no match yields
     * an empty set.
     */
    default Set<String> getExtensionSamplesLibraryNames(UserContext inUc, String inNamePattern) {
        Set<String> extensionSamplesNames = new TreeSet<>();

        DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                .addDqField(ExtensionField.EXT_NAME)
                .addDqPredicate(PredicateFactory.like(ExtensionField.EXT_NAME, inNamePattern))
                .addDqPredicate(
                        PredicateFactory.eq(
                                ExtensionField.EXT_TYPE, FrameworkExtensionTypes.LIBRARY.getTypeId()))
                .addDqPredicate(
                        ScopedQueryUtils.getEntityPredicateForEffectiveScope(
                                inUc.getScopeCoordinate(),
                                ExtensionField.EXT_SCOPE_LEVEL,
                                ExtensionField.EXT_SCOPE_GKEY)
                );

        BizResponse bizResponse= CrudDelegate.doDomainQuery(inUc, dq);
        QueryResult result = bizResponse.getQueryResult();

        // Each row's name is read from its value holder and cast to String.
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            ValueHolder extVao = result.getValueHolder(i);
            extensionSamplesNames.add((String) extVao.getFieldValue(ExtensionField.EXT_NAME));
        }

        return extensionSamplesNames;
    }

    /**
     * Looks up the library by name through the extensionService bean, collecting messages in a
     * fresh collector. Returns null when no library is found, otherwise its contents built into a
     * String.
     */
    default String getLibraryContent(UserContext inUserContext, String inLibraryName) {
        String content = null;
        IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
                (IExtensionService) PortalApplicationContext.getBean("extensionService");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IExtension ext = extensionService.findLibraryByName(inUserContext, mc, inLibraryName);
        if (ext != null) {
            content = new String(ext.getContents());
        }
        return content;
    }

    Map<String, String> getErrorMessagesMap();

    ICarinaWidget getErrorDetailsWidget();

    IArgoServiceTesterDetailsHelper getDetailsFormController();

    Map getSchemaNames();
}
