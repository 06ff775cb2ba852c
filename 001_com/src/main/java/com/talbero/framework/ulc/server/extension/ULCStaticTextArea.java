package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCTextArea;

/**
 * A read-only, word-wrapping text area styled like a label.
 */
public class ULCStaticTextArea extends ULCTextArea {
    /**
     * Constructs a text area for the purposes of having an easy-to-use
     * piece of text without the need for an extra component such as a panel,
     * or a label to display text unmodifiably.
     */
    public ULCStaticTextArea() {
        super();
        // Every constructor must call makeStatic() after super so all variants look and behave the
        // same.
        makeStatic();
    }

    public ULCStaticTextArea(String inText) {
        super(inText);
        makeStatic();
    }

    public ULCStaticTextArea(int inRows, int inColumns) {
        super(inRows, inColumns);
        makeStatic();
    }

    public ULCStaticTextArea(String inText, int inRows, int inColumns) {
        super(inText, inRows, inColumns);
        makeStatic();
    }

    /**
     * Label colours and font come from the client, so the text matches a label. The area is
     * non-editable yet still focusable, wraps at word boundaries, and lets the parent background
     * show through.
     */
    private void makeStatic() {
        setBackground(ClientContext.getColor("Label.background"));
        setForeground(ClientContext.getColor("Label.foreground"));
        setFont(ClientContext.getFont("Label.font"));
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFocusable(true);
        setOpaque(false);
    }
}
