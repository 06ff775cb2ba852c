/*
 * Carries a code extension, its name and a parameter map into extension execution for a user
 * context. There are three constructors, one each for a name, an extension object and a primary
 * key looked up through ExtensionUtils. Each one throws a BizFailure on a null input, and each
 * sets the name. The parameter map starts as an empty HashMap and is replaced only by a non-null
 * caller map.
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

@Deprecated
public class GeneralN4CodeExtensionContext extends AbstractExtensionContext {

	/**
	 * Builds from the name alone, so getCodeExtension returns null for contexts made this way.
	 */
	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull String inCodeExtensionName, @Nullable Map<String,Object> inParameterMap) {
		super(inUserContext);
		if (inCodeExtensionName == null) {
			throw BizFailure.createProgrammingFailure("Code extension name cannot be null");
		} else {
			_codeExtensionName = inCodeExtensionName;
		}
		// A null map keeps the empty default, so the map is non-null after construction. A given
		// map is stored as the caller's own instance, so later changes on either side are seen by
		// both.
		if (inParameterMap != null) {
			_parameterMap = inParameterMap;
		}
	}

	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull IExtension inCodeExtension,@Nullable Map<String,Object> inParameterMap) {
		super(inUserContext);
		if (inCodeExtension == null) {
			throw BizFailure.createProgrammingFailure("Code extension cannot be null");
		} else {
			_codeExtension = inCodeExtension;
			// The name is taken from the extension, so it cannot disagree with getCodeExtension.
			_codeExtensionName = inCodeExtension.getExtensionName();
		}
		if (inParameterMap != null) {
			_parameterMap = inParameterMap;
		}

	}
	
	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext, @NotNull Long inCodeExtensionGkey, @Nullable Map<String,Object> inParameterMap) {
		super(inUserContext);
		// Both failures in this constructor use BizFailure.create, while the other two
		// constructors raise a programming failure.
		if(inCodeExtensionGkey == null) {
			throw BizFailure.create("Code extension gkey cannot be null");
		}
		_codeExtension = ExtensionUtils.getExtension(inUserContext, inCodeExtensionGkey);
		if(_codeExtension == null) {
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

	public Map<String, Object> getParameterMap() {
		return _parameterMap;
	}

	/**
	 * Unlike the constructors, this accepts null and then getParameterMap returns null.
	 */
	public void setParameterMap(Map<String, Object> inParameterMap) {
		this._parameterMap = inParameterMap;
	}

	@Override
	public String getBriefDescription() {
		// Relies on the name alone, which every constructor sets.
		return "GeneralN4CodeExtensionContext, CodeExtension:" + _codeExtensionName;
	}

	private IExtension _codeExtension = null;
	private String _codeExtensionName = null;
	private Map<String,Object> _parameterMap = new HashMap<String, Object>();
}
