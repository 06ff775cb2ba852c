// Stand-in for the thin-client UI toolkit: main application frame, holding a Swing JFrame, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.ULCIcon;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;

public class ULCFrame extends ULCWindow {
    public static final int NORMAL = Frame.NORMAL;
    public static final int ICONIFIED = Frame.ICONIFIED;
    public static final int MAXIMIZED_BOTH = Frame.MAXIMIZED_BOTH;

    private String _title;
    private ULCIcon _iconImage;

    public ULCFrame() {
        this(null);
    }

    public ULCFrame(String inTitle) {
        _title = inTitle;
    }

    protected Window createWindow() {
        JFrame frame = new JFrame(_title == null ? "" : _title);
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        return frame;
    }

    public JFrame getJFrame() {
        return (JFrame) getWindow();
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
        getJFrame().setTitle(inTitle == null ? "" : inTitle);
    }

    public ULCIcon getIconImage() {
        return _iconImage;
    }

    public void setIconImage(ULCIcon inIcon) {
        _iconImage = inIcon;
        getJFrame().setIconImage(inIcon == null || inIcon.toImageIcon() == null ? null : inIcon.toImageIcon().getImage());
    }

    public boolean isResizable() {
        return getJFrame().isResizable();
    }

    public void setResizable(boolean inResizable) {
        getJFrame().setResizable(inResizable);
    }

    public int getExtendedState() {
        return getJFrame().getExtendedState();
    }

    public void setExtendedState(int inState) {
        getJFrame().setExtendedState(inState);
    }
}
