/*
 * Builds the ZK component tree of an inspector dialog from a variform XML element. The tree has a
 * header row of included views, a footer bar with a toggle button, an actions drop-down and a
 * toolbar, and a hidden border layout that pairs a list of inspection labels with a content panel
 * for the selected inspection. createComponent assembles the widgets and then runs the populate
 * methods in a fixed order. populateInspections fills _inspectionLabelToCommand, which
 * populateInspectionContentPanel uses to turn the selected label into a command whose components
 * replace the content panel. The widgets are created lazily by getters and kept in fields, so the
 * refresh, clear and dispose methods work on the same instances. The toggle button asks the
 * browser for the header height, then expands or collapses the inspection area and resizes either
 * the undocked browser window or the dialog.
 */
package com.talbero.framework.zk.server.application.view;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaSeparator;
import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.presentation.ui.inspector.AbstractInspectorVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.server.application.view.controller.inspector.ZInspectorCopyToClipboardCommand;
import com.talbero.framework.zk.view.ZPopupMenuButton;
import com.talbero.framework.zk.view.ZTooltips;
import com.talbero.framework.zk.view.renderer.ZLabelListitemRenderer;
import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SizeEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Button;
import org.zkoss.zul.Caption;
import org.zkoss.zul.Center;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Separator;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Vbox;
import org.zkoss.zul.West;
import org.zkoss.zul.Window;

/**
 * ZK form of the inspector layout; attributes, the XML element, the controller, the request
 * context and the variform id all come from inherited methods and are read throughout.
 */
public class ZInspectorVariformUiCommandLayoutStrategy extends AbstractInspectorVariformUiCommandLayoutStrategy
{

