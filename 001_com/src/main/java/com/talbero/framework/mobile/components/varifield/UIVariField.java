/*
 * Builds a JSF input component that shows its value through child components picked by widget
 * type: read-only text, pull-down, button, password, selectable area, value table, checkbox, link,
 * value list, time or plain text input. A field grid creates it through createUIVariField. That
 * method copies label, key, size, flags and a cached user value from a field value object, sets an
 * id from the grid id and metafield id, and then calls build. Each child's id is this component's
 * id plus a suffix such as _input or _outputText. State is saved and restored as a 14-slot array,
 * so saveState and restoreState must keep the same slot order.
 */
package com.talbero.framework.mobile.components.varifield;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.selectablearea.UISelectableArea;
import com.talbero.framework.mobile.components.tess.TessBooleanConverter;
import com.talbero.framework.mobile.components.tess.UITessInput;
import com.talbero.framework.mobile.components.time.UITime;
import com.talbero.framework.mobile.components.valuelist.UIValueList;
import com.talbero.framework.mobile.components.valuetable.UIValueTable;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.converters.LovConverter;
import com.talbero.framework.mobile.converters.MobileBooleanConverter;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.web.MobileFieldValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIOutput;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * An ConnectedFlex variableField UI component.
 *
 * General purpose UIinput component.  It  dynamically creates
 * text, readOnly text, links, checkbox, command button or valuetable
 * depends on passed in TYPE.
 *
 */

public class UIVariField extends UIInput {

	/**
	 * Metafield id as a string; used for the LOV lookup, the function-key map, the button title
	 * and, after replaceDot, the component id.
	 */
	private String _metafieldId;
	/**
	 * Explicit widget type; when null, getType falls back to the "type" value binding.
	 */
	private GuiWidgetType _type;
	private String _label;
	/**
	 * Width as a string; the HtmlInputText and password builders parse it with Integer.valueOf, so
	 * a non-numeric size throws NumberFormatException there.
	 */
	private String _size;
	/**
	 * A String or LovKey selects LOV values for the pull-down; a Map supplies value table headers;
	 * getLovValues and buildValueTable ignore other types.
	 */
	private Object _key;
	/**
	 * Method-binding expressions; buttons bind _actionListener with one ActionEvent parameter,
	 * while buttons and links bind _action with none.
	 */
	private String _action;
	private String _actionListener;
	private String _variformId;

	/**
	 * Kept non-null (default false, set from a primitive) so the unboxing in isReadOnly does not
	 * throw.
	 */
	private Boolean _readOnly = false;
	/**
	 * May be null; handed unchanged to UITessInput children.
	 */
	private Boolean _focused;
	/**
	 * When true, getLabel returns null; null counts as not hidden.
	 */
	private Boolean _labelHidden;

	private Map<MetafieldId, MobileFieldValueObject> _fieldsMap;
	/**
	 * Grid that created this field; buildValueList reads its variform id and passes it to the
	 * value list, so that path needs it set.
	 */
	private UIFieldGrid    _fieldGrid;

	/**
	 * Family and renderer type together select the renderer that draws this component and its
	 * children.
	 */
	public String getFamily() {
		return ("variFieldFamily");
	}

	public String getRendererType() {
		return ("variFieldType");
	}

	public void setType(GuiWidgetType inType) {
		_type = inType;
	}

	public void setMetafieldId(String inMetafieldId) {
		this._metafieldId = inMetafieldId;
	}

	public String getMetafieldId() {
		return this._metafieldId;
	}


    public String getVariformId() {
        return _variformId;
    }

    public void setVariformId(String inVariformId) {
        this._variformId = inVariformId;
    }


    /**
     * Explicit _type wins; otherwise the "type" binding is evaluated in the current FacesContext
     * and cast, so a binding yielding another type throws ClassCastException.
     */
    @Nullable
	public GuiWidgetType getType() {
		if (_type != null) {
			return _type;
		}
		ValueBinding vb = getValueBinding("type");
		if (vb != null) {
			return (GuiWidgetType)vb.getValue(FacesContext.getCurrentInstance());
		}
		return null;
	}

	public void setLabel(String inLabel) {
		_label = inLabel;
	}

