/*
 * Base class for UI tests of the billing screens. It drives the rich-client UI through operator
 * objects and also seeds billing data directly through Hibernate sessions. Opened dialogs are
 * tracked on the _dialogs stack: most finders and clicks act on its top entry and fall back to
 * _mainFrame when it is empty, so each step that opens a dialog pushes it and each step that
 * closes one pops it. Form filling asks the server for a variform's field usages, then types,
 * checks or selects each value of a ValueObject according to its widget type. Data builders create
 * currencies, contracts, tariffs, invoice types, extract-store chargeable unit events, invoices,
 * credits and payments, and finalize invoices through a business request. setUp must run first,
 * because it logs in, picks the YRD1111 site and finds the main frame that every lookup relies on.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CreditStatusEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.extract.BillingSequenceProvider;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.ulc.NewArgoULCTestCase;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.api.ICreditManager;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.billing.business.atoms.CreditTypeEnum;
import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.billing.business.atoms.DueDateRuleEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.AddendumContract;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Credit;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.CurrencyExchangeRate;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerContract;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.DiscountRate;
import com.talbero.billing.business.model.DiscountType;
import com.talbero.billing.business.model.ExtractHibernateApi;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceManagerBaseTestCase;
import com.talbero.billing.business.model.InvoiceMessage;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.model.PrimaryContract;
import com.talbero.billing.business.model.ServiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffIncludedTariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TariffTax;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.billing.business.model.TaxRate;
import com.talbero.billing.business.model.TaxType;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.BeanFactoryBasedRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.value.AtomLovValue;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyImpl;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.presentation.UserCache;
import com.talbero.security.user.TestUserCache;
import com.solvozo.base.application.util.HTMLUtilities;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.operator.AWTComponentOperator;
import com.solvozo.testframework.operator.AWTWindowOperator;
import com.solvozo.testframework.operator.IComponentChooser;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCCheckBoxOperator;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCComponentOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCEditorPaneOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCLabelOperator;
import com.solvozo.testframework.operator.ULCListOperator;
import com.solvozo.testframework.operator.ULCMenuItemOperator;
import com.solvozo.testframework.operator.ULCMenuOperator;
import com.solvozo.testframework.operator.ULCTabbedPaneOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextAreaOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.AWTException;
import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.swing.JLabel;
import javax.swing.JTextField;

import junit.framework.AssertionFailedError;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.util.CollectionUtils;

/**
 * The constructor is package-private, so concrete tests that extend this class must live in the
 * same package. Finders, click helpers and the UI session come from NewArgoULCTestCase.
 */
public class BillingULCTestBase extends NewArgoULCTestCase {

    /**
     * Gates every test on the UI license. When the billing helper reports no license on this
     * agent, super.runBare is never called, so setUp, the test body and tearDown are all skipped.
     * Only an error is logged, and JUnit records the test as passed without it having run.
     */
    @Override
    public void runBare() throws Throwable {
        if (_billingHelper.isUlcLicenseExistsOnAgent()) {
            if (runBillingUlc()) {
                super.runBare();
            }
        } else {
            LOGGER.error("Ulc license doesn't exists on this machine...");
        }
    }

    /**
     * Returns true, so the license check alone decides whether a test runs.
     */
    private boolean runBillingUlc(){
        return true;
    }

