package com.talbero.framework.configuration;

import com.talbero.framework.business.atoms.ConfigClassEnum;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

/**
 * An effective config value together with the scope it was stored at. A value that is the
 * config's default carries the global scope and no scope gkey.
 */
public class ScopeAwareConfig implements Serializable {

    private final ConfigClassEnum _configClass;
    private final Long _cnfigScope;
    private final String _cnfigScopeGkey;
    private final Object _cnfigValue;

    public ScopeAwareConfig(ConfigClassEnum inConfigClass, Object inValue) {
        this(inConfigClass, ScopeCoordinates.GLOBAL_LEVEL, null, inValue);
    }

    public ScopeAwareConfig(ConfigClassEnum inConfigClass, Long inScope, String inScopeGkey, Object inValue) {
        _configClass = inConfigClass;
        _cnfigScope = inScope;
        _cnfigScopeGkey = inScopeGkey;
        _cnfigValue = inValue;
    }

    public ConfigClassEnum getConfigClass() {
        return _configClass;
    }

    public Long getCnfigScope() {
        return _cnfigScope;
    }

    public String getCnfigScopeGkey() {
        return _cnfigScopeGkey;
    }

    public Object getCnfigValue() {
        return _cnfigValue;
    }

    public String toString() {
        return "ScopeAwareConfig[" + _configClass + ", scope=" + _cnfigScope + ", scopeGkey=" + _cnfigScopeGkey + ", value=" + _cnfigValue + "]";
    }
}
