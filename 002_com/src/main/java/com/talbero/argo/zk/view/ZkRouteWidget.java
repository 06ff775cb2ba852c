/*
 * Shows a route as a two-level ZK tree of port calls and their destinations, with a column of
 * buttons to add, delete, edit and reorder entries. setValue turns an itinerary ValueHolder (an
 * array of calls, each holding an array of destinations) into TreeNode and ZTreeNode nodes under a
 * fresh DefaultTreeModel. The edit methods change the ZK nodes in place and set the altered flag,
 * and getConvertedValue rebuilds an itinerary from the model only once that flag is set. Button
 * states are recomputed from the current selection. The scan-code flow stores the next port's
 * value in the "nextPortNodeValue" attribute, which getSelectedNodeVao and isLastNode read until
 * resetNodeVao clears it.
 */
package com.talbero.argo.zk.view;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.CarrierField;
import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.argo.presentation.ui.RouteWidgetHelper;
import com.talbero.framework.presentation.TreeUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.TreeNode;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.help.HelpManager;
import com.talbero.framework.zk.view.ZTreeWidget;

import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.DefaultTreeModel;
import org.zkoss.zul.DefaultTreeNode;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Tree;
import org.zkoss.zul.TreeModel;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.event.TreeDataListener;

/**
 * The tree sits on the left and the vertical button box on the right, because both are appended to
 * this horizontal layout in that order.
 */
public class ZkRouteWidget extends Hlayout implements IAdapterWidget, IRouteWidget {

  /**
   * Attribute key that links an ITreeNode to the ZK node that displays it, so edits made through
   * the ITreeNode API can reach the model the Tree renders.
   */
  private   static final String Z_TREE_NODE = "zTreeNode";
  private static final Logger LOGGER = Logger.getLogger(ZkRouteWidget.class);

  /**
   * Holds the last non-null value passed to setValue; getConvertedValue returns it unchanged until
   * the route is edited.
   */
  protected Object _internalValue;
  private Vlayout               _buttonBox;
  private ICarinaWidget         _carinaWidget;
  private boolean               _enabled;
  private String                _metafieldId;
  private Object                _initialValue;
  private ZTreeWidget           _itinTree;
  private Tree                  _itineraryTree;
  /**
   * Native listener kept so that setValue can register it again on each new model, since every
   * setValue replaces the Tree's model.
   */
  private TreeDataListener      _itineraryTreeModelListener;
  private CarinaButton          _insertPortButton;
  private CarinaButton          _insertDestButton;
  private CarinaButton          _deleteButton;
  private CarinaButton          _editPortButton;
  private CarinaButton          _editScanCodeNextButton;
  private CarinaButton          _editScanCodeOkButton;
  private CarinaButton          _moveUpButton;
  private CarinaButton          _moveDownButton;
  private Checkbox              _editAllowedCheckBox;
  private boolean               _isLastNode;
  /**
   * Set by every successful edit and cleared only by a non-null setValue; it decides whether
   * getConvertedValue rebuilds the itinerary or returns the stored one.
   */
  private boolean _routeAltered;

  /**
   * Creates the tree and buttons etc. for manipulating the route.
   * @param inFieldUsage what we are modifying
   */
  public ZkRouteWidget(@NotNull final FieldUsage inFieldUsage) {
    // The field usage is kept as a component attribute, and its field id serves both as the
    // metafield id and as the ZK component id.
    setAttribute("FIELD_USAGE", inFieldUsage);
    setMetafieldId(inFieldUsage.getFieldId());
    setId(inFieldUsage.getFieldId());
    new RouteWidgetHelper();
    // This placeholder root only seeds the tree widget; the first setValue replaces the whole
    // model.
    TreeNode rootNode = new TreeNode(null, "Port Rotation", 0, null);
    _itinTree = (ZTreeWidget)TreeUtils.createTreeWidget(rootNode);
    assert (_itinTree !=null);
    this._itineraryTree = _itinTree.getTree();
    _itineraryTree.setWidth("200px");
    _itineraryTree.setSclass("RouteWidgetTree");
    _itineraryTree.setVflex("1");
    _itineraryTree.setHflex("min");
    _itineraryTree.setZclass(null);

    // Buttons are appended in a fixed order, which is the top-to-bottom order shown in the button
    // column.
    _buttonBox = new Vlayout();
    appendChild(_itineraryTree);
    appendChild(_buttonBox);

    _buttonBox.setSclass("z-route-widget-button-group");

    _insertPortButton = PresentationViewHelper.createButton(ArgoPropertyKeys.ADD_PORT, FrameworkIcons.CREATE_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_insertPortButton));

