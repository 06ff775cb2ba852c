/*
 * Restyles tabs as shapes with a rounded top-left corner and a slanted right end, and fills the
 * content area with a cached gradient image. Size and label-offset overrides shrink tabs and nudge
 * labels by a few pixels. Border, background and content-edge painting all read from one enlarged
 * rectangle per tab, built by getTabPaintBounds, instead of the rectangle Swing passes in. That
 * keeps the outline, the fill and the gap in the content top edge aligned. The tab area is painted
 * run by run, and the selected tab is drawn after its neighbours so its shape lies over theirs.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

import org.jetbrains.annotations.Nullable;

public class NavisTabbedPaneUI extends MetalTabbedPaneUI {

  /**
   * A one-pixel-wide column holding the content background gradient. It is rebuilt only when the
   * content height changes.
   */
  private BufferedImage _intermediateImage;

  /**
   * Size in pixels of the rounded top-left corner of each tab, used for its arc, its fill and the
   * strip added below the tab.
   */
  private static final int ROUND_CORNER_RADIUS = 6;
  /**
   * Horizontal width of the slanted right end of each tab. The top edge stops this far short of
   * the right side.
   */
  private static final int TRIANGLE_WIDTH = 15;

  public static ComponentUI createUI(JComponent inC) {
    return new NavisTabbedPaneUI();
  }

  protected int calculateTabHeight(int inTabPlacement, int inTabIndex, int inFontHeight) {
    // Each tab is made 3 pixels shorter than the Metal height for the same font.
    return super.calculateTabHeight(inTabPlacement, inTabIndex, inFontHeight) - 3;
  }

  protected int calculateTabWidth(int inTabPlacement, int inTabIndex, FontMetrics inMetrics) {
    // Each tab is made 3 pixels narrower than the Metal width.
    return super.calculateTabWidth(inTabPlacement, inTabIndex, inMetrics) - 3;
  }

  protected int getTabLabelShiftX(int inTabPlacement, int inTabIndex, boolean inSelected) {
    // Labels move 1 pixel right and 1 pixel up compared with Metal.
    return super.getTabLabelShiftX(inTabPlacement, inTabIndex, inSelected) + 1;
  }

  protected int getTabLabelShiftY(int inTabPlacement, int inTabIndex, boolean inSelected) {
    return super.getTabLabelShiftY(inTabPlacement, inTabIndex, inSelected) - 1;
  }

  protected Insets getTabAreaInsets(int inTabPlacement) {
    Insets insets = super.getTabAreaInsets(inTabPlacement);
    // Only the left inset shrinks by 2, so the first tab starts closer to the edge.
    return new Insets(insets.top, insets.left - 2, insets.bottom, insets.right);
  }

  /**
   * Runs are painted from the last index down to 0. Within each run, unselected tabs come first
   * and the selected tab last, so the selected tab overlaps its neighbours.
   */
  protected void paintTabArea(Graphics inG, int inTabPlacement, int inSelectedIndex) {
    int tabCount = tabPane.getTabCount();

    Rectangle iconRect = new Rectangle();
    Rectangle textRect = new Rectangle();
    Rectangle clipRect = inG.getClipBounds();

    for(int i = runCount - 1; i >= 0; --i) {
      int start = tabRuns[i];
      // The last run wraps to tabRuns[0], which is 0, so its end becomes the last tab. With
      // tabRuns {0,3,5}, 7 tabs and 3 runs: run 2 covers 5..6 and run 0 covers 0..2.
      int next = tabRuns[i == runCount - 1?0:i + 1];
      int end = next != 0?next - 1:tabCount - 1;

      int j;
      for(j = start; j <= end; ++j) {
        // Tabs outside the clip are skipped, and the selected tab is held back for the step below.
        if(j != inSelectedIndex && rects[j].intersects(clipRect)) {
          this.paintTab(inG, inTabPlacement, rects, j, iconRect, textRect);
        }
      }

      // The selected tab is drawn only in the run that contains it, so it is painted at most once.
      if(inSelectedIndex >= 0 && rects[inSelectedIndex].intersects(clipRect) && getRunForTab(tabCount, inSelectedIndex) == i) {
        this.paintTab(inG, inTabPlacement, rects, inSelectedIndex, iconRect, textRect);
      }
    }
  }

  /**
   * Draws the left edge, the top edge up to the slant, the corner arc and the slanted right edge,
   * all from the enlarged paint bounds.
   */
  protected void paintTabBorder(Graphics inG, int inPlacement, final int inIndex, int inX, int inY, int inWidth, int inHeight, boolean inSelected) {
    final Rectangle bounds = getTabPaintBounds(inIndex);

    // A negative index, such as no selection, gives null bounds, and nothing is drawn.
    if (bounds == null) {
      return;
    }

    Graphics2D g2 = (Graphics2D) inG;
    g2.setColor(UIManager.getColor("TabbedPane.borderLine"));
    g2.drawLine(bounds.x, bounds.y + 3, bounds.x, bounds.y + bounds.height - 1);
    // The top edge begins 3 pixels in, where the corner arc ends. It stops 1 pixel before the
    // slanted line starts.
    g2.drawLine(bounds.x + 3, bounds.y, bounds.x + bounds.width - TRIANGLE_WIDTH - 1, bounds.y);

    // Only the curve and the diagonal are anti-aliased. The straight lines are drawn first without
    // it.
    NavisLookAndFeelUtils.executeWithAntiAliasing(g2, new NavisLookAndFeelUtils.IRenderingCommand() {
      @Override
      public void execute(Graphics2D inG) {
        //draw the round part of the corner
        inG.drawArc(bounds.x, bounds.y, ROUND_CORNER_RADIUS, ROUND_CORNER_RADIUS, -180, -90);
        //draw the diagonal going from Top right to Bottom Right. The sideways Triangle End
        inG.drawLine(bounds.x + bounds.width - TRIANGLE_WIDTH, bounds.y, bounds.x + bounds.width - 1, bounds.y + bounds.height - 1);
      }
    });
  }

  /**
   * Fills the tab shape in the selected or the normal tab color.
   */
  protected void paintTabBackground(Graphics inG, int inPlacement, int inIndex, int inX, int inY, int inWidth, int inHeight, boolean inSelected) {
    Rectangle bounds = getTabPaintBounds(inIndex);

    if (bounds == null) {
      return;
    }

    Graphics2D g2 = (Graphics2D) inG;
    g2.setColor(inSelected ? UIManager.getColor("TabbedPane.selectedTabColor") : UIManager.getColor("TabbedPane.tabColor"));
    // These four lines step the fill in, one row at a time, to follow the rounded corner.
    g2.drawLine(bounds.x + 3, bounds.y, bounds.x + ROUND_CORNER_RADIUS, bounds.y);
    g2.drawLine(bounds.x + 2, bounds.y + 1, bounds.x + ROUND_CORNER_RADIUS, bounds.y + 1);
    g2.drawLine(bounds.x + 1, bounds.y + 2, bounds.x + ROUND_CORNER_RADIUS, bounds.y + 2);
    g2.drawLine(bounds.x, bounds.y + 3, bounds.x + ROUND_CORNER_RADIUS, bounds.y + 3);
    g2.fillRect(bounds.x, bounds.y + 3, ROUND_CORNER_RADIUS, bounds.height - 3);
    // The polygon runs from the corner to the start of the slant, down to the bottom-right, then
    // to the bottom-left. With x 10 and width 80, the top spans 16..75 and the bottom spans
    // 10..90.
    g2.fillPolygon(new int[]{bounds.x + ROUND_CORNER_RADIUS, bounds.x + bounds.width - TRIANGLE_WIDTH, bounds.x + bounds.width, bounds.x},
                   new int[]{bounds.y, bounds.y, bounds.y + bounds.height, bounds.y + bounds.height},
                   4);
    // A strip of ROUND_CORNER_RADIUS pixels is filled below the tab, so it merges with the content
    // area.
    g2.fillRect(bounds.x, bounds.y + bounds.height, bounds.width, ROUND_CORNER_RADIUS);
  }


  /**
   * If the selected tab sits in run 0, the top edge leaves a gap under it, from bounds.x to 4
   * pixels before its right end. Otherwise a single full line is drawn.
   */
  protected void paintContentBorderTopEdge(Graphics inG, int inTabPlacement, int inSelectedIndex, int inX, int inY, int inWidth, int inHeight) {
    Rectangle bounds = getTabPaintBounds(inSelectedIndex);

    if (bounds != null && getTabRunIndex(inSelectedIndex) <= 0) {
      inG.setColor(UIManager.getColor("TabbedPane.borderLine"));
      inG.drawLine(inX, inY - 1, bounds.x - 1, inY - 1);
      inG.drawLine(bounds.x + bounds.width - 4, inY - 1, inX + inWidth - 2, inY - 1);
    } else {
      inG.setColor(UIManager.getColor("TabbedPane.borderLine"));
      inG.drawLine(inX, inY - 1, inX + inWidth - 1, inY - 1);
    }
  }

  protected void paintContentBorderBottomEdge(Graphics inG, int inTabPlacement, int inSelectedIndex, int inX, int inY, int inWidth, int inHeight) {
    // No bottom line is drawn for tabbed panes whose client property "type" equals "main".
    if (!"main".equals(tabPane.getClientProperty("type"))) {
      inG.setColor(UIManager.getColor("TabbedPane.borderLine"));
      inG.drawLine(inX, inHeight - 1, inX + inWidth - 1, inHeight - 1);
    }
  }

  protected void paintContentBorderLeftEdge(Graphics inG, int inTabPlacement, int inSelectedIndex, int inX, int inY, int inWidth, int inHeight) {
    inG.setColor(UIManager.getColor("TabbedPane.borderLine"));
    inG.drawLine(inX, inY, inX, inY + inHeight - 1);
  }


  protected void paintContentBorderRightEdge(Graphics inG, int inTabPlacement, int inSelectedIndex, int inX, int inY, int inWidth, int inHeight) {
    inG.setColor(UIManager.getColor("TabbedPane.borderLine"));
    inG.drawLine(inX + inWidth - 1, inY - 1, inX + inWidth - 1, inY + inHeight - 1);
  }

  protected void paintFocusIndicator(Graphics inG, int inTabPlacement, Rectangle[] inRects, int inTabIndex, Rectangle inIconRect, Rectangle inTextRect, boolean inSelectedIndex) {
    // The focus rectangle surrounds the label text and is drawn only on the selected tab while the
    // pane has focus.
    if(tabPane.hasFocus() && inSelectedIndex) {
      inG.setColor(UIManager.getColor("TabbedPane.focus"));
      inG.drawRect(inTextRect.x - 3, inTextRect.y + 1, inTextRect.width + 6, inTextRect.height - 2);
    }
  }

  /**
   * The content area lies below the tab area, inside the pane insets. It is painted by stretching
   * the cached one-pixel column to the full content width.
   */
  protected void paintContentBorder(Graphics inG, int inTabPlacement, int inSelectedIndex) {
    Insets insets = tabPane.getInsets();

    int width = tabPane.getWidth();
    int height = tabPane.getHeight();

    int tabAreaHeight = calculateTabAreaHeight(inTabPlacement, runCount, maxTabHeight);
    int contentX = insets.left;
    int contentY = insets.top + tabAreaHeight;
    int contentWidth = width - insets.right - insets.left;
    int contentHeight = height - insets.top - tabAreaHeight - insets.bottom;

    // The height is clamped to at least 1, because the image cannot have zero or negative height.
    if (contentHeight <= 0) {
      contentHeight = 1;
    }

    // The cache is keyed on height alone, since the 1-pixel width is stretched at draw time.
    if (_intermediateImage == null || _intermediateImage.getHeight() != contentHeight) {
      _intermediateImage = NavisLookAndFeelUtils.createBufferedImage(tabPane, 1, contentHeight, false);

      Graphics2D g2 = _intermediateImage.createGraphics();

      g2.setColor(tabPane.getBackground());
      g2.fillRect(0, 0, 1, contentHeight);

      // The gradient covers the first 40 pixels. Because it is not cyclic, taller content keeps
      // the end color below that.
      g2.setPaint(new GradientPaint(0, 0, new Color(241, 242, 245), 0, 40, new Color(219, 223, 230)));
      g2.fillRect(0, 0, 1, contentHeight);

      g2.dispose();
    }

    inG.drawImage(_intermediateImage, contentX, contentY, contentWidth, contentHeight, null);

    paintContentBorderTopEdge(inG, inTabPlacement, inSelectedIndex, contentX, contentY, width, height);
    paintContentBorderLeftEdge(inG, inTabPlacement, inSelectedIndex, contentX, contentY, width, height);
    paintContentBorderBottomEdge(inG, inTabPlacement, inSelectedIndex, contentX, contentY, width, height);
    paintContentBorderRightEdge(inG, inTabPlacement, inSelectedIndex, contentX, contentY, width, height);
  }

  /**
   * The overlay is subtracted once for each extra run when sizing the tab area, so -3 adds 3
   * pixels for each run after the first.
   */
  protected int getTabRunOverlay(int inPlacement) {
    return -3;
  }

  @Nullable
  private Rectangle getTabBounds(int inTabIndex) {
    // A negative index returns null instead of asking Swing for bounds.
    return inTabIndex < 0 ? null : getTabBounds(inTabIndex, new Rectangle());
  }

  @Nullable
  private Rectangle getTabPaintBounds(int inTabIndex) {
    // Bounds are enlarged for painting. For example, (10,5,60,20) becomes (10,2,72,30), which
    // covers the slant and the overlap with content.
    Rectangle tabBounds = getTabBounds(inTabIndex);
    if (tabBounds != null) {
      tabBounds.x -= 0; //adjust for separation
      tabBounds.y -= 3; // adjust length
      tabBounds.width += 12; //adjust length
      tabBounds.height += 10; //adjust for overlap
    }
    return tabBounds;
  }

  private int getTabRunIndex(int inTabIndex) {
    return getRunForTab(tabPane.getTabCount(), inTabIndex);
  }

  private boolean isIntermediateImageUpToDate() {
    return _intermediateImage != null &&
           _intermediateImage.getWidth() == tabPane.getWidth() &&
           _intermediateImage.getHeight() == tabPane.getHeight();
  }
}
