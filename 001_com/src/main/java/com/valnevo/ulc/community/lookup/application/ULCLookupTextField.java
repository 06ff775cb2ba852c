/*
 * Server-side lookup text field: it holds a list model of choices, a string filter and display
 * properties, pushes the properties with setStateUI and answers client calls through its
 * dispatcher. When the client reports typed text, keysTyped filters the model entries and sends
 * the matches back through invokeUI. When the text, model, filter or model data change, the
 * selection is recomputed as the text itself if it exactly equals an entry, else null.
 * updateSelectedValue tells selection listeners only when that value changes, and selection events
 * from the client are rechecked against the model before dispatch. Every constructor must call
 * init so the fields get their defaults.
 */
package com.valnevo.ulc.community.lookup.application;

import com.valnevo.ulc.community.lookup.application.event.ILookupTextFieldSelectionListener;
import com.valnevo.ulc.community.lookup.application.event.LookupTextFieldSelectionEvent;
import com.valnevo.ulc.community.lookup.application.filter.IStringFilter;
import com.valnevo.ulc.community.lookup.application.filter.Perl5RegExpStringFilter;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.IDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A text field that offers the entries of a list of choices matching the typed text
 * and tracks whether the current text is one of these choices.
 */
public class ULCLookupTextField extends ULCTextField implements ILookupTextFieldModelListener
{
    /**
     * Its pattern is reset on every lookup; it only shapes the choice list and plays no part in
     * deciding the selected value.
     */
    private IStringFilter _filter;
    /**
     * Never null after init; setModel moves this component's listener registration from the old
     * model to the new one.
     */
    private ILookupTextFieldModel _model;
    private int _requestDelay;
    /**
     * Used only on this side by filter; it is not among the values sent in uploadStateUI.
     */
    private int _maxLookupRowCount;
    private int _visibleLookupRowCount;
    private Color _errorForeground;
    private ULCIcon _indicatorIcon;
    private int _indicatorIconGap;
    /**
     * Holds the field's text when it exactly equals a model entry, otherwise null.
     */
    private String _selectedValue;
    private boolean _selectOnFocus;
    
    private static final Logger LOGGER = Logger.getLogger(ULCLookupTextField.class);

    /**
	 * Constructs a new ULCLookupTextField.
	 */
	public ULCLookupTextField()
    {
        init();
	}
    
	/**
	 * Constructs a new ULCLookupTextField.
	 * 
	 * @param	inText The initial text to display.
	 */
	public ULCLookupTextField(String inText)
    {
		super(inText);
        init();
	}
    
	/**
	 * Constructs a new ULCLookupTextField.
	 * 
	 * @param	inColumns The number of columns to display.
	 */
	public ULCLookupTextField(int inColumns)
    {
		super(inColumns);
        init();
	}
    
	/**
	 * Constructs a new ULCLookupTextField.
	 * 
	 * @param	inText The initial text to display.
	 * @param	inColumns The number of columns to display.
	 */
	public ULCLookupTextField(String inText, int inColumns)
    {
		super(inText, inColumns);
        init();
	}
	
    /**
     * These defaults match the default arguments passed to setStateUI in uploadStateUI, so the two
     * places must be changed together.
     */
    private void init()
    {
        _filter = new Perl5RegExpStringFilter();
        _model = new DefaultLookupTextFieldModel(new String [0]);
        _requestDelay = 100;
        _maxLookupRowCount = 30;
        _visibleLookupRowCount = 10;
        _errorForeground = Color.red;
        _indicatorIcon = null;
        _indicatorIconGap = 0;
        _selectedValue = null;
        _selectOnFocus = true;
    }
    
    /**
     * Each call passes the init default beside the current value; maxLookupRowCount is absent
     * because it only limits filter on this side.
     */
    protected void uploadStateUI()
    {
        super.uploadStateUI();
        setStateUI("requestDelay", 100, _requestDelay);
        setStateUI("visibleLookupRowCount", 10, _visibleLookupRowCount);
        setStateUI("errorForeground", Color.red, _errorForeground);
        setStateUI("indicatorIcon", null, _indicatorIcon);
        setStateUI("indicatorIconGap", 0, _indicatorIconGap);
        setStateUI("selectedValue", null, _selectedValue);
        setStateUI("selectOnFocus", true, _selectOnFocus);
    }
    
