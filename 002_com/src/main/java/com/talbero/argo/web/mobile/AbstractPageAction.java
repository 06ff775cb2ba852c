/*
 * Adds API calls and button handling to a mobile page. submit may first run custom Groovy
 * validation. It then sends a back click to navigateBack, a registered button id to its
 * IButtonAction, and a request for another page key to showThisPage. Otherwise it runs this page's
 * API and passes the response to showNextPage. Each API call merges the FieldChanges of the
 * relevant variforms into one CrudOperation and executes it under the configured API name.
 * setActions relies on the variform ids parsed by the page-key constructor and extends them with
 * those of optional-page buttons.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.util.ArgoGroovyUtils;
import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractPageAction extends AbstractPage implements IPageAction {

  /**
   * Leaves the variform ids null; ActionButton, which gets this constructor implicitly, takes its
   * variform ids from its parent instead.
   */
  public AbstractPageAction() {
  }

  public AbstractPageAction(String inPageKey) {
    super(inPageKey);
    // A key such as "A,B" yields the variform ids ["A","B"], which setActions may extend later.
    _variformIds = N4MobileUtil.parseCommaDeliminatedString(inPageKey);
  }


  @Override
  @Nullable
  public MessageCollector submit(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // Let custom code validate the form changes before anything else happens.
    if (!isBackButtonClicked(inSrcButtonId) && isInvokeCustomGroovy()) {
      try {
        // Example: the list ["MCRG001"] with button "OK" gives "MCRG001_OK", and a null or empty
        // list gives "LASTPAGE". Any first variform with the button "mcBACKLoad" also gets the
        // suffix.
        String variformName = LASTPAGE;
        if (inVariformList != null && !inVariformList.isEmpty()) {
          variformName = inVariformList.get(0);
          if (variformName.equals(MCRG001) || inSrcButtonId.equals(DONE_BUTTON)) {
            variformName = variformName + "_" + inSrcButtonId;
          }
        }

        // With title "T", page "two" and the name above, this builds the operation "T_MCRG001_OK"
        // and the form button id "TWO.OK".
        String operationUniqueStr = getTitleKey() + "_" + variformName;
        String formButtonId = inPageId.toUpperCase() + "." + inSrcButtonId;
        Map args = new HashMap();
        args.put(ArgoBizMetafield.RDT_FORM_CHANGES, inProgramData);
        args.put(ArgoBizMetafield.MOBILE_OPERATION_NAME, operationUniqueStr);
        args.put(ArgoBizMetafield.MOBILE_FORM_BUTTON_ID, formButtonId);
        args.put(ArgoBizMetafield.RDT_APPLICATION_NAME, "cargoHandlingProgram");
        ArgoGroovyUtils.validateChangesUsingCustomCode(args);
      } catch (BizViolation inBizViolation) {
        MessageCollector mc = new BizResponse();
        mc.appendMessage(inBizViolation);
        return mc;
      }
    }

    // Back clicks skip the Groovy check above and never reach the API.
    if (isBackButtonClicked(inSrcButtonId)) {
      return navigateBack(inPageId, inProgramData);
    }

    if (isCustomButtonClicked(inSrcButtonId)) {
      return doButtonAction(inPageId, inVariformList, inProgramData, inSrcButtonId);
    }

    // A variform list that names another page key redisplays this page instead of executing the
    // API.
    if (!isCurrentPage(inVariformList)) {
      return showThisPage(inPageId, inProgramData, inVariformList);
    }

    BizResponse response = executeApi(inProgramData);
    MessageCollector mc = showNextPage(inPageId, inProgramData, response);
    // The flag is cleared after showNextPage has read it, so it affects a single submit.
    Object navigateToValidatePage = N4MobileUtil.getLocalMapInUserSession(NAVIGATE_TO_VALIDATE_PAGE);
    Boolean isNavigateToValidatePage = (navigateToValidatePage != null) && (Boolean) navigateToValidatePage;
    if (isNavigateToValidatePage) {
      N4MobileUtil.setLocalMapInUserSession(NAVIGATE_TO_VALIDATE_PAGE, false);
    }
    return mc;
  }

  /**
   * Each comma-separated id in the page key receives the same changes. Display runs with no
   * response, so the map keeps what was put, and null is always returned.
   */
  @Override
  @Nullable
  public MessageCollector showPage(Map<String, FieldChanges> inProgramData, FieldChanges inChanges) {
    if (inChanges != null) {
      // Some pages may have multiple variformIds. We need to consider them.
      String[] variformIds = getVariformId().split(",");
      for (String variformId : variformIds) {
        inProgramData.put(variformId, inChanges);
      }
    }

    displayVariform(inProgramData, null);
    return null;
  }

  @Override
  @Nullable
  public MessageCollector doButtonAction(String inPageId, List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    IButtonAction buttonAction = getButtonAction(inSrcButtonId);
    // submit only comes here after confirming the id is registered; the assert is checked only
    // when assertions are enabled.
    assert buttonAction != null;
    return buttonAction.submit(inPageId, inVariformList, inProgramData, inSrcButtonId);
  }

  private boolean isCurrentPage(List inVariformList) {
    // A null variform list counts as the current page, so submit goes on to run the API.
    if (inVariformList == null) {
      return true;
    }

    String pageKey = ArgoMobileUtil.getPageKey(inVariformList);
    return pageKey.equals(getPageKey());
  }

  private boolean isCustomButtonClicked(String inSrcButtonId) {
    // A custom button is one that has a button action registered for its id.
    return _actions.containsKey(inSrcButtonId);
  }

  /**
   * Returns null when there is no back page. Otherwise the back page is shown with a null
   * response, so its program data is not refilled from a query.
   */
  @Override
  @Nullable
  public MessageCollector navigateBack(String inPageId, Map<String, FieldChanges> inProgramData) {
    IPage backPage = getBackPage();
    return (backPage == null) ? null : showPage(inPageId, inProgramData, null, backPage);
  }

  /**
   * The query API runs only when one is set and the first of this page's variform ids has no
   * program data; for example, key "A,B" checks "A". In either case this page itself is shown.
   */
  @Nullable
  private MessageCollector showThisPage(String inPageId, Map<String, FieldChanges> inProgramData, List<String> inVariformList) {
    // If queryApi is defined and programData for current page does not exist, lets pick this value from execute API.
    if (getQueryApiName() != null && (inProgramData.get(getVariformId().split(",")[0]) == null)) {
      BizResponse response = executeApi(inVariformList, inProgramData, getQueryApiName());
      return showPage(inPageId, inProgramData, response, this);
    } else {
      return showPage(inPageId, inProgramData, null, this);
    }
  }

  /**
   * Builds one request holding the session user context and a single CRUD operation with the
   * merged changes, after replaceMobileLovWithGkey has rewritten them.
   */
  private static BizResponse executeApi(List<String> inVariformList, Map<String, FieldChanges> inProgramData, String inApiName) {
    FieldChanges changes = getFieldChanges(inProgramData, inVariformList);
    ArgoMobileUtil.getInstance().replaceMobileLovWithGkey(changes);
    BizRequest req = new BizRequest(ArgoMobileUtil.getInstance().getContext().getUserContext());
    CrudOperation crud = new CrudOperation();
    crud.setFieldChanges(changes);
    req.addCrudOperation(crud);
    return CrudDelegate.executeBizRequest(req, inApiName);
  }

  /**
   * Uses every variform id, including those appended for optional-page buttons. A null result is
   * what showNextPage treats as having no query result.
   */
  @Override
  public BizResponse executeApi(Map<String, FieldChanges> inProgramData) {
    if (getApiName() == null) {
      // Nothing to execute. No API name.
      return null;
    }

    return executeApi(Arrays.asList(getVariformIds()), inProgramData, getApiName());
  }

  /**
   * Null or missing entries are skipped, so an empty list yields an empty FieldChanges; merging
   * follows the list order.
   */
  private static FieldChanges getFieldChanges(Map<String, FieldChanges> inProgramData, List<String> inVariformList) {
    // We need to execute API based on fields from all relevant Variforms.
    FieldChanges changes = new FieldChanges();
    Iterator<String> itr = inVariformList.iterator();
    while (itr.hasNext()) {
      String variformId = itr.next();
      FieldChanges variformChanges = inProgramData.get(variformId);
      if (variformChanges != null) {
        changes.addFieldChanges(variformChanges);
      }
    }

    return changes;
  }

  @Override
  public String[] getVariformIds() {
    return _variformIds;
  }

  @Override
  public String getQueryApiName() {
    return _queryApiName;
  }

  @Override
  public void setApiName(String inApiName) {
    _apiName = inApiName;
  }

  @Override
  public void setQueryApiName(String inQueryApiName) {
    _queryApiName = inQueryApiName;
  }

  @Override
  public String getVariformId() {
    return getPageKey();
  }

  @Override
  public String getApiName() {
    return _apiName;
  }

  @Override
  public boolean isInvokeCustomGroovy() {
    return _invokeCustomGroovy;
  }

  @Override
  public void setInvokeCustomGroovy(boolean inInvokeCustomGroovy) {
    _invokeCustomGroovy = inInvokeCustomGroovy;
  }

  @Override
  @Nullable
  public IButtonAction getButtonAction(String inSrcButtonId) {
    return _actions.get(inSrcButtonId);
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append(super.toString()).append(":");
    buffer.append(getApiName());
    return buffer.toString();
  }

  /**
   * Parents are set first because an action may take its variform id from its parent, as
   * ActionButton does, and that id is collected below. Example: key "A,B" plus an optional button
   * with id "C" gives ["A","B","C"].
   */
  @Override
  public void setActions(Map<String, IButtonAction> inActions) {
    for (IButtonAction buttonAction : inActions.values()) {
      buttonAction.setParent(this);
    }

    _actions = inActions;

    Collection<IButtonAction> actions = _actions.values();
    List<String> variformIds = new ArrayList<String>();
    variformIds.addAll(Arrays.asList(_variformIds));
    List<IPageOptional> pageOptionals = new ArrayList<IPageOptional>();
    for (IButtonAction action : actions) {
      if (IPageOptional.class.isAssignableFrom(action.getClass())) {
        variformIds.add(action.getVariformId());
        pageOptionals.add((IPageOptional) action);
      }
    }

    _pageOptionals = pageOptionals.toArray(new IPageOptional[pageOptionals.size()]);
    _variformIds = variformIds.toArray(new String[variformIds.size()]);
  }

  public IPageOptional[] getOptionalPages() {
    return _pageOptionals;
  }

  private String _apiName;
  private String _queryApiName;
  private String[] _variformIds;
  private IPageOptional[] _pageOptionals;
  private boolean _invokeCustomGroovy;
  private Map<String, IButtonAction> _actions = new HashMap<String, IButtonAction>();

  /**
   * LASTPAGE names the operation when no variform list arrives; MCRG001 and DONE_BUTTON decide
   * when the button id is appended.
   */
  private static final String LASTPAGE = "LASTPAGE";
  private static final String MCRG001 = "MCRG001";
  private static final String DONE_BUTTON = "mcBACKLoad";
}
