/*
 * Builds a tree of reportable entity fields for a configuration report UI. It reads each entity's
 * fields from the metafield dictionary and its mapping from HiberCache, then hangs one
 * ReportableEntityTreeNode per field under a parent node. constructNode seeds the tree from the
 * root's selected entity, and createChildEntityNode expands a node the user picks, both through
 * insertEntityNodes. insertEntityNodes passes field names to insertNodesByOrder, then recurses
 * into the mapped superclass. insertNodesByOrder filters the fields, inserts plain fields first
 * and entity or component references last, and splits collection fields into a separate
 * joined-entity tree.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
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
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ITreeObject;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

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
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

public class ConfigReportableEntityTreeNodeFactory extends DefaultTreeNodeFactory {

    public static final String BEAN_ID = "configReportableEntityTreeNodeFactory";


    @Override
    public ITreeNode createRootNode(ITreeObject inTreeObject) {

        return constructNode(inTreeObject);

    }


    /**
     * The incoming tree object must be a ReportableEntityTreeNode, or the cast throws. The
     * selected entity id serves as the new node's name and label, and it is also the entity name
     * passed to insertEntityNodes. The new node is kept in _baseEntityTreeNode, which each call
     * replaces.
     */
    public ITreeNode constructNode(ITreeObject inTreeObject) {
        ReportableEntityTreeNode rootNode = (ReportableEntityTreeNode) inTreeObject;

        // With no selected entity the root is returned unchanged, with no children added.
        if (rootNode.getSelectedEntityId() != null) {
            _baseEntityTreeNode =
                  new ReportableEntityTreeNode(rootNode.getSelectedEntityId(), true, rootNode.getSelectedEntityId(), null);
            insertEntityNodes(_baseEntityTreeNode, _baseEntityTreeNode.getLabel(), false);
            rootNode.addChild(_baseEntityTreeNode);
        }

        return rootNode;
    }


    /**
     * The selected node's label is used as the entity name to expand. The root is returned so the
     * caller gets the whole tree back, not just the expanded branch.
     */
    public ITreeNode createChildEntityNode(ReportableEntityTreeNode inRootNode, ReportableEntityTreeNode inSelectedNode) {

        insertEntityNodes(inSelectedNode, inSelectedNode.getLabel(), false);

        return inRootNode;

    }


    /**
     * Only the part after the last dot is looked up; for "a.b.items" that is "items". With no dot,
     * lastIndexOf gives -1 and the whole string is used.
     */
    private void insertJoinedEntityNodes(ReportableEntityTreeNode inRootNode, String inJoinedEntityPath) {

        if (inJoinedEntityPath != null) {
            int lastIndex = inJoinedEntityPath.lastIndexOf('.');
            String lastNode = inJoinedEntityPath.substring(lastIndex + 1);
            Type type = HiberCache.getFieldType(lastNode);
            SessionFactory hiberFactory = PersistenceUtils.getSessionFactory();
            if (type != null) {
                // The field type must be a collection type, or this cast throws.
                CollectionType ctype = (CollectionType) type;
                String qualifiedEntityName = ctype.getAssociatedEntityName((SessionFactoryImplementor) hiberFactory);

                String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
                // The collection's element entity is expanded with the joined-field flag set, so
                // every label gets the joined suffix. The original, non-joined tree is still
                // built.
                insertEntityNodes(inRootNode, entityShortName, true, false, null);
            }
        }
    }


    /**
     * With mapping metadata for the named entity, its dictionary fields are inserted first and
     * then its superclass's fields, by recursion, so inherited fields follow the subclass's own
     * fields. When the name has no mapping, the node's own metafield class is tried instead.
     */
    public void insertEntityNodes(ReportableEntityTreeNode inNode, String inEntityName, boolean inIsJoinedEntityField, boolean inIsJoinedEntityTree, @Nullable BaseTreeNode inTreeModel) {
        ClassMetadata classMetadata = HiberCache.getClassMetadata(inEntityName);
        if (classMetadata != null) {
            MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
            if (entity != null) {
                MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                // Only joined-subclass persisters expose a superclass here; for other mappings the
                // recursion stops after the entity's own fields.
                if (classMetadata instanceof JoinedSubclassEntityPersister) {
                    String superclass = ((JoinedSubclassEntityPersister) classMetadata).getEntityMetamodel().getSuperclass();
                    if (superclass != null) {
                        String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                        insertEntityNodes(inNode, superclassName, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                    }
                }
            }
        } else {
            Metafield nodeField = inNode.getMetafield();
            if (nodeField != null && HiberCache.getFieldClass(nodeField.getFieldId()) != null) {
                String simpleName = HiberCache.getFieldClass(nodeField.getFieldId()).getSimpleName();
                classMetadata = HiberCache.getClassMetadata(simpleName);
                MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(simpleName));
                // In this fallback branch nothing is inserted unless the field's class is mapped
                // as a joined subclass and has a dictionary entry.
                if (entity != null && classMetadata != null && classMetadata instanceof JoinedSubclassEntityPersister) {
                    MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                    insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                    String superclass = ((JoinedSubclassEntityPersister) classMetadata).getEntityMetamodel().getSuperclass();
                    if (superclass != null) {
                        String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                        insertEntityNodes(inNode, superclassName, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                    }
                }
            }
        }
    }

    /**
     * The entity's field list is rewritten in place. Each dynamic field id is replaced by a
     * compound id of the entity's dynamic component and that field, so the component's path comes
     * before the field's id.
     */
    private static MetafieldIdList replaceDynMetafieldIdToCompMetafielId(MetafieldEntity inEntity) {
        MetafieldIdList metafieldIdList = inEntity.getEntityFields();
        for (int i = 0; i < metafieldIdList.getSize(); i++) {
            MetafieldId metafieldId = metafieldIdList.get(i);
            Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(metafieldId);
            if (metafield != null && isDynamicField(metafield)) {
                MetafieldId component = inEntity.getModelExtensionDynamicComponent();
                metafieldIdList.set(i, MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
            }
        }
        return metafieldIdList;
    }

    private static boolean isDynamicField(Metafield inMetafield) {
        // Both dynamic entity fields and dynamic flex fields count; every other creation type
        // keeps its plain id.
        return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType())
              || MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
    }

    /**
     * The type must be a component type, or the cast throws. The component's property names are
     * inserted as non-joined fields, under the same ordering and filtering rules as entity fields.
     */
    public void insertComponentNodes(UserContext inUserContext, MessageCollector inMessageCollector, Type inType, ReportableEntityTreeNode inSelectedNode, boolean inIsJoinedEntityTree, BaseTreeNode inTreeModel) {
        ComponentType componentType = (ComponentType) inType;
        String[] propertyNames = componentType.getPropertyNames();
        insertNodesByOrder(propertyNames, inSelectedNode, false, inIsJoinedEntityTree, inTreeModel);
    }

    /**
     * Plain fields are inserted during the loop, while entity and component references are
     * collected and inserted after it. That way every scalar child comes before every reference
     * child.
     */
    private void insertNodesByOrder(String[] inPropertyNames, ReportableEntityTreeNode inSelectedNode, boolean inIsJoinedEntityField, boolean inIsJoinedEntityTree, @Nullable BaseTreeNode inTreeModel) {
        List<String> referenceProperties = new ArrayList<String>(0);
        for (String propertyName : inPropertyNames) {
            Type type = HiberCache.getFieldType(propertyName);
            // A synthetic field is dropped when its value class matches EXCLUDE_LIST, for example
            // an entity, a collection or a value holder.
            if (HiberCache.isSyntheticField(propertyName)) {
                IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
                Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(propertyName));
                if (metafield != null) {
                    if (EXCLUDE_LIST.contains(metafield.getValueClass())) {
                        continue;
                    }
                }
            }
            // Dynamic components are skipped here because their fields were already rewritten into
            // compound ids by replaceDynMetafieldIdToCompMetafielId.
            if (type != null && HibernateMappingUtils.isDynamicComponent(type)) {
                continue;
            }
            if (type != null && (type.isEntityType() || type.isComponentType())) {
                //if field is reference to another entity
                referenceProperties.add(propertyName);
            } else {
                // A field with no known type counts as non-joined, so it appears only in the
                // original tree.
                boolean isNodeForJoinedEntity = type != null && type.isCollectionType();
                // The joined tree holds only collection fields and the original tree holds every
                // other plain field. Reference properties are added afterwards in both cases.
                if (inIsJoinedEntityTree) {
                    if (isNodeForJoinedEntity) {
                        //insert joined sub-tree nodes for joined entity tree
                        insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
                    }
                } else {
                    if (!isNodeForJoinedEntity) {
                        //insert non-joined nodes for original tree
                        insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
                    }
                }
            }
        }
        // The type is looked up a second time because only the names were kept in the deferred
        // list.
        for (String propertyName : referenceProperties) {
            Type type = HiberCache.getFieldType(propertyName);
            insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
        }
    }

    private void insertNode(String inPropertyName, Type inType, ReportableEntityTreeNode inNode, boolean inIsJoinedEntityField, BaseTreeNode inTreeModel) {
        // Collections count as entities too, so they get no database or synthetic suffix in
        // createLabel.
        boolean isEntity = inType != null && (inType.isEntityType() || inType.isComponentType() || inType.isCollectionType());
        String label = createLabel(inPropertyName, isEntity, inIsJoinedEntityField);
        Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
        // The new node is given inNode as its parent.
        ReportableEntityTreeNode childNode = new ReportableEntityTreeNode(inPropertyName, isEntity, label, inNode, metafield);
        // The parent, not the child, is handed to the tree model, once for each child inserted.
        if (inTreeModel != null) {
            inTreeModel.addChild(childNode.getParent());
        }
    }


    /**
     * Worked example: a non-entity database field whose short label is "Unit", with the joined
     * flag set, becomes "Unit(Joined Entity Field) " followed by the translated database-field
     * text.
     */
    private static String createLabel(String inPropertyName, boolean inIsEntity, boolean inIsJoinedEntityField) {
        String label = findFieldShortLabelKey(PresentationContextUtils.getRequestContext(), inPropertyName);
        // A missing or empty translation falls back to the raw property name, and so does one that
        // contains a dot.
        if (label == null || label.isEmpty() || label.contains(".")) {
            label = inPropertyName;
        }
        if (inIsJoinedEntityField) {
            label += "(" + JOINED_LABLE + ")";
        }
        if (!inIsEntity) {
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
            Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
            if (metafield != null && metafield.isSyntheticField()) {
                String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
                label += " " + syntheticFieldLabel;
            } else {
                String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
                label += " " + dbFieldLabel;
            }
        }
        return label;
    }

    /**
     * Despite the name, this returns the translated short label text, not the key. The result can
     * be null, which createLabel handles.
     */
    @Nullable
    private static String findFieldShortLabelKey(RequestContext inContext, String inPropertyName) {
        String localizedFieldName = null;

        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        MessageTranslator mt = inContext.getMessageTranslator();

        final MetafieldId mfid = MetafieldIdFactory.valueOf(inPropertyName);
        PropertyKey labelRk = mfd.findFieldShortLabelKey(mfid);
        localizedFieldName = mt.getMessage(labelRk);

        return localizedFieldName;

    }

    /**
     * Only direct children are searched, not the whole subtree. Nodes are matched by label, not by
     * metafield, and the first match wins. The result is null when there are no children or
     * nothing matches.
     */
    @Nullable
    private static ReportableEntityTreeNode findReportableEntityNode(ReportableEntityTreeNode inPriorNode, String inMetafieldId) {

        List<ITreeNode> childrenList = inPriorNode.getChildren();
        if (childrenList != null && !childrenList.isEmpty()) {

            for (ITreeNode node : childrenList) {
                String nodeName = node.getLabel();
                if (nodeName.equals(inMetafieldId)) {
                    return (ReportableEntityTreeNode) node;
                }

            }

        }

        return null;

    }

    /**
     * contains is overridden to test assignability rather than equality. A subclass or
     * implementation matches its listed type; for example an ArrayList value class matches
     * Collection. Because Java arrays are covariant, String[] matches Serializable[]. A null value
     * never matches.
     */
    private static final List<Class> EXCLUDE_LIST = new ArrayList<Class>() {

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

    static {
        // This static block runs after EXCLUDE_LIST is initialized, because Java runs static
        // initializers in the order they appear in the source.
        EXCLUDE_LIST.add(HibernatingEntity.class);
        EXCLUDE_LIST.add(Collection.class);
        EXCLUDE_LIST.add(ValueHolder.class);
        EXCLUDE_LIST.add(ValueHolder[].class);
        EXCLUDE_LIST.add(Serializable[].class);
    }

    private static final String JOINED_LABLE = "Joined Entity Field";
    /**
     * This holds the node built by the latest constructNode call, and this factory instance shares
     * it across calls.
     */
    private ReportableEntityTreeNode _baseEntityTreeNode;

    /**
     * This overload always builds the original (non-joined) tree with no tree model.
     */
    private void insertEntityNodes(ReportableEntityTreeNode inNode, String inEntityName, boolean inIsJoinedEntityField) {
        // The joined-field flag passes through unchanged, so callers can still get joined-suffixed
        // labels through this overload.
        insertEntityNodes(inNode, inEntityName, inIsJoinedEntityField, false, null);
    }

}
