/*
 * Builds the ZK window for a message dialog. createComponents copies the caller's argument map
 * into _argMap, and initialize() reads the title, preface, button types, command and parent from
 * it. The window then gets a list of translated user messages and, when the first message is an
 * untitled BizFailure, a hidden stack-trace pane that a details button shows and hides. Closing by
 * the OK button, by custom buttons whose command asks to close, or by the window's OK event goes
 * to an optional "closeListener" from the arguments, or else to onOkClick, which detaches the
 * window.
 */
package com.talbero.framework.zk.view.message;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.IMessageDialogCommand;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.variforms.api.IVariformLaunchable;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.UserMessageImp;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZFormButtons;
import com.talbero.framework.zk.view.ZViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * A ZK command whose createComponents returns the dialog window, or null when not called on a ZK
 * session thread.
 */
public class ShowMessageDialogCommand extends AbstractCustomUiCommand implements IMessageDialogCommand {

  // --------------------------- CONSTANTS ---------------------------

  private static final Logger LOGGER = Logger.getLogger(ShowMessageDialogCommand.class);

  /**
   * The details container is given this id, and the details button later finds it by the same id
   * through getFellowIfAny, so both uses must match.
   */
  private static final String ID_CONTAINER_MORE_DETAILS = "messageDetailsContainer";

  // --------------------------- MEMBER VARIABLES --------------------

  private PropertyKey _titleKey;

  /**
   * Like _titleKey, this field is set only by initialize() from _argMap and stays null when its
   * key is missing.
   */
  private PropertyKey _prefaceDescriptionKey;

  /**
   * When non-null, the button panel gets one button per type in place of the single OK button.
   */
  private ButtonTypes _buttonTypes;

  /**
   * Custom buttons call execute with their ButtonType on this command, then ask closeOnExecute
   * whether the dialog should close; without a command those buttons do nothing.
   */
  private IMessageCommand _command;

  /**
   * Only a Window parent is kept, as the "uiParent" attribute; any other value, or null, makes the
   * dialog attach to the desktop's first page.
   */
  private Component _parent;

  /**
   * Gets each createComponents argument map through putAll and is never cleared, so entries from
   * an earlier call stay unless the new map replaces them.
   */
  private Map<String, Object> _argMap = new HashMap<String, Object>();

  /**
   * Created anew on each createComponents call; onOkClick detaches it.
   */
  private Window _mainWindow;

