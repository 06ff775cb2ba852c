package com.talbero.framework.esb.server.mule;

import com.talbero.framework.esb.listeners.callback.IJmsCallback;
import com.talbero.framework.esb.server.ESBServerHelper;

import org.mule.RequestContext;
import org.mule.api.MuleEventContext;

/**
 * Our own implement of the IJmsCallback interface that can be registered with Mule as a callback.
*/

public class SiteContextComponent implements IJmsCallback {

  @SuppressWarnings("deprecation")
	public Object onCall(MuleEventContext inEventContext) throws Exception {
    // Stamps each message with this node's coordinate as outbound property siteCoordinate, set
    // through the current RequestContext event before the message is returned.
    String coordinate = ESBServerHelper.getCoordinateFromEnvironment();
    //Inject the coordinate of the node that is publishing the message
    RequestContext.getEventContext().getMessage().setOutboundProperty("siteCoordinate", coordinate);
    return inEventContext.getMessage();
  }
}
