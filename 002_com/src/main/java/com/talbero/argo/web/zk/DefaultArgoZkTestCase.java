/*
 * Base class for browser-driven UI tests that log in, pick a site and fill and save forms in the
 * web application through the Selenium helpers of BaseZkTestCase. An anonymous request context,
 * tied to the test user context at yard scope, gives access to the metafield dictionary, message
 * translation, list-of-values factories and form providers without an HTTP request.
 * enterFormDetails is the main data path: it finds the field usages of the form named by a value
 * object's entity class, then hands each present field to setFieldValue. setFieldValue chooses
 * plain typing, a popup list of values, a checkbox click, an assignment list or a pair of password
 * boxes from the field's widget type. Hibernate lookups in the helper are wrapped in
 * startHibernateAtYard and endHibernate. Tests are expected to call loginAdminUser, then
 * siteSelection, before the menu, action and form helpers.
 */
package com.talbero.argo.web.zk;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.ulc.ArgoTestBase;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.BeanFactoryBasedRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.test.zk.BaseZkTestCase;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.context.StandAloneTestWebRequestContext;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.security.presentation.UserCache;
import com.talbero.security.user.TestUserCache;

import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;
import org.openqa.selenium.By;
import org.openqa.selenium.internal.WrapsDriver;
import org.springframework.context.ApplicationContext;

public class DefaultArgoZkTestCase extends BaseZkTestCase {

    /**
     * Label text searched for on the login page to confirm that the login window has rendered
     * before credentials are typed.
     */
    protected final static String ITEM_TO_LOOK_FOR = "Username";
    protected final static String LOGIN_BUTTON_LABEL = "Log In";
    /**
     * Locators of the four cascading site-selection comboboxes, filled in order operator, complex,
     * facility, yard by siteSelection.
     */
    protected static final String OPERATOR_SITE_SELECTION_LOCATOR_ID = "zb_indexZul_siteSelectionWindow_Combobox_operatorList-real";
    protected static final String COMPLEX_SITE_SELECTION_LOCATOR_ID = "zb_indexZul_siteSelectionWindow_Combobox_complexList-real";
    protected static final String FACILITY_SITE_SELECTION_LOCATOR_ID = "zb_indexZul_siteSelectionWindow_Combobox_facilityList-real";
    protected static final String YARD_SITE_SELECTION_LOCATOR_ID = "zb_indexZul_siteSelectionWindow_Combobox_yardList-real";

    /**
     * Request context returned by getRequestContext and used for dictionary, list-of-values and
     * form lookups; built in the constructor because its methods call back into this instance.
     */
    private RequestContext _rc;

    /**
     * Web request context for the "admin" user whose user context is always the yard-scoped test
     * user context.
     */
    private WebRequestContext _wrc = new StandAloneTestWebRequestContext("admin") {
        @Override
        public UserContext getUserContext() {
            return getTestUserContextAtYrd();
        }
    };
    /**
     * Title of the current panel; clickSubPanel passes it to clickOnRow, so subclasses must set it
     * before opening sub-panels.
     */
    protected String _title;
    protected ArgoTestBase _argoHelper;
    private static final String APEX_CONTEXT = "apex";
    private static final String N4_ZUL = "n4.zul";
    protected static final String BACK_SLASH = "/";
    /**
     * Pattern used by convertDateToLocalTime: two-digit year, abbreviated month name, day, then
     * hours and minutes with no separator.
     */
    public static final String DATE_TIME_FORMAT = "yy-MMM-dd HHmm";


    public DefaultArgoZkTestCase() {
        super();
        // Anonymous context whose methods read _argoHelper lazily, so they only work once the
        // constructor has assigned the helper below.
        _rc = new BeanFactoryBasedRequestContext() {

            private UserCache _userCache;

            @Override
            public MessageTranslator getMessageTranslator() {
                // Translator comes from the helper's plain test user context, not the yard-scoped
                // one used by the other methods.
                return TranslationUtils.getTranslationContext(_argoHelper.getTestUserContext()).getMessageTranslator();
            }

            @Override
            public IMetafieldDictionary getIMetafieldDictionary() {
                // Dictionary is resolved on every call from the "MetafieldDictionaryProvider" bean
                // for the yard scope, so scoped field definitions match the yard the tests run at.
                ScopeCoordinates scopeCoordinates = getTestUserContextAtYrd().getScopeCoordinate();
                IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
                IMetafieldDictionary metafieldDictionary = scopedProvider.getMetafieldDictionary(scopeCoordinates);
                return metafieldDictionary;
            }

            @Nullable
            public UserCache getUserCache() {
                // The user cache is created once per context on first request and reused; its user
                // context is the yard-scoped test context.
                if (_userCache == null) {
                    String userId = getUserId();
                    _userCache = new TestUserCache(userId) {
                        public UserContext getUserContext() {
                            return getTestUserContextAtYrd();
                        }
                    };
                }
                return _userCache;
            }

            protected String getUserId() {
                return getTestUserContextAtYrd().getUserId();
            }

            @Nullable
            public URL getApplicationUrl() {
                // No application URL or servlet request exists in this stand-alone context, so
                // both return null and callers must not depend on them.
                return null;
            }

            @Nullable
            public HttpServletRequest getHttpServletRequest() {
                return null;
            }

            protected ApplicationContext getApplicationContext() {
                // Beans come from the stand-alone application context bootstrap instead of a web
                // container.
                return StandAloneUlcApplicationContextBootstrap.getApplicationContext();
            }
        };
        // Helper is bound to the yard id from getYardId, which subclasses may override to run at
        // another yard.
        _argoHelper = new ArgoTestBase("DefaultArgoZkTestCase", getYardId());
    }

