/*
 * Wraps EDI operations as static calls. Each one builds a BizRequest for the caller's user
 * context, loads its arguments as named parameters, and hands the request to the inherited
 * executeBizRequest under a fixed command name. The parameter keys are either EdiField names or
 * literal strings, so the receiving command must read exactly the key each method writes.
 * getAppropriateConfigsForEdiSession alone chains two calls: a domain query reads the session's
 * message class, and that class then goes into a second request whose query result is copied into
 * a List. Every other method returns the command's BizResponse as it comes back, and no state is
 * shared between calls beyond the static logger.
 */
package com.talbero.edi.presentation;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.edi.EdiField;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ValueHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class EdiDelegate extends CrudDelegate {

	/**
	 * The session key goes under EDISESS_GKEY and the field changes under the literal "EdiSession"
	 * key; createEdiSession sends the same "EdiSession" key without a gkey, to a different
	 * command.
	 */
	public static BizResponse updateEdiSession(UserContext inUserContext, Serializable inSessGkey, FieldChanges inChanges) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDISESS_GKEY.toString(), inSessGkey);
		request.setParameter("EdiSession", inChanges);
		BizResponse response = executeBizRequest(request, "ediUpdateEdiSession");
		return response;

	}

	public static BizResponse createEdiSession(UserContext inUserContext,
											   FieldChanges inChanges) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("EdiSession", inChanges);
		// Creation runs through the ediSubmitEdiSession command, not a create-named one.
		BizResponse response = executeBizRequest(request, "ediSubmitEdiSession");
		return response;

	}

	public static BizResponse createEdiSetting(UserContext inUserContext,
											   FieldChanges inChanges) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("EdiSetting", inChanges);
		BizResponse response = executeBizRequest(request, "ediCreateEdiSetting");
		return response;

	}

	/**
	 * Mirrors createEdiSetting but adds the setting gkey under EDISTNG_GKEY; both send the changes
	 * under "EdiSetting".
	 */
	public static BizResponse updateEdiSetting(UserContext inUserContext, Serializable inEdiSettGkey, FieldChanges inChanges) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("EdiSetting", inChanges);
		request.setParameter(EdiField.EDISTNG_GKEY.toString(), inEdiSettGkey);
		BizResponse response = executeBizRequest(request, "ediUpdateEdiSetting");
		return response;
	}

	/**
	 * The flag type ids travel under the EDISTNG_VALUE key; getFacilityGkeys puts its array under
	 * that same key, so the two differ only in command name.
	 */
	public static BizResponse getFlagTypeGkeys(UserContext inUserContext, String[] inFlagTypeIds) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDISTNG_VALUE.toString(), inFlagTypeIds);
		BizResponse response = executeBizRequest(request, "ediGetFlagTypeGkeys");
		return response;
	}

	public static BizResponse deleteSession(UserContext inUserContext,
											Serializable inSessGkey) {
    	BizRequest request = new BizRequest(inUserContext);
    	request.setParameter(EdiField.EDISESS_GKEY.toString(), inSessGkey);
		BizResponse response = executeBizRequest(request, "ediDeleteSession");
		return response;

    }

	/**
	 * postInterchange and mapInterchange send the identical EDIINT_GKEY parameter and differ only
	 * in the command they name.
	 */
	public static BizResponse postInterchange(UserContext inUserContext,
													   Serializable inIntGkey) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIINT_GKEY.toString(), inIntGkey);
		BizResponse response = executeBizRequest(request, "ediPostEdiInterchange");
		return response;

	}

	public static BizResponse mapInterchange(UserContext inUserContext, Serializable inIntGkey) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIINT_GKEY.toString(), inIntGkey);
		BizResponse response = executeBizRequest(request, "ediMapEdiInterchange");
		return response;

	}
	/**
	 * A single batch gkey goes under EDIBATCH_GKEY here, while cancelBatch and postBatchErrors put
	 * a Serializable[] under that same key, so each receiving command must expect the matching
	 * type.
	 */
	public static BizResponse postBatch(UserContext inUserContext,
										Serializable inBatchGkey) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIBATCH_GKEY.toString(), inBatchGkey);
		BizResponse response = executeBizRequest(request, "ediPostEdiBatch");
		return response;
	}

	/**
	 * Besides the batch gkey, sends the caller's updated message map as an opaque Serializable
	 * under "EDIBATCH_MSG_MAP".
	 */
	public static BizResponse remapBatch(UserContext inUserContext,
								 Serializable inBatchGkey, Serializable inUpdatedMsgMap) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIBATCH_GKEY.toString(), inBatchGkey);
		request.setParameter("EDIBATCH_MSG_MAP", inUpdatedMsgMap);
		BizResponse response = executeBizRequest(request, "ediRemapEdiBatch");
		return response;
	}
	public static BizResponse cancelBatch(UserContext inUserContext,
										Serializable[] inBatchGkeys) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIBATCH_GKEY.toString(), inBatchGkeys);
		BizResponse response = executeBizRequest(request, "ediCancelEdiBatch");
		return response;
	}
	public static BizResponse postBatchErrors(UserContext inUserContext,
											  Serializable[] inBatchGkeys) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIBATCH_GKEY.toString(), inBatchGkeys);
		BizResponse response = executeBizRequest(request, "ediPostEdiBatchErrors");
		return response;
	}

	public static BizResponse postTransaction(UserContext inUserContext,
                                              Serializable[] inTranGkeys) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDITRAN_GKEY.toString(), inTranGkeys);
		BizResponse response = executeBizRequest(request, "ediPostEdiTransaction");
		return response;
	}

	/**
	 * Same command as the two-argument overload; the only difference is the extra
	 * FIRST_TRANSACTION parameter, which as a Boolean object can also be passed as null.
	 */
	public static BizResponse postTransaction(UserContext inUserContext,
                                              Serializable[] inTranGkeys,
                                              Boolean inIsFirstTransaction) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDITRAN_GKEY.toString(), inTranGkeys);
		request.setParameter("FIRST_TRANSACTION", inIsFirstTransaction);
		BizResponse response = executeBizRequest(request, "ediPostEdiTransaction");
		return response;
	}

	public static BizResponse postProcess(UserContext inUserContext,
										   Serializable[] inProcessGkeys) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDIPROC_GKEY.toString(), inProcessGkeys);
		BizResponse response = executeBizRequest(request, "ediPostEdiProcess");
		return response;
	}

	/**
	 * The File object itself is passed under "edifile", together with the mailbox gkey under
	 * EDIMLBX_GKEY.
	 */
	public static BizResponse registerInterchange(UserContext inUserContext,
												  File inEdiFile, Serializable inMlbxGkey) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("edifile", inEdiFile);
		request.setParameter(EdiField.EDIMLBX_GKEY.toString(), inMlbxGkey);
		BizResponse response = executeBizRequest(request, "ediRegisterInterchange");
		return response;
	}

	/**
	 * Takes two round trips in a fixed order: the caller gives only the session key, so the
	 * message class is first read from the session by primary key, then sent with that key to
	 * ediGetConfigsForEdiSession.
	 */
	public static List getAppropriateConfigsForEdiSession(UserContext inUserContext, Serializable inEdiSessionPrimaryKey) {
		DomainQuery dq = QueryUtils.createDomainQuery("EdiSession")
				.addDqPredicate(PredicateFactory.pkEq(inEdiSessionPrimaryKey))
				.addDqField(EdiField.EDISESS_MESSAGE_CLASS);
		BizResponse bizResponse = doDomainQuery(inUserContext, dq);
		// Reads the value object stored under "EdiSession" in the query response; the cast assumes
		// EDISESS_MESSAGE_CLASS holds an EdiMessageClassEnum.
		ValueHolder vh = bizResponse.getValueObject("EdiSession");
		EdiMessageClassEnum msgClass = (EdiMessageClassEnum) vh.getFieldValue(EdiField.EDISESS_MESSAGE_CLASS);
		LOGGER.debug("getAppropriateConfigs: fetch appropriate configs for message class: " + msgClass);
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDISESS_GKEY.toString(), inEdiSessionPrimaryKey);
		request.setParameter(EdiField.EDIMSG_CLASS.toString(), msgClass);
		BizResponse br = executeBizRequest(request, "ediGetConfigsForEdiSession");
		// Copies every row of the second response's query result into a fresh raw ArrayList; an
		// empty result yields an empty list.
		List configs = new ArrayList();
		for (Iterator it = br.getQueryResult().getIterator(); it.hasNext();) {
			configs.add(it.next());
		}
		LOGGER.debug("Message Class: " + msgClass + " configs: " + configs);
		return configs;
	}

	/**
	 * scheduleJob and unscheduleJob send the same single parameter; only the command name selects
	 * the action.
	 */
	public static BizResponse scheduleJob(UserContext userContext, Serializable inJobScheduleGkey) {
		BizRequest request = new BizRequest(userContext);
		request.setParameter(EdiField.EDIJOBSCH_GKEY.toString(), inJobScheduleGkey);
		BizResponse response = executeBizRequest(request, "ediScheduleJob");
		return response;
	}

	public static BizResponse unscheduleJob(UserContext userContext, Serializable inJobScheduleGkey) {
		BizRequest request = new BizRequest(userContext);
		request.setParameter(EdiField.EDIJOBSCH_GKEY.toString(), inJobScheduleGkey);
		BizResponse response = executeBizRequest(request, "ediUnScheduleJob");
		return response;
	}

	/**
	 * The FieldChanges are placed under the EDIJOBSCH_NAME key, alongside the schedule gkey under
	 * EDIJOBSCH_GKEY.
	 */
	public static BizResponse updateScheduleJob(UserContext userContext, Serializable inJobScheduleGkey, FieldChanges inChanges) {
		BizRequest request = new BizRequest(userContext);
		request.setParameter(EdiField.EDIJOBSCH_GKEY.toString(), inJobScheduleGkey);
		request.setParameter(EdiField.EDIJOBSCH_NAME.toString(), inChanges);
		BizResponse response = executeBizRequest(request, "ediUpdateScheduleJob");
		return response;
	}

	/**
	 * Shared by all static methods; only getAppropriateConfigsForEdiSession writes to it, at debug
	 * level.
	 */
	protected static final Logger LOGGER = Logger.getLogger(EdiDelegate.class.getName());

	/**
	 * Keyed by session gkey like updateEdiSession, but carries no field changes.
	 */
	public static BizResponse extractSession(UserContext inUserContext, Serializable inSessGKey) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDISESS_GKEY.toString(), inSessGKey);
		BizResponse response = executeBizRequest(request, "ediExtractEdi");
		return response;
	}

	/**
	 * Sends a request with no parameters beyond the user context.
	 */
	public static BizResponse intializeJobs(UserContext inUserContext) {
		BizRequest request = new BizRequest(inUserContext);
		BizResponse response = executeBizRequest(request, "ediInitializeJobs");
		return response;
	}

	/**
	 * A null interchange gkey leaves the EDIINT_GKEY parameter out entirely rather than setting it
	 * to null.
	 */
	public static BizResponse exportSegments(UserContext inUserContext, Serializable inIntGkey) {
		BizRequest request = new BizRequest(inUserContext);
		if(inIntGkey != null) {
			request.setParameter(EdiField.EDIINT_GKEY.toString(), inIntGkey);
		}
		BizResponse response = executeBizRequest(request, "ediExportSegments");
		return response;
	}

	/**
	 * Changes go under "EdiTransaction" and the single gkey under EDITRAN_GKEY, the key
	 * postTransaction fills with an array.
	 */
	public static BizResponse updateEdiTransactionAndKeywords(UserContext inUserContext, Serializable inEdiTranGkey, FieldChanges inChanges) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("EdiTransaction", inChanges);
		request.setParameter(EdiField.EDITRAN_GKEY.toString(), inEdiTranGkey);
		BizResponse response = executeBizRequest(request, "ediUpdateEdiTransactionAndKeywords");
		return response;
	}

	public static BizResponse getFacilityGkeys(UserContext inUserContext, String[] inFlagTypeIds) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter(EdiField.EDISTNG_VALUE.toString(), inFlagTypeIds);
		BizResponse response = executeBizRequest(request, "ediGetFacilityGkeys");
		return response;
	}

	/**
	 * Uses the literal "EDIBATCH_GKEYS" key, not EdiField.EDIBATCH_GKEY, for the array of primary
	 * keys.
	 */
	public static BizResponse getBatchAndSessionMsgMap(UserContext inUserContext, Serializable[] inPrimaryKeys) {
		BizRequest request = new BizRequest(inUserContext);
		request.setParameter("EDIBATCH_GKEYS", inPrimaryKeys);
		return executeBizRequest(request, "ediBatchAndSessionMsgMap");
	}
}
