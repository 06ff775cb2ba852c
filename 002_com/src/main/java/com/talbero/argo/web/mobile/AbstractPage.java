/*
 * Base for mobile screens that show fields and move forward or back; it holds each page's
 * configuration and chooses what to show after an API call. showNextPage picks the next page from
 * the response's query result, may first run that page's API when submit-next-page is set, and
 * ends in displayVariform, which shows the page and fills program data from a single-row result. A
 * multi-row result selects the duplicates page and stores it in the user session under the next
 * page's bean id. That page then also sends later single-row results through its duplicates page.
 * Equality and hashing use only the bean id.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.mobile.components.menubar.MenuBarValueObject;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * This class defines the functionalities of mobile screen that is only displaying some fields
 * and capable of moving forward/backward.
 */
public abstract class AbstractPage implements IPage {

  /**
   * Leaves the page key null; only the String constructor sets it.
   */
  public AbstractPage() {
  }

  /**
   * Errors keep the user on the current page. Otherwise the next page is chosen, possibly after
   * running its API, and then displayed. Returns null when no next page exists.
   */
  @Override
  @Nullable
  public MessageCollector showNextPage(String inPageId, Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
    if (inResponse != null && inResponse.hasError()) {
      // If API call has errors, stays on same page and display errors.
      return inResponse;
    }

    IPage nextPage = getNextPage(inResponse);
    if (nextPage == null) {
      return null;
    }

    if (isSubmitNextPage()) {
      IPageAction nextPageAction = (IPageAction) nextPage;
      BizResponse response = nextPageAction.executeApi(inProgramData);
      // A null response, which AbstractPageAction.executeApi gives when no API name is set,
      // returns the current response without displaying anything.
      if (response == null) {
        return inResponse;
      }
      QueryResult result = response.getQueryResult();
      if (result == null) {
        // No query result: stay with the configured next page.
      } else if (result.getTotalResultCount() > 1) {
        // More than one row from the next page's API, for example 3, switches to that page's own
        // duplicates page.
        nextPage = nextPage.getPageDuplicates();
      } else if (result.getTotalResultCount() == 1) {
        // Exactly one row still goes to the duplicates page when the session holds an entry under
        // this page's bean id, put there by an earlier page's multi-row result; the stored value
        // only serves as a marker.
        IPage pageDuplicates = (IPage) ArgoMobileUtil.getInstance().getLocalMapInUserSession(getBeanId());
        if (pageDuplicates != null) {
          nextPage = nextPage.getPageDuplicates();
        }
      }

      // The chosen page is filled from the next page's response, while the collector returned is
      // still the incoming response, marked when the page is a duplicates page.
      nextPage.displayVariform(inProgramData, response);
      if (nextPage.isDuplicatePage()) {
        inResponse = ((IPageDuplicates) nextPage).markDuplicates(inResponse);
      }
    } else {
      return showPage(inPageId, inProgramData, inResponse, nextPage);
    }

    return inResponse;
  }

  /**
   * Falls back to the configured next page for a null response, no query result, or at most one
   * row; more than one row selects this page's duplicates page.
   */
  private IPage getNextPage(BizResponse inResponse) {
    if (inResponse == null) {
      return getNextPage();
    }

    QueryResult result = inResponse.getQueryResult();
    if (result == null) {
      return getNextPage();
    }

    if (result.getTotalResultCount() > 1) {
      // Remember the duplicates page under the next page's bean id when going to duplicate page.
      if (getNextPage() != null) {
        // Stored under the next page's bean id so that page's showNextPage finds it and routes a
        // later single-row result to its duplicates page.
        ArgoMobileUtil.getInstance().setLocalMapInUserSession(getNextPage().getBeanId(), getPageDuplicates());
      }
      return getPageDuplicates();
    }

    return getNextPage();
  }

  /**
   * Writes null under each of this page's variform ids rather than removing the keys. It then
   * continues down the chain while the next page implements IPageOne.
   */
  @Override
  public void clearProgramData(Map<String, FieldChanges> inProgramData) {
    for (String variformId : getVariformIds()) {
      inProgramData.put(variformId, null);
    }

    IPage nextPage = getNextPage();
    if (nextPage != null && IPageOne.class.isAssignableFrom(nextPage.getClass())) {
      nextPage.clearProgramData(inProgramData);
    }
  }

