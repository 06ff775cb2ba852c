/*
 * Supplies a label-only list of values for one key: when the requested key equals EVENT_TYPES,
 * fetchLov builds a domain query over the AppCalendarEventType entity and wraps it in a
 * DomainQueryLov, and any other key gets null back.
 */
package com.talbero.framework.configuration.presentation;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;

import org.jetbrains.annotations.Nullable;

public class CalendarLovFactory implements LovFactory {

    public static final LovKey EVENT_TYPES = LovKeyFactory.valueOf("com.talbero.framework.configuration.calendar.CAL_EVENT_TYPES");

    @Override
    @Nullable
    public Lov fetchLov(final LovKey inLovKey, final RequestContext inRequestContext) {
        DomainQueryLov dqLov = null;

        if (EVENT_TYPES.equals(inLovKey)) {
            dqLov = getDomainQueryLov("AppCalendarEventType", AppCalendarField.APPCALEVTTYPE_NAME);
        }
        return dqLov;
    }

    /**
     * The label field is both the only selected field and the sort key, so entries come back in
     * ascending order of that label; a new query and Lov are built on every call, with nothing
     * cached.
     */
    private static DomainQueryLov getDomainQueryLov(String inEntity, MetafieldId inLabelField) {
        final DomainQuery dq = QueryUtils.createDomainQuery(inEntity);
        dq.addDqField(inLabelField);
        dq.addDqOrdering(Ordering.asc(inLabelField));

        final DomainQueryLov command = new DomainQueryLov(dq, Style.LABEL_ONLY);
        return command;
    }
}
