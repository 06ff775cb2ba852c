package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.model.ArgoSequenceProvider;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import org.jetbrains.annotations.Nullable;

/**
 * Hands out billing document numbers from ArgoSequence rows. The rows are keyed by topology: the
 * thread's facility when there is one, otherwise its complex.
 */
public class BillingSequenceProvider extends ArgoSequenceProvider {

	/**
	 * Method to return the Invoice Draft Number SeqValue from the ArgoSequence Table
	 */
	public Long getInvoiceDraftNextSeqValue() {
		// Draft invoice numbers always come from the complex, even when a facility is set, so
		// every facility in a complex shares one draft counter.
		return super.getNextSeqValue( _INVOICE_DRAFT_NBR, (Long) ContextHelper.getThreadComplexKey());

	}
	
	
	/**
	 * Method to return the Invoice Final Number SeqValue from the ArgoSequence Table
	 */
	public Long getInvoiceFinalNextSeqValue(){
		Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
		// With no facility in the thread context, the complex key is used with a separate sequence
		// id, so complex-level final numbers never advance a facility's counter.
		if (topologyKey == null)
		{
			topologyKey = (Long) ContextHelper.getThreadComplexKey();
			return super.getNextSeqValue(_INVOICE_FINAL_NBR_AT_COMPLEX, topologyKey);
		}
		else
		{
			return super.getNextSeqValue(_INVOICE_FINAL_NBR, topologyKey);
		}
	}

	
	/**
	 * Method to return the Credit Draft Number SeqValue from the ArgoSequence Table
	 */
	public Long getCreditDraftNextSeqValue(){	
		return super.getNextSeqValue(_CREDIT_DRAFT_NBR, (Long) ContextHelper.getThreadComplexKey());
	}

	
	/**
	 * Method to return the Credit Final Number SeqValue from the ArgoSequence Table
	 */
	public Long getCreditFinalNextSeqValue(){
		Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
		if (topologyKey == null)
		{
			topologyKey = (Long) ContextHelper.getThreadComplexKey();
			return super.getNextSeqValue(_CREDIT_FINAL_NBR_AT_COMPLEX, topologyKey);
		}
		else
		{
			return super.getNextSeqValue(_CREDIT_FINAL_NBR, (Long) ContextHelper.getThreadFacilityKey());
		}
	}
	/**
	 * Finds and returns associated argosequence sequence id for given sequence gkey.
	 * If there is no argoSequence exists for given argosequence gkey, method returns null.
	 */
	@Nullable
	public String getSeqId(Long inSeqGkey) {
		// The query matches both the gkey and the current topology. A sequence that exists but
		// belongs to another facility or complex also yields null.
		Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
		if (topologyKey == null)
		{
			topologyKey = (Long) ContextHelper.getThreadComplexKey();
		}
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence")
			.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_GKEY, inSeqGkey))
			.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey));

		ArgoSequence seq = (ArgoSequence) HibernateApi.getInstance()
													   .getUniqueEntityByDomainQuery(dq);
		if (seq != null) {
			return seq.getSeqId();
		}

		return null;
	}
	/**
	 * Returns the next value of the given sequence for the current facility, or the complex if there is none.
	 */
	public Long getNextSeqValue(String inSeqId) {		
		Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
		if (topologyKey == null)
		{
			topologyKey = (Long) ContextHelper.getThreadComplexKey();
		}
		return super.getNextSeqValue(inSeqId, topologyKey);
	}
	/**
	 * Finds and returns associated argosequence sequence maximum digits for given sequence gkey.
	 * If there is no argoSequence exists for given argosequence gkey, method returns null.
	 */
	@Nullable
	public Long getSeqMaximumDigits(Long inSeqGkey) {
		Long topologyKey = (Long) ContextHelper.getThreadFacilityKey();
		if (topologyKey == null)
		{
			topologyKey = (Long) ContextHelper.getThreadComplexKey();
		}

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence")
			.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_GKEY, inSeqGkey))
			.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_TOPOLOGY_GKEY, topologyKey));
		ArgoSequence seq = (ArgoSequence) HibernateApi.getInstance()
													   .getUniqueEntityByDomainQuery(dq);
		if (seq != null) {
			return seq.getSeqMaximumDigits();
		}

		return null;
	}
	/**
	 * Override parent method to return the PersistenceTemplatePropagationRequired instance
	 */
	@Override
	protected PersistenceTemplate getPersistenceTemplate()
	{
		// Sequence values are drawn through a propagation-required template.
		// BillingSequenceProviderForDraftNumber replaces it with a plain PersistenceTemplate.
		PersistenceTemplate pt = new PersistenceTemplatePropagationRequired(ContextHelper.getThreadUserContext());
		return pt;

	}

	/**
	 * These are the seqId values stored on ArgoSequence rows. The tests look up "INVOICE_DRAFT" by
	 * this literal id.
	 */
	private static String _INVOICE_DRAFT_NBR 	= "INVOICE_DRAFT";
	private static String _INVOICE_FINAL_NBR 	= "INVOICE_FINAL";
	private static String _INVOICE_FINAL_NBR_AT_COMPLEX 	= "CPX_INVOICE_FINAL";
	private static String _CREDIT_DRAFT_NBR 	= "CREDIT_DRAFT";
	private static String _CREDIT_FINAL_NBR 	= "CREDIT_FINAL";
	private static String _CREDIT_FINAL_NBR_AT_COMPLEX 	= "CPX_CREDIT_FINAL";

}
