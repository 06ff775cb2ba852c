/*
 * Narrows the resource bundle grid to the resource type picked in the source form's tree. The base
 * query comes from the superclass, and a resource-type predicate is added only when a node holding
 * a type is selected. The form controller must be stored under the "sourceFormController"
 * attribute before the query is built.
 */
package com.talbero.carina.configuration.presentation;

import com.talbero.carina.configuration.presentation.forms.ResourceBundleFormController;
import com.talbero.framework.LocalizationField;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

import java.util.List;

/**
 * Shared table manager for Resource Bundle Table
 * Creates filters to grid.
 *
 */
public class ResourceBundleSharedUiTableManage extends DefaultSharedUiTableManager {
    /**
     * Creates filter query
     * @return Query
     */
    @Override
    public DataQuery createQuery() {
        DomainQuery dq = (DomainQuery) super.createQuery();

        // Precondition: the attribute must hold a ResourceBundleFormController whose tree widget
        // is set, or the cast or the next call fails.
        ResourceBundleFormController controller = (ResourceBundleFormController) getAttribute("sourceFormController");
        ITreeNode theNode = controller.getTreeWidget().getSelectedNode();
        if (theNode != null) {
            ResourceTypeEnum resourceType = (ResourceTypeEnum) theNode.getValue();
            // With no selected node or a null node value, no predicate is added, so the grid shows
            // all types.
            if (resourceType != null) {
                List resourcetypeList = resourceType.getChildResourceTypes();
                // A type with children matches any of its child types through an IN predicate. A
                // type without children matches only itself through equality.
                if (!resourcetypeList.isEmpty()) {
                    dq.addDqPredicate(PredicateFactory.in(LocalizationField.CFGRSRC_RESOURCE_TYPE, resourcetypeList));  
                } else {
                    dq.addDqPredicate(PredicateFactory.eq(LocalizationField.CFGRSRC_RESOURCE_TYPE, resourceType));
                }
            }            
        }

        return dq;
    }
}
