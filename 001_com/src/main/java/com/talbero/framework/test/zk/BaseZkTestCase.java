package com.talbero.framework.test.zk;

import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.context.StandAloneTestPresentationRequestContext;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.CarinaUtils;
import com.thoughtworks.selenium.SeleneseTestCase;
import com.thoughtworks.selenium.SeleniumException;
import com.thoughtworks.selenium.webdriven.WebDriverBackedSelenium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import junit.framework.AssertionFailedError;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openqa.selenium.By;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.internal.WrapsDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class BaseZkTestCase extends SeleneseTestCase {
  public static final String OK_MESSAGE_BOX_BUTTON_LOCATOR_ID = "zb_pageHome_zMessageBoxWin_ZebraMessageBoxButton_ok";
  public static final String YES_MESSAGE_BOX_BUTTON_LOCATOR_ID = "zb_pageHome_zMessageBoxWin_ZebraMessageBoxButton_yes";
  public static final String COLUMN_HEADER_PREFIX = "zb_pageHome_Listheader_";
  public static final String QUICK_SEARCH_PREFIX = "zb_pageHome_Textbox_QUICK_SEARCH_";
  protected static final String HOSTNAME = "localhost";
  protected static final String ADMINUSERID = "admin";
  protected static final String ADMINPASSWORD = "admin";
  protected static final int DEFAULTWAITTIME = 1;
  protected static final int DEFAULTTIMEOUT = 30;
  protected static final String SANDBOX = "sandbox";
  protected static final String Z_BANDBOX_INPUT = "z-bandbox-input";
  protected static final String USER_NAME_LOCATOR_ID = "zb_indexZul_loginWindow_ZTextbox_userId";
  protected static final String PASSWORD_LOCATOR_ID = "zb_indexZul_loginWindow_ZTextbox_userPassword";
  protected static final String LOGIN_BUTTON_LOCATOR_ID = "zb_indexZul_loginWindow_Button_login";
  protected static final String USER_APP_MENU_BUTTON_LOCATOR_ID = "zb_pageHome_ZPopupMenuButton_app_header_user_button";
  protected static final String LOGOUT_TOOLBAR_BUTTON_LOCATOR_ID = "zb_pageHome_Toolbarbutton_logout-cnt";
  protected static final String SITE_SELECTION_BUTTON_LOCATOR_ID = "zb_indexZul_siteSelectionWindow_Button_Ok";
  private static final String BASE_CONFIGURATION_BEAN_LOCATION = "META-INF/BizApplicationContext.xml";
  private static final Logger LOGGER = Logger.getLogger(BaseZkTestCase.class);
  private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
  /**
   * BC must stay declared above PORT and BROWSER. Static fields initialise in source order, so
   * moving it below them would leave BC null when they are read and fail class loading.
   */
  private static final BaseConfigurationProperties BC = getConfiguration();
  protected static final String PORT = BC.getPort();
  protected static final String BROWSER = BC.getBrowserType();
  private static final String WELCOMEPAGE = "index.zul";

  /** Created by getRequestContext on first use. */
  private RequestContext _requestContext;

  private static BaseConfigurationProperties getConfiguration() {
    // The bean file is read once, when the class loads. A missing file or bean makes every test
    // class that extends this one fail to initialise.
    final BeanFactory beanFactory = new XmlBeanFactory(new ClassPathResource(BASE_CONFIGURATION_BEAN_LOCATION));
    return (BaseConfigurationProperties) beanFactory.getBean(CONFIGURATION_PROPERTIES);
  }

  public void setUp() throws Exception {
    final WebDriver driver = this.deriveDriver();
    // The 100-second implicit wait lasts only until the first isElementPresentNoWait call, which
    // resets it to DEFAULTTIMEOUT seconds.
    driver.manage().timeouts().implicitlyWait(100, TimeUnit.SECONDS);
    this.selenium = new WebDriverBackedSelenium(driver, this.getHostString());
    // The context name takes the form "ClassName.testName", so that browser-side logs can be
    // traced to a test.
    this.selenium.setContext(this.getClass().getSimpleName() + "." + this.getName());
  }

  /**
   * Creates the web driver for the configured browser, falling back to Internet Explorer on Windows
   * and Firefox elsewhere when the browser is not recognized.
   */
  protected WebDriver deriveDriver() {
    //Get the OS
    Properties props = System.getProperties();
    String osName = props.getProperty("os.name").toLowerCase();

    WebDriver driverInstance;
    // A switch on a String throws NullPointerException when BROWSER is null, so the configuration
    // must supply a browser type.
    switch (BROWSER) {

      case "firefox":

        driverInstance = new FirefoxDriver();
        break;

      case "chrome":

        ChromeOptions chromeOptions = new ChromeOptions();

        //Determine which chrome driver should we set based on OS
        //First windows
        String chromedriver = "chromedriver.exe";
        // os.name is compared exactly after lowercasing. Any other name, Windows included, keeps
        // the ".exe" driver.
        if ("linux".equals(osName)) {
          chromedriver = "linux/chromedriver";
        } else if ("mac os x".equals(osName)) {
          chromedriver = "mac/chromedriver";
        }

        // On mac the kiosk argument is used, elsewhere the window is started maximized.
        if ("mac os x".equals(osName)) {
          chromeOptions.addArguments("--kiosk");
        } else {
          chromeOptions.addArguments("--start-maximized");
        }

        // The driver path is relative to the working directory. The system property must be set
        // before ChromeDriver is constructed, because the constructor reads it.
        props.setProperty("webdriver.chrome.driver", "../tools/selenium/drivers/" + chromedriver);
        driverInstance = new ChromeDriver(chromeOptions);
        break;

      default:

        // Unrecognised browser names fall through to here. On Windows this gives Internet Explorer
        // and elsewhere Firefox, and only "iexplore" is accepted without a warning.
        if (osName.toLowerCase().contains("windows")) {

          props.setProperty("webdriver.ie.driver", "../tools/selenium/drivers/IEDriverServer.exe");
          driverInstance = new InternetExplorerDriver();

          if (!"iexplore".equals(BROWSER)) {

            LOGGER.warn(String.format("Invalid brower: %s. Using Internet Explorer", BROWSER));
          }
        } else {

          if (!"firefox".equals(BROWSER)) {

            LOGGER.warn(String.format("Invalid brower: %s. Using Firefox", BROWSER));
          }
          driverInstance = new FirefoxDriver();
        }
        break;
    }
    return driverInstance;
  }

  @Override
  public void tearDown() throws Exception {
    try {
      super.tearDown();
      // The extension cache is cleared before the browser quits. The driver is reached through the
      // wrapper, so selenium must still be set here.
      clearExtensionsCache();
    } finally {
      WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
      driver.quit();
    }
  }

  public void clearExtensionsCache() {
    IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext
        .getBean("extensionService");
    UserContext userContext = UserContextUtils.getSystemUserContext();
    // Without a system user context, the cache is left untouched.
    if (userContext != null) {
      extensionService.clearExtensionsCache(userContext);
    }
  }

  public void loginUser(String inUserId, String inPassword) {
    LOGGER.info("login User: " + inUserId);
    openSelenium();
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebDriverWait wait = new WebDriverWait(driver, DEFAULTTIMEOUT);
    // Login waits up to DEFAULTTIMEOUT seconds for the form and then for the home-page user
    // button. The second wait confirms that login succeeded.
    wait.until(ExpectedConditions.visibilityOfElementLocated(By.id(LOGIN_BUTTON_LOCATOR_ID)));

    typeText(USER_NAME_LOCATOR_ID, inUserId);
    typeText(PASSWORD_LOCATOR_ID, inPassword);
    clickOnButton(LOGIN_BUTTON_LOCATOR_ID);
    wait.until(ExpectedConditions.visibilityOfElementLocated(By.id(USER_APP_MENU_BUTTON_LOCATOR_ID)));
  }

  public void loginAdminUser() {
    loginUser(ADMINUSERID, ADMINPASSWORD);

  }

  protected String getUrl() {
    // With the default context, this gives "/sandbox/index.zul", resolved against the host string.
    return "/" + getContext() + "/" + WELCOMEPAGE;
  }

  public void logout() {
    clickOnTopMenu(USER_APP_MENU_BUTTON_LOCATOR_ID);
    clickOnMenuItem("Log Out");
    // Logout is confirmed only when the text "Log In" appears.
    waitForTextPresent("Log In");
  }

  /**
   * In a XML stream find the id attribute of the element created by the GUI when defining the page
   * Pattern searches for a matched "anywhere" in the ID field. Use this method to allow search on a subset of the document
   * defined by the match expressions
   * The search takes place on the pageSource from the first instance of the pattern in the pageSource to the last,
   * i.e. no partial id matches
   *
   * If the pattern is associated with an enclosing tag return the id of that tag within the page for this patter
   *
   * @param inPattern a unique text or string associated with the required page element
   * @param inMatch1  a string to narrow the search.  The id must contain this string in order to be considered, or null.
   * @param inMatch2  a string to narrow the search.  The id must contain this string in order to be considered, or null.
   * @return the element, or null if none found
   */
  @Nullable
  public String findPageElement(String inPattern, String inMatch1, String inMatch2) {
    return findPageElement(inPattern, inMatch1, inMatch2, 1);
  }

  /**
   * In a XML stream find the id attribute of the element created by the GUI when defining the page
   * Pattern searches for a matched "anywhere" in the ID field. Use this method to allow search on a subset of the document
   * defined by the match expressions
   * The search takes place on the pageSource from the first instance of the pattern in the pageSource to the last,
   * i.e. no partial id matches
   *
   * If the pattern is associated with an enclosing tag return the id of that tag within the page for this patter
   * If fewer matches than requested are found, the last match is returned.
   *
   * @param inPattern     a unique text or string associated with the required page element
   * @param inMatch1      a string to narrow the search.  The id must contain this string in order to be considered, or null.
   * @param inMatch2      a string to narrow the search.  The id must contain this string in order to be considered, or null.
   * @param inNthElement  the occurrence that matches the criteria.
   * @return the element, or null if none found
   */
  @Nullable
  public String findPageElement(String inPattern, String inMatch1, String inMatch2, int inNthElement) {
    String foundElement = null;
    int currentElementOrder = 1;


    String pageSource = this.selenium.getHtmlSource();
    // Only occurrences in element text are considered. Occurrences inside tag attributes are
    // skipped before the first index is taken.
    pageSource = locateInPatternAsText(pageSource, inPattern);
    int patternIndex = pageSource.indexOf(inPattern);

    while (patternIndex > -1) {
      // The enclosing id is looked up only in the current slice of the page source. The slice is
      // cut forward after every occurrence.
      String enclosingTagId = findEnclosingTagId(pageSource, patternIndex);

      if (enclosingTagId != null) {
        boolean match1 = false;
        boolean match2 = false;
        if (inMatch1 == null) { match1 = true; } else if (enclosingTagId.contains(inMatch1)) { match1 = true; }
        if (inMatch2 == null) { match2 = true; } else if (enclosingTagId.contains(inMatch2)) { match2 = true; }
        if (match1 && match2) {
          foundElement = enclosingTagId;
          // inNthElement is 1-based and counts only occurrences whose id passes both filters. A
          // value of zero or below never matches, so the last passing id is returned.
          if (currentElementOrder == inNthElement) {
            return foundElement;
          }
          currentElementOrder++;
        }
      }
      // Cutting one character past the hit moves the search forward even when the pattern begins
      // with itself.
      pageSource = pageSource.substring(patternIndex + 1);
      pageSource = locateInPatternAsText(pageSource, inPattern);
      patternIndex = pageSource.indexOf(inPattern);
    }
    return foundElement;
  }

  public String locateInPatternAsText(String inSource, String inPattern) {
    String partialSource = inSource;
    if (partialSource != null) {
      int patternIndex = partialSource.indexOf(inPattern);
      while (patternIndex > -1) {

        String beforePattern = partialSource.substring(0, patternIndex).trim();

        int tagOpenIndex = beforePattern.lastIndexOf('<');
        int tagCloseIndex = beforePattern.lastIndexOf('>');

        // When the last '<' comes at or after the last '>', the match sits inside a tag, such as
        // an attribute value, and is skipped. This also holds when neither character occurs and
        // both indexes are -1.
        if (tagOpenIndex >= tagCloseIndex) {
          // For `<div id="a" title="Save">Save</div>` and pattern "Save", the first hit is inside
          // the tag. The source is cut to `ave">Save</div>`, where the next hit follows '>', so
          // the loop stops.
          partialSource = partialSource.substring(patternIndex + 1);
          patternIndex = partialSource.indexOf(inPattern);
        } else {
          break;
        }
      }
    }
    // A null source yields an empty string, so callers can call indexOf without a null check and
    // get -1.
    if (partialSource == null) {
      partialSource = "";
    }
    return partialSource;
  }


  public void assertTextPresent(String inText) {
    assertTrue("Text could not be found: " + inText, this.selenium.isTextPresent(inText));
  }

  public void assertTextNotPresent(String inText) {
    assertTextNotPresent("Text found although it is not expected: " + inText, inText);
  }

  public void assertTextNotPresent(String inMessage, String inText) {
    assertFalse(inMessage, this.selenium.isTextPresent(inText));
  }

  public void waitForSometime(int inSeconds) {
    // The argument is in seconds, so 3 gives a 3000 ms sleep. An interrupt only ends the sleep
    // early, and the exception is dropped.
    final int waitTime = inSeconds * 1000;
    try {
      Thread.sleep(waitTime);
    } catch (InterruptedException ignored) {
    }
  }

  public void waitForSometime() {
    waitForSometime(DEFAULTWAITTIME);
  }

  public void waitForElementPresent(String inLocatorId) {
    int timeOut = 0;
    // This polls once a second and fails after the counter exceeds DEFAULTTIMEOUT, which is about
    // 31 seconds. fail throws, which ends the loop.
    while (!this.selenium.isElementPresent(inLocatorId)) {
      waitForSometime(DEFAULTWAITTIME);
      timeOut++;
      if (timeOut > DEFAULTTIMEOUT) {
        fail("The Element with id " + inLocatorId + " did not become present in " + DEFAULTTIMEOUT + " seconds");
      }
    }
  }

  public void waitForElementDisappear(String inLocatorId) {
    int timeOut = 0;
    while (this.selenium.isElementPresent(inLocatorId)) {
      waitForSometime(DEFAULTWAITTIME);
      timeOut++;
      if (timeOut > DEFAULTTIMEOUT) {
        fail("The Element with id " + inLocatorId + " did not disappear in " + DEFAULTTIMEOUT + " seconds");
      }
    }
  }

  public void waitForTextPresent(String inText) {
    int timeOut = 0;
    while (!this.selenium.isTextPresent(inText)) {
      waitForSometime(DEFAULTWAITTIME);
      timeOut++;
      if (timeOut > DEFAULTTIMEOUT) {
        fail("The text \"" + inText + "\" did not become present in " + DEFAULTTIMEOUT + " seconds");
      }
    }
  }

  public void waitForElementVisible(String inElementId) {
    int timeOut = 0;
    while (!this.selenium.isVisible(inElementId)) {
      waitForSometime(DEFAULTWAITTIME);
      timeOut++;
      if (timeOut > DEFAULTTIMEOUT) {
        fail("The element \"" + inElementId + "\" did not become visible in " + DEFAULTTIMEOUT + " seconds");
      }
    }
  }

  public void waitForTextDisappear(String inText) {
    int timeOut = 0;
    while (this.selenium.isTextPresent(inText)) {
      waitForSometime(DEFAULTWAITTIME);
      timeOut++;
      if (timeOut > DEFAULTTIMEOUT) {
        fail("The text \"" + inText + "\" is still present in " + DEFAULTTIMEOUT + " seconds");
      }
    }
  }

  public void waitForDialogPresent(String inDialogTitle) {
    waitForTextPresent(inDialogTitle);
  }

  public void assertTextDoesNotBecomePresent(String inText) {
    // A timeout failure from waitForTextPresent is the expected outcome here. It is caught and
    // logged, so the method waits the full polling period (about 31 seconds) before passing.
    try {
      waitForTextPresent(inText);
      throw new BaseZkAssertionError(inText + " was not supposed to appear.");
    } catch (AssertionFailedError inAssertionFailedError) {
      LOGGER.error(inAssertionFailedError);
    }
  }

  public void waitForDialogClose(String inDialogTitle) {
    waitForTextDisappear(inDialogTitle);
  }

  public void waitForTab(String inTabTitle, int inTabNumber) {
    // Tab ids end in the position number. The tab text must equal the title exactly.
    String tabId = "zb_pageHome_tabView_Tab_" + inTabNumber;
    waitForElementVisible(tabId);

    String tabText = getText(tabId);
    if (!inTabTitle.equals(tabText)) {
      fail("The Tab with title " + inTabTitle + " is not displayed in the order: " + inTabNumber);
    }
  }

  public void waitForTab(String inTabTitle, String inElementId) {
    String tabId = "zb_pageHome_tabView_Tab_" + inElementId;
    waitForElementVisible(tabId);

    String tabText = getText(tabId);
    if (!inTabTitle.equals(tabText)) {
      fail("The Tab with title " + inTabTitle + " is not displayed");
    }
  }

  public void click(String inLocatorId) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // get(0) throws IndexOutOfBoundsException when no element has the id. Every click is followed
    // by a fixed 3-second pause.
    WebElement elem = driver.findElements(By.id(inLocatorId)).get(0);
    elem.click();
    waitForSometime(3);
  }

  /**
   * Clicks the WebElement using an XPath path.
   *
   * @param inPath XPath to locate the element
   */
  public void clickByPath(String inPath) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElements(By.xpath(inPath)).get(0);
    elem.click();
    waitForSometime(3);
  }

  public void doubleClick(String inLocatorId) {
    assertTrue(this.selenium.isElementPresent(inLocatorId));
    this.selenium.doubleClick(inLocatorId);
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnTopMenu(String inTopMenuLabel) {

    waitForSometime(3);
    //
    //  Conducting a through search of top menu items with underlined characters to help identify them
    //  SelectedIndex is not a reliable indicator as the menu ids for the top menu vary.
    //  We cant search for Listitems or Listcells without having to account for the ZK pages that different objects ids.
    //
    // Search by Id
    if (isElementPresentNoWait(By.id(inTopMenuLabel))) {

      WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
      WebElement elem = driver.findElement(By.id(inTopMenuLabel));
      elem.click();
      waitForSometime(3);
      return;
    }
    List<String> topMenuLabels = Arrays.asList(
      TestUtils.getTransformedMenuItemLabel(inTopMenuLabel),
      inTopMenuLabel);
    //
    //  Conducting a general search of menu items to help identify them
    for (String topMenuLabel : topMenuLabels) {
      String topMenuLocator = this.findPageElement(topMenuLabel, "pageHome", "Menu");

      if (topMenuLocator != null) {
        this.click(topMenuLocator);
        waitForSometime(3);
        return;
      }
    }
    this.clickOnButtonWithLabel(inTopMenuLabel);
    waitForSometime(3);
  }

  public void clickOnMenuItem(String inMenuItemToBeClicked) {
    clickOnMenuItem(null, inMenuItemToBeClicked);
  }

  public void clickOnMenuItem(String inMenuItemToBeClicked, int inNthMenuItem) {
    if (inNthMenuItem <= 1) {
      clickOnMenuItem(null, Collections.singletonList(inMenuItemToBeClicked));
      return;
    }
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    for (String menuLabel : Arrays.asList(TestUtils.getTransformedMenuItemLabel(inMenuItemToBeClicked), inMenuItemToBeClicked)) {
      if (this.isElementPresentNoWait(By.partialLinkText(menuLabel))) {
        List<WebElement> links = driver.findElements(By.partialLinkText(menuLabel));
        if (links.size() >= inNthMenuItem) {
          links.get(inNthMenuItem - 1).click();
          waitForSometime(3);
          return;
        }
      }
    }
    fail("The menu item " + inMenuItemToBeClicked + " is not found");
  }

  private WebElement getMenuItemToClickOn(String inMenuItemToBeClicked) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    List<String> menuLabels = Arrays.asList(
      TestUtils.getTransformedMenuItemLabel(inMenuItemToBeClicked),
      inMenuItemToBeClicked
    );

    for (String menuLabel : menuLabels) {
      // Exact link text is tried before partial text, and the transformed label before the raw
      // one. null is returned when none matches.
      if (this.isElementPresentNoWait(By.linkText(menuLabel))) {
        return driver.findElement(By.linkText(menuLabel));
      }
      if (this.isElementPresentNoWait(By.partialLinkText(menuLabel))) {
        return driver.findElement(By.partialLinkText(menuLabel));
      }
    }
    return null;
  }

  public void clickOnMenuItem(String inTopMenuLabel, String inMenuItemToBeClicked) {
    clickOnMenuItem(inTopMenuLabel, Collections.singletonList(inMenuItemToBeClicked));
  }

  /**
   * Clicks on desired menu item.
   * <p>
   * This method should be invoked from current context as it does not navigate to the desired
   * context
   *
   * @param inTopMenuLabel          Label of top menu, such as Home or Help.
   * @param inMenuItemsToBeClicked  The menu item or menu items as a list that should be clicked.
   */
  public void clickOnMenuItem(String inTopMenuLabel, List<String> inMenuItemsToBeClicked) {
    if (inTopMenuLabel != null) {
      clickOnTopMenu(inTopMenuLabel);
      waitForSometime(3);
    }

    // Items are clicked in list order, with a 3-second pause after each. The first missing item
    // fails the test, and no later item is clicked.
    for (String menuItemToBeClicked : inMenuItemsToBeClicked) {
      WebElement link = this.getMenuItemToClickOn(menuItemToBeClicked);
      if (link == null) {
        fail("The menu item " + menuItemToBeClicked + " is not found");
      } else {
        link.click();
        waitForSometime(3);
      }
    }
  }

  public String clickOnRow(String inText, String inWindowName) {
    return clickOnRow(inText, inWindowName, 1);
  }

  public void clickOnRows(String inWindowName, String... inTexts) {
    clickOnRows(inWindowName, 1, inTexts);
  }

  public String clickOnRow(String inText, String inWindowName, int inNthElement) {
    String itemId = locateItem(inText, inWindowName, inNthElement);
    assertNotNull("The row with " + inText + " could not be found!", itemId);
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElements(By.id(itemId)).get(0);
    elem.click();
    waitForSometime();
    return itemId;
  }

  public void clickOnRows(String inWindowName, int inNthElement, String... inLocatorIds) {

    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // CONTROL is held for the whole chain, so each click adds a row to the selection. The key is
    // released before the chain is built and performed.
    Actions actions = new Actions(driver).keyDown(Keys.CONTROL);
    for (String inText : inLocatorIds) {
      // The same occurrence number applies to every text. A row that cannot be found fails the
      // test before any click is performed.
      String itemId = locateItem(inText, inWindowName, inNthElement);
      assertNotNull("The row with " + inText + " could not be found!", itemId);
      actions.click(driver.findElement(By.id(itemId)));
    }
    actions.keyUp(Keys.CONTROL).build().perform();
    waitForSometime(DEFAULTWAITTIME);
  }

  private String locateItem(String inText, String inWindowName, int inNthElement) {
    // The lookup tries Listcell ids first, then Listitem, then Label. The first non-null result
    // wins.
    String itemId = this.findPageElement(inText, inWindowName, "Listcell", inNthElement);
    if (itemId == null) {
      itemId = this.findPageElement(inText, inWindowName, "Listitem", inNthElement);
    }
    if (itemId == null) {
      itemId = this.findPageElement(inText, inWindowName, "Label", inNthElement);
    }
    return itemId;
  }

  public void doubleClickOnRow(String inText, String inRowId) {
    // The row is single-clicked first to select it, and then the same element is double-clicked.
    String rowLocatorId = this.clickOnRow(inText, inRowId);
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElements(By.id(rowLocatorId)).get(0);
    Actions action = new Actions(driver);
    action.doubleClick(elem).perform();
    waitForSometime(DEFAULTWAITTIME);
  }

  public void contextMenu(String inLocatorId) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElement(By.id(inLocatorId));
    new Actions(driver).contextClick(elem).perform();
    waitForSometime();
  }

  public void clickContextMenuItemOnRow(String inMenuItemToBeClicked, String inTableLabel, String inSampleRowText) {
    String sourceIdRow = this.clickOnRow(inSampleRowText, inTableLabel);
    this.contextMenu(sourceIdRow);
    this.clickOnMenuItem(inMenuItemToBeClicked);
  }


  public void clickOnBizUnit(String inBizUnitLabel) {
    // Business units are reached through the reference-data menu, which is opened by its fixed id.
    click("zb_pageHome_Menu_NODE_REFERENCE_DATA-a");
    waitForSometime(2);
    clickOnMenuItem(inBizUnitLabel);
    waitForSometime(2);
  }


  public void clickOnButtonWithLabel(String inButtonLabel) {
    clickOnButtonWithLabel(inButtonLabel, 1);
  }

  public void clickOnButtonWithLabel(@NotNull String inButtonLabel, int inNthItem) {
    WebElement button = findNthButtonByLabel(inButtonLabel, inNthItem);
    assertFalse("The button with " + inButtonLabel + " could not be found!", button == null);
    // A hidden or disabled button is not clicked, and no failure is raised. Internet Explorer
    // receives RETURN instead of a click.
    if (button.isDisplayed() && button.isEnabled()) {
      if ("iexplore".equals(BROWSER)) {
        button.sendKeys(Keys.RETURN);
      } else {
        button.click();
      }
      waitForSometime(3);
    }
  }

  public boolean isButtonEnabled(@NotNull String inButtonLabel, int inNthItem) {
    WebElement button = findNthButtonByLabel(inButtonLabel, inNthItem);
    assertFalse("The button with " + inButtonLabel + " could not be found!", button == null);
    return button.isDisplayed() && button.isEnabled();
  }

  @Nullable
  public WebElement findNthButtonByLabel(@NotNull String inButtonLabel, int inNthItem) {
    // A negative position returns null without querying the page.
    if (inNthItem < 0) {
      return null;
    }
    String underlinedLabelButton = TestUtils.getTransformedMenuItemLabel(inButtonLabel);
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // The label is placed inside a single-quoted XPath literal, so it must not contain a single
    // quote.
    List<WebElement> elements = driver.findElements(By.xpath("//button[contains(text(),'" + underlinedLabelButton + "')]"));

    if (!elements.isEmpty() && inNthItem <= elements.size()) {
      int nthElement = inNthItem == 0 ? 0 : inNthItem - 1;
      return elements.get(nthElement);
    }
    return null;
  }

  public void clickOnButton(String inLocatorId) {
    String buttonId = inLocatorId + "-btn";
    // The "-btn" child is preferred when present. Otherwise the given id is clicked directly.
    if (this.selenium.isElementPresent(buttonId)) {
      this.click(buttonId);
    } else {
      buttonId = inLocatorId;
      this.click(buttonId);
    }
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnCheckbox(MetafieldId inMetafield) {
    this.clickOnCheckbox(inMetafield.getFieldId());
  }

  public void clickOnCheckbox(String inLocatorId) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElements(By.id(inLocatorId + "-cnt")).get(0);
    elem.click();
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnCheckboxWithLabel(String inCheckboxLabel, int inNthItem) {
    String checkboxId = this.findPageElement(inCheckboxLabel, "Checkbox", null, inNthItem);
    assertNotNull("The checkbox with " + inCheckboxLabel + " could not be found!", checkboxId);
    this.selenium.click(checkboxId);
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnRadio(String inLocatorId) {
    String radioId = inLocatorId + "-real";
    assertTrue(this.selenium.isElementPresent(radioId));
    this.selenium.click(radioId);
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnRadioWithLabel(String inRadioLabel) {
    clickOnRadioWithLabel(inRadioLabel, 1);
  }

  public void clickOnRadioWithLabel(String inRadioLabel, int inNthItem) {
    // The position is raised by one before the search, so the default of 1 selects the second
    // matching radio. The "-real" suffix is removed so the click lands on the outer element.
    String radioId = this.findPageElement(inRadioLabel, "Radio", null, inNthItem + 1);
    assertNotNull("The radio with " + inRadioLabel + " could not be found!", radioId);
    radioId = radioId.replace("-real", "");
    this.selenium.click(radioId);
    waitForSometime(DEFAULTWAITTIME);
  }

  public void clickOnColumnHeader(String inHeaderLabel) {
    // A blank label fails the test before any lookup.
    if (StringUtils.isBlank(inHeaderLabel)) {
      fail("The column header with null/empty label could not be found!");
      return;
    }
    // Whitespace is removed to match the header id. For example, "Created By" is looked up as
    // "Listheader_CreatedBy".
    String headerLabel = inHeaderLabel.replaceAll("\\s+", "");
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement columnHeaderElement = driver.findElement(By.xpath("//div[contains(@id,'Listheader_"
        + headerLabel + "') and contains(@class,'z-listheader-content')]"));
    if (columnHeaderElement == null) {
      fail("The column header with label " + inHeaderLabel + " could not be found!");
      return;
    }
    String headerLocatorId = columnHeaderElement.getAttribute("id");
    this.selenium.mouseOver(headerLocatorId);
    waitForSometime(DEFAULTWAITTIME);
    columnHeaderElement.click();
    waitForSometime(DEFAULTWAITTIME);
    this.selenium.mouseOut(headerLocatorId);
  }

  public void clickOnDialogTab(String inTabLabel) {
    String dialogTabId = this.findPageElement(inTabLabel, "pageHome", "Tab");
    if (dialogTabId == null) {
      fail("The column header with label " + inTabLabel + " could not be found!");
    }
    this.selenium.mouseOver(dialogTabId);
    waitForSometime(DEFAULTWAITTIME);
    this.click(dialogTabId);
    waitForSometime(DEFAULTWAITTIME);
    this.selenium.mouseOut(dialogTabId);
  }
  /**
   * Type text into text boxes of the view. To modify text fields or other readonly elements, use (@link typeTextPopupLov)
   *
   * @param inLocatorId
   * @param inText
   */
  public void typeText(String inLocatorId, String inText) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElement(By.id(inLocatorId));
    // parseBoolean is true only for the text "true". Any other value, or no readonly attribute at
    // all, lets the field be cleared first.
    boolean readonly = Boolean.parseBoolean(elem.getAttribute("readonly"));
    if (!readonly) {
      elem.clear();
    }
    elem.sendKeys(inText);
    // The blur event commits the typed value in the page. If it fails, the error is logged and the
    // test continues.
    try {
      this.selenium.fireEvent(inLocatorId, "blur");
    } catch (Exception inE) {
      LOGGER.error("typeText failed to blur.", inE);
    }
  }


  public void typeText(MetafieldId inMetafieldId, String inText) {
    String locatorId = inMetafieldId.getFieldId();
    this.typeText(locatorId, inText);
  }

  /**
   * Type text into text boxes of the view. The difference between this method and (@link typeText) is this
   * provides support for entering text in a readonly LOV field.
   *
   * @param inMetafieldId
   * @param inText
   */
  public void typeTextPopupLov(MetafieldId inMetafieldId, String inText) {
    String locatorId = inMetafieldId.getFieldId() + "-real";
    this.typeTextPopupLov(locatorId, inText);
  }

  public void typeTextPopupLov(String inLocatorId, String inText) {
    try {
      WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
      WebElement elem = driver.findElement(By.id(inLocatorId));
      this.selenium.focus(inLocatorId);

      // A field that is neither editable nor a bandbox input is filled by choosing from its popup
      // list.
      if (!this.selenium.isEditable(inLocatorId) && !Z_BANDBOX_INPUT.equals(elem.getAttribute("class"))) {
        selectFromPopupLov(inLocatorId, inText);
      } else {
        // This is a free flow condition where the text field is editable
        // or "z-bandbox-input" class of the text field instead of a "readonly" attribute.
        // The field is cleared twice with a short wait in between before the new text is entered.
        elem.clear();
        waitForSometime();
        elem.clear();
        elem.sendKeys(inText);
        waitForSometime();
      }
    } catch (InvalidElementStateException e) {
      this.selenium.focus(inLocatorId);
      this.selenium.type(inLocatorId, inText);
      this.selenium.fireEvent(inLocatorId, "blur");
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Invalid Element State Exception: " + e + CarinaUtils.getCurrentFormattedThreadStackTrace());
      }
    }
  }

  public void selectFromPopupLov(String inLocatorId, String inText) {
    try {
      final WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
      this.selenium.focus(inLocatorId);
      doubleClick(inLocatorId);
      // The popup list is found by swapping the "-real" suffix for "-cave".
      final String contentLocator = inLocatorId.replace("-real", "-cave");
      List<WebElement> options = driver.findElement(By.id(contentLocator)).findElements(By.tagName("li"));
      for (WebElement option : options) {
        // Only the first option containing the text is clicked. When none matches, nothing is
        // clicked and no failure is raised.
        if (option.getText().contains(inText)) {
          option.click();
          waitForSometime();
          break;
        }
      }
    } catch (InvalidElementStateException e) {
      this.selenium.focus(inLocatorId);
      this.selenium.type(inLocatorId, inText);
      this.selenium.fireEvent(inLocatorId, "blur");
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Invalid Element State Exception: " + e + CarinaUtils.getCurrentFormattedThreadStackTrace());
      }
    }
  }

  public void typeTextDateOrTime(MetafieldId inMetafieldId, String inText) {
    String locatorId = inMetafieldId.getFieldId() + "-real";
    this.typeTextDateOrTime(locatorId, inText);
  }

  public void typeTextDateOrTime(String inLocatorId, String inText) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElement(By.id(inLocatorId));
    elem.sendKeys(inText);
  }

  public String getText(String inLocatorId) {
    return this.selenium.getText(inLocatorId);
  }

  public String getText(MetafieldId inMetafieldId) {
    String locatorId = inMetafieldId.getFieldId();
    return this.selenium.getText(locatorId);
  }

  public String getValue(String inLocatorId) {
    return this.selenium.getValue(inLocatorId);
  }

  public String getValue(MetafieldId inMetafieldId) {
    String locatorId = inMetafieldId.getFieldId();
    return this.selenium.getValue(locatorId);
  }

  @Nullable
  public List<String> getValues(MetafieldId inMetafieldId) {
    List<String> valueList = null;

    String locatorId = inMetafieldId.getFieldId();
    // null is returned when the base field is absent. Otherwise the list holds at least the base
    // value.
    if (this.selenium.isElementPresent(locatorId)) {
      valueList = new ArrayList<>();
      valueList.add(this.selenium.getValue(locatorId));
    }
    if (valueList != null) {
      int i = 1;
      String nextLocatorId = locatorId + "_" + i;
      // Numbered siblings are read until the first gap. With fieldX, fieldX_1 and fieldX_2
      // present, three values are returned, and a fieldX_4 would be missed if fieldX_3 were
      // absent.
      while (this.selenium.isElementPresent(nextLocatorId)) {
        valueList.add(this.selenium.getValue(nextLocatorId));
        i++;
        nextLocatorId = locatorId + "_" + i;
      }
    }
    return valueList;
  }

  public int getTableRowCount() {
    // This counts every row on the page whose class starts with z-listitem, across all tables.
    Number number = this.selenium.getXpathCount("//tr[starts-with(@class,'z-listitem')]");
    return number.intValue();
  }

  /**
   * Sends a simulated keystroke event from the OS to the element window.
   * This method is different from selenium. keyPress which only send javascript events
   *
   * @param inKey       Key to be typed
   * @param inLocatorId Locator for the selenium Element
   */
  public void pressKey(String inKey, String inLocatorId) {
    // A missing element is skipped silently, with no key sent and no failure.
    if (this.selenium.isElementPresent(inLocatorId)) {
      this.selenium.focus(inLocatorId);
      this.selenium.keyPressNative(inKey);
      this.selenium.fireEvent(inLocatorId, "blur");
    }
  }

  public String getValuePopupLov(MetafieldId inMetafieldId) {
    String locatorId = inMetafieldId.getFieldId() + "-real";

    return this.selenium.getValue(locatorId);
  }

  public void refresh() {
    this.selenium.refresh();
    BaseZkTestCase.this.waitForSometime();
  }

  public void refreshTableView() { }

  /**
   * Locates the matching pattern (pageSource element. Then searched in reverse order for the enclosing ID.
   *
   * @param inSource - field to be searched in
   * @param inIndex  - the index within the field that the pattern starts at
   */
  @Nullable
  public String findEnclosingTagId(String inSource, int inIndex) {
    // The id is searched only in the text before inIndex. The nearest preceding ` id="` wins, and
    // the leading space is part of the match.
    String preSource = inSource.substring(0, inIndex).trim();
    String idAttribute = " id=\"";
    char endOfId = '"';
    char endOfTag = '>';
    int lastIdIndex = preSource.lastIndexOf(idAttribute);
    if (lastIdIndex > -1) {
      int position = lastIdIndex + idAttribute.length();
      StringBuilder idString = new StringBuilder("");
      char currentC = preSource.charAt(position);
      // Reading stops at the closing quote or at '>'. For `<div id="row1">`, the text between the
      // quote marks, "row1", is returned.
      while (currentC != endOfId && currentC != endOfTag && position < preSource.length()) {
        idString.append(currentC);
        position++;
        if (position < preSource.length()) {
          currentC = preSource.charAt(position);
        }

      }
      String ret = idString.toString();
      // Ids of inner decoration parts are skipped by searching again before them. For `<div
      // id="row1"><span id="row1-cnt">Text`, the first hit is "row1-cnt", and the recursive call
      // returns "row1".
      if (ret.endsWith("-img") || ret.endsWith("-cnt") || ret.endsWith("-icon")) {
        //recursive search for next previous id=
        ret = findEnclosingTagId(preSource, lastIdIndex);
      }
      return ret;
    }
    return null;
  }

  public void fileUploadWithRobot(String inFileName) {
    // The clipboard is restored afterwards. The native key events go to whichever window has
    // operating-system focus.
    String oldClipboard = TestUtils.getClipboard();
    TestUtils.setClipboard(inFileName);
    this.selenium.focus("file");
    // Native key codes are passed as decimal strings of the AWT key constants.
    this.selenium.keyDownNative(Integer.toString(java.awt.event.KeyEvent.VK_CONTROL));
    this.selenium.keyDownNative(Integer.toString(java.awt.event.KeyEvent.VK_V));
    this.selenium.keyUpNative(Integer.toString(java.awt.event.KeyEvent.VK_V));
    this.selenium.keyUpNative(Integer.toString(java.awt.event.KeyEvent.VK_CONTROL));
    // Click OK
    this.selenium.keyDownNative(Integer.toString(java.awt.event.KeyEvent.VK_ENTER));
    this.selenium.keyUpNative(Integer.toString(java.awt.event.KeyEvent.VK_ENTER));
    TestUtils.setClipboard(oldClipboard);
  }

  public String getContext() {
    return SANDBOX;
  }

  /**
   * The request context the test reads presentation data through (labels of LOV values, metafields
   * and forms) as the pages show it to the logged-in user. Created on first use for the admin user
   * the tests log in as; subclasses return a context of their own application.
   */
  public RequestContext getRequestContext() {
    if (_requestContext == null) {
      _requestContext = new StandAloneTestPresentationRequestContext(ADMINUSERID);
    }
    return _requestContext;
  }

  public void clickElementOnCanvas(String inCanvasUuid, String inElementId) {
    // The ids are inserted into single-quoted script strings, so they must not contain a single
    // quote.
    selenium.getEval("var zCanvas = window.zk.Widget.$('" + inCanvasUuid
        + "'); var myShape = zCanvas.getElement('" + inElementId + "'); "
        + "zCanvas.testClickElement(myShape); ");
  }

  public void rightClickElementOnCanvas(String inCanvasUuid, String inElementId) {
    selenium.getEval("var zCanvas = window.zk.Widget.$('" + inCanvasUuid
        + "'); var myShape = zCanvas.getElement('" + inElementId + "'); "
        + "zCanvas.testClickElement(myShape); ");
  }

  public void selectElementOnCanvas(String inCanvasUuid, String inElementId) {
    selenium.getEval("var zCanvas = window.zk.Widget.$('" + inCanvasUuid
        + "'); var myShape = zCanvas.getElement('"
        + inElementId + "'); "
        + "zCanvas.testSelectElement(myShape); ");
  }

  public void selectAllElementsOnCanvas(String inCanvasUuid) {
    selenium.getEval("var zCanvas = window.zk.Widget.$('" + inCanvasUuid
        + "'); "
        + "zCanvas.testSelectAllElements(); ");
  }

  public void unselectAllElementsOnCanvas(String inCanvasUuid) {
    selenium.getEval("var zCanvas = window.zk.Widget.$('" + inCanvasUuid
        + "'); "
        + "zCanvas.testUnselectAllElements(); ");
  }
  protected void openSelenium() {
    //setTimeout sets the allowable timeout in milliseconds for a single selenium command, it does not sleep.
    selenium.setTimeout(String.valueOf(DEFAULTWAITTIME * 10000));
    int retryCount = 3;
    boolean opened = false;
    while (!opened) {
      try {
        selenium.open(getUrl());
        selenium.windowMaximize();
        opened = true;
      } catch (SeleniumException ex) {
        // With retryCount starting at 3, the attempts are logged as 1, 2 and 3. The third failure
        // is rethrown to the caller.
        LOGGER.warn("Attempt " + (4 - retryCount) + ".  Unable to open URL:" + getUrl() + " : "
            + ex.getMessage());
        if (--retryCount == 0) {
          throw ex;
        }
      }
    }
  }


  protected String getHostString() {
    return "http://" + HOSTNAME + ":" + PORT + "/";
  }

  protected void navigateToView(String inBizUnit, String inMenu, String inMenuItem) {
    this.clickOnBizUnit(inBizUnit);
    this.clickOnMenuItem(inMenu, inMenuItem);
    waitForSometime(3);
  }

  public void updateRecordField(String inTableRecordId, String inTargetTableView, String inDialogName, MetafieldId inKey, String inValue) {
    doubleClickOnRow(inTableRecordId, inTargetTableView);
    waitForDialogPresent(inDialogName);
    // The value is typed only after the dialog title text appears. The save is confirmed by
    // waiting for the dialog title to disappear.
    typeText(inKey, inValue);
    waitForSometime();
    clickOnButtonWithLabel("Save");
    waitForSometime();
    waitForDialogClose(inDialogName);
  }

  public void clickContextMenu(String inMenuItem, String inTabName, String inRowContent, String inCheckTextPresent) {
    clickContextMenuItemOnRow(inMenuItem, inTabName, inRowContent);
    waitForSometime();
    waitForDialogPresent(inCheckTextPresent);
  }

  public void searchForString(String inSearchString) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // The first element whose id contains the quick-search prefix is used when a page has several.
    WebElement elem = driver.findElement(By.xpath("//*[contains(@id, 'zb_pageHome_Textbox_QUICK_SEARCH_')]"));
    String filterId = elem.getAttribute("id");
    searchForString(inSearchString, filterId);
  }

  public void searchForString(String inSearchString, String inFilterId) {
    this.selenium.type(inFilterId, inSearchString);
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    WebElement elem = driver.findElement(By.id(inFilterId));
    elem.sendKeys(Keys.RETURN);
    waitForSometime(3);
  }

  /**
   * Checks if the element exists in the dom tree without waiting for the implicit wait time.
   *
   * @param inLocatorKey Locator of the element for which this method has to look.
   * @return Returns true if the element is found else false.
   */
  public boolean isElementPresentNoWait(By inLocatorKey) {
    boolean isDisplayed;
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // The implicit wait is dropped to zero so that a missing element fails at once instead of
    // blocking.
    driver.manage().timeouts().implicitlyWait(0, TimeUnit.SECONDS);
    try {
      driver.findElement(inLocatorKey);
      isDisplayed = true;
    } catch (NoSuchElementException inE) {
      isDisplayed = false;
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Unable to find the element in the the dom tree", inE);
      }
    } finally {
      // The wait is restored in finally even when the lookup throws. From then on it stays at 30
      // seconds, not the value set in setUp.
      driver.manage().timeouts().implicitlyWait(DEFAULTTIMEOUT, TimeUnit.SECONDS);
    }
    return isDisplayed;
  }

  /**
   * Checks if the element is enabled.
   *
   * @param inElementId Id of the element with which this method has to work.
   * @return Returns true if the element is enabled else false.
   */
  public boolean isElementEnabled(String inElementId) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    return driver.findElement(By.id(inElementId)).isEnabled();
  }

  /**
   * Searches for a string in a table which is mentioned in the input. Provided that the table should have a search bar while used on zk-application.
   *
   * @param inSearchString Input string for which the search has to be done.
   * @param inSearchTableName Name of the table in which this search is performed.
   */
  public void searchForStringInTable(String inSearchString,String inSearchTableName) {
    WebDriver driver = ((WrapsDriver) this.selenium).getWrappedDriver();
    // The box id is QUICK_SEARCH_PREFIX followed by the table name. The search runs on RETURN,
    // with no pause afterwards.
    WebElement elem = driver.findElement(By.id(QUICK_SEARCH_PREFIX + inSearchTableName));
    elem.sendKeys(inSearchString);
    elem.sendKeys(Keys.RETURN);
  }

  /**
   * This extends Error rather than AssertionFailedError, so the catch block in
   * assertTextDoesNotBecomePresent does not swallow it and the test fails.
   */
  private static class BaseZkAssertionError extends Error {
    private BaseZkAssertionError(String inMessage) {
      super(inMessage);
    }
  }
}
