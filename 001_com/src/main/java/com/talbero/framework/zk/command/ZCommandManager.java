/*
 * Places UI commands into one of three ZK destinations: a dialog Window, a tab in the home view's
 * tabbox, or an embedded component. Each run method marks the argument map with its destination,
 * sets sizing attributes on the command, and then builds the component through createUIComponent,
 * which picks the build call by the command's type. runInDialog wraps the first HtmlBasedComponent
 * in a new Window and sets its size, mode, parent, cascade position and close handling. runInTab
 * wraps the component in an ID-space Vlayout inside a new Tabpanel and Tab, and wires activation,
 * close and drag-drop listeners through the shared ZkNavigationManager and its SessionTabManager.
 * Both place a messages panel ahead of the content and then focus the first editable form widget.
 */
package com.talbero.framework.zk.command;

import com.google.common.collect.Iterables;
import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.command.AbstractUriUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ITabActivationListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.SerializableUtils;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.zk.navigation.ZkNavigationManager;
import com.talbero.framework.zk.server.application.menu.FrameworkZkMenuNodes;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZTooltips;
import com.talbero.framework.zk.view.ZViewField;
import com.talbero.framework.zk.view.ZViewHelper;
import com.talbero.framework.zk.view.message.ShowMessageDialogCommand;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.IdSpace;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.AfterSizeEvent;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.MoveEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Button;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Div;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Separator;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Tabpanels;
import org.zkoss.zul.Tabs;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.Vlayout;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.XulElement;

/**
 * Command manager that process the different types of commands
 * for ZK platform.
 *
 */
public class ZCommandManager extends AbstractCommandManager {
  /**
   * The drop tag
   */
  private static final String NAV_DROP = "navDrop";

  /**
   * CSS class given to the pop-out div that runInTab adds to each new tab panel.
   */
  private static final String POPOUT_WINDOW_BUTTON = "popoutWindowButton";

  private static final Logger LOGGER = Logger.getLogger(ZCommandManager.class);

  /**
   * Running command inside a dialog. The first top level {@link HtmlBasedComponent} created by the command
   * is placed inside a new {@link Window} component.
   *
   * @param inCommand   the command to run.
   * @param inArguments the arguments for the running command
   */
  @Override
  public Object runInDialog(IBaseCommand inCommand, Map<String, Object> inArguments, boolean inIsModal) throws Exception
  {
    // A null map is replaced so the puts below have somewhere to go; a map from the caller is
    // changed in place, so the caller sees "destination", "closeListener", "dialogWindow" and
    // "parentWindow" afterwards.
    if (inArguments == null) {
      inArguments = new HashMap<String, Object>();
    }

    // Clear any messages if found
    FormController srcController = (FormController) inArguments.get("sourceFormController");
    // The source controller is optional. Its messages are cleared only when its UI processor is
    // itself a ZK component.
    if (srcController != null) {
      IFormUiProcessor processor = srcController.getFormUiProcessor();
      if (processor instanceof Component) {
        ZMessageUtils.clearMessagesAndHideWindow((Component) processor);
      }
    }

    // The cast requires the ZK navigation manager; the listeners below capture this final
    // reference.
    final ZkNavigationManager navigationManager = (ZkNavigationManager) getNavigationManager();

    // First check there is an already open live updating window.
    // Then use it; no need to open a new one.
    Window existingLiveUpdatingWindow
        = navigationManager.findAlreadyOpenedLiveUpdatingWindow(inCommand.getAttributes());
    // A matching live-updating window is reused. It gets focus and a client-side click on its
    // element (found by uuid), and it is returned at once, so the command's attributes are not
    // initialised and no new dialog is built.
    if (existingLiveUpdatingWindow != null) {
      existingLiveUpdatingWindow.setFocus(true);
      Clients.evalJavaScript("document.getElementById('" + existingLiveUpdatingWindow.getUuid() + "').click()");
      return existingLiveUpdatingWindow;
    }

    // The destination is stored before initAttributes so the command can see that it is being
    // shown as a dialog.
    inArguments.put("destination", DestinationEnum.DIALOG);
    inCommand.initAttributes(inArguments);

    final Window dialog = new Window();

    // Width and height are read from the command's attributes, after initAttributes, and passed
    // unchanged as CSS size strings.
    if (inCommand.containsAttribute("width")) {
      dialog.setWidth((String) inCommand.getAttribute("width"));
    }

    if (inCommand.containsAttribute("height")) {
      dialog.setHeight((String) inCommand.getAttribute("height"));
    }

    // A "styleClass" argument replaces the default "dialogStyle" class entirely; the two are not
    // combined.
    if (inArguments.keySet().contains("styleClass")) {
      String style = (String) inArguments.get("styleClass");
      dialog.setSclass(style);
    }
    else {
      dialog.setSclass("dialogStyle");
    }

    // Add a close listener
    ICarinaEventListener commandCloseListener = (ICarinaEventListener) inArguments.get("closeListener");
    // Wraps the caller's close listener. The wrapper disposes the command, detaches the dialog and
    // then forwards to the original. It replaces "closeListener" in the map, so later readers of
    // the map get the wrapper.
    final DialogCloseListener listener = new DialogCloseListener(dialog, commandCloseListener, inCommand);

    Component component = null;
    inArguments.put("closeListener", listener);
    inArguments.put("dialogWindow", dialog);

    // Table variforms with no explicit size fill the dialog. An explicit width or hflex, or height
    // or vflex, is left untouched on that axis.
    if (inCommand instanceof VariformUiCommand
        && FrameworkPresentationUtils.doesVariformIdBelongToTable(((VariformUiCommand) inCommand).getVariformId())) {

      if (!inCommand.containsAttribute("width") && !inCommand.containsAttribute("hflex")) {
        inCommand.setAttribute("hflex", "1"); // Fill the parent's available area horizontally.
      }

      if (!inCommand.containsAttribute("height") && !inCommand.containsAttribute("vflex")) {
        inCommand.setAttribute("vflex", "1"); // Fill the parent's available area vertically.
      }
    }

    // This onBind value can be overwritten by "limitSize(this);" below for resizable variform
    // dialogs and for most other commands.
    if (inArguments.containsKey("onBind")) {
      dialog.setWidgetListener("onBind", (String) inArguments.get("onBind"));
    }

    // createUIComponent merges inArguments into the command before building; a null result returns
    // null with no dialog shown.
    component = createUIComponent(inCommand, inArguments);

    if (component == null) {
      return component;
    }

    // Make sure we get an HtmlBasedComponent(eg. Vbox), by forwarding to the following siblings.
    while (component != null && !(component instanceof HtmlBasedComponent)) {
      component = component.getNextSibling();
    }

    // Read from the new dialog window itself. The only way the window reaches other code before
    // this point is the "dialogWindow" argument, so the flag is true only if something set it
    // during createUIComponent.
    Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(dialog.getAttribute("inspectorForm"), false);
    Boolean allowResize = AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("allowDialogResize"), false);

