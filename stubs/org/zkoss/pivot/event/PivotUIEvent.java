// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): a user action on a cell of a pivot table.
package org.zkoss.pivot.event;

import java.util.Map;

import org.zkoss.pivot.PivotHeaderContext;
import org.zkoss.pivot.Pivottable;
import org.zkoss.zk.au.AuRequest;
import org.zkoss.zk.ui.event.Event;

/**
 * Tells which line and column of a {@link Pivottable} the user acted on.
 */
public class PivotUIEvent extends Event {

    public PivotUIEvent(String inName, Pivottable inTarget, PivotHeaderContext inRowContext, PivotHeaderContext inColumnContext) {
        super(inName, inTarget);
        _rowContext = inRowContext;
        _columnContext = inColumnContext;
    }

    /**
     * Builds the event from a request on a pivot table whose data holds the line ("row") and
     * column ("column") index of the cell, as sent by the table's cell events.
     */
    public static PivotUIEvent getPivotUIEvent(AuRequest inRequest) {
        Pivottable table = (Pivottable) inRequest.getComponent();
        Map<String, Object> data = inRequest.getData();
        return new PivotUIEvent(inRequest.getCommand(), table,
                table.getRowContext(toIndex(data == null ? null : data.get(Pivottable.DATA_ROW))),
                table.getColumnContext(toIndex(data == null ? null : data.get(Pivottable.DATA_COLUMN))));
    }

    /**
     * @return the line acted on, or null when the action was not on a data cell
     */
    public PivotHeaderContext getRowContext() {
        return _rowContext;
    }

    /**
     * @return the column acted on, or null when the action was not on a data cell
     */
    public PivotHeaderContext getColumnContext() {
        return _columnContext;
    }

    private static int toIndex(Object inValue) {
        if (inValue instanceof Number) {
            return ((Number) inValue).intValue();
        }
        try {
            return inValue == null ? -1 : Integer.parseInt(inValue.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private final PivotHeaderContext _rowContext;
    private final PivotHeaderContext _columnContext;
}
