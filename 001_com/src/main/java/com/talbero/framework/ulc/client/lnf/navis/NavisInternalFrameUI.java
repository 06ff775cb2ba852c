package com.talbero.framework.ulc.client.lnf.navis;

import com.talbero.framework.ulc.client.extension.NavisInternalFrameTitlePane;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * UI for the Navis Internal Frame.
 * 
 */
public class NavisInternalFrameUI extends BasicInternalFrameUI {

    /**
     * Creates a UI for the the given frame.
     * 
     * @param inFrame
     *            the frame being rendered
     */
    public NavisInternalFrameUI(JInternalFrame inFrame) {
        super(inFrame);
    }

    /**
     * Creates a UI for the the given component.
     * 
     * @param inC
     *            the frame being rendered
     * @return a UI for the specified component
     */
    public static ComponentUI createUI(JComponent inC) {
        // The cast means this UI can only be installed on a JInternalFrame; any other component
        // throws a ClassCastException.
        return new NavisInternalFrameUI((JInternalFrame) inC);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected JComponent createNorthPane(JInternalFrame inIFrame) {
        titlePane = new NavisInternalFrameTitlePane(inIFrame);
        // The title pane is not opaque, so the frame behind it shows through.
        titlePane.setOpaque(false);
        return titlePane;
    }
}