    // With neither flag set, variforms other than GRAPHIC or PANEL types and without dynamically
    // added fields become resizable, centred and scrollable, with client resize and close
    // handlers. Other commands, except message dialogs, only get limitSize on bind.
    if (!isInspectorForm && !allowResize) {
      FormProvider formProvider = getRequestContext().getFormProvider();
      if (inCommand instanceof VariformUiCommand) {
        VariformTypeEnum type =
            formProvider.getVariformType(getRequestContext(), ((VariformUiCommand) inCommand).getVariformId(), formProvider);
        if (!VariformTypeEnum.GRAPHIC.equals(type) &&
            !VariformTypeEnum.PANEL.equals(type) &&
            !inCommand.containsAttribute("formFieldsAddedDynamically")) {
          allowResize = true;
          dialog.setWidgetListener("onBind", "limitSize(this);");
          dialog.setPosition("center");
          dialog.setContentSclass("z-dialog-scroll");
          dialog.setWidgetListener("onAfterSize", "handleResizeDialog(this);");
          dialog.setWidgetListener("onClose", "handleCloseDialog(this);");
        }
      } else if (!(inCommand instanceof ShowMessageDialogCommand)) {
        dialog.setWidgetListener("onBind", "limitSize(this);");
      }
    }

    // Reached when no sibling was an HtmlBasedComponent. The dialog is returned with an error
    // label, but it is never attached to a page and gets no listeners.
    if (component == null) {
      LOGGER.error("Expect the navis zul page contains a top level HtmlBasedComponent.");
      dialog.appendChild(new Label("Error: Expect the navis zul page contains a top level HtmlBasedComponent"));
      return dialog;
    }

    //dialogs with lists(tables) or dialogs configured to be resizable, should be resizable
    dialog.setSizable(allowResize || isInspectorForm);

