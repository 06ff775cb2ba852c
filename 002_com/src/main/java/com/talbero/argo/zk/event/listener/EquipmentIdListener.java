/*
 * A ZK listener on an equipment ID field: on each event it trims the entered ID, asks the server
 * for that ID's properties through the argGetEquipmentProperties request, and then colours the
 * field label, fixes a check digit, hands values to the overridable hooks, or opens a dialog where
 * the ID is entered again. The dialog is built on its first use and reused until an accepted entry
 * drops it. onEvent sets _mainEqIdWidget, _parent and _isIdValid, and showDialog and the dialog's
 * submit listener read them, so onEvent must run first. The submit listener compares each new
 * entry with the last two rejected entries and re-queries the server.
 */
package com.talbero.argo.zk.event.listener;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.presentation.ui.event.listener.IAdapterEquipmentIdListener;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.IAdapterWidgetLabel;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZFormButtons;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.Window;

public class EquipmentIdListener implements EventListener, IAdapterEquipmentIdListener {

    /**
     * Id given to the dialog window on creation.
     */
    public static final String EQUIPMENT_DIALOG_ID = "equipmentDialog";

    /**
     * Null until showDialog first builds the window; the submit listener sets it back to null
     * after accepting a valid or repeated entry, so the next showDialog builds a new one.
     */
    private Window                _dialog;
    private EquipClassEnum        _eqClass;
    /**
     * When true, onEvent returns at once; set through setIsOwnEquiment.
     */
    private Boolean               _isOwnEquipment        = false;
    /**
     * The form widget whose event fired; set again on every onEvent and written back to when an
     * entry is accepted.
     */
    private ICarinaWidget         _mainEqIdWidget;
    /**
     * Created only in the constructor when asked for; null otherwise, and createView then gives it
     * no row and mergeValues skips it.
     */
    private ICarinaWidget          _eqOperatorWidget;
    /**
     * Created only for the container, chassis and accessory classes when asked for; null
     * otherwise.
     */
    private ICarinaWidget          _eqTypeWidget;
    /**
     * The dialog's own ID field, created in createView.
     */
    private ICarinaWidget			_eqIdWidget;   
    private CarinaButton                _submitButton;
    /**
     * The last two rejected entries; a dialog entry equal to either is taken as confirmed by
     * typing it twice.
     */
    private String _prior1Entry;
    private String _prior2Entry;
    /**
     * Server validity flag for the current ID, forced to false on a check digit mismatch; chooses
     * the branches of showDialog and of the submit listener.
     */
    private boolean _isIdValid;
    /**
     * Space owner of the event target; the dialog is parented to its own space owner, or to the
     * current page when it is null.
     */
    private Component   _parent;

    /**
     * Container class with no type or operator prompt.
     */
    public EquipmentIdListener() {
        this(EquipClassEnum.CONTAINER, false, false);
    }
  
    @SuppressWarnings({"unchecked", "SameParameterValue"})
	public EquipmentIdListener(EquipClassEnum inEqClass, boolean inPromptForEqType, boolean inPromptForOperator) {
        _eqClass = inEqClass;
        if (inPromptForEqType) {
        	if(EquipClassEnum.CONTAINER.equals(inEqClass)) {
        		_eqTypeWidget = PresentationViewHelper.createDefaultWidget(ArgoRefField.EQ_EQUIP_TYPE); 
        	}else if(EquipClassEnum.CHASSIS.equals(inEqClass)) {
            	_eqTypeWidget = PresentationViewHelper.createDefaultWidget(ArgoGuiMetafield.CHS_EQ_TYPE);
        	}else if(EquipClassEnum.ACCESSORY.equals(inEqClass)) {
            	_eqTypeWidget = PresentationViewHelper.createDefaultWidget(ArgoGuiMetafield.ACRY_EQ_TYPE);           	
        	}
        }
        if (inPromptForOperator) {
            _eqOperatorWidget = PresentationViewHelper.createDefaultWidget(ArgoBizMetafield.EQUIPMENT_OPERATOR);
        }
    }
    
