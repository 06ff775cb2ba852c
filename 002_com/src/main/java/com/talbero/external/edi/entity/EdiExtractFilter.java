/*
 * Holds the root of an EdiExtractPredicate tree and converts between that tree and SavedPredicate
 * value objects. treeNode2PredicateVao walks the tree depth-first and builds one value object per
 * node, with the node's children as a nested array. predicateVao2TreeNode reverses this
 * recursively. The interceptor sets the root and calls both conversions.
 */
package com.talbero.external.edi.entity;

import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import org.jetbrains.annotations.NotNull;

/*
* This class helps to save edi extract predicate as Saved Predicate
 */

public class EdiExtractFilter {

	private EdiExtractPredicate _ediExtractPredicate;

	public EdiExtractPredicate getEdiExtractPredicate() {
		return _ediExtractPredicate;
	}

	public void setEdiExtractPredicate(EdiExtractPredicate inEdiExtractPredicate) {
		this._ediExtractPredicate = inEdiExtractPredicate;
	}

	/**
	 * retrieve the associated saved query predicate vo 
	 * and all their child nodes for the passed in tree node.
	 * 
	 * @param inNode
	 * @return {@link ValueObject} of SavedPredicate
	 */
	public ValueHolder treeNode2PredicateVao(EdiExtractPredicate inNode) {
		ValueObject vao = new ValueObject("SavedPredicate");    
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inNode.getMetafieldId());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inNode.getVerb());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inNode.getValue());
		// The UI value field holds the node object itself, not a display string.
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, inNode);
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, inNode.getOrder());
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, inNode.isNegated());
		// Every node is stored with the NO_PARM parameter type whatever its verb or value.
		vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
		
		long childCount = inNode.getNumberOfChildren();
		// The array is sized from the child count, so a leaf gets an empty array rather than null.
		ValueHolder[] children = new ValueObject[(int) childCount];
		EdiExtractPredicate node;
		for (int i = 0; i < childCount; i++) {
			node = inNode.getChild(i);
			// Recursion keeps children in index order; a root whose first child holds three leaves
			// yields a nested array of three inside its own array.
			children[i] = treeNode2PredicateVao(node);
		}

		vao.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, children);
		return vao;
	}

	/**
	 * build the predicate tree node 
	 * and all its child nodes for the passed in saved query predicate vao.
	 * 
	 * @param inPredicateVao
	 * @return {@link EdiExtractPredicate}
	 */
	public EdiExtractPredicate predicateVao2TreeNode(@NotNull ValueHolder inPredicateVao) {

		MetafieldId mfid = (MetafieldId) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD);
		PredicateVerbEnum verb = (PredicateVerbEnum) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VERB);
		Object value = inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_VALUE);
		inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE);

		// Boolean.TRUE.equals treats a missing or null negated field as false.
		boolean isNegated = Boolean.TRUE.equals(inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_NEGATED));

		EdiExtractPredicate node = new EdiExtractPredicate(mfid, verb, value);
		node.setNegated(isNegated);
		// The order is copied as stored, not renumbered, and a null value passes through the Long
		// cast.
		node.setOrder((Long) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_ORDER));

		ValueHolder[] children = (ValueHolder[]) inPredicateVao.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
		// A null child list is treated as a leaf; otherwise children are rebuilt and added in
		// array order.
		if (children != null) {
			for (ValueHolder child : children) {
				EdiExtractPredicate childNode = predicateVao2TreeNode(child);
				node.addChild(childNode);
			}
		}

		return node;
	}
}