    /**
     * Called through the dispatcher with the client's current text; the filtered list, which may
     * end in "...", goes back in a single setChoicesVisible call, and an invalid pattern yields an
     * empty list rather than an error.
     */
    protected void keysTyped(String inCurrentText)
    {
        List matchingEntries = filter(inCurrentText);
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("keysTyped() text: " + inCurrentText);
            LOGGER.debug("keysTyped() matches: " + matchingEntries);
        }
        invokeUI("setChoicesVisible", new Object[] { matchingEntries });
    }
    
    /**
     * Stores the value the client reports after checking it against the model, without calling
     * setStateUI or firing selection events; a value not in the model becomes null.
     */
    protected void selectedValue(String inValue)
    {
        _selectedValue = select(inValue);
    }
    
    /**
     * Recomputes the selection from the given text, stores what setStateUI returns, and fires
     * valueChanged only if it differs from the previous selection. Example: entries
     * {"Bern","Basel"}, old selection null, text "Bern" gives "Bern" and one event; "Bern" again
     * gives no event.
     */
    protected void updateSelectedValue(String inSelectedValue)
    {
        String oldSelectedValue = _selectedValue;
        _selectedValue = setStateUI("selectedValue", _selectedValue, select(inSelectedValue));
        if (!equals(_selectedValue, oldSelectedValue))
        {
            dispatchEvent("lookupTextFieldSelection", "valueChanged", createLookupTextFieldSelectionEvent(_selectedValue));
        }
    }
    
    /**
     * Returns the filter that is used to filter the choices.
     * 
     * @return the current filter
     */
    public IStringFilter getFilter() {
        return _filter;
    }
    
    /**
     * Sets the filter that is used to filter the choices.
     * 
     * @param inFilter must not be null
     */
    public void setFilter(IStringFilter inFilter) {
        if (inFilter == null) throw new IllegalArgumentException("Filter must not be null.");
        if (_filter != inFilter) {
            _filter = inFilter;
            // select ignores the filter, so this only rechecks the current text against the model
            // by exact match.
            updateSelectedValue(getText());
        }
    }
    
    /**
     * Returns the model that parametrizes this component.
     * 
     * @return the current model
     */
    public ILookupTextFieldModel getModel() {
        return _model;
    }
    
    /**
     * Sets the model that parametrizes this component.
     * 
     * @param inModel must not be null
     */
    public void setModel(ILookupTextFieldModel inModel) {
        if (inModel == null) throw new IllegalArgumentException("Model must not be null.");
        if (_model != inModel) {
            // Moving the subscription means dataChanged reacts only to the model in use; the
            // selection is then rechecked against the new entries.
            _model.removeLookupTextFieldModelListener(this);
            _model = inModel;
            _model.addLookupTextFieldModelListener(this);
            updateSelectedValue(getText());
        }
    }
    
    /**
     * Sets the possible choices of the lookup text field.
     * 
     * @param inValidEntries must not be null
     */
	public void setValidEntries(String[] inValidEntries)
    {
        // The new model copies the array, so a null array throws NullPointerException there
        // instead of the IllegalArgumentException from setModel.
        setModel(new DefaultLookupTextFieldModel(inValidEntries));
    }
    
    // property selectOnFocus ---------------------------------------------
    
    public boolean isSelectOnFocus()
    {
        return _selectOnFocus;
    }
    
    public void setSelectOnFocus(boolean inSelectOnFocus)
    {
        // Like the other client-backed setters, the field takes the value setStateUI returns when
        // given the old and the new value.
        _selectOnFocus = setStateUI("selectOnFocus", _selectOnFocus, inSelectOnFocus);
    }
    
    // property requestDelay ---------------------------------------------
    
    public int getRequestDelay()
    {
        return _requestDelay;
    }
    
    public void setRequestDelay(int inRequestDelay)
    {
        _requestDelay = setStateUI("requestDelay", _requestDelay, inRequestDelay);
    }
    
    // property maxLookupRowCount ---------------------------------------------

    public int getMaxLookupRowCount()
    {
        return _maxLookupRowCount;
    }
    
    public void setMaxLookupRowCount(int inMaxLookupRowCount)
    {
        // Plain assignment with nothing sent to the client; the limit takes effect at the next
        // keysTyped lookup.
        _maxLookupRowCount = inMaxLookupRowCount;
    }

    // property visibleLookupRowCount ---------------------------------------------

    public int getVisibleLookupRowCount()
    {
        return _visibleLookupRowCount;
    }
    
    public void setVisibleLookupRowCount(int inVisibleLookupRowCount)
    {
        _visibleLookupRowCount = setStateUI("visibleLookupRowCount", _visibleLookupRowCount, inVisibleLookupRowCount);
    }
    
    // property errorForeground ---------------------------------------------
    
    /**
     * Returns the error foreground color.
     * 
     * @return the error foreground
     */
    public Color getErrorForeground()
    {
        return _errorForeground;
    }
    
    /**
     * Sets the error foreground color.
     * 
     * @param inColor the new error foreground
     */
    public void setErrorForeground(Color inColor)
    {
        _errorForeground = (Color) setStateUI("errorForeground", _errorForeground, inColor);
    }
    
    // property indicatorIcon ---------------------------------------------
    
    public ULCIcon getIndicatorIcon()
    {
        return _indicatorIcon;
    }
    
    public void setIndicatorIcon(ULCIcon indicatorIcon)
    {
        _indicatorIcon = (ULCIcon) setStateUI("indicatorIcon", _indicatorIcon, indicatorIcon);
    }
    
    // property indicatorIconGap ---------------------------------------------
    
    public int getIndicatorIconGap()
    {
        return _indicatorIconGap;
    }
    
    public void setIndicatorIconGap(int inIndicatorIconGap)
    {
        _indicatorIconGap = setStateUI("indicatorIconGap", _indicatorIconGap, inIndicatorIconGap);
    }
    
    // read only property selectedValue ---------------------------------------------
    
    /**
     * Returns the currently selected value.
     * 
     * @return the current value or null if the field is empty or the current value
     * is not contained in the list of choices  
     */
    public String getSelectedValue()
    {
        return _selectedValue;
    }
    
    // property text, also updates the selected value ---------------------------------------------
    
    public String getText()
    {
        // The cast assumes the value held by the base field is a String or null.
        return (String) getValue();
    }
    
    public void setText(String inText)
    {
        // The value is set first so that the selection recomputed next matches the new text; a
        // null text clears the selection.
        super.setValue(inText);
        updateSelectedValue(inText);
    }
    
    public void addSelectionListener(ILookupTextFieldSelectionListener inListener) {
        // The base class stores the listener under the "lookupTextFieldSelection" category, the
        // same one that updateSelectedValue and processLookupTextFieldSelectionEvent dispatch to.
        addListener("lookupTextFieldSelection", inListener);
    }
    
    public void removeSelectionListener(ILookupTextFieldSelectionListener inListener) {
        removeListener("lookupTextFieldSelection", inListener);
    }
    
    public ILookupTextFieldSelectionListener[] getLookupTextFieldSelectionListeners() {
        final ILookupTextFieldSelectionListener[] listeners = (ILookupTextFieldSelectionListener[]) getListeners("lookupTextFieldSelection", ILookupTextFieldSelectionListener.class);
        return listeners;
    }
    
    protected Class getLookupTextFieldSelectionListenerClass() {
        return ILookupTextFieldSelectionListener.class;
    }
    
    protected LookupTextFieldSelectionEvent createLookupTextFieldSelectionEvent(String inValue) {
        return new LookupTextFieldSelectionEvent(this, inValue);
    }

    /**
     * Before listeners run, the event's value is checked against the model, and a value not among
     * the entries is replaced by a new event carrying null, so listeners and getSelectedValue
     * agree. Example: the client sends "Bernn" with entries {"Bern"}, so _selectedValue becomes
     * null and listeners get an event with null.
     */
    protected void processLookupTextFieldSelectionEvent(String inEventCategory, String inListenerMethodName, LookupTextFieldSelectionEvent inEvent) {
        // Update this components state before notifying listeners
        _selectedValue = select(inEvent.getSelectedValue());
        if (!equals(_selectedValue, inEvent.getSelectedValue()))
        {
            inEvent = createLookupTextFieldSelectionEvent(_selectedValue);
        }
        dispatchEvent(inEventCategory, inListenerMethodName, inEvent);
    }
    
    /**
     * Any change of the model's entries rechecks the current text, so a selection can appear or
     * vanish while the text stays the same.
     */
    public void dataChanged(LookupTextFieldEvent inEvent)
    {
        updateSelectedValue(getText());
    }
    
    /**
     * Sets the pattern on the shared filter, then scans the model entries in order and skips
     * nulls. After _maxLookupRowCount matches, the next match appends the marker "..." and stops,
     * so the list holds at most that count plus one. Example: a limit of 30 with 40 matches gives
     * the first 30 plus "..."; a limit of 0 with any match gives only "...".
     */
    protected List filter(String inPattern)
    {
        try
        {
            _filter.setPattern(inPattern);
        }
        catch (Exception e)
        {
            // A pattern the filter rejects shows no choices instead of failing the client's
            // request.
            return new ArrayList();
        }
        List result = new ArrayList();
        for(int i=0; i<_model.getSize(); i++)
        {
            final String entry = _model.getEntryAt(i);
            if(entry!=null && _filter.accept(entry))
            {
                // The check runs before adding, so the marker appears only when there is at least
                // one more match than the limit.
                if(result.size()>=_maxLookupRowCount)
                {
                    result.add("...");  
                    return result;
                }
                result.add(entry);
            }
        }
        return result;
    }
    
    /**
     * Exact, case-sensitive String.equals comparison that returns the input on the first match,
     * and null for null input, a null model or no match. Example: with entries {"Bern"}, "Bern"
     * gives "Bern" and "bern" gives null.
     */
    private String select(String inText)
    {
        if(inText==null)
        {
            return null;
        }
        else if(_model==null)
        {
            return null;
        }
        for(int i=0; i<_model.getSize(); i++)
        {
            final String entry = _model.getEntryAt(i);
            if(entry!=null && entry.equals(inText))
            {
                return inText;
            }
        }
        return null;
    }

    /**
     * Fully qualified name of the client-side class that pairs with this component.
     */
    protected String typeString() {
        return "com.valnevo.ulc.community.lookup.client.UILookupTextField";
    }

    /**
     * The dispatcher created here routes the lookup-specific client calls to the methods below.
     */
    protected IDispatcher createDispatcher() {
        return new MyULCLookupTextFieldDispatcher();
    }

    /**
     * Component specific dispatcher
     */
    protected class MyULCLookupTextFieldDispatcher extends ULCTextFieldDispatcher {

        protected MyULCLookupTextFieldDispatcher() {
            super(ULCLookupTextField.this);
        }
        
        /**
         * Client calls arrive on the dispatcher and are forwarded to the outer component's
         * protected methods.
         */
        public void keysTyped(String inCurrentText) {
            ULCLookupTextField.this.keysTyped(inCurrentText);
        }

        public void updateSelectedValue(String inValue) {
            // Forwards to selectedValue, not to the outer updateSelectedValue, so a value coming
            // from the client is stored without being sent back and without firing events.
            ULCLookupTextField.this.selectedValue(inValue);
        }

        public Class getLookupTextFieldSelectionListenerClass() {
            return ULCLookupTextField.this.getLookupTextFieldSelectionListenerClass();
        }
        
        public LookupTextFieldSelectionEvent createLookupTextFieldSelectionEvent(String inValue) {
            return ULCLookupTextField.this.createLookupTextFieldSelectionEvent(inValue);
        }

        public void processLookupTextFieldSelectionEvent(String inEventCategory, String inListenerMethodName, LookupTextFieldSelectionEvent inEvent) {
            // Goes through the outer method so the value is checked against the model before any
            // listener sees it.
            ULCLookupTextField.this.processLookupTextFieldSelectionEvent(inEventCategory, inListenerMethodName, inEvent);
        }
    }
}
