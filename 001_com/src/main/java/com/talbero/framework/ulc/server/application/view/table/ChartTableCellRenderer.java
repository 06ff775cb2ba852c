/*
 * Renders a table cell as an image or as ordinary text. Image bytes and ready icons are shown
 * directly. The marker string "CHART_CELL_VALUE" draws the model's chart into an icon only while
 * the cell is selected and focused. Any other value goes to the inherited text rendering.
 */
package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.navisoverride.jfree.chart.CarinaChartUtilities;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;

public class ChartTableCellRenderer extends DefaultTableCellRenderer {

  private static final Logger LOGGER = Logger.getLogger(ChartTableCellRenderer.class);
  
  /**
   * Both counters feed only the debug log: _count grows on every image-path call, the chart marker
   * included, while _chartCount grows only for byte arrays and ULCIcon values.
   */
  private int _count;
  private int _chartCount;
  
  public ChartTableCellRenderer() {
    super();
  }
  
  @Override
  public IRendererComponent getTableCellRendererComponent(ULCTable inTable, Object inValue, boolean inIsSelected, boolean inHasFocus, int inRow) {
    if (inValue instanceof byte[]) {
      setIcon(new ULCIcon((byte[]) inValue));
      ++_chartCount;
    }
    else if (inValue instanceof ULCIcon) {
      setIcon((ULCIcon) inValue);
      ++_chartCount;
    }
    else if ("CHART_CELL_VALUE".equals(inValue)) {
      // A chart is drawn only for a selected, focused cell; otherwise the icon is cleared and the
      // cell shows nothing.
      if(inIsSelected && inHasFocus) {
        AbstractMetafieldTableModel model = (AbstractMetafieldTableModel) inTable.getModel();
        AbstractMetafieldTableModel.ChartCellValue value = model.getChartCellValue();
        int width = 0;
        int height = 0;
        // Both sizes start at 0, so these checks always pass and the size always comes from the
        // image attributes, with 200 and 85 passed as defaults.
        if(width <= 0) {
          width = AttributeUtils.getAttributeAsInteger(value.getImageAttributes().get("width"), 200);
        }
        if(height <= 0) {
          height = AttributeUtils.getAttributeAsInteger(value.getImageAttributes().get("height"), 85);
        }

        byte[] image = CarinaChartUtilities.convertToImageByteArrayForIcon((JFreeChart) value.getChart().getComponent(), width, height);
        setIcon(new ULCIcon(image));
      }
      else {
        setIcon(null);
      }
    }
    else {
      // Clearing the icon keeps an image from an earlier cell from showing; the early return skips
      // the counters and the image styling below.
      setIcon(null);
      setTextVisible(true);
      return super.getTableCellRendererComponent(inTable, inValue, inIsSelected, inHasFocus, inRow);
    }
    setTextVisible(false);
    setHorizontalAlignment(2);
    setVerticalAlignment(0);
    setBackground(Color.white);
    ++_count;
    LOGGER.debug("count=" + _count + " chartCount=" + _chartCount);
    return this;
  }
}