    @Nullable
    public static String getTranslation(PropertyKey inKey) {
        if (inKey == null) {
            return null;
        }
        return getRequestContext().getMessageTranslator().getMessage(inKey);
    }

    @Nullable
    public static String getTranslation(PropertyKey inKey, Object[] inParms) {
        if (inKey == null) {
            return null;
        }
        return getRequestContext().getMessageTranslator().getMessage(inKey, inParms);
    }

    private static ZkRequestContext getRequestContext() {
        return ZkRequestContextFactory.currentZkRequestContext();
    }

    private static void setMessage(Component inComponent, String inTranslation) {
        ZMessageUtils.displayStringMessage(inTranslation, true, inComponent, null);
    }

    /**
     * When this config is on, showDialog clears the main field for an invalid ID so it must be
     * typed again.
     */
    private static boolean isDoubleBlindEntry() {
        return ArgoConfig.DOUBLEBLIND_NULL.isOn(getUserContext());
    }

    /**
     * Null or empty DYNAMIC_CREATE settings mean creation is allowed for no class; otherwise the
     * equipment class key must be in the set built from the settings.
     */
    private boolean isCreateAllowed() {
        String[] settings = ArgoConfig.DYNAMIC_CREATE.getSettings(getUserContext());
        if (settings == null || settings.length == 0) {
            return false;
        } else {
            return ArgoUtils.getDynamicCreateAsSet(settings).contains(getEquipmentClass().getKey());
        }
    }

    private static UserContext getUserContext() {
        return  ZkRequestContextFactory.currentZkRequestContext().getUserContext();
    }

    @SuppressWarnings("unchecked")
	public static ValueObject getEntityFieldValues(String inEntityClass, Serializable inPrimaryKey,
            MetafieldIdList inFields, boolean inFormatForDisplayOnly) {   
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityClass)
                .addDqPredicate(PredicateFactoryBase.pkEq(inPrimaryKey))
                .addDqFields(inFields)
                .setFullLeftOuterJoin(true)
                .setFormatResultsForUI(inFormatForDisplayOnly)
                ;
        CrudBizDelegate crudDelegate = (CrudBizDelegate) getRequestContext().getBean("crudBizDelegate");
        BizResponse bizResponse = crudDelegate.processQuery(getRequestContext(), dq);

