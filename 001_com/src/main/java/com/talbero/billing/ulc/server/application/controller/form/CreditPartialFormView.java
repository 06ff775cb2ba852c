/*
 * Builds a lazily created ULC form for crediting a whole invoice or part of one invoice item.
 * Widgets for the invoice, item, credit and notes fields go into one map keyed by metafield id.
 * Layout then places them in a details pane above a button row that has a message area: the
 * invoice selector with its inspector, the caller's items table with its inspector, the credit
 * rate, quantity or amount chosen by radio button, optional credit item flex fields, and the
 * notes. Most public getters call initIfNeeded, so the first one called builds everything, and
 * controllers then read widgets, buttons and inspector panes from this view. Selecting a credit
 * field clears the other two, and editing one rewrites the notes from a translated template. The
 * nested MessageViewController shows a status message that a one-shot timer clears after a delay.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.component.ThreeColumnInspectorPaneBuilder;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.IStatusBarController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;

import java.util.HashMap;
import java.util.Map;

public class CreditPartialFormView extends AbstractPanel {

  /**
   * One widget per shown field, keyed by metafield id. initComponents fills it, and
   * createDetailsPane adds the flex field widgets during layout. A repeated id replaces the
   * earlier widget.
   */
  private HashMap<MetafieldId, IFormWidget> _formWidgets;
  private ULCBorderLayoutPane _component;
  /**
   * Built empty during layout and handed to callers through getInvoiceDetailsPane to fill with
   * invoice data.
   */
  private ThreeColumnInspectorPaneBuilder _invoiceDetailsPane;
    private ULCButton _creditAllButton;
    private ULCButton _creditPartialButton;

  private ULCCarinaButton _helpButton;
  private ULCCarinaButton _cancelButton;

  private ThreeColumnInspectorPaneBuilder _invItemDetailsPane;
  /**
   * Supplied by the caller and only embedded here; dispose leaves it alone.
   */
  private IMetafieldTableView _itemsTableVeiw;
  
  /**
   * Credit field widget whose radio button is currently selected; set while the radio buttons are
   * built and again on each selecting click.
   */
  private IFormWidget _selectedCreditItemWidget;
  private MessageViewController _messageViewController;
  
  /**
   * Only stores the table; no widget or pane exists until a getter calls initIfNeeded.
   */
  public CreditPartialFormView(IMetafieldTableView inItemsTableView) {
    super();
    _itemsTableVeiw = inItemsTableView;
  }

  public ULCComponent getComponent() {
    initIfNeeded();
    return _component;
  }

  private void initIfNeeded () {
    // _component is the build guard. dispose sets it back to null, so a getter called afterwards
    // builds a complete new set of widgets and buttons.
    if (_component == null) {
      initComponents();
      layoutComponents();
    }
  }

  /**
   * Widgets and buttons must all exist before layoutComponents, because the layout methods look
   * widgets up by id and embed the message controller's panel.
   */
  private void initComponents() {
    _component = new ULCBorderLayoutPane();
    _formWidgets = new HashMap<MetafieldId, IFormWidget>();

    createInvoiceWidgets();
    createInvoiceItemWidgets();
    createCreditItemWidgets();
    // Created here so createCreditItemNotesPane and the credit field value listeners can find the
    // notes widget by id.
    createDefaultWidgets(new MetafieldIdList(BillingField.CRDITM_NOTES));
    createButtons();
  }

  /**
   * Only one of the credit item fields (rate, quantity or amount)
   * will be used for creating credit.
   */
  private void createCreditItemWidgets() {
    MetafieldIdList creditItemFields = getCreditItemFields();
    createDefaultWidgets(creditItemFields);
  }

  private void createDefaultWidgets(MetafieldIdList inFields) {
    for (MetafieldId fieldId : inFields) {
      IFormWidget formWidget = ViewHelper.createDefaultWidget(fieldId);
      _formWidgets.put(fieldId, formWidget);
    }
  }

  /**
   * Returns a new list on each call. Its order sets the left-to-right order of the radio buttons,
   * and with the last-created rule described in createRadioButtonAndAssociateToGroup it leaves the
   * amount widget preselected.
   */
  private MetafieldIdList getCreditItemFields() {
    return new MetafieldIdList(
      BillingBizMetafield.CREDIT_INVOICE_ITEM_RATE,
      BillingGuiMetafield.CREDIT_INVOICE_ITEM_QUANTITY,
      BillingBizMetafield.CREDIT_INVOICE_ITEM_AMOUNT);
  }

  private void createButtons() {
    _messageViewController  = new MessageViewController();
    _creditAllButton = creditAllButton();
    _creditPartialButton = creditPartialButton();
    _cancelButton = ViewHelper.createCancelButton();
    _helpButton = ViewHelper.createHelpButton();
  }

  private void createInvoiceItemWidgets() {
    MetafieldIdList fields = getInvoiceItemFields();
    createDefaultWidgets(fields);
  }

  /**
   * Only these five item fields get widgets; the two remaining-credit fields in
   * getInvItemFieldsToPopulate have none here.
   */
  private MetafieldIdList getInvoiceItemFields() {
    return new MetafieldIdList(
      BillingCompoundField.ITEM_TARIFF_ID,
      BillingField.ITEM_DESCRIPTION,
      BillingField.ITEM_RATE_BILLED,
      BillingField.ITEM_QUANTITY_BILLED,
      BillingField.ITEM_AMOUNT);
  }

  private void createInvoiceWidgets() {
    MetafieldIdList fields = getInvoiceFields();
    createDefaultWidgets(fields);
  }


  /**
   * getInvoiceFieldsToPopulate returns a fresh list, so adding the number selector and currency
   * digits here never changes what it returns later.
   */
  public MetafieldIdList getInvoiceFields() {
    MetafieldIdList metafieldIdList = getInvoiceFieldsToPopulate();
    metafieldIdList.add(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
    metafieldIdList.add(BillingCompoundField.INVOICE_CURRENCY_SIGNIFICANT_DIGITS);
    return metafieldIdList;
  }

  public MetafieldIdList getInvoiceFieldsToPopulate() {
    return new MetafieldIdList(
        BillingGuiMetafield.INVOICE_FINALIZED_DATE,
        BillingCompoundField.INVOICE_INVOICE_TYPE_ID,
				BillingCompoundField.INVOICE_FACILITY_ID,
				BillingBizMetafield.INVOICE_TOTAL_CHARGES,
        BillingBizMetafield.INVOICE_TOTAL_TAXES,
        BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS,
        BillingBizMetafield.INVOICE_TOTAL_TOTAL);
  }

  /**
   * Same five item fields as getInvoiceItemFields plus the remaining credit amount and quantity,
   * so getFormWidget returns null for those two ids.
   */
  public MetafieldIdList getInvItemFieldsToPopulate() {
    return new MetafieldIdList(
        BillingCompoundField.ITEM_TARIFF_ID,
        BillingField.ITEM_DESCRIPTION,
        BillingField.ITEM_RATE_BILLED,
        BillingField.ITEM_QUANTITY_BILLED,
        BillingField.ITEM_AMOUNT,
        BillingBizMetafield.ITEM_REMAINING_CREDIT_AMOUNT,
        BillingBizMetafield.ITEM_REMAINING_CREDIT_QUANTITY);
  }


  /**
   * createDetailsPane must run here, because it assigns the two inspector pane builders that the
   * getters return.
   */
  private void layoutComponents() {
    ULCComponent detailsPane = createDetailsPane();
    ULCComponent buttonPane = createButtonPane();

    _component.setVgap(5);
    _component.add(detailsPane, ULCBorderLayoutPane.CENTER);
    _component.add(buttonPane, ULCBorderLayoutPane.SOUTH);
  }

  /**
   * Buttons sit on the east side, and the message area fills the remaining width to their left.
   */
  private ULCComponent createButtonPane() {
    ButtonView buttonView = new ButtonView(5);
    buttonView.addButton(BillingUserActions.CREDIT_ALL, _creditAllButton);
    buttonView.addButton(BillingUserActions.CREDIT_PARTIAL, _creditPartialButton);
    buttonView.addButton(FrameworkUserActions.CANCEL, _cancelButton);
    buttonView.addButton(FrameworkUserActions.HELP, _helpButton);
    ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();
    buttonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);
    // getPanel also creates the message timer, so setStatusMessage works only once this line has
    // run.
    buttonPane.add(_messageViewController.getPanel().getComponent(), ULCBorderLayoutPane.CENTER);
    UlcRequestContext ulcRequestContext = getRequestContext();
    IStatusBarController statusBarController = (IStatusBarController)
            ulcRequestContext.getSessionLocalBean("statusBarController");
    return buttonPane;
  }

  /**
   * The caller's table fills a growing box, wrapped in a border titled with the invoice item
   * selection key.
   */
  private ULCComponent createItemsTablePane() {
    ULCBoxPane tableViewBoxPane = new ULCBoxPane();
    tableViewBoxPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _itemsTableVeiw.getComponent());

    ULCContainer borderPane = ViewHelper.createTitledBorderPane
        (tableViewBoxPane, BillingPropertyKeys.SELECT_INVOICE_ITEM);
    return borderPane;
  }

  /**
   * Looks the bean up by name in the current request context and casts it; a bean of another type
   * throws ClassCastException.
   */
  protected static IChildPanelController lookupChildTableViewController(String inBeanName) {
    RequestContext requestContext = getRequestContext();
    IChildPanelController childPanelController = (IChildPanelController)requestContext.getBean(inBeanName);
    return childPanelController;
  }


  /**
   * Top to bottom: invoice selection, items (grows), credit fields, optional flex fields, notes
   * (grows).
   */
  private ULCComponent createDetailsPane() {
    ULCBoxPane detailsPane = new ULCBoxPane(true);
    ULCComponent selectInvoicePane = createSelectInvoicePane();
    ULCComponent selectInvItemPane = createSelectInvItemPane();
    ULCComponent creditItemsPane = createCreditItemDetailsPane();
    ULCComponent creditItemNotesPane = createCreditItemNotesPane();
    detailsPane.add(selectInvoicePane, ULCBoxPane.BOX_EXPAND_CENTER);
    detailsPane.add(selectInvItemPane, ULCBoxPane.BOX_EXPAND_EXPAND);
    detailsPane.add(creditItemsPane, ULCBoxPane.BOX_EXPAND_CENTER);
    MetafieldIdList crdItmFlexFieldsUsed = createFlexFieldList();
    if (crdItmFlexFieldsUsed.getSize() > 0) {
      // Flex field widgets are created during layout rather than in initComponents, so they enter
      // _formWidgets only at this point.
      createDefaultWidgets(crdItmFlexFieldsUsed);
      detailsPane.add(createFlexPane(_formWidgets, crdItmFlexFieldsUsed).getComponent(),ULCBoxPane.BOX_EXPAND_CENTER);
    }
    detailsPane.add(creditItemNotesPane, ULCBoxPane.BOX_EXPAND_EXPAND);
    return detailsPane;
  }

  /**
   * Keeps a flex field that the dictionary knows when it is either not a custom field or a custom
   * field whose importance is not NOT_USED. For example, a custom field marked NOT_USED is
   * skipped, a non-custom field marked NOT_USED is kept, and an id missing from the dictionary is
   * skipped.
   */
  private MetafieldIdList createFlexFieldList() {
    MetafieldIdList crdItmFlexFieldsUsed = new MetafieldIdList();
    IMetafieldDictionary mfd = PresentationContextUtils.getRequestContext().getIMetafieldDictionary();
    for (MetafieldId flexFieldId : BillingCompoundField.CREDITITEM_FLEX_FIELDS) {
      Metafield crdItemFlexField = mfd.findMetafield(flexFieldId);
      if (crdItemFlexField != null && (!crdItemFlexField.isCustomField() || !FieldImportanceEnum.NOT_USED.equals
          (crdItemFlexField.getImportance()))) {
        crdItmFlexFieldsUsed.add(flexFieldId);
      }
    }
    return crdItmFlexFieldsUsed;
  }

  /**
   * The items table grows to take spare space, and the item inspector sits below it.
   */
  private ULCComponent createSelectInvItemPane() {
    ULCBoxPane outerPane = new ULCBoxPane(true);
    ULCComponent invItemsTablePane = createItemsTablePane();
    _invItemDetailsPane = createInvoiceItemDetailsPane(ViewHelper.getTranslation
        (BillingPropertyKeys.INVOICE_INSPECTOR_MIDDLE_PANE));

    outerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, invItemsTablePane);
    outerPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _invItemDetailsPane.getComponent());
    return outerPane;
  }


  /**
   * One shared button group makes the three radio buttons mutually exclusive. Each field adds its
   * radio button and then its widget, in the order of getCreditItemFields.
   */
  private ULCComponent createCreditItemDetailsPane() {
    ULCBoxPane detailPane = new ULCBoxPane(6, 0);
    ULCButtonGroup group = new ULCButtonGroup();
    MetafieldIdList creditItemFields = getCreditItemFields();
    for (Object creditItemField : creditItemFields) {
      MetafieldId id = (MetafieldId) creditItemField;
      // Expects createCreditItemWidgets to have put this widget in the map already; a missing
      // widget fails in createRadioButtonAndAssociateToGroup.
      final IFormWidget iFormWidget = _formWidgets.get(id);
      ULCRadioButton itemRateRadionButton = createRadioButtonAndAssociateToGroup(iFormWidget, group);

      detailPane.add(ULCBoxPane.BOX_RIGHT_CENTER, itemRateRadionButton);
      detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, iFormWidget.getComponent());
    }
    return ViewHelper.createTitledBorderPane(detailPane, BillingPropertyKeys.ACCEPT_ANY_ONE);
  }

  /**
   * Shows the notes label above the notes widget inside a titled border; with no notes widget the
   * border is empty.
   */
  private ULCComponent createCreditItemNotesPane() {
    ULCBoxPane notesPane = new ULCBoxPane(true);
    IFormWidget notesWidget = _formWidgets.get(BillingField.CRDITM_NOTES);
    if (notesWidget != null) {
      notesPane.add(ULCBoxPane.BOX_EXPAND_TOP, notesWidget.getLabel());
      notesPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, notesWidget.getComponent());
    }
    return ViewHelper.createTitledBorderPane(notesPane, BillingPropertyKeys.CREDIT_ITEM_NOTES);
  }

  private ULCRadioButton createRadioButtonAndAssociateToGroup
