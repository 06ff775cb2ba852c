/*
 * Wraps an IMobileProgram and forwards almost every call to it, so a subclass can override single
 * methods and still inherit the program's behaviour for the rest. The program is injected through
 * setProgram, and each forwarding method reads it through getProgram(), so setProgram must run
 * before any other method except the bean id accessors. Only the bean id is kept in the wrapper
 * itself. Name, page setup, layout, queries and the page actions (init, execute, commit, navigate,
 * clear, reload, custom, reset) all go straight to the wrapped program, and its results come back
 * unchanged.
 */
package com.talbero.framework.web;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractMobileProgramWrapper implements IMobileProgramWrapper {

	/**
	 * Stores the program that every forwarding method below delegates to. Calling it again swaps
	 * the target for all later calls.
	 */
	@Override
	public void setProgram(@NotNull IMobileProgram inMobileProgram) {
		_mobileProgram = inMobileProgram;
	}

	/**
	 * Every forwarding method reaches the program through this getter rather than the field, so a
	 * subclass that overrides it redirects all of them at once.
	 */
	@Override
	@NotNull
	public IMobileProgram getProgram() {
		return _mobileProgram;
	}

	@Override
	public String getName() {
		return getProgram().getName();
	}
	
	/**
	 * Writes through to the wrapped program, so the new name is also seen by anyone holding the
	 * program directly.
	 */
	@Override
	public void setName(String inName) {
		getProgram().setName(inName);
	}

	/**
	 * Unlike the name, the bean id belongs to the wrapper and is not forwarded to the program.
	 */
	@Override
	public String getBeanId() {
		return _beanId;
	}

	@Override
	public void setBeanId(String inBeanId) {
		_beanId = inBeanId;
	}
	
	@Override
	public Map<String, String> getStaticVariforms() {
		return getProgram().getStaticVariforms();
	}

	@Override
	public Map<String, String> getVariformButtonMap() {
		return getProgram().getVariformButtonMap();
	}

	@Override
	public String getShortcut() {
		return getProgram().getShortcut();
	}

	@Override
	public String getDefaultFirstPageId() {
		return getProgram().getDefaultFirstPageId();
	}

	@Override
	public Map<String, String> getMenubar() {
		return getProgram().getMenubar();
	}

	@Override
	public Map<String, String> getFuncKeyMap() {
		return getProgram().getFuncKeyMap();
	}

	@Override
	public Map<String, String> getFocusedFields() {
		return getProgram().getFocusedFields();
	}

	/**
	 * Whether a code extension or the program supplies the rows is decided by the program; the
	 * wrapper only passes the arguments through.
	 */
	@Override
	public List getQueryResultFromCodeExtensionOrProgram(WebRequestContext inContext, String inVariTableId,
														 Set inQueryFields, Map<String, FieldChanges> inProgramData) {
		return getProgram().getQueryResultFromCodeExtensionOrProgram(inContext, inVariTableId, inQueryFields, inProgramData);
	}

	@Override
	public List getQueryResult(WebRequestContext inContext, String inVariTableId, Set inQueryFields, Map<String, FieldChanges> inProgramData) {
		return getProgram().getQueryResult(inContext, inVariTableId, inQueryFields, inProgramData);
	}

	@Override
	public void setButtonBasedVariformsOnPage(String inPageId, String inButtonId) {
		getProgram().setButtonBasedVariformsOnPage(inPageId, inButtonId);
	}

	/**
	 * Overload taking a MetafieldId instead of a String; both forms are forwarded as given, so the
	 * program handles the two separately.
	 */
	@Override
	public void setButtonBasedVariformsOnPage(String inPageId, MetafieldId inButtonId) {
		getProgram().setButtonBasedVariformsOnPage(inPageId, inButtonId);
	}
	
	@Override
	public void setVariformsOnPage(String inPageId, String inVariformIds) {
		getProgram().setVariformsOnPage(inPageId, inVariformIds);
	}
	
	@Override
	public void initPageForSingleSelection(String inVaritableId) {
		getProgram().initPageForSingleSelection(inVaritableId);
	}
	
	@Override
	public IMobileLayoutBean getLayoutBean() {
		return getProgram().getLayoutBean();
	}
	
	/**
	 * The program may return null here, and the wrapper passes that on, so callers must handle a
	 * missing panel.
	 */
	@Override
	@Nullable
	public MobilePanel getFormLayoutStrategy(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap, UIFieldGrid inUIFieldGrid) {
		return getProgram().getFormLayoutStrategy(inMetafieldMap, inUIFieldGrid);
	}
	
	@Override
	public List getPageLayoutStrategy(String inPageId, List inVariformNames) {
		return getProgram().getPageLayoutStrategy(inPageId, inVariformNames);
	}

	@Override
	@Nullable
	public MessageCollector selectedEntry(int inSelectedRowIndex, List inSelectedEntryKey, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
		return getProgram().selectedEntry(inSelectedRowIndex, inSelectedEntryKey, inVariformList, inProgramData);
	}

	@Override
	@Nullable
	public MessageCollector initAction(WebRequestContext inContext, String inPageId, Map<String, FieldChanges> inProgramData) {
		return getProgram().initAction(inContext, inPageId, inProgramData);
	}

	@Override
	@Nullable
	public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
		return getProgram().executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
	}

	@Override
	@Nullable
	public MessageCollector commitAction(WebRequestContext inContext, String inPageId, String inButtonId, Map<String, FieldChanges> inProgramData) {
		return getProgram().commitAction(inContext, inPageId, inButtonId, inProgramData);
	}

	@Override
	@Nullable
	public MessageCollector navigateAction(WebRequestContext inContext, Map<String, FieldChanges> inProgramData, String inSourcePageId, List inVariformList, String inTargetPageId,
										   String inTargetProgramShortcut, String inTargetButtonMfdId) {
		return getProgram().navigateAction(inContext, inProgramData, inSourcePageId, inVariformList, inTargetPageId, inTargetProgramShortcut, inTargetButtonMfdId);
	}

	/**
	 * The two in/out lists are passed as the same objects, so any items the program adds or
	 * removes show up in the caller's lists.
	 */
	@Override
	public String customizeMenuBarAction(WebRequestContext inContext, String inPageId, String inTitle, List inVariformIDs, List<MenuBarValueObject> inOutTitleBarItems,
										 List<MenuBarValueObject> inOutMenuBarItems) {
		return getProgram().customizeMenuBarAction(inContext, inPageId, inTitle, inVariformIDs, inOutTitleBarItems, inOutMenuBarItems);
	}

	@Override
	public void clearAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
		getProgram().clearAction(inContext, inPageId, inVariformList, inProgramData);
	}

	@Override
	public void reloadAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
		getProgram().reloadAction(inContext, inPageId, inVariformList, inProgramData);
	}

	@Override
	public MessageCollector customAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
		return getProgram().customAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
	}

	@Override
	public void resetAction(WebRequestContext inContext) {
		getProgram().resetAction(inContext);
	}

	/**
	 * Holds no value until setProgram is called; no forwarding method checks for this.
	 */
	private IMobileProgram _mobileProgram;
	
	private String _beanId;
}
