/*
 * Builds recap rows by rewriting the caller's DomainQuery in place and running it through
 * HibernateApi. Orderings and selected fields are cleared, then the recap context's horizontal
 * field ids and then its vertical ones are added. The sum variant appends one more field at the
 * end and uses the sum recap finder.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecapBizFacade implements IRecapBizFacade {

    @Override
    public List<Object[]> getRecapCounts(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMessageCollector, @NotNull DomainQuery inDomainQuery, @NotNull RecapContext inRecapContext) {
        //Clear orderings because columns used there would be removed.
        inDomainQuery.setOrderings((Ordering[]) null);
        // All previously selected fields are dropped, so the query selects only the recap fields,
        // and the caller's query object stays changed after the call.
        inDomainQuery.clearDqFields();

        for (MetafieldId field : inRecapContext.getHorizontalFields().values()) {
            inDomainQuery.addDqField(field);
        }
        for (MetafieldId field : inRecapContext.getVerticalFields().values()) {
            inDomainQuery.addDqField(field);
        }
        List<Object[]> recapList = HibernateApi.getInstance().findRecapAsListByDomainQuery(inDomainQuery);
        return recapList;
    }

    @Override
    public List<Object[]> getRecapSumCounts(UserContext inUserContext, MessageCollector inOutMessageCollector, DomainQuery inDomainQuery, RecapContext inRecapContext, MetafieldId inSumField) {
        //Clear orderings because columns used there would be removed.
        inDomainQuery.setOrderings((Ordering[]) null);
        inDomainQuery.clearDqFields();

        for (MetafieldId field : inRecapContext.getHorizontalFields().values()) {
            inDomainQuery.addDqField(field);
        }
        for (MetafieldId field : inRecapContext.getVerticalFields().values()) {
            inDomainQuery.addDqField(field);
        }
        // The sum field goes after all horizontal and vertical fields, so it is the last field
        // added to the query.
        inDomainQuery.addDqField(inSumField);

        List recapList = HibernateApi.getInstance().findSumRecapAsListByDomainQuery(inDomainQuery);
        return recapList;
    }
}
