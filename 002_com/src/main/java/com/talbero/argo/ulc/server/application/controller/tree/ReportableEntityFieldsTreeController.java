/*
 * Builds a lazily filled tree of an entity's mapped fields for a report form and writes the chosen
 * field into form widgets. preparePanel creates the tree component, fills the model with the root
 * entity's fields and then attaches the selection and expansion listeners. Entity and component
 * nodes get their children only when they are first selected or expanded, through
 * insertEntityNodes or insertComponentNodes, which both go through insertNodesByOrder and
 * insertNode. In a fields tree the dotted node path is written to the first widget passed to
 * setFieldWidgets. In a joined-entity tree only collection fields are listed, and a choice fills
 * the path, entity and prefix widgets, so setFieldWidgets must be called before the user selects
 * anything.
 */
package com.talbero.argo.ulc.server.application.controller.tree;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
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
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ITreeExpansionListener;
import com.solvozo.base.application.event.TreeExpansionEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import org.hibernate.SessionFactory;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.JoinedSubclassEntityPersister;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one tree, its model and the form widgets it writes to. The widget fields are looked up
 * from _metafieldWidgetList on first use and then reused.
 */
public class ReportableEntityFieldsTreeController extends AbstractLazyPanelController {

    /**
     * Only stores the arguments; nothing is built until preparePanel runs. The joined entity path
     * is used only when inIsJoinedEntityTree is false.
     */
    public ReportableEntityFieldsTreeController(String inEntityName, boolean inIsJoinedEntityTree,
                                                String inJoinedEntityPath) {
        _entityName = inEntityName;
        _isJoinedEntityTree = inIsJoinedEntityTree;
        _joinedEntityPath = inJoinedEntityPath;
    }

    /**
     * The order matters: buildTreeModel calls setModel on the component that initComponent
     * creates, and configure attaches listeners to that same component.
     */
    protected void preparePanel() {
        initComponent();
        buildTreeModel();
        configure();
    }

    /**
     * Initialize the ULCTree for this Panel
     */
    private void initComponent() {
        _treeComponent = new ULCCarinaTree();
        _treeComponent.setRootVisible(false);
        _treeComponent.setShowsRootHandles(true);
        _treeComponent.getSelectionModel().setSelectionMode(1);
        _treeComponent.setName("reportableEntityFields");
        final ULCScrollPane scrollPane = new ULCScrollPane(_treeComponent);
        // A joined-entity tree gets half the width (300 instead of 600); the height is 250 in both
        // cases.
        if(_isJoinedEntityTree) {
           scrollPane.setPreferredSize(new Dimension(300,250));
        } else {
            scrollPane.setPreferredSize(new Dimension(600,250));
        }
        // The panel exposes the scroll pane, not the bare tree, as its component.
        _panel = new AbstractPanel() {
            @Override
            public ULCComponent getComponent() {
                return scrollPane;
            }
        };
    }

    /**
     * Configure this panel.
     */
    private void configure() {
        // Selecting a node goes through populateTree, which loads its children lazily and updates
        // the widgets. Expanding the selected node does the same; expanding any other node only
        // loads its children and leaves the widgets alone.
        _treeComponent.addTreeSelectionListener
                (new AbstractCarinaTreeSelectionListener() {
                    public void safeValueChanged(TreeSelectionEvent inEvent) {
                        TreePath path = inEvent.getPath();
                        ReportableEntityNode selectedNode = getSelectedNode(path);
                        populateTree(selectedNode);
                    }
                });
        _treeComponent.addTreeExpansionListener(new ITreeExpansionListener() {
            public void treeCollapsed(TreeExpansionEvent inTreeExpansionEvent) {
            }

            public void treeExpanded(TreeExpansionEvent inTreeExpansionEvent) {
                TreePath path = inTreeExpansionEvent.getPath();
                ReportableEntityNode selectedNode = getSelectedNode(path);
                if (path.equals(_treeComponent.getSelectionPath())) {
                    populateTree(selectedNode);
                } else if (selectedNode != null && selectedNode.getChildCount() == 0) {
                    Type type = HiberCache.getFieldType(selectedNode.getNodeName());
                    if (type != null && type.isEntityType()) {
                        insertEntityNodes(selectedNode, ((EntityType) type).getAssociatedEntityName(), false);
                    } else if (type != null && type.isComponentType()) {
                        insertComponentNodes(type, selectedNode);
                    }
                }
            }
        });
    }

