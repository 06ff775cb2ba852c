package com.talbero.framework.mobile.components.fieldgrid;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.selectablearea.UISelectableArea;
import com.talbero.framework.mobile.components.tess.UITessInput;
import com.talbero.framework.mobile.components.time.UITime;
import com.talbero.framework.mobile.components.valuelist.UIValueList;
import com.talbero.framework.mobile.components.valuetable.UIValueTable;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.mobile.layout.IMobileFormLayoutStrategy;
import com.talbero.framework.mobile.layout.MobileNullSafeLayoutStrategy;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.mobile.layout.generic.MobileGenericLayoutStrategy;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.IMobileProgram;
import com.talbero.framework.web.MobileFieldValueObject;
import com.talbero.framework.web.context.WebRequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * This is the JSF custom component for the VariField Grid component used by the Navis Mobile framework.
 */
public class UIFieldGrid extends UIInput implements Serializable {
	/**
	 * This function must return ui component family
	 * 
	 * @return - String representing family
	 */
	@Override
	public String getFamily() {
		// The family and the renderer type together select the renderer, so both must match its
		// registration.
		return "fieldGridFamily";
	}	

	@Override
	public String getRendererType() {
		return "fieldGridType";
	}
	
	/**
	 * The indexes must match saveState one for one. _focusAlreadySet is not part of the saved
	 * state.
	 */
	@Override
	public void restoreState(FacesContext context, Object component) {
		Object values[] = (Object[]) component;
		super.restoreState(context, values[0]);
		_legend = (String) values[1];
		_variformId = (String)values[2];
		_action = (String) values[3];
		_actionListener = (String) values[4];
	}

	@Override
	public Object saveState(FacesContext context) {
		// The slot order is shared with restoreState, so add or reorder entries in both methods
		// together.
		Object values[] = new Object[5];
		values[0] = super.saveState(context); 
		values[1] = _legend;
		values[2] = _variformId;
		values[3] = _action; 
		values[4] = _actionListener; 
		return values; 
	}
	
	/**
	 * This is the setter for the Variform ID property for models that care.
	 * 
	 * @param inVariformId - The variform id.
	 */
	public void setVariformId(String inVariformId) {
		_variformId = inVariformId;
	}
	
	/**
	 * This is the getter for the Variform ID property for models that care.
	 * 
	 * @return - The variform id.
	 */
	public String getVariformId() {
		return _variformId;
	}
	
	/**
	 * This is the setter for the Legend property - the displayable identifier for the bound data.
	 * 
	 * @param inLegend - The legend.
	 */
	public void setLegend(String inLegend) {
		_legend = inLegend;
	}
	
	/**
	 * This is the getter for the Legend property - the displayable identifier for the bound data.
	 * 
	 * @return - The legend.
	 */
	public String getLegend() {
		return _legend;
	}
	
	/**
	 * Sets the navigation action for this fieldGrid.
	 *
	 * @param inAction A String which represents the navigation action.
	 */
	public void setAction(String inAction) {
		_action = inAction;
	}

	/**
	 * Gets the navigation action for this fieldGrid.
	 *
	 * @return A String which represents the navigation action.
	 */
	public String getAction() {
		return (_action);
	}
	
	/**
	 * This is the setter for the action listener to attach to this component.
	 * 
	 * @param inActionListener - The listener.
	 */
	public void setActionListener(String inActionListener) {
		_actionListener = inActionListener;
	}
	
	/**
	 * This is the getter for the action listener to attach to this component.
	 * 
	 * @return - The action listener.
	 */
	public String getActionListener() {
		return _actionListener;
	}
	
	/**
	 * This getter is used to determine whether the focus attribute has been set for a form element.
	 * User entry models need the presence of a previously set "focused" field.
	 * 
	 * @return The currently "focused" metafield ID.
	 */
	public String getFocusedMetafieldId() {
		return _focusAlreadySet;		
	}
	
