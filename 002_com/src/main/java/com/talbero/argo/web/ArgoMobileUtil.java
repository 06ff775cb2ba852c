/*
 * Converts server-side query results and value holders into mobile field changes, shapes them into
 * form or table payloads, and keeps per-user page state. Callers share one instance obtained
 * through getInstance. Its request context and user model come from the mobile framework unless
 * setContext or setTestContext has pinned them, and a pinned value then applies to every caller of
 * that instance. convertResultToFieldChanges sends each row through convertVaoToFieldChanges and
 * convertValue, which resolves LOV fields through extractLovValue. getFieldChanges and its helpers
 * then keep only the fields a form or table variform declares for CREATE, in that variform's
 * order.
 */
package com.talbero.argo.web;

import com.talbero.argo.web.mobile.IPage;
import com.talbero.argo.web.mobile.PageResolver;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.JSFManager;
import com.talbero.framework.web.context.WebRequestContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.faces.context.FacesContext;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

public class ArgoMobileUtil {

  /**
   * Set only by setTestContext; when non-null, getUserModel returns it instead of the session
   * model.
   */
  private UserEntryModel _testModel;
  /**
   * Created lazily by getInstance; one instance serves all callers, so the instance fields below
   * are shared between them.
   */
  private static ArgoMobileUtil _instance;
  /**
   * Read by isTekBrowser only when there is no current FacesContext; set through setIsTekBrowser.
   */
  private boolean _isTekBrowser;
  /**
   * When non-null, getContext returns this instead of the mobile framework's request context.
   */
  private WebRequestContext _context;

  private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

  private ArgoMobileUtil() {
  }

  /**
   * Synchronized so that concurrent first calls cannot create two instances.
   */
  public static synchronized ArgoMobileUtil getInstance() {
    if (null == _instance) {
      _instance = new ArgoMobileUtil();
    }
    return _instance;
  }

  /**
   * True only when the dictionary reports the LOV widget type for the field; a null type compares
   * unequal and gives false.
   */
  public Boolean isLovType(MetafieldId inMetafieldId) {
    IMetafieldDictionary dictionary = getContext().getIMetafieldDictionary();
    GuiWidgetType type = dictionary.findFieldGuiWidgetType(inMetafieldId);
    return GuiWidgetType.LOV.equals(type);
  }

  /**
   * Returns null for non-LOV fields; otherwise the key comes from the field's widget entry in the
   * metafield dictionary.
   */
  @Nullable
  public LovKey getLovKey(MetafieldId inMetafieldId) {
    if (!isLovType(inMetafieldId)) {
      return null;
    }
    IMetafieldDictionary dictionary = getContext().getIMetafieldDictionary();
    GuiWidgetEntry entry = dictionary.findGuiWidgetEntry(inMetafieldId);
    return entry.getLovKey();
  }

  /**
   * inChanges - this function will replace the MobileLov object
   * with the String as MO gkey.
   *
   * @param inChanges - field changes coming from mobile portal client
   * @return the same field changes with MobileLov values replaced by their gkeys
   */
  public FieldChanges replaceMobileLovWithGkey(FieldChanges inChanges) {
    // A null or empty argument is returned exactly as it came in.
    if (null == inChanges || 0 == inChanges.getFieldChangeCount()) {
      return inChanges;
    }
    // The incoming FieldChanges is changed in place and returned; only fields whose new value is a
    // MobileLov are touched.
    for (MetafieldId metafield : inChanges.getFieldIds()) {
      FieldChange fc = inChanges.getFieldChange(metafield);
      Object newValue = fc.getNewValue();
      if (newValue instanceof MobileLov) {
        String gkey = ((MobileLov) newValue).getGkey();
        // The replacement carries only the field id and the gkey string, and the old change is
        // removed before it is set.
        FieldChange newFieldChange = new FieldChange(metafield, gkey);
        inChanges.removeFieldChange(metafield);
        inChanges.setFieldChange(newFieldChange);
      }
    }
    return inChanges;
  }

  /**
   * Builds one FieldChanges per row for indexes 0 to getCurrentResultCount()-1, in result order;
   * an empty result gives an empty list.
   */
  public List<FieldChanges> convertResultToFieldChanges(QueryResult inResult) {
    List<FieldChanges> fcsList = new ArrayList<FieldChanges>();
    for (int i = 0; i < inResult.getCurrentResultCount(); i++) {
      fcsList.add(convertVaoToFieldChanges(inResult.getValueHolder(i)));
    }
    return fcsList;
  }

