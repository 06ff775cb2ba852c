/*
 * Default EDI extract interceptor whose hook methods return null or do nothing, plus helpers that
 * build an extract filter as a tree of EdiExtractPredicate nodes. initialize must run first,
 * because it creates the EdiExtractFilter and sets its root: either a new AND node or a tree
 * rebuilt from a saved predicate. The add and create methods then append leaf conditions or nested
 * groups. Each new child takes its parent's current child count as its order. savedPredicate
 * converts the whole tree back to a value holder.
 */
package com.talbero.external.edi.entity;

import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.ValueHolder;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "rawtypes"})
public class AbstractEdiExtractInterceptor extends AbstractExtensionCallback implements EEdiExtractInterceptor {


	// Group type strings accepted by createGroup; each NEGATE form is the plain form with a
	// six-character prefix that createGroup strips after marking the group negated.
	public static final String OR_GROUP = "OR";

	public static final String AND_GROUP = "AND";

	public static final String NEGATE_AND_GROUP = "NEGATEAND";

	public static final String NEGATE_OR_GROUP = "NEGATEOR";

	// Holds the tree being built and is null until initialize runs, so the filter helpers and
	// savedPredicate throw NullPointerException if called before it.
	private EdiExtractFilter _ediExtractFilter;


	/**
	 * function called before starting a new edi extract
	 * return an xml config if one wants to configure the edi extract
	 *
	 * @param inParams
	 * @return
	 */
	@Override
	public Element beforeEdiMap(Map inParams) {
		return null;
	}


	/**
	 * function called after edi pre-process
	 * @param inParams
	 * @return
	 */
	@Override
	public String afterEdiMap(Map inParams) {
		return null;
	}

    @Override
    public void beforeEdiExtract(Map inParams) {

    }


	public void addFilter(MetafieldId inMetafieldId, @NotNull PredicateVerbEnum inVerb, Object inValue){
		EdiExtractPredicate ediExtractPredicate = new EdiExtractPredicate(inMetafieldId,
				inVerb,
				inValue);
		// Order is the root's child count before the add, so top-level children are numbered 0, 1,
		// 2 in insertion order; the third filter added to the root gets order 2.
		ediExtractPredicate.setOrder(_ediExtractFilter.getEdiExtractPredicate().getNumberOfChildren());
		_ediExtractFilter.getEdiExtractPredicate().addChild(ediExtractPredicate);
	}

	public void addFilterandNegate(MetafieldId inMetafieldId, @NotNull PredicateVerbEnum inVerb, Object inValue){
		EdiExtractPredicate ediExtractPredicate = new EdiExtractPredicate(inMetafieldId,
				inVerb,
				inValue);
		ediExtractPredicate.setOrder(_ediExtractFilter.getEdiExtractPredicate().getNumberOfChildren());
		// Same as addFilter except that the leaf is flagged as negated.
		ediExtractPredicate.setNegated(true);
		_ediExtractFilter.getEdiExtractPredicate().addChild(ediExtractPredicate);
	}

	public EdiExtractPredicate createGroup(String inGroupType){
		EdiExtractPredicate ediExtractPredicate = new EdiExtractPredicate();
		// For example "NEGATEOR" sets negated and substring(6) leaves "OR" for the verb lookup,
		// while "AND" passes straight through; group nodes carry only a verb and children, with no
		// metafield or value.
		if(inGroupType.startsWith("NEGATE")){
			ediExtractPredicate.setNegated(true);
			inGroupType = inGroupType.substring(6);
		}
		ediExtractPredicate.setVerb(PredicateVerbEnum.getEnum(inGroupType));
		// The group is always attached directly to the root; the overload below nests it under a
		// given parent instead.
		ediExtractPredicate.setOrder(_ediExtractFilter.getEdiExtractPredicate().getNumberOfChildren());
		_ediExtractFilter.getEdiExtractPredicate().addChild(ediExtractPredicate);
		return ediExtractPredicate;
	}

	public EdiExtractPredicate createGroup(String inGroupType, EdiExtractPredicate inEdiParentPredicate){
		EdiExtractPredicate ediExtractPredicate = new EdiExtractPredicate();
		if(inGroupType.startsWith("NEGATE")){
			ediExtractPredicate.setNegated(true);
			inGroupType = inGroupType.substring(6);
		}
		ediExtractPredicate.setVerb(PredicateVerbEnum.getEnum(inGroupType));
		// Order comes from the given parent's child count, so numbering restarts at 0 inside each
		// group.
		ediExtractPredicate.setOrder(inEdiParentPredicate.getNumberOfChildren());
		inEdiParentPredicate.addChild(ediExtractPredicate);
		return ediExtractPredicate;
	}

	public EdiExtractPredicate addFilterToGroup(MetafieldId inMetafieldId,
	                                            @NotNull PredicateVerbEnum inVerb,
	                                            Object inValue, EdiExtractPredicate inEdiExtractPredicate){
		EdiExtractPredicate ediExtractPredicateChild = new EdiExtractPredicate(inMetafieldId,
				inVerb,
				inValue);
		ediExtractPredicateChild.setOrder(inEdiExtractPredicate.getNumberOfChildren());
		inEdiExtractPredicate.addChild(ediExtractPredicateChild);
		// Returns the group rather than the new leaf, so several filters can be added to the same
		// group in turn.
		return inEdiExtractPredicate;
	}

	public EdiExtractPredicate addFilterToGroupAndNegate(MetafieldId inMetafieldId,
	                                                     @NotNull PredicateVerbEnum inVerb,
	                                                     Object inValue,
												EdiExtractPredicate inEdiExtractPredicate){
		EdiExtractPredicate ediExtractPredicateChild = new EdiExtractPredicate(inMetafieldId,
				inVerb,
				inValue);
		ediExtractPredicateChild.setOrder(inEdiExtractPredicate.getNumberOfChildren());
		ediExtractPredicateChild.setNegated(true);
		inEdiExtractPredicate.addChild(ediExtractPredicateChild);
		return inEdiExtractPredicate;
	}

	@Override
	public ValueHolder savedPredicate() {
		// Conversion starts at the root, so the result covers every nested group and leaf.
		return _ediExtractFilter.treeNode2PredicateVao(_ediExtractFilter.getEdiExtractPredicate());
	}

	@Override
    public void initialize(SavedPredicate inSavedPredicate){
        _ediExtractFilter = new EdiExtractFilter();
		// With no saved predicate the root is an empty AND group with order 0, and top-level
		// filters become its children.
		if(inSavedPredicate==null) {
		    EdiExtractPredicate andPredicate = new EdiExtractPredicate();
			andPredicate.setVerb(PredicateVerbEnum.AND);
			andPredicate.setOrder(0L);
			_ediExtractFilter.setEdiExtractPredicate(andPredicate);
		}else{
			// Otherwise the saved tree is rebuilt, and later helper calls append after its
			// existing root children.
			EdiExtractPredicate ediExtractPredicate = _ediExtractFilter.predicateVao2TreeNode(inSavedPredicate.getPredicateVao());
			_ediExtractFilter.setEdiExtractPredicate(ediExtractPredicate);
		}
	}
}
