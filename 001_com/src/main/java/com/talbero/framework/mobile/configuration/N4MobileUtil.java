/*
 * Static helpers for the mobile screens. Many of them read the UserEntryModel kept in the JSF
 * session under "userEntryModel" and store per-variform, per-field UI attributes on it, such as
 * read-only, rendered, required, focus, LOV key and size. Others work on a map from variform id to
 * FieldChanges that holds the values entered on each form. The rest turn user-typed codes into LOV
 * values, gkeys or enum instances by matching them against LOV labels and translated enum codes,
 * and run finder queries through CrudDelegate. The session-based helpers need a current
 * FacesContext.
 */
package com.talbero.framework.mobile.configuration;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.mobile.bean.UserEntryController;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.IErrorOverrides;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.MobileFieldValueObject;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * This class supports necessary methods required for Mobile programs
 */
public class N4MobileUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private N4MobileUtil() {
    }

    /**
     * Utility method to evaluate EL expressions
     *
     * @param inELexpr
     * @return
     */
    @Nullable
    public static Object evalELexpression(String inELexpr) {
        // Only strings in value-reference form are bound and evaluated against the current
        // FacesContext. A null input, or plain text such as "abc", is returned unchanged, so
        // callers get either the bound value or the literal they passed in.
        if (inELexpr != null && UIComponentTag.isValueReference(inELexpr)) {
            FacesContext faces = FacesContext.getCurrentInstance();
            final Application app = faces.getApplication();
            ValueBinding vb = app.createValueBinding(inELexpr);

            Object value = vb.getValue(faces);
            return value;
        }
        return inELexpr;
    }

    /**
     * Each '.' becomes '_', so "a.b.c" gives "a_b_c". A null input throws NullPointerException at
     * the length call.
     */
    public static String replaceDot(final String inStr) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < inStr.length(); i++) {
            if (inStr.charAt(i) == '.') {
                buf.append("_");
            } else {
                buf.append(inStr.charAt(i));
            }
        }

        return buf.toString();
    }

    /**
     * StringTokenizer skips empty tokens, so "a,,b" gives ["a","b"], and trimming turns " x , y "
     * into ["x","y"]. A token made only of spaces becomes an empty string. A null input gives an
     * empty array rather than null.
     */
    public static String[] parseCommaDeliminatedString(String inStr) {
        if (inStr != null) {
            StringTokenizer st = new StringTokenizer(inStr, ",");
            List<String> list = new ArrayList<String>();
            while (st.hasMoreTokens()) {
                String element = st.nextToken();
                list.add(element.trim());
            }
            String[] ret = new String[list.size()];
            list.toArray(ret);
            return ret;
        }
        return new String[0];
    }

    /**
     * The result keeps the input order and holds only the ids that N4Mobile reports as allowed for
     * the current user. A null or empty input gives an empty list.
     */
    public static List<String> getAccessibleVariformIdsByPrivileges(String inVariforms) {
        List<String> variformNames = new ArrayList<String>();
        String[] variformIds = parseCommaDeliminatedString(inVariforms);
        for (String variformId : variformIds) {
            boolean allowed = N4Mobile.getInstance().isAllowed(variformId);
            if (allowed) {
                variformNames.add(variformId);
            }
        }
        return variformNames;
    }

    /**
     * Accessible to the Mobile Button or not
     *
     * @param inGuiType
     * @param inMetafieldId
     * @return
     */
    public static boolean areVariformsAccessibleFromButton(GuiWidgetType inGuiType, String inMetafieldId) {
        // Only mobile buttons are checked; any other widget type gives false. The result is true
        // only when the button maps to at least one variform id and none of those ids pass the
        // privilege check. A button with no mapping also gives false. This needs a user model in
        // session, because the model is dereferenced without a null check.
        if (GuiWidgetType.MOBILE_BUTTON.equals(inGuiType)) {
            UserEntryModel model = getUserModel();
            String variformIds = model.getProgram().getVariformButtonMap().get(inMetafieldId);

            if (variformIds != null) {
                List variformNames = getAccessibleVariformIdsByPrivileges(variformIds);
                if (variformNames.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the Field Changes from Variform
     *
     * @param inProgramData
     * @param inVariformId
     * @param inAllocateIfNotExist
     * @return FieldChanges
     */
    @Nullable
    public static FieldChanges getFieldChangesFromVarifom(Map<String, FieldChanges> inProgramData,
                                                          String inVariformId,
                                                          boolean inAllocateIfNotExist) {
        // A stored entry is returned as is. When none exists and allocation is requested, the new
        // FieldChanges is not put into the map, so the caller must store it
        // (setFieldChangeIntoVarifom does this itself).
        FieldChanges changes = inProgramData.get(inVariformId);
        if (changes != null) {
            return changes;
        }

        if (inAllocateIfNotExist) {
            return new FieldChanges();
        }
        return null;
    }

    /**
     * Returns a particular Field Change from Variform
     *
     * @param inProgramData
     * @param inVariformId
     * @param inMetafieldId
     * @return FieldChange
     */
    @Nullable
    public static FieldChange getFieldChangeFromVarifom(Map<String, FieldChanges> inProgramData,
                                                        String inVariformId,
                                                        MetafieldId inMetafieldId) {
        // Returns null both when the variform has no changes and when the field has no change in
        // it.
        FieldChanges changes = inProgramData.get(inVariformId);
        if (changes != null) {
            FieldChange change = changes.getFieldChange(inMetafieldId);
            if (change != null) {
                return change;
            }
        }
        return null;
    }

    /**
     * Returns a list of fields from particular variform
     *
     * @param inProgramData
     * @param inVariformId
     * @return MetafieldIdList
     */
    public static MetafieldIdList getMetafieldIdListOfVariform(Map<String, FieldChanges> inProgramData, String inVariformId) {
        // An unknown variform yields a fresh empty list, so hasFieldInVariform can call contains
        // without a null check.
        FieldChanges changes = inProgramData.get(inVariformId);
        if (changes != null) {
            return changes.getFieldIds();
        }
        return new MetafieldIdList();
    }

    /**
     * Returns boolean, to denote if a field exists in a form or not
     *
     * @param inProgramData
     * @param inVariformId
     * @param inMetafieldId
     * @return boolean
     */
    public static boolean hasFieldInVariform(Map<String, FieldChanges> inProgramData, String inVariformId, MetafieldId inMetafieldId) {
        MetafieldIdList metafieldIds = getMetafieldIdListOfVariform(inProgramData, inVariformId);
        return metafieldIds.contains(inMetafieldId);
    }


    /**
     * Returns the New Value that is being stored in the map
     *
     * @param inProgramData
     * @param inVariformId
     * @param inMetafieldId
     * @return Object
     */
    @Nullable
    public static Object getNewValueFromVarifom(Map<String, FieldChanges> inProgramData,
                                                String inVariformId,
                                                MetafieldId inMetafieldId) {
        // Returns null both for a missing field change and for a change whose new value is null;
        // callers cannot tell these apart.
        FieldChange fc = getFieldChangeFromVarifom(inProgramData, inVariformId, inMetafieldId);
        if (fc != null) {
            return fc.getNewValue();
        }
        return null;
    }

    /**
     * Set the field change object.
     *
     * @param inProgramData - map
     * @param inVariformId - variform id
     * @param inMetafieldId - metafield id.
     * @param inValue - value to set.
     */
     public static void setFieldChangeIntoVarifom(final Map<String, FieldChanges> inProgramData,
                                                  final String inVariformId,
                                                  final MetafieldId inMetafieldId,
                                                  final Object inValue) {
         // Allocation is forced, so fieldChanges is never null here.
         FieldChanges fieldChanges = getFieldChangesFromVarifom(inProgramData, inVariformId, true);
         FieldChange existing = fieldChanges.getFieldChange(inMetafieldId);
         // An existing change keeps its original prior value and only its new value is replaced,
         // even when that value is null. Only a field with no earlier change is removed on a null
         // value.
         if (existing != null) {
             fieldChanges.setFieldChange(inMetafieldId, existing.getPriorValue(), inValue);
         } else {
             if (inValue != null) {
                 fieldChanges.setFieldChange(inMetafieldId, inValue);
             } else {
                 fieldChanges.removeFieldChange(inMetafieldId);
             }
         }
        // Putting the entry back stores a freshly allocated FieldChanges; for an entry that
        // already existed it simply re-puts the same object.
        inProgramData.put(inVariformId, fieldChanges);
    }

    /**
     * Based on Server Properties and Requesting Browser's HTTP Header the following are the
     * different responses returned:
     * <p/>
     * MOBILE_SHOW_TEK = ON
     * <p/>
     * tek_html
     * <p/>
     * MOBILE_SHOW_TEK = OFF
     * <p/>
     * the User-Agent header of the request
     *
     * @return
     */
    public static String getBrowserUserAgent() {
        // The flag is checked with the system user context, not the requesting user's, so it
        // applies to every request alike. When it is on, the request header is never read.
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        final UserContext systemUser = UserContextUtils.getSystemUserContext();

        if (FrameworkConfig.MOBILE_SHOW_TEK.isOn(systemUser)) {
            return "tek_html";
        }
        final String browserType = request.getHeader("User-Agent");
        return browserType;
    }

    /**
     * Returns the Current User Session
     *
     * @return UserEntryModel
     */
    public static UserEntryModel getUserModel() {
        // May return null when no model has been placed in the session. Callers such as
        // getLocalMapInUserSession and getOverridableErrorsFromPreviousRequest dereference the
        // result directly, so they require a model to be present.
        Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        UserEntryModel model = (UserEntryModel) sessionMap.get("userEntryModel");
        return model;
    }

    public static MessageCollector getProgramMessageCollector() {
        Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        // Expects a UserEntryController in the session under "userEntryController"; without one
        // this throws NullPointerException.
        UserEntryController controller = (UserEntryController) sessionMap.get("userEntryController");
        return controller.getProgramMessageCollector();
    }

    /**
     * Returns Local Map Stored in the Session
     *
     * @param inNewID
     * @return Object
     */
    public static Object getLocalMapInUserSession(String inNewID) {
        UserEntryModel model = getUserModel();
        return model.getUserEntryExtraProgramMap(inNewID);
    }

    /**
     * Sets the Local Map Stored in the Session
     *
     * @param inNewID
     * @param inValue
     */
    public static void setLocalMapInUserSession(String inNewID, Object inValue) {
        UserEntryModel model = getUserModel();
        model.setUserEntryExtraProgramMap(inNewID, inValue);
    }

    /**
     * Removes the Local Map Stored in the Session
     *
     * @param inNewID
     */
    public static void removeLocalMapInUserSession(String inNewID) {
        UserEntryModel model = getUserModel();
        model.removeUserEntryProgramData(inNewID);
    }

    /**
     * Clears all the Stored Program Data
     */
    public static void clearAllProgramDataInUserSession() {
        UserEntryModel model = getUserModel();
        model.clearUserEntryProgramData();
    }

    /**
     * Exceutes the FinderQuery and returns the Result
     *
     * @param inQuery
     * @return QueryResult
     */
    public static QueryResult getQueryResult(WebRequestContext inContext, FinderQuery inQuery) {
        // Runs the query as the user of the given request context and returns the result carried
        // by the BizResponse.
        UserContext userContext = inContext.getUserContext();
        BizResponse bizResponse = CrudDelegate.doFinderQuery(userContext, inQuery);
        return bizResponse.getQueryResult();
    }

    /**
     * This function is used to get Entity gkey for entity id which will be entered by user
     * @param inContext
     * @param inLovKeyValue
     * @param inMfdId
     * @return
     */
    @Nullable
    public static Long convertLovIdToLovGkey(WebRequestContext inContext, Object inLovKeyValue, MetafieldId inMfdId) {
        // A MobileLov already carries its gkey as text, so no lookup is needed. An empty gkey
        // gives null, and non-numeric text makes parseLong throw NumberFormatException.
        if (inLovKeyValue instanceof MobileLov) {
            String str = ((MobileLov) inLovKeyValue).getGkey();
            if (!str.isEmpty()) {
                return Long.parseLong(str);
            }
            return null;
        }


        // For raw input, the field's widget must define a LOV key; without one there is nothing to
        // match against and null is returned.
        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        GuiWidgetEntry guiWidget = mfd.findGuiWidgetEntry(inMfdId);
        LovKey lovKey = guiWidget.getLovKey();
        if (lovKey == null) {
            return null;
        }

     Collection<LovValue> col = N4Mobile.getInstance().getLovValues(lovKey.getKey(), inMfdId.getFieldId());


        // Each LOV entry is matched by the id part of its sort string, or of its label when the
        // sort string is empty. For example, the label "ABC (Main yard)" yields "ABC", which
        // matches the input "ABC". The first match wins, and its value must be a numeric String to
        // parse as the gkey.
        for (LovValue lovValue : col) {
            String label = lovValue.getSortString();
            if (StringUtils.isEmpty(label)) {
                label = lovValue.getLabel(inContext);
            }
            if (label != null) {
                String id = extractIdFromLovLabel(label);
                // The comparison uses String.equals against the Object input, so only a String
                // input with the same text can match.
                if (id.equals(inLovKeyValue)) {
                    Object val = lovValue.getValue();
                    return Long.parseLong((String) val);
                }
            }
        }
        return null;
    }

    /**
     * This function is used to get the LOV value for entity id which will be entered by user
     * @param inContext
     * @param inLovKeyValue
     * @param inMfdId
     * @return
     */
    @Nullable
    public static String convertLovId(WebRequestContext inContext, Object inLovKeyValue, MetafieldId inMfdId) {
        // Same label matching as convertLovIdToLovGkey, but the matched LOV value is returned as a
        // String instead of being parsed to a Long, and MobileLov input gets no special handling.
        IMetafieldDictionary mfd = inContext.getIMetafieldDictionary();
        GuiWidgetEntry guiWidget = mfd.findGuiWidgetEntry(inMfdId);
        LovKey lovKey = guiWidget.getLovKey();
        if (lovKey == null) {
            return null;
        }

        Collection<LovValue> col = N4Mobile.getInstance().getLovValues(lovKey.getKey(), inMfdId.getFieldId());
        for (LovValue lovValue : col) {
            String label = lovValue.getSortString();
            if (StringUtils.isEmpty(label)) {
                label = lovValue.getLabel(inContext);
            }
            if (label != null) {
                String id = extractIdFromLovLabel(label);
                if (id.equals(inLovKeyValue)) {
                    return (String) lovValue.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Null or empty codes give null. A code is first resolved directly against the enum class.
     * Otherwise each enum constant's code resource key is translated in the request's context and
     * compared with the input, so users can type the localized code. If nothing matches, a
     * BizViolation naming the field's short label and the rejected code is thrown.
     */
    @Nullable
    public static AtomizedEnum convertEnumIdToEnum(WebRequestContext inContext, Class inEnumClass, MetafieldId inMfid, String inCode) throws BizViolation {
        if (inCode == null || inCode.isEmpty()) {
            return null;
        }
        final AtomizedEnum enumObject = AtomizedEnum.resolve(inEnumClass, inCode);
        if (enumObject != null) {
            return enumObject;
        }

              final List list = AtomizedEnumUtils.safeGetEnumList(inEnumClass);
              for (Object listEntry : list) {
                AtomizedEnum object = (AtomizedEnum)listEntry;
                  String key = object.getCodeResKey();
                final String code = MessageTranslatorUtils.translateParameter(inContext, PropertyKeyFactory.valueOf(key));
                if (code.equals(inCode)) {
                    return object;
                }
              }
              final String label = MetafieldPresentationUtils.getFieldShortName(inContext, inMfid);
                BizViolation bz = BizViolation.createFieldViolation(FrameworkPropertyKeys.CUSTOM_FIELD__CODED_VALUE_NOT_IN_LOV,
                    null, null, label, inCode);
                throw bz;
    }

    /**
     * Update the value in to the map field changes
     *
     * @param inOutFieldChanges
     * @param inMfdId
     * @param inValue
     */
    public static void applyField(FieldChanges inOutFieldChanges, MetafieldId inMfdId, Object inValue) {
       // With no target class, any non-null value is stored as is and a null value is ignored.
       applyField(inOutFieldChanges, inMfdId, inValue, null );
    }
    /**
     *
     * @param inOutFieldChanges
     * @param inMfdId
     * @param inValue
     * @param inClass -- class type to proper convert
     */
    public static void applyField(FieldChanges inOutFieldChanges, MetafieldId inMfdId, Object inValue, Class inClass) {

        // Conversion happens only for a non-empty String with a class given. Double parses the
        // text, so "12.5" is stored as 12.5 and "abc" throws NumberFormatException. String stores
        // it unchanged. For any other class the value is not stored at all. An empty string skips
        // this branch and is stored unchanged by the else branch, and a null value leaves the
        // FieldChanges untouched.
        if (inClass != null && inValue != null && inValue instanceof String && !((String)inValue).isEmpty()) {
            if (inClass.equals(Double.class)) {
                   inOutFieldChanges.setFieldChange(inMfdId, Double.valueOf((String) inValue));
            } else if (inClass.equals(String.class) && !((String)inValue).isEmpty()) {
                inOutFieldChanges.setFieldChange(inMfdId, inValue);
            }

        } else if (inValue != null) {
            inOutFieldChanges.setFieldChange(inMfdId, inValue);
        }
    }

    /**
     * Method to set the field to be Read only from the program
     *
     * @param inVariformId
     * @param inValue
     */
    public static void setReadOnly(String inVariformId, MetafieldId inMfId, Boolean inValue) {
        // The UI setters below do nothing when the session has no user model. Each writes one
        // attribute key per variform and field, and the matching getter reads the same key.
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "R", inValue);
        }
    }

    /**
     * Method to get the field is Read only from the program
     *
     * @param inVariformId
     * @return boolean
     */
    public static Boolean getReadOnly(String inVariformId, MetafieldId inMfId) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            // With no stored flag the field counts as editable, since the default is FALSE.
            Boolean bool = (Boolean) model.getUIAttribute(inVariformId, inMfId, "R");
            if (bool != null) {
                return bool;
            }
        }

        return Boolean.FALSE;
    }


    /**
     * Method to set the field LovKey from the program
     *
     * @param inVariformId
     * @param inValue
     */
    public static void setLovKey(String inVariformId, MetafieldId inMfId, Object inValue) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "LovKey", inValue);
        }
    }

    /**
     * Method to get the field LovKey from the program
     *
     * @param inVariformId
     * @return Object
     */
    @Nullable
    public static Object getLovKey(String inVariformId, MetafieldId inMfId) {

        // Returns null when there is no model or no LOV key override, leaving the caller to fall
        // back to the field's metadata key.
        UserEntryModel model = getUserModel();
        if (model != null) {
            Object key = model.getUIAttribute(inVariformId, inMfId, "LovKey");
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /**
     * Method to set the field rendered or not
     *
     * @param inVariformId
     * @param inValue
     */
    public static void setRendered(String inVariformId, MetafieldId inMfId, Boolean inValue) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "D", inValue);
        }
    }

    public static void setLabelHidden(String inVariformId, MetafieldId inMfId, Boolean inValue) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "L", inValue);
        }
    }
    /**
     * Method to get the field rendered from the program
     *
     * @param inVariformId
     * @return boolean
     */
    public static Boolean getRendered(String inVariformId, MetafieldId inMfId) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            // With no stored flag the field counts as rendered, since the default is TRUE.
            Boolean bool = (Boolean) model.getUIAttribute(inVariformId, inMfId, "D");
            if (bool != null) {
                return bool;
            }
        }

        return Boolean.TRUE;
    }

    public static void setSize(String inVariformId, MetafieldId inMfId, int inSize) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "S", inSize);
        }
    }

    /**
     * When inOnce is true the flag is written to the separate "FTemp" key instead of "F", so the
     * two settings are kept apart on the model.
     */
    public static void setFocused(String inVariformId, MetafieldId inMfId, boolean inValue, boolean inOnce){
       UserEntryModel model = getUserModel();
       if(model != null){
               if(inOnce){
                    model.setUIAttribute(inVariformId, inMfId, "FTemp", inValue);
               }else{
                    model.setUIAttribute(inVariformId, inMfId, "F", inValue);
               }
       }
   }

    public static void setRequired(String inVariformId, MetafieldId inMfId, Boolean inValue) {
        UserEntryModel model = getUserModel();
        if (model != null) {
            model.setUIAttribute(inVariformId, inMfId, "REQ", inValue);
        }
    }

    /**
     * An explicit "REQ" override on the model takes precedence. Otherwise the field metadata in
     * the given map decides, and a field absent from the map counts as not required. The map must
     * not be null.
     */
    public static Boolean getRequired(String inVariformId, UserEntryModel inModel, Map<MetafieldId, MobileFieldValueObject> inMap, MetafieldId inMfId) {
        Boolean bool;
       if (inModel != null) {
           bool = (Boolean) inModel.getUIAttribute(inVariformId, inMfId, "REQ");
           if (bool != null) {
               return bool;
           }
      }

      MobileFieldValueObject mfvo = inMap.get(inMfId);
      if (mfvo == null) {
        return  false;
      }
      return mfvo.isRequired();
    }

   /**
    * Same precedence as the overload above, using the metafield map N4Mobile holds for the form. A
    * form with no map gives null rather than false, so callers must handle three outcomes.
    */
   @Nullable
    public static Boolean getRequired(String inVariformId, MetafieldId inMfId) {
        final Map<MetafieldId,MobileFieldValueObject> metafieldMap = N4Mobile.getInstance().getFormMetafieldMap(inVariformId);
        if (metafieldMap == null) {
           return null;
        }
        Boolean bool;
       UserEntryModel model = getUserModel();
       if (model != null) {
           bool = (Boolean) model.getUIAttribute(inVariformId, inMfId, "REQ");
           if (bool != null) {
               return bool;
           }
      }

      MobileFieldValueObject mfvo = metafieldMap.get(inMfId);
      if (mfvo == null) {
        return  false;
      }
      return mfvo.isRequired();
    }

    public static void setCurrentUserDefaultPageId(final String inPageId) {
        // Stores the page id under the plain session key "default".
        Map sessionMap = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
        if (sessionMap != null) {
            sessionMap.put("default", inPageId);
        }
    }

    @Nullable
    public static String getFocusedFieldId() {
        // Scans the page's children in order and returns the client id of the first form that
        // reports a focused field with a resolvable client id. The cast assumes every child of the
        // page is a UIFieldGrid.
        final UserEntryModel model = getUserModel();
        if (model != null && model.getPage() != null) {
            List<UIFieldGrid> children = (List) model.getPage().getChildren();
            for (UIFieldGrid form : children) {
                String mfId = form.getFocusedMetafieldId();
                if (mfId != null) {
                    String clientId = model.findClientId(form.getVariformId(), mfId);
                    if (clientId != null) {
                        return clientId;
                    }
                }
            }
        }
        return null;
    }


    public static IErrorOverrides getOverridableErrorsFromPreviousRequest() {
        // Throws NullPointerException when no user model is in session; it may return null when no
        // overrides have been recorded.
        return getUserModel().getOverrideableErrors();
    }

    public static void addOverridableError(final PropertyKey inKey) {
        final UserEntryModel model = getUserModel();
        IErrorOverrides overrides = model.getOverrideableErrors();
        // The first registration creates the overrides object with its override-all flag set to
        // true. Later calls reuse the stored object and add more keys.
        if (overrides == null) {
            boolean shouldOverrideAll = true;
            overrides = MessageCollectorFactory.createErrorOverrides(shouldOverrideAll);
        }
        overrides.registerOverridableError(inKey);
        // Writing it back is needed only for a newly created overrides object; re-setting an
        // existing one is harmless.
        model.setOverrideableErrors(overrides);
    }

    public static void clearOverridableError() {
        final UserEntryModel model = getUserModel();
        model.setOverrideableErrors(null);
    }
  /**
     * Copy data from one variform and one field to another variform and another field.
     * @param inProgramData
     * @param inSrcFormId
     * @param inSrcMfd
     * @param inTargetFormId
     * @param inTargetMfd
     */
    public static void copyFormField(Map<String, FieldChanges> inProgramData, String inSrcFormId, MetafieldId inSrcMfd, String inTargetFormId, MetafieldId inTargetMfd){
        // A missing source value is copied as null. If the target field already has a change, its
        // new value becomes null and its prior value is kept; otherwise the target's change is
        // removed.
        Object src = N4MobileUtil.getNewValueFromVarifom(inProgramData, inSrcFormId, inSrcMfd);
        N4MobileUtil.setFieldChangeIntoVarifom(inProgramData, inTargetFormId, inTargetMfd, src);
    }

    /**
     * The id is the text before the first " (", so "ABC (Main yard)" gives "ABC". A label without
     * that separator is returned whole, and a null label throws NullPointerException.
     */
    public static String extractIdFromLovLabel(final String inLabel) {
          int endIndex = inLabel.indexOf(" (");
          if(endIndex > -1) {
              return inLabel.substring(0, endIndex);
          }
          return inLabel;
      }
}