  @Override
  @Nullable
  public HtmlBasedComponent createComponent()
  {

    // Fields are populated and controller values refreshed before any header or inspection command
    // is created from them.
    populateFields();

    getController().refreshValues();
    getController().configureTitle();

    Vbox inspectorPanel = new Vbox();
    // The header panel is attached before populateHeader fills it, so the header views are
    // appended to a panel that is already in the tree.
    inspectorPanel.appendChild(getHeaderPanel());

    populateHeader();

    Hlayout toolbarPanel = new Hlayout();
    toolbarPanel.setClass("zebra-inspector-footer");
    toolbarPanel.setHflex("1");
    toolbarPanel.appendChild(getInspectionsToggleButton());
    toolbarPanel.appendChild(getActionsDropDownButton());

    // A filler div with hflex 1 takes the spare width, which pushes the toolbar to the right end
    // of the footer.
    Div padding = new Div();
    padding.setHflex("1");
    toolbarPanel.appendChild(padding);
    toolbarPanel.appendChild(getToolbar());


    inspectorPanel.appendChild(toolbarPanel);

    // Starts at the fixed default height of 386px; the onSize listener below clears it so the
    // layout can follow the window.
    Borderlayout inspectionsListAndContentPanel = new Borderlayout();
    inspectionsListAndContentPanel.setHflex("1");
    inspectionsListAndContentPanel.setHeight(DEFAULT_INSPECTOR_CONTENT_HEIGHT);
    inspectionsListAndContentPanel.setClass("zebra-inspector-subpanel");

    // The wrapper starts hidden. The toggle listener flips its visibility, and it is shown at once
    // only when a single inspection exists and the label map was built.
    final Div inspectionsListAndContextPanelParent = new Div();
    inspectionsListAndContextPanelParent.setHflex("1");
    inspectionsListAndContextPanelParent.setSclass("zebra-inspector-list-content-panel-parent");
    inspectionsListAndContextPanelParent.setVisible(false);
    inspectionsListAndContextPanelParent.appendChild(inspectionsListAndContentPanel);

    West inspectionsListPanel = new West();
    inspectionsListPanel.appendChild(getInspectionsList());
    inspectionsListPanel.setHflex("min");
    inspectionsListPanel.setVflex("1");
    inspectionsListPanel.setClass("zebra-inspector-subpanel-scrollbar");

    Center inspectionContentPanelParent = new Center();
    inspectionContentPanelParent.setSclass("zebra-inspector-content-panel-parent");
    inspectionContentPanelParent.appendChild(getInspectionsContentPanel());

    inspectionsListAndContentPanel.appendChild(inspectionsListPanel);
    inspectionsListAndContentPanel.appendChild(inspectionContentPanelParent);

    inspectorPanel.appendChild(inspectionsListAndContextPanelParent);

    // Must run before the first-item selection below, since it sets the list model that that code
    // reads.
    populateInspections();

    // The dialogWindow attribute is cast to Window; if it is missing, the setAttribute call on the
    // next line throws a NullPointerException.
    final Window window = (Window) getAttribute("dialogWindow");
    window.setAttribute("inspectorForm", Boolean.TRUE);
    final String toggleCustomEventType = "onOpenDetail";
    Boolean isUndockedWindow = (Boolean) getAttribute("isUndockedWindow");
    // A missing isUndockedWindow attribute counts as docked.
    final Boolean finalIsUndockedWindow = isUndockedWindow == null ? false : isUndockedWindow;

    // Set the widget listener to immediately run
    // toggle on the client so it occurs on the UI thread
    getInspectionsToggleButton().setWidgetListener("onClick", "zk(this).$().fire('" + toggleCustomEventType + "',{topHeight:zk('.topContainer').$().$n().offsetHeight},{toServer:true})");

    // Server side of the toggle. Each event flips the inspection area's visibility and adjusts
    // sizes. Expanding sends resizeBy 0,350 and moveBy 0,-100, so an undocked browser window grows
    // 350px taller and shifts 100px up; collapsing sends -350 and +100 to undo it.
    getInspectionsToggleButton().addEventListener(toggleCustomEventType, new EventListener<Event>()
    {

      @SuppressWarnings("deprecation")
      public void onEvent(final Event inEvent) throws Exception
      {

        // The payload is the map built by the client script above, with the height of the element
        // carrying the topContainer class.
        Map eventData = (Map) inEvent.getData();
        Integer topHeight = (Integer) eventData.get("topHeight");
        String topHeightString = Integer.toString(topHeight) + "px";
        boolean visible = !inspectionsListAndContextPanelParent.isVisible();
        String windowResizeBy = "0,0";
        String windowMoveBy = "0,0";

        inspectionsListAndContextPanelParent.setVisible(visible);

        // clear height before resizing.. if already resized and collapse/expand again..need to resize as it is..
        window.setHeight(null);

        if (visible)
        {

          // When expanding, the header gives up its flex so the inspection area takes the
          // remaining height; the dialog is fixed at 830px wide and its position is cleared.
          _headerPanel.setVflex(null);
          inspectionsListAndContextPanelParent.setVflex("1");
          getInspectionsToggleButton().setSclass(FrameworkIcons.COLLAPSE_NEW_LNF_16x16_NORMAL.getCssClass());
          window.setPosition(null);
          window.setWidth("830px");
          windowResizeBy = "0,350";
          windowMoveBy = "0,-100";

        }
        else
        {

          // Collapsing gives the flex back to the header and restores the default content height,
          // which the onSize listener may have cleared.
          _headerPanel.setHeight(null);
          _headerPanel.setVflex("1");
          inspectionsListAndContextPanelParent.setVflex(null);
          inspectionsListAndContentPanel.setHeight(DEFAULT_INSPECTOR_CONTENT_HEIGHT);
          getInspectionsToggleButton().setSclass(FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL.getCssClass());
          windowResizeBy = "0,-350";
          windowMoveBy = "0,+100";

        }

        // An undocked window is a browser window, so script moves and resizes it; a docked dialog
        // only needs ZK to lay it out again on the client.
        if (finalIsUndockedWindow)
        {
          Clients.evalJavaScript("self.resizeBy(" + windowResizeBy + ")");
          Clients.evalJavaScript("self.moveBy(" + windowMoveBy + ")");
        }
        else
        {
          Clients.resize(window);
        }

      }
    });


    // Preselects the first label so the content panel first shows the first inspection. With a
    // null or empty model nothing is selected, and populateInspectionContentPanel only clears the
    // panel.
    if (getInspectionsList().getModel() != null &&
        getInspectionsList().getModel().getSize() > 0)
    {

      ListModelList model = (ListModelList) getInspectionsList().getModel();
      Object firstInspection = model.get(0);
      model.addToSelection(firstInspection);

    }

    // Null means the command is taken from the current list selection.
    populateInspectionContentPanel(null);

    populateToolbars();
    populateMenus();

    // A single inspection needs no list, so the list is hidden. If the label map exists, the
    // toggle is hidden too and the content is shown already expanded.
    if (getInspectionsList().getModel() != null &&
        getInspectionsList().getModel().getSize() == 1)
    {

      inspectionsListPanel.setVisible(false);

      if (_inspectionLabelToCommand != null)
      {

        getInspectionsToggleButton().setVisible(false);
        inspectionsListAndContextPanelParent.setVisible(true);

      }
    }


    // Flexible-width header group boxes get the makeProportional widget override; resize() later
    // switches it off.
    _topPanels.forEach(groupbox ->
    {
      groupbox.setWidgetOverride(MAKE_PROPORTIONAL_RESIZE, "true");
    });
    // Once the user resizes the dialog while the inspection area is open and the toggle is
    // showing, the fixed content height is dropped so the border layout follows the window. The
    // height is then null, so this runs once until a collapse restores it.
    window.addEventListener("onSize", new EventListener<SizeEvent>()
    {
      @Override
      public void onEvent(SizeEvent inEvent) throws Exception
      {

        if (inspectionsListAndContextPanelParent.isVisible() &&
          inspectionsListAndContentPanel.getHeight() != null &&
          getInspectionsToggleButton().isVisible())
        {
          inspectionsListAndContentPanel.setHeight(null);
          Clients.resize(window);
        }

      }
    });

    return inspectorPanel;
  }

