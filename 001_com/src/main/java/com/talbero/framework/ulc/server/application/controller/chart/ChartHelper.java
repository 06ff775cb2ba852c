/*
 * Static helpers that encode and decode the saved chart layout. A chart used more than once gets a
 * "$$n" suffix so its key stays unique in a map, and "col" or "col,row" constraint strings are
 * parsed into a Grid of chart ids.
 */
package com.talbero.framework.ulc.server.application.controller.chart;

import com.talbero.framework.ulc.server.application.util.Grid;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class ChartHelper {

    private ChartHelper() {
    }

    /**
     * Tries the plain id first, then adds suffixes starting at 2, never 1. Example: with "x" and
     * "x$$2" already taken, the loop checks "x", then "x$$2", and returns "x$$3".
     */
    public static String findUniqueChartId(String inChartId, Map inChartIds) {
        String uniqueChartdId = inChartId;

        int id = 1;
        while (inChartIds.containsKey(uniqueChartdId)) {
            uniqueChartdId = inChartId + CHART_ID_DELIMITER + ++id;
        }

        return uniqueChartdId;
    }

    /**
     * Returns the text before the first "$$", or the whole string when no delimiter is present.
     */
    public static String extractChartId(String inUniqueChartId) {
        return StringUtils.substringBefore(inUniqueChartId, CHART_ID_DELIMITER);
    }

    /**
     * Entries with a null constraint are skipped. StringUtils.split drops empty tokens, so ""
     * yields no coordinates and "1,2,3" yields three; both are ignored. A single number is a
     * column in row 0. A token that is not an integer, such as "1:2", throws
     * NumberFormatException.
     */
    public static Grid prepareGrid(Map inValuesToConstraints) {
        final Grid grid = new Grid();
        final Iterator iterator = inValuesToConstraints.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final Object value = entry.getKey();
            final String viewConstraint = (String) entry.getValue();

            if (viewConstraint != null) {
                final String[] coords = StringUtils.split(viewConstraint, COORDS_DELIMITER);
                if (coords.length == 1) {
                    final int col = Integer.valueOf(coords[0].trim()).intValue();
                    final int row = 0;

                    grid.setCell(row, col, value);
                } else if (coords.length == 2) {
                    final int col = Integer.valueOf(coords[0].trim()).intValue();
                    final int row = Integer.valueOf(coords[1].trim()).intValue();

                    grid.setCell(row, col, value);
                }
            }
        }

        return grid;
    }

    private static final String CHART_ID_DELIMITER = "$$";
    private static final char COORDS_DELIMITER = ',';
}
