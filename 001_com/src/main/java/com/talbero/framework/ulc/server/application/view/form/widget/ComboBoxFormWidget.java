package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.IStyleLov;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.model.list.AbstractLovListModel;
import com.talbero.framework.ulc.server.application.model.list.LovComboBoxModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCAbbreviationComboBoxCellRenderer;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.ulc.server.extension.ULCCarinaFormComboBox;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.solvozo.base.application.DefaultComboBoxCellRenderer;
import com.solvozo.base.application.IComboBoxCellRenderer;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

//#############################################################################

/**
* A form widget representing a combo box.
*
*/
public final class ComboBoxFormWidget extends AbstractLovFormWidget {

  /**
   * Creates a new ComboBoxFormWidget.
   *
   * @param inFieldUsage  the associated field usage
   */
  public ComboBoxFormWidget(FieldUsage inFieldUsage) {
    // By default the form combo box may be used.
    this(inFieldUsage, true /* useFormComponent */);
  }

  /**
   * Creates a new ComboBoxFormWidget.  Passing {@code true} for {@code inUseFormComponent} 
   * indicates that a {@link ULCCarinaFormComboBox} component will be used as needed to get the desired widget look.
   *
   * @param inFieldUsage  the associated field usage
   * @param inUseFormComponent  {@code true} if a {@link ULCCarinaFormComboBox} component may be used; {@code false} if 
   *  a plain {@link ULCCarinaComboBox} component should always be used
   */
  public ComboBoxFormWidget(FieldUsage inFieldUsage, boolean inUseFormComponent) {
    super(inFieldUsage);

    _useFormComponent = inUseFormComponent;
    // Null here means no custom entries, as opposed to an empty list.
    _leadingEntries = null;
    _trailingEntries = null;
  }

  /**
   * Returns the classes supported as values by this form widget.
   *
   * @return an array of supported classes as of {@link #getSupportedValueClasses}
   */
  public Class[] getSupportedValueClasses() {
    return new Class[]{Long.class, String.class, AtomizedEnum.class};
  }

  /**
   * Creates the actual widget to delegate to.
   */
  protected ULCComponent createComponent() {
    // The form combo box is used when requested and the Navis look and feel is requested.
    // Otherwise, a normal combo box is created.
    if (_useFormComponent && ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      // Both conditions are needed: the caller must allow it and the Navis look and feel must be
      // requested. Otherwise a plain combo box is used.
      _comboBox = new ULCCarinaFormComboBox();
    }
    else {
      _comboBox = new ULCCarinaComboBox();
    }

    // The box must exist before the model is built, because createModel sets the model on
    // _comboBox.
    createModel();
    
    DisplayMode mode = getFieldUsage().getDisplayMode();
    //UvView mode - disabling combo box.
    if (mode == DisplayMode.VIEW_ONLY){
    	_comboBox.setEnabled(false);
    }

    return _comboBox;
  }

  /**
   * For internal use only.
   */
  protected void createModel() {
    // create a model
    LovKey lovKey = getLovKey();
    LovExtraEntry lovExtraEntry = getLovExtraEntry();
    // The model receives the copies held by this widget, so lists later changed by a caller do not
    // reach it.
    LovComboBoxModel model = new LovComboBoxModel(lovKey, lovExtraEntry, _leadingEntries, _trailingEntries);
    _comboBox.setModel(model);

    // This must follow setModel, because it reads the LOV from the combo box's current model.
    setAbbreviationRendererIfNeeded();

    // select the initial entry
    selectLabel(model, null);
  }

  /**
   * For internal use only: Resets all model content directly on the combo box model.
   */
  public void internalResetModel() {
    LovKey lovKey = getLovKey();
    LovExtraEntry lovExtraEntry = getLovExtraEntry();
    LovComboBoxModel model = (LovComboBoxModel)_comboBox.getModel();
    // The existing model instance is reset in place rather than replaced, so anything registered
    // on it, such as a has-changed enabler, stays attached.
    model.reset(lovKey, lovExtraEntry, _leadingEntries, _trailingEntries);

    setAbbreviationRendererIfNeeded();

    // select the initial entry
    selectLabel(model, null);
  }

