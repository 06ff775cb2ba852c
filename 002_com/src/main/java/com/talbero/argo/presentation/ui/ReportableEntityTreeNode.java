package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldCreationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ITreeObject;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.JoinedSubclassEntityPersister;
import org.hibernate.type.CollectionType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents an entity or field in the tree.
 */
public class ReportableEntityTreeNode extends BaseTreeNode implements ITreeObject, Comparable {
	/**
	 * Constructor
	 * @param inIsEntity - Boolean value to verify if the node is entity
	 * @param inNodeUiValue - node value
	 * @param inParentNode - parent node
	 * @param inMetafield - metafield
	 */
	public ReportableEntityTreeNode(
			final String inNodeName,
			final boolean inIsEntity,
			final String inNodeUiValue,
			final ITreeNode inParentNode,
			final Metafield inMetafield) {
		// The node name also serves as the selected entity id.
		this(inNodeName, inNodeName, inIsEntity, inNodeUiValue, inParentNode, inMetafield);
	}

	/**
	 * Constructor
	 * @param inIsEntity - Boolean value to verify if the node is entity
	 * @param inNodeUiValue - node value
	 * @param inParentNode - parent node
	 */
	public ReportableEntityTreeNode(
			final String inNodeName,
			final boolean inIsEntity,
			final String inNodeUiValue,
			final ITreeNode inParentNode) {
		this(null, inNodeName, inIsEntity, inNodeUiValue, inParentNode);
	}

	/**
	 * Constructor
	 * @param inSelectedEntityId - Selected Entity Id
	 * @param inIsEntity - Boolean value to verify if the node is entity
	 * @param inNodeUiValue - node value
	 * @param inParentNode - parent node
	 */
	public ReportableEntityTreeNode(
			final String inSelectedEntityId,
			final String inNodeName,
			final boolean inIsEntity,
			final String inNodeUiValue,
			final ITreeNode inParentNode) {
		this(inSelectedEntityId, inNodeName, inIsEntity, inNodeUiValue, inParentNode,null);
	}

	/**
	 * Constructor
	 * @param inSelectedEntityId - Selected Entity Id
	 * @param inIsEntity - Boolean value to verify if the node is entity
	 * @param inNodeUiValue - node value
	 * @param inParentNode - parent node
	 */
	public ReportableEntityTreeNode(
      final String inSelectedEntityId,
      final String inNodeName,
      final boolean inIsEntity,
      final String inNodeUiValue,
      final ITreeNode inParentNode,
			final Metafield inMetafield) {
    // The node level is the parent's level plus one, and a root is level 0.
    super(inNodeName, inNodeUiValue, inParentNode == null ? 0 : inParentNode.getNodeLevel() + 1, inParentNode);

    _selectedEntityId = inSelectedEntityId;
    _isEntity = inIsEntity;
    _nodeName = inNodeName;
		_nodeUiValue = inNodeUiValue;
		_isLeaf = !inIsEntity;
    if (inParentNode != null) {
	    // The node is added before the count is read, so children number from 1 in order of
	    // creation while a root is 0. Example: a parent that already has two children gives the
	    // new node 3.
	    inParentNode.addChild(this);
      _orderWithinParent = Long.valueOf(inParentNode.getChildren().size());
    } else {
      _orderWithinParent = 0L;
    }
    _metafield = inMetafield;

		if (_isEntity) {
			HiberCache.getFieldType(_nodeName);
		}
	}

	/**
	 * Handles Fields Tree Node selection.
	 * 
	 * @param inType - Type
	 * @param inSelectedNode - ReportableEntityTreeNode -the selected node
	 */
	private void handleFieldsTreeNodeSelection(final Type inType, final ReportableEntityTreeNode inSelectedNode) {
		// The instanceof check already excludes null, and only entity types are expanded.
		if (inType != null && inType instanceof EntityType) {
			insertEntityNodes(inSelectedNode, ((EntityType) inType).getAssociatedEntityName(), false);
		}
	}

	/**
	 * @return Hibernate type of the underlying node or null for an entity or components.
	 */
	public Type getNodeType() {
		final Type type = HiberCache.getFieldType(_nodeName);
		// Only plain fields report a type, and entities and components give null.
		return type == null || type.isEntityType() || type.isComponentType() ? null : type;
	}

