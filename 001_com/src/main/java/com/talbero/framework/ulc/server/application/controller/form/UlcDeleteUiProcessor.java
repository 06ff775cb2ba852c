/*
 * Handles the UI side of a delete for the ULC server. updateModels builds one DELETE EntityUiEvent
 * for the deleted keys and publishes it to two event managers. Status messages are passed on to
 * FrameworkPresentationUtils.
 */
package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;

public class UlcDeleteUiProcessor implements IDeleteUiProcessor {

  /**
   * {@inheritDoc}
   * <p/>
   * Posts an entity event for the deleted entity
   */
  @Override
  public void updateModels(String inEntityName, Serializable[] inDeletedKeys) {
    UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
    EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.DELETE, inEntityName, inDeletedKeys);
    ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
    // The same event object goes to the Carina UI event manager too, so listeners registered on
    // either manager are told of the delete.
    FrameworkPresentationUtils.getCarinaUIEventManager().publishEvent(entityEvent);
  }

  /**
   * {@inheritDoc}
   * <p/>
   * Calls {@link FrameworkPresentationUtils#setStatusBarMessage(com.talbero.framework.util.internationalization.PropertyKey)}
   */
  @Override
  public void setStatusBarMessage(PropertyKey inMessage) {
    FrameworkPresentationUtils.setStatusBarMessage(inMessage);
  }

  /**
   * No state is held, so there is nothing to release.
   */
  @Override
  public void dispose() {
  }
}
