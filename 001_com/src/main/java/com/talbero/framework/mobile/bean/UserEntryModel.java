package com.talbero.framework.mobile.bean;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.mobile.MobileConstants;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.page.UIPage;
import com.talbero.framework.mobile.components.varifield.UIVariField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.IErrorOverrides;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.IMobileProgram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Bean which keep current Program's container Field Grid's information to be stored in session
 * <p/>
 */
public class UserEntryModel {


    //== PROPERTIES ==
    private IMobileProgram _program;
    /**
     * Replaced as a whole, never merged, by setProgram and setDisplayedVariforms.
     */
    protected Map<String, String> _displayedVariforms = new HashMap<String, String>();

    /**
     * user entry data held by variform id
     */
    private Map<String, FieldChanges> _userEntryProgramData = new HashMap<String, FieldChanges>();
    private IErrorOverrides _overrideableErrors;

    /**
     * extra user data for the duration of the current Program. Held in a map by attribute identifiers.
     */
    private Map<String, Object> _userEntryProgramExtraData = new HashMap<String, Object>();

    private UIFieldGrid  _fieldGrid;        // Current field grid being displayed.
    /**
     * Set to null by processProgramPage once the page is processed without errors; findClientId
     * then returns null until a new page is set.
     */
    private UIPage       _page;        // Current page being displayed.

    //== METHODS ==

    /**
     * Set the program the user is interacting with.
     *
     * @param inProgram - program which is started in Web
     */
    public void setProgram(IMobileProgram inProgram) {
        // A null program clears the program but keeps the variform map from before.
        _program = inProgram;
        if (_program != null) {
            //If a program has been specified copy the associated displayedVariforms
            //map into this object.
            _displayedVariforms = _program.getStaticVariforms();
        }
    }

    /**
     * Get currently executing program
     *
     * @return currently executing program
     */
    public IMobileProgram getProgram() {
        return _program;
    }

    /**
     * Set form being displayed
     *
     * @param inFieldGrid - form being displayed
     */
    public void setFieldGrid(UIFieldGrid inFieldGrid) {
        _fieldGrid = inFieldGrid;
    }

   /**
     * Page being displayed.
     */
    public void setPage(UIPage inPage) {
        _page = inPage;
    }

    /**
     * get form being displayed
     *
     * @return form being displayed
     */
    public UIFieldGrid getFieldGrid() {
        return _fieldGrid;
    }

    /**
     * Page being displayed.
     */
    public UIPage getPage() {
        return _page;
    }

    /**
     * Returns the live map; changes made by the caller change this model's state.
     */
    public Map<String, FieldChanges> getUserEntryProgramData() {
        return _userEntryProgramData;
    }

    public void setUserEntryProgramData(Map<String, FieldChanges> inUserDataMap) {
        _userEntryProgramData = inUserDataMap;
    }

    public void removeUserEntryProgramData(String inKey) {
        _userEntryProgramExtraData.remove(inKey);
    }

    public Object getUserEntryExtraProgramMap(String inAttributeID) {
        return _userEntryProgramExtraData.get(inAttributeID);
    }

    public void setUserEntryExtraProgramMap(String inAttributeID, Object inProgramData) {
        _userEntryProgramExtraData.put(inAttributeID, inProgramData);
    }

    /**
     * Clears only the per-variform entries. Extra data, including the UI override attributes,
     * stays until clearUserSessionExtraData.
     */
    public void clearUserEntryProgramData() {
        _userEntryProgramData.clear();
    }

    public void clearUserSessionExtraData() {
        _userEntryProgramExtraData.clear();
    }

    public Map<String, String> getDisplayedVariforms() {
        return _displayedVariforms;
    }

    public void setDisplayedVariforms(Map<String, String> inDisplayedVariforms) {
        _displayedVariforms = inDisplayedVariforms;
    }

    /**
     * Collect the request values of the current field grid, if there is one.
     *
     * @param inOutMsg - {@link MessageCollector} to cllect messages
     */
    public FieldChanges processFieldGrid(MessageCollector inOutMsg){
        // Never returns null: with no field grid the result is an empty FieldChanges. Unlike in
        // processProgramPage, the result is not stored back into the per-variform data.
        FieldChanges fieldChanges = new FieldChanges();

        if(_fieldGrid != null){
            // The stored entry for this variform, possibly null, is passed as the prior data. No
            // trigger button is passed, and the login page id is passed as the page id.
            fieldChanges = _fieldGrid.getRequestValues(inOutMsg,
                    _userEntryProgramData.get(_fieldGrid.getVariformId()),
                    null,
                    MobileConstants.PAGE_ID_LOGIN);
        } else {
            LOGGER.error("(UserEntryModel.processFieldGrid) WARNING: no fieldGrid is processed.");
        }
        return fieldChanges;
    }

    /**
     * Collect the request values of every field grid on the current page, if there is one.
     *
     * @param inOutMsg - {@link MessageCollector} to cllect messages
     * @param inOutList - list of for to process validation.
     * @param inTriggerButton - button which was clicked to initiate request
     */
    public Map<String, FieldChanges> processProgramPage(MessageCollector inOutMsg,
                                                        List<String> inOutList,
                                                        @Nullable HtmlCommandButton inTriggerButton) {

        // With no page the stored map is returned unchanged and inOutList is not touched.
        if (_page != null) {
            // Every child of the page is treated as a field grid.
            List<UIFieldGrid> fieldGrids = (List) _page.getChildren();
            for (UIFieldGrid fieldGrid : fieldGrids) {
                FieldChanges fieldChanges;
                // Ids are appended without checking for repeats, so calling this twice lists each
                // variform twice.
                inOutList.add(fieldGrid.getVariformId());
                fieldChanges = fieldGrid.getRequestValues(inOutMsg,
                                                          _userEntryProgramData.get(fieldGrid.getVariformId()),
                                                          inTriggerButton,
                                                          _page.getPageId());
                // Replaces the earlier entry for this variform rather than merging into it.
                _userEntryProgramData.put(fieldGrid.getVariformId(), fieldChanges);
            }
            // hasError also sees errors collected before this call, so an earlier error keeps the
            // page as well.
            if (!inOutMsg.hasError()) {
                // drop the page once it has been processed without errors
                _page = null;
            }
        }
        // The live internal map, not a copy.
        return _userEntryProgramData;
    }