  @Override
  public void populateHeader()
  {

    // Each include under the header element becomes a command; includes whose command or component
    // is null are skipped. Titled views are wrapped in a group box. Untitled views are wrapped in
    // a Window with no-title style classes.
    Element header = getXmlElement().getChild("header");

    if (header == null)
    {
      return;
    }

    List<Element> includes = header.getChildren("include");

    if (includes == null || includes.isEmpty())
    {
      return;
    }

    for (Element include : includes)
    {

      IBaseCommand command = createIncludeCommand(include);
      if (command == null)
      {
        continue;
      }

      // The command's attributes are initialised and header defaults applied before its components
      // are created, so component creation sees both.
      command.initAttributes(null);

      populateDefaultAttributesOnHeaderViews(command);

      HtmlBasedComponent component = (HtmlBasedComponent) command.createComponents(null);

      if (component == null)
      {
        continue;
      }

      String currentTitle;
      String title = currentTitle = include.getAttributeValue("title");

      if (command instanceof VariformUiCommand)
      {
        PropertyKey proopertyKey = VariformUtils.getProopertyKeyForHeaderViewTitleBelongingToInspector(
                getRequestContext(), getVariformId(), ((VariformUiCommand) command).getVariformId(), currentTitle);
        title = getRequestContext().getMessageTranslator().getMessage(proopertyKey);
      }

      // A null title from configureHeaderTitle selects the untitled wrapper branch below.
      title = configureHeaderTitle(command, currentTitle);
      if (title != null)
      {
        // Titled header views are wrapped in a group box
        component = configureComponentsTitle(component, title, true);
        // Fills the height of the header row.
        component.setVflex("1");
        if (command.getAttribute("width") != null)
        {
          component.setHflex(null);
          component.setWidth((String) command.getAttribute("width"));
        }
        else
        {
          component.setHflex("min");
          // Only titled panels without a fixed width go into _topPanels, which the proportional
          // override and resize() act on.
          _topPanels.add(component);
        }
      }
      else
      {
        Window window = new Window();
        window.setSclass("zebra-inspector-header-panel-parent-no-title");
        component.setSclass("zebra-inspector-header-panel-no-title");
        window.appendChild(component);
        // The wrapper copies the child's flex so it claims the same space the bare component would
        // have.
        window.setVflex(component.getVflex());
        window.setHflex(component.getHflex());

        component = window;
      }

      getHeaderPanel().appendChild(component);

    }
  }

