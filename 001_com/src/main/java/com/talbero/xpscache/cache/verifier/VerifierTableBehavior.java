package com.talbero.xpscache.cache.verifier;

/**
 * How one XPS table takes part in a verification.
 */
public class VerifierTableBehavior {

	private final int _tableId;
	private final boolean _compareContent;

	public VerifierTableBehavior(int inTableId) {
		this(inTableId, true);
	}

	/**
	 * @param inCompareContent whether the field values of objects present on both sides are compared, not only their presence
	 */
	public VerifierTableBehavior(int inTableId, boolean inCompareContent) {
		_tableId = inTableId;
		_compareContent = inCompareContent;
	}

	public int getTableID() {
		return _tableId;
	}

	public boolean isCompareContent() {
		return _compareContent;
	}
}
