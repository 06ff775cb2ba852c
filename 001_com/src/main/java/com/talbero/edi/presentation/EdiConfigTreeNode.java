/*
 * Models one node in a tree of EDI configuration entities; each node is tied to an entity key and
 * to the forms used to edit, view and list it. Nodes build domain queries for their child
 * entities, add update and delete context-menu commands gated by security on the node's form, and
 * keep sibling order through compareTo. A node without its own form controller uses the root's.
 * Insert, remove and refresh therefore depend on the root holding an EdiConfigTreeFormController.
 * The name that find matches against is built by createNodeName, which setNodeProperties calls.
 */
package com.talbero.edi.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.DefaultArgoTreeNode;
import com.talbero.argo.presentation.controller.AbstractArgoTreeAwareFormController;
import com.talbero.argo.presentation.ui.IDefaultArgoTreeAwareNode;
import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.controller.EdiConfigTreeFormController;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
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
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EdiConfigTreeNode extends DefaultArgoTreeNode {

    public EdiConfigTreeNode(Object inTreeNode, String inText, int inLevel, ITreeNode inParentTreeNode) {
        super(inTreeNode, inText, inLevel, inParentTreeNode);
    }

    /**
     * Builds a node for one entity key and attaches it to its parent at once. The level is one
     * more than the parent's level, or 0 without a parent. When a form id is given, the node
     * description becomes that form's translated title and the passed description is ignored.
     */
    public EdiConfigTreeNode(Serializable inEntityGkey, String inNodeDescription, ITreeNode inParentTreeNode,
                             @Nullable String inVariforId, @Nullable String inViewVariformId,
                             String inChildVariformId, String inChildViewVariformId,
                             @Nullable MetafieldId inParentMetafieldId, @Nullable MetafieldId inPathToParentMetafieldId, MetafieldId inNaturalKeyFieldId, MetafieldId inSortFieldId) {
        super(inEntityGkey, inNodeDescription, (inParentTreeNode == null ? 0 : inParentTreeNode.getNodeLevel() + 1), inParentTreeNode);
        // addChild runs before the size is read, so the new node's order counts itself. For
        // example, a parent that already has two children gives the new node an order of 3; a node
        // without a parent gets 0.
        if (inParentTreeNode != null) {
            inParentTreeNode.addChild(this);
            _orderWithinParent = (long) inParentTreeNode.getChildren().size();
        } else {
            _orderWithinParent = 0L;
        }
        _variformId = inVariforId;
        _viewVariformId = inViewVariformId;
        _parentMetafieldId = inParentMetafieldId;
        _childVariformId = inChildVariformId;
        _childViewVariformId = inChildViewVariformId;
        _pathToParentMetafieldId = inPathToParentMetafieldId;
        _entityGkey = inEntityGkey;
        _naturalKeyFieldId = inNaturalKeyFieldId;
        _sortField = inSortFieldId;
        // The parent's entity key is copied here; this assumes any parent passed in is also an
        // EdiConfigTreeNode.
        _parentPrimaryKey = (inParentTreeNode == null) ? null : ((EdiConfigTreeNode) inParentTreeNode).getEntityGkey();
        _nodeDescription = (_variformId == null) ? inNodeDescription : FrameworkPresentationUtils.getTranslation(FrameworkPresentationUtils.findForm(_variformId).getTitle());
        // The sort field id is kept as the sort value that compareTo uses to break ties when two
        // nodes have the same order within their parent.
        _nodeSortValue = _sortField;
    }

    @SuppressWarnings("FeatureEnvy")
    public DomainQuery createQueryForEdiMailbox() {
        final DomainQuery dq = QueryUtils.createDomainQuery("EdiMailbox");
        if (getSortField() != null) {
            dq.addDqOrdering(Ordering.asc(EdiField.EDIMLBX_DIRECTION));
            dq.addDqOrdering(Ordering.asc(EdiField.EDIMLBX_NAME));
        }
        // When a path to the parent is configured, only mailboxes whose trading partner equals
        // this node's entity key are returned.
        if (getPathToParentMetafieldId() != null) {
            dq.addDqPredicate(PredicateFactory.eq(EdiField.EDIMLBX_TRADING_PARTNER, getEntityGkey()));
        }
        // Unless show-all is on, obsolete rows are filtered out.
        if (!_doesShowAll) {
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        dq.addDqField(EdiField.EDIMLBX_NAME);
        dq.addDqField(EdiField.EDIMLBX_DIRECTION);
        return dq;
    }

    @SuppressWarnings("FeatureEnvy")
    public DomainQuery createQueryForEdiSession() {
        final DomainQuery dq = QueryUtils.createDomainQuery("EdiSession");
        if (getSortField() != null) {
            dq.addDqOrdering(Ordering.asc(EdiField.EDISESS_DIRECTION));
            dq.addDqOrdering(Ordering.asc(EdiField.EDISESS_NAME));
        }
        if (getPathToParentMetafieldId() != null) {
            dq.addDqPredicate(PredicateFactory.eq(EdiField.EDISESS_TRADING_PARTNER, getEntityGkey()));
        }
        if (!_doesShowAll) {
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        dq.addDqField(EdiField.EDISESS_NAME);
        dq.addDqField(EdiField.EDISESS_DIRECTION);
        return dq;
    }

    @Override
    public DomainQuery createQueryForAllEntities() {
        final DomainQuery dq = QueryUtils.createDomainQuery(getEntityNameForDq());

        if (getSortField() != null) {
            dq.addDqOrdering(Ordering.asc(getSortField()));
        }
        if (getPathToParentMetafieldId() != null) {
            // Restricts the query to children whose parent-path field equals this node's key, and
            // adds the natural key field so each child's label can be built from it.
            dq.addDqPredicate(PredicateFactory.eq(getPathToParentMetafieldId(), getEntityGkey())).addDqField(getNaturalKeyFieldId());
        }
        if (!_doesShowAll) {
            dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());
        }
        dq.setFullLeftOuterJoin(true);
        return dq;
    }

    @Override
    public VariformUiCommand createUpdateCommand() {
        // The command's source is a one-element list holding this node's entity key, so the edit
        // form opens on this node's entity.
        VariformUiCommand updateCommand = new VariformUiCommand(getVariformId()) {
            public List<Serializable> getSource() {
                Serializable parentKey = EdiConfigTreeNode.this.getEntityGkey();
                List<Serializable> source = new ArrayList<Serializable>();
                source.add(parentKey);
                return source;
            }

            public Map<String, Object> getAttributes() {
                Map<String, Object> attributes = super.getAttributes();
                attributes.put("userAction", FrameworkUserActions.UPDATE);
                attributes.put("iconId", FrameworkIcons.UPDATE_16x16_NORMAL.getName());
                attributes.put("label", FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_EDIT));
                return attributes;
            }

            // Hands the click to the form controller's edit handler, which may be inherited from
            // the root, and returns no result.
            public Object execute(@Nullable Map<String, Object> inArguments) {
                ((AbstractArgoTreeAwareFormController) EdiConfigTreeNode.this.getFormController()).handleEditButtonClicked();
                return null;
            }
        };

        return updateCommand;
    }

    protected String configureVariformForUpdate() {
        return getVariformId();
    }

    @Override
    public IEntityCommand createDeleteCommand() {
        return new ShowDeleteFormCommand(getVariformId());
    }

    /**
     * Finds this node or a descendant whose name equals, contains or matches the given value.
     *
     * @param inTreeNode value to look for
     */

    @Nullable
    public ITreeNode find(Object inTreeNode) {
        if (inTreeNode == null) {
            return null;
        }

        // The first two checks accept an exact match, either by compareTo or by equals against the
        // node name.
        if (inTreeNode instanceof Comparable && ((Comparable) inTreeNode).compareTo(getNodeName()) == 0) {
            return this;
        }

        String treeNodeName = getNodeName();

        if (inTreeNode.equals(treeNodeName)) {
            return this;
        }

        // The original value is kept for the recursive search below, because inTreeNode may be
        // replaced by its quoted form.
        final Object searchValue = inTreeNode;
        // When the value contains "[", the node matches if the value, taken literally, occurs
        // inside the text \Q[\E and the node name also contains "[".
        if (String.valueOf(inTreeNode).contains(BRACE)) {
            inTreeNode = Pattern.quote((String) inTreeNode);
            String literal = "\\Q[\\E";
            Pattern p = Pattern.compile((String) inTreeNode);
            Matcher m = p.matcher(literal);
            boolean b = m.find();
            if (b && treeNodeName.toUpperCase().contains(BRACE)) {
                return this;
            }
        }

        Pattern p;
        // The value is first tried as a regular expression. If it does not compile, for example an
        // unclosed "(", it is matched as literal text instead.
        try {
            p = Pattern.compile((String) inTreeNode);
        } catch (PatternSyntaxException e) {
            p = Pattern.compile(Pattern.quote((String) inTreeNode));
        }
        Matcher m = p.matcher(treeNodeName);

        // The node matches on a case-insensitive substring test or on a regex hit anywhere in the
        // name.
        if (treeNodeName.toUpperCase().contains(((String) inTreeNode).toUpperCase()) || m.find()) {
            return this;
        }

        //noinspection unchecked
        List<ITreeNode> children = getChildren();
        // Searches depth-first in child order, skipping children that are not EdiConfigTreeNode,
        // and returns the first match.
        for (ITreeNode treeNode : children) {
            if (treeNode instanceof EdiConfigTreeNode) {
                EdiConfigTreeNode ediCfgNode = (EdiConfigTreeNode) treeNode;
                ITreeNode found = ediCfgNode.find(searchValue);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void deleteEntityNodeInResponseToUiEvent(Serializable inPrimaryKey) {
        // Looks up the key within this node's own entity type, searching from the root, and does
        // nothing if no node is found.
        EdiConfigTreeNode node = findNode(getEntityId(), inPrimaryKey);
        if (node != null) {
            removeNode(node);
        }
    }

    public EdiConfigTreeNode findNode(EntityId inEntityId, Serializable inPrimaryKey) {
        return (innerFindNode(getRootNode(), inEntityId, inPrimaryKey));
    }

    /**
     * Climbs parents until a node reports itself as root.
     */
    public EdiConfigTreeNode getRootNode() {
        EdiConfigTreeNode result = this;
        while (!result.isRootNode()) {
            result = (EdiConfigTreeNode) result.getParent();
        }
        return result;
    }

    @Override
    public EdiConfigTreeNode getRoot(){
        EdiConfigTreeNode node = this;
        while (true){
            EdiConfigTreeNode parent = (EdiConfigTreeNode) node.getParent();
            if (parent == null){
                return node;
            }
            node = parent;
        }
    }

    public void processErrorMessage(BizResponse inResponse, PropertyKey inMsgKey) {
        MessageDialog.showMessageDialog(inResponse, null, inMsgKey);
    }

    @Override
    public String getEntityNameForDq() {
        // Resolves the child form to find the name of the entity queried for child nodes.
        Form form = FrameworkPresentationUtils.findForm(getChildVariformId());
        return form.getEntityId().getEntityName();
    }

    public void addChildNodes() {
        //do nothing - placeholder
    }


    /**
     * Menu order is update, then any custom entries, then delete. The list is then set as this
     * node's context menu.
     */
    public void addChildContextMenu(List<IBaseCommand> inContextMenu) {
        addUpdateContextMenu(this, inContextMenu);
        addCustomChildContextMenu(this, inContextMenu);
        addDeleteContextMenu(this, inContextMenu);
        setContextMenu(inContextMenu);
    }

    public void addCustomChildContextMenu(IDefaultArgoTreeAwareNode inNode, List<IBaseCommand> inContextMenu) {
        //dummy
    }

    /**
     * Adds a delete entry only when security grants DELETE on this node's form.
     */
    protected void addDeleteContextMenu(EdiConfigTreeNode inNode, List<IBaseCommand> inContextMenu) {
        if (isDeleteAllowed()) {
            final EdiConfigNodeDeleteCommand deleteCommand = new EdiConfigNodeDeleteCommand();
            deleteCommand.setUserAction("DELETE_NODE");
            deleteCommand.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_DELETE));
            inContextMenu.add(deleteCommand);
        }
    }

    /**
     * Adds an edit entry only when security grants UPDATE on this node's form.
     */
    protected void addUpdateContextMenu(EdiConfigTreeNode inNode, List<IBaseCommand> inContextMenu) {
        if (isUpdateAllowed()) {
            final VariformUiCommand updCmd = createUpdateCommand();
            updCmd.setUserAction("UPDATE");
            updCmd.setIconId(FrameworkIcons.UPDATE_16x16_NORMAL.getName());
            inContextMenu.add(updCmd);
        }
    }

    public void setDoesShowAll(boolean inDoesShowAll) {
        _doesShowAll = inDoesShowAll;
    }

    public boolean getDoesShowAll() {
        return _doesShowAll;
    }

    public boolean isCreateAllowed() {
        return isGrantedBySecurity(FrameworkUserActions.CREATE);
    }

    public boolean isUpdateAllowed() {
        return isGrantedBySecurity(FrameworkUserActions.UPDATE);
    }

    public boolean isDeleteAllowed() {
        return isGrantedBySecurity(FrameworkUserActions.DELETE);
    }

    /**
     * Every permission check is made against this node's own form id.
     */
    public boolean isGrantedBySecurity(UserAction inAction) {
        return FrameworkPresentationUtils.isGrantedBySecurity(inAction, getVariformId());

    }

    public String getChildVariformId() {
        return _childVariformId;
    }

    public String getChildViewVariformId() {
        return _childViewVariformId;
    }

    public MetafieldId getPathToParentMetafieldId() {
        return _pathToParentMetafieldId;
    }

    public MetafieldId getNaturalKeyFieldId() {
        return _naturalKeyFieldId;
    }

    public String getNodeName() {
        return _nodeName;
    }

    public String getVariformId() {
        return _variformId;
    }

    public String getViewVariformId() {
        return _viewVariformId;
    }

    public MetafieldId getParentReferenceFieldId() {
        return _parentMetafieldId;
    }

    public MetafieldId getParentMetafieldId() {
        return _parentMetafieldId;
    }

    /**
     * Loads the entity id lazily from the node's form and caches it. It stays null for nodes
     * without a form.
     */
    public EntityId getEntityId() {
        if (_entityId == null && getVariformId() != null) {
            _entityId = FrameworkPresentationUtils.findForm(getVariformId()).getEntityId();
        }
        return _entityId;
    }

    public Serializable getEntityGkey() {
        return _entityGkey;
    }

    public Serializable getParentPrimaryKey() {
        return _parentPrimaryKey;
    }

    @Override
    public String toString() {
        return getNodeDescription() + " " + getEntityId().getEntityName() + ":" + getVariformId() + " : " + getEntityGkey();
    }

    @Override
    public String getText() {
        return getLabel();
    }

    public String getNodeDescription() {
        return _nodeDescription;
    }

    public MetafieldId getSortField() {
        return _sortField;
    }

    public UserAction getUserAction() {
        return _userAction;
    }

    public void setUserAction(UserAction inUserAction) {
        _userAction = inUserAction;
    }

    public IFormController getFormController() {
        // A node without its own controller borrows the root's. The root returns its own field,
        // which may be null.
        return (_formController == null && getRootNode() != this) ? getRootNode().getFormController() : _formController;
    }

    public void setFormController(IFormController inFormController) {
        _formController = inFormController;

    }

    public void setStatusBarMessage(PropertyKey inFailureMessage) {
        // The message is dropped when no controller or UI processor is available.
        if (getFormController() != null && getFormController().getFormUiProcessor() != null) {
            getFormController().getFormUiProcessor().setStatusBarMessage(inFailureMessage);
        }
    }

    protected void removeNode(EdiConfigTreeNode inNode) {
        // Replaces the parent's child list with a copy that lacks the node instead of editing the
        // list in place. The tree is then redrawn with the parent selected.
        EdiConfigTreeNode parent = (EdiConfigTreeNode) inNode.getParent();
        //noinspection unchecked
        List<ITreeNode> children = parent.getChildren();
        List<ITreeNode> newChildList = new ArrayList<ITreeNode>(children);
        newChildList.remove(inNode);
        parent.setChildren(newChildList);
        ((EdiConfigTreeFormController)getFormController()).getTreeAwareUiProcessor().refreshTreeAndSelectNode(parent);

    }

    public void addEntityNodeInResponseToUiEvent(Serializable inCreatedPrimaryKey, final String inEntityName) {
    }

    protected MetafieldId getNaturalFieldId() {
        // A root node falls back to ArgoField.CPX_ID. Other nodes read the field named by their
        // parent's natural key field id.
        MetafieldId naturalField = ArgoField.CPX_ID;
        EdiConfigTreeNode parent = (EdiConfigTreeNode) getParent();
        if (parent != null) {
            naturalField = parent.getNaturalKeyFieldId();
        }
        return naturalField;
    }


    public void setNodeProperties(ValueHolder inProperties) {
        _nodeProperties = inProperties;
        createNodeName();
    }

    public void createNodeName() {
        // The name is the description, a space, then this node's value for the natural key field.
        // For example, a description of "Mailbox" and a value of "IN01" give "Mailbox IN01". Node
        // properties must be set before this runs.
        _nodeName = getNodeDescription() + ' ' + getNodeProperties().getFieldValue(getNaturalFieldId());
    }

    public ValueHolder getNodeProperties() {
        return _nodeProperties;
    }

    protected void insertNode(EdiConfigTreeNode inNode) {
        // A root node is never inserted, since it has no parent to place it under.
        if (!inNode.isRootNode()) {
            insertNode(inNode, (EdiConfigTreeNode) inNode.getParent());
        }
    }

    /**
     * insert inNewNode as child of inParentNode at index based on inNewNode compared to siblings in parent.
     *
     * @param inNewNode    non-root node to insert in tree
     * @param inParentNode parent node to insert to
     */
    @SuppressWarnings("TypeMayBeWeakened")
    public void insertNode(EdiConfigTreeNode inNewNode, EdiConfigTreeNode inParentNode) {
        //noinspection unchecked
        final int siblingCount = inParentNode.getChildren().size();
        // Defaults to appending after every sibling.
        int insertIndex = siblingCount;
        EdiConfigTreeNode siblingNode;
        for (int index = 0; index < siblingCount; index++) {
            siblingNode = (EdiConfigTreeNode) inParentNode.getChildren().get(index);
            // The node goes before the first sibling it sorts below, so ties land after existing
            // equal siblings. For example, with siblings at orders 1, 2 and 3 and a new node at
            // order 2 with an equal sort value, the index is 2.
            if (inNewNode.compareTo(siblingNode) < 0) {
                insertIndex = index;
                break;
            }
        }
        insertNode(inNewNode, inParentNode, insertIndex);
    }

    public void insertNode(EdiConfigTreeNode inNewNode, EdiConfigTreeNode inParentNode, int inInsertIndex) {
        inParentNode.addChild(inNewNode, inInsertIndex);
        // The tree is redrawn with this node selected, not necessarily the inserted one.
        refresh();
    }

    public void refresh() {
        ((EdiConfigTreeFormController)getFormController()).getTreeAwareUiProcessor().refreshTreeAndSelectNode(this);
    }

    @Nullable
    protected EdiConfigTreeNode innerFindNode(EdiConfigTreeNode inPriorNode, EntityId inEntityId, Serializable inPrimaryKey) {
        // Checks all direct children before descending into any of them. The search starts from
        // the root's children, so the root itself is never returned.
        List<ITreeNode> children = inPriorNode.getChildren();

        if (children == null || children.isEmpty()) {
            return null;
        }

        EdiConfigTreeNode node;
        EntityId entityId;
        for (ITreeNode childNode : children) {
            node = (EdiConfigTreeNode) childNode;
            entityId = node.getEntityId();
            // A child matches only when both its key and its entity type equal the requested ones.
            if ((node.getEntityGkey().equals(inPrimaryKey)) && entityId.equals(inEntityId)) {
                return node;
            }
        }

        EdiConfigTreeNode foundNode;
        for (ITreeNode childNode : children) {
            node = (EdiConfigTreeNode) childNode;
            foundNode = innerFindNode(node, inEntityId, inPrimaryKey);
            if (foundNode != null) {
                return foundNode;
            }
        }
        return null;
    }

    public Comparable getNodeSortValue() {
        return _nodeSortValue;
    }

    public Serializable getRootNodePrimaryKey() {
        return _rootNodePrimaryKey;
    }

    /**
     * Returns the order within parent.
     *
     * @return the order within parent
     */
    public Long getOrderWithinParent() {
        return _orderWithinParent;
    }

    /**
     * Returns a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified
     * object.
     *
     * @param inObject object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    @SuppressWarnings("TypeMayBeWeakened")
    public int compareTo(@NotNull Object inObject) {
        int result = 0;
        if (inObject instanceof EdiConfigTreeNode) {
            EdiConfigTreeNode other = (EdiConfigTreeNode) inObject;
            // Nodes are ordered by their position within the parent first.
            result = getOrderWithinParent().compareTo(other.getOrderWithinParent());
            if (result == 0) {
                // Ties fall back to the sort value. A null sort value sorts before a non-null one,
                // and two nulls are equal.
                result = (_nodeSortValue == null) ? (other.getNodeSortValue() == null ? 0 : -1) : _nodeSortValue.compareTo(other.getNodeSortValue());
            }
        } else {
            // Objects that are not nodes compare as equal (0) after an error is logged.
            LOGGER.error("compareTo: invalid input: " + inObject);
        }
        return result;
    }

    private Serializable _entityGkey;
    private EntityId _entityId;
    private String _variformId;
    private String _viewVariformId;
    private String _childVariformId;
    private String _childViewVariformId;
    private MetafieldId _parentMetafieldId;

    private MetafieldId _pathToParentMetafieldId;
    private Serializable _rootNodePrimaryKey;
    private Serializable _parentPrimaryKey;
    /**
     * When true, the queries skip the active-only filter so obsolete rows are included.
     */
    public boolean _doesShowAll;
    private UserAction _userAction;
    /**
     * Records the node's position when it was attached (1-based under a parent, 0 at the root). It
     * is the primary sort key in compareTo.
     */
    private Long _orderWithinParent;
    private Comparable _nodeSortValue;

    private IFormController _formController;
    private String _nodeDescription;
    private MetafieldId _sortField;
    private MetafieldId _naturalKeyFieldId;
    private ValueHolder _nodeProperties;
    protected String _nodeName;

    /**
     * The character that makes find take its special bracket-matching path.
     */
    private static final String BRACE = "[";
    private static final Logger LOGGER = Logger.getLogger(com.talbero.edi.presentation.EdiConfigTreeNode.class);

}