    /**
     * A null node, as from an empty path, is ignored. The type is looked up by the node's simple
     * name, not by its full dotted path.
     */
    private void populateTree(ReportableEntityNode inSelectedNode) {
        if (inSelectedNode != null) {
            final String nodeName = inSelectedNode.getNodeName();
            Type type = HiberCache.getFieldType(nodeName);
            if (_isJoinedEntityTree) {
                handleJoinedTreeNodeSelection(type, inSelectedNode);
            } else {
                handleFieldsTreeNodeSelection(type, inSelectedNode);
            }
        }
    }

    /**
     * Returns null when the path is null or has no components; otherwise the last component, cast
     * on the rule that every node in this model is a ReportableEntityNode.
     */
    private static ReportableEntityNode getSelectedNode(TreePath inPath) {
        ReportableEntityNode selectedNode = null;

        if (inPath != null && inPath.getPathCount() > 0) {
            selectedNode = (ReportableEntityNode) inPath.getLastPathComponent();
        }
        return selectedNode;
    }

    /**
     * Walks the dotted id one token at a time, loading each entity or component node's children,
     * unless it already has them, before looking for the next token. The node is selected only
     * when the last token is matched.
     */
    public void selectTreeNodeForMetaFieldId(String inMetafieldId) {
        if (inMetafieldId != null) {
            // i is the 1-based number of the token being handled, and it is compared with count to
            // detect the last token.
            int i = 1;
            boolean isDynamicComponent = false;
            StringTokenizer st = new StringTokenizer(inMetafieldId, ".");
            int count = st.countTokens();
            ReportableEntityNode rootNode = getTreeRootNode();
            IMetafieldDictionary dictionary = getUlcRequestContext().getIMetafieldDictionary();
            // The metafield for the whole id names the entity whose dynamic component supplies the
            // prefix for tokens that follow a dynamic component.
            Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inMetafieldId));
            MetafieldEntity entityEntry = dictionary.getEntityEntry(EntityIdFactory.valueOf(metafield.getEntityName()));
            while (st.hasMoreTokens()) {
                StringBuilder token = new StringBuilder(st.nextToken());
                Type type = HiberCache.getFieldType(token.toString());
                // A dynamic-component token matches no node and is skipped. Trace with three
                // tokens, the first an entity and the second a dynamic component: the first is
                // matched, its children load and i becomes 2; the second sets the flag and i
                // becomes 3; the third gets the component prefix, is matched, and i == count
                // selects it.
                if(type != null && HibernateMappingUtils.isDynamicComponent(type)) {
                    isDynamicComponent = true;
                    i++;
                    continue;
                }
                if(isDynamicComponent) {
                    // Nodes below a dynamic component are named by compound id (see
                    // replaceDynMetafieldIdToCompMetafielId), so the bare token is prefixed with
                    // the component field id and a dot.
                    token = new StringBuilder(entityEntry.getModelExtensionDynamicComponent().getFieldId() + "." + token);
                }
                rootNode = findReportableEntityNode(rootNode, token.toString());
                // Selection happens only on the last token. If that token has no matching child,
                // the loop ends and nothing is selected.
                if (i == count && rootNode != null) {
                    _treeComponent.setSelectionPath(new TreePath(rootNode.getPath()));
                    _treeComponent.scrollRowToVisible(300);
                    return;
                }
                if (type != null && type.isEntityType()) {
                    if (rootNode.getChildCount() == 0) {
                        insertEntityNodes(rootNode, ((EntityType) type).getAssociatedEntityName(), false);
                    }
                    i++;

                } else if (type != null && type.isComponentType()) {
                    if (rootNode.getChildCount() == 0) {
                        this.insertComponentNodes(type, rootNode);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Appends to the existing list, so repeated calls add to it. The fields tree always uses
     * element 0, and the joined widgets are cached once they are found.
     */
    public void setFieldWidgets(List<IFormWidget> inMetaFieldIdWidgets) {
        _metafieldWidgetList.addAll(inMetaFieldIdWidgets);
    }

    /**
     * Replaces the whole model, so earlier expansions and the selection are lost. The component
     * must already exist, so this needs preparePanel to have run first.
     */
    public void setEntityName(String inEntityName) {
        _entityName = inEntityName;
        buildTreeModel();
    }

    @Nullable
    private String getSelectedNodePath() {
        ReportableEntityNode selectedNode = null;
        TreePath path = _treeComponent.getSelectionPath();
        StringBuilder sb = new StringBuilder("");
        if (path != null) {
            int count = path.getPathCount();
            for (int i = 1; i < count; i++) {
                selectedNode = (ReportableEntityNode) path.getPathComponent(i);
                sb.append(selectedNode.getNodeName());
                if (i != count - 1) {
                    sb.append(".");
                }
            }
        }
        return sb.toString();
    }

    @Nullable
    private static ReportableEntityNode findReportableEntityNode(ReportableEntityNode inPriorNode, String inMetafieldId) {
        if (inPriorNode != null) {
            int childCount = inPriorNode.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ReportableEntityNode node = (ReportableEntityNode) inPriorNode.getChildAt(i);
                final String nodeName = node.getNodeName();
                if (nodeName.equals(inMetafieldId)) {
                    return node;
                }
            }
        }
        return null;
    }

    @Nullable
    private static String findFieldShortLabelKey(UlcRequestContext inContext, String inPropertyName) {
        String localizedFieldName = null;
        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        MessageTranslator mt = inContext.getMessageTranslator();
        MetafieldId mfid = MetafieldIdFactory.valueOf(inPropertyName);
        PropertyKey labelRk = mfd.findFieldShortLabelKey(mfid);
        localizedFieldName = mt.getMessage(labelRk);
        return localizedFieldName;
    }

    /**
     * The root is the entity node that buildTreeModel created, named after _entityName.
     */
    private ReportableEntityNode getTreeRootNode() {
        return (ReportableEntityNode) _treeModel.getRoot();
    }

    private void handleJoinedTreeNodeSelection(Type inType, ReportableEntityNode inSelectedNode) {
        // The three widgets are looked up by metafield id whenever any of them is still null, so a
        // widget added later can still be found.
        if (_pathWidget == null || _prefixWidget == null || _entityWidget == null) {
            for (IFormWidget widget : _metafieldWidgetList) {
                if (ArgoReportsField.REPENT_JOINED_ENTITY_PATH.equals(widget.getMetafieldId())) {
                    _pathWidget = widget;
                } else if (ArgoReportsField.REPENT_JOINED_ENTITY.equals(widget.getMetafieldId())) {
                    _entityWidget = widget;
                } else if (ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX.equals(widget.getMetafieldId())) {
                    _prefixWidget = widget;
                }
            }
        }
        // Selecting an entity or component node clears all three widgets, because such a node is
        // not itself a joinable collection, and loads its children if it has none yet.
        if (inType != null && (inType.isEntityType() || inType.isComponentType())) {
            if (_pathWidget != null) {
                _pathWidget.setValue(null);
            }
            if (_prefixWidget != null) {
                _prefixWidget.setValue(null);
            }
            if (_entityWidget != null) {
                _entityWidget.setValue(null);
            }
            if (inSelectedNode.getChildCount() == 0) {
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

    private void handleFieldsTreeNodeSelection(Type inType, ReportableEntityNode inSelectedNode) {
        // The first widget in the list is taken as the target, so at least one widget must have
        // been supplied before any selection.
        if (_metaFieldIdWidget == null) {
            _metaFieldIdWidget = _metafieldWidgetList.get(0);
        }
        if (inType != null && inType.isEntityType()) {
            if (inSelectedNode.getChildCount() == 0) {
                this.insertEntityNodes(inSelectedNode, ((EntityType) inType).getAssociatedEntityName(), false);
            }
            _metaFieldIdWidget.setValue(this.getSelectedNodePath());
        } else if (inType != null && inType.isComponentType()) {
            if (inSelectedNode.getChildCount() == 0) {
                this.insertComponentNodes(inType, inSelectedNode);
            }
            _metaFieldIdWidget.setValue(null);
        } else {
            _metaFieldIdWidget.setValue(this.getSelectedNodePath());
        }

        // Listeners are notified after every selection, including when the widget was cleared;
        // only AbstractFormWidget offers fireEvent.
        if (_metaFieldIdWidget instanceof AbstractFormWidget) {
            ((AbstractFormWidget) _metaFieldIdWidget).fireEvent();
        }
    }

    /**
     * Expects all three joined widgets to be set. A null or non-collection type leaves the
     * widgets unchanged.
     */
    private void setValuesToJoinedWidgets(Type inType) {
        if(inType == null || !inType.isCollectionType()) {
            return;
        }
        // Resolving a collection's element entity name needs the SessionFactoryImplementor view of
        // the session factory.
        SessionFactoryImplementor hiberFactory = (SessionFactoryImplementor) PersistenceUtils.getSessionFactory();
        CollectionType ctype = ((CollectionType) inType);
        String qualifiedEntityName = ctype.getAssociatedEntityName(hiberFactory);
        // The entity widget gets the short entity name and the prefix widget gets the alias
        // HiberCache gives for that entity's audit fields.
        String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
        _entityWidget.setValue(entityShortName);
        String entityaliesName = HiberCache.getEntityAliasUsedForAuditFields(qualifiedEntityName);
        _prefixWidget.setValue(entityaliesName);
        // The path widget gets the dotted path of the selected node, with the root skipped.
        _pathWidget.setValue(this.getSelectedNodePath());
    }

    private void buildTreeModel() {
        // The root node uses the entity name both as its node name and as its label, and it is
        // flagged as an entity. Its first level of children is added at once rather than lazily.
        ReportableEntityNode root = new ReportableEntityNode(_entityName, true, _entityName);
        _treeModel = new DefaultTreeModel(root);
        insertEntityNodes(root, _entityName, false);
        // Only a fields tree also lists the joined entity's fields; they are added under the same
        // root and their labels carry the joined suffix.
        if (!_isJoinedEntityTree) {
            insertJoinedEntityNodes(_joinedEntityPath);
         }
        _treeComponent.setModel(_treeModel);
    }

    private void insertJoinedEntityNodes(String inJoinedEntityPath) {
        if(inJoinedEntityPath != null) {
            // Only the last path segment is used: for "a.b.c" it is "c". With no dot, lastIndexOf
            // gives -1 and the whole string is used.
            int lastIndex = inJoinedEntityPath.lastIndexOf('.');
            String lastNode = inJoinedEntityPath.substring(lastIndex + 1);
            Type type = HiberCache.getFieldType(lastNode);
            SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
            if(type != null) {
                // The last segment's type is treated as a collection, and the fields of its
                // element entity are added to the root with the joined flag set.
                CollectionType ctype = ((CollectionType) type);
                String qualifiedEntityName = ctype.getAssociatedEntityName((SessionFactoryImplementor) hiberFactory);
                String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
                insertEntityNodes(getTreeRootNode(), entityShortName, true);
            }
        }
    }

    private void insertEntityNodes(ReportableEntityNode inNode, String inEntityName, boolean inIsJoinedEntityField) {
        // An entity with no class metadata, or with no dictionary entry, adds no nodes.
        ClassMetadata classMetadata = HiberCache.getClassMetadata(inEntityName);
        if (classMetadata != null) {
            MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
            if(entity != null) {
                MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                if(metafieldIdList != null) {
                    this.insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField);
                }
                // For a joined subclass, the superclass's fields are added under the same node
                // after the subclass's own fields, recursing up the chain until there is no
                // superclass.
                if (classMetadata instanceof JoinedSubclassEntityPersister) {
                    String superclass = ((JoinedSubclassEntityPersister) classMetadata).
                            getEntityMetamodel().getSuperclass();
                    if (superclass != null) {
                        String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                        this.insertEntityNodes(inNode, superclassName, inIsJoinedEntityField);
                    }
                }
            }
        }
    }

    /**
     * Each dynamic field is replaced, at its index, by a compound id of the entity's dynamic
     * component and the field. This makes node names match the ids that
     * selectTreeNodeForMetaFieldId rebuilds.
     */
    private MetafieldIdList replaceDynMetafieldIdToCompMetafielId(MetafieldEntity inEntity) {
        MetafieldIdList metafieldIdList = inEntity.getEntityFields();
        for (int i = 0; i < metafieldIdList.getSize(); i++) {
            MetafieldId metafieldId = metafieldIdList.get(i);
            Metafield metafield = this.getUlcRequestContext().getIMetafieldDictionary().findMetafield(metafieldId);
            if (isDynamicField(metafield)) {
                MetafieldId component = inEntity.getModelExtensionDynamicComponent();
                metafieldIdList.set(i, MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
            }
        }
        return metafieldIdList;
    }

    /**
     * Both dynamic entity fields and dynamic flex fields count as dynamic.
     */
    private static boolean isDynamicField(Metafield inMetafield) {
        return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType())
                || MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
    }

    /**
     * Children are the component's property names from Hibernate's ComponentType; they are never
     * marked as joined fields.
     */
    private void insertComponentNodes(Type inType, ReportableEntityNode inSelectedNode) {
        final String[] propertyNames = ((ComponentType) inType).getPropertyNames();
        insertNodesByOrder(propertyNames, inSelectedNode, false);
    }

    /**
     * Uses two passes: plain and collection fields are added first in their given order, then
     * entity and component references are added at the end.
     */
    private void insertNodesByOrder(String[] inPropertyNames, ReportableEntityNode inSelectedNode,
                                    boolean inIsJoinedEntityField) {
        List<String> referenceProperties = new ArrayList<String>(0);
        for (String propertyName : inPropertyNames) {
            Type type = HiberCache.getFieldType(propertyName);
            // A synthetic field is dropped when its value class is assignable to a class in
            // EXCLUDE_LIST.
            if(HiberCache.isSyntheticField(propertyName)) {
                IMetafieldDictionary dictionary = getUlcRequestContext().getIMetafieldDictionary();
                Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(propertyName));
                if(EXCLUDE_LIST.contains(metafield.getValueClass())) {
                    continue;
                }
            }
            // A dynamic-component property gets no node of its own, since its fields appear under
            // compound ids. A null type counts as a plain field.
            if(type == null || ! HibernateMappingUtils.isDynamicComponent(type)) {
                if (type != null && (type.isEntityType() || type.isComponentType())) {
                    referenceProperties.add(propertyName);
                } else {
                    // Collection fields appear only in a joined-entity tree and non-collection
                    // plain fields only in a fields tree; references are kept in both modes.
                    boolean isNodeForJoinedEntity = (type != null && type.isCollectionType());
                    if (_isJoinedEntityTree) {
                        if (isNodeForJoinedEntity) {
                            this.insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
                        }
                    } else {
                        if (!isNodeForJoinedEntity) {
                            this.insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
                        }
                    }
                }
            }
        }
        for (String propertyName : referenceProperties) {
            // The type is looked up again because the first pass kept only the names.
            Type type = HiberCache.getFieldType(propertyName);
            this.insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
        }
    }

    private void insertNode(String inPropertyName, Type inType, ReportableEntityNode inNode, boolean inIsJoinedEntityField) {
        // Entity, component and collection types are all flagged as entities; the flag sets the
        // node kind and also decides whether createLabel adds a field-kind suffix.
        boolean isEntity = inType != null && (inType.isEntityType() || inType.isComponentType()
                || inType.isCollectionType());
        String label = createLabel(inPropertyName, isEntity, inIsJoinedEntityField);
        ReportableEntityNode childNode = new ReportableEntityNode(inPropertyName, isEntity, label);
        // Inserts at the current child count, so nodes keep the order in which they are inserted.
        _treeModel.insertNodeInto(childNode, inNode, inNode.getChildCount());
    }

    private String createLabel(String inPropertyName, boolean inIsEntity, boolean inIsJoinedEntityField) {
        String label = findFieldShortLabelKey(getUlcRequestContext(), inPropertyName);
        // The property name is used when the translation is null or empty, or when it contains a
        // dot.
        if (label == null || label.isEmpty() || label.contains(".")) {
            label = inPropertyName;
        }
        // Suffixes are added in order: for property "x" in a joined, non-entity field the label
        // becomes "x(Joined Entity Field)", followed by a space and the database-field or
        // synthetic-field message.
        if(inIsJoinedEntityField) {
            label = new StringBuilder().append(label).append("(").append(JOINED_LABLE).append(")").toString();
        }
        if(!inIsEntity) {
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            final IMetafieldDictionary dictionary = getUlcRequestContext().getIMetafieldDictionary();
            final Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
            // Non-entity fields are marked as either synthetic or database fields through
            // translated messages.
            if(metafield.isSyntheticField()) {
                String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
                label = label + " " + syntheticFieldLabel;
            } else {
                String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
                label = label + " " + dbFieldLabel;
            }
        }
        return  label;
    }

    private static final List<Class> EXCLUDE_LIST;
    static {
        // contains is overridden to test assignability rather than equality, so any subclass or
        // implementation matches, and so does an array whose element type is covariant, such as
        // String[] against Serializable[]; null never matches.
        EXCLUDE_LIST = new ArrayList<Class>() {
            @Override
            public boolean contains(Object inValue) {
                if(inValue == null) {
                    return false;
                }
                Class valueClass = (Class) inValue;
                for(Class clazz : this) {
                    if(clazz.isAssignableFrom(valueClass)) {
                        return true;
                    }
                }
                return false;
            }
        };
        EXCLUDE_LIST.add(HibernatingEntity.class);
        EXCLUDE_LIST.add(Collection.class);
        EXCLUDE_LIST.add(ValueHolder.class);
        EXCLUDE_LIST.add(ValueHolder[].class);
        EXCLUDE_LIST.add(Serializable[].class);
    }
    /**
     * Created in initComponent; buildTreeModel sets a new model on it each time it runs.
     */
    private ULCCarinaTree _treeComponent;
    private DefaultTreeModel _treeModel;
    private IFormWidget _pathWidget;
    private IFormWidget _prefixWidget;
    private IFormWidget _entityWidget;
    /**
     * Target widget for a fields tree, set to the first list entry on first selection.
     */
    private IFormWidget _metaFieldIdWidget;
    private String _entityName;
    private boolean _isJoinedEntityTree;
    /**
     * Filled by setFieldWidgets and searched by metafield id for the joined widgets.
     */
    private List<IFormWidget> _metafieldWidgetList = new ArrayList<IFormWidget>();
    /**
     * Dotted path whose last segment names the collection whose element entity supplies the joined
     * fields.
     */
    private String _joinedEntityPath;

    /**
     * Appended in parentheses to the labels of joined entity fields.
     */
    private static final String JOINED_LABLE = "Joined Entity Field";
}