  @Override
  public void populateToolbars()
  {

    // Only the "default" entry of the toolbars map is used; a missing map or an empty list hides
    // the toolbar. Each separator becomes a 12px vertical separator. Each button takes its
    // command's icon, enabled state and tooltip, and is followed by a 2px separator.
    if (!getAttributes().containsKey("toolbars"))
    {
      getToolbar().setVisible(false);
      return;
    }

    @SuppressWarnings("unchecked")
    Map<String, List<ICarinaComponent>> toolbars = (Map<String, List<ICarinaComponent>>) getAttributes().get("toolbars");

    List<ICarinaComponent> components = toolbars.get("default");
    if (components == null || components.isEmpty())
    {
      getToolbar().setVisible(false);
      return;
    }

    getToolbar().setVisible(true);

    for (ICarinaComponent component : components)
    {

      if (component instanceof CarinaSeparator)
      {
        Separator separator = new Separator();
        separator.setOrient("vertical");
        separator.setWidth("12px");
        getToolbar().appendChild(separator);
        continue;
      }

      IconId icon = null;
      PropertyKey tooltipPropertyKey = null;
      IBaseCommand command = null;

      if (component instanceof CarinaButton)
      {
        // The command attribute of a CarinaButton is dereferenced right away, so it must be set; a
        // parentWindow attribute on this strategy is passed on to the command.
        command = (IBaseCommand) ((CarinaButton) component).getAttribute("command");

        if (getAttributes().containsKey("parentWindow"))
        {
          command.setAttribute("parentWindow", getAttributes().get("parentWindow"));
        }

        // For ZK version of Carina button, set disabled value based on command
        ((CarinaButton) component).setEnabled(command.isEnabled());
        icon = command.getIcon();

        tooltipPropertyKey = (PropertyKey) command.getAttribute("tooltip");
      }

      // The adapter of every non-separator component is cast to a ZK Button.
      Button button = (Button) component.getAdapterComponent();

      if (icon != null)
      {

        // The icon is drawn by its CSS class, and the image is set to a transparent 16x16
        // placeholder.
        button.setSclass(icon.getCssClass());

        button.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

      }

      // Copying runs in the browser: a click calls _copyInspectorToClipboard, which reads the
      // copied-data attribute. That text is taken from the controller when the toolbar is
      // populated, so it reflects values at that moment.
      if (command instanceof ZInspectorCopyToClipboardCommand)
      {
        button.setWidgetListener(Events.ON_CLICK, "_copyInspectorToClipboard(event)");
        button.setClientAttribute("copied-data", getController().getClipboardCopyString());

      }
      else if (command != null)
      {
        // For example, a user action DELETE on variform order gives the name DELETE_order.
        button.setAttribute("developerName", command.getUserAction() + "_" + getVariformId());
      }

      getToolbar().appendChild(button);

      Separator separator = new Separator();
      separator.setOrient("vertical");
      separator.setWidth("2px");
      getToolbar().appendChild(separator);

      if (tooltipPropertyKey != null)
      {
        // The tooltip helper is built from the button's parent, which is the toolbar only after
        // the appendChild above, so this must follow it.
        ZTooltips tooltips = new ZTooltips(button.getParent());
        tooltips.enableToolTips(button, tooltipPropertyKey);
      }

    }

  }

  @Override
  public void populateMenus()
  {

    // Commands from the actionsMenu map are kept only if security grants their user action and
    // isActionAllowed passes for the inspected entity. They are then given the source list and
    // keyed by user action in insertion order. With no source attribute no command is added.
    if (!getAttributes().containsKey("actionsMenu"))
    {
      getActionsDropDownButton().setDisabled(true);
      return;
    }

    getActionsDropDownButton().setDisabled(false);
    @SuppressWarnings("unchecked")
    Map<String, IBaseCommand> allCommands = (Map<String, IBaseCommand>) getAttributes().get("actionsMenu");

    Map<String, IBaseCommand> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    List<Serializable> sources = (List) getAttributes().get("source");

    if (sources != null)
    {
      for (IBaseCommand command : allCommands.values())
      {
        UserAction userAction = (UserAction) command.getAttribute("userAction");
        String variformId = (String) command.getAttribute("variformId");

        if (userAction != null && !FrameworkPresentationUtils.isGrantedBySecurity(userAction, variformId))
        {
          continue;
        }
        // The entityname attribute is required here; requireNonNull throws if it is missing, but
        // only once sources exist and a command passed the security check.
        String entityName = Objects.requireNonNull(AttributeUtils.getAttributeAsString(getAttribute("entityname")));
        Serializable[] primaryKeys = (Serializable[]) getAttribute("entityPrimaryKeys");

        boolean canDisplay = FrameworkPresentationUtils.isActionAllowed(null, userAction, entityName, primaryKeys);
        if (canDisplay)
        {
          command.setSource(sources);
          // A later command with the same user action replaces the earlier one's value but keeps
          // the earlier position in the LinkedHashMap.
          commands.put(command.getUserAction(), command);
        }

      }
    }

    // Old commands are removed first so repeated calls do not pile up menu entries.
    getActionsDropDownButton().removeCommands();
    getActionsDropDownButton().appendCommands(commands);
    // Runs after the filtered commands are appended; every entry in the resulting command map,
    // including any it adds, is then marked accessAllowed.
    addSelectCommandAction();

    for (Map.Entry<IBaseCommand, Component> entry : getActionsDropDownButton().getCommandMap().entrySet())
    {
      Component component = entry.getValue();
      component.setAttribute("accessAllowed", true);
    }

    // The button stays enabled only if the menu ended up with at least one entry.
    if (getActionsDropDownButton().getCommandMap().keySet().isEmpty())
    {
      getActionsDropDownButton().setDisabled(true);
    }

  }

