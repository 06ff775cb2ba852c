/*
 * Form controller for a log instrument: it binds a log4j logger name, an instrument level, a match
 * pattern, a regex flag and an event throttle, and checks them against the live log4j logger
 * hierarchy. Values for the logger-name field are mirrored into a full-logger-name widget, and a
 * value listener on the name looks up that logger's effective level and shows it in the
 * current-level and instrument-level widgets. On save, the button listener compares the chosen
 * level with the logger's level and either submits at once or opens a YES/NO dialog, whose answer
 * comes back through execute. validate enforces the required fields, that the logger exists and
 * that a regex compiles; the nested submit listener shows a confirmation after a successful create
 * or update.
 */
package com.talbero.services.presentation.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.business.atoms.LoggingLevelEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.command.IOptionCommand;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.web.ServicesGuiMetafield;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LogInstrumentFormController extends AbstractInstrumentFormController implements IOptionCommand {

	// =====================================================================================
	@Override
    protected void configure() {
		// The base configuration runs first; the five instrument fields are then made editable,
		// and the logger-name listener is registered.
		super.configure();
		ICarinaWidget patternWidget = getFormWidget(ServicesField.AHI_PATTERN) ;
		patternWidget.setEnabled(true);
		ICarinaWidget isRegexWidget = getFormWidget(ServicesField.AHI_IS_REGEX) ;
		isRegexWidget.setEnabled(true);
		ICarinaWidget loggerLevelWidget = getFormWidget(ServicesField.AHI_LOGGER_LEVEL) ;
		loggerLevelWidget.setEnabled(true);
		ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME) ;
		loggerNameWidget.setEnabled(true);
		ICarinaWidget throttleWidget = getFormWidget(ServicesField.AHI_EVENT_THROTTLE);
		throttleWidget.setEnabled(true);
		createLoggerNameListener();
		// Hands the base class the list from getFieldsToIgnore: the current-level and
		// full-logger-name widgets.
		setFieldsToIgnore(getFieldsToIgnore());		
	}
	// =====================================================================================
    private static String fullClassnameToSimpleClassname(String inFullname) {
    	if( inFullname != null ) {
    		// Gives the position just after the last dot, or 0 when there is none; "a.b.Foo" gives
    		// 4, so the substring is "Foo".
    		final int index = inFullname.lastIndexOf('.') + 1;
    		if( index > -1 ) {
        		return inFullname.substring(index);
    		}
    	}
    	return inFullname;
	}

    // ---------------------------------------------------------------------------------
	@Override
	public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
		// Values addressed to the full-logger-name widget are dropped here; that widget is filled
		// only as a mirror of the logger name below.
		if(! inWidget.getMetafieldId().equals(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME)) {
			if(inWidget.getMetafieldId().equals(ServicesField.AHI_LOGGER_NAME)) {
				ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME);
				fullClassnameToSimpleClassname((String)inValue);
				// The logger-name widget and, when the form has it, the full-logger-name widget
				// both get the same unchanged value.
				loggerNameWidget.setValue((String)inValue);
				ICarinaWidget fullLoggerNameWidget = getFormWidget(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME);
				if(fullLoggerNameWidget != null) {
					fullLoggerNameWidget.setValue(inValue);
				}
			} else {
				// Every other field is bound by the base class.
				super.setWidgetValue(inWidget,inValue);
			}
		}
	}
	// ---------------------------------------------------------------------------------
	/**
	 * Make adjustments following binding the app model to the UI.
	 */
	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Only an existing instrument being updated shows the named logger's current level; on
		// create the current-level widget keeps whatever it had.
		if(getFormAction().equals(FormAction.UPDATE)) {			
			setCurrentLogLevelWidget(getNamedLoggerLevel());
		}
		ICarinaWidget enableWidget = getFormWidget(ServicesGuiMetafield.AHI_ENABLED);
		final Boolean enabled = (Boolean) enableWidget.getValue();
		// A disabled instrument gets a throttle of 1 when none was stored, and its throttle widget
		// is locked.
		if(! enabled) {
			final ICarinaWidget throttleWidget = getFormWidget(ServicesGuiMetafield.AHI_EVENT_THROTTLE);
			Integer throttle = (Integer) throttleWidget.getValue();
			if(throttle == null) {
				throttleWidget.setValue(Integer.valueOf(1));
			}
			throttleWidget.setEnabled(false);
		}
	}
	// ---------------------------------------------------------------------------------
	private Level getNamedLoggerLevel() {
		// Reads the full-name widget, not the logger-name widget, so it returns the right level
		// only after the full name has been copied across. A null name or an unknown logger gives
		// null.
		ICarinaWidget loggerNameWidget = getFormWidget(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME) ;
		final String loggerName = (String) loggerNameWidget.getValue();
		if(loggerName != null) {
		    // As in validateLoggerName, LogManager.exists returns null for a new name and creates
		    // no logger.
		    final Logger logger  = LogManager.exists(loggerName);
			if(logger != null) {
				return logger.getEffectiveLevel();
			}
		}
		return null;
	}
	// ---------------------------------------------------------------------------------
	private String getLoggerNameWidget() {
		ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME) ;
		final String loggerName = (String) loggerNameWidget.getValue();
		return loggerName;
	}
	// ---------------------------------------------------------------------------------
	
	private void setLoggerNameWidgetValue(String inValue) {
		ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME) ;
		loggerNameWidget.setValue(inValue);
	}
	// ---------------------------------------------------------------------------------
	private String getFullLoggerNameWidget() {
		ICarinaWidget fullLoggerNameWidget = getFormWidget(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME) ;
		final String loggerName = (String) fullLoggerNameWidget.getValue();
		return loggerName;
	}
	// ---------------------------------------------------------------------------------
	private String getLoggerLevelWidget() {
		ICarinaWidget loggerlevelWidget = getFormWidget(ServicesField.AHI_LOGGER_LEVEL) ;
		final String loggerName = (String) loggerlevelWidget.getValue();
		return loggerName;
	}
	// ---------------------------------------------------------------------------------
	private String getCurrentLevelWidget() {
		// Reads the widget showing the logger's current level, despite the local variable's name.
		final ICarinaWidget loggerlevelWidget = getFormWidget(ServicesGuiMetafield.AHI_CURRENT_LOGGER_LEVEL) ;
		final String loggerName = (String) loggerlevelWidget.getValue();
		return loggerName;
	}
	// ---------------------------------------------------------------------------------
	private void setCurrentLogLevelWidget(Level inCurrentLogLevel) {
		// A null level, or a form without the current-level widget, leaves the widget as it is.
		if(inCurrentLogLevel != null) {
			final ICarinaWidget currentLoggerLevelWidget = getFormWidget(ServicesGuiMetafield.AHI_CURRENT_LOGGER_LEVEL) ;
			if(currentLoggerLevelWidget != null) {
                // Maps the log4j level through its name into the enum, for example Level.WARN
                // becomes the "WARN" entry.
                final LoggingLevelEnum loggingLevel = LoggingLevelEnum.getEnum( inCurrentLogLevel.toString() );
				currentLoggerLevelWidget.setValue(loggingLevel);
			}
		}
	}
	// ---------------------------------------------------------------------------------
	private void setInstrumentLevelWidget(Level inCurrentLogLevel) {
		// Same null rules as setCurrentLogLevelWidget, but this widget takes the plain level name
		// as a String.
		if(inCurrentLogLevel != null) {
			final ICarinaWidget instrumentLevelWidget = getFormWidget(ServicesGuiMetafield.AHI_LOGGER_LEVEL) ;
			if(instrumentLevelWidget != null) {
				// The combo contains values 'INFO','DEBUG' etc from the LoggingLevelEnum
				instrumentLevelWidget.setValue(inCurrentLogLevel.toString());
			}
		}
	}
	// ---------------------------------------------------------------------------------
	@Override
    protected void addSaveButtonListener(final CarinaButton inSaveButton) {
        // Read-only forms get no save listener, so the save button does nothing there.
        if (!isReadOnly()) {
            inSaveButton.addListener(new AbstractCarinaEventListener() {

                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    final ICarinaWidget loggerLevelWidget = getFormWidget(ServicesField.AHI_LOGGER_LEVEL) ;
        	        final String loggerLevel = (String) loggerLevelWidget.getValue();
					final ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME) ;
        	        final String loggerName = (String) loggerNameWidget.getValue();
        	        // The level check and the submit both happen in
        	        // compareLevelsAndSaveInstrument.
        	        compareLevelsAndSaveInstrument(loggerName,loggerLevel);
                }
            });
        }
    }
	// ---------------------------------------------------------------------------------
	private void compareLevelsAndSaveInstrument(final String inLoggerName, final String inInstrumentLevel) {
		// If either the name or the level is missing, the form is submitted with no level
		// comparison.
		if((inLoggerName != null) && (inInstrumentLevel != null)) {
			// Level.toLevel falls back to DEBUG for a string it does not recognise.
			final Level requestedLevel = Level.toLevel(inInstrumentLevel);
			final Logger namedLogger = LogManager.exists(inLoggerName);
			// getEffectiveLevel returns the first level set on this logger or an ancestor, so an
			// existing logger with no level of its own still yields its inherited level.
			final Level currentLoggerLevel = namedLogger == null ? null : namedLogger.getEffectiveLevel();
			// A higher log4j level is the more severe one. Requesting ERROR on a logger at INFO
			// saves at once; requesting DEBUG on a logger at INFO is lower and opens the
			// confirmation. An unknown logger always saves.
			if( currentLoggerLevel == null || requestedLevel.isGreaterOrEqual(currentLoggerLevel) ) {
				saveInstrument();
			} else {
				// The reason text, with both level names, is the single parameter for the dialog
				// message.
				String[] lParams = { ("\nReason: The Logger Level you have selected (" + inInstrumentLevel 
						+ ") is lower than the level of the Named Logger (" + currentLoggerLevel.toString() 
						+ ").") };

				// Ask the user if they want to continue with the mismatched logger levels
				OptionDialog.showMessage(ArgoPropertyKeys.AHI_LOGGER_LEVEL_MISMATCH_QUERY,
						lParams, ArgoPropertyKeys.AHI_LOGGER_LEVEL_MISMATCH, "questionMessage",
						ButtonTypes.YES_NO, this );
			}
		} else {
			saveInstrument();
		}
	}
	// ---------------------------------------------------------------------------------
    @Override
    public void execute(final Object inObject) {
        // Only a YES choice submits; any other button leaves the form unsaved.
        if (ButtonType.YES.equals((ButtonType) inObject)) {
        	saveInstrument();
        }
    }
    // ---------------------------------------------------------------------------------
	private void saveInstrument() {
        final ISubmitFormCommand submitFormCommand = getCreateUpdateDataCommand();
        // The attributes are copied into a new map, so adding the user action does not change the
        // controller's own attribute map.
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.putAll(getAttributes());
        attributes.put("userAction", FrameworkUserActions.EXECUTE);
        submitFormCommand.execute(attributes);
	}
	// =====================================================================================
	protected void createLoggerNameListener() {
		ICarinaWidget loggerNameWidget = getFormWidget(ServicesField.AHI_LOGGER_NAME) ;
		
		if(loggerNameWidget != null) {
			loggerNameWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(final CarinaFormValueEvent inEvent) {
					// Ignored on view-only forms, where the name cannot be edited.
					if (!getFormAction().equals(FormAction.VIEW)) {
						try {
							final String loggerName = (String) getFormWidget(ServicesField.AHI_LOGGER_NAME).getValue();
							// The full-logger-name widget gets the logger name unchanged.
							final String fullLoggerName = loggerName;
							getFormWidget(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME).setValue(fullLoggerName);
							// This must follow the copy above, because getNamedLoggerLevel reads
							// the full-name widget.
							Level namedLoggerLevel = getNamedLoggerLevel();
							setCurrentLogLevelWidget(namedLoggerLevel);
							// The instrument level is set to the logger's current level, so a new
							// selection starts with no mismatch. Both widgets stay as they are
							// when the logger does not exist.
							setInstrumentLevelWidget(namedLoggerLevel);
						} catch(BizFailure lExp){
							// A BizFailure is logged and not rethrown, so the value change itself
							// still stands.
							LOGGER.error("createLoggerNameListener.actionPerformed failed with: ", lExp);
						}
					}
				}
			});
		}
	}
	// ---------------------------------------------------------------------------------
	@Override
	public ISubmitFormListener createSubmitFormListener() {
        return new JobGroupFormListener();    	
    }
    // ---------------------------------------------------------------------------------
    private static class JobGroupFormListener extends DefaultCreateAndUpdateListener {
        @Override
        public void createSuccessful(IFormController inSource, BizResponse inResponse) {
            super.createSuccessful(inSource, inResponse);
            OptionDialog.showInformation(ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE_MSG,
           		ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE);
        }
        // -------------------------------------
        @Override
        public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
            super.updateSuccessful(inSource, inResponse);
            OptionDialog.showInformation(ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE_MSG,
                    ServicesPropertyKeys.AHI_INSTRUMENT_UPDATE);
        }
    }
	// =====================================================================================
    /**
     * Performs business validation before the instrument is saved.
     * @throws BizViolation exception thrown if errors exist
     */
    @Override
    public void validate() throws BizViolation {
    	// The checks run in order and the first failure throws, so a user sees one violation at a
    	// time.
    	super.validate();
		final String instName = (String) getFormWidget(ServicesField.AHI_INSTRUMENT_NAME).getValue();
    	if(instName == null) {
    		throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_INSTRUMENT_NAME, null, instName);
    	}
		final Boolean enabled = (Boolean) getFormWidget(ServicesField.AHI_ENABLED).getValue();
		final Integer throttle = (Integer) getFormWidget(ServicesField.AHI_EVENT_THROTTLE).getValue();
    	// A throttle is required only while the instrument is enabled.
    	if(enabled && (throttle == null)) {
    		throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_INSTRUMENT_THROTTLE_RATE, null, throttle);
    	}
		final String loggerLevel = (String) getFormWidget(ServicesField.AHI_LOGGER_LEVEL).getValue();
		final String loggerName = (String) getFormWidget(ServicesField.AHI_LOGGER_NAME).getValue();
		// The logger name must be non-null and must name a logger that log4j already knows.
		validateLoggerName(loggerName);
		final ICarinaWidget patternWidget = getFormWidget(ServicesField.AHI_PATTERN);
		// A form without the pattern widget counts as having no pattern, and that is rejected.
		final String pattern = (String) (patternWidget != null ? patternWidget.getValue() : null);
		if(pattern == null) {	
    		throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_PATTERN, null, "");
		}
		final ICarinaWidget isRegexWidget = getFormWidget(ServicesField.AHI_IS_REGEX);
		if(isRegexWidget != null) {
			final boolean isRegex = (Boolean) isRegexWidget.getValue();
			// The pattern is compiled only when the regex flag is set; otherwise any non-null text
			// is accepted.
			if(isRegex) {
				// Validate the regex
				validateRegex(pattern);
			}
		}
    }
    // ---------------------------------------------------------------------------------
    /**
     * Validates the passed in String "inLoggerName" as a log4j logger name.  If not.  Throw a biz exception.
     */
    private static void validateLoggerName(final String inLoggerName) throws BizViolation {
        if (inLoggerName == null) {
            throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_LOGGER, null, inLoggerName);            
        }
        // A name with no logger yet created in log4j, such as a mistyped package, is rejected with
        // the same key as a null name.
        if( LogManager.exists(inLoggerName) == null ) {
            throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_LOGGER, null, inLoggerName);            
        }
    }
    // ---------------------------------------------------------------------------------
    /**
     * Validates the passed in String "inRegex" as a compiled java Pattern.  If not, throw it out.
     */
    private static void validateRegex(final String inRegex) throws BizViolation {
        if (inRegex == null) {
            throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_REGEX, null, inRegex);            
        }
        try {
			// The compiled pattern is not kept; the call only checks the syntax.
			Pattern.compile(inRegex);
		} catch (PatternSyntaxException exception) {
			// For example "a(b" fails with an unclosed group, and the message carries both the
			// pattern and the parser's explanation.
			final Object[] params = {inRegex, exception.getMessage() };
            throw BizViolation.create(ArgoPropertyKeys.AHI_INVALID_REGEX, exception, null, null, params);            
		}
    }
	// ---------------------------------------------------------------------------------
	@Override
	public MetafieldIdList getFieldsToIgnore() {
    	final MetafieldIdList list = new MetafieldIdList();
    	list.add(ServicesGuiMetafield.AHI_CURRENT_LOGGER_LEVEL);
    	list.add(ServicesGuiMetafield.AHI_FULL_LOGGER_NAME);
		return list;
	}
	// =====================================================================================
    private static final Logger LOGGER = Logger.getLogger(LogInstrumentFormController.class);
}