	/**
	 * sets leaf
	 * @param inLeaf - Leaf Boolean value
	 */
	public final void setLeaf(final boolean inLeaf) {
		_isLeaf = inLeaf;
	}

	/**
	 * 
	 * @return Boolean value to return if the node is leaf
	 */
	public boolean isLeaf() {
		return _isLeaf;
	}

	/**
	 * 
	 * @return node value
	 */
	public String getText() {
		return _nodeUiValue;
	}

	/**
	 * @return node value
	 */
	@Override
	public String toString() {
		return _nodeUiValue;
	}

	/**
	 * 
	 * @return Boolean value to verify if the node is entity
	 */
	public boolean isEntity() {
		return _isEntity;
	}

	/**
	 * @return the metafield
	 */
	public Metafield getMetafield() {
		return _metafield;
	}

	/**
	 * Returns the node name
	 * 
	 * @return the fieldId
	 */
	public String getNodeName() {
		return _nodeName;
	}

	/**
	 * Returns the node ui value
	 * 
	 * @return the nodeUiValue
	 */
	public String getNodeUiValue() {
		return _nodeUiValue;
	}

	/**
	 * Returns the selected entity id
	 * 
	 * @return the selectedEntityId
	 */
	public String getSelectedEntityId() {
		return _selectedEntityId;
	}

	/**
	 * Sets the selected entity id
	 * @param inSelectedEntityId - the selectedEntityId to set
	 */
	public void setSelectedEntityId(final String inSelectedEntityId) {
		_selectedEntityId = inSelectedEntityId;
	}

	/**
	 * @return the FormController
	 */
	public IFormController getFormController() {
		// Nodes without their own controller use the root's.
		return _formController == null && !isRootNode() ? getRootNode().getFormController() : _formController;
	}

	/**
	 * @return the rootNode
	 */
	public ReportableEntityTreeNode getRootNode() {
		ReportableEntityTreeNode result = this;

		while (!result.isRootNode()) {
			// Every ancestor has to be a ReportableEntityTreeNode, or this cast fails.
			result = (ReportableEntityTreeNode) result.getParent();
		}

		return result;
	}

