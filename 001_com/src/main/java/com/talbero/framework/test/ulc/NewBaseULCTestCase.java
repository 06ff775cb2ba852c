/*
 * Base class for integrated UI tests that drive the client through Jemmy-style operators and run
 * selected checks on the server. Component lookups go through findComponentOperator and
 * findComponentOperatorByProperty. These combine a type chooser with a case-insensitive substring
 * regular expression on a bean property, retry once after five seconds, and back the many typed
 * find* helpers that fail the test on a miss. Interaction helpers focus, clear and set text,
 * select values only after asserting they are present, toggle tree nodes and select table rows.
 * Anything that needs server state, such as the main frame, the navigation tree, translations or
 * domain queries, is wrapped in a ServerSideCommand, and its result comes back through a small
 * Runnable holder or a one-element array. Navigation helpers first resolve a node path on the
 * server with NodePathFinder and then click through the menus one level at a time.
 */
package com.talbero.framework.test.ulc;

import com.valnevo.common.logging.LogManager;
import com.valnevo.ulc.community.lookup.client.UILookupTextField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.framework.ulc.server.application.util.logging.Log4jLogManager;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.security.util.SecurityUtils;
import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.base.shared.ICallable;
import com.solvozo.testframework.AbstractIntegratedTestCase;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.TestCommand;
import com.solvozo.testframework.development.DevelopmentTestEnvironmentAdapter;
import com.solvozo.testframework.development.DevelopmentTestEnvironmentAdapterProvider;
import com.solvozo.testframework.jemmy.ExtendedJTableOperator;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.AWTWindowOperator;
import com.solvozo.testframework.operator.IComponentChooser;
import com.solvozo.testframework.operator.ULCAbstractButtonOperator;
import com.solvozo.testframework.operator.ULCCheckBoxOperator;
import com.solvozo.testframework.operator.ULCComboBoxOperator;
import com.solvozo.testframework.operator.ULCComponentOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCLabelOperator;
import com.solvozo.testframework.operator.ULCListOperator;
import com.solvozo.testframework.operator.ULCMenuBarOperator;
import com.solvozo.testframework.operator.ULCMenuItemOperator;
import com.solvozo.testframework.operator.ULCMenuOperator;
import com.solvozo.testframework.operator.ULCPopupMenuOperator;
import com.solvozo.testframework.operator.ULCRadioButtonOperator;
import com.solvozo.testframework.operator.ULCTabbedPaneOperator;
import com.solvozo.testframework.operator.ULCTableOperator;
import com.solvozo.testframework.operator.ULCTextAreaOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;
import com.solvozo.testframework.operator.ULCTreeOperator;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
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
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import junit.framework.AssertionFailedError;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.netbeans.jemmy.operators.JTableHeaderOperator;
import org.netbeans.jemmy.operators.WindowOperator;
import org.netbeans.jemmy.util.DefaultVisualizer;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

/**
 * Subclasses only have to name the application class; the rest is a toolbox of finders, actions
 * and assertions shared by concrete tests. Most finders fail the test through an assertion instead
 * of returning null. The is*, assert*Excluded and findNo* variants test for absence instead, and
 * still pay the five second retry of findComponentOperator when the component is missing.
 */
public abstract class NewBaseULCTestCase extends AbstractIntegratedTestCase {

    /**
     * Extra text appended to the failure message of findButton only; traverseTree sets it to the
     * navigation node being checked, so a missing button can be traced to its panel. Until
     * setDiagnosticText is called it is null, and string concatenation then adds the word null to
     * the message.
     */
    private String _diagnosticFailureText;

    /**
     * Frame titles passed to findFrame by login, chooseDefaultSite and chooseSite.
     */
    public static final String TITLE_LOGIN = "login";
    public static final String TITLE_SITE_SELECTION = "site selection";

    /**
     * Component names in the login and site selection frames. Like every name here they are used
     * as case-insensitive regular expressions matched anywhere in a component's name, so password
     * would also match a field named retypedPassword.
     */
    public static final String NAME_USERNAME = "username";
    public static final String NAME_PASSWORD = "password";
    public static final String NAME_OPERATOR = "operator";
    public static final String NAME_COMPLEX = "complex";
    public static final String NAME_FACILITY = "facility";
    public static final String NAME_YARD = "yard";
    /**
     * Buttons and menus are looked up by the property key of their label, taken from getKey(), so
     * these names do not depend on the translated text shown on screen.
     */
    public static final String NAME_EDIT_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT.getKey();
    public static final String NAME_VIEW_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW.getKey();
    public static final String NAME_ADD_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE.getKey();
    public static final String NAME_DELETE_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE.getKey();
    public static final String NAME_REFRESH_BUTTON = FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH.getKey();
    public static final String NAME_HELP_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_HELP.getKey();
    public static final String NAME_ACTION_DROPDOWN_BUTTON = FrameworkUiPropertyKeys.MENU__ACTIONS.getKey();
    public static final String NAME_DISPLAY_DROPDOWN_BUTTON = FrameworkUiPropertyKeys.MENU__DISPLAY.getKey();
    public static final String NAME_LOGIN_BUTTON = FrameworkUiPropertyKeys.LABEL__LOGIN.getKey();
    public static final String NAME_OK_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_OK.getKey();
    public static final String NAME_CANCEL_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_CANCEL.getKey();
    public static final String NAME_SAVE_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_SAVE.getKey();
    public static final String NAME_CLOSE_BUTTON = FrameworkPropertyKeys.LABEL_ACTION_CLOSE.getKey();
    public static final String NAME_QUICK_SEARCH_TEXT = FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH.getKey();
    public static final String NAME_QUICK_SEARCH_COLUMN = FrameworkUiPropertyKeys.LABEL__QUICK_SEARCH_COLUMN.getKey();
    public static final String NAME_FILTER_SEARCH = FrameworkUiPropertyKeys.LABEL__FILTER_SEARCH.getKey();
    public static final String NAME_FILTER_BUTTON = FrameworkUiPropertyKeys.LABEL__SHOW_HIDE_FILTER.getKey();
    public static final String NAME_YES_BUTTON = FrameworkPropertyKeys.LABEL_YES.getKey();

    /**
     * Plain button texts, kept apart from the key-based NAME_ constants above.
     */
    public static final String TEXT_YES_BUTTON = "yes";
    public static final String TEXT_OK_BUTTON = "ok";

    /**
     * Suffix that findLabelWithNameAndText expects after a label's text, also used as the
     * separator in the property-based failure messages.
     */
    private static final String LABEL_DELIMITER = ":";
    /**
     * Default pause in milliseconds, available to subclasses for sleep or sync.
     */
    protected static final long DEFAULT_SLEEP = 100L;

    private static final Logger LOGGER = Logger.getLogger(NewBaseULCTestCase.class);

    /**
     * Delegates to the named constructor with a null test name.
     */
    protected NewBaseULCTestCase() {
        this(null);
    }

    /**
     * Registers an environment provider for the subclass's application class and routes its
     * configure hook back to this instance, so subclasses can override configure or the two
     * configure*TestEnvironment methods. getApplicationClass is called here, before any subclass
     * field initializers run, so an implementation must not depend on its own instance fields.
     */
    protected NewBaseULCTestCase(String inName) {
        super(inName);

        setTestEnvironmentAdapterProvider(new DevelopmentTestEnvironmentAdapterProvider(getApplicationClass()) {
            protected void configure(DevelopmentTestEnvironmentAdapter inAdapter) {
                NewBaseULCTestCase.this.configure(inAdapter);
            }
        });
    }

    /**
     * Creates a client adapter through the provider registered in the constructor.
     */
    protected DevelopmentTestEnvironmentAdapter createDevelopmentTestEnvironmentAdapter() {
        return getTestEnvironmentAdapterProvider().createClientTestEnvironmentAdapter();
    }

    protected abstract Class<? extends IApplication> getApplicationClass();

    @Override
    @BeforeTest
    protected void setUp() throws Exception {
        // Set as a system property before super.setUp(), so it is already in place when the
        // inherited setup runs.
        System.setProperty("InputBlocker.MinimalVisibleTime", "-1");

        // The returned instance is not kept; only the call itself, made before the inherited
        // setup, matters here.
        HibernateApi.getInstance();

        // Also switched on before super.setUp(), through a static test utility.
        FrameworkTestUtils.setTableAutomaticRefreshOnChange(true);

        super.setUp();

        // Applied after the inherited setup, so from here on this class logs at INFO level, which
        // includes the warnings from close and traverseTree.
        LogUtils.setLogLevel(NewBaseULCTestCase.class, Level.INFO);

    }

    @Override
    @AfterTest
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Applies the client settings before the server settings. The adapter argument is not used
     * here but is passed on to overrides.
     */
    protected void configure(DevelopmentTestEnvironmentAdapter inClientAdapter) {
        configureClientTestEnvironment();
        configureServerTestEnvironment();
    }

    protected void configureClientTestEnvironment() {
        UIManagerHelper.setCustomLookAndFeel();
    }


    /**
     * Turns on the development and testing modes and installs a Log4j-backed log manager through
     * static calls, so these settings are not tied to this test instance.
     */
    protected void configureServerTestEnvironment() {
        UlcEnvironment.setDevelopmentMode(true);
        UlcEnvironment.setTestingMode(true);

        Log4jLogManager log4jLogManager = new Log4jLogManager();
        LogManager.setLogManager(log4jLogManager);
    }