    //Similar to listheader, set Hflex min to the content component.
    if (allowResize || isInspectorForm) {
      // Content without an explicit width or hflex gets hflex "1" (fill) in inspector forms and
      // "min" (shrink to content) otherwise.
      if (((HtmlBasedComponent) component).getWidth() == null && ((HtmlBasedComponent) component).getHflex() == null) {
        String hflexAttr = isInspectorForm ? "1" : "min";
        ((HtmlBasedComponent) component).setHflex(hflexAttr);
      }
      // A Vbox without a height or vflex fills the dialog vertically.
      if (component instanceof Vbox
          && ((HtmlBasedComponent) component).getHeight() == null && ((HtmlBasedComponent) component).getVflex() == null) {
        ((HtmlBasedComponent) component).setVflex("1");
      }
      //If we have a part from an external zul inside the dialog, we need to check how big it is to make the dialog
      //appropriately big, limited to a share of the browser size
      Iterable<Component> it = component.queryAll("zkscriptwrapper");
      // Applies only when the content holds zkscriptwrapper elements and the session knows the
      // browser size. Example: browser 1000x800 gives limits of 900 (90%) and 560 (70%), truncated
      // to int.
      if (Iterables.size(it) > 0 &&
          Sessions.getCurrent().getAttribute("browserWidth") != null &&
          Sessions.getCurrent().getAttribute("browserHeight") != null) {
        final Integer browserWidth =
            Double.valueOf(((Integer) Sessions.getCurrent().getAttribute("browserWidth")) * 0.90).intValue();
        final Integer browserHeight =
            Double.valueOf(((Integer) Sessions.getCurrent().getAttribute("browserHeight")) * 0.70).intValue();
        // For each wrapper, the loop climbs until c's parent is a Window. c becomes null when no
        // ancestor of the wrapper is a Window.
        it.forEach(c -> {
          Component original = c;

          //we need to find the parent of the div we inserted into zul file and then set the width and height of that
          //some of the parts are inside windows as well, therefore we need to check for that too
          while (c != null && !(c.getParent() instanceof Window)) {
            c = c.getParent();
          }

          // With no enclosing Window, the dialog gets the marker class and max sizes of 90% of the
          // limits. Doubles are concatenated, so a 900 limit gives "810.0px".
          if (c == null) {

            dialog.setSclass(dialog.getSclass() + " " + "zkscriptwrapperParent");
            //we need to set the style and get rid of the css

            String style = "max-width: " + (browserWidth * 0.90) + "px; max-height: " + (browserHeight * 0.90) +
                "px;";

            dialog.setStyle(style);
          }
          else if (c instanceof Window) {

            ((Window) c).setSclass(dialog.getSclass() + " " + "zkscriptwrapperAboveWindow");
            // c is a Window only when the stop point is itself a window directly under another
            // window. That window takes the dialog's classes plus a marker and 95% limits. Any
            // other stop point is left unchanged.
            String style = "max-width: " + (browserWidth * 0.95) + "px; max-height: " + (browserHeight * 0.95) +
                "px;";
            ((Window) c).setStyle(style);
          }
        });
        //We need to set the size of the dialog according to content
        EventListener<AfterSizeEvent> onAfterSizeListener = new EventListener<AfterSizeEvent>() {
          @Override
          public void onEvent(AfterSizeEvent inEvent) throws Exception {
            // Adds padding to the measured content. Example with limits 900x560: content 600x400
            // gives 630x435, and both are used. Content 1000x300 gives 1030x335, which becomes 900
            // wide and 335 high.
            int dialogWidth = inEvent.getWidth() + 30;
            int dialogHeight = inEvent.getHeight() + 35;
            HtmlBasedComponent target = (HtmlBasedComponent) inEvent.getTarget();
            //we will take min value, since dialog componentet is bigger than the window.
            if (dialogWidth < browserWidth || dialogHeight < browserHeight) {
              int minWidth = dialogWidth < browserWidth ? dialogWidth : browserWidth;
              int minHeight = dialogHeight < browserHeight ? dialogHeight : browserHeight;
              String style = "max-width: " + minWidth + "px; max-height: " + minHeight + "px;";
              target.setStyle(style);
              target.setWidth(minWidth + "px");
              target.setHeight(minHeight + "px");

            }
            // Swaps the marker for its no-padding variant. The pattern holds only letters, so
            // replaceAll matches it literally.
            if (target.getSclass().contains("zkscriptwrapperParent")) {
              String sClass = target.getSclass();
              sClass = sClass.replaceAll("zkscriptwrapperParent", "zkscriptwrapperParentWithoutPadding");
              target.setSclass(sClass);
            }
            // One-shot: the listener removes itself after the first size event, so later user
            // resizes are not overridden.
            target.removeEventListener("onAfterSize", this);
          }
        };
        // Registered on the dialog, so the event target cast above is the dialog window.
        dialog.addEventListener("onAfterSize", onAfterSizeListener);
      } else if (!isInspectorForm) {
        // Reached for resizable dialogs without script wrappers; this listener is registered on
        // the content, not on the dialog.
        final HtmlBasedComponent comp = (HtmlBasedComponent) component;
        //we need to set the size of the dialog according to content
        EventListener<AfterSizeEvent> listner = new EventListener<AfterSizeEvent>() {
          @Override
          public void onEvent(AfterSizeEvent inEvent) throws Exception {
            // resize the height only
            dialog.setHeight(inEvent.getHeight() + 34 + "px");
            // A Borderlayout drops any fixed size and flexes to fill the dialog on both axes.
            // Other content is made to fill horizontally only when it had no width.
            if (comp instanceof Borderlayout) {
              comp.setHeight(null);
              comp.setVflex("1");
            }
            if (comp instanceof Borderlayout || comp.getWidth() == null) {
              comp.setWidth(null);
              comp.setHflex("1");
            }

            // Let windows in the center of a border layout fill the dialog
            if (comp instanceof Borderlayout) {
              // Only direct Window children of the centre region are changed; their fixed sizes
              // give way to flex "1".
              for (Component child : ((Borderlayout) comp).getCenter().getChildren()) {
                if (child instanceof Window) {
                  ((Window) child).setHeight(null);
                  ((Window) child).setVflex("1");
                  ((Window) child).setWidth(null);
                  ((Window) child).setHflex("1");
                }
              }
            }

            // Let border layouts of forms with vflex, and their tabboxes, fill the dialog
            for (Component child : comp.getChildren()) {
              // Looks for border layouts at any depth under each child. Only those whose parent is
              // a ZForm with vflex lose their own flex. Their tabboxes then fill vertically, tab
              // panel heights are cleared, and a Div that is the first child of a tab panel fills
              // its panel.
              Iterable<Component> it = child.queryAll("borderlayout");
              it.forEach(c -> {
                Borderlayout bl = (Borderlayout) c;
                Component parent = bl.getParent();
                if (parent instanceof ZForm && ((ZForm) parent).getVflex() != null) {
                  bl.setHflex(null);
                  bl.setVflex(null);

                  Iterable<Component> innerIt = bl.queryAll("tabbox");
                  innerIt.forEach(tb -> {
                    Tabbox tabbox = (Tabbox) tb;
                    tabbox.setHeight(null);
                    tabbox.setWidth(null);
                    tabbox.setVflex("1");

                    Iterable<Component> innerMostIt = tabbox.queryAll("tabpanels");
                    innerMostIt.forEach(tabp -> {
                      Tabpanels tabpanels = (Tabpanels) tabp;
                      tabpanels.setHeight(null);
                    });

                    innerMostIt = tabbox.queryAll("tabpanel");
                    innerMostIt.forEach(tabp -> {
                      Tabpanel tabpanel = (Tabpanel) tabp;
                      tabpanel.setHeight(null);
                      Component firstChild = tabpanel.getFirstChild();
                      if (firstChild instanceof Div) {
                        ((Div) firstChild).setHeight(null);
                        ((Div) firstChild).setVflex("1");
                      }
                    });
                  });
                }
              });
            }

            //Dialogs with a long title and a single form grid: expand the grid to fit its parent
            if (dialog.getWidth() == null && dialog.getTitle().length() > 20 && comp.getChildren().size() == 2
                && comp.getLastChild() instanceof Vlayout && comp.getLastChild().getChildren().size() == 2
                && comp.getLastChild().getFirstChild() instanceof ZForm) {
              // Reached only when the dialog has no width, a title longer than 20 characters, and
              // exactly two content children, the last being a Vlayout of two whose first is a
              // ZForm. The form's first child is expanded only if it is a Grid whose last child
              // has children.
              Component grid = comp.getLastChild().getFirstChild().getFirstChild();
              if (grid instanceof Grid && grid.getLastChild() != null && !grid.getLastChild().getChildren().isEmpty()) {
                ZFormVariformUiCommandLayoutStrategy.expandGridToFitParent((Grid) grid);
              }
            }

            // One-shot, like the dialog listener above.
            comp.removeEventListener("onAfterSize", this);
          }
        };
        comp.addEventListener("onAfterSize", listner);
      }
    }

