/*
 * Turns a VariformUiCommand into a ULC component by testing its variform id and building a form,
 * table, panel, gadget or inspector. Each builder reuses a controller, view or layout strategy
 * found in the command's attributes and otherwise fetches a default bean by the ids declared at
 * the bottom. For tables, initTableAttributes picks and configures a table view controller and a
 * shared table manager, then stores the controller on the command before createTable asks for a
 * panel. The static helpers turn the actionsMenu, contextMenu, displayMenu and doubleClickCommand
 * attributes into table action elements, swapping registered-command markers for commands from the
 * UI entity command registry. Instance state links the calls: process records a navigation
 * listener, createForm keeps its form, dispose releases both, and makeReusable clears the flag
 * that lets initAttributes run once.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.DummyAbstractCommand;
import com.talbero.framework.presentation.command.DummyUIRegisteredCommandMarker;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.HardCodedResourceKey;
import com.talbero.framework.presentation.table.ISharedUiTableManagerAware;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.IVariformUiCommandProcessor;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.form.widget.FinderQueryVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.form.widget.VariformUiCommandChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.form.widget.VariformUiCommandFinderQueryChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigationListenerManager;
import com.talbero.framework.ulc.server.application.controller.navigation.NodeNavigationListener;
import com.talbero.framework.ulc.server.application.controller.panel.IChildPanelController;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.controller.table.AbstractTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.FinderQueryVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandFinderQueryTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.gadget.UlcGadgetVariformUiCommandLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.table.TableActionElement;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.KeyStroke;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UlcVariformUiCommandProcessor
		implements IVariformUiCommandProcessor {


	/**
	 * A command marked as secured by a user action but carrying no userAction attribute fails
	 * here, before anything is built. The variform id is tested against form, table, panel, gadget
	 * and inspector in that order, and the first match picks the builder. An id matching none is
	 * logged and yields null, as does a builder that cannot produce its component.
	 */
	@Override
	public Object process(@NotNull VariformUiCommand inCommand) {
		if (inCommand.isSecuredByUserAction() && !inCommand.containsAttribute("userAction")) {
			throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__COMMAND_NOT_SECURED_BY_USER_ACTION, null, inCommand);
		}
		// Kept on the instance so dispose can unregister this listener from the navigation
		// listener manager; a later command with the attribute replaces the earlier reference.
		if (inCommand.containsAttribute("nodeNavigationListener")) {
			_nodeNavigationListener = (NodeNavigationListener)inCommand.getAttribute("nodeNavigationListener");
		}
		if (ViewHelper.doesVariformIdBelongToForm(inCommand.getVariformId())) {
			return createForm(inCommand);
		} else if (ViewHelper.doesVariformIdBelongToTable(inCommand.getVariformId())) {
			return createTable(inCommand);
		} else if (ViewHelper.doesVariformIdBelongToPanel(inCommand.getVariformId())) {
			return createPanel(inCommand);
		} else if (ViewHelper.doesVariformIdBelongToGadget(inCommand.getVariformId())) {
			return createGadget(inCommand);
		} else if (ViewHelper.doesVariformIdBelongToInspector(inCommand.getVariformId())) {
			return createInspector(inCommand);
		} else {
			LOGGER.error("The command (variformId=" + inCommand.getVariformId() + ") does not reference a variform entity and is being ignored.");
		}
		return null;
	}


	/**
	 * Runs at most once per processor until makeReusable clears the flag, unless the command asks
	 * to be initialized every time. Only table variforms have attributes to initialize, but the
	 * flag is set for any variform. So a later table command on the same instance is skipped
	 * unless it sets getAlwaysInitAttributes.
	 */
	@Override
	public void initAttributes(VariformUiCommand inCommand) {
		if (_attributesInitialized && !inCommand.getAlwaysInitAttributes()) {
			return;
		}
		if (ViewHelper.doesVariformIdBelongToTable(inCommand.getVariformId())) {
			initTableAttributes(inCommand);
		}
		_attributesInitialized = true;
	}

	/**
	 * Each of the three menu maps is rewritten in place. An entry that is a registered-command
	 * marker and resolves in the registry is replaced under the same key by a wrapper. The wrapper
	 * carries the registry command's label, mnemonic and icon plus the marker's attributes.
	 * Markers that do not resolve stay as they are, after getRegisteredCommand logs the miss.
	 * Putting to an existing key changes only a value, so the key set and menu order stay the
	 * same.
	 */
	@Override
	public void initMenus(VariformUiCommand inCommand) {
		if (inCommand.containsAttribute("actionsMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inCommand.getAttribute("actionsMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command)) {
					IUiEntityCommand registeredCommand = getRegisteredCommand(command);
					if (registeredCommand != null) {
						BaseCommandEntityCommandWrapper wrappedCommand = createWrappedUiEntityCommand(registeredCommand, command);
						commands.put(key, wrappedCommand);
					}
				}
			}
		}
		if (inCommand.containsAttribute("contextMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inCommand.getAttribute("contextMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command)) {
					IUiEntityCommand registeredCommand = getRegisteredCommand(command);
					if (registeredCommand != null) {
						BaseCommandEntityCommandWrapper wrappedCommand = createWrappedUiEntityCommand(registeredCommand, command);
						commands.put(key, wrappedCommand);
					}
				}
			}
		}
		if (inCommand.containsAttribute("displayMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inCommand.getAttribute("displayMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command)) {
					IUiEntityCommand registeredCommand = getRegisteredCommand(command);
					if (registeredCommand != null) {
						BaseCommandEntityCommandWrapper wrappedCommand = createWrappedUiEntityCommand(registeredCommand, command);
						commands.put(key, wrappedCommand);
					}
				}
			}
		}
	}


	/**
	 * Chooses the table controller in four cases. A supplied IPanelController attribute is
	 * configured in place. Otherwise a master reference field id yields a child table controller
	 * bean, of the finder-query kind when finderQueryApi is set. Otherwise finderQueryApi alone
	 * yields a finder-query table controller, and failing all of these a plain table controller
	 * bean is created. A controller attribute of another type is handled as if there were none,
	 * and the resulting controller is stored with setController at the end.
	 */
	public void initTableAttributes(VariformUiCommand inCommand) {
		// Each optional attribute is read only if present and stays null otherwise; these nulls
		// decide which branch is taken below.
		String crudFormVariformId = null;
		if (inCommand.containsAttribute("crudFormVariformId")) {
			crudFormVariformId = (String)inCommand.getAttribute("crudFormVariformId");
		}
		ISharedUiTableManager sharedUiTableManager = null;
		if (inCommand.containsAttribute("uiManager")) {
			sharedUiTableManager = (ISharedUiTableManager)inCommand.getAttribute("uiManager");
		}
		String masterPrimaryKeyFieldId = null;
		if (inCommand.containsAttribute("masterRefFieldId")) {
			masterPrimaryKeyFieldId = (String)inCommand.getAttribute("masterRefFieldId");
		}
		String finderQueryApiString = null;
		if (inCommand.containsAttribute("finderQueryApi")) {
			finderQueryApiString = (String)inCommand.getAttribute("finderQueryApi");
		}
		IPanelController controller = null;
		Serializable primaryKey;
		if (inCommand.containsAttribute("controller") && inCommand.getAttribute("controller") instanceof IPanelController) {
			controller = (IPanelController)inCommand.getAttribute("controller");
			if (controller instanceof VariformTableViewController) {
				((VariformTableViewController)controller).setTableVariformId(inCommand.getVariformId());
			}
			// The CRUD form variform id comes from crudFormVariformId when given, else from the
			// variform id of a crudCommand attribute that is itself a VariformUiCommand; with
			// neither, the controller keeps its own value.
			if (controller instanceof DefaultVariformTableViewController) {
				if (crudFormVariformId != null) {
					((DefaultVariformTableViewController)controller).setCrudFormVariformId(crudFormVariformId);
				} else if (inCommand.getAttribute("crudCommand") instanceof VariformUiCommand) {
					((DefaultVariformTableViewController)controller).setCrudFormVariformId(((VariformUiCommand)inCommand.getAttribute("crudCommand")).getVariformId());
				}
			}
			// Because of the else-if, a controller matching the child finder-query type is
			// configured only through that cast. A missing finderQueryApi only logs a warning and
			// leaves the controller without an API.
			if (controller instanceof FinderQueryVariformChildTableViewController) {
				if (inCommand.containsAttribute("finderQueryApi")) {
					((FinderQueryVariformChildTableViewController)controller).setFinderQueryApi(finderQueryApiString);
				} else {
					LOGGER.warn("Controller defined for table variform " +inCommand.getVariformId()+ " is a FinderQueryVariformTableViewController, but the finderQueryApi is not defined in the attributes");
				}
			} else if (controller instanceof FinderQueryVariformTableViewController) {
				if (inCommand.containsAttribute("finderQueryApi")) {
					((FinderQueryVariformTableViewController)controller).setFinderQueryApi(finderQueryApiString);
				} else {
					LOGGER.warn("Controller defined for table variform " +inCommand.getVariformId()+ " is a FinderQueryVariformTableViewController, but the finderQueryApi is not defined in the attributes");
				}
			}
			// A master primary key field id already set on the controller wins; the attribute
			// string is converted with MetafieldIdFactory only when the controller has none.
			if ((controller instanceof VariformUiCommandChildTableViewController || controller instanceof VariformUiCommandFinderQueryChildTableViewController) && masterPrimaryKeyFieldId != null) {
				if (controller instanceof VariformUiCommandChildTableViewController && ((VariformUiCommandChildTableViewController)controller).getMasterPrimaryKeyFieldId() == null) {
					((VariformUiCommandChildTableViewController)controller).setMasterPrimaryKeyFieldId(MetafieldIdFactory.valueOf(masterPrimaryKeyFieldId));
				}
				if (controller instanceof VariformUiCommandFinderQueryChildTableViewController && ((VariformUiCommandFinderQueryChildTableViewController)controller).getMasterPrimaryKeyFieldId() == null) {
					((VariformUiCommandFinderQueryChildTableViewController)controller).setMasterPrimaryKeyFieldId(MetafieldIdFactory.valueOf(masterPrimaryKeyFieldId));
				}
			}
			// Finder-query controller types get a finder-query shared manager and the plain
			// UI-command table types a default one; a supplied controller of neither kind gets no
			// shared manager from this method.
			if (controller instanceof VariformUiCommandFinderQueryTableViewController || controller instanceof VariformUiCommandFinderQueryChildTableViewController) {
				addFinderQuerySharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager, finderQueryApiString);
			} else if (controller instanceof VariformUiCommandTableViewController || controller instanceof VariformUiCommandChildTableViewController) {
				addDefaultSharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager);
			}
			// The master key comes from the masterRefFieldValue attribute, else from the first
			// source element, and an empty source list gives null. Only a key taken from the
			// sources is passed to the controller, and only when the controller is an
			// IChildPanelController.
			if (masterPrimaryKeyFieldId != null) {
				primaryKey = (Serializable)inCommand.getAttribute("masterRefFieldValue");
				if (primaryKey == null) {
					primaryKey = inCommand.getSource().isEmpty() ? null : inCommand.getSource().get(0);
					if (primaryKey != null && controller instanceof IChildPanelController) {
						((IChildPanelController)controller).setMasterPrimaryKey(primaryKey);
					}
				}
			}
		} else if (masterPrimaryKeyFieldId != null) {
			if (finderQueryApiString != null) {
				// Positional bean arguments are the variform id, the CRUD form variform id
				// (possibly null) and the master reference field id as a string. The finder-query
				// API is not among them, so it is set afterwards.
				Object[] arguments = new Object[] { inCommand.getVariformId(), crudFormVariformId, masterPrimaryKeyFieldId };
				controller = (VariformUiCommandFinderQueryChildTableViewController)inCommand.getRequestContext().getListableBeanFactory().getBean(DEFAULT_FINDER_QUERY_CHILD_TABLE_CONTROLLER_BEAN_ID, arguments);
				((VariformUiCommandFinderQueryChildTableViewController)controller).setFinderQueryApi(finderQueryApiString);
				addFinderQuerySharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager, finderQueryApiString);
			} else {
				Object[] arguments = new Object[] { inCommand.getVariformId(), crudFormVariformId, masterPrimaryKeyFieldId };
				controller = (VariformUiCommandChildTableViewController)inCommand.getRequestContext().getListableBeanFactory().getBean(DEFAULT_CHILD_TABLE_CONTROLLER_BEAN_ID, arguments);
				addDefaultSharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager);
			}

			// Same key resolution as for a supplied controller; the cast here expects both child
			// controller beans to be DefaultVariformChildTableViewController instances.
			primaryKey = (Serializable)inCommand.getAttribute("masterRefFieldValue");
			if (primaryKey == null) {
				primaryKey = inCommand.getSource().isEmpty() ? null : inCommand.getSource().get(0);
				if (primaryKey != null) {
					((DefaultVariformChildTableViewController)controller).setMasterPrimaryKey(primaryKey);
				}
			}
		} else if (finderQueryApiString != null) {
			// Here the third bean argument is the finder-query API string instead of a master
			// field id.
			Object[] arguments = new Object[] { inCommand.getVariformId(), crudFormVariformId, finderQueryApiString };
			controller = (VariformUiCommandFinderQueryTableViewController)inCommand.getRequestContext().getListableBeanFactory().getBean(DEFAULT_FINDER_QUERY_TABLE_CONTROLLER_BEAN_ID, arguments);
			addFinderQuerySharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager, finderQueryApiString);
		} else {
			Object[] arguments = new Object[] { inCommand.getVariformId(), crudFormVariformId };
			controller = (VariformUiCommandTableViewController)inCommand.getRequestContext().getListableBeanFactory().getBean(DEFAULT_TABLE_CONTROLLER_BEAN_ID, arguments);
			// Only the plain table controller takes a CRUD command reference id.
			if (inCommand.containsAttribute("crudCommandCommandRefId")) {
				((VariformUiCommandTableViewController)controller).setCrudCommandId((String)inCommand.getAttribute("crudCommandCommandRefId"));
			}
			addDefaultSharedUiManagerToController(inCommand, (ISharedUiTableManagerAware)controller, sharedUiTableManager);
		}

		inCommand.setController(controller);
	}


	/**
	 * Builds the menu entry for a registered command. The label is the registry command's text
	 * key, translated by the current request context's message translator. The mnemonic is stored
	 * as a one-character string attribute and the icon id by its name. Each of these is set only
	 * when the registry command defines it, and the marker's attributes are applied last.
	 */
	private static BaseCommandEntityCommandWrapper createWrappedUiEntityCommand(IUiEntityCommand inUiEntityCommad, IBaseCommand inCommandMarker) {
		BaseCommandEntityCommandWrapper wrappedCommand = new BaseCommandEntityCommandWrapper(inUiEntityCommad);
		PropertyKey labelPropertyKey = inUiEntityCommad.getText();
		if (labelPropertyKey != null) {
			String label = PresentationContextUtils.getRequestContext().getMessageTranslator().getMessage(labelPropertyKey);
			wrappedCommand.setLabel(label);
		}
		Character mnemonic = inUiEntityCommad.getMnemonic();
		if (mnemonic != null) {
			wrappedCommand.setAttribute("mnemonic", mnemonic.toString());
		}
		IconId iconId = inUiEntityCommad.getIconId();
		if (iconId != null) {
			wrappedCommand.setIconId(iconId.getName());
		}
		wrappedCommand.setAttributes(inCommandMarker.getAttributes());

		return wrappedCommand;
	}

	/**
	 * A supplied manager is accepted only if it is an AbstractSharedUiTableManager; any other type
	 * is logged and the controller gets no manager. With none supplied, the
	 * defaultSharedUiTableManager bean from the request context is used. Reassigning the parameter
	 * affects only this call.
	 */
	private static void addDefaultSharedUiManagerToController(VariformUiCommand inCommand,
			ISharedUiTableManagerAware inController, ISharedUiTableManager inSharedUiTableManager) {
		if (inSharedUiTableManager != null) {
			if (inSharedUiTableManager instanceof AbstractSharedUiTableManager) {
				inController.setSharedUiTableManager(inSharedUiTableManager);
			} else {
				LOGGER.error("SharedUiManager defined for table variform " +inCommand.getVariformId()+ " is not a AbstractSharedUiTableManager instance");
			}
		} else {
			inSharedUiTableManager = (DefaultSharedUiTableManager) PresentationContextUtils.getRequestContext().getBean("defaultSharedUiTableManager");
			inController.setSharedUiTableManager(inSharedUiTableManager);
		}
	}

	/**
	 * Same rules as the default variant, but a supplied manager must be a
	 * FinderQuerySharedUiTableManager. The finder-query API is copied onto whichever manager is
	 * installed, including one fetched as a bean.
	 */
	private static void addFinderQuerySharedUiManagerToController(VariformUiCommand inCommand,
			ISharedUiTableManagerAware inController, ISharedUiTableManager inSharedUiTableManager, String inFinderQueryApiString) {
		if (inSharedUiTableManager != null) {
			if (inSharedUiTableManager instanceof FinderQuerySharedUiTableManager) {
				inController.setSharedUiTableManager(inSharedUiTableManager);
				((FinderQuerySharedUiTableManager)inSharedUiTableManager).setFinderQueryApi(inFinderQueryApiString);
			} else {
				LOGGER.error("SharedUiManager defined for table variform " +inCommand.getVariformId()+ " is not a FinderQuerySharedUiTableManager instance, but the finderQueryApi is defined in the attributes");
			}
		} else {
			inSharedUiTableManager = (FinderQuerySharedUiTableManager)PresentationContextUtils.getRequestContext().getBean("finderQuerySharedUiTableManager");
			inController.setSharedUiTableManager(inSharedUiTableManager);
			((FinderQuerySharedUiTableManager)inSharedUiTableManager).setFinderQueryApi(inFinderQueryApiString);
		}
	}


	/**
	 * A UlcForm passed in the view attribute is reused. It is reset with a copy of the source
	 * keys, the command's attributes and its variform id, which also serves as the help id.
	 * Otherwise a form bean is created from the variform id, a null second argument, the sources
	 * and the attributes.
	 */
	@Nullable
	private ULCComponent createForm(VariformUiCommand inCommand) {
		Serializable[] sources = inCommand.getSource().toArray(new Serializable[inCommand.getSource().size()]);
		Object view = inCommand.getAttribute("view");
		if (view != null && view instanceof UlcForm) {
			_ulcForm = (UlcForm)view;
			_ulcForm.setPrimaryKeys((Serializable[])ArrayUtils.clone(sources));
			_ulcForm.setAttributes(inCommand.getAttributes());
			_ulcForm.setVariformId(inCommand.getVariformId());
			_ulcForm.setHelpId(inCommand.getVariformId());
		} else {
			Object[] arguments = new Object[] { inCommand.getVariformId(), null, sources, inCommand.getAttributes() };
			_ulcForm = (UlcForm)inCommand.getRequestContext().getListableBeanFactory().getBean(DEFAULT_FORM_BEAN_ID, arguments);
		}

		// Pre-composition and metafield initialization run before anything is stored. When
		// initialization reports false the method returns null without setting the view attribute.
		// The field still refers to the form, so dispose will release it.
		_ulcForm.doPreCompose();
		boolean proceed = _ulcForm.initializeMetafieldForm();
		if (!proceed) {
			return null;
		}

		// Storing the form as view means a later process call with this same command takes the
		// reuse branch above.
		inCommand.setAttribute("view", _ulcForm);
		if (inCommand.containsAttribute("closeListener")) {
			ICarinaEventListener listener = (ICarinaEventListener)inCommand.getAttribute("closeListener");
			_ulcForm.getFormController().addCloseListener(listener);
		}
		_ulcForm.populateAndRenderData();
		_ulcForm.doPostCompose();

		// The title is replaced by the form controller's view title unless
		// overrideDefaultTableTitle reads as TRUE through AttributeUtils; a missing or false value
		// leaves the title overwritten.
		Object overrideDefaultTitleAttr = inCommand.getAttribute("overrideDefaultTableTitle");
		Boolean overrideDefaultTitle = AttributeUtils.getAttributeAsBoolean(overrideDefaultTitleAttr);

		if (!Boolean.TRUE.equals(overrideDefaultTitle)) {
			inCommand.setTitle(_ulcForm.getFormController().createFormViewTitle());
		}
		// The form controller's developerName attribute is copied to the command as a string.
		inCommand.setAttribute("developerName", AttributeUtils.getAttributeAsString(_ulcForm.getFormController().getAttribute("developerName")));

		return _ulcForm.getComponent();
	}

	/**
	 * The controller attribute is read after initAttributes. When initAttributes skips because the
	 * processor is already initialized, the attribute is used as the command already carries it.
	 * Anything that is not an IPanelController gives null.
	 */
	@Nullable
	private ULCComponent createTable(VariformUiCommand inCommand) {
		Object controller;
		initAttributes(inCommand);
		controller = inCommand.getAttribute("controller");
		if (controller instanceof IPanelController) {
			// When the command brings its own doubleClickCommand, the controller's UPDATE and VIEW
			// elements at the double-click location are removed.
			if (controller instanceof AbstractTableViewController && inCommand.containsAttribute("doubleClickCommand")) {
				((AbstractTableViewController)controller).removeActionElement(FrameworkUserActions.UPDATE, TableLocation.DOUBLE_CLICK);
				((AbstractTableViewController)controller).removeActionElement(FrameworkUserActions.VIEW, TableLocation.DOUBLE_CLICK);
			}
			return ((IPanelController)controller).getPanel().getComponent();
		} else {
			return null;
		}
	}

	/**
	 * A layoutStrategy attribute of the wrong type is caught and treated as absent. The default
	 * strategy bean is then stored back on the command, so the next build of the same command
	 * reuses it. The strategy lays out the variform from its id and the attributes.
	 */
	private static ULCComponent createGadget(VariformUiCommand inCommand) {
		UlcGadgetVariformUiCommandLayoutStrategy layoutStrategy = null;
		try {
			layoutStrategy = (UlcGadgetVariformUiCommandLayoutStrategy)inCommand.getAttribute("layoutStrategy");
		} catch (ClassCastException cce) { layoutStrategy = null; }
		if (layoutStrategy == null) {
			layoutStrategy = (UlcGadgetVariformUiCommandLayoutStrategy)inCommand.getRequestContext().getBean(DEFAULT_GADGET_LAYOUT_STRATEGY);
			inCommand.setAttribute("layoutStrategy", layoutStrategy);
		}
		return (ULCComponent)layoutStrategy.layout(inCommand.getVariformId(), inCommand.getAttributes());
	}


	/**
	 * A missing controller is logged as an error and replaced by the inspectorController bean,
	 * which is also set on the command. The command's attributes are merged into the controller
	 * before it creates the component from those same attributes.
	 */
	@Nullable
	private static ULCComponent createInspector(VariformUiCommand inCommand) {
		ICarinaInspectorController controller = (ICarinaInspectorController)inCommand.getAttribute("controller");
		if (controller == null) {
			LOGGER.error("There was no controller in the command processor for the inspector.");
			controller = (ICarinaInspectorController)inCommand.getRequestContext().getBean("inspectorController");
			inCommand.setController(controller);
		}
		controller.mergeAttributes(inCommand.getAttributes());
		return (ULCComponent)controller.createComponent(inCommand.getVariformId(), inCommand.getAttributes());
	}

	/**
	 * Same fallback as for inspectors, using the panelController bean, except that a missing bean
	 * is logged and gives null instead of a component.
	 */
	@Nullable
	private static ULCComponent createPanel(VariformUiCommand inCommand) {
		ICarinaPanelController controller = (ICarinaPanelController)inCommand.getAttribute("controller");
		if (controller == null) {
			LOGGER.error("There was no controller in the command processor for the panel whose varifrmId=" + inCommand.getVariformId() + ".");
			controller = (ICarinaPanelController)inCommand.getRequestContext().getBean("panelController");
			if (controller == null) {
				LOGGER.error("There was no default panel controller using beanId=panelController.");
				return null;
			}
			inCommand.setController(controller);
		}
		controller.mergeAttributes(inCommand.getAttributes());
		return (ULCComponent)controller.createComponents(inCommand.getVariformId(), inCommand.getAttributes());

	}


	/**
	 * Builds the table actions in a fixed order: context-menu and actions-menu entries merged by
	 * key, then display-menu entries, then the double-click command. Markers whose user action is
	 * not in the registry are skipped. For example, with contextMenu keys a and b and actionsMenu
	 * keys b and c, the merged part lists a, b, c. Entry b keeps its first position in the
	 * LinkedHashMap, but its element is rebuilt from the actions-menu command, with the drop-down
	 * location when labelled plus CONTEXT_MENU.
	 */
	public static List<TableActionElement> createTableActions(Map<String, Object> inAttributes) {
		Map<String, TableActionElement> actionsAndContextCommands = new LinkedHashMap<String, TableActionElement>();
		List<TableActionElement> tableActions = new ArrayList<TableActionElement>();

		if (inAttributes.keySet().contains("contextMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inAttributes.get("contextMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command) && getRegisteredCommand(command) == null) {
					continue;
				}
				// Commands for the FORM_RECAP_AXES_SELECTION variform are left out of the context
				// and actions menus; the display-menu loop has no such test.
				if (command instanceof VariformUiCommand && ((VariformUiCommand)command).getVariformId().equals("FORM_RECAP_AXES_SELECTION")) {
					continue;
				}

				UserAction userAction =  (UserAction)command.getAttribute("userAction");
				UserAction parentUserAction =  (UserAction)command.getAttribute("parentMenuUserAction");
				TableActionDescription description = createTableDescription(command);
				TableLocation.TableLocationList tableLocations = createTableLocations(command, TableLocation.CONTEXT_MENU);
				// Registered commands are replaced by a wrapper around the command found in the registry
				IBaseCommand targetCommand = command;
				if(isCommandRegistered(command)) {
					targetCommand = new BaseCommandEntityCommandWrapper(getRegisteredCommand(command));
				}
				// Elements are kept by menu key in declaration order, so a command also found in the actions menu is merged into one element
				if (parentUserAction != null) {
					actionsAndContextCommands.put(key, new TableActionElement(parentUserAction, userAction, description, tableLocations, targetCommand));
				} else {
					// Without a parentMenuUserAction the element is grouped under SELECT_ACTION.
					actionsAndContextCommands.put(key, new TableActionElement(FrameworkUserActions.SELECT_ACTION, userAction, description, tableLocations, targetCommand));
				}
			}
		}

		if (inAttributes.keySet().contains("actionsMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inAttributes.get("actionsMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command) && getRegisteredCommand(command) == null) {
					continue;
				}
				if (command instanceof VariformUiCommand && ((VariformUiCommand)command).getVariformId().equals("FORM_RECAP_AXES_SELECTION")) {
					continue;
				}

				UserAction userAction =  (UserAction)command.getAttribute("userAction");
				UserAction parentUserAction =  (UserAction)command.getAttribute("parentMenuUserAction");
				TableActionDescription description = createTableDescription(command);
				TableLocation.TableLocationList tableLocations = createTableLocations(command, TableLocation.DROP_DOWN_BUTTON_PANE);

				// A command with the same key in the context menu keeps its context menu location
				if (actionsAndContextCommands.keySet().contains(key)) {
					// CONTEXT_MENU is added even when the context-menu entry itself had no label,
					// since only the key is compared.
					tableLocations.add(TableLocation.CONTEXT_MENU);
				}
				// Registered commands are replaced by a wrapper around the command found in the registry
				IBaseCommand targetCommand = command;
				if(isCommandRegistered(command)) {
					targetCommand = new BaseCommandEntityCommandWrapper(getRegisteredCommand(command));
				}
				// Elements are kept by menu key in declaration order, so a command also found in the context menu is merged into one element
				if (parentUserAction != null) {
					actionsAndContextCommands.put(key, new TableActionElement(parentUserAction, userAction, description, tableLocations, targetCommand));
				} else {
					actionsAndContextCommands.put(key, new TableActionElement(FrameworkUserActions.SELECT_ACTION, userAction, description, tableLocations, targetCommand));
				}
			}
		}

		// The merged elements enter the list before the display and double-click entries. Those
		// are appended without merging, so a key repeated in the display menu gives a separate
		// element.
		tableActions.addAll(new ArrayList<TableActionElement>(actionsAndContextCommands.values()));

		if (inAttributes.keySet().contains("displayMenu")) {
			Map<String, IBaseCommand> commands = (Map<String, IBaseCommand>)inAttributes.get("displayMenu");
			for (String key : commands.keySet()) {
				IBaseCommand command = commands.get(key);
				if (isCommandRegistered(command) && getRegisteredCommand(command) == null) {
					continue;
				}

				UserAction userAction =  (UserAction)command.getAttribute("userAction");
				UserAction parentUserAction =  (UserAction)command.getAttribute("parentMenuUserAction");
				TableActionDescription description = createTableDescription(command);
				TableLocation.TableLocationList tableLocations = createTableLocations(command, TableLocation.DROP_DOWN_BUTTON_PANE);

				IBaseCommand targetCommand = command;
				if(isCommandRegistered(command)) {
					targetCommand = new BaseCommandEntityCommandWrapper(getRegisteredCommand(command));
				}
				if (parentUserAction != null) {
					tableActions.add(new TableActionElement(parentUserAction, userAction, description, tableLocations, targetCommand));
				} else {
					// Display entries without a parent are grouped under SELECT_DISPLAY.
					tableActions.add(new TableActionElement(FrameworkUserActions.SELECT_DISPLAY, userAction, description, tableLocations, targetCommand));
				}
			}
		}

		// The double-click command gets no parent user action. When it is not a registered marker,
		// createTableLocations gives it the DOUBLE_CLICK location even without a label.
		if (inAttributes.keySet().contains("doubleClickCommand")) {
			IBaseCommand command = (IBaseCommand)inAttributes.get("doubleClickCommand");
			boolean process = true;
			if (isCommandRegistered(command) && getRegisteredCommand(command) == null) {
				process = false;
			}
			if (process) {
				UserAction userAction =  (UserAction)command.getAttribute("userAction");
				TableActionDescription description = createTableDescription(command);
				TableLocation.TableLocationList tableLocations = createTableLocations(command, TableLocation.DOUBLE_CLICK);
				IBaseCommand targetCommand = command;
				if(isCommandRegistered(command)) {
					targetCommand = new BaseCommandEntityCommandWrapper(getRegisteredCommand(command));
				}
				tableActions.add(new TableActionElement(null, userAction, description, tableLocations, targetCommand));
			}
		}
		return tableActions;
	}


	/**
	 * A registered marker is described entirely by its registry command, with the text's key as
	 * its name; if the registry has no entry, the description stays empty. Other commands take a
	 * key stroke from their mnemonic, a parent-menu flag when they are DummyAbstractCommand
	 * instances, text and name from their label, and an icon.
	 */
	public static TableActionDescription createTableDescription(IBaseCommand inCommand) {
		TableActionDescription tableActionDescription = new TableActionDescription();

		if (isCommandRegistered(inCommand)) {
			IUiEntityCommand command = getRegisteredCommand(inCommand);
			if (command != null) {
				tableActionDescription.setName(command.getText() == null ? null : command.getText().getKey());
				tableActionDescription.setText(command.getText());
				tableActionDescription.setIcon(command.getIconId());
				tableActionDescription.setMnemonic(command.getMnemonic());
				tableActionDescription.setKeyStroke(command.getKeyStroke());
			}
			return tableActionDescription;
		}

		if (inCommand.getAttribute("mnemonic") != null) {
			// The first character of the mnemonic's string form is combined with DEFAULT_MODIFIER
			// into the key stroke, so that string must not be empty.
			char mnemonic = inCommand.getAttribute("mnemonic").toString().toCharArray()[0];
			tableActionDescription.setKeyStroke(KeyStroke.getKeyStroke(mnemonic, DEFAULT_MODIFIER));
		}
		if (inCommand instanceof DummyAbstractCommand) {
			tableActionDescription.setParentMenu(true);
		}

		if (inCommand.getLabel() != null) {
			PropertyKey propertyKey = PropertyKeyFactory.valueOf(inCommand.getLabel());
			// Assume label is an already resolved message text.
			if (!inCommand.getRequestContext().getMessageTranslator().isMessageAvailable(propertyKey)) {
				propertyKey = HardCodedResourceKey.valueOf(propertyKey, inCommand.getLabel());
			}
			// The bold flag is read only for labelled commands, and a present bold attribute must
			// hold a non-null Boolean since it is unboxed.
			if (inCommand.containsAttribute("bold") && (Boolean)inCommand.getAttribute("bold")) {
				tableActionDescription.setBold(true);
			}
			tableActionDescription.setName(propertyKey.getKey());
			tableActionDescription.setText(propertyKey);
		}

		// An icon id unknown to IconFactory is logged and dropped rather than set.
		if (inCommand.getIconId() != null) {
			String iconPath = inCommand.getIconId();
			if (!IconFactory.containsIcon(iconPath)) {
				LOGGER.warn("The icon " + iconPath + " could not be found in the IconFactory and will not be added to the menu item (userActionId= " + inCommand.getUserAction() + " in the table.");
			} else {
				tableActionDescription.setIcon(IconId.getInstance(iconPath));
			}
		}
		return tableActionDescription;
	}

	/**
	 * Registered markers get KEYBOARD_SHORTCUT when the registry command has a mnemonic, and the
	 * requested location when it has text; an unresolved marker gets nothing. Other commands use
	 * their mnemonic attribute and label the same way, except that DOUBLE_CLICK is granted without
	 * a label. For instance, an unlabelled command with a mnemonic, asked for CONTEXT_MENU, yields
	 * only KEYBOARD_SHORTCUT.
	 */
	public static TableLocation.TableLocationList createTableLocations(IBaseCommand inCommand, TableLocation inTableLocation) {
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();

		if (isCommandRegistered(inCommand)) {
			IUiEntityCommand command = getRegisteredCommand(inCommand);
			if (command != null) {
				if (command.getMnemonic() != null) {
					tableLocations.add(TableLocation.KEYBOARD_SHORTCUT);
				}
				if (command.getText() != null) {
					tableLocations.add(inTableLocation);
				}
			}
			return tableLocations;
		}

		if (inCommand.getAttribute("mnemonic") != null) {
			tableLocations.add(TableLocation.KEYBOARD_SHORTCUT);
		}
		if (inCommand.getLabel() != null || TableLocation.DOUBLE_CLICK == inTableLocation) {
			tableLocations.add(inTableLocation);
		}
		return tableLocations;
	}


	/**
	 * Looks the command up in the registry by its userAction attribute. A miss is logged as an
	 * error and returns null, which callers take as a reason to skip the command or leave it
	 * unchanged.
	 */
	private static IUiEntityCommand getRegisteredCommand(IBaseCommand inCommand) {
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
		UserAction userAction = (UserAction)inCommand.getAttribute("userAction");
		IUiEntityCommand command = commandRegistry.get(userAction);
		if (command == null) {
			LOGGER.error("No command registered for user action <" + userAction + ">");
		}
		return command;
	}

	/**
	 * Only a type test on the marker interface; whether the registry actually holds the action is
	 * checked by getRegisteredCommand.
	 */
	private static boolean isCommandRegistered(IBaseCommand inCommand) {
		return inCommand instanceof DummyUIRegisteredCommandMarker;
	}

	/**
	 * Clears only the initialization flag; the form and navigation listener references stay until
	 * they are replaced or released by dispose.
	 */
	@Override
	public void makeReusable() {
		_attributesInitialized = false;
	}


	/**
	 * Releases the last form built or reused by createForm and unregisters the navigation listener
	 * taken from a command; each step is skipped if that reference was never set.
	 */
	@Override
	public void dispose() {
		if (_ulcForm != null) {
			_ulcForm.dispose();
		}

		if (_nodeNavigationListener != null) {
			INavigationListenerManager manager = ControllerHelper.getNavigationListenerManager();
			manager.removeNavigationListener(_nodeNavigationListener);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(UlcVariformUiCommandProcessor.class);

	/**
	 * Per-instance guard for initAttributes, set after the first run and cleared by makeReusable.
	 */
	private boolean _attributesInitialized;

	/**
	 * Modifier passed with the mnemonic character when a key stroke is built for an unregistered
	 * command.
	 */
	private static final int DEFAULT_MODIFIER = 2;

	/**
	 * Bean ids for default controllers, the form and the gadget layout strategy, used when the
	 * command supplies none. The controller and form beans are fetched with constructor arguments
	 * from the listable bean factory.
	 */
	private static final String DEFAULT_TABLE_CONTROLLER_BEAN_ID = "variformUiCommandDefaultTableController";
	private static final String DEFAULT_FINDER_QUERY_TABLE_CONTROLLER_BEAN_ID = "variformUiCommandDefaultFinderQueryTableController";
	private static final String DEFAULT_CHILD_TABLE_CONTROLLER_BEAN_ID = "variformUiCommandDefaultChildTableController";
	private static final String DEFAULT_FINDER_QUERY_CHILD_TABLE_CONTROLLER_BEAN_ID = "variformUiCommandDefaultFinderQueryChildTableController";
	private static final String DEFAULT_FORM_BEAN_ID = "variformUiCommandForm";
	private static final String DEFAULT_GADGET_LAYOUT_STRATEGY = "variformGadgetLayoutStrategy";

	/**
	 * Last form handled by createForm, kept so dispose can release it.
	 */
	private UlcForm _ulcForm;
	/**
	 * Listener recorded by process from the nodeNavigationListener attribute and removed in
	 * dispose.
	 */
	private NodeNavigationListener _nodeNavigationListener;




}