  /**
   * Sets an abbreviation renderer if the LOV style uses a delimiter ('(' or '-'); otherwise only the
   * renderer processor (if any) is used.
   */
  protected void setAbbreviationRendererIfNeeded() {
  
  // if the renderer is set explicitly from outside we wont set the abbreviation renderer
    if (_comboBox.getRenderer() != null) {
      // Any renderer already present stops this method, including one it set on an earlier call.
      // In that case a later model reset with a different style keeps the earlier renderer and
      // popup width.
      return;
    }
    
    LovComboBoxModel model = (LovComboBoxModel) _comboBox.getModel();
    Lov lov = model.getLov();

    String delimiter = null;  
    if (lov instanceof IStyleLov) {
      Style style = ((IStyleLov)lov).getStyle();
      if (style == Style.KEY_PAREN_LABEL || 
          style == Style.LABEL_PAREN_KEY || 
          style == Style.LABEL1_PAREN_LABEL2) {
        // The three paren styles share '(' as the abbreviation delimiter; the two dash styles
        // below use '-'. Any other style, or a LOV without a style, gets no delimiter.
        delimiter = String.valueOf('(');
      }
      else if (style == Style.KEY_DASH_LABEL || style == Style.LABEL1_DASH_LABEL2) {
        delimiter = String.valueOf('-');
      }
    }
    
    if(delimiter != null) {
      // we need custom renderer
      ULCAbbreviationComboBoxCellRenderer abbrRenderer = new ULCAbbreviationComboBoxCellRenderer(delimiter);
      IComboBoxCellRenderer finalRenderer = createComboBoxCellRenderer(abbrRenderer, _rendererProcessor);
      // Custom popup width is turned on only together with the abbreviation renderer.
      _comboBox.setCustomPopupWidth(true);
      _comboBox.setRenderer(finalRenderer);
    }
    else {
      // we go with default ULC renderer.
      //to address case where the model is changed and previous setting might cause an issue.
      IComboBoxCellRenderer finalRenderer = createComboBoxCellRenderer(null, _rendererProcessor);
      _comboBox.setCustomPopupWidth(false);
      _comboBox.setRenderer(finalRenderer);
    }
  }

  /**
   * This creates a delegating cell renderer for use with combo boxes which delegates to a primary renderer (which 
   * may be null) and which may also call a cell renderer processor if provided.
   *
   * @param inPrimaryRenderer  the primary renderer to be called for the combo box cell renderer; may be null
   * @param inRendererProcessor  an optional cell renderer processor to be called by the delegating renderer; may be null
   *
   * @return the cell renderer for use with combo boxes; may be null if no renderers are provided
   */
  @Nullable
  private IComboBoxCellRenderer createComboBoxCellRenderer(IComboBoxCellRenderer inPrimaryRenderer, IComboBoxCellRendererProcessor inRendererProcessor) {
    // When neither a primary renderer nor a processor is given, null is returned rather than an
    // empty delegating renderer.
    if (inPrimaryRenderer == null && inRendererProcessor == null) {
      return null;
    }
    return new DelegatingComboBoxCellRenderer(inPrimaryRenderer, inRendererProcessor);
  }

  /**
   * Returns the LOV (list of values) to be rendered by this combo box.
   *
   * @return the combo box LOV
   */
  public Lov getLov() {
    // The model exists only once the component has been created, so the component is forced into
    // existence first.
    initComponentIfNeeded();
    LovComboBoxModel model = (LovComboBoxModel)_comboBox.getModel();
    Lov lov = model.getLov();
    return lov;
  }

  /**
   * Returns the leading customized non-LOV entries to be added to the combo box.  Note that a copy of this list 
   * is returned, therefore modifying the contents will have no effect.
   *
   * @return the leading entries or null if none have been set
   */
  @Nullable
  public List getLeadingEntries() {
    // A fresh copy is returned on every call; null stays null.
    return _leadingEntries != null ? new ArrayList(_leadingEntries) : null;
  }

  /**
   * Set the leading customized non-LOV entries to be added to the combo box.  Note that a copy of this list 
   * is made, therefore modifying the contents separately will have no effect.
   *
   * @param inLeadingEntries  the new leading entries
   */
  public void setLeadingEntries(List inLeadingEntries) {
    _leadingEntries = inLeadingEntries != null ? new ArrayList(inLeadingEntries) : null;
    // Changing the entries rebuilds the model so that they appear.
    resetModel(); // cause the new entries to be added to the model
  }

  /**
   * Returns the trailing customized non-LOV entries to be added to the combo box.  Note that a copy of this list 
   * is returned, therefore modifying the contents will have no effect.
   *
   * @return the trailing entries or null if none have been set
   */
  @Nullable
  public List getTrailingEntries() {
    return _trailingEntries != null ? new ArrayList(_trailingEntries) : null;
  }

