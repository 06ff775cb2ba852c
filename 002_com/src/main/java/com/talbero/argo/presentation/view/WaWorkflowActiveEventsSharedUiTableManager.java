/*
 * Fills the table with the active workflow events of a work assignment, found through the workflow
 * business facade bean. The assignment key comes from the "source" attribute of a parent
 * VariformUiCommand stored under "parent".
 */
package com.talbero.argo.presentation.view;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.workflow.portal.api.IWorkflowBizFacade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class WaWorkflowActiveEventsSharedUiTableManager extends DefaultSharedUiTableManager {

  @Override
  @Nullable
  public List<? extends ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
    IWorkflowBizFacade workflowBizFacade =
            (IWorkflowBizFacade)
                    PortalApplicationContext.getBean("workflowBizFacade");
    // Messages go to a fresh collector that is not read here.
    return workflowBizFacade.getActiveWorkflowEvents(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), "WorkAssignment", this.getBaseEntityGkey());
  }

  /**
   * Returns null when there is no VariformUiCommand parent, its "source" attribute is null, or the
   * list is empty; otherwise it returns the first key, so with source [11, 12] the events of 11
   * are loaded.
   */
  private Serializable getBaseEntityGkey() {
    List<Serializable> gkeys = new ArrayList<Serializable>();
    Object parent = this.getAttribute("parent");
    if (parent != null && parent instanceof VariformUiCommand) {
      VariformUiCommand parentCommand = (VariformUiCommand)parent;
      gkeys = (List)parentCommand.getAttribute("source");
    }

    return gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
  }
}
