/*
 * Builds the field tree for a custom report chooser from Hibernate metadata and the metafield
 * dictionary. insertEntityNodes resolves an entity's metadata and turns dynamic field ids into
 * compound ids. It hands the qualified names to insertNodesByOrder, which filters them and calls
 * insertNode for each kept field; for joined subclasses it then recurses into the superclass.
 * Labels come from createLabel, which translates the field's short label through the current
 * request context and appends joined-entity and field-kind markers. addDescendants walks an
 * existing object tree whose children are themselves ReportableEntityTreeNode instances,
 * decorating and attaching each one.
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
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ITreeObject;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.JoinedSubclassEntityPersister;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

public class CustomReportableEntityTreeNodeFactory extends DefaultTreeNodeFactory {

     /**
      * Bean name under which this factory is registered.
      */
     public static String BEAN_ID = "customReportableEntityTreeNodeFactory";

    /**
     * Depth-first, so a whole subtree is attached in pre-order: each child is decorated before
     * being attached, then its own children are added. Child tree objects are cast to
     * ReportableEntityTreeNode, so every child in the tree must be of that type. A null children
     * collection ends the recursion for that branch.
     */
    protected void addDescendants(ITreeNode inNode) {
        ITreeObject treeobject = (ITreeObject) inNode.getValue();
        Collection<ITreeObject> children = treeobject.getChildren();
        if (children != null) {
            Iterator<ITreeObject> iterator = children.iterator();
            while (iterator.hasNext()) {
                ITreeObject childTreeobject = iterator.next();
                ReportableEntityTreeNode node = (ReportableEntityTreeNode) childTreeobject;
                decorateNode(node);
                inNode.addChild(node);
                addDescendants(node);
            }
        }
    }

    /**
     * Adds a child under inNode for each field of inEntityName. When Hibernate maps the entity as
     * a joined subclass, it repeats for the superclass, so subclass fields come before inherited
     * ones and the chain stops at an entity with no superclass. If no metadata exists for the
     * name, the entity is instead taken from the Java class of inNode's own metafield. Nothing is
     * added unless both metadata and a dictionary entry are found.
     */
    public void insertEntityNodes(ReportableEntityTreeNode inNode, String inEntityName, boolean inIsJoinedEntityField,
                                  boolean inIsJoinedEntityTree, BaseTreeNode inTreeModel) {
        ClassMetadata classMetadata = HiberCache.getClassMetadata(inEntityName);

        if (classMetadata != null) {
            MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));

            if (entity != null) {
                final MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);

                // The superclass comes back as a class name and is turned into an entity name
                // before the recursive call.
                if (classMetadata instanceof JoinedSubclassEntityPersister) {
                    String superclass = ((JoinedSubclassEntityPersister) classMetadata).getEntityMetamodel().getSuperclass();

                    if (superclass != null) {
                        String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                        insertEntityNodes(inNode, superclassName, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                    }
                }
            }
        } else {
            // Fallback for names Hibernate has no metadata for: the simple name of the field's
            // Java class is looked up instead.
            Metafield nodeField = inNode.getMetafield();

            if (nodeField != null && HiberCache.getFieldClass(nodeField.getFieldId()) != null) {
                inEntityName = HiberCache.getFieldClass(nodeField.getFieldId()).getSimpleName();
                classMetadata = HiberCache.getClassMetadata(inEntityName);

                if (classMetadata != null) {
                    MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));

                    if (entity != null) {
                        final MetafieldIdList metafieldIdList = replaceDynMetafieldIdToCompMetafielId(entity);
                        insertNodesByOrder(metafieldIdList.asQualifiedStringArray(), inNode, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);

                        if (classMetadata instanceof JoinedSubclassEntityPersister) {
                            String superclass = ((JoinedSubclassEntityPersister) classMetadata).getEntityMetamodel().getSuperclass();

                            if (superclass != null) {
                                String superclassName = HiberCache.getEntityNameFromClassName(superclass);
                                insertEntityNodes(inNode, superclassName, inIsJoinedEntityField, inIsJoinedEntityTree, inTreeModel);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the ids of dynamic fields with compound ids under the entity's dynamic component.
     *
     * @param inEntity
     * @return MetafieldIdList
     */
    private MetafieldIdList replaceDynMetafieldIdToCompMetafielId(MetafieldEntity inEntity) {
        // The list returned by getEntityFields is changed in place, position by position, so field
        // order is kept. Example: a dynamic field at index 3 becomes the compound id of the
        // entity's dynamic component and that field, while static fields stay unchanged.
        final MetafieldIdList metafieldIdList = inEntity.getEntityFields();
        for (int i = 0; i < metafieldIdList.getSize(); i++) {
            final MetafieldId metafieldId = metafieldIdList.get(i);
            final Metafield metafield = Roastery.getMetafieldDictionary().findMetafield(metafieldId);
            if (isDynamicField(metafield)) {
                final MetafieldId component = inEntity.getModelExtensionDynamicComponent();
                metafieldIdList.set(i, MetafieldIdFactory.getCompoundMetafieldId(component, metafieldId));
            }
        }
        return metafieldIdList;
    }

    /**
     * True for either dynamic creation type; the metafield passed in must not be null.
     */
    private static boolean isDynamicField(Metafield inMetafield) {
        return MetafieldCreationTypeEnum.DYNAMIC_ENTITY_FIELD.equals(inMetafield.getFieldCreationType()) ||
                MetafieldCreationTypeEnum.DYNAMIC_FLEX_FIELD.equals(inMetafield.getFieldCreationType());
    }

    /**
     * Works in two passes so that references end up below the simple fields. Plain fields and
     * collections are inserted as they are met, while entity- and component-typed fields are held
     * back and inserted afterwards. Fields typed as a dynamic component are dropped, and synthetic
     * fields whose value class falls under EXCLUDE_LIST are skipped.
     */
    private void insertNodesByOrder(String[] inPropertyNames, ReportableEntityTreeNode inSelectedNode, boolean inIsJoinedEntityField,
                                    boolean inIsJoinedEntityTree, BaseTreeNode inTreeModel) {
        List<String> referenceProperties = new ArrayList<String>(0);

        // first pass, create top-level and "modifiable" property nodes
        for (String propertyName : inPropertyNames) {
            Type type = HiberCache.getFieldType(propertyName);
            if (HiberCache.isSyntheticField(propertyName)) {
                IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
                Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(propertyName));
                final Class valueClass = metafield.getValueClass();
                if (EXCLUDE_LIST.contains(valueClass)) {
                    continue;
                }
            }
            if (type == null || !HibernateMappingUtils.isDynamicComponent(type)) {
                if (type != null && (type.isEntityType() || type.isComponentType())) {
                    // store these for second pass
                    referenceProperties.add(propertyName);
                } else {
                    // In a joined-entity tree only collection fields are inserted, and in a normal
                    // tree only non-collection fields, so each tree shows the other half. Fields
                    // with no Hibernate type count as non-collection.
                    final boolean isNodeForJoinedEntity = type != null && type.isCollectionType();
                    if (inIsJoinedEntityTree) {
                        if (isNodeForJoinedEntity) {
                            insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
                        }
                    } else {
                        if (!isNodeForJoinedEntity) {
                            insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
                        }
                    }
                }
            }
        }

        // second pass, create nodes for "reference" properties
        for (String propertyName : referenceProperties) {
            Type type = HiberCache.getFieldType(propertyName);
            insertNode(propertyName, type, inSelectedNode, inIsJoinedEntityField, inTreeModel);
        }
    }

    /**
     * A node counts as an entity when its type is an entity, component or collection type. The new
     * node is built with inNode passed as its parent and is not kept here.
     */
    private void insertNode(String inPropertyName, Type inType, ReportableEntityTreeNode inNode, boolean inIsJoinedEntityField, BaseTreeNode inTreeModel) {
        boolean isEntity = inType != null && (inType.isEntityType() || inType.isComponentType() || inType.isCollectionType());
        String label = createLabel(inPropertyName, isEntity, inIsJoinedEntityField);
        IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
        Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
        new ReportableEntityTreeNode(inPropertyName, isEntity, label, inNode, metafield);

        if (inTreeModel != null) inTreeModel.addChild(inNode);
    }

    /**
     * contains is overridden to test assignability rather than equality, so subtypes match. For
     * example, an ArrayList value class matches because Collection.class is assignable from it. A
     * null value never matches.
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
        EXCLUDE_LIST.add(HibernatingEntity.class);
        EXCLUDE_LIST.add(Collection.class);
        EXCLUDE_LIST.add(ValueHolder.class);
        EXCLUDE_LIST.add(ValueHolder[].class);
        EXCLUDE_LIST.add(Serializable[].class);
    }

    private static final String JOINED_LABLE = "Joined Entity Field";

    /**
     * Falls back to the raw property name when the translation is null, empty or contains a dot.
     * Example: a plain database field named gkey on a joined entity, with no translation, gives
     * "gkey(Joined Entity Field)" followed by a space and the translated database-field marker.
     */
    private static String createLabel(String inPropertyName, boolean inIsEntity, boolean inIsJoinedEntityField) {
        String label = findFieldShortLabelKey(PresentationContextUtils.getRequestContext(), inPropertyName);
        if (label == null || label.isEmpty() || label.contains(".")) {
            label = inPropertyName;
        }

        if (inIsJoinedEntityField) {
            label = label + "(" + JOINED_LABLE + ")";
        }

        // Entity, component and collection nodes get no field-kind marker; all others are tagged
        // as synthetic or database-backed.
        if (!inIsEntity) {
            MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
            IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
            Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));

            if (metafield.isSyntheticField()) {
                String syntheticFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_SYNTHETIC_FIELD);
                label = label + " " + syntheticFieldLabel;
            } else {
                String dbFieldLabel = translator.getMessage(ArgoPropertyKeys.REP_DB_FIELD);
                label = label + " " + dbFieldLabel;
            }
        }

        return label;
    }

    /**
     * Finds short label for field and translates it
     * @param inContext -
     * @param inPropertyName -
     * @return translated short label
     */
    @Nullable
    private static String findFieldShortLabelKey(RequestContext inContext, String inPropertyName) {

        String localizedFieldName = null;

        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        MessageTranslator mt = inContext.getMessageTranslator();
        MetafieldId mfid = MetafieldIdFactory.valueOf(inPropertyName);
        // Returns the translated text, not the key; the result may be null, which createLabel
        // handles.
        PropertyKey labelRk = mfd.findFieldShortLabelKey(mfid);
        localizedFieldName = mt.getMessage(labelRk);

        return localizedFieldName;
    }

}
