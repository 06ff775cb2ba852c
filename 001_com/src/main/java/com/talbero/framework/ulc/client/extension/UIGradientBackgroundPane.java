/*
 * A grid-bag pane that paints its background as a series of linear colour gradients. Each segment
 * is defined by two colours, a start and end fraction of the pane's height or width, and an
 * orientation. Segments are painted in the order they were added, on top of the normal background,
 * so later segments cover earlier ones where they overlap. Each segment is rendered into a
 * one-pixel-thick image that is stretched over the segment's bounds when drawn. The images are
 * cached per segment object.
 */
package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.solvozo.base.client.UIGridBagLayoutPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A UIGridBagLayoutPane that paints linear gradient segments as its background.
 */
public class UIGradientBackgroundPane extends UIGridBagLayoutPane {
    /**
     * Create a basic gradient pane.
     *
     * @param inArguments arguments for construction
     * @return a basic gradient pane
     * @see UIComponent#createBasicObject(Object[])
     */
    protected Object createBasicObject(Object[] inArguments) {
        return new BasicGradientPane();
    }

    public class BasicGradientPane extends BasicGridBagLayoutPane {

        private final List _gradientInfoList = new ArrayList();
        /**
         * Keys are GradientInfo instances, which do not override equals, so each added segment has
         * its own cache entry even when its values match another's.
         */
        private final Map _bufferedImageByGradientInfo = new HashMap();
        /**
         * Holds the pane size seen during the most recent paint.
         */
        private final Dimension _currentSize = new Dimension(0, 0);

        /**
         * These are the only orientation values accepted; any other value added through
         * addGradient throws IllegalStateException when the pane is next painted, not when it is
         * added.
         */
        private static final int VERTICAL = 0;
        private static final int HORIZONTAL = 1;

        public BasicGradientPane() {
            super(UIGradientBackgroundPane.this);
        }

    	/**
    	 * Add a gradient segment; each segment is painted independently.
    	 * @param inStartColor at inStartLocation, the gradient color
    	 * @param inEndColor at inEndLocation, the gradient color
    	 * @param inStartLocation start location of this gradient segment, as a fraction of the pane size
    	 * @param inEndLocation end location of this gradient segment, as a fraction of the pane size
    	 * @param inOrientation drawing direction of the gradient (vertical/horizontal)
    	 */
    	public void addGradient(Color inStartColor, Color inEndColor, float inStartLocation, float inEndLocation, int inOrientation) {
    		// Nothing checks the fractions, so a start greater than the end gives a negative
    		// segment size.
    		_gradientInfoList.add(new GradientInfo(inStartColor, inEndColor, inStartLocation, inEndLocation, inOrientation));
            repaint();
        }
    	
        protected void paintComponent(Graphics inG) {
            // The standard background is painted first, and the gradients are drawn over it.
            super.paintComponent(inG);

            _currentSize.width = getWidth();
            _currentSize.height = getHeight();

            for (Iterator i = _gradientInfoList.iterator(); i.hasNext();) {
                GradientInfo gradientInfo = (GradientInfo)i.next();
                BufferedImage bufferedImage = (BufferedImage) _bufferedImageByGradientInfo.get(gradientInfo);

                Rectangle gradientBounds = calculateGradientBounds(gradientInfo);
                // the image needs to be updated
                if (bufferedImage == null || !gradientBounds.getSize().equals(_currentSize)) {
                    Color startColor = gradientInfo.getStartColor();
                    Color endColor = gradientInfo.getEndColor();

                    bufferedImage = createBufferedImage(startColor, endColor, gradientBounds, gradientInfo.getOrientation());
                    _bufferedImageByGradientInfo.put(gradientInfo, bufferedImage);
                }

                // drawImage scales the thin image to the segment bounds, stretching a 1-pixel
                // column across the full width or a 1-pixel row across the full height.
                inG.drawImage(bufferedImage,
                              gradientBounds.x,
                              gradientBounds.y,
                              gradientBounds.width,
                              gradientBounds.height,
                              null);
            }
        }


        private Rectangle calculateGradientBounds(GradientInfo inGradientInfo) {
            Rectangle bounds = new Rectangle();
            int orientation = inGradientInfo.getOrientation();

            if (orientation == VERTICAL) {
                bounds.x = 0;
                // Fractions are turned into pixels by truncating casts; e.g. a pane 200x100 with a
                // vertical segment from 0.25 to 0.75 gives y = 25 and height = 75 - 25 = 50, with
                // width 200.
                bounds.y = (int)(getHeight() * inGradientInfo.getStartLocation());
                bounds.width = getWidth();
                bounds.height = (int)(getHeight() * inGradientInfo.getEndLocation()) - bounds.y;
            } else if (orientation == HORIZONTAL) {
                bounds.x = (int)(getWidth() * inGradientInfo.getStartLocation());
                bounds.y = 0;
                // The horizontal case mirrors the vertical one; with width 200 and fractions 0.1
                // to 0.6, x = 20 and width = 120 - 20 = 100.
                bounds.width = (int)(getWidth() * inGradientInfo.getEndLocation()) - bounds.x;
                bounds.height = getHeight();
            } else {
                throw new IllegalStateException("Illegal gradient orientation: " + orientation);
            }

            return bounds;
        }

        private BufferedImage createBufferedImage(Color inStartColor,
                                                  Color inEndColor,
                                                  Rectangle inGradientBounds,
                                                  int inOrientation) {
        	// A vertical gradient needs only one pixel column, and a horizontal one only one pixel
        	// row; for the 200x100 example above, the image is 1x50.
        	int imageWidth = inOrientation == VERTICAL ? 1 : inGradientBounds.width;
        	int imageHeight = inOrientation == VERTICAL ? inGradientBounds.height : 1;
            BufferedImage bufferedImage = NavisLookAndFeelUtils.createBufferedImage(this, imageWidth, imageHeight, false);
            Graphics2D g2 = bufferedImage.createGraphics();

            int x2 = inOrientation == VERTICAL ? 0 : inGradientBounds.width;
            int y2 = inOrientation == VERTICAL ? inGradientBounds.height : 0;
            // The gradient runs from (0,0) to the far end of the segment along its one axis, so
            // the start colour sits at the top or left edge and the end colour at the bottom or
            // right edge.
            g2.setPaint(new GradientPaint(0, 0, inStartColor, x2, y2, inEndColor));
            g2.fillRect(0, 0, imageWidth, imageHeight);

            // The graphics context is released once the fill is done; the image keeps its pixels.
            g2.dispose();

            return bufferedImage;
        }

        /**
         * Gradient descriptor
         */
        private class GradientInfo {
            /**
             * All fields are final, so a segment cannot change after it is added; a new look needs
             * a new addGradient call.
             */
            private final Color _startColor;
            private final Color _endColor;
            private final float _startLocation;
            private final float _endLocation;
            private final int _orientation;

            private GradientInfo(final Color inStartColor,
                                 final Color inEndColor,
                                 final float inStartLocation,
                                 final float inEndLocation,
                                 final int inOrientation) {
                _startColor = inStartColor;
                _endColor = inEndColor;
                _startLocation = inStartLocation;
                _endLocation = inEndLocation;
                _orientation = inOrientation;
            }

            public Color getStartColor() {
                return _startColor;
            }

            public Color getEndColor() {
                return _endColor;
            }

            public float getStartLocation() {
                return _startLocation;
            }

            public float getEndLocation() {
                return _endLocation;
            }

            public int getOrientation() {
                return _orientation;
            }
        }

    }

}