    /**
     * Builds the request context used for translations and metafield lookups, then the two helper
     * objects that open Hibernate sessions and supply test user contexts.
     */
    BillingULCTestBase(String inTitle) throws AWTException {
        super(inTitle);
        // _rc is assigned before _helperClass, but its methods read _helperClass only when they
        // are called. Those calls happen after construction, so this order works.
        _rc = new BeanFactoryBasedRequestContext() {

            // Lazily created by getUserCache and then reused for the life of this context.
            private UserCache _userCache;

            @Override
            public MessageTranslator getMessageTranslator() {
                return TranslationUtils.getTranslationContext(_helperClass.getTestUserContext()).getMessageTranslator();
            }

            // Resolved on every call from the scoped provider bean, using the scope coordinates of
            // the YRD1111 test user. Field widgets and labels therefore match the site that setUp
            // selects.
            @Override
            public IMetafieldDictionary getIMetafieldDictionary() {
                ScopeCoordinates scopeCoordinates = _helperClass.getTestUserContextAtYrd1111().getScopeCoordinate();
                IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider)Roastery.getBean("MetafieldDictionaryProvider");
                return scopedProvider.getMetafieldDictionary(scopeCoordinates);
            }

            @Nullable
            @Override
            public UserCache getUserCache() {
                // Created on the first call only. The anonymous TestUserCache answers with the
                // YRD1111 test user context instead of a logged-in web session.
                if (_userCache == null) {
                    final String userId = getUserId();
                    _userCache = new TestUserCache(userId) {
                        @Override
                        public UserContext getUserContext() {
                            return _helperClass.getTestUserContextAtYrd1111();
                        }
                    };
                }
                return _userCache;
            }

            @Override
            protected String getUserId() {
                return _helperClass.getTestUserContextAtYrd1111().getUserId();
            }

            // The UI runs against the standalone application context below, so there is no web URL
            // and no servlet request, and both methods return null.
            @Nullable
            @Override
            public URL getApplicationUrl() {
                return null;
            }

            @Nullable
            @Override
            public HttpServletRequest getHttpServletRequest() {
                return null;
            }

            @Override
            protected ApplicationContext getApplicationContext() {
                return StandAloneUlcApplicationContextBootstrap.getApplicationContext();
            }
        };
        // _billingHelper receives getYardId(), so a subclass that overrides getYardId changes the
        // yard where the billing helper opens its sessions. The UI site chosen in setUp stays
        // YRD1111.
        _helperClass = new ULCHelperClass("BillingULCTestBase");
        _billingHelper = new BillingTestBase("BillingTestBase", getYardId());
    }

    /**
     * Used by setFieldValue to turn enum values into LOV labels, and by openWrappedDialog to look
     * up a field's long name.
     */
    RequestContext getContext() {
        return _rc;
    }

    /**
     * The billing helper is prepared before the UI base setUp runs. After that the test logs in as
     * admin, narrows scope to the YRD1111 site and caches the main frame that later lookups search
     * in.
     */
    @Override
    protected void setUp() throws Exception {
        _billingHelper.setUp();
        super.setUp();
        loginAsAdmin();
        chooseSite("OPR1", "CPX11", "FCY111", "YRD1111");
        _mainFrame = findMainFrame();
    }

    /**
     * Yard handed to BillingTestBase in the constructor; override it to seed billing data at
     * another yard.
     */
    protected String getYardId() {
        return "YRD1111";
    }

    /**
     * Goes through openNode, so any dialogs still open on the main frame are closed first.
     */
    void openInvoicesTable() {
        openNode(BillingNavigationNodes.INVOICES);

    }

    /**
     * Searches under the current top window (or the main frame when the stack is empty) and makes
     * the dialog found the new top of _dialogs.
     */
    private void pushDialog(String inTitle) {
        ULCDialogOperator dialog = findDialog(getWindowOperator(), inTitle);
        _dialogs.push(dialog);
    }

    /**
     * Looks up the expected dialog title in ACTION_TITLES. The static block registers only
     * CREATE_OPEN_CREDIT, so other action keys have no title to match. The dialog is closed
     * straight away and never pushed.
     */
    void openCloseAction(String inAction) {
        clickOnAdminAction(inAction);
        ULCDialogOperator dialog = findDialog(_mainFrame, ACTION_TITLES.get(inAction));
        dialog.close();
    }

    /**
     * Opens the Actions drop-down, then its Administration entry, then the named action. All three
     * clicks target buttons on the main frame.
     */
    void clickOnAdminAction(String inAction) {
        clickOnActionsMenu();
        clickOnAdmin();
        clickOn(inAction);
    }

    void clickOnAdmin() {
        clickOn("Administration");
    }

    /**
     * Clicks Save in the top dialog, then pops it only if no dialog with the same title can still
     * be found. A form that remains open after the click therefore stays on the stack for further
     * steps.
     */
    void save() {
        ULCDialogOperator dialog = _dialogs.peek();
        clickSaveButton(dialog);
        if (findDialog(dialog.getTitle(), false) == null) {
            _dialogs.pop();
        }
    }

    /**
     * Reads the text field named by the metafield's field id in the top dialog and compares it
     * with the expected text; inCtrId is simply that expected text.
     */
    void assertValue(String inCtrId, MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCTextFieldOperator textField = findTextField(dialog, inFieldId.getFieldId());
        assertEquals(inCtrId, textField.getText());
    }

    /**
     * Clicks the refresh button of the main frame so that lists show rows committed by the data
     * builders.
     */
    void refreshTable() {
        ULCAbstractButtonOperator okButtonOperator = findButton(_mainFrame, NAME_REFRESH_BUTTON);
        clickButton(okButtonOperator);
    }

    /**
     * Looked up on the main frame under the variform id BIL103. The assertion fails the test when
     * the Credits list is not the open panel.
     */
    ULCTableOperator findCreditTable() {
        ULCTableOperator table = findTable(_mainFrame, "BIL103");
        assertNotNull("Could not find 'Credits' table", table);
        return table;
    }

    /**
     * Same pattern as findCreditTable, using the variform id BIL093 for the Payments list.
     */
    ULCTableOperator findPaymentTable() {
        ULCTableOperator table = findTable(_mainFrame, "BIL093");
        assertNotNull("Could not find 'Payments' table", table);
        return table;
    }
    /**
     * Same pattern, using BIL067 for the Invoices list. selectInvoiceRow and openInvoiceInspector
     * depend on it.
     */
    ULCTableOperator findInvoiceTable() {
        ULCTableOperator table = findTable(_mainFrame, "BIL067");
        assertNotNull("Could not find 'Invoices' table", table);
        return table;
    }

    /**
     * Searches the top dialog when one is tracked, otherwise the main frame. It may return null;
     * callers such as getRowCount use the result without checking.
     */
    ULCTableOperator findTable(String inName) {
        ULCTableOperator table;
        if (_dialogs.isEmpty()) {
            table = findTable(_mainFrame, inName);
        } else {
            table = findTable(_dialogs.peek(), inName);
        }
        return table;
    }

    void openCreditsTable() {
        openNode(BillingNavigationNodes.CREDITS);
    }

    void openPaymentsTable() {
        openNode(BillingNavigationNodes.PAYMENTS);
    }

    /**
     * Builds the translation key of a variform's window title; for example "INV041" gives the key
     * variform.INV041.title.
     */
    PropertyKey getTitleKey(String inVariformId) {
        return new PropertyKeyImpl("variform." + inVariformId + ".title");
    }

    /**
     * Passing true makes findDialog fail the test when no dialog carries the translated title. The
     * search is not limited to one owner window.
     */
    ULCDialogOperator findDialog(PropertyKey inTitleKey) {
            return findDialog(getMessage(inTitleKey), true);
    }

    /**
     * Closes every dialog on the main frame, matching any title with ".*" and passing false so
     * that an empty search just returns null, and then navigates. Only on-screen windows are
     * closed; entries on _dialogs are left as they are.
     */
    void openNode(NavigationId inNavigationId) {
        ULCDialogOperator dialog = findDialog(_mainFrame, ".*", false);
        while(dialog != null) {
            dialog.close();
            dialog = findDialog(_mainFrame, ".*", false);
        }
        gotoPanelWithId(_mainFrame, inNavigationId);
    }

    /**
     * Stores the credits table in _table for later steps such as openCreditAction. It clears any
     * saved filter so the row index refers to the unfiltered list, then selects the row.
     */
    void selectCreditRow(int inRow) {
        _table = findCreditTable();
        clearSavedFilter(_mainFrame);
        selectRow(_table, inRow);
    }

    /**
     * Starts from a clean main frame, opens the add form, fills and saves it, then closes the
     * dialog. save pops the dialog only once it has disappeared. The closeDialog(dialog) overload
     * closes the window without touching _dialogs.
     */
    void addParentEntity(NavigationId inNavigationId, ValueObject inVao, String inTitle) {
        openNode(inNavigationId);
        clickOnAdd();
        ULCDialogOperator dialog = findDialog(_mainFrame, inTitle);
        _dialogs.push(dialog);
        enterAndSaveForm(inVao);
        closeDialog(dialog);
    }

    /**
     * Expects the child form to have been opened from the current top dialog, for example by
     * clickOnAdd. The child is pushed, filled and saved.
     */
    void addChildEntity(String inTitle, ValueObject inVao) {
        ULCDialogOperator dialog = findDialog(_dialogs.peek(), inTitle);
        _dialogs.push(dialog);
        enterAndSaveForm(inVao);
    }

    /**
     * Opens the parent record through findChildTable, which pushes the parent dialog, then adds a
     * child record from the parent's child table.
     */
    void findChildTableAndAdd(String inParenttitle, String inParentTableId, String inChildTitle, String inChildTableId, ValueObject inVao) {
        findChildTable(inParentTableId, inParenttitle, inChildTableId);
        clickOnAdd();
        addChildEntity(inChildTitle, inVao);
    }

    /**
     * Requires exactly one selected row in the named child table of the parent dialog. The method
     * double-clicks that row, types a single value into the child form, checks that the text was
     * accepted and saves. Only the parent dialog is pushed; the child dialog is not tracked on
     * _dialogs.
     */
    void findChildTableAndUpdate(String inParentTitle, String inChildTitle, String inChildVariformId, MetafieldId inField, String inValue) {
        ULCTableOperator table;
        ULCDialogOperator dialog = findDialog(_mainFrame, inParentTitle);
        _dialogs.push(dialog);
        table = findTable(dialog, inChildVariformId);
        assertNotNull("Could not find 'Credits' table", table);
        int[] selectedRows = table.getSelectedRows();
        assertEquals(1, selectedRows.length);
        doubleClickRow(table, table.getSelectedRow());

        dialog = findDialog(_dialogs.peek(), inChildTitle);
        ULCTextFieldOperator txtid = findTextField(dialog, inField);
        setText(txtid, inValue);
        assertTrue("Unable to get Value for txtid", txtid.getText().equals(inValue));
        ULCAbstractButtonOperator addGroupButton = findButton(dialog, NAME_SAVE_BUTTON);
        clickButton(addGroupButton);
    }

    /**
     * Opens the parent record from its main-frame table through findParentDialog, sets one text
     * field and saves. The dialog is never pushed, so the stack is unchanged.
     */
    void findParentAndUpdate(String inParentVariformId, String inParentTitle, MetafieldId inField, String inValue) {
            ULCDialogOperator dialog = findParentDialog(inParentVariformId, inParentTitle);
            ULCTextFieldOperator txtid = findTextField(dialog, inField);
            setText(txtid, inValue);
            assertTrue("Unable to get Value for txtid", txtid.getText().equals(inValue));
            clickSaveButton(dialog);
    }

    /**
     * Pushes the parent dialog and requires exactly one selected row in its child table. It then
     * presses Delete and accepts the confirmation shown over the main frame.
     */
    void findChildTableAndDelete(String inParentTitle, String inChildVariformId) {
        ULCTableOperator table;
        ULCDialogOperator dialog = findDialog(_mainFrame, inParentTitle);
        _dialogs.push(dialog);
        table = findTable(dialog, inChildVariformId);
        assertNotNull("Could not find 'Credits' table", table);
        int[] selectedRows = table.getSelectedRows();
        assertEquals(1, selectedRows.length);

        ULCAbstractButtonOperator deleteButton = findButton(dialog, NAME_DELETE_BUTTON);
        clickButton(deleteButton);
        acceptDeleteConfirmation(_mainFrame);
    }

    /**
     * The parent table must have exactly one selected row. Double-clicking it opens the parent
     * dialog, which is returned without being pushed.
     */
    ULCDialogOperator findParentDialog(String inVariformId, String inParentTitle) {
        ULCTableOperator table = findTable(_mainFrame, inVariformId);
        assertNotNull("Could not find 'Credits' table", table);
        int[] selectedRows = table.getSelectedRows();
        assertEquals(1, selectedRows.length);

        doubleClickRow(table, table.getSelectedRow());
        return findDialog(_mainFrame, inParentTitle);
    }

    /**
     * Opens the selected parent record, waits with syncDelay so the dialog opened by the
     * double-click can appear, pushes that dialog and returns the child table found inside it.
     */
    ULCTableOperator findChildTable(String inParentVariformId, String inParentTitle, String inChildVariformId) {
        ULCTableOperator table;
        table = findTable(_mainFrame, inParentVariformId);
        assertNotNull("Could not find 'Credits' table", table);
        int[] selectedRows = table.getSelectedRows();
        assertEquals(1, selectedRows.length);
        doubleClickRow(table, table.getSelectedRow());
        syncDelay();
        ULCDialogOperator dialog = findDialog(_mainFrame, inParentTitle);
        _dialogs.push(dialog);
        table = findTable(dialog, inChildVariformId);

        assertNotNull("Could not find 'Credits' table", table);
        return table;
    }



    /**
     * Same steps as selectCreditRow for the Payments list; afterwards _table refers to the
     * payments table.
     */
    void selectPaymentRow(int inRow) {
        _table = findPaymentTable();
        clearSavedFilter(_mainFrame);
        selectRow(_table, inRow);
    }


    /**
     * Uses findTable, so the table is searched in the top dialog when one is open.
     */
    void selectRow(String inVariformId, int inRow) {
        ULCTableOperator table = findTable(inVariformId);
        selectRow(table, inRow);
    }

    /**
     * Row count of the table with the given variform id, found in the top dialog or the main
     * frame.
     */
    int getRowCount(String inVariformId){
        ULCTableOperator table = findTable(inVariformId);
        return table.getRowCount();
    }

    /**
     * findCellRow gives the index of the row that contains the text, and that row is selected.
     * clickOnDetachEq uses this to pick equipment by its id.
     */
    void selectRow(String inVariformId, String inText) {
        ULCTableOperator table = findTable(inVariformId);
        selectRow(table, table.findCellRow(inText));
    }

    /**
     * Returns the JLabel whose name is the qualified id of the metafield inside the top dialog.
     * false is passed to the lookup.
     */
    ULCComponentOperator findHeaderLabel(MetafieldId inFieldId) {
        return findComponentOperator(_dialogs.peek(), JLabel.class, inFieldId.getQualifiedId(), false);
    }

    /**
     * Produces the markup a link-style cell or label holds; for example "INV1" becomes <html><a
     * href="">INV1</a></html>, which can be compared directly with a component's text.
     */
    String textAsLink(String inText) {
        return "<html><a href=\"\">" + inText + "</a></html>";
    }

    /**
     * Two label components in the top dialog carry the same name, the qualified id. This method
     * reads the one at index 1, while getLabelText reads the one at index 0.
     */
    String getLabelValue(final MetafieldId inFieldId) {
        findLabel(_dialogs.peek(), inFieldId.getQualifiedId());
        ULCLabelOperator ulcLabelOpr = ULCLabelOperator.findULCLabel(_dialogs.peek(), new IComponentChooser() {
            public boolean checkComponent(Component inComp) {
                return inComp.getName().equals(inFieldId.getQualifiedId());
            }

            public String getDescription() {
                return inFieldId.getQualifiedId();
            }
        }, 1);
        return ulcLabelOpr.getText();
    }

    /**
     * Reads the first label, at index 0, among those named with the metafield's qualified id in
     * the top dialog.
     */
    String getLabelText(final MetafieldId inFieldId) {
        findLabel(_dialogs.peek(), inFieldId.getQualifiedId());
        ULCLabelOperator ulcLabelOpr = ULCLabelOperator.findULCLabel(_dialogs.peek(), new IComponentChooser() {
            public boolean checkComponent(Component inComp) {
                return inComp.getName().equals(inFieldId.getQualifiedId());
            }

            public String getDescription() {
                return inFieldId.getQualifiedId();
            }
        }, 0);
        return ulcLabelOpr.getText();
    }

    /**
     * A row index of -1 means the currently selected row. The column is located by its identifier,
     * so callers pass field ids rather than column positions.
     */
    Object getCellValue(ULCTableOperator inTable, int inRowIndex, String inFieldId) {
        if (inRowIndex == -1) {
            inRowIndex = inTable.getSelectedRow();
        }
        int colIndex = inTable.findColumn(inFieldId);
        return inTable.getValueAt(inRowIndex, colIndex);
    }

    /**
     * Reads from the selected row, because -1 is passed as the row index.
     */
    Object getCellValue(String inVariformId, String inFieldId) {
        return getCellValue(inVariformId, -1, inFieldId);
    }

    Object getCellValue(String inVariformId, int inRowIndex, String inFieldId) {
        ULCTableOperator table = findTable(inVariformId);
        return getCellValue(table, inRowIndex, inFieldId);
    }

    /**
     * The translated inspector title contains the placeholder #titleField#, which is replaced by
     * the container id. The dialog with the resulting title is found on the main frame without
     * being pushed.
     */
    ULCDialogOperator findUnitInspector(String inCtrId) {
        String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_UNIT.title"));
        title = StringUtils.replace(title, "#titleField#", inCtrId);
        return findDialog(_mainFrame, title);
    }

    /**
     * Passes null parameters, which getMessage treats as no parameters.
     */
    void assertDialog(PropertyKey inPropertyKey) {
        assertDialog(inPropertyKey, null);
    }

    /**
     * The dialog is searched relative to the top dialog, or the main frame when none is tracked.
     * The lookup itself fails the test when the translated title is not shown. The dialog found is
     * pushed, so error dialogs can be answered with clickOkButton.
     */
    void assertDialog(PropertyKey inPropertyKey, Object[] inParms) {
        ULCDialogOperator dialogOperator;
        if(_dialogs.empty()) {
             dialogOperator = findDialog(_mainFrame, getMessage(inPropertyKey, inParms));
        } else {
             dialogOperator = findDialog(_dialogs.peek(), getMessage(inPropertyKey, inParms));
        }
        
        _dialogs.push(dialogOperator);
    }

    /**
     * Same as assertDialog, except that the search always starts from the main frame, even when
     * other dialogs are stacked.
     */
    void assertDialogOnMain(PropertyKey inPropertyKey) {
        ULCDialogOperator dialogOperator = findDialog(_mainFrame, getMessage(inPropertyKey));
        _dialogs.push(dialogOperator);
    }

    /**
     * Clears any saved filter on the main frame, then selects the row whose named column holds the
     * given value.
     */
    void selectFilterTable(String inVariformId, String inColName, String inValue) {
        ULCTableOperator table = findTable(_mainFrame, inVariformId);
        clearSavedFilter(_mainFrame);
        selectFilteredTableRow(_mainFrame, table, inColName, inValue);
    }
    
    /**
     * Refreshes the list, selects the first invoice and double-clicks it. Whatever dialog then
     * appears, matched with the title ".*", is taken as the inspector and pushed.
     */
    ULCDialogOperator openInvoiceInspector(){
        refreshTable();
        selectInvoiceRow(0);
        doubleClickRow(_table, _table.getSelectedRow());
        ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
        _dialogs.push(dialog);
        return dialog;
    }

    /**
     * Same steps as selectCreditRow for the invoice list; openInvoiceInspector reads _table
     * afterwards.
     */
    void selectInvoiceRow(int inRow) {
        _table = findInvoiceTable();
        clearSavedFilter(_mainFrame);
        selectRow(_table, inRow);
    }

    /**
     * Fails the test on an empty stack instead of throwing EmptyStackException. Otherwise it pops
     * the top dialog and closes it.
     */
    void closeDialog() {
        if (_dialogs.isEmpty()) {
            fail("No dialog to close");
        }
        closeDialog(_dialogs.pop());
    }

    /**
     * Closes the window only; the caller decides whether _dialogs must be popped.
     */
    void closeDialog(ULCDialogOperator inDialogOperator) {
        inDialogOperator.close();
    }

    /**
     * Matches menu components by component name. When no item matches, fail throws, so the null
     * return is never reached.
     */
    private ULCMenuItemOperator findMenuItem(ULCMenuOperator inMenu, String inMenuItemName) {
        AWTComponentOperator[] items = inMenu.getMenuComponents();
        for (AWTComponentOperator item : items) {
            if (item.getName().equals(inMenuItemName)) {
                return (ULCMenuItemOperator) item;
            }
        }
        fail("Could not find '" + inMenuItemName + "' menu item ");
        return null;
    }

    /**
     * The damage and hazard buttons are found by their component names in the top dialog, which
     * must be a unit inspector showing the matching sub-panel.
     */
    void clickOnAddDamages() {
        ULCAbstractButtonOperator button = findButton(_dialogs.peek(), "All Damage Items Create Button");
        clickButton(button);
    }

    void clickOnDeleteDamages() {
        ULCAbstractButtonOperator addButton = findButton(_dialogs.peek(), "All Damage Items Delete Button");
        clickButton(addButton);
    }

    void clickOnAddHazards() {
        ULCAbstractButtonOperator button = findButton(_dialogs.peek(), "Hazardous Cargo Items Create Button");
        clickButton(button);
    }

    void clickOnDeleteHazards() {
        ULCAbstractButtonOperator addButton = findButton(_dialogs.peek(), "Hazardous Cargo Items Delete Button");
        clickButton(addButton);
    }

    /**
     * Each of these helpers selects one sub-panel of the top inspector by its list title through
     * clickSubPanel.
     */
    void clickOnSubPanelDamages() {
        clickSubPanel("Damages");
    }

    void clickOnSubPanelHistoryEvents() {
        clickSubPanel("History, Events");
    }

    void clickOnSubPanelObservedPlacards() {
        clickSubPanel("Observed Placards");
    }

    void clickOnSubPanelGuarantees() {
        clickSubPanel("Guarantees");
    }

    void clickOnSubPanelCargoLots() {
        clickSubPanel("Cargo Lots");
    }

    void clickOnSubPanelDeclaredGoods() {
        clickSubPanel("Declared Goods");
    }

    void clickOnSubPanelHoldsPerms() {
        clickSubPanel("Holds/Perms");
    }

    void clickOnSubPanelContents() {
        clickSubPanel("Contents");
    }

    /**
     * Locates the column by name and selects it in the header of the given table.
     */
    void clickOnColumn(ULCTableOperator inTable, String inColName) {
        int colIndex = inTable.findColumn(inColName);
        inTable.getTableHeader().selectColumn(colIndex);
    }

    /**
     * Same as the overload above, with the table found through findTable.
     */
    void clickOnColumn(String inVariformId, String inColName) {
        ULCTableOperator table = findTable(inVariformId);
        int colIndex = table.findColumn(inColName);
        table.getTableHeader().selectColumn(colIndex);
    }

    /**
     * Clicks Add in the current window, then pushes the Attach Equipment dialog found under the
     * previous top dialog.
     */
    void clickOnAddEquipment() {
        clickOnAdd();
        ULCDialogOperator dialog = findDialog(_dialogs.peek(), "Attach Equipment");
        _dialogs.push(dialog);
    }

    void clickOnAddBillOdLading() {
        clickOnAdd();
        ULCDialogOperator dialog = findDialog(_dialogs.peek(), "Bill of Lading");
        _dialogs.push(dialog);
    }

    /**
     * The titled variants below all click Add, or Edit, in the current window and push the dialog
     * that opens with the given title.
     */
    void clickOnAddDeclaredGoods() {
        clickOnAdd();
        pushDialog("Add Declared Goods");
    }

    void clickOnAddUnitDocuments() {
        clickOnAdd("Add Unit Documents");
    }

    void clickOnAddHoldsPerms() {
        clickOnAdd("Update Holds/Permissions");
    }
    void clickOnRecordServiceEvent() {
        clickOnAdd("Record Service Event");
    }


    void clickOnAddObservedPlacards() {
        clickOnAdd("Add Observed Placards");
    }

    void clickOnEditOpenCredit(){
        clickOnEdit("Edit Open Credit");
    }

    /**
     * After clickOnAdd, the new dialog is searched under the window that is now on top, so the
     * title must match the form that Add opens.
     */
    void clickOnAdd(String inTitle) {
        clickOnAdd();
        pushDialog(inTitle);
    }
    void clickOnEdit(String inTitle) {
        clickOnEdit();
        pushDialog(inTitle);
    }

    /**
     * Checks the Add button of the current window, either the top dialog or the main frame.
     */
    void assertAddButtonDisabled() {
        assertButtonDisabled(NAME_ADD_BUTTON);
    }

    void assertDeleteButtonDisabled() {
        assertButtonDisabled(NAME_DELETE_BUTTON);
    }

    /**
     * The button is looked up in getWindowOperator, so the check applies to whichever window is
     * current.
     */
    void assertButtonDisabled(String inTitle) {
        assertFalse(findButton(getWindowOperator(), inTitle).isEnabled());
    }

    void clickOnAdd() {
        clickOnButton(NAME_ADD_BUTTON);
    }

    void clickOnButton(String inTitle) {
        ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), inTitle);
        clickButton(addButton);
    }

    /**
     * The top dialog when one is tracked, otherwise the main frame. Every button click made
     * through clickOnButton goes to this window.
     */
    AWTWindowOperator getWindowOperator(){
        return _dialogs.isEmpty() ? _mainFrame : _dialogs.peek();       
    }

    void clickOnEdit() {
        clickOnButton(NAME_EDIT_BUTTON);
    }

    void clickOnRight() {
        ULCAbstractButtonOperator addButton = findButton(_dialogs.peek(), "moveRight");
        clickButton(addButton);
    }

    /**
     * Clicks the cancel-named button of the top dialog and pops it regardless of whether it
     * closed.
     */
    void clickOnClose() {
        ULCAbstractButtonOperator addButton = findButton(_dialogs.peek(), NAME_CANCEL_BUTTON);
        clickButton(addButton);
        _dialogs.pop();
    }

    void clickBlSubPanel() {
        clickSubPanel("Bills of Lading");
    }

    void clickAllEqSubPanel() {
        clickSubPanel("All Equipment");
    }

    /**
     * Deletes the selected bill of lading, then pushes the Delete confirmation. clickYesButton
     * pops it again after answering.
     */
    void clickOnRemoveBillOfLading() {
        ULCAbstractButtonOperator deleteButton = findButton(_dialogs.peek(), NAME_DELETE_BUTTON);
        clickButton(deleteButton);
        ULCDialogOperator deleteDialog = findDialog(_mainFrame, "Delete");
        _dialogs.push(deleteDialog);
        clickYesButton();
    }

    /**
     * Selects the equipment row containing inEqId in table INV041, deletes it and confirms the
     * Detach dialog in the same push-then-answer way.
     */
    void clickOnDetachEq(String inEqId) {
        selectRow("INV041", inEqId);
        ULCAbstractButtonOperator deleteButton = findButton(_dialogs.peek(), NAME_DELETE_BUTTON);
        clickButton(deleteButton);
        ULCDialogOperator deleteDialog = findDialog(_mainFrame, "Detach");
        _dialogs.push(deleteDialog);
        clickYesButton();
    }

    /**
     * The button name comes from the user action INV_MY_LIST_ADD_SELECTED and is searched in the
     * top dialog.
     */
    void clickOnAddUnitsMyList() {
        clickButton(_dialogs.peek(), INV_MY_LIST_ADD_SELECTED);

    }

    /**
     * Action labels are always searched on the main frame, never in a dialog.
     */
    void clickOn(String inActionLabel) {
        ULCAbstractButtonOperator button = findButton(_mainFrame, inActionLabel);
        clickButton(button);
    }

    void clickOnActionsMenu() {
        clickOn(NAME_ACTION_DROPDOWN_BUTTON);
    }

    /**
     * Asserts that the menu item is enabled before clicking it, so a disabled action fails with a
     * named message instead of a click that does nothing.
     */
    void clickOnInspectorMenuItem(ULCMenuOperator inParentMenu, String inMenuItemName) {
        ULCMenuItemOperator item = findMenuItem(inParentMenu, inMenuItemName);
        assertEquals(inMenuItemName + " not active", true, item.isEnabled());
        clickButton(item);
    }

    /**
     * The Actions drop-down here belongs to the top dialog, unlike clickOnActionsMenu, which uses
     * the main frame.
     */
    void clickOnInspectorActionsMenu() {
        ULCAbstractButtonOperator actionDropDownButton = findButton(_dialogs.peek(), NAME_ACTION_DROPDOWN_BUTTON);
        assertEquals("Actions drop-down not active", true, actionDropDownButton.isEnabled());
        clickButton(actionDropDownButton);
    }

    ULCMenuOperator clickOnInspectorUpdate() {
        return clickOnInspectorMenu("Update");
    }

    ULCMenuOperator clickOnInspectorTransactions() {
        return clickOnInspectorMenu("Transactions");
    }

    /**
     * The component found under inMenuName must be a menu, because the result is cast to
     * ULCMenuOperator for use with clickOnInspectorMenuItem.
     */
    ULCMenuOperator clickOnInspectorMenu(String inMenuName) {
        ULCAbstractButtonOperator button = findButton(_dialogs.peek(), inMenuName);
        clickButton(button);
        return (ULCMenuOperator) button;
    }

    /**
     * Pops the top dialog only once no dialog with its title can be found, following the same rule
     * as save.
     */
    void clickOkButton() {
        ULCDialogOperator dialog = _dialogs.peek();
        clickButton(dialog, NAME_OK_BUTTON);
        if (findDialog(dialog.getTitle(), false) == null) {
            _dialogs.pop();
        }
    }

    /**
     * Pops first and then clicks Yes in that dialog, so the confirmation leaves the stack even if
     * it stays visible.
     */
    void clickYesButton() {
        clickButton(_dialogs.pop(), NAME_YES_BUTTON);
    }

    /**
     * Same as clickYesButton, with the button named by the translated No label key.
     */
    void clickNoButton() {
        clickButton(_dialogs.pop(), FrameworkPropertyKeys.LABEL_NO.getKey());
    }

    /**
     * Pops the top dialog and hands it to the base class cancel helper.
     */
    void clickCancelButton() {
        super.clickCancelButton(_dialogs.pop());
    }

    /**
     * Finds the sub-panel title in the given list and clicks it with a click count of 2.
     */
    void clickNextSubPanelOfInspector(ULCListOperator inList, String inSubPanelTitle) {
        int index = inList.findItemIndex(inSubPanelTitle);
        inList.clickOnItem(index, 2);
    }

    /**
     * Opens the inspector's sub-panel list through the toggle button, falling back to the button
     * named "more" when the first is not found. A failed lookup shows up as AssertionFailedError,
     * which is why it is caught here. If the list named INSPECTIONS_LIST is missing, any list in
     * the dialog is used and the error is logged. The entry is then clicked twice.
     */
    ULCListOperator clickSubPanel(String inSubPanelTitle) {
        ULCDialogOperator dialog = _dialogs.peek();
        try {
            clickButton(dialog, INSPECTION_TOGGLE_BUTTON);
        } catch (AssertionFailedError inEx) {
            clickButton(dialog, INSPECTION_TOGGLE_BUTTON_MORE);
        }
        ULCListOperator list;
        try {
            list = findList(dialog, INSPECTIONS_LIST);
        } catch (AssertionFailedError inEx) {
            list = findList(dialog, null);
            LOGGER.error(inEx);
        }
        int index = list.findItemIndex(inSubPanelTitle);
        list.clickOnItem(index, 2);
        return list;
    }

    /**
     * Clicks only the first toggle button, without the "more" fallback used by clickSubPanel.
     */
    void expandInspectorSubPanels() {
        ULCDialogOperator dialog = _dialogs.peek();
        clickButton(dialog, INSPECTION_TOGGLE_BUTTON);
    }

    /**
     * Opens the damage item editor, fills one item, clicks Add to append it to the editor's list,
     * then saves the top dialog.
     */
    void enterAndSaveDamages(ValueObject inVao) {
        clickOnAddDamages();
        enterFormDetails(inVao);
        clickOnAdd();
        save();
    }

    void enterAndSaveHazards(ValueObject inVao) {
        clickOnAddHazards();
        enterFormDetails(inVao);
        clickOnAdd();
        save();
    }

    /**
     * Enters every hazard item and then saves once, so all items go in with a single save.
     */
    void enterAndSaveHazards(ValueObject[] inVao) {
        enterHazards(inVao);
        save();
    }

    /**
     * One clickOnAddHazards opens the editor. Each value object is then typed in and appended with
     * Add, in array order.
     */
    void enterHazards(ValueObject[] inVao) {
        clickOnAddHazards();
        for (ValueObject vao : inVao) {
            enterFormDetails(vao);
            clickOnAdd();
        }
    }

    /**
     * Fills one form field from a value by widget type. Text-like widgets receive toString() of
     * the value. Checkboxes need a Boolean. LOVs are typed, moved through an assignment list or
     * selected in a combo box depending on subtype. The custom hazard collector widget takes a
     * ValueObject[]. Other custom beans are ignored.
     */
    private void setFieldValue(FieldUsage inFieldUsage, Object inFieldValue) {
        GuiWidgetType guiWidgetType = inFieldUsage.getWidgetType();
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        // A TabValue first selects the tab page with that title in the top dialog; its wrapped
        // value is then entered as usual.
        if (inFieldValue instanceof TabValue) {
            final TabValue tabValue = (TabValue) inFieldValue;
            ULCTabbedPaneOperator tab = findTabbedPane(_dialogs.peek().getContentPane(), null);
            int index = tab.findPage(tabValue._title);
            selectTab(tab, index);
            inFieldValue = tabValue._value;
        }
        if (GuiWidgetType.TEXT.equals(guiWidgetType) || GuiWidgetType.TEXT_MEASUREMENT.equals(guiWidgetType) ||
                GuiWidgetType.DECIMAL.equals(guiWidgetType) ||
                GuiWidgetType.INTEGER.equals(guiWidgetType) ||
                GuiWidgetType.DATE.equals(guiWidgetType) ||
                GuiWidgetType.DATE_TIME.equals(guiWidgetType) ||
                GuiWidgetType.TIME.equals(guiWidgetType)) {
            // Fields laid out taller than one row are text areas, so they are found and filled as
            // areas rather than single-line fields.
            if (inFieldUsage.getHeight() > 1) {
                setTextArea(inFieldValue.toString(), metafieldId);
            } else {
                setText(inFieldValue.toString(), metafieldId);
            }
        } else if (GuiWidgetType.CHECKBOX.equals(guiWidgetType)) {
            // Unboxing means a null value throws here; false unchecks the box instead of leaving
            // it as it was.
            Boolean fieldValue = (Boolean) inFieldValue;
            if (fieldValue) {
                checkValue(metafieldId);
            } else {
                uncheckValue(metafieldId);
            }
        } else if (GuiWidgetType.LOV.equals(guiWidgetType)) {
            // Enum values are converted to their LOV label using the test request context. An
            // AtomizedEnum can therefore be put into a ValueObject and still match the text shown
            // in the list.
            if (inFieldValue instanceof AtomizedEnum) {
                AtomLovValue lovValue = new AtomLovValue((AtomizedEnum)inFieldValue, Style.LABEL_ONLY);
                inFieldValue = lovValue.getLabel(getContext());
            }

            GuiWidgetSubtype guiWidgetSubtype = inFieldUsage.getWidgetSubType();
            if (guiWidgetSubtype == GuiWidgetSubtype.LOV_SEARCH_POPUP) {
                setLovText(inFieldValue.toString(), metafieldId);
            } else if (guiWidgetSubtype == GuiWidgetSubtype.LOV_MULTI_ASSIGNMENT) {
                // Multi-assignment values must be an Object[]. When the field usage opens in its
                // own dialog, the values are chosen there and confirmed with OK.
                final Boolean wrapped = isWidgetWrapped(inFieldUsage);
                if (wrapped != null && wrapped) {
                    selectAssignmentListInWrap((Object[]) inFieldValue, metafieldId);
                } else {
                    selectAssignmentList((Object[]) inFieldValue, metafieldId);
                }
            } else {
                selectValue(inFieldValue, metafieldId);
            }
        } else if (GuiWidgetType.CUSTOM.equals(guiWidgetType)) {
            String bean = inFieldUsage.getWidgetBean();
            // For the value-holder collector, the value must be a ValueObject[] of hazard items. A
            // wrapped widget gets its own dialog confirmed with OK; otherwise the items are
            // entered and saved in the current hazard editor.
            if ("valueHolderCollectorWidgetFactory".equals(bean)) {
                final Boolean wrapped = isWidgetWrapped(inFieldUsage);
                if (wrapped) {
                    openWrappedDialog(metafieldId);
                    enterHazards((ValueObject[]) inFieldValue);
                    clickOkButton();
                } else {
                    enterAndSaveHazards((ValueObject[]) inFieldValue);
                }
            }
        }
    }

    /**
     * Reads the openInDialog attribute of the field usage and defaults to false when the attribute
     * is absent.
     */
    private Boolean isWidgetWrapped(FieldUsage inFieldUsage) {
        return AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInDialog"), false);
    }

    /**
     * After filling the field, text-like widgets are tabbed out of. enterEqFormDetails then checks
     * for the Action dialog right after each field.
     */
    private void setFieldValueAndTabOut(FieldUsage inFieldUsage, Object inFieldValue) {
        setFieldValue(inFieldUsage, inFieldValue);
        GuiWidgetType guiWidgetType = inFieldUsage.getWidgetType();
        MetafieldId metafieldId = inFieldUsage.getMetafieldId();
        if (GuiWidgetType.TEXT.equals(guiWidgetType) || GuiWidgetType.TEXT_MEASUREMENT.equals(guiWidgetType) ||
                GuiWidgetType.DECIMAL.equals(guiWidgetType) ||
                GuiWidgetType.INTEGER.equals(guiWidgetType) ||
                GuiWidgetType.DATE.equals(guiWidgetType) ||
                GuiWidgetType.DATE_TIME.equals(guiWidgetType) ||
                GuiWidgetType.TIME.equals(guiWidgetType)) {
            ULCTextFieldOperator textField = findTextField(_dialogs.peek(), metafieldId);
            tabOut(textField);
        }

    }

    /**
     * Translated description of an enum value, for comparisons against what the UI shows.
     */
    String getEnumDesc(AtomizedEnum inEnum) {
        return getMessage(inEnum.getDescriptionPropertyKey());
    }

    /**
     * Like enterAndSaveForm, except that the equipment form may raise an Action dialog while it is
     * being filled, and that dialog is answered with the given values.
     */
    void enterAndSaveEqForm(ValueObject inVao, String[] inDoubleBlindEntryValues) {
        enterEqFormDetails(inVao, inDoubleBlindEntryValues);
        save();
    }

    /**
     * The variform id is the value object's entity class name, and the top dialog is saved after
     * all fields are set.
     */
    void enterAndSaveForm(ValueObject inVao) {
        enterFormDetails(inVao);
        save();
    }

    /**
     * Fetches the field usages of the form on the server, then sets each field of the value object
     * in its own iteration order. Each field in the value object must appear on the form,
     * otherwise a null FieldUsage reaches setFieldValue.
     */
    private void enterFormDetails(ValueObject inVao) {
        String variformId = inVao.getEntityClassName();
        FieldUsageCommand fieldUsageCommand = new FieldUsageCommand(variformId);
        runServerSideCommand(fieldUsageCommand);
        Map<MetafieldId, FieldUsage> fields = fieldUsageCommand._fields;
        for (MetafieldId metafieldId : inVao.getFields()) {
            setFieldValue(fields.get(metafieldId), inVao.getFieldValue(metafieldId));
        }
    }

    /**
     * After each field it looks for a dialog titled with the translated ACTION key. The first time
     * one appears, the dialog is pushed and filled. Index 0 is the equipment id; index 1 and index
     * 2 are optional, giving the equipment type and operator. The dialog is then saved, and later
     * fields do not look again. For example, an array of length 2 fills the id and the type and
     * leaves the operator empty.
     */
    private void enterEqFormDetails(ValueObject inVao, String[] inDoubleBlindEntryValues) {
        String variformId = inVao.getEntityClassName();
        FieldUsageCommand fieldUsageCommand = new FieldUsageCommand(variformId);
        runServerSideCommand(fieldUsageCommand);
        Map<MetafieldId, FieldUsage> fields = fieldUsageCommand._fields;
        boolean doubleBlindEntryFilled = false;
        for (MetafieldId metafieldId : inVao.getFields()) {
            setFieldValueAndTabOut(fields.get(metafieldId), inVao.getFieldValue(metafieldId));
            if (doubleBlindEntryFilled == false) {
                ULCDialogOperator dialogOperator = findDialog(getMessage(ArgoPropertyKeys.ACTION), false);
                if (dialogOperator != null) {
                    _dialogs.push(dialogOperator);
                    setText(inDoubleBlindEntryValues[0], ArgoRefField.EQ_ID_FULL);
                    if (inDoubleBlindEntryValues.length > 1) {
                        setLovText(inDoubleBlindEntryValues[1], ArgoRefField.EQ_EQUIP_TYPE);
                    }
                    if (inDoubleBlindEntryValues.length > 2){
                        setLovText(inDoubleBlindEntryValues[2], ArgoBizMetafield.EQUIPMENT_OPERATOR);
                    }
                    save();
                    doubleBlindEntryFilled = true;
                }
            }
        }

    }

    /**
     * Runs on the server side of the UI test framework, where form definitions can be read.
     * _fields is set there and is read by the caller once runServerSideCommand has returned.
     */
    private class FieldUsageCommand extends ServerSideCommand {
        private String _variformId;
        Map<MetafieldId, FieldUsage> _fields;

        FieldUsageCommand(String inVariformId) {
            _variformId = inVariformId;
        }


        /**
         * Chooses the first action the form allows, in the order CREATE, UPDATE, VIEW, QUERY, and
         * lists the fields of that action's content tree. A form that allows none of the four
         * fails with a RuntimeException.
         */
        protected void proceedOnServer() throws Throwable {
            Form form = FrameworkPresentationUtils.findForm(_variformId);
            FormContentTree formContentTree = null;
            FormAction formAction = null;
            if (form.isActionAllowed(FormAction.CREATE)) {
                formAction = FormAction.CREATE;
            } else if (form.isActionAllowed(FormAction.UPDATE)) {
                formAction = FormAction.UPDATE;
            } else if (form.isActionAllowed(FormAction.VIEW)) {
                formAction = FormAction.VIEW;
            } else if (form.isActionAllowed(FormAction.QUERY)) {
                formAction = FormAction.QUERY;
            }

            if (formAction == null) {
                throw new RuntimeException("No form action found");
            }

            formContentTree = form.getFormContent(formAction);
            _fields = createFields(formContentTree);
        }
    }

    /**
     * Keeps only the items of the content tree that are FieldUsage instances and keys them by
     * metafield id. If two usages share an id, the later one replaces the earlier.
     */
    private Map<MetafieldId, FieldUsage> createFields(FormContentTree inContentTree) {
        Map<MetafieldId, FieldUsage> fields = new HashMap<MetafieldId, FieldUsage>();
        for (Iterator iterator = inContentTree.getItems().iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            if (item instanceof FieldUsage) {
                FieldUsage field = (FieldUsage) item;
                fields.put(field.getMetafieldId(), field);
            }
        }
        return fields;
    }

    /**
     * Translates with the test user's message translator. A result wrapped in braces, such as
     * "{Add Open Credit}", is returned without them as "Add Open Credit". The translation is
     * expected to be non-empty, because charAt(0) is read unguarded.
     */
    String getMessage(PropertyKey inKey) {
        String message = TranslationUtils.getTranslationContext(_helperClass.getTestUserContext()).getMessageTranslator().getMessage(inKey);
        if (message.charAt(0) == '{' && message.charAt(message.length() - 1) == '}') {
            message = message.substring(1, message.length() - 1);
        }
        return message;
    }

    /**
     * Same text as getMessage, converted to HTML so it can be compared with the content of an HTML
     * pane.
     */
    String getHtmlMessage(PropertyKey inKey) {
        return HTMLUtilities.convertToHtml(getMessage(inKey));
    }

    /**
     * Removes every space and turns each double quote into &quot; before wrapping the text in a
     * bare HTML page. Example: Value "A b" becomes
     * <html><head></head><body>Value&quot;Ab&quot;</body></html>.
     */
    String convertToHtmlMsg(PropertyKey inKey, Object[] inParams) {
        String message = StringUtils.replace(getMessage(inKey, inParams), " ", "");
        message = StringUtils.replace(message, "\"", "&quot;");
        message = "<html><head></head><body>" + message + "</body></html>";
        return message;
    }

    /**
     * Null or empty parameters use the plain getMessage of the translator, so message keys that
     * take no arguments are not formatted.
     */
    String getMessage(PropertyKey inKey, Object[] inParams) {
        MessageTranslator messageTranslator = TranslationUtils.getTranslationContext(_helperClass.getTestUserContext()).getMessageTranslator();
        return !(inParams == null || inParams.length == 0) ? messageTranslator.getMessage(inKey, inParams) : messageTranslator.getMessage(inKey);
    }

    /**
     * Runs in a YRD1111 transaction, finds or creates the line operator and sets its credit status
     * to OAC.
     */
    void createOacLine(final String inLineId) {
        _helperClass.sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                LineOperator line = LineOperator.findOrCreateLineOperator(inLineId);
                line.setFieldValue(ArgoRefField.BZU_CREDIT_STATUS, CreditStatusEnum.OAC);
            }
        });
    }

    /**
     * Selects the values in the left-hand list of the assignment widget in the top dialog and
     * moves them to the right-hand list with the moveRight button.
     */
    void selectAssignmentList(Object[] inValues, MetafieldId inFieldId) {
        ULCListOperator eventTypes = findAssignmentLeftList(_dialogs.peek(), inFieldId.getFieldId());
        selectValues(eventTypes, inValues);
        clickOnRight();
    }

    /**
     * openWrappedDialog pushes the wrapper dialog. The clickOkButton(dialog) overload does not
     * touch _dialogs, so the pop afterwards removes the wrapper from the stack.
     */
    void selectAssignmentListInWrap(Object[] inValues, MetafieldId inMetafieldId) {
        ULCDialogOperator dialog = openWrappedDialog(inMetafieldId);
        selectAssignmentList(inValues, inMetafieldId);
        clickOkButton(dialog);
        _dialogs.pop();
    }

    /**
     * The open button is named with the field id plus ".open". The dialog it shows is found on the
     * main frame by the field's translated long name and pushed.
     */
    private ULCDialogOperator openWrappedDialog(MetafieldId inMetafieldId) {
        clickButton(_dialogs.peek(), inMetafieldId.getFieldId() + ".open");
        String title = MetafieldPresentationUtils.getFieldLongName(getContext(), inMetafieldId);
        final ULCDialogOperator dialog = findDialog(_mainFrame, title);
        _dialogs.push(dialog);
        return dialog;
    }


    /**
     * Types into the first text field of the top dialog, which suits dialogs that hold a single
     * input.
     */
    void setText(String inText) {
        setText(findTextField(), inText);
    }

    /**
     * Returns the first component in the top dialog whose class is JTextField or a subclass of it.
     */
    ULCTextFieldOperator findTextField() {
        ULCDialogOperator dialog = _dialogs.peek();
        return (ULCTextFieldOperator) dialog.findSubComponent(new ByTypeComponentChooser(JTextField.class));
    }

    String getLabelValue(int inIndex) {
        return findLabelField(inIndex).getText();
    }

    /**
     * Returns the label at position inIndex among all JLabel components of the top dialog.
     */
    ULCLabelOperator findLabelField(int inIndex) {
        ULCDialogOperator dialog = _dialogs.peek();
        return (ULCLabelOperator) dialog.findSubComponent(new ByTypeComponentChooser(JLabel.class), inIndex);
    }


    /**
     * Removes every newline and space from the error pane's text. For example "Field\n is
     * required" becomes "Fieldisrequired", which can be compared with convertToHtmlMsg output that
     * is stripped the same way.
     */
    String getHtmlMsg() {
        String text = findHtmlErrorPane().getText();
        return StringUtils.replaceEachRepeatedly(text, new String[]{"\n", " "}, new String[]{"", ""});
    }

    /**
     * Matches the first component in the top dialog whose name contains "error", compared
     * case-sensitively. The match is then used as an editor pane.
     */
    ULCEditorPaneOperator findHtmlErrorPane() {
        ULCDialogOperator dialog = _dialogs.peek();
        return (ULCEditorPaneOperator) dialog.findSubComponent(new ByPropertyRegExpComponentChooser("name", "error", false));
    }


    /**
     * The next helpers all look up a widget in the top dialog by the metafield's field id and
     * delegate to the base class operation of the same name.
     */
    void setText(String inText, MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCTextFieldOperator textField = findTextField(dialog, inFieldId.getFieldId());
        setText(textField, inText);
    }

    void setTextArea(String inText, MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCTextAreaOperator textAreaField = findTextArea(dialog, inFieldId.getFieldId());
        setTextArea(textAreaField, inText, true);
    }

    void selectValue(Object inValue, MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCComboBoxOperator textField = findComboBox(dialog, inFieldId.getFieldId());
        selectValue(textField, inValue);
    }

    void setLovText(String inValue, MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCTextFieldOperator textField = findTextField(dialog, inFieldId.getFieldId());
        setLovText(textField, inValue);
    }

    void checkValue(MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCCheckBoxOperator textField = findCheckbox(dialog, inFieldId.getFieldId());
        checkValue(textField);
    }

    void uncheckValue(MetafieldId inFieldId) {
        ULCDialogOperator dialog = _dialogs.peek();
        ULCCheckBoxOperator textField = findCheckbox(dialog, inFieldId.getFieldId());
        uncheckValue(textField);
    }


    /**
     * Each of these error assertions pushes the matching error dialog, so a test can close it with
     * clickOkButton.
     */
    void assertApplicationError() {
        assertDialog(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
    }

    void assertSystemError() {
        assertDialog(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
    }

    void assertValidationError() {
        assertDialog(FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
    }

    /**
     * Opens a complex-scoped session only for the lookup and returns the point id of the
     * facility's routing point.
     */
    String getPortId(String inFcyId) {
        _helperClass.startHibernateAtCpx11();
        Facility fcy = Facility.findFacility(inFcyId);
        String portId = fcy.getFcyRoutingPoint().getPointId();
        _helperClass.endHibernate();
        return portId;
    }

    /**
     * Opens an action from the main frame's Actions drop-down and pushes the dialog with the fixed
     * title Add Open Credit.
     */
    ULCDialogOperator openCreditAction(String inAction) {
        clickOnActionsMenu();
        clickOn(inAction);
        String title = "Add Open Credit";
        ULCDialogOperator dialog = null;
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        return dialog;
    }

    /**
     * Selects the row with the given draft number in _table, so a select method such as
     * selectInvoiceRow must have set _table beforehand.
     */
    ULCDialogOperator openCreditAction(String inAction, String inDraftNbr) {
        selectFilteredTableRow(_mainFrame, _table, "Draft Nbr", inDraftNbr);
        clickOnActionsMenu();
        clickOn(inAction);
        String title = "Add Open Credit";
        ULCDialogOperator dialog = null;
        if (title != null) {
            dialog = findDialog(_mainFrame, title);
            _dialogs.push(dialog);
        }
        return dialog;
    }

    /**
     * The UI is closed and the dialog stack and remembered keys are reset before the base tearDown
     * runs, so no dialog operator carries over to the next test.
     */
    @Override
    protected void tearDown() throws Exception {
        close();
        _dialogs.clear();
        _unitGkey = null;
        _ufvGkey = null;
        super.tearDown();
    }

    private static final Logger LOGGER = Logger.getLogger(BillingULCTestBase.class);

    /**
     * Supplies test user contexts, dates, settings, the invoice manager and sessions at YRD1111,
     * CPX11 and FCY111 to both the UI steps and the data builders.
     */
    protected ULCHelperClass _helperClass;
    /**
     * Set in setUp; every main-frame lookup and every fallback of getWindowOperator uses it.
     */
    protected ULCFrameOperator _mainFrame;

    /**
     * Subclass with only a constructor, so this UI test can reach the invoice manager test helpers
     * through _helperClass.
     */
    class ULCHelperClass extends InvoiceManagerBaseTestCase {
        ULCHelperClass(final String inS) {
            super(inS);
        }
    }

    /**
     * Maps an action key to the title of the dialog it opens. It is read by openCloseAction and
     * filled in the static block below.
     */
    private static final Map<String, String> ACTION_TITLES = new HashMap<String, String>();
    protected static final String CREATE_OPEN_CREDIT = BillingPropertyKeys.CREATE_OPEN_CREDIT.getKey();

    static {
        ACTION_TITLES.put(CREATE_OPEN_CREDIT, "Create Open Credit");
    }
    /**
     * Open dialogs in the order they were opened; the top is the window that most helpers act on.
     */
    protected Stack<ULCDialogOperator> _dialogs = new Stack<ULCDialogOperator>();
    /**
     * Both keys are cleared in tearDown so that no value carries over to the next test.
     */
    protected java.io.Serializable _unitGkey;
    protected java.io.Serializable _ufvGkey;
    /**
     * Table chosen by the last selectCreditRow, selectPaymentRow or selectInvoiceRow call.
     */
    protected ULCTableOperator _table;
    private static final String CUSTOMER_NAME_2 = "Customer TWO";

    /**
     * Matches components whose class is the given type or a subclass of it.
     */
    private static class ByTypeComponentChooser implements IComponentChooser {
        private final Class _componentType;

        private ByTypeComponentChooser(Class inComponentType) {
            _componentType = inComponentType;
        }

        public boolean checkComponent(Component inComponent) {
            return _componentType.isAssignableFrom(inComponent.getClass());
        }

        public String getDescription() {
            return "By type component chooser";
        }
    }


    /**
     * Matches components whose named bean property, read through its getter, contains the given
     * text.
     */
    private static class ByPropertyRegExpComponentChooser implements IComponentChooser {
        private final String _propertyName;
        private final String _propertyValue;
        private final boolean _caseInsensitive;
        private Pattern _pattern;


        private ByPropertyRegExpComponentChooser(String inPropertyName, String inPropertyValue, boolean inCaseInsensitive) {
            _propertyName = inPropertyName;
            _propertyValue = inPropertyValue;
            _caseInsensitive = inCaseInsensitive;
        }

        /**
         * A component whose property is null matches only when the wanted value is also null.
         */
        public boolean checkComponent(Component inComponent) {
            String value = getPropertyValue(inComponent);
            if (value == null) {
                return _propertyValue == null;
            }
            return getPattern().matcher(value).matches();
        }

        public String getDescription() {
            return "Component with value '" + _propertyValue + "' for property '" + _propertyName + "' (regular expression)";
        }

        /**
         * Compiled once and then reused. The value is wrapped in ".*", so it matches anywhere in
         * the property: "error" matches a name such as "htmlErrorPane" only when inCaseInsensitive
         * is true. The value is not quoted, so regex characters in it keep their regex meaning.
         */
        private Pattern getPattern() {
            if (_pattern == null) {
                _pattern = Pattern.compile(".*" + _propertyValue + ".*", _caseInsensitive ? Pattern.CASE_INSENSITIVE : 0);
            }
            return _pattern;
        }

        /**
         * Finds the property by bean introspection and invokes its read method, which must return
         * a String. Reflection failures are wrapped in IllegalStateException, while an unknown
         * property name gives IllegalArgumentException.
         */
        private String getPropertyValue(Component inComponent) {
            try {
                BeanInfo beanInfo = Introspector.getBeanInfo(inComponent.getClass());
                PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
                for (int i = 0; i < propertyDescriptors.length; i++) {
                    PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
                    if (propertyDescriptor.getName().equals(_propertyName)) {
                        return (String) propertyDescriptor.getReadMethod().invoke(inComponent);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unable to get value for property '" + _propertyName + "' and component '" + inComponent + "'", e);
            }
            throw new IllegalArgumentException("No property with name '" + _propertyName + "' found for component '" + inComponent.getClass().getName() + "'");
        }
    }

    /**
     * Pairs a value with the title of the tab page that must be selected before the field can be
     * reached; setFieldValue unwraps it.
     */
    protected class TabValue {
        String _title;
        Object _value;

        protected TabValue(String inTitle, Object inValue) {
            _title = inTitle;
            _value = inValue;
        }

    }

    /**
     * Seeds data in the sequence: tax type, STORAGE service type, tariff and tariff tax, DOLLAR
     * currency, base contract with a 1.0 rate effective 30 days back, an invoice type filtered on
     * the new equipment id, a tax group and customer POPEYE. It then writes a matching chargeable
     * unit event to the extract store, creates and generates an invoice in CANTEST currency,
     * finalizes it through a business request and returns the invoice key.
     */
    Long createFinalInvoice() {
        final String invoiceTypeId = ArgoTestUtil.getUniqueId("FINALRAGE", 7);
        final String tariffId = ArgoTestUtil.getUniqueId("FIFF", 5);
        final String baseContractId = ArgoTestUtil.getUniqueId("BAFIM", 4);
        final Date effectiveDate = _helperClass.getDate(-30, 12, 30, 59, 0).getTime();
        final String eqId = ArgoTestUtil.getUniqueId("IGFU", 7);
        final String customerId = "POPEYE";
        final String taxGroupId = ArgoTestUtil.getUniqueId("TFRP", 4);
        // The anonymous callback can only write to final locals, so one-element arrays carry the
        // generated keys out of the transaction.
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        _helperClass.sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                // createEffectiveDates sets _lastWeek, which is needed later for the exchange rate
                // created after the transaction.
                createEffectiveDates();                
                TaxType vatTax = TaxType.findOrCreateTaxType("VATTEST", "VATTEST");
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, vatTax);

                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();
                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);                
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
                invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();
                // The invoice type selects events with the new equipment id, event type STORAGE
                // and status QUEUED or PARTIAL, the status createChargeableUnitEvent writes.
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(eqId, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });
        // Pauses briefly after the transaction commits before the customer is read again in a new
        // session.
        sleep(2);
        _helperClass.startHibernateAtYard1111();
        // The customer is reloaded in a fresh YRD1111 session. Its preferred currency, tax group
        // and due date rule are set and saved before the invoice is built.
        Customer customer = Customer.findCustomer("POPEYE", BizRoleEnum.LINEOP);
        assertNotNull(customer);
        custGkey[0] = customer.getCustGkey();
        Currency currency = Currency.hydrate(currencyGkey[0]);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setFieldValue(BillingField.CUST_PREFERRED_CURRENCY, currency.getCurrencyGkey());
        customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxGroup.getTaxgrpGkey());
        customer.setFieldValue(BillingField.CUST_DUE_DATE_RULE, DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        _helperClass.endHibernate();

        // The event uses the same equipment id and date as the invoice type filter, so invoice
        // generation can pick it up.
        Serializable bexuGkey = createChargeableUnitEvent("STORAGE", "POPEYE", eqId, effectiveDate, effectiveDate);
        assertNotNull(bexuGkey);

        // Fails the test unless POPEYE is also present as a business unit in the extract store.
        Serializable customerGkey = findCustomerInExtractDB("POPEYE");
        assertNotNull(customerGkey);

        Long invGkey = null;
        try {
            _helperClass.startHibernateAtYard1111();
            Currency usCurrency = Currency.hydrate(currencyGkey[0]);
            // The invoice currency is CANTEST, converted to DOLLAR at 4.5 from _lastWeek onwards.
            Currency canadianCurrency = Currency.findOrCreateCurrency("CANTEST", "CAN$$", "Canadian Dollar", CURRENCYSIGNIFICANTDIGITS);
            CurrencyExchangeRate.findOrCreateExchangeRate(canadianCurrency, usCurrency, _lastWeek, 4.5);

            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);
            customer = Customer.hydrate(custGkey[0]);
            Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, canadianCurrency);
            assertNotNull(invoice);
            invGkey = invoice.getInvoiceGkey();
            // Any BizViolation fails the test with its message, and the session is ended in every
            // case.
            _helperClass.getInvoiceManager().generate(invoice, null, Boolean.TRUE);
        } catch (BizViolation violation) {
            fail(violation.getLocalizedMessage());
        } finally {
            _helperClass.endHibernate();
        }
        assertNotNull(invGkey);
        // Finalize the invoice.
        _helperClass.startHibernateAtCpx11();
        // The standalone billing setting is read in its own session so that it can be restored
        // after finalization.
        final Boolean isStandAlonePrevSetting = (Boolean)_helperClass.getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        _helperClass.endHibernate();
        try {
            _helperClass.startHibernateAtCpx11();
            // The setting is switched to TRUE only for the finalize request; the finally block
            // writes the earlier value back even when the request fails.
            _helperClass.setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            _helperClass.endHibernate();

            FieldChanges finalizeFcs = new FieldChanges();
            // The finalized date is the helper's date one day ahead; the request runs the
            // bilInvoiceFinalize operation against the invoice key as the YRD1111 test user.
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, _helperClass.getDate(1, 12, 30, 59, 0).getTime());
            BizRequest req = new BizRequest(_helperClass.getTestUserContextAtYrd1111());
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invGkey});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            _helperClass.assertTrueResponseSuccess(finalizeResp);
        } finally {
            _helperClass.startHibernateAtCpx11();
            _helperClass.setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            _helperClass.endHibernate();
        }
        return invGkey;
    }

    /**
     * Opens an FCY111 session and an extract session, loads every ScopedBizUnit from the extract
     * store and returns the key of the one whose id equals inBizuId. Failures roll back and are
     * reported through errorMsg in the finally block.
     */
    protected Serializable findCustomerInExtractDB(String inBizuId) {
        String errorMsg = null;
        Session extractSession = null;
        Serializable extractLineOpGkey = null;
        try {
            _helperClass.startHibernateAtFcy111();
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit");
            List<ScopedBizUnit> extractOprList = ExtractHibernateApi.getInstance().executeExtractDomainQuery(dq);
            if (!extractOprList.isEmpty()) {
                // Scans the whole list; if several units share the id, the last one wins.
                for (ScopedBizUnit lop : extractOprList) {
                    if (lop.getBzuId().equals(inBizuId)) {
                        extractLineOpGkey = lop.getBzuGkey();
                    }
                }
            }
        } catch (Throwable t) {
            // The extract transaction is rolled back only if the session was opened before the
            // failure.
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
            errorMsg = t.getLocalizedMessage();
        } finally {
            _helperClass.endHibernate();
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            // Both sessions are ended before the assertion, so a failed lookup does not leave them
            // open.
            assertNull(errorMsg, errorMsg);
        }
        assertNotNull("No LineOperator found with Id " + inBizuId, extractLineOpGkey);
        return extractLineOpGkey;
    }

    /**
     * ANDs three conditions on extract events: equipment id equals inEqId, event type equals
     * inSrvcTypId, and status is QUEUED or PARTIAL. The integers 0, 1 and 2 passed to the value
     * holders are their order inside the AND.
     */
    protected static SavedPredicate createInvoiceTypeFilterCriteria(String inEqId, String inSrvcTypId) {

        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ, inEqId, null,
                                                                     0, false, PredicateParmEnum.NO_PARM, null, null);

        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ,
                                                                            inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null,
                                                                            null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);

        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false,
                                                                        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{
                        eqId, serviceType, queuedOrPartial
                });
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * Same three conditions as the single-id overload, except that the equipment id uses IN with
     * the whole array of ids.
     */
    protected static SavedPredicate createInvoiceTypeFilterCriteria(String[] inEqIds, String inSrvcTypId) {

        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.IN, inEqIds, null,
                                                                     0, false, PredicateParmEnum.NO_PARM, null, null);

        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ,
                                                                            inSrvcTypId, null, 1, false, PredicateParmEnum.NO_PARM, null,
                                                                            null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);

        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false,
                                                                        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{
                        eqId, serviceType, queuedOrPartial
                });
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * Status IN QUEUED or PARTIAL, shown in the UI as "[QUEUED,PARTIAL]", at the given position
     * within its parent predicate.
     */
    static ValueHolder createQueuedOrPartialPredicateValueHolder(MetafieldId inStatusField, int inOrder) {
        ValueHolder queuedOrPartial = SavedPredicate.createPredicateValueHolder(inStatusField, PredicateVerbEnum.IN,
                                                                                QUEUED_PARTIAL_VALUE, QUEUED_PARTIAL_UI_VALUE, inOrder,
                                                                                false, PredicateParmEnum.NO_PARM, null, null);
        return queuedOrPartial;
    }


    /**
     * Builds a STORAGE-style extract event for FCY111 and CPX11 with status PARTIAL, IMPORT
     * category, FCL freight and no special handling flags, then commits it in its own extract
     * session. Any failure is logged, rolled back and turned into a failed assertion.
     */
    protected ChargeableUnitEvent createChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime) {
        Long bexuGkey = null;
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        _helperClass.startHibernateAtFcy111();
        // Batch id -1, the same value as BATCH_ID.
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, -1L);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, "FCY111");
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, "CPX11");
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, false);
        // PARTIAL keeps the event inside the queued-or-partial condition of the invoice type
        // filters built in this class.
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, PARTIAL);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, false);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());

        Session extractSession = null;
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            // The event is committed in the extract session, and its key is read only after the
            // commit succeeds.
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(t.getLocalizedMessage());
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            _helperClass.endHibernate();
            // Both sessions are ended before errorMsg is asserted, so a failed save does not leave
            // them open.
            assertNull(errorMsg, errorMsg);
        }
        assertNotNull(bexuGkey);
        return cue;
    }

    /**
     * Method that performs Hibernate cleanup through the billing helper.
     */
    final void endHibernate() {
        _billingHelper.endHibernate();
    }

    /**
     * Method to get hibernate session for provided yard.
     *
     * @return PersistenceTemplate
     */
    final PersistenceTemplate sessionForYard() {
        return _billingHelper.sessionForYard();
    }

    /**
     * Open a hibernate session to yard.
     */
    final void startHibernateAtYard() {
        // The yard is the one given to BillingTestBase through getYardId() at construction time.
        _billingHelper.startHibernateAtYard();
    }

    /**
     * The parameter order is day offset, hour, minute, milliseconds, seconds. The calendar uses
     * the thread user's time zone and starts from the current moment; for example, getDate(1, 12,
     * 30, 0, 59) is tomorrow at 12:30:59.000.
     */
    Calendar getDate(int inRequestedDay, int inHour, int inMinute, int inMillSec, int inSec) {
        Calendar calendar = new GregorianCalendar(ContextHelper.getThreadUserTimezone());
        calendar.set(Calendar.HOUR_OF_DAY, inHour);
        calendar.set(Calendar.MINUTE, inMinute);
        calendar.set(Calendar.MILLISECOND, inMillSec);
        calendar.set(Calendar.SECOND, inSec);
        calendar.add(Calendar.DATE, inRequestedDay);
        return calendar;
    }

    /**
     * Seeds the storage event and invoice for the equipment id, then asks the invoice manager how
     * much storage is owed as of getDate(0).
     */
    void createStorageInquiry(String inEqId) throws BizViolation {
        createStorageTestEvents(inEqId);
        TieredCalculation calcInput = setProposePaidThruDayResponseNoCalender();
        getInvoiceManager().testStorageAmountOwed(inEqId, getDate(0), calcInput);
    }

    /**
     * Reloads _usCurrency into the open session by its key, so createCurrencies must have run and
     * a session must be open. The effective date has month 2, which Calendar reads as March
     * because months start at 0.
     */
    Invoice createInvoice() {
        _usCurrency = HibernateApi.getInstance().load(Currency.class, _usCurrency.getCurrencyGkey());
        final Date effectiveDate = createEffectiveDate(2009, 2, 10);
        Invoice invoice = Invoice.createInvoice(effectiveDate, getInvoiceType(), getCustomer(), getCustomer(), _usCurrency);
        return invoice;
    }

    /**
     * Only year, month and day are set, so the time of day is that of the moment of the call.
     */
    private Date createEffectiveDate(int inYear, int inMonth, int inDate) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, inYear);
        c.set(Calendar.MONTH, inMonth);
        c.set(Calendar.DATE, inDate);
        return c.getTime();
    }

    /**
     * Finds or creates the MARINE invoice type MARINE_TST1; it needs an open session.
     */
    private InvoiceType getInvoiceType() {
        String invoiceType1 = "MARINE_TST1";
        String invoiceTypeDesc = "MARINE INVOIEC TYPE TEST 1";
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceType1, invoiceTypeDesc, ExtractEntityEnum.MARINE);
        return invoiceType;
    }

    /**
     * Seeds the same kind of invoice as createFinalInvoice, under the customer INSPYE, and fills
     * in the inspector's panels. It sets contact, address, flex and notes fields, adds a credit
     * applied to the invoice and to one item, a discount, an invoice message, a 1000.0 cash
     * payment and a payment item. It then finalizes the invoice and returns its key.
     */
    Long createInvoiceForInspector() {
        final String invoiceTypeId = ArgoTestUtil.getUniqueId("INSPRAGE", 7);
        final String tariffId = ArgoTestUtil.getUniqueId("INSP", 5);
        final String baseContractId = ArgoTestUtil.getUniqueId("INSP", 4);
        final Date effectiveDate = _helperClass.getDate(-30, 12, 30, 59, 0).getTime();
        final String eqId = ArgoTestUtil.getUniqueId("INSU", 7);
        final String customerId = "INSPYE";
        final String taxGroupId = ArgoTestUtil.getUniqueId("INSP", 4);
        final Serializable[] custGkey = new Serializable[1];
        final Serializable[] currencyGkey = new Serializable[1];
        final Serializable[] taxGrpGkey = new Serializable[1];
        final Serializable[] invoiceTypeGkey = new Serializable[1];
        // Currencies, exchange rates, discounts and discount rates are created first.
        // createCurrencies and createDiscounts set the fields that the credit, invoice item and
        // invoice discount steps below read.
        startHibernateAtYard();
        createEffectiveDates();
        createCurrencies();
        createExchangeRates();
        createDiscounts();
        createDiscountRates();
        endHibernate();

        _helperClass.sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                createEffectiveDates();                
                TaxType vatTax = TaxType.findOrCreateTaxType("VATTEST", "VATTEST");
                ServiceType srvcType = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, "STORAGE", "STORAGE");
                Tariff tariff = Tariff.findOrCreateTariff(srvcType, tariffId, tariffId);
                TariffTax.findOrCreateTariffTax(tariff, vatTax);

                Currency usCurrency = Currency.findOrCreateCurrency("DOLLAR", "$$", "MY CURRENCY", 2L);
                currencyGkey[0] = usCurrency.getCurrencyGkey();
                Contract baseContract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);
                TariffRate.findOrCreateTariffRate(baseContract, tariff, effectiveDate, RateTypeEnum.REGULAR, 1.0, null, null, null, null, usCurrency);

                InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(invoiceTypeId, invoiceTypeId, ExtractEntityEnum.INV);
                invoiceTypeGkey[0] = invoiceType.getInvtypeGkey();
                SavedPredicate predicate = createInvoiceTypeFilterCriteria(eqId, "STORAGE");
                InvoiceType.updateInvoiceType(invoiceType.getInvtypeId(), predicate);

                TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup(taxGroupId, taxGroupId);
                taxGrpGkey[0] = taxGroup.getTaxgrpGkey();
                Customer customer = Customer.findOrCreateCustomer(customerId, customerId, usCurrency, taxGroup, BizRoleEnum.LINEOP);
                assertNotNull(customer);
                custGkey[0] = customer.getCustGkey();
            }
        });

        // creating chargeable unit event
        sleep(2);
        _helperClass.startHibernateAtYard1111();
        Customer customer = Customer.findCustomer("INSPYE", BizRoleEnum.LINEOP);
        assertNotNull(customer);
        custGkey[0] = customer.getCustGkey();
        Currency currency = Currency.hydrate(currencyGkey[0]);
        TaxGroup taxGroup = TaxGroup.hydrate(taxGrpGkey[0]);
        customer.setFieldValue(BillingField.CUST_PREFERRED_CURRENCY, currency.getCurrencyGkey());
        customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxGroup.getTaxgrpGkey());
        customer.setFieldValue(BillingField.CUST_DUE_DATE_RULE, DueDateRuleEnum.NO_RULE);
        HibernateApi.getInstance().save(customer);
        _helperClass.endHibernate();
        // The event returned here is attached to the invoice item added further down.
        ChargeableUnitEvent cue = createChargeableUnitEvent("STORAGE", "INSPYE", eqId, effectiveDate, effectiveDate);

        // Makes sure INSPYE exists as a line operator at FCY111 as well.
        _helperClass.startHibernateAtFcy111();
        LineOperator.findOrCreateLineOperator("INSPYE");
        _helperClass.endHibernate();

        Long invGkey = null;
        try {
            _helperClass.startHibernateAtYard1111();
            Currency usCurrency = Currency.hydrate(currencyGkey[0]);
            Currency canadiancurrency = Currency.findOrCreateCurrency("CANTEST", "CAN$$", "Canadian Dollar", CURRENCYSIGNIFICANTDIGITS);
            CurrencyExchangeRate.findOrCreateExchangeRate(canadiancurrency, usCurrency, _lastWeek, 4.5);

            InvoiceType invoiceType = InvoiceType.hydrate(invoiceTypeGkey[0]);
            customer = Customer.hydrate(custGkey[0]);
            Invoice invoice = Invoice.createInvoice(effectiveDate, invoiceType, customer, customer, canadiancurrency);
            assertNotNull(invoice);
            invGkey = invoice.getInvoiceGkey();
            _helperClass.getInvoiceManager().generate(invoice, null, Boolean.TRUE);
            // These values give the inspector's header fields known text to check.
            invoice.setFieldValue(BillingField.INVOICE_CONTACT_NAME,"INSP_Test_Contact");
            invoice.setFieldValue(BillingField.INVOICE_ADDRESS_LINE1,"INSP_Test_Address_1");
            invoice.setFieldValue(BillingField.INVOICE_ADDRESS_LINE2,"INSP_Test_Address_2");
            invoice.setFieldValue(BillingField.INVOICE_ADDRESS_LINE3,"INSP_Test_Address_3");
            invoice.setFieldValue(BillingField.INVOICE_FLEX_STRING01,"Test_Flex_String_01");
            invoice.setFieldValue(BillingField.INVOICE_FLEX_STRING02,"Test_Flex_String_02");
            invoice.setFieldValue(BillingField.INVOICE_FLEX_STRING03,"Test_Flex_String_03");
            invoice.setFieldValue(BillingField.INVOICE_FLEX_STRING04,"Test_Flex_String_04");
            invoice.setFieldValue(BillingField.INVOICE_NOTES,"Test_Invoice_Notes");
            HibernateApi.getInstance().save(invoice);
            // Credit
            Credit credit = createCredit(invoice.getInvoiceCreated(), CreditTypeEnum.CASH, customer);
            // The credit is applied to the whole invoice first, and later to the single item by
            // amount.
            final ICreditManager creditMgr = (ICreditManager) Roastery.getBean("creditManager");
            creditMgr.creditInvoice(credit.getCreditGkey(), invoice.getInvoiceGkey());

            // Tariff TEST_INSP_WEB gets a regular rate of 100.0 in _usCurrency under the same base
            // contract. The invoice item is then created from that rate and the event at 120.0
            // with _canadianToUsExchangeRate.
            Contract contract = Contract.findOrCreateContract(baseContractId, "test contract", ContractTypeEnum.BASE);
            Tariff tariff = findOrCreateTariff();
            HibernateApi.getInstance().save(tariff);
            TariffRate tariffRate = TariffRate.findOrCreateTariffRate(contract, tariff, new Date(), RateTypeEnum.REGULAR, 100.0, 100.0, 100.0, null, "desc", _usCurrency);
            InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice, tariffRate, cue, _canadianToUsExchangeRate, 120.0, new Date(), null);

            assertNotNull("Invoice item is null..", invoiceItem);

            Set<InvoiceItem> items = new HashSet<InvoiceItem>();
            items.add(invoiceItem);

            // Adding the item and updating the invoice makes the item part of the saved invoice
            // before it is credited.
            invoice.addInvoiceInvoiceItems(items);
            HibernateApi.getInstance().update(invoice);

            // Credits 1.0 against the new item by amount.
            creditMgr.creditInvoiceItem(credit.getCreditGkey(), new Serializable[]{invoiceItem.getItemGkey()}, 1.0, 1.0, 1.0, CreditByEnum.AMOUNT, "Amount");
            // The discount rate and invoice discount are reused if they already exist, so repeated
            // runs do not create duplicates.
            DiscountRate discountRate = createDiscountRate();
            createInvoiceDiscount(invoice, discountRate);
            // Registers an invoice error message so the inspector has a message to show.
            InvoiceMessage.registerError(invoice, "calculateBandedRate: TieredField is not defined in ServiceType");
            // Payment
            final Date payDate = ArgoUtils.timeNow();
            final Double amount = 1000.0;
            // The payment is dated now in the invoice's CANTEST currency, and its item links it to
            // the invoice with an amount of 0.0.
            Payment payment = Payment.createPayment(payDate, customer, PaymentTypeEnum.CASH, canadiancurrency, amount);

            PaymentItem.createPaymentItem(invoice, payment, 0.0);


        } catch (BizViolation violation) {
            fail(violation.getLocalizedMessage());
        } finally {
            _helperClass.endHibernate();
        }
        assertNotNull(invGkey);

        // Finalize the invoice.
        _helperClass.startHibernateAtCpx11();
        final Boolean isStandAlonePrevSetting = (Boolean)_helperClass.getSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION);
        _helperClass.endHibernate();
        try {
            _helperClass.startHibernateAtCpx11();
            _helperClass.setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, Boolean.TRUE);
            _helperClass.endHibernate();
            FieldChanges finalizeFcs = new FieldChanges();
            finalizeFcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, _helperClass.getDate(1, 12, 30, 59, 0).getTime());
            BizRequest req = new BizRequest(_helperClass.getTestUserContextAtYrd1111());
            CrudOperation crud = new CrudOperation(null, 2, "Invoice", finalizeFcs, new Serializable[]{invGkey});
            req.addCrudOperation(crud);
            BizResponse finalizeResp = CrudDelegate.executeBizRequest(req, "bilInvoiceFinalize");
            _helperClass.assertTrueResponseSuccess(finalizeResp);

        } finally {
            _helperClass.startHibernateAtCpx11();
            _helperClass.setSetting(BillingConfig.IS_N4_BILLING_RUNNING_AS_STANDALONE_APPLICATION, isStandAlonePrevSetting);
            _helperClass.endHibernate();
        }
        return invGkey;
    }

    /**
     * Builds the tiered calculation input passed to testStorageAmountOwed, with no calendar values
     * set.
     */
    TieredCalculation setProposePaidThruDayResponseNoCalender() {
        return new TieredCalculation(0d, 40d, null, null, null, null, null);
    }

    /**
     * Looked up from the bean registry on each call.
     */
    IInvoiceManager getInvoiceManager() {
        return (IInvoiceManager) Roastery.getBean("invoiceManager");
    }

    /**
     * Reuses TEST_INSP_WEB when it exists. Otherwise the tariff is created with an id and
     * descriptions only, without a service type, and saved.
     */
    private Tariff findOrCreateTariff() {
        Tariff tariff = Tariff.findTariff("TEST_INSP_WEB");
        if(tariff == null){
            tariff = new Tariff();
            tariff.setFieldValue(BillingField.TARIFF_ID, "TEST_INSP_WEB");
            tariff.setFieldValue(BillingField.TARIFF_DESCRIPTION, "INSP");
            tariff.setFieldValue(BillingField.TARIFF_LONG_DESCRIPTION, "Long INSP");
            HibernateApi.getInstance().save(tariff);
        }
        return tariff;
    }
    /**
     * Looks for a rate of _littleDiscount effective on or before _lastWeek and takes the first
     * match. When none exists, a new one is saved with the amount BIG_DISCOUNT_RATE. It needs
     * createDiscounts and createEffectiveDates to have run.
     */
    private DiscountRate createDiscountRate(){
         DomainQuery dq = QueryUtils.createDomainQuery("DiscountRate")
            .addDqPredicate(PredicateFactory.eq(BillingField.DISRATE_DISCOUNT_TYPE, _littleDiscount.getDiscountGkey()))
            .addDqPredicate(PredicateFactory.le(BillingField.DISRATE_EFFECTIVE_DATE, _lastWeek));
         List discountRates = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
         DiscountRate discountRate = null;
         if (CollectionUtils.isEmpty(discountRates)) {
             discountRate = new DiscountRate();
             discountRate.setFieldValue(BillingField.DISRATE_AMOUNT, BIG_DISCOUNT_RATE);
             discountRate.setFieldValue(BillingField.DISRATE_EFFECTIVE_DATE, _lastWeek);
             discountRate.setFieldValue(BillingField.DISRATE_DISCOUNT_TYPE, _littleDiscount);
             HibernateApi.getInstance().saveOrUpdate(discountRate);
         } else {
             discountRate = (DiscountRate) discountRates.get(0);
         }
         return discountRate;
    }
    /**
     * Finds the discount of _littleDiscount on this invoice; the query expects at most one. If
     * none is found, it creates one linking the invoice, the discount type and the given rate.
     */
    private InvoiceDiscount createInvoiceDiscount(Invoice inInvoice, DiscountRate inDiscountRate) {
         DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount")
            .addDqPredicate(PredicateFactory.eq(BillingField.INVDIS_INVOICE, inInvoice.getInvoiceGkey()))
            .addDqPredicate(PredicateFactory.eq(BillingCompoundField.INVDIS_DISCOUNT_TYPE, _littleDiscount.getDiscountGkey()));
         InvoiceDiscount invoiceDiscount = (InvoiceDiscount) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
         if (invoiceDiscount == null) {
             invoiceDiscount = new InvoiceDiscount();
             invoiceDiscount.setFieldValue(BillingField.INVDIS_INVOICE, inInvoice);
             invoiceDiscount.setFieldValue(BillingField.INVDIS_DISCOUNT_TYPE, _littleDiscount);
             invoiceDiscount.setFieldValue(BillingField.INVDIS_DISCOUNT_RATE, inDiscountRate);
             HibernateApi.getInstance().saveOrUpdate(invoiceDiscount);
        }
        return invoiceDiscount;
    }

    /**
     * Helper method to create a credit.
     */
    private Credit createCredit(Date inCreditDate, CreditTypeEnum inCreditTypeEnum, Customer inCustomer) {
        // The credit is always in _canadianCurrency, so createCurrencies must have run first.
        Credit credit = new Credit();
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(BillingField.CREDIT_DATE, inCreditDate);
        fc.setFieldChange(BillingField.CREDIT_TYPE, inCreditTypeEnum);
        fc.setFieldChange(BillingField.CREDIT_CUSTOMER, inCustomer);
        fc.setFieldChange(BillingField.CREDIT_CURRENCY, _canadianCurrency);
        credit.applyFieldChanges(fc);
        HibernateApi.getInstance().save(credit);
        return credit;
    }
    /**
     * Opens and ends a yard session around the work. The invoice gets one item priced from
     * _contract1Tariff1Rate at 120.00 with _canadianToUsExchangeRate, so createTariffRates and
     * createExchangeRates must have run.
     */
    protected Invoice createInvoice(InvoiceType inInvoiceType, Customer inPayee, ChargeableUnitEvent inEvent) {
        startHibernateAtYard();
        Invoice invoice = Invoice.createInvoice(new Date(), inInvoiceType,
                                                inPayee, inPayee, _usCurrency);
        InvoiceItem invoiceItem = InvoiceItem.createInvoiceItem(invoice, _contract1Tariff1Rate, inEvent, _canadianToUsExchangeRate, 120.00, new Date(), null);
        Set<InvoiceItem> items = new HashSet<InvoiceItem>();
        items.add(invoiceItem);
        invoice.addInvoiceInvoiceItems(items);
        HibernateApi.getInstance().update(invoice);
        endHibernate();
        return invoice;
    }

    /**
     * Creates two INV invoice types that share the equipment predicate. In each session the type
     * is found or created and then looked up again by id before its filter is set.
     */
    void createInvoiceType() {
          //invoice type
        startHibernateAtYard();
        _invoiceType1 = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE1, INVOICE_TYPE_DESC, ExtractEntityEnum.INV);

        assertNotNull(_invoiceType1);
        _serviceType1 = ServiceType.findServiceType(SERVICE_TYPE_ID1);
        _invoiceType1 = InvoiceType.findInvoiceType(INVOICE_TYPE1);
        assertNotNull(_invoiceType1);
        SavedPredicate predicate1 = createEquipmentPredicate();
        InvoiceType.updateInvoiceType(_invoiceType1.getInvtypeId(), predicate1);
        endHibernate();
        
        startHibernateAtYard();
        _invoiceType2 = InvoiceType.findOrCreateInvoiceType(INVOICE_TYPE_2, INVOICE_TYPE_DESC, ExtractEntityEnum.INV);
        assertNotNull(_invoiceType2);
        _serviceType1 = ServiceType.findServiceType(SERVICE_TYPE_ID1);
        _invoiceType2 = InvoiceType.findInvoiceType(INVOICE_TYPE_2);
        assertNotNull(_invoiceType2);
        InvoiceType.updateInvoiceType(_invoiceType2.getInvtypeId(), predicate1);
        endHibernate();

    }
    /**
     * Builds and commits the same event as createChargeableUnitEvent. Unlike that method, its
     * finally block does not end the FCY111 session opened at the start.
     */
    protected ChargeableUnitEvent createAndReturnChargeableUnitEvent(String inEvntType, String inCustomerId, String inEqId, Date inStartTime, Date inEndTime) {
        Long bexuGkey = null;
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        _helperClass.startHibernateAtFcy111();
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, -1L);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, inEvntType);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, "FCY111");
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, "CPX11");
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, inCustomerId);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, false);
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, PARTIAL);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacilityKey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, inStartTime);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, inEndTime);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, false);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperatorKey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());

        Session extractSession = null;
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            bexuGkey = cue.getBexuGkey();            
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(t.getLocalizedMessage());
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            assertNull(errorMsg, errorMsg);
        }
        assertNotNull(bexuGkey);
        return cue;
    }
    /**
     * Moves one calendar step by step, keeping the current time of day, and lenient day arithmetic
     * carries into other months. With today as day 0: _nextWeek is +7, _yesterday is -1 (+7 then
     * -8), _lastWeek is -8, and _lastMonth is -39.
     */
    protected void createEffectiveDates() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) + 7);
        _nextWeek = c.getTime();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) -8);
        _yesterday = c.getTime();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) - 7);
        _lastWeek = c.getTime();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) - 31);
        _lastMonth = c.getTime();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) - 31);
    }

    /**
     * _currencysignificantdigits gives both currencies 2 significant digits. The yard session is
     * opened and ended here.
     */
    protected void createCurrencies() {
        startHibernateAtYard();
        _canadianCurrency = Currency.findOrCreateCurrency(_canadianCurrencyId, _canadianCurrencySymbol, _canadianCurrencyDescription, _currencysignificantdigits);
        _usCurrency = Currency.findOrCreateCurrency(US_CURRENCY_ID,
                                                    US_CURRENCY_SYMBOL, US_CURRENCY_DESCRIPTION, _currencysignificantdigits);
        endHibernate();
    }

    /**
     * The CANTEST to USTEST rate of 1.20 is effective from _lastWeek, so createEffectiveDates and
     * createCurrencies must run first.
     */
    protected void createExchangeRates() {
        startHibernateAtYard();
        _canadianToUsExchangeRate = CurrencyExchangeRate.findOrCreateExchangeRate(_canadianCurrency, _usCurrency, _lastWeek, CANADIAN_TO_US_EXCHANGE);
        endHibernate();
    }
     /**
      * Finds the BIGDIS and LITL discount types, creating active ones with their descriptions when
      * they are absent, and keeps both in fields for the rate methods.
      */
     private void createDiscounts() {
         startHibernateAtYard();
         _bigDiscount = DiscountType.findDiscountType(BIG_DISCOUNT_ID);
         if (_bigDiscount == null) {
             _bigDiscount = new DiscountType();
             _bigDiscount.setFieldValue(BillingField.DISCOUNT_ID, BIG_DISCOUNT_ID);
             _bigDiscount.setFieldValue(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE);
             _bigDiscount.setFieldValue(BillingField.DISCOUNT_DESCRIPTION, BIG_DISCOUNT_DESCRIPTION);
             _bigDiscount.setFieldValue(BillingField.DISCOUNT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
             HibernateApi.getInstance().saveOrUpdate(_bigDiscount);
         }

         _littleDiscount = DiscountType.findDiscountType(LITTLE_DISCOUNT_ID);
         if (_littleDiscount == null) {
             _littleDiscount = new DiscountType();
             _littleDiscount.setFieldValue(BillingField.DISCOUNT_ID, LITTLE_DISCOUNT_ID);
             _littleDiscount.setFieldValue(BillingField.DISCOUNT_STATUS, DiscountStatusEnum.ACTIVE);
             _littleDiscount.setFieldValue(BillingField.DISCOUNT_DESCRIPTION, LITTLE_DISCOUNT_DESCRIPTION);
             _littleDiscount.setFieldValue(BillingField.DISCOUNT_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
             HibernateApi.getInstance().saveOrUpdate(_littleDiscount);
         }
         endHibernate();
     }

    /**
     * The equipment id condition carries no fixed value. It is a required parameter named EQ_ID,
     * so the value is supplied when the filter is used, while event type and status are fixed.
     */
    private static SavedPredicate createEquipmentPredicate() {
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EQ_ID, PredicateVerbEnum.EQ,
                                                                     null, null, 0,
                                                                     false, PredicateParmEnum.REQUIRED_PARM,
                                                                     "EQ_ID",
                                                                     null);
        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(ArgoExtractField.BEXU_EVENT_TYPE, PredicateVerbEnum.EQ,
                                                                            SERVICE_TYPE_ID1, SERVICE_TYPE_ID1, 1, false,
                                                                            PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = AbstractBillingTestCase.createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);        
        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null,
                                                                                 null, 0, false,
                                                                                 PredicateParmEnum.NO_PARM, null,
                                                                                 new ValueHolder[]{eqId, serviceType,
                                                                                                   queuedOrPartial});
        SavedPredicate savedPred = new SavedPredicate(primAnd);
        return savedPred;
    }

    /**
     * Rates of 0.50 for the big discount and 0.10 for the little one, both effective from
     * _lastWeek.
     */
    private void createDiscountRates() {
        startHibernateAtYard();
        _bigDiscountRate = DiscountRate.findOrCreateDiscountRate(_bigDiscount, _lastWeek, BIG_DISCOUNT_RATE, 0.0, null);
        _littleDiscountRate = DiscountRate.findOrCreateDiscountRate(_littleDiscount, _lastWeek, LITTLE_DISCOUNT_RATE, 0.0, null);

        endHibernate();
    }

    /**
     * Same three conditions as the public overloads, built on field ids created from their names.
     * It returns the AND value holder itself rather than a SavedPredicate, as
     * setInvoiceTypeFilterVao requires.
     */
    private static ValueHolder createInvoiceTypeFilterCriteria(String inEqId) {
        ValueHolder eqId = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexuEqId"), PredicateVerbEnum.EQ,
                                                                     inEqId, null, 0, false, PredicateParmEnum.NO_PARM, null, null);

        ValueHolder serviceType = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("bexuEventType"),
                                                                            PredicateVerbEnum.EQ, SERVICE_TYPE_ID1, null, 1, false,
                                                                            PredicateParmEnum.NO_PARM, null, null);
        ValueHolder queuedOrPartial = createQueuedOrPartialPredicateValueHolder(ArgoExtractField.BEXU_STATUS, 2);

        ValueHolder primAnd = SavedPredicate.createPredicateValueHolder(null, PredicateVerbEnum.AND, null, null, 1, false,
                                                                        PredicateParmEnum.NO_PARM, null, new ValueHolder[]{
                        eqId, serviceType, queuedOrPartial
                });
        return primAnd;

    }

    /**
     * Creates an invoice type named after the generated customer id, with a filter on inEqId, plus
     * an invoice dated getDate(0) and a STORAGE/IMPORT/FCL customer invoice type. It then commits
     * a matching event with paid-through day getDate(0) to the extract store. The yard session
     * opened at the start stays open for the caller.
     */
    private Long createStorageTestEvents(String inEqId) throws BizViolation {
        String errorMsg = null;
        ChargeableUnitEvent cue = new ChargeableUnitEvent();
        startHibernateAtYard();
        InvoiceType invoiceType = InvoiceType.findOrCreateInvoiceType(getCustomer().getCustId(),
                                                                      getCustomer().getCustId(), ExtractEntityEnum.INV);
        invoiceType.setInvoiceTypeFilterVao(createInvoiceTypeFilterCriteria(inEqId));

        Invoice invoice = Invoice.createInvoice(getDate(0), invoiceType, getCustomer(), getCustomer(), _canadianCurrency);
        assertNotNull(invoice);

        CustomerInvoiceType.findOrCreateCustomerInvoiceType(InvoiceTypeClassEnum.STORAGE, UnitCategoryEnum.IMPORT,
                                                            FreightKindEnum.FCL, invoiceType, getCustomer());

        // Facility, complex and operator values come from the thread's current context instead of
        // the fixed FCY111 and CPX11 ids.
        cue.setFieldValue(ArgoExtractField.BEXU_BATCH_ID, BATCH_ID);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_TYPE, SERVICE_TYPE_ID1);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY_ID, ContextHelper.getThreadFacility().getFcyId());
        cue.setFieldValue(ArgoExtractField.BEXU_COMPLEX_ID, ContextHelper.getThreadComplex().getCpxId());
        cue.setFieldValue(ArgoExtractField.BEXU_LINE_OPERATOR_ID, getCustomer().getCustId());
        cue.setFieldValue(ArgoExtractField.BEXU_CONSIGNEE_ID, getCustomer().getCustId());
        cue.setFieldValue(ArgoExtractField.BEXU_IS_LOCKED, false);
        cue.setFieldValue(ArgoExtractField.BEXU_STATUS, _partial);
        cue.setFieldValue(ArgoExtractField.BEXU_FACILITY, ContextHelper.getThreadFacility().getFcyGkey());
        cue.setFieldValue(ArgoExtractField.BEXU_EQ_ID, inEqId);
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_START_TIME, getDate(0));
        cue.setFieldValue(ArgoExtractField.BEXU_EVENT_END_TIME, getDate(0));
        cue.setFieldValue(ArgoExtractField.BEXU_IS_HAZARDOUS, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_OOG, false);
        cue.setFieldValue(ArgoExtractField.BEXU_IS_REFRIGERATED, false);
        cue.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, ContextHelper.getThreadOperator().getOprGkey());
        cue.setFieldValue(ArgoExtractField.BEXU_CATEGORY, UnitCategoryEnum.IMPORT.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_FREIGHT_KIND, FreightKindEnum.FCL.getKey());
        cue.setFieldValue(ArgoExtractField.BEXU_PAID_THRU_DAY, getDate(0));

        Session extractSession = null;
        try {
            extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
            extractSession.saveOrUpdate(cue);
            extractSession.getTransaction().commit();
            _bexuGkey = cue.getBexuGkey();
        } catch (Throwable t) {
            errorMsg = t.getLocalizedMessage();
            LOGGER.error(t.getLocalizedMessage());
            if (extractSession != null) {
                extractSession.getTransaction().rollback();
            }
        } finally {
            ExtractHibernateApi.getInstance().endExtractSession(extractSession);
            assertNull(errorMsg, errorMsg);
        }

        return _bexuGkey;
    }

    /**
     * Generates a unique customer id on the first call and reuses it afterwards, so repeated calls
     * return the same customer. It also makes sure _canadianCurrency is set, which is why it must
     * run inside an open session.
     */
    Customer getCustomer() {
        TaxGroup taxGroup = TaxGroup.findOrCreateTaxGroup("TESTTAX", "TESTGROUP");
        if (_customerId == null) {
            _customerId = ArgoTestUtil.getUniqueId("CUS", 5);
        }
        if (_canadianCurrency == null) {
            _canadianCurrency = Currency.findOrCreateCurrency("CANTEST", "CAN$$", "Canadian Dollar",
                               CURRENCYSIGNIFICANTDIGITS);
        }
        Customer customer = Customer.findOrCreateCustomer(_customerId, _customerId, _canadianCurrency, taxGroup, BizRoleEnum.LINEOP);

        return customer;
    }

    /**
     * Caches the first result: after the first call, later calls return the same date whatever day
     * offset they pass. getDate(0) gives midnight today in the user's time zone.
     */
    Date getDate(int inRequestedDay) {
        if (_storageEffectiveDate == null) {
            _storageEffectiveDate = getDate(inRequestedDay, 0, 0, 0, 0).getTime();
        }
        return _storageEffectiveDate;
    }

    /**
     * Needs an open session; getCustomer1 uses the result.
     */
    void createTaxGroup() {
        _taxGroup1 = TaxGroup.findOrCreateTaxGroup(_taxGroupId1, _taxGroupDescription1);
    }

    /**
     * On later calls the cached customer is hydrated again by its key, so it belongs to the
     * current session. The first call needs _taxGroup1 and _canadianCurrency to be set.
     */
    Customer getCustomer1() {

        if (_customer1 != null) {
            _customer1 = Customer.hydrate(_customer1.getCustGkey());
        } else {
            _customer1 = Customer.findOrCreateCustomer(_customerId1, CUSTOMER_NAME_1, _canadianCurrency, _taxGroup1, BizRoleEnum.LINEOP);
        }
        return _customer1;
    }


    /**
     * Creates the INV service type STORAGE with its description, inside its own yard session.
     */
    void createServiceTypes() {
        startHibernateAtYard();
        _serviceType1 = ServiceType.findOrCreateServiceType(ExtractEntityEnum.INV, SERVICE_TYPE_ID1, SERVICE_TYPE_DESCRIPTION1);
        endHibernate();
    }

    /**
     * Two base contracts and two addendum contracts, found or created by id in one yard session.
     */
    void createContracts() {
        startHibernateAtYard();
        _baseContract1 = Contract.findOrCreateContract(BASE_CONTRACT_ID_1, BASE_CONTRACT_DESCRIPTION_1, ContractTypeEnum.BASE);
        _baseContract2 = Contract.findOrCreateContract(BASE_CONTRACT_ID2, BASE_CONTRACT_DESCRIPTION_2, ContractTypeEnum.BASE);
        _addendumContract1 = Contract.findOrCreateContract(ADDENDUM_CONTRACT_ID_1, ADDENDUM_CONTRACT_DESCRIPTION_1, ContractTypeEnum.ADDENDUM);
        _addendumContract2 = Contract.findOrCreateContract(ADDENDUM_CONTRACT_ID_2, ADDENDUM_CONTRACT_DESCRIPTION_2, ContractTypeEnum.ADDENDUM);
        endHibernate();
    }

    /**
     * Links both addendums to the first base contract, effective _yesterday and _nextWeek
     * respectively. It opens no session, so one must already be open, and createContracts and
     * createEffectiveDates must have run.
     */
    void createContractAddendums() {
        _contract1Addendum1 = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addendumContract1, _yesterday);
        _contract1Addendum2 = AddendumContract.findOrCreateAddendumContract(_baseContract1, _addendumContract2, _nextWeek);

    }

    /**
     * The primary contract is based on _baseContract1, effective _lastWeek; no session is opened
     * here.
     */
    void createPrimaryContracts() {
        _primaryContract1 = PrimaryContract.findOrCreatePrimaryContract(_baseContract1, _lastWeek).active();
    }

    /**
     * Ties getCustomer1 to the first base contract and first addendum from _lastWeek, so it needs
     * createTaxGroup, createCurrencies, createContracts and createEffectiveDates first.
     */
    void createCustomerContracts() {
        _custContract1 = CustomerContract.findOrCreateCustomerContract(getCustomer1(), _baseContract1, _addendumContract1, _lastWeek);
    }

    /**
     * Both tariffs belong to _serviceType1, so createServiceTypes must run first.
     */
    void createTariffs() {
        startHibernateAtYard();
        _tariff1 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID1, TARIFF_DESCRIPTION1);
        _tariff2 = Tariff.findOrCreateTariff(_serviceType1, TARIFF_ID2, TARIFF_DESCRIPTION2);
        endHibernate();
    }

    /**
     * Attaches VAT and sales tax to _tariff1 only; createTaxTypes must run first.
     */
    void createTariffTaxes() {
        startHibernateAtYard();
        _tariff1Tax1 = TariffTax.findOrCreateTariffTax(_tariff1, _vatTax);
        _tariff1Tax2 = TariffTax.findOrCreateTariffTax(_tariff1, _salesTax);
        endHibernate();
    }

    void createTaxTypes() {
        startHibernateAtYard();
        _vatTax = TaxType.findOrCreateTaxType(VAT_TAX_ID, _vatTaxDesc);
        _salesTax = TaxType.findOrCreateTaxType(SALES_TAX_ID, _salesTaxDesc);
        endHibernate();
    }

    /**
     * Rates 0.05 for VAT and 0.0725 for sales tax, effective _lastWeek. It needs createTaxTypes,
     * createEffectiveDates and an open session.
     */
    void createTaxRates() {
        _vatTaxRate = TaxRate.findOrCreateTaxRate(getVatTax(), getEffectiveDate(), getVatRate());
        _salesTaxRate = TaxRate.findOrCreateTaxRate(getSalesTax(), getEffectiveDate(), getSalesRate());
    }

    /**
     * Registers _tariff2 as included in _tariff1.
     */
    void createTariffSurcharges() {
        startHibernateAtYard();
        TariffIncludedTariff.findOrCreatencludedTariff(_tariff1, _tariff2);
        endHibernate();

    }

    /**
     * Rates by contract: base one uses tariff one at 1.00 CANTEST from _lastMonth; base two uses
     * tariff one at 5.00 USTEST from _lastMonth; addendum one uses tariff one at 9.00 USTEST from
     * _lastWeek; addendum two uses tariff two at 10.00 USTEST from _nextWeek. Only the first rate
     * is kept, in _contract1Tariff1Rate.
     */
    void createTariffRates() {
        startHibernateAtYard();
        _contract1Tariff1Rate = TariffRate.findOrCreateTariffRate(_baseContract1, _tariff1, _lastMonth, RateTypeEnum.REGULAR, RATE1, null, null, null, null, _canadianCurrency);
        TariffRate.findOrCreateTariffRate(_baseContract2, _tariff1, _lastMonth, RateTypeEnum.REGULAR, RATE5, null, null, null, null, _usCurrency);
        TariffRate.findOrCreateTariffRate(_addendumContract1, _tariff1, _lastWeek, RateTypeEnum.REGULAR, RATE9, null, null, null, null, _usCurrency);
        TariffRate.findOrCreateTariffRate(_addendumContract2, _tariff2, _nextWeek, RateTypeEnum.REGULAR, RATE10, null, null, null, null, _usCurrency);
        endHibernate();
    }

    Double getVatRate() {
        return _vatRate;
    }


    Double getSalesRate() {
        return _salesRate;
    }

    TaxType getVatTax() {
        return _vatTax;
    }

    TaxType getSalesTax() {
        return _salesTax;
    }

    /**
     * Tax rates are effective from _lastWeek, so createEffectiveDates must have run.
     */
    Date getEffectiveDate() {
        return _lastWeek;
    }

    private String _salesTaxDesc = "Sales Tax";
    private String _vatTaxDesc = "Value Added Tax";

    private String _customerId1 = "CUST1";
    private static final String CUSTOMER_NAME_1 = "Customer ONE";
    private static final String SERVICE_TYPE_DESCRIPTION1 = "UMI Service One";
    private static final String TARIFF_ID1 = "UMI_TAR_1";
    private static final String TARIFF_DESCRIPTION1 = "UMI Tariff One";
    private static final String TARIFF_ID2 = "UMI_TAR_2";
    private static final String TARIFF_DESCRIPTION2 = "UMI Tariff Two";
    private static final String BASE_CONTRACT_ID_1 = "BASE1";
    private static final String BASE_CONTRACT_DESCRIPTION_1 = "Base contract ONE";
    private static final String BASE_CONTRACT_ID2 = "BASE2";
    private static final String BASE_CONTRACT_DESCRIPTION_2 = "Base contract TWO";
    private static final String ADDENDUM_CONTRACT_ID_1 = "ADDENDUM1";
    private static final String ADDENDUM_CONTRACT_DESCRIPTION_1 = "Addendum contract ONE";
    private static final String ADDENDUM_CONTRACT_ID_2 = "ADDENDUM2";
    private static final String ADDENDUM_CONTRACT_DESCRIPTION_2 = "Addendum contract TWO";
    private static final String BIG_DISCOUNT_ID = "BIGDIS";
    private static final String BIG_DISCOUNT_DESCRIPTION = "Big Dis";
    private static final String SALES_TAX_ID="SALES";
    private static final String INVOICE_TYPE1="UMI_INV_TYPE_1";
    private static final String INVOICE_TYPE_DESC="UMI_Invoice_Type_One";
    private static final String INVOICE_TYPE_2="UMI_INV_TYPE_2";
    private static final String LITTLE_DISCOUNT_ID = "LITL";
    private static final String LITTLE_DISCOUNT_DESCRIPTION = "Little Dis";
    static final String EQ_ID = "BIL_EQID9";

    private static String SERVICE_TYPE_ID1 = "STORAGE".toString();
    private String _partial = "PARTIAL";
    static final String VAT_TAX_ID="VATTEST";
    protected static final String STORAGE = "STORAGE";
    protected static final String PARTIAL = "PARTIAL";
    protected static final String DOLLAR = "DOLLAR";
    protected static final String INR = "INR";
    /**
     * Display form of QUEUED_PARTIAL_VALUE, shown with the status condition of invoice type
     * filters.
     */
    private static final String QUEUED_PARTIAL_UI_VALUE = "[QUEUED,PARTIAL]";
    private static final String CANADIAN_CURRENCY_ID = "CANTEST";
    private static final String CANADIAN_CURRENCY_SYMBOL = "CAN$$";
    private static final String CANADIAN_CURRENCY_DESCRIPTION = "Canadian Dollar";

    protected static final String INVOICE_DRAFT_NUMBER = "INVOICE_DRAFT_NUMBER";
    protected static final String FINALIZE_DATE_AS_STRING = "FINALIZE_DATE_AS_STRING";
    /**
     * Request template whose draft number and finalize date appear as the literal text of
     * INVOICE_DRAFT_NUMBER and FINALIZE_DATE_AS_STRING. Callers can therefore substitute them by
     * plain string replacement.
     */
    protected static final String FINALIZE_INVOICE_REQUEST = "<billing>\n" +
            "        <finalize-invoice-request>\n" +
            "            <drftInvoiceNbr>" + INVOICE_DRAFT_NUMBER + "</drftInvoiceNbr>\n" +
            "            <finalizeDate>" + FINALIZE_DATE_AS_STRING + "</finalizeDate>\n" +
            "        </finalize-invoice-request>\n" +
            "    </billing>" ;

    static final String TRUCKING_COMPANY = "ULC_TRCK";
    static final String SHIPPER = "ULC_SHP";
    static final String COMMODITY = "ULC_CMDY";
    static final String PLACARD1 = "ULC_PLC1";
    static final String PLACARD2 = "ULC_PLC2";
    static final String HOLD_RULE = "ULC_TST_HOLD_RULE";
    static final String HOLD_TYPE = "ULC_TST_HOLD";
    /**
     * The LOV text for HOLD_TYPE, as it appears in the selection list.
     */
    static final String HOLD_TYPE_LOV = "ULC_TST_HOLD (This is test ULC hold)";
    private String _taxGroupId1 = "ALLTEST";
    private String _taxGroupDescription1 = "Subject to all taxes";
    /**
     * Component names tried by clickSubPanel: the toggle button, its "more" fallback, and the list
     * of sub-panels.
     */
    public static final String INSPECTION_TOGGLE_BUTTON = "INSPECTION_TOGGLE_BUTTON";
    public static final String INSPECTION_TOGGLE_BUTTON_MORE = "more";
    public static final String INSPECTIONS_LIST = "INSPECTIONS_LIST";
    public String _canadianCurrencyId = CANADIAN_CURRENCY_ID;
    public String _canadianCurrencySymbol = CANADIAN_CURRENCY_SYMBOL;
    public String _canadianCurrencyDescription = CANADIAN_CURRENCY_DESCRIPTION;
    public static final String US_CURRENCY_ID = "USTEST";
    public static final String US_CURRENCY_SYMBOL = "US$$";
    public static final String US_CURRENCY_DESCRIPTION = "US Dollar";
    private static final Double RATE1 = 1.00;
    private static final Double RATE5 = 5.00;
    private static final Double RATE9 = 9.00;
    private static final Double RATE10 = 10.00;    
    private Double _vatRate = 0.05;
    Double _salesRate = 0.0725;
    private Tariff _tariff1;
    private Tariff _tariff2;
    private Customer _customer1;
    Contract _baseContract1;
    Contract _baseContract2;
    Contract _addendumContract1;
    Contract _addendumContract2;
    
    PrimaryContract _primaryContract1;
    CustomerContract _custContract1;
    
    AddendumContract _contract1Addendum1;
    AddendumContract _contract1Addendum2;
    private TariffTax _tariff1Tax1;
    private TariffTax _tariff1Tax2;
    TaxType _vatTax;
    TaxType _salesTax;
    TaxGroup _taxGroup1;
    TaxRate _vatTaxRate;
    TaxRate _salesTaxRate;
    private ServiceType _serviceType1;
    protected InvoiceType _invoiceType1;
    protected InvoiceType _invoiceType2;
    private String _customerId;
    private Date _storageEffectiveDate;

    DiscountType _bigDiscount;
    /**
     * Amount of the big discount type; createDiscountRate also gives this amount to the rate it
     * creates for the little discount type.
     */
    private static final Double BIG_DISCOUNT_RATE = .50;
    DiscountType _littleDiscount;
    private static final Double LITTLE_DISCOUNT_RATE = .10;
    DiscountRate _bigDiscountRate;
    DiscountRate _littleDiscountRate;
    private TariffRate _contract1Tariff1Rate;
    private Long _bexuGkey;
    /**
     * Batch id written on events by createStorageTestEvents.
     */
    private static final Long BATCH_ID = -1L;
    

    /**
     * Field initializers run after super(inTitle), so getName() already returns the test title
     * here.
     */
    protected BaseArgoTestCase _baseHelper = new BaseArgoTestCase(getName());
    protected BillingSequenceProvider _seqProvider = new BillingSequenceProvider();    
    /**
     * Status values of the queued-or-partial condition, matching the PARTIAL status written on
     * seeded events.
     */
    private static Serializable[] QUEUED_PARTIAL_VALUE = new Serializable[] {"QUEUED", "PARTIAL"};
    private static final Long CURRENCYSIGNIFICANTDIGITS = 2L;
    protected Date _lastMonth;
    protected Date _lastWeek;
    protected Date _yesterday;
    protected Date _nextWeek;
   
    public static final String CURRENT_DATE = "t";
    protected BillingTestBase _billingHelper;  
    private static final String INV_MY_LIST_ADD_SELECTED = ArgoUserActions.INV_MY_LIST_ADD_SELECTED.getName();

    /**
     * Request context built in the constructor and returned by getContext.
     */
    private RequestContext _rc;
    //Currency
    Currency _canadianCurrency;
    Currency _usCurrency;
    /**
     * Significant digits used by createCurrencies for both test currencies.
     */
    Long _currencysignificantdigits = 2L;

    /**
     * Rate used by createExchangeRates from CANTEST to USTEST; the result is kept in
     * _canadianToUsExchangeRate for invoice items.
     */
    private static final Double CANADIAN_TO_US_EXCHANGE = 1.20;   
    CurrencyExchangeRate _canadianToUsExchangeRate;
    
}
