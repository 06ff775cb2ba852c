package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.solvozo.base.client.UIComponent;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.TimingTargetAdapter;

/**
 * Container that animates its content by scrolling it vertically.
 *
 */
public class UIAnimatedContentPane extends UIComponent {
	
	/**
	 * Creates the basic object to render the content.
	 *
	 * @param inArguments this parameter is not used.
	 * @return the basic object delegate.
	 */
	protected Object createBasicObject(Object[] inArguments) {
		return new BasicAnimatedTextPane();
	}
	
	/**
	 * Defines the basic rendering container for the content for animation.
	 */
	public class BasicAnimatedTextPane extends JPanel {
		
		private JComponent _renderingView;
		private int _renderingViewHeight;
		private int _offsetY;
		private float _alpha;
		private int _startDelay;
		private double _speedFactor;
		private Animator _textAnimator;
		private BufferedImage _intermediateImage;
		
		private static final int PIXEL_PER_SECONDS = 25;
		
		/**
		 * Default constructor to initialize all properties.
		 */
		public BasicAnimatedTextPane() {
			setOpaque(false);
			_startDelay = 0;
			_speedFactor = 1.0d;
			_renderingView = null;
			_alpha = 1.0f;
		}
		
		/**
		 * Sets the start delay for the animation. This defines the amount of time to wait before starting
		 *
		 * @param inStartDelay the time to wait in milliseconds before the animation will start.
		 * @throws IllegalArgumentException if {@code inStartDelay} is negative.
		 */
		public void setStartDelay(int inStartDelay) {
			if (inStartDelay < 0) {
				throw new IllegalArgumentException("Start delay must be >= 0");
			}
			_startDelay = inStartDelay;
		}
		
		/**
		 * Controls the speed of the animation. Values greater than one shorten the animation, values smaller than one lengthen it.
		 *
		 * @param inSpeedFactor a value greater than zero that controls the speed of the animation
		 * @throws IllegalArgumentException if the given values is not greater than zero
		 */
		public void setSpeedFactor(double inSpeedFactor) {
			if (inSpeedFactor <= 0) {
				throw new IllegalArgumentException("Speed factor must be > 0");
			}
			_speedFactor = inSpeedFactor;
		}
		
		/**
		 * Sets the content to animate. The content is wrapped in a layout panel used for rendering.
		 *
		 * @param inContent the content to display and animate.
		 */
		public void setContent(final JComponent inContent) {
			_renderingView = new LayoutPanel(inContent);
			_intermediateImage = null;
			// -1 marks the content as not yet measured. The next paintComponent treats that as its
			// first paint and asks for one more repaint.
			_renderingViewHeight = -1;
		}
		
		/**
		 * Starts the animation.
		 */
		public void startAnimation() {
			if (isAnimationRunning()) {
				_textAnimator.cancel();
			}
			
			// Any running animator is cancelled first, so only one animator ever drives _offsetY.
			// The duration comes from a fresh layout of the content, so its current height is
			// used.
			_textAnimator = new Animator(calculateDuration(layoutRenderingView().height),
					new TimingTargetAdapter() {
						public void begin() {
							_offsetY = 0;
						}
						
						public void timingEvent(float inFraction) {
							// The offset runs from 0 up to the full content height. For example,
							// 500-pixel content is scrolled by 250 pixels at fraction 0.5.
							_offsetY = (int)(_renderingViewHeight * inFraction);
							repaint();
						}
						
						public void end() {
							// When scrolling ends, the view jumps back to the top while alpha is
							// 0. It then fades in over one second, starting after half a second.
							_offsetY = 0;
							_alpha = 0.0f;
							Animator fadeInAnimator = new Animator(1000,
									new TimingTargetAdapter() {
										public void timingEvent(float inFraction) {
											_alpha = inFraction;
											repaint();
										}
									});
							fadeInAnimator.setStartDelay(500);
							fadeInAnimator.start();
							repaint();
						}
					});
			_textAnimator.setStartDelay(_startDelay);
			_textAnimator.start();
		}
		
		/**
		 * Pauses the running animation.
		 */
		public void pauseAnimation() {
			if (isAnimationRunning()) {
				_textAnimator.pause();
			}
		}
		
		/**
		 * Resumes the paused animation.
		 */
		public void resumeAnimation() {
			if (_textAnimator != null && !isAnimationRunning()) {
				// The start delay is cleared so that resuming does not wait for the initial delay
				// a second time.
				_textAnimator.setStartDelay(0);
				_textAnimator.resume();
			}
		}
		
		/**
		 * Stops the running animation.
		 */
		public void stopAnimation() {
			if (_textAnimator != null) {
				_textAnimator.cancel();
			}
		}
		
