package com.talbero.community.ulc.server.application.controller.tree;

import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateEntityNodeFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * A node controller controls the interactions between a specific type of entity node and the EntityTreeController.
 * The job of the node controller is to define what type of objects are managed by the controller, to create that type of
 * nodes and to provide Action related to that type of node.
 */
public class EntityTreeNodeController {

  /**
   * Builds one controller per node type and wires it into the tree: a null parent makes this the
   * root controller, otherwise it registers itself as the next child of the parent.
   */
  public EntityTreeNodeController(IEntityTreeController inTreeController,
                                  EntityTreeNodeController inParentController, MetafieldId inNaturalKeyFieldId,
                                  MetafieldId inSortFieldId, MetafieldId inParentReferenceFieldId, String inVariformTableId,
                                  String inVariformFormId) {
    final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    Form form = ViewHelper.findForm(inVariformFormId);
    _entityId = form.getEntityId();
    _primaryKeyFieldId = MetafieldIdFactory.valueOf(form.getPrimaryKeyFieldId());
    _nodeDescription = ViewHelper.getTranslation(form.getTitle());
    TableVariform tableVariform = ViewHelper.findTable(inVariformTableId);
    DefaultTableDefinition definition = new DefaultTableDefinition(tableVariform);
    _propertyFields = definition.getVisibleFields(requestContext);
    _entityTreeController = inTreeController;
    _variformFormId = inVariformFormId;
    _naturalKeyFieldId = inNaturalKeyFieldId;
    _sortFieldId = inSortFieldId;
    _parentController = inParentController;
    _parentReferenceFieldId = inParentReferenceFieldId;
    _childControllers = new ArrayList();
    if (inParentController != null) {
      inParentController.getChildControllers().add(this);
      // The size is read after this controller was added, so children are numbered from 1 in
      // registration order, while the root controller gets 0.
      _orderWithinParent = (long) inParentController.getChildControllers().size();
      // The root reference is a field path from this entity up to the root entity, built by
      // prefixing the parent's path with this parent reference. For example, if this entity's
      // parent reference is P and the parent's root path is R, the path here is P then R. If the
      // parent has no root path, this one stays null.
      MetafieldId parentRootRefId = inParentController.getRootReferenceFieldId();
      if (parentRootRefId != null) {
        _rootReferenceFieldId = MetafieldIdFactory.getCompoundMetafieldId(inParentReferenceFieldId, parentRootRefId);
      }
    }
    else {
      inTreeController.setRootNodeController(this);
      _orderWithinParent = 0l;
      _rootReferenceFieldId = inParentReferenceFieldId;
    }
    // Done last because the item reads the node description, the entity id and the form-based
    // create permission, all set above. Permission is checked once, here.
    _addNodeMenuItem = createAddNodeMenuItem(false);
  }

