package com.talbero.framework.ulc.client.extension;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Toggle button whose text can be drawn turned by a quarter: {@link SwingConstants#LEFT} turns it counter
 * clock-wise (read from bottom to top), {@link SwingConstants#RIGHT} clock-wise (read from top to bottom); any
 * other rotation draws it as usual. The text is painted as an icon, so the button sizes itself to the turned
 * text.
 */
public class JVerticalToggleButton extends JToggleButton {

    private String _verticalText;
    private int _rotation;

    public JVerticalToggleButton() {
        this(null);
    }

    public JVerticalToggleButton(String inText) {
        super();
        _verticalText = inText;
        _rotation = 0;
        updateTextIcon();
    }

    @Override
    public void setText(String inText) {
        _verticalText = inText;
        updateTextIcon();
    }

    @Override
    public String getText() {
        return _verticalText;
    }

    public int getRotation() {
        return _rotation;
    }

    public void setRotation(int inRotation) {
        _rotation = inRotation;
        updateTextIcon();
    }

    @Override
    public void setFont(Font inFont) {
        super.setFont(inFont);
        updateTextIcon();
    }

    private void updateTextIcon() {
        Font font = getFont();
        // The look and feel sets the font after the super constructor; until then there is nothing to draw.
        if (font == null) {
            return;
        }
        setIcon(new RotatedTextIcon(_rotation, font, _verticalText));
        revalidate();
        repaint();
    }

    /**
     * Icon showing a text turned by a quarter or not at all.
     */
    private static final class RotatedTextIcon implements Icon {

        RotatedTextIcon(int inRotation, Font inFont, String inText) {
            _rotation = inRotation;
            _font = inFont;
            String text = inText == null ? "" : inText;
            FontRenderContext context = new FontRenderContext(null, true, false);
            LineMetrics metrics = _font.getLineMetrics(text, context);
            _glyphs = _font.createGlyphVector(context, text);
            // 2 pixels of padding on each side of the text.
            _width = (float) _glyphs.getLogicalBounds().getWidth() + 4;
            _height = metrics.getHeight();
            _ascent = metrics.getAscent();
        }

        private boolean isTurned() {
            return _rotation == SwingConstants.LEFT || _rotation == SwingConstants.RIGHT;
        }

        public int getIconWidth() {
            return (int) (isTurned() ? _height : _width);
        }

        public int getIconHeight() {
            return (int) (isTurned() ? _width : _height);
        }

        public void paintIcon(Component inComponent, Graphics inGraphics, int inX, int inY) {
            Graphics2D g2d = (Graphics2D) inGraphics;
            AffineTransform oldTransform = g2d.getTransform();
            Object oldAntialiasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setFont(_font);
            g2d.setColor(inComponent.getForeground());
            if (!isTurned()) {
                g2d.drawGlyphVector(_glyphs, inX + 2, inY + _ascent);
            } else {
                AffineTransform transform = new AffineTransform(oldTransform);
                double angle = _rotation == SwingConstants.RIGHT ? Math.PI / 2 : 3 * Math.PI / 2;
                transform.translate(inX, inY);
                // turn about the centre of the icon, then draw the text centred on it
                transform.rotate(angle, _height / 2f, _width / 2f);
                g2d.setTransform(transform);
                g2d.drawGlyphVector(_glyphs, (_height - _width) / 2f + 2, (_width - _height) / 2f + _ascent);
            }
            g2d.setTransform(oldTransform);
            if (oldAntialiasing != null) {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
            }
        }

        private final int _rotation;
        private final Font _font;
        private final GlyphVector _glyphs;
        private final float _width;
        private final float _height;
        private final float _ascent;
    }
}
