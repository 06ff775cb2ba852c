/*
 * Shows a list of values as a ZK combobox for one form field, filters or searches it while the
 * user types, and turns typed text or a selected item back into a typed key value. A factory or
 * afterCompose sets the FIELD_USAGE attribute, initialize fetches the Lov and adds listeners, then
 * fetchModelWithDefaultSelection builds the items through getLovCollection and
 * addLovCollectionAsComboItems and selects a value with setLovValue. The field _lovColl holds the
 * last fetched or narrowed values and is shared by refresh, setLovValue and the label lookups;
 * setLovValue also reorders it. The sclass carries one of three text-state tokens, chosen by
 * whether the typed text matches any value. FIELD_USAGE must be set before initialize, because
 * getSubType, getGuiWidgetEntry and getLetterCase all read it.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.portal.query.IQueryFilter;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.ILargeLov;
import com.talbero.framework.presentation.lovs.IValueHolderBackedLovValue;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.lovs.list.IStyleLov;
import com.talbero.framework.presentation.lovs.search.AdditionalLovSearchCriteria;
import com.talbero.framework.presentation.lovs.search.MasterKeyLovSearchCriteria;
import com.talbero.framework.presentation.lovs.search.SearchString;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ILetterCaseAwareAdapterWidget;
import com.talbero.framework.presentation.ui.ILovAdapterWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZLovUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

/**
 * Implements the framework's adapter interfaces, so framework code reads and writes it through
 * setUncheckedValue, getConvertedValue and validate rather than through ZK's own value methods.
 */
public class ZPopupLov extends Combobox implements AfterCompose, ILovAdapterWidget, ILetterCaseAwareAdapterWidget {

  /**
   * Row cap used unless the widget entry overrides it. Large search popups pass it to the search,
   * and restricted lists show this many rows plus one disabled dots row.
   */
  public static final int DEFAULT_LOOKUP_MAX_ROW_COUNT = 20;
  private static final boolean DEFAULT_ALLOW_NEW_ENTRIES = false;
  private static final Logger LOGGER = Logger.getLogger(ZPopupLov.class);

  /**
   * The three text-state tokens that setForegroundColorClass swaps in the sclass. After the first
   * call exactly one of them is present.
   */
  private static final String NEW_TEXT = "newText";
  private static final String ERROR_TEXT = "errorText";
  private static final String DEFAULT_TEXT = "defaultText";

  /**
   * Copied from the widget attribute lovAllowNewEntries. When true, getConvertedValue returns free
   * text and validate accepts text that matches no item.
   */
  protected boolean _allowNewEntries = DEFAULT_ALLOW_NEW_ENTRIES;

  private LovKey _lovKey;
  private Lov _lov;
  private FieldUsage _fieldUsage;
  private LovExtraEntry _lovExtraEntry;
  /**
   * Stays zero until one of the initialize methods sets it.
   */
  private int _maxLookupRowCount;
  /**
   * One of "UPPER", "LOWER" or "MIXED". getConvertedValue uses it to change the case of free text
   * when new entries are allowed.
   */
  private String _letterCase = "MIXED";
  /**
   * Null until the first fetch. A large search popup replaces it on each refresh, and setLovValue
   * rebuilds it with the found value at the front.
   */
  private Collection<LovValue> _lovColl;
  private ICarinaWidget _carinaWidget;
  private String _letterCaseStyle;
  /**
   * Kept in a field so addFormValueListener can remove exactly this listener.
   */
  private EventListener<Event> _defaultOnOpenListener;


