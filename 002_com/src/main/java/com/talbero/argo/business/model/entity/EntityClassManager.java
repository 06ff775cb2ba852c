/*
 * Builds, at construction, a graph of all Hibernate-mapped classes and their references, then
 * answers questions about it and logs views of it. Construction reads each mapped class's
 * entity-typed properties to create EntityClass nodes and EntityClassAssociation edges, indexed by
 * source and by target class name. It then reads every mapped collection to fill each owner's
 * cascade-delete list. The nodes live in a static map shared by all instances, while the two
 * association indexes belong to the instance, and getInstance supplies one lazily created shared
 * instance. Queries cover the classes pointing to a class, a purge order, and the first stored row
 * that references a given entity.
 */
package com.talbero.argo.business.model.entity;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.CarinaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.metadata.CollectionMetadata;
import org.hibernate.persister.collection.AbstractCollectionPersister;
import org.hibernate.type.Type;

public class EntityClassManager {

    /**
     * Synchronized so that concurrent first calls build only one instance; the build needs the
     * hibernateSessionFactory bean to be available already.
     */
    public static synchronized EntityClassManager getInstance() {
        if (_entityClassManager == null) {
            _entityClassManager = new EntityClassManager();
        }
        return _entityClassManager;
    }

    public EntityClassManager() {
        //build the entity class list when we first start up
        initializeClassMap();
    }

    /**
     * Order matters: cascade deletes look classes up in the map that the association pass fills,
     * so if they ran first they would find nothing and skip every collection.
     */
    private void initializeClassMap() {
        initializeMapAndAssociations();
        initializeCascadeDeletes();
    }

    /**
     * Walks every mapped entity name from the session factory; a Hibernate failure is rethrown
     * unchecked, which aborts construction.
     */
    private void initializeMapAndAssociations() {
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");

        Map classMetas;
        try
        {
            classMetas = hiberFactory.getAllClassMetadata();
        }
        catch (HibernateException e)
        {
            throw new RuntimeException("failure getting All metadata " + CarinaUtils.unwrap(e));
        }
        Iterator iterator = classMetas.keySet().iterator();
        while (iterator.hasNext()) {
            String className = (String)iterator.next();
            EntityClass entityClass = findOrCreateEntityClass(className);
            findOrCreateAssociationsFrom(entityClass);
        }
    }

    private void initializeCascadeDeletes() {
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
        Map collectionMetas;
        try
        {
            collectionMetas = hiberFactory.getAllCollectionMetadata();
        }
        catch (HibernateException e)
        {
            throw new RuntimeException("failure getting All metadata " + CarinaUtils.unwrap(e));
        }
        Iterator iterator = collectionMetas.keySet().iterator();
        while (iterator.hasNext()) {
            String roleName = (String) iterator.next();
            // The same metadata object is cast twice, once for its owner entity name and once for
            // its element type.
            AbstractCollectionPersister ap = (AbstractCollectionPersister)collectionMetas.get(roleName);
            CollectionMetadata collMeta = (CollectionMetadata)collectionMetas.get(roleName);
            String fromClassName = ap.getOwnerEntityName();
            Type type = collMeta.getElementType();
            String toClassName = type.getReturnedClass().getName();

            // ecTo is null when the element class is not in the map, for example a collection of
            // plain values, and that null is still added; printCollectionTree later reports it.
            // Collections whose owner is not in the map are skipped.
            EntityClass ecFrom = (EntityClass)_entityClassList.get(fromClassName);
            EntityClass ecTo = (EntityClass)_entityClassList.get(toClassName);
            if (ecFrom != null) {
                ecFrom.getCascadeDeleteChildren().add(ecTo);
            }
        }
        String temp = "";
    }

    public void logPurgeSequenceList() {
        List psl = getPurgeSequenceList();
        Iterator iterator = psl.iterator();
        while (iterator.hasNext()) {
            EntityClass ec = (EntityClass)iterator.next();
            if (LOGGER.isInfoEnabled())
            LOGGER.info("PurgeSequenceList: " + ec.getClassName());
        }
    }

