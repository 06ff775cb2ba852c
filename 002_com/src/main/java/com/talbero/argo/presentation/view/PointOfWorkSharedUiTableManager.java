/*
 * Enables the push-rate strategy update action according to whether the business facade allows it
 * for the selected point of work.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

public class PointOfWorkSharedUiTableManager extends DefaultSharedUiTableManager {

  public void onSelectionChanged(final List<Serializable> inSerializableList) {

    // The list must not be null; an empty one returns early and leaves the action state unchanged.
    if (inSerializableList.isEmpty()) {
      return;
    }
    // The first element is taken as the point-of-work key and must be a Long; further selected
    // keys are ignored.
    Long powGkey = (Long) inSerializableList.get(0);

    IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    Boolean canEnable = argoBizFacade.isUpdatePushRateStrategyAllowedForPow(FrameworkPresentationUtils.getUserContext(), mc, powGkey);
    enableActionElements(ArgoUserActions.ARG_UPDATE_PUSH_RATE_STRATEGY, canEnable);
  }
}