  @Override
  public void populateInspections()
  {

    // Without an inspections element the toggle is disabled and the label map is left untouched.
    // Each include passes these filters in order: the controller check on its variformId, command
    // creation, the privilege check, a required label and the user-action grant. Duplicate
    // translated labels both enter the list, but the later command replaces the earlier in the
    // map.
    Element inspectionsElement = getXmlElement().getChild("inspections");
    if (inspectionsElement == null)
    {
      getInspectionsToggleButton().setDisabled(true);
      return;
    }

    List<Element> inspections = inspectionsElement.getChildren("include");

    _inspectionLabelToCommand = new HashMap<>();
    ListModelList model = new ListModelList();

    for (Element include : inspections)
    {

      String currentLabelText = include.getAttributeValue("label");
      String includeVariformId = include.getAttributeValue("variformId");

      if (includeVariformId != null)
      {
        if (!getController().shouldInspectionBeAdded(includeVariformId))
        {
          continue;
        }
      }

      IBaseCommand command = createIncludeCommand(include);
      if (command == null)
      {
        continue;
      }

      IPrivilege privilege = (IPrivilege) command.getAttribute("privilege");
      if (privilege != null)
      {
        // Reached also for includes without a variformId, in which case null is passed as the id.
        if (!getController().shouldInspectionBeAdded(includeVariformId, privilege))
        {
          LOGGER.debug("The user does not have permission to see the inspection referenced by variformId="
                  + includeVariformId + " on the inspector referenced by variformId="
                  + getVariformId() + ". The inspection is secured by a privilege.");
          continue;
        }
      }

      if (currentLabelText == null)
      {
        LOGGER.debug("The inspection referenced by variformId="
                + includeVariformId + " on the inspector referenced by the variformId="
                + getVariformId() + " does not have a label. The inspection will not be displayed in the inspector.");
        continue;
      }

      UserAction userAction = (UserAction) command.getAttribute("userAction");
      if (userAction != null && !FrameworkPresentationUtils.isGrantedBySecurity(userAction, includeVariformId))
      {
        LOGGER.info("The user does not have permission to see the inspection referenced by variformId=" + includeVariformId + " on the inspector referenced by variformId=" + getVariformId() + ". The inspection is secured by a useer action.");
        continue;
      }

      // Labels of includes with a variformId are translated through a key scoped to this inspector
      // and the included variform; others keep the raw label text.
      String labelText = currentLabelText;
      if (includeVariformId != null)
      {
        PropertyKey proopertyKey = VariformUtils.getProopertyKeyForInspectionLabelBelongingToInspector(
                getRequestContext(), getVariformId(), includeVariformId, currentLabelText);
        labelText = getRequestContext().getMessageTranslator().getMessage(proopertyKey);
      }

      _inspectionLabelToCommand.put(labelText, command);
      model.add(labelText);

    }

    getInspectionsList().setModel(model);

    // A selection change rebuilds the content panel from the newly selected label.
    getInspectionsList().addEventListener(Events.ON_SELECT, new EventListener<Event>()
    {
      public void onEvent(final Event inEvent) throws Exception
      {
        populateInspectionContentPanel(null);
      }
    });

    // The toggle is disabled when no inspection passed the filters.
    getInspectionsToggleButton().setDisabled(model.isEmpty());

  }

  @NotNull
  protected Hbox getHeaderPanel()
  {
    // The TOP_BOX class topContainer is the selector the toggle's client script uses to measure
    // the header height.
    if (_headerPanel == null)
    {
      _headerPanel = new Hbox();
      _headerPanel.setHflex("1");
      _headerPanel.setVflex("1");
      _headerPanel.setSclass(TOP_BOX);
    }
    return _headerPanel;
  }

  @NotNull
  protected Toolbar getToolbar()
  {

    if (_toolbar == null)
    {
      _toolbar = new Toolbar();
      _toolbar.setSclass("zebra-inspector-toolbar");
    }

    return _toolbar;

  }

  @NotNull
  protected Listbox getInspectionsList()
  {
    if (_inspectionsList == null)
    {
      _inspectionsList = new Listbox();
      // Single selection means the first element of the selection set is the only one, which
      // populateInspectionContentPanel relies on.
      _inspectionsList.setSeltype(LISTBOX_SINGLE_SELECTION_TYPE);
      _inspectionsList.setHflex("min");
      _inspectionsList.setVflex("1");

      _inspectionsList.setModel(new ListModelList());
      // the inspections are listed by their labels
      _inspectionsList.setItemRenderer(new ZLabelListitemRenderer());

      _inspectionsList.setAttribute("developerName", "INSPECTION_LIST_" + getVariformId());
    }
    return _inspectionsList;
  }