    /**
     * Find and return a full clientId for a (field,variform) pair.
     *
     * @param inVariId A variform whose clientId should be found
     * @param inMfId   The field inside that variform.
     * @return A full physical clientId of the field in that variform, or null if
     *         such field cannot be found.
     */
    @Nullable
    public String findClientId(String inVariId, String inMfId) {
        if (_page != null) {
            String id = findClientId(_page, inVariId, inMfId);
            return id;
        }
        return null;
    }

    /**
     * Depth-first search where the first match wins. Only field grids of the given variform and
     * panel grids are entered; other containers are skipped. A match inside the field grid gets
     * "_input" added, e.g. "f:g:qty" becomes "f:g:qty_input". A UIVariField lying outside any
     * field grid matches on metafield id alone and gets no suffix.
     */
    @Nullable
    private String findClientId(UIComponent inParent, String inVariId, String inMfId) {
        List<UIComponent> kids = inParent.getChildren();
        for (UIComponent kid : kids) {
            if (kid instanceof UIFieldGrid && ((UIFieldGrid) kid).getVariformId().equals(inVariId)) {
                String id = findClientId(kid, inVariId, inMfId);
                if (id != null) {
                    return id + "_input"; //NON-NLS
                }
            } else if (kid instanceof HtmlPanelGrid) {
                String id = findClientId(kid, inVariId, inMfId);
                if (id != null) return id;
            } else if (kid instanceof UIVariField) {
                if (((UIVariField) kid).getMetafieldId().equals(inMfId)) {
                    return kid.getClientId(FacesContext.getCurrentInstance());
                }
            }
        }
        return null;
    }

    /**
     * Set an attribute with given name for given field of given Variform to given value.
     * @param inVariId     Variform id whose field is being processed
     * @param inMfId       Metafield id for the field in question.
     * @param inAttrName   Attribute name
     * @param inAttrValue  Attribute value to set. If null, the attribute is removed.
     */
    public void setUIAttribute(String inVariId, MetafieldId inMfId, String inAttrName, Object inAttrValue) {

        //Get outterm map by attribute name from program data
        Map<String, Map<MetafieldId, Map<String, Object>>> allFormsAttrs =
                (Map<String, Map<MetafieldId, Map<String, Object>>>)
                        getUserEntryExtraProgramMap(MobileConstants.UI_OVERRIDIN_ATTRIBUTES);
        // Overrides live in the extra data keyed by variform id, then metafield id, then attribute
        // name, and each level is created on first use. For example, setUIAttribute("v1", mf, "R",
        // Boolean.TRUE) leaves extra["OverridingAttrs"]["v1"][mf]["R"] = TRUE. Clearing the extra
        // data drops every override.
        if (allFormsAttrs == null) {
            allFormsAttrs = new HashMap<String, Map<MetafieldId, Map<String, Object>>>();
            setUserEntryExtraProgramMap(MobileConstants.UI_OVERRIDIN_ATTRIBUTES, allFormsAttrs);
        }
        // Get the submap of the variform
        Map<MetafieldId, Map<String, Object>> formAttrs = allFormsAttrs.get(inVariId);
        if (formAttrs == null) {
            formAttrs = new HashMap<MetafieldId, Map<String, Object>>();
            allFormsAttrs.put(inVariId, formAttrs);
        }
        // Get the submap of the field
        Map<String, Object> objAttrs = formAttrs.get(inMfId);
        if (objAttrs == null) {
            objAttrs = new HashMap<String, Object>();
            formAttrs.put(inMfId, objAttrs);
        }
        if (inAttrValue == null) {
            // Only the attribute key is removed; emptied field and variform maps stay in place.
            objAttrs.remove(inAttrName);
        } else {
            objAttrs.put(inAttrName, inAttrValue);
        }
    }



    /**
     * Reads only and never creates maps: a missing level, a removed attribute and an unset one all
     * give null.
     */
    @Nullable
    public Object getUIAttribute(String inVariId, MetafieldId inMfId, String inAttrName) {
        Map<String, Map<MetafieldId, Map<String, Object>>> allFormsAttrs =
                        (Map<String, Map<MetafieldId, Map<String, Object>>>) getUserEntryExtraProgramMap(MobileConstants.UI_OVERRIDIN_ATTRIBUTES);
        if (allFormsAttrs != null) {
            // Get the submap of the variform
            Map<MetafieldId, Map<String, Object>> formAttrs = allFormsAttrs.get(inVariId);
            if (formAttrs != null) {
                Map<String, Object> objAttrs = formAttrs.get(inMfId);
                if (objAttrs != null) {
                    return objAttrs.get(inAttrName);
                }
            }
        }
        return null;
    }

    // --- getters and setter for properties  ---

    public IErrorOverrides getOverrideableErrors() {
        return _overrideableErrors;
    }

    public void setOverrideableErrors(IErrorOverrides inOverridableErrors) {
        _overrideableErrors = inOverridableErrors;
    }

    // --- members and nested classes ---

    private static final Logger LOGGER = Logger.getLogger(UserEntryModel.class);

}
