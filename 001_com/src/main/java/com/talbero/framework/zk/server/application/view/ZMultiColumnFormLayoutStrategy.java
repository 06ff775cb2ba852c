package com.talbero.framework.zk.server.application.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;

/**
 * This renders form in multiple column rather than single row occupying multiple columns.
 *
 *
 */
public class ZMultiColumnFormLayoutStrategy extends ZFormVariformUiCommandLayoutStrategy {


  @Override
  protected HtmlBasedComponent createItemsPanel(
          @Nullable HtmlBasedComponent inParent,
          List<Element> inItems,
          String inPropertyKeyPath,
          String inHFlex, String inVFlex,
          @Nullable String inWidth,
          @Nullable String inHeight) {

    Grid grid = new Grid();
    Rows rows = new Rows();
    grid.appendChild(rows);
    ZkRequestContextFactory.currentZkRequestContext();
    // Starts true so the first item opens a row.
    boolean newRow = true;
    Row row = null;
    for (Element item : inItems) {
      if (newRow) {
        row = new Row();
      }
      String fieldId = item.getAttributeValue("fieldId");

      MetafieldId metafieldId = getMetafieldIdForItem(fieldId);

      // Items without a resolvable metafield add nothing and do not move to the next row.
      if (metafieldId == null) {
        continue;
      }

      addItemToRow(item, metafieldId, grid,
              row,
              inPropertyKeyPath,
              displayItemLabel(item), 1, null);

      //If row has any children make it parent. Don't want to add blank row when container gets row but no child.
      if (!row.getChildren().isEmpty()) {
        row.setParent(rows);
        // With _columns of 3, a row closes once it holds 6 or more cells. Because the test is
        // ">=", an item that adds extra cells can push a row past the limit.
        newRow = row.getChildren().size() >= (2 * _columns);// multiple by two as each item has two sections =label and widget.
      }
    }
    return grid;
  }


  protected void modifySize(Borderlayout inBorderlayout) {
    inBorderlayout.setWidth("100%");
    inBorderlayout.setHeight("100%");
  }

  /**
   * Sets how many label and widget pairs share one row; the default is 1.
   */
  public void setColumns(int inColumns) {
    _columns = inColumns;
  }

  private int _columns = 1;
}
