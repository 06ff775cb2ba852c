/*
 * Carries out the UI side of a delete. updateModels publishes a DELETE entity event, naming the
 * entity and the deleted keys with this processor as the source, on the shared UI event manager,
 * so listeners registered there learn of the removal. Status bar messages go straight to the
 * presentation utilities, and dispose has nothing to release.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

@SuppressWarnings({"deprecation"})
public class ZkDeleteUiProcessor implements IDeleteUiProcessor {

    public ZkDeleteUiProcessor() {
    }

    @Override
    public void updateModels(String inEntityName, Serializable[] inDeletedKeys) {

        CarinaEntityUIEvent entityEvent = new CarinaEntityUIEvent(this,
                FrameworkUserActions.DELETE, inEntityName, inDeletedKeys);

        FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityEvent);
    }

    @Override
    public void setStatusBarMessage(PropertyKey inMessage) {
        FrameworkPresentationUtils.setStatusBarMessage(inMessage);
    }

    @Override
    public void dispose() {
    }
}
