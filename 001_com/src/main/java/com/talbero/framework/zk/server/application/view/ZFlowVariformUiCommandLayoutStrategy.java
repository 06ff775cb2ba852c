/*
 * Lays out variform widgets in columns of ZK grids placed side by side. createOnePane turns one
 * map of widgets into a grid with one row per widget. createView puts each grid in its own
 * vertical box inside one horizontal box, with narrow spacer boxes between columns. addWidgetToRow
 * fills a row in one of two ways: an optional leading checkbox cell, a right-aligned label cell
 * and the widget cell; or, for a checkbox widget, an empty placeholder cell and then the checkbox,
 * which carries its own label and popup tooltip. The column count and the short-label choice come
 * from the superclass.
 */
package com.talbero.framework.zk.server.application.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.AbstractFlowVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.zk.view.ZComponentLabel;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Vbox;

/*
 * Arranges variform form into the successive column flowing from top to bottom
 *
 */
public class ZFlowVariformUiCommandLayoutStrategy extends AbstractFlowVariformUiCommandLayoutStrategy {

  public ZFlowVariformUiCommandLayoutStrategy(
          int inNumberOfColumns,
          @NotNull List<MetafieldId> inMetafieldsInFlow,
          @NotNull Direction inDirection) {
    super(inNumberOfColumns, inMetafieldsInFlow, inDirection);
  }

  @Override
  protected HtmlBasedComponent createView(@NotNull Object[] inPanels) {
    Hbox widgetsHbox = new Hbox();
    // Horizontal flex of 1 lets the strip of columns stretch to the parent's width.
    widgetsHbox.setHflex("1");

    //add each grid to the child of the variform
    for (int x = 0; x < getNumberOfColumns(); x++) {
      // inPanels must hold at least getNumberOfColumns() entries, each a Grid or null; a null slot
      // adds neither a column nor its spacer.
      Grid grid = (Grid) inPanels[x];
      if (grid != null) {
        Vbox vbox = new Vbox();
        // "min" sizes each grid to its content, so the spacer boxes set the gaps between columns.
        grid.setHflex("min");
        vbox.appendChild(grid);
        widgetsHbox.appendChild(vbox);
        //an empty vbox separates this column from the next one
        if (x != getNumberOfColumns() - 1) {
          // The spacer is left out after the last index, so three columns give column, spacer,
          // column, spacer, column.
          Vbox vboxFiller = new Vbox();
          vboxFiller.setWidth(String.valueOf("20px"));
          widgetsHbox.appendChild(vboxFiller);
        }
      }
    }

    // Start alignment and packing keep short columns at the top left rather than centred.
    widgetsHbox.setAlign("start");
    widgetsHbox.setPack("start");

    Vbox outer = new Vbox();

    outer.appendChild(widgetsHbox);

    // empty box appended below the columns
    outer.appendChild(new Hbox());
    return outer;
  }

  @Override
  protected Grid createOnePane(@NotNull Map<MetafieldId, ICarinaWidget> inWidgets) {
    Grid grid = new Grid();
    Rows rows = new Rows();
    grid.appendChild(rows);
    // Rows follow the map's iteration order, so the caller's map type decides the top-to-bottom
    // order.
    for (ICarinaWidget widget : inWidgets.values()) {
      Row row = new Row();
      addWidgetToRow(widget, row);
      rows.appendChild(row);
    }
    return grid;
  }

  @Nullable
  private Component addWidgetToRow(ICarinaWidget inCarinaWidget, Row inRow) {

    HtmlBasedComponent component = null;
    IAdapterWidgetLabel labelWithHelp = null;
    Component leadingComponent = null;


    ICarinaWidget widget = inCarinaWidget;


    // A null widget leaves component and label null, so the first branch below adds nothing and
    // the row stays empty.
    if (widget != null) {
      component = (HtmlBasedComponent) widget.getNativeComponent();
      // The flag from the superclass picks the short or full label, and both are cast to
      // IAdapterWidgetLabel.
      if (isUsingShortLabels()) {
        labelWithHelp = (IAdapterWidgetLabel) widget.getWidgetShortLabel();
      } else {
        labelWithHelp = (IAdapterWidgetLabel) widget.getWidgetLabel();
      }
      leadingComponent = (Component) widget.getAttribute("leadingComponent");
    }

    // A leading component gets its own first cell only when it is a Checkbox; any other kind is
    // ignored.
    if (leadingComponent != null && leadingComponent instanceof Checkbox) {
      Cell cell = new Cell( );
      cell.appendChild(leadingComponent);
      inRow.appendChild(cell);
    }


    String label = null;

    // Non-checkbox widgets get a right-aligned label cell and then the widget; the label is added
    // only if it is a ZK Component.
    if (!(component instanceof Checkbox)) {
      if (labelWithHelp != null && labelWithHelp instanceof Component) {
        Cell cell = new Cell();
        cell.setAlign("right");
        cell.appendChild((Component) labelWithHelp);
        inRow.appendChild(cell);
      }
      if (component != null) {
        Cell cell = new Cell();
        // With no label the widget spans two cells, so it fills both the label and widget columns
        // of rows that have labels.
        if (labelWithHelp == null) {
          cell.setColspan(2);
        } else {
          cell.setColspan(1);
        }
        cell.appendChild(component);
        inRow.appendChild(cell);
      }
    } else {
      // The empty label cell holds the label column, so the checkbox lines up under the other
      // widgets.
      Cell cell = new Cell();
      cell.appendChild(new Label());
      inRow.appendChild(cell);
      if (labelWithHelp != null && labelWithHelp instanceof ZComponentLabel) {
        label = ((ZComponentLabel) labelWithHelp).getLabel().getValue();
        String tooltip = ((ZComponentLabel) labelWithHelp).getLabel().getTooltip();
        // A label such as "Active:" is set on the checkbox as "Active"; a label without the
        // trailing delimiter is not copied to the checkbox.
        if (StringUtils.isNotEmpty(label) && label.endsWith(LABEL_DELIMETER)) {
          label = label.substring(0, label.length() - 1);
          ((Checkbox) component).setLabel(label);
        }
        // A non-empty tooltip becomes HTML content in a popup placed in the placeholder cell and
        // used as the checkbox tooltip; tooltips starting with "uuid" are skipped.
        if (StringUtils.isNotEmpty(tooltip) && !tooltip.startsWith("uuid")) {
          Popup popup = new Popup();
          Html html = new Html();
          html.setContent(tooltip);
          html.setParent(popup);
          cell.appendChild(popup);
          ((Checkbox) component).setTooltip(popup);
        }
      }
      // The checkbox itself goes into a second new cell after the placeholder.
      cell = new Cell();
      cell.appendChild(component);
      inRow.appendChild(cell);
    }

    return component;
  }

  /**
   * The trailing character removed from checkbox labels before the checkbox shows them.
   */
  private static final String LABEL_DELIMETER = ":";
}
