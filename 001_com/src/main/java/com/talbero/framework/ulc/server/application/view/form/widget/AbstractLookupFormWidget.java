/*
 * Presents an LOV as a type-ahead lookup text field, turning stored key values into displayed
 * labels and typed or selected labels back into keys. createComponent builds the field from
 * field-usage sizes and GUI widget attributes, then createModel installs an
 * LovLookupTextFieldModel that internalResetModel later refills in place. internalSetValue maps a
 * key to a label, falling back to a search for additional obsolete LOV values, while
 * internalGetValue and internalValidate read text and selection back according to whether new
 * entries are allowed. The inner text field rewrites typed text into a wildcard filter for large
 * LOVs and suppresses client model updates while that filter runs.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.lookup.application.LookupTextFieldEvent;
import com.valnevo.ulc.community.lookup.application.ULCLookupTextField;
import com.valnevo.ulc.community.lookup.application.event.LookupTextFieldSelectionEvent;
import com.valnevo.ulc.community.lookup.application.event.serializable.ILookupTextFieldSelectionListener;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.IStyleLov;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ILetterCaseAwareWidget;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.model.list.LovLookupTextFieldModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.datatype.ULCCarinaStringDataType;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.IDispatcher;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for lookup field form widgets backed by LOVs.
 *
 */
@SuppressWarnings("unchecked")
class AbstractLookupFormWidget extends AbstractLovFormWidget implements ILetterCaseAwareWidget {

    /**
     * Used when there is no GUI widget entry or it has no lovLookupMaxRowCount attribute.
     */
    private static final int DEFAULT_LOOKUP_MAX_ROW_COUNT = 20;
    private static final boolean DEFAULT_ALLOW_NEW_ENTRIES = false;

    /**
     * Set as the field's error foreground when new entries are not allowed, so text matching no
     * LOV label stands out as invalid.
     */
    private static final Color COLOR_INVALID_ENTRY = Color.red;
    /**
     * Used instead of red when new entries are allowed, so unmatched text reads as a new value
     * rather than an error.
     */
    private static final Color COLOR_NEW_ENTRY = new Color(0, 160, 0);

    private static final Logger LOGGER = Logger.getLogger(AbstractLookupFormWidget.class);

    /**
     * Created only in createComponent, so methods that skip initComponentIfNeeded, such as
     * internalSetValue and internalGetValue, rely on the component already existing.
     */
    private ULCLookupTextField _lookupTextField;
    private int _defaultHeight;
    /**
     * Used by createComponent whenever the field usage width is 1 or less.
     */
    private int _defaultWidth = 8; //todo configurable somewhere?
    //internal boolean flag for readability
    private boolean _allowNewEntries;
    /**
     * Kept so removeListenerSupportIfNeeded can detach the same instance; null means not attached.
     */
    private ILookupTextFieldSelectionListener _selectionListener;
    private IValueChangedListener _valueChangedListener;

    AbstractLookupFormWidget( FieldUsage inFieldUsage ) {
        super(inFieldUsage);

        _defaultHeight = 8; //todo configurable somewhere?
    }

    /**
     * Key types that convertKeyFromObjectToString can turn into LOV key strings.
     */
    public Class[] getSupportedValueClasses() {
        return new Class[]{String.class, Long.class, AtomizedEnum.class};
    }


    /**
     * Reads the lovAllowNewEntries attribute, false when the entry is null or the attribute is
     * absent; subclasses may override.
     */
    protected boolean allowsUserToTypeNewEntries( GuiWidgetEntry inGuiWidgetEntry ) {
        boolean allowNewEntries = DEFAULT_ALLOW_NEW_ENTRIES;
        if( inGuiWidgetEntry != null ) {
            allowNewEntries = inGuiWidgetEntry.getAttributeAsBoolean("lovAllowNewEntries", DEFAULT_ALLOW_NEW_ENTRIES);
        }
        return allowNewEntries;
    }

