// Stand-in for the thin-client UI toolkit: multi-line text area, holding a Swing JTextArea, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class ULCTextArea extends ULCTextComponent {

    public ULCTextArea() {
        this(null, 0, 0);
    }

    public ULCTextArea(String inText) {
        this(inText, 0, 0);
    }

    public ULCTextArea(int inRows, int inColumns) {
        this(null, inRows, inColumns);
    }

    public ULCTextArea(String inText, int inRows, int inColumns) {
        if (inRows > 0) {
            setRows(inRows);
        }
        if (inColumns > 0) {
            setColumns(inColumns);
        }
        if (inText != null) {
            setText(inText);
        }
    }

    protected JComponent createSwingComponent() {
        return new JTextArea();
    }

    public JTextArea getJTextArea() {
        return (JTextArea) getTextComponent();
    }

    public void append(String inText) {
        setText(getText() + (inText == null ? "" : inText));
    }

    public int getRows() {
        return getJTextArea().getRows();
    }

    public void setRows(int inRows) {
        getJTextArea().setRows(inRows);
    }

    public int getColumns() {
        return getJTextArea().getColumns();
    }

    public void setColumns(int inColumns) {
        getJTextArea().setColumns(inColumns);
    }

    public boolean getLineWrap() {
        return getJTextArea().getLineWrap();
    }

    public void setLineWrap(boolean inWrap) {
        getJTextArea().setLineWrap(inWrap);
    }

    public boolean getWrapStyleWord() {
        return getJTextArea().getWrapStyleWord();
    }

    public void setWrapStyleWord(boolean inWord) {
        getJTextArea().setWrapStyleWord(inWord);
    }

    public void setMargin(Insets inMargin) {
        getJTextArea().setMargin(inMargin == null ? null : inMargin.toAwtInsets());
    }

    public void setDisabledTextColor(Color inColor) {
        getJTextArea().setDisabledTextColor(inColor == null ? null : inColor.toAwtColor());
    }

    public void setTabSize(int inSize) {
        getJTextArea().setTabSize(inSize);
    }
}