  /**
   * Converts Value Holder to Field Changes.
   * The function checks type of the field if it is LOV the method extracts LovKey and extracts
   * label from vao. If it is for mobile TEK browser it will extract id field from the
   * label in () and if the client is mobile touch it generates the MobileLov object.
   *
   * @param inVao - ValueHolder that need to be converted to FieldChanges
   * @return FieldCHanges
   */
  public FieldChanges convertVaoToFieldChanges(ValueHolder inVao) {
    // Every field of the holder gets a change, with its value passed through convertValue.
    FieldChanges changes = new FieldChanges();
    for (MetafieldId metafieldId : inVao.getFields()) {
      Object newValue = convertValue(inVao.getFieldValue(metafieldId), metafieldId);
      changes.setFieldChange(metafieldId, newValue);
    }
    return changes;
  }

  /**
   * The LOV check runs before any type check, so an LOV field's value is resolved against its list
   * even when it is a String or Number; types not listed, and null on a non-LOV field, pass
   * through unchanged.
   */
  public Object convertValue(Object inValue, MetafieldId inMetafieldId) {
    Object value = inValue;
    if (isLovType(inMetafieldId)) {
      LovKey lovKey = getLovKey(inMetafieldId);
      // A value with no matching list entry, including null, comes back unchanged from
      // extractLovValue.
      value = extractLovValue(inValue, lovKey, inMetafieldId.getFieldId());
    } else if (value instanceof String || value instanceof Number) {
      // strings and numbers are passed through unchanged
    } else if (value instanceof Date) {
      // Dates become text in the pattern yyyy-MM-dd HH:mm:ss, rendered in the current user's time
      // zone.
      TimeZone tz = getContext().getUserContext().getTimeZone();
      // The formatter is one static SimpleDateFormat whose zone is reset on each call, and
      // SimpleDateFormat is not thread-safe, so setting the zone and formatting must happen under
      // one lock.
      synchronized (DATE_TIME_SIMPLE_DATE_FORMAT) {
        DATE_TIME_SIMPLE_DATE_FORMAT.setTimeZone(tz);
        value = DATE_TIME_SIMPLE_DATE_FORMAT.format(value);
      }
    } else if (value instanceof Boolean) {
      // Boolean objects come back with the same truth value.
      value = getBooleanValue(value);
    } else if (value instanceof AtomizedEnum) {
      // AtomizedEnum values are replaced by their key string.
      value = convertEnumtoString(value);
    }
    return value;
  }

  /**
   * Loads the list's values through the JSFManager bean, keyed by the LOV key and the field id,
   * then matches the incoming value with getLovValue.
   */
  private Object extractLovValue(Object inValue, LovKey inLovKey, String inMetafieldId) {
    WebRequestContext context = getContext();
    JSFManager jsfManager = (JSFManager) context.getBean("JSFManager");

    Collection<LovValue> lovValues=jsfManager.getLovValues(context, inLovKey.getKey(), inMetafieldId);
    LovValue lovValue = getLovValue(lovValues, inValue);
    if (null != lovValue) {
      // TEK clients get the id pulled out of the matched entry's label; other clients get a
      // MobileLov pairing the entry's value with its label in this context.
      if(isTekBrowser()) {
        inValue = N4MobileUtil.extractIdFromLovLabel(lovValue.getLabel(
            context));
      } else {
        inValue = new MobileLov(lovValue.getValue(), lovValue.getLabel(context));
      }
    }
    return inValue;
  }

  /**
   * Outside a JSF request there is no user agent to read, so the flag from setIsTekBrowser
   * decides; inside one, a user agent containing "tek_html" marks a TEK client.
   */
  private boolean isTekBrowser() {
    return null == FacesContext.getCurrentInstance() ? _isTekBrowser : N4MobileUtil.getBrowserUserAgent().contains("tek_html");
  }

  @Nullable
  private static Object convertEnumtoString(Object inObject) {
    if (null == inObject) {
      return null;
    }
    String val = null;
    if (inObject instanceof AtomizedEnum) {
      val = ((AtomizedEnum) inObject).getKey();
    }
    return val;
  }

