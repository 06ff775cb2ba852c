/*
 * Backs the JSF pages of the mobile user entry: login, site selection, the program menu, typed
 * shortcut navigation, and the send, commit, force, custom, clear and reload commands of a program
 * page. Most actions follow one path. The button recorded by programActionListener or
 * setMousePressed is read from _buttonPressed, the page fields are gathered through the
 * UserEntryModel from N4MobileUtil.getUserModel into program data and a variform list, and the
 * current IMobileProgram runs an action on them. The result picks a JSF outcome string, and null
 * keeps the user on the current page. Messages from each step are merged into _messageCollector,
 * which getMessageCollector renders as HTML, while _forceButtonClicked carries one forced
 * resubmission from forceAction into programAction or commitConfirmed so that stored overridable
 * errors survive it.
 */
package com.talbero.framework.mobile.bean;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.components.menubar.UIMenuBar;
import com.talbero.framework.mobile.components.page.UIPage;
import com.talbero.framework.mobile.components.tess.UITessInput;
import com.talbero.framework.mobile.configuration.N4Mobile;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.extensions.MobileTwoFieldSortDomainQueryContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.IErrorOverrides;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.web.IMobileProgram;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.util.WebUserInfoBase;
import com.talbero.security.api.AuthPasswordManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.IAuthenticationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.faces.application.NavigationHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * Class that serves as jsf backing bean for the user entry
 * Pokes and pulls data in UserEntryModel, which is in user's session.
 * </pre>
 */
@SuppressWarnings(value = "unchecked")
public class UserEntryController{

    ////////////////////////////////////////////////////////////////////////
    /////        PRIVATE FIELDS
    ////////////////////////////////////////////////////////////////////////
    private UIMenuBar _menuBar;
    /**
     * Button recorded by programActionListener or setMousePressed before an action method runs;
     * most action methods copy it to a local and reset it to null, so a later request does not act
     * on a stale button.
     */
    private HtmlCommandButton _buttonPressed;
    /**
     * Messages of the latest action, cleared at the start of most actions and grown through
     * appendMessageCollector; getMessageCollector renders it as HTML and
     * getProgramMessageCollector returns it unchanged.
     */
    private MessageCollector _messageCollector;
    /**
     * Set only by forceAction just before it calls programAction or commitConfirmed, which keep
     * the stored overridable errors when it is true and reset it at once, so it lasts for exactly
     * one of those calls.
     */
    private boolean _forceButtonClicked;
    /**
     * True by default, so getMessageCollector HTML-escapes each translated message unless
     * setEscapeHtml(false) was called.
     */
    private boolean _escapeHtml = true;

    private static final Logger LOGGER = Logger.getLogger(UserEntryController.class);

    //	START: Setter, Getter

    public void setMenuBar(UIMenuBar inMenuBar){
        _menuBar = inMenuBar;
    }

    public UIMenuBar getMenuBar(){
        return _menuBar;
    }

    /**
     * Returns the outcome after the login form is sent, or null to stay on the login page with the
     * problems in _messageCollector. Field errors stop before authentication. A failed
     * authentication shows the response's messages. On success the outcome is "selectSite" when
     * site selection is needed, "menu" for several programs, and for one program a page chosen by
     * its default first page.
     */
    @Nullable
    public String login(){
        _messageCollector = null;			//	clean up prior run error
        //	go through the folders structure to get the fields
        //	read the grid, read the menu instruction, etc. etc.
        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector inOutMsg = new BizResponse();
        // processFieldGrid reads the entered login fields and appends validation problems to
        // inOutMsg; the collector is stored before the check so those problems are displayed.
        FieldChanges loginInfo = model.processFieldGrid(inOutMsg);
        _messageCollector = inOutMsg;
        if(inOutMsg.hasError()){
            return null;		//	error on login
        }


        IAuthenticationResponse response = N4Mobile.getInstance().authenticate(loginInfo);
        if(!response.isAuthenticated()){
            // The authentication response's messages replace the field messages, which hold no
            // errors at this point.
            _messageCollector = response.getMessageCollector();
            return null;		// error on login
        }

        //	login succeded
        model.setFieldGrid(null);		//	clean up grid fields
        // Custom programs are reloaded on both branches, so getPrograms below and on later pages
        // reflects the logged-in user.
        boolean displaySiteSelection = N4Mobile.getInstance().prepareSiteSelection();
        N4Mobile.getInstance().reloadCustomPrograms();
        if(displaySiteSelection){
            return "selectSite";
        }else{
            //	get the program list
            List<IMobileProgram> list = N4Mobile.getInstance().getPrograms();
            // An empty or missing program list keeps the user on the login page without adding any
            // message.
            if(list == null || list.isEmpty()){
                return null;
            }else if(list.size() == 1){
                //	singleSite single program menu
                model.setProgram(list.get(0));
                // Program data and session extra data are cleared before initAction, so the single
                // program starts page "one" from an empty map that initAction fills.
                model.clearUserEntryProgramData();					// no plain program data next time
                model.clearUserSessionExtraData();
                Map<String, FieldChanges> programData = model.getUserEntryProgramData();
                MessageCollector msg = model.getProgram().initAction(N4Mobile.getInstance().getRequestContext(), "one", programData);
                _messageCollector = msg;
                if(msg != null && msg.hasError()){
                    return null;
                }
                // The default first page picks the outcome: "duplicates" gives "duplicates", "two"
                // gives "pageEntry", and any other value, null included, gives "singleProgram".
                if("duplicates".equals(model.getProgram().getDefaultFirstPageId())){
                    return "duplicates";
                }else if("two".equals(model.getProgram().getDefaultFirstPageId())){
                    return "pageEntry";
                }else{
                    return "singleProgram";
                }

            }else{
                return "menu";
            }
        }
    }



    public String getSendLabel(){
        // The send label is translated through the current request context's message translator.
        return N4Mobile.getInstance().getRequestContext().getMessageTranslator().getMessage(FrameworkLabelPropertyKeys.LABEL_ACTION_SEND);
    }

