package com.talbero.framework.ulc.client.extension.dnd;

import com.solvozo.base.client.UIBorderLayoutPane;
import com.solvozo.base.client.dnd.AbstractDragGestureListener;
import com.solvozo.base.client.dnd.AbstractDragSourceListener;
import com.solvozo.base.client.dnd.DefaultDragGestureRecognizer;
import com.solvozo.base.client.dnd.DefaultDragSourceListener;
import com.solvozo.base.client.dnd.DnDUtilities;
import com.solvozo.base.client.dnd.DragImage;
import com.solvozo.base.client.dnd.IDnDData;
import com.solvozo.base.client.dnd.ResetableIterator;
import com.solvozo.base.client.dnd.UITransferHandlerAdapter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * <p>
 * This class represents a drag container for an DnD operation.
 * </p>
 *
 * <p>
 * When a child component is added at the north position of this panel (via the addImpl method)
 * it becomes the drag anchor: the mouse events of all labels and panels inside it are fed to the
 * _dragGestureRecognizer of the container, which triggers the DnDContainerDragGestureListener
 * when a drag is started.
 * </p>
 *
 * <p>
 * As soon as a drag was triggered, a drag image of the complete container is created,
 * with the configured opacity. A custom drag cursor may be set for move operations.
 * </p>
 *
 */
public class UIDnDContainer extends UIBorderLayoutPane {


  private DefaultDragGestureRecognizer _dragGestureRecognizer;
  private float _dragImageOpacity;
  /**
   * Defines the cursor that should be used as the custom drag cursor.
   */
  private Cursor _dragCursor;


  protected Object createBasicObject(Object[] inArguments) {
    return new BasicDnDPanel();
  }

  protected void postInitializeState() {
    super.postInitializeState();
    // Created after state initialization, so the cursor captured by the drag source is whatever
    // _dragCursor holds at this moment. A later setDragCursor reaches only the source listener,
    // which reads the field live.
    _dragGestureRecognizer = createDragGestureRecognizer();
    // The recognizer listens on the panel itself; only the feeder passes it events, so presses
    // outside the anchor tree do not start drags.
    getBasicDnDPanel().removeMouseListener(_dragGestureRecognizer);
    getBasicDnDPanel().removeMouseMotionListener(_dragGestureRecognizer);
  }

  public void setDragCursor(int inDragCursor) {
    // The argument must be a predefined java.awt.Cursor type; other values make
    // getPredefinedCursor throw IllegalArgumentException.
    _dragCursor = Cursor.getPredefinedCursor(inDragCursor);
  }

  private DefaultDragGestureRecognizer createDragGestureRecognizer() {
    final UITransferHandlerAdapter uiTransferHandlerAdapter = new UITransferHandlerAdapter();
    // Only move is offered; copy and link drags are never started.
    uiTransferHandlerAdapter.setSourceActions(DnDConstants.ACTION_MOVE);
    final AbstractDragSourceListener dragSourceListener = new DnDContainerDragSourceListener(uiTransferHandlerAdapter);
    final AbstractDragGestureListener dragGestureListener = new DnDContainerDragGestureListener(dragSourceListener);
    return new DefaultDragGestureRecognizer(new DnDContainerDragSource(_dragCursor), getBasicDnDPanel(), DnDConstants.ACTION_MOVE, dragGestureListener);
  }

  private BasicDnDPanel getBasicDnDPanel() {
    return (BasicDnDPanel) getBasicComponent();
  }

  /**
   * Swing peer of the container. Only the component added at NORTH becomes the drag anchor;
   * children at other positions do not start drags.
   */
  public class BasicDnDPanel extends JPanel {

    private Component _dragAnchor;
    private final EventEnablingMouseInputAdapter _mouseEventFeeder;
    private final ContainerListener _manageMouseEventFeederContainerListener;

    /*
     * Create this composite panel which is the root panel of this drag enabled container.
     * The component structure is:
     *
     * this (JPanel)
     * -> child components (controlled via interface of UIDnDContainer)
     *
     */
    public BasicDnDPanel() {
      setLayout(new BorderLayout());
      // Sets the outer field to fully opaque when the peer is built.
      _dragImageOpacity = 1.0f;
      _mouseEventFeeder = new EventEnablingMouseInputAdapter();
      _manageMouseEventFeederContainerListener = new ManageMouseEventFeederContainerListener();
      // The panel itself is also registered, but the feeder ignores presses and drags that
      // reach the panel, so only the anchor tree starts drags.
      addMouseListener(_mouseEventFeeder);
      addMouseMotionListener(_mouseEventFeeder);
    }

    public void setDragImageOpacity(float inDragImageOpacity) {
      _dragImageOpacity = inDragImageOpacity;
    }

    public void remove(int inIndex) {
      Component component = getComponent(inIndex);
      if (component != null && component == _dragAnchor) {
        removeMouseEventFeeder(_dragAnchor);
        removeContainerListener(_dragAnchor);
        _dragAnchor = null;
      }
      super.remove(inIndex);
    }

