package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.event.UiEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps the list of values of a LOV form widget in step with the entity it lists: when an entity of that kind is
 * created, updated or deleted, the list is reloaded and the selection is kept if it still exists.
 */
public class LovFormWidgetEntityUiListener implements IUiListener {

    private final AbstractLovFormWidget _lovFormWidget;
    private final EntityId _entityId;

    /**
     * @param inLovFormWidget the widget whose list is reloaded
     * @param inEntityId the entity whose events make the list reload
     */
    public LovFormWidgetEntityUiListener(AbstractLovFormWidget inLovFormWidget, EntityId inEntityId) {
        _lovFormWidget = inLovFormWidget;
        _entityId = inEntityId;
    }

    @Override
    public void onUiEvent(UiEvent inEvent) {
        if (!(inEvent instanceof EntityUiEvent)) {
            return;
        }
        EntityUiEvent entityEvent = (EntityUiEvent) inEvent;
        if (!isLovFormWidgetUpdateNeeded(entityEvent)) {
            return;
        }
        UserAction action = entityEvent.getAction();
        if (FrameworkUserActions.CREATE.equals(action)) {
            handleCreateAction(entityEvent);
        } else if (FrameworkUserActions.UPDATE.equals(action)) {
            handleUpdateAction(entityEvent);
        } else if (FrameworkUserActions.DELETE.equals(action)) {
            handleDeleteAction(entityEvent);
        }
    }

    /**
     * True when the event concerns the entity this listener watches.
     */
    protected boolean isLovFormWidgetUpdateNeeded(EntityUiEvent inEvent) {
        String entityName = _entityId != null ? _entityId.getEntityName() : null;
        return StringUtils.equals(entityName, inEvent.getEntityName());
    }

    protected void handleCreateAction(EntityUiEvent inEvent) {
        reloadKeepingSelection();
    }

    protected void handleUpdateAction(EntityUiEvent inEvent) {
        reloadKeepingSelection();
    }

    protected void handleDeleteAction(EntityUiEvent inEvent) {
        reloadKeepingSelection();
    }

    protected final AbstractLovFormWidget getLovFormWidget() {
        return _lovFormWidget;
    }

    /**
     * Returns the value currently selected in the widget.
     */
    protected final Serializable getSelectedValue() {
        return (Serializable) _lovFormWidget.getValue();
    }

    /**
     * Reloads the list and selects the former value again; listeners are told only if the selection changed.
     */
    private void reloadKeepingSelection() {
        final Serializable selection = getSelectedValue();
        _lovFormWidget.execute(new Runnable() {
            @Override
            public void run() {
                _lovFormWidget.resetModel();
                _lovFormWidget.setValue(selection);
            }
        }, true);
        Serializable newSelection = getSelectedValue();
        if (selection == null ? newSelection != null : !selection.equals(newSelection)) {
            _lovFormWidget.fireEvent();
        }
    }
}
