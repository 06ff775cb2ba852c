/*
 * A ZK combobox that lists a table variform's saved filters and, below a separator, "save current
 * view" and "delete current filter" action entries. The constructor builds the list from a LOV key
 * derived from the variform's entity and preselects the filter last used for that variform. It
 * then listens for the popup closing. Picking a real filter or the None entry stores it as last
 * used and posts onLoadSavedFilter to the filter tree and the table. Picking an action entry runs
 * the add-filter command or a delete dialog. `_previousSelectedEntry` holds the last committed
 * choice, which the handlers restore when the user backs out.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.SavedFilterHelper;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.factory.FrameworkLovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.search.ISavedFiltersManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.controller.ZPredicateFilterController;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;

public class ZSavedFilterLov extends ZPopupLov {

  /**
   * Key in the argument map handed to the addFilterCommand bean, carrying the entry that was
   * selected before the save entry was picked.
   */
  public static final String PREVIOUS_SELECTED_ENTRY = "PreviousSelectedEntry";

  /**
   * Argument-map key for the filter tree controller's predicate; it is null when no filter tree
   * component is found.
   */
  public static final String FILTER_PREDICATE = "filterPredicate";

  /**
   * Argument-map key for the field list to save with the filter, taken from the tree controller or
   * from `_displayedFields`.
   */
  public static final String DISPLAYED_FIELDS = "displayedFields";

  public static final String CLASS_DIRTY = "dirty";
  /**
   * Translated once, when the class is initialized, using whatever request context is current at
   * that moment.
   */
  public static final String UNSAVED_FILTER = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__UNSAVED_FILTER);
  /**
   * This text is the separator's label and its component id. The onOpen handler matches it against
   * the combobox value to recognise that the separator was picked.
   */
  private static final String SAVED_FILTER_LOV_SEPARATOR_ID = "-----------------------------------------";


  /**
   * Per-instance translated labels. The onOpen handler compares them with the combobox text to
   * tell the save and delete entries apart, because both store an empty value.
   */
  private final String _save_string = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__SAVE_TABLE_VIEW_AS_FILTER);
  private final String _delete_string = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__DELETE_CURRENT_FILTER);

  private TableVariform                     _tableVariform;
  private Ordering[]                        _ordering;
  private MetafieldIdList                   _displayedFields;
  /**
   * Last committed selection, restored when the separator is picked, the save dialog is cancelled
   * or a delete is declined.
   */
  private Comboitem                         _previousSelectedEntry;
  /**
   * When true, the entity id is built from the variform id instead of being read from the
   * variform.
   */
  private boolean                           _gadgetVariform;
  /**
   * True when the user lacks VIEW_UNFILTERED_TABLE. The None entry and all save/delete entries are
   * then left out.
   */
  private boolean                           _hideUnfilteredView;

  private static final Logger LOGGER = Logger.getLogger(ZSavedFilterLov.class);

  /**
   * Same as the four-argument constructor with the gadget flag false.
   */
  public ZSavedFilterLov(final TableVariform inTableVariform, final Ordering[] inOrdering, final MetafieldIdList inDisplayList) {
    this(inTableVariform, inOrdering, inDisplayList, false);
  }

  public ZSavedFilterLov(final TableVariform inTableVariform, final Ordering[] inOrdering, final MetafieldIdList inDisplayList, final boolean inIsGadgetVariform) {
    super();
    _tableVariform = inTableVariform;
    _ordering = inOrdering;
    _displayedFields = inDisplayList;
    _gadgetVariform = inIsGadgetVariform;
    // Captured so the anonymous listeners can pass this combobox to deleteCurrentFilter and the
    // command arguments.
    final ZSavedFilterLov myself = this;
    initializeSavedFilterLovUI();

    // onOpen fires both when the popup opens and when it closes, and only the close is handled.
    addEventListener("onOpen", new EventListener<OpenEvent>() {
      public void onEvent(OpenEvent inEvent) throws Exception {
        if (!inEvent.isOpen()) {
          Combobox combobox = (Combobox) inEvent.getTarget();
          //if comboitem selection didn't change just ignore it.
          if (ObjectUtils.equals(combobox.getSelectedItem(), _previousSelectedEntry)) {
            return;
          }
          // This is the displayed text, not the stored value. Action entries and the separator can
          // only be recognised by their labels.
          String selectedItem = combobox.getValue();
          if (selectedItem.equals(SAVED_FILTER_LOV_SEPARATOR_ID)) {
            //If the separator is selected, go back to the previous entry.....
            if (_previousSelectedEntry.getParent() == null) {
              // ...or to the first entry if the previous filter has been removed.
              _previousSelectedEntry = getItemAtIndex(0);
            }
            myself.setSelectedItem(_previousSelectedEntry);
            return;
          }
          // Stays empty for the save/delete entries and for the None entry, because those carry an
          // empty value or no item.
          String gkey = "";
          if (combobox.getSelectedItem() != null) {
            gkey = (String) combobox.getSelectedItem().getValue();
          }
          // An empty gkey whose label is not None means an action entry was picked. Anything else
          // goes to rememberSavedFilter, so the None entry arrives there as "" and clears the
          // filter.
          if (StringUtils.isEmpty(gkey) && !ExtraEntryValue.NONE.getLabel(ZkRequestContextFactory.currentZkRequestContext()).equals(selectedItem)) {
            if (!_save_string.equals(selectedItem)) {
              if (_delete_string.equals(selectedItem)) {
                deleteCurrentFilter(myself);
              }
              else {
                // Reached when an entry with an empty value matches neither action label.
                LOGGER.error("ZebraSavedFilter: unknown selected entry: " + selectedItem);
              }
            }
            else {
              // button codes: 16 = update, 32 = add, 2 = cancel, 0 = closed
              int button = 32;

              //show dialog only when current selected filter is not None[Unfiltered view] and
              // user has permission to save public filter or
              // user has permission to save private filter and selected filter is private.
              if (!((String) _previousSelectedEntry.getValue()).isEmpty() &&
                      (isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER) ||
                      (isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER) && SavedFilterHelper.isPrivateFilter((Serializable) _previousSelectedEntry.getValue())))) {

                // LinkedHashMap keeps the buttons in the order Update, Add, Cancel.
                Map<Integer, String> buttons = new LinkedHashMap<Integer, String>();
                buttons.put(16, "Update");
                buttons.put(32, "Add");
                buttons.put(2, "Cancel");

                String[] savedFilterName = new String[1];
                // The filter's display name becomes the argument of the prompt message.
                savedFilterName[0] = _previousSelectedEntry.getLabel();
                PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__UPDATE_FILTER_X_OR_CREATE_NEW_FILTER, savedFilterName);
                String title = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__SAVE_TABLE_VIEW_AS_FILTER);
                button = ZMessageBox.show(questionKey, title, buttons, "z-messagebox-icon z-messagebox-question");
              }

              Map arg = new HashMap();
              if (button == 16 || button == 32) {
                RequestContext ctx = ZkRequestContextFactory.currentZkRequestContext();
                VariformUiCommand command = (VariformUiCommand) ctx.getBean("addFilterCommand");
                arg.put(PREVIOUS_SELECTED_ENTRY, _previousSelectedEntry);

                // For Update, the previous filter's gkey is set as the command source so the
                // command edits that filter instead of creating a new one.
                if (button == 16) {
                  arg.put("submitFormWithNoFieldChanges", "true");
                  arg.put("enableTheEnablers", "true");
                  List<Serializable> gkeyList = new ArrayList<Serializable>();
                  gkeyList.add((Serializable) _previousSelectedEntry.getValue());
                  command.setSource(gkeyList);
                }

                // When the filter tree window is a fellow, the predicate and columns come from its
                // controller. Otherwise no predicate is passed and this LOV's `_displayedFields`
                // is used.
                Component treeWindow = inEvent.getTarget().getFellowIfAny("filterComponent");
                Boolean savePrivateFilterOnlyPriv = false;
                // The form is limited to private filters only when the user has
                // SAVE_PRIVATE_FILTER but not SAVE_FILTER.
                if (isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER) && !isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER)) {
                  savePrivateFilterOnlyPriv = true;
                }
                if (treeWindow != null) {
                  ZFilterTree tree = (ZFilterTree) treeWindow.getFellow("tree");
                  ZPredicateFilterController controller = tree.getController();
                  arg.put(FILTER_PREDICATE, controller.getPredicateVao());
                  arg.put(DISPLAYED_FIELDS, controller.getDisplayFields());
                }
                else {
                  arg.put(FILTER_PREDICATE, null);
                  arg.put(DISPLAYED_FIELDS, _displayedFields);
                }
                arg.put("savedFilterLov", myself);
                arg.put("savePrivateFilterOnlyPriv", savePrivateFilterOnlyPriv);
                arg.put("closeListener", new SavedFilterFormCloseListener(command));

                command.execute(arg);
              }
              else if (button == 2 || button == 0) {
                myself.setSelectedItem(_previousSelectedEntry);
              }
            }
          }
          else {
            rememberSavedFilter(gkey);
          }
        }
      }
    });

    // While the user types, the currently selected item is scrolled into view in the popup.
    addEventListener("onChanging", new EventListener<InputEvent>() {
      @Override
      public void onEvent(InputEvent inEvent) throws Exception {
        Clients.scrollIntoView(getSelectedItem());
      }
    });

  }

  /**
   * Loads the filter items through the superclass, preselecting the last used filter and adding
   * None only when the unfiltered view is allowed. It throws BizFailure when nothing at all is
   * listed. If no saved choice matched, it falls back to the first item. This happens before the
   * action entries are appended, so the initial selection is always a filter or None.
   */
  private void initializeSavedFilterLovUI() {
    LovKey lovKey = fetchLovKey();
    Serializable previousSelection = getLastUsedSavedFilter();
    _hideUnfilteredView = !FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.VIEW_UNFILTERED_TABLE, _tableVariform.getVariformId());
    LovExtraEntry lovExtraEntry = null;
    if(!_hideUnfilteredView) {
      lovExtraEntry = LovExtraEntry.EXTRA_ENTRY_NONE;
    }
    initialize(lovKey, previousSelection, lovExtraEntry);
    if(getChildren().isEmpty()) {
      throw new BizFailure(FrameworkUiPropertyKeys.ERROR__DENIED_ACCESS_TO_UNFILTERED_VIEW, FrameworkUiPropertyKeys.ERROR__TITLE_DENIED_ACCESS_TO_CODE_EXTENSIONS, null, null);
    }
    if(getSelectedItem() == null) {
      setSelectedIndex(0);
    }
    _previousSelectedEntry = getSelectedItem();
    setFilterVisibilityImage();
    addSaveDeleteItems();
  }

  /**
   * Gives every item that carries a `lovValueValueHolder` attribute a blank image. It then sets
   * the sclass to `users-shade` when the saved query has a QUERY_ROLE_GKEY value, or to
   * `user-shade` when it does not. Items without the attribute are skipped.
   */
  private void setFilterVisibilityImage() {
    for(int i = 0; i < getChildren().size(); i++) {
      Comboitem comboitem = getItemAtIndex(i);
      ValueHolder values = (ValueHolder) comboitem.getAttribute("lovValueValueHolder");
      if(values == null) {
        continue;
      }
      Serializable role = values.isFieldPresent(SimpleSavedQueryField.QUERY_ROLE_GKEY) ? (Serializable) values.getFieldValue(SimpleSavedQueryField.QUERY_ROLE_GKEY) : null;
      String image = "/images/null_16x16.png";
      comboitem.setImage(image);
      if(role != null) {
        comboitem.setSclass("users-shade");
      }
      else {
        comboitem.setSclass("user-shade");
      }
    }
  }

  /**
   * Asks the saved-filters manager for the filter last recorded against this variform id.
   */
  private Serializable getLastUsedSavedFilter() {
    String formId = _tableVariform.getVariformId();
    ISavedFiltersManager filterManager = ZFrameworkUtils.getSavedFiltersManager();
    return filterManager.getLastUsedFilter(formId, null);
  }  


  /**
   * Posts onLoadSavedFilter asynchronously to the tree inside the given window, with the gkey and
   * the visible fields. Nothing is posted when the window is null or hidden.
   */
  public void notifyFilterTree(Component inTreeWindow, Long inSavedFilterGkey, MetafieldIdList inVisibleFields) {
    if (inTreeWindow != null && inTreeWindow.isVisible()) {
      ZFilterTree tree = (ZFilterTree) inTreeWindow.getFellow("tree");
      Map parameters = new HashMap();
      parameters.put("savedFilterGkey", inSavedFilterGkey);
      parameters.put("filterDisplayFields", inVisibleFields);
      Events.postEvent("onLoadSavedFilter", tree, parameters);
    }
  }

  /**
   * Notifies the filter tree, if one is a fellow of the LOV, and always the table. A null gkey is
   * passed after a delete to load the unfiltered state.
   */
  public void notifyFilterTreeAndTable(Component inSavedFilterLov, Long inSavedFilterGkey) {
    Component treeWindow = inSavedFilterLov.getFellowIfAny("filterComponent");
    if (treeWindow != null) {
      ZFilterTree tree = (ZFilterTree) treeWindow.getFellow("tree");
      Map parameters = new HashMap();
      parameters.put("savedFilterGkey", inSavedFilterGkey);
      Events.postEvent("onLoadSavedFilter", tree, parameters);
    }

    // The table is looked up by variform id in the ID space two space owners above the LOV. ZK's
    // getFellow throws when no such fellow exists.
    Component table = ((Component) inSavedFilterLov.getSpaceOwner()).getSpaceOwner().getFellow(_tableVariform.getVariformId());
    Events.postEvent("onLoadSavedFilter", table, inSavedFilterGkey);

  }


  public Comboitem getPreviousSelectedEntry() {
    return _previousSelectedEntry;
  }

  /**
   * Reselects the previous entry only if it is still a child of this combobox. Otherwise the first
   * item becomes both the selection and the new previous entry.
   */
  public void revertToPreviousEntry() {
    if (_previousSelectedEntry != null) {
      if (_previousSelectedEntry.getParent() == this) {
        setSelectedItem(_previousSelectedEntry);
      }
      else {
        // previous entry is no longer in the list
        setSelectedIndex(0);
        _previousSelectedEntry = getSelectedItem();
      }
    }
  }

  /**
   * Deletes the filter that was selected before the delete entry was picked, not the delete entry
   * itself. The item value is the gkey as a string and is parsed into a Long for the delete
   * request.
   */
  private void deleteCurrentFilter(ZSavedFilterLov inSavedFilterLov) {

    PropertyKey titleMsg = FrameworkUiPropertyKeys.DIALOG__DELETE_FILTER;
    MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
    String title = translator.getMessage(titleMsg);
    if (_previousSelectedEntry != null && !((String) _previousSelectedEntry.getValue()).isEmpty()) {
      String[] selectedFilterNameAsArray = new String[1];
      selectedFilterNameAsArray[0] = _previousSelectedEntry.getLabel();
      PropertyKey promptMsg = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_FILTER_0, selectedFilterNameAsArray);
      String msg = translator.getMessage(promptMsg);
      // 48 = yes/no buttons; 16 = yes, 32 = no, 2 = cancel, 0 = closed
      int retStatus = Messagebox.show(msg, title, 48, "z-messagebox-icon z-messagebox-question");
      // With the YES|NO box (48), choosing No, Cancel or dismissing the box restores the previous
      // filter.
      if (32 == retStatus || 2 == retStatus || 0 == retStatus) {
        setSelectedItem(_previousSelectedEntry);
      }
      else if (16 == retStatus) {
        ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
        BizResponse response = crudDelegate.requestDelete(rc.getUserContext(), "SimpleSavedQuery", new Long((String) _previousSelectedEntry.getValue()));
        if (response.hasError()) {
          // The item is kept when the delete fails, because the exception stops the method before
          // any list change.
          throw BizFailure.create(response.getMessageCollector().toString());
        }
        EntityId entityId = getEntityId();
        String entityName = "";
        if (entityId != null) {
          entityName = entityId.getEntityName();
        }
        LOGGER.warn("Filter " + _previousSelectedEntry.getLabel() + " for entity " + entityName + " has been deleted by " + rc.getUserContext().getUserId());
        // After removal the first item becomes current, the tree and table are reset with a null
        // gkey, and the last-used record is cleared and persisted. The list is then rebuilt with
        // the new first item's value as selection.
        removeChild(_previousSelectedEntry);
        setSelectedIndex(0);
        _previousSelectedEntry = getSelectedItem();
        notifyFilterTreeAndTable(inSavedFilterLov, null);

        //clear lastfiltersState
        ISavedFiltersManager filterManager = ZFrameworkUtils.getSavedFiltersManager();
        filterManager.setLastUsedFilter(null, _tableVariform.getVariformId(), null);
        filterManager.persist();
        refreshSavedFilterComponent((String) _previousSelectedEntry.getValue());
      }
    }
    else if (_previousSelectedEntry != null && ((String) _previousSelectedEntry.getValue()).isEmpty()) {
      // When None was current there is nothing to delete, so an error box is shown and the first
      // item is selected again.
      String msg = translator.getMessage(FrameworkUiPropertyKeys.LABEL__NO_FILTER_SELECTED);
      Messagebox.show(msg, title, Messagebox.OK, "z-messagebox-icon z-messagebox-error");
      setSelectedIndex(0);
    }
  }

  /**
   * Converts the gkey string and stores it as this variform's last used filter, persisting
   * immediately. It then notifies the tree and table and commits the current item as the entry to
   * revert to.
   */
  public void rememberSavedFilter(String inGkey) {
    // need to update the pre-selected entry
    ISavedFiltersManager filterManager = ZFrameworkUtils.getSavedFiltersManager();
    Long convertGkey = FrameworkPresentationUtils.convertGkeyStr(inGkey);
    filterManager.setLastUsedFilter(convertGkey, _tableVariform.getVariformId(), null);
    filterManager.persist();
    notifyFilterTreeAndTable(this, convertGkey);
    Comboitem selected = getSelectedItem();
    _previousSelectedEntry = selected;
  }

  /**
   * Returns the entity id, not a name, and returns null when no variform is set.
   */
  @Nullable
  public EntityId getEntityName() {
    return _tableVariform == null ? null : getEntityId();
  }

  /**
   * A null ordering gives a new empty list. Otherwise the list is a fixed-size view backed by the
   * stored array.
   */
  public List<Ordering> getOrderings() {
    if (_ordering == null) {
      return new ArrayList<Ordering>();
    }
    return Arrays.asList(_ordering);
  }


  public void setOrdering(Ordering[] inOrdering) {
    _ordering = inOrdering;
  }

  public MetafieldIdList getDisplayedFields() {
    return _displayedFields;
  }

  public void setDisplayedFields(MetafieldIdList inDisplayedFields) {
    _displayedFields = inDisplayedFields;
  }

  /**
   * With no entity there are no saved queries to look up, so the empty LOV key is used.
   */
  private LovKey fetchLovKey() {
    EntityId entityId = getEntityId();
    if (entityId == null) {
      return FrameworkLovFactory.EMPTY;
    }
    
    MetafieldId entityAwareMetafieldId = MetafieldIdFactory.getEntityAwareMetafieldId(entityId, FrameworkGuiMetafield.USER_SAVED_QUERIES);
    // The key joins the configured default saved-query key with the entity-specific
    // USER_SAVED_QUERIES metafield, so each entity gets its own filter list.
    LovKey lovKey = LovKeyFactory.valueOf(getDefaultSavedQueriesKeyAsString(), entityAwareMetafieldId);
    return lovKey;
  }

  /**
   * Rebuilds the items with the given selection and then reapplies the sclasses and action
   * entries. Those entries are lost when the model is replaced, so they must be added after the
   * rebuild.
   */
  public void refreshSavedFilterComponent(Serializable inSelectedGkey) {
    refreshModelWithSelection(inSelectedGkey, LovExtraEntry.EXTRA_ENTRY_NONE);
    setFilterVisibilityImage();
    addSaveDeleteItems();
  }

  /**
   * Adds one separator at most, then a save entry when SAVE_FILTER or SAVE_PRIVATE_FILTER is
   * granted, then a delete entry when DELETE_FILTER is granted. For example, a user with only
   * DELETE_FILTER gets the separator and the delete entry.
   */
  private void addSaveDeleteItems() {
    if(_hideUnfilteredView) {
      return;
    }
    boolean separatorAdded = false;
    if(FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.SAVE_FILTER, _tableVariform.getVariformId()) ||
            FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.SAVE_PRIVATE_FILTER, _tableVariform.getVariformId())) {
      addSeparator();
      separatorAdded = true;
      Comboitem save = new Comboitem(_save_string, "/images/null_16x16.png");
      // The empty value is what sends this entry down the action branch of the onOpen handler.
      save.setValue("");
      save.setClass("zebra-save-filter-separator");
      appendChild(save);
    }
    if(FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.DELETE_FILTER, _tableVariform.getVariformId())) {
      if(!separatorAdded) {
        addSeparator();
        separatorAdded = true;
      }
      Comboitem delete = new Comboitem(_delete_string, "/images/null_16x16.png");
      delete.setClass("zebra-delete-filter-separator");
      delete.setValue("");
      appendChild(delete);
    }
  }

  private void addSeparator() {
    // The separator gets a fixed id, so it can be looked up as a fellow.
    Comboitem separator = new Comboitem(SAVED_FILTER_LOV_SEPARATOR_ID);
    separator.setId(SAVED_FILTER_LOV_SEPARATOR_ID);
    appendChild(separator);
  }

  private String getDefaultSavedQueriesKeyAsString() {
    RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
    // The default saved-query LOV key is a configuration setting read for the current user
    // context.
    return FrameworkConfig.ZK_DEFAULT_SAVED_QUERY_LOV_KEY.getSetting(rc.getUserContext());
  }

  private EntityId getEntityId() {
    // For gadget variforms the variform id itself is used as the entity name.
    return _gadgetVariform ? EntityIdFactory.valueOf(_tableVariform.getVariformId()) : _tableVariform.getEntityId();
  }

  /**
   * Checks the action against this LOV's variform id, so permissions apply per table.
   */
  private boolean isGrantedBySecurity(UserAction inAction) {
    return FrameworkPresentationUtils.isGrantedBySecurity(inAction, _tableVariform.getVariformId());
  }


}
