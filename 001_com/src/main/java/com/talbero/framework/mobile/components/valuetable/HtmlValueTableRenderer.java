/*
 * Builds and decodes an editable or deletable table of value rows that sits inside a variable
 * field. Each encode replaces the component's children with a fresh data table. Its columns come
 * from the header labels, the per-column widget types and the field descriptors in the parent's
 * key map, and each cell is bound to position i of the current row. Decode parses request
 * parameter names of the form ...:dataTable:<row>:column_<col>, which these cell ids produce. With
 * column types set, it writes the submitted cells back into the rows and passes a clicked button
 * or link row, or a header sort request, to the session's userEntryController. Without column
 * types, it removes every row whose cell parameter is "true".
 */
package com.talbero.framework.mobile.components.valuetable;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.bean.UserEntryController;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.extensions.MobileTwoFieldSortDomainQueryContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.MobileFieldValueObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.application.Application;
import javax.faces.component.UIColumn;
import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlDataTable;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.render.Renderer;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * The renderer class for the jsf value table component
 *
 */

public class HtmlValueTableRenderer
    extends Renderer
{
    @SuppressWarnings({"unchecked"})
    @Override
    public void decode(FacesContext inFacesContext, UIComponent inComponent)
    {
        super.decode(inFacesContext, inComponent);

        UIValueTable valueTable = (UIValueTable)inComponent;
        List<List> valueRows = valueTable.getValueRows();
        List<GuiWidgetType> columnTypes = valueTable.getColumnTypes();
        // Column types switch decode into edit mode; without them, the table only supports
        // deleting rows.
        if (columnTypes != null && !columnTypes.isEmpty()) {
            // Checkbox cells are reset to false and text cells to "" before the parameters are
            // read. A browser sends nothing for an unchecked box, so a missing parameter then
            // reads as false. Other column types keep their values.
            for (int i = 0; i < valueRows.size(); i++) {
                List valueColumns = valueRows.get(i);
                for (int j = 0; j < columnTypes.size(); j++) {
                    if (columnTypes.get(j).equals(GuiWidgetType.CHECKBOX)) {
                        valueColumns.set(j, Boolean.FALSE);
                    } else if (columnTypes.get(j).equals(GuiWidgetType.TEXT)) {
                        valueColumns.set(j, "");
                    }
                }
            }

            Map map = inFacesContext.getExternalContext().getRequestParameterMap();
            Collection nameCollection = map.keySet();

            //Search the parameter names first, then fall back to the values collection
            boolean search = searchForSelection(columnTypes, valueRows, map, nameCollection);
            // When a button or link cell was submitted, decode ends here and no sort is looked
            // for.
            if (!search) {
                Collection valueCollection = map.values();
                // The values are parsed with the same name pattern. A submitted value that has the
                // ...:dataTable:<row>:...column_<n> shape is therefore treated like a parameter
                // name, and its matching cell is written again.
                if (!searchForSelection(columnTypes, valueRows, map, valueCollection)) {
                    //Column Sorting
                    Iterator iterator = nameCollection.iterator();
                    String metafieldIdString = null;
                    MetafieldId metafieldId = null;
                    while (iterator.hasNext()) {
                        String nextValue = (String)iterator.next();
                        StringTokenizer tokenizer = new StringTokenizer(nextValue, ":");
                        // The first parameter name with exactly four colon-separated tokens is
                        // taken as a header sort button. The text after its last colon is the
                        // metafield id that encodeBegin set as that button's id; for example,
                        // "a:b:c:ID" gives "ID". StringTokenizer skips empty tokens, so
                        // "a::b:c:ID" also counts as four.
                        if (tokenizer.countTokens() == 4) {
                            metafieldIdString = nextValue.substring(nextValue.lastIndexOf(':') + 1, nextValue.length());
                            metafieldId = MetafieldIdFactory.valueOf(metafieldIdString);
                            break;
                        }
                    }

                    if (metafieldId != null) {
                        String variformId = getVariformId(inComponent);
                        // The sort request goes to the session controller together with the
                        // parent's variform id.
                        sortByColumn(metafieldId, variformId);
                    }

                    return;
                }
            }
        } else {
            // Process delete row...
            Map map = inFacesContext.getExternalContext().getRequestParameterMap();
            Collection nameCollection = map.keySet();
            Iterator iterator = nameCollection.iterator();
            List rowsToBeRemoved = new ArrayList();
            while (iterator.hasNext()) {
                String nextValue = (String)iterator.next();
                // Worked example: "f:vt:dataTable:3:column_0" gives temp "3:column_0" after the 11
                // characters of ":dataTable:", so row is "3" and "column_" is found at 2.
                int startIndex = nextValue.indexOf(":dataTable:");
                if (startIndex == -1) {
                    continue;
                }
                String temp = nextValue.substring(startIndex + 11);

                int endIndex = temp.indexOf(':');
                if (endIndex == -1) {
                    continue;
                }

                String row = temp.substring(0, endIndex);
                startIndex = temp.indexOf("column_");
                if (startIndex == -1) {
                    continue;
                }

                // The row index is checked against the current size; rows are removed only
                // after all parameters have been read.
                int rowIndex = parseIndex(row, valueRows.size());
                if (rowIndex == -1) {
                    continue;
                }

                temp.substring(startIndex + 7);

                Object value = map.get(nextValue);

                // Only the exact string "true" marks a row for removal. The contains check keeps a
                // row listed once, even when several of its cells were checked.
                if (value instanceof String
                    && "true".equals(value)) {
                    boolean removed = Boolean.valueOf((String)value).booleanValue();
                    if (removed && !rowsToBeRemoved.contains(Integer.valueOf(rowIndex))) {
                        rowsToBeRemoved.add(Integer.valueOf(rowIndex));
                    }
                }
            }

            // Indices are sorted and removed from the highest down, so each removal leaves the
            // lower indices unchanged. With rows 1 and 3 marked in 5 rows, row 3 goes first, then
            // row 1. The intValue() call picks remove(int), not remove(Object).
            Collections.sort(rowsToBeRemoved);
            for (int i = rowsToBeRemoved.size() - 1; i >= 0; i--) {
                valueRows.remove(Integer.valueOf((Integer)rowsToBeRemoved.get(i)).intValue());
            }
        }
    }

    /**
     * Parses every entry of inKeySet as a cell name. Cells that are neither buttons nor links are
     * stored into their row, with checkbox text turned into a Boolean. Only the last button or
     * link cell met, in the collection's iteration order, is kept and passed to jump. Returns true
     * only when such a cell was found. Example: with types [TEXT, MOBILE_BUTTON], the key
     * "f:dataTable:2:column_1" records row 2 as the selection.
     */
    @SuppressWarnings("unchecked")
    public static boolean searchForSelection(List inColumnTypes, List inValueRows, Map inParameters, Collection inKeySet)
    {
        int endCol = 0;
        List endValueColumns = null;
        Object endValue = null;
        int endRow = 0;
        boolean jumped = false;
        Iterator it = inKeySet.iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            int i = key.indexOf(":dataTable:");
            if (i == -1) {
                continue;
            }
            String temp = key.substring(i + 11);

            i = temp.indexOf(':');
            if (i == -1) {
                continue;
            }

            String row = temp.substring(0, i);
            i = temp.indexOf("column_");
            if (i == -1) {
                continue;
            }

            // The column is everything after "column_" to the end of the string. "column_12" gives
            // 12, while any trailing text makes parseIndex reject the key.
            String column = temp.substring(i + 7);
            int col = parseIndex(column, inColumnTypes.size());
            int rowIndex = parseIndex(row, inValueRows.size());
            if (col == -1 || rowIndex == -1) {
                continue;
            }

            List valueColumns = (List)inValueRows.get(rowIndex);
            // A null row is skipped instead of being written into.
            if (valueColumns == null) {
                continue;
            }

            Object value = inParameters.get(key);
            if (inColumnTypes.get(col).equals(GuiWidgetType.MOBILE_BUTTON)
                || inColumnTypes.get(col).equals(GuiWidgetType.MOBILE_LINK)) {

                endCol = col;
                endValueColumns = valueColumns;
                endValue = value;
                endRow = rowIndex;
            } else if (col < valueColumns.size()) {
                if (inColumnTypes.get(col).equals(GuiWidgetType.CHECKBOX)) {
                    // Boolean.valueOf gives TRUE only for "true" in any letter case; any other
                    // string, or null, gives FALSE.
                    value = Boolean.valueOf((String)value);
                }
                valueColumns.set(col, value);
            }
        }
        if (endValueColumns != null) {
            jumped = jump(inColumnTypes, endValueColumns, endCol, endRow, endValue);
        }
        return jumped;
    }

    /**
     * Returns the parsed index when it is in [0, inSize), and -1 otherwise. For example, "7" with
     * size 5 gives -1, and "x" or "-1" also give -1.
     */
    private static int parseIndex(String inText, int inSize)
    {
        int index;
        try {
            index = Integer.parseInt(inText);
        } catch (NumberFormatException e) {
            return -1;
        }
        return index >= 0 && index < inSize ? index : -1;
    }

    /**
     * Hands the selected row index and that row's cells to the session-scoped userEntryController
     * as its single selection, then reports true so decode skips the sort search.
     */
    static boolean jump(List inColumnTypes, List inValueColumns, int inCol, int inRow, Object inValue)
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        UserEntryController uec = (UserEntryController)fc.getExternalContext().getSessionMap().
            get("userEntryController");
        uec.setSingleSelection(inRow, inValueColumns);
        return true;
    }

    /**
     * Delegates the header sort to the same session-scoped controller.
     */
    static void sortByColumn(MetafieldId inMetafieldId, String inVariformId)
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        UserEntryController uec = (UserEntryController)fc.getExternalContext().getSessionMap().
            get("userEntryController");
        uec.sortByColumn(inMetafieldId, inVariformId);
    }

    @Override
    public boolean getRendersChildren()
    {
        return true;
    }

    @Override
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent)
        throws IOException
    {
        UIValueTable valueTable = (UIValueTable)inComponent;
        // The parent must be a UIVariField; its key, read below, maps each metafield id to its
        // field descriptor.
        UIVariField vf = (UIVariField)valueTable.getParent();

        //Check if we have a variform
        String variformId = getVariformId(inComponent);
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        Variform variform = VariformUtils.getVariform(variformId, null, messageCollector);
        // Header sort buttons are shown only when the variform's attributes element has an
        // attribute whose key is "mobileQueryResultProvider".
        boolean enableHeaderSortButtons = false;
        if (variform != null) {
            Element element = VariformUtils.getVariformElement(variform);
            if (element != null) {
                Element attributes = element.getChild("attributes");
                if (attributes != null) {
                    final List<Element> attributeList = attributes.getChildren("attribute");
                    if (attributeList != null) {
                        for (Element attribute : attributeList) {
                            String key = attribute.getAttributeValue("key");
                            if ("mobileQueryResultProvider".equals(key)) {
                                enableHeaderSortButtons = true;
                            }
                        }
                    }
                }
            }
        }
        Map<MetafieldId, MobileFieldValueObject> map = (Map<MetafieldId, MobileFieldValueObject>)vf.getKey();

        String[] headers = null;
        if (valueTable.getHeaders() != null) {
            // Only the final empty piece after the trailing comma is dropped, so an empty last
            // label keeps its column.
            String headerList = valueTable.getHeaders();
            headers = headerList.split(",", -1);
            // Example: "A,,B," splits to ["A","","B",""], and the copy then keeps ["A","","B"], so
            // the column count is 3.
            if (headerList.endsWith(",")) {
                headers = Arrays.copyOf(headers, headers.length - 1);
            }
            valueTable.setColumns(headers.length);
        } else {
            //figure out fields from the same field grid group
            headers = getFieldsFromSameFieldGrid(valueTable);
            // Without explicit headers, the labels come from the enclosing field grid, led by an
            // extra "r" entry; with no grid ancestor, there are zero columns.
            valueTable.setColumns(headers.length);
        }

        HtmlDataTable dataTable = new HtmlDataTable();
        dataTable.setCellpadding("1");
        dataTable.setCellspacing("2");

        dataTable.setHeaderClass(valueTable.getHeaderClass());
        dataTable.setRowClasses(valueTable.getRowClasses());
        dataTable.setVar("valueTableRow");
        // This id puts the ":dataTable:" segment into every cell's client id; decode searches for
        // that segment.
        dataTable.setId("dataTable");

        try {
            Application app = FacesContext.getCurrentInstance().getApplication();
            dataTable.setValue(valueTable.getValueRows());
            List columnTypes = valueTable.getColumnTypes();
            List<MetafieldId> headerMetafields = valueTable.getHeaderMetafields();

            String key =  variformId + "mobileQueryResultProvider";
            // The sort state is kept in the user session under the variform id plus
            // "mobileQueryResultProvider", and it may be absent.
            MobileTwoFieldSortDomainQueryContext twoColumnSortContext = (MobileTwoFieldSortDomainQueryContext) N4MobileUtil.getLocalMapInUserSession(key);

            // headerMetafields and headers need at least getColumns() entries. Any exception in
            // this loop is logged by the catch below, and the table keeps only the columns built
            // so far.
            for (int i = 0; i < valueTable.getColumns(); i++) {
                MetafieldId metafieldId = headerMetafields.get(i);
                MobileFieldValueObject mfvo = map.get(metafieldId);
                // A column that is not rendered is skipped, but i still advances, so later cells
                // stay bound to their own row positions.
                if (!mfvo.isRendered()) {
                    continue;
                }
                //Create the column header with the proper header
                UIColumn column = new UIColumn();
                column.setId("column" + i);
                if (enableHeaderSortButtons) {
                    HtmlCommandButton header = new HtmlCommandButton();

                    HtmlPanelGroup div = new HtmlPanelGroup();
                    column.setHeader(div);
                    div.setStyleClass("headerSortButtonDiv");
                    // The qualified metafield id becomes the button id, and decode reads it back
                    // from the last segment of the submitted parameter name.
                    header.setId(metafieldId.getQualifiedId());
                    header.setValue(headers[i]);
                    header.setStyleClass("headerSortButton");
                    div.getChildren().add(header);

                    HtmlCommandButton imageButton = new HtmlCommandButton();
                    imageButton.setStyleClass("headerSortImageButton");
                    // A single arrow marks the first sort field and a double arrow marks the
                    // second; other columns get no image.
                    if (twoColumnSortContext != null) {
                        if (metafieldId.equals(twoColumnSortContext.getMobileFirstSortField())) {
                            if (twoColumnSortContext.isFirstSortAscendingOrder()) {
                                imageButton.setImage("/images/arrow_up_blue.png");
                            } else {
                                imageButton.setImage("/images/arrow_down_blue.png");
                            }
                            //Only if sort details are available add the imageButton
                            div.getChildren().add(imageButton);
                        } else if (metafieldId.equals(twoColumnSortContext.getMobileSecondSortField())) {
                            if (twoColumnSortContext.isSecondSortAscendingOrder()) {
                                imageButton.setImage("/images/arrow_double_up_blue.png");
                            } else {
                                imageButton.setImage("/images/arrow_double_down_blue.png");
                            }
                            div.getChildren().add(imageButton);
                        }
                    }
                } else {
                    HtmlOutputText header = new HtmlOutputText();
                    header.setId(metafieldId.getQualifiedId());
                    header.setValue(headers[i]);
                    column.setHeader(header);
                }

                // The binding reads element i of the row that the table exposes as valueTableRow.
                ValueBinding vb = app.createValueBinding("#{valueTableRow[" + i + "]}");
                UIComponent outUi = null;
                // With no column types, every cell is a read-only label.
                if (columnTypes == null || columnTypes.get(i).equals(GuiWidgetType.MOBILE_LABEL)) {
                    outUi = new HtmlOutputText();
                } else if (columnTypes.get(i).equals(GuiWidgetType.CHECKBOX)) {
                    outUi = new HtmlSelectBooleanCheckbox();
                } else if (columnTypes.get(i).equals(GuiWidgetType.MOBILE_BUTTON)) {
                    outUi = new HtmlCommandButton();
                    ((HtmlCommandButton)outUi).setStyle("padding: 0 0px; width: 100% 100%; overflow:visible; font-family: monospace");
                } else if (columnTypes.get(i).equals(GuiWidgetType.TEXT)) {
                    outUi = new HtmlInputText();
                    // The field width, or failing that the header label length, sets both the size
                    // and the maxlength, with a floor of 5. A header "Qty" gives 5, and a width
                    // "12" gives 12. A non-numeric width throws and ends column building through
                    // the catch below.
                    String width = mfvo.getWidth();
                    int len = 5;
                    if (width != null) {
                        len = Integer.valueOf(width).intValue();
                    } else {
                        len = headers[i].length();
                    }
                    len = len < 5 ? 5 : len;
                    ((HtmlInputText)outUi).setSize(len);
                    ((HtmlInputText)outUi).setMaxlength(len);
                } else if (columnTypes.get(i).equals(GuiWidgetType.MOBILE_LINK)) {
                    // Link cells invoke the controller's programAction when clicked.
                    outUi = new HtmlCommandLink();
                    ((HtmlCommandLink)outUi).setAction(app.createMethodBinding("#{userEntryController.programAction}",
                                                                                 null));
                } else {
                    outUi = new HtmlOutputText();
                }
                outUi.setValueBinding("value", vb);
                // The data table appends the row index to its own client id, so this cell submits
                // as ...:dataTable:<row>:column_<i>, the shape decode parses.
                outUi.setId("column_" + i);
                column.getChildren().add(outUi);

                dataTable.getChildren().add(column);
            }
        } catch (Throwable e) {
            LOGGER.error(e);
        }

        // Clearing first stops tables from piling up across repeated encodes.
        valueTable.getChildren().clear();
        valueTable.getChildren().add(dataTable);
    }

    /**
     * Walks up to the nearest UIFieldGrid ancestor and collects field labels from each panel
     * child, in order. It puts "r" at the front and returns an empty array when no ancestor is a
     * field grid.
     */
    static String[] getFieldsFromSameFieldGrid(UIComponent inComponent)
    {
        while (inComponent.getParent() != null) {
            inComponent = inComponent.getParent();
            if (inComponent instanceof UIFieldGrid) {
                List children = inComponent.getChildren();
                List retList = new ArrayList();
                Iterator it = children.iterator();
                while (it.hasNext()) {
                    // there is a panel per field.
                    UIComponent child = (UIComponent) it.next();
                    if (child instanceof UIPanel) {
                        recursiveGetFieldIds((UIPanel)child, retList);
                    }
                }
                retList.add(0, "r");
                String[] retStr = new String[retList.size()];
                retList.toArray(retStr);
                return retStr;
            }
        }
        return new String[0];
    }

    /**
     * Searches the panel depth-first, adding the long name of each variable field, except buttons
     * and value tables, in document order. Nested panels are searched, and other components are
     * ignored.
     */
    private static void recursiveGetFieldIds(UIPanel inPanel, List inOutList) {
        List children = inPanel.getChildren();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            UIComponent child = (UIComponent) it.next();
            if (child instanceof UIVariField) {
                GuiWidgetType type = ((UIVariField) child).getType();
                if (type != null && (type.equals(GuiWidgetType.MOBILE_BUTTON) || type.equals(GuiWidgetType.MOBILE_VALUE_TABLE))) {
                    continue;
                } else {
                    String fieldLabel = MetafieldPresentationUtils.getFieldLongName(N4Mobile.getInstance().getRequestContext(), MetafieldIdFactory.valueOf(((UIVariField) child).getMetafieldId()));
                    inOutList.add(fieldLabel);
                }
            } else if (child instanceof UIPanel) {
                recursiveGetFieldIds((UIPanel) child, inOutList);
            }
        }
    }

    /**
     * Returns the parent variable field's variform id, or null when the table has no parent; a
     * parent of any other type fails the cast.
     */
    public String getVariformId(UIComponent inComponent)
    {
        //Check if we have a variform
        UIValueTable valueTable = (UIValueTable)inComponent;
        UIVariField vf = (UIVariField)valueTable.getParent();
        if (vf != null) {
            return vf.getVariformId();
        }

        return null;
    }

    private static final Logger LOGGER = Logger.getLogger(HtmlValueTableRenderer.class);
}
