package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.solvozo.base.client.InputBlocker;
import com.solvozo.base.client.UIProxy;
import com.solvozo.base.client.UIWindow;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.EndBehavior;
import org.jdesktop.animation.timing.TimingTargetAdapter;
import org.jdesktop.animation.timing.interpolation.PropertySetter;

/**
 * Client proxy whose basic object is a BasicScreenSaverGlassPane. Once no user activity reaches
 * its window for the timeout, it fades a screen saver image over the window's root pane.
 */
public class UICarinaScreenSaver extends UIProxy {

  private int _timeoutInSeconds;
  private boolean _screenSaverActive = false; //flag indicating if the screen saver is active
  private boolean _nextMouseMovedEventTriggersScreenSaverUninstall; //flag indicating that the next trigger event will uninstall the screen saver
  private final UserActivityListener _userActivityListener; //listener detecting user activities that postpone or remove the screen saver (if it's active)
  private Timer _screenSaverTimer = null; //the timer waiting for screen saver appearance

  /**
   * These are the event kinds counted as user activity. Other event kinds neither postpone nor
   * remove the screen saver.
   */
  private static final long USER_ACTIVITY_EVENT_MASK = (AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

  public UICarinaScreenSaver() {
    this._nextMouseMovedEventTriggersScreenSaverUninstall = false;
    _userActivityListener = new UserActivityListener();
  }

  protected Object createBasicObject(Object[] inArguments) {
    return new BasicScreenSaverGlassPane();
  }

  private BasicScreenSaverGlassPane getBasicScreenSaverGlassPane() {
    return (BasicScreenSaverGlassPane) getBasicObject();
  }

  public void setScreenSaverRootPane(UIWindow inWindow) {
    getBasicScreenSaverGlassPane().setScreenSaverRootPane(inWindow.getBasicRootPane());
  }

  /**
   * The timer is destroyed so that a new one is built with the new delay. A positive timeout
   * starts it at once. A timeout of zero or less leaves no timer running.
   */
  public void setTimeoutInSeconds(int inTimeoutInSeconds) {
    this._timeoutInSeconds = inTimeoutInSeconds;
    restartScreenSaverTimer(true);
  }

  /**
   * Activates screen saver behaviour.
   */
  public void activate() {
    // This guard keeps the global listener from being registered twice.
    if (!_screenSaverActive) {
      // The listener receives events for every window in the application. isTargetedForWindow
      // filters out all windows but this one.
      Toolkit.getDefaultToolkit().addAWTEventListener(_userActivityListener, USER_ACTIVITY_EVENT_MASK);
      restartScreenSaverTimer(false);
      _screenSaverActive = true;
    }
  }

  /**
   * Deactivates screen saver behaviour.
   */
  public void deactivate() {
    if (_screenSaverActive) {
      Toolkit.getDefaultToolkit().removeAWTEventListener(_userActivityListener);
      // The timer is destroyed so the next activate builds one with the timeout current at that
      // time.
      stopScreenSaverTimer(true);

      // uninstall the screen saver if it is shown
      if (getBasicScreenSaverGlassPane().isInstalled()) {
        uninstallScreenSaver();
      }

      _screenSaverActive = false;
    }
    sendMarkCollectableULC();
  }

  /**
   * Installs screen saver.
   */
  private void installScreenSaver() {
    // While the session is blocked, a new one-shot 100 ms timer retries the install until the
    // block ends.
    if (InputBlocker.isBlockedSession(getSession())) {
      //while the session is blocked, retry the installation after a short delay
      Timer delayTimer = new Timer(100, new ActionListener() {
        public void actionPerformed(ActionEvent inEvent) {
          installScreenSaver();
        }
      });
      delayTimer.setRepeats(false);
      delayTimer.start();
    } else {
      // This is reset so that the first trigger event after showing only arms the flag.
      _nextMouseMovedEventTriggersScreenSaverUninstall = false;
      getBasicScreenSaverGlassPane().showGlassPane();
    }
  }

  /**
   * Uninstalls screen saver.
   */
  private void uninstallScreenSaver() {
    getBasicScreenSaverGlassPane().hideGlassPane();
  }

  /**
   * Starts screen saver timer.
   */
  private void startScreenSaverTimer() {
    if (_screenSaverTimer == null) {
      // The timer is created lazily and its delay is fixed here. For example, a timeout of 300 s
      // gives a delay of 300000 ms.
      _screenSaverTimer = new Timer(_timeoutInSeconds * 1000, new ActionListener() {
        public void actionPerformed(ActionEvent inEvent) {
          installScreenSaver();
        }
      });

      // The timer fires once. It runs again only after user activity or a timeout change.
      _screenSaverTimer.setRepeats(false);
    }

    // Starting a Swing Timer that is already running does not reset its countdown. That is why
    // restartScreenSaverTimer stops it first.
    _screenSaverTimer.start();
  }

  /**
   * Stops screen saver timer.
   *
   * @param inDestroy indicates if timer should be removed completely
   */
  private void stopScreenSaverTimer(boolean inDestroy) {
    if (_screenSaverTimer != null) {
      _screenSaverTimer.stop();

      // Activity keeps the timer object for reuse. A timeout change or deactivate drops it.
      if (inDestroy) {
        _screenSaverTimer = null;
      }
    }
  }

  /**
   * Restarts screen saver timer if a timeout is set.
   *
   * @param inDestroy indicates if timer should be removed completely
   */
  private void restartScreenSaverTimer(boolean inDestroy) {
    stopScreenSaverTimer(inDestroy);

    // With a timeout of zero or less, the screen saver never appears.
    if (_timeoutInSeconds > 0) {
      startScreenSaverTimer();
    }
  }

  private class UserActivityListener implements AWTEventListener {

    /**
     * This method will get all AWT events to check whether any user activity
     * has taken place in the screen saver's window.
     * While the screen saver is not installed, the timer is restarted.
     * While it is installed, a trigger event uninstalls it only if the flag
     * was already set; otherwise the event just sets the flag. A focus gained
     * event sets the flag itself.
     */
    public void eventDispatched(AWTEvent inEvent) {
      if (isTargetedForWindow(inEvent)) {
        if (!getBasicScreenSaverGlassPane().isInstalled()) {
          // Any masked event in the window, including a focus event, postpones the screen saver.
          restartScreenSaverTimer(false);
        } else if (isPotentialUninstallTriggerEvent(inEvent)) {
          // The first trigger event after the screen saver appears only sets the flag. A second
          // trigger event removes it.
          if (_nextMouseMovedEventTriggersScreenSaverUninstall) {
            uninstallScreenSaver();
            // Passing false reuses the existing timer with its unchanged delay.
            restartScreenSaverTimer(false);
          } else {
            _nextMouseMovedEventTriggersScreenSaverUninstall = true;
          }
        }
      }
    }

    private boolean isTargetedForWindow(AWTEvent inEvent) {
      // Only events whose source Component sits in the screen saver's root pane count. Events from
      // other sources never count.
      if (inEvent.getSource() instanceof Component) {
        return SwingUtilities.getRootPane((Component) inEvent.getSource()) ==
                getBasicScreenSaverGlassPane().getScreenSaverRootPane();

      }

      return false;
    }

    private boolean isPotentialUninstallTriggerEvent(AWTEvent inEvent) {
      // Every key event counts, whether pressed, released or typed.
      if (inEvent instanceof KeyEvent) {
        return true;

      } else if (inEvent instanceof MouseEvent) {
        MouseEvent mouseEvent = ((MouseEvent) inEvent);
        // MOUSE_ENTERED and MOUSE_EXITED are not triggers.
        switch (mouseEvent.getID()) {
          case MouseEvent.MOUSE_MOVED:
            return true;
          case MouseEvent.MOUSE_CLICKED:
            return true;
          case MouseEvent.MOUSE_DRAGGED:
            return true;
          case MouseEvent.MOUSE_WHEEL:
            return true;
          case MouseEvent.MOUSE_PRESSED:
            return true;
          case MouseEvent.MOUSE_RELEASED:
            return true;
        }

      } else if (inEvent instanceof FocusEvent) {
        FocusEvent focusEvent = ((FocusEvent) inEvent);
        switch (focusEvent.getID()) {
          case FocusEvent.FOCUS_GAINED:
            // This side effect runs before eventDispatched reads the flag. A single focus gain
            // therefore removes the screen saver at once.
            _nextMouseMovedEventTriggersScreenSaverUninstall = true;
            return true;
        }
      }

      return false;
    }
  }

  /**
   * The basic screen saver glass pane.
   */
  public class BasicScreenSaverGlassPane extends JPanel {

    private JRootPane _screenSaverRootPane;
    private JComponent _screenSaverComponent;
    private Component _originalGlassPane;
    private BufferedImage _rootPaneContentImage;
    private BufferedImage _screenSaverImage;
    private Animator _screenSaverAnimator;
    private boolean _installed;
    private float _alpha;

    /**
     * Creates a new instance of BasicScreenSaverGlassPane.
     */
    private BasicScreenSaverGlassPane() {
      this.setLayout(new BorderLayout());
      this.setOpaque(true);
      this._screenSaverRootPane = null;
      this._screenSaverComponent = null;
      this._alpha = 0.0f;
      this._installed = false;
    }

    /**
     * Set the root pane for which this screen saver should work.
     *
     * @param inScreenSaverRootPane New basic root pane for which this screen
     *                              saver should work.
     */
    public void setScreenSaverRootPane(JRootPane inScreenSaverRootPane) {
      this._screenSaverRootPane = inScreenSaverRootPane;
    }

    /**
     * Get the basic root pane for which this screen saver works.
     *
     * @return Basic root pane for which this screen saver works.
     */
    public JRootPane getScreenSaverRootPane() {
      return this._screenSaverRootPane;
    }

    /**
     * Set the screen saver component for which this screen saver works.
     *
     * @param inScreenSaverComponent New basic component for which this screen
     *                               saver works.
     */
    public void setScreenSaverComponent(JComponent inScreenSaverComponent) {
      this._screenSaverComponent = inScreenSaverComponent;
    }

    /**
     * Get the basic screen saver component used by this screen saver.
     *
     * @return Basic screen saver component used by this screen saver.
     */
    public JComponent getScreenSaverComponent() {
      return this._screenSaverComponent;
    }

    /**
     * Fade in the screen saver. This will trigger the Timing Framework that
     * will cause the repaint of this basic component.
     */
    public void showGlassPane() {
      if (!this._installed) {

        // save the original glass pane (if it's not us) so we can revert to it
        if (this._screenSaverRootPane.getGlassPane() != this) {
          this._originalGlassPane = this._screenSaverRootPane.getGlassPane();
        }

        boolean isSessionBlocked = InputBlocker.isBlockedSession(getSession());
        // A wait cursor is shown while the session is blocked.
        this.setCursor(Cursor.getPredefinedCursor(isSessionBlocked ?
                Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));

        // set this glass pane on the root pane that we run the screen savers for...
        this._screenSaverRootPane.setGlassPane(this);
        // This must be set before setVisible, because setVisible follows _installed and ignores
        // its argument.
        this._installed = true;

        // remove old content image and make our own visible...
        this._rootPaneContentImage = null;
        this.setVisible(true);


        // fade in over 1s
        startAnimator(0.0f, 1.0f, new TimingTargetAdapter(), 1000);
      }
    }

    /**
     * Fade out the screen saver. This will trigger the Timing Framework that
     * will cause the repaint of this basic component.
     */
    public void hideGlassPane() {
      if (this._installed) {

        // Clearing this first makes activity restart the timer again. It also lets
        // setVisible(false) in end() actually hide the pane.
        this._installed = false;
        // fade out over 0.5s
        startAnimator(1.0f, 0.0f, new TimingTargetAdapter() {

          public void end() {
            boolean isSessionBlocked = InputBlocker.isBlockedSession(getSession());
            // The original glass pane is visible, with a wait cursor, only while the session is
            // blocked.
            _originalGlassPane.setVisible(isSessionBlocked);
            _originalGlassPane.setCursor(Cursor.getPredefinedCursor(isSessionBlocked ?
                    Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
            setVisible(false);
            _screenSaverRootPane.setGlassPane(_originalGlassPane);
          }
        }, 500);
      }
    }

    /**
     * Set the visibility of this component; it is not only dependent on the
     * requested visibility but on the fact if this component is an
     * <em>active</em> glass pane or not.
     */
    public void setVisible(boolean inVisible) {
      // Visibility always follows _installed. The argument only decides whether a wait cursor is
      // reset.
      super.setVisible(_installed);

      if (this.getCursor().getType() == Cursor.WAIT_CURSOR && !inVisible) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

    /**
     * Set the value of the alpha property.
     *
     * @param inAlpha New alpha value for this basic component.
     */
    public void setAlpha(float inAlpha) {
      // PropertySetter calls this on each animation tick. The repaint makes each step of the fade
      // show.
      this._alpha = inAlpha;
      this.repaint();
    }

    /**
     * Get the value of the alpha property (used for the cross fade).
     * This property is solely used by the {@link PropertySetter} that is used
     * to change this value upon running the <code>screenSaverAnimator</code>.
     *
     * @return float the value for the alpha property.
     */
    public float getAlpha() {
      return this._alpha;
    }

    /**
     * Get the information whether this basic screen saver component is
     * installed as a glass pane on the root pane.
     *
     * @return boolean indicating if this basic component is installed as a
     *         glass pane on the root pane.
     */
    public boolean isInstalled() {
      return this._installed;
    }

    /**
     * This method will make sure that the images stored in
     * <code>_rootPaneContentImage</code> and <code>_screenSaverImage</code>
     * are of the correct size the glass pane of the current root pane.
     *
     * @param inG The graphics context to paint with.
     */
    public void paint(Graphics inG) {
      // get the root pane's expected size for correct screen saver dimensions
      Dimension expectedSize = _screenSaverRootPane.getSize();

      // adjust size and content of the root pane content image
      adjustRootPaneContentImage(expectedSize);

      // adjust size of the screen saver image if necessary
      adjustScreenSaverImage(expectedSize);

      // paint the corresponding part of the two images in respect to the set
      // alpha value
      Graphics2D g2 = (Graphics2D) inG;

      // 1st: root pane content image
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - this._alpha));
      // Content is drawn at 1 - alpha and the screen saver at alpha. For example, alpha 0.25 draws
      // the content at 0.75 and the screen saver at 0.25.
      g2.drawImage(this._rootPaneContentImage, 0, 0, expectedSize.width, expectedSize.height, null);

      // 2nd: screen saver component image
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this._alpha));
      g2.drawImage(this._screenSaverImage, 0, 0, expectedSize.width, expectedSize.height, null);
    }

    /**
     * This method will create (and repaint) if necessary the image used in
     * <code>paint</code> to paint size-bound root pane content.
     *
     * @param inExpectedSize The expected size of the root pane. Will be used
     *                       to create the bounds of the image.
     */
    private void adjustRootPaneContentImage(Dimension inExpectedSize) {
      // create an image of the glass pane's content panes (layered pane) if it
      // hasn't been done before (or if the size changed)
      if ((this._rootPaneContentImage == null) ||
              !imageSizeEqual(inExpectedSize, this._rootPaneContentImage)) {

        // The snapshot is taken once per size. Later content changes are not shown until the size
        // changes or a new show clears it.
        this._rootPaneContentImage = NavisLookAndFeelUtils.createBufferedImage(this,
                inExpectedSize.width,
                inExpectedSize.height,
                false);

        Graphics2D g2 = this._rootPaneContentImage.createGraphics();
        // Only the layered pane is painted, so this glass pane is not part of the snapshot.
        _screenSaverRootPane.getLayeredPane().paint(g2);
        g2.dispose();
      }
    }

    /**
     * This method will create (and repaint) if necessary the image used in
     * <code>paint</code> to paint size-bound screen saver.
     *
     * @param inExpectedSize The expected size of the root pane. Will be used
     *                       to create the bounds of the image.
     */
    private void adjustScreenSaverImage(Dimension inExpectedSize) {
      // create an image of the screen saver component later on the event
      // thread if it hasn't been done before (or if the size changed)
      if ((this._screenSaverImage == null) ||
              !imageSizeEqual(inExpectedSize, this._screenSaverImage)) {
        // The image is built later on the event thread, so this paint uses the previous image.
        // Later animator repaints pick up the new one.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            _screenSaverImage = NavisLookAndFeelUtils.createBufferedImage(BasicScreenSaverGlassPane.this,
                    inExpectedSize.width,
                    inExpectedSize.height,
                    false);
            Graphics2D g2 = _screenSaverImage.createGraphics();
            // size the screen saver component to the root pane
            _screenSaverComponent.setSize(inExpectedSize);
            _screenSaverComponent.paint(g2);
            g2.dispose();
          }
        });
      }
    }

    /**
     * Check whether the size of the image is equal to the target size. Will
     * return true if yes, false if not.
     *
     * @param inExpectedSize Check whether the image has this size.
     * @param inImage        This is the image whose size we want to check.
     * @return boolean whether the image has the size specified or not.
     */
    private boolean imageSizeEqual(Dimension inExpectedSize, BufferedImage inImage) {
      return ((inImage.getWidth() == inExpectedSize.width) && (inImage.getHeight() == inExpectedSize.height));
    }

    /**
     * Start the animation by creating the animator and the target.
     *
     * @param inStartAlphaValue       Start value for alpha property of
     *                                component.
     * @param inEndAlphaValue         End value for alpha property of
     *                                component.
     * @param inTimingTargetAdapter   Timing adapter to add to target.
     * @param inDuration              Duration of animation in milliseconds.
     */
    private void startAnimator(float inStartAlphaValue,
                               float inEndAlphaValue,
                               TimingTargetAdapter inTimingTargetAdapter,
                               int inDuration) {

      // Stopping the running animation keeps a fade-in and a fade-out from driving alpha at the
      // same time.
      if ((this._screenSaverAnimator != null) && this._screenSaverAnimator.isRunning()) {
        this._screenSaverAnimator.stop();
      }

      // A PropertySetter with a single value animates from the property's current value. This line
      // therefore sets the start of the fade.
      this._alpha = inStartAlphaValue;
      this._screenSaverAnimator = new Animator(inDuration);
      // For a 1000 ms fade, the first 200 ms speed up and the last 400 ms slow down.
      this._screenSaverAnimator.setAcceleration(.2f);
      this._screenSaverAnimator.setDeceleration(.4f);
      // Timing events arrive every 25 ms, so a 1000 ms fade has about 40 alpha steps.
      this._screenSaverAnimator.setResolution(25);
      // setAlpha and getAlpha are reached by the name "alpha". Renaming them breaks the fade.
      this._screenSaverAnimator.addTarget(new PropertySetter(this, "alpha", new Float[]{inEndAlphaValue}));
      this._screenSaverAnimator.addTarget(inTimingTargetAdapter);
      // HOLD keeps the final alpha, so the pane stays fully shown or fully transparent.
      this._screenSaverAnimator.setEndBehavior(EndBehavior.HOLD);
      this._screenSaverAnimator.start();
    }
  }
}
