// Stand-in for the thin-client UI toolkit: border with a title, on Swing.
package com.solvozo.base.application.border;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** The title can change after the border was set on a widget; the widget's Swing border follows. */
public class ULCTitledBorder extends ULCAbstractBorder {
    /**
     * Keeps title, justification, position, font and colour, and records every Swing TitledBorder
     * that createSwingBorder builds, so each setter updates those already built as well as the
     * value used for new ones.
     */
    public static final int DEFAULT_JUSTIFICATION = TitledBorder.DEFAULT_JUSTIFICATION;
    public static final int LEFT = TitledBorder.LEFT;
    public static final int CENTER = TitledBorder.CENTER;
    public static final int RIGHT = TitledBorder.RIGHT;
    public static final int DEFAULT_POSITION = TitledBorder.DEFAULT_POSITION;
    public static final int TOP = TitledBorder.TOP;
    public static final int BOTTOM = TitledBorder.BOTTOM;

    private final ULCAbstractBorder _border;
    private String _title;
    private int _justification = DEFAULT_JUSTIFICATION;
    private int _position = DEFAULT_POSITION;
    private Font _titleFont;
    private Color _titleColor;
    private final java.util.List<TitledBorder> _created = new java.util.ArrayList<TitledBorder>();

    public ULCTitledBorder(String inTitle) {
        this(null, inTitle);
    }

    public ULCTitledBorder(ULCAbstractBorder inBorder, String inTitle) {
        _border = inBorder;
        _title = inTitle;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
        for (TitledBorder b : _created) {
            b.setTitle(inTitle);
        }
    }

    public int getTitleJustification() {
        return _justification;
    }

    public void setTitleJustification(int inJustification) {
        _justification = inJustification;
        for (TitledBorder b : _created) {
            b.setTitleJustification(inJustification);
        }
    }

    public int getTitlePosition() {
        return _position;
    }

    public void setTitlePosition(int inPosition) {
        _position = inPosition;
        for (TitledBorder b : _created) {
            b.setTitlePosition(inPosition);
        }
    }

    public Font getTitleFont() {
        return _titleFont;
    }

    public void setTitleFont(Font inFont) {
        _titleFont = inFont;
        for (TitledBorder b : _created) {
            b.setTitleFont(inFont == null ? null : inFont.toAwtFont());
        }
    }

    public Color getTitleColor() {
        return _titleColor;
    }

    public void setTitleColor(Color inColor) {
        _titleColor = inColor;
        for (TitledBorder b : _created) {
            b.setTitleColor(inColor == null ? null : inColor.toAwtColor());
        }
    }

    public Border createSwingBorder() {
        TitledBorder b = new TitledBorder(_border == null ? null : _border.createSwingBorder(), _title, _justification, _position,
            _titleFont == null ? null : _titleFont.toAwtFont(), _titleColor == null ? null : _titleColor.toAwtColor());
        _created.add(b);
        return b;
    }
}