  @NotNull
  private HtmlBasedComponent getInspectionsContentPanel()
  {

    if (_inspectionsContentPanel == null)
    {

      _inspectionsContentPanel = new Window();
      _inspectionsContentPanel.setVflex("1");
      _inspectionsContentPanel.setHflex("1");
      _inspectionsContentPanel.setSclass("zebra-inspector-content-panel");

    }

    return _inspectionsContentPanel;

  }

  @NotNull
  private Button getInspectionsToggleButton()
  {

    if (_inspectionsToggleButton == null)
    {

      _inspectionsToggleButton = new Button();
      _inspectionsToggleButton.setSclass(FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL.getCssClass());
      _inspectionsToggleButton.setImage(FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());

      _inspectionsToggleButton.setAttribute("developerName", "TOGGLE_INSPECTIONS_" + getVariformId());

    }

    return _inspectionsToggleButton;

  }

  @NotNull
  protected ZPopupMenuButton getActionsDropDownButton()
  {
    // The key is ACTIONS_MENU_VISIBLE; only a Boolean true attribute shows the button, and any
    // other value hides it. The bean is fetched once, but visibility and developerName are applied
    // again on every call.
    String visibleKey = "ACTIONS_MENU_" + "visible".toUpperCase();
    Object visibleAttribute = getAttribute(visibleKey);
    boolean visible = visibleAttribute instanceof Boolean ? (Boolean) visibleAttribute : false;
    if (_actionsDropDownButton == null)
    {
      _actionsDropDownButton = (ZPopupMenuButton) getRequestContext().getBean("actionsButton");
    }
    _actionsDropDownButton.setVisible(visible);
    _actionsDropDownButton.setAttribute("developerName", "ACTIONS_" + getVariformId());
    return _actionsDropDownButton;
  }

  @Override
  public void disposeAndClearHeaderViews()
  {
    // Children are removed from the last index backwards so the remaining indices stay valid as
    // the list shrinks.
    int size = getHeaderPanel().getChildren().size();
    for (int i = size - 1; i >= 0; i--)
    {
      HtmlBasedComponent componentToRemove = (HtmlBasedComponent) getHeaderPanel().getChildren().get(i);

      getHeaderPanel().removeChild(componentToRemove);

    }
    // Keeps resize() from touching group boxes that are no longer in the header.
    _topPanels.clear();
  }

  @Override
  public void clearToolbars()
  {

    // Removed from the end for the same index reason as in the header.
    int size = getToolbar().getChildren().size();
    for (int i = size - 1; i >= 0; i--)
    {

      HtmlBasedComponent componentToRemove = (HtmlBasedComponent) getToolbar().getChildren().get(i);

      getToolbar().removeChild(componentToRemove);

    }

  }

  @Override
  public void clearMenus()
  {
    // Not currently implemented
  }

  @Override
  public void clearInspections()
  {

    // The selection is cleared before the items and the content are removed; the label map is not
    // cleared here.
    getInspectionsList().clearSelection();

    for (int i = getInspectionsList().getItemCount() - 1; i >= 0; i--)
    {

      getInspectionsList().removeItemAt(i);

    }

    int size = getInspectionsContentPanel().getChildren().size();
    for (int i = size - 1; i >= 0; i--)
    {
      HtmlBasedComponent componentToRemove = (HtmlBasedComponent) getInspectionsContentPanel().getChildren().get(i);

      getInspectionsContentPanel().removeChild(componentToRemove);
    }

  }

  /**
   * Rebuilds the header in the same order as createComponent, then replays a select event for the
   * current inspection unless shouldRefreshInspection declines it for a variform command.
   */
  @Override
  public void refreshCurrentInspection()
  {
    // Refresh the header
    disposeAndClearHeaderViews();
    populateFields();
    getController().refreshValues();
    populateHeader();


    // Refresh the current inspection
    int selectedIndex = getInspectionsList().getSelectedIndex();
    // A selected index of -1, or one beyond the model size, skips the refresh.
    if (getInspectionsList().getModel() != null &&
        getInspectionsList().getModel().getSize() > selectedIndex &&
        selectedIndex >= 0)
    {

      Map<String, IBaseCommand> inspectionElementToLabel = getInspectionLabelToCommand();
      // The item value is the label string, the key into the label map.
      String value = (String) getInspectionsList().getSelectedItem().getValue();

      IBaseCommand baseCommand = inspectionElementToLabel.get(value);
      boolean shouldRefresh = true;
      if (baseCommand instanceof VariformUiCommand)
      {
        String selectedVariformFormId = ((VariformUiCommand) baseCommand).getVariformId();

        if (!shouldRefreshInspection(selectedVariformFormId))
        {
          shouldRefresh = false;
        }

      }
      if (shouldRefresh)
      {
        // sendEvent runs the ON_SELECT listener at once, which repopulates the content panel.
        Event event = new Event(Events.ON_SELECT, getInspectionsList(), null);
        Events.sendEvent(event);
      }

    }

  }

