/*
 * Builds and lazily expands a tree of the fields a reportable entity exposes, so that picking a
 * node writes its metafield path into the metafield form widget. createNodeTree reads the base
 * entity and joined-entity path of the source form's record. It fills the root from entity
 * metadata, walking joined-subclass superclasses, and then adds the joined collection's target
 * fields marked as joined. A selection runs through onTreeNodeSelected, handleNodeSelection and
 * populateTree, which add children to entity or component nodes on first expansion and set the
 * widget. The _refreshNode flag, set before a refresh and cleared on each selection, makes
 * createNodeTree return the existing root.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.presentation.ui.ReportableEntityTreeNode;
import com.talbero.argo.ulc.server.application.ui.IReportableEntitiesUiProcessor;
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
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.JoinedSubclassEntityPersister;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

public class ReportableCustomFieldFomController extends AbstractTreeAwareFormController {
	/**
	 * This method configures and setup listener for the widget.
	 */
	@Override
	protected void configure() {
		super.configure();
		// Every selection change in the tree widget is forwarded to onTreeNodeSelected of the
		// enclosing controller.
		getTreeWidget().addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				ReportableCustomFieldFomController.this.onTreeNodeSelected(inCarinaUIEvent);
			}
		});
	}

	/**
	 * This method enables the tree widget.
	 */
	@Override
	protected void afterTreeWidgetPainted() {
		super.afterTreeWidgetPainted();
		// The tree is enabled only after painting has finished and the superclass has done its own
		// work.
		getTreeWidget().setEnabled(true);
	}

	/**
	 * This method handles node selection for the tree with CarinaUIEvent
	 *
	 * @param inCarinaUIEvent
	 */
	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
		// Clearing the flag first means a rebuild outside the expansion path builds a fresh tree;
		// handleFieldsTreeNodeSelection sets it again only before a refresh that follows adding
		// children.
		_refreshNode = false;
		try {
			ITreeNode treeNode = getTreeWidget().getSelectedNode();
			if (treeNode == null || treeNode.getValue() == null) {
				return;
			}
			handleNodeSelection((ReportableEntityTreeNode) treeNode);
		} catch (Exception e){
			// Any failure, including a cast failure for a node that is not a
			// ReportableEntityTreeNode, is rethrown as a BizFailure carrying a compact stack
			// trace.
			throw BizFailure.create(CarinaUtils.getCompactStackTrace(e));
		}
	}

	/**
	 * This method is called to create the node tree
	 *
	 * @return ITreeNode
	 */
	protected ITreeNode createNodeTree() {
		// While _refreshNode is set, the existing root, with any children added by node expansion,
		// is returned instead of a tree rebuilt from the entity.
		if (_refreshNode) {
			return _rootNode;
		}
		String fieldLabel = FrameworkPresentationUtils.getFieldShortLabel(ArgoBizMetafield.REPENT_CUSTOM_FIELDS);
		// The root has no parent, is not marked as an entity, and uses the custom-fields short
		// label as both its name and its label.
		_rootNode = new ReportableEntityTreeNode(fieldLabel, false, fieldLabel, null);
		_refreshNode = false;
		// The source form controller must be set as an attribute; its record key is used to read
		// the reportable entity's base entity name and joined-entity path.
		FormController parentController = (FormController) this.getAttribute("sourceFormController");
		Serializable entityGkey = parentController.getEntityGkey();
		String entityName = (String) FrameworkPresentationUtils.getEntityFieldValue("ReportableEntity", entityGkey, ArgoReportsField.REPENT_BASE_ENTITY);
		String joinedEntityPath = (String) FrameworkPresentationUtils.getEntityFieldValue("ReportableEntity", entityGkey, ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
		insertEntityNodes(_rootNode, entityName, false);
		// Joined-entity fields go into the same root after the base entity's fields, so both sets
		// appear at one level with the joined ones labeled as such.
		if (!_isJoinedEntityTree) {
			insertJoinedEntityNodes(joinedEntityPath);
		}
		return _rootNode;
	}

	/**
	 * This method adds the fields of the entity (and of its superclasses) as ReportableEntityTreeNode objects to the tree structure, listing entity fields after other types of fields.
	 *
	 * @param inSelectedNode
	 * @param inEntityName
	 * @param inIsJoinedEntityField
	 */
	private void insertEntityNodes(ReportableEntityTreeNode inSelectedNode, String inEntityName, boolean inIsJoinedEntityField) {
		// Fields are added only when both Hibernate metadata and a metafield dictionary entry
		// exist for the entity name; otherwise the node is left as it is.
		ClassMetadata entityMetaData = HiberCache.getClassMetadata(inEntityName);
		if (entityMetaData != null) {
			MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
			if(entity != null) {
				// Dynamic field ids are rewritten as compound ids under the entity's dynamic
				// component before the nodes are built.
				MetafieldIdList entityFieldList = replaceDynMetafieldIdToCompMetafielId(entity);
				insertNodesByOrder(entityFieldList.asQualifiedStringArray(), inSelectedNode, inIsJoinedEntityField);
				// For a joined-subclass mapping the method calls itself with the superclass entity
				// name, so inherited fields are added to the same node after the subclass's own
				// fields; the recursion stops where the superclass is null.
				if (entityMetaData instanceof JoinedSubclassEntityPersister) {
					String superclass = ((JoinedSubclassEntityPersister) entityMetaData).getEntityMetamodel().getSuperclass();
					if(superclass != null) {
						String superclassName = HiberCache.getEntityNameFromClassName(superclass);
						insertEntityNodes(inSelectedNode, superclassName, inIsJoinedEntityField);
					}
				}
			}
		}
	}

	/**
	 * This method inserts the node in the tree structure.
	 *
	 * @param inPropertyName
	 * @param inType
	 * @param inNode
	 * @param inMetafield
	 * @param inIsJoinedEntityField
	 */
	private void insertNode(String inPropertyName, Type inType, ReportableEntityTreeNode inNode, Metafield inMetafield,boolean inIsJoinedEntityField) {
		// A node is expandable when its type is an entity, component or collection; a null type,
		// as for a name with no mapped field, yields a plain field node.
		boolean isEntity = (inType != null && (inType.isEntityType() || inType.isComponentType() || inType.isCollectionType()));
		String label = createLabel(inPropertyName, isEntity,inIsJoinedEntityField);
		// The node is given inNode as its parent at construction; no position is chosen here,
		// unlike the sorted insertNode overload.
		new ReportableEntityTreeNode(inPropertyName, isEntity, label, inNode, inMetafield);
	}

	/**
	 * This method is for inserting nodes. The insert position is found by comparing the new node with its siblings.
	 *
	 * @param inNewNode
	 * @param inParentNode
	 */
	public void insertNode(ReportableEntityTreeNode inNewNode, ReportableEntityTreeNode inParentNode) {
		@SuppressWarnings({"unchecked"})
		int siblingCount = inParentNode.getChildren().size();
		// The default position is the end, used when there are no siblings or none sorts after the
		// new node.
		int insertIndex = siblingCount;
		for (int index = 0; index < siblingCount; index++) {
			ReportableEntityTreeNode siblingNode = (ReportableEntityTreeNode) inParentNode.getChildren().get(index);
			// The new node goes before the first sibling it compares strictly less than, so a node
			// equal to existing siblings lands after them. Example: siblings A and C with new node
			// B stop at index 1, giving A, B, C.
			if (inNewNode.compareTo(siblingNode) < 0) {
				insertIndex = index;
				break;
			}
		}
		insertNode(inNewNode, inParentNode, insertIndex);
	}

	/**
	 * This method adds the child to the node.
	 *
	 * @param inNewNode
	 * @param inParentNode
	 * @param inInsertIndex
	 */
	public void insertNode(ReportableEntityTreeNode inNewNode, ITreeNode inParentNode, int inInsertIndex) {
		// No range check happens here; the sorted overload only passes an index from 0 to the
		// sibling count.
		inParentNode.addChild(inNewNode, inInsertIndex);
	}

	/**
	 * This method inserts node by order.
	 *
	 * @param inPropertyNames
	 * @param inSelectedNode
	 * @param inIsJoinedEntityField
	 */
	private void insertNodesByOrder(String[] inPropertyNames, ReportableEntityTreeNode inSelectedNode, boolean inIsJoinedEntityField) {
		// Entity and component properties are collected here and inserted after the loop, so in
		// the tree they follow the other fields of this pass.
		List<String> referenceProperties = new ArrayList<String>(0);
		for (String propertyName : inPropertyNames) {
			Type type = HiberCache.getFieldType(propertyName);
			Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(propertyName));
			// A property is skipped only when it is synthetic and its metafield's value class is
			// assignable to a type in EXCLUDE_LIST; non-synthetic properties always pass this
			// check.
			if (!HiberCache.isSyntheticField(propertyName) || !EXCLUDE_LIST.contains(metafield.getValueClass())) {
				// Dynamic components are never shown as nodes themselves.
				if (type != null && HibernateMappingUtils.isDynamicComponent(type)) {
					continue;
				} else if (type != null && (type.isEntityType() || type.isComponentType())) {
					referenceProperties.add(propertyName);
				} else {
					// Collection properties are shown only in a joined-entity tree, and the other
					// plain properties only in a fields tree.
					boolean isNodeForJoinedEntity = type != null && type.isCollectionType();
					if (_isJoinedEntityTree) {
						if (isNodeForJoinedEntity) {
							insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
						}
					} else {
						if (!isNodeForJoinedEntity) {
							insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
						}
					}
				}
			}
		}
		// Deferred references are added in their original order whatever the tree kind, with their
		// type and metafield looked up again.
		for (String propertyName : referenceProperties) {
			Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(propertyName));
			Type type = HiberCache.getFieldType(propertyName);
			insertNode(propertyName, type, inSelectedNode, metafield, inIsJoinedEntityField);
		}
	}

	/**
	 * This method handles Node Selection.
	 *
	 * @param inSelectedNode
	 */
	protected void handleNodeSelection(ReportableEntityTreeNode inSelectedNode) {
		// The default handling expands and evaluates the node through populateTree; subclasses may
		// override this hook.
		populateTree(inSelectedNode);
	}

	/**
	 * This method handles Field Tree Node Selection.
	 *
	 * @param inType
	 * @param inSelectedNode
	 */
	private void handleFieldsTreeNodeSelection(Type inType, ReportableEntityTreeNode inSelectedNode) {
		// The widget is looked up on every selection and kept for setValuesToJoinedWidgets; the
		// onChange at the end requires the form to have this widget.
		_metafieldWidget = getFormWidget(ArgoReportsField.REPFLD_METAFIELD_ID);
		if (inType != null && inType.isEntityType()) {
			// Children are loaded only on first expansion; an empty child list is taken to mean
			// the node has not been expanded yet.
			if (inSelectedNode.getChildren().isEmpty()) {
				insertEntityNodes(inSelectedNode, ((EntityType) inType).getAssociatedEntityName(), false);
				// The flag is set before the refresh so that createNodeTree returns the current
				// root, now holding the new children, rather than a rebuilt tree.
				_refreshNode = true;
				getReportableEntitiesUiProcessor().refreshTreeAndSelectNode(inSelectedNode);
			}
			setValuesToJoinedWidgets(inSelectedNode);
		} else if (inType != null && inType.isComponentType()) {
			if (inSelectedNode.getChildren().isEmpty()) {
				insertComponentNodes(inType, inSelectedNode);
			}
			// Selecting a component clears the widget instead of setting a path.
			_metafieldWidget.setValue(null);
		} else {
			setValuesToJoinedWidgets(inSelectedNode);
		}
		// onChange is fired in every branch, so listeners see the new or cleared value.
		_metafieldWidget.fireEvent("onChange");
	}

	/**
	 * This method handles Component Nodes.
	 *
	 * @param inType
	 * @param inSelectedNode
	 */
	private void insertComponentNodes(Type inType, ReportableEntityTreeNode inSelectedNode) {
		// The cast requires a component type; its property names are used directly as keys for the
		// HiberCache and metafield lookups.
		String[] propertyNames = ((ComponentType) inType).getPropertyNames();
		insertNodesByOrder(propertyNames, inSelectedNode, false);
	}

	/**
	 * This method handles joined tree node selection
	 *
	 * @param inType
	 * @param inSelectedNode
	 */
	private void handleJoinedTreeNodeSelection(Type inType, ReportableEntityTreeNode inSelectedNode) {
		// In a joined tree, entity and component nodes are expanded once when empty; the form
		// widget is not touched and no refresh is requested.
		if (inType != null && (inType.isEntityType() || inType.isComponentType())) {
			if (inSelectedNode.getChildren().isEmpty()) {
				if (inType.isEntityType()) {
					insertEntityNodes(inSelectedNode, ((EntityType) inType).getAssociatedEntityName(), false);
				} else {
					insertComponentNodes(inType, inSelectedNode);
				}
			}
		} else {
			setValuesToJoinedWidgets(inType);
		}
	}

	/**
	 * This method populates the tree.
	 *
	 * @param inSelectedNode
	 */
	private void populateTree(ReportableEntityTreeNode inSelectedNode) {
		if (inSelectedNode != null) {
			String nodeName = inSelectedNode.getNodeName();
			// The node name is a field key, so its Hibernate type decides how the selection is
			// handled; a name with no mapped type takes the plain-field branch.
			Type type = HiberCache.getFieldType(nodeName);
			if (_isJoinedEntityTree) {
				handleJoinedTreeNodeSelection(type, inSelectedNode);
			} else {
				handleFieldsTreeNodeSelection(type, inSelectedNode);
			}
		}
	}

	/**
	 * This method sets the values to joined entity widget
	 *
	 * @param inSelectedNode
	 */
	private void setValuesToJoinedWidgets(ReportableEntityTreeNode inSelectedNode) {
		String value = null;
		// A top-level node uses its metafield's own field id and a nested node uses its path from
		// the root; if neither gives a value, the node's value is used.
		if(inSelectedNode.getParent() == null) {
			if (inSelectedNode.getMetafield() != null) {
				value = inSelectedNode.getMetafield().getFieldId();
			}
		} else {
			value = inSelectedNode.getSelectedNodeMetafieldPath();
		}
		if (value == null) {
			value = (String) inSelectedNode.getValue();
		}
		setWidgetValueIfNotNull(_metafieldWidget, value);
	}

	/**
	 * This method does nothing for the given type.
	 *
	 * @param inType
	 */
	private void setValuesToJoinedWidgets(Type inType) {
	}

	/**
	 * This method sets the field value to formWidget.
	 *
	 * @param inWidget
	 * @param inValue
	 */
	private void setWidgetValueIfNotNull(ICarinaWidget inWidget, Object inValue) {
		// A null widget is ignored instead of failing.
		if (inWidget != null) {
			inWidget.setValue(inValue);
		}
	}

	public IReportableEntitiesUiProcessor getReportableEntitiesUiProcessor() {
		return _getReportableEntitiesUiProcessor;
	}

	public void setReportableEntitiesUiProcessor(IReportableEntitiesUiProcessor inReportableEntitiesUiProcessor) {
		_getReportableEntitiesUiProcessor = inReportableEntitiesUiProcessor;
	}

	/**
	 * Value classes that cause a synthetic property to be left out of the tree: entities,
	 * collections, value holders and the listed array types.
	 */
	private static final List<Class> EXCLUDE_LIST = new ArrayList<Class>() {
		{
			add(HibernatingEntity.class);
			add(Collection.class);
			add(ValueHolder.class);
			add(ValueHolder[].class);
			add(Serializable[].class);
		}

		// Membership is by assignability rather than equality, so subclasses and implementations
		// match too; for example, a List value class matches Collection. A null value class is
		// never contained.
		@Override
		public boolean contains(Object inValue) {
			if (inValue == null) {
				return false;
			}
			Class valueClass = (Class) inValue;
			for (Class clazz : this) {
				if (clazz.isAssignableFrom(valueClass)) {
					return true;
				}
			}
			return false;
		}
	};

	/**
	 * This method creates label.
	 *
	 * @param inPropertyName
	 * @param inIsEntity
	 * @param inIsJoinedEntityField
	 * @return String
	 */
	private String createLabel(String inPropertyName, boolean inIsEntity, boolean inIsJoinedEntityField) {
		String label = FrameworkPresentationUtils.getFieldShortLabel(inPropertyName);
		// The short label is replaced by the raw property name when it is missing or empty,
		// contains a dot, or starts with '?'.
		if (label == null || label.isEmpty() || label.contains(".") || label.startsWith("?")) {
			label = inPropertyName;
		}
		// Joined fields get the suffix in parentheses; for example, a label Name becomes
		// Name(Joined Entity Field).
		if (inIsJoinedEntityField) {
			label = label + '(' + JOINED_LABLE + ')';
		}
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		MessageTranslator translator = requestContext == null ? null : requestContext.getMessageTranslator();
		// Only non-expandable fields get a translated suffix marking them as synthetic or database
		// fields; without a request context or translator, the label stays as built so far.
		if (!inIsEntity && translator != null) {
			Metafield metafield = FrameworkPresentationUtils.getMetafield(MetafieldIdFactory.valueOf(inPropertyName));
			if (metafield != null && metafield.isSyntheticField()) {
				String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
				label = label + ' ' + syntheticFieldLabel;
			} else {
				String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
				label = label + ' ' + dbFieldLabel;
			}
		}
		return label;
	}

	/**
	 *This method gets the metafield id list.
	 *
	 * @param inEntity
	 * @return MetafieldIdList
	 */
	private MetafieldIdList replaceDynMetafieldIdToCompMetafielId(MetafieldEntity inEntity) {
		// Entries are replaced by index in the list the entity returns, and that same list is
		// returned; each dynamic entity or flex field id is combined with the entity's dynamic
		// component into a compound id.
		MetafieldIdList metafieldIdList = inEntity.getEntityFields();
		for (int i = 0; i < metafieldIdList.getSize(); i++) {
			MetafieldId metafieldId = metafieldIdList.get(i);
			Metafield metafield = FrameworkPresentationUtils.getMetafield(metafieldId);
			if (isDynamicField(metafield)) {
				MetafieldId component = inEntity.getModelExtensionDynamicComponent();
				metafieldIdList.set(i, MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
			}
		}
		return metafieldIdList;
	}

	/**
	 *This method checks for the dynamic fields in the metafield.
	 *
	 * @param inMetafield
	 * @return boolean
	 */
	private static boolean isDynamicField(Metafield inMetafield) {
		return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType()) ||
				MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
	}

	/**
	 *This method inserts the joined entity node.
	 *
	 * @param inJoinedEntityPath
	 */
	private void insertJoinedEntityNodes(String inJoinedEntityPath) {
		if (inJoinedEntityPath != null) {
			// Only the last path segment names the collection field; with no dot lastIndexOf gives
			// -1, so the whole path is used. For example, a.b.items becomes items.
			int lastIndex = inJoinedEntityPath.lastIndexOf('.');
			String lastNode = inJoinedEntityPath.substring(lastIndex + 1);
			Type type = HiberCache.getFieldType(lastNode);
			SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
			if (type != null) {
				// A non-null type is treated as a collection; its target's qualified entity name
				// is resolved through the session factory and turned into the short entity name
				// used by HiberCache.
				CollectionType ctype = (CollectionType) type;
				String qualifiedEntityName = ctype.getAssociatedEntityName((SessionFactoryImplementor) hiberFactory);
				String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
				// The target's fields are added to the root with the joined flag set, so their
				// labels carry the joined suffix.
				insertEntityNodes(_rootNode, entityShortName, true);
			}
		}
	}

	/**
	 * Selects the tree kind: a joined-entity tree lists collection fields and expands nodes
	 * without writing to the widget, while a fields tree lists non-collection fields, adds the
	 * joined entity's fields and sets the widget.
	 */
	private boolean _isJoinedEntityTree = false;
	protected static final String JOINED_LABLE = "Joined Entity Field";
	/* This is the root node of the tree */
	protected ReportableEntityTreeNode _rootNode;
	/**
	 * Set just before a refresh that follows expansion and cleared on each selection; while true,
	 * createNodeTree returns _rootNode.
	 */
	protected boolean _refreshNode;
	protected IReportableEntitiesUiProcessor _getReportableEntitiesUiProcessor;
	protected ICarinaWidget _metafieldWidget;
}
