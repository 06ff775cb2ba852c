package com.talbero.framework.ulc.client.extension;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * A frame which centres itself.
 * If the frame needs packing, pack() will be called.
 */
public class UICenteredFrame extends UICarinaFrame {
    protected void show() {
        JFrame frame = getBasicFrame();

        // Pack only on the first show; later shows keep the current size.
        if (fPack) {
            frame.pack();
            frame.pack();
            fPack = false;
        }

        centerFrame(frame);
        frame.setVisible(true);
    }

    /**
     * Centers a frame on the screen.
     * 
     * @param inFrame the frame to center
     */
    protected void centerFrame(JFrame inFrame) {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: screen width 1280 and frame width 400 give x=440. A frame larger than the
        // screen gets a negative position.
        inFrame.setLocation(((int) screenSize.getWidth() - inFrame.getWidth()) / 2, ((int) screenSize.getHeight() - inFrame.getHeight()) / 2);
    }

    public UICenteredFrame() {
    }
}
