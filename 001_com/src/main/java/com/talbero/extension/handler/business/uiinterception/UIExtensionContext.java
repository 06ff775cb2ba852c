/*
 * Holds the inputs of a UI command extension call: a class name, an entity id, a list of keys and
 * a parameter map. The constructor also copies every parameter into the current calling context as
 * an attribute, so building one has a side effect on that shared context. The getters for the keys
 * and parameters return unmodifiable views over the stored list and map.
 */
package com.talbero.extension.handler.business.uiinterception;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.portal.context.call.ICallingContextManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UIExtensionContext extends AbstractExtensionContext {
    public UIExtensionContext(@NotNull UserContext inUserContext, String inClassName, EntityId inEntityId, Serializable[] inGkeys,
                              @NotNull Map<String, Object> inIParameters) {
        super(inUserContext);
        _entityId = inEntityId;
        _className = inClassName;
        // A null array becomes an empty list; otherwise Arrays.asList wraps the caller's array
        // without copying, so later writes to that array show through getGkeys.
        _gKeys = inGkeys == null ? Collections.emptyList() : Arrays.asList(inGkeys);
        _iParameters = inIParameters;

        ICallingContextManager callingCtxtMgr = PortalBeanUtils.getCallingContextManager();
        ICallingContext callingCtxt = callingCtxtMgr.getContext();

        // Each parameter overwrites any calling-context attribute with the same key; an empty map
        // sets nothing.
        for (Map.Entry<String, Object> param : _iParameters.entrySet()) {
            callingCtxt.setAttribute(param.getKey(), param.getValue());
        }
    }

    public String getClassName() {
        return _className;
    }


    public EntityId getEntityId() {
        return _entityId;
    }

    /**
     * The view is read-only but still tracks the stored map, which is the caller's own map.
     */
    public Map<String, Object> getIParameters() {
        return Collections.unmodifiableMap(_iParameters);
    }


    public List<Serializable> getGkeys() {
        return Collections.unmodifiableList(_gKeys);
    }

    @Override
    public String getBriefDescription() {
        if (_entityId != null) {
            return "command execution on UI for entity " + _entityId.getEntityName();
        } else {
            return "command execution on UI for unknown entity ";
        }
    }


// --- Members

    private final EntityId _entityId;
    private final String _className;
    private final List<Serializable> _gKeys;
    /**
     * The constructor replaces this initial map with the map it is given.
     */
    private Map<String, Object> _iParameters = new HashMap<String, Object>();
}