    @Override
    protected ULCComponent createComponent() {
        // widget's width (in characters) and height (in rows)
        int width = getFieldUsage().getWidth();
        // Sizes of 0 or 1 count as unset, so a width of 0 becomes the default of 8 characters.
        if( width <= 1 ) {
            width = getDefaultWidth();
        }
        // Height is used below as the number of lookup rows visible at once.
        int height = getFieldUsage().getHeight();
        if( height <= 1 ) {
            height = getDefaultHeight();
        }

        //todo support comboBoxEditable as widget attribute
        // GUI widget
        GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        // Must be set here because the error colour below and internalValidate and
        // internalGetValue all branch on it.
        _allowNewEntries = allowsUserToTypeNewEntries(guiWidgetEntry);
        int maxLookupRowCount = DEFAULT_LOOKUP_MAX_ROW_COUNT;
        if( guiWidgetEntry != null ) {
            // Caps how many matching rows the lookup field shows; createModel reads it back from
            // the field.
            maxLookupRowCount = guiWidgetEntry.getAttributeAsInt("lovLookupMaxRowCount", DEFAULT_LOOKUP_MAX_ROW_COUNT);
        }

        _lookupTextField = new AdaptiveULCLookupTextField(width) ;
        _lookupTextField.setFilter(new LookupRegExpStringFilter());

        _lookupTextField.setVisibleLookupRowCount(height);
        _lookupTextField.setMaxLookupRowCount(maxLookupRowCount);
        _lookupTextField.setErrorForeground(_allowNewEntries? COLOR_NEW_ENTRY : COLOR_INVALID_ENTRY);
        _lookupTextField.setIndicatorIcon(FrameworkIcons.LOOKUP_TEXTFIELD_OPEN_16x16_NORMAL.getIcon());

        ValidationEntry validationEntry = getValidationEntry();
        LetterCase letterCase = validationEntry != null? validationEntry.getCase() : null;
        // Mode 1 for UPPER, 2 for LOWER and 0 for any other or null case, the same mapping
        // setCaseSensitivity applies later.
        int ulcLetterCase = 0;
        if(LetterCase.UPPER.equals(letterCase)) {
            ulcLetterCase = 1;
        } else if(LetterCase.LOWER.equals(letterCase)) {
            ulcLetterCase = 2;
        }

        ULCCarinaStringDataType stringDataType = new ULCCarinaStringDataType();
        stringDataType.setMode(ulcLetterCase);
        _lookupTextField.setDataType(stringDataType);

        // Must follow setMaxLookupRowCount, because createModel reads the maximum back from the
        // field.
        createModel();

        DisplayMode mode = getFieldUsage().getDisplayMode();
        // View-only fields stay visible but disabled, so users cannot type or pick.
        if (mode == DisplayMode.VIEW_ONLY) {
            _lookupTextField.setEnabled(false);
        }

        return _lookupTextField;
    }

    protected void createModel() {
        LovKey lovKey = getLovKey();
        LovExtraEntry lovExtraEntry = getLovExtraEntry();
        // The model is built for one row more than the configured maximum, e.g. 21 for the default
        // of 20.
        int maxLookupRowCount = _lookupTextField.getMaxLookupRowCount() + 1;
        LovLookupTextFieldModel model = new LovLookupTextFieldModel(lovKey, lovExtraEntry, maxLookupRowCount);
        _lookupTextField.setModel(model);
        adaptClientSideRequestDelay(model.getLov());
        // A null label lets selectLabel fall back to the extra entry label, if the model has one.
        selectLabel(model, null);
    }

    @Override
    protected void internalResetModel() {
        LovKey lovKey = getLovKey();
        LovExtraEntry lovExtraEntry = getLovExtraEntry();
        LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        // Refills the existing model rather than replacing it, so listeners on the field stay
        // attached; reached only through resetModel, which returns early before initialization.
        model.reset(lovKey, lovExtraEntry);
        adaptClientSideRequestDelay(model.getLov());
        selectLabel(model, null);
    }

    protected void adaptClientSideRequestDelay(Lov inLov) {
        // Large LOVs get the longer delay of 300 against 100 for all others, so the client waits
        // longer after typing before sending text.
        if (inLov instanceof ILargeLov) {
            // configure delay on the client side for typed requests
            _lookupTextField.setRequestDelay(300);
        } else {
            // shorter delay for all other LOVs
            _lookupTextField.setRequestDelay(100);
        }
    }

