/*
 * Drives a Swing client GUI from JUnit through jfcUnit. setUp starts window tracking and runs the
 * abstract launch() on its own thread. The find helpers locate components by name pattern and fail
 * the test when nothing matches. The interaction helpers send mouse or key events through the
 * shared helper and then call sync: it flushes the AWT queue, waits for the client session to go
 * idle, optionally sleeps, and flushes again. Login, site choice, menu navigation and a sweep over
 * all panels are built from these helpers. Two nested Runnables are passed to
 * TestingDevelopmentRunner.triggerServerSideCode to read the navigation tree or a translation, and
 * each caller calls sync before reading the result.
 */
package com.talbero.framework.test.ulc;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.client.lnf.navis.NavisLookAndFeelUtils;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.client.UISession;
import com.solvozo.base.client.UITreeModelAdapter;
import com.solvozo.base.development.DevelopmentRunner;

import java.awt.AWTException;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

import junit.extensions.jfcunit.JFCTestHelper;
import junit.extensions.jfcunit.TestHelper;
import junit.extensions.jfcunit.WindowMonitor;
import junit.extensions.jfcunit.eventdata.JComboBoxMouseEventData;
import junit.extensions.jfcunit.eventdata.JListMouseEventData;
import junit.extensions.jfcunit.eventdata.JTabbedPaneMouseEventData;
import junit.extensions.jfcunit.eventdata.JTableHeaderMouseEventData;
import junit.extensions.jfcunit.eventdata.JTableMouseEventData;
import junit.extensions.jfcunit.eventdata.JTreeMouseEventData;
import junit.extensions.jfcunit.eventdata.KeyEventData;
import junit.extensions.jfcunit.eventdata.MouseEventData;
import junit.extensions.jfcunit.eventdata.StringEventData;
import junit.extensions.jfcunit.finder.AbstractButtonFinder;
import junit.extensions.jfcunit.finder.DialogFinder;
import junit.extensions.jfcunit.finder.Finder;
import junit.extensions.jfcunit.finder.FrameFinder;
import junit.extensions.jfcunit.finder.NamedComponentFinder;
import junit.framework.AssertionFailedError;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Subclasses implement launch and build their test methods from the protected find, click and
 * navigation helpers below.
 */
@Deprecated
public abstract class BaseULCTestCase extends CustomJFCTestCase {

	public BaseULCTestCase(String inTitle) throws AWTException {
		super(inTitle);
		// Every event-sending method goes through getHelper(), so the helper must be installed
		// before any test step runs.
		setHelper(new JFCTestHelper());
	}

	protected void setUp() throws Exception {
		super.setUp();

		LogUtils.setLogLevel(BaseULCTestCase.class, Level.INFO);

		// Window tracking starts before the launch thread, so windows opened while the application
		// starts are recorded for the finders.
		WindowMonitor.start();

		// launch runs on a separate thread, so setUp returns without waiting for the application.
		// Tests cannot assume any frame exists yet when their first step runs.
		Thread runnerThread = new Thread(new Runnable() {
			public void run() {
				launch();
			}
		});
		runnerThread.start();
	}

	/**
	 * Starts the application under test. It is called once per setUp, on the background thread
	 * created there.
	 */
	protected abstract void launch();

	protected void tearDown() throws Exception {
		// jfcUnit cleanup for this test runs before the superclass tear-down.
		TestHelper.cleanUp(this);

		super.tearDown();
	}

	protected void sync() {
		// Waits for idle with no extra pause.
		sync(0);
	}

	protected void syncDelay() {
		// Same as sync, plus a 1000 ms pause after idle. It is used after button clicks, tab
		// selection and header right-clicks, where the UI may still change after the session
		// reports idle.
		sync(1000);
	}

	/**
	 * The first flush delivers the events just sent, and the session wait lets the client finish
	 * its round trip. The last flush handles events queued during that wait or the sleep. An
	 * InterruptedException is only logged, so the test continues without a confirmed idle state.
	 */
	private void sync(int inDelay) {
		flushAWT();

		try {
			UISession session = DevelopmentRunner.getClientSession();
			session.waitForIdle();
		} catch (InterruptedException e) {
			LOGGER.error(e);
		}

		sleep(inDelay);

		flushAWT();
	}

	protected JFrame findFrame(String inTitle) {
		// The title is matched as a pattern (assertNoDialog passes ".*"), and the boolean flag is
		// jfcUnit's case-independence switch.
		Finder finder = new FrameFinder(inTitle, true);
		JFrame frame = (JFrame) finder.find();
		assertNotNull("Could not find frame '" + inTitle + "'", frame);
		return frame;
	}

	protected JDialog findDialog(Window inParent, String inTitle) {
		return findDialog(inParent, inTitle, true);
	}