  /**
   * Non-Boolean input is judged by its text: "true" in any letter case gives true, while "", "yes"
   * or "1" give false; null gives false.
   */
  private static boolean getBooleanValue(Object inObject) {
    if (null == inObject) {
      return false;
    }
    if (inObject instanceof Boolean) {
      return (Boolean) inObject;
    }
    String inVal = inObject.toString();
    return !inVal.isEmpty()  && Boolean.valueOf(inVal);
  }

  @Nullable
  private static LovValue getLovValue(Collection<LovValue> inLovValues, Object inValue) {
    if (null == inValue) {
      return null;
    }
    Object value;
    if (inValue instanceof AtomizedEnum) {
      value = ((AtomizedEnum) inValue).getKey();
    } else if (inValue instanceof LovValue) {
      value = ((LovValue) inValue).getValue();
    } else {
      value = inValue.toString();
    }
    for (LovValue lovVal : inLovValues) {
      if (lovVal.getValue().equals(value)) {
        return lovVal;
      }
    }
    return null;
  }

  /**
   * Resolves the table variform by id through the form provider, then builds rows the same way as
   * the Variform overload.
   */
  public FieldChanges getTableFieldChanges(String inTableVariformId, List<FieldChanges> inFcsList) {
    FieldChanges tableChanges = new FieldChanges();

    Variform tableVariform = getContext().getFormProvider().findTable(getContext(), inTableVariformId, getContext().getFormProvider());
    MetafieldIdList fields = tableVariform.getMetafieldIdList(FormAction.CREATE);
    // Each row lists values in the variform's CREATE field order, with "" for fields the row
    // lacks; for fields A, B, C and a row holding only A=1 and C=3, the row is [1, "", 3].
    List<List> rows = new ArrayList<List>();
    for (FieldChanges fcs : inFcsList) {
      List row = new ArrayList<Object>();
      for (MetafieldId metafieldId : fields) {
        if (fcs.hasFieldChange(metafieldId)) {
          row.add(fcs.getFieldChange(metafieldId).getNewValue());
        } else {
          row.add("");
        }
      }
      rows.add(row);
    }
    // The whole table is stored as one field change whose id is built from the variform id and
    // whose value is the list of rows.
    tableChanges.setFieldChange(MetafieldIdFactory.valueOf(inTableVariformId), rows);
    return tableChanges;
  }

  /**
   * Same row building as the overload above, with the table already resolved; the result is keyed
   * by the id the variform reports.
   */
  public FieldChanges getTableFieldChanges(Variform inTableVariform, List<FieldChanges> inFcsList) {
    FieldChanges tableChanges = new FieldChanges();
    MetafieldIdList fields = inTableVariform.getMetafieldIdList(FormAction.CREATE);
    List<List> rows = new ArrayList<List>();
    for (FieldChanges fcs : inFcsList) {
      List row = new ArrayList<Object>();
      for (MetafieldId metafieldId : fields) {
        if (fcs.hasFieldChange(metafieldId)) {
          row.add(fcs.getFieldChange(metafieldId).getNewValue());
        } else {
          row.add("");
        }
      }
      rows.add(row);
    }
    tableChanges.setFieldChange(MetafieldIdFactory.valueOf(inTableVariform.getVariformId()), rows);
    return tableChanges;
  }

  /**
   * Converts the holder first, then keeps only the fields the source variform lists for CREATE;
   * fields not on the form are dropped.
   */
  public FieldChanges getFormFieldChanges(String inVariformId, ValueHolder inVao) {
    FieldChanges changes = convertVaoToFieldChanges(inVao);
    FieldChanges formChanges = new FieldChanges();
    Variform variform = getContext().getFormProvider().findSourceVariform(inVariformId);
    MetafieldIdList fields  = variform.getMetafieldIdList(FormAction.CREATE);
    for (MetafieldId metafieldId : fields) {
      if (changes.hasFieldChange(metafieldId)) {
        formChanges.setFieldChange(changes.getFieldChange(metafieldId));
      }
    }
    return formChanges;
  }

