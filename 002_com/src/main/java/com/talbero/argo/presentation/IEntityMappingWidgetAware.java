package com.talbero.argo.presentation;

import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.framework.metafields.MetafieldIdList;

/**
 * A form controller that holds an entity mapping widget.
 */
public interface IEntityMappingWidgetAware {

    IEntityMappingWidget getEntityMappingWidget();

    /**
     * @return the fields the mapping predicates of the widget may test
     */
    MetafieldIdList getPredicateFields();

    /**
     * Shows the predicate fields in the mapping widget, with editable names.
     */
    default void setMetafields() {
        IEntityMappingWidget widget = getEntityMappingWidget();
        if (widget != null) {
            widget.setMetafields(getPredicateFields(), true, null, null);
        }
    }
}