    @Override
    protected String getUrl() {
        // Builds the path from the context name and page, giving "/apex/n4.zul" with the defaults.
        String url = BACK_SLASH + getContext() + BACK_SLASH + N4_ZUL;
        return url;
    }

    private boolean clickOnElementIfPresent(String inElementID) {
        // Uses the no-wait presence check so an absent element returns false at once instead of
        // waiting for a timeout.
        if (isElementPresentNoWait(By.id(inElementID))) {
            click(inElementID);
            return true;
        }
        return false;
    }

    public void clickOnBizUnit(String inBizUnitLabel) {
        // Tries the top-level menus in order; the short-circuit means Administration is tried only
        // if Operations is absent, and Configuration only if neither is present.
        if (!clickOnElementIfPresent("zb_pageHome_Menu_TOP1_OPERATIONS")
                && !clickOnElementIfPresent("zb_pageHome_Menu_TOP1_ADMINISTRATION")) {
            clickOnElementIfPresent("zb_pageHome_Menu_TOP1_CONFIGURATION");
        }

        // Gives the opened menu time to render before the entry is clicked.
        waitForSometime(1);

        clickOnMenuItem(inBizUnitLabel);
    }


    public String getEnumDesc(AtomizedEnum inEnum) {
        // Resolves the enum's description key through the helper's translator.
        return getMessage(inEnum.getDescriptionPropertyKey());
    }

    public String getMessage(PropertyKey inKey) {
        return _argoHelper.getMessage(inKey);
    }

    public String getMessage(PropertyKey inKey, Object[] inParams) {
        return _argoHelper.getMessage(inKey, inParams);
    }

    public static String translate(PropertyKey inKey) {
        // Static, so it uses a fresh helper from getArgoTestHelper instead of this instance's
        // helper.
        return getArgoTestHelper().getMessage(inKey);
    }


    public static ArgoTestBase getArgoTestHelper() {
        // A new helper is built on every call with the fixed yard id "YRD1111", whatever getYardId
        // returns in a subclass.
        return new ArgoTestBase("DefaultArgoZkTestCase", "YRD1111");
    }

    @Override
    public String getContext() {
        return APEX_CONTEXT;
    }


    @Override
    public RequestContext getRequestContext() {
        return _rc;
    }

    public void loginAdminUser() {
        LOGGER.info("loginAdminUser: " + "admin");

        // Opens the browser session before any page element can be located.
        openSelenium();
        String itemToLookfor = ITEM_TO_LOOK_FOR;
        // Waits until the login window shows the expected label before typing.
        findPageElement(itemToLookfor, "indexZulWin", "z-label");

        typeText("zb_indexZul_loginWindow_ZTextbox_userId", "admin");
        typeText("zb_indexZul_loginWindow_ZTextbox_userPassword", "admin");
        // After Log In the code waits, then confirms a dialog with OK; the final assertion checks
        // that the user header button of the home page exists.
        clickOnButtonWithLabel(LOGIN_BUTTON_LABEL);
        waitForSometime(3);
        clickOnButtonWithLabel("OK");
        // Timeout is passed as a string, as the Selenium API expects.
        selenium.waitForPageToLoad("30000");
        assertTrue(selenium.isElementPresent("zb_pageHome_ZPopupMenuButton_app_header_user_button"));
    }