  @Override
  public void updateMenuItems(String inPageId, List<MenuBarValueObject> inOutMenuBarItems) {
    if (getMenuIds() == null) {
      return;
    }

    String[] menuIds = N4MobileUtil.parseCommaDeliminatedString(getMenuIds());
    // Only display submit button on the second screen.
    boolean containsSend = false;
    // Example: menu ids "SEND,COMMIT" on page "one" add only COMMIT. On page "two" both are added,
    // and then every COMMIT item in the list is removed, including ones present before the call,
    // leaving SEND.
    for (String menuId : menuIds) {
      if ("SEND".equals(menuId)) {
        if ("one".equals(inPageId)) {
          continue;
        } else {
          containsSend = true;
        }
      }

      inOutMenuBarItems.add(MenuBarValueObject.createMenuBarValueObject(menuId));
    }

    if (containsSend) {
      Iterator<MenuBarValueObject> itr = inOutMenuBarItems.iterator();
      while (itr.hasNext()) {
        MenuBarValueObject mbvo = itr.next();
        if ("COMMIT".equals(mbvo.getId())) {
          itr.remove();
        }
      }
    }
  }

  /**
   * After showing inNextPage, the return value depends on the case. A matching page id stays put,
   * a duplicates page is marked, this page being "one" returns null, and a request from page "one"
   * to this page "two" always gets a response.
   */
  @Nullable
  public MessageCollector showPage(String inPageId, Map<String, FieldChanges> inProgramData, BizResponse inResponse, IPage inNextPage) {
    inNextPage.displayVariform(inProgramData, inResponse);
    if (isSamePage(inNextPage)) {
      // Stays on same page if the next page is the same as this page. Just repopulate programData.
      // If NAVIGATE_TO_VALIDATE_PAGE is set to true, return null and let the framework save the current form values.
      BizResponse response = (inResponse == null) ? new BizResponse() : inResponse;
      Object navigateToValidatePage = N4MobileUtil.getLocalMapInUserSession(NAVIGATE_TO_VALIDATE_PAGE);
      // A missing flag counts as false; a stored value must be a Boolean or the cast fails.
      Boolean isNavigateToValidatePage = (navigateToValidatePage != null) && (Boolean) navigateToValidatePage;
      if (isNavigateToValidatePage) {
        return null;
      } else {
        response.setAttribute("stayOnSamePage", true);
        return response;
      }
    }

    if (inNextPage.isDuplicatePage()) {
      return ((IPageDuplicates) inNextPage).markDuplicates(inResponse);
    }

    // This tests the current page, not inNextPage, and returns null even when a response exists.
    if (isPageOne()) {
      return null;
    }

    if ("one".equals(inPageId) && isPageTwo()) {
      // Going from page one to page two: always hand a response to the GUI.
      return (inResponse == null) ? new BizResponse() : inResponse;
    }

    return inResponse;
  }

  /**
   * The page is always displayed, but program data is filled only when a response is given;
   * navigateBack, for example, passes none.
   */
  @Override
  public void displayVariform(Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
    ArgoMobileUtil.getInstance().displayVariform(getPageId(), getPageKey());
    if (inResponse != null) {
      populateProgramData(inProgramData, inResponse);
    }
  }

  /**
   * The response must be non-null. Only a result of exactly one row changes the map: row 0 becomes
   * one FieldChanges shared by every variform id, while zero or several rows leave the map as is.
   */
  @Override
  public void populateProgramData(Map<String, FieldChanges> inProgramData, BizResponse inResponse) {
    QueryResult result = inResponse.getQueryResult();
    if (result != null && result.getTotalResultCount() == 1) {
      FieldChanges changes = ArgoMobileUtil.getInstance().convertVaoToFieldChanges(result.getValueHolder(0));
      for (String variformId : getVariformIds()) {
        inProgramData.put(variformId, changes);
      }
    }
  }

  @Override
  public void setNextVariformId(String inNextVariformId) {
    _nextVariformId = inNextVariformId;
  }

  @Override
  public void setBeanId(String inBeanId) {
    _beanId = inBeanId;
  }

