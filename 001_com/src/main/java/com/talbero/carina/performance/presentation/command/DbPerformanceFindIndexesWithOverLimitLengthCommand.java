/*
 * Checks every index reported by the performance facade against a 900-byte size limit. Indexes are
 * grouped by table, the column-size map is fetched once per table, and each index's size is the
 * sum of its columns' entries in that map. Each index over the limit adds one formatted entry to a
 * StringBuilder, which is shown through displayInformation and also returned from execute. The
 * command arguments are never read. displayInformation is protected, so a subclass can suppress
 * the dialogs.
 */
package com.talbero.carina.performance.presentation.command;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multimaps;
import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.TextDialog;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbPerformanceFindIndexesWithOverLimitLengthCommand extends DbPerformanceBaseCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // When the factory yields no facade, execute returns null and shows nothing, so callers
        // must allow for a null result.
        DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
        IDbPerformanceBizFacade dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();

        if (dbPerformanceBizFacade == null) {
            return null;
        }

        List<ICarinaIndex> indexes = dbPerformanceBizFacade.getCarinaIndexes();

        // Indexes without a table name are dropped while building the map, so every key reaching
        // the loop is a real table.
        Map<String, List<ICarinaIndex>> tableIndexes = createTableIndexMap(indexes);

        StringBuilder errors = new StringBuilder();

        for (Map.Entry<String, List<ICarinaIndex>> entry : tableIndexes.entrySet()) {
            final String tableName = entry.getKey();
            if (tableName == null) {
                continue;
            }

            // One size lookup per table serves every index on that table.
            Map<String, Integer> columnMapResult = dbPerformanceBizFacade.getColumnSizeForIndexCalculation(tableName);

            for (ICarinaIndex carinaIndex : entry.getValue()) {
                checkIndexSizeLimit(errors, tableName, columnMapResult, carinaIndex);
            }
        }

        displayInformation(errors);
        return errors;
    }

    @NotNull
    private static Map<String, List<ICarinaIndex>> createTableIndexMap(@NotNull List<ICarinaIndex> inIndexes) {
        // Guava's Multimaps.index rejects null keys, so indexes without a table are filtered out
        // first; each table's list keeps the facade's order.
        ImmutableListMultimap<String, ICarinaIndex> index = Multimaps.index(Iterables.filter(inIndexes, new Predicate<ICarinaIndex>() {
            @Override
            public boolean apply(@NotNull ICarinaIndex inICarinaIndex) {
                return inICarinaIndex.getTableName() != null;
            }
        }), new Function<ICarinaIndex, String>() {
            @Override
            public String apply(@NotNull ICarinaIndex inICarinaIndex) {
                return inICarinaIndex.getTableName();
            }
        });
        Map<String, List<ICarinaIndex>> tableIndexes = Multimaps.asMap(index);
        return tableIndexes;
    }

    protected void displayInformation(@NotNull StringBuilder inErrors) {
        // An empty builder means no index exceeded the limit, so a plain information message
        // replaces the list.
        if (inErrors.length() == 0) {
            OptionDialog.showMessage(FrameworkUiPropertyKeys.THERE_ARE_NO_INDEXES_OVER_THE_SIZE_LIMIT_LENGTH_OF_900_BYTES, FrameworkUiPropertyKeys.INDEXES_OVER_THE_SIZE_LIMIT_TITLE, "informationMessage", ButtonTypes.OK, null);
        } else {
            RequestContext requestContext = PresentationContextUtils.getRequestContext();

            // Without a request context or translator the header stays empty, and the list is
            // still shown without it.
            MessageTranslator mt = null;
            if (requestContext != null) {
                mt = requestContext.getMessageTranslator();
            }

            String header = "";
            if (mt != null) {
                header = mt.getMessage(FrameworkUiPropertyKeys.THE_FOLLOWING_INDEXES_HAVE_OVER_THE_SIZE_LIMIT_LENGTH_HEADER);
            }

            TextDialog.show(FrameworkUiPropertyKeys.INDEXES_OVER_THE_SIZE_LIMIT_TITLE, header + inErrors);
        }
    }

    private static void checkIndexSizeLimit(@NotNull StringBuilder inErrors, @NotNull String inTable, @NotNull Map<String, Integer> inColumnMap, @NotNull ICarinaIndex inCarinaIndex) {
        List<String> columns = inCarinaIndex.getColumnNames();
        int indexSize = getIndexSize(inColumnMap, columns);
        // The test is strictly greater than: an index of exactly 900 bytes is not reported, but
        // one of 902 is.
        if(indexSize > 900) {
            inErrors.append(String.format("* Index %s in table %s using columns %s has size of %s bytes%n%n", inCarinaIndex.getIndexName(), inTable, columns, indexSize));
        }
    }

    private static int getIndexSize(@NotNull Map<String, Integer> inColumnMap, @NotNull List<String> inColumns) {
        int indexSize = 0;
        for (String column : inColumns) {
            // Sizes are looked up by lower-cased column name; a null column or a name missing from
            // the map adds 0. For example, entries of 500 and 402 sum to 902.
            if (column != null && inColumnMap.get(column.toLowerCase()) != null) {
                indexSize += inColumnMap.get(column.toLowerCase());
            }
        }
        return indexSize;
    }
}
