/*
 * Builds a server-side ULC inspector view from an XML variform definition and the strategy's
 * attribute map. The view has a row of header views, a toolbar and an actions drop-down, and below
 * them a collapsible area that pairs a list of inspection labels with the content of the selected
 * inspection. createComponent drives the build in a fixed order through populateHeader,
 * populateToolbars, populateInspections and populateMenus, and lazy getters create the panels they
 * fill so the clear and refresh methods reuse the same instances. The label list model and
 * _inspectionCommands are filled side by side, so a selected index picks both a label and its
 * command. When the parentWindow attribute holds a ULCDialog, the dialog is repacked after steps
 * that change the layout's size.
 */
package com.talbero.framework.ulc.server.application.view.inspector;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DummyAbstractCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaSeparator;
import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.ui.inspector.AbstractInspectorVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaListSelectionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.authorization.IPrivilege;
import com.solvozo.base.application.AbstractListModel;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCListSelectionModel;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListSelectionEvent;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UlcInspectorVariformUiCommandLayoutStrategy extends AbstractInspectorVariformUiCommandLayoutStrategy {
  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public ULCComponent createComponent() {
    // The controller's values are refreshed here, before the header commands are created further
    // down; refreshCurrentInspection repeats the same populateFields and refreshValues pair before
    // it rebuilds the header.
    populateFields();

    getController().refreshValues();

    getController().configureTitle();

    ULCBorderLayoutPane inspectorPanel = new ULCBorderLayoutPane();

    ULCBorderLayoutPane toolbarPanel = new ULCBorderLayoutPane();
    // With TOOLBAR_SEPARATOR_WIDTH at 5, the insets are 5, 4, 2 and 5, because integer division
    // makes 5 / 2 equal 2.
    toolbarPanel.setBorder(new ULCEmptyBorder(TOOLBAR_SEPARATOR_WIDTH, TOOLBAR_SEPARATOR_WIDTH - 1, TOOLBAR_SEPARATOR_WIDTH / 2, TOOLBAR_SEPARATOR_WIDTH));

    ULCBorderLayoutPane inspectionsPanel = new ULCBorderLayoutPane();

    // The header views sit above the toolbar row, and both together form the NORTH part of the
    // inspector.
    ULCBorderLayoutPane headerAndToolbarPanel = new ULCBorderLayoutPane();
    headerAndToolbarPanel.add(getHeaderPanel(), ULCBorderLayoutPane.CENTER);
    headerAndToolbarPanel.add(toolbarPanel, ULCBorderLayoutPane.SOUTH);

    inspectorPanel.add(headerAndToolbarPanel, ULCBorderLayoutPane.NORTH);

    ULCBoxPane leftToolbarPanel = new ULCBoxPane();
    // Three columns hold the inspections toggle button (column 0), the actions drop-down (column
    // 1) and a 10-pixel filler (column 2), which are set further down.
    leftToolbarPanel.setColumns(3);
    toolbarPanel.add(leftToolbarPanel, ULCBorderLayoutPane.WEST);

    final ULCBorderLayoutPane inspectionsListAndContentPanel = new ULCBorderLayoutPane();
    ULCBoxPane inspectionListPanel = new ULCBoxPane(1, 1);

    // The label list scrolls on the WEST side, and the selected inspection's component fills the
    // CENTER through getInspectionsContentPanel.
    final ULCScrollPane inspectionsScrollPanel = new ULCScrollPane(inspectionListPanel);
    inspectionsListAndContentPanel.add(inspectionsScrollPanel, ULCBorderLayoutPane.WEST);
    inspectionsListAndContentPanel.add(getInspectionsContentPanel(), ULCBorderLayoutPane.CENTER);

    int margin = 3;
    // The content area gets an outer empty border with the toolbar's insets, a title-less titled
    // border as a frame, and a 3-pixel empty margin inside that frame.
    ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
    ULCTitledBorder outerTitledBorder = BorderFactory.createTitledBorder((String) null);
    ULCCompoundBorder innerBorder = BorderFactory.createCompoundBorder(outerTitledBorder, innerEmptyBorder);
    ULCCompoundBorder border = BorderFactory.createCompoundBorder(new ULCEmptyBorder(TOOLBAR_SEPARATOR_WIDTH, TOOLBAR_SEPARATOR_WIDTH - 1, TOOLBAR_SEPARATOR_WIDTH / 2, TOOLBAR_SEPARATOR_WIDTH), innerBorder);
    inspectionsListAndContentPanel.setBorder(border);

    // The inspection area starts hidden and is shown by the toggle button, or directly when there
    // is exactly one inspection.
    inspectionsListAndContentPanel.setVisible(false);
    inspectionsListAndContentPanel.setPreferredSize(new Dimension(DEFAULT_INSPECTOR_CONTENT_WIDTH, DEFAULT_INSPECTOR_CONTENT_HEIGHT));


    inspectionsPanel.add(inspectionsListAndContentPanel, ULCBorderLayoutPane.CENTER);
    inspectorPanel.add(inspectionsPanel, ULCBorderLayoutPane.CENTER);

    populateHeader();

    // Each click flips the visibility of the inspection area and repacks a parent dialog so its
    // size follows the shown or hidden content.
    getInspectionsToggleButton().addActionListener(new AbstractCarinaActionListener() {
      @Override
      public void safeActionPerformed(ActionEvent inActionEvent) {
        boolean currentlyVisible = inspectionsListAndContentPanel.isVisible();
        inspectionsListAndContentPanel.setVisible(!currentlyVisible);

        // The cast assumes the event comes from the toggle button itself, which is a
        // ULCCarinaButton.
        ULCCarinaButton sourceButton = (ULCCarinaButton) inActionEvent.getSource();

        if (getAttributes().containsKey("parentWindow")) {
          Object parentWindow = getAttributes().get("parentWindow");
          if (parentWindow instanceof ULCDialog) {
            ((ULCDialog) parentWindow).pack();
          }
        }

        // The icon shows the next action: after hiding the area it shows expand, and after showing
        // it it shows collapse.
        if (currentlyVisible) {
          sourceButton.setIcon(FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL.getIcon());
        } else {
          sourceButton.setIcon(FrameworkIcons.COLLAPSE_NEW_LNF_16x16_NORMAL.getIcon());
        }
      }
    });

    leftToolbarPanel.set(0, 0, getInspectionsToggleButton());

    // populateToolbars fills or hides the toolbar before it is placed on the EAST side of the
    // toolbar row.
    populateToolbars();
    toolbarPanel.add(getToolbar(), ULCBorderLayoutPane.EAST);

    // populateInspections registers the selection listener, so selecting index 0 right after it
    // builds the first inspection's content at once.
    populateInspections();
    // The model stays null when the definition has no inspections element, so both checks are
    // needed before the size is read.
    if (getInspectionsList().getModel() != null && getInspectionsList().getModel().getSize() > 0) {
      getInspectionsList().setSelectedIndex(0);
    }
    inspectionListPanel.set(0, 0, ULCBoxPane.BOX_EXPAND_EXPAND, getInspectionsList());

    // The menus are built after the inspections, but the toggle button is already in column 0 of
    // the left toolbar.
    populateMenus();
    leftToolbarPanel.set(1, 0, getActionsDropDownButton());
    leftToolbarPanel.set(2, 0, new ULCFiller(10, 0));

    // With a single inspection the list and the toggle carry no choice, so both are hidden and the
    // content is shown at once.
    if (getInspectionsList().getModel() != null && getInspectionsList().getModel().getSize() == 1) {
      inspectionsScrollPanel.setVisible(false);
      getInspectionsToggleButton().setVisible(false);
      inspectionsListAndContentPanel.setVisible(true);
    }

    return inspectorPanel;
  }

  @Override
  public void populateHeader() {
    // Without a header element no header views are added, and the header panel stays empty.
    Element header = getXmlElement().getChild("header");

    if (header == null) {
      return;
    }

    final List<Element> includes = header.getChildren("include");

    if ((includes != null) && !includes.isEmpty()) {
      // One column is reserved per include element, but column only advances for views that
      // produced a component, so skipped includes leave empty columns at the end.
      getHeaderPanel().setColumns(includes.size());
      int column = 0;
      for (Element include : includes) {
        IBaseCommand command = createIncludeCommand(include);

        if (command == null) {
          continue;
        }

        // Attributes are initialised with null before the superclass hook adds its defaults and
        // before the command builds its component.
        command.initAttributes(null);

        populateDefaultAttributesOnHeaderViews(command);

        ULCComponent component = (ULCComponent) command.createComponents(null);

        if (component != null) {
          String currentTitle = include.getAttributeValue("title");
          String title = currentTitle;
          if (command instanceof VariformUiCommand) {
            // For variform commands the XML title is treated as a key-related value and replaced
            // by the translated text; other commands keep the raw title attribute.
            PropertyKey titlePropertyKey = VariformUtils.getProopertyKeyForHeaderViewTitleBelongingToInspector(getRequestContext(), getVariformId(), ((VariformUiCommand) command).getVariformId(), currentTitle);
            title = getRequestContext().getMessageTranslator().getMessage(titlePropertyKey);
          }

          // configureHeaderTitle may change or drop the title, and its result decides which border
          // and name are used.
          title = configureHeaderTitle(command, title);

          // A titled view gets a titled frame with a 5-pixel inner margin, and its title becomes
          // the component name unless it already has one.
          if (title != null) {
            component.setBorder(new ULCCompoundBorder(new ULCTitledBorder(title), new ULCEmptyBorder(5, 5, 5, 5)));
            if (component.getName() == null) {
              component.setName(title);
            }
          } else {
            // Without a title the component is named after the variform id plus ".parent", or
            // after its class name for other commands, and existing names are kept.
            component.setBorder(new ULCCompoundBorder(new ULCEmptyBorder(8, 5, 2, 5), new ULCTitledBorder(title)));
            if (component.getName() == null && command instanceof VariformUiCommand) {
              component.setName(((VariformUiCommand)command).getVariformId().concat(".parent"));
            } else if (component.getName() == null) {
              component.setName(component.getClass().getName());
            }
          }

          // Components fill columns from the left in include order, expanding in both directions.
          getHeaderPanel().set(column, 0, ULCBoxPane.BOX_EXPAND_EXPAND, component);

          column++;
        }
      }
    }
  }

  @Override
  public void populateToolbars() {
    // The toolbar is hidden unless a toolbars attribute exists; only its "default" list is
    // rendered.
    if (!getAttributes().containsKey("toolbars")) {
      getToolbar().setVisible(false);
      return;
    }

    Map<String, List<ICarinaComponent>> toolbars = (Map<String, List<ICarinaComponent>>) getAttributes().get("toolbars");

    // A missing or empty "default" list hides the toolbar through the else branch below.
    List<ICarinaComponent> components = toolbars.get("default");

    if (components != null && !components.isEmpty()) {
      getToolbar().setVisible(true);

      ULCBoxPane buttonPanel = new ULCBoxPane();
      buttonPanel.setRows(1);

      getToolbar().add(buttonPanel, ULCBorderLayoutPane.CENTER);
      for (ICarinaComponent component : components) {
        if (component instanceof CarinaSeparator) {
          // A separator is rendered as a 5-pixel horizontal gap, not as a button.
          buttonPanel.add(new ULCFiller(5, 0));
        } else {
          String icon = null;
          String tooltip = null;
          // The name falls back to "TOOLBAR_BUTTON" for components that are not CarinaButtons or
          // whose command gives no title, variform id or tooltip.
          String name = "TOOLBAR_BUTTON";
          if (component instanceof CarinaButton) {
            CarinaButton carinaButton = (CarinaButton) component;
            IBaseCommand command = (IBaseCommand) carinaButton.getAttribute("command");

            // A CarinaButton without a command attribute is left out of the toolbar entirely.
            if (command == null) {
              continue;
            }

            // The parent window is passed to the command so it can refer to the dialog that hosts
            // the inspector.
            if (getAttributes().containsKey("parentWindow")) {
              command.setAttribute("parentWindow", getAttributes().get("parentWindow"));
            }

            // The button's enabled state is taken from the command once, when the toolbar is
            // built.
            carinaButton.setEnabled(command.isEnabled());

            icon = command.getIconId();

            PropertyKey tooltipPropertyKey = (PropertyKey) command.getAttribute("tooltip");
            if (tooltipPropertyKey != null) {
              tooltip = getRequestContext().getMessageTranslator().getMessage(tooltipPropertyKey);
            }

            // Name priority is command title, then variform id plus ".button", then the translated
            // tooltip; for example, an untitled variform command with id "order" gives
            // "order.button".
            if (command.getTitle() != null) {
              name = command.getTitle();
            } else
            if (command instanceof VariformUiCommand) {
              name = ((VariformUiCommand) command).getVariformId().concat(".button");
            } else if (tooltip != null) {
              name = tooltip;
            }
          }

          // Every non-separator component is expected to have a ULCCarinaButton as its adapter
          // component.
          ULCCarinaButton button = (ULCCarinaButton) component.getAdapterComponent();

          if (icon != null) {
            IconId iconId = IconId.getInstance(icon);
            if (iconId != null) {
              button.setIcon(iconId.getIcon());
            }
          }

          if (tooltip != null) {
            button.setToolTipText(tooltip);
          }

          // A name that is already set is kept, so the derived name only fills a gap.
          if (button.getName() == null) {
            button.setName(name);
          }
          buttonPanel.add(button);
        }
      }

    } else {
      getToolbar().setVisible(false);
    }
  }

  @Override
  public void populateMenus() {
    ArrayList<ICarinaComponent> menuComponents = new ArrayList<ICarinaComponent>();

    if (getAttributes().containsKey("actionsMenu")) {
      List<Serializable> commandSources = (List<Serializable>)getAttributes().get("source");

      String entityName = null;
      if (getAttributes().containsKey("entityname")) {
        entityName = (String)getAttributes().get("entityname");
      }

      getActionsDropDownButton().setEnabled(true);
      Map<String, IBaseCommand> actionCommands = (Map<String, IBaseCommand>) getAttributes().get("actionsMenu");
      Map<String, ULCPopupMenu> subMenuPopups = new HashMap<String, ULCPopupMenu>();
      Map<String, ULCMenu> subMenus = new HashMap<String, ULCMenu>();

      // First pass: submenu placeholders and top-level items are built; commands with a parent
      // user action are skipped here and attached in the second pass.
      for (Map.Entry<String, IBaseCommand> entry : actionCommands.entrySet()) {
        IBaseCommand command = entry.getValue();
        // The source is set on every command before any permission check, because
        // isMenuItemAllowed reads getSourceAsArray.
        command.setSource(commandSources);

          UserAction parentUserAction = (UserAction)command.getAttribute("parentMenuUserAction");
          if (parentUserAction != null) {
            continue;
          }

        // A DummyAbstractCommand stands for a submenu; it is registered in the maps under its user
        // action upper-cased so that child commands can find it.
        if (command instanceof DummyAbstractCommand) {
          ULCMenu submenu = new ULCMenu(command.getLabel());
          submenu.setName(command.getLabel());
          ULCPopupMenu menuPopup = new ULCPopupMenu();
          menuPopup.add(submenu);
          getActionsDropDownButton().getDropDownMenu().add(submenu);
          subMenuPopups.put(command.getUserAction().toUpperCase(), menuPopup);
          subMenus.put(command.getUserAction().toUpperCase(), submenu);
        } else {

          // Top-level items that fail the security or action check are left out of the menu.
          if (!isMenuItemAllowed(command)) {
            continue;
          }

          ULCMenuItem item = new ULCMenuItem(command.getLabel());
          addMenuItem(command, item, getActionsDropDownButton().getDropDownMenu());
        }
      }

      // Second pass: each allowed child command is added to the submenu found under its parent
      // user action's name; children whose submenu is missing are dropped.
      for (Map.Entry<String, IBaseCommand> entry : actionCommands.entrySet()) {
        IBaseCommand command = entry.getValue();

        if (!isMenuItemAllowed(command)) {
          continue;
        }

        UserAction parentUserAction = (UserAction)command.getAttribute("parentMenuUserAction");
        if (parentUserAction != null) {
          String name = parentUserAction.getName();
          ULCMenu menuPopup = subMenus.get(name);
          ULCMenuItem item = new ULCMenuItem(command.getLabel());
          // A child item takes the command's enabled state, while top-level items from the first
          // pass keep their default state.
          item.setEnabled(command.isEnabled());

          if (menuPopup != null && item != null) {
            addMenuItem(command, item, menuPopup);
          }
        }

      }

      // A submenu left with no items stays visible but is disabled.
      for (Map.Entry<String, ULCMenu> entry : subMenus.entrySet()) {
        ULCMenu subMenu = entry.getValue();
        if (subMenu.getMenuComponentCount() == 0) {
          subMenu.setEnabled(false);
        }
      }
    }

    //add select command if it exists
    addSelectCommandAction();

    // The button was enabled above whenever actionsMenu existed; it is disabled again when neither
    // the menus nor the select command added anything.
    if (getActionsDropDownButton().getDropDownMenu().getComponentCount() == 0) {
      getActionsDropDownButton().setEnabled(false);
    }
  }

  /**
   * Used for items placed directly on the drop-down's popup; the label serves as both the item
   * text and its name.
   */
  private void addMenuItem (IBaseCommand inCommand, ULCMenuItem inItem, ULCPopupMenu inMenuPopup) {
    inItem.setName(inCommand.getLabel());
    addListenerToMenuItem(inCommand, inItem);
    inMenuPopup.add(inItem);
  }
  
  /**
   * Used for child items placed inside a submenu, with the same naming and listener as the popup
   * overload.
   */
  private void addMenuItem (IBaseCommand inCommand, ULCMenuItem inItem, ULCMenu inMenu) {
    inItem.setName(inCommand.getLabel());
    addListenerToMenuItem(inCommand, inItem);
    inMenu.add(inItem);
  }

  /**
   * The listener captures the command itself, so clicking runs the command that was current when
   * the menu was built.
   */
  protected void addListenerToMenuItem(final IBaseCommand inCommand, ULCMenuItem inItem) {
    inItem.addActionListener(new AbstractCarinaActionListener() {
      @Override
      public void safeActionPerformed(ActionEvent inEvent) {
        // For a variform command, the command returned by makeReusable receives the original
        // command's source and is executed in its place; other commands run directly.
        if (inCommand instanceof VariformUiCommand) {
          VariformUiCommand variformUiCommand = ((VariformUiCommand) inCommand).makeReusable();
          variformUiCommand.setSource(inCommand.getSource());
          variformUiCommand.execute();
        } else {
          inCommand.execute();
        }
      }
    });
  }

  /**
   * An item is allowed only if its user action, when present, passes the security check for its
   * variform id, and the action is then allowed for the entity and the command's primary keys.
   */
  private boolean isMenuItemAllowed(IBaseCommand inCommand) {
    String variformId = (String) inCommand.getAttribute("variformId");
    UserAction userAction = (UserAction) inCommand.getAttribute("userAction");

    if (userAction != null &&
        !FrameworkPresentationUtils.isGrantedBySecurity(userAction, variformId)) {
      return false;
    }

    // This fails with a NullPointerException when the entityname attribute yields no string, so
    // menu commands need that attribute set.
    String entityName = Objects.requireNonNull(AttributeUtils.getAttributeAsString(getAttribute("entityname")));
    Serializable[] primaryKeys = inCommand.getSourceAsArray();
    return FrameworkPresentationUtils.isActionAllowed(null, userAction, entityName, primaryKeys);
  }

  @Override
  public void populateInspections() {
    // Without an inspections element the toggle button is disabled and no list model is set.
    Element inspectionsElement = getXmlElement().getChild("inspections");

    if (inspectionsElement == null) {
      getInspectionsToggleButton().setEnabled(false);
      return;
    }

    final List<Element> inspections = inspectionsElement.getChildren("include");

    final List<String> inspectorSourceListModel = new ArrayList<String>();

    // The list is replaced on every call, and index i of it always matches index i of the label
    // model built below.
    _inspectionCommands = new ArrayList<IBaseCommand>();

    for (Element include : inspections) {
      String currentLabelText = include.getAttributeValue("label");

      String includeVariformId = include.getAttributeValue("variformId");

      // An include with a variform id can be filtered out by the controller before any command is
      // created for it.
      if (includeVariformId != null) {
        if (!getController().shouldInspectionBeAdded(includeVariformId)) {
          continue;
        }
      }

      final IBaseCommand command = createIncludeCommand(include);
      if (command == null) {
        continue;
      }

      // A privilege attribute on the command triggers a second controller check; failures are
      // logged at debug level and skipped.
      IPrivilege privilege = (IPrivilege) command.getAttribute("privilege");
      if (privilege != null) {
        boolean shouldInspectionBeAdded = getController().shouldInspectionBeAdded(includeVariformId, privilege);
        if (!shouldInspectionBeAdded) {
          LOGGER.debug("The user does not have permission to see the inspection referenced by variformId=" + includeVariformId + " on the inspector referenced by variformId=" + getVariformId() + ". The inspection is secured by a privilege.");
          continue;
        }
      }

      // An inspection without a label attribute cannot appear in the list and is skipped.
      if (currentLabelText == null) {
        LOGGER.debug("The inspection referenced by variformId=" + includeVariformId + " on the inspector referenced by the variformId=" + getVariformId() + " does not have a label. The inspection will not be displayed in the inspector.");
        continue;
      }

      // A user action that security does not grant hides the inspection, and this case is logged
      // at info level.
      UserAction userAction = (UserAction) command.getAttribute("userAction");
      if (userAction != null &&
          !FrameworkPresentationUtils.isGrantedBySecurity(userAction, includeVariformId)) {
        LOGGER.info("The user does not have permission to see the inspection referenced by variformId=" + includeVariformId + " on the inspector referenced by variformId=" + getVariformId() + ". The inspection is secured by a useer action.");
        continue;
      }

      String labelText = currentLabelText;
      // Labels of variform inspections are translated through a property key; the raw label is
      // used only when no variform id is given.
      if (includeVariformId != null) {
        PropertyKey labelPropertyKey =
            VariformUtils.getProopertyKeyForInspectionLabelBelongingToInspector(getRequestContext(), getVariformId(), includeVariformId, currentLabelText);
        labelText = getRequestContext().getMessageTranslator().getMessage(labelPropertyKey);
      }

      // Label and command are appended together, which keeps both lists the same length and in the
      // same order.
      inspectorSourceListModel.add(labelText);
      _inspectionCommands.add(command);
    }

    // The model reads the final local list, so labels added after this point would also appear.
    getInspectionsList().setModel(new AbstractListModel() {
      @Override
      public int getSize() {
        return inspectorSourceListModel.size();
      }

      @Override
      @Nullable
      public Object getElementAt(int inIndex) {
        return inspectorSourceListModel.get(inIndex);
      }
    });

    // A new listener is added on each call; clearInspections removes all of them, so it has to run
    // before this method is called again.
    getInspectionsList().addListSelectionListener(new AbstractCarinaListSelectionListener() {
      @Override
      public void safeValueChanged(ListSelectionEvent inEvent) {
        ULCListSelectionModel model = (ULCListSelectionModel) inEvent.getSource();
        int[] selectedIndicies = model.getSelectedIndices();

        IBaseCommand command = null;
        // Only the first selected index is used, and an empty selection leaves the current content
        // unchanged.
        if (selectedIndicies.length > 0) {
          command = getInspectionCommands().get(selectedIndicies[0]);
        }

        if (command == null) {
          return;
        }

        // The command shown before is disposed before the new one is built, so at most one
        // inspection command is live at a time.
        if (_previousInspectionCommand != null) {
          _previousInspectionCommand.dispose();
        }
        // For variform commands, makeReusable supplies the command that is shown and later
        // disposed.
        if (command instanceof VariformUiCommand) {
          _previousInspectionCommand = ((VariformUiCommand) command).makeReusable();
        } else {
          _previousInspectionCommand = command;
        }

        // The inspection command receives the parent window, matching what the toolbar commands
        // get.
        if (getAttributes().containsKey("parentWindow")) {
          _previousInspectionCommand.setAttribute("parentWindow", getAttribute("parentWindow"));
        }

        ULCComponent component = (ULCComponent) _previousInspectionCommand.createComponents(null);
        // A null component is replaced by an empty ULCBoxPane so the content panel is still
        // cleared; the log message differs only by whether a variform id is known.
        if (component == null && _previousInspectionCommand instanceof VariformUiCommand) {
          String variformId = ((VariformUiCommand) _previousInspectionCommand).getVariformId();
          LOGGER.info("The inspection referenced by variformId=" + variformId + " on the inspector (inspector variformId=" + getVariformId() + ") returned a null component and is being ignored.");
          component = new ULCBoxPane();
        } else if (component == null) {
          LOGGER.info("The inspection that was not created by a variformId on the inspector (inspector variformId=" + getVariformId() + ") returned a null component and is being ignored.");
          component = new ULCBoxPane();
        }

        // Naming follows the header rule: variform id plus ".parent", otherwise the class name,
        // and existing names are kept.
        if (component.getName() == null && command instanceof VariformUiCommand) {
          component.setName(((VariformUiCommand)command).getVariformId().concat(".parent"));
        } else if (component.getName() == null) {
          component.setName(component.getClass().getName());
        }

        replaceInspectionContentPanel(component);
      }
    });

    // The toggle is enabled only when at least one inspection passed every filter.
    getInspectionsToggleButton().setEnabled(!inspectorSourceListModel.isEmpty());

    getInspectionsList().preloadAllCells();                            
  }

  @NotNull
  protected ULCBoxPane getHeaderPanel() {
    // Lazily created so that createComponent and the clear methods work on the same panel.
    if (_headerPanel == null) {
      _headerPanel = new ULCBoxPane();
      _headerPanel.setName(HEADER_PANEL_NAME);
    }
    return _headerPanel;
  }

  @NotNull
  protected ULCBorderLayoutPane getToolbar() {
    if (_toolbar == null) {
      _toolbar = new ULCBorderLayoutPane();
      _toolbar.setName(TOOLBAR_NAME);
    }
    return _toolbar;
  }

  @NotNull
  protected ULCDropDownButton getActionsDropDownButton() {
    boolean visible = true;
    // The key works out to "ACTIONS_MENU_VISIBLE"; when set, its Boolean value decides visibility,
    // and when missing the button is visible.
    String visibleKey = "ACTIONS_MENU_" + "visible".toUpperCase();
    if (getAttribute(visibleKey) != null) {
      visible = (Boolean) getAttribute(visibleKey);
    }
    // Creation happens once, but visibility is applied on every call, so a changed attribute takes
    // effect on the next access.
    if (_actionsDropDownButton == null) {
      _actionsDropDownButton = ViewHelper.createDropDownButton();
      PropertyKey actionsPropertyKey = FrameworkUiPropertyKeys.MENU__ACTIONS;
      final String translatedActionsMenu = getRequestContext().getMessageTranslator().getMessage(actionsPropertyKey);
      _actionsDropDownButton.setText(translatedActionsMenu);
      _actionsDropDownButton.setIcon(FrameworkIcons.ACTIONS_NEW_LNF_16x16_NORMAL.getIcon());
      _actionsDropDownButton.setDropDownMenu(new ULCPopupMenu());
      // The name is the actions property key, so it does not depend on the translated text.
      _actionsDropDownButton.setName(FrameworkUiPropertyKeys.MENU__ACTIONS.getKey());
    }
    _actionsDropDownButton.setVisible(visible);
    return _actionsDropDownButton;
  }

  @NotNull
  protected ULCList getInspectionsList() {
    // The list is named so it can be found by INSPECTIONS_LIST_NAME.
    if (_inspectionsList == null) {
      _inspectionsList = new ULCList();
      _inspectionsList.setName(INSPECTIONS_LIST_NAME);
    }
    return _inspectionsList;
  }

  @NotNull
  private ULCContainer getInspectionsContentPanel() {
    // Content components replace each other inside this panel, which is created once.
    if (_inspectionsContentPanel == null) {
      _inspectionsContentPanel = new ULCBorderLayoutPane();
      _inspectionsContentPanel.setName(INSPECTIONS_CONTENT_PANEL_NAME);
    }
    return _inspectionsContentPanel;
  }

  @NotNull
  private ULCCarinaButton getInspectionsToggleButton() {
    if (_inspectionsToggleButton == null) {
      // The toggle starts with the expand icon, matching the hidden inspection area.
      _inspectionsToggleButton = new ULCCarinaButton(FrameworkIcons.EXPAND_NEW_LNF_16x16_NORMAL.getIcon());
      _inspectionsToggleButton.setName(INSPECTIONS_TOGGLE_BUTTON_NAME);
    }
    return _inspectionsToggleButton;
  }

  @Override
  public void disposeAndClearHeaderViews() {
    // Only the header components are removed; the header panel itself is kept for the next
    // populateHeader.
    getHeaderPanel().removeAll();
  }

  @Override
  public void clearToolbars() {
    // Removing the children leaves the toolbar's visibility as it was.
    getToolbar().removeAll();
  }

  @Override
  public void clearMenus() {
    // Only the popup's items are removed; the drop-down button and its popup are kept.
    getActionsDropDownButton().getDropDownMenu().removeAll();
  }

  @Override
  public void clearInspections() {
    // The selection is cleared first, while the listeners are still attached; after that all
    // listeners are removed so a later populateInspections does not stack a second one.
    getInspectionsList().clearSelection();

    IListSelectionListener[] listSelectionListeners = getInspectionsList().getListSelectionListeners();

    for (IListSelectionListener listSelectionListener : listSelectionListeners) {
      getInspectionsList().removeListSelectionListener(listSelectionListener);
    }

    getInspectionsContentPanel().removeAll();
  }

  @Override
  public void refreshCurrentInspection() {
    // The header is rebuilt from scratch, while the list, toolbar and menus stay as they are.
    disposeAndClearHeaderViews();
    populateFields();
    getController().refreshValues();
    populateHeader();
    // getSelectedIndex gives -1 when nothing is selected, which the check below excludes.
    int selectedIndex = getInspectionsList().getSelectedIndex();
    if ((getInspectionsList().getModel() != null
        && getInspectionsList().getModel().getSize() > selectedIndex)
        && selectedIndex >= 0) {
      IBaseCommand baseCommand =
          (getInspectionCommands() != null && !getInspectionCommands().isEmpty())
              ? getInspectionCommands().get(selectedIndex) : null;
      // Refresh is the default; only a variform inspection can opt out through
      // shouldRefreshInspection.
      boolean shouldRefresh = true;
      if (baseCommand instanceof VariformUiCommand) {
        String selectedVariformId = ((VariformUiCommand) baseCommand).getVariformId();
        if (!shouldRefreshInspection(selectedVariformId)) {
          shouldRefresh = false;
        }
      }
      if (shouldRefresh) {
        // simulating selecting a new item
        getInspectionsList().clearSelection();
        getInspectionsList().setSelectedIndex(selectedIndex);
      }
    }
  }

  /**
   * Replaces the inspection content with a single component in the CENTER.
   */
  private void replaceInspectionContentPanel(ULCComponent inComponent) {
    getInspectionsContentPanel().removeAll();

    // With a width of 5 this is a top inset of 2 (2 * (5 / 5)) and a left inset of 5.
    getInspectionsContentPanel().setBorder(new ULCEmptyBorder(0 + (2 * (TOOLBAR_SEPARATOR_WIDTH / 5)), TOOLBAR_SEPARATOR_WIDTH,
        0, 0));

    getInspectionsContentPanel().add(inComponent, ULCBorderLayoutPane.CENTER);

    // A dialog host is repacked so it fits the new content size.
    if (getAttributes().containsKey("parentWindow")) {
      Object parentWindow = getAttributes().get("parentWindow");
      if (parentWindow instanceof ULCDialog) {
        ((ULCDialog) parentWindow).pack();
      }
    }
  }

  @Override
  public void refresh() {
    // The index is read before super.refresh, which may reset the list, and it is reapplied
    // afterwards if it is still within the model.
    int selectedIndex = getInspectionsList().getSelectedIndex();
    super.refresh();
    if (getInspectionsList().getModel() != null && getInspectionsList().getModel().getSize() > selectedIndex) {
      getInspectionsList().setSelectedIndex(selectedIndex);
    }
    // Packing is deferred with invokeLater so it runs after the refresh work already queued.
    if ( getAttribute( "parentWindow" ) instanceof ULCDialog ){
      final ULCDialog dialog = (ULCDialog) getAttribute("parentWindow");
      UlcUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          dialog.pack();
        }
      });
    }
  }

  @Override
  protected void enableAction( final UserAction inUserAction, boolean inIsEnabled ) {
    // Without a request context nothing is enabled or disabled.
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    if ( requestContext != null ) {
      IRegisteredCommandFetcher commandFetcher =
              (IRegisteredCommandFetcher) requestContext.getBean( "registeredCommandFetcher" );
      // Only the popup's top-level components are searched, so items inside submenus are not
      // reached.
      ULCComponent[] components = getActionsDropDownButton().getDropDownMenu().getComponents();
      IBaseCommand command = commandFetcher.fetchRegisteredCommand(inUserAction);
      if ( command != null ) {
        for ( ULCComponent component : components ) {
          ULCMenuItem ulcComponent = (ULCMenuItem)component;
          // An item matches when its action command equals the registered command's label.
          if ( ulcComponent.getActionCommand().equals( command.getLabel() ) ) {
            ulcComponent.setEnabled( inIsEnabled );
          }
        }
      }
    }
  }

  /**
   * Gives a read-only view of the list that populateInspections builds, and it must not be called
   * before that list exists.
   */
  private List<IBaseCommand> getInspectionCommands() {
    return Collections.unmodifiableList(_inspectionCommands);
  }

  @Override
  public void dispose() {
    // The inspection command shown last is disposed here, since the selection listener disposes
    // only the one it replaces.
    if (_previousInspectionCommand != null) {
      _previousInspectionCommand.dispose();
    }

    super.dispose();
  }

  private static final Logger LOGGER = Logger.getLogger(UlcInspectorVariformUiCommandLayoutStrategy.class);

  /**
   * The content area's preferred size is 970 by 485.
   */
  private static final int DEFAULT_INSPECTOR_CONTENT_HEIGHT = 485;

  private static final int DEFAULT_INSPECTOR_CONTENT_WIDTH = 970;

  /**
   * The base for the toolbar and content insets computed in createComponent and
   * replaceInspectionContentPanel.
   */
  private static final int TOOLBAR_SEPARATOR_WIDTH = 5;


  /**
   * Public component names, so other code can find these components by name.
   */
  public static final String INSPECTIONS_TOGGLE_BUTTON_NAME = "INSPECTION_TOGGLE_BUTTON";
  public static final String INSPECTIONS_LIST_NAME = "INSPECTIONS_LIST";
  public static final String INSPECTIONS_CONTENT_PANEL_NAME = "INSPECTION_CONTENT_PANEL";
  public static final String TOOLBAR_NAME = "TOOLBAR";
  public static final String HEADER_PANEL_NAME = "HEADER_PANEL";

  private ULCBoxPane _headerPanel;
  private ULCBorderLayoutPane _toolbar;
  private ULCDropDownButton _actionsDropDownButton;
  private ULCList _inspectionsList;
  private ULCBorderLayoutPane _inspectionsContentPanel;
  private ULCCarinaButton _inspectionsToggleButton;
  /**
   * The inspection command whose component is currently shown; it is replaced on each selection.
   */
  private IBaseCommand _previousInspectionCommand;
  /**
   * Ordered commands that match the list labels index by index; it is rebuilt by
   * populateInspections.
   */
  private List<IBaseCommand> _inspectionCommands;
}
