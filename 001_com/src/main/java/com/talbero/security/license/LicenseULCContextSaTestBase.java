/*
 * Abstract TestNG base for tests that check how licensing shapes the ULC navigation and menu
 * trees. After the tests it restores the development license through LicensingTestUtils, so a
 * subclass may switch licenses while it runs. The two assert helpers look a node up from the root
 * of the relevant tree and compare whether it was found with the expected flag.
 */
package com.talbero.security.license;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.ulc.server.application.menu.IMenu;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.menu.MenuId;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.security.util.SecurityUtils;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeMethod;

public abstract class LicenseULCContextSaTestBase extends UlcContextSaTestBase {

  public LicenseULCContextSaTestBase(String inName) { super(inName); }


  @Override
  @BeforeMethod
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  @AfterTest
  protected void tearDown() throws Exception {
    super.tearDown();
    // Runs after the parent teardown so that later tests start from the development license again.
    LicensingTestUtils.revertSystemToDevLicense();
  }

  protected void assertNavigationExists(NavigationId inNavigationId, boolean shouldExist) {
    UserContext context = getRequestContext().getUserContext();

    INavigationTreeProvider treeProvider = getNavigationTreeProvider();
    INavigation root = treeProvider.getRoot();
    INavigation navigation = root.find(inNavigationId);
    // The failure message includes the node's privilege debug and the user's license debug, to
    // show why the node was or was not present.
    assertEquals(inNavigationId + "should exist=" + shouldExist + " \nNode privileges:" + LicensingUlcTestUtils.getNodeDebug(inNavigationId) +'\n'+SecurityUtils.getLicenseDebugForUser(context), shouldExist , navigation!= null );
  }

  protected void assertMenuExists(MenuId inMenuId, boolean shouldExist) {
    getRequestContext().getUserContext();

    IMenuTreeProvider treeProvider = getMenuTreeProvider();
    IMenu root = treeProvider.getRoot();
    // A missing menu root counts as the menu being absent rather than throwing.
    IMenu menu = root == null ? null : root.find(inMenuId);
    assertEquals(inMenuId + "should exist=" + shouldExist , shouldExist , menu!= null );
  }

  @Override
  protected boolean shouldClearContext() {
    return true;
  }
}
