/*
 * Drives the main window of a running desktop session through Jemmy and Swing, then checks each
 * outcome either on screen or by asking the server side. Each test first logs in and accepts the
 * offered scope through loginWithScope, which returns the main frame that later steps search. Tab
 * counts come from the server navigator, not from the tab pane, after a fixed pause. The password
 * test replaces the admin's password and restarts the launcher, so afterStop puts the simple
 * passwords back for whatever runs next.
 */
package com.talbero.billing.ulc;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.billing.ulc.server.application.navigation.BillingNavigationNodes;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.client.extension.UIAnimatedContentPane;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.security.util.SecurityUtils;
import com.solvozo.base.development.DevelopmentRunner;
import com.solvozo.testframework.ServerSideCommand;
import com.solvozo.testframework.TestCommand;
import com.solvozo.testframework.operator.AWTContainerOperator;
import com.solvozo.testframework.operator.ULCDialogOperator;
import com.solvozo.testframework.operator.ULCFrameOperator;
import com.solvozo.testframework.operator.ULCMenuBarOperator;
import com.solvozo.testframework.operator.ULCTextFieldOperator;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;


import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JMenuItemOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

/**
 * The main window's own menus and tab commands, in the desktop shell as the billing launcher starts
 * it behind the licence check: the tabs' popup menu and its Ctrl+F4 close the tabs, File changes the
 * user's password, which the next login takes, and Help shows About. Needs a display.
 */
public class BillingMainMenuDesktopSaTestSuite extends BillingDesktopSaTestCase {

  /**
   * Typed into both the new and the confirm field; admin keeps this password until afterStop
   * resets it.
   */
  private static final String NEW_PASSWORD = "menuPassword1";

  public BillingMainMenuDesktopSaTestSuite(String inName) {
    super(inName);
  }

  /**
   * Runs after the session stops; without this reset admin would keep NEW_PASSWORD, and a later
   * loginWithScope("admin", "admin") would find no scope frame.
   */
  @Override
  protected void afterStop() {
    // admin's password of the launcher again
    SecurityUtils.updateToSimplePasswords();
  }

  /**
   * Opens two panels for two tabs, then closes tabs three ways and checks the server's count each
   * time: popup Close Tab (2 to 1), Ctrl+F4 (2 to 1), popup Close All Tabs (2 to 0). INVOICES is
   * reopened before each step so every step starts from two tabs.
   */
  public void testTabPopupMenuAndCtrlF4CloseTabs() {
    ULCFrameOperator mainFrame = loginWithScope("admin", "admin");
    gotoPanelWithId(mainFrame, BillingNavigationNodes.CUSTOMER);
    gotoPanelWithId(mainFrame, BillingNavigationNodes.INVOICES);
    assertEquals(2, countOpenTabs());

    // The frame's Jemmy operator is cast to a container operator to reach the tabbed pane inside
    // the main frame; the same pane operator serves every step.
    JTabbedPaneOperator tabs = new JTabbedPaneOperator((ContainerOperator) mainFrame.getJemmyOperator());
    // Right-clicks 20 pixels in and 10 down, a point inside the tab strip, so the tabs' popup menu
    // opens.
    tabs.clickForPopup(20, 10);
    new JMenuItemOperator(new JPopupMenuOperator(), getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_TAB)).push();
    assertEquals("Close Tab closes one tab", 1, countOpenTabs());