  /**
   * Switches the flexible header panels from min width to full width, turns off their proportional
   * override, and asks the client to lay out each panel and then the dialog again.
   */
  protected void resize()
  {

    for (int i = 0; i < _topPanels.size(); i++)
    {

      HtmlBasedComponent groupbox = _topPanels.get(i);

      // after modifying the properties of the component, need to call resize function on client side
      groupbox.setHflex("1");

      groupbox.setWidgetOverride(MAKE_PROPORTIONAL_RESIZE, "false");
      Clients.resize(groupbox);

    }

    final Window window = (Window) getAttribute("dialogWindow");
    Clients.resize(window);
  }


  /**
   * An explicit command wins; otherwise the first selected label is looked up in the map. The
   * panel is cleared even when no command is found. The previous command is disposed before it is
   * replaced, and a variform command is swapped for its makeReusable result, which is what gets
   * stored and later disposed.
   */
  private void populateInspectionContentPanel(IBaseCommand inCommand)
  {

    // The cast holds because every place in this class that sets the list model uses a
    // ListModelList.
    Set selection = (((ListModelList) getInspectionsList().getModel())).getSelection();
    IBaseCommand command = inCommand;

    // Clear the content panel

    int size = getInspectionsContentPanel().getChildren().size();
    for (int i = size - 1; i >= 0; i--)
    {

      HtmlBasedComponent componentToRemove = (HtmlBasedComponent) getInspectionsContentPanel().getChildren().get(i);
      getInspectionsContentPanel().removeChild(componentToRemove);

    }

    // Add the new inspection content to the content panel

    if (command == null && selection != null && !selection.isEmpty())
    {
      String next = (String) selection.iterator().next();
      command = _inspectionLabelToCommand.get(next);
    }

    if (command == null)
    {
      return;
    }

    // Dispose the resources and event subscriptions of the previous command
    if (_previousInspectionCommand != null)
    {
      _previousInspectionCommand.dispose();
    }

    // Variform commands are shown through a reusable instance
    if (command instanceof VariformUiCommand)
    {
      _previousInspectionCommand = ((VariformUiCommand) command).makeReusable();
    }
    else
    {
      _previousInspectionCommand = command;
    }

    // Asks the command's root component to fill the content panel both ways.
    Map<String, Object> initialParams = new HashMap<String, Object>();
    initialParams.put("hflex", "1");
    initialParams.put("vflex", "1");

    Component component = (Component) _previousInspectionCommand.createComponents(initialParams);

    if (component == null && _previousInspectionCommand instanceof VariformUiCommand)
    {
      String variformId = ((VariformUiCommand) _previousInspectionCommand).getVariformId();
      LOGGER.info("The inspection referenced by variformId=" + variformId + " on the inspector (inspector variformId=" + getVariformId() + ") returned a null component and is being ignored.");
      // A null component is replaced by an empty Div so the panel still has a child to size.
      component = new Div();
    }
    else if (component == null)
    {
      LOGGER.info("The inspection that was not created by a variformId on the inspector (inspector variformId=" + getVariformId() + ") returned a null component and is being ignored.");
      component = new Div();
    }

    ((HtmlBasedComponent) component).setVflex("1");
    getInspectionsContentPanel().appendChild(component);

  }

  /**
   * The group box always fills the height; inIsParentMaxWidth picks full or minimal width.
   */
  private HtmlBasedComponent configureComponentsTitle(@NotNull final HtmlBasedComponent inComponent, @Nullable final String inCurrentTitle,
                                                      boolean inIsParentMaxWidth)
  {

    Groupbox groupBox = createGroupBox(inCurrentTitle, inIsParentMaxWidth, true);
    groupBox.appendChild(inComponent);

    return groupBox;

  }