    // Stored after the component was built, so the command's build step did not see it; the
    // ON_CLOSE handler reads this same map later.
    inArguments.put("parentWindow", dialog);

    dialog.appendChild(component);

    dialog.setClosable(true);

    // Captured so the close handler can read back the DialogCloseListener wrapper stored under
    // "closeListener".
    final Map<String, Object> onCloseArg = inArguments;

    dialog.addEventListener(Events.ON_CLOSE, new EventListener<Event>() {
      @Override
      public void onEvent(final Event inEvent) throws Exception {
        // Form views route the close through the controller's cancel handling and stop the event
        // even if that throws; the dialog is not detached on this path. Other views go through the
        // DialogCloseListener. Both paths then remove the dialog from the cascade.
        final Object viewAttribute = inCommand.getAttribute("view");

        if (viewAttribute != null && viewAttribute instanceof ZForm &&
            !"isUndockedWindow".equals(inEvent.getData())) {
          ZForm zForm = (ZForm) viewAttribute;
          IFormController formController = zForm.getFormController();
          if (formController != null) {
            try {
              formController.handleCancelEvent();
            } catch (Exception e) {
              MessageUtils.handleException(e);
            } finally {
              inEvent.stopPropagation();
            }
          }
        } else {
          DialogCloseListener listener = (DialogCloseListener) onCloseArg.get("closeListener");
          listener.safeActionPerformed(new CarinaUIEvent(inEvent.getTarget(), inEvent));
        }
        navigationManager.removeWindowFromCascade(inEvent, dialog);
      }
    });

