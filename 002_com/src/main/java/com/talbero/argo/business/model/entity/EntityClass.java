/*
 * Models one mapped persistent class as a node in a graph of references and writes walks of that
 * graph to the log. EntityClassAssociation's constructor adds associations to a node's two lists.
 * The parent list holds associations where the node is the source, so getParents yields the
 * classes it references. The child list holds associations where the node is the target, so
 * getChildren yields the classes that reference it. The cascade-delete list is filled from
 * outside, and printParentTree and printCascadeDeleteTree pick one of these getters by reflection
 * and pass it to printCollectionTree, which recurses through whatever lists the getter returns.
 */
package com.talbero.argo.business.model.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class EntityClass {

    public EntityClass(String inClassName) {
        _className = inClassName;
    }

    public void printParentTree() {
        Method collectionMethod = null;
        try {
            Class[] args = new Class[0];
            collectionMethod = this.getClass().getMethod("getParents", args);
        } catch (NoSuchMethodException e) {
            LOGGER.error("printParentTree: ", e);
        }
        printCollectionTree(0, new ArrayList(), collectionMethod);
    }

    public void printCascadeDeleteTree() {
        Method collectionMethod = null;
        try {
            Class[] args = new Class[0];
            collectionMethod = this.getClass().getMethod("getCascadeDeleteChildren", args);
        } catch (NoSuchMethodException e) {
            LOGGER.error("printCascadeDeleteTree: ", e);
        }
        printCollectionTree(0, new ArrayList(), collectionMethod);
    }

    /**
     * Logs this class's name indented by inLevel + 1 semicolons (level 0 gives ";", level 2 gives
     * ";;;"), then recurses into each entry of the list that the given getter returns.
     * inClassesAlreadyProcessed holds the classes on the path from the root. Each recursion gets
     * its own copy, so sibling branches never see each other's paths. A child already on the path
     * is logged as a loop instead of being entered, which stops cycles.
     */
    public void printCollectionTree(int inLevel, List inClassesAlreadyProcessed, Method inCollectionMethod) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i <= inLevel; i++) {
            indent.append(";");
        }

        List cascadeDeletes = null;
        try {
            cascadeDeletes = (List)inCollectionMethod.invoke(this);
        } catch (IllegalAccessException e) {
            LOGGER.error("printCollectionTree: ", e);
        } catch (InvocationTargetException e) {
            LOGGER.error("printCollectionTree: ", e);
        }
        // A root with an empty list prints nothing, but a class reached at a deeper level is
        // printed even with no entries, so leaves still appear. If the getter call failed, the
        // list stays null and nothing is printed.
        if ((cascadeDeletes != null) && ((cascadeDeletes.size() > 0) || (inLevel > 0))) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(indent + getClassName());
            }
            for (int i = 0; i < cascadeDeletes.size(); i++) {
                EntityClass entityClass = (EntityClass) cascadeDeletes.get(i);
                // Null entries can come from the cascade-delete list, which holds null for
                // collection elements that are not in the manager's class map.
                if (entityClass == null) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info(indent + "   Entity class in accessible child set of class " + this.getClassName() +
                                " is null!");
                    }
                } else if (entityClass == this) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info(indent + "   Entity class " + this.getClassName() + " refers to itself!");
                    }
                } else if (inClassesAlreadyProcessed.contains(entityClass)) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info(indent + "   Entity class loop, class " + this.getClassName() + " was found again! Level =" + inLevel);
                    }
                } else {
                    inClassesAlreadyProcessed.add(this);
                    entityClass.printCollectionTree(inLevel + 1, new ArrayList(inClassesAlreadyProcessed), inCollectionMethod);
                }
            }
        }
    }


    public String getClassName() {
        return _className;
    }

    public List getParents() {
        List parents = new ArrayList();
        Iterator iterator = _parentAssoc.iterator();
        while (iterator.hasNext()) {
            EntityClassAssociation eca = (EntityClassAssociation) iterator.next();
            parents.add(eca.getToClass());
        }
        return parents;
    }

    public List getChildren() {
        List children = new ArrayList();
        Iterator iterator = _childAssoc.iterator();
        while (iterator.hasNext()) {
            EntityClassAssociation eca = (EntityClassAssociation) iterator.next();
            children.add(eca.getFromClass());
        }
        return children;
    }


    public List getCascadeDeleteChildren() {
        return _getCascadeDeleteChildren;
    }

    public void setCascadeDeleteChildren(List inChildren) {
        _getCascadeDeleteChildren = inChildren;
    }

    //This list will contain the element Entity Classes of this class's mapped collections
    private List _getCascadeDeleteChildren = new ArrayList();


    public List getParentAssoc(){
        return _parentAssoc;
    }

    public List getChildAssoc(){
        return _childAssoc;
    }
    private List _parentAssoc = new ArrayList();
    private List _childAssoc = new ArrayList();

    private String _className;
    private static final Logger LOGGER = Logger.getLogger(EntityClass.class.getName());
}
