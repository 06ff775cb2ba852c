/*
 * Panel that turns two parallel delimited strings, CSS classes and button values, into nested
 * grids of command buttons and tracks one selected value among them. build creates the grids once
 * from the map strings. On each submit, decodeMap finds the button that was pressed, toggles its
 * highlight and clears all others. It then stores the selected value in the user entry data under
 * the parent field's metafield id. The map strings, color, selection and browser flag are carried
 * across requests through saveState and restoreState.
 */
package com.talbero.framework.mobile.components.selectablearea;

import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4MobileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class UISelectableArea extends UIPanel {

    private String _mapClasses;
    private String _mapValues;
    private String _selectionColor;
    /**
     * Value of the currently highlighted button, or "" when nothing is selected.
     */
    private String _selected = "";
    /**
     * When true, selection is shown as the background of the button's row and the rows get spacing
     * 1. Otherwise the button's own style is changed.
     */
    private boolean _browserOld;

    public String getFamily() {
        return "selectableAreaFamily";
    }

    public String getRendererType() {
        return "selectableAreaType";
    }

    /**
     * Indices mirror saveState; index 5 is an autoboxed Boolean, unboxed here.
     */
    @Override
    public void restoreState(FacesContext inFacesContext, Object inObject) {
        Object values[] = (Object[]) inObject;
        super.restoreState(inFacesContext, values[0]);

        _mapClasses = (String) values[1];
        _mapValues = (String) values[2];
        _selectionColor = (String) values[3];
        _selected = (String) values[4];
        _browserOld = (Boolean) values[5];
    }

    @Override
    public Object saveState(FacesContext inFacesContext) {
        Object values[] = new Object[6];
        values[0] = super.saveState(inFacesContext);

        values[1] = _mapClasses;
        values[2] = _mapValues;
        values[3] = _selectionColor;
        values[4] = _selected;
        values[5] = _browserOld;

        return values;
    }

    private void clearSelections() {
        clearSelections(this);
    }

    /**
     * Resets the style of every button and the background of every grid, descending through nested
     * grids, so that at most one highlight remains after a new selection.
     */
    private void clearSelections(UIComponent inComponent) {
        for (Iterator iter = inComponent.getChildren().iterator(); iter.hasNext();) {
            final Object child = iter.next();
            if (child instanceof HtmlCommandButton) {
                ((HtmlCommandButton) child).setStyle("");
            } else if (child instanceof HtmlPanelGrid) {
                ((HtmlPanelGrid) child).setBgcolor("");
                clearSelections((UIComponent) child);
            }
        }
    }

    public void build() {

        final String spacing = _browserOld ? "1" : "0";
        final HtmlPanelGrid selectableAreapanel = getPanelGrid("0", "0");

        // Columns are split on ';', rows on ':' and cells on ','. For example, "a,b:c;d" gives
        // column 0 with rows "a,b" and "c", and column 1 with the single row "d". The value map
        // uses the same shape.
        final String columns[] = _mapClasses.split(";");
        // The value arrays are aligned to the class arrays at every level, so a shorter value map
        // yields "" entries and a longer one is cut off.
        final String columnsValues[] = fixArray(columns, _mapValues.split(";"));

        for (int i = 0; i < columns.length; i++) {
            final HtmlPanelGrid column = getPanelGrid("0", "0");

            final String rows[] = columns[i].split(":");
            final String rowsValues[] = fixArray(rows, columnsValues[i].split(":"));

            for (int j = 0; j < rows.length; j++) {
                final HtmlPanelGrid row = getPanelGrid(spacing, spacing);

                final String cells[] = rows[j].split(",");
                final String cellsValues[] = fixArray(cells, rowsValues[j].split(","));

                for (int k = 0; k < cells.length; k++) {
                    // A blank class produces no button, but k still advances, so the ids of later
                    // cells in the row keep their position.
                    if (cells[k] == null || cells[k].trim().length() == 0) {
                        // skip cells with no style
                        continue;
                    }
                    // The indices are appended as digits; for example, column 1, row 2, cell 0 of
                    // an area with id "area" gives "area_120".
                    final String id = getId() + "_" + i + j + k;
                    final HtmlCommandButton commandButton = new HtmlCommandButton();
                    commandButton.setValue(cellsValues[k]);
                    commandButton.setStyleClass(cells[k]);
                    commandButton.setId(id);
                    // A button with no value is disabled, so it cannot become the selection.
                    if (cellsValues[k] == null || cellsValues[k].trim().length() == 0) {
                        commandButton.setDisabled(true);
                    }
                    row.getChildren().add(commandButton);
                }
                // Each row lays its buttons out in one line. Each column stacks its rows with a
                // single grid column, and the outer panel places the columns side by side.
                row.setColumns(row.getChildCount());
                column.getChildren().add(row);
            }
            column.setColumns(1);
            selectableAreapanel.getChildren().add(column);
        }
        selectableAreapanel.setColumns(selectableAreapanel.getChildCount());

        getChildren().add(selectableAreapanel);
    }

    /**
     * The pressed button's client id arrives as a request parameter key. A key is taken when it
     * contains this component's id and its part after the last ':' resolves to one of the child
     * buttons. Pressing the highlighted button again clears the selection; pressing another one
     * moves the highlight there.
     */
    public void decodeMap(FacesContext inFacesContext) {

        final ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        final Set parameters = ((HttpServletRequest) context.getRequest()).getParameterMap().keySet();
        for (Iterator iter = parameters.iterator(); iter.hasNext();) {
            final String key = (String) iter.next();
            if (key.contains(getId()) && findComponent(key.substring(key.lastIndexOf(':') + 1)) instanceof HtmlCommandButton) {
                final int index = key.lastIndexOf(':');
                final String id = key.substring(index + 1);
                final HtmlCommandButton commandButton = (HtmlCommandButton) findComponent(id);
                if (_browserOld) {
                    // The button's parent is the row grid that build added it to.
                    final HtmlPanelGrid row = (HtmlPanelGrid) commandButton.getParent();
                    if (row.getBgcolor() == null || row.getBgcolor().trim().length() == 0) {
                        clearSelections();
                        row.setBgcolor(_selectionColor);
                        _selected = (String)commandButton.getValue();
                    } else {
                        row.setBgcolor("");
                        _selected = "";
                    }
                } else {
                    if (commandButton.getStyle() == null || commandButton.getStyle().trim().length() == 0) {
                        clearSelections();
                        commandButton.setStyle("background-color:" + _selectionColor);
                        _selected = (String)commandButton.getValue();
                    } else {
                        commandButton.setStyle("");
                        _selected = "";
                    }
                }
            }
        }
        
        // The parent component must be a UIVariField, because its metafield id is the key under
        // which the selection is written for the current field grid's variform.
        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model != null) {
            String variformId = model.getFieldGrid().getVariformId();
            String metafieldId = ((UIVariField)this.getParent()).getMetafieldId();
            Map userEntryData = (Map) model.getUserEntryProgramData().get(variformId);
            userEntryData = userEntryData == null ? new HashMap() : userEntryData;
            userEntryData.put(metafieldId, _selected);
        }
    }

    private HtmlPanelGrid getPanelGrid(String inCellpadding, String inCessspacing) {
        final HtmlPanelGrid row = new HtmlPanelGrid();
        row.setCellpadding(inCellpadding);
        row.setCellspacing(inCessspacing);
        return row;
    }

    /**
     * Returns a copy of inArrayToFix sized to inMasterArray and padded with "". For example,
     * master length 3 and {"x"} give {"x", "", ""}; master length 1 and {"x", "y"} give {"x"}.
     */
    private String[] fixArray(String inMasterArray[], String inArrayToFix[]) {
        final String newArray[] = new String[inMasterArray.length];
        for (int i = 0; i < inMasterArray.length;) {
            newArray[i++] = "";
        }
        final int size = Math.min(inMasterArray.length, inArrayToFix.length);
        System.arraycopy(inArrayToFix, 0, newArray, 0, size);
        return newArray;
    }

    public String getSelected() {
        return _selected;
    }

    public void setSelected(String selected) {
        _selected = selected;
    }

    public String getSelectionColor() {
        return _selectionColor;
    }

    public void setSelectionColor(String inSelectionColor) {
        this._selectionColor = inSelectionColor;
    }

    public String getMapClasses() {
        return _mapClasses;
    }

    public String getMapValues() {
        return _mapValues;
    }

    public void setMapClasses(String inMapClasses) {
        this._mapClasses = inMapClasses;
    }

    public void setMapValues(String inMapValues) {
        this._mapValues = inMapValues;
    }

    public void setBrowserOld(boolean inBrowserOld) {
        this._browserOld = inBrowserOld;
    }

    public boolean getBrowserOld() {
        return _browserOld;
    }
}