    /**
     * Handles text typed into the menu bar shortcut field. The first character is a program
     * shortcut letter and the rest a button number. For example, "b" gives outcome "root" on page
     * "one", "b0" gives "pageEntry" on page "two", and "b2" gives "pageSubEntry" on page
     * "optional" with the second button. Text that starts with a digit is read as a button of the
     * current program. Any exception becomes an invalid-value message that quotes the typed text.
     */
    @Nullable
    public String navigateToPage(){
        _messageCollector = null;
        UIOutput shortcutField = getShortcutField(_menuBar);
        if(shortcutField == null){
            return null;
        }
        // The field is emptied before parsing, so the next render shows a blank shortcut field
        // whatever the outcome.
        String navigateTo = (shortcutField.getValue() == null ? "" : ((String) shortcutField.getValue()).trim().toLowerCase());
        shortcutField.setValue("");
        if(navigateTo.length() < 1){
            return null;
        }


        try{
            UserEntryModel model = N4MobileUtil.getUserModel();
            String targetrProgramShortcut = navigateTo.substring(0, 1);
            String buttonNumber = null;
            if(navigateTo.length() > 1){
                buttonNumber = navigateTo.substring(1);
            }


            // A leading digit makes the whole input the button number, e.g. "12" gives button 12
            // of the current program; "1a" fails to parse below and falls back to -1.
            if(Pattern.compile("^[0-9]").matcher(navigateTo).find()){	//	button only
                targetrProgramShortcut = model.getProgram().getShortcut();
                buttonNumber = navigateTo;


            }else //	if there's letter and there's a current program: check shortcut parity
                if(model != null &&
                        model.getProgram() != null &&
                        model.getProgram().getShortcut() != null &&
                        !model.getProgram().getShortcut().equals(targetrProgramShortcut)){
                    // A letter that differs from the current program's shortcut stops here and
                    // returns null without adding a message.
                    return null;
                }
            int buttonNumberInt;
            try{

                // A single letter leaves buttonNumber null, and Integer.parseInt throws
                // NumberFormatException for null as for non-digits, so both end up as -1.
                buttonNumberInt = Integer.parseInt(buttonNumber);
            }catch(NumberFormatException e){
                buttonNumberInt = -1;
            }

            List<String> variformList = new ArrayList<String>();
            Map<String, FieldChanges> programData = null;

            //	get current entered data if there's on going program
            if(buttonNumberInt != -1){
                //	go through the folders structure to get the fields
                MessageCollector inOutMsg = new BizResponse();
                // Entered fields are only processed when a button number was given; with -1 the
                // program data already stored in the model is passed on.
                programData = model.processProgramPage(inOutMsg, variformList, null);
                _messageCollector = inOutMsg;
                if(_messageCollector.hasError()){
                    // The menu bar is rebuilt so the field errors appear on the current page.
                    _menuBar.build();
                    return null;
                }
            }else{
                programData = model.getUserEntryProgramData();
            }


            String outcome, targetPageId;
            // Negative numbers go to the root page "one", 0 goes to page "two", and any positive
            // number goes to page "optional".
            if(buttonNumberInt < 0){
                outcome = "root";
                targetPageId = "one";
            }else if(buttonNumberInt == 0){
                outcome = "pageEntry";
                targetPageId = "two";
            }else{
                outcome = "pageSubEntry";
                targetPageId = "optional";
            }


            // The source page comes from the last pressed button; when no button is recorded, both
            // array entries stay null.
            String sourcePageId = (String) getPageIdUpInHiearchy(_buttonPressed)[0];
            if(model.getProgram() != null){
                String buttonMetafieldId = null;
                if(buttonNumberInt > 0){
                    // Button numbers are 1-based positions in the key order of the variform button
                    // map, so button 2 takes the second key.
                    buttonMetafieldId = (String) model.getProgram().getVariformButtonMap().keySet().toArray()[buttonNumberInt - 1];
                }
                MessageCollector msg = model.getProgram().navigateAction(N4Mobile.getInstance().getRequestContext(),
                        programData, sourcePageId, variformList, targetPageId, targetrProgramShortcut, buttonMetafieldId);
                _messageCollector = appendMessageCollector(_messageCollector, msg);
                // navigateAction results with errors stop navigation. So do results that carry no
                // message at all, which means navigation goes on only when a non-null result
                // carries at least one message and no error.
                if(msg != null && (msg.hasError() || msg.getMessageCount() == 0)){
                    _menuBar.build();
                    return null;
                }
            }



            // navigate switches the model to the target program when needed and applies the
            // button's variforms to the target page; it returns null on success.
            MessageCollector msg = navigate(targetPageId, targetrProgramShortcut, buttonNumberInt);

            _messageCollector = appendMessageCollector(_messageCollector, msg);
            if(msg != null && msg.hasError()){
                return null;
            }
            String defaultPage = model.getProgram().getDefaultFirstPageId();
            // The root outcome is replaced by the program's default first page: "two", "optional"
            // and "duplicates" map to "pageEntry", "pageSubEntry" and "pageDuplicates", and any
            // other value keeps "root".
            if("root".equals(outcome) && defaultPage != null){
                if("two".equals(defaultPage)){
                    outcome = "pageEntry";
                }else if("optional".equals(defaultPage)){
                    outcome = "pageSubEntry";
                }else if("duplicates".equals(defaultPage)){
                    outcome = "pageDuplicates";
                }
            }
            return outcome;
        }catch(Exception e){
            // Any failure in the steps above is reported against the "program" field with the
            // typed text as the message parameter.
            MessageCollector msg = new BizResponse();
            String[] parms = new String[1];
            parms[0] = navigateTo;
            BizViolation bizViolation = BizViolation.create(FrameworkPropertyKeys.CRUD__INVALID_FIELD_VALUE, (Throwable) null, null, MetafieldIdFactory.valueOf("program"), parms);
            msg.appendMessage(bizViolation);
            _messageCollector = appendMessageCollector(_messageCollector, msg);
            return null;
        }
    }