    /**
     * Closes a window unless it is the application's main frame. The check cannot be done on the
     * client alone: the window's server-side counterpart is compared by identity with the main
     * frame held by ControllerHelper, inside a server command.
     */
    public void close(final AWTWindowOperator inWindowOperator) {
        // A second operator on the same underlying Window is created only to reach the window's
        // server-side callable.
        MyAWTWindowOperator windowOperator = new MyAWTWindowOperator((Window) inWindowOperator.getJemmyOperator().getSource());
        final ICallable ulcWindow = windowOperator.getServerSideCallable();
        boolean isMainFrame = runBooleanCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                setResult(ControllerHelper.getMainFrame() == ulcWindow);
            }
        });
        if (!isMainFrame) {
            windowOperator.close();
        } else {
            LOGGER.warn("Ignoring attempt to close the main frame (this would prematurely terminate the test application)");
        }
    }

    /**
     * The target is the frame found by the main frame's title, so the main-frame check in
     * close(AWTWindowOperator) normally turns this call into a logged warning.
     */
    public void close() {
        close(findMainFrame());
    }

    /**
     * Reads the main frame's title on the server and then looks the frame up on the client by that
     * title. When there is no main frame the title is null, and findFrame is asked for a null
     * title.
     */
    public ULCFrameOperator findMainFrame() {
        final String mainFrameTitle = (String) runObjectCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                ULCCarinaFrame frame = ControllerHelper.getMainFrame();
                setResult(frame == null ? null : frame.getTitle());
            }
        });
        return findFrame(mainFrameTitle);
    }

    /**
     * Fails the test instead of returning null when no frame matches.
     */
    public ULCFrameOperator findFrame(String inTitle) {
        ULCFrameOperator frameOperator = ULCFrameOperator.findULCFrame(inTitle, false, false);
        assertNotNull("Could not find frame '" + inTitle + "'", frameOperator);
        return frameOperator;
    }

    /**
     * The title is a case-insensitive regular expression matched anywhere in the dialog title, so
     * .* accepts any dialog and Delete also matches a title such as Confirm delete.
     */
    public ULCDialogOperator findDialog(AWTWindowOperator inParentOperator, String inTitle) {
        return findDialog(inParentOperator, inTitle, true);
    }
    
    /**
     * Searches relative to the given parent window. With inFailOnError false the result may be
     * null, which assertNoDialog depends on.
     */
    public ULCDialogOperator findDialog(AWTWindowOperator inParentOperator, String inTitle, boolean inFailOnError) {
        ByPropertyRegExpComponentChooser regExpTitleComponentChooser = new ByPropertyRegExpComponentChooser("title", inTitle, true);
        ULCDialogOperator dialogOperator = ULCDialogOperator.findULCDialog(inParentOperator, regExpTitleComponentChooser);
        if(inFailOnError) {
            assertNotNull("Could not find '" + inTitle + "' dialog", dialogOperator);
        }
        return dialogOperator;
    }

    public ULCDialogOperator findDialog(String inTitle) {
        return findDialog(inTitle, true);
    }

    /**
     * Same regular expression title match as the parent-based overload, but without a parent
     * window.
     */
    public ULCDialogOperator findDialog(String inTitle, boolean inFailOnError) {
        ByPropertyRegExpComponentChooser regExpTitleComponentChooser = new ByPropertyRegExpComponentChooser("title", inTitle, true);
        ULCDialogOperator dialogOperator = ULCDialogOperator.findULCDialog(regExpTitleComponentChooser);
        if(inFailOnError) {
            assertNotNull("Could not find '" + inTitle + "' dialog", dialogOperator);
        }
        return dialogOperator;
    }

    /**
     * Looks for any open dialog on the frame without failing on a miss. If one is found, the test
     * fails with the dialog's title and the names and texts of its labels and text components,
     * which shows what message appeared while handling inNode.
     */
    public void assertNoDialog(ULCFrameOperator inFrameOperator, INavigation inNode) {
        ULCDialogOperator dialogOperator = findDialog(inFrameOperator, ".*", false);
        String dialogTitle = dialogOperator == null ? null : dialogOperator.getTitle();
        String dialogText = dialogOperator == null ? null : getReadableContent(dialogOperator);
        assertNull("Found an open dialog '" + dialogTitle + "' for node: '" + inNode.getId() + "'\ncontent:\n" + dialogText, dialogOperator);
    }

    /**
     * Type and name must both match, and the name is a substring pattern, so a short name can also
     * match longer component names.
     */
    public ULCTextFieldOperator findTextField(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTextField.class, inName, false);
        assertNotNull("Could not find '" + inName + "' text field", componentOperator);
        return (ULCTextFieldOperator) componentOperator;
    }

    /**
     * Uses the metafield's qualified id as the component name pattern.
     */
    public ULCTextFieldOperator findTextField(AWTContainerOperator inContainerOperator, MetafieldId inMetafieldId) {
        return findTextField(inContainerOperator, inMetafieldId.getQualifiedId());
    }

    /**
     * Returns false instead of failing, but a missing field still takes the five second retry in
     * findComponentOperator before the answer comes back.
     */
    public boolean isTextFieldPresent(AWTContainerOperator inContainerOperator, MetafieldId inMetafieldId) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTextField.class, inMetafieldId.getQualifiedId(), false);
       return componentOperator != null;
    }

    public void setTextField(AWTContainerOperator inContainerOperator, MetafieldId inMetafieldId, String inValue) {

        ULCTextFieldOperator textFieldOperator = findTextField(inContainerOperator, inMetafieldId);
        setText(textFieldOperator, inValue);
    }
    public ULCLabelOperator findLabel(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JLabel.class, inName, false);
        assertNotNull("Could not find '" + inName + "' label", componentOperator);
        return (ULCLabelOperator) componentOperator;
    }

    /**
     * Walks the server-side component tree depth first. A component whose name equals inName
     * exactly, with no pattern matching, counts only if it is a ULCLabel whose text is inLabelText
     * plus the delimiter; for example, Name matches a label showing Name:. A component with a
     * matching name is never searched further, even if it is not a label. Other containers are
     * searched recursively, and the first hit returns true.
     */
    public boolean findLabelWithNameAndText(@NotNull ULCComponent inComponent, @NotNull String inName, @NotNull String inLabelText) {
        final boolean result;
        if(inName.equals(inComponent.getName())) {
            if(inComponent instanceof ULCLabel) {
                result = (inLabelText.concat(LABEL_DELIMITER)).equals(((ULCLabel) inComponent).getText());
            } else {
                result = false;
            }
        } else {
            if(inComponent instanceof ULCContainer) {
                result = false;
                for(final ULCComponent component : ((ULCContainer) inComponent).getComponents()) {
                    if(findLabelWithNameAndText(component, inName, inLabelText)) {
                        return true;
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public ULCTextAreaOperator findTextArea(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTextArea.class, inName, false);
        assertNotNull("Could not find '" + inName + "' textArea", componentOperator);
        return (ULCTextAreaOperator) componentOperator;
    }

    /**
     * Unlike the other finders, the failure message carries the diagnostic text from
     * setDiagnosticText. The type check accepts any AbstractButton subclass, so this also finds
     * menu items, menus, check boxes and radio buttons; gotoPanelWithId relies on that to find
     * entries inside popup menus.
     */
    public ULCAbstractButtonOperator findButton(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, AbstractButton.class, inName, false);
        assertNotNull("Could not find '" + inName + "' button " + _diagnosticFailureText, componentOperator);
        return (ULCAbstractButtonOperator) componentOperator;
    }

    public ULCTabbedPaneOperator findTabbedPane(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTabbedPane.class, inName, false);
        assertNotNull("Could not find '" + inName + "' tabbed pane", componentOperator);
        return (ULCTabbedPaneOperator) componentOperator;
    }

    public ULCMenuBarOperator findMenuBar(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JMenuBar.class, inName, false);
        assertNotNull("Could not find '" + inName + "' JMenuBar", componentOperator);
        return (ULCMenuBarOperator) componentOperator;
    }

    public ULCPopupMenuOperator findPopupMenu(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JPopupMenu.class, inName, false);
        assertNotNull("Could not find '" + inName + "' popup menu", componentOperator);
        return (ULCPopupMenuOperator) componentOperator;
    }

    /**
     * Searches the container's sub-components directly instead of going through
     * findComponentOperator, so there is no five second retry here. The null check on the
     * container is therefore repeated.
     */
    public ULCMenuItemOperator findPopupMenuItem(final AWTContainerOperator inContainerOperator, final String inName) {
        if (inContainerOperator == null) {
            throw new IllegalArgumentException("Container must not be null");
        }

        ULCComponentOperator ulcComponentOperator = (ULCComponentOperator) inContainerOperator.findSubComponent(new CompositeComponentChooser(new IComponentChooser[]{
                new ByTypeComponentChooser(JMenuItem.class),
                new ByPropertyRegExpComponentChooser("name", inName, true)
        }));

        assertNotNull("Could not find '" + inName + "' popup menu item", ulcComponentOperator);
        return (ULCMenuItemOperator) ulcComponentOperator;
    }

    public ULCMenuOperator findMenu(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JMenu.class, inName, false);
        assertNotNull("Could not find '" + inName + "' menu", componentOperator);
        return (ULCMenuOperator) componentOperator;
    }

    /**
     * JMenu is itself a JMenuItem, so a menu whose name matches the pattern can be returned here
     * as well.
     */
    public ULCMenuItemOperator findMenuItem(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JMenuItem.class, inName, false);
        assertNotNull("Could not find '" + inName + "' menu item", componentOperator);
        return (ULCMenuItemOperator) componentOperator;
    }

    /**
     * Absence check: when no matching item exists, the check passes only after the five second
     * retry in findComponentOperator.
     */
    protected void assertMenuItemExcluded(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JMenuItem.class, inName, false);
        assertNull("Should not find '" + inName + "' menu item", componentOperator);
    }

    /**
     * Matches on the button text given, not on the component name used by findButton, so it
     * depends on what the button displays.
     */
    @Deprecated
    public ULCAbstractButtonOperator findButtonWithText(AWTContainerOperator inContainerOperator, String inText) {
        ULCAbstractButtonOperator buttonOperator = ULCAbstractButtonOperator.findAbstractButton(inContainerOperator, inText, false, false);
        assertNotNull("Could not find '" + inText + "' button", buttonOperator);
        return buttonOperator;
    }

    public ULCComboBoxOperator findComboBox(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JComboBox.class, inName, false);
        assertNotNull("Could not find '" + inName + "' combo box", componentOperator);
        return (ULCComboBoxOperator) componentOperator;
    }

    /**
     * Absence check for a combo box; a missing one is reported only after the five second retry.
     */
    public void findNoComboBox(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JComboBox.class, inName, false);
        assertNull("Should not have found '" + inName + "' combo box", componentOperator);
    }

    public ULCCheckBoxOperator findCheckbox(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JCheckBox.class, inName, false);
        assertNotNull("Could not find '" + inName + "' checkbox", componentOperator);
        return (ULCCheckBoxOperator) componentOperator;
    }

    /**
     * Matches a chosen bean property instead of the name, with the same case-insensitive substring
     * pattern. The failure message shows the property and value joined by the delimiter.
     */
    public ULCCheckBoxOperator findCheckboxByProperty(AWTContainerOperator inContainerOperator, String inPropertyName, String inPropertyValue) {
        ULCComponentOperator componentOperator = findComponentOperatorByProperty(inContainerOperator, JCheckBox.class, inPropertyName, inPropertyValue, false);
        assertNotNull("Could not find '[" + inPropertyName + LABEL_DELIMITER + inPropertyValue + "'] checkbox", componentOperator);
        return (ULCCheckBoxOperator) componentOperator;
    }

    public ULCRadioButtonOperator findRadioButton(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JRadioButton.class, inName, false);
        assertNotNull("Could not find '" + inName + "' radioButton", componentOperator);
        return (ULCRadioButtonOperator) componentOperator;
    }

    public ULCRadioButtonOperator findRadioButtonByProperty(AWTContainerOperator inContainerOperator, String inPropertyName, String inPropertyValue) {
        ULCComponentOperator componentOperator = findComponentOperatorByProperty(inContainerOperator, JRadioButton.class, inPropertyName, inPropertyValue, false);
        assertNotNull("Could not find '[" + inPropertyName + LABEL_DELIMITER + inPropertyValue + "'] radioButton", componentOperator);
        return (ULCRadioButtonOperator) componentOperator;
    }

    public ULCListOperator findList(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JList.class, inName, false);
        assertNotNull("Could not find '" + inName + "' list", componentOperator);
        return (ULCListOperator) componentOperator;
    }

    public ULCTableOperator findTable(AWTContainerOperator inContainerOperator, String inName) {
        return findTable(inContainerOperator, inName, false);
    }

    /**
     * The found table is wrapped in a new ExtendedJTableOperator. selectRow(ULCTableOperator,
     * Object) and getFormattedTableRows cast the Jemmy operator to that type, so tables handed to
     * them should come from a findTable overload. With inFindAndShowHidden true, a table on a
     * hidden tab is revealed first.
     */
    public ULCTableOperator findTable(AWTContainerOperator inContainerOperator, String inName, boolean inFindAndShowHidden) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTable.class, inName, inFindAndShowHidden);
        assertNotNull("Could not find '" + inName + "' table", componentOperator);
        return new ULCTableOperator(new ExtendedJTableOperator((JTable) componentOperator.getJemmyOperator().getSource()));
    }

    /**
     * Picks the table by its position among the JTable components in the container; openEditForm
     * passes 0 for the first one. The result is wrapped the same way as by name.
     */
    public ULCTableOperator findTable(AWTContainerOperator inContainerOperator, int inIndex) {
        ULCTableOperator tableOperator = ULCTableOperator.findULCTable(inContainerOperator, new ByTypeComponentChooser(JTable.class), inIndex);
        assertNotNull("Could not find table by index '" + inIndex + "' in container '" + inContainerOperator.getName() + "'", tableOperator);
        tableOperator = new ULCTableOperator(new ExtendedJTableOperator((JTable) tableOperator.getJemmyOperator().getSource()));
        return tableOperator;
    }

    public ULCTreeOperator findTree(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JTree.class, inName, false);
        assertNotNull("Could not find '" + inName + "' tree", componentOperator);
        return (ULCTreeOperator) componentOperator;
    }

    /**
     * Returned as a container operator so it can scope later searches, as the assignment list
     * helpers do.
     */
    public AWTContainerOperator findPanel(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JPanel.class, inName, false);
        assertNotNull("Could not find '" + inName + "' panel", componentOperator);
        return (AWTContainerOperator) componentOperator;
    }

    public ULCComponentOperator findDesktopPane(AWTContainerOperator inContainerOperator, String inName) {
        ULCComponentOperator componentOperator = findComponentOperator(inContainerOperator, JDesktopPane.class, inName, false);
        assertNotNull("Could not find '" + inName + "' desktop pane", componentOperator);
        return componentOperator;
    }

    /**
     * The left and right lists of an assignment panel have fixed names inside the named panel, so
     * only the panel name varies.
     */
    public ULCListOperator findAssignmentLeftList(AWTContainerOperator inContainerOperator, String inName) {
        AWTContainerOperator containerOperator = findPanel(inContainerOperator, inName);
        return findList(containerOperator, "assignmentLeft");
    }

    public ULCListOperator findAssignmentRightList(AWTContainerOperator inContainerOperator, String inName) {
        AWTContainerOperator containerOperator = findPanel(inContainerOperator, inName);
        return findList(containerOperator, "assignmentRight");
    }

    /**
     * The name becomes the pattern inName followed by .*.date, wrapped again in .* by the chooser,
     * and every dot matches any character. For inName start this matches a component named
     * start.value.date.
     */
    public ULCTextFieldOperator findCompoundDateTextField(AWTContainerOperator inContainerOperator, String inName) {
        return findTextField(inContainerOperator, inName + ".*.date");
    }

    public ULCTextFieldOperator findCompoundTimeTextField(AWTContainerOperator inContainerOperator, String inName) {
        return findTextField(inContainerOperator, inName + ".*.time");
    }

    /**
     * The action drop-down is clicked first so that its menu items can be found; the returned item
     * is not clicked.
     */
    public ULCMenuItemOperator findActionMenuItem(ULCFrameOperator inFrameOperator, String inName) {
        ULCAbstractButtonOperator actionDropDownButton = findButton(inFrameOperator, NAME_ACTION_DROPDOWN_BUTTON);
        clickButton(actionDropDownButton);
        ULCMenuItemOperator showEditor = findMenuItem(inFrameOperator, inName);
        return showEditor;
    }

    /**
     * Same as findActionMenuItem, but opens the display drop-down.
     */
    public ULCMenuItemOperator findDisplayMenuItem(ULCFrameOperator inFrameOperator, String inName) {
        ULCAbstractButtonOperator actionDropDownButton = findButton(inFrameOperator, NAME_DISPLAY_DROPDOWN_BUTTON);
        clickButton(actionDropDownButton);
        ULCMenuItemOperator showEditor = findMenuItem(inFrameOperator, inName);
        return showEditor;
    }

    /**
     * Sets the text and then tabs out, which repeats the lookup wait through tabOut.
     */
    public void setLovText(ULCTextFieldOperator inTextFieldOperator, String inValue) {
        setText(inTextFieldOperator, inValue);
        tabOut(inTextFieldOperator);
    }

    /**
     * Focuses the field and clears it through the operator, then writes the whole text directly
     * into the Swing field instead of typing key by key. The final step waits one second when the
     * client field is a lookup field.
     */
    public void setText(final ULCTextFieldOperator inTextFieldOperator, final String inText) {

        requestFocus(inTextFieldOperator);
        inTextFieldOperator.clearText();
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                final JTextField basicTextField = (JTextField) inTextFieldOperator.getJemmyOperator().getSource();
                // invokeAndWait blocks until the Swing event thread has set the text, so the
                // lookup wait below starts after the change.
                SwingUtilities.invokeAndWait(() -> basicTextField.setText(inText));
            }
        });
        syncLookupTextField(inTextFieldOperator);
    }

    /**
     * Focuses, clears and then sets the text directly on the Swing text area. Focus is moved on
     * only when inTransferFocusOut is true.
     */
    public void setTextArea(final ULCTextAreaOperator inTextAreaOperator, final String inText, boolean inTransferFocusOut) {

        requestFocus(inTextAreaOperator);
        inTextAreaOperator.clearText();
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                final JTextArea basicTextAreaField = (JTextArea) inTextAreaOperator.getJemmyOperator().getSource();
                basicTextAreaField.setText(inText);
            }
        });
        if (inTransferFocusOut) {
            transferFocus(inTextAreaOperator);
        }
    }

    /**
     * Focuses the field first so the key event goes to it.
     */
    public void pressKey(ULCTextFieldOperator inTextFieldOperator, int inKey) {
        requestFocus(inTextFieldOperator);
        inTextFieldOperator.pressKey(inKey);
    }

    /**
     * Clicks only when the state differs, so calling it on a box that is already checked does
     * nothing; the three methods below follow the same rule.
     */
    protected void checkValue(ULCCheckBoxOperator inCheckBoxOperator) {
        if (!inCheckBoxOperator.isSelected()) {
            inCheckBoxOperator.changeSelection(true);
        }
    }

    protected void uncheckValue(ULCCheckBoxOperator inCheckBoxOperator) {
        if (inCheckBoxOperator.isSelected()) {
            inCheckBoxOperator.changeSelection(false);
        }
    }

    protected void checkValue(ULCRadioButtonOperator inRadioButtonOperator) {
        if (!inRadioButtonOperator.isSelected()) {
            inRadioButtonOperator.changeSelection(true);
        }
    }

    protected void uncheckValue(ULCRadioButtonOperator inRadioButtonOperator) {
        if (inRadioButtonOperator.isSelected()) {
            inRadioButtonOperator.changeSelection(false);
        }
    }

    /**
     * Fails with the list of available items unless the model holds an equal value, then sets the
     * selection through the Jemmy combo box operator inside a test command.
     */
    protected void selectValue(final ULCComboBoxOperator inComboBoxOperator, final Object inValue) {
        assertContainsValue(inComboBoxOperator, inValue);
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                inComboBoxOperator.getJemmyJComboBoxOperator().setSelectedItem(inValue);
            }
        });
    }

    /**
     * assertContainsValue compares list items by the value's string form, but the selection itself
     * uses setSelectedValue with the object, and the item is scrolled into view.
     */
    protected void selectValue(final ULCListOperator inListOperator, final Object inValue) {
        assertContainsValue(inListOperator, inValue);

        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                final JList basicList = (JList) inListOperator.getJemmyOperator().getSource();
                basicList.setSelectedValue(inValue, true);
            }
        });

    }

    /**
     * Every value is checked before the selection changes, so a missing value fails with the list
     * untouched. The selection is then cleared, and each value's index, found by its string form,
     * is added as a one-row interval; for two values at indexes 1 and 4 both rows end up selected.
     */
    protected void selectValues(final ULCListOperator inListOperator, final Object[] inValues) {
        for (int i = 0; i < inValues.length; i++) {
            assertContainsValue(inListOperator, inValues[i]);
        }

        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                final JList basicList = (JList) inListOperator.getJemmyOperator().getSource();
                basicList.clearSelection();
                for (int i = 0; i < inValues.length; i++) {
                    int index = inListOperator.findItemIndex(inValues[i] == null ? null : inValues[i].toString());
                    basicList.addSelectionInterval(index, index);
                }
            }
        });
    }

    /**
     * Double-clicks the item whose index is found by the value's string form. A null value is only
     * logged, not clicked.
     */
    protected void doubleClickValue(ULCListOperator inListOperator, final Object inValue) {

        assertContainsValue(inListOperator, inValue);
        if (inValue != null) {
            final int index = inListOperator.findItemIndex(inValue.toString());
            inListOperator.clickOnItem(index, 2);
        } else {
            LOGGER.error("Unable to double click on value as it is null");
        }
    }

    /**
     * Expands or collapses every node depth first from the root, using the same toggle clicks a
     * user would make.
     */
    protected void toggleAllTreeNodes(ULCTreeOperator inTreeOperator, boolean inExpand) {

        Object root = inTreeOperator.getRoot();

        toggleAllTreeNodes(inTreeOperator, new TreePath(root), inExpand);
    }

    /**
     * Toggles the current node before visiting its children, and reads the children through the
     * tree model whether or not the node is expanded.
     */
    private void toggleAllTreeNodes(ULCTreeOperator inTreeOperator, TreePath inParent, boolean inExpand) {
        toggleTreeNode(inTreeOperator, inParent, inExpand);

        Object node = inParent.getLastPathComponent();
        for (int i = 0; i < inTreeOperator.getChildCount(node); i++) {
            Object child = inTreeOperator.getChild(node, i);
            TreePath path = inParent.pathByAddingChild(child);
            toggleAllTreeNodes(inTreeOperator, path, inExpand);
        }
    }

    /**
     * Walks a path of node texts from the root, expanding each node on the way and finishing on
     * the last one. The values are copied because expandTreeNodes removes entries as it descends,
     * which leaves the caller's list intact. For a hidden root and values [A, B], the list becomes
     * [root text, A, B]; the walk consumes the root text, finds child A, then child B, and returns
     * the path ending at B.
     */
    protected TreePath expandAndSelectTreeNode(ULCTreeOperator inTreeOperator, List inValues) {
        final Object root = inTreeOperator.getRoot();
        final List pathValues = new ArrayList(inValues);

        // A hidden root is not part of the given values, so its text is prepended to keep the walk aligned
        if (!inTreeOperator.isRootVisible()) {
            String valueForRoot = inTreeOperator.convertValueToText(root, false, false, false, 0, false);
            pathValues.add(0, valueForRoot);
        } else {
            String valueForNode = inTreeOperator.convertValueToText(root, false, false, false, 0, false);
            // With a visible root, the first value must equal the root's text, so inValues must
            // not be empty here.
            String expectedValue = (String) pathValues.get(0);
            assertEquals("Illegal tree path", expectedValue, valueForNode);
        }

        TreePath path = new TreePath(root);
        return expandTreeNodes(inTreeOperator, path, pathValues);
    }

    /**
     * Consumes the head of the list for the current node, then compares the next value with each
     * child's text using exact, null-safe string equality. The walk descends into the first equal
     * child, and a missing child fails the test with the value that was sought.
     */
    private TreePath expandTreeNodes(ULCTreeOperator inTreeOperator, TreePath inPath, List inValues) {
        toggleTreeNode(inTreeOperator, inPath, true);

        inValues.remove(0);
        if (inValues.isEmpty()) {
            // The end of the path is handed to expandAndSelectTreeNode once all values are
            // consumed.
            expandAndSelectTreeNode(inTreeOperator, inPath);
            return inPath;
        }

        Object node = inPath.getLastPathComponent();
        String expectedValue = (String) inValues.get(0);
        for (int i = 0; i < inTreeOperator.getChildCount(node); i++) {
            Object child = inTreeOperator.getChild(node, i);
            String valueForChild = inTreeOperator.convertValueToText(child, false, false, false, 0, false);
            if (StringUtils.equals(valueForChild, expectedValue)) {
                TreePath childPath = inPath.pathByAddingChild(child);
                return expandTreeNodes(inTreeOperator, childPath, inValues);
            }
        }

        fail("Illegal tree path, no node found for " + expectedValue);
        return null;
    }

    /**
     * A collapsed node receives the toggle clicks, which expand it; a node that is not collapsed
     * is selected instead.
     */
    private void expandAndSelectTreeNode(ULCTreeOperator inTreeOperator, TreePath inPath) {
        if (inTreeOperator.isCollapsed(inPath)) {
            toggleTreeNode(inTreeOperator, inPath, true);
        } else {
            inTreeOperator.selectPath(inPath);
        }
    }

    /**
     * Reads the click count that toggles a node from the Swing tree (two by Swing's default). It
     * clicks the path that many times only when the node's state differs from the one requested,
     * then scrolls to it. Nodes already in the requested state are left alone, so repeated calls
     * do nothing more.
     */
    private void toggleTreeNode(final ULCTreeOperator inTreeOperator, final TreePath inPath, final boolean inExpand) {
        final int toggleClickCount = runIntCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                JTree basicTree = (JTree) inTreeOperator.getJemmyOperator().getSource();
                setResult(basicTree.getToggleClickCount());
            }
        });

        if ((inExpand && inTreeOperator.isCollapsed(inPath)) || (!inExpand && inTreeOperator.isExpanded(inPath))) {
            inTreeOperator.clickOnPath(inPath, toggleClickCount);
            inTreeOperator.scrollToPath(inPath);
        }
    }

    /**
     * Selects the row by clicking its first column.
     */
    protected void selectRow(ULCTableOperator inTableOperator, int inRow) {
        inTableOperator.selectCell(inRow, 0);
    }


    /**
     * The first index replaces the selection and the rest are added one at a time, so inRows must
     * hold at least one index. For {3, 5} the selection ends as rows 3 and 5.
     */
    protected void selectRows(final ULCTableOperator inTableOperator, final int[] inRows) {
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                JTable basicTable = (JTable) inTableOperator.getJemmyOperator().getSource();
                basicTable.getSelectionModel().setSelectionInterval(inRows[0], inRows[0]);
            }
        });

        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                for (int i = 1; i < inRows.length; i++) {
                    JTable basicTable = (JTable) inTableOperator.getJemmyOperator().getSource();
                    basicTable.getSelectionModel().addSelectionInterval(inRows[i], inRows[i]);
                }
            }
        });
    }


    /**
     * Scans every cell of every row and selects each cell equal to inValue. String cells are also
     * compared after trimming, so a cell holding ' abc ' matches abc, and the scan does not stop
     * at the first match. When nothing matched, the failure lists each row's values and load
     * state. The cast requires a table obtained from findTable.
     */
    protected void selectRow(ULCTableOperator inTableOperator, final Object inValue) {

        final ExtendedJTableOperator basicTableOperator = (ExtendedJTableOperator) inTableOperator.getJemmyOperator();

        final int rowCount = inTableOperator.getRowCount();
        final int columnCount = inTableOperator.getColumnCount();

        boolean rowSelected = false;
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // Cells are loaded lazily, so each one is fetched before its value is read
                if (!basicTableOperator.isLoaded(row, row, column, column)) {
                    basicTableOperator.load(row, row, column, column);
                }

                final Object value = inTableOperator.getValueAt(row, column);

                if (value instanceof String) {
                    String valueStr = ((String) value).trim();
                    if (inValue.equals(valueStr)) {
                        inTableOperator.selectCell(row, column);
                        rowSelected = true;
                    }
                }
                // This check runs for every value, strings included, so a string that equals
                // inValue without trimming satisfies both checks and is selected twice.
                if (inValue.equals(value)) {
                    inTableOperator.selectCell(row, column);
                    rowSelected = true;
                }
            }
        }

        if (!rowSelected) {
            String message = "No table row found with text '" + inValue + "'\n" +
                    "available rows:\n" + getFormattedTableRows(inTableOperator);
            throw new AssertionFailedError(message);
        }
    }

    /**
     * Chooses the search column in the quick search combo box, types the value, presses Enter and
     * then selects the matching row. The value must appear as a cell of the given table, or
     * selectRow fails.
     */
    protected void selectFilteredTableRow(AWTContainerOperator inContainerOperator, ULCTableOperator inTableOperator,
                                          String inSearchFieldName, String inValue) {

        ULCTextFieldOperator quickSearchTextFieldOperator = findTextField(inContainerOperator, NAME_QUICK_SEARCH_TEXT);
        ULCComboBoxOperator quickSearchFieldComboBoxOperator = findComboBox(inContainerOperator,
                NAME_QUICK_SEARCH_COLUMN);
        selectValue(quickSearchFieldComboBoxOperator, inSearchFieldName);

        setText(quickSearchTextFieldOperator, inValue);

        final int enter = KeyEvent.VK_ENTER;
        pressKey(quickSearchTextFieldOperator, enter);
        selectRow(inTableOperator, inValue);
    }

    /**
     * Double-clicks the first column of the row.
     */
    protected void doubleClickRow(ULCTableOperator inTableOperator, final int inRow) {
        inTableOperator.clickOnCell(inRow, 0, 2);
    }

    /**
     * Right-clicks one pixel inside the header cell of the column. Jemmy's clickMouse takes x, y,
     * click count, mouse button, modifiers and forPopup in that order, and 4 is the value of
     * InputEvent.BUTTON3_MASK, the right button.
     */
    protected void rightClickTableHeaderColumn(final ULCTableOperator inTableOperator, final int inColumn) {
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                JTable basicTable = (JTable) inTableOperator.getJemmyOperator().getSource();
                Rectangle headerRect = basicTable.getTableHeader().getHeaderRect(inColumn);
                JTableHeaderOperator tableHeaderOperator = new JTableHeaderOperator(basicTable.getTableHeader());
                tableHeaderOperator.clickMouse(headerRect.x + 1, headerRect.y + 1, 1, 4, 0, true);
            }
        });
    }


    /**
     * Performs a mouse click through the operator instead of calling the button's action directly.
     */
    public void clickButton(ULCAbstractButtonOperator inButtonOperator) {
        inButtonOperator.clickMouse();
    }

    /**
     * Finds the button by name first and fails if it is missing.
     */
    public void clickButton(AWTContainerOperator inContainerOperator, String inName) {
        ULCAbstractButtonOperator dialogCancelButtonOperator = findButton(inContainerOperator, inName);
        clickButton(dialogCancelButtonOperator);
    }

    protected void selectTab(ULCTabbedPaneOperator inTabbedPaneOperator, int inTabIndex) {
        inTabbedPaneOperator.selectPage(inTabIndex);
    }

    /**
     * Moves focus from the Swing component to the next one in focus traversal order.
     */
    protected void transferFocus(final ULCComponentOperator inComponentOperator) {

        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                Component basicComponent = inComponentOperator.getJemmyOperator().getSource();
                basicComponent.transferFocus();
            }
        });
    }

    /**
     * Requests focus on the underlying Swing component inside a test command. setText, setTextArea
     * and pressKey call this first so their input reaches that component.
     */
    private void requestFocus(final ULCComponentOperator inComponentOperator) {
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                Component basicComponent = inComponentOperator.getJemmyOperator().getSource();
                basicComponent.requestFocus();
            }
        });
    }

    /**
     * Compares each item with ObjectUtils.equals, so null matches a null item. While scanning it
     * collects the items already passed, which on a miss is every item, for the failure message.
     */
    public static void assertContainsValue(final ULCComboBoxOperator inComboBoxOperator, final Object inValue) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inComboBoxOperator.getItemCount(); i++) {
            Object item = inComboBoxOperator.getItemAt(i);
            if (ObjectUtils.equals(item, inValue)) {
                return;
            }
            sb.append(item).append("\n");
        }
        throw new AssertionFailedError("Value is not part of the combobox model: " + inValue + ". Available values are [" + sb + "]");
    }

    /**
     * Fails only when the item count is smaller than inIndex, listing all items. An index equal to
     * the count passes.
     */
    public static void assertComboIndex(final ULCComboBoxOperator inComboBoxOperator, final int inIndex) {

        StringBuilder sb = new StringBuilder("\n");
        int indexCount = inComboBoxOperator.getItemCount();
        if (indexCount < inIndex) {
            for (int i = 0; i < indexCount; i++) {
                Object item = inComboBoxOperator.getItemAt(i);
                sb.append(item).append("\n");
            }
            throw new AssertionFailedError(
                    String.format("Value at item %s is not available. Available item count is %s with values are %s", inIndex, indexCount, sb));
        }
    }

    /**
     * Fails at the first item that equals the value, using the same null-safe comparison as
     * assertContainsValue.
     */
    public static void assertDoesNotContainValue(final ULCComboBoxOperator inComboBoxOperator, final Object inValue) {

        for (int i = 0; i < inComboBoxOperator.getItemCount(); i++) {
            Object item = inComboBoxOperator.getItemAt(i);
            if (ObjectUtils.equals(item, inValue)) {
                throw new AssertionFailedError("Value is part of the combobox model: " + inValue + " when it should not have been");
            }
        }
    }

    /**
     * Looks the value up by its string form, or by null for a null value. An index of -1 from
     * findItemIndex counts as missing.
     */
    public static void assertContainsValue(final ULCListOperator inListOperator, final Object inValue) {

        int index = inListOperator.findItemIndex(inValue != null ? inValue.toString() : null);
        if (index == -1) {
            throw new AssertionFailedError("Value is not part of the listbox model: " + inValue);
        }
    }

    public static void assertDoesNotContainValue(final ULCListOperator inListOperator, final Object inValue) {

        int index = inListOperator.findItemIndex(inValue != null ? inValue.toString() : null);
        if (index != -1) {
            throw new AssertionFailedError("Value is part of the listbox model: " + inValue + " when it should not have been");
        }
    }

    /**
     * Presses Tab in the field and then applies the same lookup wait as setText.
     */
    protected void tabOut(ULCTextFieldOperator inTextFieldOperator) {
        pressKey(inTextFieldOperator, KeyEvent.VK_TAB);
        syncLookupTextField(inTextFieldOperator);
    }

    /**
     * Expects a dialog whose title contains Delete, matched case-insensitively under the given
     * window, and confirms it with the Yes button.
     */
    protected void acceptDeleteConfirmation(AWTWindowOperator inParentWindowOperator) {
        ULCDialogOperator dialogOperator = findDialog(inParentWindowOperator, "Delete");
        ULCAbstractButtonOperator confirmButtonOperator = findButton(dialogOperator, NAME_YES_BUTTON);
        clickButton(confirmButtonOperator);
    }

    protected void setVerifiedPassword(AWTContainerOperator inContainerOperator, MetafieldId inMetafieldId, String inPassword) {
        setVerifiedPassword(inContainerOperator, inMetafieldId, inPassword, inPassword);
    }

    /**
     * Both fields are compound metafields under inMetafieldId, with sub ids password and
     * retypedPassword. Both are found before either is filled, so a missing field fails before any
     * text is entered.
     */
    protected void setVerifiedPassword(AWTContainerOperator inContainerOperator, MetafieldId inMetafieldId, String inPassword, String inVerifiedPassword) {
        final MetafieldId passwordMetafieldId = MetafieldIdFactory.getCompoundMetafieldId(
                inMetafieldId, MetafieldIdFactory.valueOf(NAME_PASSWORD)
        );
        ULCTextFieldOperator passwordFieldOperator = findTextField(inContainerOperator, passwordMetafieldId);

        final MetafieldId verificationPasswordMetafieldId = MetafieldIdFactory.getCompoundMetafieldId(
                inMetafieldId, MetafieldIdFactory.valueOf("retypedPassword")
        );
        ULCTextFieldOperator verificationPasswordFieldOperator = findTextField(inContainerOperator, verificationPasswordMetafieldId);

        setText(passwordFieldOperator, inPassword);
        setText(verificationPasswordFieldOperator, inVerifiedPassword);
    }


    /**
     * Final, so every subclass logs in as the admin user through login in the same way.
     */
    public final void loginAsAdmin() {
        login("admin", "admin");
    }

    /**
     * Waits three seconds for the login frame to appear, fills the user name and password through
     * setText, and clicks the login button. Nothing here waits for the login to complete.
     */
    protected void login(String inUserName, String inPassword) {
        sleep(3000L);
        ULCFrameOperator frameOperator = findFrame(TITLE_LOGIN);
        ULCTextFieldOperator usernameTextFieldOperator = findTextField(frameOperator, NAME_USERNAME);
        ULCTextFieldOperator passwordTextFieldOperator = findTextField(frameOperator, NAME_PASSWORD);
        ULCAbstractButtonOperator loginButtonOperator = findButton(frameOperator, NAME_LOGIN_BUTTON);
        setText(usernameTextFieldOperator, inUserName);
        setText(passwordTextFieldOperator, inPassword);
        clickButton(loginButtonOperator);
    }

    /**
     * Accepts the preselected site by pressing OK in the site selection frame.
     */
    protected void chooseDefaultSite() {
        ULCFrameOperator frameOperator = findFrame(TITLE_SITE_SELECTION);
        ULCAbstractButtonOperator okButtonOperator = findButton(frameOperator, NAME_OK_BUTTON);
        clickButton(okButtonOperator);
    }

    /**
     * All four combo boxes and the OK button are found before anything is changed. Values are then
     * selected from operator down to yard, and each must already be in its combo box model when
     * its turn comes.
     */
    protected void chooseSite(String inOperator, String inComplex, String inFacility, String inYard) {
        final ULCFrameOperator frame = findFrame(TITLE_SITE_SELECTION);
        final ULCComboBoxOperator operatorComboBoxOperator = findComboBox(frame, NAME_OPERATOR);
        final ULCComboBoxOperator complexComboBoxOperator = findComboBox(frame, NAME_COMPLEX);
        final ULCComboBoxOperator facilityComboBoxOperator = findComboBox(frame, NAME_FACILITY);
        final ULCComboBoxOperator yardComboBoxOperator = findComboBox(frame, NAME_YARD);
        final ULCAbstractButtonOperator okButtonOperator = findButton(frame, NAME_OK_BUTTON);

        selectValue(operatorComboBoxOperator, inOperator);
        selectValue(complexComboBoxOperator, inComplex);
        selectValue(facilityComboBoxOperator, inFacility);
        selectValue(yardComboBoxOperator, inYard);
        clickButton(okButtonOperator);
    }


    /**
     * Resolves the node's path on the server, opens the top-level menu and clicks down one level
     * per path entry. Entry 0 is a button in the top-level menu's popup and entry 1 is a menu in
     * the main menu bar. Entry 2 is a button when the path has exactly three entries and a submenu
     * otherwise, and entry 3 is a button in that submenu. Entries past the fourth are not used.
     * After the first two levels, assertNoDialog fails if a dialog appeared.
     */
    protected void gotoPanelWithId(ULCFrameOperator inFrameOperator, NavigationId inNodeId) {
        NodePathFinder finder = new NodePathFinder(inNodeId);
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                // Runs on the server, where NodePathFinder reads the navigation tree from the
                // current request context.
                finder.run();
            }
        });
        INavigation[] nodePath = finder.getNodePath();

        ULCMenuBarOperator firstlevelMenuBarOperator = findMenuBar(inFrameOperator, "mainMenuBar");
        ULCMenuOperator firstLevelMenuOperator = findMenu(firstlevelMenuBarOperator, "topLevelMenu");
        // The top-level menu is opened even when the path turns out to be empty.
        clickButton(firstLevelMenuOperator);

        if (nodePath.length == 0) {
            return;
        }

        final INavigation bizUnitNode = nodePath[0];
        ULCPopupMenuOperator firstLevelMenuPopupMenuOperator = firstLevelMenuOperator.getPopupMenu();
        ULCAbstractButtonOperator buttonOperator = findButton(firstLevelMenuPopupMenuOperator, bizUnitNode.getId().getName());
        // A disabled entry is not clicked; the top-level menu is clicked again instead.
        if (!buttonOperator.isEnabled()) {
            clickButton(firstLevelMenuOperator);
        } else {
            clickButton(buttonOperator);
        }

        assertNoDialog(inFrameOperator, bizUnitNode);

        if (nodePath.length == 1) {
            return;
        }

        final INavigation funcModNode = nodePath[1];
        ULCMenuBarOperator secondLevelMenuBarOperator = findMenuBar(inFrameOperator, "mainMenuBar");
        ULCMenuOperator secondLevelMenuOperator = findMenu(secondLevelMenuBarOperator, funcModNode.getId().getName());
        clickButton(secondLevelMenuOperator);

        assertNoDialog(inFrameOperator, funcModNode);

        if (nodePath.length == 2) {
            return;
        }

        final INavigation subFuncModNode = nodePath[2];
        ULCPopupMenuOperator secondLevelMenuPopupMenuOperator = secondLevelMenuOperator.getPopupMenu();

        if (nodePath.length == 3) {
            buttonOperator = findButton(secondLevelMenuPopupMenuOperator, subFuncModNode.getId().getName());
            clickButton(buttonOperator);
            return;
        }

        ULCMenuOperator thirdLevelMenuOperator = findMenu(secondLevelMenuPopupMenuOperator, subFuncModNode.getId().getName());
        clickButton(thirdLevelMenuOperator);
        final INavigation subFuncModNode2 = nodePath[3];
        ULCPopupMenuOperator thirdLevelMenuPopupMenuOperator = thirdLevelMenuOperator.getPopupMenu();
        buttonOperator = findButton(thirdLevelMenuPopupMenuOperator, subFuncModNode2.getId().getName());
        clickButton(buttonOperator);
    }


    /**
     * Opens the open-tab dialog through the windows menu, resolves the node on the server, types
     * the text of the last path entry into the dialog's lookup field and presses Enter. The dialog
     * is found by its translated title, so a server round trip for getTranslation comes before the
     * lookup.
     */
    protected void quickGotoPanelWithId(ULCFrameOperator inFrameOperator, NavigationId inNodeId) {
        ULCMenuBarOperator secondLevelMenuBarOperator = findMenuBar(inFrameOperator, "mainMenuBar");
        ULCMenuOperator secondLevelMenuOperator = findMenu(secondLevelMenuBarOperator, FrameworkMenuNodes.MENU_NODE_WINDOWS.getName());
        clickButton(secondLevelMenuOperator);
        ULCPopupMenuOperator secondLevelMenuPopupMenuOperator = secondLevelMenuOperator.getPopupMenu();
        ULCAbstractButtonOperator buttonOperator = findButton(secondLevelMenuPopupMenuOperator, FrameworkMenuNodes.MENU_NODE_OPEN_TAB.getName());
        clickButton(buttonOperator);

        NodePathFinder finder = new NodePathFinder(inNodeId);
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                finder.run();
            }
        });
        INavigation[] nodePath = finder.getNodePath();
        // An unknown id gives an empty path from NodePathFinder and fails here, before any text is
        // typed.
        assertEquals("Cannot find node in navigation tree for " + inNodeId, true, nodePath.length > 0);
        final INavigation node = nodePath[nodePath.length - 1];
        String nodeText = node.getText();

        String dialogTitle = getTranslation(FrameworkUiPropertyKeys.DIALOG__OPEN_TAB);
        ULCDialogOperator dialogOperator = findDialog(inFrameOperator, dialogTitle);
        ULCTextFieldOperator lookupFieldOperator = findTextField(dialogOperator, "navigationChooserLookupField");
        setText(lookupFieldOperator, nodeText);
        pressKey(lookupFieldOperator, KeyEvent.VK_ENTER);
    }

    /**
     * Closes the panels on the server through the navigator; nothing on the client is clicked.
     */
    protected void closeAllPanels() {
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                ControllerHelper.getNavigator().closeAllPanels();
            }
        });
    }

    /**
     * Opens and closes every functional sub-module panel below the navigation root, except the ids
     * in inNodesToExclude. The finder is built with a null id, and only its root node is used
     * here.
     */
    protected void checkPanels(final ULCFrameOperator inFrameOperator, List inNodesToExclude) {
        NodePathFinder finder = new NodePathFinder(null);
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                finder.run();
            }
        });
        INavigation root = finder.getRootNode();
        traverseTree(root, inFrameOperator, inNodesToExclude);
    }

    /**
     * Depth first over the children. Each FUNCTIONAL_SUB_MODULE node not in the exclusion list is
     * logged, recorded as diagnostic text, opened through gotoPanelWithId, checked for dialogs and
     * closed on the server. Recursion then continues into every child, excluded ones included.
     * Exclusion uses List.contains, so it depends on NavigationId equality.
     */
    private void traverseTree(INavigation inNode, final ULCFrameOperator inFrameOperator, List inNodesToExclude) {

        List treeList = inNode.getChildren();
        Iterator iterator = treeList.iterator();
        while (iterator.hasNext()) {
            final INavigation node = (INavigation) iterator.next();

            if (node.getLevel() == NavigationLevel.FUNCTIONAL_SUB_MODULE) {
                NavigationId navigationNodeName = node.getId();
                if (!inNodesToExclude.contains(navigationNodeName)) {
                    if (navigationNodeName != null) {
                        LOGGER.warn("- - - Current node is:" + navigationNodeName + " - - -");
                        setDiagnosticText(" node=" + navigationNodeName);
                    } else {
                        LOGGER.warn("- - - Current node is: null - - -");
                    }

                    gotoPanelWithId(inFrameOperator, navigationNodeName);
                    assertNoDialog(inFrameOperator, node);
                    runVoidCommand(new ServerSideCommand() {
                        protected void proceedOnServer() throws Throwable {
                            ControllerHelper.getNavigator().closePanel(node);
                        }
                    });
                }
            }
            traverseTree(node, inFrameOperator, inNodesToExclude);
        }
    }

    protected void selectActionMenuItem(AWTContainerOperator inContainerOperator, String inMenuItemName) {
        selectDropDownButtonMenuItem(inContainerOperator, NAME_ACTION_DROPDOWN_BUTTON, inMenuItemName);
    }

    protected void selectDisplayMenuItem(AWTContainerOperator inContainerOperator, String inMenuItemName) {
        selectDropDownButtonMenuItem(inContainerOperator, NAME_DISPLAY_DROPDOWN_BUTTON, inMenuItemName);
    }

    /**
     * The drop-down button is clicked first so that its menu items can be found in the same
     * container; the item is then clicked like a button.
     */
    protected void selectDropDownButtonMenuItem(AWTContainerOperator inContainerOperator, String inDropDownButtonName, String inMenuItemName) {
        final ULCAbstractButtonOperator actionDropDownButtonOperator = findButton(inContainerOperator, inDropDownButtonName);
        clickButton(actionDropDownButtonOperator);

        final ULCMenuItemOperator menuItemOperator = findMenuItem(inContainerOperator, inMenuItemName);
        clickButton(menuItemOperator);

    }

    /**
     * Resets the saved query combo box by choosing the -- entry, which must be in its model.
     */
    protected void clearSavedFilter(AWTContainerOperator inContainerOperator) {

        ULCComboBoxOperator filterListOperator = findComboBox(inContainerOperator, FrameworkGuiMetafield.USER_SAVED_QUERIES.getFieldId());
        selectValue(filterListOperator, "--");

    }


    /**
     * The translator is taken from the request context on the server side, so the lookup runs
     * inside a ServerSideCommand and the TranslatorTask carries the message back to the test
     * thread.
     */
    public String getTranslation(final PropertyKey inKey) {
        TranslatorTask translatorTask = new TranslatorTask(inKey);
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                translatorTask.run();
            }
        });
        String translation = translatorTask.getTranslation();
        return translation;
    }

    /**
     * Protected entry point for subclasses to run their own command through runVoidCommand.
     */
    protected void runServerSideCommand(ServerSideCommand inServerSideCommand) {
        runVoidCommand(inServerSideCommand);
    }

    /**
     * A null context is replaced by the system user context. The result leaves the anonymous
     * command through a one-element array, since the command cannot assign a local variable.
     * assertSingleResult then passes for any non-zero total count.
     */
    protected void assertSingleResultFromQuery(final UserContext inContext, final DomainQuery inQuery) {
        final UserContext context = (inContext == null) ? UserContextUtils.getSystemUserContext() : inContext;
        final QueryResult[] queryResults = new QueryResult[1];
        runServerSideCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                queryResults[0] = retrieveDomainQueryResults(context, inQuery);
            }
        });
        assertSingleResult(queryResults);
    }

    /**
     * Compares the current result count exactly, unlike the other query checks, which use the
     * total count.
     */
    protected void assertMultipleResultsFromQuery(final UserContext inContext, final DomainQuery inQuery, int inNoOfResults) {
        final UserContext context = (inContext == null) ? UserContextUtils.getSystemUserContext() : inContext;
        final QueryResult[] queryResults = new QueryResult[1];
        runServerSideCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                queryResults[0] = retrieveDomainQueryResults(context, inQuery);
            }
        });
        assertEquals(inNoOfResults, queryResults[0].getCurrentResultCount());
    }

    protected void assertTitle(ULCDialogOperator inDialogOperator, String inExpectedTitle) {
        assertEquals("Message: complete dialog title is " + inDialogOperator.getTitle(), inExpectedTitle, inDialogOperator.getTitle());
    }

    /**
     * Expects an array filled by a server command, and passes when its first result exists and has
     * a non-zero total count.
     */
    protected void assertSingleResult(QueryResult[] inQueryResults) {
        assertNotNull("Domain query for create did not contain query result's, 'QueryResult = null'.", inQueryResults[0]);
        assertTrue("Domain query for create did not contain query result's.", inQueryResults[0].getTotalResultCount() != 0);

    }

    /**
     * Runs the query with the system user context and passes only for a total count of zero.
     */
    protected void assertZeroResultCount(DomainQuery inQuery) {
        UserContext context = UserContextUtils.getSystemUserContext();
        QueryResult queryResult = retrieveDomainQueryResults(context, inQuery);
        assertNotNull("Domain query for create did not contain query result's, 'QueryResult = null'.", queryResult);
        assertTrue("Domain query returned more one or more  results when zero was expected", queryResult.getTotalResultCount() == 0);
    }
    /**
     * Same check as the overload above, with the caller's context used as given.
     */
    protected void assertZeroResultCount(final UserContext inContext, DomainQuery inQuery) {

        QueryResult queryResult = retrieveDomainQueryResults(inContext, inQuery);
        assertNotNull("Domain query for create did not contain query result's, 'QueryResult = null'.", queryResult);
        assertTrue("Domain query returned more one or more  results when zero was expected", queryResult.getTotalResultCount() == 0);
    }

    protected QueryResult retrieveDomainQueryResults(DomainQuery inQuery) {
        return retrieveDomainQueryResults(UserContextUtils.getSystemUserContext(), inQuery);
    }

    /**
     * Fails when the delegate returns no response or reports a failed request, and prints the
     * response in the message. The query result itself may still be null, which callers check.
     */
    protected QueryResult retrieveDomainQueryResults(UserContext inContext, DomainQuery inQuery) {
        BizResponse response = CrudDelegate.doDomainQuery(inContext, inQuery);
        assertNotNull("Domain query returned 'null' response.", response);
        QueryResult queryResult = response.getQueryResult();
        assertFalse("Domain query contained the following messages:\n " + response, response.hasRequestFailed());
        return queryResult;
    }

    /**
     * Matches components of inComponentType or a subclass whose name contains inName as a
     * case-insensitive regular expression. In hidden mode the search goes through the container's
     * sub-components, and a component it finds is made visible. In normal mode a miss is retried
     * once after five seconds, so an absent component takes at least that long; if the sleep is
     * interrupted the retry is skipped and null is returned.
     */
    @Nullable
    protected ULCComponentOperator findComponentOperator(final AWTContainerOperator inContainerOperator, Class inComponentType, String inName,
                                                         boolean inFindAndShowHiddenComponents) {
        if (inContainerOperator == null) {
            throw new IllegalArgumentException("Container must not be null");
        }
        if (inFindAndShowHiddenComponents) {
            final ULCComponentOperator ulcComponentOperator = (ULCComponentOperator) inContainerOperator.findSubComponent(new CompositeComponentChooser(new IComponentChooser[]{
                    new ByTypeComponentChooser(inComponentType),
                    new ByPropertyRegExpComponentChooser("name", inName, true)
            }));
            if (ulcComponentOperator == null) {
                return null;
            }
            DefaultVisualizer visualizer = new DefaultVisualizer();
            // switchTab(true) lets the visualizer select the tab that holds the component while
            // makeComponentVisible shows it.
            visualizer.switchTab(true);
            ulcComponentOperator.getJemmyComponentOperator().setVisualizer(visualizer);
            ulcComponentOperator.makeComponentVisible();
            return ulcComponentOperator;
        } else {
            ULCComponentOperator componentOperator = ULCComponentOperator.findULCComponent(inContainerOperator, new CompositeComponentChooser(new IComponentChooser[]{
                    new ByTypeComponentChooser(inComponentType),
                    new ByPropertyRegExpComponentChooser("name", inName, true)}));
            // Retry once after a pause in case the component has not been created yet
            if (componentOperator == null) {
                try {
                    Thread.sleep(5000);
                    componentOperator = ULCComponentOperator.findULCComponent(inContainerOperator, new CompositeComponentChooser(new IComponentChooser[]{
                            new ByTypeComponentChooser(inComponentType),
                            new ByPropertyRegExpComponentChooser("name", inName, true)}));
                } catch (InterruptedException e) {
                }
            }
            return componentOperator;
        }
    }

    /**
     * Same search, reveal and retry as findComponentOperator, but the pattern is applied to the
     * named bean property instead of the name.
     */
    @Nullable
    protected ULCComponentOperator findComponentOperatorByProperty(final AWTContainerOperator inContainerOperator, Class inComponentType,
                                                                   String inPropertyName, String inPropertyValue, boolean inFindAndShowHiddenComponents) {
        if (inContainerOperator == null) {
            throw new IllegalArgumentException("Container must not be null");
        }

        if (inFindAndShowHiddenComponents) {
            // The type chooser comes first, so only components of the requested type reach the
            // property chooser; a component without the property would make it throw
            // IllegalArgumentException.
            final ULCComponentOperator ulcComponentOperator =
                    (ULCComponentOperator) inContainerOperator.findSubComponent(
                            new CompositeComponentChooser(new IComponentChooser[]{
                                    new ByTypeComponentChooser(inComponentType),
                                    new ByPropertyRegExpComponentChooser(inPropertyName, inPropertyValue, true)
                            }));
            if (ulcComponentOperator == null) {
                return null;
            }
            DefaultVisualizer visualizer = new DefaultVisualizer();
            visualizer.switchTab(true);
            ulcComponentOperator.getJemmyComponentOperator().setVisualizer(visualizer);
            ulcComponentOperator.makeComponentVisible();
            return ulcComponentOperator;
        } else {
            ULCComponentOperator componentOperator = ULCComponentOperator.findULCComponent(inContainerOperator,
                                                                                new CompositeComponentChooser(new IComponentChooser[]{
                                                                                        new ByTypeComponentChooser(inComponentType),
                                                                                        new ByPropertyRegExpComponentChooser(inPropertyName, inPropertyValue, true)
                                                                                }));
            if (componentOperator == null) {
                try {
                    Thread.sleep(5000);
                    componentOperator = ULCComponentOperator.findULCComponent(inContainerOperator,
                                                                                new CompositeComponentChooser(new IComponentChooser[]{
                                                                                        new ByTypeComponentChooser(inComponentType),
                                                                                        new ByPropertyRegExpComponentChooser(inPropertyName, inPropertyValue, true)
                                                                                }));
                } catch (InterruptedException e) {
                }
            }
            return componentOperator;
        }
    }

    /**
     * Replaces the text that findButton appends to its failure message.
     */
    public void setDiagnosticText(String inDiagnosticFailureText) {
        _diagnosticFailureText = inDiagnosticFailureText;
    }

    protected void assertCanFindNavigationId(ULCFrameOperator inFrameOperator, NavigationId inNodeId) {
        assertFindNavigationId( inFrameOperator, inNodeId, true);
    }

    protected void assertCannotFindNavigationId(ULCFrameOperator inFrameOperator, NavigationId inNodeId) {
        assertFindNavigationId(inFrameOperator,  inNodeId, false);

    }

    /**
     * Opens the open-tab dialog through the windows menu, as quickGotoPanelWithId does, then
     * resolves the node on the server with debugging on. It asserts that a non-empty path does or
     * does not exist, with the id and the user's license debug text in the message. The dialog is
     * left open.
     */
    private void assertFindNavigationId(ULCFrameOperator inFrameOperator, NavigationId inNodeId, boolean inExists) {
        ULCMenuBarOperator secondLevelMenuBarOperator = findMenuBar(inFrameOperator, "mainMenuBar");
        ULCMenuOperator secondLevelMenuOperator = findMenu(secondLevelMenuBarOperator, FrameworkMenuNodes.MENU_NODE_WINDOWS.getName());
        clickButton(secondLevelMenuOperator);
        ULCPopupMenuOperator secondLevelMenuPopupMenuOperator = secondLevelMenuOperator.getPopupMenu();
        ULCAbstractButtonOperator buttonOperator = findButton(secondLevelMenuPopupMenuOperator, FrameworkMenuNodes.MENU_NODE_OPEN_TAB.getName());
        clickButton(buttonOperator);

        NodePathFinder finder = new NodePathFinder(inNodeId);
        finder.setDebugOn(true);
        runVoidCommand(new ServerSideCommand() {
            protected void proceedOnServer() throws Throwable {
                finder.run();
            }
        });
        INavigation[] nodePath = finder.getNodePath();
        if (inExists) {
            // A null path, which the finder leaves when there is no navigation root, counts as not
            // found.
            assertEquals("Should find node in navigation tree :  " + finder.getDebugInfo(), true, (nodePath != null && nodePath.length > 0));
        } else {
            assertEquals("Should find not be able to find node in navigation tree  :  " + finder.getDebugInfo(), true, (nodePath == null || nodePath.length == 0));
        }
    }
    /**
     * Waits one second inside a test command when the client-side field is a UILookupTextField;
     * for other fields it returns at once.
     */
    private void syncLookupTextField(ULCTextFieldOperator inTextFieldOperator) {
        final ULCTextFieldOperator fieldOperator = inTextFieldOperator;
        runVoidCommand(new TestCommand() {
            protected void proceed() throws Throwable {
                // Lookup fields resolve their value asynchronously; give them time to finish
                if (fieldOperator.getUITextField() instanceof UILookupTextField) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }

                }
            }
        });
    }

    /**
     * Builds a text dump of the dialog's content pane, with one block per text component or label
     * giving its class, name and text. assertNoDialog puts it in its failure message.
     */
    private static String getReadableContent(ULCDialogOperator inDialogOperator) {
        final StringBuffer result = new StringBuffer();
        final AWTContainerOperator contentPaneOperator = inDialogOperator.getContentPane();
        // The chooser never matches; it is only used to visit every component and collect its text
        contentPaneOperator.findSubComponent(new IComponentChooser() {
            public boolean checkComponent(Component inComponent) {
                if (inComponent instanceof JTextComponent) {
                    result.append(inComponent.getClass().getName()).append("\n");
                    result.append("  - Name: ").append(inComponent.getName()).append("\n");
                    result.append("  - Text: ").append(((JTextComponent) inComponent).getText()).append("\n");
                    result.append("\n");
                } else if (inComponent instanceof JLabel) {
                    result.append(inComponent.getClass().getName()).append("\n");
                    result.append("  - Name: ").append(inComponent.getName()).append("\n");
                    result.append("  - Text: ").append(((JLabel) inComponent).getText()).append("\n");
                    result.append("\n");
                }
                return false;
            }

            @Nullable
            public String getDescription() {
                return null;
            }
        });
        return result.toString();
    }

    /**
     * Lists every row with each cell's value and whether that cell is loaded. Unlike selectRow, it
     * never calls load, so the flags show the state at the time of the failure.
     */
    private static String getFormattedTableRows(ULCTableOperator inTableOperator) {
        final ExtendedJTableOperator basicTableOperator = (ExtendedJTableOperator) inTableOperator.getJemmyOperator();
        StringBuilder result = new StringBuilder();
        for (int row = 0; row < inTableOperator.getRowCount(); row++) {
            if (result.length() > 0) {
                result.append("\n");
            }
            result.append("Row ").append(row).append(":");
            for (int column = 0; column < inTableOperator.getColumnCount(); column++) {
                Object value = inTableOperator.getValueAt(row, column);
                result.append("[value: ").append(value).append(", ").append("loaded: ").append(basicTableOperator.isLoaded(row, row, column, column));
            }
        }
        return result.toString();
    }

    /**
     * Finds the dialog titled with the translated validation error text, failing if it is absent,
     * and dismisses it with OK.
     */
    protected void assertValidationErrorDialogShown() {
        ULCDialogOperator errorDialogOperator = findDialog(getTranslation(FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR));
        assertNotNull(errorDialogOperator);
        clickOkButton(errorDialogOperator);
    }

    /**
     * Same as the validation check, for the translated application error title.
     */
    protected void assertApplicationErrorDialogShown() {
        ULCDialogOperator errorDialogOperator = findDialog(getTranslation(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR));
        assertNotNull(errorDialogOperator);
        clickOkButton(errorDialogOperator);
    }

    protected void clickOkButton(ULCDialogOperator inDialogOperator) {
        ULCAbstractButtonOperator okButtonOperator = findButton(inDialogOperator, NAME_OK_BUTTON);
        clickButton(okButtonOperator);
    }


    protected void clickSaveButton(ULCDialogOperator inDialogOperator) {
        ULCAbstractButtonOperator okButtonOperator = findButton(inDialogOperator, NAME_SAVE_BUTTON);
        clickButton(okButtonOperator);
    }

    protected void clickCancelButton(ULCDialogOperator inDialogOperator) {
        ULCAbstractButtonOperator okButtonOperator = findButton(inDialogOperator, NAME_CANCEL_BUTTON);
        clickButton(okButtonOperator);
    }

    /**
     * The dialog is found by its translated title under the given window and confirmed with the
     * Yes button.
     */
    protected void acceptLoseEditsConfirmation(AWTWindowOperator inParentWindowOperator) {
        final ULCDialogOperator dialogOperator = findDialog(inParentWindowOperator, getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING_TITLE));
        ULCAbstractButtonOperator confirmButtonOperator = findButton(dialogOperator, NAME_YES_BUTTON);
        clickButton(confirmButtonOperator);
    }

    /**
     * Uses the first table in the frame, selects the row holding inName, presses Edit and returns
     * the first dialog found under the frame, whatever its title.
     */
    protected ULCDialogOperator openEditForm(final ULCFrameOperator inFrameOperator, String inName) {
        final ULCTableOperator tableOperator = findTable(inFrameOperator, 0);
        selectRow(tableOperator, inName);
        final ULCAbstractButtonOperator editButtonOperator = findButton(inFrameOperator, NAME_EDIT_BUTTON);
        clickButton(editButtonOperator);
        ULCDialogOperator dialogOperator = findDialog(inFrameOperator, ".*");
        return dialogOperator;
    }

    /**
     * Runnable executed inside a ServerSideCommand. Its fields hold the root, the path and
     * optional debug text, which the test thread reads after the command. After run, getNodePath
     * is null if there was no root and empty if the id was not found; otherwise it holds the path
     * from the third level down to the requested node.
     */
    private static class NodePathFinder implements Runnable {

        /**
         * Enabled only by assertFindNavigationId, which prints the debug text on failure.
         */
        private boolean _debugOn;
        private final NavigationId _nodeId;
        private INavigation[] _nodePath;
        private INavigation _rootNode;
        private String _debugString;

        private NodePathFinder(NavigationId inNodeId) {
            _nodeId = inNodeId;
        }

        /**
         * Finds the node from the root, collects it and its ancestors up to the root, reverses
         * them into root-first order and drops the first two. For a chain R > A > B > C > D with D
         * requested, the result is [B, C, D].
         */
        public void run() {
            final UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
            final INavigationTreeProvider navigationTreeProvider = ulcRequestContext.getNavigationTreeProvider();
            if ((_debugOn)) {
                // The debug text is the requested id followed by the license debug information for
                // the current user.
                _debugString = _nodeId + "\n" + SecurityUtils.getLicenseDebugForUser(ulcRequestContext.getUserContext());
            }
            _rootNode = navigationTreeProvider.getRoot();
            if (_rootNode == null) {
                LOGGER.log(Level.ERROR, "Unable to find navigation root.");
                return;
            }
            INavigation node = _rootNode.find(_nodeId);
            if (node == null) {
                LOGGER.log(Level.ERROR, "Specified node id is invalid: " + _nodeId);
                _nodePath = new INavigation[0];
                return;
            }
            List result = new ArrayList();
            result.add(node);
            while (node.getParent() != null) {
                node = node.getParent();
                result.add(node);
            }
            Collections.reverse(result);
            truncatePathToAppUnitLevel(result);
            _nodePath = (INavigation[]) result.toArray(new INavigation[result.size()]);
        }

        // Drops the two topmost levels so the path starts at the first menu level
        private static void truncatePathToAppUnitLevel(List inPathFromRoot) {
            inPathFromRoot.remove(0);
            inPathFromRoot.remove(0);
        }

        public String getDebugInfo() {
            return _debugString;
        }

        public INavigation[] getNodePath() {
            return _nodePath;
        }

        public INavigation getRootNode() {
            return _rootNode;
        }

        public void setDebugOn(boolean inDebugOn) {
            _debugOn = inDebugOn;
        }
    }


    /**
     * Runnable that looks up the message for one property key from the server-side translator and
     * keeps it for the test thread. getTranslation returns null until run has executed.
     */
    private static class TranslatorTask implements Runnable {
        private final PropertyKey _propertyKey;
        private String _translation;

        private TranslatorTask(PropertyKey inPropertyKey) {
            _propertyKey = inPropertyKey;
            _translation = null;
        }

        public void run() {
            UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
            MessageTranslator translator = ulcRequestContext.getMessageTranslator();
            _translation = translator.getMessage(_propertyKey);
        }

        public String getTranslation() {
            return _translation;
        }
    }


    /**
     * Logical AND of its choosers, checked in array order and stopping at the first one that
     * rejects; an empty array accepts every component. The order matters here, because every
     * search in this class puts the type chooser before the property chooser.
     */
    private static class CompositeComponentChooser implements IComponentChooser {

        private final IComponentChooser[] _componentChoosers;

        private CompositeComponentChooser(IComponentChooser[] inComponentChoosers) {
            _componentChoosers = inComponentChoosers;
        }

        public boolean checkComponent(Component inComponent) {
            for (int i = 0; i < _componentChoosers.length; i++) {
                if (!_componentChoosers[i].checkComponent(inComponent)) {
                    return false;
                }
            }
            return true;
        }

        public String getDescription() {
            return "Composite Component Chooser";
        }
    }


    /**
     * Asserts that the combo box currently shows inOldValue before selecting inNewValue, which
     * must be in its model.
     */
    protected void setSingleSelectionComboBox(ULCDialogOperator inDialogOperator, String inOldValue, String inNewValue, MetafieldId inFieldId) {

        final ULCComboBoxOperator singlePopupLOVComboBoxOperator = findComboBox(inDialogOperator, inFieldId.getQualifiedId());
        assertEquals(inOldValue, singlePopupLOVComboBoxOperator.getSelectedItem());

        selectValue(singlePopupLOVComboBoxOperator, inNewValue);
    }

    /**
     * Presses the Add button and returns the first dialog found under the window, whatever its
     * title.
     */
    protected ULCDialogOperator getDialogForCreateForm(AWTWindowOperator inFrameOperator) {

        ULCAbstractButtonOperator addButtonOperator = findButton(inFrameOperator, NAME_ADD_BUTTON);
        clickButton(addButtonOperator);

        final ULCDialogOperator dialogOperator = findDialog(inFrameOperator, ".*");
        return dialogOperator;
    }

    protected void syncDelay() {
        sync(1000);
    }


    /**
     * Waits until the development client session reports idle, when there is a session, and then
     * sleeps for inDelay milliseconds. An interrupted wait still falls through to the sleep.
     */
    protected static void sync(int inDelay) {
        final UISession session;
        try {
            session = DevelopmentRunner.getClientSession();
            if (session != null) {
                session.waitForIdle();
            }
        } catch (InterruptedException e) {
        }
        sleep(inDelay);
    }

    /**
     * Sleeps until the clock passes the release time, in steps of a tenth of the delay.
     * Interruptions are swallowed and the loop resumes, so the full delay always elapses. For 3000
     * ms the steps are 300 ms, about ten of them.
     */
    protected static void sleep(long inDelay) {
        long releaseTime = System.currentTimeMillis() + inDelay;
        while (System.currentTimeMillis() < releaseTime) {
            try {
                Thread.currentThread().sleep(inDelay / 10L);
            } catch (InterruptedException e) {
            }
        }
    }


    /**
     * Matches a component when the string value of one bean property contains the given regular
     * expression. A null property value matches only a null expression. The expression is wrapped
     * in .* on both sides, so user matches username and also superuser, and any regular expression
     * characters in the value keep their meaning.
     */
    private static class ByPropertyRegExpComponentChooser implements IComponentChooser {

        private final String _propertyName;
        private final String _propertyValue;
        private final boolean _caseInsensitive;
        /**
         * Compiled on first use by getPattern and reused for every component this chooser checks.
         */
        private Pattern _pattern;

        private ByPropertyRegExpComponentChooser(String inPropertyName, String inPropertyValue, boolean inCaseInsensitive) {
            _propertyName = inPropertyName;
            _propertyValue = inPropertyValue;
            _caseInsensitive = inCaseInsensitive;
        }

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

        private Pattern getPattern() {
            if (_pattern == null) {
                _pattern = Pattern.compile(".*" + _propertyValue + ".*", _caseInsensitive ? Pattern.CASE_INSENSITIVE : 0);
            }
            return _pattern;
        }

        /**
         * Finds the property by name through bean introspection and calls its getter. Any
         * exception while reading is wrapped in an IllegalStateException, including a value that
         * is not a String or a property without a getter. A component class with no such property
         * gets an IllegalArgumentException.
         */
        private String getPropertyValue(Component inComponent) {
            try {
                BeanInfo beanInfo = Introspector.getBeanInfo(inComponent.getClass());
                PropertyDescriptor propertyDescriptors[] = beanInfo.getPropertyDescriptors();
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
     * Accepts components whose class is the given type or a subclass, so a JTextField search also
     * returns a JPasswordField.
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


    // Exposes the server side callable of a window, which the base operator keeps protected
    private static class MyAWTWindowOperator extends AWTWindowOperator {

        /**
         * Wraps the window in a plain Jemmy WindowOperator for the base constructor; the wrapper
         * is only used to read the callable and to close the window.
         */
        private MyAWTWindowOperator(Window inWindow) {
            super(new WindowOperator(inWindow));
        }

        public ICallable getServerSideCallable() {
            return super.getServerSideCallable();
        }
    }

}
