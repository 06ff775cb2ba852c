package com.talbero.framework.presentation.dashboard;

import com.talbero.framework.FrameworkBeanUtils;
import com.talbero.framework.dashboard.IDashboardDelegate;
import com.talbero.framework.dashboard.presentation.IDashboardMenuHelper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.ICarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaUIEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.event.CarinaEntityUIEvent;

import java.io.Serializable;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * A listener to listen for changes to the Dashboard entity.  This way we can update the menu in case the persisted
 * dashboard has changed.
 */
public class DashboardEntityEventListener implements ICarinaUIEventListener {
  /**
   * Called when something happens that this particular class is registered to listen to.
   *
   * @param inEvent The UI event that just occurred. This concrete event type is dependent on which listener interface
   *                is implemented.
   */
  @Override
  public void onCarinaUIEvent(ICarinaUIEvent inEvent) {
    // Only entity change events are handled.
    if(inEvent instanceof CarinaEntityUIEvent) {
      CarinaEntityUIEvent entityEvent = (CarinaEntityUIEvent) inEvent;
      String sourceEntityName = entityEvent.getEntityName();

      // If the source entity is not a dashboard, then don't process it.
      if (!"Dashboard".equals(sourceEntityName)) {
        return;
      }

      // Actions other than update, create or delete are ignored.
      UserAction sourceAction = entityEvent.getAction();
      if(FrameworkUserActions.UPDATE.equals(sourceAction)) {
        processUpdateEvent(entityEvent);
      } else if(FrameworkUserActions.CREATE.equals(sourceAction)) {
        processCreateEvent(entityEvent);
      } else if(FrameworkUserActions.DELETE.equals(sourceAction)) {
        processDeleteEvent(entityEvent);
      }
    }
  }

  /**
   * Given the event passed to on {@link #onCarinaUIEvent(ICarinaUIEvent)}, if the action was to update the dashboard
   * entity then this method will handle it by updating the associated menu entry.
   *
   * @param inEvent The entity UI event we are handling.
   */
  private static void processUpdateEvent(CarinaEntityUIEvent inEvent) {
    // The first primary key will map to the dashboard model we are to update.
    Serializable[] primaryKeys = inEvent.getPrimaryKeys();
    // Events without keys are ignored. Only the first key is used, even if the event carries
    // several.
    if(primaryKeys != null && primaryKeys.length > 0) {
      // Keys must be Long values, otherwise this cast throws.
      Long gkey = (Long)primaryKeys[0];

      // Reload the dashboard which has been updated.
      IDashboardDelegate dashboardManager = FrameworkBeanUtils.getDashboardDelegate();
      BizResponse response = dashboardManager.retrieveDashboard(gkey, FrameworkPresentationUtils.getUserContext());
      if(response.hasError()) {
        LOGGER.log(Level.ERROR, "Unable to retrieve the dashboard " + primaryKeys[0] + ".");
        return;
      } else {
        // A negative last result means the dashboard was not found, so the menu is left unchanged.
        if(response.getQueryResult().getLastResult() < 0) {
          // Could not find the entity, so just log it.
          LOGGER.log(Level.INFO, "The dashboard " + primaryKeys[0] + " could not be retrieved to be updated.");
          return;
        }
      }

      // Retrieve the request context to get the dashboard helper that will be responsible for updating the menu.
      RequestContext requestContext = PresentationContextUtils.getRequestContext();
      // The helper is looked up for each event from the current request context rather than held
      // in a field.
      IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper)requestContext.getBean("dashboardMenuHelper");

      // Update the dashboard in the menu.
      dashboardMenuHelper.updateDashboard(response.getQueryResult().getValueHolder(0));
    }
  }

  /**
   * Given the event passed to on {@link #onCarinaUIEvent(ICarinaUIEvent)}, if the action was to create the dashboard
   * entity then this method will handle it by adding a menu entry.
   *
   * @param inEvent The entity UI event we are handling.
   */
  private static void processCreateEvent(CarinaEntityUIEvent inEvent) {
    // The first primary key will map to the dashboard model we are to add.
    Serializable[] primaryKeys = inEvent.getPrimaryKeys();
    // Same key rules as updates: no keys means nothing is added, and extra keys are ignored.
    if(primaryKeys != null && primaryKeys.length > 0) {
      Long gkey = (Long)primaryKeys[0];

      // Load the dashboard which has been created.
      IDashboardDelegate dashboardManager = FrameworkBeanUtils.getDashboardDelegate();
      BizResponse response = dashboardManager.retrieveDashboard(gkey, FrameworkPresentationUtils.getUserContext());
      if(response.hasError()) {
        LOGGER.log(Level.ERROR, "Unable to retrieve the dashboard " + primaryKeys[0] + ".");
        return;
      } else {
        if(response.getQueryResult().getLastResult() < 0) {
          // Could not find the entity, so just log it.
          LOGGER.log(Level.INFO, "The dashboard " + primaryKeys[0] + " could not be retrieved.");
          return;
        }
      }

      // Retrieve the request context to get the dashboard helper that will be responsible for updating the menu.
      RequestContext requestContext = PresentationContextUtils.getRequestContext();
      IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper)requestContext.getBean("dashboardMenuHelper");

      // Now add the model to the menu
      dashboardMenuHelper.addDashboard(response.getQueryResult().getValueHolder(0));
    }
  }

  /**
   * Given the event passed to on {@link #onCarinaUIEvent(ICarinaUIEvent)}, if the action was to delete the dashboard
   * entity then this method will handle it by removing a menu entry.
   *
   * @param inEvent The entity UI event we are handling.
   */
  private static void processDeleteEvent(CarinaEntityUIEvent inEvent) {
    Serializable[] primaryKeys = inEvent.getPrimaryKeys();
    // Deleted dashboards cannot be reloaded, so every key is removed from the menu directly, with
    // no retrieval.
    if(primaryKeys != null && primaryKeys.length > 0) {
      // Retrieve the request context to get the dashboard helper that will be responsible for updating the menu.
      RequestContext requestContext = PresentationContextUtils.getRequestContext();
      IDashboardMenuHelper dashboardMenuHelper = (IDashboardMenuHelper)requestContext.getBean("dashboardMenuHelper");

      // Remove each dashboard that was deleted.
      for (Serializable primaryKey : primaryKeys) {
        Long gkey = (Long) primaryKey;
        dashboardMenuHelper.removeDashboard(gkey);
      }
    }
  }

  private static final Logger LOGGER = Logger.getLogger(DashboardEntityEventListener.class);
}