    public void siteSelection(String inOperatorName, String inComplexName, String inFacilityName, String inYardName) {
        ((WrapsDriver) selenium).getWrappedDriver();
        // Each level's combobox is filled only after the level above it, since the lower lists
        // depend on the choice made above.
        typeTextPopupLov(OPERATOR_SITE_SELECTION_LOCATOR_ID, inOperatorName);

        // A value of "-" is still typed into its combobox but ends the cascade, leaving the lower
        // levels untouched; for example operator "-" stops before complex, facility and yard.
        if ("-".equals(inOperatorName)) {
            return;
        }
        typeTextPopupLov(COMPLEX_SITE_SELECTION_LOCATOR_ID, inComplexName);
        if ("-".equals(inComplexName)) {
            return;
        }
        typeTextPopupLov(FACILITY_SITE_SELECTION_LOCATOR_ID, inFacilityName);
        if ("-".equals(inFacilityName)) {
            return;
        }
        typeTextPopupLov(YARD_SITE_SELECTION_LOCATOR_ID, inYardName);
        // Waits only when all four levels have been filled.
        waitForSometime();
    }

    protected String getYardId() {
        return "YRD1111";
    }


    public void clickOnSubPanelHistoryEvents() {
        clickSubPanel("History, Events");
    }

    public void clickOnSubPanelObservedPlacards() {
        clickSubPanel("Observed Placards");
    }

    public void clickOnSubPanelGuarantees() {
        clickSubPanel("Guarantees");
    }

    public void clickOnSubPanelCargoLots() {
        clickSubPanel("Cargo Lots");
    }

    public void clickOnSubPanelDeclaredGoods() {
        clickSubPanel("Declared Goods");
    }

    public void clickOnSubPanelHoldsPerms() {
        clickSubPanel("Holds/Perms");
    }

    public void clickBlSubPanel() {
        clickSubPanel("Bills of Lading");
    }

    public void clickBlSubPanel(int inNthElement) {
        clickSubPanel("Bills of Lading", inNthElement);
    }

    public void clickAllEqSubPanel() {
        clickSubPanel("All Equipment");
    }

    public void clickSubPanel(String inSubPanelTitle, int inNthElement) {
        // Opens the sub-panel chooser through a fixed button, then picks the inNthElement-th row
        // matching the title within the current panel title.
        clickOnButton("zb_pageHome_Button_15");
        clickOnRow(inSubPanelTitle, getTitle(), inNthElement);
    }

    public void clickSubPanel(String inSubPanelTitle) {
        // Default picks the first matching row.
        clickSubPanel(inSubPanelTitle, 1);
    }

    public void openUnitInspectorTransactionAction(String inAction, String inTitle) {
        // Inspector actions use the second Actions button and menu occurrence, table actions the
        // first.
        openInspectorAction("Transactions", inAction, inTitle);
    }

    public void openUnitTableTransactionAction(String inAction, String inTitle) {
        openTableAction("Transactions", inAction, inTitle);
    }

    public void openUnitTableReeferAction(String inCtrId, String inAction, String inTitle) {
        // Every "%" in the title is replaced by the container id, so "Monitor %" with "CTR1"
        // becomes "Monitor CTR1"; a null title skips both the replacement and the dialog wait.
        if (inTitle != null && inTitle.contains("%")) {
            inTitle = inTitle.replace("%", inCtrId);
        }

        openTableAction("Reefer", inAction, inTitle);
    }

    public void openUnitTableTransactionAction(String inCtrId, String inAction, String inTitle) {
        if (inTitle != null && inTitle.contains("%")) {
            inTitle = inTitle.replace("%", inCtrId);
        }

        openTableAction("Transactions", inAction, inTitle);
    }

    public void openUnitTableAdminAction(String inAction, String inTitle) {
        openTableAction("Administration", inAction, inTitle);

    }

    public void openUnitTableUpdateAction(String inAction, String inTitle) {
        openTableAction("Update", inAction, inTitle);
    }


    public void openInspectorAction(String inMenuName, String inAction, String inTitle) {
        // Index 2 selects the Actions button and menu of the inspector, which appears after the
        // table's set on the page.
        clickOnButtonWithLabel("Actions", 2);
        clickOnMenuItem(inMenuName, 2);
        clickOnMenuItem(inAction);

        // A null title skips the dialog wait, for actions that open no dialog.
        if (inTitle != null) {
            waitForDialogPresent(inTitle);
        }
    }

    /**
     * Clicks the button with the label passed in and 1st item previously selected in drop-down menu and waits for the
     * presence of a result (defined by inTitle parameter)
     *
     * @param inMenuName menu name
     * @param inAction   actual action name
     * @param inTitle    title (window title)
     */
    public void openTableAction(String inMenuName, String inAction, String inTitle) {
        clickOnButtonWithLabel("Actions", 1);
        clickOnMenuItem(inMenuName, 1);
        clickOnMenuItem(inAction);

        if (inTitle != null) {
            waitForDialogPresent(inTitle);
        }

    }

