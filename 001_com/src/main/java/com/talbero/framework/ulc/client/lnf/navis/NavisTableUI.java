/*
 * Paints tables and, when a table shown in a scroll pane has no rows, draws centered hint text:
 * either an empty-table message or three rows of query-performance text. The performance text
 * takes precedence. Each scroll pane records in a client property whether text was drawn, so
 * drawTableText can repaint the pane once when the text no longer applies.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.talbero.framework.ulc.client.extension.UICarinaTable;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class NavisTableUI extends BasicTableUI {
  /**
   * Client property key holding the no-data-painted flag of each scroll pane.
   */
  private static final Object NO_DATA_PAINTED_KEY = new Object();

  public static ComponentUI createUI(JComponent inC) {
    return new NavisTableUI();
  }

  @Override
  public void paint(Graphics inG, JComponent inC) {
    super.paint(inG, inC);

    // Only a table inside a viewport has a grandparent, and that grandparent is cast to a
    // JScrollPane.
    if (inC.getParent() instanceof JViewport) {
      drawInternalTableText(inG, (JScrollPane) inC.getParent().getParent());
    }
  }

  /**
   * Draws the empty-table or query-performance text for the table shown in the scroll pane.
   */
  public static void drawInternalTableText(Graphics inG, JScrollPane inScrollPane) {
    // This path always resets the flag to FALSE, so it never triggers the later repaint in
    // drawTableText.
    if (displayEmptyTableText(inScrollPane)) {
      drawEmptyTableText(inG, inScrollPane);
      inScrollPane.putClientProperty(NO_DATA_PAINTED_KEY, Boolean.FALSE);
    }
    else if (displayQueryPerformanceIssueTableText(inScrollPane)) {
      drawQueryPerformanceIssueTableText(inG, inScrollPane);
      inScrollPane.putClientProperty(NO_DATA_PAINTED_KEY, Boolean.FALSE);
    }
  }

  /**
   * Draws information about tables with no data, and repaints the scroll pane once that text no longer applies.
   */
  public static void drawTableText(Graphics inG, JScrollPane inScrollPane) {
    // Setting the flag to TRUE here marks that text was drawn, so the next call without text
    // clears it.
    if (displayEmptyTableText(inScrollPane)) {
      drawEmptyTableText(inG, inScrollPane);
      inScrollPane.putClientProperty(NO_DATA_PAINTED_KEY, Boolean.TRUE);
    }
    else if (displayQueryPerformanceIssueTableText(inScrollPane)) {
      drawQueryPerformanceIssueTableText(inG, inScrollPane);
      inScrollPane.putClientProperty(NO_DATA_PAINTED_KEY, Boolean.TRUE);
    }
    else if (Boolean.TRUE.equals(inScrollPane.getClientProperty(NO_DATA_PAINTED_KEY))) {
      inScrollPane.putClientProperty(NO_DATA_PAINTED_KEY, Boolean.FALSE);
      inScrollPane.repaint();
    }
  }

  /**
   * Draws the empty table text centered horizontally in the scroll pane.
   */
  public static void drawEmptyTableText(Graphics inG, JScrollPane inScrollPane) {
    UICarinaTable.MyBasicTable basicTable = (UICarinaTable.MyBasicTable) inScrollPane.getViewport().getView();
    String emptyTableText = basicTable.getEmptyTableText();
    int emptyTableTextWidth = basicTable.getEmptyTableTextWidth();
    // For example, a 400-pixel pane and 120-pixel text give x = 140.
    int textX = (inScrollPane.getWidth() - emptyTableTextWidth) / 2;
    // The baseline uses the UIManager inset, clamped to stay 30 pixels from the top and bottom.
    // With height 100 and inset 80 the result is 70; with height 50 it is 30.
    int textY = Math.max(30, Math.min(inScrollPane.getHeight() - 30, UIManager.getInt("Table.emptyTableTextTopInsets")));

    inG.setColor(basicTable.getForeground());
    inG.setFont(basicTable.getFont());
    inG.drawString(emptyTableText, textX, textY);
  }

  private static boolean displayEmptyTableText(JScrollPane inScrollPane) {
    if (inScrollPane.getViewport().getView() instanceof UICarinaTable.MyBasicTable) {
      UICarinaTable.MyBasicTable basicTable = (UICarinaTable.MyBasicTable) inScrollPane.getViewport().getView();
      String emptyTableText = basicTable.getEmptyTableText();
      // This returns false whenever performance text exists, so the performance message wins over
      // the empty-table text.
      return emptyTableText != null && basicTable.getRowCount() == 0 && basicTable.getQueryPerformanceIssueText() == null;
    }
    return false;
  }

  /**
   * Draws three centered rows, each one rowHeight below the last. Color and font come from the
   * table.
   */
  public static void drawQueryPerformanceIssueTableText(Graphics inG, JScrollPane inScrollPane) {
    UICarinaTable.MyBasicTable basicTable = (UICarinaTable.MyBasicTable) inScrollPane.getViewport().getView();

    //Text row one
    String text = basicTable.getQueryPerformanceIssueTextRowOne();
    int width = basicTable.getQueryPerformanceIssueTextRowOneWidth();
    int textX = (inScrollPane.getWidth() - width) / 2;
    int textY = Math.max(30, Math.min(inScrollPane.getHeight() - 30, UIManager.getInt("Table.emptyTableTextTopInsets")));
    int rowHeight = basicTable.getQueryPerformanceIssueTextRowHeight();

    inG.setColor(basicTable.getForeground());
    inG.setFont(basicTable.getFont());
    inG.drawString(text, textX, textY);

    //Text row two
    text = basicTable.getQueryPerformanceIssueTextRowTwo();
    width = basicTable.getQueryPerformanceIssueTextRowTwoWidth();
    textX = (inScrollPane.getWidth() - width) / 2;
    // Each later row moves down by the table's row height, starting from the clamped first-row
    // baseline.
    textY += rowHeight;

    inG.setColor(basicTable.getForeground());
    inG.setFont(basicTable.getFont());
    inG.drawString(text, textX, textY);

    //Text row three
    text = basicTable.getQueryPerformanceIssueTextRowThree();
    width = basicTable.getQueryPerformanceIssueTextRowThreeWidth();
    textX = (inScrollPane.getWidth() - width) / 2;
    textY += rowHeight;

    inG.setColor(basicTable.getForeground());
    inG.setFont(basicTable.getFont());
    inG.drawString(text, textX, textY);
  }

  private static boolean displayQueryPerformanceIssueTableText(JScrollPane inScrollPane) {
    if (inScrollPane.getViewport().getView() instanceof UICarinaTable.MyBasicTable) {
      UICarinaTable.MyBasicTable basicTable = (UICarinaTable.MyBasicTable) inScrollPane.getViewport().getView();
      String queryPerformanceIssueText = basicTable.getQueryPerformanceIssueText();
      // This only requires no rows and non-null performance text. It does not depend on the
      // empty-table text.
      return queryPerformanceIssueText != null && basicTable.getRowCount() == 0;
    }
    return false;
  }
}
