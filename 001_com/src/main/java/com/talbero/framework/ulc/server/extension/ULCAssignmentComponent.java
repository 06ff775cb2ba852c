package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.talbero.framework.ulc.server.extension.event.AssignmentDataEvent;
import com.talbero.framework.ulc.server.extension.event.IAssignmentActionListener;
import com.talbero.framework.ulc.server.extension.event.IAssignmentDataListener;
import com.solvozo.base.application.DefaultListModel;
import com.solvozo.base.application.IListModel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.dnd.DataFlavor;
import com.solvozo.base.application.dnd.DnDListData;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.application.event.ActionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A component that graphically represents assignments of two groups of
 * values.  A group of values ('left' assignment) can be assigned to
 * a group of values ('right' assignment).  Each element of either 
 * assignmentgroup will be shown in a different row in the display area. <br>
 * <br>
 * A user can move an element from one group to the other by dragging it 
 * from one group to the other, double-clicking it, or selecting it and
 * clicking one of the move-buttons.  It is possible to move any 
 * assignment to the other assignmentgroup or to move any assignment of a 
 * assignmentgroup to the other assignment.  <br>
 * <br>
 * The model that contains the two groups and its assignments
 * is external to this component.  It needs to implement a particular
 * interface which can be easily substituted.  The model is notified
 * when an element should be moved to the other group.  It is the model's
 * responsibility to perform such a move including firing an event.
 * This event triggers the adjustment of the visual representation of
 * the model in the component. <br>
 * <br>
 * It is possible to disable the entire component.  The enabling and 
 * disabling of the enablers of the buttons are handled by the component.
 * <br> 
 * It is important to note that a group must not contain "equal" elements 
 * unless they are the same object.  Although it is possible to store equal
 * (using equals()-method) elements in the model it will make it impossible
 * to move these elements independently in the assignment view.
 */
