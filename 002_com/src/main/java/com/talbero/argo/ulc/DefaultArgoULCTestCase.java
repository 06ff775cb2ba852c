/*
 * Base JUnit test case that drives the ULC client through its GUI. In setUp it logs in as admin,
 * picks the helper's scope and maximizes the main frame. Windows the test opens go onto a stack,
 * and getWindowOperator returns the top entry, or the main frame when the stack is empty, as the
 * default container for the find, click, save and field helpers. The save, ok and button helpers
 * pop the top dialog once its title can no longer be found, and push a dialog that appears on top
 * of it. tearDown empties that stack, reads any text shown in the message text area, closes the
 * client and then asserts that no such text was found. Server-side commands load a form's field
 * usages, helper-scoped Hibernate sessions query domain data, and a group of methods fills in the
 * service tester and parses its XML response.
 */
package com.talbero.argo.ulc;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.test.IArchiveTestCase;
import com.talbero.argo.test.annotation.PurgeSettingAnnotationProcessor;
import com.talbero.argo.ulc.server.application.navigation.ArgoNavigationNodes;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanEnum;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.BeanFactoryBasedRequestContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.ulc.server.application.navigation.FrameworkNavigationNodes;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.StandAloneUlcApplicationContextBootstrap;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.PropertyKeyImpl;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.security.presentation.UserCache;
import com.talbero.security.user.TestUserCache;
import com.solvozo.base.application.util.HTMLUtilities;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.jemmy.ExtendedJTableOperator;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.AWTWindowOperator;
import com.solvozo.testframework.operator.IComponentChooser;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCCheckBoxOperator;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCComponentOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCEditorPaneOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCInternalFrameOperator;
import com.solvozo.testframework.operator.ULCLabelOperator;
import com.solvozo.testframework.operator.ULCListOperator;
import com.solvozo.testframework.operator.ULCMenuItemOperator;
import com.solvozo.testframework.operator.ULCMenuOperator;
import com.solvozo.testframework.operator.ULCRadioButtonOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextAreaOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;
import com.solvozo.testframework.operator.ULCTreeOperator;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import junit.framework.AssertionFailedError;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;