  @Override
  public String getBeanId() {
    return _beanId;
  }

  @Override
  public String getPageKey() {
    return _pageKey;
  }

  public AbstractPage(String inPageKey) {
    _pageKey = inPageKey;
  }

  @Override
  public String getNextVariformId() {
    return _nextVariformId;
  }

  /**
   * Resolved lazily from the next variform id and then cached, so a later setNextVariformId leaves
   * the cached page unchanged. A null lookup is retried on the next call, and the page found must
   * be an IPageAction.
   */
  @Override
  public IPageAction getNextPage() {
    if (_nextPage == null) {
      _nextPage = (IPageAction) ArgoMobileUtil.getInstance().getPage(_nextVariformId);
    }
    return _nextPage;
  }

  @Override
  public String getMenuIds() {
    return _menuIds;
  }

  @Override
  public void setMenuIds(String inMenuIds) {
    _menuIds = inMenuIds;
  }

  @Override
  public void setBackPageKey(String inPageKey) {
    _backPageKey = inPageKey;
  }

  @Override
  public IPage getBackPage() {
    return ArgoMobileUtil.getInstance().getPage(_backPageKey);
  }

  // AbstractPageAction will override this method. This method will be invoked for backing to duplicate page which does NOT require API calls.
  @Override
  @Nullable
  public MessageCollector navigateBack(String inPageId, Map<String, FieldChanges> inProgramData) {
    return null;
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append(getBeanId()).append(":");
    buffer.append(getPageId()).append(":");
    buffer.append(getPageKey());
    return buffer.toString();
  }

  /**
   * Pages are equal when their bean ids match, whatever their page ids or classes. The bean id
   * must be non-null, because equals and hashCode both dereference it.
   */
  @Override
  public boolean equals(Object inPage) {
    if (inPage == null) {
      return false;
    }
    if (!(inPage instanceof IPage)) {
      return false;
    }

    IPage page = (IPage) inPage;
    return getBeanId().equals(page.getBeanId());
  }

  @Override
  public int hashCode() {
    return getBeanId().hashCode();
  }

  /**
   * Compares page ids, not bean ids, so distinct pages that share a page id such as "one" count as
   * the same.
   */
  @Override
  public boolean isSamePage(IPage inPage) {
    return inPage.getPageId().equals(getPageId());
  }

  @Override
  public boolean isDuplicatePage() {
    return "duplicates".equals(getPageId());
  }

  @Override
  public boolean isPageOne() {
    return "one".equals(getPageId());
  }

  @Override
  public boolean isPageTwo() {
    return "two".equals(getPageId());
  }

  @Override
  public void setPageDuplicates(IPageDuplicates inPageDuplicates) {
    _pageDuplicates = inPageDuplicates;
  }

  @Override
  public IPageDuplicates getPageDuplicates() {
    return _pageDuplicates;
  }

  @Override
  public boolean isSubmitNextPage() {
    return _submitNextPage;
  }

  @Override
  public void setSubmitNextPage(boolean inSubmitNextPage) {
    _submitNextPage = inSubmitNextPage;
  }

  @Override
  public String getTitleKey() {
    return _title;
  }

  @Override
  public void setTitleKey(String inTitle) {
    _title = inTitle;
  }

  @Override
  @Nullable
  public MessageCollector send(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // For simplicity, send button will perform the same actions as submit buttons.
    return submit(inPageId, inVariformList, inProgramData, inSrcButtonId);
  }

  protected static boolean isBackButtonClicked(String inSrcButtonId) {
    return FrameworkGuiMetafield.MOBILE_BUTTON_BACK.getFieldId().equals(inSrcButtonId);
  }

  private String _title;
  private String _backPageKey;
  private String _beanId;
  private String _menuIds;
  private IPageAction _nextPage;
  private String _nextVariformId;
  private String _pageKey;
  private IPageDuplicates _pageDuplicates;
  private boolean _submitNextPage;

  /**
   * Session flag that showPage reads when staying on the same page; AbstractPageAction.submit
   * resets it to false after navigating if it was true.
   */
  public static final String NAVIGATE_TO_VALIDATE_PAGE = "NAVIGATE_TO_VALIDATE_PAGE";
}
