package com.talbero.xpscache.xpsmessage;

import com.talbero.argo.business.model.Yard;

/**
 * Gives the message contexts of the yards.
 */
public interface IXpsMessageContextFactory {

	/**
	 * The context of the yard with the gkey, or null when the yard has none.
	 */
	IXpsMessageContext getXpsMessageContextForYard(Long inYardGkey);

	/**
	 * The context of the yard, or null when the yard has none.
	 */
	IXpsMessageContext getXpsMessageContextForYard(Yard inYard);
}
