package com.talbero.argo.business.xps;

import com.talbero.argo.business.api.XpsLocator;
import com.talbero.argo.business.model.Yard;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the address of the bento server node of each yard, as the nodes report it; a yard with
 * none reported has no address (XpsTpcClient then uses its default).
 */
public class DefaultXpsLocator implements XpsLocator {

    public InetSocketAddress getXpsSocketAddressForYard(Yard inYard) {
        return _addressByYardGkey.get(inYard.getYrdGkey());
    }

    public void putBentoServerSocketAddressForYard(Serializable inYardGkey, InetSocketAddress inSocketAddress) {
        _addressByYardGkey.put(inYardGkey, inSocketAddress);
    }

    private final Map<Serializable, InetSocketAddress> _addressByYardGkey = new ConcurrentHashMap<Serializable, InetSocketAddress>();
}
