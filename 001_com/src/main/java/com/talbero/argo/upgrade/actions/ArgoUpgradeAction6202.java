/*
 * Makes facility_gkey in argo_integration_error nullable through the database helper as upgrade
 * step 6202. Only a BizFailure is caught and registered on the returned collector; any other
 * exception propagates to the caller. The build number here is a static constant rather than an
 * instance field.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction6202 extends AbstractUpgradeAction
{

  public Integer getBuildNumber() 
  {
    return BUILD_NUMBER;
  }

  public MessageCollector upgradeTask() 
  {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    LOGGER.info("Making facility_gkey column nullable. ");
    try
    {
      getDbHelper().makeColumnNullable("argo_integration_error", "facility_gkey");
    } 
    catch (BizFailure e) {
      messageCollector.registerExceptions(e);
    }
    return messageCollector;
  }

  private static final Integer BUILD_NUMBER = new Integer(6202);
  private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction6202.class);
}