	/**
	 * With inFailOnError false, a missing dialog returns null instead of failing, so callers can
	 * probe whether a dialog is open. Index 0 takes the first match under inParent.
	 */
	protected JDialog findDialog(Window inParent, String inTitle,
								 boolean inFailOnError) {
		Finder finder = new DialogFinder(inTitle, true);
		JDialog dialog = (JDialog) finder.find(inParent, 0);
		if (inFailOnError) {
			assertNotNull("Could not find '" + inTitle + "' dialog", dialog);
		}
		return dialog;
	}

	protected void assertNoDialog(JFrame inFrame, INavigation inNode) {
		Finder finder = new DialogFinder(".*", true);
		// Without this wait, a dialog that opens a moment after the triggering action could be
		// missed, and the assertion would pass too early.
		finder.setWait(3); // Minimum time to wait before raising exception = ~about 3 seconds.
		JDialog dialog = (JDialog) finder.find(inFrame, 0);
		// inNode is used only to build the failure message.
		assertNull("Found an open dialog for node: '" + inNode.getId() + "'", dialog);
	}

	protected JTextField findTextField(Container inContainer, String inName) {
		// The name is a pattern with case-independent matching. The first match inside inContainer
		// is returned.
		Finder finder = new NamedComponentFinder(JTextField.class, inName, true);
		JTextField textfield = (JTextField) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' text field", textfield);
		return textfield;
	}

	protected JTextField findTextField(Container inContainer, MetafieldId inMetafieldId) {
		// Metafield components are named by their qualified id, so the lookup reduces to the
		// name-based overload.
		return findTextField(inContainer, inMetafieldId.getQualifiedId());
	}