	@Nullable
	public String getLabel() {
		if (_labelHidden != null && _labelHidden) {
			return null;
		}
		return _label;
	}


    /**
     * Explicit key wins; otherwise the "key" value binding is evaluated; null when neither exists.
     */
    @Nullable
	public Object getKey() {
		if (_key != null) {
			return this._key;
		}
		ValueBinding vb = getValueBinding("key");
		if (vb != null) {
			return vb.getValue(FacesContext.getCurrentInstance());
		}
		else return null;
	}

	public void setKey(Object inKey) {
		this._key = inKey;
	}

	/**
	 * A String key is resolved by the N4Mobile singleton together with the metafield id; a LovKey
	 * is fetched through the request context's LOV factory. Any other key, or none, gives null,
	 * and buildPulldown then adds no child.
	 */
	@Nullable
	public Collection<LovValue> getLovValues() {
		Object key = getKey();
		if (key != null && key instanceof String) {
			return N4Mobile.getInstance().getLovValues((String)key, getMetafieldId());

		} else if (key != null && key instanceof LovKey) {
	     	RequestContext rc = N4Mobile.getInstance().getRequestContext();
		    LovFactory lovFactory =  N4Mobile.getInstance().getRequestContext().getLovFactory();
		    Lov lov = lovFactory.fetchLov((LovKey)key, rc);
		    Collection<LovValue> col = lov.getCollection(rc, null);
			 return col;
		}
		return null;
	}

	public void setSize(String inSize) {
		this._size = inSize;
	}

	public String getSize() {
		return this._size;
	}

	public void setAction(String inAction) {
		this._action = inAction;
	}

	public String getAction() {
		return this._action;
	}

	public void setActionListener(String inActionListener) {
		this._actionListener = inActionListener;
	}

	public String getActionListener() {
		return this._actionListener;
	}


	public void setReadOnly(boolean inReadOnly) {
		this._readOnly = inReadOnly;
	}

	public boolean isReadOnly() {
		return this._readOnly;
	}

	/**
	 * Also forwards the flag to an existing first child that is a UITessInput, so focus can change
	 * after build; before build there are no children and only the field changes.
	 */
	public void setFocused(Boolean inFocused) {
		this._focused = inFocused;
		if(!getChildren().isEmpty()) {
			UIComponent component = getChildren().get(0);
			if(component instanceof UITessInput) {
			    ((UITessInput)component).setFocused(inFocused);
			}
		}
	}

	public void setLabelHidden(Boolean inLabelHidden) {
		this._labelHidden = inLabelHidden;
	}

	public Map<MetafieldId, MobileFieldValueObject> getFieldsMap() {
		return _fieldsMap;
	}

	public void setFieldsMap(Map<MetafieldId, MobileFieldValueObject> inFieldsMap) {
		this._fieldsMap = inFieldsMap;
	}


	public UIFieldGrid getFieldGrid() {
		return _fieldGrid;
	}

	public void setFieldGrid(UIFieldGrid inFieldGrid) {
		this._fieldGrid = inFieldGrid;
	}


	/**
	 * Overload that fills and builds a fresh component.
	 */
	public static UIVariField createUIVariField(UIFieldGrid inFieldGrid, MobileFieldValueObject inMfvo, boolean inIsTek) {
		UIVariField variField = new UIVariField();
		return createUIVariField(inFieldGrid, variField, inMfvo, inIsTek);
	}