    gotoPanelWithId(mainFrame, BillingNavigationNodes.INVOICES);
    assertEquals(2, countOpenTabs());
    // Ctrl+F4 typed in the tabs
    final JTabbedPane pane = (JTabbedPane) tabs.getSource();
    // invokeAndWait blocks until the pane has handled the KEY_PRESSED with the Ctrl mask on the
    // event thread, so countOpenTabs starts only after the key was delivered.
    runVoidCommand(new TestCommand() {
      protected void proceed() throws Throwable {
        EventQueue.invokeAndWait(() -> pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
            InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED)));
      }
    });
    assertEquals("Ctrl+F4 closes the current tab", 1, countOpenTabs());

    gotoPanelWithId(mainFrame, BillingNavigationNodes.INVOICES);
    assertEquals(2, countOpenTabs());
    tabs.clickForPopup(20, 10);
    new JMenuItemOperator(new JPopupMenuOperator(), getTranslation(FrameworkUiPropertyKeys.MENU__CLOSE_ALL_TABS)).push();
    assertEquals("Close All Tabs closes every tab", 0, countOpenTabs());
  }

  /**
   * Changes the password through File, exits, and restarts the launcher; logging in with the old
   * password must then give no scope frame, and the new password must give one.
   */
  public void testChangePasswordFromFileMenuLogsInNextTime() {
    ULCFrameOperator mainFrame = loginWithScope("admin", "admin");
    chooseMenuItem(mainFrame, FrameworkMenuNodes.MENU_NODE_FILE.getName(), FrameworkMenuNodes.MENU_NODE_USER_PASSWORD.getName());
    sleep(2000L);
    JPasswordField field = null;
    // Every window is searched because the password form is looked for outside the main frame;
    // when several showing windows hold a password field, the last one in Window.getWindows()
    // order is kept.
    for (Window window : Window.getWindows()) {
      JPasswordField found = window.isShowing() ? (JPasswordField) find(window, JPasswordField.class) : null;
      field = found != null ? found : field;
    }
    assertNotNull("the password form shows", field);
    // the current password, then the new one and its confirmation
    List<Component> fields = new ArrayList<>();
    // Collected depth first in component order from the form's window, which the loop below relies
    // on: index 0 gets the current password "admin", indexes 1 and 2 get NEW_PASSWORD.
    collect(SwingUtilities.getWindowAncestor(field), JPasswordField.class, fields);
    assertEquals("current, new and confirm password", 3, fields.size());
    for (int i = 0; i < fields.size(); i++) {
      setText(new ULCTextFieldOperator(new JTextFieldOperator((JPasswordField) fields.get(i))), i == 0 ? "admin" : NEW_PASSWORD);
    }
    clickButton(findButton(new AWTContainerOperator(new ContainerOperator(SwingUtilities.getWindowAncestor(field))), NAME_SAVE_BUTTON));
    sleep(2000L);

    // File > Exit ends the session; the next one takes the new password and no longer the old
    chooseMenuItem(mainFrame, FrameworkMenuNodes.MENU_NODE_FILE.getName(), FrameworkMenuNodes.MENU_NODE_EXIT.getName());
    sleep(2000L);
    // Starts the launcher again with no arguments after File > Exit; both logins below run against
    // this new start.
    DevelopmentRunner.main(new String[0]);
    login("admin", "admin");
    // A refused login leaves no frame titled "scope", so the lookup must return null.
    assertNull("the old password is refused", ULCFrameOperator.findULCFrame("scope", false, false));
    login("admin", NEW_PASSWORD);
    assertNotNull("the new password logs in", ULCFrameOperator.findULCFrame("scope", false, false));
  }

  /**
   * Help > About must open a visible dialog titled with the translated About label, with the
   * animated text pane somewhere in its component tree.
   */
  public void testAboutFromHelpMenu() {
    ULCFrameOperator mainFrame = loginWithScope("admin", "admin");
    chooseMenuItem(mainFrame, FrameworkMenuNodes.MENU_NODE_HELP.getName(), FrameworkMenuNodes.MENU_NODE_ABOUT.getName());
    ULCDialogOperator about = findDialog(mainFrame, getTranslation(FrameworkUiPropertyKeys.MENU__ABOUT));
    // its text scrolls by in the animated pane of the client half
    assertTrue("About shows its animated text", about.isVisible()
        && find((Container) about.getSource(), UIAnimatedContentPane.BasicAnimatedTextPane.class) != null);
  }

  /**
   * Logs in, fails the test unless a frame titled "scope" appears, confirms it with the
   * accept-site button, and returns the main frame that the tests work in.
   */
  private ULCFrameOperator loginWithScope(String inUser, String inPassword) {
    login(inUser, inPassword);
    ULCFrameOperator scopeFrame = ULCFrameOperator.findULCFrame("scope", false, false);
    assertNotNull("the scope is offered", scopeFrame);
    clickButton(findButton(scopeFrame, ArgoPropertyKeys.ACCEPT_SITE.getKey()));
    return findMainFrame();
  }

  /**
   * Clicks the named menu in the frame's "mainMenuBar" to open it, then looks the menu up again
   * and clicks the named item in its popup; callers pass menu node names.
   */
  private void chooseMenuItem(ULCFrameOperator inFrame, String inMenu, String inItem) {
    ULCMenuBarOperator menuBar = findMenuBar(inFrame, "mainMenuBar");
    clickButton(findMenu(menuBar, inMenu));
    clickButton(findMenuItem(findMenu(menuBar, inMenu).getPopupMenu(), inItem));
  }

  /**
   * Depth-first search for the first component of the given type in component order, or null when
   * there is none; a matching container is returned without looking inside it.
   */
  private static Component find(Container inContainer, Class inType) {
    for (Component c : inContainer.getComponents()) {
      Component found = inType.isInstance(c) ? c : c instanceof Container ? find((Container) c, inType) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * The same walk as find, but every match is appended to inOutFound in order; the children of a
   * matching component are not visited.
   */
  private static void collect(Container inContainer, Class inType, List<Component> inOutFound) {
    for (Component c : inContainer.getComponents()) {
      if (inType.isInstance(c)) {
        inOutFound.add(c);
      } else if (c instanceof Container) {
        collect((Container) c, inType, inOutFound);
      }
    }
  }

  /**
   * Waits 1.5 s so the tab change can settle, then reads the number of open navigator nodes inside
   * a ServerSideCommand and unboxes the result as an Integer.
   */
  private int countOpenTabs() {
    sleep(1500L);
    return (Integer) runObjectCommand(new ServerSideCommand() {
      protected void proceedOnServer() {
        setResult(ControllerHelper.getNavigator().getOpenNodes().length);
      }
    });
  }
}
