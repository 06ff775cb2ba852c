/*
 * Drives the Groovy job definition form on top of the inherited job definition controller.
 * configure() wires three value listeners. A scope level change resets the scope gkey list of
 * values, a scope gkey change rebuilds the code extension list, and a code type change toggles
 * which of the Groovy plugin and code extension fields is visible and required. getFieldChanges()
 * then drops the change for whichever of those two fields the chosen code type does not use, and
 * validate() adds email address checks to the inherited validation. Each listener is registered
 * only when the widgets it needs are on the form.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.CustomJobTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.email.EmailUtils;
import com.talbero.framework.email.InvalidEmailAddressException;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class GroovyJobFormController extends DefaultJobDefinitionFormController {

	/**
	 * Characters that separate addresses in an email field; either one splits the text, so "a;b,c"
	 * yields three parts.
	 */
	private static final String EMAIL_ADDRESS_DELIMITERS = ";,";
	
	/**
	 * The listeners are added after the inherited setup. Both scope listeners end in
	 * setCodeExtensionLovKey(), so changing either the level or the gkey refreshes the code
	 * extension list.
	 */
	protected void configure() {
        super.configure();
        createScopeLevelListener();
        createScopeListener();
        createCodeTypeListener();
    }
	
	/**
	 * Makes the Groovy plugin and code extension fields mutually exclusive. GROOVY_PLUGIN shows
	 * and requires the plugin field and hides the extension field, while any other value,
	 * including null, does the reverse. Nothing is registered unless all three widgets are on the
	 * form.
	 */
	private void createCodeTypeListener() {
		
		final ICarinaWidget codeTypeWidget = getFormWidget(ArgoJobField.GRVJOB_CODE_TYPE);
		final ICarinaWidget groovyPluginsWidget = getFormWidget(ArgoJobField.GRVJOB_GROOVY_PLUGINS);
		final ICarinaWidget codeExtensionsWidget = getFormWidget(ArgoGuiMetafield.GRVJOB_CODE_EXTENSIONS);
		
		
		if(codeTypeWidget != null && groovyPluginsWidget!=null && codeExtensionsWidget != null){
			codeTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					CustomJobTypeEnum codeTypeValue =  (CustomJobTypeEnum)codeTypeWidget.getValue();
					if (CustomJobTypeEnum.GROOVY_PLUGIN == codeTypeValue){
						groovyPluginsWidget.setVisible(true);
						groovyPluginsWidget.setRequired(true);
						
						codeExtensionsWidget.setVisible(false);
						codeExtensionsWidget.setRequired(false);
					}
					else{
						groovyPluginsWidget.setVisible(false);
						groovyPluginsWidget.setRequired(false);
						
						codeExtensionsWidget.setVisible(true);
						codeExtensionsWidget.setRequired(true);
						
					}					
				}
			});
		}
		
	}
	
	/**
	 * Each scope level change recomputes the scope gkey list through setScopeLovKey().
	 */
	private void createScopeLevelListener() {
       ICarinaWidget scopeWidget = getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE);
       if (scopeWidget != null) {
          scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
             @Override
             public void safeValueChanged(final CarinaFormValueEvent inEvent) {
                setScopeLovKey();
             }
          });
       }
    }
	
	/**
	 * Points the scope gkey list at the allowed paths for the selected level by appending the
	 * level's name to "argoLov.allowed.scope.paths.", then refreshes the code extension list. With
	 * no level chosen it only disables the gkey widget and leaves its list key unchanged.
	 */
	private void setScopeLovKey() {
       final ICarinaLovWidget scopeWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE);
       final ICarinaLovWidget scopeGkeyWidget = (ICarinaLovWidget) getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE_GKEY);
	       
       if (scopeGkeyWidget != null) {    	   
          ScopeEnum scopeEnum = (ScopeEnum) scopeWidget.getValue();
          String scope = scopeEnum == null ? null : scopeEnum.getName();
          if (scope == null) {
             scopeGkeyWidget.setEnabled(false);
          } else {
             scopeGkeyWidget.setLovKey(LovKeyFactory.valueOf("argoLov.allowed.scope.paths." + scope));
             // When _isCurrentlyScheduled is true the widget is not re-enabled here, so it keeps
             // whatever enabled state it had.
             if(!_isCurrentlyScheduled){
                 scopeGkeyWidget.setEnabled(true);
             }
             setCodeExtensionLovKey();
          }
       }
    }
	
	
	private void createScopeListener() {
        ICarinaWidget scopeGkeyWidget = getFormWidget(ArgoBizMetafield.GRVJOB_SCOPE_GKEY);
        if (scopeGkeyWidget != null) {
           scopeGkeyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
              @Override
              public void safeValueChanged(final CarinaFormValueEvent inEvent) {
                 setCodeExtensionLovKey();
              }
           });
        }
    }
        
	/**
	 * Rebuilds the code extension list from the current scope level and gkey. A level other than
	 * global with no gkey picked gets the empty list; the global level runs the query even with a
	 * null gkey. Otherwise the extension facade builds a query for Groovy job code extensions at
	 * that scope, and the query itself becomes the list key.
	 */
	private void setCodeExtensionLovKey() {
        ICarinaWidget codeExtensionsWidget = getFormWidget(ArgoGuiMetafield.GRVJOB_CODE_EXTENSIONS);
        if (codeExtensionsWidget != null && codeExtensionsWidget instanceof ICarinaLovWidget) {
           ScopeEnum grvjobScopeLevel = (ScopeEnum) getFormWidget(ArgoGuiMetafield.GRVJOB_SCOPE).getValue();
           Serializable grvjobScopeGkey = (Serializable) getFormWidget(ArgoGuiMetafield.GRVJOB_SCOPE_GKEY).getValue();
           if (!ScopeCoordinates.GLOBAL_LEVEL.equals(grvjobScopeLevel.getScopeLevel()) 
             && grvjobScopeGkey == null) {
              ((ICarinaLovWidget) codeExtensionsWidget).setLovKey(ArgoLovFactory.EMPTY_LOV);
           } else {
              IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
              MessageCollector collector = MessageCollectorFactory.createMessageCollector();
              DomainQuery dq = facade.getScopedQueryExtensionsForScopedTrigger(FrameworkPresentationUtils.getUserContext(),
                      collector, grvjobScopeLevel.getScopeLevel().intValue(),
                      grvjobScopeGkey,
                      ArgoExtensionTypes.GROOVY_JOB_CODE_EXTENSION.getTypeId());
              // Errors reported by the facade stop the refresh and reach the caller wrapped in an
              // exception, so no list key is set from a failed query.
              if (collector.hasError()) {
                 throw new MessageCollectorWrapperException(collector);
              }
              
              // The extension name field is added to the query's fields before the query is turned
              // into a list key.
              dq.addDqField(ExtensionField.EXT_NAME);
              IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
              ((ICarinaLovWidget) codeExtensionsWidget).setLovKey(lovKey);
           }
        }
     }
	
	/**
	 * After values load, a new job defaults to the Groovy plugin code type, and every form action
	 * then opens the Execution_Logs tab.
	 */
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();

		ICarinaWidget codeTypeWidget = getFormWidget(ArgoJobField.GRVJOB_CODE_TYPE);
		if (codeTypeWidget != null && FormAction.CREATE == getFormAction()){
			codeTypeWidget.setValue(CustomJobTypeEnum.GROOVY_PLUGIN);
		}
		getFormUiProcessor().selectTab("Execution_Logs");		
	}	
	
	/**
	 * Keeps only the field that matches the code type. With GROOVY_PLUGIN any code extension
	 * change is removed, with CODE_EXTENSION any Groovy plugin change is removed, and with any
	 * other value both are kept. For example, picking an extension and then switching to
	 * GROOVY_PLUGIN submits no extension change, since the listener only hides that field and does
	 * not clear it.
	 */
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
           FieldChanges fcs = super.getFieldChanges(inValidate);     
           ICarinaWidget codeTypeWidget = getFormWidget(ArgoJobField.GRVJOB_CODE_TYPE);
           if (codeTypeWidget != null){
              CustomJobTypeEnum codeTypeValue =  (CustomJobTypeEnum)codeTypeWidget.getValue();
              if (CustomJobTypeEnum.GROOVY_PLUGIN == codeTypeValue && fcs.hasFieldChange(ArgoJobField.GRVJOB_CODE_EXTENSIONS)){
                 fcs.removeFieldChange(ArgoJobField.GRVJOB_CODE_EXTENSIONS);		
              }	
              if (CustomJobTypeEnum.CODE_EXTENSION == codeTypeValue && fcs.hasFieldChange(ArgoJobField.GRVJOB_GROOVY_PLUGINS)){
                 fcs.removeFieldChange(ArgoJobField.GRVJOB_GROOVY_PLUGINS);		
              }	
           }
           return fcs;
	}

    /**
     * Replaces the default submit handling only for successful creates, which disable the form
     * buttons and hide the window; other outcomes keep the inherited behaviour.
     */
    @Override
    public ISubmitFormListener createSubmitFormListener() {
        return new DefaultCreateAndUpdateListener() {

            public void createSuccessful(final IFormController inSource, final BizResponse inResponse) {
                disableButtons(inSource);
                hideWindow(inSource);
            }
        };
    }

    /**
     * Gathers all problems into one chain rather than stopping at the first. A violation from the
     * inherited checks is caught and kept, both address fields are then checked, and the chain is
     * thrown only if anything failed.
     */
    @Override
    public void validate() throws BizViolation {
        BizViolation bizViolation = null;
        try {
            super.validate();
        } catch (BizViolation bViol) {
            bizViolation = bViol.appendToChain(bizViolation);
        }

        ICarinaWidget successEmailWidget = getFormWidget(ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS);
        ICarinaWidget failureEmailWidget = getFormWidget(ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS);

        String successEmail = (String) successEmailWidget.getValue();
        String failureEmail = (String) failureEmailWidget.getValue();
        bizViolation = validateAddresses(successEmail, bizViolation);
        bizViolation = validateAddresses(failureEmail, bizViolation);

        if (bizViolation != null) {
            throw bizViolation;
        }
    }

    /**
     * Splits the field on ';' or ',' and validates each part; a null field yields no parts and
     * passes. Each bad part appends one violation whose argument is the whole field text, so "a;b"
     * with both parts invalid adds two violations naming "a;b". The caller keeps the returned
     * value as its chain.
     */
    private static BizViolation validateAddresses(String inValidateAddress, BizViolation inBizViolation) {
        String[] validatingAddresses = StringUtils.split(inValidateAddress, EMAIL_ADDRESS_DELIMITERS);
        if (validatingAddresses != null) {
            for (String address : validatingAddresses) {
                try {
                    EmailUtils.validateEmailAddress(address);
                } catch (InvalidEmailAddressException inEinvalidEmailAddressEx) {
                    BizViolation mailViolation = BizViolation.create(FrameworkUiPropertyKeys.EMAIL_ADDRESS_FORMAT_INVALID, null, inValidateAddress);
                    inBizViolation = mailViolation.appendToChain(inBizViolation);
                }
            }
        }
        return inBizViolation;
    }
}
