/*
 * Cluster listener for the license-refresh event. When the event arrives on a node, it looks up
 * the licenseManager bean and calls refresh. Any failure is logged and reported as a SEVERE
 * message in the caller's collector rather than thrown.
 */
package com.talbero.security.license;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Handles any ILicense manager updates that may occur across the cluster.
 */
public class ClusterableLicenseManagerHandler extends AbstractClusterableComponent {

  public ClusterableLicenseManagerHandler() {
    // Registers this component for the CLUSTERABLE_LICENSE_REFRESH event type only.
    super(ClusterableEvents.CLUSTERABLE_LICENSE_REFRESH);
  }

  /**
   * The event message is used only to build the failure report. The refresh itself takes no input
   * from it.
   */
  public void onEvent(@NotNull ComponentEventMessage inEventMsg,
                      @NotNull MessageCollector inOutMc) {

    try {
       ILicenseManager licenseManager = (ILicenseManager) getBeanFactory().getBean("licenseManager");
       licenseManager.refresh();
       LOGGER.info("ScopedLicenseManager has been refreshed via the IClusterableComponent.");
    }

    catch (Throwable thrw) {
        LOGGER.error("Should not have got this exception:" + thrw.getMessage());
        inOutMc.appendMessage(MessageLevel.SEVERE,
            FrameworkPropertyKeys.CCEVENT_ON_EVENT_EXECUTION_FAILED, null,
            new Object[]{getBeanFactoryKey().toString(), inEventMsg.getEvent().getComevtGkey(),
            getEventTypeId().toString(), ClusterNodeUtils.getUniqueNodeName()});
    }
  }


  private static final Logger LOGGER = Logger.getLogger(ClusterableLicenseManagerHandler.class);
}