	/**
	 * Fills the given component from the field value object and builds its children. The grid's
	 * cached user value becomes the component value, so a re-rendered grid shows what the user
	 * entered. The short label is used when inIsTek is true, else the long label.
	 */
	public static UIVariField createUIVariField(UIFieldGrid inFieldGrid, UIVariField inVariField, MobileFieldValueObject inMfvo, boolean inIsTek) {

		Object cachedValue = inFieldGrid.getCachedUserValues(inFieldGrid.getId(), inMfvo.getMetafieldId());

		//Build variField
		inVariField.setMetafieldId(inMfvo.getMetafieldId());
		inVariField.setType(inMfvo.getGuiType());

		inVariField.setKey(inMfvo.getKey());
		if (inIsTek == true) {
			inVariField.setLabel(inMfvo.getShortLabel());
		} else {
			inVariField.setLabel(inMfvo.getLongLabel());
		}
		inVariField.setSize(inMfvo.getWidth());
		
		inVariField.setValue(cachedValue);

		inVariField.setRequired(inMfvo.isRequired());
		inVariField.setReadOnly(inMfvo.isReadOnly());
		inVariField.setRendered(inMfvo.isRendered());
		inVariField.setLabelHidden(inMfvo.isLabelHidden());
		// Called before build, so no child exists yet; the focus reaches a Tess input later
		// through _focused in the builders.
		inVariField.setFocused(inMfvo.isFocused());
		
		inVariField.setAction(inFieldGrid.getAction());
		inVariField.setActionListener(inFieldGrid.getActionListener());

		// Must come before build, since every child id is derived from it; e.g. grid "grid1" gives
		// "grid1-" followed by replaceDot of the metafield id.
		inVariField.setId(inFieldGrid.getId() + "-" + N4MobileUtil.replaceDot(inMfvo.getMetafieldId()));

		inVariField.setFieldGrid(inFieldGrid);
		// Runs after setFieldGrid because buildValueList reads the grid.
		inVariField.build();
		return inVariField;
	}


	/**
	 * Null or unlisted types fall back to a text input. For LOV, a user agent containing
	 * "tek_html" gets a text input instead of a pull-down. Each call adds more children, which is
	 * why the tag clears them first.
	 */
	public void build() {

		GuiWidgetType type = getType();
		if (type != null) {
			if (type.equals(GuiWidgetType.MOBILE_LABEL)) {
				buildReadOnlyText();
			} else if (type.equals(GuiWidgetType.LOV)) {
				if (N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
					buildTextInput();
				} else {
					buildPulldown();
				}
			} else if (type.equals(GuiWidgetType.MOBILE_BUTTON)) {
				buildButtons();
			} else if (type.equals(GuiWidgetType.PASSWORD)) {
				buildPasswordInput();
			} else if (type.equals(GuiWidgetType.MOBILE_SELECTABLE_AREA)) {
				UISelectableArea selectableArea = new UISelectableArea();

				selectableArea.setMapClasses("thickBtn; thinLongBtn:thinLongBtn:thinLongBtn; thickBtn");
				selectableArea.setMapValues("Rear; Left : Top :Right; Front");
				selectableArea.setSelectionColor("#3366ff");
				selectableArea.setId(getId() + "_selectalemap");
				//flag old browsers
				HttpServletRequest request =
				    (HttpServletRequest)FacesContext.getCurrentInstance().
				getExternalContext().getRequest();
				// A missing User-Agent header is treated as empty so contains does not throw; only
				// a header containing "MSIE 4" marks the browser old.
				String browserType = request.getHeader("User-Agent");
				browserType = (browserType == null)? "" : browserType;
				if (browserType.contains("MSIE 4") )
				{
					selectableArea.setBrowserOld(true);
				}
				else
				{
					selectableArea.setBrowserOld(false);
				}
				selectableArea.build();
				getChildren().add(selectableArea);
			} else if (type.equals(GuiWidgetType.MOBILE_VALUE_TABLE)) {
				buildValueTable();
			} else if (type.equals(GuiWidgetType.CHECKBOX)) {
				buildCheckbox();
			} else if (type.equals(GuiWidgetType.MOBILE_LINK)) {
				buildLink();
			} else if (type.equals(GuiWidgetType.MOBILE_LIST)) {
				buildValueList();
			} else if (type.equals(GuiWidgetType.TIME)) {
				buildTime();
			} else {
				buildTextInput();
			}
		} else {
			buildTextInput();
		}
	}

	/**
	 * Casts the value to String, so a non-String value throws ClassCastException; a null value
	 * adds no child.
	 */
	private void buildReadOnlyText() {
		String value = (String)getValue();
		if (value != null) {
			HtmlOutputText viewText = new HtmlOutputText();
			viewText.setValue(value);
			viewText.setId(getId() + "_outputText");
			getChildren().add(viewText);
		}
	}