  /**
   * Copies each change whose field appears in the variform's CREATE list and leaves out fields
   * outside the form.
   */
  public FieldChanges getFormFieldChanges(Variform inVariform, FieldChanges inChanges) {
    FieldChanges formChanges = new FieldChanges();
    MetafieldIdList fields  = inVariform.getMetafieldIdList(FormAction.CREATE);
    for (MetafieldId metafieldId : fields) {
      if (inChanges.hasFieldChange(metafieldId)) {
        formChanges.setFieldChange(inChanges.getFieldChange(metafieldId));
      }
    }
    return formChanges;
  }

  /**
   * From List of FieldChanges this  method returns Form/Table FieldChanges.
   * The function looks for form or table variform and extracts fields from
   * the variform.
   * Form variform always have one element in the list. Table variform will
   * have list of elements. Each element will be converted to the row of field changes.
   * Fields are taken in the variform's sequence, so inFcsList
   * doesn't need to be sorted as per the variform.
   *
   * @return Form or Table FieldChanges
   */
  public FieldChanges getFieldChanges(String inVariformId, List<FieldChanges> inFcsList) {
    WebRequestContext context = getContext();
    FormProvider formProvider = getContext().getFormProvider();
    Form form = formProvider.findForm(context, inVariformId, formProvider);
    // For a form id only inFcsList.get(0) is read, so the list needs at least one element in that
    // case; when findForm returns null, the id is looked up as a table and every element becomes a
    // row.
    if (null != form) {
      FieldChanges changes = inFcsList.get(0);
      return getFormFieldChanges((Variform) form, changes);
    } else {
      Variform variform = formProvider.findTable(context, inVariformId, formProvider);
      return getTableFieldChanges(variform, inFcsList);
    }
  }

  public void setIsTekBrowser(boolean inIsTekBrowser) {
    _isTekBrowser = inIsTekBrowser;
  }

  /**
   * A context pinned by setContext or setTestContext wins; otherwise each call fetches the mobile
   * framework's current request context.
   */
  public WebRequestContext getContext() {
    return null == _context ? N4Mobile.getInstance().getRequestContext() : _context;
  }

  public void setContext(WebRequestContext inContext) {
    _context = inContext;
  }

  /**
   * Also installs a fresh UserEntryModel, so later session-map and displayed-variform calls use it
   * instead of the session's model.
   */
  public void setTestContext(WebRequestContext inContext) {
    _context = inContext;
    _testModel = new UserEntryModel();
  }

  public IPage getPage(String inPageKey) {
    PageResolver pageResolver = (PageResolver) getContext().getBean("pageResolver");
    return pageResolver.getPage(inPageKey);
  }

  /**
   * Joins the ids with commas; for example, ["A", "B"] gives "A,B".
   */
  public static String getPageKey(List inVariformIDs) {
    return StringUtils.join(inVariformIDs, ',');
  }

  /**
   * These session-map helpers all go through getUserModel, so after setTestContext they read and
   * write the test model.
   */
  public Object getLocalMapInUserSession(String inNewID) {
    UserEntryModel model = getUserModel();
    return model.getUserEntryExtraProgramMap(inNewID);
  }

  public void setLocalMapInUserSession(String inNewID, Object inValue) {
    UserEntryModel model = getUserModel();
    model.setUserEntryExtraProgramMap(inNewID, inValue);
  }

  public void removeUserEntryProgramData(String inNewID) {
    UserEntryModel model = getUserModel();
    model.removeUserEntryProgramData(inNewID);
  }

  /**
   * Records which page key a page id shows; getDisplayedVariform reads it back from the same user
   * model.
   */
  public void displayVariform(String inPageId, String inPageKey) {
    getUserModel().getDisplayedVariforms().put(inPageId, inPageKey);
  }

  public UserEntryModel getUserModel() {
    if (null != _testModel) {
      return _testModel;
    }
    return N4MobileUtil.getUserModel();
  }

  public String getDisplayedVariform(String inPageId) {
    UserEntryModel userEntryModel = getUserModel();
    return userEntryModel.getDisplayedVariforms().get(inPageId);
  }

  /**
   * Shared by every convertValue call and guarded there by synchronizing on this object.
   */
  private static final SimpleDateFormat DATE_TIME_SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_TIME_FORMAT);
  public static final String SOURCE_VARIFORM = "SourceVariform";
}
