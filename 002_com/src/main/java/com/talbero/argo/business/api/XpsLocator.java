package com.talbero.argo.business.api;

import com.talbero.argo.business.model.Yard;

import java.io.Serializable;
import java.net.InetSocketAddress;

public interface XpsLocator {

    // BENTO bean id
    public static final String BEAN_ID = "xpsLocator";

    /**
     * Provides information on XpsService Socket Address
     * associated with the given <link>Yard</link> instance.
     *
     * @param inYard Yard to determine address for
     * @return SocketAddress for XpsService
     */
    InetSocketAddress getXpsSocketAddressForYard(Yard inYard);

    /**
     * Stores the Bento Server Node address for the given Yard.
     *
     * @param inYardGkey Serializable representing Yard GKey (should be Primary or Composite)
     * @param inSocketAddress representing Bento Location for the given Yard GKey
     */
    void putBentoServerSocketAddressForYard(Serializable inYardGkey, InetSocketAddress inSocketAddress);

}