	private void buildPulldown() {
		HtmlSelectOneMenu pullDown = new HtmlSelectOneMenu();
		pullDown.setReadonly(_readOnly);
		pullDown.setId(getId() + "_input");
		pullDown.setRequired(isRequired());

		// A value that is already a MobileLov is preselected directly; a String value is matched
		// in the loop below.
		MobileLov selected = getValue() instanceof MobileLov? (MobileLov)getValue() : null;
		pullDown.setConverter(new LovConverter());
		pullDown.setOnkeypress(ENTER_HANDLER);
		UISelectItems items = new UISelectItems();

		List<SelectItem> arr = new ArrayList<SelectItem>();
		Collection<LovValue> values = getLovValues();
		// With no LOV values the pull-down is never added; otherwise a blank entry with an empty
		// code comes first, so the user can choose nothing.
		if (values != null) {
		    arr.add(new SelectItem(new MobileLov("", " ---- "), " ---- "));

		    // Falls back to the system user context when the request has none, so the
		    // display-style setting can still be read.
		    UserContext systemUser = N4Mobile.getInstance().getRequestContext().getUserContext();
            if (systemUser == null)  {
                systemUser = UserContextUtils.getSystemUserContext();
            }

            // 0 shows the full label, 1 the trimmed code (CODE_ONLY), 2 the trimmed label
            // (DESCRIPTION_ONLY).
            int displayMode = 0;
            if (FrameworkConfig.MOBILE_LOV_DISPLAY_STYLE.isSetTo("CODE_ONLY", systemUser))   {
                displayMode = 1;
            } else if (FrameworkConfig.MOBILE_LOV_DISPLAY_STYLE.isSetTo("DESCRIPTION_ONLY", systemUser))   {
                displayMode = 2;
            }

			for (LovValue lovVal : values) {
		    	// Entries with a null value are left out of the list.
		    	if (lovVal.getValue() == null)  {
    				continue;
			    }
			    String label = lovVal.getLabel(N4Mobile.getInstance().getRequestContext());
				MobileLov lov = new MobileLov(lovVal.getValue(), label);
				// The first entry whose value equals a String component value becomes the
				// selection; e.g. a value "A" selects the entry with value "A".
				if (selected == null && getValue() instanceof String && getValue().equals(lovVal.getValue())) {
					selected = lov;
				}
		        String displayString = null;
                switch (displayMode)  {
                    case 1: displayString = lov.getTrimmedCode();
                            break;
                    case 2: displayString = lov.getTrimmedLabel();
                            break;
                    default: displayString = lov.getLabel();
                }
                arr.add(new SelectItem(lov, displayString));
			}
			items.setValue(arr);
			pullDown.setValue(selected);
			pullDown.getChildren().add(items);
			getChildren().add(pullDown);
		}
	}

	/**
	 * The access key comes from the current program's function-key map under the metafield id; no
	 * entry means no access key. getUserModel and getProgram must return non-null here.
	 */
	private void buildButtons() {


        UserEntryModel model = N4MobileUtil.getUserModel();
		String accessKey = model.getProgram().getFuncKeyMap().get(getMetafieldId());

		HtmlCommandButton button = new HtmlCommandButton();
		button.setValue(getLabel());
		button.setTitle(getMetafieldId());
		button.setStyleClass("button");
		if (accessKey != null) {
			button.setAccesskey(accessKey);
		}

		FacesContext faces = FacesContext.getCurrentInstance();
		Application app = faces.getApplication();

		if (_actionListener != null) {
			// Any failure building the listener binding is logged, and the button is still added
			// without a listener.
			try {
				Class[] parameterList = {Class.forName("javax.faces.event.ActionEvent")};
				button.setActionListener(app.createMethodBinding(_actionListener, parameterList));
			} catch (Exception e) {LOGGER.error(e);}
		}
		if (_action != null) {
        	// A null parameter list binds a method with no arguments.
        	button.setAction(app.createMethodBinding(_action, null));
		}
		button.setId(getId() + "_input");
		getChildren().add(button);
	}