	/**
	 * This setter allows the user of a user entry model to note a focused field as such as it goes along.
	 * 
	 * @param inMetafieldId - The currently "focused" metafield ID.
	 */
	public void setFocusedMetafieldId(String inMetafieldId) {
		_focusAlreadySet = inMetafieldId;		
	}

	/**
	 * This is the method that will bind value(s) to the components of this fieldGrid.
	 */
	public void build() { 
	    //Create the user model panel with appended fields.
		MobilePanel pane = getLayoutStrategy();
	    if (pane != null) {
	    	getChildren().add(pane.getPanel());
	    }
	}

	/**
	 * This is the method that will retrieve value(s) from the components of this fieldGrid.
	 * @param inOutMsg - The message collector instance.
	 * @param inFieldChanges - The map of form information.
	 * @param inTriggerButton - The button that caused the retrieval.
	 * @param inPageId - ID of the current page
	 * @return - A map containing all components changes that will be stored and transmitted. 
	 */
	@SuppressWarnings("unchecked")
	public FieldChanges getRequestValues(
    		MessageCollector inOutMsg,
    		FieldChanges inFieldChanges,
    		HtmlCommandButton inTriggerButton,
    		String inPageId) {

		// The validator comes from the request's metafield dictionary and is passed down to every
		// field in the grid.
		MetafieldDictionaryProvider mfdp = (MetafieldDictionaryProvider) N4Mobile.getInstance().getRequestContext().getBean("MetafieldDictionaryProvider");
		MetafieldDictionary mfd = mfdp.getMetafieldDictionary();
		IFieldValidator validator = mfd.getValidator();
		// A null map gets a new FieldChanges, and the caller's map is filled in place when one is
		// given.
		FieldChanges values = (inFieldChanges != null ? inFieldChanges : new FieldChanges());
		
		List<UIComponent> children = this.getChildren();
		String variformId = getVariformId();
		Map<MetafieldId, MobileFieldValueObject> metafieldMap = N4Mobile.getInstance().getMetafieldMap(variformId);
		
		for (UIComponent component : children) {
			if (component instanceof HtmlPanelGrid) { 
				getRequestValues(inOutMsg, validator, component, values, variformId, metafieldMap, inTriggerButton, inPageId);
			} else if (component instanceof UIVariField && GuiWidgetType.MOBILE_LIST.equals(((UIVariField)component).getType())) {
				// A MOBILE_LIST varifield must hold a UIValueList as its first child. That list is
				// walked like a panel grid, and any other first child throws ClassCastException.
				getRequestValues(inOutMsg, validator, (UIValueList)component.getChildren().get(0), values, variformId, metafieldMap, inTriggerButton, inPageId);
			} else if (component instanceof UIVariField) {
				processUIVariField(inOutMsg, validator, (UIVariField)component, values, variformId, metafieldMap, inTriggerButton, inPageId);
			}
		}
		
		return values;
	}

	@SuppressWarnings("unchecked")
	private boolean getRequestValues(
    		MessageCollector inOutMsg,
    		IFieldValidator inValidator,
    		UIComponent inPanelGrid,
    		FieldChanges inValues,
    		String inVariformId, 
    		Map<MetafieldId, MobileFieldValueObject> inMap,
    		HtmlCommandButton inTriggerButton,
    		String inPageId) {
		boolean foundFirstError = false;

		List<UIComponent> grandChildren = inPanelGrid.getChildren();
		for (UIComponent grandChild : grandChildren) {
			if (grandChild instanceof UIVariField && GuiWidgetType.MOBILE_LIST.equals(((UIVariField)grandChild).getType())) {
				foundFirstError = getRequestValues(inOutMsg, inValidator, (UIValueList)grandChild.getChildren().get(0), inValues, inVariformId, inMap, inTriggerButton, inPageId);
				continue;
			}
			if (grandChild instanceof UIVariField) {
				processUIVariField(inOutMsg, inValidator, (UIVariField)grandChild, inValues, inVariformId, inMap, inTriggerButton, inPageId);
				// The first error is the field whose processing brings the collector to exactly
				// one SEVERE message. If the collector already held a severe message on entry, the
				// count never equals 1 and no field is marked here.
				if (!foundFirstError && inOutMsg.hasError() && inOutMsg.getMessageCount(MessageLevel.SEVERE) == 1) {
					_focusAlreadySet = ((UIVariField)grandChild).getMetafieldId();
					foundFirstError = true;
				}
			} else if (grandChild instanceof HtmlPanelGrid) {
				// The nested grid is always walked, so its fields are collected even after an
				// earlier error has been found.
				foundFirstError = getRequestValues(inOutMsg, inValidator, grandChild, inValues, inVariformId, inMap, inTriggerButton, inPageId) || foundFirstError;
			}
		}
		
		//All components have been updated.
		return foundFirstError;
	}
	