    /**
     * Orders classes so each one comes after every class that references it, which means
     * referencing rows are purged first; self references are ignored. Each pass adds classes whose
     * children are all listed, e.g. if A references B, A goes in before B. Classes in a reference
     * cycle never qualify and are left out. Passes are capped at the number of classes, which is
     * enough to place every class outside a cycle.
     */
    public List getPurgeSequenceList() {
        List purgeSequenceList = new ArrayList();
        //a successful return list must contain all entity classes processed but we may need to loop through the list several times
        int maxTreeDepth = _entityClassList.size();
        for (int i = 0; i < maxTreeDepth; i++) {
            Iterator iterator = _entityClassList.values().iterator();
            while (iterator.hasNext()) {
                EntityClass ec = (EntityClass)iterator.next();
                List children = ec.getChildren();
                boolean allChildrenInList = true;
                Iterator iterator1 = children.iterator();
                while (iterator1.hasNext()) {
                    EntityClass child = (EntityClass)iterator1.next();
                    if (child != ec) {
                        if (!purgeSequenceList.contains(child)) {
                            allChildrenInList = false;
                            break;
                        }
                    }
                }
                if (allChildrenInList) {
                    // Without this check, a class already placed would be appended again in every
                    // later pass.
                    if (!purgeSequenceList.contains(ec)) {
                        purgeSequenceList.add(ec);
                    }
                }
            }
            // Stops early once every class is placed; otherwise the loop runs the full number of
            // passes and returns a list without the classes in cycles.
            if (purgeSequenceList.size() == _entityClassList.size()) {
                break;
            }
        }
        return purgeSequenceList;
    }

    /**
     * Tries each association that targets the entity's runtime class, querying the source class
     * for rows whose referencing property equals the entity's primary key. It loads the first key
     * of the first association with any match, so association order decides which row is returned.
     * It returns null when no row refers to the entity.
     */
    public Entity getFirstEntityPointingTo(Entity inEntity){
        Entity outEntity = null;
        List associations = getEntityAssociationsPointingTo (inEntity.getClass().getName());
        for (int i = 0; i < associations.size(); i++){
            EntityClassAssociation eca = (EntityClassAssociation)associations.get(i);
            String className = eca.getFromClass().getClassName();
            String entityName = HiberCache.getEntityNameFromClassName(className);
            String propertyName = eca.getFromClassProperty();
            // The association's property name is used directly as the field id in the query
            // predicate.
            MetafieldId metafieldId = MetafieldIdFactory.valueOf(propertyName);
            DomainQuery dq = QueryUtils.createDomainQuery(entityName)
                    .addDqPredicate(PredicateFactory.eq(metafieldId, inEntity.getPrimaryKey()));
            Serializable[] entityGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
            //We only care about the first one, there may be more than one.
            if ((entityGkeys != null) && (entityGkeys.length > 0)) {
                return (Entity)_hibernateApi.load(className, entityGkeys[0]);
            }
        }
        return outEntity;
    }

    /**
     * Returns the index's own list when the class has incoming associations, so changes made by
     * the caller alter the index; otherwise returns a new empty list.
     */
    public List getEntityAssociationsPointingTo(String inClassName){
        List returnList = (List)_toAssocMap.get(inClassName);
        if (returnList == null){
            returnList = new ArrayList();
        }
        return returnList;
    }
    /**
     * Same as above, but for associations whose source is the given class.
     */
    public List getEntityAssociationsPointedToBy(String inClassName){
        List returnList = (List)_fromAssocMap.get(inClassName);
        if (returnList == null){
            returnList = new ArrayList();
        }
        return returnList;
    }

