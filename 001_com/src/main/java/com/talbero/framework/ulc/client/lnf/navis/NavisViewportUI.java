/*
 * Viewport delegate that paints as BasicViewportUI does and then passes the enclosing scroll pane
 * to NavisTableUI.drawTableText; the cast requires the viewport's parent to be a JScrollPane.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

public class NavisViewportUI extends BasicViewportUI {
    public static ComponentUI createUI(JComponent inC) {
        return new NavisViewportUI();
    }

    public void update(Graphics inG, JComponent inC) {
        super.update(inG, inC);

        NavisTableUI.drawTableText(inG, (JScrollPane) inC.getParent());
    }

}
