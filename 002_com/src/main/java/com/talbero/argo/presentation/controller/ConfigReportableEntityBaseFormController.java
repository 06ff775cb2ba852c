/*
 * Builds the child nodes of a reportable-entity tree from Hibernate class metadata and the
 * metafield dictionary, and supplies helpers to place, label and look up those nodes.
 * insertEntityNodes resolves an entity's fields, rewrites dynamic extension fields to compound
 * ids, walks up joined-subclass superclasses, and hands the property names to insertNodesByOrder,
 * which filters them and adds plain fields before reference fields. Labels come from translated
 * short labels, with markers for joined, synthetic or database fields. Inserting into an existing
 * parent calls back into the reportable-entities UI processor, so that processor must be set
 * first. The gkey getters read "source" attribute lists from this controller or its parent
 * commands.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.ui.ConfigReportableEntityTreeNodeFactory;
import com.talbero.argo.presentation.ui.ReportableEntityTreeNode;
import com.talbero.argo.ulc.server.application.ui.IReportableEntitiesUiProcessor;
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
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.JoinedSubclassEntityPersister;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

/**
 * Provides generic methods shared by the reportable entity tree form controllers.
 *
 */
public abstract class ConfigReportableEntityBaseFormController extends AbstractTreeAwareFormController {
    /**
     * Looks up the node factory bean by its id from the current request's bean factory on every
     * call rather than caching it.
     */
    protected ConfigReportableEntityTreeNodeFactory getNodeFactory() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        return (ConfigReportableEntityTreeNodeFactory) requestContext.getListableBeanFactory().getBean(ConfigReportableEntityTreeNodeFactory.BEAN_ID);
    }

    /**
     * True when the field was created as a dynamic entity field or a dynamic flex field; any other
     * creation type, including null, yields false.
     */
    protected static boolean isDynamicField(Metafield inMetafield) {
        return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType()) ||
                MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
    }

    //This makes sure the order of components is top-down the same way they are defined
    protected void insertComponentNodes(Type inType, ReportableEntityTreeNode inSelectedNode) {
        // Precondition: inType must be a ComponentType, or this cast fails; names are processed in
        // the order the component type reports them.
        String[] propertyNames = ((ComponentType) inType).getPropertyNames();
        // Passes false, so component child nodes never get the joined-entity label, whatever the
        // enclosing entity's flag.
        insertNodesByOrder(propertyNames, inSelectedNode, false);
    }

    /**
     * Must be called before either public insertNode is used, since those call back into this
     * processor to refresh the tree.
     */
    public void setReportableEntitiesUiProcessor(IReportableEntitiesUiProcessor inReportableEntitiesUiProcessor) {
        _getReportableEntitiesUiProcessor = inReportableEntitiesUiProcessor;
    }

    public IReportableEntitiesUiProcessor getReportableEntitiesUiProcessor() {
        return _getReportableEntitiesUiProcessor;
    }

    /**
     * Does nothing when Hibernate has no metadata for the name or the dictionary has no entity
     * entry for it.
     */
    void insertEntityNodes(ReportableEntityTreeNode inNode, String inEntityName, boolean inIsJoinedEntityField) {
        ClassMetadata classMetadata = HiberCache.getClassMetadata(inEntityName);
        if (classMetadata != null) {
            MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
            if (entity != null) {
                // Dynamic extension fields are swapped for compound ids under the entity's dynamic
                // component before the names are qualified and inserted.
                MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                if (metafieldIdList != null) {
                    insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField);
                }

                // For a joined-subclass persister the superclass's fields are added by recursion,
                // after the subclass's own fields, and this continues until the metamodel reports
                // no superclass.
                if (classMetadata instanceof JoinedSubclassEntityPersister) {
                    String superclass = ((JoinedSubclassEntityPersister) classMetadata).getEntityMetamodel().getSuperclass();
                    if (superclass != null) {
                        String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                        insertEntityNodes(inNode, superclassName, inIsJoinedEntityField);
                    }
                }
            }
        }
    }

    /**
     * Two passes keep plain fields above reference fields: the first inserts non-reference
     * properties at once and collects entity and component properties, the second inserts the
     * collected ones in their original order. For example, names name, owner (an entity), code
     * produce nodes name, code, owner.
     */
    private void insertNodesByOrder(String[] inPropertyNames, ReportableEntityTreeNode inSelectedNode, boolean inIsJoinedEntityField) {
        List<String> referenceProperties = new ArrayList<>(0);
        for (String propertyName : inPropertyNames) {
            Type type = HiberCache.getFieldType(propertyName);

            // A synthetic field is dropped when its value class is assignable to an excluded type
            // (entities, collections, value holders or the listed arrays).
            if (HiberCache.isSyntheticField(propertyName)) {
                IMetafieldDictionary dictionary = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
                Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(propertyName));
                if (EXCLUDE_LIST.contains(metafield.getValueClass())) {
                    continue;
                }
            }

            if (type != null && HibernateMappingUtils.isDynamicComponent(type)) {
                // Skip dynamic component as it will be accessed directly from each dynamic extension field.
                continue;
            }

            // Entity and component types are deferred to the second pass; a property whose type is
            // null is handled as a plain field.
            if (type != null && (type.isEntityType() || type.isComponentType())) {
                referenceProperties.add(propertyName);
            } else {
                // All types except reference types can be fields that have dynamic extension field as direct child nodes
                boolean isNodeForJoinedEntity = type != null && type.isCollectionType();
                // A joined-entity tree shows only collection-typed properties from this branch,
                // while a normal tree shows every non-collection one, so each such property
                // appears in exactly one kind of tree.
                if (_isJoinedEntityTree) {
                    if (isNodeForJoinedEntity) {
                        insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
                    }
                } else if (!isNodeForJoinedEntity) {
                    insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
                }
            }
        }

        // insert all reference type properties nodes at last, so that they are displayed under its siblings nodes.
        for (String propertyName : referenceProperties) {
            Type type = HiberCache.getFieldType(propertyName);
            insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField);
        }
    }

    private void insertNode(String inPropertyName, Type inType, ReportableEntityTreeNode inNode, boolean inIsJoinedEntityField) {
        // Collections count as entity nodes here even though insertNodesByOrder never defers them,
        // so their labels get no database or synthetic marker.
        boolean isEntity = inType != null && (inType.isEntityType() || inType.isComponentType() || inType.isCollectionType());
        String label = createLabel(inPropertyName, isEntity, inIsJoinedEntityField);
        // The node is built with inNode passed as its parent; nothing here keeps a reference to
        // it.
        new ReportableEntityTreeNode(inPropertyName, isEntity, label, inNode);
    }

    /**
     * Linear scan for sorted placement: the new node goes before the first sibling it compares
     * less than, so equal siblings stay ahead of it and an empty parent gives index 0. With
     * siblings ordered A, C, a new B gets index 1.
     */
    public void insertNode(ReportableEntityTreeNode inNewNode, ITreeNode inParentNode) {
        // Find location where this node need to be insert.
        int siblingCount = inParentNode.getChildren().size();
        int insertIndex = siblingCount; // default at end of list.
        for (int index = 0; index < siblingCount; index++) {
            ReportableEntityTreeNode siblingNode = (ReportableEntityTreeNode) inParentNode.getChildren().get(index);
            if (inNewNode.compareTo(siblingNode) < 0) {
                insertIndex = index;
                break;
            }
        }
        insertNode(inNewNode, inParentNode, insertIndex);
    }

    public void insertNode(ReportableEntityTreeNode inNewNode, ITreeNode inParentNode, int inInsertIndex) {
        // Adds at the given index without checking sort order, then asks the UI processor to
        // refresh the tree and select the new node.
        inParentNode.addChild(inNewNode, inInsertIndex);

        //Refresh tree and select inserted node.
        getReportableEntitiesUiProcessor().refreshTreeAndSelectNode(inNewNode);
    }

    /**
     * Example: property "code" with no translated label, reached through a joined entity, not an
     * entity and not synthetic, becomes "code(Joined Entity Field)" followed by a space and the
     * translated database-field text.
     */
    private String createLabel(String inPropertyName, boolean inIsEntity, boolean inIsJoinedEntityField) {
        String label = findFieldShortLabelKey(PresentationContextUtils.getRequestContext(), inPropertyName);

        //If label is missing, empty or not translated, reset it to field name
        if (label == null || label.isEmpty() || label.contains(".")) {
            label = inPropertyName;
        }
        if (inIsJoinedEntityField) {
            label = label + "(" + JOINED_LABLE + ")";
        }
        if (!inIsEntity) {
            MessageTranslator translator =PresentationContextUtils.getRequestContext().getMessageTranslator();
            IMetafieldDictionary dictionary = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
            Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
            // Entity nodes skip this step; for the rest, the dictionary metafield decides which
            // translated suffix is appended.
            if (metafield.isSyntheticField()) {
                String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
                label = label + " " + syntheticFieldLabel;
            } else {
                String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
                label = label + " " + dbFieldLabel ;
            }

        }
        return label;
    }


    /**
     * Translates the dictionary's short label key for the property; the result may be null, and
     * createLabel treats null, empty or dotted text as a missing label.
     */
    @Nullable
    private static String findFieldShortLabelKey(RequestContext inContext, String inPropertyName) {
        String localizedFieldName = null;
        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        MessageTranslator mt = inContext.getMessageTranslator();
        MetafieldId mfid = MetafieldIdFactory.valueOf(inPropertyName);
        PropertyKey labelRk = mfd.findFieldShortLabelKey(mfid);
        localizedFieldName = mt.getMessage(labelRk);
        return localizedFieldName;
    }

    public IFormController getFormController() {
        return _formController;
    }

    /**
     * Downcasts the stored form controller to the tree form controller type the subclasses work
     * with.
     */
    protected ConfigReportableEntityFormController getTreeFormController(){
        return (ConfigReportableEntityFormController) getFormController();
    }

    /**
     * Walks the entity's field id list by index and replaces each dynamic extension field id in
     * place with a compound id formed from the entity's dynamic component and that field id, so
     * later lookups get a full path; other ids stay unchanged. The same list object is returned.
     */
    private MetafieldIdList replaceDynMetafieldIdToCompMetafielId(MetafieldEntity inEntity) {
        MetafieldIdList metafieldIdList = inEntity.getEntityFields();

        for (int i = 0; i < metafieldIdList.getSize(); i++) {
            MetafieldId metafieldId =  metafieldIdList.get(i);
            //Need to convert dynamic extension field to component field in order to get full ID.
            // this conversion needs to be applied all child nodes.
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            Metafield metafield = requestContext.getIMetafieldDictionary().findMetafield(metafieldId);
            if(isDynamicField(metafield)){
                MetafieldId component = inEntity.getModelExtensionDynamicComponent();
                metafieldIdList.set(i,MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
            }
        }
        return metafieldIdList;
    }

    // contains() matches any class assignable to one of the listed classes
    private static final List<Class> EXCLUDE_LIST = new ArrayList<Class>() {
        @Override
        public boolean contains(Object inValue) {
            // A null value class is never excluded.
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

    protected boolean _refreshNode;

    protected ICarinaWidget _pathWidget;
    protected ICarinaWidget _prefixWidget;
    protected ICarinaWidget _entityWidget;
    protected ICarinaWidget _metaFieldIdWidget;
    /**
     * When true, the tree lists only collection-typed plain properties; when false, only
     * non-collection ones.
     */
    protected boolean _isJoinedEntityTree;
    protected ReportableEntityTreeNode _rootNode;
    protected String _selectedEntityId;
    /**
     * Appended in parentheses to the labels of fields reached through a joined entity.
     */
    protected static final String JOINED_LABLE = "Joined Entity Field";

    /**
     * Set through setReportableEntitiesUiProcessor and read by the three-argument insertNode.
     */
    protected IReportableEntitiesUiProcessor _getReportableEntitiesUiProcessor;
    protected ConfigReportableEntityFormController _formController;

    static {
        // This static block runs after the EXCLUDE_LIST initializer because it comes later in the
        // class, so the list exists when it is filled. Since matching uses assignability,
        // subclasses and implementations of these types are excluded too.
        EXCLUDE_LIST.add(HibernatingEntity.class);
        EXCLUDE_LIST.add(Collection.class);
        EXCLUDE_LIST.add(ValueHolder.class);
        EXCLUDE_LIST.add(ValueHolder[].class);
        EXCLUDE_LIST.add(Serializable[].class);
    }

    /**
     * Reads the first gkey from the "source" list of the command two parent levels up; returns
     * null when that command is a VariformUiCommand with no source list.
     */
    public Serializable getBaseEntityParentsGkey() {
        List<Serializable> gkeys = new ArrayList<Serializable>();
        // Take the gkeys from the source of the parent's parent command
        Object parent = getAttribute("parent");
        if (null != parent) {
            if (parent instanceof IAttributeHolder) {
                Object parentParent = ((IAttributeHolder) parent).getAttribute("parent");
                if (parentParent instanceof VariformUiCommand) {
                    VariformUiCommand eventsCommand = (VariformUiCommand) parentParent;
                    gkeys = (List<Serializable>) eventsCommand.getAttribute("source");
                    if (gkeys == null) {
                        return null;
                    }
                }
            }
        }
        return gkeys.get(0);
    }

    /**
     * Returns the base entity's Gkey.
     *
     * @return base entity gkey.
     */
    public Serializable getBaseEntityGkey() {
        Serializable entityGkey = null;
        List<Serializable> gkeys = (List<Serializable>) getAttribute("source");
        // Uses the first element of this controller's own "source" list; a missing or empty list
        // falls back to the parent command below.
        entityGkey = (gkeys != null && !gkeys.isEmpty()) ? gkeys.get(0) : null;
        if (entityGkey == null) {
            // No source gkey, so use the parent command's source
            Object parent = getAttribute("parent");
            // The instanceof test is false for null as well; a parent that is not a
            // VariformUiCommand leaves the result null.
            if (null != parent && parent instanceof VariformUiCommand) {
                VariformUiCommand command = (VariformUiCommand) parent;
                gkeys = (List<Serializable>) command.getAttribute("source");
                entityGkey = (gkeys != null && !gkeys.isEmpty()) ? gkeys.get(0) : null;
            }
        }
        return entityGkey;
    }

    /**
     * Gets the currently selected node's path (path format is imposed by Tree widget).
     *
     * @return selected node path.
     */
    @Nullable
    public String getSelectedNodePath() {
        // Returns the tree widget's current selection path, which may be null as the annotation
        // allows.
        return getTreeWidget().getSelectionPath();
    }

}