        ValueObject vh = bizResponse.getValueObject(inEntityClass);
        if (vh == null) {
            // No data found: hand back an empty value object for the entity.
            vh = new ValueObject(inEntityClass);
        }
        return vh;
    }

    /**
     * Wraps one field in a list and asks for unformatted values; gives null when no row matches,
     * since the empty value object is returned then.
     */
    public static Object getEntityFieldValue(String inEntityClass, Serializable inPrimaryKey, MetafieldId inFieldId) {
        MetafieldIdList mf = new MetafieldIdList();
        mf.add(inFieldId);
        ValueHolder vh = getEntityFieldValues(inEntityClass, inPrimaryKey, mf, false);
        return vh.getFieldValue(inFieldId);
    }

	@Override
    public void onEvent(Event inEvent) throws Exception {
        if (_isOwnEquipment) {
            return;
        }
    	// Remember the carina widget that owns the event target.
        _mainEqIdWidget = ((IAdapterWidget) inEvent.getTarget()).getParentCarinaWidget();
        
        // Stops here, with _mainEqIdWidget already updated, when the space owner is not a
        // component.
        if(!(inEvent.getTarget().getSpaceOwner() instanceof Component)){
        	return;
        }
        _parent =(Component)inEvent.getTarget().getSpaceOwner() ;

        // Strip surrounding whitespace from the entered ID.
        _mainEqIdWidget.setValue(_mainEqIdWidget.getValue() == null ? null : ((String) _mainEqIdWidget.getValue()).trim(), true);

        // If the dialog is showing, this event only hides it and processes nothing else.
        if (_dialog != null) {
            if (_dialog.isVisible()) {
                _dialog.setVisible(false);
                return;
            }
        }

        String eqId = (String) _mainEqIdWidget.getValue();
        // Avoid possible "null" entries.
        if (eqId == null || eqId.isEmpty()) {
            return;
        }

        // A lookup happens on every non-empty entry; requireNonNull throws if the result has no
        // validity flag.
        ValueHolder vh = getEquipmentProperties(eqId);
        _isIdValid = (Boolean) Objects.requireNonNull(vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_ID_VALID));
        String existingEqIdFull = (String) vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_EXISTING_EQ_ID_FULL);
        // The type counts as known only when the server returned an equipment type for the ID.
        boolean isTypeValid = vh.getFieldValue(ArgoRefField.EQ_EQUIP_TYPE) != null;

        Boolean isCheckDigitCorrectionOn = (Boolean) vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_CHECK_DIGIT_CORRECTION_ON);
        // A missing correction flag is read as off.
        isCheckDigitCorrectionOn = isCheckDigitCorrectionOn != null && isCheckDigitCorrectionOn;
        
        // An ID the server knows in a different exact spelling, with check digit correction off,
        // is rejected: shown in a dialog with a mismatch title when creation is allowed, otherwise
        // by an error-coloured label.
        if (existingEqIdFull != null && !existingEqIdFull.equals(eqId) && !isCheckDigitCorrectionOn) {
            String title = getTranslation(ArgoPropertyKeys.EQID_CHECK_DIGIT_MISMATCH_REJECTED, new String[] {eqId, existingEqIdFull});
            existingEqIdFull = null;
            _isIdValid = false;
            if (isCreateAllowed()) {
                showDialog(eqId, title, true);
            } else {
            	if(_mainEqIdWidget instanceof CarinaWidget && _mainEqIdWidget.getWidgetLabel() != null){            		
            		((IAdapterWidgetLabel)_mainEqIdWidget.getWidgetLabel()).setForeground("errorForeground");
            	}
            }
        }else if(existingEqIdFull != null){
        	// Equal ignoring case needs no correction; only a real difference reaches the check
        	// digit handling.
        	if (!existingEqIdFull.equalsIgnoreCase(eqId)) {
        		// Characters from index 10 on are treated as the check digit part, e.g.
        		// "ABCD1234567" gives "7"; IDs of ten or fewer characters give null.
        		String chk1 = eqId.length() > 10 ? eqId.substring(10) : null;
        		String chk2 = existingEqIdFull.length() > 10 ? existingEqIdFull.substring(10) : null;
        		// For a valid ID, the existing full ID and the entered suffix go to the
        		// argFixMasterCheckDigit request; otherwise the user is warned with both suffixes
        		// and the field is replaced by the existing ID.
        		if (_isIdValid) {
        			BizRequest request = new BizRequest(getUserContext());
        			request.setParameter(ArgoRefField.EQ_ID_FULL.toString(), existingEqIdFull);
        			request.setParameter(ArgoRefField.EQ_ID_CHECK_DIGIT.toString(), chk1);
        			CrudDelegate.executeBizRequest(request, "argFixMasterCheckDigit");
        		} else {
        			String title = getTranslation(ArgoPropertyKeys.EQID_FIXED_CHECK_DIGIT, new String[]{chk1, chk2});
        			String message = getTranslation(FrameworkPropertyKeys.LABEL_FRAME_WARNING);
        			OptionDialog.showMessage(title, message, ButtonTypes.OK, "warningMessage", null);
        			_mainEqIdWidget.setValue(existingEqIdFull, true);
        		}
        	}
        	// The label goes back to the normal colour, including when it was error-coloured by an
        	// earlier entry.
        	if(_mainEqIdWidget instanceof CarinaWidget && _mainEqIdWidget.getWidgetLabel() != null){
        		((IAdapterWidgetLabel)_mainEqIdWidget.getWidgetLabel()).setForeground("nonRequiredForeground");
        	}
        	populateAdditionalFields(vh); //Fixing or not fixing, populate other fields.
        } else if (!isCreateAllowed()) {
        	if(_mainEqIdWidget instanceof CarinaWidget && _mainEqIdWidget.getWidgetLabel() != null){           		
        		((IAdapterWidgetLabel)_mainEqIdWidget.getWidgetLabel()).setForeground("errorForeground");
        	}
        }else if(_isIdValid && isTypeValid || _isIdValid && _eqTypeWidget == null) {
        	populateAdditionalFields(vh);
        }else {
        	resetWidget();
        	populateWidgetValues(_eqTypeWidget, _eqOperatorWidget);
        	showDialog(eqId, null, false);
        }
    }

    /**
     * Builds, parents and names the dialog only on the first call; later calls reuse it and only
     * reset its fields and message.
     */
    private void showDialog(String inEqId, String inMsg, boolean inResetWidget) throws Exception {
        if (_dialog == null) {
            _dialog = createView();
            configureView();
            if(_parent !=null){
            	_dialog.setParent((Component) _parent.getSpaceOwner());
            }else{            	
            	_dialog.setPage(ZViewHelper.getCurrentPage());
            }
            _dialog.setId(EQUIPMENT_DIALOG_ID);
        }
        // Closing detaches the window but _dialog keeps the reference, which is why the parent
        // check below reattaches it.
        _dialog.addEventListener(Events.ON_CLOSE, new EventListener() {
            @Override
            public void onEvent(Event inEvent) throws Exception {
                _dialog.detach();
            }
        });
        // An invalid ID is cleared from the dialog for retyping, and both prior entries are set to
        // it, so typing the same ID again, e.g. "X" then "X", is accepted as confirmed.
        if (!_isIdValid) {
            if (isDoubleBlindEntry()) {
            	_mainEqIdWidget.setValue(null, true);
            }
            _eqIdWidget.setValue(null, true);
            
            _prior1Entry = inEqId;
            _prior2Entry = _prior1Entry;
            _eqIdWidget.setEnabled(true);
            if(inMsg==null){            	
        		// The bad check digit message gets the class key in lower case when a class is
        		// set.
        		if(_eqClass !=null){
                    setMessage(_dialog, getTranslation(ArgoPropertyKeys.EQID_BAD_CHECK_DIGIT,
                    		new String [] {_eqClass.getKey().toLowerCase() }));            			
        		}else{
        			
        			setMessage(_dialog, getTranslation(ArgoPropertyKeys.EQID_BAD_CHECK_DIGIT));
        		}
            }else{            	
            	setMessage(_dialog, inMsg);
            }
        } else {
            _eqIdWidget.setValue(inEqId, true);
            _eqIdWidget.setEnabled(false);
            if(inMsg==null){            	
                setMessage(_dialog, getTranslation(ArgoPropertyKeys.EQID_LOW_QUALITY));
            }else{            	
            	setMessage(_dialog, inMsg);
            }
        }

        if (inResetWidget) {
            resetWidget();
        }

        // Reattaches a dialog that was detached by closing it.
        if (_dialog.getParent() == null) {
        	if(_parent !=null){
            	_dialog.setParent((Component) _parent.getSpaceOwner());
            }else{            	
            	_dialog.setPage(ZViewHelper.getCurrentPage());
            }
        }
        // Focus goes to the type field when the ID cannot be edited, otherwise to the ID field.
        if (!_eqIdWidget.isEnabled()) {
            _eqTypeWidget.requestFocus();
        }
        else {
            _eqIdWidget.requestFocus();
        }
        _dialog.doHighlighted();
    }

    private void resetWidget() {
        if (_eqOperatorWidget != null) {
            _eqOperatorWidget.setValue(null, true);
        }
        if (_eqTypeWidget != null) {
            _eqTypeWidget.setValue(null, true);
        }
    }
     
    private Window createView() {
    	// Closable window in normal style titled with the translated action label.
    	Window window = new Window(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ACTION), "normal",true);
        // Enter in the window posts a click to the submit button, so it acts like pressing submit.
        window.addEventListener(Events.ON_OK, new EventListener() {
            public void onEvent(Event inEvent) {
                Events.postEvent(new Event("onClick",(ZButton) _submitButton.getAdapterButton()));
            }
        });

    	Vlayout vlayout = new Vlayout();
    	vlayout.setHflex("1");
    	window.appendChild(vlayout);

        Grid grid = new Grid();
    	vlayout.appendChild(grid);
    	
    	Rows rows = new Rows();
    	grid.appendChild(rows);
   
    	// Rows are laid out in order: ID, then type, then operator, each only if it exists.
    	List<ICarinaWidget> widgets=new ArrayList<ICarinaWidget>();
    	//Add equipment ID
    	_eqIdWidget = PresentationViewHelper.createDefaultWidget(ArgoRefField.EQ_ID_FULL);
    	widgets.add(_eqIdWidget);
        
    	//Add Equipment Type
    	if(_eqTypeWidget != null)
    	{
    		widgets.add(_eqTypeWidget);
    	}
    	//Add Equipment Operator
    	if(_eqOperatorWidget!= null)
    	{
    		widgets.add(_eqOperatorWidget);
    	}
    	
    	// Each row has a 30px spacer, a label cell, a stretched widget cell and a 10px spacer; a
    	// widget without a native component gets no row.
    	for(int i=0; i< widgets.size(); i++)
    	{
    		final ICarinaWidget carinaWidget = widgets.get(i);
    		Row row=new Row();
    		Cell cell0 = new Cell();
    		cell0.setWidth("30px");
    		row.appendChild(cell0);
    		if(carinaWidget.getNativeComponent() !=null)
    		{
    			Cell cell = new Cell();
    			if(carinaWidget.getWidgetLabel()!=null)
    			{
    				
    				cell.appendChild((Component)carinaWidget.getWidgetLabel());
    			}
    			row.appendChild(cell);
    	   		Cell cell2 = new Cell();
    	   		Component nativeComponent = (Component)carinaWidget.getNativeComponent();
    	   		
    	   		if (nativeComponent instanceof HtmlBasedComponent) {
    	   			((HtmlBasedComponent)nativeComponent).setHflex("1");
    	   		}
            	cell2.appendChild(nativeComponent);
            	row.appendChild(cell2);
            	Cell cell3 = new Cell();
                cell3.setWidth("10px");
                row.appendChild(cell3);
    			rows.appendChild(row);
    		}
    	}
    	ZFormButtons zFormButtons = new ZFormButtons();
    	vlayout.appendChild(zFormButtons);
    	

    	/**
    	 * submitButton
    	 */
    	_submitButton = PresentationViewHelper.createSaveButton();
    	Component buttonPane = zFormButtons.getRightCellDiv();
    	ZButton adapterButton = (ZButton) _submitButton.getAdapterButton();
    	// Tags the submit button with a developer name attribute.
    	adapterButton.setAttribute("developerName", "ADD_NEW_EQUIPMENT");

		buttonPane.appendChild(adapterButton);
        
        window.setWidth("450px");
        window.setSclass("capEquipmentIdListener");
		// The message panel lets setMessage show text on this dialog.
		ZViewHelper.attachMessagePanelToWindow(vlayout);

		return window;    
    }

    /**
     * Attaches the submit logic; it runs only after createView has made the submit button.
     */
    private void configureView() {
    	_submitButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                String newEntry = (String) _eqIdWidget.getValue();
                
                // A server-valid ID needs no retyping: widget values are merged without database
                // values and handed to the hook.
                if(_isIdValid){
                	ValueHolder vh= mergeValues(null);
                	populateAdditionalFields(vh);
                	_dialog.detach();
                	_dialog = null;
                }else if (StringUtils.equals(newEntry, _prior1Entry) || StringUtils.equals(newEntry, _prior2Entry)) {
                	_mainEqIdWidget.setValue(null,true);
                	_mainEqIdWidget.setValue(newEntry);
                	ValueHolder vh= mergeValues(null);
                	populateAdditionalFields(vh);
                	_dialog.detach();
                	_dialog = null;
                } else {
                    // An empty dialog field fails as a missing required ID.
                    if (newEntry == null) {
                        throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoRefField.EQ_ID_FULL);
                    }
                    
                    // Any other entry is checked again on the server; if now valid, the server
                    // values are merged with the widget values.
                    ValueHolder dbValues = getEquipmentProperties(newEntry);
                    boolean isNowValid = (Boolean) Objects.requireNonNull(dbValues.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_ID_VALID));
                    
                    if(isNowValid){
                    	_mainEqIdWidget.setValue(newEntry, true);
                    	ValueHolder vh = mergeValues(dbValues);
                    	populateAdditionalFields(vh);
                    	_dialog.detach();
                    }else{
                    	// Remember the last two entries and ask the user to enter the ID again.
                    	_prior2Entry = _prior1Entry;
                    	_prior1Entry = newEntry;
                    	setMessage(_dialog, getTranslation(ArgoPropertyKeys.EQID_TYPO));
                    	_eqIdWidget.setValue(null);
                    	((ZTextbox)_eqIdWidget.getNativeComponent()).setFocus(true);
                    }
                }
            }

        });
    }

    @SuppressWarnings("unchecked")
	public ValueHolder getEquipmentProperties(String inId) {
        ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        BizRequest request = new BizRequest(rc.getUserContext());
        request.setParameter(ArgoRefField.EQ_CLASS.toString(), getEquipmentClass());
        request.setParameter(ArgoRefField.EQ_ID_FULL.toString(), inId);

        BizResponse response = CrudDelegate.executeBizRequest(request, "argGetEquipmentProperties");
        QueryResult queryResult = response.getQueryResult();
        return queryResult.getValueHolder(0);
    }

    /**
     * Supplies the class for server lookups and for the dynamic create check; can be overridden.
     */
    protected EquipClassEnum getEquipmentClass() {
        return _eqClass;
    }

    @Override
    public void setIsOwnEquiment(Boolean inIsOwnEquipment){
        _isOwnEquipment = inIsOwnEquipment;
    	
    }

    /**
     * Hook for extenders to fill in further fields once the equipment ID has been accepted.
     * @param inEquipmentValues A ValueHolder containing the values describing the equipment unit
     */
    @SuppressWarnings("unused")
	protected void populateAdditionalFields(ValueHolder inEquipmentValues) {
        // Do nothing in base class.
    }

    /**
     * Hook called in onEvent after type and operator are cleared and before the dialog opens;
     * either argument may be null.
     */
    @SuppressWarnings("unused")
	protected void populateWidgetValues(ICarinaWidget inEqTypeWidget, ICarinaWidget inEqOperatorWidget) {
        //do nothing in base class. 
    }
    
    /**
     * Starts from a copy of every database field, if any, then adds the dialog's type with its
     * tare and safe weights and the operator, so widget values win over database values for the
     * same field.
     */
    private ValueHolder mergeValues(ValueHolder inDbValues) {
    	ValueObject vao = new ValueObject("");
    	
    	if(inDbValues != null){
    		MetafieldIdList fields = inDbValues.getFields();
    		for (Object fieldObject : fields) {
    			MetafieldId field = (MetafieldId) fieldObject;
        		vao.setFieldValue(field, inDbValues.getFieldValue(field));
    		}
    	}

    	if (_eqTypeWidget != null && _eqTypeWidget.getValue() != null)
    	{
    		Object eqtyp=_eqTypeWidget.getValue();
    		vao.setFieldValue(_eqTypeWidget.getMetafieldId(),eqtyp);
    		// Each weight is a separate by-key query on EquipType, using the selected type value
    		// as the key.
    		Double tareWt=(Double) getEntityFieldValue("EquipType",(Serializable)eqtyp, ArgoRefField.EQTYP_TARE_WEIGHT_KG);
    		vao.setFieldValue(ArgoRefField.EQTYP_TARE_WEIGHT_KG,tareWt);
    		Double safeWt=(Double) getEntityFieldValue("EquipType",(Serializable)eqtyp, ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
    		vao.setFieldValue(ArgoRefField.EQTYP_SAFE_WEIGHT_KG,safeWt);
    	}else if (_eqTypeWidget != null && _eqTypeWidget.getValue() == null) {
            // A type widget left empty fails as a missing required type instead of merging.
            throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoRefField.EQ_EQUIP_TYPE);
        }
    	

    	if (_eqOperatorWidget != null && _eqOperatorWidget.getValue() != null)
    	{
    		vao.setFieldValue(_eqOperatorWidget.getMetafieldId(),_eqOperatorWidget.getValue());
    	}
    	
    	return vao;
    }
}
