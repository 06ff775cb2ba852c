/*
 * Declares the controller of a Form variform, holding its widgets keyed by MetafieldId, its
 * IFormButtonView, its IFormUiProcessor, a String keyed attribute map and the key of the entity it
 * shows. Loading is declared through populateData and fetchCurrentValues, which may throw a
 * BizViolation, and collecting changes through getFieldChanges. initForm, beforeRender and dispose
 * are its life cycle calls.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Map;

/**
 * Controls a form: its widgets, values, buttons and submission.
 */
public interface IFormController {

	Object getAttribute(String inKey);

	CarinaButton getButton(UserAction inUserAction);

	IFormUiProcessor getFormUiProcessor();

	FormAction getFormAction();

	String getEntityName();

	ICarinaWidget[] getFormWidgets();

	/**
	 * The entity key is a single Serializable, apart from the array set by setPrimaryKeys and read
	 * by getPrimaryKeys.
	 */
	Serializable getEntityGkey();

	ICarinaEventListener getCloseListener();

	/**
	 * Collects the changes of the form as FieldChanges; the flag says whether to validate, and a
	 * BizViolation may be thrown.
	 */
	FieldChanges getFieldChanges(boolean inValidate) throws BizViolation;

	Object getParentWindow();

	void setPrimaryKeys(Serializable[] inPrimaryKeys);

	Serializable processPrimaryKeyForSubmitRequest();

	/**
	 * Two populateData forms: this one takes no key, the other takes the entity gkey explicitly.
	 */
	void populateData() throws BizViolation;

	IFormButtonView getFormButtonView();

	Form getVariform();

	PropertyKey getValidationErrorPropertyKey();

	void setFormAction(FormAction inFormAction);

	void setAttribute(String inKey, Object inValue);

	Map<String, Object> getAttributes();

	void setFormUiProcessor(IFormUiProcessor inFormUiProcessor);

	void setVariform(Form inVariform);

	void setAttributes(Map<String, Object> inAttributes);

	/**
	 * Returns a boolean, unlike beforeRender and dispose, which return nothing.
	 */
	boolean initForm();

	boolean isReadOnly();

	void beforeRender();

	void dispose();

	boolean isBulkUpdate();

	ValueHolder getValues();

	void setEntityGkey(Serializable inEntityGkey);

	void handleCancelEvent();

	void addCloseListener(ICarinaEventListener inCloseListener);

	String createFormViewTitle();

	RequestContext getRequestContext();

	IPresentationHelper getPresentationHelper();

	PropertyKey getCreatePrefaceDescriptionKey();

	PropertyKey getUpdatePrefaceDescriptionKey();

	PropertyKey getApplicationErrorPropertyKey();

	void setFormButtonView(IFormButtonView inFormButtonView);

	/**
	 * Looks up one widget by MetafieldId, the same key getMetafieldIdWidgetMap uses.
	 */
	ICarinaWidget getFormWidget(MetafieldId inFieldId);

	void populateData(Serializable inEntityGkey) throws BizViolation;

	void onTabDeactivation(CarinaUIEvent inCarinaUIEvent);

	void onTabActivation(CarinaUIEvent inCarinaUIEvent);

	ISubmitFormListener createSubmitFormListener();

	void addSaveButtonListener(ICarinaEventListener inListener);

	void addCancelButtonListener(ICarinaEventListener inListener);

	void setWidgetValue(ICarinaWidget inWidget, Object inValue);

	Map<MetafieldId, ICarinaWidget> getMetafieldIdWidgetMap();

	MetafieldIdList getMetafieldsToFetch();

	void clearWidgetValues();

	void validate() throws BizViolation;

	void setValues(ValueHolder inValues);

	/**
	 * Widget factories can be added and removed, each creating ICarinaWidget objects from
	 * FieldUsage.
	 */
	void addFormWidgetFactory(ICarinaWidgetFactory inFactory);

	void removeFormWidgetFactory(ICarinaWidgetFactory inFactory);

	void setParentWindow(Object inParent);

	Serializable[] getPrimaryKeys();

	/**
	 * Returns a ValueHolder for the given key and may throw a BizViolation; getValues and
	 * setValues give and take the same ValueHolder type.
	 */
	ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation;
}