    /**
     * Returns current LOV used in the lookup field
     *
     * @return current LOV used in the lookup text field
     */
    public Lov getLov() {
        // Creating the component first guarantees the field and its model exist.
        initComponentIfNeeded();
        final LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        Lov lov = model.getLov();
        return lov;
    }

    @Override
    public void internalValidate() throws BizViolation {
        super.internalValidate();
        // check if user-provided text currently matches selected value
        final String selectedValue = _lookupTextField.getSelectedValue();
        String text = _lookupTextField.getText();
        if(!_allowNewEntries && !StringUtils.equals(selectedValue, text)) {
            throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__NOT_IN_LOV, null, getMetafieldId(), text);
        }
    }

    @Override
    public void internalSetValue( Object inValue ) {
        final LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        Lov lov = model.getLov();
        // Only logged; the method goes on and still uses the model.
        if( lov == null ) {
            LOGGER.log(Level.ERROR,"Lov of lookup form widget is null for field usage " + getFieldUsage());
        }
        String labelToSelect = null;
        if( inValue != null ) {
            // Subclasses may unwrap the stored value into the key actually used by the LOV.
            final Object keyValue = extractKeyFromValue(inValue);
            final String stringKeyValue = convertKeyFromObjectToString(keyValue);
            // A row whose key matches shows its label and ends the method without the extra entry
            // fallback.
            final LovRow match = model.findLovRowForValue(stringKeyValue);
            if( match != null ) {
                // regular existing selection
                selectLabel(model, match.getLabel());
                return;
            } else if( shouldFindAdditionalLovValues() ) {
                // LOV entry cannot be matched against current LOV, so search through additional LOV values
                final List additionalValues = Arrays.asList(keyValue);
                final List additionalLovValues = findAdditionalLovValues(additionalValues);
                // Returns the label of an added obsolete row, or null if the search found nothing,
                // leaving selectLabel to fall back.
                labelToSelect = addAdditionalLovValuesToModel(additionalLovValues, stringKeyValue, model);
            }
        }
        // no match with the standard nor the additional LOV content
        selectLabel(model, labelToSelect);
    }

    @Nullable
    protected Object extractKeyFromValue(final Object inValue) {
        return inValue;
    }

    protected boolean shouldFindAdditionalLovValues() {
        return includeObsoletedLovValues();
    }

    @Nullable
    protected String addAdditionalLovValuesToModel(final List inAdditionalLovValues, final String inKeyValue, final LovLookupTextFieldModel inModel) {
        String labelToSelect = null;
        // Only the first found row is used; inserting it at index 0 puts it in the model so later
        // label lookups, as in internalGetValue, can resolve it back to its key.
        if (!inAdditionalLovValues.isEmpty()) {
            LovRow lovRow = (LovRow) inAdditionalLovValues.get(0);
            inModel.add(new LovRow[]{lovRow}, 0);
            labelToSelect = lovRow.getLabel();
        }
        return labelToSelect;
    }

    @Nullable
    public Object internalGetValue() throws BizViolation {
        LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        Lov lov = model.getLov();
        // Returns null without reading the field when no LOV is loaded.
        if(lov == null) {
            LOGGER.log(Level.ERROR,"Lov of lookup form widget is null for for field usage " + getFieldUsage());
            return null;
        }

        // selection/text: empty, exact match, partial match
        String selectedLabel = _lookupTextField.getSelectedValue();
        String selectedText = _lookupTextField.getText();

        // handling of new entries: text is provided by user and new entries are allowed
        if( _allowNewEntries ) {
            // Typed text is matched against labels, so typing an exact label such as "Berlin"
            // without picking it counts as selecting that row; only unmatched text is treated as a
            // new entry.
            LovRow lovRow = model.findLovRowForLabel(selectedText);
            if ( lovRow != null ) {
                // found existing row after all, just not selected in the lookup widget
                selectedLabel = selectedText;
            } else {
                // no match, new entry
                return computeReturnValueForNewEntry(selectedText);
            }
        }

        LovRow lovRow = model.findLovRowForLabel(selectedLabel);
        // A missing row or a blank key such as "  " both give null, which is then passed to the
        // validator for conversion.
        String stringValue = lovRow != null ? lovRow.getKey() : null;
        if( StringUtils.isBlank(stringValue) ) {
            stringValue = null;
        }

        return computeReturnValue(stringValue, selectedText, lovRow);
    }

    @Nullable
    protected Object computeReturnValueForNewEntry( final String inSelectedText ) {
        // by default: no conversion, let the higher level component deal with the String as it sees fit
        return inSelectedText;
    }

    @Nullable
    protected Object computeReturnValue( final String inStringKey, final String inSelectedText, final LovRow inRow ) throws BizViolation {
        // The key goes through the field validator; the text and row parameters are ignored here
        // and left for subclasses.
        final Object key = convertKeyFromStringToObject(inStringKey);
        return key;
    }

    @Override
    public ValueHolder[] getLovValues() {
        initComponentIfNeeded();
        LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        String selectedLabel = _lookupTextField.getSelectedValue();
        LovRow lovRow = model.findLovRowForLabel(selectedLabel);
        // Yields at most one ValueHolder, that of the selected row, or an empty array when nothing
        // matches.
        return lovRow != null? new ValueHolder[] {lovRow.getValues()} : new ValueHolder[0];
    }

    /**
     * Called from {@link #internalSetValue} and internal LOV list model manipulation methods to specify the label of the actual value.
     * <br>Updates the displayed value in the LookupTextField.
     *
     * @param inModel       lookup model
     * @param inLabelToSelect label to select, if any: simply used as displayed field value without any further validation
     */
    protected void selectLabel(final LovLookupTextFieldModel inModel, String inLabelToSelect) {
        // When no label is given, the extra entry label is used; if that is also null, null is
        // passed to setText.
        if (inLabelToSelect == null) {
            final String extraEntrylabel = inModel.getExtraEntryLabel();
            if (extraEntrylabel != null) {
                inLabelToSelect = extraEntrylabel;
            }
        }
        _lookupTextField.setText(inLabelToSelect);
    }

    @Override
    public String getUiValue() {
        initComponentIfNeeded();

        // Returns the label selected in the lookup, not text the user may have typed since.
        String uiValue = _lookupTextField.getSelectedValue();
        return uiValue;
    }

    @Override
    public boolean selectSingleChoiceElement() {
        initComponentIfNeeded();
        LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
        // A returned row is applied through internalSetValue with its string key, which looks the
        // key up again to display the row's label.
        LovRow lovRow = model.getSingleChoice();
        if ( lovRow != null ) {
            internalSetValue(lovRow.getKey());
        }
        return lovRow != null;
    }

    @Override
    public void accept( IFormWidgetVisitor inVisitor ) {
        inVisitor.visit(this);
    }

    @Override
    public void attachHasChangedSource( ULCHasChangedEnabler inHasChangedEnabler ) {
        // The field must exist before it can be registered as a change source.
        initComponentIfNeeded();

        inHasChangedEnabler.add(_lookupTextField);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // Each listener is created and attached once; later calls do nothing while it is held.
        // Both selection and value changes raise a FormValueEvent for this widget.
        if( _selectionListener == null ) {
            _selectionListener = new ILookupTextFieldSelectionListener() {
                @Override
                public void valueChanged(LookupTextFieldSelectionEvent inEvent) {
                    notifyListeners(new FormValueEvent(AbstractLookupFormWidget.this));
                }
            };
            _lookupTextField.addSelectionListener(_selectionListener);
        }
        if( _valueChangedListener == null ) {
            _valueChangedListener = new AbstractCarinaValueChangedListener() {
                @Override
                protected void safeValueChanged(ValueChangedEvent inEvent) {
                    notifyListeners(new FormValueEvent(AbstractLookupFormWidget.this));
                }
            };
            _lookupTextField.addValueChangedListener(_valueChangedListener);
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        // Clearing the reference lets a later addListenerSupportIfNeeded attach a fresh listener.
        if( _selectionListener != null ) {
            _lookupTextField.removeSelectionListener(_selectionListener);
            _selectionListener = null;
        }
        if( _valueChangedListener != null ) {
            _lookupTextField.removeValueChangedListener(_valueChangedListener);
            _valueChangedListener = null;
        }
    }

    public int getDefaultWidth() {
        return _defaultWidth;
    }

    public void setDefaultWidth( int inDefaultWidth ) {
        _defaultWidth = inDefaultWidth;
    }

    public int getDefaultHeight() {
        return _defaultHeight;
    }

    public void setDefaultHeight( int inDefaultHeight ) {
        _defaultHeight = inDefaultHeight;
    }

    /**
     * Sets the widget's case sensitivity.
     *
     * @param inLetterCase case sensitivity
     */
    @Override
    public void setCaseSensitivity( LetterCase inLetterCase ) {
        // Ensures the field exists; the new data type below replaces the one set in
        // createComponent.
        initComponentIfNeeded();

        int ulcLetterCase = 0;
        if( LetterCase.UPPER.equals(inLetterCase) ) {
            ulcLetterCase = 1;
        } else if( LetterCase.LOWER.equals(inLetterCase) ) {
            ulcLetterCase = 2;
        }

        ULCCarinaStringDataType stringDataType = new ULCCarinaStringDataType();
        stringDataType.setMode(ulcLetterCase);
        _lookupTextField.setDataType(stringDataType);
    }

    /**
     * Lookup field that cleans typed text for styled LOVs and filters large LOVs while the user
     * types.
     */
    private class AdaptiveULCLookupTextField extends ULCLookupTextField {
        /**
         * True only while model.filter runs, so dataChanged skips pushing that change to the
         * client.
         */
        private boolean _dynamicModelChange = false;

        private AdaptiveULCLookupTextField(int inWidth) {
            super(inWidth);
        }
        @Override
        protected void keysTyped(String inCurrentText) {
            Lov lov = AbstractLookupFormWidget.this.getLov();
            if(lov instanceof IStyleLov) {
                Style style = ((IStyleLov)lov).getStyle();
                // Strips a trailing " (label2)" part so only the first label is searched, e.g.
                // "Oslo (NO)" becomes "Oslo"; text is left as is unless " (" occurs before the
                // last ")".
                if(Style.LABEL1_PAREN_LABEL2.equals(style)) {
                    int beginIndex = inCurrentText.lastIndexOf(" (");
                    int endIndex = inCurrentText.lastIndexOf(')');
                    if(beginIndex != -1 && endIndex != -1 && beginIndex < endIndex) {
                        inCurrentText = inCurrentText.substring(0, beginIndex);
                    }
                }
            }

            if (lov instanceof ILargeLov) {
                String text = inCurrentText;
                // Null text becomes empty, so the predicate below becomes "*" and matches every
                // entry.
                if (text == null) {
                    text = "";
                }
                // Appends a trailing wildcard for prefix search, e.g. "Osl" becomes "Osl*" before
                // conversion to ANSI wildcards.
                if (!text.endsWith("*")){
                    text = text + "*";
                }
                //convert the text to SQL predicate and set it to the dynamic LOV
                text = QueryUtils.convertToAnsiWildCards(text);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(getMetafieldId() + " lookup widget search predicate: " + text);
                }
                final LovLookupTextFieldModel model = (LovLookupTextFieldModel) _lookupTextField.getModel();
                try {
                    // The flag is reset in finally, so a failing filter cannot leave dataChanged
                    // permanently suppressed.
                    _dynamicModelChange = true;
                    model.filter(text);
                } finally {
                    _dynamicModelChange = false;
                }
            }

            // The possibly stripped text is passed on for every LOV, large or not.
            super.keysTyped(inCurrentText);
        }

        @Override
        public void dataChanged(LookupTextFieldEvent inEvent) {
            // don't update the client side model when model has changed dynamically
            if( !_dynamicModelChange ) {
                // Forwards model changes to the client only when they did not come from the filter
                // in keysTyped.
                super.dataChanged(inEvent);
            }
        }

        @Override
        protected IDispatcher createDispatcher() {
            // Returns a dispatcher subclass that adds no behaviour of its own.
            return new MyAdaptiveULCLookupTextFieldDispatcher();
        }

        protected class MyAdaptiveULCLookupTextFieldDispatcher extends MyULCLookupTextFieldDispatcher {
            protected MyAdaptiveULCLookupTextFieldDispatcher() {
            }
        }
    }
}