(final IFormWidget inFormWidget,  ULCButtonGroup inGroup) {
    // Every button starts selected, but the group keeps only one selected, so the last one created
    // stays on. _selectedCreditItemWidget follows the same way, so it names that last widget.
    final ULCRadioButton radioButton = new ULCRadioButton(inFormWidget.getLabel().getText());
    radioButton.setGroup(inGroup);
    radioButton.setName(inFormWidget.getMetafieldId().getFieldId() +"RadioButton");
    radioButton.setSelected(true);
    _selectedCreditItemWidget = inFormWidget;
    // The radio button becomes the widget's enabler, so the widget's enabled state follows this
    // button.
    inFormWidget.getComponent().setEnabler(radioButton);

    // Every value change overwrites the whole notes text, which replaces anything typed there
    // before. Example: entering 3 in the quantity field fills the notes template with the quantity
    // field's short name and 3.
    inFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
      @Override
      protected void safeValueChanged(FormValueEvent inEvent) {
        String fieldShortName = MetafieldPresentationUtils.getFieldShortName
            (CreditPartialFormView.getRequestContext(), inFormWidget.getMetafieldId());
        String notes = ViewHelper.getTranslation(BillingPropertyKeys.CREDIT_ITEM_NOTES_VALUE,
            new Object[] {fieldShortName, inFormWidget.getValue()});
        // Relies on the notes widget created in initComponents; it is never removed before
        // dispose.
        _formWidgets.get(BillingField.CRDITM_NOTES).setValue(notes);
      }
    });

    radioButton.addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(ActionEvent inEvent) {
        // Acts only when the clicked button ends up selected. Choosing quantity, for example, sets
        // rate and amount to null, so only one credit value is kept for creating the credit.
        if (radioButton.isSelected()) {
          _selectedCreditItemWidget = inFormWidget;
          // Reset the other credit item fields after user has selected one
          MetafieldIdList creditItemFields = getCreditItemFields();
          for (MetafieldId creditItemField : creditItemFields) {
            if (!creditItemField.equals(inFormWidget.getMetafieldId())) {
              _formWidgets.get(creditItemField).setValue(null);
            }
          }
        }
      }
    });

    return radioButton;
  }


  /**
   * The translated text is passed as the builder's title; the builder starts empty and callers
   * fill it through getInvItemDetailsPane.
   */
  private ThreeColumnInspectorPaneBuilder createInvoiceItemDetailsPane(String inTranslation) {
    ThreeColumnInspectorPaneBuilder builder = new ThreeColumnInspectorPaneBuilder(inTranslation, true);

    return builder;
  }

  /**
   * The invoice number selector sits on the west side and the untitled invoice inspector below it,
   * both inside a border titled with the invoice selection key.
   */
  private ULCComponent createSelectInvoicePane() {
    ULCBoxPane finalNbrPane = new ULCBoxPane(false);
    finalNbrPane.add(_formWidgets.get(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT).getLabel());
    finalNbrPane.add(_formWidgets.get(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT).getComponent());
    _invoiceDetailsPane = createInvoiceDetailsPane();
    
    ULCBorderLayoutPane borderPane = (ULCBorderLayoutPane) ViewHelper.createTitledBorderPane(
          new ULCBoxPane(), BillingPropertyKeys.SELECT_INVOICE);
    borderPane.setVgap(5);
    borderPane.add(finalNbrPane, ULCBorderLayoutPane.WEST);
    borderPane.add(_invoiceDetailsPane.getComponent(), ULCBorderLayoutPane.SOUTH);
    return borderPane;
  }

  private ThreeColumnInspectorPaneBuilder createInvoiceDetailsPane() {
    return new ThreeColumnInspectorPaneBuilder(null, false);
  }

  /**
   * Builds the view on first use, then returns the invoice number selector widget.
   */
  public IFormWidget getInvNbrWidget() {
    initIfNeeded();
    return _formWidgets.get(BillingBizMetafield.INVOICE_FINAL_NBR_SELECT);
  }
  
  public IFormWidget getItemQuantityWidget() {
    initIfNeeded();
    return  _formWidgets.get(BillingGuiMetafield.CREDIT_INVOICE_ITEM_QUANTITY);
  }

  /**
   * No initIfNeeded here. The value is null until the view is built, then names the pre-selected
   * widget, and after that the last one clicked.
   */
  public IFormWidget getSelectedCreditItemWidget() {
    return _selectedCreditItemWidget;
  }
  
  public ULCButton getCreditAllButton() {
    initIfNeeded();
    return _creditAllButton;
  }

  /**
   * Each call makes a new button; only the instance stored by createButtons is placed in the form
   * and returned by getCreditAllButton.
   */
  public static ULCCarinaButton creditAllButton() {
    return ViewHelper.createButton(BillingPropertyKeys.LABEL_CREDIT_INVOIE, null);
  }

  public ULCButton getCreditPartialButton() {
    initIfNeeded();
    return _creditPartialButton;
  }

  public static ULCCarinaButton creditPartialButton() {
    return ViewHelper.createButton(BillingPropertyKeys.LABEL_CREDIT_INVOICE_ITEM, null);
  }

  public ULCCarinaButton getCancelButton() {
    initIfNeeded();
    return _cancelButton;
  }
  
  public ULCCarinaButton getHelpButton() {
    initIfNeeded();
    return _helpButton;
  }
  
  /**
   * Returns null for an id without a widget, such as a flex field that createFlexFieldList
   * filtered out.
   */
  public IFormWidget getFormWidget(MetafieldId inMetafieldId) {
    initIfNeeded();
    return _formWidgets.get(inMetafieldId);
  }
  
  public ThreeColumnInspectorPaneBuilder getInvoiceDetailsPane() {
    initIfNeeded();
    return _invoiceDetailsPane;
  }

  public ThreeColumnInspectorPaneBuilder getInvItemDetailsPane() {
    initIfNeeded();
    return _invItemDetailsPane;
  }

  /**
   * Needs the view built first, because _messageViewController is created only by createButtons.
   */
  public void setStatusMessage ( PropertyKey inPropertyKey ) {
    _messageViewController.setMessage(inPropertyKey);
  }

  /**
   * Must only run after the view is built, because _formWidgets is null before initComponents.
   * Each widget, flex widgets included, is disposed before the map reference is dropped.
   */
  @SuppressWarnings({ "ConstantConditions" })
  public void dispose() {

    // Dispose every form widget
    for (Map.Entry<MetafieldId, IFormWidget> formWidgetEntry : _formWidgets.entrySet()) {
      IFormWidget formWidget = formWidgetEntry.getValue();
      formWidget.dispose();
    }

    // Release the references
    _formWidgets = null;
    _selectedCreditItemWidget = null;

    _component = null;
  }

  public IMetafieldTableView getInvItemsTableView() {
    return _itemsTableVeiw;
  }

  /**
   * Static so that the static lookupChildTableViewController can use the current request context.
   */
  private static UlcRequestContext getRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  
  /**
   * Handles message view's functionalities
   */
  protected class MessageViewController extends AbstractPanelController {
    private MessageView _messageView;
    /**
     * Delay in milliseconds before a shown message is cleared.
     */
    private static final int DEFAULT_MESSAGE_RESET_DELAY = 5000;
    private int _messageResetDelay;
    private ULCPollingTimer _messageResetPollingTimer;

    MessageViewController () {
      this(DEFAULT_MESSAGE_RESET_DELAY);
    }

    MessageViewController (int inMessageResetDelay) {
      this._messageResetDelay = inMessageResetDelay;
    }

    public IPanel getPanel() {
      initIfNeeded();
      return _messageView;
    }

    private void initIfNeeded () {
      createView();
      configureView();
    }

    private void configureView() {
      _messageView.setForeGroundColor(Color.green);

      if (_messageView != null) {
        // Fires once after the delay, because repeats are turned off below, and clears the label
        // through setMessage(null).
        _messageResetPollingTimer = new ULCPollingTimer (_messageResetDelay, new AbstractCarinaPollingTimerActionListener () {
          protected void safePollingTimerActionPerformed(ActionEvent inEvent) {
            setMessage(null);
          }
        });
        _messageResetPollingTimer.setRepeats(false);
      }
    }

    /**
     * A null key clears the text without restarting the timer. Any other key restarts the
     * countdown, so each message gets the full delay: a message at 0 s followed by another at 3 s
     * is cleared at 8 s.
     */
    public void setMessage ( final PropertyKey inPropertyKey ) {
      _messageView.setPropertyKey(inPropertyKey);
      if (inPropertyKey != null) {
        _messageResetPollingTimer.restart();
      }
    }

    private void createView() {
      _messageView = new MessageView(null);
    }

    /**
     * Lazy panel whose label exists only after prepareComponent. Before then, setPropertyKey only
     * stores the key, which initComponents later translates, and setForeGroundColor has no effect,
     * so the label keeps the green colour set in the constructor.
     */
    class MessageView extends AbstractLazyPanel{
      private PropertyKey _propertyKey;
      private ULCLabel _messageLabel;
      private Color _labelForeGroundColor;

      MessageView (PropertyKey inPropKey) {
        _propertyKey = inPropKey;
        _labelForeGroundColor = Color.green;
      }

      /**
       * Sets foregroundcolor of the text.
       * By default the colour is set to green
       * @param inColor
       */
      public void setForeGroundColor(Color inColor) {
        // A null colour is ignored, and so is any colour set before the label exists.
        if (isInitialized() && inColor !=null) {
          _labelForeGroundColor = inColor;
          _messageLabel.setForeground(_labelForeGroundColor);
          _messageLabel.repaint();
        }
      }

      public PropertyKey getPropertyKey() {
        return _propertyKey;
      }

      public void setPropertyKey(PropertyKey inPropertyKey) {
        _propertyKey = inPropertyKey;
        // Before the panel is prepared, the key is only stored; initComponents translates it when
        // the label is created.
        if (isInitialized()) {
          String message = ViewHelper.getTranslation(_propertyKey);
          _messageLabel.setText(message);
          _messageLabel.repaint();
        }
      }
      
      protected void prepareComponent() {
        initComponents();
        layoutComponents();
      }

      private void initComponents() {
        _component = new ULCBoxPane();
        String message = ViewHelper.getTranslation(_propertyKey);
        _messageLabel = new ULCLabel(message);
        _messageLabel.setForeground(_labelForeGroundColor);
        // style 1 = bold
        _messageLabel.setFont(_messageLabel.getFont().deriveFont(1));
      }

      private void layoutComponents() {
        ((ULCBoxPane)_component).add(ULCBoxPane.BOX_CENTER_EXPAND, _messageLabel);
      }

    }

  }

  /**
   * Alternates the fields between columns: those at indexes 0, 2, 4 go to the left and 1, 3 to the
   * right, so with three fields the third stands alone on the left. Widgets are taken from the map
   * that is passed in.
   */
  private AbstractLayoutPanel createFlexPane(Map inWidgets, MetafieldIdList inCrdItmFlexFieldsUsed) {
    TwoColumnMultipleFieldLayoutPanel pane = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
    pane.setTitle(BillingPropertyKeys.LABEL_CREDIT_ITEM_FLEX_FIELDS);

    for (int i = 0 ; i < inCrdItmFlexFieldsUsed.getSize(); i++) {
      MetafieldId crdItemFlex = inCrdItmFlexFieldsUsed.get(i);
      if (i % 2 == 0) {
        pane.addLeftFieldAndLabel(crdItemFlex);
      } else {
        pane.addRightFieldAndLabel(crdItemFlex);
      }
    }

    return pane;
  }

}
