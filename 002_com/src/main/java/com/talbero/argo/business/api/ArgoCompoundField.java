/*
 * Collects compound metafield ids as named constants. Each is built by
 * MetafieldIdFactory.getCompoundMetafieldId from two parts: a field leading to a related entity
 * and a field read on that entity. Longer paths nest, passing an already built compound id again
 * as the first part, as FCY_CPX_OPR_ID does with FCY_CPX_OPR. A few constants are aliases of
 * others or are taken as they stand from SecurityField, not built here.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.QuartzField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.reference.ReferenceField;
import com.talbero.security.SecurityField;

/**
 * Convenience class that includes compound metafield ID's built from the ArgoField and ArgoRefField collections.
 */
public class ArgoCompoundField {

	/**
	 * Private, so the class is never instantiated and serves only as a holder of constants.
	 */
	private ArgoCompoundField() {
	}

	/**
	 * Topology paths: yard to facility to complex to operator. Static fields initialize in textual
	 * order, so any constant built from another one here is declared after it.
	 */
	public static final MetafieldId CPX_OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CPX_OPERATOR, ArgoField.OPR_ID);
	/**
	 * One step, from the facility to its complex, ending at the complex id.
	 */
	public static final MetafieldId FCY_CPX_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_ID);
	/**
	 * Facility to complex to operator; it stops at the operator entity so that the next constant
	 * can extend it.
	 */
	public static final MetafieldId FCY_CPX_OPR = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_COMPLEX, ArgoField.CPX_OPERATOR);
	/**
	 * Extends FCY_CPX_OPR by the operator id, giving facility, complex, operator, operator id; it
	 * reads FCY_CPX_OPR, so it must stay below it.
	 */
	public static final MetafieldId FCY_CPX_OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(FCY_CPX_OPR, ArgoField.OPR_ID);
	public static final MetafieldId YRD_FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_ID);
	/**
	 * Alias: the same MetafieldId object as YRD_FCY_ID, so either name gives the same path.
	 */
	public static final MetafieldId YRD_FACILITY_ID = YRD_FCY_ID;
	/**
	 * Yard to facility to complex, the shared prefix of the yard paths that follow.
	 */
	public static final MetafieldId YRD_COMPLEX = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.YRD_FACILITY, ArgoField.FCY_COMPLEX);
	/**
	 * Appends the complex id to YRD_COMPLEX: yard, facility, complex, complex id.
	 */
	public static final MetafieldId YRD_FCY_CPX_ID = MetafieldIdFactory.getCompoundMetafieldId(YRD_COMPLEX, ArgoField.CPX_ID);
	public static final MetafieldId YRD_COMPLEX_ID = YRD_FCY_CPX_ID;
	/**
	 * Extends YRD_COMPLEX by the complex's operator, so the path now runs yard, facility, complex,
	 * operator.
	 */
	public static final MetafieldId YRD_OPERATOR = MetafieldIdFactory.getCompoundMetafieldId(YRD_COMPLEX, ArgoField.CPX_OPERATOR);
	/**
	 * Adds the operator id to YRD_OPERATOR, the longest topology path here at five fields;
	 * YRD_OPERATOR_ID below is an alias for it.
	 */
	public static final MetafieldId YRD_FCY_CPX_OPR_ID = MetafieldIdFactory.getCompoundMetafieldId(YRD_OPERATOR, ArgoField.OPR_ID);
	public static final MetafieldId YRD_OPERATOR_ID = YRD_FCY_CPX_OPR_ID;
	/**
	 * From a facility relay to its target facility, ending at that facility's id.
	 */
	public static final MetafieldId FCYRELAY_TO_FCY_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCYRELAY_TO_FACILITY, ArgoField.FCY_ID);
	/**
	 * From an exchange area to its yard's id.
	 */
	public static final MetafieldId XCHAREA_YRD_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.XCHAREA_YARD, ArgoField.YRD_ID);

	/**
	 * Facility messaging connection, a component of the facility.
	 */
	public static final MetafieldId FACILITY_JMS_PROVIDER = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_JMS_CONNECTION, MetafieldIdFactory.valueOf("jmsProvider"));
	/**
	 * These fields are named by string literals through MetafieldIdFactory.valueOf rather than
	 * constants from ArgoField, so each spelling must match the connection's field exactly; the
	 * compiler cannot check it.
	 */
	public static final MetafieldId FACILITY_JMS_PROVIDER_URL = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_JMS_CONNECTION, MetafieldIdFactory.valueOf("jmsProviderUrl"));
	public static final MetafieldId FACILITY_JMS_INBOUND_URI = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_JMS_CONNECTION, MetafieldIdFactory.valueOf("jmsInUri"));
	public static final MetafieldId FACILITY_JMS_OUTBOUND_URI = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_JMS_CONNECTION, MetafieldIdFactory.valueOf("jmsOutUri"));

	/**
	 * Carrier visit and its details; each compound form ends at the carrier visit id.
	 */
	public static final MetafieldId CVD_CV_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CVD_CV, ArgoField.CV_ID);
	/**
	 * Goes from the visit into its details and back to the visit they belong to; CV_CVD_ID then
	 * extends it to the visit id.
	 */
	public static final MetafieldId CV_CVD_CV = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CV_CVD, ArgoField.CVD_CV);
	public static final MetafieldId CV_CVD_ID = MetafieldIdFactory.getCompoundMetafieldId(CV_CVD_CV, ArgoField.CV_ID);
	/**
	 * Itinerary of a call, ending at its gkey.
	 */
	public static final MetafieldId CALL_ITINERARY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.CALL_ITINERARY, ArgoRefField.ITIN_GKEY);

	/**
	 * Commodity's archetype, ending at the archetype's commodity id.
	 */
	public static final MetafieldId CMDY_ARCHETYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.CMDY_ARCHETYPE, ArgoRefField.CMDY_ID);

	/**
	 * From a lock to its lock type's id.
	 */
	public static final MetafieldId ARGO_LOCK_LOCK_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.LOCK_LOCK_TYPE, ArgoField.LOCKTYPE_ID);

	/**
	 * Mixes the two field collections: the delay type comes from ArgoField, its dispatch-stopped
	 * flag from ArgoRefField.
	 */
	public static final MetafieldId CRANEACTIVITY_DELAYTYPE_DISPATCH_STOPPED = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CRANEACTIVITY_CRANE_DELAY_TYPE, ArgoRefField.CRNDLY_IS_DISPATCH_STOPPED);
	/**
	 * From the crane activity's yard to that yard's facility, ending at the facility entity rather
	 * than an id.
	 */
	public static final MetafieldId CRANEACTIVITY_FACILITY = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.CRANEACTIVITY_YARD, ArgoField.YRD_FACILITY);

	/**
	 * Each of these four paths starts at the work assignment's CHE and reads one field of it.
	 */
	public static final MetafieldId WORKASSIGNMENT_CHE_JOB_STEP_STATE_ENUM = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.WORKASSIGNMENT_CHE, ArgoField.CHE_JOB_STEP_STATE_ENUM);
	public static final MetafieldId WORKASSIGNMENT_CHE_KIND_ENUM = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.WORKASSIGNMENT_CHE, ArgoField.CHE_KIND_ENUM);
	public static final MetafieldId WORKASSIGNMENT_CHE_LAST_TIME = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.WORKASSIGNMENT_CHE, ArgoField.CHE_LAST_TIME);
	public static final MetafieldId WORKASSIGNMENT_CHE_SHORT_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.WORKASSIGNMENT_CHE, ArgoField.CHE_SHORT_NAME);
	/**
	 * From a work shift's owning point of work to its name.
	 */
	public static final MetafieldId WORKSHIFT_POW_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.WORKSHIFT_OWNER_POW, ArgoField.POINTOFWORK_NAME);

	/**
	 * Mixes the job definition field with a field from QuartzField: the job group, then its name.
	 */
	public static final MetafieldId JOBDEF_JOB_GROUP_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoJobField.JOBDEF_JOB_GROUP, QuartzField.JOBGROUP_NAME);

	/**
	 * User options held on the base user.
	 */
	public static final MetafieldId LIST_VIEW_AUTO_REFRESH = SecurityField.USER_AUTO_REFRESH_LIST_VIEW;
	/**
	 * Neither user option is built here: both are taken as they stand from SecurityField and only
	 * re-exported under these names.
	 */
	public static final MetafieldId FETCH_ROW_LIMIT = SecurityField.USER_FETCH_ROW_LIMIT_CMPND;

	/**
	 * Contact details of a scoped business unit (BZU) and of a master business unit (BIZU).
	 */
	public static final MetafieldId BZU_CT_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_NAME);
	/**
	 * The BZU constants all start at ArgoRefField.BZU_CTCT and each reads one contact field; the
	 * three address lines are separate fields.
	 */
	public static final MetafieldId BZU_CT_ADDR1 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE1);
	public static final MetafieldId BZU_CT_ADDR2 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE2);
	public static final MetafieldId BZU_CT_ADDR3 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE3);
	public static final MetafieldId BZU_CT_CITY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_CITY);
	public static final MetafieldId BZU_CT_STATE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_STATE);
	/**
	 * Extends BZU_CT_STATE by the state code, so the path runs contact, state, code; BZU_CT_STATE
	 * must stay above it.
	 */
	public static final MetafieldId BZU_CT_STATE_CODE = MetafieldIdFactory.getCompoundMetafieldId(BZU_CT_STATE, ReferenceField.STATE_CODE);
	public static final MetafieldId BZU_CT_COUNTRY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_COUNTRY);
	/**
	 * Same pattern for the country: contact, country, country code, built on BZU_CT_COUNTRY above
	 * it.
	 */
	public static final MetafieldId BZU_CT_COUNTRY_CODE = MetafieldIdFactory.getCompoundMetafieldId(BZU_CT_COUNTRY, ReferenceField.CNTRY_CODE);
	public static final MetafieldId BZU_CT_MAIL_CODE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_MAIL_CODE);
	/**
	 * The remaining BZU constants each read one contact channel directly, with no nesting.
	 */
	public static final MetafieldId BZU_CT_TEL = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_TEL);
	public static final MetafieldId BZU_CT_FAX = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_FAX);
	public static final MetafieldId BZU_CT_EMAIL = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_EMAIL_ADDRESS);
	public static final MetafieldId BZU_CT_WEBSITE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_WEB_SITE_U_R_L);
	public static final MetafieldId BZU_CT_SMS = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_SMS);
	public static final MetafieldId BZU_CT_FTP = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_CTCT, ArgoRefField.CTCT_FTP_ADDRESS);

	/**
	 * Mirror of the BZU block built on ArgoRefField.BIZU_CTCT; each BIZU constant reads the same
	 * contact field as the BZU constant with the same suffix.
	 */
	public static final MetafieldId BIZU_CT_NAME = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_NAME);
	public static final MetafieldId BIZU_CT_ADDR1 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE1);
	public static final MetafieldId BIZU_CT_ADDR2 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE2);
	public static final MetafieldId BIZU_CT_ADDR3 = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_ADDRESS_LINE3);
	public static final MetafieldId BIZU_CT_CITY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_CITY);
	public static final MetafieldId BIZU_CT_STATE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_STATE);
	/**
	 * Nested like BZU_CT_STATE_CODE: contact, state, code, reading BIZU_CT_STATE, which is
	 * declared just above.
	 */
	public static final MetafieldId BIZU_CT_STATE_CODE = MetafieldIdFactory.getCompoundMetafieldId(BIZU_CT_STATE, ReferenceField.STATE_CODE);
	public static final MetafieldId BIZU_CT_COUNTRY = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_COUNTRY);
	/**
	 * Contact, country, country code, built on BIZU_CT_COUNTRY from the line above.
	 */
	public static final MetafieldId BIZU_CT_COUNTRY_CODE = MetafieldIdFactory.getCompoundMetafieldId(BIZU_CT_COUNTRY, ReferenceField.CNTRY_CODE);
	public static final MetafieldId BIZU_CT_MAIL_CODE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_MAIL_CODE);
	public static final MetafieldId BIZU_CT_TEL = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_TEL);
	public static final MetafieldId BIZU_CT_FAX = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_FAX);
	public static final MetafieldId BIZU_CT_EMAIL = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_EMAIL_ADDRESS);
	public static final MetafieldId BIZU_CT_WEBSITE = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_WEB_SITE_U_R_L);
	public static final MetafieldId BIZU_CT_SMS = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_SMS);
	/**
	 * Last of the mirrored contact fields; like the BZU block, this block ends with the FTP
	 * address.
	 */
	public static final MetafieldId BIZU_CT_FTP = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BIZU_CTCT, ArgoRefField.CTCT_FTP_ADDRESS);
}
