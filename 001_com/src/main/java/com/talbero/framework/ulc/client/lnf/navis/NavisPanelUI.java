package com.talbero.framework.ulc.client.lnf.navis;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI for the Navis Panel component.
 * 
 */
public class NavisPanelUI extends BasicPanelUI {

    private boolean _opaque;

    /**
     * Creates a UI for the NavisPanel specified component.
     * 
     * @param inC
     *            the component being rendered
     * @return a UI for the NavisPanel
     */
    public static ComponentUI createUI(JComponent inC) {
        return new NavisPanelUI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void installUI(JComponent inC) {
        super.installUI(inC);
        _opaque = inC.isOpaque();
        // Panels are made transparent unless the "navis.lnf.opaque" client property is set. Any
        // non-null value, even Boolean.FALSE, keeps the component's own opacity.
        if (inC.getClientProperty("navis.lnf.opaque") == null) {
            inC.setOpaque(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uninstallUI(JComponent inC) {
        super.uninstallUI(inC);
        inC.setOpaque(_opaque);
    }
}
