/*
 * Satisfies the ArgoEdiFacade contract without doing any EDI work: each void operation returns at
 * once and leaves the request and response as they came, each object-returning lookup answers
 * null, and the two discrepancy counts answer 0. No method reads its arguments or keeps state, so
 * calls may come in any order and be repeated with the same result, and callers must treat every
 * answer as nothing found.
 */
package com.talbero.argo.business;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.ReleaseTransactionDocument;
import com.talbero.argo.business.api.ArgoEdiFacade;
import com.talbero.argo.business.api.IReleaseMap;
import com.talbero.argo.business.api.ITruckTransaction;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.VisitDetails;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.configuration.provider.IConfigValueProvider;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class DummyArgoEdiFacadeImpl extends BaseSessionPea implements ArgoEdiFacade {

	/**
	 * Nothing is written to inOutResponse, so a caller reading batches from it sees only what it
	 * put there itself; BizViolation is declared but never thrown.
	 */
	@Override
	public void findBatchesByCarrierVisitForInboundEdi(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	}

	@Override
	public void findBatchesByCarrierVisitForOutboundEdi(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	}

	/**
	 * No batch is posted and no error is raised, whatever carrier visit the request names.
	 */
	@Override
	public void postBatchForCarrierVisit(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	}

	/**
	 * Returns null rather than an empty DomainQuery, so a caller must check for null before
	 * running or refining the query.
	 */
	@Override
	public DomainQuery findOutboundSessionsForVesselByCvGkey(Serializable inCvGkey) {
		return null;
	}

	@Override
	public void extractEdi(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	}

	@Override
	public void extractEdiInBackground(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {

	}
	/**
	 * The carrier visit is not looked up or detached, and the call returns with all batches
	 * unchanged.
	 */
	@Override
	public void removeCvFromEdiBatches(CarrierVisit inCarrierVisit){
	
	}

	public IReleaseMap findEdiReleaseMapByEdiCode(String inEdiCode) {
		return null;
	}

	/**
	 * The message type, code set, version, release number and entity are all ignored; the answer
	 * is null, not an empty List.
	 */
	@Override
	public List findEdiReleaseMapsForEdiCodes(String inMsgTypeId, HashSet inEdiCode, String inVersion, String inReleaseNumber, LogicalEntityEnum inLogicalEntityEnum) {
		return null;
	}

	@Override
	public IMapper getPostingRules(Complex inComplex, EdiMessageClassEnum inMessageClass,
								   PropertyGroupEnum inPropertyGroup) {
		return null;
	}

	public ITruckTransaction getTruckTransaction(Serializable inUnitGkey, VisitDetails inIbCvd) {
		return null;
	}

	/**
	 * Returns a null Boolean rather than true or false, and unboxing it into a primitive boolean
	 * throws NullPointerException.
	 */
	@Override
	public Boolean isFutureExtractApplicableForEdiSession(Serializable inEdiSessionGkey) {
		return null;
	}

	/**
	 * No posting context is built; since every findVesselVisit overload here ignores its context,
	 * feeding this null to them still yields null.
	 */
	@Override
	public EdiPostingContext prepareEdiPostingContext(Complex inCpx, EdiMessageClassEnum inMsgClass, ScopedBizUnit inLine, String inEdiSenderId) {
		return null;
	}

	@Override
	public CarrierVisit findVesselVisitForRelease(EdiPostingContext inEdiPostingContext, ReleaseTransactionDocument.ReleaseTransaction inRelease, IReleaseMap inReleaseMap, Facility inFacility, Complex inComplex) throws BizViolation {
		return null;
	}

	/**
	 * Each findVesselVisit overload returns null whatever the inbound, validate or exclude-closed
	 * flags say, so no visit is ever matched or validated.
	 */
	@Override
	public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVv, LineOperator inOperator, boolean inIsInbound) throws BizViolation {
		return null;
	}

	@Override
	public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVv, LineOperator inOperator, boolean inIsInbound, boolean inValidateVisit) throws BizViolation {
		return null;
	}

	@Override
	public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVv, LineOperator inOperator, boolean inIsInbound, boolean inValidateVisit, boolean inExcludeClosed) throws BizViolation {
		return null;
	}

	@Override
	public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, EdiFacility inEdiFacility, EdiVesselVisit inEdiVv, LineOperator inOperator, RoutingPoint inOperationalPort, boolean inIsInbound) throws BizViolation {
		return null;
	}

	@Override
	public IConfigValueProvider getEdiSession(Serializable inGkey) {
		return null;
	}

	@Override
	public List findEdiReleaseMapsForMsgType(String inMsgTypeId, String inVersion, String inReleaseNumber, LogicalEntityEnum inLogicalEntityEnum) throws BizViolation {
		return null;
	}

	/**
	 * Both discrepancy checks return 0 for any visit key and container id, including null ones.
	 */
	@Override
	public int loadListDiscrepancyExists(Serializable inCvGkey, String inCtrId) {
		return 0;
	}

	@Override
	public int dischargeListDiscrepancyExists(Serializable inCvGkey, String inCtrId) {
		return 0;
	}
}
