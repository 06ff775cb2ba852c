/*
 * Declares the contract for sending one task about a carrier visit to XPS, given a message
 * context, a numeric id and the field changes involved.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;

/**
 * ArgoVesselSendTaskToXps - Contract for sending a task to XPS.
 */
public interface ArgoVesselSendTaskToXps {
  public static final String BEAN_ID = "argoVesselSendTaskToXps";

  public void sendTaskToXps(CarrierVisit inCv, IXpsMessageContext inXpsMsgCtx, int inId, FieldChanges inFieldChanges);
}
