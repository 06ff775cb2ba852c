/*
 * Client-side internal frame that reports its iconify, resize and move changes to the other side
 * through ULC. After state initialization it attaches an internal-frame listener and a component
 * listener to the basic frame. A resize fires a "frameResized" event with the new width and
 * height. Both resize and move then grow the parent's preferred height when the frame's bottom
 * edge passes it, and call "updateFrameWndProps" with "frameMoved". Disposal strips every listener
 * from the basic frame before the superclass disposes it.
 */
package com.talbero.framework.ulc.client.extension.internalframe;

import com.solvozo.base.client.UIInternalFrame;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class UICarinaInternalFrame extends UIInternalFrame {

  private final int _deliveryMode = 1;

  protected Object createBasicObject(Object[] inArgs) {
    MyInternalFrame internalFrame = new MyInternalFrame(inArgs);
    return internalFrame;
  }

  protected void postInitializeState() {
    super.postInitializeState();
    final BasicInternalFrame bif = getBasicInternalFrame();
    // Registration is posted to the event dispatch thread, so the listeners are attached only
    // after this method and the superclass initialization have returned.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {

        bif.addInternalFrameListener(new MyInternalFrameAdapter());
        bif.addComponentListener(new MyComponentListener());
      }
    });
  }

  private void resizeComponents(int inNewFrameWidth, int inNewFrameHeight) {
    fireEventULC("ulcInternalFrameComponent", "frameResized", new Object[]{inNewFrameWidth, inNewFrameHeight});
  }

  /**
   * The argument is the frame's bottom edge (y plus height). Example: a frame at y=400 with height
   * 300 gives 700; a parent only 600 high gets a preferred size of 0 by 800, a 100 pixel margin.
   * "frameMoved" is sent even when the parent is null or already tall enough.
   */
  private void validateParentContainerSize(int inComponentNewFurthestWndY, Container inParent) {

    if (inParent != null) {
      int parentContainerHeight = inParent.getHeight();
      if (inComponentNewFurthestWndY > parentContainerHeight) {
        Dimension dim = new Dimension(0, inComponentNewFurthestWndY + 100);
        inParent.setPreferredSize(dim);
      }
    }
    invokeULC(_deliveryMode, "updateFrameWndProps", new Object[]{"frameMoved"});
  }

  /**
   * All internal-frame and component listeners are removed, including any that this class did not
   * add.
   */
  public void dispose() {
    final BasicInternalFrame bif = getBasicInternalFrame();
    InternalFrameListener[] ifListeners = bif.getInternalFrameListeners();
    for (InternalFrameListener listener: ifListeners) {
      bif.removeInternalFrameListener(listener);
    }
    ComponentListener[] cListeners = bif.getComponentListeners();
    for (ComponentListener listener: cListeners) {
      bif.removeComponentListener(listener);
    }
    super.dispose();
  }

  public class MyInternalFrame extends BasicInternalFrame {
    public MyInternalFrame(Object[] inArgs) {
      super(UICarinaInternalFrame.this);
      // Passing null clears the frame's title bar icon.
      setFrameIcon(null);
    }
  }

  private class MyInternalFrameAdapter extends InternalFrameAdapter {

    public void internalFrameIconified(InternalFrameEvent inEvt) {
      invokeULC(_deliveryMode, "updateFrameWndProps", new Object[]{"frameIconized"});
    }

    public void internalFrameDeiconified(InternalFrameEvent inEvt) {
      invokeULC(_deliveryMode, "updateFrameWndProps", new Object[]{"frameDeiconized"});
    }
  }//End of MyInternalFrameAdapter class

  private final class MyComponentListener implements ComponentListener {

    /**
     * A resize moves the bottom edge too, so the parent height check runs after the size event.
     */
    public void componentResized(ComponentEvent inEvt) {
      Point loc = inEvt.getComponent().getLocation();
      int frameHeight = inEvt.getComponent().getHeight();
      resizeComponents(inEvt.getComponent().getWidth(), frameHeight);
      validateParentContainerSize(loc.y + frameHeight, inEvt.getComponent().getParent());
    }

    public void componentMoved(ComponentEvent inEvt) {
      Point loc = inEvt.getComponent().getLocation();
      validateParentContainerSize(loc.y + inEvt.getComponent().getHeight(), inEvt.getComponent().getParent());
    }

    public void componentShown(ComponentEvent inEvt) {
    }

    public void componentHidden(ComponentEvent inEvt) {
    }
  }//End of MyComponentListener Class
}