/**
 * Default implementation of a Argo ULC test case.
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class DefaultArgoULCTestCase extends NewArgoULCTestCase {

	/**
	 * Logs tests skipped for lack of a license, values with no matching field usage, and dialogs
	 * left open during error cleanup.
	 */
	private static final Logger LOGGER = Logger.getLogger(DefaultArgoULCTestCase.class);

	/**
	 * Created in the constructor for the yard from getYardId(). It supplies the scope, the
	 * Hibernate sessions, the translations and the license check, and getHelperClass returns it so
	 * that setUp and tearDown also run its own setUp and tearDown.
	 */
	protected ArgoTestBase _argoHelper;
	/**
	 * Set by loginAndChooseSite. It is the fallback window when the dialog stack is empty and the
	 * root for most dialog searches.
	 */
	protected ULCFrameOperator _mainFrame;
	/**
	 * Last table opened or found. The selection helpers reuse it when its name equals the
	 * requested variform id and look it up again otherwise.
	 */
	protected ULCTableOperator _table;

	/**
	 * Stack of open dialogs. Dialogs should be pushed on after opening them
	 * and popped when they close.
	 */
	protected Stack<AWTContainerOperator> _dialogs = new Stack<AWTContainerOperator>();


  /**
	* Create test case for running Argo ULC tests.
	*
	* @param inTitle Title for test case.
	* @throws AWTException If something goes wrong in AWT.
	*/
	public DefaultArgoULCTestCase(String inTitle) throws AWTException {
		// The title passes to the superclass before any helper exists, so superclass construction
		// cannot reach _argoHelper.
		super(inTitle);
		// getYardId is overridable and runs from this constructor, so a subclass override runs
		// before the subclass's own fields are initialized and must not read them.
		_argoHelper = new ArgoTestBase("DefaultArgoULCTestCase", getYardId());
	}

	protected static MetafieldId getFieldIdFromVao(ValueObject inVao, MetafieldId inMetafieldId) {
			// Fields are matched on getFieldId only, so the vao's own MetafieldId instance is
			// returned even when the argument was built differently but carries the same field id.
			for (MetafieldId metafieldId : inVao.getFields()) {
					if (metafieldId.getFieldId().equals(inMetafieldId.getFieldId())) {
							return metafieldId;
					}
			}
			// Null tells the caller that the vao holds no field with that id.
			return null;
	}
	/**
	 * Runs the test only when a ULC license is available on this machine.
	 * @throws Throwable if anything goes wrong.
	 */
	public void runBare() throws Throwable {
		// Without a license the superclass runBare is skipped, so setUp, the test body and
		// tearDown never run and the test finishes without an exception.
		if (_argoHelper.isUlcLicenseExistsOnAgent()) {
			super.runBare();
		}
		else {
			LOGGER.error("Ulc license doesn't exists on this machine...");
		}
	}
	
	@Override
  protected void setUp() throws Exception {
    // The helper is set up before the superclass, and the login happens only after both are ready,
    // because the scope used to choose the site comes from the helper.
    getHelperClass().setUp();
    super.setUp();
		loginAndChooseSite();
    
    // Only test classes implementing IArchiveTestCase get purge-setting processing. Those
    // annotations are read inside a complex-level Hibernate session that is opened and closed just
    // around them.
    if (IArchiveTestCase.class.isAssignableFrom(this.getClass())) {
      startHibernateAtComplex();
      PurgeSettingAnnotationProcessor.processSetUpAnnotations();
      endHibernate();
    }
	}

	@SuppressWarnings("deprecation")
	public void checkULCCreate(NavigationId inNavigationId, String inTitleName, ValueObject inValueObject) {
		// openNode closes every open dialog first, so the Add click always starts from the chosen
		// panel.
		openNode(inNavigationId);
		clickOnAdd();
		// The title is a case-insensitive regular expression match, so "Add " followed by the
		// title name also finds a dialog whose title merely contains that text.
		ULCDialogOperator dialog = findDialog(_mainFrame, "Add " + inTitleName);
		// The push makes the new dialog the window that enterAndSaveForm fills and saves. save
		// pops it again when it disappears.
		_dialogs.push(dialog);
		enterAndSaveForm(inValueObject);
	}
	@SuppressWarnings("deprecation")
	public void checkULCUpdate(String inTableVariform, String inTitleName, ValueObject inValueObject) {
		// The raw Stack cast lets the table operator go onto a stack typed for container
		// operators. It stays on top only until the edit click.
		ULCTableOperator tableOperator = findTable(inTableVariform);
		((Stack) _dialogs).push(tableOperator);
		ULCAbstractButtonOperator refreshButton = findButton(_mainFrame, NAME_REFRESH_BUTTON);
		clickButton(refreshButton);
		int[] selectedRows = tableOperator.getSelectedRows();
		// Exactly one row must be selected after the refresh, otherwise the test fails here.
		assertEquals(1, selectedRows.length);

		ULCAbstractButtonOperator updateButton = findButton(_mainFrame, NAME_EDIT_BUTTON);
		clickButton(updateButton);
		// Removes the table pushed above, so the edit dialog pushed next becomes the top entry.
		_dialogs.pop();

		ULCDialogOperator dialog = findDialog(_mainFrame, "Edit " + inTitleName);
		_dialogs.push(dialog);
		enterAndSaveForm(inValueObject);
	}
	@SuppressWarnings("deprecation")
	public void checkULCDelete(String inTableVariform) {
		// Pushed through the same raw cast as in checkULCUpdate, and removed by the pop after the
		// confirmation.
		final ULCTableOperator tableOperator = findTable(inTableVariform);
		((Stack) _dialogs).push(tableOperator);

		ULCAbstractButtonOperator deleteButton = findButton(_mainFrame, NAME_DELETE_BUTTON);
		clickButton(deleteButton);

		// ".*" accepts any title, so the first dialog found under the main frame is taken as the
		// delete confirmation.
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
		// The button is matched by its text, "yes".
		ULCAbstractButtonOperator yesBtn = findButtonWithText(dialog, "yes");
		clickButton(yesBtn);
		_dialogs.pop();
	}
	/**
	 * Scrolling to Facility from global.
	 *
	 * @param inField
	 */
	@SuppressWarnings("deprecation")
	public void scrollToFacility(MetafieldId inField) {
		// The tree is found by the field id in the current window. Each list entry is the label of
		// one level, from the root down.
		ULCTreeOperator result = findTree(getWindowOperator(), inField.getFieldId());
		// The labels name the operator, complex and facility of the fixed test scope, so this path
		// exists only in that data set.
		List<String> facilityNode = new ArrayList<String>(4);
		facilityNode.add("Global");
		facilityNode.add("Operator: OPR1");
		facilityNode.add("Complex: CPX11");
		facilityNode.add("Facility: FCY111");
		TreePath path = expandAndSelectTreeNode(result, facilityNode);
		// expandAndSelectTreeNode returns null when a label along the path is missing, which fails
		// the test here.
		assertNotNull("Illegal tree path, path not found...", path);
	}

	@SuppressWarnings("deprecation")
	public void scrollToComplex(MetafieldId inField) {
		// Same lookup as scrollToFacility, stopping at the complex level.
		ULCTreeOperator result = findTree(getWindowOperator(), inField.getFieldId());
		List<String> treeNode = new ArrayList<String>(4);
		treeNode.add("Global");
		treeNode.add("Operator: OPR1");
    treeNode.add("Complex: CPX11");
		TreePath path = expandAndSelectTreeNode(result, treeNode);
		assertNotNull("Illegal tree path, path not found...", path);
	}

  @SuppressWarnings("deprecation")
  public void scrollToOperator(MetafieldId inField) {
		// Same lookup as scrollToFacility, stopping at the operator level.
		ULCTreeOperator result = findTree(getWindowOperator(), inField.getFieldId());
		List<String> treeNode = new ArrayList<String>(4);
		treeNode.add("Global");
		treeNode.add("Operator: OPR1");
		TreePath path = expandAndSelectTreeNode(result, treeNode);
		assertNotNull("Illegal tree path, path not found...", path);
  }

	/**
	 * Click on override button to enable the field
	 */
	@SuppressWarnings("deprecation")
	public void clickOverride(){
		// The button is found by the untranslated key, used as a component name.
		ULCAbstractButtonOperator override = findButton(getWindowOperator(), FrameworkLabelPropertyKeys.CONFIG_OVERRIDE.getKey());
		// A disabled override button fails the test, unlike clickClearIfEnabled, which skips it.
		assertTrue(override.isEnabled());
		clickButton(override);
	}

	/**
	 * Click on Clear button of common subpanel if enabled
	 */
	@SuppressWarnings("deprecation")
	public void clickClearIfEnabled(){
		ULCAbstractButtonOperator override = findButton(getWindowOperator(), FrameworkPropertyKeys.LABEL_ACTION_CLEAR.getKey());
		// A disabled Clear button is skipped without an assertion.
		if(override.isEnabled()){
			clickButton(override);
		}
	}

	/**
	 * Clicks the add button, then the menu item with the given name.
	 * @param inMenuName name of the menu
	 */
	@SuppressWarnings("deprecation")
	public void clickMenuItemByName(String inMenuName){
		// The add button opens a menu, so the item can only be looked up by label after this
		// click.
		ULCAbstractButtonOperator addConfig = findButton(getWindowOperator(), "add");
		clickButton(addConfig);
		// The label is searched in the current window. A missing item fails the lookup before any
		// click.
		ULCAbstractButtonOperator itm = findMenuItemByLabel(getWindowOperator(), inMenuName);
		clickButton(itm);
	}

  /**
   * Selects a tree node.
   * @param inRootNode the root node.
   * @return the tree operator holding the selected node.
   */
  @SuppressWarnings("deprecation")
  public ULCTreeOperator selectRootNode(String inRootNode) {
    // The tree name is fixed, so this works only on panels that show that tree.
    ULCTreeOperator tree = findTree(_mainFrame, "ediConfig");
    assertNotNull(tree);
    List list = new ArrayList();
    list.add(inRootNode);
    // A single-element path, so only the root node itself is expanded and selected.
    TreePath path = expandAndSelectTreeNode(tree, list);
    assertNotNull("Illegal tree path, path not found..." + list, path);
    // Clicks the selected root so the panel reacts as if the user had chosen it.
    tree.clickOnPath(path);
    return tree;
  }

	@SuppressWarnings("deprecation")
	public void selectNode(String inRootNode, String inNodeToSelect) {

		// Select the node
		List list = new ArrayList();
		// A two-level path: the root label, then the child to select.
		list.add(inRootNode);
		list.add(inNodeToSelect);
		ULCTreeOperator tree = findTree(_mainFrame, "ediConfig");
		assertNotNull(tree);
		// The result is not kept. The lookup only asserts that an add button exists in the current
		// window or the main frame.
		findButton(getWindowOperator(), "add");
		// The return value is ignored, so a missing path does not fail the test here.
		expandAndSelectTreeNode(tree, list);
		expandAndSelectTreeNode(tree, list);
	}

	public void createUnit(String inCtrId) {
		// Delegates to the helper, which creates the unit outside the GUI.
		getHelperClass().createUnit(inCtrId);
	}

	/**
	 * Checks that no exception has been thrown by the ULC application.
	 *
	 * @throws Exception If something goes wrong.
	 */
	protected void tearDown() throws Exception {
		// Holds the message text read from the client. It stays null when no message text area is
		// shown.
		Object errorInApplication = null;
		try {
			// Archive annotations are processed before the custom teardown. The dialog stack is
			// emptied last, so the message text is read while the dialogs are still open.
			handleArchive();
			handleCustomTearDown();
			// Make sure all dialogs are closed, and get possible save error.
			errorInApplication = emptyDialogStack();
		} finally {
			// The nested finally blocks make close() and then the superclass tearDown run even
			// when an earlier step throws.
			try {
				close();
			} finally {
				// If errorInApplication is not null, then we have an error
				handleSuperTearDown();
			}
		}
		// Reached only when every cleanup step returned normally, so an application error fails
		// the test after the client is already closed.
		assertNull("No exception excepted on save but found ..." + errorInApplication, errorInApplication);
	}

  protected void handleArchive() {
    // Mirrors setUp: teardown annotations are processed inside their own complex-level session.
    if (IArchiveTestCase.class.isAssignableFrom(this.getClass())) {
      startHibernateAtComplex();
      PurgeSettingAnnotationProcessor.processTearDownAnnotations();
      endHibernate();
    }
  }

  /**
   * Separate hook so that subclasses can replace or wrap the superclass teardown that tearDown
   * calls last.
   */
  protected void handleSuperTearDown() throws Exception {
    super.tearDown();
  }

  @Override
  public void close() {
    super.close();
  }
  
  protected void handleCustomTearDown() throws Exception {
		// Default custom teardown runs the helper's tearDown; override it to add test-specific
		// cleanup.
		getHelperClass().tearDown();
	}

	/**
	 * Closes all dialogs, used when a save error occurs.
	 *
	 * @param inHasApplicationError Error in application happened, close dialogs abnormally.
	 */
	public void emptyDialogStack(boolean inHasApplicationError) {
		// Each pass removes exactly one entry: the error branch pops inside
		// handleApplicationErrorBeforeClose, and the other branch pops here, so the loop always
		// ends.
		while (!_dialogs.isEmpty()) {
			// With an application error, each entry is treated as a possible error dialog to
			// acknowledge instead of being closed.
			if (inHasApplicationError) {
				handleApplicationErrorBeforeClose();
				// Skips the normal close. The entry has already been popped by the call above.
				continue;
			} else {
				AWTContainerOperator dialog = _dialogs.pop();
				// Only dialogs are closed. Other entries, such as table operators pushed by the
				// CRUD helpers, are just dropped.
				if (dialog instanceof ULCDialogOperator) {
					closeDialog((ULCDialogOperator) dialog);
				}
			}
		}
		// The stack is already empty when the loop ends.
		_dialogs.clear();
	}
	/**
	 * Usually called from tearDown. It takes care to not call error messages for close components if there is
	 * an application error.
	 *
	 * @return Error found in message text area, null if none found.
	 */
	public Object emptyDialogStack() {
		Object errorInApplication = null;
		// The check uses the current window, so the top dialog or, with no dialogs, the main
		// frame.
		boolean hasApplicationError = hasErrorInULC();
		if (hasApplicationError) {
			// The same component was found by hasErrorInULC, so within this branch the lookup is
			// expected to succeed and be a text area.
			@SuppressWarnings("deprecation") ULCComponentOperator opr = findComponentOperator(getWindowOperator(), JTextArea.class, "messageTextArea", false);
			// Reads the model value instead of the visible text, so the value comes back as the
			// object the widget holds.
			errorInApplication = ((ULCTextAreaOperator) opr).getUITextArea().getValue();
		}
		// The error flag decides whether dialogs are acknowledged or closed. The text was read
		// first because acknowledging can remove it.
		emptyDialogStack(hasApplicationError);
		return errorInApplication;
	}

	/**
	 * Finds a dialog with a given title.
	 *
	 * @param inParentOperator Parent operator.
	 * @param inTitle          Title (reg_ex).
	 * @param inFailOnError    Assert true on error
	 *
	 * @return Operator for dialog, null if it is not found.
	 */
	public ULCDialogOperator findDialog(AWTWindowOperator inParentOperator, String inTitle, boolean inFailOnError) {
		// The chooser wraps the title in ".*" on both sides and ignores case, so "add unit"
		// matches a dialog titled "Add Unit Details".
		ByPropertyRegExpComponentChooser regExpTitleComponentChooser = new ByPropertyRegExpComponentChooser("title", inTitle, true);
		// The search starts from the given parent. Not finding anything returns null.
		ULCDialogOperator dialogOperator = ULCDialogOperator.findULCDialog(inParentOperator, regExpTitleComponentChooser);
		String assertMsg = null;
		if (inFailOnError) {
			// Only on failure: the title of any other dialog found goes into the message, and the
			// stack is emptied so leftover dialogs do not block later tests.
			if ( dialogOperator == null ) {
				ULCDialogOperator foundDialog = ULCDialogOperator.findULCDialog(_mainFrame, new ByPropertyRegExpComponentChooser("title", ".*", true));
				// Closes every stacked dialog normally before the assertion throws.
				emptyDialogStack(false);
				// When no dialog at all is open, the message stays null and the assertion has no
				// text.
				if ( foundDialog != null ) {
					assertMsg = String.format("Could not find '%s' dialog, current dialog in stack is %s", inTitle,foundDialog.getName());
				}
			}
			// Fails the test only when inFailOnError is set, otherwise null is returned to the
			// caller.
			assertNotNull(assertMsg, dialogOperator);
		}
		return dialogOperator;
	}

	/**
	 * Closes a dialog when then an application error occurs.
	 */
	private void handleApplicationErrorBeforeClose() {
		// The entry is cast to ULCDialogOperator, so the top entry must be a dialog at this point.
		AWTContainerOperator dialog = _dialogs.pop();
		// The dialog is found again by its own title, used as a regular expression, under a
		// freshly located main frame.
		ULCDialogOperator dialogOperator = findDialog(findMainFrame(),((ULCDialogOperator) dialog).getTitle());
		String title = dialogOperator.getTitle();
		// Three translated error titles; a dialog with any of them is acknowledged with OK.
		String validationError = getTranslation(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
		String applicationError = getTranslation(FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR);
		String systemError = getTranslation(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
		// Exact string comparison, so a dialog whose title only contains one of the error titles
		// falls to the else branch.
		if (title.equals(validationError) || title.equals(systemError) || title.equals(applicationError)) {
			clickOkButton(dialogOperator);
		} else {
			// Dialogs with other titles are only logged here; nothing in this method closes them.
			LOGGER.error("Closing dialog " + dialogOperator.getTitle());
		}
	}

	/**
	 * Checks whether there is a message in the messageTextArea.
	 *
	 * @return true if an error occurred, otherwise false.
	 */
	public boolean hasErrorInULC() {
		// An error is assumed whenever a text area named messageTextArea is present in the current
		// window, whatever its content.
		return findComponentOperator(getWindowOperator(), JTextArea.class, "messageTextArea", false) != null;
	}

	private Object extractErrorInULC(ULCDialogOperator inULCDialogOperator) {
		// Null dialog gives null; otherwise the value of the dialog's message text area.
		return inULCDialogOperator == null ? null : findTextArea(inULCDialogOperator, "messageTextArea").getUITextArea().getValue();
	}

	/**
	 * Opens the units table.
	 *
	 * @return Found table operator.
	 */
	public ULCTableOperator openUnitsTable() {
		// openNode first closes every open dialog under the main frame.
		openNode(NavigationId.getInstance("UnitQuery"));

		// The unit query table is the variform "INV007"; it is remembered in _table for the
		// selection helpers.
		_table = findTable("INV007");
		return _table;
	}


  /**
	 * Opens the AppIndex table.
	 *
	 * @return Found table operator.
	 */
	public ULCTableOperator openAppIndexTable() {
		openNode(FrameworkNavigationNodes.NODE_DB_PERF_INDEXES);
    // The database type can only be read inside a yard-level session.
    startHibernateAtYard();
    // The bean name "dbPerformanceBizFacade" is cast to the factory type, so the registered bean
    // must be of that class.
    DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
    DatabaseType databaseType = dbPerformanceBizFacadeFactory.getDatabaseType();
    databaseType.getName();
    // The variform id depends on the database. A type missing from the map gives null, and the
    // table lookup then uses a null name.
    String variformId = PERF_VARIFORM_DEFINITION_MAP.get(databaseType);
    // The session ends before the GUI lookup, so the table search runs without an open session.
    endHibernate();

		// Stored in _table so later row helpers work on the index table.
		_table = findTable(variformId);
		return _table;
	}

	/**
	 * Opens the dashboard table
	 */
	public void openDashboardTable()  {
		// Dashboards panel; its table is "TABLE_DASHBOARDS".
		openNode(FrameworkNavigationNodes.NODE_DASHBOARDS);

		_table = findTable("TABLE_DASHBOARDS");
	}

	/**
	 * Gets the yard id used by the test.
	 *
	 * @return String with current yard id.
	 */
	protected String getYardId() {
		// Default yard used by the constructor; subclasses may return another id.
		return "YRD1111";
	}

	/**
	 * Do the login and site steps for Argo.
	 */
	protected void loginAndChooseSite() {
		loginAsAdmin();
		// The site must be chosen before the main frame is searched.
		chooseSite();
		_mainFrame = findMainFrame();
		// The stack is empty right after login, so this is the main frame's maximum size.
		Dimension dim = getWindowOperator().getMaximumSize();

		((AWTWindowOperator)getWindowOperator()).resize(dim.width, dim.height);
	}

	/**
	 * Finds a Frame.
	 * @param inTitle the title.
	 * @param inFailOnError
	 * @return the frame operator, null if not found.
	 */
	public ULCFrameOperator findFrame(String inTitle, boolean inFailOnError) {
		// The frame is looked up by title alone and is not stored anywhere.
		ULCFrameOperator frameOperator = ULCFrameOperator.findULCFrame(inTitle, false, false);
		// With inFailOnError false, a missing frame returns null instead of failing.
		if (inFailOnError) {
			assertNotNull("Could not find frame '" + inTitle + "'", frameOperator);
		}
		return frameOperator;
	}

	/**
	 * Chooses scope for current test.
	 */
	protected void chooseSite() {
    // The four scope ids come from the helper, so setUp logs into the same scope that the
    // Hibernate helpers use.
    ArgoTestBase.TestScope scope = _argoHelper.getScope();
		chooseSite(scope._oprId, scope._cpxId, scope._fcyId, scope._yrdId);
	}

	public UserContext getTestUserContextAtYrd() {
		// Delegates to the helper, which owns the test user contexts for each scope level.
		return _argoHelper.getTestUserContextAtYrd();
	}

	public UserContext getTestUserContextAtFcy() {
		return _argoHelper.getTestUserContextAtFcy();
	}

	/**
	 * Start Hibernate with a context at the current yard.
	 */
	public void startHibernateAtYard() {
		// Opens a yard-level session; every start must be matched by endHibernate.
		_argoHelper.startHibernateAtYard();
	}

	public ScopeCoordinates getYardScope() {
		// The order is operator, complex, facility and yard, matching the scope levels from top to
		// bottom.
		return new ScopeCoordinates(new Long[]{getOpr().getOprGkey(), getCpx().getCpxGkey(), getFcy().getFcyGkey(), getYrd().getYrdGkey()});
	}

	public ScopeCoordinates getFacilityScope() {
		// The yard slot is null, which marks facility level in the same four-slot form.
		return new ScopeCoordinates(new Long[]{getOpr().getOprGkey(), getCpx().getCpxGkey(), getFcy().getFcyGkey(), null});
	}

	public void startHibernateAtFacility() {
		// Facility-level counterpart of startHibernateAtYard; close it with endHibernate.
		_argoHelper.startHibernateAtFcy();
	}

	/**
	 * Start Hibernate with a context at the current complex.
	 */
	public void startHibernateAtComplex() {
		// Used by setUp and tearDown for archive annotations; end it with endHibernate.
		_argoHelper.startHibernateAtCpx();
	}

	public void endHibernate() {
		// Closes whichever session the helper opened last.
		_argoHelper.endHibernate();
	}

	public PersistenceTemplate sessionForYard() {
		return _argoHelper.sessionForYard();
	}

	public Yard getYrd() {
		// Yard of the helper's scope; getYardScope reads its gkey.
		return _argoHelper.getYrd();
	}
	
	public Facility getFcy() {
		return _argoHelper.getFcy();
	}

  public Complex getCpx() {
    // The complex is reached from the helper's facility, and the operator from the complex, so all
    // scope entities come from that one facility.
    return getFcy().getFcyComplex();
  }
  
  public Operator getOpr() { return getCpx().getCpxOperator(); }

	
	public void clickOnAdd() {
		// Searched in the current window; the two-argument findButton falls back to the main frame
		// and asserts that the button exists.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), NAME_ADD_BUTTON);
		clickButton(addButton);
	}

	public void clickOnAddPoint() {
		// The button name is the untranslated key.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), ArgoPropertyKeys.ADD_PORT.getKey());
		clickButton(addButton);
	}

	public void clickOnAddSubPoint() {
		// Same lookup as clickOnAddPoint with the destination key.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), ArgoPropertyKeys.ADD_DESTINATION.getKey());
		clickButton(addButton);
	}

	public void clickOnEdit() {
		// The button is found by the edit-button name; no dialog is pushed here.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), NAME_EDIT_BUTTON);
		clickButton(addButton);
	}

	/**
	 * Select a row from the current table.
	 * @param inVariformId
	 * @param inColName
	 * @param inValue
	 */
	public void selectFilteredTableRow(String inVariformId, String inColName, String inValue) {
		// Reuses _table only when its name equals the requested id; otherwise it is searched in
		// the current window and replaces _table.
		if (_table == null || !_table.getName().equals(inVariformId)) {
			_table = findTable(getWindowOperator(), inVariformId);
		}
		// Unlike the overload taking a container, the saved filter is not cleared before the row
		// is selected.
		selectFilteredTableRow(getWindowOperator(), _table, inColName, inValue);
	}
	
	public void selectFilteredTableRow(AWTContainerOperator inContainerOperator, String inVariformId, String inColName, String inValue) {
    // A null container means the current window.
    inContainerOperator = inContainerOperator == null ? getWindowOperator() : inContainerOperator;
		if (_table == null || !_table.getName().equals(inVariformId)) {
			_table = findTable(inContainerOperator, inVariformId);
		}
		// The saved filter is cleared so earlier filters cannot hide the wanted row.
		clearSavedFilter(inContainerOperator);
		selectFilteredTableRow(inContainerOperator, _table, inColName, inValue);
	}

	/**
	 * Select a row from the current table.
	 *
	 * @param inColumnTitle Column title, or "--".
	 * @param inColumnValue Column value.
	 */
	public void selectFilteredTableRow(String inColumnTitle, String inColumnValue) {
		// Uses whatever _table holds, so an open* method or another selection must have set it
		// first.
		selectFilteredTableRow(_mainFrame, _table, inColumnTitle, inColumnValue);
	}

	public void selectfilteredSetting(String inSettingId) {
		// "--" is passed as the column title with the setting id as its value.
		selectFilteredTableRow("--", inSettingId);
	}

	/**
	 * Maps each supported database type to the variform id of its index table. The static map is
	 * filled once by an instance initializer of an anonymous HashMap subclass.
	 */
	private static final Map<DatabaseType, String> PERF_VARIFORM_DEFINITION_MAP = new HashMap<DatabaseType, String>() {{
		put(DatabaseType.SQLSERVER, "DB_PERF_TABLE_SQLSERVER_INDEXES");
		put(DatabaseType.ORACLE, "DB_PERF_TABLE_ORACLE_INDEXES");
		put(DatabaseType.MYSQL, "DB_PERF_TABLE_MYSQL_INDEXES");
		put(DatabaseType.POSTGRES, "DB_PERF_TABLE_POSTGRES_INDEXES");
	}};

	public AWTContainerOperator getWindowOperator() {
		// The top of the stack wins. That can be a table pushed by the CRUD helpers, so callers
		// that cast the result must expect it.
		return (_dialogs != null && !_dialogs.isEmpty()) ? (_dialogs.peek()) : _mainFrame;
	}
	/**
	 * Find a label using the meta field qualified id
	 * @param inFieldId
	 */
	public ULCComponentOperator findLabel(MetafieldId inFieldId) {
		// Uses the qualified id, while most field helpers match on getFieldId.
		return findComponentOperator(getWindowOperator(), JLabel.class, inFieldId.getQualifiedId(), false);
	}

	public ULCTableOperator findTable(String inName) {
		ULCTableOperator table;
		// With no dialogs open, only the main frame is searched.
		if (_dialogs.isEmpty()) {
			table = findTable(_mainFrame, inName);
		} else {
			// The top window is searched first without failing or showing hidden tables, and the
			// main frame is tried next, so a table behind an open dialog is still found.
			table = findTable(getWindowOperator(), inName, false, false);
			if (table == null) {
				table = findTable(_mainFrame, inName);
			}
		}
		return table;
	}
	
	public ULCTableOperator findTable(AWTContainerOperator inContainerOperator, String inName, boolean inFindAndShowHidden, boolean inFailOnError) {

		// The component is matched by the JTable type and the given name.
		ULCComponentOperator contextComponentOperator = findComponentOperator(inContainerOperator, JTable.class, inName, inFindAndShowHidden);
		// Fails only on request; otherwise a missing table returns null.
		if(inFailOnError) {
			assertNotNull("Could not find '" + inName + "' table", contextComponentOperator);
		}
		if (contextComponentOperator != null) {
      // Wraps the raw JTable behind the found component in an ExtendedJTableOperator.
      return new ULCTableOperator(new ExtendedJTableOperator((JTable) contextComponentOperator.getJemmyOperator().getSource()));
		} else {
			return null;
		}
	}
	
	public void clickOnActionsMenu() {
		// The actions drop-down is clicked through clickOn, so it is also tried as a menu item and
		// by its translated label.
		clickOn(NAME_ACTION_DROPDOWN_BUTTON);
	}

	public void clickOn(String inActionLabel) {
		// First attempt: a button whose name is the label, in the current window, without failing.
		ULCAbstractButtonOperator button = findButton(getWindowOperator(), inActionLabel, false);
		if (button == null) {
			// Second attempt: the label is turned into a property key and its translation is
			// searched as a menu item label.
			button = findMenuItemByLabel(PropertyKeyFactory.valueOf(inActionLabel));
			if (button == null) {
				// Last attempt: a button named with the translated message, which asserts that it
				// exists.
				button = findButton(getWindowOperator(), getMessage(PropertyKeyFactory.valueOf(inActionLabel)));
			}
		}
		clickButton(button);
	}

	public void clickOn(String inActionLabel, AWTContainerOperator inContainerOperator) {
		// Same three attempts as clickOn(String), with the given container for the button lookups.
		ULCAbstractButtonOperator button = findButton(inContainerOperator, inActionLabel, false);
		if (button == null) {
			// The menu lookup still runs in the current window, not in the given container.
			button = findMenuItemByLabel(PropertyKeyFactory.valueOf(inActionLabel));
			if (button == null) {
				button = findButton(inContainerOperator, getMessage(PropertyKeyFactory.valueOf(inActionLabel)));
			}
		}
		clickButton(button);
	}

	public void assertButtonDisabled(String inActionLabel) {
		// The lookup asserts that the button exists, so a missing button fails here too.
		ULCAbstractButtonOperator button = findButton(getWindowOperator(), inActionLabel);
		assertTrue(inActionLabel + " button is enabled...", ! button.isEnabled() );
	}

	public void openNode(NavigationId inNavigationId) {

		// Close dialogs
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*", false);
		// Each pass closes one dialog and searches again until none matches ".*", so nested
		// dialogs all get closed.
		while (dialog != null) {
			// Only the windows are closed; entries on _dialogs are left as they are.
			dialog.close();
			dialog = findDialog(_mainFrame, ".*", false);
		}
		// Navigation runs from the main frame once no dialog covers it.
		gotoPanelWithId(_mainFrame, inNavigationId);
	}

	public void clickOnClose() {
		// Cancels the current window, then pops it, so the top entry must be the dialog that was
		// cancelled.
		ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), NAME_CANCEL_BUTTON);
		clickButton(addButton);
		_dialogs.pop();
	}

	public void enterAndSaveForm(ValueObject inVao) {
		// Field entry, then save; save updates the dialog stack.
		enterFormDetails(inVao);
		save();
	}

	public void enterAndSaveSettingOverride(Object inFieldValue, MetafieldId inMetaId, boolean inCloseOverrideScreen){
		// Boolean settings are set with a radio button, numeric settings with a Long value through
		// their text field, and anything else through the generic setting form.
		if ( ((FrameworkGuiMetafield.CNFIG_STNG_BOOLEAN).equals(inMetaId))) {
			enterAndSaveBooleanSettingOverride(inFieldValue, inMetaId);
		} else
			if ((FrameworkGuiMetafield.CNFIG_STNG_NUMERIC).equals(inMetaId) &&
					(inFieldValue instanceof Long)) {
				// An Integer for a numeric setting does not match "instanceof Long" and goes
				// through the form path below.
				enterAndSaveLongSettingOverride(inFieldValue, inMetaId);
			}else {
				// The form id given to the ValueObject is later used as the variform id to load
				// the field usages.
				final ValueObject vao = new ValueObject("FORM_CONFIGURATION_SETTING");
				vao.setFieldValue(inMetaId, inFieldValue);
				enterAndSaveForm(vao);
			}
		// The override screen is cancelled only on request; clickCancelButton pops the top entry.
		if (inCloseOverrideScreen == true){
			clickCancelButton();
		}
	}

	public void enterAndSaveSettingOverride(Object inFieldValue, MetafieldId inMetaId){
		// Same three cases as the overload above, but the override screen is always cancelled
		// afterwards.
		if ( ((FrameworkGuiMetafield.CNFIG_STNG_BOOLEAN).equals(inMetaId))) {
			enterAndSaveBooleanSettingOverride(inFieldValue, inMetaId);
		} else
			if ((FrameworkGuiMetafield.CNFIG_STNG_NUMERIC).equals(inMetaId) &&
					(inFieldValue instanceof Long)){
				enterAndSaveLongSettingOverride(inFieldValue, inMetaId);
			}else {
				final ValueObject vao = new ValueObject("FORM_CONFIGURATION_SETTING");
				vao.setFieldValue(inMetaId, inFieldValue);
				enterAndSaveForm(vao);
			}
		clickCancelButton();
	}

	public void enterAndSaveBooleanSettingOverride(Object inFieldValue, MetafieldId inMetaId){
		// A BooleanEnum is turned into its key, the text shown on the radio button.
		if (inFieldValue instanceof BooleanEnum) {
			inFieldValue = ((BooleanEnum) inFieldValue).getKey();
		}
		// The value is cast to String, so any value other than a BooleanEnum or String throws
		// ClassCastException. The text is matched as a substring pattern.
		ULCRadioButtonOperator radioButton = findRadioButtonByProperty(getWindowOperator(), "text", (String) inFieldValue);
		checkValue(radioButton);
		save();
	}

	public void enterAndSaveLongSettingOverride(Object inFieldValue, MetafieldId inMetaId){
		// The result is not kept; setText below finds the field again by field id.
		findTextField(inMetaId);
		// The Long becomes its decimal string, so 25L is typed as "25".
		setText(String.valueOf(inFieldValue), inMetaId);
		save();
	}

	public void enterAndSaveOrOkForm(ValueObject inVao) {
		// Clicks OK if the window has one, otherwise Save.
		enterFormDetails(inVao);
		clickOkOrSaveButton();
	}

	public void enterAndSaveForm(ValueObject inVao, boolean inAssertErrorOnSave) {
		enterFormDetails(inVao);
		// Passing true skips the assertNoErrorAfterSave hook because an error is expected.
		save(inAssertErrorOnSave);
	}

	public void save() {
	  // Taken before the click, so the stack checks below compare against the window that was
	  // saved.
	  final AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// The save button must exist in this window or the main frame.
		clickSaveButton(windowOperator);
		// When the window is the main frame, the stack is left unchanged.
		if (windowOperator instanceof ULCDialogOperator) {
			final ULCDialogOperator dialog = ((ULCDialogOperator) windowOperator);
			// The dialog closed, so it is popped.
			if (findDialog(dialog.getTitle(), false) == null) {
        _dialogs.pop();
      } else {
        // The dialog is still open. A dialog found at an index equal to the stack size, and with a
        // different title, is taken to be a new one, such as an error. With one dialog "Add Unit"
        // stacked, a "Validation Error" dialog at index 1 is pushed, giving two entries.
        ULCDialogOperator dialogPostSave = findDialogByIndex(".*", false, _dialogs.size());
        if (dialogPostSave != null
            && !dialog.getTitle().equals(dialogPostSave.getTitle())) {
          _dialogs.push(dialogPostSave);
        }
      }
		}
	}

	/**
	 * @param inAssertErrorOnSave true if an error is expected on save; otherwise assertNoErrorAfterSave is called.
	 */
	public void save(boolean inAssertErrorOnSave) {
		final AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// Same stack handling as save(), with the optional error hook in between.
		clickSaveButton(windowOperator);
		// The hook runs right after the click, before the stack is adjusted, so the saved dialog
		// is still the current window.
		if (!inAssertErrorOnSave) {
			assertNoErrorAfterSave();
		}
		if (windowOperator instanceof ULCDialogOperator) {
			final ULCDialogOperator dialog = ((ULCDialogOperator) windowOperator);
			if (findDialog(dialog.getTitle(), false) == null) {
				_dialogs.pop();
			} else {
				ULCDialogOperator dialogPostSave = findDialogByIndex(".*", false, _dialogs.size());
				if (dialogPostSave != null
						&& !dialog.getTitle().equals(dialogPostSave.getTitle())) {
					_dialogs.push(dialogPostSave);
				}
			}
		}
	}
	
	public void assertNoErrorAfterSave() {
		// Hook for subclasses to check for errors after a save; does nothing by default.
	}

	/**
	 * Finds a dialog with a given title at a given index.
	 *
	 * @param inTitle          Title (reg_ex).
	 * @param inFailOnError    Assert true on error
	 * @param inIndex          Index of the dialog.
	 *
	 * @return Operator for dialog, null if it is not found.
	 */
	public ULCDialogOperator findDialogByIndex(String inTitle, boolean inFailOnError, int inIndex) {
		// Same substring, case-insensitive title matching as findDialog.
		ByPropertyRegExpComponentChooser regExpTitleComponentChooser = new ByPropertyRegExpComponentChooser("title", inTitle, true);
		// Searches among all dialogs by index instead of under a parent. save() and
		// clickButtonByName pass the stack size as the index.
		ULCDialogOperator dialogOperator = ULCDialogOperator.findULCDialog(regExpTitleComponentChooser, inIndex);
		if (inFailOnError) {
			assertNotNull("Could not find '" + inTitle + "' dialog", dialogOperator);
		}
		return dialogOperator;
	}

	protected void clickSaveButton(AWTWindowOperator inWindowOperator) {
		// The button name is the save-button constant; a missing button fails through findButton.
		@SuppressWarnings("deprecation")
    ULCAbstractButtonOperator okButtonOperator = findButton(inWindowOperator, NAME_SAVE_BUTTON);
		clickButton(okButtonOperator);
	}

	public void enterFormDetails(ValueObject inVao) {
		// The vao's entity class name is used as the variform id, so the vao must be built with
		// the form id, as in "FORM_CONFIGURATION_SETTING".
		String variformId = inVao.getEntityClassName();
		// The command is not run here; the IFormFields overload runs it because its field map is
		// still null.
		FieldUsageCommand fieldUsageCommand = new FieldUsageCommand(variformId);
		enterFormDetails(inVao, fieldUsageCommand);
	}

	private Map<MetafieldId, FieldUsage> createFields(FormContentTree inContentTree) {
		// Keyed by metafield id, so a field that appears twice in the tree keeps the entry seen
		// last.
		Map<MetafieldId, FieldUsage> fields = new HashMap<MetafieldId, FieldUsage>();
		for (Object item : inContentTree.getItems()) {
			// Items that are not field usages, such as layout entries, are skipped.
			if (item instanceof FieldUsage) {
				FieldUsage field = (FieldUsage) item;
				fields.put(field.getMetafieldId(), field);
			}
		}
		return fields;
	}

	public interface IFormFields {
		/**
		 * Field usages by metafield id, used by enterFormDetails to find how each value is
		 * entered.
		 */
		Map<MetafieldId, FieldUsage> getFields();
	}

	public class FormFieldsImpl implements IFormFields {
		/**
		 * Filled once in the constructor.
		 */
		private Map<MetafieldId, FieldUsage> _fields = new HashMap<MetafieldId, FieldUsage>();

		public FormFieldsImpl(MetafieldId... inMetafieldIds) {
			for (MetafieldId metafieldId : inMetafieldIds) {
				// Every listed field becomes an editable item built from the enclosing test's
				// request context dictionary, so this inner class needs a test case instance.
				_fields.put(metafieldId, new FormFieldItem(metafieldId, _rc.getIMetafieldDictionary(), DisplayMode.EDITABLE));
			}
		}

		public Map<MetafieldId, FieldUsage> getFields() {
			return _fields;
		}
	}

	public class FieldUsageCommand extends ServerSideCommand implements IFormFields {

		/**
		 * Null until the command has run on the server.
		 */
		Map<MetafieldId, FieldUsage> _fields;

		/**
		 * Set only by the id constructor; the form is then found on the server.
		 */
		private String _variformId;

		/**
		 * Set directly by the Form constructor; otherwise filled during proceedOnServer.
		 */
		private Form _form;

		FieldUsageCommand(String inVariformId) {
			_variformId = inVariformId;
		}

		public FieldUsageCommand(Form inForm) {
			_form = inForm;
		}

		public Map<MetafieldId, FieldUsage> getFields() {
			return _fields;
		}
		@SuppressWarnings("deprecation")
		protected void proceedOnServer() throws Throwable {
			// The form is found by id only when none was given.
			if (_form == null) {
				_form = FrameworkPresentationUtils.findForm(_variformId);
			}

			FormContentTree formContentTree = null;
			FormAction formAction = null;
			// The first allowed action in the order CREATE, UPDATE, VIEW, QUERY decides which
			// content is read; a form allowing only VIEW and QUERY gives its VIEW content.
			if (_form.isActionAllowed(FormAction.CREATE)) {
			formAction = FormAction.CREATE;
			} else if (_form.isActionAllowed(FormAction.UPDATE)) {
				formAction = FormAction.UPDATE;
			} else if (_form.isActionAllowed(FormAction.VIEW)) {
				formAction = FormAction.VIEW;
			} else if (_form.isActionAllowed(FormAction.QUERY)) {
				formAction = FormAction.QUERY;
			}
			// A form allowing none of the four actions ends the command with an exception.
			if ( formAction == null) {
				throw new RuntimeException("No form action found");
			}
			formContentTree = _form.getFormContent(formAction);
			
			// Only field usage items are kept, keyed by metafield id.
			_fields = createFields(formContentTree);
		}
	}

	public void enterFormDetails(final ValueObject inVao, IFormFields inFormFields) {
		// A server command with no fields yet is run first. A FormFieldsImpl, or a command that
		// already has fields, is used as it is, so a command can be reused without another server
		// call.
		if ((inFormFields.getFields() == null || inFormFields.getFields().isEmpty()) &&
				(inFormFields instanceof ServerSideCommand)) {
			runServerSideCommand((ServerSideCommand) inFormFields);
		}
		// Read after the possible run, so a command's newly loaded fields are used.
		Map<MetafieldId, FieldUsage> fields = inFormFields.getFields();
		enterFormDetails(inVao, fields);
	}

	public void clickOnSubPanelActionsMenu(AWTContainerOperator inOperator) {
		// The button is looked up within the given operator; a missing button fails.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator button = findButton(inOperator, NAME_ACTION_DROPDOWN_BUTTON);
		clickButton(button);
	}

	public ULCAbstractButtonOperator findMenuItemByLabel(String inText) {
		// Fails the test when the item is missing.
		return findMenuItemByLabel(inText, true);
	}

  public ULCAbstractButtonOperator findMenuItemByLabel(PropertyKey inText) {
    // The key is translated before the label lookup.
    return findMenuItemByLabel(getTranslation(inText));
  }
	
	public ULCAbstractButtonOperator findMenuItemByLabel(String inText, boolean inFailonError) {
		// The current window is the container.
		return findMenuItemByLabel(getWindowOperator(), inText, inFailonError);
	}

	public void clickButton(String inName) {
		// Current window first, main frame as fallback; a missing button fails.
		ULCAbstractButtonOperator button = findButton(getWindowOperator(), inName);
		clickButton(button);
	}

	public void clickLinkLabel(MetafieldId inFieldId) {

		// Finds the value label for the field and clicks it with the mouse.
		ULCLabelOperator valueLblOpr = getLabelValueOperator(inFieldId);
	  valueLblOpr.clickMouse();

	}

	public ULCLabelOperator getLabelValueOperator(MetafieldId inFieldId){

		// The result is not kept; this lookup runs before the value label search.
		findLabel(getWindowOperator(), inFieldId.getQualifiedId());

		// Index 1 picks the second component whose name equals the qualified id exactly. The
		// chooser uses equals, not a pattern.
		ULCLabelOperator ulcLabelOpr = ULCLabelOperator.findULCLabel(getWindowOperator(),new IComponentChooser() {
			public boolean checkComponent(Component inComponent) {
				return inComponent.getName().equals(inFieldId.getQualifiedId());
			}

			public String getDescription() {
				return inFieldId.getQualifiedId();
			}
		},1) ;

		// Returned for the caller to click or read.
		return ulcLabelOpr;

	}


	public ULCDialogOperator findUnitInspector(String inCtrId) {
		// The inspector lookups without a flag all fail the test when the inspector is missing.
		return findUnitInspector(inCtrId, true);
	}
	public ULCDialogOperator findBookingInspector(String inBkgId) {
		return findBookingInspector(inBkgId, true);
	}
	public ULCDialogOperator findEdoInspector(String inEdoId) {
		return findEdoInspector(inEdoId, true);
	}
	public ULCDialogOperator findEloInspector(String inEloId) {
		return findEloInspector(inEloId, true);
	}
	public ULCDialogOperator findRailOrderInspector(String inEloId) {
		return findRailOrderInspector(inEloId, true);
	}
	public ULCDialogOperator findEroInspector(String inEroId) {
		return findEroInspector(inEroId, true);
	}
	public void findAndCloseEroInspector(String inEroId) {
		// Found with failure on, so the close below always has a dialog. The dialog stack is not
		// touched.
		final ULCDialogOperator eroInspector = findEroInspector(inEroId, true);
		eroInspector.close();
	}
	public ULCDialogOperator findBillOfLadingInspector(String inBlNbr) {
		return findBillOfLadingInspector(inBlNbr, true);
	}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator findUnitInspector(String inCtrId, boolean inFailOnError) {
		// The translated title template holds the "#titleField#" placeholder.
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_UNIT.title"));
		// With a template "Unit #titleField#" and id "ABC1", the title becomes "Unit ABC1". It is
		// then matched as a regular expression, so regex characters in the id carry their special
		// meaning.
		title = StringUtils.replace(title, "#titleField#", inCtrId);
		// Searched under the main frame, since inspectors are opened from it.
		return findDialog(_mainFrame, title, inFailOnError);
	}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator findLineLoadListInspector(String inCtrId, boolean inFailOnError) {
		// Same placeholder replacement with the line load list template.
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_LINE_LOADLIST.title"));
		title = StringUtils.replace(title, "#titleField#", inCtrId);
		return findDialog(_mainFrame, title, inFailOnError);
	}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator findTruckVisitAppointmentInspector(String inTvaNbr, boolean inFailOnError) {
		// Same placeholder replacement with the truck visit appointment template.
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_TRUCK_VISIT_APPOINTMENT.title"));
		title = StringUtils.replace(title, "#titleField#", inTvaNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator findGateAppointmentInspector(String inTvaNbr, boolean inFailOnError) {
		// Same placeholder replacement with the gate appointment template.
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_GATE_APPOINTMENT.title"));
		title = StringUtils.replace(title, "#titleField#", inTvaNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}

	public ULCDialogOperator findTruckVisitAppointmentInspector(String inTvaNbr) {
		return findTruckVisitAppointmentInspector(inTvaNbr, true);
	}
	public ULCDialogOperator findGateAppointmentInspector(String inTvaNbr) {
		return findGateAppointmentInspector(inTvaNbr, true);
	}

	/**
	 * Get the title of the dialog and replace the field value. Use to find batch inspector with batch Id
	 * @param inBatchId
	 * @param inFailOnError
	 */
	@SuppressWarnings("deprecation")
	public ULCDialogOperator findEdiBatchInspector(String inBatchId, boolean inFailOnError) {
		// Same placeholder replacement with the batch id in the EDI batch template.
		String title = getMessage(new PropertyKeyImpl("variform.EDI050.title"));
		title = StringUtils.replace(title, "#titleField#", inBatchId);
		return findDialog(_mainFrame, title, inFailOnError);

	}

	public ULCAbstractButtonOperator findMenuItemByLabel(AWTContainerOperator inContainerOperator, String inText) {
		// Fails when the item is missing.
		return findMenuItemByLabel(inContainerOperator, inText, true);
	}

	@SuppressWarnings("deprecation")
	public ULCAbstractButtonOperator findMenuItemByLabel(AWTContainerOperator inContainerOperator, String inText, boolean inFailonError) {
		ULCAbstractButtonOperator menuItemOperator;

		// First attempt: a button in the given container whose text equals the label.
		menuItemOperator = ULCAbstractButtonOperator.findAbstractButton(inContainerOperator, inText, false,
																																																false);

		if ( menuItemOperator == null) {
			// Second attempt: a component whose name contains the text, case-sensitive, searched
			// in the current window rather than the given container.
			menuItemOperator = (ULCAbstractButtonOperator) getWindowOperator().findSubComponent(new ByPropertyRegExpComponentChooser("name", inText, false));
		}
		// With inFailonError false, a missing item returns null.
		if(inFailonError) {
			assertNotNull("Could not find '" + inText + "' menu item", menuItemOperator);
		}
		return menuItemOperator;
	}

	public Object getCellValue(ULCTableOperator inTable, int inRowIndex, String inFieldId) {

		// -1 means the currently selected row.
		if (inRowIndex == -1)
		{
			inRowIndex = inTable.getSelectedRow();
		}

		// The column is found by field id, not by title.
		int colIndex = inTable.findColumn(inFieldId);
		return inTable.getValueAt(inRowIndex, colIndex);

	}
	public Object getAllEqCellValue(String inEqId,String inColumnName){
		// Selects the first row of the "INV041" table containing the id, then reads that selected
		// row.
		selectRow("INV041",inEqId);
		return getCellValue("INV041", inColumnName);

	}
	public Object getCellValue(String inVariformId, String inFieldId) {
		// Reads from the selected row.
		return getCellValue(inVariformId, -1, inFieldId);
	}

	public Object getCellValue(String inVariformId, int inRowIndex, String inFieldId) {
		// The table comes from the current window or the main frame.
		ULCTableOperator table = findTable(inVariformId);
		return getCellValue(table, inRowIndex, inFieldId);
	}

	public void selectRow(String inVariformId, int inRow) {
		ULCTableOperator table = findTable(inVariformId);
		selectRow(table, inRow);
	}
	public int getRowCount(String inVariformId){
		ULCTableOperator table = findTable(inVariformId);
		// Counts the rows the table operator reports.
		return table.getRowCount();
	}

	public void selectRow(String inVariformId, String inText) {
		ULCTableOperator table = findTable(inVariformId);
		// The row is the one findCellRow returns for the text.
		selectRow(table, table.findCellRow(inText));
	}

	public void selectFilteredTableRow(ULCTableOperator inTable, String inColName, String inValue) {
		// Clears the saved filter in the current window before filtering.
		clearSavedFilter(getWindowOperator());
		selectFilteredTableRow(getWindowOperator(), inTable, inColName, inValue);
	}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator openUnitInspector(String inCtrId) {
		// Fails the test when the inspector does not appear.
		return openUnitInspector(inCtrId, true);
	}

	public void selectFilteredUnit(String inCtrId) {
		// Default variform "INV007", the units table.
		selectFilteredUnit("INV007", inCtrId);
	}
	/**
	 * Select a unit from any variform table
	 * @param inVariformId
	 * @param inCtrId
	 */
	public void selectFilteredUnit(String inVariformId, String inCtrId) {
		// Filters on the "Unit Nbr" column title.
		selectFilteredTableRow(inVariformId, "Unit Nbr", inCtrId);
	}

	public void selectFilteredLoadList(String inVariformId, String inCtrId) {
		// Same column title, used on load list tables.
		selectFilteredTableRow(inVariformId, "Unit Nbr", inCtrId);
	}

	/**
	 * Select a unit from a dialog if it is present on the dialog
	 * @param inContainerOperator
	 * @param inCtrId
	 */
	public void selectFilteredUnit(AWTContainerOperator inContainerOperator, String inCtrId) {
			// Clears the saved filter in that container before filtering "INV007".
			selectFilteredTableRow(inContainerOperator,"INV007", "Unit Nbr", inCtrId);
		}

	@SuppressWarnings("deprecation")
	public ULCDialogOperator openUnitInspector(String inCtrId, boolean inFailOnError) {
		// Closes open dialogs and sets _table to the units table.
		openUnitsTable();
		selectFilteredUnit(inCtrId);
		// Double-clicking the selected row opens the unit's inspector.
		doubleClickRow(_table, _table.getSelectedRow());
		// With inFailOnError false the result can be null, and it is pushed as it is.
		ULCDialogOperator dialog = findUnitInspector(inCtrId, inFailOnError);
		// The inspector becomes the current window for the following helpers.
		_dialogs.push(dialog);
		return dialog;
	}

	public void clickOnAddEquipment() {
		// Add opens the attach dialog, which is found below and pushed.
		clickOnAdd();
		// Searched from the current window cast to a window operator, so the top entry must be a
		// window.
		ULCDialogOperator dialog = findDialog((AWTWindowOperator) getWindowOperator(), "Attach Equipment");
		_dialogs.push(dialog);
	}

	/**
	 * @return ULCTableOperator
	 */
	@SuppressWarnings("deprecation")
	public ULCTableOperator findUnitTable(){
		// Searched in the main frame only.
		final ULCTableOperator table = findTable(_mainFrame, "INV007");
		assertNotNull("Could not find 'Unit Query' table", table);
		return table;
	}

	/**
	 * @param inRow
	 */
	public void selectUnitRow(int inRow){
		// Sets _table so later row helpers use the unit table.
		_table = findUnitTable();
		// The filter is cleared before selecting by index, since filtering changes which row sits
		// at that index.
		clearSavedFilter(_mainFrame);
		selectRow(_table, inRow);
	}

	public void clickOnAddBillOdLading() {
		// Same pattern as clickOnAddEquipment, for the bill of lading dialog.
		clickOnAdd();
		ULCDialogOperator dialog = findDialog((AWTWindowOperator) getWindowOperator(), "Bill of Lading");
		_dialogs.push(dialog);
	}

	public void clickOnEdit(String inTitle) {
		// The edit click opens a dialog, which is then found and pushed.
		clickOnEdit();
		pushDialog(inTitle);
	}

	/**
	 * Finds a dialog and pushes it on the test case dialog stack, to be
	 * used by many of the helper methods in the test case ex tearDown
	 * @param inTitle
	 */
	public void pushDialog(String inTitle) {
		// The search starts from the current window, cast to a window operator.
		pushDialog((AWTWindowOperator) getWindowOperator(), inTitle);
	}

	public void pushUnitInspectorInspectorDialog(String inTitle) {
		// The id fills the inspector's title template before the dialog is pushed.
		pushInspectorDialog(findUnitInspector(inTitle));
	}

	public void pushBookingInspectorInspectorDialog(String inTitle) {
		pushInspectorDialog(findBookingInspector(inTitle));
	}

	public void pushDialog(AWTWindowOperator inWindowOperator, String inTitle) {
		// Missing dialogs fail through the two-argument findDialog.
		ULCDialogOperator dialog = findDialog(inWindowOperator, inTitle);
		_dialogs.push(dialog);
	}

	/**
	 * Pushes the given dialog on the test case dialog stack, to be
	 * used by many of the helper methods in the test case ex tearDown
	 * @param inDialog
	 */
	public void pushInspectorDialog(ULCDialogOperator inDialog) {
		// Pushed without any lookup, so the caller must already hold the dialog.
		_dialogs.push(inDialog);
	}

	public void clickonEditContents(AWTWindowOperator inOperator) {
		// The button is found by its name, "Edit Contents".
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(inOperator, "Edit Contents");
		clickButton(addButton);

	}

	public void clickOnEditFields(MetafieldId inMetafieldId) {

		// The dialog title is the edit-metafield label with the field id filled in.
		clickOnEdit(getMessage(FrameworkPropertyKeys.LABEL_EDIT_METAFIELD, new Object[] {inMetafieldId.getFieldId()}));
	}
	public void clickOnOverride() {
		// Same lookup as clickOverride but without the enabled check.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator button = findButton(getWindowOperator(), FrameworkLabelPropertyKeys.CONFIG_OVERRIDE.getKey());
		clickButton(button);
	}

	public void clickBlSubPanel() {
		// Subpanel titles here are given in plain English.
		clickSubPanel("Bills of Lading");
	}

	public void clickAllEqSubPanel() {
		clickSubPanel("All Equipment");
	}

	public ULCComponentOperator clickAllEqSubPanel(String inTableVariform) {
		return clickSubPanel("All Equipment", inTableVariform);
	}

	public void clickSubPanel(String inSubPanelTitle) {
		// The top entry is cast to a dialog, so an inspector must be on top.
		final ULCDialogOperator dialog = (ULCDialogOperator) _dialogs.peek();
		// The toggle shows the inspection list that holds the subpanel titles.
		clickButton(dialog, "INSPECTION_TOGGLE_BUTTON");
		@SuppressWarnings("deprecation") ULCListOperator list = findList(dialog,"INSPECTIONS_LIST");
		// Position of the subpanel whose title equals the given one.
		int index = list.findItemIndex(inSubPanelTitle);
		list.clickOnItem(index, 2);

	}

	public void clickSubPanel(PropertyKey inSubPanelTitle) {
		// Translates the key before the title lookup.
		clickSubPanel(getMessage(inSubPanelTitle));
	}

	@SuppressWarnings("deprecation")
	public ULCComponentOperator clickSubPanel(String inSubPanelTitle, String inVariformId) {
		// The subpanel is shown first so its component exists for the search.
		clickSubPanel(inSubPanelTitle);

		// The subpanel is matched by a name containing the variform id, case-sensitive, in the
		// current window.
		ULCComponentOperator subPanel = (ULCComponentOperator) getWindowOperator().findSubComponent(
				new ByPropertyRegExpComponentChooser("name", inVariformId, false));
		return subPanel;
	}

	public void setText(String inText) {
		// Types into the first text field of the current window.
		setText(findTextField(), inText);
	}

	public ULCTextFieldOperator findTextField() {
		AWTContainerOperator windowOperator = getWindowOperator();
		// The first component that is a JTextField or a subclass of it.
		return (ULCTextFieldOperator) windowOperator.findSubComponent(new ByTypeComponentChooser(JTextField.class));
	}

	public String getLabelValue(int inIndex) {
		// The index counts only labels, in the order the search visits them.
		return findLabelField(inIndex).getText();
	}

	public ULCLabelOperator findLabelField(int inIndex) {
    AWTContainerOperator windowOperator = getWindowOperator();
		// The index is passed to the type-based search.
		return (ULCLabelOperator) windowOperator.findSubComponent(new ByTypeComponentChooser(JLabel.class), inIndex);
  }

  public ULCTextAreaOperator findTextArea(int inIndex) {
    AWTContainerOperator windowOperator = getWindowOperator();
    // Same search over JTextArea components.
    return (ULCTextAreaOperator) windowOperator.findSubComponent(new ByTypeComponentChooser(JTextArea.class), inIndex);
  }

	public ULCTextAreaOperator findTextAreaField(int inIndex) {
    AWTContainerOperator windowOperator = getWindowOperator();
		return (ULCTextAreaOperator) windowOperator.findSubComponent(new ByTypeComponentChooser(JTextArea.class), inIndex);
	}

	public Object getHtmlMsg() {
		// Strips newlines and spaces by default.
		return getHtmlMsg(true);
	}

	public Object getHtmlMsg(boolean inReplaceEmpty) {

		String text = null;
		// Without an HTML error pane, plain text components are tried one after another.
		if (findHtmlErrorPane() == null) {
			// get(0) throws when the stack is empty, so a dialog must be pushed before the
			// plain-text path runs.
			final ULCDialogOperator crudDlg = (ULCDialogOperator) _dialogs.get(0);
			// The first text area of the current window is tried first.
			ULCTextAreaOperator msgFld = findTextArea(0);
			if (msgFld != null) {
				text = (String) msgFld.getUITextArea().getValue();
			}
			if (StringUtils.isEmpty(text)) {
				// Next, a text area named after the message field, then a text field of that name.
				ULCTextAreaOperator textArea = findTextArea(getWindowOperator(), ArgoGuiMetafield.MESSAGE_FIELD.getFieldId(), false);
				if (textArea != null) {
					text = textArea.getText();
				} else {
					ULCTextFieldOperator textField = findTextField(getWindowOperator(), ArgoGuiMetafield.MESSAGE_FIELD.getFieldId(), false);
					text = textField == null ? null : textField.getText();
				}
				// Last, the message label, which must exist or the cast value is null.
				if (StringUtils.isEmpty(text)) {
					ULCLabelOperator label = (ULCLabelOperator) findLabel(ArgoGuiMetafield.MESSAGE_FIELD);
					text = label.getText();
				}
			}
		} else {
			text = findHtmlErrorPane().getText();
		}
		// Each newline and space is removed, so "Unit A 1\nmissing" becomes "UnitA1missing"; a
		// null text stays null.
		return inReplaceEmpty ? StringUtils.replaceEachRepeatedly(text, new String[]{"\n", " "}, new String[]{"", ""}) : text;
	}

	@SuppressWarnings("deprecation")
	public ULCTextAreaOperator findTextArea(AWTContainerOperator inContainerOperator, String inName, boolean inFailOnError) {
		// Matched by JTextArea type and name; hidden components are not searched.
		ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTextArea.class, inName, false);
		if (inFailOnError) {
			assertNotNull("Could not find '" + inName + "' textArea", componentOperator);
		}
		return (ULCTextAreaOperator)componentOperator;
	}

  @SuppressWarnings("deprecation")
  public ULCTextFieldOperator findTextField(AWTContainerOperator inContainerOperator, String inName, boolean inFailOnError) {
    // Matched by JTextField type and name.
    ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTextField.class, inName, false);
		if (inFailOnError) {
			assertNotNull("Could not find '" + inName + "' text field", componentOperator);
		}
    return (ULCTextFieldOperator) componentOperator;
  }
  
  public ULCEditorPaneOperator findHtmlErrorPane() {
		AWTContainerOperator windowOperator = getWindowOperator();
		// The pane is the component whose name contains "error", case-sensitive; it is null when
		// none exists.
		return (ULCEditorPaneOperator) windowOperator.findSubComponent(new ByPropertyRegExpComponentChooser("name", "error", false));
	}

	public ULCComponentOperator clickSubPanel(PropertyKey inSubPanelTitle, String inVariformId) {
		// Translates the title first.
		return clickSubPanel(getMessage(inSubPanelTitle), inVariformId);
	}

	public void enterFormDetails(final ValueObject inVao, Map<MetafieldId, FieldUsage> inFields) {
		// Fields missing from the vao are skipped, so only values the test set are entered.
		for (MetafieldId metafieldId : inVao.getFields()) {
			if (inVao.isFieldPresent(metafieldId)) {
				FieldUsage fu = inFields.get(metafieldId);
				// A field the form does not show is logged and skipped instead of failing.
				if (fu == null) {
					LOGGER.error("No field usage found for <" +metafieldId +">");
					continue;
				}
				// setFieldValue has no body here, so nothing is entered unless a subclass
				// overrides it.
				setFieldValue(inVao, inFields.get(metafieldId), inVao.getFieldValue(metafieldId));
			}
		}
	}

	public void setText(String inText, MetafieldId inFieldId) {
		AWTContainerOperator windowOperator = getWindowOperator();

		// The field is found by field id, not by qualified id.
		ULCTextFieldOperator textField = findTextField(windowOperator, inFieldId.getFieldId());
		setText(textField, inText);
	}

	public Object getUIFieldValue(MetafieldId inFieldId) {
		// Null when no text field has that field id.
		Object value = null;
		AWTContainerOperator windowOperator = getWindowOperator();
		// Reads the widget's value rather than its text.
		ULCTextFieldOperator textField = findTextField(windowOperator, inFieldId.getFieldId());
		if (textField != null) {
			value = textField.getULCTextField().getValue();
		}
		return value;
	}

	public void setTextArea(String inText, MetafieldId inFieldId) {
		AWTContainerOperator windowOperator = getWindowOperator();
		// The field is found by field id in the current window.
		ULCTextAreaOperator textAreaField = findTextArea(windowOperator, inFieldId.getFieldId());
		setTextArea(textAreaField, inText, true);
	}

	public void selectValue(Object inValue, MetafieldId inFieldId)
	{
		// With no combo box for the field, the method returns without selecting.
		ULCComboBoxOperator textField =  findComboBox(inFieldId, false);
		if(textField == null)
			return;

		// The field's long name goes only into the assertion message.
		String fieldName = MetafieldPresentationUtils.getFieldLongName(getContext(), inFieldId);
		// Fails before the selection when the model lacks the value.
		assertContainsValue(textField, inValue, fieldName);

		selectValue(textField, inValue);
	}

  public static void assertContainsValue(ULCComboBoxOperator inComboBoxOperator, Object inValue, String inFieldName) {
    // Collects every item seen so the failure message can list them.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < inComboBoxOperator.getItemCount(); i++) {
      Object item =  inComboBoxOperator.getItemAt(i);
      // ObjectUtils.equals treats two nulls as equal, so a null item matches a null value.
      if (ObjectUtils.equals(item, inValue)) {
        return;
      }
      sb.append(item).append("\n");
    }

    String errorMsg =  String.format("%s combobox model does not hold %s value, valid values are %s", inFieldName, inValue, sb);
    // Thrown directly, so it fails the test like any JUnit assertion.
    throw new AssertionFailedError(errorMsg);
  }

	public ULCComboBoxOperator findComboBox(MetafieldId inFieldId){
		// Found by field id in the current window.
		return findComboBox(getWindowOperator(), inFieldId.getFieldId());
		       
	}
	
	public ULCComboBoxOperator findComboBox(MetafieldId inFieldId, boolean inFailonError){
		return findComboBox(getWindowOperator(), inFieldId.getFieldId(), inFailonError);
		       
	}
	
	@SuppressWarnings("deprecation")
	public ULCComboBoxOperator findComboBox(AWTContainerOperator inContainerOperator, String inName, boolean inFailonError) {
		// Matched by JComboBox type and name.
		ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JComboBox.class, inName, false);
		if(inFailonError) {
			assertNotNull("Could not find '" + inName + "' combo box", componentOperator);
		}
		return (ULCComboBoxOperator)componentOperator;
	}

	public void setLovText(String inValue, MetafieldId inFieldId) {
		AWTContainerOperator windowOperator = getWindowOperator();
		// Finds the text field of a list-of-values field and types the value there.
		ULCTextFieldOperator textField = findTextField(windowOperator, inFieldId.getFieldId());
		setLovText(textField, inValue);
	}

	public void checkValue(MetafieldId inFieldId) {
		AWTContainerOperator windowOperator = getWindowOperator();
		// Finds the check box by field id.
		ULCCheckBoxOperator textField = findCheckbox(windowOperator, inFieldId.getFieldId());
		checkValue(textField);
	}
	public void uncheckValue(MetafieldId inFieldId) {
		AWTContainerOperator windowOperator = getWindowOperator();
		ULCCheckBoxOperator textField = findCheckbox(windowOperator, inFieldId.getFieldId());
		uncheckValue(textField);
	}
	
	public ULCTextFieldOperator findTextField(MetafieldId inFieldId) {
		// Uses the qualified id and never fails, so a missing field returns null.
		return (ULCTextFieldOperator) findComponentOperator(getWindowOperator(), JTextField.class, inFieldId.getQualifiedId(), false);
	}

	public void clickOnRight() {
		// The move-right button moves the selected items into the assigned list.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator addButton = findButton(getWindowOperator(), "moveRight");
		clickButton(addButton);
	}

	public void selectAssignmentList(Object[] inValues, MetafieldId inFieldId) {
		// Values are selected in the left list, then moved right.
		ULCListOperator eventTypes = findAssignmentLeftList(getWindowOperator(), inFieldId.getFieldId());
		selectValues(eventTypes, inValues);
		clickOnRight();
	}

	public void selectAssignmentListInWrap(Object[] inValues, MetafieldId inMetafieldId) {
		// The wrapped dialog is pushed, so selectAssignmentList works inside it.
		ULCDialogOperator dialog = openWrappedDialog(inMetafieldId);
		selectAssignmentList(inValues, inMetafieldId);
		// Confirms the dialog, then pops it to restore the previous window.
		clickOkButton(dialog);
		_dialogs.pop();
	}

	public ULCDialogOperator openWrappedDialog(MetafieldId inMetafieldId) {
		// The default button name is the field id followed by ".open".
		return openWrappedDialog(inMetafieldId, inMetafieldId.getFieldId() + ".open");
	}

	public ULCDialogOperator openWrappedDialog(MetafieldId inMetafieldId, String inButtonName) {
		// The button is clicked in the current window before the dialog exists.
		clickButton(getWindowOperator(), inButtonName);
		// The dialog title is the field's long name.
		String title = MetafieldPresentationUtils.getFieldLongName(getContext(), inMetafieldId);
		// Searched under the main frame; a missing dialog fails.
		ULCDialogOperator dialog = findDialog(_mainFrame, title);
		_dialogs.push(dialog);
		return dialog;
	}

	public void setFieldValue(final ValueObject inVao, FieldUsage inFieldUsage, Object inFieldValue) {
	}

	public void clickOkButton() {
		AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// Stack handling is the same as in save() but never pushes a follow-up dialog.
		clickButton(windowOperator, NAME_OK_BUTTON);
		if (windowOperator instanceof ULCDialogOperator) {
			final ULCDialogOperator dialog = ((ULCDialogOperator) windowOperator);
			// Popped only when the dialog has closed.
			if (findDialog(dialog.getTitle(), false) == null) {
				_dialogs.pop();
			}
		}
	}

	public void clickSaveButton() {
		AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// Same as clickOkButton with the save button.
		clickButton(windowOperator, NAME_SAVE_BUTTON);
		if (windowOperator instanceof ULCDialogOperator) {
			final ULCDialogOperator dialog = ((ULCDialogOperator) windowOperator);
			if (findDialog(dialog.getTitle(), false) == null) {
				_dialogs.pop();
			}
		}
	}

	public void clickOkOrSaveButton() {
		AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// Looked up without failing, to choose between the two paths.
		ULCAbstractButtonOperator btn = findButton(windowOperator, NAME_OK_BUTTON, false);
		// Without an OK button the window is saved instead.
		if (btn == null) {
			clickSaveButton();
		} else {
			clickOkButton();
		}
	}

	@SuppressWarnings("deprecation")
	public ULCAbstractButtonOperator findButton(AWTContainerOperator inContainerOperator, String inName, boolean inFailIfNoFound) {
		// Never fails: a missing button gives null.
		ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, AbstractButton.class, inName, false);
		return (ULCAbstractButtonOperator) ( componentOperator == null ? null : componentOperator );
	}
	@SuppressWarnings("deprecation")
	public ULCAbstractButtonOperator findButton(AWTContainerOperator inContainerOperator, String inName) {
		ULCAbstractButtonOperator button = null;
		// Matched by AbstractButton type, so menu items also count.
		Object o = findComponentOperator(inContainerOperator, AbstractButton.class, inName, false);
		if (o == null) {
			// One fallback to the main frame; a search that already started there does not
			// recurse.
			if (inContainerOperator != _mainFrame) {
				o = findButton(_mainFrame, inName);
			}
		}
		// The failure message names the container and lists every component it holds.
		assertNotNull("Could not find '" + inName + "' button in container " + inContainerOperator.getName()
				+ ", components involved are " + getAllComponentInfo(inContainerOperator, AbstractButton.class), o);
		button = (ULCAbstractButtonOperator) o;
		return button;
	}

	private String getAllComponentInfo(AWTContainerOperator inContainerOperator, Class inComponentType) {
		// The chooser records each component it visits.
		DebugInvolvedComponents debugComponents = new DebugInvolvedComponents(inContainerOperator, inComponentType);
		// The search result is ignored, since the chooser always rejects and only collects
		// descriptions.
		ULCComponentOperator.findULCComponent(inContainerOperator, debugComponents);
		return debugComponents.getDescription();
	}
	private static class DebugInvolvedComponents implements IComponentChooser {
		/**
		 * Type the listed components are compared with.
		 */
		private Class _componentType;
		private StringBuilder _builder = new StringBuilder();

		DebugInvolvedComponents(AWTContainerOperator inContainerOperator, Class inFindBy) {
			_componentType = inFindBy;
			// The container class, and a dialog's title, open the description.
			_builder.append(inContainerOperator.getClass()).append("\n");
			if (inContainerOperator instanceof ULCDialogOperator) {
				_builder.append(((ULCDialogOperator) inContainerOperator).getTitle()).append("\n");
			}
		}
		public boolean checkComponent(Component inComponent) {
			// Each line holds the component class, its name and whether it has the wanted type.
			_builder.append(inComponent.getClass()).append(inComponent.getName()).append(_componentType.isAssignableFrom(inComponent.getClass())).append("\n");
			// Rejects every component so the search visits them all.
			return false;
		}
		public String getDescription() {
			return _builder.toString();
		}
	}
    
	@SuppressWarnings("deprecation")
	public ULCMenuOperator clickOnInspectorMenu(String inMenuName) {
		// Records the current window name as diagnostic text.
		setDiagnosticText(getWindowOperator().getName());
		// The menu must exist in the current window or the main frame.
		ULCAbstractButtonOperator button = findButton(getWindowOperator(), inMenuName);
		clickButton(button);
		// The cast requires the found button to be a menu.
		return (ULCMenuOperator) button;
	}

	@SuppressWarnings("deprecation")
	public Boolean isWidgetWrapped(FieldUsage inFieldUsage) {
		// A missing "openInDialog" attribute counts as true, so a field is treated as wrapped
		// unless the attribute says otherwise.
		Boolean isWrapped = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("openInDialog"), true);
		// Only an explicit false reaches the fallback check for an ".open" button.
		if (isWrapped != null && isWrapped) {
			return true;
		} else {
			// Check to see if there is a button with a name of fieldId + ".open"
			return  findComponentOperator(getWindowOperator(), AbstractButton.class, inFieldUsage.getMetafieldId().getFieldId()
		+ ".open", false) != null;
		}

	}

	public String getEnumDesc(AtomizedEnum inEnum) {
		// Translates the enum's description key.
		return getMessage(inEnum.getDescriptionPropertyKey());
	}

	public String getMessage(PropertyKey inKey) {
		// Translates with the helper's test user context.
		return _argoHelper.getMessage(inKey);
	}

	/**
	 * Translate property key
	 * @param inKey
   * @return the translated message
	 */
	public static String translate(PropertyKey inKey) {
		// Static, so it builds a new helper for each call.
		return getArgoTestHelper().getMessage(inKey);
	}

  public static ArgoTestBase getArgoTestHelper() {
    // The yard id is fixed here and does not follow an overridden getYardId.
    return new ArgoTestBase("DefaultArgoULCTestCase", "YRD1111");
  }

  public void closeDialog() {
		// An empty stack fails the test before the pop.
		if (_dialogs.isEmpty()) {
			fail("No dialog to close");
		}
		// The entry is cast to a dialog, so it must be one.
		AWTContainerOperator dialog = _dialogs.pop();
		closeDialog((ULCDialogOperator)dialog);
	}

	public ULCDialogOperator findDialog(PropertyKey inTitleKey) {
		// Fails when the translated title is not found.
		return findDialog(getMessage(inTitleKey), true);
	}

	public ULCDialogOperator findDialog(PropertyKey inTitleKey, boolean inFailOnError) {
		return findDialog(getMessage(inTitleKey), inFailOnError);
	}

	public void clickYesButton() {
		// The top entry is popped first, then its Yes button is clicked, so confirmation dialogs
		// leave the stack at once.
		clickButton(_dialogs.pop(), NAME_YES_BUTTON);
	}

	public void clickDeleteButton() {
		// Delete is clicked in the popped top entry, or in the main frame when no entry exists.
		if (!_dialogs.isEmpty()) {
			clickButton(_dialogs.pop(), NAME_DELETE_BUTTON);
		} else {
			clickButton(_mainFrame, NAME_DELETE_BUTTON);
		}

		// The confirmation is found with ".*", so any dialog found under the main frame is taken.
		_dialogs.push(findDialog(_mainFrame, ".*"));
		// Pops the confirmation again, so the stack ends one entry shorter than it started when it
		// was not empty.
		clickYesButton();
	}

	public void closeDialog(ULCDialogOperator inDialogOperator) {
		// Closes the window only; the stack is left unchanged.
		inDialogOperator.close();
	}

	public void clickButtonByName(PropertyKey inPropertyKey) {
		// The translated message is used as the button name.
		String name = getMessage(inPropertyKey);
		clickButtonByName(name);
	}

	public void clickOnAddDashboard() {
		// Same pattern as clickOnAddEquipment, for the dashboard dialog.
		clickOnAdd();
		ULCDialogOperator dialog = findDialog((AWTWindowOperator) getWindowOperator(), "Add Dashboard");
		_dialogs.push(dialog);
	}

	/**
	 * Clicks a button by name, and waits for the dialog with a given title to show.
	 *
	 * @param inName Name key of the button.
	 * @param inExpectedDialogTitle Title of the dialog.
	 */
	public void clickButtonByName(String inName, String inExpectedDialogTitle) {
		// The click follows clickButtonByName's stack rules before the expected dialog is pushed.
		clickButtonByName(inName);
		// A missing dialog fails the test.
		_dialogs.push(findDialog(inExpectedDialogTitle));
	}

	/**
	 * Clicks a button by name, and pushes its associated dialog on the dialog stack, if any.
	 *
	 * @param inName Name key of the button.
	 */
	public void clickButtonByName(String inName) {
		// Captured before the click, as in save().
		AWTWindowOperator windowOperator = (AWTWindowOperator) getWindowOperator();
		// Clicked in the current window or the main frame.
		clickButton(inName);
		if (windowOperator instanceof ULCDialogOperator) {
			final ULCDialogOperator dialog = ((ULCDialogOperator) windowOperator);
			// The same pop or push rules as save(), so a button that opens a further dialog leaves
			// it on top.
			if (findDialog(dialog.getTitle(), false) == null) {
				_dialogs.pop();
			} else {
				ULCDialogOperator dialogPostSave = findDialogByIndex(".*", false, _dialogs.size());
				if (dialogPostSave != null
						&& !dialog.getTitle().equals(dialogPostSave.getTitle())) {
					_dialogs.push(dialogPostSave);
				}
			}
		}
	}

	public String getGadgetTitle(PropertyKey inKey) {
		// Delegates to the helper.
		return _argoHelper.getGadgetTitle(inKey);
	}

	public String getHtmlMessage(PropertyKey inKey) {
		// Converts the translated message to HTML.
		return HTMLUtilities.convertToHtml(getMessage(inKey));
	}

	public String convertToHtmlMsg(PropertyKey inKey, Object[] inParams)
	{
		// Spaces are stripped so the result compares with getHtmlMsg(), which strips them too.
		// Quotes are escaped, and the HTML wrapper is added only when an HTML error pane is shown.
		// For example, 'Unit "A 1" missing' becomes 'Unit&quot;A1&quot;missing' inside the body
		// tags.
		String message = StringUtils.replace(getMessage(inKey, inParams), " ", "");
		// With no HTML pane the result is the message without spaces only.
		if (findHtmlErrorPane() != null) {
			message = StringUtils.replace(message, "\"", "&quot;");
			message = "<html><head></head><body>" + message + "</body></html>";
		}

		return message;
	}

	public String convertToHtmlBrMsg(PropertyKey inKey, Object[] inParams){
		// Unlike convertToHtmlMsg, this always escapes quotes and wraps the text, with a trailing
		// line break inside the body.
		String message = StringUtils.replace(getMessage(inKey, inParams), " ", "");
		message = StringUtils.replace(message, "\"", "&quot;");
		message = "<html><head></head><body>" + message + "<br></body></html>";
		return message;
	}

	public String getMessage(PropertyKey inKey, Object[] inParams) {
		// Translates with parameters through the helper.
		return _argoHelper.getMessage(inKey, inParams);
	}

	public void openDashboard(String inDashboardId) {
		// The dashboard is looked up in a yard-level session.
		startHibernateAtYard();

		DomainQuery dq = QueryUtils.createDomainQuery("Dashboard")
			.addDqPredicate(PredicateFactory.eq(DashboardField.DASHBOARD_NAME, inDashboardId));
		// At most one key is fetched, and the asserts below need exactly one, so a missing
		// dashboard fails.
		dq.setMaxResults(1);
	    Serializable[] gkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
		assertNotNull(gkeys);
		assertEquals(1, gkeys.length);

		// The session ends before navigation.
		endHibernate();
		// The navigation id joins "DASHBOARD_" and the key, so key 42 gives "DASHBOARD_42".
		openNode(NavigationId.getInstance("DASHBOARD_" + gkeys[0].toString()));
	}

	protected void checkCRUD() {
		// Buttons and the first table are taken from the main frame, and the whole flow runs
		// without the dialog stack.
		ULCAbstractButtonOperator deleteButton = findButton(_mainFrame, NAME_DELETE_BUTTON);
		ULCAbstractButtonOperator addButton = findButton(_mainFrame, NAME_ADD_BUTTON);
		ULCTableOperator modelTable =  findTable(_mainFrame, 0);
		assertNotNull("Could not find 'model' table", modelTable);

		//Add dashboard
		clickButton(addButton);
		// Fills and saves the add dialog.
		checkAddDashboardClass();

		ULCAbstractButtonOperator refreshButton = findButton(_mainFrame, NAME_REFRESH_BUTTON);
		clickButton(refreshButton);
		// Selects the first row after the refresh.
		selectRow(modelTable , 0);

		// Double-clicking opens the edit dialog.
		doubleClickRow(modelTable, modelTable.getSelectedRow());
		checkUpdateDashboardClass();

		clickButton(deleteButton);
		// Confirms the delete with "yes".
		checkDeleteDashboardClass();
	}

  protected void addDashboard(String inDashboardId) {
    clickOnAddDashboard();
    // The form id is also the variform id for loading field usages.
    ValueObject vao = new ValueObject("FORM_DASHBOARD");
    vao.setFieldValue(DashboardField.DASHBOARD_NAME, inDashboardId);
    vao.setFieldValue(DashboardField.DASHBOARD_DESCRIPTION, "Dashboard Create for ULC");
    // Saves through the pushed add dialog, which save pops when it closes.
    enterAndSaveForm(vao);
  }

  public void openExchangeArea() {
		// Stores the exchange areas table in _table.
		openNode(NavigationId.getInstance("ExchangeAreas"));
		_table = findTable("TABLE_EXCHANGE_AREAS");
	}

	protected void openAddDadgetWindow() {
		// The button name is the untranslated key; the expected dialog title is its translation.
		clickButtonByName(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET.getKey(), getMessage(FrameworkLabelPropertyKeys.LABEL_ADD_GADGET));
		ULCDialogOperator dlg = (ULCDialogOperator)_dialogs.peek();
		// The expected title is a literal English text, so the check needs an English translation.
		assertEquals("Incorrect Title for Add Gadget" , "Add Gadget" , dlg.getTitle());
	}

	protected void checkAddDashboardClass() {
		// Any dialog is taken, since the add dialog is the only one expected.
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
		// Name and description are found by metafield in the dialog.
		ULCTextFieldOperator nameField = findTextField(dialog, DashboardField.DASHBOARD_NAME);
		setText(nameField, "DASHCRT01");
		ULCTextFieldOperator descField = findTextField(dialog, DashboardField.DASHBOARD_DESCRIPTION);
		setText(descField, "Dashboard Create 01");
		// Saved by clicking the save button directly.
		ULCAbstractButtonOperator addButton = findButton(dialog, NAME_SAVE_BUTTON);
		clickButton(addButton);
	}

	protected void checkUpdateDashboardClass() {
		// Same as checkAddDashboardClass, with the edit values.
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
		ULCTextFieldOperator nameField = findTextField(dialog, DashboardField.DASHBOARD_NAME);
		setText(nameField, "DASHEDT01");
		ULCTextFieldOperator descField = findTextField(dialog, DashboardField.DASHBOARD_DESCRIPTION);
		setText(descField, "Dashboard Edit 01");
		ULCAbstractButtonOperator okButton = findButton(dialog, NAME_SAVE_BUTTON);
		clickButton(okButton);
	}

	protected void checkDeleteDashboardClass() {
		ULCDialogOperator dialog = findDialog(_mainFrame, ".*");
		// The confirmation's Yes is found by text.
		ULCAbstractButtonOperator yesButton = findButtonWithText(dialog, "yes");
		clickButton(yesButton);
	}

	protected void removeGadget(ULCInternalFrameOperator inGadgetOperator) {
		// Closing the gadget's internal frame shows a confirmation dialog.
		inGadgetOperator.close();
		final ULCDialogOperator dialog = findDialog(FrameworkUiPropertyKeys.DIALOG__GADGET_REMOVAL);
		_dialogs.push(dialog);
		// Pops and confirms the removal dialog.
		clickYesButton();
	}

	protected void purgeDashboard(String inDashboardId) {
		// Sets _table to the dashboards table.
		openDashboardTable();
		// The row is found by the dashboard id text.
		selectRow(_table, inDashboardId);
		clickButton(NAME_DELETE_BUTTON);
    	// The confirmation is found by the title "Delete".
    	ULCDialogOperator dialog = findDialog("Delete");
		_dialogs.push(dialog);
		// The confirmation is popped and answered with Yes.
		clickYesButton();
	}

	public ULCDialogOperator openInspectorUpdateAction(String inAction, String inTitle)  {
		// Uses the "Update" menu.
		return openInspectorAction("Update", inAction, inTitle);
	}

	public ULCDialogOperator openInspectorTransactionAction(String inAction, String inTitle) {
		return openInspectorAction("Transactions", inAction, inTitle);
	}

	public ULCDialogOperator openInspectorAction(String inMenuName, String inAction, String inTitle)  {
		// Opens the actions drop-down, then the submenu by name.
		clickOnInspectorActionsMenu();
		ULCMenuOperator menu = clickOnInspectorMenu(inMenuName);
		// Not failing on lookup allows the fallback that scans the menu items by name.
		clickOnInspectorMenuItem(menu, inAction, false);
		// The action's dialog is found under the main frame and pushed.
		final ULCDialogOperator dialog = findDialog(_mainFrame, inTitle);
		_dialogs.push(dialog);
		return dialog;
	}

	public void clickOnActionsMenu(AWTWindowOperator inOperator) {
		// Same as clickOn(operator, label) with the drop-down button.
		clickOn(inOperator, NAME_ACTION_DROPDOWN_BUTTON);
	}

	public void clickOn(AWTWindowOperator inOperator, String inActionLabel) {
		// The button must exist in the given window or the main frame.
		ULCAbstractButtonOperator button = findButton(inOperator, inActionLabel);
		clickButton(button);
	}

	public void clickOnInspectorMenuItem(ULCMenuOperator inParentMenu, String inMenuItemName) {
		final ULCMenuItemOperator item = findMenuItem(inParentMenu, inMenuItemName);
		// The item must be enabled before it is clicked.
		assertEquals( inMenuItemName + " not active", true,item.isEnabled());
		clickButton(item);
	}
	public void clickOnInspectorMenuItem(ULCMenuOperator inParentMenu, String inMenuItemName, boolean inFailOnError) {
		ULCMenuItemOperator item = null;
		// Records the menu name and text as diagnostic text.
		setDiagnosticText(inParentMenu.getName() + " " + inParentMenu.getText());
		if (inFailOnError) {
			item = findMenuItem(inParentMenu, inMenuItemName, inFailOnError);
		}
		else {
			// When the lookup finds nothing, the menu's items are scanned directly for one whose
			// name equals the text exactly.
			item = findMenuItem(inParentMenu, inMenuItemName, inFailOnError);
			if (item == null) {
				for (int i = 0; i < inParentMenu.getItemCount(); i++) {
					ULCMenuItemOperator menuItem = (ULCMenuItemOperator) inParentMenu.getItem(i);
					if (menuItem.getName().equals(inMenuItemName)) {
						item = menuItem;
						break;
					}
				}
			}
		}

		// Both paths end in these two assertions, so the item must be found and enabled.
		assertNotNull("Could not find '" + inMenuItemName + "' menu item", item);
		assertEquals( inMenuItemName + " not active", true,item.isEnabled());
		clickButton(item);
	}

	@SuppressWarnings("deprecation")
	public
	@Nullable
	ULCMenuItemOperator findMenuItem(AWTContainerOperator inContainerOperator, String inName, boolean inFailOnError) {
		// Matched by JMenuItem type and name.
		ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JMenuItem.class, inName, false);
		if (inFailOnError) {
			assertNotNull("Could not find '" + inName + "' menu item", componentOperator);
		}
		// Null when the item is missing and failing is off.
		return (ULCMenuItemOperator) ( componentOperator == null ? null : componentOperator );
	}

	public void clickOnInspectorActionsMenu() {
		// The drop-down must exist and be enabled.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator actionDropDownButton = findButton(getWindowOperator(), NAME_ACTION_DROPDOWN_BUTTON);
		assertEquals("Actions drop-down not active", true, actionDropDownButton.isEnabled());
		clickButton(actionDropDownButton);
	}



	public void clickOnInspectorChildTableActionsMenu() {

		// Same steps as clickOnInspectorActionsMenu.
		@SuppressWarnings("deprecation") ULCAbstractButtonOperator actionDropDownButton = findButton(getWindowOperator(), NAME_ACTION_DROPDOWN_BUTTON);
		assertEquals("Actions drop-down not active", true,actionDropDownButton.isEnabled());
		clickButton(actionDropDownButton);
	}

  public ULCMenuOperator clickOnInspectorUpdate() {
	  // Returns the opened Update menu for item selection.
	  return clickOnInspectorMenu("Update");
  }

	public ULCMenuOperator clickOnInspectorTransactions() {
		return clickOnInspectorMenu("Transactions");
  }

	public void clickNoButton() {
		// Pops first, then clicks the No button of that entry.
		clickButton(_dialogs.pop(), FrameworkPropertyKeys.LABEL_NO.getKey());
	}

	public void clickCancelButton() {
		// Pops and casts the top entry, so it must be a dialog.
		super.clickCancelButton((ULCDialogOperator) _dialogs.pop());
	}

  public ULCTableOperator openHazardPlacardTable() {
	  // The hazard placard table is "INV062".
	  openNode(NavigationId.getInstance("HazardPlacard"));
	  _table = findTable("INV062");
	  return _table;
  }

  public void expandInspectorSubPanels() {
	  // The top entry must be a dialog.
	  final ULCDialogOperator dialog = (ULCDialogOperator) _dialogs.peek();
	  // Toggles the inspector's subpanel area.
	  clickButton(dialog, "INSPECTION_TOGGLE_BUTTON");
  }


  public void clickOnAdminAction(String inAction) {
    // Actions drop-down, then the Admin submenu, then the action.
    clickOnActionsMenu();
    clickOnAdmin();
    clickOn(inAction);
  }

	/**
	 * @param inOrderNbr
	 * @param inFailOnError
	 */
	public ULCDialogOperator findBookingInspector(String inOrderNbr, boolean inFailOnError) {
		// Booking inspector title template with the order number filled in.
		String title = getMessage(new PropertyKeyImpl("variform.BOOKING_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inOrderNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}
	/**
	 * @param inOrderNbr
	 * @param inFailOnError
	 */
	public ULCDialogOperator findEdoInspector(String inOrderNbr, boolean inFailOnError) {
		String title = getMessage(new PropertyKeyImpl("variform.EDO_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inOrderNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}
	/**
	 * @param inOrderNbr
	 * @param inFailOnError
	 */
	public ULCDialogOperator findEroInspector(String inOrderNbr, boolean inFailOnError) {
		String title = getMessage(new PropertyKeyImpl("variform.ORD_ERO_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inOrderNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}
	/**
	 * @param inOrderNbr
	 * @param inFailOnError
	 */
	public ULCDialogOperator findEloInspector(String inOrderNbr, boolean inFailOnError) {
		String title = getMessage(new PropertyKeyImpl("variform.ELO_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inOrderNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}
	/**
	 * @param inOrderNbr
	 * @param inFailOnError
	 */
	public ULCDialogOperator findRailOrderInspector(String inOrderNbr, boolean inFailOnError) {
		String title = getMessage(new PropertyKeyImpl("variform.RAIL_ORDER_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inOrderNbr);
		return findDialog(_mainFrame, title, inFailOnError);
	}

	/**
	 * @param inCtrId
	 * @param inFailOnError
	 */
	public ULCDialogOperator findBillOfLadingInspector(String inCtrId, boolean inFailOnError) {
		String title = getMessage(new PropertyKeyImpl("variform.BILL_OF_LADING_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inCtrId);
		return findDialog(_mainFrame, title, inFailOnError);
	}

	/**
	 * @param inCtrId
	 * @return the train visit inspector dialog
	 */
	public ULCDialogOperator findTrainVisitInspector(String inCtrId) {
		// Filled in the same way as the inspectors above; these three lookups take no failure
		// flag.
		String title = getMessage(new PropertyKeyImpl("variform.TRAIN_INSPECTOR.title"));
		title = StringUtils.replace(title, "#titleField#", inCtrId);
		return findDialog(_mainFrame, title);
	}

	/**
	 * @param inCtrId
	 * @return the railcar visit inspector dialog
	 */
	public ULCDialogOperator findRailcarVisitInspector(String inCtrId) {
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_RAILCAR_VISIT.title"));
		title = StringUtils.replace(title, "#titleField#", inCtrId);
		return findDialog(_mainFrame, title);
	}

	/**
	 * @param inCvId
	 * @return the vessel visit inspector dialog
	 */
	public ULCDialogOperator findVesselVisitInspector(String inCvId) {
		String title = getMessage(new PropertyKeyImpl("variform.INSPECTOR_VESSEL_VISIT.title"));
		title = StringUtils.replace(title, "#titleField#", inCvId);
		return findDialog(_mainFrame, title);
	}


	/**
	 * Opens the sessionFactory table.
	 *
	 * @return Found table operator.
	 */
	public ULCTableOperator openSessionFactoryTable() {
		// The diagnostics node shows the session factory table.
		openNode(FrameworkNavigationNodes.NODE_DIAGNOSTICS_SESSION_FACTORY);
		_table = findTable("TABLE_SESSION_FACTORY");
		return _table;
	}
	public void doubleClickSessionFactoryRow(int inRow) {
		// Sets _table before selecting by index.
		_table = findSessionFactoryTable();
		selectRow(_table, inRow);
		// Double-clicks the row just selected.
		doubleClickRow(_table, _table.getSelectedRow());
	}

	public @SuppressWarnings("deprecation") ULCTableOperator findSessionFactoryTable() {
		// Searched in the main frame only.
		final ULCTableOperator table = findTable(_mainFrame, "TABLE_SESSION_FACTORY");
		assertNotNull("Could not find 'Session Factory' table", table);
		return table;
	}

	public void selectFilteredSessionFactory(String inEntityName) {
		_table = findSessionFactoryTable();
		// Filters on the "Entity" column.
		selectFilteredTableRow("TABLE_SESSION_FACTORY", "Entity", inEntityName);
	}

	public void openSessionFactory(String inEntityName) {
		selectFilteredSessionFactory(inEntityName);
		// Double-clicking opens the entity's dialog.
		doubleClickRow(_table, _table.getSelectedRow());

    // Any dialog is taken as the session factory dialog and pushed.
    ULCDialogOperator sessionFactoryDlg = findDialog(_mainFrame, ".*");
		_dialogs.push(sessionFactoryDlg);
	}


	/**
	 * Click on Admin option on Actions menu
	 */
	public void clickOnAdmin() {
			 // Clicks the Admin entry through clickOn's lookup order.
			 clickOn(PropertyKeyFactory.valueOf("INV_PARENT_MENU_ADMIN").getKey());
}
	/**
	 * Record Eq Service
	 */
	public void enterAndSaveRecordService(String inEventType) {
		// The event type is chosen in a combo box, which must hold it.
		selectValue(inEventType, ArgoBizMetafield.EVENT_TYPE_IDS);
		save();
	}

	/**
	 * Name of the service tester's request tree.
	 */
	private static final String TREE_NAME = "argoServiceTester";

	/**
	 * Open Argo Service Tester
	 */
	public void openArgoServiceTester() {
		// After navigation, each connection field of the tester is filled in.
		openNode(ArgoNavigationNodes.Webservice);
		setURLInArgoServiceTester();
		setUserNameInArgoServiceTester();
		setPasswordInArgoServiceTester();
		setScopeInArgoServiceTester();
		setHandlerInArgoServiceTester();
	}
	
	public void setURLInArgoServiceTester() {
		
		@SuppressWarnings("deprecation") 
		ULCTextFieldOperator urlField = findTextField(_mainFrame, ArgoGuiMetafield.ARGOSERVICE_TESTER_U_R_L);
		// Connection settings are fixed, so the tester targets one endpoint.
		setText(urlField,"http://localhost:8280/apex/services/argobasicservice");
		
	}
	
	public void setUserNameInArgoServiceTester() {
	
		@SuppressWarnings("deprecation")
		ULCTextFieldOperator userNameField = findTextField(_mainFrame, ArgoGuiMetafield.ARGOSERVICE_TESTER_USER_NAME);
		setText(userNameField,"admin");
		
	}
	
	public void setPasswordInArgoServiceTester() {
	
		@SuppressWarnings("deprecation")
		ULCTextFieldOperator passwordField = findTextField(_mainFrame, ArgoGuiMetafield.ARGOSERVICE_TESTER_PASSWORD);
		setText(passwordField,"admin");
	}
	
	public void setScopeInArgoServiceTester() {
	
		@SuppressWarnings("deprecation")
		ULCTextFieldOperator scopeField = findTextField(_mainFrame, ArgoGuiMetafield.ARGOSERVICE_TESTER_SCOPE);
		setText(scopeField,"OPR1/CPX11/FCY111/YRD1111");
	}
	
	public void setHandlerInArgoServiceTester() {
	
		@SuppressWarnings("deprecation")
		ULCTextFieldOperator handlerField = findTextField(_mainFrame, ArgoGuiMetafield.ARGOSERVICE_TESTER_HANDLER);
		// The handler field is cleared.
		setText(handlerField,"");
	}
	
	/**
	 * Ping web service tester method
	 */
	public String ping() {
		
			// The tree holds request messages grouped by category.
			ULCTreeOperator treeOperator = findTree(_mainFrame, TREE_NAME);
			String rootNode = getTranslation(ArgoPropertyKeys.REQUEST_OR_RESPONSE);
			String requestNode = getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE);
			// The path is root, request node, "PING", then "ping".
			List list = new ArrayList();
			list.add(rootNode);
			list.add(requestNode);
			list.add("PING");
			list.add("ping");
			
			TreePath path = expandAndSelectTreeNode(treeOperator, list);
			assertNotNull(path);
			// Sends the selected request and waits for the response area to fill.
			clickSendBasicRequest();
			@SuppressWarnings("deprecation")
			ULCTextAreaOperator response = findTextArea(_mainFrame, ArgoGuiMetafield.RESPONSE_MESSAGE_FIELD.getFieldId());
			// The response text is returned as shown, without parsing.
			return response.getText();
	}	
	
	/**
	 * Expands and collapses all nodes of the service tester tree.
	 */
	public void toggleArgoServiceTesterNodes() {
		
			// The tree must exist before toggling.
			ULCTreeOperator treeOperator = findTree(_mainFrame, TREE_NAME);
			assertNotNull(treeOperator);
			// Expands every node, then collapses them again.
			toggleAllTreeNodes(treeOperator, true);
			toggleAllTreeNodes(treeOperator, false);
	}	
	
	public void clickSendBasicRequest() {
		// The button is found by the untranslated key.
		clickButton(findButton(_mainFrame, ArgoPropertyKeys.SEND_BASIC_REQUEST.getKey()));
	}
	
	public void setRequest(String inRequest) {
		// The tree and the node labels are looked up, but only the request area is written.
		ULCTreeOperator treeOperator = findTree(_mainFrame, TREE_NAME);
		String rootNode = getTranslation(ArgoPropertyKeys.REQUEST_OR_RESPONSE);
		String requestNode = getTranslation(ArgoPropertyKeys.WEB_SRVC_REQUEST_NODE);
		
		@SuppressWarnings("deprecation")
		ULCTextAreaOperator request = findTextArea(_mainFrame, ArgoGuiMetafield.REQUEST_MESSAGE_FIELD.getFieldId());
		
		// Replaces the request text with the given one.
		setTextArea(request, inRequest, true);
	}
	
	public String getResponse() {
		@SuppressWarnings("deprecation")
		ULCTextAreaOperator response = findTextArea(_mainFrame, ArgoGuiMetafield.RESPONSE_MESSAGE_FIELD.getFieldId());
		// Read from the response area of the main frame.
		return response.getText();
	}	
	public Element getResponseElement() {
		// getBytes uses the platform default charset to build the input.
		InputStream is = new ByteArrayInputStream(getResponse().getBytes());
		try {
			SAXBuilder builder = new SAXBuilder();
			// Do not resolve external entities in the response.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A parse error goes to the catch block below.
			Document doc = builder.build(is);
			Element rootE= doc.getRootElement();
			return rootE;
	
		} catch (Exception inEx) {
			// fail throws, so the return below only satisfies the compiler.
			fail(inEx.getMessage());
			return null;
		}  finally {
			// Close the stream. Only the document is used after this.
			try {
				// Closing the in-memory stream; its exception is ignored.
				is.close();
			} catch (IOException e) {

			}
		}
	}
	
	public void assertResponseSuccess() {
		// Locate the node with the status element , ensure the value is OK
		assertResponseSuccess(getResponse());
	}
	
	public void assertResponseSuccess(String inText) {
		// Locate the node with the status element , ensure the value is OK
		assertNotNull(inText);
		// The stream is built after the null check above.
		InputStream is = new ByteArrayInputStream(inText.getBytes());
		try {
			SAXBuilder builder = new SAXBuilder();
			// Do not resolve external entities in the response.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = builder.build(is);
			Element rootE= doc.getRootElement();
			
			// The first child of the root must have a "status" child; for
			// <r><x><status>OK</status></x></r> the check passes.
			Element respE = (Element)rootE.getChildren().get(0);
			Element status = respE.getChild("status");
			// Compares the exact text "OK". Its assertion error is not an Exception, so it reaches
			// the caller directly, while parse errors and missing children are turned into a
			// failure with the stack trace.
			assertEquals("OK", status.getValue());
	
		} catch (Exception inEx) {
			fail(CarinaUtils.getStackTrace(inEx));
		}  finally {
			// Close the stream. Only the document is used after this.
			try {
				is.close();
			} catch (IOException e) {

			}
		}
	}
	
	/**
	 * Enables a testcase to tabOut of a field, if the field utilized by a testcase
	 * @param inMetafieldId
	 */
	protected void tabOutIfNotNull(MetafieldId inMetafieldId) {
		ULCTextFieldOperator textFieldOperator = findTextField(inMetafieldId);
		// Tabs out only when the field exists in the current window.
		if (textFieldOperator != null) {
			tabOut(textFieldOperator);
		}
	}

  public RequestContext getContext() {
		// The same context supplies the metafield dictionary for FormFieldsImpl and the field long
		// names.
		return _rc;
	}

  /**
   * tearDown and setUp reach the helper through this method.
   */
  public IBaseULCHelper getHelperClass () { return _argoHelper; }

	/**
	 * Request context built for the test instead of an HTTP request.
	 */
	private RequestContext _rc = new BeanFactoryBasedRequestContext() {
		private UserCache _userCache;
		public MessageTranslator getMessageTranslator() {
			// Translations follow the helper's test user context.
			return TranslationUtils.getTranslationContext(_argoHelper.getTestUserContext()).getMessageTranslator();

		}

		public IMetafieldDictionary getIMetafieldDictionary() {
			// The dictionary is scoped to the yard coordinates of the test user.
			ScopeCoordinates scopeCoordinates = getTestUserContextAtYrd().getScopeCoordinate();
			// The provider bean is cast to the scoped provider interface.
			IMetafieldDictionaryScopedProvider scopedProvider = (IMetafieldDictionaryScopedProvider) Roastery.getBean("MetafieldDictionaryProvider");
			IMetafieldDictionary dictionary  = scopedProvider.getMetafieldDictionary(scopeCoordinates);
			return dictionary;
		}

		public @Nullable
		UserCache getUserCache() {
			// Created on first use and reused afterwards.
			if (_userCache == null) {
				final String userId = getUserId();
				_userCache = new TestUserCache(userId) {
					// Each call returns a fresh yard-level user context from the helper.
					@Override
					public UserContext getUserContext() {
						return getTestUserContextAtYrd();
					}
				};
			}
			return _userCache;
		}

		protected String getUserId() {
			// The user id of the yard-level test context.
			return getTestUserContextAtYrd().getUserId();
		}

		public @Nullable
		URL getApplicationUrl() {
			// There is no application URL in this context.
			return null;
		}

		public @Nullable HttpServletRequest getHttpServletRequest() {
			// There is no servlet request in this context.
			return null;
		}

		protected ApplicationContext getApplicationContext() {
			// The stand-alone bootstrap supplies the application context.
			return StandAloneUlcApplicationContextBootstrap.getApplicationContext();
		}

	};

	/**
	 * Accepts components of the given type or any subtype.
	 */
	private static class ByTypeComponentChooser implements IComponentChooser {
		private final Class _componentType;

    private ByTypeComponentChooser(Class inComponentType) {
      _componentType = inComponentType;
    }

		public boolean checkComponent(Component inComponent) {
			// Uses isAssignableFrom, so a subclass of JTextField also matches.
			return _componentType.isAssignableFrom(inComponent.getClass());
		}

		public String getDescription() {
			return "By type component chooser";
		}
	}


	/**
	 * Regular expression IComponentChooser implementation for AWT selectors.
	 */
	public static class ByPropertyRegExpComponentChooser implements IComponentChooser {

			/**
			 * Bean property read from each component by introspection.
			 */
			private final String _propertyName;
			private final String _propertyValue;
    private final boolean _caseInsensitive;
    /**
     * Compiled on first use from the property value.
     */
    private Pattern _pattern;

    /**
		 * Default constructor.
		 *
		 * @param inPropertyName  Name of the property.
		 * @param inPropertyValue Value of the property.
     * @param inCaseInsensitive Whether to use case insensitive matching or not
		 */
		public ByPropertyRegExpComponentChooser(String inPropertyName, String inPropertyValue, boolean inCaseInsensitive) {
			// The pattern is built later, when a component is first checked.
			_propertyName = inPropertyName;
			_propertyValue = inPropertyValue;
      _caseInsensitive = inCaseInsensitive;
    }

		/**
		 * Checks a component.
		 *
		 * @param inComponent Component to check.
		 *
		 * @return true if component is accepted, false otherwise.
		 */
		public boolean checkComponent(Component inComponent) {
			String value = getPropertyValue(inComponent);
			// A component without a value matches only when no value was requested.
			if (value == null) {
				return _propertyValue == null;
			}

			// The whole value must match the wrapped pattern, which makes this a substring test.
			return getPattern().matcher(value).matches();
		}

		/**
		 * {@inheritDoc}
		 */
		public String getDescription() {
			return "Component with value '" + _propertyValue + "' for property '" + _propertyName + "' (regular expression)";
		}

    private Pattern getPattern() {
      if (_pattern == null) {
        // The value goes in as a raw regular expression between ".*" markers, so "Add" matches
        // "Add Unit", and regex characters keep their meaning.
        _pattern = Pattern.compile(".*" + _propertyValue + ".*", _caseInsensitive ? Pattern.CASE_INSENSITIVE : 0);
      }
      return _pattern;
    }

		/**
		 * Retrieves a property value from a component.
		 *
		 * @param inComponent Component to get property from.
		 * @return Property value.
		 */
		private String getPropertyValue(Component inComponent) {
			try {
				// Looks up the component's bean properties each time.
				BeanInfo beanInfo = Introspector.getBeanInfo(inComponent.getClass());
				PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();

				for (int i = 0; i < propertyDescriptors.length; i++) {
					PropertyDescriptor propertyDescriptor = propertyDescriptors[i];
					// The first descriptor whose name matches is read.
					if (propertyDescriptor.getName().equals(_propertyName)) {
						// The read result is cast to String, so the property must hold a String.
						return (String) propertyDescriptor.getReadMethod().invoke(inComponent);
					}
				}
			} catch (Exception e) {
				// Reflection or cast failures are wrapped with the property and component.
				throw new IllegalStateException("Unable to get value for property '" + _propertyName + "' and component '" + inComponent + "'", e);
			}
			// Thrown outside the try block, so a missing property gives IllegalArgumentException
			// unwrapped.
			throw new IllegalArgumentException("No property with name '" + _propertyName + "' found for component '" + inComponent.getClass().getName() + "'");
		}
	}

	public void validateStorageCueUnitRole(String inEqId, String inEqRole) {
		// Checks storage event rows.
		validateCueUnitRole(inEqId, inEqRole, ChargeableUnitEventTypeEnum.STORAGE.getKey());
	}

	public void validateLineStorageCueUnitRole(String inEqId, String inEqRole) {
		// Checks line storage event rows.
		validateCueUnitRole(inEqId, inEqRole, ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey());
	}

	public void validateCueUnitRole(String inEqId, String inEqRole, String inEventType) {
		// Filters the current _table by equipment id in the main frame.
		selectFilteredTableRow(_mainFrame,_table, "Equip ID", inEqId);
		// Row 0 is read, so the filtered match must be the first row.
		String evntType = (String) getCellValue(_table, 0, "Event Type");
		assertEquals(inEventType, evntType);
		// The role is cast to String.
		String equipmentRole = (String) getCellValue(_table, 0, "Equipment Role");
		assertEquals(inEqRole, equipmentRole);
	}

	/**
	 * Open Background Job table
 	 */
	public void openBackGroundJobs(){
 		// The background jobs table is "ARG139".
 		openNode(ArgoNavigationNodes.QuartzJobsMonitor);
		_table = findTable("ARG139");
	}

	/**
	 * Pairs a tab title with a value.
	 */
	protected class TabValue {

		public String _title;
		public Object _value;

		protected TabValue(String inTitle, Object inValue) {
			_title = inTitle;
			_value = inValue;
		}
  }

}