    _insertDestButton = PresentationViewHelper.createButton(ArgoPropertyKeys.ADD_DESTINATION, FrameworkIcons.CREATE_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_insertDestButton));

    _deleteButton = PresentationViewHelper.createButton(ArgoPropertyKeys.DELETE_PORT, FrameworkIcons.DELETE_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_deleteButton));

    _editPortButton = PresentationViewHelper.createButton(ArgoPropertyKeys.EDIT_PORT, FrameworkIcons.UPDATE_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_editPortButton));

    _moveUpButton = PresentationViewHelper.createButton(ArgoPropertyKeys.MOVE_UP, FrameworkIcons.MOVE_UP_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_moveUpButton));

    _moveDownButton = PresentationViewHelper.createButton(ArgoPropertyKeys.MOVE_DOWN, FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
    _buttonBox.appendChild(getNativeButton(_moveDownButton));

    final CarinaButton helpButton = PresentationViewHelper.createHelpButton();
    Component helpZkButton = (Component)helpButton.getAdapterButton();
    _buttonBox.appendChild(helpZkButton);
    // The help topic is bound to the button's parent, which is the button box it was just appended
    // to.
    HelpManager.enableHelpOnButton(helpButton, helpZkButton.getParent(), "ARG047");

    // Listeners are attached before the first enableButtons call, so later selection changes keep
    // the button states current.
    attachListeners();

    enableButtons();
  }


  /**
   * Casts whatever is stored under Z_TREE_NODE on the given node; callers rely on that attribute
   * being present to map selections back to model nodes.
   */
  private static ZTreeWidget.ZTreeNode getZTreeNode(@NotNull final ITreeNode inNode) {
    return (ZTreeWidget.ZTreeNode)inNode.getAttribute(Z_TREE_NODE);
  }

  /**
   * Unwraps the framework button to the native ZK Button so it can be placed in the ZK layout.
   */
  private Button getNativeButton(CarinaButton inCarinaButton) {
    return (Button)inCarinaButton.getAdapterButton();
  }

  public void setRequired(boolean inRequired) {
  }

  @Nullable
  public Object getConvertedValue() {
    // Example: after setValue(v) with no edits this returns v itself; after any add, delete, move
    // or setPort it returns a newly built itinerary.
    if (isRouteAltered()) {
      final Object dto =  treeModel2RouteDto();
      return dto;
    }
    return _internalValue;
  }

  public String getUiValue() {
    return null;
  }

  public void setValue(Object inValue, boolean inSuppressNotification) {
    // A null value keeps the previous stored value and altered flag, but the tree below is still
    // rebuilt and comes out as a bare root.
    if (inValue != null) {
      _internalValue = inValue;
      _routeAltered = false;

      // Invalidating the parent makes ZK redraw the surrounding area for the new value.
      if (getParent() != null)
        getParent().invalidate();
    }
    // The ITreeNode tree is built first, then mirrored as ZTreeNode descendants under a root at
    // level 1, and that ZK root becomes the new model.
    final ITreeNode treeNode = routeDto2TreeNode(inValue);
    ZTreeWidget.ZTreeNode rootNode = ZTreeWidget.ZTreeNode.getInstance(treeNode, 1);
    _itinTree.addDescendents(treeNode, rootNode);

    DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);

    // A new model has no listeners, so the stored listener has to be added again or it would stop
    // getting change events.
    if (_itineraryTreeModelListener != null) {
      treeModel.addTreeDataListener(_itineraryTreeModelListener);
    }
    _itineraryTree.setModel(treeModel);
    // Selecting the root leaves no port selected, so the edit buttons that need a child stay off
    // until the user picks a node.
    _itinTree.setSelectedNode(treeNode);

  }

  private TreeNode routeDto2TreeNode(@Nullable Object inValue) {
    // The root is given a dummy ValueObject as its value; port nodes are created at level 1 and
    // destination nodes at level 2, and getValidNodeForEdit depends on those levels.
    TreeNode root = new TreeNode(new ValueObject("dummy"), "", 0, null);
    if (inValue instanceof ValueHolder) {
      ValueHolder itinVao = (ValueHolder) inValue;
      ValueHolder[] callVaa = (ValueHolder[]) itinVao.getFieldValue(CarrierField.ITIN_CALL_VAA);

      // A non-ValueHolder value, or an itinerary without a call array, gives a root with no
      // children.
      if (callVaa == null) {
        return root;
      }
      for (ValueHolder callVh : callVaa) {
        TreeNode port = new TreeNode(callVh, getCallNodeLabel(callVh), 1, root);
        root.addChild(port);

        // Destinations are optional per call; a null array gives a port node with no children.
        ValueHolder[] dests = (ValueHolder[]) callVh.getFieldValue(CarrierField.CALL_DEST_VAA);
        if (dests != null) {
          for (ValueHolder destVh : dests) {
            TreeNode dest = new TreeNode(destVh, getDestNodeLabel(destVh), 2, port);
            port.addChild(dest);
          }
        }
      }
    }
    return root;
  }

  private Object treeModel2RouteDto() {
    DefaultTreeNode rootNode = getRootNode();
    final List rootChildren = rootNode.getChildren();
    // A null or empty child list gives zero calls, so the result is an itinerary with an empty
    // call array.
    int portCallCount = (rootChildren == null || rootChildren.isEmpty()) ? 0 : rootChildren.size();

    ValueObject[] callVaa = new ValueObject[portCallCount];

    for (int i = 0; i < portCallCount; i++) {
      // Each port's value is taken from the ZK model's current child order, so moves and inserts
      // made in the tree are reflected in the call order.
      ZTreeWidget.ZTreeNode portZNode = (ZTreeWidget.ZTreeNode) rootNode.getChildren().get(i);
      List<ZTreeWidget.ZTreeNode> children = portZNode.getChildren();

      final ITreeNode portNode = portZNode.getITreeNode();
      // The port's own value object is reused and changed in place rather than copied, so its
      // destination array is overwritten on that same object.
      callVaa[i] = (ValueObject) portNode.getValue();

      // The new destination array follows the ZK child order; a port with no child list gets an
      // empty array instead of null.
      if (children != null) {
        int destCount = children.size();
        ValueHolder[] dests = new ValueHolder[destCount];
        callVaa[i].setFieldValue(CarrierField.CALL_DEST_VAA, dests);

        for (int j = 0; j < destCount; j++) {
          ZTreeWidget.ZTreeNode destZNode = children.get(j);
          final ITreeNode destNode = destZNode.getITreeNode();
          dests[j] = (ValueHolder) destNode.getValue();
        }
      } else {
        callVaa[i].setFieldValue(CarrierField.CALL_DEST_VAA, new ValueHolder[0]);
      }
    }
    // Only the call array is set on the new itinerary, so fields of the original value that are
    // not in the tree are not carried into the result.
    ValueObject itinVao = new ValueObject("CarrierItinerary");
    itinVao.setFieldValue(CarrierField.ITIN_CALL_VAA, callVaa);
    return itinVao;
  }

  public String getCallNodeLabel(ValueHolder inCallNodeVh) {
    Object pointCode = inCallNodeVh.getFieldValue(CarrierField.CALL_POINT_ID);
    Object placeName = inCallNodeVh.getFieldValue(CarrierField.CALL_PLACE_NAME);
    Object scanCode = inCallNodeVh.getFieldValue(CarrierField.CALL_SCAN_CODE);
    // Example: point "AB", place "Bay", scan code "A" gives "AB (Bay/A)"; a missing field appears
    // as "null" through string concatenation.
    return pointCode + " (" + placeName + '/' + scanCode + ')';
  }

  public String getDestNodeLabel(ValueHolder inCallNodeVh) {
    Object pointCode = inCallNodeVh.getFieldValue(CarrierField.DEST_POINT_ID);
    // A missing destination point gives an empty label; any other value is cast to String.
    return pointCode == null ? "" : (String)pointCode;
  }

  public void setCssClass(String inCssClass) {
    setSclass(inCssClass);
  }

  public void validate() throws BizViolation {

  }

  public void addFormValueListener(ICarinaFormValueListener inListener) {

  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {

  }

  public void handleEvent(@NotNull final String inEventName) {
    //ignore
  }

  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  public void addEventListener(ICarinaEventListener inCarinaEventListener) {

  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
  }

  public boolean isEnabled() {
    return false;  
  }

  public void setEnabled(boolean inEnable) {
    _enabled = inEnable;
  }

  public boolean requestFocus() {
    setFocus(true);
    return true;
  }

  /**
   * Clears only the stored reference, so a later setValue will not attach it to the new model; the
   * current model keeps the listener.
   */
  public void dispose() {
    _itineraryTreeModelListener = null;
  }

  public void addChangeEnablerFunctionality() {

  }

  public void setTheToolTipText(String inText) {

  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public final void setMetafieldId(String inMetafieldId) {
    this._metafieldId = inMetafieldId;
  }

  /**
   * Sets which field controls whether editing is allowed.
   * @param inDeviantWidget who controls editing
   */
  public void setEnabler(@NotNull final ICarinaWidget inDeviantWidget) {
    // Any value change on the controlling widget re-runs the button enabling for the current
    // selection.
    inDeviantWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      protected void safeValueChanged(CarinaFormValueEvent inEvent) {
        enableButtons();
      }
    });
  }

  /**
   * Uses the ZK node of the current selection, or null when nothing is selected.
   */
  private void enableButtons() {
    enableButtons(getPortNode());
  }

  /**
   * Enables the buttons appropriately.
   * @param inSelectedNode the tree node that is selected
   */
  private void enableButtons(@Nullable DefaultTreeNode inSelectedNode) {
    // The root counts as no selection for the move buttons, since only children can be reordered.
    boolean nodeIsSelected = inSelectedNode != null && !isRootSelected(inSelectedNode);
    // While the checkbox field is null, editing counts as allowed.
    boolean editAllowed = (_editAllowedCheckBox == null || _editAllowedCheckBox.isChecked());
    // Insert-destination, delete and edit need a selected node that carries a value.
    boolean isChildSelected = getSelectedNode() != null && getSelectedNode().getValue() != null;

    _insertPortButton.setEnabled(editAllowed);
    _insertDestButton.setEnabled(isChildSelected && editAllowed);
    _deleteButton.setEnabled(isChildSelected && editAllowed);
    _editPortButton.setEnabled(isChildSelected && editAllowed);

    // The move buttons change only here; when no node or only the root is selected they keep their
    // current state.
    if (nodeIsSelected) {
      DefaultTreeNode parentNode = (DefaultTreeNode)inSelectedNode.getParent();
      int index = 0;
      // Example: in a parent with 3 children, index 0 gives up off and down on, index 2 gives up
      // on and down off.
      if (parentNode != null) {
        index = parentNode.getIndex(inSelectedNode);
        _moveUpButton.setEnabled(index > 0 && editAllowed);
        _moveDownButton.setEnabled(index < parentNode.getChildCount() - 1 && editAllowed);
      } else {
        _moveUpButton.setEnabled(false);
        _moveDownButton.setEnabled(false);
      }
    }
  }

  public void setValue(Object inValue) {
    setValue(inValue, false);
  }

  public void addTreeModelListener(ICarinaTreeModelListener inItineraryTreeModelListener) {
    // Only one listener is stored, so a second call replaces the stored reference while the
    // earlier listener stays on the current model.
    _itineraryTreeModelListener = (TreeDataListener)inItineraryTreeModelListener.getNativeListener();
    _itineraryTree.getModel().addTreeDataListener(_itineraryTreeModelListener);
  }

  public void removeTreeModelListener(ICarinaTreeModelListener inItineraryTreeModelListener) {
    // Removing the stored listener clears it, so the next setValue does not add it to the new
    // model.
    TreeDataListener listener = (TreeDataListener)inItineraryTreeModelListener.getNativeListener();
    if (listener == _itineraryTreeModelListener) {
      _itineraryTreeModelListener = null;
    }
    // Removal from the current model happens whether or not the listener matches the stored one.
    _itineraryTree.getModel().removeTreeDataListener(listener);
  }

  private void attachListeners() {
    // Selection changes in the tree widget re-run enableButtons so the buttons follow the new
    // selection.
    _itinTree.addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        enableButtons();
      }
    });

    _insertPortButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        VariformUiCommand insertPortCmd = new VariformUiCommand("FORM_PORT_SELECTOR");
        // Each form command is given this widget as its parent; the anonymous listener uses
        // getRouteWidget because `this` there refers to the listener.
        insertPortCmd.setParent(getRouteWidget());
        insertPortCmd.execute();
      }
    });

    _insertDestButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        VariformUiCommand insertPortCmd = new VariformUiCommand("FORM_DEST_SELECTOR");
        insertPortCmd.setParent(getRouteWidget());
        insertPortCmd.execute();
      }
    });

    _deleteButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        deleteNode();
      }
    });

    _moveUpButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        moveNode(true);
      }
    });

    _moveDownButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        moveNode(false);
      }
    });

    _editPortButton.addListener(new AbstractCarinaEventListener() {
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        VariformUiCommand insertPortCmd = new VariformUiCommand("FORM_ENTER_SCAN_CODE");
        insertPortCmd.setParent(getRouteWidget());
        insertPortCmd.execute();
      }
    });


  }

  /**
   * Gives anonymous listener classes a reference to the enclosing widget.
   */
  private ZkRouteWidget getRouteWidget() {
    return this;
  }

  /**
   * Has the route been modified from its original.
   * @return true means it has
   */
  public boolean isRouteAltered() {
    return _routeAltered;
  }

  /**
   * Add the given port to the tree.
   * @param inPort the routing point id of the port.
   */
  public void addPort(@NotNull final String inPort) {
    // Builds a new call from only the point id; its place name comes from the routing-point lookup
    // on the next line.
    ValueObject portVao = new ValueObject("PointCall");
    portVao.setFieldValue(CarrierField.CALL_POINT_ID, inPort);

    String unlocPlaceName = getUnlocInfo("RoutingPoint", ArgoRefField.POINT_UN_LOC, ArgoRefField.POINT_ID, inPort);

    portVao.setFieldValue(CarrierField.CALL_PLACE_NAME, unlocPlaceName);
    // The scan code defaults to the first character of the point id, for example "XYZ" gives "X";
    // an empty id makes substring throw StringIndexOutOfBoundsException.
    portVao.setFieldValue(CarrierField.CALL_SCAN_CODE, inPort.substring(0, 1));
    portVao.setFieldValue(ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS, null);
    TreeNode calNode = new TreeNode(portVao, getCallNodeLabel(portVao), 1, null);
    final ZTreeWidget.ZTreeNode calZTreeNode = ZTreeWidget.ZTreeNode.getInstance(calNode, 1);

    getTreeModel();
    DefaultTreeNode rootTreeNode = getRootNode();
    // With existing calls, the new call goes at the end unless the selection gives a better
    // position; an empty root simply receives it as its first child.
    if (rootTreeNode.getChildCount() > 0) {
      int insertIndex = rootTreeNode.getChildCount();

      final ITreeNode portNode = getSelectedNode();
      if (portNode != null) {
        final DefaultTreeNode portZNode = getZTreeNode(portNode);
        int index = rootTreeNode.getIndex(portZNode);

        // A non-negative index means the selection is a port directly under the root. Example:
        // ports [A,B,C] with B selected give index 1, so the new call goes in at 2, giving
        // [A,B,new,C].
        if (index >= 0) {
          insertIndex = index + 1;
        } else if (portZNode.isLeaf()) {
          // the user has selected the dest node so we need to insert after the parent group
          DefaultTreeNode parentZNode = (DefaultTreeNode) portZNode.getParent();
          index = rootTreeNode.getIndex(parentZNode);
          insertIndex = index + 1;
        }
      }
      // A selected destination places the new call after that destination's port. A selected root
      // is not a child of itself and is not a leaf, so the call is appended.
      rootTreeNode.insert(calZTreeNode, insertIndex);
    } else {
      rootTreeNode.add(calZTreeNode);
    }
    _routeAltered = true;
  }


  /**
   * Adds the given destination point to the currently selected port.
   * @param inDest the point the user wants to reach
   */
  public void addDest(String inDest) {
    // The destination node is built at ITreeNode level 2 and ZK level 2, matching how
    // routeDto2TreeNode and getValidNodeForEdit recognise destinations.
    ValueObject destVao = new ValueObject("Destination");
    destVao.setFieldValue(CarrierField.DEST_POINT_ID, inDest);
    TreeNode destNode = new TreeNode(destVao, getDestNodeLabel(destVao), 2, null);
    final ZTreeWidget.ZTreeNode destZTreeNode = ZTreeWidget.ZTreeNode.getInstance(destNode, 2);

    DefaultTreeModel treeModel = getTreeModel();
    DefaultTreeNode modelRoot = (DefaultTreeNode) treeModel.getRoot();
    // Nothing is added when the route has no calls or when no node is selected.
    if (modelRoot.getChildCount() > 0) {
      DefaultTreeNode rootTreeNode = getRootNode();
      final ITreeNode portNode = getSelectedNode();
      if (portNode != null) {
        final DefaultTreeNode portZNode = getZTreeNode(portNode);
        int index = rootTreeNode.getIndex(portZNode);
        int insertIndex = portZNode.getChildCount();
        // A selected port receives the destination as its last child in both the ZK model and the
        // ITreeNode tree, and the new node becomes the selection.
        if (index >= 0) {
          portZNode.insert(destZTreeNode, insertIndex);
          portNode.addChild(destNode);
          _itinTree.setSelectedNode(destNode);
          _routeAltered = true;
        } else {
          // the user has selected the dest node so we need to insert after the parent group
          if (portZNode.isLeaf()) {
            // A selected leaf that is not a direct child of the root is treated as a destination.
            // The new destination goes into the same port right after it; for example, a
            // destination at index 1 puts the new one at index 2.
            DefaultTreeNode parentZNode = (ZTreeWidget.ZTreeNode) portZNode.getParent();
            index = parentZNode.getIndex(portZNode);
            insertIndex = index + 1;
            parentZNode.insert(destZTreeNode, insertIndex);
            // The buttons are refreshed for the inserted node because the selection moves to it on
            // the next line.
            enableButtons(destZTreeNode);
          } else {
            // Otherwise the destination is appended to the selected node's own children in both
            // trees.
            portZNode.insert(destZTreeNode, insertIndex);
            portNode.addChild(destNode);
          }
          _itinTree.setSelectedNode(destNode);
          _routeAltered = true;
        }
      }
    }
  }

  private void deleteNode() {
    // Removing a port also takes its destination nodes with it, since they are its children in the
    // ZK tree.
    DefaultTreeNode nodeToDelete = getPortNode();
    if (nodeToDelete != null) {
      nodeToDelete.removeFromParent();
      _routeAltered = true;
    }
  }

  private void moveNode(boolean inUpwards) {
    moveWithinParent(getPortNode(), inUpwards);
  }

  /**
   * Each group (call/dest) may be reordered only amongst its peers.
   * @param inMovingNode is a child of the port/dest group currently being displayed
   * @param inUpwards we move up the nodes
   */
  private void moveWithinParent(DefaultTreeNode inMovingNode, boolean inUpwards) {
    if (inMovingNode == null) return;
    DefaultTreeNode inParentNode = (DefaultTreeNode) inMovingNode.getParent();
    int index = inParentNode.getIndex(inMovingNode);
    int childCount = inParentNode.getChildCount();
    // Example: the node at index 2 of 4 moving down gives newIndex 3, which is valid; the last
    // node moving down gives 4, which equals childCount, so nothing happens.
    int newIndex = inUpwards ? index - 1 : index + 1;
    // The bounds check keeps a node within its own parent, so a destination never moves to another
    // port and a port never moves under another node.
    if (newIndex >= 0 && newIndex < childCount) {
      getTreeModel();
      inMovingNode.removeFromParent();
      // Remove then insert at the new index shifts the neighbour into the freed slot, in effect
      // swapping the two siblings.
      inParentNode.insert(inMovingNode, newIndex);
      ZTreeWidget.ZTreeNode nodeAdded = (ZTreeWidget.ZTreeNode) inParentNode.getChildAt(newIndex);
      // The moved node is selected again and the buttons are recomputed, because its index and
      // therefore the move limits have changed.
      _itinTree.setSelectedNode(nodeAdded.getITreeNode());
      enableButtons(nodeAdded);
      _routeAltered = true;
    }
  }

  /**
   * Reads the root from the model that the Tree holds now, which setValue replaces on every call.
   */
  private DefaultTreeNode getRootNode() {
    DefaultTreeNode modelRoot = (DefaultTreeNode) getTreeModel().getRoot();
    return modelRoot;
  }

  @Nullable
  private ZTreeWidget.ZTreeNode getPortNode() {
    // Maps the selected ITreeNode to its ZK node through the Z_TREE_NODE attribute, or gives null
    // when nothing is selected.
    return getSelectedNode() == null ? null : getZTreeNode(getSelectedNode());
  }

  @Nullable
  private ITreeNode getSelectedNode() {
    return _itinTree.getSelectedNode();
  }

  /**
   * Ascertains the node the user wishes to define.
   * If it's a destination point it gives the port, unless we are defining the port now.
   * @return the port the user wishes to type the scan code for.
   */
  @Nullable
  public ValueObject getSelectedNodeVao() {
    if (getSelectedNode() == null) {
      return null;
    }

    // A value stored by selectNextNode takes precedence over the selection until resetNodeVao
    // clears it.
    ValueObject vao = (ValueObject) getAttribute("nextPortNodeValue");

    if (vao == null) {

      DefaultTreeNode selectedNode = getPortNode();

      // A leaf deeper than ZK level 2 is treated as a destination, and its parent port's value is
      // returned in its place.
      if (selectedNode != null && selectedNode.isLeaf() &&
          ((ZTreeWidget.ZTreeNode) selectedNode).getLevel() > 2) {
        ZTreeWidget.ZTreeNode parent = (ZTreeWidget.ZTreeNode) selectedNode.getParent();
        vao = (ValueObject) parent.getITreeNode().getValue();
      } else {
        vao = (ValueObject) getSelectedNode().getValue();
      }
    }
    return vao;
  }

  /**
   * Sets the selected port.
   * If the node is a destination node then it gives the port.
   * @param inValueObject the port to place at this position in the tree.
   */
  public void setPort(ValueObject inValueObject) {
    DefaultTreeNode selectedNode = getPortNode();
    if (selectedNode != null) {
      // For the same destination case as getSelectedNodeVao, the port that owns it is the node
      // whose value gets replaced.
      if (selectedNode.isLeaf() && ((ZTreeWidget.ZTreeNode) selectedNode).getLevel() > 2) {
        selectedNode = (DefaultTreeNode) selectedNode.getParent();
      }
      ((ZTreeWidget.ZTreeNode) selectedNode).getITreeNode().setValue(inValueObject);
      final DefaultTreeModel treeModel = getTreeModel();
      final int[] path = treeModel.getPath(selectedNode);

      int index = getRootNode().getIndex(selectedNode);
      // Example: a port at root index 3 gives the range 2..2; index 0 or a node not found under
      // the root gives 0..0.
      int startEndIndex = index > 0 ? index - 1 : 0;
      // event type 0: contents changed
      treeModel.fireEvent(0, path, startEndIndex, startEndIndex);
      _routeAltered = true;
    }

  }

  /**
   * Selects the next node in the list after the selected node and
   * shows the VariformDisplay for that node.
   */
  public void setNextPort() {
    // The next node must be selected before the form opens, because the form's parent widget
    // reports that node through getSelectedNodeVao.
    selectNextNode();

    VariformUiCommand insertPortCmd = new VariformUiCommand("FORM_ENTER_SCAN_CODE");
    insertPortCmd.setParent(getRouteWidget());
    insertPortCmd.execute();
  }

  /**
   * After a port/dest has been added, determine whether it was added as the last entity.
   * @return true: The entity was added at the end.
   */
  public boolean isLastNode() {
    // A selection is required; without one, requireNonNull throws NullPointerException.
    ITreeNode rootNode = Objects.requireNonNull(getSelectedNode()).getRootNode();
    DefaultTreeNode root = getZTreeNode(rootNode);
    int childCount = root.getChildCount();
    ITreeNode selectedNode = getValidNodeForEdit();
    int selectedNodeIndex = rootNode.getIndex(selectedNode);
    // The offset is 2 while a next-port value is stored and 1 otherwise. Example: 4 calls with the
    // node at index 3 and no stored value give 3+1=4, which is true; with a stored value, index 2
    // gives 2+2=4, which is also true.
    int indexOffset = getAttribute("nextPortNodeValue") == null ? 1 : 2;
    return selectedNodeIndex + indexOffset == childCount;
  }

  public void resetNodeVao() {
    // Clears the next-port value so getSelectedNodeVao and isLastNode go back to reading the plain
    // selection.
    setAttribute("nextPortNodeValue", null);
  }

  /**
   * Gets the tree model we are using.
   * @return the tree model
   */
  private DefaultTreeModel getTreeModel() {
    // The model is always the DefaultTreeModel set by setValue, which makes this cast valid.
    TreeModel<Object> model = _itineraryTree.getModel();
    return (DefaultTreeModel) model;
  }

  /**
   * Used by {@link #setNextPort()} to work out which node after the currently selected one is to be set.
   */
  private void selectNextNode() {
    ITreeNode nextNode = null;
    // A selected destination is replaced by its port, so the step advances to the following port
    // rather than to a sibling destination.
    ITreeNode selectedNode = getValidNodeForEdit();

    if (selectedNode != null) {
      ITreeNode parentNode = selectedNode.getParent();

      int index = parentNode.getIndex(selectedNode);
      parentNode.getChildCount();

      int newIndex = index + 1;
      // The next node is the sibling at index+1 in the ITreeNode parent, for example index 0 gives
      // 1.
      nextNode = parentNode.getChildAt(newIndex);

      getTreeModel();
      _itinTree.setSelectedNode(nextNode);

      enableButtons(getZTreeNode(nextNode));
      _routeAltered = true;
    }

    // With no selection, nextNode stays null and requireNonNull throws NullPointerException before
    // the attribute is set.
    ValueObject vao = (ValueObject) Objects.requireNonNull(nextNode).getValue();

    // The stored value is later read by getSelectedNodeVao and isLastNode until resetNodeVao
    // removes it.
    setAttribute("nextPortNodeValue", vao);
  }

  /**
   * If a destination node is the current selection, then it returns the parent port node, else returns the selected
   * node.
   * @return Either a port node or a dest node never a blank selection.
   */
  private ITreeNode getValidNodeForEdit() {
    TreeNode selectedNode = (TreeNode) getSelectedNode();
    // Node level 2 is the level routeDto2TreeNode and addDest give to destinations.
    if (selectedNode != null && selectedNode.getNodeLevel() == 2) {
      selectedNode = (TreeNode) selectedNode.getParent();
    }
    return selectedNode;
  }

  private boolean isRootSelected(@NotNull DefaultTreeNode inSelectedNode) {
    // Compares against the current model's root, which is replaced on every setValue.
    return getRootNode().equals(inSelectedNode);
  }

}