  /**
   * Creates the components for the view bound to the command.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object createComponents(Map<String, Object> inArguments) {

    // There is no current ZK session off a ZK thread, so no window can be built; the busy
    // indicator is cleared and the raw messages are shown as an error notification.
    Session zkSession = Sessions.getCurrent();
    if (zkSession == null) {
      LOGGER.error("Can't show user message -- not a ZK session thread.");
      Clients.clearBusy();
      List<UserMessage> userMessages = (List<UserMessage>) inArguments.get("userMessages");
      if (userMessages != null) {
        Clients.showNotification(userMessages.toString(), "error", null, null, 0, true);
      }
      return null;
    }

    // The arguments must be copied before initialize(), because every setter reads from _argMap.
    _argMap.putAll(inArguments);
    initialize();

    setTitle(FrameworkPresentationUtils.getTranslation(_titleKey));

    // No title of its own, "normal" border, not closable; the translated title is set on the
    // command instead.
    _mainWindow = new Window(null, "normal", false);
    _mainWindow.setFocus(true);

    //Create the message layout inside the main window
    Div messageWindowLayout = new Div();
    messageWindowLayout.setSclass("message-content");
    messageWindowLayout.setParent(_mainWindow);

    //If we have a preface description, add it to the window
    String prefaceDescription = FrameworkPresentationUtils.getTranslation(_prefaceDescriptionKey);
    // The preface label is added only when the translation is non-blank, so a missing key adds
    // nothing.
    if (StringUtils.isNotBlank(prefaceDescription)) {
      Label prefaceDescriptionLabel = new Label(StringUtils.defaultString(prefaceDescription));
      prefaceDescriptionLabel.setMultiline(true);
      messageWindowLayout.appendChild(prefaceDescriptionLabel);
    }

    Listbox messageListBox = new Listbox();
    messageListBox.setZclass("message-list");
    messageWindowLayout.appendChild(messageListBox);
    List<UserMessage> userMessages = (List<UserMessage>) _argMap.get("userMessages");
    boolean createDetailsPane = false;
    Div detailsBox = null;

    if (userMessages != null) {
      // An optional "dialogWindow" argument; addMessages gives it an error style when any message
      // is SEVERE.
      Window window = (Window) _argMap.get("dialogWindow");
      addMessages(window, messageListBox, userMessages);
      // The details pane appears only when the first message is a BizFailure with no message
      // title. For example, [untitled BizFailure, warning] gets one, while [warning, untitled
      // BizFailure] does not.
      if (!userMessages.isEmpty() && userMessages.get(0) instanceof BizFailure && ((BizFailure) userMessages.get(0)).getMessageTitle() == null) {
        createDetailsPane = true;
        detailsBox = createDetailsPane((BizFailure) userMessages.get(0));
      }
    }

    // An embedded caller gets the window with only the message layout: no width, buttons, details
    // pane, page attachment or OK-event listener.
    Boolean embedded = (Boolean) inArguments.get("embedded");
    if (embedded != null && embedded.equals(Boolean.TRUE)) {
      return _mainWindow;
    }

    _mainWindow.setWidth("550px");
    // The button panel is appended before the details box, so the stack trace appears below the
    // buttons once it is shown.
    createButtonPanel(createDetailsPane);

    if (detailsBox != null) {
      _mainWindow.appendChild(detailsBox);
      // Hidden until the details button shows it.
      detailsBox.setVisible(false);
    }

    // If the parent is a window, remember it as the UI parent; otherwise attach the window to the first page of the current desktop
    if (_parent != null && _parent instanceof Window) {
      setAttribute("uiParent", _parent);
    } else {
      Page page = null;
      try {
        // Takes the first page of the current desktop. Any failure here, such as having no current
        // execution or no pages, is only logged, and the window stays unattached.
        page = Executions.getCurrent().getDesktop().getPages().iterator().next();
        _mainWindow.setPage(page);
      } catch (Exception e) {
        LOGGER.error("createComponents: Could not the find the Page to add the messages window to = " + e);
      }
    }

    // Pressing Enter in the window follows the same close path as the default OK button.
    _mainWindow.addEventListener(Events.ON_OK, inEvent -> onOkWindow());

    return _mainWindow;
  }

  private void onOkWindow() {
    ICarinaEventListener listener = (ICarinaEventListener) _argMap.get("closeListener");
    if (listener != null) {
      listener.actionPerformed(new CarinaUIEvent(_mainWindow));
    } else {
      onOkClick();
    }
  }

  // --------------------------- PRIVATE METHODS ---------------------

  private void initialize() {
    setTitleKey();
    setPrefaceDescriptionKey();
    setButtonTypes();
    setCommand();
    setParent();
  }

  /**
   * Adds one Listitem per message, styled by severity. A message that carries a non-empty variform
   * id becomes a clickable launch link; the popup-blocked help message gets a label plus a link;
   * any other message becomes a plain label.
   */
  private void addMessages(Window inWindowDialog, Listbox inMessageListBox, List<UserMessage> inUserMessages) {
    for (UserMessage message : inUserMessages) {
      String translated = MetafieldPresentationUtils.translateUserMessage(message, ZkRequestContextFactory.currentZkRequestContext());
      Listitem messageItem = new Listitem();
      messageItem.setZclass("message-list-item");
      if (message.getSeverity() == MessageLevel.SEVERE) {
        if (inWindowDialog != null) {
          // A single SEVERE message is enough to restyle the whole surrounding dialog window as an
          // error dialog.
          inWindowDialog.setSclass("window-error-dialog");
        }
        messageItem.setClass("message-dialog-error");
      } else if (message.getSeverity() == MessageLevel.WARNING) {
        messageItem.setClass("message-dialog-warning");
      } else {
        messageItem.setClass("message-dialog-info");
      }
      if (message instanceof IVariformLaunchable &&
          StringUtils.isNotEmpty(((IVariformLaunchable) message).getVariformId())) {

        String variformId = ((IVariformLaunchable) message).getVariformId();
        Map attributes = ((IVariformLaunchable) message).getVariformAttributes();
        // Each item captures its own variform id and attributes, so a click opens the variform of
        // that message only.
        messageItem.addEventListener(Events.ON_CLICK, inEvent -> new VariformUiCommand(variformId).execute(attributes));

        Listcell cell = new Listcell();
        Label label = new Label(translated);
        label.setSclass("variformLaunchLink");
        label.setParent(cell);
        cell.setParent(messageItem);

      } else if (message instanceof UserMessageImp && message.getMessageKey().equals(FrameworkUiPropertyKeys.HELP_POPUP_BLOCKED_MESSAGE)) {
        Object[] messageParams = message.getParms();
        String method = "GET";
        String params = "";
        // The first parameter is the HTTP method, and only "POST" makes the second one the posted
        // params. For example, ["POST", "a=1"] gives params "a=1"; ["GET"] or no parameters give
        // "", which leads to a plain window.open.
        if (messageParams.length > 0) {
          method = (String) messageParams[0];
          if ("POST".equals(method)) {
            params = (String) messageParams[1];
          }
        }
        // The message's default text is used as the link URL, opened in a named 1200x800 window.
        Listcell cell = createPopupMessage(translated, ((UserMessageImp) message).getDefaultMessage(), "n4HelpWindow", "width=1200," + "height=800", params);
        cell.setParent(messageItem);
      } else {
        messageItem.setLabel(translated);
      }
      messageItem.setParent(inMessageListBox);
    }
  }

