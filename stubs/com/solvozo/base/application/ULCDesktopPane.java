// Stand-in for the thin-client UI toolkit: desktop pane holding internal frames, holding a Swing JDesktopPane, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;

public class ULCDesktopPane extends ULCLayeredPane {
    public static final int LIVE_DRAG_MODE = JDesktopPane.LIVE_DRAG_MODE;
    public static final int OUTLINE_DRAG_MODE = JDesktopPane.OUTLINE_DRAG_MODE;

    protected JComponent createSwingComponent() {
        return new JDesktopPane();
    }

    public JDesktopPane getJDesktopPane() {
        return (JDesktopPane) getSwingComponent();
    }

    public ULCInternalFrame[] getAllFrames() {
        List<ULCInternalFrame> frames = new ArrayList<ULCInternalFrame>();
        for (ULCComponent c : getComponents()) {
            if (c instanceof ULCInternalFrame) {
                frames.add((ULCInternalFrame) c);
            }
        }
        return frames.toArray(new ULCInternalFrame[frames.size()]);
    }

    public int getDragMode() {
        return getJDesktopPane().getDragMode();
    }

    public void setDragMode(int inDragMode) {
        getJDesktopPane().setDragMode(inDragMode);
    }
}