  private Groupbox createGroupBox(@Nullable final String inUnlocalizedTitle, boolean inMaxWidth, boolean inMaxHeight)
  {

    RequestContext requestContext = getRequestContext();
    // The title is used as a property key and translated before it becomes the caption.
    String localizedTitle = requestContext.getMessageTranslator().getMessage(PropertyKeyFactory.valueOf(inUnlocalizedTitle));

    Groupbox groupBox = new Groupbox();
    groupBox.setClosable(false);

    if (inMaxWidth)
    {
      groupBox.setHflex("1");
    }
    else
    {
      groupBox.setHflex("min");
    }
    if (inMaxHeight)
    {
      groupBox.setVflex("1");
    }
    else
    {
      groupBox.setVflex("min");
    }

    Caption caption = new Caption(localizedTitle);

    caption.setHflex("min");
    caption.setVflex("min");

    groupBox.appendChild(caption);

    return groupBox;

  }

  @Override
  public void refresh()
  {

    // The index is captured before the base refresh and restored only if still in range: selected
    // index 2 with three items after refresh is reselected, while with two items the selection is
    // left as the base refresh leaves it.
    int selectedIndex = getInspectionsList().getSelectedIndex();

    super.refresh();

    if (getInspectionsList().getModel() != null &&
        getInspectionsList().getModel().getSize() > 0)
    {

      if (selectedIndex >= 0 && getInspectionsList().getItemCount() > selectedIndex)
      {
        getInspectionsList().clearSelection();
        getInspectionsList().setSelectedIndex(selectedIndex);
      }

    }

    // invalidate makes the client redraw the list before the content panel is rebuilt from the
    // selection.
    getInspectionsList().invalidate();
    populateInspectionContentPanel(null);

  }

  @Override
  protected void enableAction(UserAction inUserAction, boolean inIsEnabled)
  {
    // Without a request context nothing changes. Otherwise every menu command whose user action
    // matches the given name gets businessAccessAllowed set on its menu component.
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    if (requestContext != null)
    {
      getActionsDropDownButton().getCommandMap();
      Set<IBaseCommand> enabledActionCommands = getActionsDropDownButton().getCommandMap().keySet();
      enabledActionCommands.stream()
              .filter(command -> command.getUserAction().equals(inUserAction.getName()))
              .filter(command -> getActionsDropDownButton().getCommandMap().containsKey(command))
              .forEach(command -> {
                Component component = getActionsDropDownButton().getCommandMap().get(command);
                component.setAttribute("businessAccessAllowed", inIsEnabled);
              });
    }
  }

  private Map<String, IBaseCommand> getInspectionLabelToCommand()
  {
    // Read-only view; if populateInspections never built the map, unmodifiableMap is given null
    // and throws.
    return Collections.unmodifiableMap(_inspectionLabelToCommand);
  }

  @Override
  public void dispose()
  {

    // The command currently shown is disposed before the base class disposes the rest.
    if (_previousInspectionCommand != null)
    {
      _previousInspectionCommand.dispose();
    }

    super.dispose();

  }

  private static final Logger LOGGER = Logger.getLogger(ZInspectorVariformUiCommandLayoutStrategy.class);

  /**
   * Content height used when the inspector is built and again on each collapse.
   */
  private static final String DEFAULT_INSPECTOR_CONTENT_HEIGHT = "386px";
  @SuppressWarnings("unused")
  private static final String DEFAULT_INSPECTOR_CONTENT_WIDTH = "970px";
  @SuppressWarnings("unused")
  private static final String DEFAULT_INSPECTOR_CONTENT_WIDTH_MINUS_MENU_BAR = "800px";


  /**
   * Translated inspection label to command, rebuilt on each populateInspections pass that finds an
   * inspections element.
   */
  private Map<String, IBaseCommand> _inspectionLabelToCommand;
  private Hbox _headerPanel;
  private Listbox _inspectionsList;
  private Window _inspectionsContentPanel;
  private Button _inspectionsToggleButton;
  private ZPopupMenuButton _actionsDropDownButton;
  private Toolbar _toolbar;
  /**
   * Command whose components currently fill the content panel; it is disposed when replaced or
   * when the strategy is disposed.
   */
  private IBaseCommand _previousInspectionCommand;

  /**
   * Titled, flexible-width header panels that the proportional override and resize() act on;
   * emptied with the header views.
   */
  List<HtmlBasedComponent> _topPanels = new ArrayList<>();
  private static final String TOP_BOX = "topContainer";
  /**
   * Name of the client widget override toggled on the header group boxes.
   */
  private static final String MAKE_PROPORTIONAL_RESIZE = "makeProportional";
  private static final String LISTBOX_SINGLE_SELECTION_TYPE = "single";


}