  /**
   * Set the trailing customized non-LOV entries to be added to the combo box.  Note that a copy of this list
   * is made, therefore modifying the contents separately will have no effect.
   *
   * @param inTrailingEntries  the new trailing entries
   */
  public void setTrailingEntries(List inTrailingEntries) {
    _trailingEntries = inTrailingEntries != null ? new ArrayList(inTrailingEntries) : null;
    resetModel(); // cause the new entries to be added to the model
  }

  /**
   * Returns the renderer processor used to customize the combo box cell renderer for this instance (if any).
   *
   * @return the cell renderer processor; may be null
   */
  public IComboBoxCellRendererProcessor getRendererProcessor() {
    return _rendererProcessor;
  }

  /**
   * Sets a renderer processor to process the combo box cell renderer for this field.
   *
   * @param inProcessor  the renderer processor to set; may be null to not use any processing
   */
  public void setRendererProcessor(IComboBoxCellRendererProcessor inProcessor) {
    _rendererProcessor = inProcessor;
  }

  /**
   * Sets the combo box selected value.  The key of the LOV entry will be the value.  If the provided value does not
   * correspond to an actual LOV entry but obsolete LOV values are included (see {@link #includeObsoletedLovValues()}),
   * we will retrieve the actual LOV entry and add it to the top of the combo box.
   *
   * @param inValue  the value or key of the LOV entry to be selected
   */
  public void internalSetValue(Object inValue) {
    LovComboBoxModel model = (LovComboBoxModel)_comboBox.getModel();

    Lov lov = model.getLov();
    if (lov == null) {
      // A null LOV is logged, but lookup continues against the model.
      DEV_LOGGER.log(Level.ERROR, "Lov of combo box form widget is null for field usage " + getFieldUsage());
    }

    String labelToSelect = null;
    if (inValue != null) {
      // find the LOV entry based upon the key and select the value
      String stringValue = convertKeyFromObjectToString(inValue);
      LovRow match = model.findLovRowForValue(stringValue);
      if (match != null) {
        // An existing row is selected as is and the model is left unchanged.
        selectLabel(model, match.getLabel());
        return;
      }
      // this is either an obsolete value or an out-of-range value: add the obsolete entry to the top of the list
      // and then select it in the UI...however, do not distort the model for out-of-range entries
      boolean includeObsoletedLovValues = includeObsoletedLovValues();
      if (includeObsoletedLovValues) {
        List additionalValues = Arrays.asList(inValue);
        List additionalLovValues = findAdditionalLovValues(additionalValues); // in-range values will be filtered out
        if (!additionalLovValues.isEmpty()) {
          LovRow lovRow = (LovRow)additionalLovValues.get(0); // know value is obsolete
          // The obsolete row is inserted at index 0, ahead of any leading entries and the extra
          // entry.
          model.add(new LovRow[] { lovRow }, 0);
          labelToSelect = lovRow.getLabel();
        }
      }
    }

    // A null label falls back to the extra entry label in selectLabel. This happens for a null
    // value, an out-of-range value, or when obsolete values are excluded.
    selectLabel(model, labelToSelect); // if no match found, should select the initial (blank) entry
  }

  /**
   * Returns the combo box selected entry key, or null if there is either no selected entry or it is a
   * customized entry whose key is blank.
   *
   * @return the key of the selected LOV entry
   *
   * @throws BizViolation  if an error occurred looking up the LOV entry associated with the selected key
   */
  @Nullable
  public Object internalGetValue() throws BizViolation {
    LovComboBoxModel model = (LovComboBoxModel)_comboBox.getModel();
    Lov lov = model.getLov();
    if (lov == null) {
      DEV_LOGGER.log(Level.ERROR, "Lov of combo box form widget is null for field usage " + getFieldUsage());
      // Unlike internalSetValue, a null LOV returns null immediately.
      return null;
    }

    int selectedIndex = _comboBox.getSelectedIndex();
    // A selected index of -1 means nothing is selected and yields a null row.
    LovRow lovRow = selectedIndex != -1 ? model.getLovRow(selectedIndex) : null;
    String stringValue = lovRow != null ? lovRow.getKey() : null;
    // Keys such as "" or "  " count as no value.
    if (StringUtils.isBlank(stringValue)) {
      // a blank key is treated as no value
      stringValue = null;
    }

    if (lovRow != null && lovRow.isStaticEntry()) {
      // Static entries bypass key conversion, so their raw string key, or null when blank, is
      // returned.
      return stringValue; // a custom (possibly blank) key
    }
    // on the other hand, if we select no combo box value or we select a valid LOV entry, return the key's value
    Object value = convertKeyFromStringToObject(stringValue);
    return value;
  }