  /**
   * The attribute is set before initialize because getSubType and getGuiWidgetEntry read it there.
   * Letter case is applied after initialize because setCaseSensitivity checks _allowNewEntries,
   * which initialize sets from the widget entry.
   */
  public static ZPopupLov newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inDefaultSelectedValue) {
    ZPopupLov zpl = new ZPopupLov();
    zpl.setAttribute("FIELD_USAGE", inFieldUsage);
    zpl.initialize(inFieldUsage);
    zpl.setCaseSensitivity(zpl.getLetterCase());
    zpl.fetchModelWithDefaultSelection(inDefaultSelectedValue, zpl.getLovExtraEntry());
    return zpl;
  }

  /**
   * No FIELD_USAGE attribute is set on this path, so getSubType returns null and the widget
   * behaves as a single popup with no change or open listeners.
   */
  public static ZPopupLov newInstance(LovKey inLovKey, Object inDefaultSelection, LovExtraEntry inExtraEntry) {
    ZPopupLov zpl = new ZPopupLov();
    zpl.initialize(inLovKey, inDefaultSelection, inExtraEntry);
    return zpl;
  }


  /**
   * True only when addLovCollectionAsComboItems has marked the item as built from an
   * ExtraEntryValue.
   */
  private static boolean isExtraEntry(Comboitem inComboitem) {
    return inComboitem.getAttribute("isExtraEntryLovValue") != null
        && Boolean.TRUE.equals(inComboitem.getAttribute("isExtraEntryLovValue"));
  }

  /**
   * The Lov, row cap, width and autodrop are set only when the field usage has a LOV key. The two
   * listeners are added in every case.
   */
  protected void initialize(FieldUsage inFieldUsage) {
    setId(inFieldUsage.getFieldId());
    if ((inFieldUsage.getLovKey() != null)) {
      _lovKey = inFieldUsage.getLovKey();
      _lovExtraEntry = inFieldUsage.getLovExtraEntry();

      RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
      LovFactory lf = rc.getLovFactory();
      _lov = lf.fetchLov(inFieldUsage.getLovKey(), rc);
      _maxLookupRowCount = DEFAULT_LOOKUP_MAX_ROW_COUNT;
      GuiWidgetEntry guiWidgetEntry = getGuiWidgetEntry();
      if (guiWidgetEntry != null) {
        // With no lovLookupMaxRowCount attribute the cap stays at 20. The result is also stored as
        // a component attribute so other code can read it.
        _maxLookupRowCount = guiWidgetEntry.getAttributeAsInt("lovLookupMaxRowCount", DEFAULT_LOOKUP_MAX_ROW_COUNT);
        _allowNewEntries = guiWidgetEntry.getAttributeAsBoolean("lovAllowNewEntries", DEFAULT_ALLOW_NEW_ENTRIES);
        setAttribute("allowNewEntries", _allowNewEntries);
      }
      if (inFieldUsage.getAttribute("width") != null) {
        setWidth((String) inFieldUsage.getAttribute("width"));
      }

      // A search popup drops its list while the user types. Without an explicit width, hflex is
      // turned off so the box keeps its natural size.
      if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType())) {
        setAutodrop(true);
        if (getWidth() == null) {
          setHflex("false");
        }
      }
    }

    // On each keystroke the current selection is scrolled into view and the text colour is
    // recomputed. A search popup also rebuilds its items from the text, except when the change
    // comes from selecting an item back.
    addEventListener(Events.ON_CHANGING, new EventListener<InputEvent>() {
      public void onEvent(InputEvent inEvent) throws Exception {
        Clients.scrollIntoView(getSelectedItem());
        setForegroundForSinglePopup(inEvent.getValue());
        if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType())
            && !inEvent.isChangingBySelectBack()) {
          refresh(inEvent.getValue());
        }
      }
    });
    // When the popup closes, the closed value is copied into the text and getConvertedValue is
    // called only for its side effect of selecting a matching item. The returned value is
    // discarded.
    _defaultOnOpenListener = new EventListener<Event>() {
      public void onEvent(Event inEvent) throws Exception {
        if (inEvent instanceof OpenEvent) {
          OpenEvent openEvent = (OpenEvent) inEvent;
          if (!openEvent.isOpen()) {
            inEvent.getTarget();
            setText((String) openEvent.getValue());
            getConvertedValue();
          }
        }
      }
    };
    addEventListener(Events.ON_OPEN, _defaultOnOpenListener);
  }

  /**
   * Unlike the FieldUsage path, this sets no id, width, subtype behaviour or listeners, and it
   * always forbids new entries before building the model.
   */
  protected void initialize(LovKey inLovKey, Object inDefaultSelection, LovExtraEntry inExtraEntry) {
    _lovKey = inLovKey;
    _lovExtraEntry = inExtraEntry;
    RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
    LovFactory lf = rc.getLovFactory();
    _lov = lf.fetchLov(_lovKey, rc);
    _maxLookupRowCount = DEFAULT_LOOKUP_MAX_ROW_COUNT;
    _allowNewEntries = false;
    setAttribute("allowNewEntries", false);
    fetchModelWithDefaultSelection(inDefaultSelection, getLovExtraEntry());
  }


  /**
   * A missing selection makes getConvertedSelectedValue throw a BizViolation. Here that case, and
   * a WrongValueException, are logged and turned into a null result.
   */
  @Nullable
  public Object getUncheckedValue() {
    Object value = null;
    try {
      value = getConvertedSelectedValue();
    } catch (BizViolation inBizViolation) {
      LOGGER.warn("BizViolation thrown while converting lov value:" + inBizViolation.getMessage());
    } catch (WrongValueException e) {
      // No need to throw from here. This is for un-checked value.
      LOGGER.info("Exception during getValue() " + e.getMessage());
    }
    return value;
  }

  public void setUncheckedValue(Object inValue) {
    setUncheckedValue(inValue, false);
  }

  /**
   * Any exception from setLovValue is logged and not rethrown, so callers cannot tell a failed set
   * from a successful one.
   */
  public void setUncheckedValue(Object inValue, boolean inSuppressNotification) {
    try {
      setLovValue(inValue, inSuppressNotification);
    } catch (Exception e) {
      // Suppress
      LOGGER.error("Error while setting unchecked value " + e.getMessage());
    }
  }


  @Nullable
  public String getSelectedItemLabel() {
    String label = null;
    try {
      Comboitem selectedItem = getSelectedItem();
      if (selectedItem != null) {
        label = selectedItem.getLabel();
      }
    } catch (Exception e) {
      // No need to throw from here. This is for un-checked value.
      LOGGER.info("Exception during getSelectedItemLabel " + e.getMessage());
    }
    return label;
  }

  /**
   * There are two set-up paths. If setMetafieldId already stored FIELD_USAGE, only initialize runs
   * and no items are built here. Otherwise a FieldUsage from setFieldUsage is stored as the
   * attribute, initialized, and the model is built with no default selection.
   */
  public void afterCompose() {
    FieldUsage fieldUsage = getFieldUsage();
    if (fieldUsage != null) {
      initialize(fieldUsage);
    } else if (_fieldUsage != null) {
      setAttribute("FIELD_USAGE", _fieldUsage);
      initialize(_fieldUsage);
      fetchModelWithDefaultSelection(null, getLovExtraEntry());
    }
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  /**
   * With inDynamic set, the Lov is fetched again with the query filter found in the request
   * attribute "lovFilter" before the items are rebuilt. Both branches then run the same
   * two-argument build.
   */
  public void fetchModelWithDefaultSelection(Object inMfidValue, LovExtraEntry inExtraEntry, boolean inDynamic) {
    if (inDynamic) {
      if (_lovKey != null) {
        RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
        LovFactory lf = rc.getLovFactory();
        IQueryFilter lovFilter = (IQueryFilter) rc.getAttribute("lovFilter");
        _lovKey.setFilter(lovFilter);
        _lov = lf.fetchLov(_lovKey, rc);
      }
      fetchModelWithDefaultSelection(inMfidValue, inExtraEntry);
    } else {
      fetchModelWithDefaultSelection(inMfidValue, inExtraEntry);
    }
  }

  /**
   * An AtomizedEnum is matched by its key and any other value by toString(). Items are built
   * first, then the value is selected with notification suppressed, and the text colour is
   * recomputed last.
   */
  public void fetchModelWithDefaultSelection(Object inDefaultSelectedValue, LovExtraEntry inExtraEntry) {
    String inLovValue = null;
    if (inDefaultSelectedValue instanceof AtomizedEnum) {
      AtomizedEnum ae = (AtomizedEnum) inDefaultSelectedValue;
      inLovValue = ae.getKey();
    } else if (inDefaultSelectedValue != null) {
      inLovValue = inDefaultSelectedValue.toString();
    }
    getLovCollection(inExtraEntry, inLovValue);
    setLovValue(inLovValue, true);
    setForegroundForSinglePopup(inLovValue);
  }

  /**
   * Despite its name, this fetches values into _lovColl and rebuilds the combo items. Any
   * exception is handed to MessageUtils rather than thrown.
   */
  private void getLovCollection(LovExtraEntry inExtraEntry, String inInLovValue) {
    try {
      if (inExtraEntry != null) {
        setLovExtraEntry(inExtraEntry);
      }

      RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
      // A DomainQueryLov is fetched without its cache, then switched back to cached unless it is a
      // large search popup, which must query again on each refresh.
      if (_lov != null) {
        // Fetch domain query lovs without the cache
        if (_lov instanceof DomainQueryLov) {
          ((DomainQueryLov) _lov).setCached(false);
        }
        // For example, a large Lov in a search popup with the default cap asks for at most 20
        // results; every other case passes -1 for no limit.
        int maxLookupSize = isLargeLovWithSearchSubType() ? _maxLookupRowCount : -1;
        SearchString searchCriteria;
        // Lov keys that carry parameters need master-key criteria so the fetch stays limited to
        // those parameters.
        if (MapUtils.isNotEmpty(_lovKey.getParameterMap())) {
          searchCriteria = new MasterKeyLovSearchCriteria(null, _lovKey.getParameterMap());
        } else {
          searchCriteria = new SearchString(null);
        }
        // In a search popup a default value seeds the search with its label, or with the raw key
        // when no label is found, so the value is in the page that comes back.
        if (inInLovValue != null && GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType())) {
          String lovLabel = _lov.findLabel(rc, inInLovValue);
          if (lovLabel != null) {
            searchCriteria.setString(convertedString(lovLabel));
          } else {
            searchCriteria.setString(inInLovValue);
          }
        }
        searchCriteria.setMaxResults(maxLookupSize);
        // Using our own utility class to append the extra entry.
        _lovColl = ZLovUtils.fetchLovAsCollection(_lov, getLovExtraEntry(), rc, searchCriteria);
        addLovCollectionAsComboItems(rc, _lovColl);
        if (_lov instanceof DomainQueryLov) {
          if (!isLargeLovWithSearchSubType()){
            ((DomainQueryLov) _lov).setCached(true);
          }
        }
      }
    } catch (Exception e) {
      MessageUtils.handleException(e);
    }
  }

  private boolean isLargeLovWithSearchSubType() {
    return _lov instanceof ILargeLov && getSubType() == GuiWidgetSubtype.LOV_SEARCH_POPUP;
  }

  /**
   * Replaces every child with one item per value and stores the value's key as the item value. A
   * search popup over a list that is not large is capped. With a cap of 20, entries 0 to 19 are
   * added, entry 20 becomes a disabled DOTS item, and the loop stops at entry 21, so at most 21
   * items appear.
   */
  private void addLovCollectionAsComboItems(RequestContext inRc, Collection<LovValue> inColl) {
    getChildren().clear();
    boolean restrict = false;
    Boolean isValueHolderAware = null;
    int i = 0;
    if (inColl != null) {
      if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType()) && !(_lov instanceof ILargeLov)) {
        restrict = true;//non large lov should be restricted with max length
      }
      for (Object aColl : inColl) {
        LovValue lovValue = null;
        if (restrict && _maxLookupRowCount + 1 == i) {
          break;
        }
        if (restrict && _maxLookupRowCount == i) {
          lovValue = ExtraEntryValue.DOTS;
        } else {
          lovValue = (LovValue) aColl;
        }
        // Whether values carry a ValueHolder is decided once, from the first value that is not an
        // extra entry. Holders are attached only when that first value had one.
        if (isValueHolderAware == null && (!(lovValue instanceof ExtraEntryValue))) {
          isValueHolderAware = lovValue instanceof IValueHolderBackedLovValue;
        }

        Comboitem ci = appendItem(lovValue.getLabel(inRc));
        if (ExtraEntryValue.DOTS.equals(lovValue)) {
          ci.setDisabled(true);
        }
        ci.setValue(lovValue.getValue());
        if (lovValue instanceof ExtraEntryValue) {
          ci.setAttribute("isExtraEntryLovValue", Boolean.TRUE);
        }
        if (isValueHolderAware != null && isValueHolderAware && lovValue instanceof IValueHolderBackedLovValue) {
          ValueHolder lovValueValueHolder = ((IValueHolderBackedLovValue) lovValue).getValueHolder();
          ci.setAttribute("lovValueValueHolder", lovValueValueHolder);
        }
        i++;
      }
    }
  }

  /**
   * Runs only for single popups or when no subtype is known. It narrows _lovColl by the text and
   * colours the text from the result. An exact label match among the current items counts as
   * found.
   */
  private void setForegroundForSinglePopup(String inValue) {
    if (getSubType() == null || GuiWidgetSubtype.LOV_SINGLE_POPUP.equals(getSubType())) {
      RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
      SearchString searchCriteria = new SearchString(inValue);
      if (_lovColl == null) {
        _lovColl = new ArrayList<LovValue>();
      }
      Collection<LovValue> narrowedResults = LovUtils.filterCollection(rc, _lovColl, searchCriteria);
      // Adding the extra entry means an empty match yields a one-element list holding only an
      // ExtraEntryValue, which setForegroundColor also treats as no match.
      if (narrowedResults != null && getLovExtraEntry() != null) {
        narrowedResults.add(ExtraEntryValue.getExtraEntryValue(getLovExtraEntry()));
      }
      setForegroundColor(narrowedResults, checkIfAddedEntry(inValue));
    }
  }

  //Check if the value the user is typing is an already added entry in combobox
  private boolean checkIfAddedEntry(String inValue) {
    // The match is exact and case-sensitive, and StringUtils.equals lets a null value match only a
    // null label.
    for (Object entry : getChildren()) {
      if (entry instanceof Comboitem) {
        if (StringUtils.equals(inValue, ((Comboitem) entry).getLabel())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Recolours from the label of the first selected item. When no item is selected the exception is
   * logged and nothing changes.
   */
  public void onSelect(SelectEvent inEvent) {
    String value = null;
    try {
      value = ((Comboitem) inEvent.getSelectedItems().iterator().next()).getLabel();
    } catch (Exception e) {
      // No selected item...
      LOGGER.error("No selected item found" + e);
    }
    if (value != null) {
      setForegroundForSinglePopup(value);
    }
  }

  /**
   * A large search popup queries the Lov again and replaces _lovColl with the result. Otherwise
   * the existing _lovColl is only filtered, so it keeps the full list and later refreshes filter
   * from everything. Typed text that is not a valid pattern gives an empty result, which colours
   * the text as new or error. The items are then rebuilt from the narrowed values.
   */
  private void refresh(String inVal) {
    RequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
    int maxLookupSize = isLargeLovWithSearchSubType() ? _maxLookupRowCount : -1;
    SearchString searchCriteria;
    if (MapUtils.isNotEmpty(_lovKey.getParameterMap())) {
      searchCriteria = new MasterKeyLovSearchCriteria(convertedString(inVal), _lovKey.getParameterMap());
    } else {
      searchCriteria = new SearchString(convertedString(inVal));
    }
    searchCriteria.setMaxResults(maxLookupSize);
    Collection<LovValue> narrowedResults;
    if (isLargeLovWithSearchSubType()) {
      narrowedResults = ZLovUtils.fetchLovAsCollection(_lov, getLovExtraEntry(), rc, searchCriteria);
      _lovColl = narrowedResults;
    } else {
      try {
        narrowedResults = LovUtils.filterCollection(rc, _lovColl, searchCriteria);
      } catch (PatternSyntaxException inException) {
        narrowedResults = Collections.emptyList();
      }
    }
    setForegroundColor(narrowedResults);
    addLovCollectionAsComboItems(rc, narrowedResults);
  }


  /**
   * Replaces the first token found, checked in the order newText, errorText, defaultText;
   * otherwise the class is appended after a space. For example, "field newText" with ERROR_TEXT
   * becomes "field errorText", and a null sclass with DEFAULT_TEXT becomes " defaultText".
   */
  private void setForegroundColorClass(@NotNull String inCssClass) {
    String currentCssClass = getSclass();
    if (currentCssClass == null) {
      currentCssClass = "";
    }
    String newCssClass;
    if (currentCssClass.contains(NEW_TEXT)) {
      newCssClass = currentCssClass.replace(NEW_TEXT, inCssClass);
    } else if (currentCssClass.contains(ERROR_TEXT)) {
      newCssClass = currentCssClass.replace(ERROR_TEXT, inCssClass);
    } else if (currentCssClass.contains(DEFAULT_TEXT)) {
      newCssClass = currentCssClass.replace(DEFAULT_TEXT, inCssClass);
    } else {
      newCssClass = currentCssClass + " " + inCssClass;
    }
    setSclass(newCssClass);
  }

  /**
   * No match means an empty result or one holding only an extra entry. A null collection counts as
   * found and gets the default colour. With no match and no exact label match, the text gets the
   * new colour when new entries are allowed and the error colour otherwise.
   */
  private void setForegroundColor(Collection<LovValue> inNarrowedResults, boolean inHasAddedEntry) {
    boolean resultNotFound = (inNarrowedResults != null && inNarrowedResults.isEmpty()) ||
        (inNarrowedResults != null && inNarrowedResults.size() == 1 &&
            inNarrowedResults.iterator().next() instanceof ExtraEntryValue);
    if (resultNotFound && !inHasAddedEntry) {
      if (_allowNewEntries) {
        setForegroundColorClass(NEW_TEXT);
      } else {
        setForegroundColorClass(ERROR_TEXT);
      }
    } else {
      setForegroundColorClass(DEFAULT_TEXT);
    }
  }

  private void setForegroundColor(Collection<LovValue> inNarrowedResults) {
    setForegroundColor(inNarrowedResults, false);
  }

  public void refreshModelWithSelection(Serializable inDefaultSelectedGkey, LovExtraEntry inExtraEntry) {
    fetchModelWithDefaultSelection(inDefaultSelectedGkey, inExtraEntry);
  }


  /**
   * Clears the selection and text first, so a value that cannot be found leaves the box empty. The
   * value is looked for in order: by stored key among the items; in a search popup, in _lovColl
   * and then, for large Lovs, by fetching again seeded with the key; and finally through
   * additional search criteria that may return obsolete values.
   */
  protected void setLovValue(Object inValue) {
    String lovValue = null;
    boolean found = false;
    setSelectedItem(null);
    setValue(null);
    if (inValue != null) {
      if (inValue instanceof AtomizedEnum) {
        AtomizedEnum ae = (AtomizedEnum) inValue;
        lovValue = ae.getKey();
      } else {
        lovValue = inValue.toString();
      }
      List<Comboitem> comboItems = getItems();
      for (Comboitem comboItem : comboItems) {
        // Items are compared by their stored string key, so an item whose value is not an equal
        // string never matches here.
        if (lovValue.equals(comboItem.getValue())) {
          setSelectedItem(comboItem);
          found = true;
          break;
        }
      }
      if (!found) {
        LovValue foundValue = null;
        if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType())) {
          for (Object o : _lovColl) {
            LovValue v = (LovValue) o;
            if (v.getValue() != null && v.getValue().equals(lovValue)) {
              foundValue = v;
              break;
            }
          }
          if (foundValue == null && _lov instanceof ILargeLov) {
            // This fetch replaces both _lovColl and the items, with the search seeded from the
            // label of lovValue.
            getLovCollection(_lovExtraEntry, lovValue);
            for (Object o : _lovColl) {
              LovValue v = (LovValue) o;
              if (v.getValue().equals(lovValue)) {
                foundValue = v;
                break;
              }
            }
          }
        }
        if (foundValue == null) {
          // Look the value up through additional search criteria, which can also return obsolete entries
          boolean includeObsoletedLovValues = includeObsoletedLovValues();
          if (includeObsoletedLovValues) {
            // The caller's original object is passed, not the string key, while the results are
            // compared against the key.
            List additionalValues = Arrays.asList(inValue);
            Collection<LovValue> additionalLovValues = addAdditionalLovSearchCriteria(additionalValues);
            for (LovValue v : additionalLovValues) {
              if (v.getValue().equals(lovValue)) {
                foundValue = v;
                break;
              }
            }
          }
        }
        // A value found outside the items is moved to the front of _lovColl, behind a leading
        // extra entry if there is one, and the items are rebuilt. For example, [None, A, B] with
        // found C becomes [None, C, A, B], and index 1 is selected.
        if (foundValue != null) {
          boolean extraEntryPresent = false;
          LovValue firstEntry = null;
          // Removing it first keeps the value from appearing twice after it is put at the front.
          if (_lovColl.contains(foundValue)) {
            _lovColl.remove(foundValue);
          }
          firstEntry = getFirstEntry(_lovColl);
          if (firstEntry instanceof ExtraEntryValue) {
            extraEntryPresent = true;
            _lovColl.remove(firstEntry);
          }
          Collection<LovValue> modifiedColl = new ArrayList<LovValue>();
          if (extraEntryPresent) {
            modifiedColl.add(firstEntry);
          }
          modifiedColl.add(foundValue);
          modifiedColl.addAll(_lovColl);
          _lovColl = modifiedColl;
          addLovCollectionAsComboItems(ZkRequestContextFactory.currentZkRequestContext(), _lovColl);
          if (!extraEntryPresent) {
            setSelectedIndex(0);
          } else {
            setSelectedIndex(1);
          }
        } else {
          LOGGER.warn("Could not find the value in the lov");
        }
      }
    }
    // When nothing was selected, a first item labelled as the extra entry is selected, so an empty
    // value shows the "none" or wildcard entry.
    if (StringUtils.isBlank(getValue())) {
      if (!getChildren().isEmpty()) {
        String extraEntryLabel = getExtraEntryLabel();
        if (extraEntryLabel != null && extraEntryLabel.equals(((Comboitem) getFirstChild()).getLabel())) {
          setSelectedIndex(0);
        }
      }
    }
  }

  @Nullable
  private LovValue getFirstEntry(Collection<LovValue> inLovColl) {
    if (!inLovColl.isEmpty()) {
      return inLovColl.iterator().next();
    }
    return null;
  }

  /**
   * An ON_OPEN event, the same one the form-value listeners receive, is sent only when
   * notification is on, the new state is not an empty one and the text changed. For example, "A"
   * to "B" notifies but "A" to "A" does not. If either text is null the texts count as different.
   */
  protected void setLovValue(Object inValue, boolean inSuppressNotification) {
    String oldTextValue = getValue();
    setLovValue(inValue);
    boolean areUiValuesSame = getValue() != null && oldTextValue != null
            ? getValue().equals(oldTextValue) : false;

    if (!inSuppressNotification && !areBothValuesNull(inValue, getValue()) && !areUiValuesSame) {
      Event event = new Event(Events.ON_OPEN, this, null);
      Events.sendEvent(event);
    }
  }

  /**
   * Whatever the parameter name says, the caller passes the text after the update. The result is
   * true when the requested value is null and that text is null, blank or the extra entry label.
   */
  private boolean areBothValuesNull(Object inValue, String inOldValue) {
    if (inValue == null) {
      String extraEntryLabel = getExtraEntryLabel();
      if (inOldValue == null || StringUtils.isBlank(inOldValue)) {
        return true;
      } else if (extraEntryLabel != null && extraEntryLabel.equals(inOldValue)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads the selection from the superclass directly and throws when none is selected. A string
   * key is converted to the field's type through the metafield id; any other value is returned
   * unchanged.
   */
  @Nullable
  public Object getConvertedSelectedValue() throws BizViolation {
    Comboitem item = super.getSelectedItem();
    if (item == null) {
      throw BizViolation.create(FrameworkUiPropertyKeys.FAILURE__INVALID_ENTRY_SELECTION, null, FrameworkUiPropertyKeys.FAILURE__N0_ITEM_SELECTED);
    }
    Object internalValue = item.getValue();
    if (internalValue instanceof String) {
      return FrameworkPresentationUtils.convertKeyFromStringToObject((String) internalValue, getFieldUsage().getMetafieldId());
    }
    return internalValue;
  }

  /**
   * Reads the component attribute, not the _fieldUsage field. Callers such as getMetafieldId and
   * getConvertedValue expect the attribute to be set already.
   */
  private FieldUsage getFieldUsage() {
    return (FieldUsage) getAttribute("FIELD_USAGE");
  }

  /**
   * Only stores the usage; afterCompose turns it into the FIELD_USAGE attribute and initializes
   * from it.
   */
  public void setFieldUsage(FieldUsage inFieldUsage) {
    _fieldUsage = inFieldUsage;
  }

  public String getMetafieldId() {
    return getFieldUsage().getFieldId();
  }

  /**
   * Sets the attribute directly, so a later afterCompose takes its first branch and builds no
   * items there.
   */
  public void setMetafieldId(String inMetafieldId) {
    MetafieldId metafieldId = MetafieldIdFactory.valueOf(inMetafieldId);
    FieldUsage fieldUsage = new FieldUsageImp(metafieldId, ZkRequestContextFactory.currentZkRequestContext());
    setAttribute("FIELD_USAGE", fieldUsage);
  }


  public LovKey getLovKey() {
    return _lovKey;
  }

  /**
   * Clears the text, fetches the Lov again for the new key with the request's filter, then sets
   * null with notification on, which can fire ON_OPEN. Failures are logged and not thrown.
   */
  public void setLovKey(LovKey inLovKey) {
    _lovKey = inLovKey;
    try {
      setText(null);
      fetchModelWithDefaultSelection(null, null, true);
      setLovValue(null, false);
    } catch (Exception e) {
      LOGGER.error("Error while getting the model based on lov key " + e.getMessage());
    }
  }

  /**
   * Null when no FIELD_USAGE attribute is set, which callers treat like a single popup.
   */
  @Nullable
  public final GuiWidgetSubtype getSubType() {
    FieldUsage fieldUsage = getFieldUsage();
    if (fieldUsage == null) {
      return null;
    }
    return fieldUsage.getWidgetSubType();
  }

  @Nullable
  private GuiWidgetEntry getGuiWidgetEntry() {
    if (getFieldUsage() != null) {
      Metafield metafield = FrameworkPresentationUtils.getMetafield(getFieldUsage().getFieldId());
      if (metafield != null) {
        return metafield.getGuiWidget();
      }
    }
    return null;
  }

  public Lov getLov() {
    return _lov;
  }

  public void setLov(Lov inLov) {
    _lov = inLov;
  }

  /**
   * Selects through setValue with notification on, so listeners see the change.
   */
  public boolean selectSingleChoiceElement() {
    Comboitem comboitem = getSingleChoice();
    if (comboitem != null) {
      setValue(comboitem.getValue(), false);
      return true;
    }
    return false;
  }

  public LovExtraEntry getLovExtraEntry() {
    return _lovExtraEntry;
  }

  public void setLovExtraEntry(LovExtraEntry inLovExtraEntry) {
    _lovExtraEntry = inLovExtraEntry;
  }

  /**
   * For a Lov with LABEL1_PAREN_LABEL2 style, a trailing part in brackets is cut off: "Alpha (A1)"
   * becomes "Alpha", but "Alpha (A1" is left as is because it has no closing bracket. For a large
   * Lov the text gets a trailing "*", and null becomes "*", before QueryUtils converts the
   * wildcards for the query.
   */
  protected String convertedString(String inCurrentText) {
    Lov lov = getLov();
    if (lov instanceof IStyleLov) {
      Style style = ((IStyleLov) lov).getStyle();
      if ((inCurrentText != null)
          && (Style.LABEL1_PAREN_LABEL2.equals(style))) {
        int beginIndex = inCurrentText.lastIndexOf(" (");
        int endIndex = inCurrentText.lastIndexOf(')');
        if ((beginIndex != -1) && (endIndex != -1) &&
            (beginIndex < endIndex)) {
          inCurrentText = inCurrentText.substring(0, beginIndex);
        }
      }
    }
    String text = inCurrentText;
    if (lov instanceof ILargeLov) {
      if (text == null) {
        text = "";
      }
      if (!text.endsWith("*")) {
        text = new StringBuilder().append(text).append("*").toString();
      }
      text = QueryUtils.convertToAnsiWildCards(text);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(new StringBuilder().append(getMetafieldId()).append(" lookup widget search predicate: ").append(text).toString());
      }
    }
    return text;
  }

  public void setRequired(boolean inRequired) {
    ZValidationUtils.setRequired(this, inRequired);
  }

  /**
   * The text is resolved in steps. The selected item is used if there is one. Otherwise the first
   * item whose label starts with the text is selected. Failing that, the first matching label in
   * _lovColl is searched for, refreshing when needed, and its item is selected. The extra entry
   * returns its raw key. Other keys are converted to the field type, and free text is returned
   * only when new entries are allowed.
   */
  public Object getConvertedValue() throws BizViolation {
    Comboitem item = getSelectedItem();
    if (item == null && StringUtils.isNotEmpty(getUiValue())) {
      item = setSelectedComboItemForLabel(getUiValue());
    }
    String extraEntryString = getExtraEntryLabel();
    // When no extra entry label applies, the label of EXTRA_ENTRY_NONE is used, so that label is
    // still recognised as "nothing chosen".
    if (extraEntryString == null) {
      extraEntryString = ZLovUtils.getExtraEntryString(LovExtraEntry.EXTRA_ENTRY_NONE);
    }
    String label = null;
    String internalValue = null;
    if (item != null) {
      label = item.getLabel();
      // An empty stored key is treated as null, so it falls through to the free-text or null
      // result.
      internalValue = StringUtils.isNotEmpty((String) item.getValue()) ? (String) item.getValue() : null;
    } else {
      label = findFirstMatchingLovLabel(getUiValue());
      if (label != null) {
        item = setSelectedComboItemForLabel(label);
        if (item != null) {
          internalValue = StringUtils.isNotEmpty((String) item.getValue()) ? (String) item.getValue() : null;
        } else {
          // The label was found in _lovColl but has no item, for example after the items were
          // narrowed, so they are rebuilt from the label and matched again.
          refresh(label);
          item = setSelectedComboItemForLabel(label);
          internalValue = (item != null && StringUtils.isNotEmpty((String) item.getValue())) ? (String) item.getValue() : null;
        }
      }
    }
    if (extraEntryString != null && extraEntryString.equals(label)) {
      return internalValue;
    }
    if (internalValue != null) {
      return FrameworkPresentationUtils.convertKeyFromStringToObject(internalValue, getFieldUsage().getMetafieldId());
    } else if (_allowNewEntries) {
      String value = getUiValue();
      // Free text equal to the extra entry label, or blank text, gives null. Otherwise the case is
      // changed: with "UPPER", "abc" returns "ABC".
      if (extraEntryString != null && !extraEntryString.equals(value)) {
        if (!StringUtils.isNotBlank(value)) {
          return null;
        }
        if ("UPPER".equals(_letterCase)) {
          return value.toUpperCase();
        } else if ("LOWER".equals(_letterCase)) {
          return value.toLowerCase();
        } else if ("MIXED".equals(_letterCase)) {
          return value;
        }
      }
    }
    return null;
  }

  /**
   * The required check only fails on a null or empty UI value. Typed text that prefix-matches an item
   * selects it and passes.
   */
  public void validate() throws BizViolation {
    // getParentCarinaWidget must be set before validation; the required flag comes from there.
    if (getParentCarinaWidget().isRequired() && StringUtils.isEmpty(getUiValue())) {
      throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, getFieldUsage().getMetafieldId());
    }
    Comboitem item = getSelectedItem();
    // Validation can change the selection, because a prefix match on the text selects that item.
    if (item == null && StringUtils.isNotEmpty(getUiValue())) {
      item = setSelectedComboItemForLabel(getUiValue());
    }
    // With new entries forbidden, non-blank text that matches no item even by prefix fails with a
    // not-in-list violation that carries the text.
    if (!_allowNewEntries && item == null && !StringUtils.isBlank(getValue())) {
      throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__NOT_IN_LOV, null,
          getFieldUsage().getMetafieldId(), getUiValue());
    }
  }

  /**
   * The match is a case-insensitive prefix, and the first item in list order wins. For example,
   * "al" selects "Albert" if it comes before "Alpha".
   */
  @Nullable
  private Comboitem setSelectedComboItemForLabel(String inLabel) {
    List<Comboitem> comboItems = getItems();
    for (Comboitem comboitem : comboItems) {
      if (comboitem.getLabel().toUpperCase().startsWith(inLabel.toUpperCase())) {
        setSelectedItem(comboitem);
        return comboitem;
      }
    }
    return null;
  }

  /**
   * Empty text gives null. Otherwise _lovColl is searched, and if nothing matches the model is
   * refreshed from the text (a large search popup fetches again) and searched once more.
   */
  @Nullable
  private String findFirstMatchingLovLabel(String inPartialLabel) {
    RequestContext rc = PresentationContextUtils.getRequestContext();
    if (!inPartialLabel.isEmpty()) {
      String returnValue = findLovLabelFromLovModel(rc, inPartialLabel);
      if (returnValue != null) {
        return returnValue;
      }
      refresh(inPartialLabel);
      return findLovLabelFromLovModel(rc, inPartialLabel);
    }
    return null;
  }

  /**
   * Returns the first label in _lovColl that starts with the text, ignoring case. Null or empty
   * _lovColl gives null.
   */
  private String findLovLabelFromLovModel(RequestContext inRc, String inPartialLabel) {
    if (_lovColl != null && !_lovColl.isEmpty()) {
      for (LovValue lovValue : _lovColl) {
        String label = lovValue.getLabel(inRc);
        if (label != null && label.toUpperCase().startsWith(inPartialLabel.toUpperCase())) {
          return label;
        }
      }
    }
    return null;
  }

  /**
   * Prefers the selected item's label; with no selection it returns the raw text.
   */
  public String getUiValue() {
    if (getSelectedItem() != null) {
      return getSelectedItemLabel();
    }
    return getValue();
  }

  public void setValue(Object inValue, boolean inSuppressNotification) {
    setLovValue(inValue, inSuppressNotification);
  }

  public void setCssClass(String inCssClass) {
    this.setSclass(inCssClass);
  }

  /**
   * The form listener takes over ON_OPEN from the default listener, so the close-time text sync
   * stops. Removing the form listener does not add the default one back.
   */
  public void addFormValueListener(ICarinaFormValueListener inListener) {
    removeEventListener(Events.ON_OPEN, _defaultOnOpenListener);
    addEventListener(Events.ON_OPEN, (EventListener) inListener.getNativeListener());
  }

  public void addEnterKeyListener(ICarinaEventListener inListener) {
    addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
  }

  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    removeEventListener(Events.ON_OPEN, (EventListener) inListener.getNativeListener());
  }

  /**
   * A null listener, or an event type with no ZK name, is ignored.
   */
  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      String eventName = inCarinaEventListener.getEventType();
      String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
      if (convertedEventName != null) {
        addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
      }
    }
  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
    if (convertedEventName != null) {
      removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
    }
  }

  public boolean isEnabled() {
    return !isDisabled();
  }

  public void setEnabled(boolean inEnable) {
    setDisabled(!inEnable);
  }

  /**
   * Focuses the box and selects its text; always returns true.
   */
  public boolean requestFocus() {
    setFocus(true);
    select();
    return true;
  }

  public void dispose() {
  }

  /**
   * Event names with no ZK name are sent as ON_OPEN, which reaches the form-value listeners.
   */
  public void handleEvent(String inEventName) {
    String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
    if (convertedEventName == null) {
      convertedEventName = Events.ON_OPEN;
    }
    Events.sendEvent(new Event(convertedEventName, this, null));
  }

  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    _carinaWidget = inCarinaWidget;
  }

  /**
   * Only a parent that is a CarinaWidget gets the listener, and it is added for both typing and
   * committed changes.
   */
  public void addChangeEnablerFunctionality() {
    if (_carinaWidget instanceof CarinaWidget) {
      EventListener listener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget);
      addEventListener(Events.ON_CHANGING, listener);
      addEventListener(Events.ON_CHANGE, listener);
    }
  }

  /**
   * Returns the one real choice when there is exactly one. One plain item is returned. With two
   * items, the second is returned only when the first is an extra entry and the second is not. Two
   * plain items, or more than two items, give null.
   */
  @Nullable
  public Comboitem getSingleChoice() {
    List<Comboitem> comboItems = getItems();
    if (!comboItems.isEmpty() && comboItems.size() <= 2) {
      if (comboItems.size() == 1) {
        Comboitem comboItem = comboItems.get(0);
        if (isExtraEntry(comboItem)) {
          return null;
        }
        return comboItem;
      } else {
        Comboitem comboItem = comboItems.get(0);
        if (isExtraEntry(comboItem)) {
          comboItem = comboItems.get(1);
          if (isExtraEntry(comboItem)) {
            return null;
          }
          return comboItem;
        }
      }
    }
    return null;
  }

  /**
   * Any failure, or a missing Lov, gives an empty list, so the caller just finds no value.
   */
  private Collection<LovValue> addAdditionalLovSearchCriteria(List inAdditionalLovSearchCriteria) {
    IAdditionalLovSearchCriteria extraLovEntries = new AdditionalLovSearchCriteria(inAdditionalLovSearchCriteria);
    Lov lov = getLov();
    Collection<LovValue> additionalLov = Collections.emptyList();
    try {
      additionalLov = lov != null ? lov.getCollection(PresentationContextUtils.getRequestContext(), extraLovEntries) : additionalLov;
    } catch (Exception e) {
      LOGGER.error("additional LOV search has failed", e);
    }
    return additionalLov;
  }

  /**
   * Obsolete values are looked up unless the widget entry sets lovIncludeObsoletes to false; with
   * no metafield or widget entry they are included.
   */
  protected boolean includeObsoletedLovValues() {
    boolean include = true;
    Metafield metafield = getMetafield();
    if (metafield != null) {
      GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();
      if (guiWidgetEntry != null) {
        include = guiWidgetEntry.getAttributeAsBoolean("lovIncludeObsoletes", true);
      }
    }
    return include;
  }

  /**
   * Takes the metafield id from the parent widget, not from FIELD_USAGE, so it depends on
   * setParentCarinaWidget having been called.
   */
  @Nullable
  private Metafield getMetafield() {
    MetafieldId metafieldId = _carinaWidget != null ? _carinaWidget.getMetafieldId() : null;
    return FrameworkPresentationUtils.getMetafield(metafieldId);
  }


  /**
   * Applies only to search popups or when new entries are allowed. The chosen case replaces the
   * whole inline style with a text-transform rule and is recorded for getConvertedValue. A null
   * case changes nothing.
   */
  public void setCaseSensitivity(LetterCase inLetterCase) {
    if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(getSubType()) || _allowNewEntries) {
      if (inLetterCase != null) {
        if (LetterCase.UPPER.equals(inLetterCase)) {
          _letterCaseStyle = "text-transform:uppercase;";
          setStyle(_letterCaseStyle);
          _letterCase = "UPPER";
        } else if (LetterCase.LOWER.equals(inLetterCase)) {
          _letterCaseStyle = "text-transform:lowercase;";
          setStyle(_letterCaseStyle);
          _letterCase = "LOWER";
        } else if (LetterCase.MIXED.equals(inLetterCase)) {
          _letterCaseStyle = "text-transform:none;";
          setStyle(_letterCaseStyle);
          _letterCase = "MIXED";
        }
      }
    }
  }

  /**
   * The field's validation entry decides the case; if it gives none, the application module
   * default from the "appModuleSettings" bean is used.
   */
  protected LetterCase getLetterCase() {
    Metafield metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
    ValidationEntry validationEntry = null;
    if (metafield != null) {
      validationEntry = metafield.getValidationEntry();
    }
    LetterCase letterCase = (validationEntry != null) ? validationEntry.getCase() : null;
    if (letterCase == null) {
      ApplicationModuleSettings applicationModuleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
      letterCase = applicationModuleSettings.getDefaultLetterCase();
    }
    return letterCase;
  }

  /**
   * Limits typed length only when free text is allowed; a field width of -1 means no limit is set.
   */
  protected void setMaxlength() {
    if (_allowNewEntries) {
      MetafieldId metafieldId = MetafieldIdFactory.valueOf(getMetafieldId());
      int maxLen = MetafieldPresentationUtils.getFieldMaxWidth(PresentationContextUtils.getRequestContext(), metafieldId);
      if (maxLen != -1) {
        setMaxlength(maxLen);
      }
    }
  }


  /**
   * Only the NONE and WILDCARD extra entries produce a label here; any other setting, or null,
   * gives null.
   */
  @Nullable
  private String getExtraEntryLabel() {
    if (_lovExtraEntry == LovExtraEntry.EXTRA_ENTRY_NONE || _lovExtraEntry == LovExtraEntry.EXTRA_ENTRY_WILDCARD) {
      ExtraEntryValue extraEntryValue = ExtraEntryValue.getExtraEntryValue(_lovExtraEntry);
      if (extraEntryValue != null) {
        return extraEntryValue.getLabel(ZkRequestContextFactory.currentZkRequestContext());
      }
    }
    return null;
  }

}
