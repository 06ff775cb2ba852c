/*
 * Drives a form for creating a database override of a system variform at a chosen scope. configure
 * registers three value listeners. Picking a scope level re-points the scope gkey list of values.
 * Picking an object type enables the override-type flag (for tables only) and loads the variform
 * id choices. Picking a variform id checks the scope and any existing override, then fills the XML
 * widget from the system definition. On submit, the delegate first rejects an existing override
 * and then invalid XML, and the three helper fields are stripped before the entity is saved.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.scope.IScopedEntityBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.DynamicLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.ScopeEnabledFormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class OverrideVariformObjectFormController extends ScopeEnabledFormController {

	/**
	 * Helper bean taken from the request context; it supplies the variform id lists, the system
	 * variform definitions and the XML snippets.
	 */
	protected final IDbBackedVariformFormHelper _variformHelper;
	/**
	 * Delegate bean from the portal application context; it performs the duplicate-override lookup
	 * and the submit-time validations.
	 */
	protected final IDbBackedVariformDelegate _variformDelegate;

	/**
	 * Both collaborators are looked up once, at construction, so a request context must already
	 * exist when this controller is built.
	 */
	public OverrideVariformObjectFormController() {
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();
		_variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");		
		_variformDelegate = (IDbBackedVariformDelegate)PortalApplicationContext.getBean("dbBackedVariformDelegate");
	}

	/**
	 * Tells the scope-enabled base class which entity fields hold the scope gkey and the scope
	 * level.
	 */
	@Override
	protected MetafieldId getScopeGkeyMetafieldId() {
		return FrameworkBizMetafield.CFGVAR_SCOPE_GKEY;
	}
	@Override
	protected MetafieldId getScopeLevelMetafieldId() {
		return FrameworkBizMetafield.CFGVAR_SCOPE_LEVEL;
	}	

	@Override
	public void configure() {
		super.configure();
		// Turns off the attribute that would pre-select the only entry of a required list of
		// values, leaving such fields for the user to choose.
		setAttribute("selectRequiredLovsWithSingleChoice", Boolean.FALSE);

		// Each listener is attached only if its widget is present on the form.
		createScopeListener();
		createVariformObjectListener();
		createVariformIdListener();		
		
		IScopedEntityBizFacade facade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		// Asks the scoped-entity facade for default scope level and gkey values for the current
		// user.
		ValueObject defaultValues = facade.getScopedObjectDefaultValues(FrameworkPresentationUtils.getUserContext(),
																	 collector,
																	 FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL,
																	 FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY);
		
		ICarinaWidget[] formWidgets = getFormWidgets();
		
		// Each default value is copied into the first widget bound to the same metafield; the
		// break stops at that match, and a default with no matching widget is ignored.
		for (Iterator<MetafieldId> iter = defaultValues.getMetafieldIdIterator(); iter.hasNext();) {
			MetafieldId fieldId = iter.next();
			for(ICarinaWidget formWidget: formWidgets){
				if(formWidget.getMetafieldId().equals(fieldId)){
					formWidget.setValue(defaultValues.getFieldValue(fieldId)); 
					break;
				}
			}
		}		
	}
	
	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Only on create do the helper's default values overwrite the widgets after the base class
		// assigns values, so editing an existing record keeps its stored values.
		if(FormAction.CREATE == getFormAction()){
			final RequestContext requestContext = PresentationContextUtils.getRequestContext();
			IDbBackedVariformFormHelper dbBackedVariformFormHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
			final ValueObject vao = (ValueObject) dbBackedVariformFormHelper.fetchDefaultValues();
			setWidgetValuesFromVao(vao);			
		}
	}	

	
	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand(){
		// Wraps submit in a command whose listener, after a successful create, also shows the
		// reset-variforms warning in the variform status dialog.
		return new SubmitFormCommand(this, 
				new DefaultCreateAndUpdateListener() {
			@Override
			public void createSuccessful(final IFormController inSource, final BizResponse inResponse) {
				super.createSuccessful(inSource, inResponse);
				OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__RESET_VARIFORMS_DESIRED
						, FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
			}
		}){
			@Override
			@NotNull
			public BizResponse submit(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
				// Each validation adds its errors to this response. The first error stops the
				// chain, and the response is returned without saving.
				BizResponse response = new BizResponse();
				final RequestContext requestContext = PresentationContextUtils.getRequestContext();		
				
				//An override for the given <objecttype, variformid> should NOT already exist.
				_variformDelegate.validateConfigDoesNotExist(requestContext, response, inOutFieldChanges);
				
				// The XML is validated only once the duplicate check has passed.
				if(!response.hasError()){
					//Validate the changes made to the XML
					_variformDelegate.validateXMLChanges(requestContext, response, inOutFieldChanges);
					
					if(!response.hasError()){
						/*Remove helper fields from the changes before submitting the entity */ 
						inOutFieldChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
						// These helper fields only steer the form and are removed so they are not
						// sent with the entity's field changes.
						inOutFieldChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
						inOutFieldChanges.removeFieldChange(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
						//If we came here, then it should be ok
						response = super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
					}
				} 
				return response;
			}
		};		
	}

	/**
	 * The scope gkey choices are recomputed every time the scope level changes.
	 */
	private void createScopeListener(){
		final ICarinaWidget scopeLevelWidget = getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL);
		if (scopeLevelWidget != null) {
			scopeLevelWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(final CarinaFormValueEvent inEvent) {
					setScopeLov();					
				}
			});
		}
	}

	/**
	 * Keeps the scope gkey widget consistent with the level. With no level, it is disabled. At the
	 * global level, it is cleared and disabled. Any other level loads that level's child scopes as
	 * its list of values and enables it.
	 */
	private void setScopeLov() {
		final ICarinaWidget scopeWidget = getFormWidget(FrameworkBizMetafield.CFGVAR_SCOPE_LEVEL);
		final ICarinaWidget scopeGkeyWidget = getFormWidget(FrameworkBizMetafield.CFGVAR_SCOPE_GKEY);
		if(scopeWidget != null && scopeGkeyWidget != null){
			Long level = (Long) scopeWidget.getValue();
			if (level == null) {
				scopeGkeyWidget.setEnabled(false);
			} else if (ScopeCoordinates.GLOBAL_LEVEL.equals(level)) {
				scopeGkeyWidget.setValue(null);
				scopeGkeyWidget.setEnabled(false);
			} else {
				final IScopedEntityBizFacade scopedEntityFacade = (IScopedEntityBizFacade) PortalApplicationContext.getBean("scopedEntityBizFacade");
				final MessageCollector mc = MessageCollectorFactory.createMessageCollector();
				final DomainQuery dq = scopedEntityFacade.getScopeChildrenLovKeysQuery(FrameworkPresentationUtils.getUserContext(), mc, level.intValue());
				// An error from building the query is rethrown as a BizFailure, leaving the gkey
				// widget unchanged.
				if (mc.hasError()) {
					throw BizFailure.wrap(CarinaUtils.convertToBizViolation(mc));
				}
				((ICarinaLovWidget) scopeGkeyWidget).setLovKey(LovKeyFactory.valueOf(dq));
				scopeGkeyWidget.setEnabled(true);
			}
		}
	}
		
	/**
	 * The object type drives the rest of the form: it decides whether the override-type flag may
	 * be set and which variform ids may be chosen.
	 */
	private void createVariformObjectListener(){
		final ICarinaWidget objectTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);
		final ICarinaWidget overrideTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);
		final ICarinaWidget objectIdWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
		final ICarinaWidget variformXMLWidget = getFormWidget(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);
		
		if (objectTypeWidget != null) {
			objectTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(final CarinaFormValueEvent inEvent) {
					String objectType =  null;
					objectType = (String) objectTypeWidget.getValue();
					if(objectType == null && objectIdWidget != null){
						objectIdWidget.setEnabled(false);
					}else {
						VariformTypeEnum variformType = VariformTypeEnum.valueOf(objectType);							
						//Enable overrideTypeWidget for Table only
						if(VariformTypeEnum.TABLE == variformType){								
							overrideTypeWidget.setEnabled(true);
						}else {
							// For non-table types the flag is forced to false, in line with the
							// TABLE check in setVariformXMLSnippet, so they are never built as
							// object extensions.
							overrideTypeWidget.setValue(Boolean.FALSE);
							overrideTypeWidget.setEnabled(false);
						}

						if(objectIdWidget != null){
							((ICarinaLovWidget)objectIdWidget).setLovKey(new DynamicLovKey("com.talbero.framework.lov.DYNAMIC",_variformHelper.getVariformIds(variformType)));
							objectIdWidget.setEnabled(true);
						}
						// Clears any XML built for an earlier selection, since it no longer
						// matches the chosen type.
						variformXMLWidget.setValue(null);
					}
				}
			});
		}
	}	
	

	/**
	 * A variform id choice is only accepted after the scope is complete and no override exists at
	 * that scope; otherwise the id is cleared.
	 */
	private void createVariformIdListener(){
		final ICarinaWidget objectTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE);		
		final ICarinaWidget objectIdWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
		
		if (objectIdWidget != null) {
			objectIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(final CarinaFormValueEvent inEvent) {
					String variformID =  null;
					variformID = (String) objectIdWidget.getValue();
					
					if(variformID != null){
						//Check if database override already exists...
						Long scopeLevel = (Long) getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL).getValue();
						Serializable scopeGkey = (Serializable)getFormWidget(FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY).getValue();
						
						//A scope level is needed, and anything other than global should have a scope gkey
						if(scopeLevel == null || (scopeLevel > ScopeCoordinates.GLOBAL_LEVEL && scopeGkey == null)){
							// The warning names the scope level field when the level is missing
							// and otherwise names the scope gkey field. For example, a non-global
							// level with no gkey names CFGVAR_SCOPE_GKEY. Clearing the id makes
							// the user pick it again after fixing the scope.
							OptionDialog.showWarning(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED ,
									new Object[] {scopeLevel == null ? FrameworkGuiMetafield.CFGVAR_SCOPE_LEVEL : FrameworkGuiMetafield.CFGVAR_SCOPE_GKEY}, FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);
							objectIdWidget.setValue(null);
							return;
						}						
						final RequestContext requestContext = PresentationContextUtils.getRequestContext();							
						//If the userScope passes, then we should check if there's already an override for the given object 							
						ValueHolder vFileDefValues = _variformDelegate.findDbVariformByID(requestContext,scopeLevel,scopeGkey,variformID);
						// A non-null result means an override already exists for this scope and
						// id. The warning shows the id and the existing record's name, and the id
						// is cleared.
						if(vFileDefValues != null){
							OptionDialog.showWarning(FrameworkUiPropertyKeys.WARN__DB_BACKED_VARIFORM_ALREADY_EXISTS
									, new Object[]{variformID,vFileDefValues.getFieldValue(FrameworkGuiMetafield.CFGVAR_NAME)},FrameworkUiPropertyKeys.DIALOG__DB_BACKED_VARIFORM_STATUS);							
							objectIdWidget.setValue(null);
							return;
						}
						//If we get here, build the xml
						Variform variform = _variformHelper.getSystemVariformDefinition(VariformTypeEnum.valueOf((String) objectTypeWidget.getValue()), variformID);
						setVariformXMLSnippet(variform);
					}
				}
			});
		}
	}

	/**
	 * Builds the XML text from the system definition. A table with the override-type flag set is
	 * treated as an object extension, and every other case as a plain override. The XML widget is
	 * then filled and enabled for editing.
	 */
	private void setVariformXMLSnippet(Variform inVariform){
		final ICarinaWidget overrideTypeWidget = getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OVERRIDE_TYPE);	
		String objectType = (String) getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_OBJECT_TYPE).getValue();
		final ICarinaWidget variformXMLWidget = getFormWidget(FrameworkGuiMetafield.CFGVAR_VARIFORM_XML);
		getFormWidget(FrameworkGuiMetafield.OVRCFGVAR_VARIFORM_ID);
		
		VariformTypeEnum variformType = VariformTypeEnum.valueOf(objectType);
		boolean isObjectExtension = (VariformTypeEnum.TABLE == variformType && Boolean.TRUE.equals(overrideTypeWidget.getValue()));		
					
		final RequestContext requestContext = PresentationContextUtils.getRequestContext();		
		IDbBackedVariformFormHelper variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");
		variformXMLWidget.setValue(variformHelper.createXMLSnippet(variformType,isObjectExtension, inVariform));
		variformXMLWidget.setEnabled(true);
	}
	
}
