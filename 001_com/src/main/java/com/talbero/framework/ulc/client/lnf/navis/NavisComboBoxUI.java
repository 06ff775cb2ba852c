/*
 * Plastic combo box delegate whose arrow button also paints the current value, using the combo's
 * renderer, with an icon at its right. The button draws a focus ring whenever the combo itself has
 * focus. Popup rows have a fixed height from UIManager, and the popup height is that row height
 * times the visible row count. The minimum size is widened and given a minimum height. The
 * component's opacity is saved at install and restored at uninstall.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.PlasticComboBoxUI;
import com.talbero.framework.ulc.client.lnf.navis.border.NavisButtonBorder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class NavisComboBoxUI extends PlasticComboBoxUI {

  private boolean _opaque;

  public static ComponentUI createUI(JComponent inC) {
    return new NavisComboBoxUI();
  }

  @Override
  public void installUI(JComponent inC) {
    super.installUI(inC);
    _opaque = inC.isOpaque();
    inC.setOpaque(false);
  }

  @Override
  public void uninstallUI(JComponent inC) {
    inC.setOpaque(_opaque);
    super.uninstallUI(inC);
  }

  @Override
  public Dimension getMinimumSize(JComponent inC) {
    Dimension dimension = super.getMinimumSize(inC);
    // The minimum width gains 10 and the height is raised to ComboBox.minimumHeight. For example,
    // a base size of 80x18 with a minimum of 22 becomes 90x22.
    dimension.setSize(dimension.getWidth() + 10, Math.max(getMinimumHeight(), dimension.getHeight()));
    return dimension;
  }

  protected int getMinimumHeight() {
    return UIManager.getInt("ComboBox.minimumHeight");
  }

  @Override
  protected JButton createArrowButton() {
    // NavisArrowButton here is the inner class declared below. It shadows the top-level class of
    // the same name in this package.
    JButton button = new NavisArrowButton();
    configureArrowButton(button);
    return button;
  }

  protected void configureArrowButton(JButton inButton) {
    inButton.setBorder(new NavisButtonBorder());
    inButton.setOpaque(false);
    // The button never takes focus itself, so the focus ring in paintBorder is driven by the
    // combo's focus instead.
    inButton.setFocusable(false);
    inButton.setHorizontalAlignment(SwingConstants.LEFT);
    inButton.setHorizontalTextPosition(SwingConstants.LEADING);
    inButton.setIconTextGap(2);
  }

  @Override
  protected ComboPopup createPopup() {
    final int popupRowHeight = UIManager.getInt("ComboBox.popupRowHeight");
    // popupRowHeight is read once when the popup is created. The override computes height as
    // min(maxRowCount, item count) times row height: 8 allowed rows, 3 items and 20-pixel rows
    // give 60, and an empty combo gives 0.
    BasicComboPopup comboPopup = new BasicComboPopup(comboBox) {

      protected int getPopupHeightForRowCount(int inMaxRowCount) {
        int rowCount = Math.min(inMaxRowCount, comboBox.getItemCount());
        return rowCount * popupRowHeight;
      }
    };
    comboPopup.setBackground(comboBox.getBackground());
    comboPopup.setOpaque(true);
    comboPopup.setBorder(UIManager.getBorder("ComboBox.popupBorder"));
    // A fixed cell height keeps each list row exactly popupRowHeight tall, so the height computed
    // above matches the rows.
    comboPopup.getList().setFixedCellHeight(popupRowHeight);
    comboPopup.getList().setBackground(comboBox.getBackground());
    comboPopup.getList().setForeground(comboBox.getForeground());
    return comboPopup;
  }

  /**
   * A JButton that paints the selected value with the combo's renderer inside its insets, leaving
   * space at the right for the arrow icon.
   */
  protected class NavisArrowButton extends JButton {

    protected void paintComponent(Graphics g) {
      super.paintComponent(g);

      Insets insets = getInsets();
      Object selectedItem = comboBox.getSelectedItem();
      // Index -1 asks the renderer for the combo's display area rather than a list row. The
      // pressed state is passed as isSelected and cellHasFocus is always false.
      Component renderer = comboBox.getRenderer().getListCellRendererComponent(
              listBox, selectedItem, -1, getModel().isPressed(), false);

      renderer.setForeground(isEnabled() ? getForeground() :
              UIManager.getColor("ComboBox.disabledForeground"));

      // The renderer is shared with the popup list, so its opacity is made false only for this
      // paint and restored in finally, even if painting throws.
      boolean rendererOpaque = renderer.isOpaque();
      try {
        if (renderer instanceof JComponent) {
          ((JComponent) renderer).setOpaque(false);
        }
        Icon arrowButtonIcon = getArrowButtonIcon();
        int x = insets.left;
        int y = insets.top;
        int iconWidth = arrowButtonIcon.getIconWidth();
        int iconHeight = arrowButtonIcon.getIconHeight();
        // Subtracts the icon width so the value stops where the icon begins. For a 120-pixel
        // button with insets of 2 and 2 and a 16-pixel icon, width is 100 and the icon is drawn at
        // x=102, centred vertically.
        int width = getWidth() - (insets.left + insets.right) - iconWidth;
        int height = getHeight() - (insets.top + insets.bottom);
        currentValuePane.paintComponent(g, renderer, comboBox, x, y, width, height);
        if (!isEnabled()) {
          arrowButtonIcon = UIManager.getLookAndFeel().getDisabledIcon(this, arrowButtonIcon);
        }
        arrowButtonIcon.paintIcon(this, g, x + width, (getHeight() - iconHeight) / 2);
      } finally {
        if (renderer instanceof JComponent) {
          ((JComponent) renderer).setOpaque(rendererOpaque);
        }
      }
    }

    protected ImageIcon getArrowButtonIcon() {
      return NavisComboBoxUI.ARROW_BUTTON_ICON;
    }

    protected void paintBorder(Graphics g) {
      // The ring is drawn after the normal border so it lies on top of it.
      super.paintBorder(g);
      if (comboBox.hasFocus()) {
        paintFocusBorder(g);
      }
    }

    /**
     * Draws a ring one pixel inside the edges, measured with the combo's width and height rather
     * than the button's. The four sides stop short of the corners, and single pixels at (2,2) and
     * the other inner corners round the ring off.
     */
    protected void paintFocusBorder(Graphics g) {
      g.setColor(UIManager.getColor("ButtonBorder.focus"));

      // top
      g.drawLine(2, 1, comboBox.getWidth() - 3, 1);
      // right
      g.drawLine(comboBox.getWidth() - 2, 2, comboBox.getWidth() - 2, comboBox.getHeight() - 3);
      // bottom
      g.drawLine(comboBox.getWidth() - 3, comboBox.getHeight() - 2, 2, comboBox.getHeight() - 2);
      // left
      g.drawLine(1, comboBox.getHeight() - 3, 1, 2);

      // drawing outer corners
      // top left
      g.drawLine(2, 2, 2, 2);
      // top right
      g.drawLine(comboBox.getWidth() - 3, 2, comboBox.getWidth() - 3, 2);
      // bottom right
      g.drawLine(comboBox.getWidth() - 3, comboBox.getHeight() - 3, comboBox.getWidth() - 3, comboBox.getHeight() - 3);
      // bottom left
      g.drawLine(2, comboBox.getHeight() - 3, 2, comboBox.getHeight() - 3);
    }

  }

  /**
   * Shared by every arrow button and loaded once from the classpath when the class is initialised.
   */
  private static final ImageIcon ARROW_BUTTON_ICON = new ImageIcon(NavisComboBoxUI.class.getResource("/images/client/combobox_button_16x16.png"));
}