   /**
   * {@inheritDoc}
   */
  public ValueHolder[] getLovValues() {
    initComponentIfNeeded();
    LovComboBoxModel model = (LovComboBoxModel) _comboBox.getModel();
    int selectedIndex = _comboBox.getSelectedIndex();
    LovRow lovRow = selectedIndex != -1 ? model.getLovRow(selectedIndex) : null;
    // No selection yields an empty array, never null.
    return lovRow != null ? new ValueHolder[] { lovRow.getValues()} : new ValueHolder[0];
  }


  /**
   * Selects the specified label in the combo box.  This is a delegate for {@link LovComboBoxModel#setSelectedItem}
   *  but insures that if you pass us a null value, we synchronize to the initial state of the list (which is the
   * extra label, if one exists).
   *
   * @param inModel  the combo box model to use to find the item index
   * @param inLabelToSelect  the label to be selected, which can legally be null
   */
  protected void selectLabel(LovComboBoxModel inModel, String inLabelToSelect) {
    // When there is no extra entry label, null is passed on and the model decides what null
    // selects.
    if (inLabelToSelect == null) { // select initial entry
      String extraEntrylabel = inModel.getExtraEntryLabel();
      if (extraEntrylabel != null) {
        inLabelToSelect = extraEntrylabel;
      }
    }
    inModel.setSelectedItem(inLabelToSelect);
  }

  /**
   * Returns the label of the text rendered by the combo box.
   *
   * @return the combo box text (null or non-null)
   */
  public String getUiValue() {
    initComponentIfNeeded();
    // This cast assumes the model's items are String labels.
    String uiValue = (String)_comboBox.getSelectedItem();
    return uiValue;
  }

  /**
   * Selects the combo box element if and only if there is a single LOV entry.
   *
   * @return true if there was a single LOV entry and it was selected.
   */
  public boolean selectSingleChoiceElement() {
    initComponentIfNeeded();
    LovComboBoxModel model = (LovComboBoxModel)_comboBox.getModel();

    LovRow lovRow = model.getSingleChoice();
    if (lovRow != null) {
      // The row's key goes back through internalSetValue, so it is matched as a key string like
      // any other value.
      internalSetValue(lovRow.getKey());
    }
    return lovRow != null;
  }

  /**
   * Default top choice selection
   * @return true if there was an LOV entry and it was selected.
   */
  public boolean selectTopChoiceElement() {
    initComponentIfNeeded();
    AbstractLovListModel model = (AbstractLovListModel)_comboBox.getModel();

    // Row 0 is whatever the model holds first: an inserted obsolete row, a leading entry, the
    // extra entry, or the first LOV row.
    LovRow lovRow = model.getLovRow(0);
    if (lovRow != null) {
      internalSetValue(lovRow.getKey());
    }
    return lovRow != null;

  }