	/**
	 * Editable fields get a UITessInput for a "tek_html" user agent (size passed as a string,
	 * focus forwarded) or otherwise an HtmlInputText with the Enter handler and a numeric size.
	 * Read-only fields get output text with the _outputText suffix instead of _input.
	 */
	private void buildTextInput() {

		boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");
		UIOutput input;

		if (_readOnly == false) {
			if (isTek == true) {
				input = new com.talbero.framework.mobile.components.tess.UITessInput();
				if (getSize() != null) {
					((com.talbero.framework.mobile.components.tess.UITessInput)input).setSize(getSize());
				}
				((com.talbero.framework.mobile.components.tess.UITessInput)input).setFocused(_focused);
			} else {
				input = new HtmlInputText();
				((HtmlInputText)input).setOnkeypress(ENTER_HANDLER);
				if (getSize() != null) {
					((HtmlInputText)input).setSize(Integer.valueOf(getSize()));
				}
			}
			input.setValue(getValue());
			input.setId(getId() + "_input");
			getChildren().add(input);
		}
		//display a readonly text
		else {
			input = new HtmlOutputText();
			input.setValue(getValue());
			input.setId(getId() + "_outputText");
			getChildren().add(input);
		}
	}

	private void buildLink() {
		HtmlCommandLink link = new HtmlCommandLink();
		// Without an action the link gets no method binding; its text is the component value.
		if (_action != null) {
		    Application app = FacesContext.getCurrentInstance().getApplication();
			link.setAction(app.createMethodBinding(_action, null));
		}
		link.setValue(getValue());
		link.setId(getId() + "_input");
		getChildren().add(link);
	}

	private void buildPasswordInput() {
		HtmlInputSecret password = new HtmlInputSecret();
		password.setValue(getValue());
		password.setId(getId() + "_input");
		if(getSize() != null) {
			password.setSize(Integer.valueOf(getSize()));
		}
		getChildren().add(password);
	}

	/**
	 * For "tek_html" agents, read-only shows text and editable uses a one-character UITessInput,
	 * both with TessBooleanConverter. Other agents get a boolean checkbox, disabled when
	 * read-only, with MobileBooleanConverter.
	 */
	private void buildCheckbox() {
		UIOutput checkbox;
		String browserType = N4MobileUtil.getBrowserUserAgent();
		if (browserType.contains("tek_html")) {
			if(_readOnly == true) {
				checkbox = new HtmlOutputText();
				((HtmlOutputText)checkbox).setValue(getValue());
			} else {
				checkbox = new com.talbero.framework.mobile.components.tess.UITessInput();
				((com.talbero.framework.mobile.components.tess.UITessInput)checkbox).setSize("1");
				((com.talbero.framework.mobile.components.tess.UITessInput)checkbox).setFocused(_focused);
			}
			checkbox.setConverter(new TessBooleanConverter());
		} else {
			checkbox = new HtmlSelectBooleanCheckbox();
			checkbox.setConverter(new MobileBooleanConverter());
			((HtmlSelectBooleanCheckbox)checkbox).setDisabled(_readOnly);
			((HtmlSelectBooleanCheckbox)checkbox).setStyleClass("mobileCheckbox");
		}

		checkbox.setId(getId() + "_input");
		// A null value is not copied, so the child keeps its own default.
		if (getValue() != null) {
			checkbox.setValue(getValue());
		}
		getChildren().add(checkbox);
	}

