// Stand-in for the thin-client UI toolkit: the server proxies of one session by id, with the dispatchers client calls go to.
package com.solvozo.base.server;

import java.util.HashMap;
import java.util.Map;

public class Registry {

    private final Map<Integer, Object> _proxies = new HashMap<Integer, Object>();
    private final Map<Integer, IDispatcher> _dispatchers = new HashMap<Integer, IDispatcher>();
    /**
     * Ids 0 and 1 are reserved (1 addresses the session itself).
     */
    private int _nextId = 2;

    public synchronized int nextId() {
        return _nextId++;
    }

    public synchronized void register(int inId, Object inProxy, IDispatcher inDispatcher) {
        _proxies.put(Integer.valueOf(inId), inProxy);
        if (inDispatcher != null) {
            _dispatchers.put(Integer.valueOf(inId), inDispatcher);
        }
    }

    public void register(int inId, Object inProxy) {
        register(inId, inProxy, null);
    }

    /**
     * Registers the proxy under a new id and returns that id.
     */
    public synchronized int register(Object inProxy) {
        int id = nextId();
        register(id, inProxy, null);
        return id;
    }

    public synchronized void unregister(int inId) {
        _proxies.remove(Integer.valueOf(inId));
        _dispatchers.remove(Integer.valueOf(inId));
    }

    public synchronized Object find(int inId) {
        return _proxies.get(Integer.valueOf(inId));
    }

    public synchronized IDispatcher findDispatcher(int inId) {
        return _dispatchers.get(Integer.valueOf(inId));
    }

    /**
     * The id the proxy is registered under, or -1.
     */
    public synchronized int getId(Object inProxy) {
        for (Map.Entry<Integer, Object> entry : _proxies.entrySet()) {
            if (entry.getValue() == inProxy) {
                return entry.getKey().intValue();
            }
        }
        return -1;
    }

    public synchronized int size() {
        return _proxies.size();
    }

    public synchronized void clear() {
        _proxies.clear();
        _dispatchers.clear();
    }
}