    /**
     * Prints the cascade-delete tree rooted at each class, in class name order; classes with an
     * empty cascade-delete list print nothing.
     */
    public void printCollectionRelationships() {
        //Sort values list by class name.
        List values = new ArrayList(_entityClassList.values());
        Collections.sort(values, new EntityClassComparator());

        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            EntityClass entityClass = (EntityClass)iterator.next();
            entityClass.printCascadeDeleteTree();
        }
    }

    /**
     * Leaves here are classes that no other class references; from each one, in name order, the
     * walk climbs through the classes it references.
     */
    public void printParentTree() {
        //first find all the leaf entity classes.
        List childlessEntities = new ArrayList();
        Iterator iterator = _entityClassList.values().iterator();
        while (iterator.hasNext()) {
            EntityClass ec = (EntityClass)iterator.next();
            if (ec.getChildren().size() == 0) {
                childlessEntities.add(ec);
            }
        }
        Collections.sort(childlessEntities, new EntityClassComparator());
        EntityClass entityClass = null;
        iterator = childlessEntities.iterator();
        while (iterator.hasNext()) {
            entityClass = (EntityClass)iterator.next();
            entityClass.printParentTree();
        }
    }




    /**
     * Collects associations from every mapped class to the given one by checking each class's
     * properties through getAssociationsFromTo.
     */
    private List getAssocPointingTo(String inClassName){
        List associations = new ArrayList();
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");

        Map classMetas;
        try
        {
            classMetas = hiberFactory.getAllClassMetadata();
        }
        catch (HibernateException e)
        {
            throw new RuntimeException("failure getting All metadata " + CarinaUtils.unwrap(e));
        }
        Iterator iterator = classMetas.keySet().iterator();
        while (iterator.hasNext()) {
            String fromClassName = (String) iterator.next();
            List classAssociations = getAssociationsFromTo(fromClassName, inClassName);
            associations.addAll(classAssociations);
        }
        return associations;
    }


    /**
     * Matches any property whose returned class has the target's name, not only entity types. It
     * builds a new association for each match without consulting or updating the two indexes,
     * though the constructor still appends it to both classes' lists.
     */
    private List getAssociationsFromTo(String inFromClassName, String inToClassName){
        List associations = new ArrayList();
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");

        ClassMetadata classMetaData = hiberFactory.getClassMetadata(inFromClassName);
        String[] properties = classMetaData.getPropertyNames();
        Object[] types = classMetaData.getPropertyTypes();
        for (int i = 0; i < types.length; i++){
            Type type = (Type)types[i];
            if (inToClassName.equals(type.getReturnedClass().getName())){
                //This is theClass we are looking for keep it.
                //find or create the EntityClassAssociation.
                EntityClass fromClass = findOrCreateEntityClass(inFromClassName);
                EntityClass toClass = findOrCreateEntityClass(inToClassName);
                EntityClassAssociation eca = new EntityClassAssociation(fromClass, properties[i], toClass);
                associations.add(eca);
            }
        }
        return associations;

    }


    /**
     * Creates an edge for each entity-typed property whose target HiberCache knows an entity name
     * for. Targets are added to the class map on demand, so a referenced class gets a node even
     * before its own turn in the outer loop.
     */
    private List findOrCreateAssociationsFrom(EntityClass inFromEC){
        List associations = new ArrayList();
        SessionFactory hiberFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");

        ClassMetadata classMetaData = hiberFactory.getClassMetadata(inFromEC.getClassName());
        String[] properties = classMetaData.getPropertyNames();
        Object[] types = classMetaData.getPropertyTypes();
        for (int i = 0; i < types.length; i++){
            Type type = (Type)types[i];
            if (type.isEntityType()){
                Class toClass = type.getReturnedClass();
                String entityName = HiberCache.getEntityNameFromClassName(toClass.getName());
                if (entityName != null) {
                    //This is the Class we are looking for keep it.
                    EntityClass ec = findOrCreateEntityClass(toClass.getName());
                    //find or create the EntityClassAssociation.
                    EntityClassAssociation eca = findOrCreateAssoc(inFromEC, properties[i], ec);
                    associations.add(eca);
                }
            }
        }
        return associations;
    }

    /**
     * Reuses an association only when the source already has one with the same property name and
     * the same target node; for example, processing property owner from A to B twice returns the
     * first edge. A new edge is added to both indexes, which keeps them in step.
     */
    private EntityClassAssociation findOrCreateAssoc(EntityClass inFromEc, String inProperty, EntityClass inToEc){
        EntityClassAssociation returnEca = null;
        String fromClassName = inFromEc.getClassName();
        List fromAssocList   = (List)_fromAssocMap.get(fromClassName);
        if (fromAssocList == null){
            fromAssocList = new ArrayList();
            _fromAssocMap.put(fromClassName, fromAssocList);
        }
        Iterator iterator = fromAssocList.iterator();
        while (iterator.hasNext()) {
            EntityClassAssociation eca = (EntityClassAssociation)iterator.next();
            if (eca.getFromClassProperty().equals(inProperty)) {
                if (eca.getToClass().equals(inToEc)) {
                    returnEca = eca;
                    break;
                }
            }
        }
        if (returnEca == null) {
            returnEca = new EntityClassAssociation(inFromEc, inProperty, inToEc);
            fromAssocList.add(returnEca);

            String toClassName = inToEc.getClassName();
            List toAssocList   = (List)_toAssocMap.get(toClassName);
            if (toAssocList == null){
                toAssocList = new ArrayList();
                _toAssocMap.put(toClassName, toAssocList);
            }
            toAssocList.add(returnEca);
        }
        return returnEca;
    }

    /**
     * Static because the map it fills is static; each class name gets exactly one node.
     */
    private static EntityClass findOrCreateEntityClass(String inClassName) {
        EntityClass ec = (EntityClass) _entityClassList.get(inClassName);
        if (ec == null) {
            ec = new EntityClass(inClassName);
            _entityClassList.put(inClassName, ec);
        }
        return ec;
    }

    /**
     * Keyed by class name; HashMap iteration order is unspecified, so it decides the order of
     * classes within one purge pass.
     */
    private static Map _entityClassList = new HashMap();
    /**
     * Maps a target class name to the associations pointing at it.
     */
    private Map _toAssocMap = new HashMap();
    /**
     * Maps a source class name to the associations it owns.
     */
    private Map _fromAssocMap = new HashMap();
    private static EntityClassManager _entityClassManager = null;
    static HibernateApi _hibernateApi = HibernateApi.getInstance();
    private static final Logger LOGGER = Logger.getLogger(EntityClassManager.class);
}
