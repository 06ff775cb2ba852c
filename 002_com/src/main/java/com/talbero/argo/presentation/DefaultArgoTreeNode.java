package com.talbero.argo.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.argo.presentation.ui.ITreeAwareFormController;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is a generic node in an Argo tree.
 * It can be used as a base class for tree nodes in any customer specific tree
 *
 */
public class DefaultArgoTreeNode
  extends BaseTreeNode
  implements Comparable,
  IDefaultArgoTreeAwareNode
{
  private ValueHolder _nodeProperties;
  private IFormController _formController;
  private MetafieldId _sortField;

  /**
   * Primary key of the entity this node represents
   */
  private Serializable _entityGkey;
  /**
   * EntityId of the entity this node represents
   */
  private EntityId _entityId;
  /**
   * Variform for this entity
   */
  private String _variformId;
  private String _viewVariformId;
  
  protected String _nodeName;
  
  /**
   * Variform for the children of this node
   */
  private String _childVariformId;
  private String _childViewVariformId;
  /**
   * The reference from this form to its immediate parent, if any
   */
  private MetafieldId _parentMetafieldId;
  /**
   * Path from this entity to the root
   */
  private MetafieldId _pathToParentMetafieldId;
  /**
   * PK of immediate parent entity
   */
  private Serializable _parentPrimaryKey;
  /**
   * Do we show all records or only ACTIVE ones?
   */
  public boolean _doesShowAll;
  /**
   * Used to sort the node within its local context
   */
  private Long _orderWithinParent;
  /**
   * Used to sort relative to other nodes at the same level
   */
  private Comparable _nodeSortValue;

  private String _nodeDescription;
  /**
   * Used to determine if two entities are "equal": it is all entities that have
   * the same natural key, WITHIN the context of their parent
   */
  private MetafieldId _naturalKeyFieldId;

  /**
   * Constructor to instantiate a DefaultArgoTreeNode without the sortvalue
   *
   * @param inValue
   * @param inLabel
   * @param inLevel
   * @param inParent
   */
  public DefaultArgoTreeNode(Object inValue, String inLabel, int inLevel, ITreeNode inParent)
  {
    super(inValue, inLabel, inLevel, inParent);
  }

  /**
   * @param inEntityGkey
   * @param inLabel
   * @param inParentNode
   * @param inVariformId
   * @param inViewVariformId
   * @param inChildVariformId
   * @param inChildViewVariformid
   * @param inParentMetafieldId
   * @param inPathToParentMetafieldId
   * @param inNaturalKeyFieldId
   * @param inSortFieldId
   * @param inShowAll
   */
  public DefaultArgoTreeNode(
    Serializable inEntityGkey,
    String inLabel,
    ITreeNode inParentNode,
    @Nullable String inVariformId,
    @Nullable String inViewVariformId,
    String inChildVariformId,
    String inChildViewVariformid,
    @Nullable MetafieldId inParentMetafieldId,
    @Nullable MetafieldId inPathToParentMetafieldId,
    MetafieldId inNaturalKeyFieldId,
    MetafieldId inSortFieldId,
    boolean inShowAll)
  {
    this(inEntityGkey, inLabel, inParentNode, inVariformId, inViewVariformId,
         inChildVariformId, inChildViewVariformid, inParentMetafieldId,
         inPathToParentMetafieldId, inNaturalKeyFieldId, inSortFieldId,
         inShowAll, null);
  }

  public DefaultArgoTreeNode(
    Serializable inEntityGkey,
    String inLabel,
    ITreeNode inParentNode,
    @Nullable String inVariformId,
    @Nullable String inViewVariformId,
    String inChildVariformId,
    String inChildViewVariformid,
    @Nullable MetafieldId inParentMetafieldId,
    @Nullable MetafieldId inPathToParentMetafieldId,
    MetafieldId inNaturalKeyFieldId,
    MetafieldId inSortFieldId,
    boolean inShowAll,
    
  IFormController inFormController)
  {
    // Root nodes sit at level 0; each child is one level deeper than its parent.
    super(inEntityGkey,
          inLabel,
          inParentNode == null ? 0 : inParentNode.getNodeLevel() + 1,
          inParentNode);

    // The node joins its parent before the child count is read, so positions are 1-based: the
    // first child gets 1, the third gets 3. A root gets 0.
    if (inParentNode != null) {
      inParentNode.addChild(this);
      _orderWithinParent = (long) inParentNode.getChildren().size();
    } else {
      _orderWithinParent = 0L;
    }

    _variformId = inVariformId;
    _viewVariformId = inViewVariformId;
    _parentMetafieldId = inParentMetafieldId;
    _childVariformId = inChildVariformId;
    _childViewVariformId = inChildViewVariformid;
    _pathToParentMetafieldId = inPathToParentMetafieldId;
    _entityGkey = inEntityGkey;
    _naturalKeyFieldId = inNaturalKeyFieldId;
    _sortField = inSortFieldId;
    // A non-null parent must be a TopologyTreeNode, or this cast throws ClassCastException.
    _parentPrimaryKey = inParentNode == null ? null : ((TopologyTreeNode) inParentNode).getEntityGkey();
    // The description shown in labels and names is the translated title of this node's variform;
    // the variform id must resolve to a form here.
    _nodeDescription = FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm(_variformId).getTitle());

    // The sort field id itself serves as the secondary key in compareTo, after the order within
    // the parent.
    _nodeSortValue = _sortField;
   
    _doesShowAll = inShowAll;
    
    _formController = inFormController;
  }
  
  /**
   * Uses the node description and the parent's natural key value when available,
   * otherwise the base label.
   */
  public String getLabel()
  {
    // A description of "Berth" and a natural key value of "B1" give the label "Berth B1". The key
    // field comes from the parent, not from this node.
    ValueHolder nodeProperties = getNodeProperties();
    IDefaultArgoTreeAwareNode parent = (IDefaultArgoTreeAwareNode) getParent();
    if (nodeProperties != null && parent != null && parent.getNaturalKeyFieldId() != null) {
      // The field must have been loaded into the properties; otherwise the base label is used.
      if ( nodeProperties.getFields().contains(parent.getNaturalKeyFieldId())) {
        String desc = (String) nodeProperties.getFieldValue(parent.getNaturalKeyFieldId());
        return getNodeDescription() + " " + desc;
      }
    }

    return super.getLabel();

  }
  /**
   * @inheritDoc
   */
  public DomainQuery createQueryForAllEntities()
  {
    // Queries the children's entity, taken from the child variform, not this node's own entity.
    DomainQuery dq = QueryUtils.createDomainQuery(getEntityNameForDq());

    if (getSortField() != null) {
      dq.addDqOrdering(Ordering.asc(getSortField()));
    }
    
    // Restricts the result to children whose path to the parent equals this node's key, and also
    // selects their natural key for labels.
    if (getPathToParentMetafieldId() != null) {
      dq.addDqPredicate(PredicateFactory.eq(getPathToParentMetafieldId(), getEntityGkey())).addDqField(getNaturalKeyFieldId());
    }

    // unless "show all" is requested, only active records are shown
    if (!_doesShowAll) {
      dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
    }

    dq.setFullLeftOuterJoin(true);
    return dq;
  }

  public void setDoesShowAll(boolean inDoesShowAll)
  {
    _doesShowAll = inDoesShowAll;
  }


  public boolean getDoesShowAll()
  {
    return _doesShowAll;
  }

  /**
   * @inheritDoc
   */
  public boolean isCreateAllowed()
  {
    return isGrantedBySecurity(FrameworkUserActions.CREATE);
  }

  /**
   * @inheritDoc
   */
  public boolean isUpdateAllowed()
  {
    return isGrantedBySecurity(FrameworkUserActions.UPDATE);
  }

  /**
   * @inheritDoc
   */
  public boolean isDeleteAllowed()
  {
    return isGrantedBySecurity(FrameworkUserActions.DELETE);
  }

  /**
   * @inheritDoc
   */
  public boolean isGrantedBySecurity(final UserAction inAction)
  {
    // Permission is checked against this node's variform, so create, update and delete rights
    // follow that form.
    return FrameworkPresentationUtils.isGrantedBySecurity(inAction, getVariformId());
  }

  /**
   * Gets the childVariformId
   *
   * @return the childVariformId
   */
  public String getChildVariformId()
  {
    return _childVariformId;
  }

  public String getChildViewVariformId()
  {
    return _childViewVariformId;
  }

  /**
   * Gets the pathToParentMetafieldId.
   *
   * @return the pathToParentMetafieldId
   */
  public MetafieldId getPathToParentMetafieldId()
  {
    return _pathToParentMetafieldId;
  }

  public MetafieldId getNaturalKeyFieldId()
  {
    return _naturalKeyFieldId;
  }

  /**
   * Gets the variformId
   *
   * @return the variformId
   */
  public String getVariformId()
  {
    return _variformId;
  }

  /**
   * @inheritDoc
   */
  public IEntityCommand createDeleteCommand()
  {
    return new ShowDeleteFormCommand(getVariformId());
  }

  /**
   * Gets the viewVariformId
   *
   * @return the viewVariformId
   */
  public String getViewVariformId()
  {
    return _viewVariformId;
  }

  /**
   * Gets the parentMetafieldId.
   *
   * @return the parentMetafieldId
   */
  public MetafieldId getParentMetafieldId()
  {
    return _parentMetafieldId;
  }

  /**
   * Gets the corresponding entityId.
   *
   * @return the entityId
   */
  public EntityId getEntityId()
  {
    // Resolved once from the variform's form and cached; later calls never look it up again.
    if (_entityId == null) {
      _entityId = FrameworkPresentationUtils.findForm(getVariformId()).getEntityId();
    }
    return _entityId;
  }

  /**
   * Returns the primarykey of entity this node represents.
   *
   * @return the entityGkey.
   */
  public Serializable getEntityGkey()
  {
    return _entityGkey;
  }

  public Serializable getParentPrimaryKey()
  {
    return _parentPrimaryKey;
  }

  /**
   * @inheritDoc
   */
  @Override
  public void addEntityNodeInResponseToUiEvent(
    Serializable inCreatedPrimaryKey, String inEntityName)
  {

  }

  /**
   * @inheritDoc
   */
  @Override
  public void updateEntityNodeInResponseToUiEvent(
    Serializable inPrimaryKey, String inEntityName)
  {
    // find the node to update
    DefaultArgoTreeNode node = findNode(getEntityId(), inPrimaryKey);
    // When no node matches, the event is passed to the add handler instead.
    if (node == null) {
      LOGGER.error("updateEntityNodeInResponseToUiEvent: could not find node of type " + getEntityId() + " with key " + inPrimaryKey);
      addEntityNodeInResponseToUiEvent(inPrimaryKey, inEntityName);
    } else {
      // remove the node
      DefaultArgoTreeNode parent = (DefaultArgoTreeNode) node.getParent();
      // The node is detached before its values change, so the sorted reinsertion never compares it
      // with itself.
      parent.removeNode(node);
      // update field values on the node
      ValueHolder vh = getNodeValues(inPrimaryKey);
      // Setting the properties also rebuilds the node name.
      node.setNodeProperties(vh);
      // and insert it, sorted.
      insertNode(node, parent);
    }
  }

  /**
   * Loads the fields used by the tree for one entity, identified by its primary key.
   */
  private ValueHolder getNodeValues(Serializable inPrimaryKey)
  {
    MetafieldIdList fields = getSelectFields();
    String entityName = getEntityId().getEntityName();
    ValueHolder vh = FrameworkPresentationUtils.getEntityFieldValues(entityName, inPrimaryKey, fields, false);
    return vh;
  }

  /**
   * The parent reference comes first when present, followed by the property fields, each at most
   * once.
   */
  private MetafieldIdList getSelectFields()
  {
    MetafieldIdList fields = new MetafieldIdList();
    MetafieldId parentField = getParentReferenceFieldId();

    if (parentField != null) {
      fields.add(parentField);
    }

    Iterator iterator = getPropertyFields().iterator();
    while (iterator.hasNext()) {
      MetafieldId metafieldId = (MetafieldId) iterator.next();
      if (!fields.contains(metafieldId)) {
        fields.add(metafieldId);      }
    }

    return fields;
  }


  public String getTableVariformId()
  {
    return "";
  }

  /**
   * Insert a node at the position that will properly sort the new node amongst its peers.
   * See compareTo below.
   *
   * @param inNewNode the node to insert
   * @param inParentNode the node to insert beneath
   */
  public void insertNode(DefaultArgoTreeNode inNewNode, DefaultArgoTreeNode inParentNode)
  {
    // Linear scan of the siblings. Equal nodes go after the existing equal ones, so insertion is
    // stable. With siblings ordered 1, 2, 4, a node ordered 3 lands at index 2.
    int siblingCount = inParentNode.getChildren().size();
    int insertIndex = siblingCount;
    // compare the node to each existing element (children of "inParentNode")
    // the first time we find an existing element that is "greater," put the new node in front of it
    for (int index = 0; index < siblingCount; index++) {
      DefaultArgoTreeNode siblingNode =  (DefaultArgoTreeNode) inParentNode.getChildren().get(index);
      if (inNewNode.compareTo(siblingNode) < 0) {
        insertIndex = index;
        break;
      }
    }
    // If we didn't find any greater element, the "insertIndex" will be defaulted to be the size of the list
    insertNode(inNewNode, inParentNode, insertIndex);
  }

  /**
   * Adding node to the tree at the index given in the input parameter. Inputs must be legit for it to work properly.
   *
   * @param inNewNode the node to insert
   * @param inParentNode the node to insert beneath
   * @param inInsertIndex the position to be placed in tree
   */
  public void insertNode(DefaultArgoTreeNode inNewNode, DefaultArgoTreeNode inParentNode, int inInsertIndex)
  {

    // The form controller resolved here must be an ITreeAwareFormController, or the cast throws.
    inParentNode.addChild(inNewNode, inInsertIndex);

    // The refresh must be done on the top level node
    ITreeAwareFormController treeFormController = (ITreeAwareFormController) getFormController();
    treeFormController.getTreeAwareUiProcessor().refreshTreeAndSelectNode(inNewNode);
  }

  /**
   * @inheritDoc
   */
  public String toString() {
    // Falls back to the label unless description, entity and key are all known.
    if (getNodeDescription() != null && getEntityId() != null && getEntityGkey() != null) {
      return getNodeDescription() + " " + getEntityId().getEntityName() + ":" + getEntityGkey();
    }
    return getLabel();
  }

  /**
   * Supplies the field used by createNodeName. Subclasses whose entities use another key field
   * override this.
   */
  protected MetafieldId getNaturalFieldId()
  {
    return ArgoField.OPR_ID;
  }

  public String getText()
  {
    return getLabel();
  }

  /**
   * Node properties must be set before this is called; setNodeProperties ensures that.
   */
  public void createNodeName()
  {
    _nodeName = getNodeDescription() + ' ' + getNodeProperties().getFieldValue(getNaturalFieldId());
  }

  public ValueHolder getNodeProperties()
  {
    return _nodeProperties;
  }

  public String getNodeDescription()
  {
    return _nodeDescription;
  }

  public Comparable getNodeSortValue()
  {
    return _nodeSortValue;
  }

  public Long getOrderWithinParent()
  {
    return _orderWithinParent;
  }

  // Also rebuilds the node name from the new properties
  public void setNodeProperties(ValueHolder inProperties)
  {
    _nodeProperties = inProperties;
    createNodeName();
  }

  public void setFormController(IFormController inFormController)
  {

  }

  public void deleteEntityNodeInResponseToUiEvent(Serializable inPrimaryKey)
  {
    // Search starts at the root, so any node of this node's entity type can be removed, not only
    // this node's children.
    DefaultArgoTreeNode node = findNode(getEntityId(), inPrimaryKey);
    if (node != null) {
      removeNode(node);
    }
  }

  /**
   * Finds a tree node with the given value.
   *
   * @param inValue the given value
   * @return the found tree node if any
   */
  @Nullable
  public ITreeNode find(Object inValue)
  {
    ITreeNode result = super.find(inValue);

    //noinspection ConstantConditions
    return (DefaultArgoTreeNode) result;
  }

  /**
   * Finds the tree node with the given entity primary key.
   * @param inEntityId
   * @param inPrimaryKey
   * @return node with the give primary key if found, anything else will return null.
   */
  public DefaultArgoTreeNode findNode(EntityId inEntityId, Serializable inPrimaryKey)
  {
      return innerFindNode(getRootNode(), inEntityId, inPrimaryKey);
  }

  @SuppressWarnings({"unchecked"})
  @Nullable
  protected DefaultArgoTreeNode innerFindNode(DefaultArgoTreeNode inPriorNode, EntityId inEntityId, Serializable inPrimaryKey)
  {
    // The node passed in is never matched itself; only its descendants are.
    List<ITreeNode> children = inPriorNode.getChildren();
    if ((children == null) || (children.isEmpty())) {
      return null;
    }
    // try at this level
    for (ITreeNode childNode : children) {
      DefaultArgoTreeNode node = (DefaultArgoTreeNode) childNode;
      EntityId entityId = node.getEntityId();
      if (entityId != null) {
        if (node.getEntityGkey() != null) {
          boolean pkMatches = node.getEntityGkey().equals(inPrimaryKey);
          boolean eidMatches = entityId.equals(inEntityId);
          if (pkMatches && eidMatches) {
            return node;
          }
        }

      }
    }
    // failing that, try deeper down
    for (ITreeNode childNode : children) {
      DefaultArgoTreeNode node = (DefaultArgoTreeNode) childNode;
      DefaultArgoTreeNode foundNode = innerFindNode(node, inEntityId, inPrimaryKey);
      if (foundNode != null) {
        return foundNode;
      }
    }
    return null;
  }

  /**
   * Finds the root node
   * @return node found
   */
  public DefaultArgoTreeNode getRoot()
  {
    // Walks parent links until a node without a parent is reached. getRootNode, by contrast, stops
    // at the first node that reports itself as root.
    DefaultArgoTreeNode node = this;
    while (true) {
      DefaultArgoTreeNode parent = (DefaultArgoTreeNode) node.getParent();
      if (parent == null) {
        break;
      }
      node = parent;
    }
    return node;
  }

  /**
   * Tries to remove the given node from the tree
   * @param inNode given node
   */
  protected void removeNode(DefaultArgoTreeNode inNode)
  {
    // The view attributes stored on the node are cleared before it is detached.
    inNode.setAttribute("ulcTreeNode", null);
    inNode.setAttribute("zTreeNode", null);

    DefaultArgoTreeNode parent = (DefaultArgoTreeNode) inNode.getParent();

    List<ITreeNode> children = parent.getChildren();
    // The parent gets a new child list instead of having its current list changed in place.
    List<ITreeNode> newChildList = new ArrayList<ITreeNode>(children);
    newChildList.remove(inNode);
    parent.setChildren(newChildList);
    ((ITreeAwareFormController) getFormController()).getTreeAwareUiProcessor().refreshTreeAndSelectNode(parent); // from ITreeAwareFormController method
  }

  /**
   * Add context menu choices for this node. The given list is filled in by
   * this method. Child nodes should override this where it makes sense.
   *
   * @param inContextMenu the list to add to
   */
  @Override
  public void addChildContextMenu(List<IBaseCommand> inContextMenu )
  {
    // Menu order is update, then subclass entries, then delete.
    addUpdateContextMenu( this, inContextMenu );
    addCustomChildContextMenu(this, inContextMenu);
    addDeleteContextMenu( this, inContextMenu );
    setContextMenu(inContextMenu);
  }

  /**
   * Common UI code should be provided HERE to show the delete form.
   * 
   * @param inNode
   * @param inContextMenu
   */
  protected void addDeleteContextMenu(DefaultArgoTreeNode inNode, List<IBaseCommand> inContextMenu ) {
  }

  public void setStatusBarMessage(PropertyKey inFailureMessage)
  {
    FrameworkPresentationUtils.setStatusBarMessage(inFailureMessage);
  }

  /**
   * Returns a context menu action to update the tree node.
   * Subclasses can override this where approriate.
   * @return created update action
   */
  public VariformUiCommand createUpdateCommand()
  {
    VariformUiCommand updateCmd = new VariformUiCommand(getVariformId())
    {
      @NotNull
      public List<Serializable> getSource()
      {
        // The command acts on this node's own entity key.
        Serializable parentKey = DefaultArgoTreeNode.this.getEntityGkey();
        List<Serializable> source = new ArrayList<Serializable>();
        source.add(parentKey);
        return source;
      }

      @Override
      public Map<String, Object> getAttributes()
      {
        Map<String, Object> attributes = super.getAttributes();
        attributes.put("userAction", FrameworkUserActions.UPDATE);
        attributes.put("iconId", FrameworkIcons.UPDATE_16x16_NORMAL.getName());
        attributes.put("label", FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT));
        return attributes;
      }

      // Editing is delegated to the tree-aware form controller; the command returns no result.
      @Override
      public Object execute(@Nullable Map<String, Object> inArguments)
      {
        ((ITreeAwareFormController) DefaultArgoTreeNode.this.getFormController()).handleEditButtonClicked();
        return null;
      }
    };
    return updateCmd;
  }

  /**
   * Overrides this to add an update command to the given context menu if allowed by security settings.
   * @param inNode given node
   * @param inContextMenu list of menu
   */
  protected void addUpdateContextMenu( DefaultArgoTreeNode inNode, List<IBaseCommand> inContextMenu )
  {
    // The update entry appears only when the variform grants UPDATE.
    if ( isUpdateAllowed() )
    {
      VariformUiCommand updCmd = createUpdateCommand();
      updCmd.setUserAction("UPDATE");
      updCmd.setIconId(FrameworkIcons.UPDATE_16x16_NORMAL.getName());
      inContextMenu.add(updCmd);
    }
  }

  public void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inContextMenu)
  {
    //Nothing
  }

  public String getNodeName()
  {
    return _nodeName;
  }

  public MetafieldId getSortField()
  {
    return _sortField;
  }

  public MetafieldId getParentReferenceFieldId()
  {
    return _parentMetafieldId;
  }

  /**
   * Get the root node of this tree
   * @return Root node
   */
  public DefaultArgoTreeNode getRootNode()
  {
    DefaultArgoTreeNode result = this;

    // Every ancestor must be a DefaultArgoTreeNode, or the cast throws.
    while(!result.isRootNode()) {
      result = (DefaultArgoTreeNode) result.getParent();
    }

    return result;
  }

  public String getEntityNameForDq()
  {
    Form form = FrameworkPresentationUtils.findForm(getChildVariformId());
    EntityId entityId = form.getEntityId();
    // Returns null when the child form has no entity id.
    return entityId == null ? null : entityId.getEntityName();
  }

  public boolean doesEntityBelong(EntityId inEntityId, Serializable inPrimaryKey)
  {
    // An entity belongs here if it is this node's entity type or the type of its child variform.
    return inEntityId.equals(getEntityId()) ||
      (getChildVariformId() != null && inEntityId.equals(FrameworkPresentationUtils.findForm(getChildVariformId()).getEntityId()));
  }


  /**
   * Returns the Form Controller object that the DefaultArgoTreeNode is currently associated with.
   *
   * @return
   */
  public IFormController getFormController()
  {
    // Only the root needs a controller. Other nodes fetch the root's controller and cache it. A
    // root without one returns null, because for the root the lookup resolves to itself.
    if (_formController != null) {
      return _formController;
    }
    DefaultArgoTreeNode rootNode = getRootNode();
    if (rootNode == this) {
      return null;
    }
    _formController = rootNode.getFormController();
    return _formController;
  }

  public int compareTo(@NotNull Object inObject)
  {
    int result = 0;
    if (inObject instanceof DefaultArgoTreeNode) {
      DefaultArgoTreeNode other = (DefaultArgoTreeNode) inObject;
      // Order within the parent decides first, so nodes keep their insertion sequence. The sort
      // value only breaks ties.
      result = getOrderWithinParent().compareTo(other.getOrderWithinParent());
      if (result == 0) {
        // A null sort value counts as smaller than anything else; two nulls are equal.
        result = _nodeSortValue == null ? (other.getNodeSortValue() == null ? 0 : -1) : _nodeSortValue.compareTo(other.getNodeSortValue());
      }
    } else {
      // Comparing with anything else logs an error and reports equality (0).
      LOGGER.error("compareTo: invalid input: " + inObject);
    }

    return result;
  }

  /**
   * Two nodes are equal if they have the same entity id and primary key
   * @param inOther the other object
   * @return true if the other object is equal to this
   */
  public boolean equals(final Object inOther) {
    if (this == inOther) {
      return true;
    }
    // A node without a key is equal only to itself.
    Object id = getEntityGkey();
    if (id == null) {
      return false;
    }
    // getEntityId must resolve for both nodes, since its entity name is read without a null check.
    String entityId = getEntityId().getEntityName();
    if (entityId == null) {
      return false;
    }
    if (!(inOther instanceof DefaultArgoTreeNode)) {
      return false;
    }

    DefaultArgoTreeNode that = (DefaultArgoTreeNode)inOther;

    return id.equals(that.getEntityGkey()) && entityId.equals(that.getEntityId().getEntityName());
  }

  /**
   * This method must be overriden to maintain compatibility with the equals method
   * @return hashcode value
   */
  public int hashCode() {
    // Equal nodes always share a key, so hashing on the key alone matches equals.
    Object id = getEntityGkey();
    if (id == null) {
      // without a primary key, fall back to an identity-based hash code
      return System.identityHashCode(this);
    }
    return id.hashCode();
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultArgoTreeNode.class);
}
