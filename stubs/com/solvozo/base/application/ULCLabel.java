// Stand-in for the thin-client UI toolkit: text and icon label, also used as cell renderer, holding a Swing JLabel, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.dnd.DnDLabelData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.tree.ITreeCellRenderer;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.ICellComponent;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ULCLabel extends ULCComponent implements IRendererComponent, ICellComponent {
    public static final int LEFT = SwingConstants.LEFT;
    public static final int CENTER = SwingConstants.CENTER;
    public static final int RIGHT = SwingConstants.RIGHT;
    public static final int LEADING = SwingConstants.LEADING;
    public static final int TRAILING = SwingConstants.TRAILING;
    public static final int TOP = SwingConstants.TOP;
    public static final int BOTTOM = SwingConstants.BOTTOM;

    private ULCIcon _icon;
    private ULCIcon _disabledIcon;
    private ULCComponent _labelFor;
    private String _text;
    private boolean _textVisible = true;

    public ULCLabel() {
        this(null, null, LEADING);
    }

    public ULCLabel(String inText) {
        this(inText, null, LEADING);
    }

    public ULCLabel(String inText, int inHorizontalAlignment) {
        this(inText, null, inHorizontalAlignment);
    }

    public ULCLabel(ULCIcon inIcon) {
        this(null, inIcon, CENTER);
    }

    public ULCLabel(ULCIcon inIcon, int inHorizontalAlignment) {
        this(null, inIcon, inHorizontalAlignment);
    }

    public ULCLabel(String inText, ULCIcon inIcon, int inHorizontalAlignment) {
        setText(inText);
        setIcon(inIcon);
        setHorizontalAlignment(inHorizontalAlignment);
    }

    protected JComponent createSwingComponent() {
        // a cell renderer that names its client half (typeString()) draws with that client half's label
        if (typeString() != null && (this instanceof IComboBoxCellRenderer || this instanceof ITreeCellRenderer)) {
            JComponent client = super.createSwingComponent();
            if (client instanceof JLabel) {
                return client;
            }
        }
        JLabel label = new JLabel();
        // a label with action listeners (a link) fires them when it is pressed
        label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent inEvent) {
                if (getListeners(UlcEventCategories.ACTION_EVENT_CATEGORY, IActionListener.class).length > 0) {
                    dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCLabel.this, getText(), 0));
                }
            }
        });
        return label;
    }

    public JLabel getJLabel() {
        return (JLabel) getSwingComponent();
    }

    public String getText() {
        return _text;
    }

    public void setText(String inText) {
        _text = inText;
        getJLabel().setText(_textVisible ? inText : null);
    }

    public boolean isTextVisible() {
        return _textVisible;
    }

    /** A label whose text is hidden shows only its icon; the text is kept. */
    public void setTextVisible(boolean inVisible) {
        _textVisible = inVisible;
        getJLabel().setText(inVisible ? _text : null);
    }

    public ULCIcon getIcon() {
        return _icon;
    }

    public void setIcon(ULCIcon inIcon) {
        _icon = inIcon;
        getJLabel().setIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public ULCIcon getDisabledIcon() {
        return _disabledIcon;
    }

    public void setDisabledIcon(ULCIcon inIcon) {
        _disabledIcon = inIcon;
        getJLabel().setDisabledIcon(inIcon == null ? null : inIcon.toImageIcon());
    }

    public int getHorizontalAlignment() {
        return getJLabel().getHorizontalAlignment();
    }

    public void setHorizontalAlignment(int inAlignment) {
        getJLabel().setHorizontalAlignment(inAlignment);
    }

    public int getVerticalAlignment() {
        return getJLabel().getVerticalAlignment();
    }

    public void setVerticalAlignment(int inAlignment) {
        getJLabel().setVerticalAlignment(inAlignment);
    }

    public int getHorizontalTextPosition() {
        return getJLabel().getHorizontalTextPosition();
    }

    public void setHorizontalTextPosition(int inPosition) {
        getJLabel().setHorizontalTextPosition(inPosition);
    }

    public int getVerticalTextPosition() {
        return getJLabel().getVerticalTextPosition();
    }

    public void setVerticalTextPosition(int inPosition) {
        getJLabel().setVerticalTextPosition(inPosition);
    }

    public int getIconTextGap() {
        return getJLabel().getIconTextGap();
    }

    public void setIconTextGap(int inGap) {
        getJLabel().setIconTextGap(inGap);
    }

    public ULCComponent getLabelFor() {
        return _labelFor;
    }

    public void setLabelFor(ULCComponent inComponent) {
        _labelFor = inComponent;
        getJLabel().setLabelFor(inComponent == null ? null : inComponent.getSwingComponent());
    }

    public void setDisplayedMnemonic(char inMnemonic) {
        getJLabel().setDisplayedMnemonic(inMnemonic);
    }

    public void setDisplayedMnemonic(int inMnemonic) {
        getJLabel().setDisplayedMnemonic(inMnemonic);
    }

    // cell template ------------------------------------------------------------------------------

    /** Takes the look of another label (used when a renderer paints a cell). */
    public void copyAttributes(ICellComponent inSource) {
        if (!(inSource instanceof ULCLabel)) {
            return;
        }
        ULCLabel source = (ULCLabel) inSource;
        setText(source.getText());
        setIcon(source.getIcon());
        setHorizontalAlignment(source.getHorizontalAlignment());
        setVerticalAlignment(source.getVerticalAlignment());
        setHorizontalTextPosition(source.getHorizontalTextPosition());
        setToolTipText(source.getToolTipText());
        setForeground(source.getForeground());
        setBackground(source.getBackground());
        setFont(source.getFont());
        setOpaque(source.isOpaque());
        setBorder(source.getBorder());
        setEnabled(source.isEnabled());
    }

    public boolean areAttributesEqual(ICellComponent inComponent) {
        if (!(inComponent instanceof ULCLabel)) {
            return false;
        }
        ULCLabel o = (ULCLabel) inComponent;
        return equals(getText(), o.getText()) && getIcon() == o.getIcon() && getHorizontalAlignment() == o.getHorizontalAlignment()
            && equals(getToolTipText(), o.getToolTipText()) && equals(getForeground(), o.getForeground())
            && equals(getBackground(), o.getBackground()) && equals(getFont(), o.getFont()) && isOpaque() == o.isOpaque()
            && getBorder() == o.getBorder() && isEnabled() == o.isEnabled();
    }

    public int attributesHashCode() {
        String text = getText();
        Color fg = getForeground();
        Font font = getFont();
        ULCAbstractBorder border = getBorder();
        return ((((text == null ? 0 : text.hashCode()) * 31 + getHorizontalAlignment()) * 31 + (fg == null ? 0 : fg.hashCode())) * 31
            + (font == null ? 0 : font.hashCode())) * 31 + (border == null ? 0 : System.identityHashCode(border));
    }

    protected IDispatcher createDispatcher() {
        return new ULCLabelDispatcher(this);
    }

    protected static class ULCLabelDispatcher extends ULCComponentDispatcher {
        protected ULCLabelDispatcher(ULCLabel inLabel) {
            super(inLabel);
        }
    }

    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return new DnDLabelData(this);
    }

    public IDnDData restoreDnDTargetData(Anything inArguments) {
        return new DnDLabelData(this);
    }
}
