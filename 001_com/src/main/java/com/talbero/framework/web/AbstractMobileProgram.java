package com.talbero.framework.web;

import com.talbero.extension.handler.presentation.mobile.IMobileQueryResultProviderHandler;
import com.talbero.extension.handler.presentation.mobile.MobileQueryResultProviderExtensionResponse;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.mobile.MobileConstants;
import com.talbero.framework.mobile.bean.UserEntryModel;
import com.talbero.framework.mobile.components.fieldgrid.UIFieldGrid;
import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.mobile.layout.MobileNullSafeLayoutStrategy;
import com.talbero.framework.mobile.layout.MobilePanel;
import com.talbero.framework.mobile.layout.generic.MobileGenericLayoutStrategy;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.extensions.MobileTwoFieldSortDomainQueryContext;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.extensions.MobileQueryResultProviderExtensionContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Base class of the mobile programs. A program is a bean: its pages, buttons, shortcut and menus are set as bean
 * properties, and subclasses override the actions that do the program's work. The defaults here show the variforms
 * of the pressed button and otherwise let the flow go on (they return null).
 */
public abstract class AbstractMobileProgram implements IMobileProgram {

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public void setName(String inName) {
        _name = inName;
    }

    @Override
    public String getBeanId() {
        return _beanId;
    }

    @Override
    public void setBeanId(String inBeanId) {
        _beanId = inBeanId;
    }

    /**
     * A copy is returned, so each user session can change the variforms of its pages without touching the program.
     */
    @Override
    @Nullable
    public Map<String, String> getStaticVariforms() {
        return _staticVariforms == null ? null : new LinkedHashMap<String, String>(_staticVariforms);
    }

    public void setStaticVariforms(Map<String, String> inStaticVariforms) {
        _staticVariforms = inStaticVariforms;
    }

    @Override
    public Map<String, String> getVariformButtonMap() {
        return _variformButtonMap;
    }

    public void setVariformButtonMap(Map<String, String> inVariformButtonMap) {
        _variformButtonMap = inVariformButtonMap;
    }

    @Override
    public String getShortcut() {
        return _shortcut;
    }

    public void setShortcut(String inShortcut) {
        _shortcut = inShortcut;
    }

    @Override
    public String getDefaultFirstPageId() {
        return _defaultFirstPageId;
    }

    public void setDefaultFirstPageId(String inDefaultFirstPageId) {
        _defaultFirstPageId = inDefaultFirstPageId;
    }

    @Override
    public Map<String, String> getMenubar() {
        return _menubar;
    }

    public void setMenubar(Map<String, String> inMenubar) {
        _menubar = inMenubar;
    }

    @Override
    public Map<String, String> getFuncKeyMap() {
        return _funcKeyMap;
    }

    public void setFuncKeyMap(Map<String, String> inFuncKeyMap) {
        _funcKeyMap = inFuncKeyMap;
    }

    @Override
    public Map<String, String> getFocusedFields() {
        return _focusedFields;
    }

    public void setFocusedFields(Map<String, String> inFocusedFields) {
        _focusedFields = inFocusedFields;
    }

    @Override
    public IMobileLayoutBean getLayoutBean() {
        return _layoutBean;
    }

    public void setLayoutBean(IMobileLayoutBean inLayoutBean) {
        _layoutBean = inLayoutBean;
    }

    /**
     * {@inheritDoc}
     * <p>
     * The extension gets the two column sort state the user chose for the table (kept in the session under the
     * variform id followed by "mobileQueryResultProvider").
     */
    @Override
    public List getQueryResultFromCodeExtensionOrProgram(WebRequestContext inContext, String inVariTableId, Set inQueryFields,
                                                         Map<String, FieldChanges> inProgramData) {
        String extensionName = getQueryResultProviderName(inVariTableId);
        if (extensionName == null) {
            return getQueryResult(inContext, inVariTableId, inQueryFields, inProgramData);
        }
        MobileTwoFieldSortDomainQueryContext sortContext =
                (MobileTwoFieldSortDomainQueryContext) N4MobileUtil.getLocalMapInUserSession(inVariTableId + QUERY_RESULT_PROVIDER_KEY);
        MobileQueryResultProviderExtensionContext extensionContext = new MobileQueryResultProviderExtensionContext(inContext.getUserContext(),
                inContext, inVariTableId, inQueryFields, inProgramData, sortContext);
        extensionContext.setExtensionName(extensionName);
        IMobileQueryResultProviderHandler handler =
                (IMobileQueryResultProviderHandler) PortalApplicationContext.getBean(IMobileQueryResultProviderHandler.BEAN_ID);
        MobileQueryResultProviderExtensionResponse response = handler.invoke(extensionContext);
        return toRows(response.getQueryResult(), inQueryFields);
    }

