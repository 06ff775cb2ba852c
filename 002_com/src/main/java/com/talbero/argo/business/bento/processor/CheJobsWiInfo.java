/*
 * Unchanging pair of a work item's gkey and pkey, constructed only within this package or by
 * subclasses.
 */
package com.talbero.argo.business.bento.processor;

public class CheJobsWiInfo {

	protected CheJobsWiInfo(Long inGkey, Long inPkey){
		_gkey = inGkey;
		_pkey = inPkey;
	}

	public Long getGkey() {
		return _gkey;
	}
	public Long getPkey() {
		return _pkey;
	}

	private final Long _gkey;
	private final Long _pkey;
}
