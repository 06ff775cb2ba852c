/*
 * Maps each scope level to a ScopeEnum once, when the class loads. The framework then asks which
 * user context an extension should run under, and this table feeds that answer. An extension bound
 * to a non-global scope with a known scope key runs as the system user of that scope. Every other
 * extension gets the context the inherited ExtensionService provides. Both constructors only hand
 * their argument, if any, to the superclass.
 */
package com.talbero.argo.portal.extension;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.ExtensionService;
import com.talbero.extension.portal.IExtensionServiceDataAccessor;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class ScopedExtensionService<T extends IExtensionContext, I extends EExtensionCallback, R extends IExtensionResponse> extends ExtensionService<T, I, R> {
    /**
     * Keyed by the int value of each ScopeCoordinates level. Only the static block below fills it,
     * so after class loading it is only read.
     */
    private static final Map<Integer, ScopeEnum> SCOPE_ENUM_MAP = new ConcurrentHashMap<Integer, ScopeEnum>();

    static {
        SCOPE_ENUM_MAP.put(ScopeCoordinates.GLOBAL_LEVEL.intValue(), ScopeEnum.GLOBAL);
        SCOPE_ENUM_MAP.put(ScopeCoordinates.SCOPE_LEVEL_1.intValue(), ScopeEnum.OPERATOR);
        SCOPE_ENUM_MAP.put(ScopeCoordinates.SCOPE_LEVEL_2.intValue(), ScopeEnum.COMPLEX);
        SCOPE_ENUM_MAP.put(ScopeCoordinates.SCOPE_LEVEL_3.intValue(), ScopeEnum.FACILITY);
        SCOPE_ENUM_MAP.put(ScopeCoordinates.SCOPE_LEVEL_4.intValue(), ScopeEnum.YARD);
    }

    /**
     * Creates the service without a data accessor.
     */
    public ScopedExtensionService() {
        super();
    }

    /**
     * Creates the service with the given data accessor.
     * @param inExtensionServiceDataAccessor - a reference to the data accessor.
     */
    public ScopedExtensionService(@NotNull IExtensionServiceDataAccessor inExtensionServiceDataAccessor) {
        super(inExtensionServiceDataAccessor);
    }

    /**
     * Returns the user context for the extension.
     *
     * @param inExtension - reference to the extension.
     * @return user context.
     */
    @Override
    @NotNull
    protected UserContext getExtensionUserContext(@NotNull IExtension inExtension) {

        // Both conditions must hold. An extension at SCOPE_LEVEL_3 with a non-null scope key gets
        // the FACILITY system context for that key. A global-level extension, or one with a null
        // key, falls through to the superclass.
        if (inExtension.getScopeLevel() != ScopeCoordinates.GLOBAL_LEVEL.longValue() && inExtension.getScopeGKey() != null) {
            return ContextHelper.getSystemUserContextForScope(SCOPE_ENUM_MAP.get(inExtension.getScopeLevel()), inExtension.getScopeGKey());
        }

        return super.getExtensionUserContext(inExtension);
    }
}
