/*
 * Declares constant metafield ids for two key groups, one prefixed ierr and one prefixed ism, each
 * built by MetafieldIdFactory.valueOf from its string key when the interface is first initialized.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the integration service message and error entities.
 */
public interface ArgoIntegrationField {
	/**
	 * The key is the constant name in lower camel case, so IERR_BUSINESS_KEY becomes
	 * ierrBusinessKey. valueOf receives the string, not the Java name, so renaming a constant
	 * leaves its id unchanged.
	 */
	public static final MetafieldId IERR_BUSINESS_KEY = MetafieldIdFactory.valueOf("ierrBusinessKey");
	public static final MetafieldId IERR_ERROR_FIRST_RECORDED = MetafieldIdFactory.valueOf("ierrErrorFirstRecorded");
	public static final MetafieldId IERR_FACILITY = MetafieldIdFactory.valueOf("ierrFacility");
	public static final MetafieldId IERR_INTEGRATION_TYPE = MetafieldIdFactory.valueOf("ierrIntegrationType");

	public static final MetafieldId ISM_FIRST_SEND_TIME = MetafieldIdFactory.valueOf("ismFirstSendTime");
	public static final MetafieldId ISM_GKEY = MetafieldIdFactory.valueOf("ismGkey");
	public static final MetafieldId ISM_INTEGRATION_SERVICE = MetafieldIdFactory.valueOf("ismIntegrationService");
	public static final MetafieldId ISM_MESSAGE_PAYLOAD = MetafieldIdFactory.valueOf("ismMessagePayload");
	/**
	 * This id comes from a different key than ISM_MESSAGE_PAYLOAD, so the two are separate ids.
	 */
	public static final MetafieldId ISM_MESSAGE_PAYLOAD_BIG = MetafieldIdFactory.valueOf("ismMessagePayloadBig");
	public static final MetafieldId ISM_SCOPE_GKEY = MetafieldIdFactory.valueOf("ismScopeGkey");
	public static final MetafieldId ISM_SCOPE_LEVEL = MetafieldIdFactory.valueOf("ismScopeLevel");
	public static final MetafieldId ISM_SEQ_NBR = MetafieldIdFactory.valueOf("ismSeqNbr");
}
