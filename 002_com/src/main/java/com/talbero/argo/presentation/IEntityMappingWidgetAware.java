package com.talbero.argo.presentation;

import com.talbero.argo.presentation.ui.IEntityMappingWidget;

/**
 * A form controller that holds an entity mapping widget.
 */
public interface IEntityMappingWidgetAware {

    IEntityMappingWidget getEntityMappingWidget();
}
