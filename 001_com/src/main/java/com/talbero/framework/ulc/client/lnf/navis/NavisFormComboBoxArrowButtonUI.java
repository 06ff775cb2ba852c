package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.PlasticButtonUI;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * UI for the Navis Form Combo Box Arrow Button component.
 * 
 */
public class NavisFormComboBoxArrowButtonUI extends PlasticButtonUI {

    /**
     * Creates a UI for the Navis Form Combo Box Arrow Button.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the Navis Form Combo Box Arrow Button
     */
    @SuppressWarnings("unused")
	public static ComponentUI createUI(JComponent inC) {
        return new NavisFormComboBoxArrowButtonUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void paintButtonPressed(Graphics inG, AbstractButton inB) {
        // A pressed arrow button is filled with the text field background instead of a pressed
        // shade, so pressing the arrow leaves its look unchanged.
        inG.setColor(UIManager.getColor("TextField.background"));
        inG.fillRect(0, 0, inB.getWidth(), inB.getHeight());
    }
}