    public void openAction(String inMenuName, String inAction, String inTitle, int inNthElement) {
        // Unlike openTableAction and openInspectorAction, this always waits for the dialog, so
        // inTitle must not be null.
        clickOnButtonWithLabel("Actions", inNthElement);
        clickOnMenuItem(inMenuName, inNthElement);
        clickOnMenuItem(inAction);
        waitForDialogPresent(inTitle);
    }


    ///////////////////////////////////////////////////////////
    //           Framework Action Method Calls
    ///////////////////////////////////////////////////////////

    public String getTitle() {
        return _title;
    }

    public UserContext getTestUserContextAtYrd() {
        return _argoHelper.getTestUserContextAtYrd();
    }

    public UserContext getTestUserContextAtFcy() {
        return _argoHelper.getTestUserContextAtFcy();
    }

    public void startHibernateAtYard() {
        _argoHelper.startHibernateAtYard();
    }

    public ScopeCoordinates getYardScope() {
        // Gkeys are ordered operator, complex, facility, yard; the complex and operator are
        // reached through the facility.
        return new ScopeCoordinates(new Long[]{
                getOpr().getOprGkey(),
                getCpx().getCpxGkey(),
                getFcy().getFcyGkey(),
                getYrd().getYrdGkey()
        });
    }

    public ScopeCoordinates getFacilityScope(){
        // Same order as the yard scope, with null in the yard position to stop the scope at
        // facility level.
        return new ScopeCoordinates(new Long[]{
                getOpr().getOprGkey(),
                getCpx().getCpxGkey(),
                getFcy().getFcyGkey(),
                null

        });
    }

    public void startHibernateAtFacility() {
        _argoHelper.startHibernateAtFcy();
    }

    public void startHibernateAtComplex() {
        _argoHelper.startHibernateAtCpx();
    }

    public void endHibernate() {
        _argoHelper.endHibernate();
    }

    public PersistenceTemplate sessionForYard() {
        return _argoHelper.sessionForYard();
    }

    public Yard getYrd() {
        return _argoHelper.getYrd();
    }

    public Facility getFcy() {
        return _argoHelper.getFcy();
    }

    public Complex getCpx() {
        // Derived from the facility, so it always matches the helper's facility.
        return getFcy().getFcyComplex();
    }

    public Operator getOpr() {
        return getCpx().getCpxOperator();
    }

    public void enterFormDetails(ValueObject inVao) {
        // The entity class name doubles as the variform id; FieldUsageCommand resolves that form
        // right away and fails if none exists.
        String variformId = inVao.getEntityClassName();
        FieldUsageCommand fieldUsageCommand = new FieldUsageCommand(variformId);
        enterFormDetails(inVao, fieldUsageCommand);
    }

    public void enterFormDetails(ValueObject inVao, IFormFields inFormFields) {
        Map<MetafieldId, FieldUsage> fields = inFormFields.getFields();
        enterFormDetails(inVao, fields);
    }

    public void enterFormDetails(ValueObject inVao, Map<MetafieldId, FieldUsage> inFields) {
        // get a field range
        Collection<MetafieldId> fields = inVao.getFields();
        // for each present field, find the lov for it (by id), get the field type and value
        for (MetafieldId metafieldId : fields) {
            // Fields the value object lists but does not mark present are skipped, so only set
            // values are entered.
            if (inVao.isFieldPresent(metafieldId)) {
                // A field with no usage on the form is logged and skipped, and the remaining
                // fields are still entered.
                if (inFields.get(metafieldId) == null) {
                    // ignore
                    LOGGER.error("No field usage found for <" + metafieldId + ">");
                } else {
                    setFieldValue(inVao, inFields.get(metafieldId), inVao.getFieldValue(metafieldId));
                }
            }
        }

    }


