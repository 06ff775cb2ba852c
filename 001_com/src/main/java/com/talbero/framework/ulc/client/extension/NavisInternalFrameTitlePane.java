/*
 * Title pane for internal frames that paints a rounded background in the selected or unselected
 * title colour and draws the frame icon through its own system menu bar. A single lazily created
 * MultiHandler acts as both the property change listener and the layout manager. Changes to the
 * closable, maximizable or iconable properties add or remove the matching button and then
 * relayout; selection changes only repaint. Layout puts the menu bar near the leading edge and
 * places the close, maximize and iconify buttons from the trailing edge inward.
 */
package com.talbero.framework.ulc.client.extension;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

import sun.swing.SwingUtilities2;

/**
 * Title pane for internal frames with a rounded background and the frame icon
 * scaled down to 16x16.
 *
 */
public class NavisInternalFrameTitlePane extends BasicInternalFrameTitlePane {
    /**
     * The superclass constructor calls createPropertyChangeListener and createLayout before this
     * class's field initializers run. Creating the handler lazily in getObjectHandler gives both
     * calls the same instance.
     */
    private MultiHandler _handler;

    /**
     * Default constructor which simply passes through to the super class constructor
     *
     * @param inF : internal frame being used
     */
    public NavisInternalFrameTitlePane(JInternalFrame inF) {
        super(inF);
    }

    @Override
    protected PropertyChangeListener createPropertyChangeListener() {
        return getObjectHandler();
    }

    @Override
    protected LayoutManager createLayout() {
        return getObjectHandler();
    }

    /**
     * Stored in the inherited menuBar field, which layoutContainer later positions; the border is
     * turned off so only the painted icon shows.
     */
    @Override
    protected JMenuBar createSystemMenuBar() {
        menuBar = new NavisSystemMenuBar();
        menuBar.setBorderPainted(false);
        return menuBar;
    }


    //	Rounded Corner Implementation
    @Override
    protected void paintTitleBackground(Graphics inG) {
        // The colours come from inherited fields of the superclass, so only the shape here differs
        // from the basic pane.
        boolean isSelected = frame.isSelected();
        if (isSelected) {
            inG.setColor(selectedTitleColor);
        } else {
            inG.setColor(notSelectedTitleColor);
        }

        // The values 30, 30 as the fifth and sixth parameters are the arc width and height of the round corners.
        inG.fillRoundRect(0, 0, getWidth(), getHeight(), 30, 30);
    }