	@SuppressWarnings("unchecked")
	private void processUIVariField(
			MessageCollector inOutMsg,
			IFieldValidator inValidator,
			UIVariField inVarifield,
			FieldChanges inValues,
			String inVariformId,
			Map<MetafieldId, MobileFieldValueObject> inMap,
			HtmlCommandButton inTriggerButton,
			String inPageId) {
		//Skip processing for BACK_AND_NO_VALIDATE.
		if (inTriggerButton != null && inTriggerButton.isImmediate() && inTriggerButton.getId().contains("BACK_AND_NO_VALIDATE")) {
			return;
		}

		List<UIComponent> ggChildren = inVarifield.getChildren();
		WebRequestContext ctx = N4Mobile.getInstance().getRequestContext();
		UserContext systemUser = ctx.getUserContext();
		// The caps setting is read per user context, so the system user stands in when the request
		// has none.
		if (systemUser == null) {
			systemUser = UserContextUtils.getSystemUserContext();
		}
		Boolean allCaps = FrameworkConfig.MOBILE_CONVERT_INPUT_TO_CAPS.isOn(systemUser);
		
		for (UIComponent ggChild : ggChildren) {
			MetafieldId mfid = MetafieldIdFactory.valueOf(inVarifield.getMetafieldId());
			Object value = null;
			if (ggChild instanceof HtmlInputText || (ggChild instanceof UITessInput && !GuiWidgetType.CHECKBOX.equals(inVarifield.getType()))) { // default widget
				value = ((UIInput) ggChild).getValue();

				//Trim and optionally convert text to capital letters
				if (value != null) {
					value = ((String)value).trim();
									
					// Uppercasing is skipped on the "site" and "login" pages. For example, "  abc
					// " becomes "ABC" on other pages and "abc" on those two, and "   " becomes
					// null.
					if (value != null && allCaps && !"site".equals(inPageId) && !"login".equals(inPageId)) {
						value = ((String)value).toUpperCase();
					}
					
					if (((String)value).isEmpty()) {
						value = null;					
					}
				}

			}	
			else if (ggChild instanceof UITessInput) {
				value = ((UIInput) ggChild).getValue();
				if (value instanceof String) {
					value = convertValue(inOutMsg, ctx, (UIInput) ggChild, (String)value, inVarifield.getMetafieldId());
					// hasError looks at the whole collector, not just this conversion. Any earlier
					// error skips recording and validating this child. Focus stays on the first
					// field that was marked.
					if (inOutMsg.hasError()) {
						_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
						continue;
					}
				}
			} else if (ggChild instanceof HtmlInputSecret) {
				value = ((HtmlInputSecret) ggChild).getValue();
			} else if (ggChild instanceof HtmlSelectOneMenu) {
				value = ((HtmlSelectOneMenu) ggChild).getValue();
				if (value instanceof String) {
					value = convertValue(inOutMsg, ctx, (UIInput) ggChild, (String)value, inVarifield.getMetafieldId());
					if (inOutMsg.hasError()) {
						_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
						continue;
					}
				}
			} else if (ggChild instanceof UISelectableArea) {
				value = ((UISelectableArea) ggChild).getSelected();
			} else if (ggChild instanceof UIValueTable) {
				value = ((UIValueTable) ggChild).getValueRows();
			} else if (ggChild instanceof HtmlSelectBooleanCheckbox) {
				value = ((HtmlSelectBooleanCheckbox) ggChild).getValue();
				// A null checkbox value is converted too, so the converter can supply a value for
				// an unchecked box. Without a converter, null is kept.
				if (value == null || value instanceof String) {
					value = convertValue(inOutMsg, ctx, (UIInput) ggChild, (String)value, inVarifield.getMetafieldId());
					if (inOutMsg.hasError()) {
						_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
						continue;
					}
				}
			} else if (ggChild instanceof HtmlCommandButton || ggChild instanceof HtmlOutputText) {
				continue;
			}else if(ggChild instanceof UITime){ 
				value = ((UITime)ggChild).getValue();
				if (value instanceof String) {
					value = convertValue(inOutMsg, ctx, (UIInput) ggChild, (String)value, inVarifield.getMetafieldId());
					if (inOutMsg.hasError()) {
						_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
						continue;
					}
				}
			}
			
			// The user agent must be non-null, because every branch below calls contains on it.
			String browser = N4MobileUtil.getBrowserUserAgent();
			FieldChange fieldChange = inValues.getFieldChange(MetafieldIdFactory.valueOf(inVarifield.getMetafieldId()));
			// The first change for a field has no prior value. Later changes keep the prior value
			// of the existing change and replace only the new value.
			if (fieldChange == null) {
				inValues.setFieldChange(new FieldChange(inVarifield.getMetafieldId(), value));
			} else {
				if (value != null) { //value is changed
					// On a tek_html user agent, an empty-string value does not overwrite an
					// existing change. Text inputs never reach this branch with "", because they
					// turn empty text into null above.
					if(!(browser.contains("tek_html")) || !("".equals(value)))
						inValues.setFieldChange(new FieldChange(inVarifield.getMetafieldId(), fieldChange.getPriorValue(), value));
				} else {
					if (fieldChange.getNewValue() != null && !(browser.contains("tek_html"))) {
						inValues.setFieldChange(new FieldChange(inVarifield.getMetafieldId(), fieldChange.getPriorValue(), value));
					}
					//Reuse the previous value when it fills the whole field size
					else if (value == null && browser.contains("tek_html") && fieldChange.getNewValue() != null ){
						Object newValue = fieldChange.getNewValue();
						// The field size is parsed as an int here, so a size that is not a number
						// fails on this line.
						int size = Integer.parseInt(inVarifield.getSize());
						if( newValue instanceof String && ((String)newValue).length() == size){
							((UIInput)ggChild).setValue(newValue);
							value = newValue;
						} else {
							inValues.setFieldChange(new FieldChange(inVarifield.getMetafieldId(), value)); 
						}
					}
	 			} 
			}
			
			// An immediate trigger keeps the recorded value but skips validation. Because this is
			// a return and not a continue, it also ends the loop, so children after this one are
			// not read.
			if (inTriggerButton != null && inTriggerButton.isImmediate()) {
				return;
			}
			
			String fieldLabel = MetafieldPresentationUtils.getFieldLongName(ctx, MetafieldIdFactory.valueOf(inVarifield.getMetafieldId()));
			try {
				inValidator.validateField(MetafieldIdFactory.valueOf(inVarifield.getMetafieldId()), value, ctx);
				Object lovlabel = value instanceof MobileLov ? ((MobileLov) value).getLabel() : value;
				//Check if the field is defined as required in the user model
	    		UserEntryModel model = N4MobileUtil.getUserModel();
	    		Boolean isRequired = N4MobileUtil.getRequired(inVariformId, model, inMap, mfid);
	        	isRequired = isRequired != null ? isRequired : inVarifield.isRequired();
				// The required flag from the user model overrides the widget's own flag. For an
				// LOV, the placeholder label " ---- " counts as empty.
				if (isRequired && (value == null || "".equals(value) || (GuiWidgetType.LOV.equals(inVarifield.getType()) && lovlabel.equals(" ---- ")))) {
					BizViolation bz = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__FIELD_REQUIRED, null, null, fieldLabel);
					_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
					inOutMsg.registerExceptions(bz);
				}
				
				//Here we're going to cross-validate any value in a context that is not empty and would be for a LOV
				if (value != null && !"".equals(value) && inVarifield.getKey() != null && value instanceof String) {
					Collection<LovValue> possibleValues = inVarifield.getLovValues();
					boolean found = false;
					
					for (LovValue lovValue : possibleValues) {
						String label = lovValue.getSortString();
						String id = N4MobileUtil.extractIdFromLovLabel(label);
						if (id.equalsIgnoreCase((String)value)) {
							found = true;
							inValues.setFieldChange(new FieldChange(inVarifield.getMetafieldId(), id));
							break;
						}
					}
					//Unable to find this value in the list. Register a violation.
					if (!found) {
						BizViolation bz = BizViolation.createFieldViolation(FrameworkPropertyKeys.CUSTOM_FIELD__CODED_VALUE_NOT_IN_LOV, null, null, fieldLabel, value);
						inOutMsg.registerExceptions(bz);
						_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
					}
				}
			} catch (BizViolation inBizViolation) {
				//Fields without a label get a generic message.
				if (inBizViolation.getMetafieldId() != null && fieldLabel.startsWith("?")) {
					inOutMsg.registerExceptions(BizViolation.create(FrameworkPropertyKeys.VALIDATION__NO_LABEL_STRING_TOO_LONG, (Throwable) null, null, null, inBizViolation.getParms()));
				}
				else {
					//Otherwise register the violation as is.
					inOutMsg.registerExceptions(inBizViolation);
				}
				// From a validator exception, only UITessInput children take focus.
				if (ggChild instanceof UITessInput) {
					_focusAlreadySet = (_focusAlreadySet == null ? inVarifield.getMetafieldId() : _focusAlreadySet);
				}
			}
		}
	}
	
	/**
	 * Returns the raw string when there is no converter. On ConverterException it registers an
	 * invalid-value violation and still returns the raw string, so callers must check the
	 * collector before using the result.
	 */
	private Object convertValue(MessageCollector inOutMsg, WebRequestContext inCtx, UIInput inComponent, String inValueString, String inMfid) {
		Converter converter = inComponent.getConverter();
		Object value = inValueString;
		if (converter != null) {
			try {
				value = converter.getAsObject(FacesContext.getCurrentInstance(), inComponent, inValueString);
			} catch (ConverterException e) {
				String fieldLabel = MetafieldPresentationUtils.getFieldLongName(inCtx, MetafieldIdFactory.valueOf(inMfid));
				BizViolation bz = BizViolation.createFieldViolation(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, null, null, fieldLabel, inValueString);
				inOutMsg.registerExceptions(bz);
			}
		}

		return value;
	}
	
	
	/**
	 * This is the method that will scan the user model for the passed in field ID and try to load it.
	 *
	 * @param inVariformId - The variform to search in.
	 * @param inMetafieldId - The field to search for.
	 * @return - The value of the field, if found, or null.
	 */		
	@Nullable
	public Object getCachedUserValues(String inVariformId, String inMetafieldId) {
		
		Object value = null;
		
		UserEntryModel model = N4MobileUtil.getUserModel();
		if (model != null) {
			Map<String, FieldChanges> map = model.getUserEntryProgramData();
			FieldChanges variformValues = map.get(inVariformId);
			if (variformValues != null) {
				FieldChange newValue = variformValues.getFieldChange(MetafieldIdFactory.valueOf(inMetafieldId));
				if (newValue != null) {
					// The new value wins and the prior value is the fallback. The result is null
					// when there is no model, no entry for the variform, or no change for the
					// field.
					value = newValue.getNewValue() != null ? newValue.getNewValue() : newValue.getPriorValue();
				}
			}
		}
		
		return value;
	}
	
	@Nullable
	private MobilePanel getLayoutStrategy() { 
		// The form metafield map takes precedence over the table map. Null is returned when there
		// is no variform id or neither map exists.
		if (getVariformId() != null) {
			Map<MetafieldId, MobileFieldValueObject> metafieldMap = N4Mobile.getInstance().getFormMetafieldMap(getVariformId());
			
			if (metafieldMap != null) {
				metafieldMap = applyUIAttributes(metafieldMap);

				return getFormLayout(metafieldMap);
			}
			
			metafieldMap = N4Mobile.getInstance().getTableMetafieldMap(getVariformId());
			
			if (metafieldMap != null) {
				metafieldMap = applyUIAttributes(metafieldMap);

				return getTableLayout(metafieldMap);
			}
		}
		
		LOGGER.error("UIFieldGrid has no variform ID");
		return null;
	}
	
	/**
	 * Query the variform to check for a custom layout strategy. If present then load it. If there's a problem then log it and return null.
	 */	
	@Nullable
	private IMobileFormLayoutStrategy getCustomLayoutStrategy() {
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		Variform variform = VariformUtils.getVariform(getVariformId(), null, messageCollector, N4Mobile.getInstance().getRequestContext());
		
		if (messageCollector.hasError()) {
			LOGGER.log(Level.ERROR, "Unable to load the variform for variformId=" + getVariformId() + ". No custom layout will be injected.");
			return null;
		}
		if (variform == null) {
			LOGGER.log(Level.ERROR, "No variform is defined with variformId=" + getVariformId() + ". No custom layout will be injected.");
			return null;
		}
		
		Element element = VariformUtils.getVariformElement(variform);
		if (element == null) {
			LOGGER.log(Level.ERROR, "No variform element could be found with variformId=" + getVariformId() + ". No custom layout will be injected");
			return null;
		}
		
		Element layoutStrategyElement = element.getChild("layoutStrategy");
		// A missing layoutStrategy element is the normal case and is not logged. Every other
		// failure below is logged and returns null, so the caller falls back.
		if (layoutStrategyElement == null) {
			return null;
		}
		
		String beanId = layoutStrategyElement.getAttributeValue("ref");
		if (beanId == null) {
			LOGGER.log(Level.ERROR, "The layoutStrategy element for variformId=" + getVariformId() + " does not have a ref attribute. No custom layout will be injected.");
			return null;
		}
		
		// The bean is checked first so that a missing bean ends in a logged null instead of an
		// exception from getBean.
		if (!PresentationContextUtils.getRequestContext().getListableBeanFactory().containsBean(beanId)) {
			LOGGER.log(Level.ERROR, "The custom layout strategy (<layoutStrategy ref='" + beanId + "'> on the variformId=" + getVariformId() + " does not reference a bean. No custom layout will be injected.");
			return null;
		}
		
		try {
			return (IMobileFormLayoutStrategy)PresentationContextUtils.getRequestContext().getBean(beanId);
		} catch (ClassCastException inException) {
			LOGGER.log(Level.ERROR, "The cusotm layout strategy on variformId=" + getVariformId() + " does not implement IMobileFormLayoutStrategy and can't be used. No custom layout will be injected.");
			return null;
		}
	}
	
	/**
	 * Inject the best layout strategy for a form.
	 */	
	@Nullable
	private MobilePanel getFormLayout(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap) {
		//Check to see if there is a layout strategy element in the variform. If so then try to use it.
		IMobileFormLayoutStrategy customFormLayoutStrategy = getCustomLayoutStrategy();
		// Precedence is the custom bean from the variform, then the program's own strategy, then
		// the generic layout.
		if (customFormLayoutStrategy != null) { return customFormLayoutStrategy.getLayoutPanel(inMetafieldMap, this); }
		
		//If no custom layout strategy but the form instance has one get it and use it.
		UserEntryModel model = N4MobileUtil.getUserModel();
		if (model != null) {
			IMobileProgram program = model.getProgram();
			if (program != null) { return program.getFormLayoutStrategy(inMetafieldMap, this); }
		}
		
		//Default to a generic layout strategy if no custom layout strategy was found by any method.
		MobileNullSafeLayoutStrategy genericStrategy = new MobileGenericLayoutStrategy();
		return genericStrategy.layout(inMetafieldMap, this);
	}

	private MobilePanel getTableLayout(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap) {
		// A table is shown as one MOBILE_VALUE_TABLE varifield whose metafield id is the variform
		// id and whose key is the whole metafield map. It starts with an empty list as its value.
		UIVariField variField = new UIVariField();
		variField.setId(this.getId() + "_variField");
		variField.setType(GuiWidgetType.MOBILE_VALUE_TABLE);
		variField.setVariformId(getVariformId());
		variField.setMetafieldId(getVariformId());
		variField.setKey(inMetafieldMap);
		variField.setFieldGrid(this);
		List<String> list = new ArrayList<String>();
		variField.setValue(list);
		variField.build();
		HtmlPanelGrid pane = new HtmlPanelGrid();
		pane.setColumns(1);
		pane.getChildren().add(variField);
		MobilePanel panel = new MobilePanel();
		panel.setPanel(pane);
		
		return panel;
	}
	
	@SuppressWarnings("unchecked")
	private Map<MetafieldId, MobileFieldValueObject> applyUIAttributes(Map<MetafieldId, MobileFieldValueObject> inMap) {
		// The model must be non-null, because every entry reads attributes from it. The value
		// objects of the passed map are changed in place, and the same map is returned.
		UserEntryModel model = N4MobileUtil.getUserModel();
		
		for (Map.Entry<MetafieldId, MobileFieldValueObject> entry : inMap.entrySet()) {
			Boolean readOnly = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "R");
			
			if (readOnly != null && (boolean) readOnly) {
				MobileFieldValueObject mfvo = entry.getValue();
				 
				mfvo.setReadOnly(true);
			}

			Boolean rendered = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "D");
			if (rendered != null && !(boolean) rendered) {
				MobileFieldValueObject mfvo = entry.getValue();

				mfvo.setRendered(false);
			}

			Boolean labelHidden = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "L");
			
			if (labelHidden != null && (boolean) labelHidden) {
				MobileFieldValueObject mfvo = entry.getValue();
				 
				mfvo.setLabelHidden(true);
			}
			
			Integer size = (Integer) model.getUIAttribute(getVariformId(), entry.getKey(), "S");
			if (size != null) {
				MobileFieldValueObject mfvo = entry.getValue();
				
				mfvo.setWidth(size.toString());
			}
			
			//Read and then clear the temporary "FTemp" flag. This is a version of a field focus that is only used once.
			Boolean focused = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "FTemp");
			// "FTemp" is cleared before it is checked, so it applies at most once. It takes effect
			// whether or not some focus is already set.
			model.setUIAttribute(getVariformId(), entry.getKey(), "FTemp", null);
			if (focused != null && (boolean) focused) {
				MobileFieldValueObject mfvo = entry.getValue();
				mfvo.setFocused(true);
				_focusAlreadySet = mfvo.getMetafieldId();
			}

			// "F" applies regardless of existing focus. When several entries carry it, the last
			// one visited sets _focusAlreadySet.
			focused = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "F");
			if (focused != null && (boolean)focused) {
				MobileFieldValueObject mfvo = entry.getValue();
				
				mfvo.setFocused(true);
				_focusAlreadySet = mfvo.getMetafieldId();
			}
			
			Object lovKey = model.getUIAttribute(getVariformId(), entry.getKey(), "LovKey");
			if (lovKey != null) {
				MobileFieldValueObject mfvo = entry.getValue();
				
				mfvo.setKey(lovKey);
			}
			
			Boolean required = (Boolean) model.getUIAttribute(getVariformId(), entry.getKey(), "REQ");
			if (required != null) {
				MobileFieldValueObject mfvo = entry.getValue();
				
				mfvo.setRequired(required);
			}
		}
		
		return inMap;
	}
	
	/**
	 * This function is called from the top down and is what kicks off setting focus from the program model. If a field is in error, inErroredMetafieldId contains the field ID.
	 * 
	 * @param inErroredMetafieldId - Pass in null for the first pass, subsequent passes of this method will have this parameter filled in with
	 * the results of a previous iteration.
	 */
	public void setDefaultFocusField(String inErroredMetafieldId) {
		// The model must be non-null. The program's focused field for this variform is tried only
		// on the first pass, with no error field and no focus yet.
		UserEntryModel model = N4MobileUtil.getUserModel();
		//Called on the first iteration...
		if (_focusAlreadySet == null && model.getProgram() != null && inErroredMetafieldId == null) {
			Map<String, String> focusedFields = model.getProgram().getFocusedFields();
			String focusedField = focusedFields.get(getVariformId());
			if (focusedField != null) {
				UIVariField vf = findFirstVarifield(getChildren(), focusedField);
				if (vf != null) {
					_focusAlreadySet = vf.getMetafieldId();
					vf.setFocused(true);
				}
			}
		}
		
		// The fallback is the errored field if one is given, otherwise the first editable field
		// that is rendered.
		if (_focusAlreadySet == null) {
			UIVariField vf = null;
			if (inErroredMetafieldId != null) {
				vf = findFirstVarifield(getChildren(), inErroredMetafieldId);
			} else {
				vf = findFirstVarifield(getChildren(), null);
			}
			if (vf != null) {
				_focusAlreadySet = vf.getMetafieldId();
				vf.setFocused(true);
			}
		}
	}
	
	/**
	 * This method is called from setDefaultFocusField and sets the Field Id to focus on.
	 * If the fieldName parameter is not null, use that as the field to focus on.
	 * 
	 * @param component - The component to scan in to search for a valid field.
	 * @param inMetafieldId - Null on the recursive scan, set if specifically indicated that this field needs to be set as focused.
	 */
	@Nullable
	private UIVariField findFirstVarifield(Object component, final String inMetafieldId) {
		// Only editable fields of the listed widget types qualify. A field that is not rendered
		// returns null, so a list scan moves on to the next component.
		if(component instanceof UIVariField && ! ((UIVariField)component).isReadOnly() ) {
			GuiWidgetType type = ((UIVariField)component).getType();
			if (GuiWidgetType.TEXT.equals(type) || 
					GuiWidgetType.CHECKBOX.equals(type) ||
					GuiWidgetType.DATE.equals(type) ||
					GuiWidgetType.DATE_TIME.equals(type) ||
					GuiWidgetType.INTEGER.equals(type) ||
					GuiWidgetType.LOV.equals(type) ||
					GuiWidgetType.TIME.equals(type) ||
					GuiWidgetType.YES_NO.equals(type) ) {
				if(! N4MobileUtil.getRendered(_variformId, MetafieldIdFactory.valueOf(((UIVariField)component).getMetafieldId()))) {
					return null;
				}
				
				if (inMetafieldId == null) {
					return (UIVariField)component;
				} else if (((UIVariField)component).getMetafieldId().equals(inMetafieldId)) {
					return (UIVariField)component;
				}
			}
		} else if(component instanceof HtmlPanelGrid) {
			return findFirstVarifield(((HtmlPanelGrid) component).getChildren(), inMetafieldId);
		} else if(component instanceof List) {
			for(int i = 0; i < ((List)component).size(); i++) {
				UIVariField vf = findFirstVarifield( ((List)component).get(i), inMetafieldId);
				if(vf != null) {
					return vf;
				}
			}
		}
		return null;
	}
	
	private String _legend;
	private String _variformId;
	private String _action; 
	private String _actionListener;
	/**
	 * Focus tracking is transient and is not part of saveState, so it resets with each new
	 * component instance.
	 */
	private transient String _focusAlreadySet;
	
	private static final Logger LOGGER = Logger.getLogger(UIFieldGrid.class);
}