public class ULCAssignmentComponent extends ULCBoxPane implements IAssignmentDataListener
  {
  /**
   * Only read in this class; it stays false unless a subclass assigns it.
   */
  protected boolean _reversedLabels;

  public boolean isReversedLabels()
    {
    return _reversedLabels;
    }

  /**
   * Creates an assignment component with an instance of a
   * default assignment model.
   */
  public ULCAssignmentComponent()
    {
    this(new DefaultAssignmentComponentModel());
    }

  /**
   * Creates an assignment component with the given assignment data model.
   *
   * @param inModel the model for this assignment component
   */
  public ULCAssignmentComponent(IAssignmentComponentModel inModel)
    {
    // The lists and buttons must exist before setModel runs, because setModel reloads both list
    // models straight away.
    super(false, 10);
    createComponents();
    layoutComponents();
    setModel(inModel);
    }

  private void createComponents()
    {
    // Left
    _leftList = new MyULCList();
    _leftList.setName("assignmentLeft");
    // A fixed prototype value sizes the cells, so the list width does not depend on the current
    // entries.
    _leftList.setPrototypeCellValue("A VERY LONG LIST CELL ENTRY");
    // The list action (a double-click on an entry) moves the left list's selected entries to the
    // right, just like the move-right button.
    _leftList.addActionListener(new MoveRightAction());
    _leftList.setDragEnabled(true);
    _leftList.setTransferHandler(new LeftTransferHandler());
    _leftList.setModel(new DefaultListModel());
    _leftLabel = new ULCLabel();
    _leftLabel.setLabelFor(_leftList);

    // Right
    _rightList = new MyULCList();
    _rightList.setName("assignmentRight");
    _rightList.setPrototypeCellValue("A VERY LONG LIST CELL ENTRY");
    _rightList.addActionListener(new MoveLeftAction());
    _rightList.setDragEnabled(true);
    _rightList.setTransferHandler(new RightTransferHandler());
    _rightList.setModel(new DefaultListModel());
    _rightLabel = new ULCLabel();
    _rightLabel.setLabelFor(_rightList);

    // Buttons
    _moveLeftButton = new ULCCarinaButton();
    _moveLeftButton.setName("moveLeft");
    _moveLeftButton.addActionListener(new MoveLeftAction());
    _moveLeftButton.setBorderPainted(false);
    // This button follows the right list's selection model instead of being switched on and off by
    // hand; setEnabled swaps these enablers when the component is enabled or disabled.
    _moveLeftButton.setEnabler(_rightList.getSelectionModel());

    _moveAllLeftButton = new ULCCarinaButton();
    _moveAllLeftButton.setName("moveAllLeft");
    _moveAllLeftButton.addActionListener(new MoveAllLeftAction());
    _moveAllLeftButton.setBorderPainted(false);
    // The enabler wraps this exact model object, so replacing the right list model later also
    // needs a new enabler (see setRightListModel).
    _moveAllLeftButton.setEnabler(new ULCListModelEnabler(_rightList.getModel()));

    _moveRightButton = new ULCCarinaButton();
    _moveRightButton.setName("moveRight");
    _moveRightButton.addActionListener(new MoveRightAction());
    _moveRightButton.setBorderPainted(false);
    _moveRightButton.setEnabler(_leftList.getSelectionModel());

    _moveAllRightButton = new ULCCarinaButton();
    _moveAllRightButton.setName("moveAllRight");
    _moveAllRightButton.addActionListener(new MoveAllRightAction());
    _moveAllRightButton.setBorderPainted(false);
    _moveAllRightButton.setEnabler(new ULCListModelEnabler(_leftList.getModel()));

    // Created here so the listener list exists before any caller can add to it.
    _actionListeners = new ArrayList();
    }

  private ULCComponent createLeftListPane()
    {
    ULCScrollPane listScrollPane = new ULCScrollPane(_leftList);
    ULCBoxPane boxPane = new ULCBoxPane(true);

    boxPane.add(BOX_LEFT_TOP, _leftLabel);
    boxPane.add(BOX_EXPAND_EXPAND, listScrollPane);

    return boxPane;
    }

  private ULCComponent createRightListPane()
    {
    ULCScrollPane listScrollPane = new ULCScrollPane(_rightList);
    ULCBoxPane boxPane = new ULCBoxPane(true);

    boxPane.add(BOX_LEFT_TOP, _rightLabel);
    boxPane.add(BOX_EXPAND_EXPAND, listScrollPane);

    return boxPane;
    }

  private ULCComponent createButtonPane()
    {
    ULCBoxPane boxPane = new ULCBoxPane(true);

    boxPane.add(BOX_CENTER_CENTER, _moveRightButton);
    boxPane.add(BOX_CENTER_CENTER, _moveAllRightButton);

    boxPane.add(BOX_CENTER_CENTER, _moveAllLeftButton);
    boxPane.add(BOX_CENTER_CENTER, _moveLeftButton);

    return boxPane;
    }

  //List that does not preload any cells
  private class MyULCList extends ULCList
    {
    /**
     * Left empty so that no cells are loaded ahead of display.
     */
    public void preloadCells(int inStartRow, int inEndRow)
      {
      //Intentionally empty: no cells are preloaded
      }
    }

  private void layoutComponents()
    {

    // Weight the two lists.
    add(1, 1d, 1d, ULCBoxPane.BOX_EXPAND_EXPAND, createLeftListPane());
    // Zero horizontal weight keeps the button column at its natural width, and the two lists share
    // any extra width equally.
    add(1, 0d, 1d, ULCBoxPane.BOX_CENTER_EXPAND, createButtonPane());
    add(1, 1d, 1d, ULCBoxPane.BOX_EXPAND_EXPAND, createRightListPane());
    }

  /**
   * Only tells the listeners what to do. The lists change only when the model later fires an
   * assignment event back to assignmentsChanged.
   */
  private void moveAllLeft()
    {
    Iterator i = _actionListeners.iterator();

    while (i.hasNext())
      {
      IAssignmentActionListener listener = (IAssignmentActionListener) i.next();

      listener.moveAllLeftActionPerformed(this);
      }
    }

  private void moveAllRight()
    {
    Iterator i = _actionListeners.iterator();

    while (i.hasNext())
      {
      IAssignmentActionListener listener = (IAssignmentActionListener) i.next();

      listener.moveAllRightActionPerformed(this);
      }
    }

  /**
   * The indices are positions in the right list at the moment of the action and are passed on
   * unchanged; the array may be empty.
   */
  private void moveLeft(int[] inSelectedIndices)
    {
    Iterator i = _actionListeners.iterator();

    while (i.hasNext())
      {
      IAssignmentActionListener listener = (IAssignmentActionListener) i.next();

      listener.moveLeftActionPerformed(this, inSelectedIndices);
      }
    }

  private void moveRight(int[] inSelectedIndices)
    {
    Iterator i = _actionListeners.iterator();

    while (i.hasNext())
      {
      IAssignmentActionListener listener = (IAssignmentActionListener) i.next();

      listener.moveRightActionPerformed(this, inSelectedIndices);
      }
    }

  public String getLeftText()
    {
    return _leftLabel.getText();
    }

  public void setLeftText(String inLabel)
    {
    _leftLabel.setText(inLabel);
    }

  public String getRightText()
    {
    return _rightLabel.getText();
    }

  public void setRightText(String inLabel)
    {
    _rightLabel.setText(inLabel);
    }

  public ULCList getLeftList()
    {
    return _leftList;
    }

  public ULCList getRightList()
    {
    return _rightList;
    }

  public void setLeftListModel(IListModel inModel)
    {
    // The move-all-right enabler has to follow the new model, or it would keep tracking the old
    // one.
    getLeftList().setModel(inModel);
    _moveAllRightButton.setEnabler(new ULCListModelEnabler(inModel));
    }

  public void setRightListModel(IListModel inModel)
    {
    getRightList().setModel(inModel);
    _moveAllLeftButton.setEnabler(new ULCListModelEnabler(inModel));
    }

  public ULCCarinaButton getMoveLeftButton()
    {
    return _moveLeftButton;
    }

  public ULCCarinaButton getMoveAllLeftButton()
    {
    return _moveAllLeftButton;
    }

  public ULCCarinaButton getMoveRightButton()
    {
    return _moveRightButton;
    }

  public ULCCarinaButton getMoveAllRightButton()
    {
    return _moveAllRightButton;
    }

  public IAssignmentComponentModel getModel()
    {
    return _model;
    }

  public final void setModel(IAssignmentComponentModel inModel)
    {
    // Setting the same model again does nothing and triggers no reload. The new model must not be
    // null, because it is registered as the listener source right away.
    if (_model == inModel)
      {
      }
    else
      {
      if (_model != null)
        {
        _model.removeAssignmentDataListener(this);
        }

      _model = inModel;

      _model.addAssignmentDataListener(this);

      // Event id 1 means a full reload. A synthetic one fills both lists from the new model.
      AssignmentDataEvent event = new AssignmentDataEvent(inModel, 1, null);
      assignmentsChanged(event);
      }
    }

  /**
   * Adds an assignment action listener to this assignment component, unless
   * the assignment action listeners already contains the action listener.
   *
   * @param inListener the assignment action listener to add
   */
  public void addAssignmentActionListener(IAssignmentActionListener inListener)
    {
    // Duplicates are ignored, so each listener is notified only once per action.
    if (!_actionListeners.contains(inListener))
      {
      _actionListeners.add(inListener);
      }
    }

  /**
   * Removes an assignment action listener from this assignment component.
   *
   * @param inListener the assignment action listener to remove
   */
  public void removeAssignmentActionListener(IAssignmentActionListener inListener)
    {
    _actionListeners.remove(inListener);
    }

  @Override
  public void assignmentsChanged(AssignmentDataEvent inEvent)
    {
    // Only DefaultListModel instances are kept in step. If a caller installs another model type
    // with setLeftListModel or setRightListModel, that caller keeps it up to date.
    if (!(_leftList.getModel() instanceof DefaultListModel && _rightList.getModel() instanceof DefaultListModel))
      {
      return;
      }

    DefaultListModel leftModel;
    DefaultListModel rightModel;

    // 1: full reload, 3: values moved left, 2: values moved right
    if (inEvent.getId() == 1)
      {
      IAssignmentComponentModel assignmentModel = (IAssignmentComponentModel) inEvent.getSource();

      leftModel = (DefaultListModel) _leftList.getModel();

      // Cleared first so the reload replaces the entries instead of adding to them.
      leftModel.clear();

      final List leftValues = assignmentModel.getLeftValues();
      final Object[] leftLabels = leftValues.toArray(new Object[leftValues.size()]);
      leftModel.addAll(leftLabels);

      rightModel = (DefaultListModel) _rightList.getModel();

      rightModel.clear();

      final List rightValues = assignmentModel.getRightValues();
      final Object[] rightLabels = rightValues.toArray(new Object[rightValues.size()]);
      rightModel.addAll(rightLabels);
      }
    else if (inEvent.getId() == 3)
      {
      leftModel = (DefaultListModel) _leftList.getModel();
      rightModel = (DefaultListModel) _rightList.getModel();

      // Moved values go to the end of the target list. They are removed from the source by
      // equality, so equal but distinct elements cannot be told apart here.
      List movedLeft = inEvent.getMoved();

      for (int i = 0; i < movedLeft.size(); i++)
        {
        Object value = movedLeft.get(i);

        leftModel.add(value);
        rightModel.remove(value);
        }
      }
    else if (inEvent.getId() == 2)
      {
      leftModel = (DefaultListModel) _leftList.getModel();
      rightModel = (DefaultListModel) _rightList.getModel();

      List moveRight = inEvent.getMoved();

      for (int i = 0; i < moveRight.size(); i++)
        {
        Object value = moveRight.get(i);

        rightModel.add(value);
        leftModel.remove(value);
        }
      }
    }

  /**
   * Enable or disable this carina assignment component.  It sets
   * the component's state, and also checks to see if the move
   * buttons should be enabled or not.
   *
   * @param inEnable true to make the component enabled and
   *                 false to make the component disabled.
   */
  @Override
  public void setEnabled(boolean inEnable)
    {
    super.setEnabled(inEnable);

    //Enable/disable individual components as well, so
    //that its state can be linked to the top-level
    //property change event.
    _leftLabel.setEnabled(inEnable);
    _rightLabel.setEnabled(inEnable);
    _leftList.setEnabled(inEnable);
    // Dragging is switched with enablement so a disabled list cannot start a drag.
    _leftList.setDragEnabled(inEnable);
    _rightList.setEnabled(inEnable);
    _rightList.setDragEnabled(inEnable);
    _moveLeftButton.setEnabled(inEnable);
    _moveRightButton.setEnabled(inEnable);
    _moveAllLeftButton.setEnabled(inEnable);
    _moveAllRightButton.setEnabled(inEnable);

    //If enabling, set enablers to original settings.
    if (inEnable)
      {
      // Disabling set every enabler to null, so they are rebuilt here. The move-all enablers wrap
      // whichever list models are current, including ones installed through the setters.
      _moveRightButton.setEnabler(_leftList.getSelectionModel());
      _moveLeftButton.setEnabler(_rightList.getSelectionModel());
      _moveAllLeftButton.setEnabler(new ULCListModelEnabler(_rightList.getModel()));
      _moveAllRightButton.setEnabler(new ULCListModelEnabler(_leftList.getModel()));
      }
    //If disabling, set enablers to null so that the components
    //can be disabled and remain disabled.
    else
      {
      // With no enabler, a selection change or a non-empty list cannot turn a button back on while
      // the component is disabled.
      _moveLeftButton.setEnabler(null);
      _moveRightButton.setEnabler(null);
      _moveAllLeftButton.setEnabler(null);
      _moveAllRightButton.setEnabler(null);
      }
    }

  private ULCCarinaButton _moveLeftButton;
  private ULCCarinaButton _moveAllLeftButton;
  private ULCCarinaButton _moveRightButton;
  private ULCCarinaButton _moveAllRightButton;
  /**
   * The model containing the data to be displayed.
   */
  private IAssignmentComponentModel _model;
  /**
   * The assignment action listeners of this assignment component.
   */
  private List _actionListeners;
  /**
   * The wrapper list of each assignment group.
   */
  private MyULCList _leftList;
  private ULCLabel _leftLabel;
  private MyULCList _rightList;
  private ULCLabel _rightLabel;

  private class MoveAllLeftAction extends AbstractCarinaActionListener
    {
    @Override
    protected void safeActionPerformed(ActionEvent inEvent)
      {
      moveAllLeft();
      }
    }

  private class MoveAllRightAction extends AbstractCarinaActionListener
    {
    @Override
    protected void safeActionPerformed(ActionEvent inEvent)
      {
      moveAllRight();
      }
    }

  private class MoveLeftAction extends AbstractCarinaActionListener
    {
    @Override
    protected void safeActionPerformed(ActionEvent inEvent)
      {
      // Both the right list's double-click and the move-left button land here, and both act on the
      // right list's current selection.
      int[] selectedIndices = _rightList.getSelectedIndices();
      moveLeft(selectedIndices);
      }
    }

  private class MoveRightAction extends AbstractCarinaActionListener
    {
    @Override
    protected void safeActionPerformed(ActionEvent inEvent)
      {
      int[] selectedIndices = _leftList.getSelectedIndices();
      moveRight(selectedIndices);
      }
    }

  /**
   * Tranfer handler linked to the left list.
   */
  private class LeftTransferHandler extends AbstractCarinaTransferHandler
    {
    public int getSourceActions(ULCComponent inComponent)
      {
      return 2;
      }

    @Override
    protected boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable)
      {
      Object dragData = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);

      if (dragData instanceof DnDListData)
        {
        DnDListData listDragData = (DnDListData) dragData;

        ULCList sourceList = listDragData.getList();

        // Only drags from the opposite list are accepted. A drop onto the list it came from
        // returns false and changes nothing. The move uses the source list's current selection,
        // not indices carried in the drag data.
        if (sourceList == _rightList)
          {
          int[] selectedIndices = _rightList.getSelectedIndices();
          moveLeft(selectedIndices);

          return true;
          }
        }

      return false;
      }

    /**
     * Nothing is removed from the source list here; the move happens only through the listeners
     * and the model event that follows.
     */
    @Override
    protected void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction)
      {
      }
    }

  /**
   * Tranfer handler linked to the right list.
   */
  private class RightTransferHandler extends AbstractCarinaTransferHandler
    {
    public int getSourceActions(ULCComponent inComponent)
      {
      return 2;
      }

    @Override
    protected boolean safeImportData(ULCComponent inTargetComponent, Transferable inTransferable)
      {
      Object dragData = inTransferable.getTransferData(DataFlavor.DRAG_FLAVOR);

      if (dragData instanceof DnDListData)
        {
        DnDListData listDragData = (DnDListData) dragData;

        ULCList sourceList = listDragData.getList();

        if (sourceList == _leftList)
          {
          // The indices are read from the left list, the drag source, not from this drop target.
          int[] selectedIndices = _leftList.getSelectedIndices();
          moveRight(selectedIndices);

          return true;
          }
        }

      return false;
      }

    @Override
    protected void safeExportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inDropAction)
      {
      }
    }
  }