    // Right-clicks are stopped here so they do not propagate beyond the dialog.
    dialog.addEventListener("onRightClick", new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        inEvent.stopPropagation();
      }
    });

    //Ovverride the default title command
    if (inCommand.getTitle() != null) {
      dialog.setTitle(inCommand.getTitle());
    }

    // show a normal border
    dialog.setBorder("normal");

    // The messages panel is inserted ahead of the content, so it appears first in the dialog.
    attachMessagePanelToWindow(dialog);

    //Check both modal and popup attributes, to be able to control behaviour. Default values are set.
    //If modal dialog is false, open a dialog with overlapped mode.
    Boolean modal = null;
    // Both flags stay null if reading them throws; the error is only logged, and the default mode
    // rules below then apply.
    Boolean popup = null;

    try {
      UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
      boolean allowMultipleDialog = FrameworkConfig.ALLOW_MULTIPLE_DIALOGS.isOn(userContext);
      modal = AttributeUtils.getAttributeAsBoolean(component.getAttribute("modalDialog"));

      if (allowMultipleDialog) {
        modal = false;
      }

      popup = AttributeUtils.getAttributeAsBoolean(inCommand.getAttribute("modalPopup"));
    } catch (Exception e) {
      LOGGER.error(e.getMessage());
    }

    // Precedence: popup wins, then an explicit modal=false, then inIsModal. Example: "modalDialog"
    // true with ALLOW_MULTIPLE_DIALOGS on forces modal to false, so the dialog is overlapped even
    // when inIsModal is true.
    if (popup != null && popup) {
      dialog.setMode("popup");
    } else if (modal != null && !modal) {
      dialog.setMode("overlapped");
    } else if (inIsModal) {
      dialog.setMode("modal");
    } else {
      dialog.setMode("overlapped");
    }

    String developerName = getDeveloperName(inCommand);

    // Initialize a Drop Listener to send the drag and drop events.
    dialog.setDroppable("true");
    // The dialog accepts drops and forwards drop events through the navigation manager.
    navigationManager.addOnDropEventToComponent(dialog);

    dialog.setAttribute("developerName", "dialog_" + developerName);

    // Parent order: an explicit uiParent component. Then, for children of a variform command, the
    // page's "undockView" if present, or else the parent command's dialog window. Otherwise the
    // current page.
    if (inCommand.containsAttribute("uiParent")) {
      Object parent = inCommand.getAttribute("uiParent");

      if (parent instanceof Component) {
        dialog.setParent((Component) parent);
      } else {
        // Attach the created window to the web page. This is
        // needed otherwise the window will be destroyed.
        setDefaultPage(dialog);
      }
    } else if (inCommand.getParent() instanceof VariformUiCommand) {

      VariformUiCommand parentCmd = (VariformUiCommand) inCommand.getParent();

      if (ZViewHelper.getCurrentPage().getFellowIfAny("undockView") != null) {
        dialog.setParent(ZViewHelper.getCurrentPage().getFellowIfAny("undockView"));
      } else if (parentCmd.getAttribute("dialogWindow") instanceof Component) {
        dialog.setParent((Component) parentCmd.getAttribute("dialogWindow"));
      } else {
        setDefaultPage(dialog);
      }

    } else {
      // Attach the created window to the web page. This is
      // needed otherwise the window will be destroyed.
      setDefaultPage(dialog);
    }

    // Both positions are needed for a fixed placement; with either missing, the navigation manager
    // cascades the dialog instead.
    if (inArguments.get("PositionTop") != null && inArguments.get("PositionLeft") != null) {
      dialog.setTop((String) inArguments.get("PositionTop"));
      dialog.setLeft((String) inArguments.get("PositionLeft"));
    } else {
      navigationManager.applyCascadingPosition(dialog);
    }

    // The caption carries the frame icon and the developer name; createUndockButton later adds its
    // controls to it.
    Caption caption = new Caption();
    caption.setImage("/images/lookandfeel/frameicon_16x16.png");
    caption.setAttribute("developerName", developerName);
    caption.setParent(dialog);

    dialog.setFocus(true);

    // Focus should be set on the first field.
    setFocusOnFirstWidgetIfFormCommand(inCommand);

    // Check if the dialog is blocking.
    Boolean isBlocking = (Boolean) inCommand.getAttribute("IS_DIALOG_BLOCKING");
    // Only a Boolean TRUE makes the dialog blocking; this runs after the window has a parent or
    // page.
    if (isBlocking != null && isBlocking) {
      dialog.doModal();
    }

    // Once moved, the dialog is removed from the cascade.
    dialog.addEventListener("onMove", new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        navigationManager.removeWindowFromCascade((MoveEvent) inEvent, dialog);
      }
    });

    // Undocking is offered only for variform commands with "enableUndock" whose content is a
    // XulElement.
    Boolean isUndockEnabled = AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("enableUndock"), false);

    if (inCommand instanceof VariformUiCommand) {
      if (isUndockEnabled && component instanceof XulElement) {
        createUndockButton((VariformUiCommand) inCommand, dialog, component);
      }
    }

    return dialog;
  }

  /**
   * Adds a separator and pop-out button to the dialog's caption. On the client, the button opens
   * the command in a browser window through a POST; on the server, its click closes the dialog
   * with "isUndockedWindow" data. It needs an application URL, a DIALOG destination and a Caption
   * as the dialog's first child; otherwise it does nothing.
   */
  private void createUndockButton(final VariformUiCommand inCommand, final Window inDialog, Component inComponent) {
    Boolean isDialog = DestinationEnum.DIALOG.equals(inCommand.getDestination());
    URL currentUrl = PresentationContextUtils.getRequestContext().getApplicationUrl();
    if (currentUrl != null && isDialog && inDialog.getFirstChild() instanceof Caption) {
      String currentUrlStr = currentUrl.toString();
      String variformId = inCommand.getVariformId();
      String windowName = ZFrameworkUtils.encodeParam(inDialog.getTitle());
      // The default window size; inspector variforms get scrollbars and a wider window opened
      // higher up.
      String windowOptions = "width=500px,height=500px,top=300px,left=600px";
      String method = "POST";
      String params = "";
      // The command source is serialized to a string and AES-encrypted before it goes into the
      // POST parameters.
      String source = new AESCryptoManager().encrypt(SerializableUtils.convertToString(inCommand.getSource()));

      // Without a variform id, the popup gets the bare application URL and empty parameters.
      if (variformId != null) {
        currentUrlStr = currentUrlStr + "/undockedWindow.zul?windowName=" + windowName;
        params = "variformId" + "=" + variformId +  "&" + "source" + "=" + source;
        if (FrameworkPresentationUtils.doesVariformIdBelongToInspector(variformId)) {
          windowOptions = "scrollbars=1,width=740px,height=500px,top=100px,left=600px";
        }
      }

      String openWindowScript = ZFrameworkUtils.constructPopupWindowScript(currentUrlStr, windowName, windowOptions, method, params);
      Separator separator = new Separator("vertical");
      separator.setSpacing("20px");
      separator.setParent(inDialog.getFirstChild());

      // The icon comes from the CSS class; the transparent image and null mold keep the default
      // button look out of the way.
      Button popoutButton = new Button();
      popoutButton.setOrient("horizontal");
      popoutButton.setSclass(FrameworkIcons.POPOUT_16x16_NORMAL.getCssClass());
      popoutButton.setParent(inDialog.getFirstChild());
      popoutButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
      popoutButton.setMold(null);
      // The client onClick opens the browser window, and the server ON_CLICK listener closes this
      // dialog.
      popoutButton.setClientAttribute("onClick", openWindowScript);
      popoutButton.addEventListener(Events.ON_CLICK, new EventListener() {
        @Override
        public void onEvent(Event inEvent) throws Exception {
          Events.sendEvent(Events.ON_CLOSE, inDialog, "isUndockedWindow");
        }
      });
    }
  }

  private void setDefaultPage(Window inDialog) {
    Page page = null;

    // The dialog is attached to the current page so that it renders and stays alive.
    page = ZViewHelper.getCurrentPage();
    inDialog.setPage(page);
  }

  /**
   * Run the command inside navigation tab page
   *
   * @param inCommand   the command to run.
   * @param inArguments the arguments for the running command
   */
  @SuppressWarnings("unchecked")
  @Override
  public Object runInTab(IBaseCommand inCommand, Map<String, Object> inArguments)
      throws Exception {

    // A null map is replaced, as in runInDialog; the caller's map is otherwise changed in place.
    if (inArguments == null) {
      inArguments = new HashMap<String, Object>();
    }

    inArguments.put("destination", DestinationEnum.TAB);

    // Requires a "pageHome" page with a "homeView" fellow; ZK's getFellow throws when a fellow is
    // missing.
    Page page = Executions.getCurrent().getDesktop().getPage("pageHome");

    Window tabView = (Window) page.getFellow("homeView").getFellowIfAny("tabView");

    final ZkNavigationManager navigationManager = (ZkNavigationManager) getNavigationManager();

    // The tab view is loaded on demand and then looked up again; if it is still absent, the method
    // logs and returns null.
    if (tabView == null) {
      navigationManager.displayView("tabView.zul");
    }

    tabView = (Window) page.getFellow("homeView").getFellowIfAny("tabView");
    if (tabView == null) {
      LOGGER.error(String.format("Error loading the tab view while opening %s", inCommand.getTitle()));
      return null;
    }

    Tabpanels tabpanels = (Tabpanels) tabView.getFellow("tabpanels");
    Tabs tabs = (Tabs) tabView.getFellow("tabs");

    if (tabView.getTop() != null) {
      tabs.setTop(tabView.getTop());
    }

    final Tabbox tabbox = (Tabbox) tabView.getFellow("tabbox");

    // Components opened in tabs always fill the tab panel on both axes.
    inCommand.setAttribute("hflex", "1");
    inCommand.setAttribute("vflex", "1");

    Component component = createUIComponent(inCommand, inArguments);
    // The label comes from the "label" argument first, then the command title, then the command
    // label.
    String label = (String) inArguments.get("label");

    if (label == null) {
      label = inCommand.getTitle();
    }

    if (label == null) {
      label = (String) inArguments.get("label");
    }

    if (label == null) {
      label = inCommand.getLabel();
    }

    // The random UUID suffix keeps panel and tab ids distinct between calls. The developer name
    // has no suffix; for example, "Orders" gives "tabOrders".
    String uniqueId = "_" + UUID.randomUUID().toString();
    String tabPanelId = "tabpanel" + label + uniqueId;
    String tabId = "tab" + label + uniqueId;
    String developerName = "tab" + label;

    // If a panel with this id exists, the new component is detached and the matching tab, if any,
    // is selected; every path here returns null.
    if (tabpanels.getFellowIfAny(tabPanelId) != null) {

      if (component != null) {
        component.detach();
      }
      Component existingTab = tabs.getFellowIfAny(tabId);

      if (existingTab == null) {
        return null;
      }

      if (!(existingTab instanceof Tab)) {
        return null;
      }

      Tab tab = (Tab) existingTab;
      tab.setSelected(true);
      return null;
    }

    String overriddenLabel = null;
    final Object controller = inCommand.getAttribute("controller");
    // A label override is taken only from controllers that hold attributes and are not
    // FormControllers.
    if (controller instanceof IAttributeHolder && !(controller instanceof FormController)) {
      overriddenLabel = (String) ((IAttributeHolder) controller).getAttribute("overriddenLabel");
    }

    Div div = (Div) page.getFellow("homeView").getFellow("content");

    // With no component, the home content div is cleared if no tabs remain; null is returned.
    if (component == null) {
      LOGGER.error("Command has no ui component:" + inCommand.toString());
      if (tabs.getChildren().isEmpty()) {
        div.getChildren().clear();
      }
      return null;
    }

    // For example, the label "Orders" gives the window id "Orders_Win".
    if (component instanceof Window) {
      component.setId(label + "_Win");
    }

    // The ID-space wrapper keeps ids inside this tab, including the messages panel's, from
    // clashing with other tabs.
    VlayoutIdSpace vlayout = new VlayoutIdSpace();
    vlayout.appendChild(component);
    vlayout.setVflex("1");
    vlayout.setHflex("1");

    attachMessagePanelToWindow(vlayout);

    Tabpanel tabpanel = new Tabpanel();
    tabpanels.appendChild(tabpanel);
    tabpanel.setId(tabPanelId);
    tabpanel.appendChild(vlayout);

    final Tab tab = new Tab(label);

    if (overriddenLabel != null) {
      tab.setLabel(overriddenLabel);
    }

    final SessionTabManager sessionTabManager = navigationManager.getSessionTabManager();

    // On selection, the previous tab's command UI manager (or its controller) is told of
    // deactivation. This tab's listener is then told of activation. Only when this command has an
    // ITabActivationListener is the tab recorded as last selected and the undock menu's script
    // repointed.
    tab.addEventListener(Events.ON_SELECT, new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) {
        SelectEvent selectEvent = (SelectEvent) inEvent;
        if (sessionTabManager.getLastSelectedTab() != null
            && sessionTabManager.getLastSelectedTab().getAttribute("command") != null
            && sessionTabManager.getLastSelectedTab().getAttribute("command") instanceof VariformUiCommand) {
          VariformUiCommand lastSelectedTabCommand =
              (VariformUiCommand) sessionTabManager.getLastSelectedTab().getAttribute("command");
          Object listener = lastSelectedTabCommand.getAttribute("uiManager");
          // Fall back to the controller when no UI manager is set.
          if (listener == null) {
            listener = lastSelectedTabCommand.getAttribute("controller");
          }

          if (listener instanceof ITabActivationListener) {
            CarinaUIEvent carinaUIEvent = new CarinaUIEvent(lastSelectedTabCommand, inEvent);
            ((ITabActivationListener) listener).onTabDeactivation(carinaUIEvent);
          }
        }

        if (inCommand instanceof VariformUiCommand) {
          Object listener = inCommand.getAttribute("uiManager");
          // Fall back to the controller when no UI manager is set.
          if (listener == null) {
            listener = inCommand.getAttribute("controller");
          }

          if (listener instanceof ITabActivationListener) {
            CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inCommand, inEvent);
            ((ITabActivationListener) listener).onTabActivation(carinaUIEvent);

            sessionTabManager.setLastSelectedTab((Tab) selectEvent.getTarget());
            sessionTabManager.getLastSelectedTab().setAttribute("command", inCommand);

            Menuitem undockWindowMenu = ZFrameworkUtils.getContextMenuitem(FrameworkZkMenuNodes.MENU_NODE_UNDOCK_TAB_NEW_WINDOW);
            if (undockWindowMenu != null) {
              String openWindowScript = ZFrameworkUtils.constructPopupWindowScript(tab);
              undockWindowMenu.setClientAttribute("onClick", openWindowScript);
              undockWindowMenu.invalidate();
            }
          }
        }
      }
    });

    tab.setClosable(true);

    // Select the tab and fire its onSelect event.
    navigationManager.selectTabAndSendEvent(tab);

    // The id is assigned after the tab has already been selected and its onSelect sent.
    tab.setId(tabId);

    // The tab id is stored on variform commands. A ZTable whose id equals the variform id gets
    // tooltips on the tab, using the override label when there is one.
    if (inCommand instanceof VariformUiCommand) {
      VariformUiCommand variformUiCommand = (VariformUiCommand) inCommand;
      variformUiCommand.setAttribute("tabId", tabId);
      Component variformTable = component.getFellowIfAny(variformUiCommand.getVariformId());
      if (variformTable != null && variformTable instanceof ZTable) {
        ZTooltips tooltip = ((ZTable) variformTable).getTooltips();
        if (overriddenLabel != null) {
          tooltip.enableToolTips(tab, overriddenLabel);
        } else {
          tooltip.enableToolTips(tab, label);
        }
      }
    }

    // The developer name is the navigation node's name when one exists, otherwise "tab" plus the
    // label.
    final NavigationId nodeNavigationId = navigationManager.getNodeNavigationId(inCommand);
    if (nodeNavigationId != null) {
      tab.setAttribute("nodeNavigationId", nodeNavigationId);
      tab.setAttribute("developerName", nodeNavigationId.getName());
    } else {
      tab.setAttribute("developerName", developerName);
    }

    // The open-tabs entry is removed again on close and when the tab is undocked by a drop.
    navigationManager.addToOpenTabsMap(tab, inCommand);

    // Focus should be set on the first field.
    setFocusOnFirstWidgetIfFormCommand(inCommand);
    tab.addEventListener(Events.ON_CLOSE, new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) {
        // Closing unregisters the tab, drops its command and disposes it, and records the tabbox's
        // current selection as last selected. After the last tab closes, the welcome view returns
        // and the undock menu script is cleared.
        navigationManager.removeFromOpenTabsMap(tab, inCommand);
        tab.removeAttribute("command");
        inCommand.dispose();
        sessionTabManager.setLastSelectedTab(tabbox.getSelectedTab());

        if (navigationManager.isClosingTheLastDockedOrUnDockedTab()) {
          navigationManager.displayView("welcome.zul");

          Menuitem undockWindowMenu = ZFrameworkUtils.getContextMenuitem(FrameworkZkMenuNodes.MENU_NODE_UNDOCK_TAB_NEW_WINDOW);
          if (undockWindowMenu != null) {
            undockWindowMenu.setClientAttribute("onClick", null);
            undockWindowMenu.invalidate();
          }
        }
      }
    });

    // The tabbox, tabs, each tab and each panel share the NAV_DROP type, so tabs can be dragged
    // onto one another and onto panels; onUser is forwarded as onDroppedOverTab.
    navigationManager.addOnDropEventToComponent(tabbox);

    // adding droppable attr for the tabs to accept focus gained from dropping a tab on it
    tabs.setDroppable(NAV_DROP);

    // Fixed top offset for the tabs
    tabs.setTop("80");

    navigationManager.addOnDropEventToComponent(tabs);
    tab.setDraggable(NAV_DROP);
    tab.setDroppable(NAV_DROP);
    ComponentsCtrl.applyForward(tab, "onUser=onDroppedOverTab");

    navigationManager.addOnDropEventToComponent(tab);

    tabpanel.setDroppable(NAV_DROP);

    // A Tab dropped on this panel is undocked and removed from the open-tabs map under this call's
    // command; other dragged components are ignored.
    tabpanel.addEventListener(Events.ON_DROP, new EventListener<Event>() {
      @Override
      public void onEvent(Event inEvent) throws Exception {
        DropEvent dropEvent = (DropEvent) inEvent;
        if (dropEvent == null) {
          LOGGER.error(String.format("Error undocking %s tab", tab.getLabel()));
          return;
        }

        Component draggedComponent = dropEvent.getDragged();
        if (draggedComponent instanceof Tab) {
          navigationManager.undockTab((Tab) draggedComponent, inEvent);
          navigationManager.removeFromOpenTabsMap((Tab) draggedComponent, inCommand);
        }
      }
    });

    // The tab is appended last, after its id, listeners and drop settings are in place.
    tabs.appendChild(tab);

    navigationManager.addWindowsContextMenuToTab(tab);

    // Pop-out button that opens the tab in a new window.
    Div popOutWindowButton = new Div();
    // The pop-out div opens this tab in a new browser window through a client-side script.
    popOutWindowButton.setClass(POPOUT_WINDOW_BUTTON);
    popOutWindowButton.setClientAttribute("onClick", ZFrameworkUtils.constructPopupWindowScript(tab));
    popOutWindowButton.setVisible(true);
    popOutWindowButton.setParent(tabpanel);

    // The wrapper Vlayout is returned, not the Tab.
    return vlayout;
  }

  /**
   * Close handling for dialogs; inner class so it can reach the manager's navigation manager.
   */
  class DialogCloseListener extends AbstractCarinaEventListener {
    private org.zkoss.zul.Window _window;
    private ICarinaEventListener _commandCloseListener;
    private IBaseCommand _command;

    DialogCloseListener(Window inDialog, ICarinaEventListener inCommandCloseListener, IBaseCommand inCommand) {
      _window = inDialog;
      _commandCloseListener = inCommandCloseListener;
      _command = inCommand;
    }

    /**
     * Disposes the command, detaches the dialog and notifies the command's close listener.
     */
    @Override
    protected void safeActionPerformed(CarinaUIEvent inUIEvent) {
      // Order: dispose the command, remove the window from the cascade with a synthetic ON_CANCEL
      // event, detach it, then notify the caller's listener, which runs only when a window is
      // present.
      if (_command != null) {
        _command.dispose();
      }

      if (_window != null) {
        ((ZkNavigationManager) ZCommandManager.this.getNavigationManager())
            .removeWindowFromCascade(new Event(Events.ON_CANCEL), _window);
        _window.detach();
        if (_commandCloseListener != null) {
          _commandCloseListener.actionPerformed(inUIEvent);
        }
      }
    }
  }

  /**
   * Focuses at most one widget: the first whose field usage is EDITABLE and whose native component
   * is not a ZViewField. Widgets with no field usage are skipped, and views that are not ZForms
   * are ignored.
   */
  protected void setFocusOnFirstWidgetIfFormCommand(IBaseCommand inCommand) {
    final Object viewAttribute = inCommand.getAttribute("view");
    if (viewAttribute != null && viewAttribute instanceof ZForm) {
      ZForm zForm = (ZForm) viewAttribute;
      IFormController formController = zForm.getFormController();

      if (formController != null) {
        ICarinaWidget[] formWidgets = formController.getFormWidgets();

        if (formWidgets != null && formWidgets.length > 0) {
          for (ICarinaWidget formWidget : formWidgets) {

            Component nativeComponent = (Component) formWidget.getNativeComponent();
            boolean editable = formWidget.getFieldUsage() != null &&
                formWidget.getFieldUsage().getDisplayMode() == DisplayMode.EDITABLE;
            if (nativeComponent instanceof ZViewField || !editable) {
              continue;
            }

            formWidget.requestFocus();

            break;
          }
        }
      }
    }
  }

  /**
   * Run the command embedded in a custom component
   *
   * @param inCommand   the command to be run
   * @param inArguments the arguments that may be used by the running command.
   * @return the custom ui view.
   */
  @Override
  public Object runEmbedded(IBaseCommand inCommand, Map<String, Object> inArguments) throws Exception {
    // The Window is only stored as the "dialogWindow" attribute and is never shown. The component
    // is returned unattached unless createUIComponent reparents it.
    if (inArguments == null) {
      inArguments = new HashMap<String, Object>();
    }
    inArguments.put("destination", DestinationEnum.EMBEDDED);
    Window dialog = new Window();

    inCommand.setAttribute("dialogWindow", dialog);

    inCommand.setAttribute("hflex", "1");
    inCommand.setAttribute("vflex", "1");

    final Component component = createUIComponent(inCommand, inArguments);

    return component;
  }


  @Nullable
  private Component createUIComponent(final IBaseCommand inCommand, Map<String, Object> inArguments) {
    Component component;

    // Arguments are merged into the command's attributes before any build call.
    inCommand.mergeAttributes(inArguments);

    component = null;
    // Check order matters: VariformUiCommand first, and a non-Component result is logged and gives
    // null. URI commands build from the command's attributes, and custom commands are attached to
    // any "uiParent". Other base commands are cast directly, so a non-Component result throws
    // ClassCastException.
    if (inCommand instanceof VariformUiCommand) {

      Object object = inCommand.createComponents(inArguments);
      if (object instanceof Component) {
        component = (Component) object;
      } else {
        LOGGER.info("The component for the command " + inCommand + " is not a ZK component.");
      }

    }
    else if (inCommand instanceof AbstractUriUiCommand) {
      component = (Component) ((AbstractUriUiCommand) inCommand).createComponents(inCommand.getAttributes());
    } else if (inCommand instanceof AbstractCustomUiCommand) {
      component = (Component) ((AbstractCustomUiCommand) inCommand).createComponents(inArguments);
      Component parentUi = (Component) (inArguments != null ? inArguments.get("uiParent") : null);
      if (parentUi != null && component != null) {
        component.setParent(parentUi);
      }
    } else if (inCommand instanceof AbstractBaseCommand) {
      component = (Component) inCommand.createComponents(inArguments);
    } else {
      LOGGER.error("Unknown UICommand:" + inCommand);
    }

    // Any non-null "isUndockedWindow" value moves the component under the page's "undockView".
    if (inArguments != null
        && inArguments.get("isUndockedWindow") != null
        && component != null) {
      component.setParent(ZViewHelper.getCurrentPage().getFellowIfAny("undockView"));
    }

    return component;
  }

  private void attachMessagePanelToWindow(Component inWindow) {
    // Builds the messages panel from /messages.zul with no parent or arguments and inserts it
    // before the first child; with no children, it is simply appended.
    Component messagesWindow = Executions.createComponents("/messages.zul", null, null);

    Component firstChild = inWindow.getFirstChild();
    inWindow.insertBefore(messagesWindow, firstChild);
  }

  /**
   * Recursive: Listheaders shrink to their content on both axes, and the search stops at them;
   * other HTML children are searched in turn.
   */
  private void adjustListheaderDisplayedInDialog(HtmlBasedComponent inParent) {
    if (inParent instanceof Listheader) {
      inParent.setHflex("min");
      inParent.setVflex("min");
      return;
    } else {
      for (Object child : inParent.getChildren()) {
        if (child instanceof HtmlBasedComponent) {
          adjustListheaderDisplayedInDialog(((HtmlBasedComponent) child));
        }
      }
    }
  }

  @Override
  protected void resetLastUserInteractionTime() {
    // Resets the session's last access time.
    ZFrameworkUtils.resetSessionLastAccessTime();
  }

  // "VlayoutIdSpace" is its own ID space, so components such as the messages panel
  // can be looked up by id within it
  private class VlayoutIdSpace extends Vlayout implements IdSpace {
  }
}
