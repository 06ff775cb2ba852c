/*
 * Declares the EDI operations published under the bean id "argoEdiFacade": finding and posting
 * batches for a carrier visit, extracting EDI, looking up release maps, building posting rules and
 * contexts, resolving vessel visits, and counting list discrepancies. The request-driven methods
 * take a BizRequest and BizResponse, return nothing, and declare BizViolation.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.EdiFacility;
import com.talbero.argo.EdiVesselVisit;
import com.talbero.argo.ReleaseTransactionDocument;
import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EdiPostingContext;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.configuration.provider.IConfigValueProvider;
import com.talbero.framework.metafields.IMapper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public interface ArgoEdiFacade {

    public static final String BEAN_ID = "argoEdiFacade";

    /**
     * Reads its input from inRequest and reports results through inResponse. The outbound variant
     * below has the same shape.
     */
    public void findBatchesByCarrierVisitForInboundEdi(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public void findBatchesByCarrierVisitForOutboundEdi(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * Like the find methods, it returns nothing directly; any outcome is reported through
     * inResponse or a BizViolation.
     */
    public void postBatchForCarrierVisit(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * findOutoundSessionsForVessel
     * <p/>
     * Find outbound ediSessions for the particular vessel visit.
     *
     * @param inCarrierVisitGkey
     * @return
     */
    public DomainQuery findOutboundSessionsForVesselByCvGkey(Serializable inCarrierVisitGkey);

    /**
     * extractEdiInBackground below takes the same request and response pair.
     */
    public void extractEdi(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    public void extractEdiInBackground(BizRequest inRequest, BizResponse inResponse) throws BizViolation;

    /**
     * The raw List and HashSet types mean the element types are not fixed by the signature, so
     * callers must cast.
     */
    public List findEdiReleaseMapsForEdiCodes(String inPropertyKey, HashSet inEdiCodes, String inContextGroupName, String inContextName, LogicalEntityEnum inLogicalEntityEnum) throws BizViolation;
    
	/**
	 * Looks up the posting rules for a complex, a message class and a property group, and returns
	 * them as an IMapper.
	 */
	public IMapper getPostingRules(Complex inComplex, final EdiMessageClassEnum incMessageClass, final PropertyGroupEnum inPropGroup);

	/**
	 * Returns a Boolean object rather than a primitive, so the type allows null and callers
	 * unboxing it should allow for that.
	 */
	public Boolean isFutureExtractApplicableForEdiSession(Serializable inSessionGkey);
	
    /**
     * Builds the EdiPostingContext that the findVesselVisit variants and findVesselVisitForRelease
     * take as their first argument.
     */
    public EdiPostingContext prepareEdiPostingContext(Complex inComplex, EdiMessageClassEnum inContextName, ScopedBizUnit inLine, String inPropName);

	 /**
	  * Resolves the vessel visit from a release transaction together with an IReleaseMap, the
	  * facility and the complex.
	  */
	 public CarrierVisit findVesselVisitForRelease(EdiPostingContext inEdiPostingContext, ReleaseTransactionDocument.ReleaseTransaction inReleaseTransaction,
                                           IReleaseMap inReleaseMap, Facility inFacility, Complex inComplex) throws BizViolation;


    /**
     * First of four findVesselVisit overloads; inErrorIfNotFound lets the caller choose whether a
     * missing visit is an error.
     */
    public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVesselVisit,
                                        LineOperator inLine, boolean inErrorIfNotFound) throws BizViolation;

    /**
     * Same as the overload above, with an added inFailIfLineOperatorNull flag.
     */
    public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVesselVisit,
                                        LineOperator inLine, boolean inErrorIfNotFound, boolean inFailIfLineOperatorNull) throws BizViolation;

    /**
     * Adds inSkipValidation to the previous overload's arguments.
     */
    public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, Complex inComplex, Facility inFacility, EdiVesselVisit inEdiVesselVisit,
                                        LineOperator inLine, boolean inErrorIfNotFound, boolean inFailIfLineOperatorNull, boolean inSkipValidation) throws BizViolation;

    /**
     * Takes an EdiFacility and a RoutingPoint instead of a Complex and a Facility, and has no
     * line-operator or validation flags.
     */
    public CarrierVisit findVesselVisit(EdiPostingContext inEdiPostingContext, EdiFacility inEdiFacility, EdiVesselVisit inEdiVesselVisit,
                                        LineOperator inLine, RoutingPoint inRoutingPoint, boolean inErrorIfNotFound) throws BizViolation;

	/**
	 * Takes a transaction gkey and returns the session as an IConfigValueProvider.
	 */
	public IConfigValueProvider getEdiSession(Serializable inAsCurrentTransGkey);
    /**
     *
     * @param inMessageClassKey Message class
     * @param inScopeKey line
     * @param inScopeGkey scope
     * @param inActName Action name
     * @return
     * @throws BizViolation
     */
    public List findEdiReleaseMapsForMsgType(String inMessageClassKey, String inScopeKey, String inScopeGkey, LogicalEntityEnum inActName) throws BizViolation;

    /**
     * loadListDiscrepancyExists
     * <p/>
     * Returns number of discrepancies on a load list for the ediCode.
     *
     * @param inCvGkey
     * @param inEdiCode
     * @return
     */
    public int loadListDiscrepancyExists(final Serializable inCvGkey, final String inEdiCode);

    /**
     * dischargeListDiscrepancyExists
     * <p/>
     * Returns number of discrepancies on a discharge list for the ediCode.
     *
     * @param inCvGkey
     * @param inEdiCode
     * @return
     */
    public int dischargeListDiscrepancyExists(final Serializable inCvGkey, final String inEdiCode);

    /**
     * @param inCarrierVisit
     */
    public void removeCvFromEdiBatches(final CarrierVisit inCarrierVisit);
}