    @Nullable
    private MessageCollector navigate(String inTargetPageId, String inTargetShortcut, int inButtonNumber){

        // The button number turns into a 0-based index. -1 becomes -2, which forces a program
        // reload; 0 becomes -1, which means no button variforms; n becomes n - 1, e.g. 3 becomes
        // index 2.
        inButtonNumber--;

        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector msg = new BizResponse();
        boolean invalidShortcut = true;
        // Programs are compared by lowercased shortcut against inTargetShortcut as given, so
        // callers pass it in lowercase. The result is null on success, or a collector holding a
        // failure message.
        List<IMobileProgram> programs = N4Mobile.getInstance().getPrograms();
        for(IMobileProgram program : programs){
            // A null target or any program without a shortcut ends the whole search with a
            // failure, even when a later program would match.
            if(inTargetShortcut == null || program.getShortcut() == null){
                msg.appendMessage(BizFailure.create("There is no shortcut for the program"));
                return msg;
            }else if(!program.getShortcut().toLowerCase().equals(inTargetShortcut)){
                continue;
            }
            // The program is reloaded when there is no current program, when the caller passed -1,
            // or when a different program was chosen; otherwise the data already entered for the
            // current program is kept.
            if(model.getProgram() == null || (inButtonNumber < -1) || (!model.getProgram().equals(program))){
                //	current program is none or different from selected: need to reload
                model.setProgram(program);
                model.clearUserEntryProgramData();					//	no deep program data next time
                model.clearUserSessionExtraData();
                Map<String, FieldChanges> programData = model.getUserEntryProgramData();
                msg = program.initAction(N4Mobile.getInstance().getRequestContext(), "one", programData);
            }
            invalidShortcut = false;
            break;
        }
        // invalidShortcut stays true when no program matched, including an empty program list.
        if(model.getProgram() == null || invalidShortcut){
            msg.appendMessage(BizFailure.create("There is no program for the shortcut"));
            return msg;
        }
        Map<String, String> buttons = model.getProgram().getVariformButtonMap();
        // The index must fall inside the button map: with 3 buttons, button 4 gives index 3 and is
        // rejected.
        if(buttons == null || buttons.values() == null || buttons.size() <= inButtonNumber){
            msg.appendMessage(BizFailure.create("Invalid shortcut"));
            return msg;
        }
        if(inButtonNumber >= 0){
            String buttonId = (String) buttons.keySet().toArray()[inButtonNumber];
            // "default" resolves to the program's default first page before the button's variforms
            // are set on it.
            String pageId = inTargetPageId.equals("default") ? model.getProgram().getDefaultFirstPageId() : inTargetPageId;
            model.getProgram().setButtonBasedVariformsOnPage(pageId, buttonId);
        }

        // Success returns null, so a collector from initAction on this path is not handed back to
        // the caller.
        return null;
    }

    /**
     * Logs out and always returns "logout". It clears the shortcut field, invalidates the HTTP
     * session, ends the security session through the "authPasswordManager" bean and logs out the
     * web user info. Any failure along the way is only logged at debug level.
     */
    public String logoutButtonPressed(){
        _messageCollector = null;			//	clean up prior run error
        UIOutput shortcutField = getShortcutField(_menuBar);
        if(shortcutField != null){
            shortcutField.setValue("");
        }

        try{
            // getSession(false) does not create a session when none exists.
            HttpSession httpSession = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
            WebUserInfoBase u = WebUserInfoBase.lookupSessionUserInfo(httpSession);
            if(u != null){
                httpSession.invalidate();
                // The security session id is read from the user info held in a local variable
                // after the HTTP session has been invalidated.
                SecuritySessionID securitySessionID = u.getUserContext().getSecuritySessionId();
                AuthPasswordManager authPasswordManager = (AuthPasswordManager) PortalApplicationContext.getBean("authPasswordManager");
                authPasswordManager.logout(securitySessionID);
                u.logout();
            }
        }catch(Exception e){
            LOGGER.debug("ActionBase.getSessionUserInfo() can't find user. ", e);
        }
        return "logout";
    }