  /**
   * {@inheritDoc}
   */
  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    initComponentIfNeeded();
    // The model is registered, so selection changes in the model mark the form as changed.
    inHasChangedEnabler.add(_comboBox.getModel());
  }

  /**
   * {@inheritDoc}
   */
  protected void addListenerSupportIfNeeded() {
    // The null check makes repeated calls add only one listener; removal below is guarded the same
    // way.
    if (_listener == null) {
      _listener = new AbstractCarinaActionListener() {
        protected void safeActionPerformed(final ActionEvent inEent) {
          // Every action event from the combo box, including programmatic selection, is reported
          // as a form value change.
          notifyListeners(new FormValueEvent(ComboBoxFormWidget.this));
        }
      };
      _comboBox.addActionListener(_listener);
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void removeListenerSupportIfNeeded() {
    if (_listener != null) {
      _comboBox.removeActionListener(_listener);
      _listener = null;
    }
  }

  /**
   * Interface for renderer processors who want to delegate processing to a default combo box cell renderer
   */
  public interface IComboBoxCellRendererProcessor {

    /**
     * This methods allows custom processing of the combo box cell renderer supplied if any.  Note that
     * the combo box renderer supplied to this method may be null.
     *
     * @param inRenderer  the combo box cell renderer to be processed if any (may be null)
     * @param inComboBox  the combo box being rendered in its cell context
     * @param inValue the value to render
     * @param inIsSelected  true if list element is selected, false otherwise
     * @param inRow  row index in list
     *
     * @return the renderer to be used (may be the same as the parameter)
     */
    public IRendererComponent postProcess(IRendererComponent inRenderer, ULCComboBox inComboBox, Object inValue, boolean inIsSelected, int inRow);
  }

  /**
   * Delegating combo box cell renderer which calls a primary renderer (if any) and then passes its result
   * to a {@link IComboBoxCellRendererProcessor IComboBoxCellRendererProcessor} (if any).
   *
   * @see {@link IComboBoxCellRendererProcessor}.
   */
  protected static class DelegatingComboBoxCellRenderer implements IComboBoxCellRenderer {

    /**
     * Creates a new instance of this delegating cell renderer.
     *
     * @param inPrimaryRenderer  the primary renderer to be delegated to; may be null
     * @param inRendererProcessor  the renderer processor to be called afterwards; may be null
     */
    public DelegatingComboBoxCellRenderer(IComboBoxCellRenderer inPrimaryRenderer, IComboBoxCellRendererProcessor inRendererProcessor) {
      _primaryRenderer = inPrimaryRenderer;
      _rendererProcessor = inRendererProcessor;
    }
    /**
     * {@inheritDoc} Invokes the primary renderer (if any) and then calls the renderer processor (if any).
     */
    @Nullable
    public IRendererComponent getComboBoxCellRendererComponent(final ULCComboBox inComboBox, final Object inValue, final boolean inIsSelected, final int inRow) {
      IRendererComponent rendererComp = null;
      if (_primaryRenderer != null) {
        // Without a primary renderer, the processor below receives a null component.
        rendererComp = _primaryRenderer.getComboBoxCellRendererComponent(inComboBox, inValue, inIsSelected, inRow);
      }

      if (_rendererProcessor != null) {
        // The processor's result replaces the primary renderer's result, and it may itself return
        // null.
        rendererComp = _rendererProcessor.postProcess(rendererComp, inComboBox, inValue, inIsSelected, inRow);
      }

      return rendererComp;
    }

    //------------------------------------------------------------------------
    // Private Members
    //------------------------------------------------------------------------

    private final IComboBoxCellRenderer _primaryRenderer;
    private final IComboBoxCellRendererProcessor _rendererProcessor;
  }

  //--------------------------------------------------------------------------
  // Private Inner classes
  //--------------------------------------------------------------------------
   protected class ObsoleteAwareComboBoxCellRenderer implements IComboBoxCellRenderer {
    public ObsoleteAwareComboBoxCellRenderer() {
      super();
    }

    public IRendererComponent getComboBoxCellRendererComponent(final ULCComboBox inComboBox, final Object inValue,
                                                                final boolean inIsSelected, final int inRow) {
      LovComboBoxModel comboModel = (LovComboBoxModel) _comboBox.getModel();
      // The bounds check skips rows outside the model, such as -1, and those fall back to the
      // default renderer.
      if (inRow >= 0 && ((inRow < comboModel.getSize()))) {
        LovRow lovRow = comboModel.getLovRow(inRow);
        if (lovRow.isObsolete()) {
          // Obsolete rows get a separate renderer instance, so changes made to one do not affect
          // the other.
          return _specialComboBoxCellRenderer;
        }
      }
      return _defaultComboBoxCellRenderer;
    }

    private final IRendererComponent _defaultComboBoxCellRenderer = new DefaultComboBoxCellRenderer();
    private final IRendererComponent _specialComboBoxCellRenderer = new DefaultComboBoxCellRenderer();
  }
  //--------------------------------------------------------------------------
  // Private Members
  //--------------------------------------------------------------------------


  private ULCCarinaComboBox _comboBox;
  private IActionListener _listener;
  private IComboBoxCellRendererProcessor _rendererProcessor;
  private final boolean _useFormComponent;
  private List _leadingEntries;
  private List _trailingEntries;

  

  private static final Logger LOGGER = Logger.getLogger(ComboBoxFormWidget.class);
  /**
   * This logger is named
   * "dev.com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget".
   */
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + ComboBoxFormWidget.class.getName());
}

//#############################################################################