	/**
	 * @param inMetaFieldIdWidgets - metaField Id widgets
	 */
	public void setFieldWidgets(final List<ICarinaWidget> inMetaFieldIdWidgets) {
		// Adds to the widgets already held and does not replace them.
		_metafieldWidgetList.addAll(inMetaFieldIdWidgets);
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(@NotNull final Object inObject) {
		int result = 0;
		if (inObject instanceof ReportableEntityTreeNode) {
			final ReportableEntityTreeNode other = (ReportableEntityTreeNode) inObject;
			// Insertion order decides first, and the sort value only breaks ties. A node with no
			// sort value sorts before the other node.
			result = getOrderWithinParent().compareTo(other.getOrderWithinParent());
			if (result == 0) {
				result = _nodeSortValue == null ? -1 : _nodeSortValue.compareTo(other.getNodeSortValue());
			}
		} else {
			// Input of another type is logged and compares as equal.
			LOGGER.error("compareTo: invalid input: " + inObject);
		}
		return result;
	}

	/**
	 * @return the root
	 */
	public ReportableEntityTreeNode getRoot() {
		ReportableEntityTreeNode node = this;
		while(true) {
			// Unlike getRootNode, this stops at the first node that has no parent.
			final ReportableEntityTreeNode parent = (ReportableEntityTreeNode)node.getParent();
			if(parent == null) {
				return node;
			}
			node = parent;
		}
	}

	/**
	 * Returns the selected node metafield id which added as column for report configuration
	 *
	 * @return String - selected node metafield id
	 */
	@Nullable
	public String getSelectedNodeMetafieldPath() {
		// Walks from this node up to, but not including, the root, appending each level's field id
		// plus '.', so the parts collect leaf first and are reversed at the end. Every node below
		// the root on that walk needs a metafield. Example: "amount" under "chalk" under the root
		// builds "amount.chalk.", which becomes "chalk.amount".
		final StringBuilder sb = new StringBuilder();
		ReportableEntityTreeNode node = this;
		while(true) {
			final ReportableEntityTreeNode parent = (ReportableEntityTreeNode)node.getParent();
			if(parent == null) {
				String nodePath = sb.toString();
				// Drops the trailing '.' before the tokens are reversed.
				nodePath = nodePath.substring(0, nodePath.lastIndexOf(DELIMITTER));
				final String[] tokens = StringUtils.split(nodePath, DELIMITTER);
				final StringBuilder finalString = new StringBuilder();
				for (int i = tokens.length - 1; i >= 0; i--) {
					finalString.append(tokens[i]).append(DELIMITTER);
				}
				// Strips the '.' that the loop leaves after the last token.
				return finalString.toString().substring(0, finalString.toString().lastIndexOf(DELIMITTER));
			}
			//check for dynamic field
			if(isDynamicField(node._metafield)){
				final String nodeString = node.getNodeName();
				final String[] strTokens = StringUtils.split(nodeString, DELIMITTER);
				final StringBuilder customFlexString = new StringBuilder();
				for (int i = strTokens.length - 1; i >= 0; i--) {
					customFlexString.append(strTokens[i]).append(DELIMITTER);
				}
				sb.append(customFlexString.toString()).append(".");
			} else {
				sb.append(node._metafield.getFieldId()).append(".");
			}
			node = parent;
		}
	}

	/**
	 * @return the nodeSortValue
	 */
	public Comparable getNodeSortValue() {
    return _nodeSortValue;
  }

  public Serializable getRootNodePrimaryKey() {
		return _rootNodePrimaryKey;
	}

	/**
	 * Gets the order of insertion of node within parent node
	 * @return the order within the parent node
	 */
	public Long getOrderWithinParent() {
		return _orderWithinParent;
	}

	/**
	 * Inserts the fields of the given entity and then, for joined-subclass mappings, recursively
	 * the fields of its superclass.
	 *
	 * @param inSelectedNode - ReportableEntityTreeNode
	 * @param inEntityName - entity Name
	 * @param inIsJoinedEntityField - Boolean value to verify if it joined entity field
	 */
	private void insertEntityNodes(final ReportableEntityTreeNode inSelectedNode, final String inEntityName,
	                               final boolean inIsJoinedEntityField) {

		// Nothing is inserted when the entity has no Hibernate metadata or no dictionary entry.
		final ClassMetadata entityMetaData = HiberCache.getClassMetadata(inEntityName);
		if (entityMetaData != null) {
			final MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
			if (entity != null) {
				final MetafieldIdList entityFieldList = replaceDynMetafieldIdToCompMetafielId(entity);
				insertNodesByOrder(entityFieldList.asQualifiedStringArray(), inSelectedNode, inIsJoinedEntityField);

				// For a joined-subclass mapping, the superclass fields are appended to the same
				// node after the subclass fields. This repeats up the hierarchy until no
				// superclass is left.
				if (entityMetaData instanceof JoinedSubclassEntityPersister) {
					final String superclass = ((JoinedSubclassEntityPersister) entityMetaData).getEntityMetamodel().getSuperclass();
					if (superclass != null) {
						final String superclassName = HiberCache.getEntityNameFromClassName(superclass);
						insertEntityNodes(inSelectedNode, superclassName, inIsJoinedEntityField);
					}
				}
			}
		}
	}

	/**
	 * Inserts child nodes.
	 *
	 * @param inPropertyName - property Name
	 * @param inType - Hibernate type. May be null.
	 * @param inNode - ReportableEntityTreeNode
	 * @param inMetafield - property metafield. May be null.
	 * @param inIsJoinedEntityField - Boolean value to verify if it joined entity field
	 */
	private void insertNode(final String inPropertyName, final Type inType, final ReportableEntityTreeNode inNode,
	                        final Metafield inMetafield, final boolean inIsJoinedEntityField) {
		// A null type, meaning an unknown field, becomes a leaf. Entities, components and
		// collections become expandable nodes.
		final boolean isEntity = inType != null && (inType.isEntityType() || inType.isComponentType() || inType.isCollectionType());
		final String label = createLabel(inPropertyName, isEntity, inIsJoinedEntityField);

		new ReportableEntityTreeNode(inPropertyName, isEntity, label, inNode, inMetafield);
	}

	/**
	 * Creates label for this node
	 *
	 * @param inPropertyName - property Name
	 * @param inIsEntity - Boolean value to verify if it an entity
	 * @param inIsJoinedEntityField - Boolean value to verify if it joined entity field
	 * @return String label
	 */
	private String createLabel(final String inPropertyName, final boolean inIsEntity, final boolean inIsJoinedEntityField) {

		final MetafieldId metafieldId = MetafieldIdFactory.valueOf(inPropertyName);
		final Metafield mf = FrameworkPresentationUtils.getMetafield(metafieldId);
		String label = mf == null ? null : FrameworkPresentationUtils.getFieldShortLabel(inPropertyName);
		// A label that contains '.' or starts with '?' is also treated as untranslated.
		if (label == null || label.isEmpty() || label.contains(".") || label.startsWith("?")) {
			//In the case where there are is no translation, let's just use the field ID
			label = inPropertyName;
		}
		// Example: "amount" becomes "amount(Joined Entity Field)".
		if (inIsJoinedEntityField) {
			label = label + "(" + JOINED_LABLE + ")";
		}

		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		final MessageTranslator translator = requestContext == null ? null : requestContext.getMessageTranslator();
		// Only field nodes get the database or synthetic suffix, and only when the request context
		// supplies a translator.
		if (!inIsEntity && translator != null) {
			//add the message for regular field and synthetic field
			final Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(inPropertyName));
			if (metafield != null && metafield.isSyntheticField()) {
				final String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
				label += " " + syntheticFieldLabel;
			} else {
				final String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
				label += " " + dbFieldLabel;
			}
		}

		return label;
	}