	protected JLabel findLabel(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JLabel.class, inName, true);
		JLabel label = (JLabel) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' label", label);
		return label;
	}

	protected JTextArea findTextArea(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JTextArea.class, inName, true);
		JTextArea textArea = (JTextArea) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' textArea", textArea);
		return textArea;
	}

	protected AbstractButton findButton(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(AbstractButton.class, inName, true);
		AbstractButton button = (AbstractButton) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' button", button);
		return button;
	}

	protected JTabbedPane findTabbedPane(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JTabbedPane.class, inName, true);
		JTabbedPane tabbedPane = (JTabbedPane) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' JTabbedPane", tabbedPane);
		return tabbedPane;
	}

	protected JMenuBar findMenuBar(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JMenuBar.class, inName, true);
		JMenuBar menuBar = (JMenuBar) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' JMenuBar", menuBar);
		return menuBar;
	}

	protected JMenu findMenu(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JMenu.class, inName, true);
		JMenu menu = (JMenu) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' JMenu", menu);
		return menu;
	}

	protected JMenuItem findMenuItem(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JMenuItem.class, inName, true);
		// A null container searches every tracked window. Items of a drop-down live in a separate
		// popup, not inside the frame that holds the button.
		JMenuItem menuItem = (inContainer == null)
				? (JMenuItem) finder.find(0)
				: (JMenuItem) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' JMenuItem", menuItem);
		return menuItem;
	}

	@Deprecated
	protected AbstractButton findButtonWithText(Container inContainer, String inText) {
		Finder finder = new AbstractButtonFinder(inText, true);
		AbstractButton button = (AbstractButton) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inText + "' button", button);
		return button;
	}

	protected JComboBox findComboBox(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JComboBox.class, inName, true);
		JComboBox comboBox = (JComboBox) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' combo box", comboBox);
		return comboBox;
	}

	protected JCheckBox findCheckbox(Container inContainer, String inName) {

		// This finder and those of the radio button, list, table, tree and panel helpers use the
		// two-argument constructor, so they keep the finder's default case handling.
		Finder finder = new NamedComponentFinder(JCheckBox.class, inName);
		JCheckBox checkBox = (JCheckBox) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' checkbox", checkBox);
		return checkBox;
	}

	protected JRadioButton findRadioButton(Container inContainer, String inName) {

		Finder finder = new NamedComponentFinder(JRadioButton.class, inName);
		JRadioButton radioButton = (JRadioButton) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' radioButton", radioButton);
		return radioButton;
	}

	protected JList findList(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JList.class, inName);
		JList list = (JList) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' list", list);
		return list;
	}

	protected JTable findTable(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JTable.class, inName);
		JTable table = (JTable) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' table", table);
		return table;
	}

	protected JTree findTree(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JTree.class, inName);
		JTree tree = (JTree) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' tree", tree);
		return tree;
	}

  protected JPanel findPanel(Container inContainer, String inName) {
		Finder finder = new NamedComponentFinder(JPanel.class, inName);
		JPanel panel = (JPanel) finder.find(inContainer, 0);
		assertNotNull("Could not find '" + inName + "' panel", panel);
		return panel;
	}

	/**
	 * The panel is found first to narrow the search, because every assignment widget contains
	 * lists with the same fixed names.
	 */
	protected JList findAssignmentLeftList(Container inContainer, String inName) {
		JPanel panel = findPanel(inContainer, inName);
		JList list = findList(panel, "assignmentLeft");
		return list;
	}

	protected JList findAssignmentRightList(Container inContainer, String inName) {
		JPanel panel = findPanel(inContainer, inName);
		JList list = findList(panel, "assignmentRight");
		return list;
	}

	protected JTextField findCompoundDateTextField(Container inContainer, String inName) {
		// The suffix is a regular expression in which "." matches any character. For inName
		// "arrival", a field named "arrival.x.date" matches.
		return findTextField(inContainer, inName + ".*.date");
	}

	protected JTextField findCompoundTimeTextField(Container inContainer, String inName) {
		return findTextField(inContainer, inName + ".*.time");
	}

	protected JMenuItem findActionMenuItem(JFrame inFrame, String inName) {
		// The item exists only after the drop-down is open, so the click must come before the
		// search across all windows.
		AbstractButton actionDropDownButton = findButton(inFrame, NAME_ACTION_DROPDOWN_BUTTON);
		clickButton(actionDropDownButton);

		JMenuItem showEditor = findMenuItem(null, inName);
		return showEditor;
	}

	protected void setText(JTextField inTextField, String inText) {
		// Press backspace in the field before typing the new text.
		pressKey(inTextField, KeyEvent.VK_BACK_SPACE);
		// The string is typed as key events. sync makes sure the session has processed them before
		// the next step reads or changes the field.
		getHelper().sendString(new StringEventData(this, inTextField, inText));
		sync();
	}

	protected void pressKey(JTextField inTextField, int inKey) {
		// A single key with no modifiers, sent through sendString, and synced like typed text.
		getHelper().sendString(new KeyEventData(this, inTextField, inKey, 0L));
		sync();
	}

	protected void checkValue(JCheckBox inCheckBox) {
		// Clicks only when the state differs, so repeated calls leave the box checked instead of
		// toggling it.
		if (!inCheckBox.isSelected()) {
			getHelper().enterClickAndLeave(new MouseEventData(this, inCheckBox, 1));
			sync();
		}
	}

	protected void uncheckValue(JCheckBox inCheckBox) {
		// Clicks only when selected, so an already unchecked box is left alone.
		if (inCheckBox.isSelected()) {
			getHelper().enterClickAndLeave(new MouseEventData(this, inCheckBox, 1));
			sync();
		}
	}

	protected void selectValue(JComboBox inComboBox, Object inValue) {
		// The value is checked against the model first, so a bad value fails with the list of
		// available values instead of a failed click.
		assertContainsValue(inComboBox.getModel(), inValue);
		getHelper().enterClickAndLeave(new JComboBoxMouseEventData(this, inComboBox, inValue, 1));
		sync();
	}

	protected void selectValue(JList inList, Object inValue) {
		assertContainsValue(inList.getModel(), inValue);
		getHelper().enterClickAndLeave(new JListMouseEventData(this, inList, inValue, 1));
		sync();
	}

	/**
	 * This method does <strong>not</strong> support selection of
	 * multiple ranges.
	 */
	protected void selectValues(JList inList, Object[] inValues) {
		// The plain click sets the selection anchor, and each later shift-click extends one range
		// from that anchor. For {A, C, E} the result is A through E, including B and D. An empty
		// array fails at index 0.
		selectValue(inList, inValues[0]);
		for (int i = 1; i < inValues.length; i++) {
			Object value = inValues[i];
			assertContainsValue(inList.getModel(), value);
			// The flags are button 1 plus shift, no popup trigger, and a 300 ms pause for the
			// event.
			getHelper().enterClickAndLeave(new JListMouseEventData(this, inList, value, 1, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, false, 300L));
			sync();
		}
	}

	protected void doubleClickValue(JList inList, Object inValue) {
		assertContainsValue(inList.getModel(), inValue);
		// Click count 2 is sent as a single double-click gesture.
		getHelper().enterClickAndLeave(new JListMouseEventData(this, inList, inValue, 2));
		sync();
	}


	protected void toggleAllTreeNodes(JTree inTree, boolean inExpand) {
		Object root = inTree.getModel().getRoot();

		// The recursion starts from a path that holds only the root.
		toggleAllTreeNodes(inTree, new TreePath(root), inExpand);
	}

	/**
	 * Pre-order: the parent is toggled before its children are visited. When expanding, this makes
	 * each child's row visible before it is clicked. The child count is read again on every loop
	 * pass.
	 */
	private void toggleAllTreeNodes(JTree inTree, TreePath inParent, boolean inExpand) {
		toggleTreeNode(inTree, inParent, inExpand);
		Object node = inParent.getLastPathComponent();

		for (int i = 0; i < inTree.getModel().getChildCount(node); i++) {
			Object child = inTree.getModel().getChild(node, i);
			TreePath path = inParent.pathByAddingChild(child);

			toggleAllTreeNodes(inTree, path, inExpand);
		}
	}


	/**
	 * inValues holds display strings from the top level down. The list is copied because
	 * expandTreeNodes removes entries from its front. If the root is hidden, its value is
	 * prepended: with root "R" and ["A","B"] the walk uses ["R","A","B"]. If the root is visible,
	 * the first entry must equal the root's value. The model must be a UITreeModelAdapter.
	 */
	protected void expandAndSelectTreeNode(JTree inTree, List inValues) {
		Object root = inTree.getModel().getRoot();

		List pathValues = new ArrayList(inValues);
		if (!inTree.isRootVisible()) {
			Object value = ((UITreeModelAdapter) inTree.getModel()).getValueForNode(root);
			String valueForRoot = (value != null) ? value.toString() : null;
			pathValues.add(0, valueForRoot);
		} else {
			Object value = ((UITreeModelAdapter) inTree.getModel()).getValueForNode(root);
			String valueForNode = (value != null) ? value.toString() : null;
			String expectedValue = (String) pathValues.get(0);
			assertEquals("Illegal tree path", expectedValue, valueForNode);
		}

		TreePath path = new TreePath(root);
		expandTreeNodes(inTree, path, pathValues);
	}

	/**
	 * Expands the current node and drops the entry that matched it. An empty list means this node
	 * is the target. Otherwise the first child whose value string equals the next entry is
	 * followed. Trace for ["R","A","B"]: at R the list becomes ["A","B"], child A is followed,
	 * then ["B"], child B is followed, then [] and B is selected.
	 */
	private void expandTreeNodes(JTree inTree, TreePath inPath, List inValues) {
		toggleTreeNode(inTree, inPath, true);

		inValues.remove(0);

		if (inValues.isEmpty()) {
			expandAndSelectTreeNode(inTree, inPath);
			return;
		}

		Object node = inPath.getLastPathComponent();

		String expectedValue = (String) inValues.get(0);
		for (int i = 0; i < inTree.getModel().getChildCount(node); i++) {
			Object child = inTree.getModel().getChild(node, i);
			Object value = ((UITreeModelAdapter) inTree.getModel()).getValueForNode(child);
			String valueForNode = (value != null) ? value.toString() : null;
			// StringUtils.equals is null-safe, so a child with a null value only matches a null
			// entry.
			if (StringUtils.equals(valueForNode, expectedValue)) {
				expandTreeNodes(inTree, inPath.pathByAddingChild(child), inValues);
				return;
			}
		}
		fail("Illegal tree path, no node found for " + expectedValue);
	}

	private void expandAndSelectTreeNode(JTree inTree, TreePath inPath) {
		// A collapsed target is expanded with the toggle click. Only an already expanded target
		// gets the single selecting click and the scroll.
		if (inTree.isCollapsed(inPath)) {
			toggleTreeNode(inTree, inPath, true);
		} else {
			getHelper().enterClickAndLeave(new JTreeMouseEventData(this, inTree, inPath, 1));
			inTree.scrollPathToVisible(inPath);
			sync();
		}
	}

	private void toggleTreeNode(JTree inTree, TreePath inPath, boolean inExpand) {
		// Clicks only when the current state differs from the requested one, so expanding an
		// expanded node does nothing. The click count equals the tree's toggle click count, so the
		// tree treats the click as expand or collapse.
		if ((inExpand && inTree.isCollapsed(inPath)) || (!inExpand && inTree.isExpanded(inPath))) {
			getHelper().enterClickAndLeave(new JTreeMouseEventData(this, inTree, inPath, inTree.getToggleClickCount()));
			inTree.scrollPathToVisible(inPath);
			sync();
		}
	}

	protected void selectRow(JTable inTable, int inRow) {
		// Clicks the cell in column 0 of row inRow, once.
		getHelper().enterClickAndLeave(new JTableMouseEventData(this, inTable, inRow, 0, 1));
		sync();
	}

	protected void selectRows(JTable inTable, int[] inRows) {
		// Same anchor and shift-click scheme as selectValues. For rows {2, 5} the selection covers
		// rows 2 through 5.
		selectRow(inTable, inRows[0]);
		for (int i = 1; i < inRows.length; i++) {
			int row = inRows[i];
			getHelper().enterClickAndLeave(new JTableMouseEventData(this, inTable, row, 0, 1, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, false, 300L));
			sync();
		}
	}

	/**
	 * Scans the model row by row and cell by cell, and clicks the first row holding a cell equal
	 * to inValue. It returns false without clicking when nothing matches. inValue must not be
	 * null, because equals is called on it.
	 */
	protected boolean selectRow(JTable inTable, Object inValue) {
		TableModel model = inTable.getModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			for (int column = 0; column < model.getColumnCount(); column++) {
				Object value = model.getValueAt(row, column);
				if (inValue.equals(value)) {
					selectRow(inTable, row);
					return true;
				}
			}
		}
		return false;
	}

	protected boolean selectFilteredTableRow(JFrame inContainer, JTable inTable, String inValue) {
		// The quick search field is filled and confirmed with Enter, and the table model is
		// searched for the same string after that.
		JTextField quickSearchTextField = findTextField(inContainer, NAME_QUICK_SEARCH_TEXT);
		setText(quickSearchTextField, inValue);
		pressKey(quickSearchTextField, KeyEvent.VK_ENTER);
		return selectRow(inTable, inValue);
	}

	protected void doubleClickRow(JTable inTable, int inRow) {
		getHelper().enterClickAndLeave(new JTableMouseEventData(this, inTable, inRow, 0, 2));
		sync();
	}

	protected void rightClickTableHeaderColumn(JTable inTable, int inColumn) {
		// The last argument marks the click as a popup trigger, so the header's context menu is
		// requested.
		getHelper().enterClickAndLeave(new JTableHeaderMouseEventData(this, inTable.getTableHeader(), inColumn, 1, true));
		syncDelay();

	}

	protected void clickButton(AbstractButton inButton) {
		// The extra second after idle gives windows or menus opened by the click time to appear
		// before the next find.
		getHelper().enterClickAndLeave(new MouseEventData(this, inButton));
		syncDelay();
	}

	protected void selectTab(JTabbedPane inTabbedPane, int inTabIndex) {
		getHelper().enterClickAndLeave(new JTabbedPaneMouseEventData(this, inTabbedPane, inTabIndex, 1));
		syncDelay();
	}

	/**
	 * ObjectUtils.equals also matches null against null. Non-null elements are collected for the
	 * message. For the model ["x", null, "y"] and the value "z", the error lists "x" "y".
	 */
	private static void assertContainsValue(ListModel inModel, Object inValue) {
		final StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < inModel.getSize(); i++) {
			Object element = inModel.getElementAt(i);
			if (ObjectUtils.equals(element, inValue)) {
				return;
			} else if (element != null) {
				buffer.append(" \"").append(element.toString()).append("\"");
			}
		}
		throw new AssertionFailedError("Value is not part of the model: " + inValue + ".  The available values are" + buffer);
	}

	protected void tabOut(JTextField inTextField) {
		pressKey(inTextField, KeyEvent.VK_TAB);
	}

	protected void acceptDeleteConfirmation(Window inParent) {
		// "Delete" is a title pattern, and the Yes button is found by its property key name.
		JDialog dialog = findDialog(inParent, "Delete");
		AbstractButton confirmButton = findButton(dialog, NAME_YES_BUTTON);
		clickButton(confirmButton);
	}

	protected void setVerifiedPassword(Container inContainer, MetafieldId inMetafieldId, String inPassword) {
		// Typing the same value into both fields gives a matching verification.
		setVerifiedPassword(inContainer, inMetafieldId, inPassword, inPassword);
	}

	protected void setVerifiedPassword(Container inContainer, MetafieldId inMetafieldId, String inPassword, String inVerifiedPassword) {
		// Both fields are compound metafields under inMetafieldId, with sub-ids password and
		// retypedPassword.
		JTextField passwordField = findTextField(inContainer, MetafieldIdFactory.getCompoundMetafieldId(inMetafieldId, MetafieldIdFactory.valueOf("password")));
		JTextField verificationPasswordField = findTextField(inContainer, MetafieldIdFactory.getCompoundMetafieldId(inMetafieldId, MetafieldIdFactory.valueOf("retypedPassword")));

		setText(passwordField, inPassword);
		setText(verificationPasswordField, inVerifiedPassword);
	}

	protected final void loginAsAdmin() {
		login("admin", "admin");
	}

	protected void login(String inUserName, String inPassword) {
		// Each field is looked up before any typing starts, so a missing widget fails the test
		// before input is sent.
		JFrame frame = findFrame(TITLE_LOGIN);
		JTextField usernameTextField = findTextField(frame, NAME_USERNAME);
		JTextField passwordTextField = findTextField(frame, NAME_PASSWORD);
		AbstractButton loginButton = findButton(frame, NAME_LOGIN_BUTTON);

		setText(usernameTextField, inUserName);
		setText(passwordTextField, inPassword);
		clickButton(loginButton);
	}

	protected void chooseDefaultSite() {
		JFrame frame = findFrame(TITLE_SITE_SELECTION);
		AbstractButton okButton = findButton(frame, NAME_OK_BUTTON);
		clickButton(okButton);
	}

	/**
	 * The four combo boxes are set in this order, each followed by a sync, and only then is OK
	 * clicked. Every value must be present in its box's model.
	 */
	protected void chooseSite(String inOperator, String inComplex, String inFacility, String inYard) {
		JFrame frame = findFrame(TITLE_SITE_SELECTION);
		JComboBox operatorComboBox = findComboBox(frame, NAME_OPERATOR);
		JComboBox complexComboBox = findComboBox(frame, NAME_COMPLEX);
		JComboBox facilityComboBox = findComboBox(frame, NAME_FACILITY);
		JComboBox yardComboBox = findComboBox(frame, NAME_YARD);
		AbstractButton okButton = findButton(frame, NAME_OK_BUTTON);

		selectValue(operatorComboBox, inOperator);
		selectValue(complexComboBox, inComplex);
		selectValue(facilityComboBox, inFacility);
		selectValue(yardComboBox, inYard);

		clickButton(okButton);
	}

	protected void gotoPanelWithId(JFrame inFrame, NavigationId inNodeId) {
		// Make the GUI click the buttons as if it actually is a user
		// Checks the id server-side then proceeds on the client

		// Get the node from the tree and all the way up to the root
		// Clicking the buttons of all nodes but the last one, and then selecting the last one
		NodePathFinder finder = new NodePathFinder(inNodeId);
		// Runs server-side. sync comes before the path is read, so the result is taken after the
		// session is idle.
		TestingDevelopmentRunner.triggerServerSideCode(finder);
		sync();
		INavigation[] nodePath = finder.getNodePath();

		// Open the top level menu
		String topMenuBarName = NavisLookAndFeelUtils.isNavisLookAndFeelInstalled() ? NAME_MAIN_MENU_BAR
				: NAME_TOP_LEVEL_MENU_BAR;
		JMenuBar firstlevelMenuBar = findMenuBar(inFrame, topMenuBarName);
		JMenu firstLevelMenu = findMenu(firstlevelMenuBar, NAME_TOP_LEVEL_MENU);
		clickButton(firstLevelMenu);
		// An empty path, meaning the id was not found, stops after the top menu is opened. Path
		// index 0 is a button in the top menu's popup, index 1 a menu in the main menu bar, and
		// index 2 an item in that menu's popup.
		if (nodePath.length == 0) {
			return;
		}
		INavigation buzUnitNode = nodePath[0];

		JPopupMenu popupMenu = firstLevelMenu.getPopupMenu();
		AbstractButton button = findButton(popupMenu, buzUnitNode.getId().getName());
		clickButton(button);

		if (nodePath.length == 1) {
			return;
		}
		INavigation funcModNode = nodePath[1];
		JMenuBar secondLevelMenuBar = findMenuBar(inFrame, NAME_MAIN_MENU_BAR);
		JMenu secondLevelMenu = findMenu(secondLevelMenuBar, funcModNode.getId().getName());

		clickButton(secondLevelMenu);

		if (nodePath.length == 2) {
			return;
		}
		INavigation subFuncModNode = nodePath[2];

		popupMenu = secondLevelMenu.getPopupMenu();
		button = findButton(popupMenu, subFuncModNode.getId().getName());
		clickButton(button);
	}

	protected void quickGotoPanelWithId(JFrame inFrame, NavigationId inNodeId) {

		JMenuBar secondLevelMenuBar = findMenuBar(inFrame, NAME_MAIN_MENU_BAR);
		// Opens the Windows menu and its Open Tab item, which brings up the navigation chooser
		// dialog.
		JMenu secondLevelMenu = findMenu(secondLevelMenuBar, FrameworkMenuNodes.MENU_NODE_WINDOWS.getName());
		clickButton(secondLevelMenu);

		JPopupMenu popupMenu = secondLevelMenu.getPopupMenu();
		AbstractButton button = findButton(popupMenu, FrameworkMenuNodes.MENU_NODE_OPEN_TAB.getName())	;
		clickButton(button);

		NodePathFinder finder = new NodePathFinder(inNodeId);
		TestingDevelopmentRunner.triggerServerSideCode(finder);
		sync();
		INavigation[] nodePath = finder.getNodePath();
		// Fails when the server-side lookup found no node, before the last element is read.
		assertEquals("Cannot find node in navigaton tree", true, nodePath.length > 0);

		INavigation node = nodePath[nodePath.length - 1];
		String nodeText = node.getText();
		// The dialog title is translated on the server, so the lookup follows the session's
		// language.
		String dialogTitle = getTranslation(FrameworkUiPropertyKeys.DIALOG__OPEN_TAB);

		JDialog dialog = findDialog(inFrame, dialogTitle);
		JTextField lookupField = findTextField(dialog, "navigationChooserLookupField");
		// The node's display text is typed into the lookup field, and Enter opens the matching
		// node.
		setText(lookupField, nodeText);

		pressKey(lookupField,KeyEvent.VK_ENTER );
	}

	protected void checkPanels(JFrame inFrame, List inNodesToExclude) {
		// With a null id only the root is needed, and the path result is ignored here.
		NodePathFinder finder = new NodePathFinder(null);
		TestingDevelopmentRunner.triggerServerSideCode(finder);
		sync();
		INavigation root = finder.getRootNode();
		traverseTree(root, inFrame, inNodesToExclude);
	}

	/**
	 * Depth-first walk. Each FUNCTIONAL_SUB_MODULE node not in inNodesToExclude is opened through
	 * gotoPanelWithId. Exclusion is matched against the NavigationId with List.contains. Excluded
	 * nodes are still descended into.
	 */
	private void traverseTree(INavigation inNode, JFrame inFrame, List inNodesToExclude) {
		List treeList = inNode.getChildren();
		for (Iterator iterator = treeList.iterator(); iterator.hasNext();) {
			INavigation node = (INavigation) iterator.next();
			if (node.getLevel() == NavigationLevel.FUNCTIONAL_SUB_MODULE) {
				NavigationId navigationNodeName = node.getId();
				if (!inNodesToExclude.contains(navigationNodeName)) {
					gotoPanelWithId(inFrame, navigationNodeName);
				}
			}
			traverseTree(node, inFrame, inNodesToExclude);
		}
	}

	protected void selectActionMenuItem(Container inContainer, String inMenuItemName) {
		selectDropDownButtonMenuItem(inContainer, NAME_ACTION_DROPDOWN_BUTTON, inMenuItemName);
	}

	protected void selectDisplayMenuItem(Container inContainer, String inMenuItemName) {
		selectDropDownButtonMenuItem(inContainer, NAME_DISPLAY_DROPDOWN_BUTTON, inMenuItemName);
	}

	/**
	 * The drop-down is clicked first so its popup exists. The item is then searched in all
	 * windows, because the popup is not inside inContainer.
	 */
	protected void selectDropDownButtonMenuItem(Container inContainer, String inDropDownButtonName, String inMenuItemName) {
		AbstractButton actionDropDownButton = findButton(inContainer, inDropDownButtonName);
		clickButton(actionDropDownButton);

		JMenuItem menuItem = findMenuItem(null, inMenuItemName);
		clickButton(menuItem);
	}

	protected void clearSavedFilter(Container inContainer) {
		JComboBox filterList = findComboBox(inContainer, FrameworkGuiMetafield.USER_SAVED_QUERIES.getFieldId());
		// "--" must be an entry of the saved-query combo box, or selectValue fails and lists the
		// available entries.
		selectValue(filterList, "--");
	}

	protected String getTranslation(PropertyKey inKey) {
		// The task runs server-side, and sync comes before the translation is read. The result
		// stays null if run has not executed.
		TranslatorTask translatorTask = new TranslatorTask(inKey);
		TestingDevelopmentRunner.triggerServerSideCode(translatorTask);
		sync();
		String translation =  translatorTask.getTranslation();
		return translation;
	}

	/**
	 * This runnable is intended to be run server-side in order
	 * to map the NavigationId's to the path of nodes in the tree.
	 */
	private static class NodePathFinder implements Runnable {

		/**
		 * Target id. It may be null when only the root is wanted.
		 */
		private final NavigationId _nodeId;
		/**
		 * null until run completes. It is empty when the id is not found, and stays null when no
		 * root is available.
		 */
		private INavigation[] _nodePath;
		/**
		 * Root of the current context's navigation tree, read by checkPanels.
		 */
		private INavigation  _rootNode;

		private NodePathFinder(NavigationId inNodeId) {
			_nodeId = inNodeId;
		}

		/**
		 * Builds the path from the found node up through its parents, then reverses it. For root,
		 * N1, BU, FM, SFM, the reversed list loses its first two entries and leaves [BU, FM, SFM],
		 * which matches indices 0 to 2 in gotoPanelWithId.
		 */
		public void run() {
			// Obtain the tree for the current context id.
			UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
			INavigationTreeProvider navigationTreeProvider = ulcRequestContext.getNavigationTreeProvider();
			_rootNode = navigationTreeProvider.getRoot();

			if (_rootNode == null) {
				LOGGER.log(Level.ERROR, "Unable to find navigation root.");
				return;
			}

			// Find the specified node.
			INavigation node = _rootNode.find(_nodeId);
			if (node == null) {
				LOGGER.log(Level.ERROR, "Specified node id is invalid: " + _nodeId);
				_nodePath = new INavigation[0];
				return;
			}

			// Now add all the nodes in the path to the list until we get to the root.
			List result = new ArrayList();
			result.add(node);
			while (node.getParent() != null) {
				node = node.getParent();
				result.add(node);
			}

			// Finally, reverse the list and place it in the array.
			Collections.reverse(result);

			// The first two entries lie above the AppUnit level and are dropped.
			truncatePathToAppUnitLevel(result);

			// A typed array is passed, so the result is an INavigation[].
			_nodePath = (INavigation[]) result.toArray(new INavigation[result.size()]);
		}

		/**
		 * Removes the two first entries of the specified list.
		 * The first two entries are higher than the concept of
		 * AppUnit, which this class is concerned with.
		 */
		private static void truncatePathToAppUnitLevel(List inPathFromRoot) {
			inPathFromRoot.remove(0);
			inPathFromRoot.remove(0);
		}

		public INavigation[] getNodePath() {
			return _nodePath;
		}

		public INavigation getRootNode() {
			return _rootNode;
		}
	}

	/**
	 * This runnable is intended to be run server-side
	 * and to fetch selected translations for key
	 * value pairs.
	 */
	private static class TranslatorTask implements Runnable {
	
		private final PropertyKey _propertyKey;
		/**
		 * null until run sets it from the context's message translator.
		 */
		private String _translation;

		private TranslatorTask(PropertyKey inPropertyKey) {
			_propertyKey = inPropertyKey;
			_translation = null;
		}
	
		public void run() {
			// Obtain the message translator for the current context.
			UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
	
			MessageTranslator translator = ulcRequestContext.getMessageTranslator();
			// The current request context supplies the translator, so the text follows that
			// session's settings.
			_translation = translator.getMessage(_propertyKey);
		}

		public String getTranslation() {
			return _translation;
		}
	}

	/**
	 * Frame titles, matched as patterns by findFrame in login and site selection.
	 */
	public static final String TITLE_LOGIN = "login";
	public static final String TITLE_SITE_SELECTION = "site selection";

	/**
	 * Component names are the labels' property keys, not translated text, so lookups do not depend
	 * on the active language.
	 */
	public static final String NAME_EDIT_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT.getKey();
	public static final String NAME_VIEW_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW.getKey();
	public static final String NAME_ADD_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE.getKey();
	public static final String NAME_DELETE_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE.getKey();
	public static final String NAME_REFRESH_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH.getKey();
	public static final String NAME_FILTER_BUTTON = FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER.getKey();
	public static final String NAME_HELP_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_HELP.getKey();
	public static final String NAME_ACTION_DROPDOWN_BUTTON = FrameworkUiPropertyKeys.MENU__ACTIONS.getKey();
	public static final String NAME_DISPLAY_DROPDOWN_BUTTON = FrameworkUiPropertyKeys.MENU__DISPLAY.getKey();
	public static final String NAME_LOGIN_BUTTON = FrameworkUiPropertyKeys.LABEL__LOGIN.getKey();
	public static final String NAME_OK_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_OK.getKey();
	public static final String NAME_CANCEL_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_CANCEL.getKey();
	public static final String NAME_SAVE_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_SAVE.getKey();
	public static final String NAME_CLOSE_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_CLOSE.getKey();
	public static final String NAME_QUICK_SEARCH_TEXT = FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH.getKey();
	public static final String NAME_YES_BUTTON = FrameworkPropertyKeys.LABEL_YES.getKey();
	public static final String TEXT_YES_BUTTON = "yes";
	public static final String TEXT_OK_BUTTON = "ok";

	/**
	 * Private menu names used only by the navigation helpers. Which bar is the top one depends on
	 * the look and feel.
	 */
	private static final String NAME_MAIN_MENU_BAR = "mainMenuBar";
	private static final String NAME_TOP_LEVEL_MENU_BAR = "topLevelMenuBar";
	private static final String NAME_TOP_LEVEL_MENU = "topLevelMenu";

	/**
	 * Component names of the login frame's user and password fields.
	 */
	public static final String NAME_USERNAME = "username";
	public static final String NAME_PASSWORD = "password";

	/**
	 * Component names of the four site-selection combo boxes set by chooseSite.
	 */
	public static final String NAME_OPERATOR = "operator";
	public static final String NAME_COMPLEX = "complex";
	public static final String NAME_FACILITY = "facility";
	public static final String NAME_YARD = "yard";

	/**
	 * Shared by sync and the static nested tasks, which log lookup errors instead of failing the
	 * test.
	 */
	private static final Logger LOGGER = Logger.getLogger(BaseULCTestCase.class);

}