    protected void addImpl(Component inComponent, Object inConstraints, int inIndex) {
      // When the anchor is replaced, listeners come off the old one first, so its tree stops
      // feeding drags and stops tracking children.
      if (BorderLayout.NORTH.equals(inConstraints) && _dragAnchor != null) {
        removeMouseEventFeeder(_dragAnchor); // cleanup
        removeContainerListener(_dragAnchor); // cleanup
      }
      super.addImpl(inComponent, inConstraints, inIndex);
      // A null component at NORTH leaves _dragAnchor pointing at the previous anchor.
      if (BorderLayout.NORTH.equals(inConstraints) && inComponent != null) {
        _dragAnchor = inComponent;
        addMouseEventFeeder(_dragAnchor);
        addContainerListener(_dragAnchor);
      }
    }

    /**
     * Forwards the mouse events of all labels and panels within the given component
     * to the _dragGestureRecognizer.
     * @param inContainer root of the component tree to enroll
     */
    private void addMouseEventFeeder(Component inContainer) {
      visit(inContainer, new IVisitor() {
        public void visit(Component inComponent) {
          // Those must be enabled for feeding mouse events
          if (inComponent instanceof JLabel || inComponent instanceof JPanel) {
            inComponent.addMouseListener(_mouseEventFeeder);
            inComponent.addMouseMotionListener(_mouseEventFeeder);
          }
        }
      });
    }

    private void removeMouseEventFeeder(Component inComponent) {
      visit(inComponent, new IVisitor() {
        public void visit(Component inContainer) {
          // Those must be enabled for feeding mouse events
          if (inContainer instanceof JLabel || inContainer instanceof JPanel) {
            inContainer.removeMouseListener(_mouseEventFeeder);
            inContainer.removeMouseMotionListener(_mouseEventFeeder);
          }
        }
      });
    }

    private void addContainerListener(Component inComponent) {
      visit(inComponent, new IVisitor() {
        public void visit(Component inVisitComponent) {
          // Every container in the anchor tree gets the listener, so components added later are
          // enrolled and removed ones are released.
          if (inVisitComponent instanceof Container) {
            Container container = (Container) inVisitComponent;
            container.addContainerListener(_manageMouseEventFeederContainerListener);
          }
        }
      });
    }

    private void removeContainerListener(Component inComponent) {
      visit(inComponent, new IVisitor() {
        public void visit(Component inVisitComponent) {
          if (inVisitComponent instanceof Container) {
            Container container = (Container) inVisitComponent;
            container.removeContainerListener(_manageMouseEventFeederContainerListener);
          }
        }
      });
    }

    private void visit(Component inComponent, IVisitor inVisitor) {
      // The root is visited first, then its children depth-first.
      inVisitor.visit(inComponent);
      if (inComponent instanceof Container) {
        Container container = (Container) inComponent;
        Component[] components = container.getComponents();
        for (final Component inComponent2 : components) {
          // Glass pane subtrees are skipped by class-name match, both when enrolling and when
          // releasing, so the two stay symmetric.
          if (!inComponent2.getClass().getName().contains("DefaultLayerGlassPane")) {
            visit(inComponent2, inVisitor);
          }
        }
      }
    }


    private class EventEnablingMouseInputAdapter extends MouseInputAdapter {

      public void mouseClicked(MouseEvent inEvent) {
        // The result is ignored; the call exists only to pass the event to the recognizer.
        _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
      }

      public void mouseDragged(MouseEvent inEvent) {
        if (inEvent.getComponent() != BasicDnDPanel.this) {
          _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
        }
      }

      public void mouseEntered(MouseEvent inEvent) {
        _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
      }

      public void mouseExited(MouseEvent inEvent) {
        _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
      }

      public void mouseMoved(MouseEvent inEvent) {
        _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
      }

      public void mousePressed(MouseEvent inEvent) {
        if (inEvent.getComponent() != BasicDnDPanel.this) {
          _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
        }
      }

      public void mouseReleased(MouseEvent inEvent) {
        _dragGestureRecognizer.isBlockingMouseEvent(inEvent);
      }

    }

    /**
     * Keeps enrollment in step with changes anywhere inside the anchor tree.
     */
    private class ManageMouseEventFeederContainerListener implements ContainerListener {
      public void componentAdded(ContainerEvent inEvent) {
        addMouseEventFeeder(inEvent.getChild());
        addContainerListener(inEvent.getChild());
      }

      public void componentRemoved(ContainerEvent inEvent) {
        removeMouseEventFeeder(inEvent.getChild());
        removeContainerListener(inEvent.getChild());
      }
    }

  }

  private class DnDContainerDragGestureListener extends AbstractDragGestureListener {

    private DragGestureEvent _dragGestureEvent;

    DnDContainerDragGestureListener(AbstractDragSourceListener inDragSourceListener) {
      super(inDragSourceListener, getSession());
    }

