package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UIButton;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Class UIVerticalTextButton uses the class UIButton as a base for
 * displaying the button's button text vertically using a rotated text
 * icon; the rotation is passed from the server side, namely:
 * <p/>
 * <code>
 * com.talbero.framework.ulc.server.extension.UIVerticalTextButton
 * </code>
 * <p/>
 * Implementation for rotating a text icon is imported, internally into
 * this class
 */
public class UIVerticalTextButton extends UIButton {
    /**
     * _iconHandler must exist before setText or setRotation is called, so it is created here,
     * ahead of postInitializeState.
     */
    @Override
    protected void preInitializeState() {
        super.preInitializeState();
        BasicButton basicButton = getBasicButton();
        // Create a special IconHandler which postInitializeState() installs
        // for dedicated property accesses on the virtual JButton
        // basicButton
        _iconHandler = new IconHandler(basicButton);
    }

    @Override
    protected void postInitializeState() {
        super.postInitializeState();
        // First, acquire a reference to the created and installed JButton.
        BasicButton basicButton = getBasicButton();
        // Second, install a property change listener being notified when
        // properties that change the rendering of the button change its
        // state.
        basicButton.addPropertyChangeListener("text", _iconHandler);
        basicButton.addPropertyChangeListener("font", _iconHandler);
        basicButton.addPropertyChangeListener("foreground", _iconHandler);
        basicButton.addPropertyChangeListener("background", _iconHandler);
        // Remove text, so at the start nothing is hidden by the icon
        basicButton.setText(null);
        // Conversion for the default text now.
        _iconHandler.convertTextToIcon();
    }

    /**
     * Text goes only into the rotated icon, never into the button label, so it is not painted
     * twice.
     */
    public void setText(String inText) {
        _iconHandler.setText(inText);
    }

    public void setRotation(int inRotation) {
        _iconHandler.setRotation(inRotation);
    }

    /**
     * IconHandler is a helper to convert the texts in a virtual JButton
     * into a rotated icon
     */
    private class IconHandler
            implements PropertyChangeListener {
        IconHandler(JButton inBasicButton) {
            this(inBasicButton, "", 0);
        }

        IconHandler(JButton inBasicButton, String inText,
                    int inRotation) {
            _basicButton = inBasicButton;
            _text = inText;
            _rotation = inRotation;
        }

        public void propertyChange(PropertyChangeEvent inEvent) {
            convertTextToIcon();
        }

        public void setText(String inText) {
            _text = inText;
            convertTextToIcon();
        }

        public void setRotation(int inRotation) {
            _rotation = inRotation;
            convertTextToIcon();
        }

        private void convertTextToIcon() {
            Font font = _basicButton.getFont();
            // A new icon is built on every change; a null text is drawn as an empty icon.
            RotatedTextIcon icon = new RotatedTextIcon(_rotation, font, _text);
            _basicButton.setIcon(icon);
        }

        private final JButton _basicButton;
        private String _text;
        private int _rotation;
    }

    /**
     * Creates an Icon that contains rotated text. You can rotate the
     * text 90 degrees in both the clockwise and counter-clockwise
     * directions.
     */
    protected static final class RotatedTextIcon
            implements Icon {
        /**
         * Rotation of zero degrees (default)
         */
        public static final int NONE = 0;
        /**
         * Rotate the text 90 degrees clock-wise.
         */
        public static final int CLOCK_WISE = 1;
        /**
         * Rotate the text 90 degrees counter clock-wise.
         */
        public static final int COUNTER_CLOCK_WISE = 2;
        public RotatedTextIcon(int inRotate, Font inFont, String inText) {
            _rotate = inRotate;
            _font = inFont;
            // null becomes "" so that font metrics and glyph creation have a string to work on.
            _text = (inText == null ? "" : inText);
            FontRenderContext fontRenderContext =
                    new FontRenderContext(null, true, false);
            LineMetrics lineMetrics = _font.getLineMetrics(_text,
                    fontRenderContext);
            _glyphs = _font.createGlyphVector(fontRenderContext, _text);
            // 4 extra pixels give 2 pixels of padding on each side, matching the +2 x offset in
            // the unrotated paint.
            _width = (int) _glyphs.getLogicalBounds().getWidth() + 4;
            _height = (int) _glyphs.getLogicalBounds().getHeight();
            // The height comes from the line metrics (ascent, descent and leading), not from the
            // glyph bounds.
            _height = (int) lineMetrics.getHeight();
            _ascent = lineMetrics.getAscent();
            _renderHints =
                    new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
            _renderHints.put(RenderingHints.KEY_FRACTIONALMETRICS,
                    RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            _renderHints.put(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_QUALITY);
        }

        public int getIconWidth() {
            // A quarter turn swaps the sides. Example: text 60 wide and 15 high gives an icon 15
            // wide and 60 high.
            return (int) (_rotate == CLOCK_WISE || _rotate == COUNTER_CLOCK_WISE ? _height
                    : _width);
        }

        public int getIconHeight() {
            return (int) (_rotate == CLOCK_WISE || _rotate == COUNTER_CLOCK_WISE ? _width
                    : _height);
        }

        public void paintIcon(Component inComponent, Graphics inGraphics, int inXpos,
                              int inYpos) {
            Graphics2D g2d = (Graphics2D) inGraphics;
            g2d.setFont(_font);
            // The transform and hints are saved first and restored at the end, so the caller's
            // Graphics is left as it was.
            AffineTransform oldTransform = g2d.getTransform();
            RenderingHints oldHints = g2d.getRenderingHints();
            g2d.setRenderingHints(_renderHints);
            g2d.setColor(inComponent.getForeground());
            if (_rotate == NONE) {
                g2d.drawGlyphVector(_glyphs, inXpos + 2, inYpos + _ascent);
            } else if (_rotate == CLOCK_WISE) {
                AffineTransform trans = new AffineTransform();
                trans.concatenate(oldTransform);
                trans.translate(inXpos, inYpos + 2);
                // Rotates about the centre of the height-by-width box; the draw offsets below move
                // the unrotated text so its centre lands there.
                trans.rotate(Math.PI / 2, _height / 2f, _width / 2f);
                g2d.setTransform(trans);
                g2d.drawGlyphVector(_glyphs, (_height - _width) / 2f,
                        (_width - _height) / 2f + _ascent);
            } else if (_rotate == COUNTER_CLOCK_WISE) {
                AffineTransform trans = new AffineTransform();
                trans.concatenate(oldTransform);
                // After a three-quarter turn the 2 pixel padding is applied in the opposite
                // direction, hence -2.
                trans.translate(inXpos, inYpos - 2);
                trans.rotate(3 * Math.PI / 2, _height / 2f, _width / 2f);
                g2d.setTransform(trans);
                g2d.drawGlyphVector(_glyphs, (_height - _width) / 2f,
                        (_width - _height) / 2f + _ascent);
            }
            g2d.setTransform(oldTransform);
            g2d.setRenderingHints(oldHints);
        }

        public int getRotate() {
            return _rotate;
        }

        public Font getFont() {
            return _font;
        }

        public String getText() {
            return _text;
        }

        private final int _rotate;
        private final Font _font;
        private final String _text;
        private final GlyphVector _glyphs;
        private final float _width;
        private float _height;
        private final float _ascent;
        private final RenderingHints _renderHints;
    }

    private IconHandler _iconHandler;
}
