/*
 * Adds placeholder messages to a table proxy: an empty-table text and a query performance text,
 * each measured in pixels when set. The setters store these values in the outer proxy's fields and
 * repaint the table's parent. The inner Swing table reads the fields when it paints, centring a
 * message when there are no rows, and exposes them through getters. It also moves the copy action
 * to Ctrl+Shift+C.
 */
package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.solvozo.base.client.UITable;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public class UICarinaTable extends UITable {

  private String _emptyTableText;
  private String _queryPerformanceIssueText;
  /**
   * The three rows start empty and are reset on each call to the performance text setter, so
   * unused rows read as empty strings, not null.
   */
  private String _queryPerformanceIssueTextRowOne = "";
  private String _queryPerformanceIssueTextRowTwo = "";
  private String _queryPerformanceIssueTextRowThree = "";
  private int _emptyTableTextWidthOffset;
  private int _emptyTableTextWidth;
  private int _queryPerformanceIssueTextWidthOffset;
  private int _queryPerformanceIssueTextWidth;
  private int _queryPerformanceIssueTextRowOneWidth;
  private int _queryPerformanceIssueTextRowTwoWidth;
  private int _queryPerformanceIssueTextRowThreeWidth;
  private int _queryPerformanceIssueTextRowHeight;

  /**
   * The Swing table must be MyBasicTable, because its paint method and getters read this proxy's
   * text and width fields.
   */
  protected Object createBasicObject(Object[] inArguments){
    return new MyBasicTable();
  }

  public void setEmptyTableText(String inEmptyTableText) {
    _emptyTableText = inEmptyTableText;
    // On null only a repaint is requested. The old width values remain, but paint never reads them
    // while the text is null.
    if (_emptyTableText == null) {
      if(getBasicTable() != null && getBasicTable().getParent()!= null) {
        getBasicTable().getParent().repaint();
      }
      return;
    }
    // The width is measured with a new JLabel's default font. Example: a 120-pixel text gives an
    // offset of 60, so on a 400-pixel-wide table paint draws it at x = 200 - 60 = 140.
    JLabel label = new JLabel();
    _emptyTableTextWidth = label.getFontMetrics(label.getFont()).stringWidth(inEmptyTableText);
    _emptyTableTextWidthOffset = _emptyTableTextWidth / 2;
    // The repaint is skipped while the table or its parent does not exist yet.
    if(getBasicTable() != null && getBasicTable().getParent()!= null) {
      getBasicTable().getParent().repaint();
    }
  }

  public String getEmptyTableText() {
    return _emptyTableText;
  }

  public synchronized void setQueryPerformanceIssueText(String inQueryPerformanceIssueText) {
    _queryPerformanceIssueText = inQueryPerformanceIssueText;
    _queryPerformanceIssueTextRowOne = "";
    _queryPerformanceIssueTextRowTwo = "";
    _queryPerformanceIssueTextRowThree = "";
    if (inQueryPerformanceIssueText == null) {
      if(getBasicTable() != null && getBasicTable().getParent()!= null) {
        getBasicTable().getParent().repaint();
      }
      return;
    }
    // Splits on newlines. StringTokenizer skips blank lines, and anything after the third row is
    // dropped. For example, A, a blank line, then B gives row one A, row two B and row three
    // empty.
    StringTokenizer tokenizer = new StringTokenizer (inQueryPerformanceIssueText, "\n");
    if (tokenizer.hasMoreTokens()) {
      _queryPerformanceIssueTextRowOne = tokenizer.nextToken();
    }
    if (tokenizer.hasMoreTokens()) {
      _queryPerformanceIssueTextRowTwo = tokenizer.nextToken();
    }
    if (tokenizer.hasMoreTokens()) {
      _queryPerformanceIssueTextRowThree = tokenizer.nextToken();
    }
    JLabel label = new JLabel();
    _queryPerformanceIssueTextRowHeight = label.getFontMetrics(label.getFont()).getHeight();
    // Measures the whole text as one string for the centred drawing in paint. Each row is also
    // measured separately below.
    _queryPerformanceIssueTextWidth = label.getFontMetrics(label.getFont()).stringWidth(_queryPerformanceIssueText);
    _queryPerformanceIssueTextWidthOffset = _queryPerformanceIssueTextWidth / 2;
    _queryPerformanceIssueTextRowOneWidth = label.getFontMetrics(label.getFont()).stringWidth(_queryPerformanceIssueTextRowOne);
    _queryPerformanceIssueTextRowTwoWidth = label.getFontMetrics(label.getFont()).stringWidth(_queryPerformanceIssueTextRowTwo);
    _queryPerformanceIssueTextRowThreeWidth = label.getFontMetrics(label.getFont()).stringWidth(_queryPerformanceIssueTextRowThree);
    if(getBasicTable() != null && getBasicTable().getParent()!= null) {
      getBasicTable().getParent().repaint();
    }
  }

  public class MyBasicTable extends BasicTable {

    private boolean _noDataPainted;

    public MyBasicTable() {
      super(UICarinaTable.this);

      // move the copy action from Ctrl+C to Ctrl+Shift+C
      KeyStroke originalCopyKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK);
      KeyStroke newCopyKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK, false);
      // Registers the action bound to Ctrl+C under the name copy and binds Ctrl+Shift+C to that
      // name. It then rebinds Ctrl+C to an empty name, so only the new key combination copies.
      final Action copyAction = (Action)getActionForKeyStroke(originalCopyKeyStroke);
      getActionMap().put("copy", copyAction);
      getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(newCopyKeyStroke, "copy");
      getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(originalCopyKeyStroke, "");

    }

    public void paint(Graphics g) {
      super.paint(g);
      // Placeholders are drawn after normal painting, and only when the Navis look and feel is not
      // installed. With no rows, the performance text is drawn instead of the empty-table text, at
      // mid height.
      if (!NavisLookAndFeelUtils.isNavisLookAndFeelInstalled()) {
        if (getRowCount() == 0 && _queryPerformanceIssueText != null) {
          g.drawString(_queryPerformanceIssueText, this.getWidth() / 2 - _queryPerformanceIssueTextWidthOffset, this.getHeight() / 2);
          _noDataPainted = true;
        } else if (getRowCount() == 0 && _emptyTableText != null) {
          g.drawString(_emptyTableText, this.getWidth() / 2 - _emptyTableTextWidthOffset, this.getHeight() / 2);
          _noDataPainted = true;
        } else if (_noDataPainted) {
          _noDataPainted = false;
          repaint();
        }
      }
    }

    public String getEmptyTableText() {
      return _emptyTableText;
    }

    public int getEmptyTableTextWidth() {
      return _emptyTableTextWidth;
    }

    public String getQueryPerformanceIssueText() {
      return _queryPerformanceIssueText;
    }

    public int getQueryPerformanceIssueTextWidth() {
      return _queryPerformanceIssueTextWidth;
    }

    public String getQueryPerformanceIssueTextRowOne(){
      return _queryPerformanceIssueTextRowOne;
    }

    public int getQueryPerformanceIssueTextRowOneWidth(){
      return _queryPerformanceIssueTextRowOneWidth;
    }

    public String getQueryPerformanceIssueTextRowTwo(){
      return _queryPerformanceIssueTextRowTwo;
    }

    public int getQueryPerformanceIssueTextRowTwoWidth(){
      return _queryPerformanceIssueTextRowTwoWidth;
    }

    public String getQueryPerformanceIssueTextRowThree(){
      return  _queryPerformanceIssueTextRowThree;
    }

    public int getQueryPerformanceIssueTextRowThreeWidth(){
      return _queryPerformanceIssueTextRowThreeWidth;
    }

    public int getQueryPerformanceIssueTextRowHeight(){
      return _queryPerformanceIssueTextRowHeight;
    }
  }
}
