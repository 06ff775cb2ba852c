/*
 * Carries what is needed to run one general code extension: the user context passed to the base
 * class, the extension's name, optionally the loaded extension itself, and a map of named
 * parameters for it. The three constructors identify the extension by name, by an already loaded
 * object, or by primary key, which is looked up at once. Only the name-based constructor leaves
 * the extension object null, so a handler must then resolve it from the name. The class is marked
 * deprecated.
 */
package com.talbero.extension.argo;

import com.talbero.extension.handler.AbstractExtensionContext;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extension Context for Navis N4 Code Extension
 **/
@Deprecated
public class GeneralN4CodeExtensionContext extends AbstractExtensionContext {

    /**
     * A null name fails as a programming error, and a null parameter map keeps the empty default
     * map instead of replacing it.
     */
    public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull String inCodeExtensionName,
                                         @Nullable Map<String, Object> inParameterMap) {
        super(inUserContext);

        if (inCodeExtensionName == null) {
            throw BizFailure.createProgrammingFailure("Code extension name cannot be null");
        }

        _codeExtensionName = inCodeExtensionName;
        if (inParameterMap != null) {
            _parameterMap = inParameterMap;
        }
    }

    public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull IExtension inCodeExtension,
                                         @Nullable Map<String, Object> inParameterMap) {
        super(inUserContext);

        if (inCodeExtension == null) {
            throw BizFailure.createProgrammingFailure("Code extension cannot be null");
        }

        _codeExtension = inCodeExtension;
        _codeExtensionName = inCodeExtension.getExtensionName();

        if (inParameterMap != null) {
            _parameterMap = inParameterMap;
        }
    }

    /**
     * Resolves the extension immediately through ExtensionUtils; a null key and a key with no
     * match both throw, so an instance built here always holds an extension.
     */
    public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull Long inCodeExtensionGkey,
                                         @Nullable Map<String, Object> inParameterMap) {
        super(inUserContext);

        if (inCodeExtensionGkey == null) {
            throw BizFailure.create("Code extension gkey cannot be null");
        }

        _codeExtension = ExtensionUtils.getExtension(inUserContext, inCodeExtensionGkey);

        if (_codeExtension == null) {
            throw BizFailure.create("Code extension for the given primary key cannot be found");
        }

        _codeExtensionName = _codeExtension.getExtensionName();

        if (inParameterMap != null) {
            _parameterMap = inParameterMap;
        }
    }

    public IExtension getCodeExtension() {
        return _codeExtension;
    }

    public String getCodeExtensionName() {
        return _codeExtensionName;
    }

    /**
     * Returns the empty map created at field initialisation when no map was supplied; it is null
     * only if setParameterMap was given null.
     */
    public Map<String, Object> getParameterMap() {
        return _parameterMap;
    }

    public void setParameterMap(Map<String, Object> inParameterMap){
        this._parameterMap = inParameterMap;
    }

    public String getBriefDescription() {
        return "GeneralN4CodeExtensionContext, CodeExtension:" + _codeExtensionName;
    }

    private IExtension _codeExtension = null;
    private String _codeExtensionName = null;
    private Map<String, Object> _parameterMap = new HashMap<String, Object>();
}
