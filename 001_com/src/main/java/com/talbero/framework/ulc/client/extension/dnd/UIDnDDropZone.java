/*
 * A label that acts as a drop target and, while a drag hovers over it, paints a thin bar in the
 * highlight color on top of its normal content. The drop target listener switches the inner
 * component's indicator on as the pointer moves and off when the drag leaves or drops. Each drop
 * hands over data that wraps this label. Painting reads the color back from the outer label, so a
 * new color shows on the next repaint.
 */
package com.talbero.framework.ulc.client.extension.dnd;

import com.solvozo.base.client.UILabel;
import com.solvozo.base.client.dnd.AbstractDropTargetListener;
import com.solvozo.base.client.dnd.IDnDData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.dnd.DropTargetDropEvent;

@SuppressWarnings({"CloneableClassInSecureContext", "CloneableImplementsClone"})
public class UIDnDDropZone extends UILabel {

	// Supplies the inner component that paints the indicator; the cast in
	// getBasicDnDContainerDropZone relies on this object being the basic component.
	@Override
	protected Object createBasicObject(Object[] inArguments) {
		return this.new BasicDnDContainerDropZone();
	}

	private BasicDnDContainerDropZone getBasicDnDContainerDropZone() {
		return (BasicDnDContainerDropZone) getBasicComponent();
	}	
		
	// Starts null until setHighlightColor is called and is read at paint time, not copied into the
	// inner component.
	private Color _highlightColor = null;	

	public Color getHighlighColor() {
		return _highlightColor;
	}

	/**
	 * Sets the color for drop indicator.
	 *
	 * @param inColor Color
	 */
	public void setHighlightColor(Color inColor) {
		_highlightColor = inColor;

	}


	// Hovering turns the indicator on, and leaving or dropping turns it off. Nothing needs saving
	// beforehand because the only state these callbacks change is the indicator flag.
	protected AbstractDropTargetListener createDropTargetListener() {
		return new AbstractDropTargetListener (getTransferHandlerAdapter()) {

			@Override
			protected IDnDData createDropData(DropTargetDropEvent inDropTargetDropEvent) {
				return new DnDDropZoneData(UIDnDDropZone.this);
			}

			@Override
			protected void saveComponentState(Component inComponent) {
				
			}

			@Override
			protected void restoreComponentState(Component inComponent) {
				getBasicDnDContainerDropZone().setShowDropIndicator(false);
			}

			@Override
			protected void restoreComponentStateForDrop(Component inComponent) {
				restoreComponentState(inComponent);
			}

			@Override
			protected void updateInsertionLocation(Component inComponent, Point inLocation) {
				getBasicDnDContainerDropZone().setShowDropIndicator(true);
			}
		};

	}

	public class BasicDnDContainerDropZone extends BasicLabel {
		
		private boolean _showDropIndicator = false;
		private boolean _vertical;

		public BasicDnDContainerDropZone() {
			super(UIDnDDropZone.this);
		}

		public void setVertical(boolean inVertical) {
			_vertical = inVertical;
		}

		/**
		 * Repaints at once so the bar appears or disappears without waiting for some other change
		 * to trigger a paint.
		 */
		public void setShowDropIndicator(boolean inShowDropIndicator) {
			_showDropIndicator = inShowDropIndicator;
			repaint();
		}

		@Override
		protected void paintComponent(Graphics inGraphics) {
			super.paintComponent(inGraphics);
			if (_showDropIndicator) {
				drawDropIndicator(inGraphics, _vertical);
			}
		}

		/**
		 * With inVertical true on a 100 by 21 component, the bar is at x 0, y (21-1)/2 = 10, and
		 * is 100 wide and 1 high, a line across the middle. With false on the same size, it is at
		 * x (100-1)/2 = 49, y 0, and is 1 wide and 21 high.
		 */
		protected void drawDropIndicator(Graphics inGraphics, boolean inVertical) {
			int thickness  = 1;
			int x = inVertical ? 0 : (getWidth() - thickness ) / 2;
		    int y = inVertical ? (getHeight() - thickness ) / 2 : 0;
			int width = inVertical ? getWidth() : thickness ;
			int height = inVertical ? thickness  : getHeight();
			inGraphics.setColor(getHighlighColor());
			inGraphics.fillRect(x, y, width, height);
		}

		/**
		 * Plots one pixel, drawn as a zero-length line, for each cell equal to 1, using the row
		 * index as the y offset and the column index as the x offset from the given origin.
		 */
		private void drawArrow(Graphics inGraphics, int[][] inArrow, int inArrowX, int inArrowY) {
			for (int y=0; y < inArrow.length; y++) {
				for (int x=0; x < inArrow[y].length; x++) {
					if (inArrow[y][x] == 1)
						inGraphics.drawLine(inArrowX + x, inArrowY + y, inArrowX + x, inArrowY + y);
				}
			}
		}

		private final int[][] _lefetArrow = {{1,0,0},
											 {1,1,0},
											 {1,1,1},
											 {1,1,0},
											 {1,0,0}};

		private final int[][] _rightArrow = {{0,0,1},
				 							 {0,1,1},
											 {1,1,1},
				 							 {0,1,1},
				 							 {0,0,1}};

		private final int[][] _topArrow = {{1,1,1,1,1},
										   {0,1,1,1,0},
										   {0,0,1,0,0}};

		private final int[][] _bottomArrow = {{0,0,1,0,0},
				  							  {0,1,1,1,0},
				  							  {1,1,1,1,1}};

	}

}
