package com.talbero.argo.web;

/**
 * Strategy pattern class to navigate from one page to other page
 * programmatically
 */
public abstract class AbstractNavigateToPageAction implements INavigateAction {

	/**
	 * @param inVariformId
	 */
	public AbstractNavigateToPageAction(String inVariformId) {
		// Fixed at construction. ApiMobileAction stores the next page's field changes under this
		// id.
		this._variformId = inVariformId;
	}

	/**
	 * @see com.talbero.argo.web.INavigateAction#getVariformId()
	 */
	@Override
	public String getVariformId() {
		return _variformId;
	}
	
	private String _variformId;
}
