/*
 * Contract for a handler that caps how many table columns can be sorted together and keeps an up
 * and a down sort icon per column index.
 */
package com.talbero.framework.ulc.server.application.controller.table;

import com.solvozo.base.application.util.ULCIcon;

public interface ISortTableColumnHandler {

    public int getMaxSortColumns();

    public void setMaxSortColumns(int inMaxColumns);

    public ULCIcon getIconUp(int inColumnIndex);

    public void setIconUp(ULCIcon inIcon, int inColumnIndex);

    public ULCIcon getIconDown(int inColumnIndex);

    public void setIconDown(ULCIcon inIcon, int inColumnIndex);
}