  /**
   * Create the menu item to add a child node for this entity node.
   * @param inIsForContextMenu Flag indicating whether the menu item is for the context menu (with create label prefix and icon)
   *                           or for the add node drop down menu.
   * @return The new menu item.
   */
  private ULCMenuItem createAddNodeMenuItem(boolean inIsForContextMenu) {
    // Each call builds a new item, so the context-menu items are separate instances from the
    // drop-down item stored in _addNodeMenuItem.
    final StringBuilder menuLabel = new StringBuilder();
    if (inIsForContextMenu) {
      menuLabel.append(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE)).append(' ');
    }
    menuLabel.append(getNodeDescription());
    ULCMenuItem mi = new ULCMenuItem(menuLabel.toString());
    if (inIsForContextMenu) {
      mi.setIcon(FrameworkIcons.CREATE_16x16_NORMAL.getIcon());
    }
    mi.setName(getEntityId().getAlias());
    mi.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        createChildForSelectedEntityNode();
      }
    });
    if (!isCreateAllowed()) {
      mi.setEnabled(false);
    }
    return mi;
  }

  /**
   * Create a new child entity node of this type under the currently selected parent entity node. Used by the add button
   * and by the add node menu items.
   */
  private void createChildForSelectedEntityNode() {
    EntityTreeNode selectedNode = _entityTreeController.getSelectedNode();
    if (selectedNode != null) {
      // The selected node's primary key becomes the parent key of the new entity, linked through
      // this controller's parent reference field. Nothing happens when no node is selected.
      IEntityCommand command = createCreateCommand(_variformFormId, selectedNode.getPrimaryKey(), getParentReferenceFieldId());
      command.execute(_entityId.getEntityName(), null);
    }
  }

  /**
   * Query all entities controlled by this controller, create their nodes and add them to their parent nodes.
   */
  protected void buildModel() {
    // Parent nodes are looked up among nodes already in the tree, so the parent controller's model
    // must be built before this one. Otherwise every row misses its parent.
    final MetafieldId parentField = getParentReferenceFieldId();
    EntityId parentEntityId = null;
    if (getParentController() != null) {
      parentEntityId = getParentController().getEntityId();
    }
    DomainQuery dq = createQueryForAllEntities();
    final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getListableBeanFactory().getBean("crudBizDelegate");
    BizResponse bizResponse = crudDelegate.processQuery(requestContext, dq);
    if (bizResponse.hasRequestFailed()) {
      MessageDialog.showMessageDialog(ControllerHelper.getMainFrame(), bizResponse, FrameworkUiPropertyKeys.FAILURE__REQUEST,
                                      FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
      FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
    }
    else {
      QueryResult qr = bizResponse.getQueryResult();
      // Both bounds are inclusive. Rows arrive ascending by the sort field, so appending with
      // add() keeps siblings of this type in sort order.
      for (int i = qr.getFirstResult(); i <= qr.getLastResult(); i++) {
        ValueHolder vh = qr.getValueHolder(i);
        final EntityTreeNode node = EntityTreeNode.createEntityTreeNode(this, vh);
        EntityTreeNode parentNode;
        if (parentEntityId != null) {
          Serializable parentPrimaryKey = (Serializable) vh.getFieldValue(parentField);
          parentNode = _entityTreeController.findNode(parentEntityId, parentPrimaryKey);
        }
        else {
          parentNode = _entityTreeController.getRootEntityNode();
        }
        // A row with no parent node is left out of the tree. The error is logged only for rows
        // that doesEntityBelong accepts, so subclasses can drop other rows quietly.
        if (parentNode == null) {
          if (doesEntityBelong(getEntityId(), (Serializable) vh.getFieldValue(getPrimaryKeyFieldId()))) {
            LOGGER.error("createNodes: could not find parent for: " + node);
          }
        }
        else {
          parentNode.add(node);
        }
      }
    }
  }

  /**
   * Create the query necessary to populate the nodes controlled by this controller. Creates a DomainQuery object with all the fields
   * necessary for display of the nodes & comparison to determine node order. Will always query from the top level tree parent.
   *
   * @return The query object.
   */
  protected DomainQuery createQueryForAllEntities() {
    final DomainQuery dq = QueryUtils.createDomainQuery(_entityId.getEntityName()).
            addDqOrdering(Ordering.asc(_sortFieldId)).
            addDqFields(getSelectFields());
    // When the root node has no primary key, no root predicate is added and every entity of this
    // type is queried.
    Serializable rootPrimaryKey = _entityTreeController.getRootEntityNode().getPrimaryKey();
    if (rootPrimaryKey != null) {
      dq.addDqPredicate(PredicateFactory.eq(_rootReferenceFieldId, rootPrimaryKey));
    }
    // Unless show-all is set, only active (non-obsolete) entities are loaded. A change to the flag
    // only shows on the next buildModel.
    if (!_doesShowAll) {
      dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
    }
    dq.setFullLeftOuterJoin(true);
    return dq;
  }

  /**
   * Create the command to show the update form for nodes controlled by this controller.
   *
   * @param inFormId The id of the form to be shown.
   * @return A command to show the form.
   */
  @Nullable
  protected IEntityCommand createUpdateCommand(String inFormId) {
    return inFormId != null ? new ShowUpdateFormCommand(inFormId) : null;
  }

  /**
   * Create the command to show the creation form for node controlled by this controller.
   *
   * @param inFormId The id of the form to be shown.
   * @param inParentPrimaryKey The parent node.
   * @param inPathToParent  The path to the parent node in the data structure.
   * @return A command to show the form.
   */
  @Nullable
  protected IEntityCommand createCreateCommand(String inFormId, Serializable inParentPrimaryKey, MetafieldId inPathToParent) {
    return inFormId != null ? new ShowCreateEntityNodeFormCommand(inFormId, inParentPrimaryKey, inPathToParent) : null;
  }

  /**
   * Create the command to show the delete form for nodes controlled by this controller.
   *
   * @param inFormId The id of the form to be shown.
   * @return A command to show the form.
   */
  protected IEntityCommand createDeleteCommand(String inFormId) {
    return new ShowDeleteFormCommand(inFormId);
  }

  /**
   * Handles the UI add button click event. Creates a new entity node under the appropriate parent node.
   */
  public void handleAddButtonClicked() {
    // Only the first registered child controller is used, so the add button always creates that
    // child type under the selected node.
    if (!_childControllers.isEmpty()) {
      EntityTreeNodeController childController = (EntityTreeNodeController) _childControllers.get(0);
      if (childController != null) {
        childController.createChildForSelectedEntityNode();
      }
    }
  }

  /**
   * Handles the UI edit button click event. Calls the method to create an update form for the node.
   *
   * @param inNode The node to be updated.
   */
  public void handleEditButtonClicked(EntityTreeNode inNode) {
    final IEntityCommand command = createUpdateCommand(_variformFormId);
    command.execute(_entityId.getEntityName(), new Serializable[]{
            inNode.getPrimaryKey()
    });
  }

  /**
   * Handles the UI delete button clicked event. Calls the method to create a delete form for the node.
   *
   * @param inNode The node to be deleted.
   */
  public void handleDeleteButtonClicked(EntityTreeNode inNode) {
    final IEntityCommand command = createDeleteCommand(_variformFormId);
    command.execute(_entityId.getEntityName(), new Serializable[]{
            inNode.getPrimaryKey()
    });
  }

  /**
   * Construct the display name for a node.
   * @param inProperties The properties of the node.
   * @return The name.
   */
  protected String createNodeName(ValueHolder inProperties) {
    // For example, description "Berth" with natural key value "B1" gives "Berth B1". A null key
    // value appears as "null" through string concatenation.
    return getNodeDescription() + ' ' + inProperties.getFieldValue(getNaturalKeyFieldId());
  }

  /**
   * Create a new node and add it to the appropriate parent node in response to a UI event.
   * @param inPrimaryKey The primary key of the new node.
   * @return The new node.
   */
  public EntityTreeNode addEntityNodeInResponseToUiEvent(Serializable inPrimaryKey) {
    final EntityTreeNode newNode;
    // Values are reloaded from the server by primary key, so the node reflects the stored entity
    // rather than the form contents.
    ValueHolder vh = getNodeValues(inPrimaryKey);
    newNode = EntityTreeNode.createEntityTreeNode(this, vh);
    final EntityTreeNode parentNode;
    EntityTreeNodeController parentController = getParentController();
    if (parentController == null) {
      parentNode = _entityTreeController.getRootEntityNode();
    }
    else {
      MetafieldId parentField = getParentReferenceFieldId();
      Serializable parentPrimaryKey = (Serializable) vh.getFieldValue(parentField);
      EntityId parentEntityId = parentController.getEntityId();
      parentNode = _entityTreeController.findNode(parentEntityId, parentPrimaryKey);
    }

    insertNode(newNode, parentNode);
    return newNode;
  }

  /**
   * Removes a node from the tree.
   *
   * @param inNode The node to remove.
   */
  private void removeNode(final EntityTreeNode inNode) {
    _entityTreeController.removeNode(inNode);
  }

  /**
   * Insert a node under its parent at the index given by the node's sort order among its siblings.
   *
   * @param inNewNode The node to insert.
   * @param inParentNode The insert node's parent.
   */
  private void insertNode(EntityTreeNode inNewNode, EntityTreeNode inParentNode) {
    // The new node goes before the first sibling it compares less than, so among equal siblings it
    // goes last. For example, with siblings A, C, C, E a new C goes to index 3.
    final int siblingCount = inParentNode.getChildCount();
    int insertIndex = siblingCount;  // Assume we will go at the end.
    for (int index = 0; index < siblingCount; index++) {
      final EntityTreeNode siblingNode = ((EntityTreeNode) inParentNode.getChildAt(index));
      if (inNewNode.compareTo(siblingNode) < 0) {
        insertIndex = index;
        break;
      }
    }
    _entityTreeController.insertNode(inNewNode, inParentNode, insertIndex);
  }

  /**
   * Get all the display field values for a node.
   *
   * @param inPrimaryKey The primary key of the node.
   * @return A value holder containing the node's values.
   */
  private ValueHolder getNodeValues(Serializable inPrimaryKey) {
    MetafieldIdList fields = getSelectFields();
    String entityName = getEntityId().getEntityName();
    ValueHolder vh = ViewHelper.getEntityFieldValues(entityName, inPrimaryKey, fields, false);
    return vh;
  }

  /**
   * Create the standard MetafieldIdList of fields necessary for display and sorting of nodes.
   * @return The MetafieldIdList.
   */
  private MetafieldIdList getSelectFields() {
    // The natural key comes first. The sort field, the parent reference and the table's visible
    // fields follow, each added only once, except the parent reference, which is added without a
    // duplicate check.
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(getNaturalKeyFieldId());
    if (!fields.contains(getSortFieldId())) {
      fields.add(getSortFieldId());
    }
    MetafieldId parentField = getParentReferenceFieldId();
    if (parentField != null) {
      fields.add(parentField);
    }
    for (Iterator iterator = _propertyFields.iterator(); iterator.hasNext();) {
      MetafieldId metafieldId = (MetafieldId) iterator.next();
      if (!fields.contains(metafieldId)) {
        fields.add(metafieldId);
      }
    }
    return fields;
  }

  /**
   * Create the standard right click context menu for this type of node.
   */
  protected void createNodeContextMenu() {
    // Item order is edit, then one create item per child controller in registration order, then
    // delete. Items the user may not use are disabled, not left out.
    _contextMenu = new ULCPopupMenu();

    ULCMenuItem editItem = new ULCMenuItem(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT), FrameworkIcons.UPDATE_16x16_NORMAL.getIcon());
    editItem.setName(FrameworkPropertyKeys.LABEL_ACTION_EDIT.getKey());
    editItem.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        EntityTreeNode node = _entityTreeController.getSelectedNode();
        if (node != null) {
          handleEditButtonClicked(node);
        }
      }
    });
    ULCMenuItem deleteItem = new ULCMenuItem(ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE), FrameworkIcons.DELETE_16x16_NORMAL.getIcon());
    deleteItem.setName(FrameworkPropertyKeys.LABEL_ACTION_DELETE.getKey());
    deleteItem.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        EntityTreeNode node = _entityTreeController.getSelectedNode();
        if (node != null) {
          handleDeleteButtonClicked(node);
        }
      }
    });

    _contextMenu.add(editItem);
    if (!isUpdateAllowed()) {
      editItem.setEnabled(false);
    }
    for (Iterator iterator = getChildControllers().iterator(); iterator.hasNext();) {
      EntityTreeNodeController etnc = (EntityTreeNodeController) iterator.next();
      _contextMenu.add(etnc.createAddNodeMenuItem(true));
    }
    _contextMenu.add(deleteItem);
    if (!isDeleteAllowed()) {
      deleteItem.setEnabled(false);
    }
  }

  /**
   * Delete an entity node in response to a UI event.
   *
   * @param inPrimaryKey The primary key of the node.
   */
  public void deleteEntityNodeInResponseToUiEvent(Serializable inPrimaryKey) {
    EntityTreeNode node = _entityTreeController.findNode(getEntityId(), inPrimaryKey);
    if (node != null) {
      removeNode(node);
    }
  }

  /**
   * Update an entity node in response to a UI event.
   *
   * @param inPrimaryKey The primary key of the node.
   */
  public void updateEntityNodeInResponseToUiEvent(Serializable inPrimaryKey) {
    // An unknown key is logged and then handled as a new node instead of being ignored.
    EntityTreeNode node = _entityTreeController.findNode(getEntityId(), inPrimaryKey);
    if (node == null) {
      LOGGER.error("updateEntityNodeInResponseToUiEvent: could not find node of type " + getEntityId() + " with key " + inPrimaryKey);
      addEntityNodeInResponseToUiEvent(inPrimaryKey);
    }
    else {
      ValueHolder vh = getNodeValues(inPrimaryKey);
      node.setNodeProperties(vh);
      // If there has been a change to a field involved in the sort for this object, then it may need to be resorted.
      EntityTreeNode parent = (EntityTreeNode) node.getParent();
      removeNode(node);
      insertNode(node, parent);
    }
  }

  public EntityId getEntityId() {
    return _entityId;
  }

  public MetafieldId getNaturalKeyFieldId() {
    return _naturalKeyFieldId;
  }

  public MetafieldId getSortFieldId() {
    return _sortFieldId;
  }

  public EntityTreeNodeController getParentController() {
    return _parentController;
  }

  public MetafieldId getParentReferenceFieldId() {
    return _parentReferenceFieldId;
  }

  public MetafieldId getRootReferenceFieldId() {
    return _rootReferenceFieldId;
  }

  public MetafieldId getPrimaryKeyFieldId() {
    return _primaryKeyFieldId;
  }

  public final String getNodeDescription() {
    return _nodeDescription;
  }

  /**
   * Get the list of child entity node controllers of this controller.
   * @return The list.
   */
  protected List getChildControllers() {
    return _childControllers;
  }

  public Long getOrderWithinParent() {
    return _orderWithinParent;
  }

  /**
   * Create the property pane for this type of node. The default implementation will display all visible fields defined in the table variform
   * that are defined as properties using a simple inspector pane build.
   *
   * @param inNode The node.
   * @return The component that displays the properties.
   */
  public ULCComponent createPropertyPane(EntityTreeNode inNode) {
    ValueHolder properties = inNode.getProperties();
    SimpleInspectorPaneBuilder builder = new SimpleInspectorPaneBuilder(createNodeName(properties), true);
    for (Iterator iterator = _propertyFields.iterator(); iterator.hasNext();) {
      MetafieldId property = (MetafieldId) iterator.next();
      builder.addFieldToPane(property, properties);
    }
    builder.addFillerRow();
    return builder.getComponent();
  }

  public ULCMenuItem getAddNodeMenuItem() {
    return _addNodeMenuItem;
  }

  /**
   * Is the specified entity one of the nodes controlled by this controller?
   *
   * @param inEntityId The ID of the entity.
   * @param inPrimaryKey The primary key of the entity instance.
   * @return TRUE if so.
   */
  protected boolean doesEntityBelong(EntityId inEntityId, Serializable inPrimaryKey) {
    // The default test matches on entity type only and ignores the primary key. Subclasses can
    // override it to narrow which instances belong.
    return inEntityId.equals(getEntityId());
  }

  /**
   * Add the nodes popup menu to the tree for this entity node.
   * @param inEntityTreeNode The node the specific popup menu applies to.
   */
  public void setRendererForNode(EntityTreeNode inEntityTreeNode) {
    // Registers whatever menu createNodeContextMenu last built. Before that method runs, the menu
    // field is still null.
    final ULCCarinaTree.NodeSpecificPopupTreeCellRenderer renderer = _entityTreeController.getNodeRenderer();
    renderer.put(inEntityTreeNode, _contextMenu);
  }

  protected boolean isUpdateAllowed() {
    return isGrantedBySecurity(FrameworkUserActions.UPDATE);
  }

  protected boolean isCreateAllowed() {
    return isGrantedBySecurity(FrameworkUserActions.CREATE);
  }

  protected boolean isDeleteAllowed() {
    return isGrantedBySecurity(FrameworkUserActions.DELETE);
  }

  protected boolean isGrantedBySecurity(UserAction inAction) {
    // Permissions are checked against the form id, not the entity, so every action of this
    // controller shares the security of _variformFormId.
    return ControllerHelper.isGrantedBySecurity(inAction, _variformFormId);
  }

  @Nullable
  protected final UserContext getUserContext() {
    UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
    return context.getUserContext();
  }

  public void setDoesShowAll(boolean inDoesShowAll) {
    _doesShowAll = inDoesShowAll;
  }

  public boolean getDoesShowAll() {
    return _doesShowAll;
  }

  protected IEntityTreeController getEntityTreeController() {
    return _entityTreeController;
  }

  private final String _variformFormId;
  private final IEntityTreeController _entityTreeController;
  private final EntityTreeNodeController _parentController;
  private final EntityId _entityId;
  private final MetafieldId _primaryKeyFieldId;
  private final MetafieldId _naturalKeyFieldId;
  private final MetafieldId _sortFieldId;
  private final MetafieldId _parentReferenceFieldId;
  /**
   * Not final because it is set only on some constructor paths. It stays null for a child whose
   * parent has no root path.
   */
  private MetafieldId _rootReferenceFieldId;
  private final List _childControllers;
  private final String _nodeDescription;
  private final MetafieldIdList _propertyFields;
  private final ULCMenuItem _addNodeMenuItem;
  private ULCPopupMenu _contextMenu;
  private final Long _orderWithinParent;
  private boolean _doesShowAll;

  private static final Logger LOGGER = Logger.getLogger(EntityTreeNodeController.class);
}