    /*
     * (non-Javadoc)
     * @see com.solvozo.base.client.dnd.AbstractDragGestureListener#isDragEnabled()
     */
    public boolean isDragEnabled() {
      // Whether a drag can begin is decided by which components feed events, so these checks
      // always pass.
      return true;
    }

    /*
     * (non-Javadoc)
     * @see com.solvozo.base.client.dnd.AbstractDragGestureListener#isDragPossibleAt(java.awt.Point)
     */
    public boolean isDragPossibleAt(Point inDragOrigin) {
      // handled by MouseInputListener
      return true;
    }

    /*
     * (non-Javadoc)
     * @see com.solvozo.base.client.dnd.AbstractDragGestureListener#isInSelection(java.awt.Point)
     */
    public boolean isInSelection(Point inDragOrigin) {
      // there is not selection to cope with
      return true;
    }

    protected IDnDData createDragData() {
      return new DnDContainerData(UIDnDContainer.this);
    }

    public void dragGestureRecognized(DragGestureEvent inEvent) {
      // save the event
      _dragGestureEvent = inEvent;
      super.dragGestureRecognized(inEvent);
    }

    protected DragImage createDragImage(Point inDragOrigin) {
      // translate the drag origin point from the drag source component to the parent of the panel to drag
      final Component dragSourceComponent = _dragGestureEvent.getTriggerEvent().getComponent();
      // The origin is converted from the trigger component to the panel's parent, because the
      // image is rendered from the whole panel.
      DragImage dragImage = DnDUtilities.createDragImage(
          // converts drag origin relative to the drag source to relative to the parent of the panel to drag
          SwingUtilities.convertPoint(
              dragSourceComponent,
              inDragOrigin,
              getBasicDnDPanel().getParent()),
          new BasicDnDPanelIterator());
      return new DragImage(adjustTransparency(dragImage.getImage(), _dragImageOpacity), dragImage.getOffset());
    }

    private Image adjustTransparency(Image inImage, final float inOpacity) {
      // create the opacity filter for the image
      final int filterMask = (((int) (inOpacity * 255.0f)) << 24) | 0x00ffffff;
      ImageFilter filter = new RGBImageFilter() {

        public int filterRGB(int inX, int inY, int inRgb) {
          return filterMask & inRgb;
        }
      };

      // use the filter to create the opacity image
      return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(inImage.getSource(), filter));
    }
  }


  /**
   * Extends the DefaultDragSourceListener to be able to differentiate between the custom drag cursor and the default
   * one. The drop action move will always result in the given custom drag cursor, whereas any other of is translated
   * into the default copy not drop cursor.
   *
   */
  private class DnDContainerDragSourceListener extends DefaultDragSourceListener {

    DnDContainerDragSourceListener(UITransferHandlerAdapter inUITransferHandlerAdapter) {
      super(inUITransferHandlerAdapter);
    }

    public void dragEnter(final DragSourceDragEvent inEvent) {
      // Without a custom cursor, the default listener chooses cursors.
      if (_dragCursor != null) {
        adjustCursor(inEvent);
      } else {
        super.dragEnter(inEvent);
      }
    }


    public void dragOver(final DragSourceDragEvent inEvent) {
      if (_dragCursor != null) {
        adjustCursor(inEvent);
      } else {
        super.dragOver(inEvent);
      }
    }


    private void adjustCursor(final DragSourceDragEvent inEvent) {
      int dropAction = inEvent.getDropAction();
      DragSourceContext context = inEvent.getDragSourceContext();
      // Any action with the move bit set shows the custom cursor; every other action shows
      // copy-no-drop.
      if ((dropAction & DnDConstants.ACTION_MOVE) != 0) {
        context.setCursor(_dragCursor);
      } else {
        context.setCursor(DragSource.DefaultCopyNoDrop);
      }
    }

  }

  private static class DnDContainerDragSource extends DragSource {

    private final Cursor _fCustomDragCursor;

    DnDContainerDragSource(Cursor inCustomDragCursor) throws HeadlessException {
      _fCustomDragCursor = inCustomDragCursor;
    }


    public void startDrag(
        DragGestureEvent inTrigger,
        Cursor inDragCursor,
        Image inDragImage,
        Point inImageOffset,
        Transferable inTransferable,
        DragSourceListener inDsl,
        FlavorMap inFlavorMap) throws InvalidDnDOperationException {
      super.startDrag(
          inTrigger,
          _fCustomDragCursor != null ? _fCustomDragCursor : inDragCursor,
          inDragImage,
          inImageOffset,
          inTransferable,
          inDsl,
          inFlavorMap
      );
    }

  }

  /**
   * Iterates a single element, the panel itself; reset allows it to be walked again.
   */
  private class BasicDnDPanelIterator implements ResetableIterator {

    private boolean _hasNext;


    BasicDnDPanelIterator() {
      reset();
    }


    public void reset() {
      _hasNext = true;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove() {
      throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
      return _hasNext;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next() {
      // After one call hasNext is false until reset.
      _hasNext = false;
      return getBasicDnDPanel();
    }
  }

  private interface IVisitor {

    void visit(Component inComponent);
  }
}
