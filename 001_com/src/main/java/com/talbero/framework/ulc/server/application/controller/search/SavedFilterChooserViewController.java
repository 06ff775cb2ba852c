/*
 * Builds and drives a combo box that lists the current user's saved queries for one entity.
 * Choosing an entry applies that saved filter, and two trailing menu entries open the save and
 * delete flows. preparePanel creates the widget, its list key, the entries allowed by permissions
 * and two listeners. SelectFilterHandler reacts to picks made by the user, and
 * ConstrainedLovFormWidgetEntityUiListener reloads the list when create, update or delete events
 * come through the request's UI event manager. The nested create, update and delete commands add
 * to the submitted changes the attributes requested from IFilterSelectionListener, the user key
 * and the entity name, then publish events that carry the entity name. updateWidgetState is the
 * shared step that tints the widget, records the last real selection and reports the current
 * filter attributes.
 */
package com.talbero.framework.ulc.server.application.controller.search;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.SavedFilterHelper;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.query.presentation.QueryLovFactory;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.LovFormWidgetEntityUiListener;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.model.list.LovComboBoxModel;
import com.talbero.framework.ulc.server.application.model.list.LovRow;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ComboBoxFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.search.SavedFilterChooserView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.DefaultComboBoxCellRenderer;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Controller of the saved filter chooser: selecting, saving and deleting saved filters.
 */
@SuppressWarnings({ "HardcodedFileSeparator", "OverlyCoupledClass" })
public final class SavedFilterChooserViewController extends AbstractLazyPanelController implements IParentWindowAware {

  // the entity for which this view is displayed
  private EntityId _entityId;
  //The variformId for which this view is displayed.
  private String _variformId;

  /**
   * Whether the user is denied access to the unfiltered view.
   */
  private boolean _hideUnfilteredView;

  // Created in preparePanel. It remembers the last real filter selection so that picking a menu
  // entry can be undone, and internalDispose clears it.
  private SelectFilterHandler _selectHandler;

  // Optional. While it is null, every filterChanged notification is skipped, and
  // enhanceFieldChanges skips the attribute request.
  @Nullable
  private IFilterSelectionListener _selectionListener;

  // Owner window for the dialogs and forms opened here. The constructor sets it to the main frame,
  // and setParentWindow can replace it.
  private ULCWindow _parentWindow;

  // Registered with the UI event manager in preparePanel and removed again in internalDispose, so
  // the two calls must stay paired.
  private IUiListener _listener;

  // The menu labels double as combo values. SelectFilterHandler and the renderer compare the
  // selected value and the row label against these translated strings, so a saved filter whose
  // label equals one of them is treated as that menu entry.
  private static final String SAVE_MENU_ITEM =
          ViewHelper.getTranslation( FrameworkUiPropertyKeys.LABEL__SAVE_TABLE_VIEW_AS_FILTER );
  private static final String DELETE_MENU_ITEM =
          ViewHelper.getTranslation( FrameworkUiPropertyKeys.LABEL__DELETE_CURRENT_FILTER );
  // Background set on the combo whenever a filter is selected; with no selection the background is
  // set back to null.
  private static final Color SELECTED_FILTER_BG_COLOR = new Color( 255,255,153);



  // Form id shared by the create, update and delete commands.
  private static final String SAVED_QUERY_CHOOSER_FORM_ID = "FORM_SAVED_QUERY_CHOOSER";

  /**
   * Notified when the selected filter changes and asked for the current filter attributes when saving.
   */
  public interface IFilterSelectionListener {

    /**
     * inSelectedKey is null for the unfiltered state. inUserInitiated is true when
     * SelectFilterHandler reacts to a pick by the user, and false when updateWidgetState reports a
     * change made by code.
     */
    void filterChanged( Serializable inSelectedKey, SavedFilterAttributes inAttributes, boolean inUserInitiated );

    /**
     * Called while the field changes for a create or update are built, so the attributes returned
     * here are what gets saved.
     */
    SavedFilterAttributes filterRequested();
  }

  public SavedFilterChooserViewController()
  {
    // Without an entity, fetchLovKey gives the empty list until setEntityId supplies one.
    this(null);
  }
  public SavedFilterChooserViewController(@Nullable EntityId inEntityId) {
    _entityId = inEntityId;
    _parentWindow = ControllerHelper.getMainFrame();
  }

  public SavedFilterChooserViewController(@Nullable EntityId inEntityId, String inVariformId) {
    this(inEntityId);
    _variformId = inVariformId;
  }