    private class MultiHandler implements LayoutManager, PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent inEvt) {
            String prop = inEvt.getPropertyName();

            // Selection changes only swap the background colour, so a repaint is enough.
            if (prop == JInternalFrame.IS_SELECTED_PROPERTY) {
                NavisInternalFrameTitlePane.this.repaint();
                // we don't layout for selection changes
                return;
            }

            // Covers every property except icon and maximum state. The three button properties add
            // or remove their button, and then all of these properties refresh the actions, the
            // layout and the paint.
            if (prop != JInternalFrame.IS_ICON_PROPERTY && prop != JInternalFrame.IS_MAXIMUM_PROPERTY) {
                if ("closable" == prop) {
                    if (inEvt.getNewValue() == Boolean.TRUE) {
                        NavisInternalFrameTitlePane.this.add(closeButton);
                    } else {
                        NavisInternalFrameTitlePane.this.remove(closeButton);
                    }
                } else if ("maximizable" == prop) {
                    if (inEvt.getNewValue() == Boolean.TRUE) {
                        NavisInternalFrameTitlePane.this.add(maxButton);
                    } else {
                        NavisInternalFrameTitlePane.this.remove(maxButton);
                    }
                } else if ("iconable" == prop) {
                    if (inEvt.getNewValue() == Boolean.TRUE) {
                        NavisInternalFrameTitlePane.this.add(iconButton);
                    } else {
                        NavisInternalFrameTitlePane.this.remove(iconButton);
                    }
                }

                NavisInternalFrameTitlePane.this.enableActions();
                NavisInternalFrameTitlePane.this.revalidate();
                NavisInternalFrameTitlePane.this.repaint();
                return;
            }

            // Icon and maximum changes only need other button icons and action states; the size
            // stays the same.
            NavisInternalFrameTitlePane.this.setButtonIcons();
            NavisInternalFrameTitlePane.this.enableActions();
        }

        public void addLayoutComponent(String inName, Component inC) {
        }

        public void removeLayoutComponent(Component inC) {
        }

        /**
         * Preferred size equals minimum size.
         */
        public Dimension preferredLayoutSize(Container inC) {
            return minimumLayoutSize(inC);
        }

        /**
         * Width is 30 plus 21 for each enabled button plus the title width. For example, a
         * closable, maximizable frame gets 30 + 21 + 21 = 72 before the title.
         */
        public Dimension minimumLayoutSize(Container inC) {
            // Compute width.
            int width = 30;


            if (frame.isClosable()) {
                width += 21;
            }
            if (frame.isMaximizable()) {
                width += 21;
            }
            if (frame.isIconifiable()) {
                width += 21;
            }

            FontMetrics fm = frame.getFontMetrics(getFont());
            String frameTitle = frame.getTitle();
            int titleW;

            if (frameTitle != null) {
                titleW = SwingUtilities2.stringWidth(frame, fm, frameTitle);
            } else {
                titleW = 0;
            }

            int titleLength = frameTitle != null ? frameTitle.length() : 0;
            if (titleLength > 2) {
                // For titles longer than two characters, the smaller of the full width and the
                // width of the first two characters plus "..." is used. For example, "Orders" adds
                // no more than the width of "Or...".
                int subtitleW = SwingUtilities2.stringWidth(frame, fm, frame.getTitle().substring(0, 2) + "...");

                width += titleW < subtitleW ? titleW : subtitleW;
            } else {
                width += titleW;
            }

            // Compute height.
            int height = 0;
            // Height is the larger of font height + 7 and (icon height capped at 16) + 5. For
            // example, a 15-px font and a 32-px icon give max(22, 21) = 22. Without an icon the
            // icon term is 5.
            int fontHeight = fm.getHeight();

            fontHeight += 7;

            Icon icon = frame.getFrameIcon();
            int iconHeight = 0;

            if (icon != null) {
                iconHeight = Math.min(icon.getIconHeight(), 16);
            }

            iconHeight += 5;
            height = Math.max(fontHeight, iconHeight);

            Dimension dim = new Dimension(width, height);

            // Take into account the border insets if any.
            if (getBorder() != null) {
                Insets insets = getBorder().getBorderInsets(inC);

                // Border insets widen and heighten the result on both sides.
                dim.height += insets.top + insets.bottom;
                dim.width += insets.left + insets.right;
            }

            return dim;
        }

        public void layoutContainer(Container inC) {
            boolean leftToRight = NavisInternalFrameTitlePane.isLeftToRight(frame);
            int w = getWidth();
            // In left-to-right layout, x starts 4 px in from the right edge; in right-to-left
            // layout it starts at 0.
            int x = leftToRight ? (w - 4) : 0;
            int h = getHeight();
            // All three buttons take their size from the close button's icon.
            int buttonHeight = closeButton.getIcon().getIconHeight();
            int buttonWidth = closeButton.getIcon().getIconWidth();

            Icon icon = frame.getFrameIcon();
            int iconHeight = 0;
            int iconWidth = 0;

            // The menu bar offset is 12 px without a frame icon and 4 px with one.
            int initialOffset = 12;

            if (icon != null) {

                iconHeight = icon.getIconHeight();
                iconWidth = icon.getIconWidth();

                initialOffset -= 8;
            }

            int mx = leftToRight ? initialOffset : (w - iconWidth - initialOffset);


            // The menu bar is vertically centred and sized to the icon as it is now; with no icon
            // it gets zero size.
            menuBar.setBounds(mx, (h - iconHeight) / 2, iconWidth, iconHeight);

            if (frame.isClosable()) {
                int spacing = 4;
                // Example with width 200 and 16-px buttons: left-to-right gives close 176,
                // maximize 156, iconify 136. Right-to-left gives close 4, maximize 24, iconify 44,
                // because x also moves past each button's width.
                x += leftToRight ? (-spacing - buttonWidth) : spacing;
                closeButton.setBounds(x, (h - buttonHeight) / 2, buttonWidth, buttonHeight);
                if (!leftToRight) {
                    x += buttonWidth;
                }
            }

            if (frame.isMaximizable()) {
                int spacing = 4;
                x += leftToRight ? (-spacing - buttonWidth) : spacing;
                maxButton.setBounds(x, (h - buttonHeight) / 2, buttonWidth, buttonHeight);
                if (!leftToRight) {
                    x += buttonWidth;
                }
            }

            if (frame.isIconifiable()) {
                int spacing = 4;
                x += leftToRight ? (-spacing - buttonWidth) : spacing;
                iconButton.setBounds(x, (h - buttonHeight) / 2, buttonWidth, buttonHeight);
                if (!leftToRight) {
                    x += buttonWidth;
                }
            }
        }
    }

    /**
     * Replaces the default menu bar painting by drawing only the frame icon at the origin.
     */
    public class NavisSystemMenuBar extends SystemMenuBar {
        public NavisSystemMenuBar() {
            super();
        }

        @Override
        public void paint(Graphics inG) {
            Icon icon = frame.getFrameIcon();

            if (icon != null) {
                // An ImageIcon wider or taller than 16 gets its image replaced by a smooth 16x16
                // scaled copy. The frame's own icon object is changed, so the change outlasts this
                // paint. Icons of other types are drawn at their own size.
                if (icon instanceof ImageIcon && (icon.getIconWidth() > 16 || icon.getIconHeight() > 16)) {
                    final Image img = ((ImageIcon) icon).getImage();
                    ((ImageIcon) icon).setImage(img.getScaledInstance(16, 16, Image.SCALE_SMOOTH));
                }
                icon.paintIcon(this, inG, 0, 0);
            }
        }
    }

    /**
     * Returns one shared instance for both the listener and the layout roles.
     */
    private MultiHandler getObjectHandler() {
        if (_handler == null) {
            _handler = new MultiHandler();
        }
        return _handler;
    }

    private static boolean isLeftToRight(Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }

}
