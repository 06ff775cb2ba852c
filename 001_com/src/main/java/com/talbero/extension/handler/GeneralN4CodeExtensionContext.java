/*
 * Carries the user context, the target code extension and a parameter map for a general code
 * extension call. Three constructors identify the extension by name, by an extension object, or by
 * primary key resolved through ExtensionUtils, and each throws a BizFailure on a null identifier.
 * The handler reads getCodeExtension first and falls back to getCodeExtensionName, then passes
 * getParameterMap to the extension. With the name-only constructor, the extension object stays
 * null until the handler resolves it.
 */
package com.talbero.extension.handler;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GeneralN4CodeExtensionContext
 *
 */
public class GeneralN4CodeExtensionContext extends AbstractExtensionContext {

	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext,
			@NotNull String inCodeExtensionName,
			@Nullable Map<String, Object> inParameterMap) {
		super(inUserContext);
		// Checked at runtime because the NotNull annotation by itself does not reject a null
		// argument.
		if (inCodeExtensionName == null) {
			throw BizFailure.createProgrammingFailure("Code extension name cannot be null");
		}
		_codeExtensionName = inCodeExtensionName;
		// A null map keeps the default empty HashMap, so getParameterMap returns a non-null map
		// unless setParameterMap is later given null.
		if(inParameterMap != null) {
			_parameterMap = inParameterMap;
		}
	}

	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext,
																			 @NotNull IExtension inCodeExtension,
																			 @Nullable Map<String, Object> inParameterMap) {
		super(inUserContext);
		if (inCodeExtension == null) {
			throw BizFailure.createProgrammingFailure("Code extension cannot be null");
		}
		_codeExtension = inCodeExtension;
		_codeExtensionName = inCodeExtension.getExtensionName();
		if(inParameterMap != null) {
			_parameterMap = inParameterMap;
		}
	}

	public GeneralN4CodeExtensionContext(@NotNull UserContext inUserContext,
																			 @NotNull Long inCodeExtensionGkey,
																			 @Nullable Map<String, Object> inParameterMap) {
		super(inUserContext);
		if (inCodeExtensionGkey == null) {
			throw BizFailure.create("Code extension gkey cannot be null");
		}
		// The key is resolved here, so an unknown gkey fails at construction rather than when the
		// handler runs.
		_codeExtension = ExtensionUtils.getExtension(inUserContext, inCodeExtensionGkey);
		if(_codeExtension == null) {
			throw BizFailure.create("Code extension for the given primary key cannot be found");
		}
		// The stored name comes from the resolved extension, so getCodeExtensionName agrees with
		// getCodeExtension.
		_codeExtensionName = _codeExtension.getExtensionName();
		if(inParameterMap != null) {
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

	public void setParameterMap(Map<String, Object> inParameterMap) {
		_parameterMap = inParameterMap;
	}

	/**
	 * 
	 * @see com.talbero.extension.handler.IExtensionContext#getBriefDescription()
	 */
	@Override
	public String getBriefDescription() {
		// With extension name Foo this yields "GeneralN4CodeExtensionContext, CodeExtension:Foo".
		return "GeneralN4CodeExtensionContext, CodeExtension:" + _codeExtensionName;
	}
	
	private IExtension               _codeExtension       = null;
	private String               _codeExtensionName       = null;
	private Map<String, Object> _parameterMap 			= new HashMap<String, Object>();

}