    public void setFieldValue(ValueObject inVao, FieldUsage inFieldUsage, Object inFieldValue) {
        // Widget type decides how the value is entered; the metafield id is also the locator base
        // for every typing helper.
        GuiWidgetType guiWidgetType = inFieldUsage.getWidgetType();
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        if (GuiWidgetType.TEXT.equals(guiWidgetType) || GuiWidgetType.TEXT_MEASUREMENT.equals(guiWidgetType) ||
                GuiWidgetType.DECIMAL.equals(guiWidgetType) || GuiWidgetType.INTEGER.equals(guiWidgetType) ||
                GuiWidgetType.DATE.equals(guiWidgetType) || GuiWidgetType.DATE_TIME.equals(guiWidgetType) ||
                GuiWidgetType.TIME.equals(guiWidgetType) || GuiWidgetType.XML.equals(guiWidgetType)) {
            // heights may be integers and dates too: allow to all be strings - will see issues in any case
            if (inFieldUsage.getHeight() > 1) {
                setTextArea(inFieldValue.toString(), metafieldId);
                // single line: is it an eq id?
            } else if (ArgoRefField.EQ_ID_FULL.getFieldId().equals(metafieldId.getFieldId())) {
                setText(inFieldValue.toString(), metafieldId);

                // With double-blind entry on and an action prompt shown, the id is typed a second
                // time, then the equipment type from the value object is chosen and unset in the
                // value object, which the isFieldPresent check in enterFormDetails consults on
                // later iterations.
                if (isDoubleBlindEntry() && selenium.isTextPresent(getMessage(ArgoPropertyKeys.ACTION))) {
                    waitForDialogPresent(getMessage(ArgoPropertyKeys.ACTION));
                    setText((String) inFieldValue, ArgoRefField.EQ_ID_FULL);
                    MetafieldId eqtypField = getFieldIdFromVao(inVao, ArgoRefField.EQ_EQUIP_TYPE);
                    setLovText(inVao.getFieldAsString(eqtypField), ArgoRefField.EQ_EQUIP_TYPE);
                    inVao.unsetFieldValue(eqtypField);

                }
            } else {
                boolean isEntity = false;
                // A yard session is needed for HiberCache to report the field's mapped type; it is
                // closed again before any typing.
                startHibernateAtYard();
                String lastNode = metafieldId.getFieldId();
                Type fieldType = HiberCache.getFieldType(lastNode);
                // Synthetic fields are never treated as entities; entity-typed fields are chosen
                // through the popup list of values, others are typed.
                isEntity = !HiberCache.isSyntheticField(lastNode) && fieldType.isEntityType();
                endHibernate();
                if (isEntity) {
                    setLovText(inFieldValue.toString(), metafieldId);
                } else {
                    setText(inFieldValue.toString(), metafieldId);
                }
            }
        } else if (GuiWidgetType.CHECKBOX.equals(guiWidgetType)) {
            Boolean fieldValue = (Boolean) inFieldValue;
            // Clicked only for true, so a false value leaves the checkbox as the form shows it.
            if (fieldValue) {
                clickOnCheckbox(metafieldId);
            }
        } else if (GuiWidgetType.LOV.equals(guiWidgetType)) {
            LogUtils.forceLogAtInfo(LOGGER, "Processing lov for " + MetafieldPresentationUtils.getFieldLongName(_rc, inFieldUsage.getMetafieldId()));
            if (inFieldValue instanceof AtomizedEnum) {
                // Enum values are shown by their translated label only, which is what the popup
                // expects.
                AtomLovValue lovValue = new AtomLovValue((AtomizedEnum) inFieldValue, Style.LABEL_ONLY);
                inFieldValue = lovValue.getLabel(getRequestContext());
                setLovText((String) inFieldValue, metafieldId);
            } else {
                GuiWidgetSubtype guiWidgetSubtype = inFieldUsage.getWidgetSubType();
                // Search popups match the typed value against the list's labels so the full label
                // can be entered.
                if (guiWidgetSubtype == GuiWidgetSubtype.LOV_SEARCH_POPUP) {
                    // get the label for the Metafield: look it up in the dictionary in the request context
                    Metafield mf = _rc.getIMetafieldDictionary().findMetafield(inFieldUsage.getMetafieldId());
                    // let's lookup and find the lov
                    if (mf != null) {
                        Serializable lineGkey = null;
                        // if equipment and Operator and lov field operator, set line op gkey.... todo: ugly hack, but needed and how do we find the entity?
                        final MetafieldId unitEqoVesselVisit = MetafieldIdFactory.valueOf("unitEqoVesselVisit");
                        // For the vessel visit field the line operator from the same value object
                        // is looked up (or created) as a scoped business unit, and its gkey later
                        // narrows the list.
                        if (unitEqoVesselVisit != null && unitEqoVesselVisit.equals(metafieldId)) {
                            final String lineId = (String) inVao.getFieldValue(MetafieldIdFactory.valueOf("unitLineOperator"));
                            startHibernateAtYard();
                            lineGkey = ScopedBizUnit.findOrCreateScopedBizUnit(lineId, BizRoleEnum.LINEOP).getBzuGkey();
                            endHibernate();
                        }
                        // There may not be a LovKey---do null check
                        LovKey lovKey = inFieldUsage.getLovKey();
                        if (lovKey != null) {
                            if (lineGkey != null) {
                                // Wrapping the key with the line gkey makes the fetched list
                                // depend on that parent.
                                lovKey = new ParentDependentLovKey(lovKey.getKey(), lineGkey);
                            }
                            Lov lov = _rc.getLovFactory().fetchLov(lovKey, _rc);
                            if (lov != null) {
                                Collection<LovValue> lovValues = lov.getCollection(_rc, null);
                                if (lovValues != null && !lovValues.isEmpty()) {
                                    // NOTE: mandatory to use the getCollection, but what do we do if there are multiple values?
                                    for (LovValue lovValue : lovValues) {
                                        String value = lovValue.getLabel(_rc);
                                        LogUtils.forceLogAtInfo(LOGGER, getMessage(mf.getLongLabelKey()) + " LOV Value: " + value);
                                        // compare the value with the default value to set - then use it
                                        if (value != null && value.startsWith(String.valueOf(inFieldValue).trim())) {
                                            inFieldValue = value;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs whether or not a matching label was found, even when the metafield, key
                    // or list is missing.
                    setLovText(String.valueOf(inFieldValue), metafieldId);
                } else if (guiWidgetSubtype == GuiWidgetSubtype.LOV_MULTI_ASSIGNMENT) {
                    // Multi-assignment values must be an Object array of label strings.
                    selectAssignmentList((Object[]) inFieldValue, metafieldId);
                } else {
                    setLovText(String.valueOf(inFieldValue), metafieldId);
                }
            }
        } else if (GuiWidgetType.PASSWORD.equals(guiWidgetType)) {
            GuiWidgetSubtype guiWidgetSubtype = inFieldUsage.getWidgetSubType();
            // Only the verified subtype is handled: the same value goes into the derived
            // ".password" and ".retypedPassword" boxes. Other password subtypes are left empty.
            if (guiWidgetSubtype == GuiWidgetSubtype.VERIFIED) {
                setText((String) inFieldValue, MetafieldIdFactory.valueOf(metafieldId.getFieldId() + ".password"));
                setText((String) inFieldValue, MetafieldIdFactory.valueOf(metafieldId.getFieldId() + ".retypedPassword"));
            }
        }

    }

    public void selectAssignmentList(Object[] inValues, MetafieldId inFieldId) {
        // Null or empty arrays do nothing, not even opening the list.
        if (inValues != null && inValues.length != 0) {
            // The "-real" suffix addresses the actual input element of the widget, as in the
            // site-selection locators.
            String locatorId = inFieldId.getFieldId() + "-real";
            click(locatorId);
            for (Object element : inValues) {

                // Page source is reread for each value, since earlier double clicks change the
                // lists.
                String pageSource = selenium.getHtmlSource();
                String inPattern = (String) element;
                pageSource = locateInPatternAsText(pageSource, inPattern);
                int patternIndex = pageSource.indexOf(inPattern);
                String foundElement = null;
                // Each pass looks for an enclosing tag id at the match; if none, the source is cut
                // just past the match and searched again, so a match at index 10 without id
                // restarts the search from index 11.
                while (patternIndex > -1) {
                    String enclosingTagId = findEnclosingTagId(pageSource, patternIndex);
                    if (enclosingTagId != null) {
                        foundElement = enclosingTagId;
                        break;
                    } else {
                        // trim string to next position; we are searching on the entire html
                        pageSource = pageSource.substring(patternIndex + 1);
                        pageSource = locateInPatternAsText(pageSource, inPattern);
                        patternIndex = pageSource.indexOf(inPattern);
                    }
                }


                // Double clicking the located element moves it in the assignment list.
                doubleClick(foundElement);
            }
        }
    }

    private static MetafieldId getFieldIdFromVao(ValueObject inVao, MetafieldId inMetafieldId) {
        Collection<MetafieldId> metafieldIds = inVao.getFields();
        for (MetafieldId metafieldId : metafieldIds) {
            // Matches by field id string and returns the first matching id in the value object's
            // own field collection, or null when none matches.
            if (metafieldId.getFieldId().equals(inMetafieldId.getFieldId())) {
                return metafieldId;
            }
        }

        return null;
    }

    /**
     * Field usages of a form, keyed by metafield id, for use by enterFormDetails.
     */
    public class FieldUsageCommand implements IFormFields {
        Map<MetafieldId, FieldUsage> _fields;
        private String _variformId;
        private Form _form;

        /**
         * Resolving happens in the constructor, so a missing form or action fails at construction
         * time.
         */
        FieldUsageCommand(final String inVariformId) {
            _variformId = inVariformId;
            proceedOnServer();
        }

        public FieldUsageCommand(Form inForm) {
            // This constructor only stores the form; getFields returns the map only after
            // proceedOnServer has run.
            _form = inForm;
        }

        /**
         * Returns the field usages keyed by metafield id
         *
         * @return Map
         */
        public Map<MetafieldId, FieldUsage> getFields() {
            return _fields;
        }


        protected void proceedOnServer() {
            // A form given to the constructor is used as is; otherwise it is looked up by variform
            // id and a missing form throws IllegalArgumentException.
            if (_form == null) {
                FormProvider formProvider = _rc.getFormProvider();
                _form = formProvider.findForm(_rc, _variformId, formProvider);
                if (_form == null) {
                    throw new IllegalArgumentException("Can't find form " + _variformId);
                }
            }
            FormContentTree formContentTree = null;

            FormAction formAction = null;
            // Picks the first action the form allows in the order create, update, view, query, so
            // the content reflects the most editable layout available.
            if (_form.isActionAllowed(FormAction.CREATE)) {
                formAction = FormAction.CREATE;
            } else if (_form.isActionAllowed(FormAction.UPDATE)) {
                formAction = FormAction.UPDATE;
            } else if (_form.isActionAllowed(FormAction.VIEW)) {
                formAction = FormAction.VIEW;
            } else if (_form.isActionAllowed(FormAction.QUERY)) {
                formAction = FormAction.QUERY;
            }

            // A form allowing none of the four actions causes a RuntimeException.
            if (formAction == null) {
                throw new RuntimeException("No form action found");
            } else {
                formContentTree = _form.getFormContent(formAction);
                _fields = createFields(formContentTree);
            }
        }
    }

    public String convertToHtmlMsg(final PropertyKey inKey, final Object[] inParams) {
        // Null or empty parameters fall back to the lookup without parameters.
        if (inParams == null || inParams.length == 0) {
            return getMessage(inKey);
        }

        return getMessage(inKey, inParams);
    }

    public String convertToHtmlMsg(final PropertyKey inKey) {
        return convertToHtmlMsg(inKey, null);
    }

    public Object getHtmlMsg() {
        // Page source is written to the log at error level to help diagnose the message shown.
        LOGGER.error(selenium.getHtmlSource());
        return selenium.getText(ArgoGuiMetafield.MESSAGE_FIELD.getFieldId());
    }


    /**
     * Field usages built directly from metafield ids, for filling fields without looking up a
     * form.
     */
    public class FormFieldsImpl implements IFormFields {
        private Map<MetafieldId, FieldUsage> _fields = new HashMap<MetafieldId, FieldUsage>();

        public FormFieldsImpl(MetafieldId... inMetafieldIds) {
            for (MetafieldId metafieldId : inMetafieldIds) {
                // Each id becomes an editable item defined by the yard-scoped dictionary; a
                // repeated id replaces the earlier item.
                _fields.put(metafieldId, new FormFieldItem(metafieldId, _rc.getIMetafieldDictionary(), DisplayMode.EDITABLE));
            }
        }

        public Map<MetafieldId, FieldUsage> getFields() {
            return _fields;
        }

    }

    private Map<MetafieldId, FieldUsage> createFields(FormContentTree inContentTree) {
        Map<MetafieldId, FieldUsage> fields = new HashMap<MetafieldId, FieldUsage>();

        for (Object item : inContentTree.getItems()) {
            // Only FieldUsage items of the content tree are kept; a repeated metafield id keeps
            // the last one.
            if (item instanceof FieldUsage) {
                FieldUsage field = (FieldUsage) item;
                fields.put(field.getMetafieldId(), field);
            }
        }
        return fields;
    }


    public void save(final boolean inFailOnError) {
        save(inFailOnError, 1);
    }


    public void save(final boolean inFailOnError, final int inNthItem) {
        // Clicks the inNthItem-th Save button, for pages showing more than one.
        clickOnButtonWithLabel("Save", inNthItem);
        if (inFailOnError) {
            // Fails the test, with the page source in the message, if the page shows "Validation
            // Error" after saving.
            assertTextNotPresent("Validation Error found although it is not expected in source:\n" + selenium.getHtmlSource(), "Validation Error");
        }
    }

    public void selectValue(Object inValue, MetafieldId inFieldId) {
        // Value must be a String, since it is cast before typing.
        setLovText((String) inValue, inFieldId);
    }

    public void clickYesButton() {
        clickOnButtonWithLabel("Yes");
    }

    public void clickOkButton() {
        clickOnButtonWithLabel("OK");
    }

    public void save() {
        // Default save treats any validation error as a failure.
        this.save(true);
    }

    public void setLovText(String inText, MetafieldId inFieldId) {
        // Argument order is reversed relative to typeTextPopupLov.
        typeTextPopupLov(inFieldId, inText);
    }

    public void setText(final String inText, final MetafieldId inFieldId) {
        typeText(inFieldId, inText);
    }

    public void setTextArea(final String inText, final MetafieldId inFieldId) {
        // Text areas are typed the same way as single-line text.
        typeText(inFieldId, inText);
    }

    public String convertDateToLocalTime(Date inDate, TimeZone inTimeZone) {
        // A null date gives null instead of a formatted string.
        if (inDate == null) {
            return null;
        } else {
            // A new formatter is created per call, since SimpleDateFormat keeps state and is not
            // thread-safe.
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
            formatter.setTimeZone(inTimeZone);
            return formatter.format(inDate);
        }
    }

    public void enterAndSaveForm(ValueObject inVao) {
        enterFormDetails(inVao);
        save();
    }

    public void enterAndSaveDamages(ValueObject inVao) {
        // Order matters: open the damage create form, fill it, add the item to the list, then save
        // the whole page.
        clickOnAddDamages();
        enterFormDetails(inVao);
        clickOnAdd();
        save();
    }

    public void enterAndSaveHazards(ValueObject inVao) {
        clickOnAddHazards();
        enterFormDetails(inVao);
        clickOnAdd();
        save();
    }

    public void clickOnAddDamages() {
        // Asserts that some "Add" text sits inside a tag with an id, using the same scan as
        // selectAssignmentList, then clicks the fixed button id shown.
        String pageSource = selenium.getHtmlSource();
        String inPattern = "Add";
        pageSource = locateInPatternAsText(pageSource, inPattern);
        int patternIndex = pageSource.indexOf(inPattern);
        String foundElement = null;
        while (patternIndex > -1) {
            String enclosingTagId = findEnclosingTagId(pageSource, patternIndex);
            if (enclosingTagId != null) {
                foundElement = enclosingTagId;
                break;
            } else {
                // trim string to next position; we are searching on the entire html
                pageSource = pageSource.substring(patternIndex + 1);
                pageSource = locateInPatternAsText(pageSource, inPattern);
                patternIndex = pageSource.indexOf(inPattern);
            }
        }
        // The test stops here if no "Add" text with an enclosing id is found.
        assertNotNull("Add (All Damage Items Create Button) button not found...", foundElement);
        clickOnButton("zb_pageHome_Button_11");
    }

    public void clickOnAddHazards() {
        // Same scan and fixed button click as clickOnAddDamages, with a hazard-specific failure
        // message.
        String pageSource = selenium.getHtmlSource();
        String inPattern = "Add";
        pageSource = locateInPatternAsText(pageSource, inPattern);
        int patternIndex = pageSource.indexOf(inPattern);
        String foundElement = null;
        while (patternIndex > -1) {
            String enclosingTagId = findEnclosingTagId(pageSource, patternIndex);
            if (enclosingTagId != null) {
                foundElement = enclosingTagId;
                break;
            } else {
                // trim string to next position; we are searching on the entire html
                pageSource = pageSource.substring(patternIndex + 1);
                pageSource = locateInPatternAsText(pageSource, inPattern);
                patternIndex = pageSource.indexOf(inPattern);
            }
        }
        assertNotNull("Add (Hazardous Cargo Items Create Button) button not found...", foundElement);
        clickOnButton("zb_pageHome_Button_11");
    }

    public void clickOnAdd() {
        // Unlike the two methods above, it clicks the element id found by the scan itself.
        String pageSource = selenium.getHtmlSource();
        String inPattern = "Add";
        pageSource = locateInPatternAsText(pageSource, inPattern);
        int patternIndex = pageSource.indexOf(inPattern);
        String foundElement = null;
        while (patternIndex > -1) {
            String enclosingTagId = findEnclosingTagId(pageSource, patternIndex);
            if (enclosingTagId != null) {
                foundElement = enclosingTagId;
                break;
            } else {
                // trim string to next position; we are searching on the entire html
                pageSource = pageSource.substring(patternIndex + 1);
                pageSource = locateInPatternAsText(pageSource, inPattern);
                patternIndex = pageSource.indexOf(inPattern);
            }
        }
        assertNotNull("Add (All Damage Items Create Button) button not found...", foundElement);
        clickOnButton(foundElement);
    }

    private boolean isDoubleBlindEntry() {
        // Evaluated against the request context's user context at each call, so a change in
        // configuration is seen by the next field.
        return ArgoConfig.DOUBLEBLIND_NULL.isOn(_rc.getUserContext());
    }

    public void assertTextPresent(String inText) {
        // Failure message includes the full page source.
        assertTrue("Text could not be found: " + inText + " in source \n" + selenium.getHtmlSource(), selenium.isTextPresent(inText));
    }

    /**
     * Supplies the field usages that enterFormDetails matches against a value object's fields.
     */
    public interface IFormFields {
        Map<MetafieldId, FieldUsage> getFields();
    }

    /**
     * Static, so it is set up when the class loads and is ready for every method even though
     * declared last.
     */
    private static final Logger LOGGER = Logger.getLogger(DefaultArgoZkTestCase.class);
}