    /**
     * The base program computes no rows of its own; programs with table variforms override this.
     */
    @Override
    public List getQueryResult(WebRequestContext inContext, String inVariTableId, Set inQueryFields, Map<String, FieldChanges> inProgramData) {
        LOGGER.warn("Program " + getBeanId() + " has no query for table variform " + inVariTableId + ", the table stays empty.");
        return new ArrayList<List>();
    }

    @Override
    public void setButtonBasedVariformsOnPage(String inPageId, String inButtonId) {
        String variformIds = _variformButtonMap == null ? null : _variformButtonMap.get(inButtonId);
        if (variformIds == null) {
            LOGGER.warn("Program " + getBeanId() + " has no variforms for button " + inButtonId);
            return;
        }
        setVariformsOnPage(inPageId, variformIds);
    }

    @Override
    public void setButtonBasedVariformsOnPage(String inPageId, MetafieldId inButtonId) {
        setButtonBasedVariformsOnPage(inPageId, inButtonId == null ? null : inButtonId.getFieldId());
    }

    /**
     * Changes the variforms of the page for the session of the current user.
     */
    @Override
    public void setVariformsOnPage(String inPageId, String inVariformIds) {
        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model == null) {
            LOGGER.error("No user session, cannot show variforms " + inVariformIds + " on page " + inPageId);
            return;
        }
        Map<String, String> displayedVariforms = model.getDisplayedVariforms();
        if (displayedVariforms == null) {
            displayedVariforms = new LinkedHashMap<String, String>();
            model.setDisplayedVariforms(displayedVariforms);
        }
        displayedVariforms.put(inPageId, inVariformIds);
    }

    /**
     * Shows the table variform on the page of duplicates, on which the user picks one row.
     */
    @Override
    public void initPageForSingleSelection(String inVaritableId) {
        setVariformsOnPage(MobileConstants.PAGE_ID_DUPLICATES, inVaritableId);
    }

    /**
     * Uses the layout strategy of the layout bean, or the generic layout.
     */
    @Override
    @Nullable
    public MobilePanel getFormLayoutStrategy(Map<MetafieldId, MobileFieldValueObject> inMetafieldMap, UIFieldGrid inUIFieldGrid) {
        return getLayoutStrategy().layout(inMetafieldMap, inUIFieldGrid);
    }

    @Override
    public List getPageLayoutStrategy(String inPageId, List inVariformNames) {
        return getLayoutStrategy().layoutPage(inVariformNames);
    }

    /**
     * Keeps the selected row in the session (under "SELECTED_ENTRY") for the next action.
     */
    @Override
    @Nullable
    public MessageCollector selectedEntry(int inSelectedRowIndex, List inSelectedEntryKey, List<String> inVariformList,
                                          Map<String, FieldChanges> inProgramData) {
        N4MobileUtil.setLocalMapInUserSession(SELECTED_ENTRY_KEY, inSelectedEntryKey);
        return null;
    }

    /**
     * Starts the program on the variforms it defines for its pages.
     */
    @Override
    @Nullable
    public MessageCollector initAction(WebRequestContext inContext, String inPageId, Map<String, FieldChanges> inProgramData) {
        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model != null) {
            model.setDisplayedVariforms(getStaticVariforms());
        }
        return null;
    }

    /**
     * Shows the variforms of the pressed button on the next page ("two").
     */
    @Override
    @Nullable
    public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData,
                                          String inSrcButtonId) {
        if (inSrcButtonId != null && _variformButtonMap != null && _variformButtonMap.containsKey(inSrcButtonId)) {
            setButtonBasedVariformsOnPage(MobileConstants.PAGE_ID_TWO, inSrcButtonId);
        }
        return null;
    }

    /**
     * The base program has nothing to commit; programs that write data override this.
     */
    @Override
    @Nullable
    public MessageCollector commitAction(WebRequestContext inContext, String inPageId, String inButtonId, Map<String, FieldChanges> inProgramData) {
        LOGGER.info("Program " + getBeanId() + " commits nothing on page " + inPageId);
        return null;
    }

    /**
     * Shows the variforms of the target button on the target page.
     */
    @Override
    @Nullable
    public MessageCollector navigateAction(WebRequestContext inContext, Map<String, FieldChanges> inProgramData, String inSourcePageId,
                                           List inVariformList, String inTargetPageId, String inTargetProgramShortcut, String inTargetButtonMfdId) {
        if (inTargetButtonMfdId != null && inTargetPageId != null) {
            setButtonBasedVariformsOnPage(inTargetPageId, inTargetButtonMfdId);
        }
        return null;
    }

    /**
     * Keeps the title and the bar items as they are.
     */
    @Override
    public String customizeMenuBarAction(WebRequestContext inContext, String inPageId, String inTitle, List inVariformIDs,
                                         List<MenuBarValueObject> inOutTitleBarItems, List<MenuBarValueObject> inOutMenuBarItems) {
        return inTitle;
    }

    /**
     * Drops what the user entered in the variforms.
     */
    @Override
    public void clearAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
        if (inVariformList == null || inProgramData == null) {
            return;
        }
        for (String variformId : inVariformList) {
            inProgramData.remove(variformId);
        }
    }

    /**
     * The page is built again after this call, which reads the values of the variforms anew; programs that cache
     * values override this to drop them.
     */
    @Override
    public void reloadAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData) {
        LOGGER.debug("Reloading page " + inPageId + " of program " + getBeanId());
    }

    /**
     * The base program defines no custom buttons, so the user is told the button does nothing.
     */
    @Override
    public MessageCollector customAction(WebRequestContext inContext, String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData,
                                         String inSrcButtonId) {
        LOGGER.warn("Program " + getBeanId() + " has no custom action for button " + inSrcButtonId + " on page " + inPageId);
        return null;
    }

    /**
     * Drops the data the user entered in the program.
     */
    @Override
    public void resetAction(WebRequestContext inContext) {
        UserEntryModel model = N4MobileUtil.getUserModel();
        if (model != null) {
            model.clearUserEntryProgramData();
            model.clearUserSessionExtraData();
        }
    }

    /**
     * Marks the messages so the user stays on the page to read them instead of going on to the next page.
     */
    protected void setShowMessageOnSamePage(@Nullable MessageCollector inMessageCollector) {
        if (inMessageCollector != null) {
            inMessageCollector.getAttributes().put(MobileConstants.JSF_FLOW_FORCE_ON_SAME_PAGE, Boolean.TRUE);
        }
    }

    protected MobileNullSafeLayoutStrategy getLayoutStrategy() {
        if (_layoutBean != null && _layoutBean.getLayoutStrategy() != null) {
            return _layoutBean.getLayoutStrategy();
        }
        return new MobileGenericLayoutStrategy();
    }

    /**
     * @return the name of the code extension given by the "mobileQueryResultProvider" attribute of the variform, or null
     */
    @Nullable
    protected String getQueryResultProviderName(String inVariformId) {
        if (inVariformId == null) {
            return null;
        }
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        Variform variform = VariformUtils.getVariform(inVariformId, null, mc);
        Element element = variform == null ? null : VariformUtils.getVariformElement(variform);
        Element attributes = element == null ? null : element.getChild("attributes");
        if (attributes == null) {
            return null;
        }
        for (Object child : attributes.getChildren("attribute")) {
            Element attribute = (Element) child;
            if (QUERY_RESULT_PROVIDER_KEY.equals(attribute.getAttributeValue("key"))) {
                String value = attribute.getAttributeValue("value");
                if (value == null) {
                    value = attribute.getTextTrim();
                }
                return value == null || value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /**
     * Turns the value objects into rows holding the values of the query fields, in the order of the fields (or of
     * the fields of each value object when no query fields are given).
     */
    private static List<List> toRows(List<ValueObject> inValueObjects, @Nullable Set inQueryFields) {
        List<List> rows = new ArrayList<List>();
        if (inValueObjects == null) {
            return rows;
        }
        for (ValueObject vo : inValueObjects) {
            List<Object> row = new ArrayList<Object>();
            if (inQueryFields != null) {
                for (Object field : inQueryFields) {
                    row.add(vo.getFieldValue((MetafieldId) field));
                }
            } else {
                MetafieldIdList fields = vo.getFields();
                for (int i = 0; i < fields.getSize(); i++) {
                    row.add(vo.getFieldValue(fields.get(i)));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private String _name;
    private String _beanId;
    private Map<String, String> _staticVariforms;
    private Map<String, String> _variformButtonMap;
    private String _shortcut;
    private String _defaultFirstPageId;
    private Map<String, String> _menubar;
    private Map<String, String> _funcKeyMap;
    private Map<String, String> _focusedFields;
    private IMobileLayoutBean _layoutBean;

    private static final String QUERY_RESULT_PROVIDER_KEY = "mobileQueryResultProvider";
    private static final String SELECTED_ENTRY_KEY = "SELECTED_ENTRY";
    private static final Logger LOGGER = Logger.getLogger(AbstractMobileProgram.class);
}
