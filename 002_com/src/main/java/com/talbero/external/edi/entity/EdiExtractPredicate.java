package com.talbero.external.edi.entity;

import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple predicate node class that can represent a metafield to value comparison, or an ANDed or ORed grouping
 * of other predicate nodes. 
 */
public class EdiExtractPredicate {

	/**
	 * Default constructor
	 */
	public EdiExtractPredicate() {
	}

	/**
	 * Constructs a predicate node from scratch
	 * 
	 * @param inMetafieldId
	 * @param inVerb
	 * @param inValue
	 */
	public EdiExtractPredicate(MetafieldId inMetafieldId, PredicateVerbEnum inVerb, Object inValue) {
		// For a comparison node the verb compares the metafield to the value. Group nodes have an
		// AND or OR verb and no metafield.
		setMetafieldId(inMetafieldId);
		setVerb(inVerb);
		setValue(inValue);
	}

    public boolean isNegated() {
        return _negated;
    }

    public void setNegated(boolean inNegated) {
        _negated = inNegated;
    }

	public Long getOrder() {
		return _order;
	}

	public void setOrder(Long inOrder) {
		_order = inOrder;
	}

    public List<EdiExtractPredicate> getChildren() {
		return _children;
	}

	/**
	 * An index outside 0 to size minus 1 throws, because get is called on an ArrayList.
	 */
	public EdiExtractPredicate getChild(int inIndex) {
		return _children.get(inIndex);
	}

    /**
     * The list is used as given. A null list makes later child calls throw.
     */
    public void setChildren(List<EdiExtractPredicate> inChildren) {
		_children = inChildren;
	}

	/**
	 * Callers use this count as the order of the next child.
	 */
	public Long getNumberOfChildren() {
		return (long)_children.size();
	}

	/**
	 * Appends without setting order, and duplicates are kept. Callers set order first.
	 */
	public void addChild(EdiExtractPredicate inChild) {
		_children.add(inChild);
	}

	/**
	 * Get the metafield id for the left side of the predicate
	 *
	 * @return
	 */
	public MetafieldId getMetafieldId() {
		return _metafieldId;
	}

	/**
	 * Set the metafield id for the left side of the predicate
	 *
	 * @param inMetafieldId
	 */
	public void setMetafieldId(MetafieldId inMetafieldId) {
		_metafieldId = inMetafieldId;
	}

	/**
	 * Get the comparison verb
	 *
	 * @return
	 */
	public PredicateVerbEnum getVerb() {
		return _verb;
	}

	/**
	 * Set the comparison verb
	 *
	 * @param inVerb
	 */
	public void setVerb(PredicateVerbEnum inVerb) {
		_verb = inVerb;
	}

	/**
	 * Get the right hand side value to be used in the predicate. 
	 *
	 * @return
	 */
	public Object getValue() {
		return _value;
	}

	/**
	 * Set the right hand side value to be used in the predicate. 
	 *
	 * @param inValue
	 */
	public void setValue(Object inValue) {
		_value = inValue;
	}

		private MetafieldId _metafieldId;
    private PredicateVerbEnum _verb;
    private Object _value;
	/**
	 * A new node starts with an empty child list, so it is a leaf.
	 */
	private List<EdiExtractPredicate> _children = new ArrayList<EdiExtractPredicate>();
    protected boolean _negated = false;
	/**
	 * Position among siblings. It stays null until set.
	 */
	protected Long _order;
}
