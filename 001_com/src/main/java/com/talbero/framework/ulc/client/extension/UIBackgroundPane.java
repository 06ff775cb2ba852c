/*
 * Paints a panel background chosen by its "type" client property, then draws each added image at
 * its alignment on top. For "main" and "statusbar" the background is a one-pixel-wide vertical
 * strip, built once per panel height and stretched across the width. "collapsibleFiller" adds only
 * a gray line on the right edge, and any other type keeps only the base painting. Added images are
 * turned into BufferedImages on first paint and cached per entry, and dispose clears the list, the
 * cache and the theme colors.
 */
package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.solvozo.base.client.UIGridBagLayoutPane;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class UIBackgroundPane extends UIGridBagLayoutPane {
	
	@Override
	protected Object createBasicObject(Object[] inArguments) {
		return new BasicBackgroundPanel();
	}
	
	@Override
	public void dispose() {
		// The outer component is disposed first, then the panel's own image list, cache and colors
		// are released.
		super.dispose();
		((BasicBackgroundPanel)getBasicObject()).dispose();
	}
	
	public class BasicBackgroundPanel extends BasicGridBagLayoutPane {
		
		/**
		 * Entries stay in the order added, so later entries paint over earlier ones.
		 */
		private List _backgroundImageInfoList;
		/**
		 * Keyed by the entry object itself. BackgroundImageInfo does not override equals or
		 * hashCode, so each added entry gets its own cache slot, even for the same image.
		 */
		private Map _bufferedImageByBackgroundImageInfo;
		private Color _mainTopGradientDarkColor;
		private Color _mainTopGradientBrightColor;
		private Color _mainBottomGradientDarkColor;
		private Color _mainBottomGradientBrightColor;
		/**
		 * Cached strips, rebuilt only when the panel height changes; width needs no check because
		 * the strip is stretched when drawn.
		 */
		private BufferedImage _statusBarGradientImage;
		private BufferedImage _backgroundGradientImage;
		private Color _mainBackground;
		
		public BasicBackgroundPanel() {
			super(UIBackgroundPane.this);
			_backgroundImageInfoList = new ArrayList();
			_bufferedImageByBackgroundImageInfo = new HashMap();
			// The theme colors are read from UIManager once, here; later changes to those keys are
			// not picked up.
			_mainBackground = UIManager.getColor("Main.background");
			_mainTopGradientDarkColor = UIManager.getColor("Main.topGradientDark");
			_mainTopGradientBrightColor = UIManager.getColor("Main.topGradientBright");
			_mainBottomGradientDarkColor = UIManager.getColor("Main.bottomGradientDark");
			_mainBottomGradientBrightColor = UIManager.getColor("Main.bottomGradientBright");
		}
		
		public void dispose() {
			_backgroundImageInfoList.clear();
			_backgroundImageInfoList = null;
			_bufferedImageByBackgroundImageInfo.clear();
			_bufferedImageByBackgroundImageInfo = null;
			_mainBackground = null;
			_mainTopGradientDarkColor = null;
			_mainTopGradientBrightColor = null;
			_mainBottomGradientDarkColor = null;
			_mainBottomGradientBrightColor = null;
		}
		
		public void addBackgroundImage(ImageIcon inBackgroundImage, int inHorizontalAlignment, int inVerticalAlignment) {
			_backgroundImageInfoList.add(new BackgroundImageInfo(inBackgroundImage.getImage(), inHorizontalAlignment, inVerticalAlignment));
			// Repaints so the new image shows at once.
			repaint();
		}
		
		public void paintComponent(Graphics inG) {
			// The base painting comes first so the type background and the images are drawn over
			// it.
			super.paintComponent(inG);
			
			Graphics2D g2 = (Graphics2D)inG;
			String type = (String)getClientProperty("type");
			if ("main".equals(type)) {
				drawMainBackground(g2);
			} else if ("statusbar".equals(type)) {
				drawStatusbarBackground(g2);
			} else if ("collapsibleFiller".equals(type)) {
				g2.setColor(new Color(128, 128, 128));
				// Draws the rightmost pixel column, e.g. x = 199 for a width of 200.
				g2.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
			}
			
			for (Iterator i = _backgroundImageInfoList.iterator(); i.hasNext();) {
				BackgroundImageInfo backgroundImageInfo = (BackgroundImageInfo)i.next();
				BufferedImage backgroundImage = getBackgroundImage(backgroundImageInfo);
				int horizontalAlignment = backgroundImageInfo.getHorizontalAlignment();
				int verticalAlignment = backgroundImageInfo.getVerticalAlignment();
				drawBackgroundImage(g2, backgroundImage, horizontalAlignment, verticalAlignment);
			}
		}
		
		private void drawStatusbarBackground(Graphics2D inG2) {
			// The rows are fixed: rows 1 to 27 hold the gradient, which reaches black at row 26.
			// Rows 44 and 45 are separator lines, rows 46 to 52 a light band and row 52 white.
			// Rows past the panel height fall outside the image.
			if (_statusBarGradientImage == null || _statusBarGradientImage.getHeight() != getHeight()) {
				_statusBarGradientImage = NavisLookAndFeelUtils.createBufferedImage(this, 1, getHeight(), false);
				Graphics2D g = _statusBarGradientImage.createGraphics();
				
				g.setColor(Color.BLACK);
				g.fillRect(0, 0, 1, getHeight());
				
				Color lineColor = new Color(186, 189, 193);
				g.setColor(lineColor);
				g.drawLine(0, 0, 1, 0);
				
				GradientPaint gradient = new GradientPaint(0, 0, new Color(118, 124, 133), 0, 26, Color.BLACK, false);
				g.setPaint(gradient);
				g.fillRect(0, 1, 1, 27);
				
				lineColor = new Color(139, 139, 139);
				g.setColor(lineColor);
				g.drawLine(0, 44, 1, 44);
				
				lineColor = new Color(243, 245, 247);
				g.setColor(lineColor);
				g.drawLine(0, 45, 1, 45);
				
				g.setColor(new Color(236, 239, 243));
				g.fillRect(0, 46, 1, 7);
				
				g.setColor(Color.WHITE);
				g.drawLine(0, 52, 1, 52);
				g.dispose();
			}
			// The one-pixel strip is scaled to the full width, so each row shows one color across
			// the panel.
			inG2.drawImage(_statusBarGradientImage, 0, 0, getWidth(), getHeight(), null);
		}
		
		private void drawMainBackground(Graphics2D inG2) {
			if (_backgroundGradientImage == null || _backgroundGradientImage.getHeight() != getHeight()) {
				//dummy image 1 x Height
				_backgroundGradientImage = NavisLookAndFeelUtils.createBufferedImage(this, 1, getHeight(), false);
				Graphics2D g = _backgroundGradientImage.createGraphics();
				
				//Main Background
				g.setColor(_mainBackground);
				g.fillRect(0, 0, 1, getHeight());
				
				//First 15 pix Top gradient
				GradientPaint gradient = new GradientPaint(0, 0, _mainTopGradientDarkColor, 0, 15,
						_mainTopGradientBrightColor, true);
				// The cyclic gradient runs from the dark color at row 0 to the bright one at row
				// 15 over the base fill.
				g.setPaint(gradient);
				g.fillRect(0, 0, 1, 15);
				
				//Last bottom half Bottom gradient
				gradient = new GradientPaint(0, getHeight() / 2, _mainBottomGradientBrightColor, 0, getHeight(),
						_mainBottomGradientDarkColor, true);
				g.setPaint(gradient);
				// For a height of 200 the gradient runs from bright at row 100 to dark at row 200.
				g.fillRect(0, getHeight() / 2, 1, getHeight());
				g.dispose();
			}
			
			inG2.drawImage(_backgroundGradientImage, 0, 0, getWidth(), getHeight(), null);
		}
		
		private void drawBackgroundImage(Graphics2D inG2, BufferedImage inBufferedImage, int inHorizontalAlignment,
				int inVerticalAlignment) {
			int imageWidth = inBufferedImage.getWidth();
			int imageHeight = inBufferedImage.getHeight();
			
			// Alignment values the switches do not handle leave the anchor at 0, that is, left or
			// top.
			int anchorX = 0;
			int anchorY = 0;
			switch (inHorizontalAlignment) {
				case SwingConstants.CENTER:
					// With a panel width of 300 and an image width of 100, CENTER gives 100 and
					// RIGHT gives 200. An image wider than the panel gets a negative anchor and is
					// cut on both sides.
					anchorX = (getWidth() - imageWidth) / 2;
					break;
				case SwingConstants.LEFT:
					anchorX = 0;
					break;
				case SwingConstants.RIGHT:
					anchorX = (getWidth()) - imageWidth;
					break;
			}
			
			switch (inVerticalAlignment) {
				case SwingConstants.BOTTOM:
					anchorY = getHeight() - imageHeight;
					break;
				case SwingConstants.CENTER:
					anchorY = (getHeight() - imageHeight) / 2;
					break;
				case SwingConstants.TOP:
					anchorY = 0;
					break;
			}
			
			Rectangle clipRect = inG2.getClipBounds();
			Rectangle imageRect = new Rectangle(anchorX, anchorY, inBufferedImage.getWidth(), inBufferedImage.getHeight());
			// A partly visible image is drawn only where it meets the clip: the destination is the
			// intersection, and the source is that rectangle shifted back by the anchor. For an
			// image of 100 by 50 anchored at (200, 0) and a clip of (0, 0, 250, 300), the
			// intersection is (200, 0, 50, 50) and the source corners are (0, 0) and (50, 50).
			if (clipRect.contains(imageRect)) {
				inG2.drawImage(inBufferedImage, anchorX, anchorY, null);
			} else {
				imageRect = clipRect.intersection(imageRect);
				
				int dx1 = imageRect.x;
				int dy1 = imageRect.y;
				int dx2 = dx1 + imageRect.width;
				int dy2 = dy1 + imageRect.height;
				
				int sx1 = imageRect.x - anchorX;
				int sy1 = imageRect.y - anchorY;
				int sx2 = sx1 + imageRect.width;
				int sy2 = sy1 + imageRect.height;
				
				inG2.drawImage(inBufferedImage, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
			}
		}
		
		private BufferedImage getBackgroundImage(BackgroundImageInfo inBackgroundImageInfo) {
			BufferedImage bufferedImage = (BufferedImage)_bufferedImageByBackgroundImageInfo.get(inBackgroundImageInfo);
			// Conversion happens only on the first request for each entry, and an image that is
			// already a BufferedImage is used as is.
			if (bufferedImage == null) {
				Image backgroundImage = inBackgroundImageInfo.getBackgroundImage();
				if (backgroundImage instanceof BufferedImage) {
					bufferedImage = (BufferedImage)backgroundImage;
				} else {
					bufferedImage = convertToBufferedImage(backgroundImage);
				}
				_bufferedImageByBackgroundImageInfo.put(inBackgroundImageInfo, bufferedImage);
			}
			return bufferedImage;
		}
		
		private BufferedImage convertToBufferedImage(Image inBackgroundImage) {
			// Wrapping in ImageIcon loads the image before its size is read, so width and height
			// are known when the buffer is created.
			ImageIcon imageIcon = new ImageIcon(inBackgroundImage);
			int width = imageIcon.getIconWidth();
			int height = imageIcon.getIconHeight();
			BufferedImage bufferedImage = NavisLookAndFeelUtils.createBufferedImage(this, width, height);
			Graphics2D graphics = bufferedImage.createGraphics();
			graphics.drawImage(imageIcon.getImage(), 0, 0, width, height, null);
			graphics.dispose();
			return bufferedImage;
		}
		
		/**
		 * Immutable record of one added image and its SwingConstants alignments.
		 */
		private class BackgroundImageInfo {
			
			private final Image _backgroundImage;
			private final int _horizontalAlignment;
			private final int _verticalAlignment;
			
			private BackgroundImageInfo(Image inBackgroundImage, int inHorizontalAlignment, int inVerticalAlignment) {
				_backgroundImage = inBackgroundImage;
				_horizontalAlignment = inHorizontalAlignment;
				_verticalAlignment = inVerticalAlignment;
			}
			
			public Image getBackgroundImage() {
				return _backgroundImage;
			}
			
			public int getHorizontalAlignment() {
				return _horizontalAlignment;
			}
			
			public int getVerticalAlignment() {
				return _verticalAlignment;
			}
		}
	}
}