	/**
	 * A Map key supplies column headers and causes rows to be read from the program; otherwise the
	 * component value is cast to a List of rows.
	 */
	private void buildValueTable() {

		UIValueTable valueTableComponent = new UIValueTable();
		valueTableComponent.setBgcolor("#666666");
		valueTableComponent.setHeaderClass("headerRow");
		valueTableComponent.setRowClasses("oddRow,evenRow");
		valueTableComponent.setId(getId() + "_valuetable");

		if(getKey() != null && getKey() instanceof Map) {
			//build the table dynamically if key param is present
			//key must be map of column names and column types
			valueTableComponent.setHeaders((Map)getKey());

	        UserEntryModel model = N4MobileUtil.getUserModel();
	        // If the model, program or variform id is missing, headers are set but no rows are.
	        if (model != null && model.getProgram() != null && getVariformId() != null) {
	            String variformId = getVariformId();

                // Are we dealing with a user submission here?
                FieldChanges changes = model.getUserEntryProgramData().get(variformId);
                List<List> list;
                // No changes for this variform means the query runs with the header names; with
                // changes, the field's new value is used, falling back to its prior value.
                if (changes == null)  {
                    list = model.getProgram().getQueryResultFromCodeExtensionOrProgram(N4Mobile.getInstance().getRequestContext(),
                    variformId, ((Map) getKey()).keySet(), model.getUserEntryProgramData());
                } else {
                    FieldChange fd = changes.getFieldChange(MetafieldIdFactory.valueOf(getMetafieldId()));
                    if (fd != null)  {
                        list = (List) fd.getNewValue();
                        if (list == null)  {
                            list = (List) fd.getPriorValue();
                        }
                    } else {
                        // A changes record without this field gives an empty table and an error
                        // log.
                        list = new ArrayList<List>();
                        LOGGER.error("Unexpected behaviors.  Table is refreshed with no cacached data.");
                    }
                }
	            valueTableComponent.setValueRows(list);
	        }

		} else {
			valueTableComponent.setValueRows((List)getValue());
		}
		valueTableComponent.build();
		getChildren().add(valueTableComponent);
	}

    /**
     * Rows come from the program query for the grid's variform with no column set; the model,
     * program and field grid must be non-null.
     */
    private void buildValueList() {
        UIValueList valueListComponent = new UIValueList();

        valueListComponent.setId(getId() + "_valuelist");

		UserEntryModel model = N4MobileUtil.getUserModel();
        String variformId = getFieldGrid().getVariformId();
        List<List> list = model.getProgram().getQueryResultFromCodeExtensionOrProgram(N4Mobile.getInstance().getRequestContext(),
        variformId, null, model.getUserEntryProgramData());

        valueListComponent.setValueRows(list);

		valueListComponent.build(getFieldGrid());
		getChildren().add(valueListComponent);
	}


    /**
     * The child is built and attached before conversion; the time converter turns this component's
     * value into a string, with this component passed as the owner.
     */
    private void buildTime() {
		UITime time = new UITime();
		time.setId(getId() + "_time");
		time.build();
	    getChildren().add(time);
		String value = time.getConverter().getAsString(FacesContext.getCurrentInstance(), this, getValue());
		time.setValue(value);
	}



	/**
	 * Slot order must match restoreState exactly; a new field needs a larger array and the same
	 * index in both methods.
	 */
	public Object saveState(FacesContext inFacesContext) {
		Object[] values = new Object[14];
		values[0] = super.saveState(inFacesContext);
		values[1] = this._metafieldId;
		values[2] = this._type;
		values[3] = this._label;
		values[4] = this._size;
		values[5] = this._key;
		values[6] = this._action;
		values[7] = this._actionListener;
        values[8] = _variformId;
		values[9] = _readOnly;
		values[10] = _focused;
		values[11] = _labelHidden;
		values[12] = _fieldsMap;
		values[13] = _fieldGrid;
		return values;
	}

	/**
	 * Reads the slots back in saveState order through a running index; each cast fails if a slot's
	 * type changes.
	 */
	public void restoreState(FacesContext inFacesContext, Object inObject) {
		int i = 0;
		Object[] values = (Object[]) inObject;

		super.restoreState(inFacesContext, values[i++]);
		this._metafieldId = (String)values[i++];
		this._type = (GuiWidgetType)values[i++];
		this._label = (String)values[i++];
		this._size = (String)values[i++];
		this._key = values[i++];	// might be a very complex object
		this._action = (String)values[i++];
		this._actionListener = (String)values[i++];
        _variformId= (String)values[i++];
		this._readOnly = (Boolean)values[i++];
		this._focused = (Boolean)values[i++];
		this._labelHidden = (Boolean)values[i++];
		this._fieldsMap = (Map)values[i++];
		this._fieldGrid = (UIFieldGrid)values[i++];

	}



	private static final Logger LOGGER = Logger.getLogger(UIVariField.class);

	/**
	 * Inline onkeypress script for text inputs and pull-downs; it calls a page-level enterHandler
	 * function.
	 */
	private static final String ENTER_HANDLER = "return enterHandler(event)";

}