  public EntityId getEntityId() {
    return _entityId;
  }

  public void setEntityId(@Nullable EntityId inEntityId) {
    _entityId = inEntityId;

    // Before the panel exists there is no widget to update. The new entity is still stored, and
    // fetchLovKey uses it when the panel is built.
    if (_panel == null) // Panel is not built yet
    {
      return;
    }

    // Swaps the list source on the existing widget; a null entity turns it into the empty list.
    LovKey lovKey = fetchLovKey();
    getSavedFiltersWidget().setLovKey(lovKey);
  }

  @Nullable
  public IFilterSelectionListener getFilterSelectionListener() {
    return _selectionListener;
  }

  public void setFilterSelectionListener(@Nullable IFilterSelectionListener inListener) {
    _selectionListener = inListener;
  }

  @Override
  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  @Override
  public void setParentWindow(ULCWindow inParent) {
    _parentWindow = inParent;
  }

  @Override
  protected void preparePanel() {
    // Computed once per panel build. Later reads, saves and the renderer-independent checks rely
    // on this cached flag rather than asking security again.
    _hideUnfilteredView = !isGrantedBySecurity(FrameworkUserActions.VIEW_UNFILTERED_TABLE);

    FieldUsageImp fieldUsage = new FieldUsageImp(FrameworkGuiMetafield.USER_SAVED_QUERIES, getUlcRequestContext());
    if (_hideUnfilteredView) {
      fieldUsage.setLovExtraEntry((String)null);
      fieldUsage.setRequired(true);
    }
    ComboBoxFormWidget savedFiltersWidget = new ComboBoxFormWidget(fieldUsage, false);

    // Show public/private as icon
    savedFiltersWidget.setRendererProcessor(new FilterVisibilityRendererProcessor());

    LovKey lovKey = fetchLovKey();
    savedFiltersWidget.setLovKey(lovKey);

    // If the unfiltered view is denied and the list is empty, the user may see nothing, so
    // building the panel fails. For example, a model size of 0 makes hasNoViewableFilters return
    // true and the BizFailure is thrown.
    if (_hideUnfilteredView && hasNoViewableFilters(savedFiltersWidget)) {
      throw new BizFailure(FrameworkUiPropertyKeys.ERROR__DENIED_ACCESS_TO_UNFILTERED_VIEW,
              FrameworkUiPropertyKeys.ERROR__TITLE_DENIED_ACCESS_TO_CODE_EXTENSIONS, null, null);
    }

    // Management entries are appended after the saved filters. None are offered when the
    // unfiltered view is denied, and Save appears if either save permission is held.
    List<String> managementEntries = new ArrayList();
    if(!_hideUnfilteredView) {
      if (isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER) ||  isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER)) {
        managementEntries.add(SAVE_MENU_ITEM);
      }
      if (isGrantedBySecurity(FrameworkUserActions.DELETE_FILTER)) {
        managementEntries.add(DELETE_MENU_ITEM);
      }
    }
    savedFiltersWidget.setTrailingEntries(managementEntries);

    ((ULCComboBox)savedFiltersWidget.getComponent()).setMaximumRowCount(25);
    // getSavedFiltersWidget reads the widget back through this view, so _panel must be set before
    // the handler and listener below are attached.
    _panel = new SavedFilterChooserView(savedFiltersWidget);

    // Seeded with the widget's initial value so that a first pick of Save or Delete can put it
    // back.
    _selectHandler = new SelectFilterHandler(savedFiltersWidget.getValue());
    ComboBoxFormWidget comboWidget = getSavedFiltersWidget();
    comboWidget.addFormValueListener(_selectHandler);

    // Watches saved-query events published to this request's UI event manager, so the list reloads
    // after creates, updates and deletes.
    _listener = new ConstrainedLovFormWidgetEntityUiListener(savedFiltersWidget);
    getUlcRequestContext().getUiEventManager().addListener(_listener);
  }

  @SuppressWarnings({"unchecked"})
  private boolean hasNoViewableFilters(ComboBoxFormWidget inComboWidget) {
    // Counts the rows of the combo model at a point where the trailing management entries have not
    // yet been added.
    int filters = ((ULCComboBox)inComboWidget.getComponent()).getModel().getSize();
    return filters == 0;
  }

  private LovKey fetchLovKey() {
    // No entity yet, so the empty list key is used and the combo shows no saved filters.
    if (_entityId == null) {
      return FrameworkLovFactory.EMPTY;
    }

    // Combines the entity with the saved-queries metafield, so each entity gets its own list key.
    MetafieldId entityAwareMetafieldId = MetafieldIdFactory.getEntityAwareMetafieldId(_entityId, FrameworkGuiMetafield.USER_SAVED_QUERIES);
    LovKey lovKey = LovKeyFactory.valueOf( QueryLovFactory.SAVED_QUERY_FOR_USER.getKey(), entityAwareMetafieldId);
    return lovKey;
  }

  private boolean isGrantedBySecurity(UserAction inAction) {
    // Permissions are checked for the variform id, which stays null when the one-argument or
    // no-argument constructor is used.
    return ControllerHelper.isGrantedBySecurity(inAction,_variformId);
  }


  // Loads the predicate, displayed fields and orderings of the selected saved query. All three are
  // null when nothing is selected or the query cannot be read back. When the unfiltered view is
  // denied, both of those cases throw instead.
  public SavedFilterAttributes getSelectedFilterAttributes() {
    initIfNeeded();
    ComboBoxFormWidget savedFiltersWidget = getSavedFiltersWidget();

    Serializable selectedGkey = (Serializable) savedFiltersWidget.getValue();
    // A null value stands for the unfiltered state.
    if (selectedGkey == null) { // No filter selected
      if (_hideUnfilteredView) { // No viewable filter left, prevent operating in the unfiltered state.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        mc.appendMessage(MessageLevel.SEVERE,
                FrameworkUiPropertyKeys.ERROR__ALL_VIEWABLE_FILTERS_DELETED, null, null);
        mc.appendMessage(MessageLevel.SEVERE,
                FrameworkUiPropertyKeys.ERROR__DENIED_ACCESS_TO_UNFILTERED_VIEW, null, null);
        // Both severe messages are collected and thrown together as one exception.
        throw new MessageCollectorWrapperException(mc);
      }

      SavedFilterAttributes savedFilterAttributes = new SavedFilterAttributes(null, null, null);
      return savedFilterAttributes;
    }

    String entityName = "SimpleSavedQuery";
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
    fields.add(FrameworkBizMetafield.QUERY_METAFIELD_IDS);
    fields.add(FrameworkBizMetafield.QUERY_ORDERINGS);

    // Reads only the three listed fields of the SimpleSavedQuery with the selected key.
    ValueObject values = QueryUtils.retrieveValueObjectForEntity(getUlcRequestContext(), entityName, selectedGkey, fields);
    // A null result is reported as a deleted filter when the unfiltered view is denied. Otherwise
    // the caller falls back to empty attributes, as for no selection.
    if (values == null) {
      if (_hideUnfilteredView) {
        throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__FILTER_DELETED, null);
      }
      SavedFilterAttributes savedFilterAttributes = new SavedFilterAttributes(null, null, null);
      return savedFilterAttributes;
    }

    // Orderings are stored as an array and are wrapped here as a list backed by that array.
    SavedFilterAttributes savedFilterAttributes = new SavedFilterAttributes(
            (ValueObject) values.getFieldValue(FrameworkBizMetafield.QUERY_PREDICATE_VAO),
            (MetafieldIdList) values.getFieldValue(FrameworkBizMetafield.QUERY_METAFIELD_IDS),
            Arrays.asList((Serializable[]) values.getFieldValue(FrameworkBizMetafield.QUERY_ORDERINGS)));

    return savedFilterAttributes;
  }

  @SuppressWarnings({"RedundantTypeArguments"})
  public void saveCurrentViewAsFilter() {
    initIfNeeded();
    ComboBoxFormWidget savedFiltersWidget = getSavedFiltersWidget();
    final Serializable selectedGkey = (Serializable) savedFiltersWidget.getValue();

    //update or create new filter
    if (selectedGkey == null ||
            (!isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER) && (!isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER) || !SavedFilterHelper.isPrivateFilter(selectedGkey)))
            ) {
      // The create form is used when nothing is selected, or when the user lacks SAVE_FILTER and
      // either lacks SAVE_PRIVATE_FILTER or the selected filter is not private. For example, a
      // user holding only SAVE_PRIVATE_FILTER who has a shared filter selected can only create.
      ShowCreateFormCommand formCommand = new SavedFilterShowCreateFormCommand();
      formCommand.setParentWindow(_parentWindow);
      // A null key array opens an empty create form for SimpleSavedQuery.
      formCommand.execute("SimpleSavedQuery", null);
      return;
    }

    // The displayed filter name becomes the parameter of the question text.
    final String selectedFilterName = savedFiltersWidget.getUiValue();
    String[] params = new String[] {selectedFilterName};
    PropertyKey questionKey = PropertyKeyFactory.<PropertyKey>valueOf(
            FrameworkUiPropertyKeys.PROMPT__UPDATE_FILTER_X_OR_CREATE_NEW_FILTER,
            params);
    // The answer arrives through the option command. The chosen button is compared by identity
    // with the static button types declared at the end of the class, and Cancel matches neither
    // branch, so nothing happens.
    OptionDialog.showQuestion(questionKey, FrameworkUiPropertyKeys.DIALOG__SAVE_TABLE_VIEW_AS_FILTER, UPDATE_CREATE_CANCEL_FILTER, new AbstractCarinaOptionCommand() {
      @Override
      protected void safeExecute(ButtonType inOption) {
        if (inOption == UPDATE_FILTER) {
          ShowUpdateFormCommand formCommand = new SavedFilterShowUpdateFormCommand();
          formCommand.setParentWindow(_parentWindow);
          // Opens the selected saved query for editing in place.
          formCommand.execute("SimpleSavedQuery", new Serializable[] {selectedGkey});
        }
        else if (inOption == CREATE_FILTER) {
          ShowCreateFormCommand formCommand = new SavedFilterShowCreateFormCommand();
          formCommand.setParentWindow(_parentWindow);
          formCommand.execute("SimpleSavedQuery", null);
        }
      }
    });
  }

  public void deleteCurrentFilter() {
    initIfNeeded();
    ComboBoxFormWidget savedFiltersWidget = getSavedFiltersWidget();
    Serializable selectedGkey = (Serializable)savedFiltersWidget.getValue();
    // With no selection there is nothing to delete, so only an error dialog is shown.
    if (selectedGkey == null) {
      OptionDialog.showError(_parentWindow, FrameworkUiPropertyKeys.LABEL__NO_FILTER_SELECTED, FrameworkUiPropertyKeys.DIALOG__DELETE_FILTER);
      return;
    }


    String selectedFilterName = savedFiltersWidget.getUiValue();
    String[] params = new String[] {selectedFilterName};
    PropertyKey promptMsg = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_FILTER_0, params);
    PropertyKey titleMsg = FrameworkUiPropertyKeys.DIALOG__DELETE_FILTER;

    // The command keeps the filter name for the warning it logs after the deletion.
    ShowDeleteFormCommand formCommand = new SavedFilterShowDeleteFormCommand(SAVED_QUERY_CHOOSER_FORM_ID, selectedFilterName);
    formCommand.setTitleMessage(titleMsg);
    formCommand.setPromptMessage(promptMsg);
    // The selected key is the only key handed to the delete command; no entity name is passed
    // here.
    formCommand.execute(null, new Serializable[] {selectedGkey});
  }
 // Fills in what the form does not edit. The predicate, displayed fields and orderings come from
 // the selection listener, and the owning user key and entity name are added as well. With no
 // listener, only the user and entity fields are set.
 private void enhanceFieldChanges( FieldChanges inChanges) {
    if (_selectionListener != null) {
      SavedFilterAttributes savedFilterAttributes = _selectionListener.filterRequested();

      inChanges.setFieldChange( FrameworkBizMetafield.QUERY_PREDICATE_VAO, savedFilterAttributes.getPredicateVao());
      inChanges.setFieldChange( FrameworkBizMetafield.QUERY_METAFIELD_IDS, savedFilterAttributes.getDisplayedFields());
      inChanges.setFieldChange( FrameworkBizMetafield.QUERY_ORDERINGS, savedFilterAttributes.getOrderings());
    }

    inChanges.setFieldChange( SimpleSavedQueryField.QUERY_BUSER_GKEY,
            getUlcRequestContext().getUserContext().getUserKey());
    inChanges.setFieldChange( SimpleSavedQueryField.QUERY_ENTITY_NAME, _entityId.getEntityName());

  }

  // Sync step after a selection change. It tints the combo and records the selection as the value
  // to fall back to when a menu entry is picked. It then notifies the listener with
  // inUserInitiated false. Because it reads attributes through getSelectedFilterAttributes, it
  // throws when the unfiltered view is denied and no valid filter is selected.
  private void updateWidgetState() {
    ComboBoxFormWidget savedFiltersWidget = getSavedFiltersWidget();
    Serializable selectedGkey = (Serializable)savedFiltersWidget.getValue();
    savedFiltersWidget.getComponent().setBackground(selectedGkey != null ? SELECTED_FILTER_BG_COLOR : null);
    _selectHandler.setLastSelectedValue(selectedGkey);

    if(_selectionListener != null) {
      SavedFilterAttributes savedFilterAttributes = getSelectedFilterAttributes();
      _selectionListener.filterChanged(selectedGkey,savedFilterAttributes,false);
    }
  }

  private SavedFilterChooserView getView() {
    return (SavedFilterChooserView) _panel;
  }



  // Calls initIfNeeded before reading the widget back from the view that preparePanel creates.
  public ComboBoxFormWidget getSavedFiltersWidget() {
    initIfNeeded();
    return (ComboBoxFormWidget) getView().getSavedFiltersWidget();
 }

  // For users who may save only private filters, the role list in the save form is switched to the
  // empty list, so no role can be chosen. The renderer treats a filter with a role as shared.
  private void adjustRoles(IMetafieldFormView inFormView) {
    if (isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER) && !isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER)) {
      IFormWidget formWidget = inFormView.getForm().getFormWidget(FrameworkGuiMetafield.QUERY_ROLE_GKEY);
      // Only the LOV visit is overridden, so the role field is changed only when it is an LOV
      // widget.
      formWidget.accept(new AbstractFormWidgetVisitor() {
        @Override
        public void visit(AbstractLovFormWidget inFormWidget) {
          inFormWidget.setLovKey(FrameworkLovFactory.EMPTY);
        }
      });
    }
  }

  @Override
  protected void internalDispose() {
    // The handler is dropped and the listener unregistered before the superclass disposes of the
    // rest.
    _selectHandler = null;
    getUlcRequestContext().getUiEventManager().removeListener(_listener);
    _listener = null;
    super.internalDispose();
  }

  /**
   * After a filter has been changed on another SavedFilterChooserViewController we need to update
   * the model of the savedFiltersWidget on this instance. After resetting the lov model we
   * would need to hold the selection and to re-set it after that.
   *
   */
  private final class ConstrainedLovFormWidgetEntityUiListener extends LovFormWidgetEntityUiListener
  {
    private ConstrainedLovFormWidgetEntityUiListener(ComboBoxFormWidget inSavedFiltersWidget)
    {
      // Bound to SimpleSavedQuery, the same entity that the create, update and delete commands
      // here work on.
      super(inSavedFiltersWidget,EntityIdFactory.valueOf("SimpleSavedQuery"));
    }

    @Override
    protected boolean isLovFormWidgetUpdateNeeded(EntityUiEvent inEvent) {
      // The superclass decides first, and this override can only turn its yes into a no.
      if (!super.isLovFormWidgetUpdateNeeded(inEvent)) {
        return false;
      }

      ValueHolder values = inEvent.getValues();
      // Events carrying an entity name refresh only choosers bound to the same entity. For
      // example, an event for entity A is ignored by a chooser for B, and two null names match
      // through StringUtils.equals. Events without the field always refresh.
      if (values != null && values.isFieldPresent(SimpleSavedQueryField.QUERY_ENTITY_NAME)) {
        String currentFilterEntityName = _entityId != null ? _entityId.getEntityName() : null;
        String updatedFilterEntityName = (String) values.getFieldValue(SimpleSavedQueryField.QUERY_ENTITY_NAME);
        boolean filterEntitiesMatch = StringUtils.equals(currentFilterEntityName, updatedFilterEntityName);
        return filterEntitiesMatch;
      }
      return true;
    }

    @Override
    protected void handleUpdateAction(EntityUiEvent inEvent) {
      // Create, update and delete all share the same reload.
      resetModelWithoutNotification();
    }

    @Override
    protected void handleCreateAction(EntityUiEvent inEvent) {
      resetModelWithoutNotification();
    }

    @Override
    protected void handleDeleteAction(EntityUiEvent inEvent) {
      resetModelWithoutNotification();
    }

    /**
     * For details - see class description
     */
    private void resetModelWithoutNotification() {
      final AbstractLovFormWidget lovFormWidget = getLovFormWidget();
      // The selection is captured before the reload so that it can be restored afterwards.
      final Serializable selection = getSelectedValue();
      final boolean suppressNotification = true;
      // Reset, restore and state sync run with notification suppressed, so SelectFilterHandler
      // does not treat the reload as a pick by the user.
      lovFormWidget.execute(new Runnable() {
        @Override
        public void run() {
          lovFormWidget.resetModel();
          lovFormWidget.setValue(selection);
          // Reports the restored selection to the listener with inUserInitiated false.
          updateWidgetState();
        }
      }, suppressNotification);

      //notify listeners only if the selection could not be kept
      if (!ObjectUtils.equals(selection, getSelectedValue())) {
        // Fires only when the restored value differs from the captured one. For example, if
        // selection 42 was deleted and the widget now holds another value, listeners hear about
        // the lost selection once.
        lovFormWidget.fireEvent();

      }
    }
  }

  /**
   * There are 3 options:
   * <ul>
   *   <li>to apply filter</li>
   *   <li>to save current filter control population</li>
   *   <li>to delete current saved query</li>
   * </ul>
   */
  private final class SelectFilterHandler extends AbstractCarinaFormValueListener {

    /**
     * Last real filter key, or null, put back when a menu entry is picked; updateWidgetState keeps
     * it current.
     */
    private Object _lastSelectedValue;

    private SelectFilterHandler(Object inCurrentValue) {
      _lastSelectedValue = inCurrentValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void safeValueChanged(FormValueEvent inEvent) {
      IFormWidget savedFiltersWidget = getSavedFiltersWidget();
      Serializable selectedGkey = (Serializable)savedFiltersWidget.getValue();
      // Picking Save or Delete first puts the previous filter back, then syncs state, and only
      // then starts the action. As a result, the action reads the real selection instead of the
      // menu label.
      if(SAVE_MENU_ITEM.equals(selectedGkey)) {
        //Restore old value. It is required,to prevent SAVED_MENU_ITEM stay as a value.
        savedFiltersWidget.setValue(_lastSelectedValue, true);
        updateWidgetState();
        saveCurrentViewAsFilter();
      }
      else if(DELETE_MENU_ITEM.equals(selectedGkey)) {
        savedFiltersWidget.setValue(_lastSelectedValue, true);
        updateWidgetState();
        deleteCurrentFilter();
      }
      else {
        // A real filter or the unfiltered entry was chosen. When a listener is set,
        // updateWidgetState has already called filterChanged with false, so one pick gives two
        // calls: first false, then true.
        updateWidgetState();

        if(_selectionListener != null) {
          SavedFilterAttributes savedFilterAttributes = getSelectedFilterAttributes();
          _selectionListener.filterChanged(selectedGkey,savedFilterAttributes,true);
        }
      }
    }

    /**
     * Called from updateWidgetState after every sync.
     */
    private void setLastSelectedValue(Object inCurrentValue) {
      _lastSelectedValue = inCurrentValue;
    }
  }


  private final class SavedFilterShowUpdateFormCommand extends ShowUpdateFormCommand
  {

    private SavedFilterShowUpdateFormCommand( ) {
      super(SAVED_QUERY_CHOOSER_FORM_ID);
    }

    @Override
    protected ULCButton displayInfoButton(ULCCarinaDialog inDialog, IMetafieldFormView inFormView) {
      return null; // no info button for filters
    }

    @Override
    protected void configureView(IMetafieldFormView inFormView) {
      super.configureView(inFormView);

      adjustRoles(inFormView);

      // The enabler is removed and the Execute button forced on, so the button's state no longer
      // depends on that enabler.
      ULCButton saveButton = inFormView.getButton( FrameworkUserActions.EXECUTE);
      saveButton.setEnabler(null);
      saveButton.setEnabled(true);
    }

    @Override
    protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {

      IUpdateFormDataCommand updateFormDataCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow)
      {
        @Override
        protected FieldChanges getFieldChanges() throws BizViolation {
          // The form's own changes are extended with the filter attributes, the user key and the
          // entity name just before they are submitted.
          FieldChanges changes = super.getFieldChanges();
          enhanceFieldChanges(changes);
          return changes;
        }


        @Override
        protected void updateModels(final BizResponse inBizResponse, final String inEntityName, final Serializable[] inUpdatedKeys, final FieldChanges inChanges)
        {
          // Instead of a direct model update, an UPDATE event with the entity name is published,
          // so choosers listening for this entity reload their lists.
          ValueObject values = new ValueObject(null);
          values.setFieldValue( SimpleSavedQueryField.QUERY_ENTITY_NAME, _entityId.getEntityName());
          UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
          final EntityUiEvent entityEvent = new EntityUiEvent( this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys, values, inChanges);
          ulcRequestContext.getUiEventManager().publishEvent( entityEvent);
        }
      };

      return updateFormDataCommand;

    }
  }


  /**
   * Shows the form for creating a new saved filter.
   */
  private final class SavedFilterShowCreateFormCommand extends ShowCreateFormCommand
  {

    private SavedFilterShowCreateFormCommand() {
      super(SAVED_QUERY_CHOOSER_FORM_ID);
    }

    @Nullable
    @Override
    protected ValueHolder fetchDefaultValues(Form inForm) {
      // No default values are fetched, so the create form starts empty.
      return null;
    }

    @Override
    protected void configureView(IMetafieldFormView inFormView) {
      super.configureView(inFormView);
      adjustRoles(inFormView);
    }

    @Override
    protected void displayInfoButton(ULCCarinaDialog inDialog, IMetafieldFormView inFormView) {
      // no info button for filters
    }

    @Override
    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {


      ICreateFormDataCommand createFormDataCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
        @Override
        protected FieldChanges getFieldChanges() throws BizViolation
        {
          FieldChanges changes = super.getFieldChanges();
          enhanceFieldChanges(changes);
          return changes;
        }

        @Override
        protected void updateModels(final BizResponse inBizResponse, final String inEntityName, final Serializable[] inCreatedKeys, final FieldChanges inChanges)
        {
          // Publishes a CREATE event with the entity name, in the same way as the update command.
          ValueObject values = new ValueObject(null);
          values.setFieldValue( SimpleSavedQueryField.QUERY_ENTITY_NAME, _entityId.getEntityName());
          UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
          final EntityUiEvent entityEvent = new EntityUiEvent( this, FrameworkUserActions.CREATE, inEntityName, inCreatedKeys, values, inChanges);
          ulcRequestContext.getUiEventManager().publishEvent( entityEvent);
          // Selects the first created key and syncs state, so the new filter becomes the active
          // one; if no key came back, the selection is left as it was.
          if(inCreatedKeys.length > 0) {
            Serializable createdKey = inCreatedKeys[0];
            getSavedFiltersWidget().setValue(createdKey, true);
            updateWidgetState();
          }
        }

      };
      return createFormDataCommand;
    }
  }


  private final class SavedFilterShowDeleteFormCommand extends ShowDeleteFormCommand {
    /**
     * Used only in the warning logged after deletion.
     */
    private final String _selectedFilterName;

    private SavedFilterShowDeleteFormCommand(final String inSavedQueryChooserFormId,final String inSelectedFilterName) {
      super(inSavedQueryChooserFormId);
      _selectedFilterName = inSelectedFilterName;
      // After a delete, this model update logs a warning and publishes a DELETE event with the
      // entity name. Choosers for the same entity then reload and fire a change if their selection
      // is gone.
      setDeleteCommand(new DeleteFormDataCommand() {
        @Override
        protected void updateModels(final String inEntityName, Serializable[] inDeletedKeys)        {
          UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
          String entityName = _entityId.getEntityName();
          LOGGER.warn("Filter " + _selectedFilterName + " for entity " + entityName + " has been deleted by " + ulcRequestContext.getUserContext().getUserId());
          ValueObject values = new ValueObject(null);
          values.setFieldValue( SimpleSavedQueryField.QUERY_ENTITY_NAME, entityName);
          // No field changes go with a delete event.
          final EntityUiEvent entityEvent = new EntityUiEvent( this, FrameworkUserActions.DELETE, inEntityName, inDeletedKeys, values, null);
          ulcRequestContext.getUiEventManager().publishEvent( entityEvent);
        }
      });
    }
  }
  // Decorates each combo row. The Save and Delete rows get their action icons, and saved filters
  // get a shared or private icon. Every other row, or a row whose lookup fails, gets a transparent
  // placeholder icon.
  private static final class FilterVisibilityRendererProcessor implements ComboBoxFormWidget.IComboBoxCellRendererProcessor {

    /**
     * Never shown; it only supplies the default background and foreground colours for unselected
     * rows.
     */
    private final ULCComboBox _templateComboBox = new ULCComboBox();

    @Override
    public IRendererComponent postProcess(IRendererComponent inRendererComponent, ULCComboBox inComboBox, Object inValue,
                                          boolean inIsSelected, int inRow) {
      // Create a default renderer component if none was supplied.
      if (inRendererComponent == null) {
        // Falls back to the default combo renderer when no component was passed in.
        DefaultComboBoxCellRenderer rendererComponent = new DefaultComboBoxCellRenderer();
        inRendererComponent = rendererComponent.getComboBoxCellRendererComponent(inComboBox, inValue, inIsSelected, inRow);
      }

      // Only label renderers get an icon here; any other component is returned as it is.
      if (!(inRendererComponent instanceof ULCLabel)) {
        return inRendererComponent;
      }

      ULCLabel labelRendererComp = (ULCLabel)inRendererComponent;
      if (!inIsSelected) {
        labelRendererComp.setBackground(_templateComboBox.getBackground());
        labelRendererComp.setForeground(_templateComboBox.getForeground());
      }
      final LovComboBoxModel lovModel = (LovComboBoxModel) inComboBox.getModel();
      // The row is looked up by the text of the rendered value. A null result makes
      // applyFilterVisibilityIcon take its last branch.
      LovRow lovRow = lovModel.findLovRowForLabel(String.valueOf(inValue));
      applyFilterVisibilityIcon(lovRow, labelRendererComp, inRow);
      return labelRendererComp;
    }

    private void applyFilterVisibilityIcon(LovRow inLovRow, ULCLabel inRendererComponent, int inRow) {
      if(inLovRow != null && SAVE_MENU_ITEM.equals(inLovRow.getLabel())) {
        inRendererComponent.setIcon(FrameworkIcons.SAVE_16x16_NORMAL.getIcon());

        // Skipped for row -1; every other row draws a one-pixel top line above the Save entry.
        if(inRow != -1) {
          inRendererComponent.setBorder(BorderFactory.createMatteBorder(1,0,0,0, new Color(134, 134, 134)));
        }
      }
      else if(inLovRow != null && DELETE_MENU_ITEM.equals(inLovRow.getLabel())) {
        inRendererComponent.setIcon(FrameworkIcons.DELETE_16x16_NORMAL.getIcon());

        inRendererComponent.setBorder(null);
      }
      else if(inLovRow != null && !inLovRow.isExtraEntry() && !inLovRow.isStaticEntry()) {
        ValueHolder values = inLovRow.getValues();
        Serializable role = null;

        if(values != null) {
          // The role is read from the plain role key when the row holds it, otherwise from the
          // role's security name through a compound id. Any non-null role counts as shared: a row
          // with a role name shows the shared icon, and a row without one shows the private icon.
          MetafieldId roleMetaField = values.isFieldPresent(SimpleSavedQueryField.QUERY_ROLE_GKEY)
                  ? SimpleSavedQueryField.QUERY_ROLE_GKEY : MetafieldIdFactory.getCompoundMetafieldId(SimpleSavedQueryField.QUERY_ROLE_GKEY,SecurityGuiMetafield.ROLE_SEC_NAME);
          role = values.isFieldPresent(roleMetaField) ? (Serializable) values.getFieldValue(roleMetaField) : null;
        }

        ULCIcon icon = role != null? FrameworkIcons.SHARED_FILTER_16x16_NORMAL.getIcon() : FrameworkIcons.PRIVATE_FILTER_16x16_NORMAL.getIcon();
        inRendererComponent.setIcon(icon);
        inRendererComponent.setBorder(null);
      }
      else {
        inRendererComponent.setIcon(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getIcon());
        inRendererComponent.setBorder(null);
      }
    }
  }
     // Button identities that the save question's callback compares against; the dialog offers
     // update, create and cancel in this order.
     private static final ButtonType UPDATE_FILTER = new ButtonType("FILTER_UPDATE", FrameworkUiPropertyKeys.LABEL__UPDATE_FILTER);
     private static final ButtonType CREATE_FILTER = new ButtonType("FILTER_CREATE", FrameworkUiPropertyKeys.LABEL__CREATE_NEW_FILTER);
     private static final ButtonTypes UPDATE_CREATE_CANCEL_FILTER = new ButtonTypes("FILTER_UPDATE_CREATE_CANCEL", new ButtonType[] { UPDATE_FILTER, CREATE_FILTER, ButtonType.CANCEL});

  // Used for the deletion warning written by the delete command.
  private static final Logger LOGGER = Logger.getLogger(SavedFilterChooserViewController.class);

}
