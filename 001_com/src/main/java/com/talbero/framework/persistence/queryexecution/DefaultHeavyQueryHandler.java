/*
 * Checks a domain query for signs that it may run slowly and logs one warning listing every cause
 * found. There are three checks. More than 31 joined entities counts as heavy. For object queries
 * only, a total table column count for the base entity plus the joined entities above 1000 counts
 * as heavy. Any String field value starting with "%" or "*" also counts. All checks always run and
 * each one appends its reason to a shared StringBuilder. Column counts come from the injected
 * EntityColumnCalculator, and the method returns nothing.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.TransactionParms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Default implementation of {@link HeavyQueryHandler}.
 *
 */
public class DefaultHeavyQueryHandler implements HeavyQueryHandler {

    /**
     * Both limits are compared with ">", so exactly 1000 columns or exactly 31 joins do not count
     * as heavy.
     */
    static final int MAX_NUMBER_OF_COLUMNS = 1000;

    static final int MAX_NUMBER_OF_JOINS = 31;

    static final String WILDCARD_1 = "%";

    static final String WILDCARD_2 = "*";

    static final String QUERY_HAS_TOO_MANY_JOINS = "Query has too many joins: ";

    static final String TOO_MANY_COLUMNS = "\nQuery result contains too many columns: ";

    static final String LEADING_WILD_CARDS = "\nQuery contains string search with leading wild cards: ";

    static final String PREFIX_MESSAGE = "Potentially slow query is about to be executed: ";

    @NotNull
    private final EntityColumnCalculator _entityColumnCalculator;

    public DefaultHeavyQueryHandler(@NotNull final EntityColumnCalculator inEntityColumnCalculator) {
        _entityColumnCalculator = inEntityColumnCalculator;
    }

    /**
     * @see HeavyQueryHandler#handleHeavyQuery(DomainQuery, QueryTask, String)
     */
    @Override
    public void handleHeavyQuery(@NotNull final DomainQuery inDomainQuery, @NotNull final QueryTask inQueryTask, @NotNull final String inHql) {
        boolean isHeavyQuery = false;
        final StringBuilder reason = new StringBuilder();

        @NotNull final List<Class> jointEntities = inDomainQuery.getJointEntities();
        final int numberOfJointEntities = jointEntities.size();
        if (numberOfJointEntities > MAX_NUMBER_OF_JOINS) {
            isHeavyQuery = true;
            reason.append(QUERY_HAS_TOO_MANY_JOINS).append(numberOfJointEntities).append("\n");
        }

        // The column check runs only for QTASK_OBJECT. Any other query task is judged only on its
        // joins and wildcards.
        if (QueryTask.QTASK_OBJECT == inQueryTask) {
            final long numberOfColumns = getNumberOfColumns(inDomainQuery.getQueryEntityName(), jointEntities);
            if (numberOfColumns > MAX_NUMBER_OF_COLUMNS) {
                isHeavyQuery = true;
                reason.append(TOO_MANY_COLUMNS).append(numberOfColumns).append("\n");
            }
        }

        final List<KeyValuePair> leadingWildcardStrings = getLeadingWildcardStrings(inDomainQuery.getFieldValues());
        if (!leadingWildcardStrings.isEmpty()) {
            isHeavyQuery = true;
            reason.append(LEADING_WILD_CARDS).append(leadingWildcardStrings).append("\n");
        }

        // The ignore flag suppresses only the log line. The checks above are still computed for
        // every query.
        if (isHeavyQuery && !inDomainQuery.isDqIgnoringHeavyQueryWarning()) {
            LOGGER.warn(PREFIX_MESSAGE + " " + inQueryTask + ": " + inHql + "\n" + reason + "; caller context: " + CarinaUtils.createCallerContextInfo(TransactionParms.getBoundUserContext()));
        }
    }

    /**
     * Example: a base entity with 20 columns joined to entities with 15 and 10 gives 45. An entity
     * whose table cannot be found adds 0. The sum is kept in an int and widened to long on return.
     */
    long getNumberOfColumns(@NotNull final String inQueryBaseEntityName, @NotNull final List<Class> inJoinedEntityClasses) {

        int numberOfColumns = _entityColumnCalculator.getNumberOfTableColumns(inQueryBaseEntityName);

        for (final Class entityClass : inJoinedEntityClasses) {
            numberOfColumns += _entityColumnCalculator.getNumberOfTableColumns(entityClass);
        }

        return numberOfColumns;
    }

    /**
     * Only String values are examined, and only their first character. "%abc" and "*abc" are
     * collected, while "abc%" is not. An empty array yields an empty list. The matching pairs
     * themselves are returned, so the warning prints their keys together with their values.
     */
    List<KeyValuePair> getLeadingWildcardStrings(@NotNull final KeyValuePair[] inKeyValuePairs) {
        final List<KeyValuePair> wildcardStrings = new ArrayList<>();
        final List<KeyValuePair> keyValuePairs = Arrays.asList(inKeyValuePairs);
        for (final KeyValuePair keyValuePair : keyValuePairs) {
            final Object value = keyValuePair.getValue();
            if (value instanceof String) {
                final String stringValue = (String) value;
                if (stringValue.startsWith(WILDCARD_1) || stringValue.startsWith(WILDCARD_2)) {
                    wildcardStrings.add(keyValuePair);
                }
            }
        }

        return wildcardStrings;
    }

    private static final Logger LOGGER = Logger.getLogger(DefaultHeavyQueryHandler.class);

}