    ////////////////////////////////////////////////////////////////////////
    //////////////   Menu bar menu button clicked ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    public void menuButtonPressed(){
        _messageCollector = null;			//	clean up prior run error
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();
        // Clearing the current program and all program data in the session makes the next shortcut
        // or program choice start fresh, since navigate reloads whenever there is no current
        // program.
        model.setProgram(null);				//	no current program at this menu
        N4MobileUtil.clearAllProgramDataInUserSession();
        try{
            HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
            // Agents whose User-Agent header contains "tek_html" get a server-side dispatch to the
            // menu; others get a browser redirect.
            boolean isTekdevice = request.getHeader("User-Agent").contains("tek_html");
            if(isTekdevice){
                FacesContext.getCurrentInstance().getExternalContext().dispatch("menu.faces");
            }else{
                FacesContext.getCurrentInstance().getExternalContext().redirect("menu.faces");
            }
        }catch(IOException e){
            LOGGER.error(e);
        }
    }



    /**
     * Sends page "two" through executeAction with the pressed button's title as button id. A
     * duplicate message is dropped from the display and leads to "duplicates". Errors, an empty
     * result or a true "stayOnSamePage" attribute rebuild the menu bar and the button's page and
     * stay. Anything else gives "submit".
     */
    @Nullable
    public String commit(){
        _messageCollector = null;			//	clean up prior run error
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector inOutMsg = new BizResponse();
        List<String> variformList = new ArrayList<String>();

        //	go through the folders structure to get the fields
        Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, null);
        _messageCollector = inOutMsg;
        if(_messageCollector.hasError()){
            // The menu bar is rebuilt on field errors only for "tek_html" agents.
            if(N4MobileUtil.getBrowserUserAgent().contains("tek_html")){
                _menuBar.build();
            }
            return null;
        }
        String pageId = "two";
        String buttonId = button != null ? button.getTitle() : null;
        MessageCollector msg = model.getProgram().executeAction(N4Mobile.getInstance().getRequestContext(), pageId, variformList, programData, buttonId);
        _messageCollector = appendMessageCollector(_messageCollector, msg);
        if(msg != null && msg.containsMessage(FrameworkPropertyKeys.VALIDATION__DUPLICATE)){
            // The duplicate marker only selects the outcome; it is removed so it is not shown to
            // the user.
            _messageCollector = removeMessageFromMessageCollector(_messageCollector, FrameworkPropertyKeys.VALIDATION__DUPLICATE);
            return "duplicates";
        }
        if(msg != null && (msg.hasError() || msg.getMessageCount() == 0
                || AttributeUtils.getAttributeAsBooleanOrDefault(msg.getAttributes().get("stayOnSamePage"), false))){
            Object[] ret = getPageIdUpInHiearchy(button);
            // The menu bar is told whether the model holds overridable errors when it rebuilds.
            boolean overridableErr = N4MobileUtil.getUserModel().getOverrideableErrors() != null;
            _menuBar.build(overridableErr);
            UIPage page = (UIPage) ret[1];
            page.build(null, null);
            return null;
        }
        return "submit";
    }



    ////////////////////////////////////////////////////////////////////////
    //////////////      program page prceeding after user interrupt  ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////
    @Nullable
    public String forceAction(){
        // Looks among the siblings of the pressed button for a send or commit button, with or
        // without validation, and the first match in child order wins. The pressed button is
        // retitled to the no-validate variant, the force flag is set, and the call goes to
        // programAction for send or commitConfirmed for commit. It returns null when no sibling
        // matches, and it needs _buttonPressed to be set.
        HtmlCommandButton button = _buttonPressed;
        UIComponent parent = button.getParent();
        List<UIComponent> children = parent.getChildren();
        for(UIComponent child : children){
            if(child instanceof HtmlCommandButton){
                if(FrameworkGuiMetafield.MOBILE_BUTTON_SEND.getFieldId().equals(((HtmlCommandButton) child).getTitle())){
                    _buttonPressed.setTitle(FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId());
                    _forceButtonClicked = true;
                    return programAction();

                }else if(FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT.getFieldId().equals(((HtmlCommandButton) child).getTitle())){
                    _buttonPressed.setTitle(FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId());
                    _forceButtonClicked = true;
                    return commitConfirmed();

                }else if(FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId().equals(((HtmlCommandButton) child).getTitle())){
                    _buttonPressed.setTitle(FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId());
                    _forceButtonClicked = true;
                    return programAction();

                }else if(FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId().equals(((HtmlCommandButton) child).getTitle())){
                    _buttonPressed.setTitle(FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId());
                    _forceButtonClicked = true;
                    return commitConfirmed();
                }
            }
        }
        return null;
    }


    /**
     * Commits the current program page and returns the next outcome, or null to stay. Field errors
     * rebuild the page. The program's commitAction result then decides, in this order, between
     * duplicates, a validation error, staying on the page, and the default first page.
     */
    @Nullable
    public String commitConfirmed(){
        // Stored overridable errors are cleared first unless this call came from forceAction.
        if(!_forceButtonClicked){
            N4MobileUtil.clearOverridableError();
        }
        _forceButtonClicked = false;
        _messageCollector = null;			//	clean up prior run error
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector inOutMsg = new BizResponse();
        List<String> variformList = new ArrayList<String>();
        // The page and its id are looked up from the button before _buttonPressed is gone, because
        // every later rebuild needs them.
        Object[] ret = getPageIdUpInHiearchy(button);
        String sourcePageId = (String) ret[0];
        UIPage page = (UIPage) ret[1];
        String buttonId = button != null ? button.getTitle() : null;
        //	go through the folders structure to get the fields
        Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, null);
        // A button whose component id contains "COMMIT_AND_NO_VALIDATION" discards the field
        // validation messages, but the fields are still processed above.
        if(button != null && button.getId().contains("COMMIT_AND_NO_VALIDATION")){
            inOutMsg = new BizResponse();
        }

        _messageCollector = inOutMsg;
        if(_messageCollector.hasError()){

            if(N4MobileUtil.getBrowserUserAgent().contains("tek_html")){
                // On "tek_html" agents the page is rebuilt with the path of the field in error.
                String[] errorFieldPath = page.getErroredField();
                page.build(null, errorFieldPath);
            }
            boolean overridableErr = N4MobileUtil.getUserModel().getOverrideableErrors() != null;
            _menuBar.build(overridableErr);
            return null;
        }
        // commitAction receives the program data stored in the model rather than the map returned
        // by processProgramPage above.
        programData = model.getUserEntryProgramData();
        MessageCollector msg = model.getProgram().commitAction(N4Mobile.getInstance().getRequestContext(), sourcePageId, buttonId, programData);
        _messageCollector = appendMessageCollector(_messageCollector, msg);
        if(msg == null){
            N4MobileUtil.clearOverridableError();
        }else{
            IErrorOverrides overridables = msg.getErrorOverrides();
            // Overridable errors exist only when the result carries error overrides with a
            // non-empty key set.
            boolean overridableExist = overridables == null ? false : overridables.getOverrideableErrorKeys().isEmpty() ? false : true;
            // Stored overridable errors are kept only when the result has both errors and
            // overridable keys; in every other case they are cleared.
            if(!overridableExist || !msg.hasError()){
                N4MobileUtil.clearOverridableError();
            }
        }

        //Populate the faces
        String currentPageId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
        // A duplicate message wins over a validation error, which wins over errors, empty results
        // and "stayOnSamePage".
        if(msg != null && msg.containsMessage(FrameworkPropertyKeys.VALIDATION__DUPLICATE)){
            _messageCollector = removeMessageFromMessageCollector(_messageCollector, FrameworkPropertyKeys.VALIDATION__DUPLICATE);
            page.build(null, null);
            return "duplicates";
        }else if(msg != null && msg.containsMessage(FrameworkPropertyKeys.VALIDATION__ERROR)){
            _messageCollector = removeMessageFromMessageCollector(_messageCollector, FrameworkPropertyKeys.VALIDATION__ERROR);
            if("/entry.jsp".equals(currentPageId)){
                NavigationHandler nh = FacesContext.getCurrentInstance().getApplication().getNavigationHandler();
                // From "/entry.jsp" navigation to "enterOptional" is handed straight to the
                // NavigationHandler, and the method then goes on to the default-page outcome
                // below.
                nh.handleNavigation(FacesContext.getCurrentInstance(), null, "enterOptional");
            }

        }else if(msg != null
                && (msg.hasError() || msg.getMessageCount() == 0 ||
                AttributeUtils.getAttributeAsBooleanOrDefault(msg.getAttributes().get("stayOnSamePage"), false)
        )){
            boolean overridableErr = N4MobileUtil.getUserModel().getOverrideableErrors() != null;
            _menuBar.build(overridableErr);
            page.build(null, null);
            // The model keeps the rebuilt page for later customAction, clearAction and
            // reloadAction calls.
            model.setPage(page);
            return null;
        }

        // The default first page picks the outcome: "one" gives "commit", "two" stays (null),
        // "duplicates" gives "duplicates", and anything else is logged and stays.
        String pageId = model.getProgram().getDefaultFirstPageId();
        if("one".equals(pageId)){
            return "commit";
        }else if("two".equals(pageId)){
            return null;
        }else if("duplicates".equals(pageId)){
            return "duplicates";
        }else{
            LOGGER.error("Lost in navigation.  Current page: " + page.getPageId() + " Desired next page: " + pageId);
            return null;
        }
    }


    /**
     * Sends the site page through executeAction with page id "site". On success it picks the
     * outcome as login does: "menu" for several programs, nothing for none, and for one program
     * "singleProgram", "singleProgramDuplicates" or "singleProgramPageTwo" according to its
     * default first page.
     */
    @Nullable
    public String siteSelectionAction(){
        _messageCollector = null;			//	clean up prior run error
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector inOutMsg = new BizResponse();
        List<String> variformList = new ArrayList<String>();
        //	go through the folders structure to get the fields
        Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, null);
        _messageCollector = inOutMsg;

        if(_messageCollector.hasError()){
            return null;
        }
        MessageCollector msg = model.getProgram().executeAction(N4Mobile.getInstance().getRequestContext(), "site", variformList, programData, null);
        _messageCollector = appendMessageCollector(_messageCollector, msg);
        // Errors, or a result without any message, keep the user on the site page.
        if(msg != null && (msg.hasError() || msg.getMessageCount() == 0)){
            return null;
        }
        //	if successful here, go to program page.

        //	get the program list
        List<IMobileProgram> list = N4Mobile.getInstance().getPrograms();
        if(list == null || list.isEmpty()){
            return null;
        }else if(list.size() == 1){
            //	singleSite single program menu
            model.setProgram(list.get(0));
            // The single program starts from cleared data, and initAction fills page "one" before
            // the outcome is chosen.
            model.clearUserEntryProgramData();					// no plain program data next time
            programData = model.getUserEntryProgramData();
            model.clearUserSessionExtraData();
            msg = model.getProgram().initAction(N4Mobile.getInstance().getRequestContext(), "one", programData);
            _messageCollector = appendMessageCollector(_messageCollector, msg);
            if(msg != null && msg.hasError()){
                return null;
            }
            String pageId = list.get(0).getDefaultFirstPageId();

            if("one".equals(pageId)){
                return "singleProgram";
            }else if("duplicates".equals(pageId)){
                return "singleProgramDuplicates";
            }else{
                return "singleProgramPageTwo";
            }

        }else{
            return "menu";
        }
    }


    /**
     * JSF calls action listeners before the action method, so the pressed button is known when
     * programAction or the other actions run.
     */
    public void programActionListener(ActionEvent inEvent){
        _buttonPressed = (HtmlCommandButton) inEvent.getComponent();
    }

    /**
     * Handles a send button on a program page. It processes the page fields with the pressed
     * button, runs executeAction for the source page and chooses the next page. Duplicates lead to
     * "duplicates". A validation error on "/program.jsp" leads to "noDuplicate". Errors, empty
     * results and "stayOnSamePage" stay, and otherwise the source page and button id decide.
     */
    @Nullable
    public String programAction(){
        // Stored overridable errors are cleared first unless this call came from forceAction.
        if(!_forceButtonClicked){
            N4MobileUtil.clearOverridableError();
        }
        _forceButtonClicked = false;
        _messageCollector = null;			//	clean up prior run error
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();

        MessageCollector inOutMsg = new BizResponse();
        List<String> variformList = new ArrayList<String>();
        //	go through the folders structure to get the fields
        Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, button);

        // Unlike the other callers, this call gave processProgramPage the pressed button, and the
        // source page is resolved from that same button.
        _messageCollector = inOutMsg;
        Object[] ret = getPageIdUpInHiearchy(button);

        String sourcePageId = (String) ret[0];
        UIPage page = (UIPage) ret[1];
        if(_messageCollector.hasError()){
            if(N4MobileUtil.getBrowserUserAgent().contains("tek_html")){
                _menuBar.build();
            }
            //	build the page again
            String[] errorFieldPath = page.getErroredField();
            // Field errors rebuild the page, pointing at the field in error.
            page.build(null, errorFieldPath);
            return null;
        }

        String buttonId = button != null ? button.getTitle() : null;
        MessageCollector msg = model.getProgram().executeAction(N4Mobile.getInstance().getRequestContext(), sourcePageId, variformList, programData, buttonId);
        _messageCollector = appendMessageCollector(_messageCollector, msg);
        // Overridable errors are cleared only when executeAction returned a collector without
        // errors; a null result leaves them.
        if(msg != null && !msg.hasError()){
            N4MobileUtil.clearOverridableError();
        }


        //Populate the faces
        String currentPageId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
        if(msg != null && msg.containsMessage(FrameworkPropertyKeys.VALIDATION__DUPLICATE)){
            _messageCollector = removeMessageFromMessageCollector(_messageCollector, FrameworkPropertyKeys.VALIDATION__DUPLICATE);
            _menuBar.build();
            page.build(null, null);
            return "duplicates";
        }else if(msg != null && msg.containsMessage(FrameworkPropertyKeys.VALIDATION__ERROR)){
            _messageCollector = removeMessageFromMessageCollector(_messageCollector, FrameworkPropertyKeys.VALIDATION__ERROR);
            // On other views a validation error falls through to the source-page routing below.
            if("/program.jsp".equals(currentPageId)){
                return "noDuplicate";
            }

        }else{
            // Errors, a result without messages, or a true "stayOnSamePage" rebuild the page and
            // menu in place and make it the model's current page.
            if(msg != null
                    && (msg.hasError() || msg.getMessageCount() == 0  ||
                    AttributeUtils.getAttributeAsBooleanOrDefault(msg.getAttributes().get("stayOnSamePage"), false)
            )){

                page.build(null, null);
                if(_menuBar != null){
                    boolean overridableErr = N4MobileUtil.getUserModel().getOverrideableErrors() != null;
                    _menuBar.build(overridableErr);
                }
                model.setPage(page);
                return null;
            }
            if(sourcePageId == null){
                LOGGER.error("Lost in navigation");
                return null;
            }
            //	back button with a stored back page: rebuild that page in place
            if(button != null && button.getId().contains("BACK")
                    && "TRUE".equalsIgnoreCase(model.getDisplayedVariforms().get("goToBackPage"))){
                // A back button with "goToBackPage" set to TRUE rebuilds the page with the
                // variform stored under "back". That variform is then recorded as page "two"'s
                // displayed variform, and the back state is reset.
                page.build(model.getDisplayedVariforms().get("back"), null);
                if(_menuBar != null){
                    boolean overridableErr = N4MobileUtil.getUserModel().getOverrideableErrors() != null;
                    _menuBar.build(overridableErr);
                }
                model.setPage(page);
                N4MobileUtil.getUserModel().getDisplayedVariforms().put("two", model.getDisplayedVariforms().get("back"));
                N4MobileUtil.getUserModel().getDisplayedVariforms().put("back", "");
                N4MobileUtil.getUserModel().getDisplayedVariforms().put("goToBackPage", "FALSE");
                return null;
            }
        }


        // Routing by source page: "optional" and "confirm" give "back". "one" with a non-back
        // button sets page "two"'s variforms from the button title and gives "noDuplicate". "one"
        // with a back button clears the program and gives "back".
        if("optional".equals(sourcePageId) ||
                "confirm".equals(sourcePageId)){
            return "back";

        }else if("one".equals(sourcePageId) &&
                (button != null && !button.getId().contains("BACK"))){

            model.getProgram().setButtonBasedVariformsOnPage("two", button.getTitle());
            return "noDuplicate";

        }else if("one".equals(sourcePageId) &&
                (button != null && button.getId().contains("BACK"))){

            model.setProgram(null);
            return "back";


        }else if("duplicates".equals(sourcePageId) &&
                (button != null && button.getId().contains("BACK"))){

            // On "duplicates", the standard back button gives "selected" when the variform list
            // contains "MHC030", and other back buttons give "back".
            if(FrameworkGuiMetafield.MOBILE_BUTTON_BACK.getFieldId().equals(buttonId) &&
                    variformList.contains("MHC030")){
                return "selected";
            }
            return "back";

        }else if("duplicates".equals(sourcePageId)){
            return "selected";

        }else if("two".equals(sourcePageId) && (button != null && button.getId().contains("BACK"))){
            return "back";
        }else if("two".equals(sourcePageId) && (button != null && button.getId().contains("DUPLICATES"))){
            return "duplicates";
        }
        // Everything not routed above, such as page "two" with a button that is neither back nor
        // duplicates, sets the optional page's variforms from the button id and gives
        // "enterOptional".
        model.getProgram().setButtonBasedVariformsOnPage("optional", buttonId);
        return "enterOptional";
    }


    /**
     * Runs the program's customAction on the model's current page, with the pressed button's title
     * as action id. Field messages and the action's messages are merged, and the menu bar and page
     * are rebuilt whether or not there are errors. It relies on _buttonPressed being set whenever
     * a current page exists.
     */
    public void customAction(){
        N4MobileUtil.clearOverridableError();
        _forceButtonClicked = false;
        _messageCollector = null;			//	clean up prior run error
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;		// reset the button pressed
        UserEntryModel model = N4MobileUtil.getUserModel();
        UIPage page = model.getPage();
        if(null != page){
            List<String> variformList = new ArrayList<String>();
            MessageCollector inOutMsg = new BizResponse();
//	go through the folders structure to get the fields
            Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, null);
            _messageCollector = inOutMsg;

            MessageCollector msg = model.getProgram().customAction(N4Mobile.getInstance().getRequestContext(), page.getPageId(), variformList, programData, button.getTitle());
            _messageCollector = appendMessageCollector(_messageCollector, msg);
            _menuBar.build();
            page.build(null, null);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    /////        helper method to tracking, from the pressed signal,
    /////                      which page that gets sent over
    ////////////////////////////////////////////////////////////////////////
    private Object[] getPageIdUpInHiearchy(UIComponent inComponent){
        // Returns the page id at index 0 and the UIPage at index 1, walking up from the component.
        // The first UIPage ancestor wins, and reaching an HtmlForm first means searching only the
        // form's direct children for a UIPage. Both entries are null when the input is null or
        // nothing is found.
        Object[] ret = new Object[2];
        if(inComponent != null){
            UIComponent comp = inComponent;
            while(true){
                //	generic HtmlCommandButton cannot cast, has to go up a layer
                if(comp instanceof UIPage){
                    ret[0] = ((UIPage) comp).getPageId();
                    ret[1] = comp;
                    return ret;
                }else if(comp instanceof HtmlForm){
                    List<UIComponent> children = comp.getChildren();
                    for(UIComponent child : children){
                        if(child instanceof UIPage){
                            ret[0] = ((UIPage) child).getPageId();
                            ret[1] = child;
                            return ret;
                        }
                    }
                    return ret;
                }
                // Climbing stops at the root, whose parent is null.
                comp = comp.getParent();
                if(comp == null){
                    return ret;
                }
            }
        }
        return ret;
    }

    /**
     * Opens the program whose shortcut is the pressed button's title in lowercase. Button number
     * -1 forces navigate to reload it. The outcome follows the default first page: "one" gives
     * "selected", "two" gives "noDuplicate", "duplicates" gives "duplicates".
     */
    @Nullable
    public String selectProgramButton(){
        _messageCollector = null;			//	clean up prior run error
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;
        MessageCollector msg = navigate("default", button.getTitle().toLowerCase(), -1);
        _messageCollector = msg;
        if(msg != null && msg.hasError()){
            return null;
        }
        String pageId = N4MobileUtil.getUserModel().getProgram().getDefaultFirstPageId();
        if("one".equals(pageId)){
            return "selected";
        }else if("two".equals(pageId)){
            return "noDuplicate";
        }else if("duplicates".equals(pageId)){
            return "duplicates";
        }
        // Any other default page replaces the collector with one that records an "Unknown page id"
        // exception and keeps the user in place.
        _messageCollector = new BizResponse();
        _messageCollector.registerExceptions(new Exception("Unknown page id"));
        return null;
    }


    public void clearAction(){
        _messageCollector = null;			//	clean up prior run error
        _buttonPressed = null;
        UserEntryModel model = N4MobileUtil.getUserModel();
        UIPage page = model.getPage();
        if(null != page){
            // The page's accessible variforms and the stored program data are used; entered fields
            // are not processed first.
            List<String> variformList = page.getAccessibleVariforms();
            Map<String, FieldChanges> programData = model.getUserEntryProgramData();

            // The program's clearAction result is not kept, and the page is rebuilt with whatever
            // data the program left.
            model.getProgram().clearAction(N4Mobile.getInstance().getRequestContext(), page.getPageId(), variformList, programData);
            page.build(null, null);
        }
    }

    public void reloadAction(){
        _messageCollector = null;			//	clean up prior run error
        _buttonPressed = null;
        UserEntryModel model = N4MobileUtil.getUserModel();
        UIPage page = model.getPage();
        if(null != page){
            List<String> variformList = page.getAccessibleVariforms();
            Map<String, FieldChanges> programData = model.getUserEntryProgramData();

            // Works like clearAction but calls the program's reloadAction, whose result is also
            // not kept.
            model.getProgram().reloadAction(N4Mobile.getInstance().getRequestContext(), page.getPageId(), variformList, programData);
            page.build(null, null);
        }
    }



    /**
     * Leaves the error view that showErrorAction opened: the page is shown again and the menu bar
     * leaves error mode, which also ends the blinking, shortened messages in getMessageCollector.
     */
    public void clearErrorAction(){
        _messageCollector = null;			//	clean up prior run error
        _buttonPressed = null;
        UserEntryModel model = N4MobileUtil.getUserModel();
        UIPage page = model.getPage();
        if(null != page){
            page.setRendered(true);
            _menuBar.setErrorMode(false);
            _menuBar.build();
        }
    }

    public void showErrorAction(){
        HtmlCommandButton button = _buttonPressed;
        _buttonPressed = null;
        Object[] ret = getPageIdUpInHiearchy(button);
        UIPage page = (UIPage) ret[1];
        // Only a rendered page is hidden, so repeated calls change nothing. Error mode makes
        // getMessageCollector show full messages in red.
        if(page.isRendered()){
            page.setRendered(false);
            _menuBar.setErrorMode(true);
            _menuBar.build();
        }
    }



    /*
            * sorting by the selected column
    */
    public void sortByColumn(MetafieldId inMetafeidlId, String inVariformId){
        // The sort context is kept in the user session per variform, e.g. variform "V1" uses key
        // "V1mobileQueryResultProvider". An existing context gets the new column, and otherwise a
        // new context sorted on that column is created and stored.
        String key = inVariformId + "mobileQueryResultProvider";
        MobileTwoFieldSortDomainQueryContext twoColumnSortContext = (MobileTwoFieldSortDomainQueryContext) N4MobileUtil.getLocalMapInUserSession(key);
        if(twoColumnSortContext != null){
            twoColumnSortContext.onChangeFieldsBeingSorted(inMetafeidlId, true);

        }else{
            twoColumnSortContext = new MobileTwoFieldSortDomainQueryContext(inVariformId, inMetafeidlId, null, true, null, null, false);
            N4MobileUtil.setLocalMapInUserSession(key, twoColumnSortContext);
        }
//	cause the query to do the pagination
        UserEntryModel model = N4MobileUtil.getUserModel();
        // The current page must be set in the model, because it is rebuilt to run the query again.
        UIPage page = model.getPage();
        page.build(null, null);
    }


    /*
            * for the pressed single selection button
    */
    public void setSingleSelection(int inSelectedRowIndex, List<Object> inSelectedEntry){
        _messageCollector = null;			//	clean up prior run error
        // Processes the page fields and passes the selected row index and entry to the program's
        // selectedEntry; field errors return before any navigation.
        UserEntryModel model = N4MobileUtil.getUserModel();
        MessageCollector inOutMsg = new BizResponse();
        List<String> variformList = new ArrayList<String>();
        //	go through the folders structure to get the fields
        Map<String, FieldChanges> programData = model.processProgramPage(inOutMsg, variformList, null);
        _messageCollector = inOutMsg;
        if(inOutMsg.hasError()){
            return;
        }
        MessageCollector msg = model.getProgram().selectedEntry(inSelectedRowIndex, inSelectedEntry, variformList, programData);
        String currentPageId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
        // Errors or an empty result navigate to "stay" and show the result's messages without the
        // duplicate marker, which drops the field messages gathered above.
        if(msg != null && (msg.hasError() || msg.getMessageCount() == 0)){
            _messageCollector = removeMessageFromMessageCollector(msg, FrameworkPropertyKeys.VALIDATION__DUPLICATE);
            NavigationHandler nh = FacesContext.getCurrentInstance().getApplication().getNavigationHandler();
            nh.handleNavigation(FacesContext.getCurrentInstance(), null, "stay");
        }else if(msg != null && msg.hasError()){
            LOGGER.warn("Unknown flow state from mobile button on current page " + currentPageId);
        }else if(("/entrySelection.jsp").equals(currentPageId)){
            // A successful selection moves on by current view: "/entrySelection.jsp" goes to
            // "selected" and "/entry.jsp" to "enterOptional"; other views do not navigate.
            NavigationHandler nh = FacesContext.getCurrentInstance().getApplication().getNavigationHandler();
            nh.handleNavigation(FacesContext.getCurrentInstance(), null, "selected");
        }else if(("/entry.jsp").equals(currentPageId)){
            NavigationHandler nh = FacesContext.getCurrentInstance().getApplication().getNavigationHandler();
            nh.handleNavigation(FacesContext.getCurrentInstance(), null, "enterOptional");
        }


    }


    /*
                   * to monitory when f:commandButton pressed
    */
    public void setMousePressed(HtmlCommandButton inButton){
        // Same effect as programActionListener, for components that hand over the button directly.
        _buttonPressed = inButton;
    }

    /**
     * Program names come in the order of N4Mobile's program list, one per program.
     */
    public List<String> getProgramMenu(){
        List<IMobileProgram> list = N4Mobile.getInstance().getPrograms();
        List<String> names = new ArrayList<String>();
        for(IMobileProgram program : list){
            names.add(program.getName());
        }
        return names;
    }

    public String getLoginForm(){
        return N4Mobile.getInstance().getLoginForm();
    }


    public MessageCollector getProgramMessageCollector(){
        return _messageCollector;
    }

    /**
     * Renders _messageCollector as HTML, or "" when there are no messages. Errors are wrapped in
     * BLINK on "tek_html" agents outside menu error mode and in red FONT otherwise; messages
     * without errors use blue FONT. Each message is translated, optionally escaped and followed by
     * "</BR>"; e.g. two plain messages off a tek device give "<FONT
     * COLOR=BLUE>a</BR>b</BR></FONT>".
     */
    public String getMessageCollector(){
        if(_messageCollector == null || _messageCollector.getMessageCount() == 0){
            return "";
        }
        boolean isTek = N4MobileUtil.getBrowserUserAgent().contains("tek_html");
        WebRequestContext rc = N4Mobile.getInstance().getRequestContext();
        StringBuilder buffer = new StringBuilder();
        if(_messageCollector.hasError()){
            if(isTek && (_menuBar != null && !_menuBar.isErrorMode())){
                buffer.append("<BLINK>");
            }else{
                buffer.append("<FONT COLOR=RED>");
            }
        }else{
            buffer.append("<FONT COLOR=BLUE>");
        }
        for(UserMessage message : _messageCollector.getMessages()){
            String translatedMessage = MetafieldPresentationUtils.translateUserMessage(message, rc);
            if(isTek && (_menuBar != null && !_menuBar.isErrorMode())){
                // Messages are cut to 20 characters only on "tek_html" agents outside menu error
                // mode.
                int maxLen = translatedMessage.length() > 20 ? 20 : translatedMessage.length();
                // Escaping happens after the cut, so the output can exceed 20 characters. For
                // example, "&" becomes "&amp;".
                translatedMessage = translatedMessage.substring(0, maxLen);
            }
//we should escape HTML
            if(isEscapeHtml()){
                translatedMessage = StringEscapeUtils.escapeHtml(translatedMessage);
            }
            buffer.append(translatedMessage).append("</BR>");
        }
        if(isTek && (_menuBar != null && !_menuBar.isErrorMode())){
            buffer.append("</BLINK>");
        }else{
            buffer.append("</FONT>");
        }
        // "tek_html" agents get an extra line break after the closing tag.
        if(isTek){
            buffer.append("<BR>");
        }

        return buffer.toString();
    }

    /**
     * Copies the source messages in order onto the target and returns it. A null source returns
     * the target unchanged, which may be null. A null target is replaced by a new collector, and a
     * non-null target is changed in place.
     */
    private MessageCollector appendMessageCollector(MessageCollector inTarget, MessageCollector inSrc){
        if(inSrc == null){
            return inTarget;
        }
        if(inTarget == null){
            inTarget = MessageCollectorFactory.createMessageCollector();
        }
        for(UserMessage msg : inSrc.getMessages()){
            inTarget.appendMessage(msg);
        }
        return inTarget;
    }



    /*
                   * since the parent changes with instances of a form, this method
                   * provide alternative way of getting the UIComponent for the shortcut
    */
    @Nullable
    public UIOutput getShortcutField(UIComponent inParent){
        // Depth-first search of the children for the first HtmlInputText or UITessInput; only
        // HtmlPanelGrid children are searched deeper, and a null parent or no match gives null.
        if(inParent != null){
            List<UIComponent> children = inParent.getChildren();
            for(UIComponent component : children){
                if(component instanceof HtmlInputText){
                    return (HtmlInputText) component;
                }else if(component instanceof UITessInput){
                    return (UITessInput) component;
                }else if(component instanceof HtmlPanelGrid){
                    UIOutput found = getShortcutField(component);
                    if(found != null){
                        return found;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Builds a new collector from every message whose key differs from the given key and leaves
     * the input collector unchanged; the input must not be null.
     */
    private MessageCollector removeMessageFromMessageCollector(MessageCollector inOutCollector, PropertyKey inPropertyKey){
        MessageCollector br = MessageCollectorFactory.createMessageCollector();
        List<UserMessage> msgs = inOutCollector.getMessages();
        for(UserMessage msg : msgs){
            if(!inPropertyKey.equals(msg.getMessageKey())){
                br.appendMessage(msg);
            }
        }
        return br;
    }


    public boolean isEscapeHtml(){
        return _escapeHtml;
    }

    public void setEscapeHtml(boolean inEscapeHtml){
        _escapeHtml = inEscapeHtml;
    }

}
