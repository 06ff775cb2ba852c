/*
 * Restyles a combo box for form use. On install it forces the box opaque with the text-field
 * background, saving the prior opacity and background so uninstall can restore them. It also
 * replaces the arrow button with one that shows a fixed down-arrow icon, uses the text-field
 * background and border, and overlays the mandatory tint of its owning combo box. The saved fields
 * are set only in installUI, so uninstallUI must follow an installUI call on the same instance.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * UI for the Navis Form Combo Box component.
 * 
 */
public class NavisFormComboBoxUI extends NavisComboBoxUI {

    /**
     * Loaded once for the class from the classpath and shared by every arrow button this UI
     * creates.
     */
    private static final ImageIcon ARROW_BUTTON_ICON = new ImageIcon(NavisComboBoxUI.class.getResource("/images/client/arrow_down_13x11.png"));

    private boolean _opaque;

    private Color _background;

    /**
     * Creates a UI for the Navis Form Combo Box.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the Navis Form Combo Box
     */

    public static ComponentUI createUI(JComponent inC) {
        return new NavisFormComboBoxUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent inC) {
                

        super.installUI(inC);
        // Captured before being overwritten so that uninstallUI can restore the component's own
        // value.
        _opaque = inC.isOpaque();
        inC.setOpaque(true);
        _background = inC.getBackground();
        inC.setBackground(UIManager.getColor("TextField.background"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uninstallUI(JComponent inC) {
        inC.setOpaque(_opaque);
        inC.setBackground(_background);
        super.uninstallUI(inC);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getMinimumHeight() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JButton createArrowButton() {
        JButton arrowButton = new NavisArrowButton() {
            @Override
            public String getUIClassID() {
                // Swing's updateUI looks up the button's UI by this ID in the UIManager defaults,
                // so the button gets the UI registered under this key instead of the default
                // button UI.
                return "FormComboBoxArrowButtonUI";
            }
            
            @Override
            protected ImageIcon getArrowButtonIcon() {
                return ARROW_BUTTON_ICON;
            }

            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Painted after super so the translucent tint lies on top of the button's content;
                // the check reads the combo box's "required" property and enabled state, not the
                // button's.
                NavisLookAndFeelUtils.drawMandatoryBackgroundIfNeeded(g, comboBox);
            }

            @Override
            protected void paintFocusBorder(Graphics g) {
                g.setColor(UIManager.getColor("ButtonBorder.focus"));
                // One-pixel outline inset by one pixel on each side: for a 20x18 button it runs
                // from (1,1) to (18,16).
                g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
            }
        };
        // Background and border are set after configuration, so these values are the ones that
        // remain.
        configureArrowButton(arrowButton);
        arrowButton.setBackground(UIManager.getColor("TextField.background"));
        arrowButton.setBorder(UIManager.getBorder("TextField.border"));
        return arrowButton;
    }
}
