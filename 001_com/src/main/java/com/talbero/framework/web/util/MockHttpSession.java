/*
 * Provides an in-memory HttpSession whose attributes live in a plain map. The two names "lovMgr"
 * and "lovFactory" both resolve to the LovFactory given at construction. It also carries a
 * metafield dictionary that can be swapped after construction. Most other session methods return
 * fixed empty values or do nothing, so code can read and write attributes without a servlet
 * container.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryAware;
import com.talbero.framework.presentation.lovs.LovFactory;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.commons.lang.StringUtils;

public class MockHttpSession
        implements HttpSession, MetafieldDictionaryAware {
    /**
     * The attribute map starts empty. The LOV factory is final, unlike the dictionary, which
     * setMetafieldDictionary can replace.
     */
    public MockHttpSession(LovFactory inLovFactory, IMetafieldDictionary inMetafieldDictionary) {
        _lovFactory = inLovFactory;
        _metafieldDictionary = inMetafieldDictionary;
        _attributes = new HashMap<String, Object>();
    }

    @Override
    public IMetafieldDictionary getMetafieldDictionary() {
        return _metafieldDictionary;
    }

    @Override
    public void setMetafieldDictionary(IMetafieldDictionary inMetafieldDictionary) {
        _metafieldDictionary = inMetafieldDictionary;
    }

    @Override
    public Object getAttribute(String inString) {
        // The two reserved names are checked before the map, so a value set under either name is
        // stored but never returned. A null name matches neither and falls through to the map
        // lookup, which HashMap allows.
        if (StringUtils.equals("lovMgr", inString)) {
            return _lovFactory;
        } else {
            if (StringUtils.equals("lovFactory", inString)) {
                return _lovFactory;
            } else {
                return _attributes.get(inString);
            }
        }
    }

    @Override
    public Enumeration getAttributeNames() {
        // We can't support this in a useful way as an implementation.
        return null;
    }

    @Override
    public long getCreationTime() {
        // Irrelevant...
        return 0;
    }

    @Override
    public String getId() {
        // Irrelevant to us.
        return null;
    }

    @Override
    public long getLastAccessedTime() {
        // Irrelevant to us.
        return 0;
    }

    /**
     * The interval is only stored, starting at zero, and affects nothing else in this class.
     */
    @Override
    public int getMaxInactiveInterval() {
        return _maxInactiveInterval;
    }

    @Override
    public ServletContext getServletContext() {
        // Irrelevant to us
        return null;
    }

    @Override
    public HttpSessionContext getSessionContext() {
        // Irrelevant to us
        return null;
    }

    @Override
    public Object getValue(String inString) {
        // Irrelevant to us
        return null;
    }

    @Override
    public String[] getValueNames() {
        // Irrelevant to us
        return new String[0];
    }

    @Override
    public void invalidate() {
        // Irrelevant to us
    }

    @Override
    public boolean isNew() {
        // This is an illegal method to call if invalidate called.
        return false;
    }

    @Override
    public void putValue(String inString, Object inObject) {
        // Irrelevant to us
    }

    /**
     * Does nothing, so a set attribute stays in the map for the life of this object. Setting it to
     * null is the only way to make getAttribute return null for it.
     */
    @Override
    public void removeAttribute(String inString) {

    }

    @Override
    public void removeValue(String inString) {
        // Irrelevant to us
    }

    /**
     * Puts into the map even for "lovMgr" or "lovFactory", which getAttribute never reads back
     * from the map.
     */
    @Override
    public void setAttribute(String inString, Object inObject) {
        _attributes.put(inString, inObject);
    }

    @Override
    public void setMaxInactiveInterval(int inI) {
        _maxInactiveInterval = inI;
    }

    private int _maxInactiveInterval;
    private Map<String, Object> _attributes;
    private IMetafieldDictionary _metafieldDictionary;
    private final LovFactory _lovFactory;

}