  /**
   * Returns a container holding the failure's stack trace in a read-only, 10-row multiline
   * textbox; the caller decides where it goes and hides it.
   */
  private Div createDetailsPane(final BizFailure inBizFailure) {
    String stackTrace = inBizFailure.getStackTraceString();
    Div moreDetailsContainer = new Div();

    moreDetailsContainer.setId(ID_CONTAINER_MORE_DETAILS);
    ZkComponentSclassUtils.addSclass(moreDetailsContainer, "info-summary-container");

    Textbox moreDetailsTextbox = new Textbox();
    moreDetailsTextbox.setZclass("info-summary-box");
    moreDetailsTextbox.setReadonly(true);
    moreDetailsTextbox.setMultiline(true);
    moreDetailsTextbox.setRows(10);
    moreDetailsTextbox.setValue(stackTrace);
    moreDetailsContainer.appendChild(moreDetailsTextbox);

    return moreDetailsContainer;
  }

  /**
   * The details button, if any, goes in the left cell. The right cell gets either the custom
   * buttons or one OK button, whose close action is the caller's closeListener when one is given,
   * else onOkClick.
   */
  protected void createButtonPanel(boolean inCreateDetailsPane) {
    ZFormButtons messageWindowButtons = new ZFormButtons();
    if (inCreateDetailsPane) {
      messageWindowButtons.getLeftCellDiv().appendChild(createDetailsButton());
    }

    if (_buttonTypes != null) {
      createAndAddCustomButtons(messageWindowButtons.getRightCellDiv());
    } else {
      CarinaButton oKButton = PresentationViewHelper.createButton(FrameworkLabelPropertyKeys.LABEL_ACTION_OK, FrameworkIcons.OK_16x16_NORMAL);
      ((ZButton) oKButton.getAdapterButton()).setAttribute("developerName", "constButton");
      ICarinaEventListener listener = (ICarinaEventListener) _argMap.get("closeListener");
      if (listener != null) {
        oKButton.addListener(listener);
      } else {
        oKButton.addListener(new AbstractCarinaEventListener() {
          @Override
          protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            onOkClick();
          }
        });
      }
      messageWindowButtons.getRightCellDiv().appendChild((Component) oKButton.getAdapterButton());
    }
    _mainWindow.appendChild(messageWindowButtons);
  }

  /**
   * Toggles by comparing the button's current label with the translated "more" and "less" texts. A
   * label that matches neither changes nothing, and if both translations are equal only the "show"
   * branch ever runs.
   */
  private Button createDetailsButton() {
    final String moreDetailsText = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__MORE_DETAILS);
    final String lessDetailsText = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__LESS_DETAILS);
    final String moreDetailsIconClass = FrameworkIcons.MORE_DETAILS_16x16_NORMAL.getCssClass();
    final String lessDetailsIconClass = FrameworkIcons.LESS_DETAILS_16x16_NORMAL.getCssClass();
    final Button detailsButton = ZViewHelper.createButton(
        FrameworkUiPropertyKeys.LABEL__MORE_DETAILS, FrameworkIcons.MORE_DETAILS_16x16_NORMAL);

    detailsButton.addEventListener(Events.ON_CLICK, new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) {
        Button button = (Button) inEvent.getTarget();
        // The lookup works because the details container and this button both sit inside
        // _mainWindow. When it is missing, as in a window built without a details pane, only the
        // label and icon change.
        Div hbox = (Div) button.getFellowIfAny(ID_CONTAINER_MORE_DETAILS);
        if (StringUtils.equals(moreDetailsText, detailsButton.getLabel())) {
          if (hbox != null) {
            HtmlBasedComponent parent = (HtmlBasedComponent) hbox.getParent();
            // Clearing vflex and resizing the parent makes the window lay itself out again around
            // the pane as it appears.
            parent.setVflex(null);
            hbox.setVisible(true);
            Clients.resize(parent);
          }
          detailsButton.setLabel(lessDetailsText);
          detailsButton.setSclass(lessDetailsIconClass);
        } else if (StringUtils.equals(lessDetailsText, detailsButton.getLabel())) {
          if (hbox != null) {
            HtmlBasedComponent parent = (HtmlBasedComponent) hbox.getParent();
            parent.setVflex(null);
            hbox.setVisible(false);
            // The same re-layout as above, applied after the pane is hidden.
            Clients.resize(parent);
          }
          detailsButton.setLabel(moreDetailsText);
          detailsButton.setSclass(moreDetailsIconClass);
        }
      }
    });
    return detailsButton;
  }


  /**
   * Builds a cell with the message label and a link. The link's client-side onclick opens the URL
   * itself and returns false, so the browser does not also follow the href in a new tab. Empty
   * params use window.open; otherwise the params are posted through a client-side helper. inParams
   * must be non-null.
   */
  private static Listcell createPopupMessage(String inMessage, String inUrl, String inPopupName, String inPopupOptions, String inParams) {
    Listcell cell = new Listcell();
    Div container = new Div();
    container.setParent(cell);
    Label label = new Label(inMessage);
    label.setMultiline(true);
    label.setParent(container);
    A anchor = new A();
    anchor.setHref(inUrl);
    anchor.setTarget("_blank");
    anchor.setLabel(String.format("%s", FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.CLICK_HERE_MESSAGE)));
    String onClickScript;
    if (inParams.isEmpty()) {
      onClickScript = String.format("window.open(this.href, '%s', '%s'); return false;", inPopupName, inPopupOptions);
    } else {
      onClickScript = String.format("n4PopupWindow.openWindowWithPost(this.href, '%s', '%s', '%s'); return false;", inPopupName, inPopupOptions, inParams);
    }
    anchor.setClientAttribute("onclick", onClickScript);
    anchor.setParent(container);

    return cell;
  }

  /**
   * The default close action. It is protected so a subclass can change it, and it is used whenever
   * no closeListener was supplied.
   */
  protected void onOkClick() {
    _mainWindow.detach();
  }

  /**
   * Each of these setters copies one argument into its field. A value of the wrong type throws
   * ClassCastException, which is caught and logged, leaving the field unchanged.
   */
  protected void setTitleKey() {
    try {
      _titleKey = (PropertyKey) _argMap.get("titleKey");
    } catch (Exception e) {
      LOGGER.error("getDialogTitle: Unable to get the title key " + e.getMessage());
    }
  }

  protected void setPrefaceDescriptionKey() {
    try {
      _prefaceDescriptionKey = (PropertyKey) _argMap.get("prefaceDescriptionKey");
    } catch (Exception e) {
      LOGGER.error("setPrefaceDescriptionKey: Unable to get the preface description key " + e.getMessage());
    }
  }

  protected void setButtonTypes() {
    try {
      _buttonTypes = (ButtonTypes) _argMap.get("buttonTypes");
    } catch (Exception e) {
      LOGGER.error("setButtonTypes: Unable to get button types " + e.getMessage());
    }
  }

  protected void setCommand() {
    try {
      _command = (IMessageCommand) _argMap.get("command");
    } catch (Exception e) {
      LOGGER.error("setCommand: Unable to get command " + e.getMessage());
    }
  }

  protected void setParent() {
    try {
      _parent = (Component) _argMap.get("parent");
    } catch (Exception e) {
      LOGGER.error("setParent: Unable to get Parent " + e.getMessage());
    }
  }

  /**
   * Creates one button per ButtonType, in array order, in the right cell. A click runs the command
   * with that type and closes only when closeOnExecute says so; here the closeListener is called
   * with a null event.
   */
  private void createAndAddCustomButtons(Div inButtonLayout) {
    ButtonType[] buttonTypes = _buttonTypes.getButtonTypes();
    Button[] customButtons = new Button[buttonTypes.length];
    for (int i = 0; i < buttonTypes.length; i++) {
      final ButtonType buttonType = buttonTypes[i];
      CarinaButton customButton = PresentationViewHelper.createButton(buttonType.getLabel(), buttonType.getIcon());
      final ICarinaEventListener closeListener = (ICarinaEventListener) _argMap.get("closeListener");
      customButton.addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          if (_command != null) {
            _command.execute(buttonType);
            if (_command.closeOnExecute(buttonType)) {
              if (closeListener != null) {
                closeListener.actionPerformed(null);
              } else {
                onOkClick();
              }
            }
          }
        }
      });
      // The Carina button wraps a ZK Button, which is the component actually added to the layout.
      customButtons[i] = (Button) customButton.getAdapterButton();
      inButtonLayout.appendChild(customButtons[i]);
    }
  }

  protected ZkRequestContext getZkRequestContext() {
    return ZkRequestContextFactory.currentZkRequestContext();
  }
}