		@Override
		protected void paintComponent(Graphics inG) {
			boolean firstPaint = _renderingViewHeight == -1;
			// The content is laid out again on every paint, so a change of width or height is
			// picked up here.
			_renderingViewHeight = layoutRenderingView().height;
			
			// The snapshot is rebuilt only when the content size changes. A change to the content
			// that keeps the same size is still drawn from the cached image.
			if (_intermediateImage == null || _intermediateImage.getWidth() != _renderingView.getWidth()
					|| _intermediateImage.getHeight() != _renderingViewHeight) {
				_intermediateImage = NavisLookAndFeelUtils.createBufferedImage(this,
						_renderingView.getWidth(),
						_renderingViewHeight);
				Graphics2D g = _intermediateImage.createGraphics();
				recursivePaintComponent(g, _renderingView, _renderingView);
				g.dispose();
			}
			
			Graphics2D g2 = (Graphics2D)inG;
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, _alpha));
			// A window the height of this panel is copied from the snapshot, starting at _offsetY.
			// Moving that window is what scrolls the content vertically.
			g2.drawImage(_intermediateImage, 0, 0, getWidth(), getHeight(), 0, _offsetY, getWidth(), _offsetY + getHeight(), null);
			if (firstPaint) {
				this.repaint();
			}
		}
		
		/**
		 * Panels add nothing of their own to the snapshot, only their children do. Every other
		 * component is painted as a separate image, and the walk still goes on into its children.
		 */
		private void recursivePaintComponent(Graphics2D inG, JComponent inRootComponent, JComponent inComponent) {
			if (!(inComponent instanceof JPanel)) {
				paintComponent(inG, inRootComponent, inComponent);
			}
			Component[] components = inComponent.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component component = components[i];
				if (component instanceof JComponent) {
					recursivePaintComponent(inG, inRootComponent, (JComponent)component);
				}
			}
		}
		
		private void paintComponent(Graphics2D inG, JComponent inRootComponent, JComponent inComponent) {
			if (inComponent.getWidth() > 0 && inComponent.getHeight() > 0) {
				BufferedImage componentImage = NavisLookAndFeelUtils.createBufferedImage(inComponent,
						inComponent.getWidth(),
						inComponent.getHeight());
				Graphics g = componentImage.getGraphics();
				inComponent.paint(g);
				g.dispose();
				
				Point imageOrigin = convertPoint(inComponent.getLocation(), inComponent, inRootComponent);
				inG.drawImage(componentImage, imageOrigin.x, imageOrigin.y, null);
			}
		}
		
		/**
		 * inRootComponent must be an ancestor of inComponent. If it is not, parent becomes null
		 * before the loop ends and parent.getX() throws.
		 */
		private Point convertPoint(Point inLocation, JComponent inComponent, JComponent inRootComponent) {
			int x = -inLocation.x;
			int y = -inLocation.y;
			
			Component child = inComponent;
			Container parent = inComponent.getParent();
			while (child != inRootComponent) {
				Point childLocationInParentSystem = SwingUtilities.convertPoint(child, child.getLocation(), parent);
				x += childLocationInParentSystem.getX() - parent.getX();
				y += childLocationInParentSystem.getY() - parent.getY();
				
				child = parent;
				parent = parent.getParent();
			}
			return new Point(x, y);
		}
		
		private boolean isAnimationRunning() {
			return _textAnimator != null && _textAnimator.isRunning();
		}
		
		private int calculateDuration(int inLabelHeight) {
			// The duration in milliseconds is height / 25 px per second / speed factor * 1000. The
			// division is integer division, so 490 px gives 19, which is 19000 ms at speed 1 and
			// 9500 ms at speed 2. Heights below 25 give 0.
			return (int)(inLabelHeight / PIXEL_PER_SECONDS / _speedFactor * 1000.0d);
		}
		
		private Dimension layoutRenderingView() {
			// The content is laid out in a throwaway scroll pane that has no scrollbars and the
			// size of this panel. LayoutPanel tracks the viewport width but not its height, so it
			// gets the pane's width and its own preferred height.
			JScrollPane scrollPane = new JScrollPane(_renderingView);
			scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			scrollPane.setSize(getWidth(), getHeight());
			
			recursiveLayoutContainer(scrollPane);
			
			return _renderingView.getSize();
		}
		
		private void recursiveLayoutContainer(Container inRootContainer) {
			// Each container is laid out before its children, so the children already have their
			// sizes when they are laid out in turn.
			inRootContainer.doLayout();
			Component[] components = inRootContainer.getComponents();
			for (int i = 0; i < components.length; i++) {
				// Every descendant is made visible, so hidden ones still take space and are
				// painted into the snapshot.
				components[i].setVisible(true);
				if (components[i] instanceof Container) {
					this.recursiveLayoutContainer((Container)components[i]);
				}
			}
		}
		
		private class LayoutPanel extends JPanel implements Scrollable {
			
			private LayoutPanel(JComponent inContent) {
				setLayout(new BorderLayout());
				add(inContent, BorderLayout.CENTER);
			}
			
			public Dimension getPreferredScrollableViewportSize() {
				return BasicAnimatedTextPane.this.getSize();
			}
			
			public int getScrollableUnitIncrement(Rectangle inVisibleRect, int inOrientation, int inDirection) {
				return 1;
			}
			
			public int getScrollableBlockIncrement(Rectangle inVisibleRect, int inOrientation, int inDirection) {
				return 1;
			}
			
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}
			
			public boolean getScrollableTracksViewportHeight() {
				return false;
			}
		}
	}
	
}