	/**
	 * Gets the metafieldId list of the input entity and replaces the dynamic metafield id to component metafield id.
	 *
	 * @param inEntity - the reference metafieldEntity instance
	 * @return MetafieldIdList - metafield list
	 */
	private MetafieldIdList replaceDynMetafieldIdToCompMetafielId(final MetafieldEntity inEntity) {

		// The entries of the list returned by getEntityFields are replaced in place.
		final MetafieldIdList metafieldIdList = inEntity.getEntityFields();
		for (int i = 0; i < metafieldIdList.getSize(); i++) {
			final MetafieldId metafieldId = metafieldIdList.get(i);

			final Metafield metafield = FrameworkPresentationUtils.getMetafield(metafieldId);
			//If the field is a custom flex field, use the custom flex component and replace the input field ID
			if (metafield != null && isDynamicField(metafield)) {
				final MetafieldId component = inEntity.getModelExtensionDynamicComponent();
				// The dynamic field is reached through the entity's dynamic component as a
				// compound id.
				metafieldIdList.set(i, MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
			}
		}
		return metafieldIdList;
	}

	/**
	 * Inserts a new node in this parent node, before/after taking into
	 * account the sort order.
	 * @param inNewNode - the new node.
	 * @param inParentNode - Parent ReportableEntityTreeNode
	 */
	private void insertNode(final ReportableEntityTreeNode inNewNode, final ReportableEntityTreeNode inParentNode) {
		final int siblingCount = inParentNode.getChildren().size();
		int insertIndex = siblingCount;
		for (int index = 0; index < siblingCount; index++) {
			final ReportableEntityTreeNode siblingNode = (ReportableEntityTreeNode) inParentNode.getChildren().get(index);
			if (inNewNode.compareTo(siblingNode) < 0) {
				insertIndex = index;
				break;
			}
		}
		insertNode(inNewNode, inParentNode, insertIndex);
	}

	/**
	 * Adds the new node to the parent node; the insert index is not used.
	 */
	private void insertNode(final ReportableEntityTreeNode inNewNode, final ITreeNode inParentNode, final int inInsertIndex) {
		
		inParentNode.addChild(inNewNode);
	}

	/**
	 * Inserts the nodes so that references/components are added only after all other fields are processed.
	 * The treeNodes are created using MetafieldId list.
	 *
	 * @param inPropertyNames - property Names
	 * @param inSelectedNode - ReportableEntityTreeNode
	 * @param inIsJoinedEntityField - Boolean value to verify if it joined entity field
	 */
	private void insertNodesByOrder(final String[] inPropertyNames, final ReportableEntityTreeNode inSelectedNode,
	                                final boolean inIsJoinedEntityField) {
		//Insert the references at the end
		final List<String> referenceProperties = new ArrayList<String>(0);
		for (final String propertyName : inPropertyNames) {
			final Type type = HiberCache.getFieldType(propertyName);
			final Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(propertyName));

			//Skip synthetic fields whose value class is excluded, and dynamic components
			if ((!HiberCache.isSyntheticField(propertyName) || !EXCLUDE_LIST.contains(metafield.getValueClass()))
					&& (type == null || !HibernateMappingUtils.isDynamicComponent(type))) {
				// Entity and component references are held back for the second loop, so they
				// always follow the plain fields. Each group keeps the order of inPropertyNames.
				if (type != null && (type.isEntityType() || type.isComponentType())) {
					referenceProperties.add(propertyName);
				} else {
					//inIsJoinedEntityField - Flag to indicate that this node has been determined to be a part of a joined entity tree
					//isNodeForJoinedEntity - Flag to indicate that this particular node is for joined entity
					final boolean isNodeForJoinedEntity = type != null && type.isCollectionType();
					// A joined-entity tree takes only collection fields from this group, and any
					// other tree takes everything except collections. References are added in both
					// cases.
					if (_isJoinedEntityTree) {
						if (isNodeForJoinedEntity) {
							insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
						}
					} else if (!isNodeForJoinedEntity) {
						insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
					}
				}
			}
		}
		// The second pass reads the type and metafield again for each deferred reference.
		for (final String propertyName : referenceProperties) {
			final Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(propertyName));
			final Type type = HiberCache.getFieldType(propertyName);
			insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
		}
	}

  private static boolean isDynamicField(final Metafield inMetafield) {
    // Both dynamic entity fields and dynamic flex fields count as dynamic.
    return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType()) ||
            MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
  }

	/**
	 * Inserts the joined entity tree which are part of a tree.
	 *
	 *@param inJoinedEntityPath - Joined Entity path
	 */
	private void insertJoinedEntityNodes(final String inJoinedEntityPath) {
		if (inJoinedEntityPath != null) {
			// With no '.', lastIndexOf gives -1 and the whole path is used. Example: "a.b.c" gives
			// "c".
			final int lastIndex = inJoinedEntityPath.lastIndexOf('.');
			final String lastNode = inJoinedEntityPath.substring(lastIndex + 1);
			final Type type = HiberCache.getFieldType(lastNode);
			final SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
			if (type != null) {
				// The last path segment must map to a collection, or this cast fails.
				final CollectionType ctype = (CollectionType) type;
				final String qualifiedEntityName = ctype.getAssociatedEntityName((SessionFactoryImplementor) hiberFactory);
				final String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
				// The fields go under this node and are flagged as joined, so their labels get the
				// joined suffix.
				insertEntityNodes(this, entityShortName, true);
			}
		}
	}

  private String _selectedEntityId;
	private String _nodeUiValue;
	private boolean _isEntity;
	@SuppressWarnings("unused")
	private IFormController _formController;
	private String _nodeName;
	private boolean _isLeaf;
	private Metafield _metafield;
	private Serializable _rootNodePrimaryKey;
	private final Long _orderWithinParent;
  private Comparable _nodeSortValue;
	private List<ICarinaWidget> _metafieldWidgetList = new ArrayList<ICarinaWidget>();
	//Whether only joined entity (collection) nodes are inserted
	private boolean _isJoinedEntityTree = false;
	/** Label suffix marking joined entity fields */
	protected static final String JOINED_LABLE = "Joined Entity Field";
	/** Path delimitter character used in a hierarchical node e.g. chalk.amount*/
	private static final char DELIMITTER = '.';

	private static final Logger LOGGER = Logger.getLogger(ReportableEntityTreeNode.class);

	//Value classes of synthetic fields that are not added to the tree.
	private static final List<Class> EXCLUDE_LIST = new ArrayList<Class>() {
		{
			add(HibernatingEntity.class);
			add(Collection.class);
			add(ValueHolder.class);
			add(ValueHolder[].class);
			add(Serializable[].class);

		}

		@Override
		public boolean contains(final Object inValue) {
			// A field with no value class is never excluded.
			if (inValue == null) {
				return false;
			}

			final Class valueClass = (Class) inValue;

			//Searches for entry in the exclude list that is super class or exact class/interface of the given value.
			for (final Class clazz : this) {
				// Subtypes match as well: a List value class matches Collection, and because
				// arrays are covariant, String[] matches Serializable[].
				if (clazz.isAssignableFrom(valueClass)) {
					return true;
				}
			}
			return false;
		}
	};
}
