/*
 * Turns a VariformUiCommand into a ZK component. It classifies the command's variform id and hands
 * the command to one of seven builders. Forms and tables are instantiated from ZUL templates
 * through Executions.createComponents, and panels and inspectors are built by their controllers.
 * Graphic and generic content become ZkScriptWrapper views paired with script controllers, and
 * AngularJS content becomes a ZAngularJS wired to a Composer. initAttributes fills default layout
 * strategy, view, controller and shared table manager into the command's attributes, which the
 * builders later read; it does so once per instance until makeReusable clears its flag. Before
 * building a table, default context-menu and display-menu entries are merged with any the command
 * already carries, and the last ZForm built is kept so dispose can release it.
 */
package com.talbero.framework.zk.server.application.view;

import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.CustomizeTableCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.DynamicTableViewCmdCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.MethodUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.graphic.IGraphicWsController;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.table.DefaultTableDefinition;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.view.FinderQuerySharedUiTableManager;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.IVariformUiCommandProcessor;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.controller.ZkScriptWrapperController;
import com.talbero.framework.zk.controller.ZkSelectionModelAwareController;
import com.talbero.framework.zk.controller.ZkWebSocketController;
import com.talbero.framework.zk.server.application.view.panel.ZPanelVariformUiCommandLayoutStrategy;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.IZTableController;
import com.talbero.framework.zk.view.ZAngularJS;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZViewHelper;
import com.talbero.framework.zk.view.ZkScriptWrapper;
import com.talbero.framework.zk.view.message.ZkWrapperException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.CreateEvent;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.GenericEventListener;
import org.zkoss.zk.ui.util.Composer;
import org.zkoss.zk.ui.util.ConventionWires;

/**
 * This class is responsible for creating ZK Components using ZUL templates. The variform id of a
 * command is used by the command processor to select which kind of UI component is going to be
 * created (form, table, panel, inspector, graphic, AngularJS or generic content).
 */
public class ZVariformUiCommandProcessor implements IVariformUiCommandProcessor {

	/**
	 * Attribute key whose String value, when present, replaces the default template url for forms
	 * and tables.
	 */
	public static final String ZUL_URL_KEY = "zulUrl";
	/**
	 * Bean id fetched from the current ZK request context when a table command carries no
	 * "controller" attribute.
	 */
	public static final String DEFAULT_TABLE_CONTROLLER = "tableViewController";
	/**
	 * Bean id fetched for a table command only when its "view" attribute is absent.
	 */
	public static final String DEFAULT_TABLE_VIEW = "tableView";
	/**
	 * Bean id fetched for a form command only when its "view" attribute is absent.
	 */
	public static final String DEFAULT_FORM_VIEW = "formView";

	/**
	 * @see com.talbero.framework.presentation.view.IVariformUiCommandProcessor#process(com.talbero.framework.presentation.command.VariformUiCommand)
	 */
	@Override
	public Component process(VariformUiCommand inCommand) {
		//there is only a possibility of not having a command so log and return null
		if (inCommand == null) {
			// A null command is logged and answered with null rather than an exception, so callers
			// must handle a null component.
			LOGGER.error("Error trying to process a null command.");
			return null;
		}

		// Runs before dispatch so every builder reads the normalized width, e.g. "300" is stored
		// back as "300px".
		formatWidthAttribute(inCommand.getAttributes());

		// The category checks run in this fixed order and the first match wins, so an id accepted
		// by more than one predicate is treated as the earlier kind.
		if (FrameworkPresentationUtils.doesVariformIdBelongToForm(inCommand.getVariformId())) {
			return createForm(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToTable(inCommand.getVariformId())) {
			return createTable(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToPanel(inCommand.getVariformId())) {
			return createPanel(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToInspector(inCommand.getVariformId())) {
			return createInspector(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToGraphic(inCommand.getVariformId())) {
			return createGraphic(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToAngularJS(inCommand.getVariformId())) {
			return createAngularJS(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToGenericContent(inCommand.getVariformId())) {
			return createGenericContent(inCommand);
		} else {
			// An id matching no category is logged and falls through to the null return below.
			LOGGER.error("The command (variformId=" + inCommand.getVariformId() + ") does not reference a variform entity and is being ignored.");
		}

		return null;
	}

	/**
	 * This implementation will be called each time this UI Command processor is used to create a
	 * user interface component using a command. It only initializes the attributes the first time it
	 * is called for a re-usable instance of this object; makeReusable resets _attributesInitialized.
	 * <p/>
	 * However, should the command always require initialization of its attributes, then the
	 * attributes will be initialized again.
	 *
	 * @see com.talbero.framework.presentation.view.IVariformUiCommandProcessor#initAttributes(com.talbero.framework.presentation.command.VariformUiCommand)
	 */
	@Override
	public void initAttributes(VariformUiCommand inCommand) {
		// The flag belongs to this instance, not to a command, so after one initialization every
		// later command is skipped unless it asks to always be initialized or makeReusable has
		// cleared the flag.
		if (_attributesInitialized && !inCommand.getAlwaysInitAttributes()) {
			return;
		}

		// Only forms and tables receive defaults here; panels, inspectors, graphics, AngularJS and
		// generic content get their fallbacks inside their own create methods.
		if (FrameworkPresentationUtils.doesVariformIdBelongToForm(inCommand.getVariformId())) {
			initFormAttributes(inCommand);
		} else if (FrameworkPresentationUtils.doesVariformIdBelongToTable(inCommand.getVariformId())) {
			initTableAttributes(inCommand);
		}

		// Set even when neither branch ran, so a non-form, non-table command also consumes the
		// one-time initialization.
		_attributesInitialized = true;
	}

	/**
	 * Has no body; table menu entries are instead merged in createTable.
	 */
	@Override
	public void initMenus(VariformUiCommand inCommand) {
	}

	protected void initFormAttributes(VariformUiCommand inCommand) {
		// An existing layoutStrategy attribute is kept as is; a strategy is only derived when none
		// is set.
		if (!inCommand.containsAttribute("layoutStrategy")) {

			// An Integer or a numeric String yields a multi-column strategy, e.g. the String "3"
			// gives setColumns(3); any other value falls back to the default strategy.
			if (inCommand.containsAttribute("numberOfFormColumnsToCreate")) {
				Object numberOfColumnsObject = inCommand.getAttribute("numberOfFormColumnsToCreate");
				if (numberOfColumnsObject instanceof Integer) {
					int columnCount = (Integer) numberOfColumnsObject;
					ZMultiColumnFormLayoutStrategy layoutStrategy = new ZMultiColumnFormLayoutStrategy();
					layoutStrategy.setColumns(columnCount);
					inCommand.setAttribute("layoutStrategy", layoutStrategy);
				} else if (numberOfColumnsObject instanceof String) {
					try {
						// parseInt rejects text such as "three" or "3 " with surrounding spaces,
						// which lands in the catch below and selects the default strategy.
						int columnCount = Integer.parseInt((String) numberOfColumnsObject);
						ZMultiColumnFormLayoutStrategy layoutStrategy = new ZMultiColumnFormLayoutStrategy();
						layoutStrategy.setColumns(columnCount);
						inCommand.setAttribute("layoutStrategy", layoutStrategy);
					} catch (NumberFormatException inException) {
						LOGGER.error("The columns attribute on the form (variformId= " + inCommand.getVariformId() + ") is not an integer. " + "The default form layout strategy will be used", inException);
						ZFormVariformUiCommandLayoutStrategy layoutStrategy = new ZFormVariformUiCommandLayoutStrategy();
						inCommand.setAttribute("layoutStrategy", layoutStrategy);
					}
				} else {
					// Reached for values of any other type, for example a Long, which is not
					// converted.
					LOGGER.error(
							"The NUMBER_OF_FORM_COLUMNS_TO_CREATE attribute is defined but is not an Integer. The default form layout strategy will be used.");
					ZFormVariformUiCommandLayoutStrategy layoutStrategy = new ZFormVariformUiCommandLayoutStrategy();
					inCommand.setAttribute("layoutStrategy", layoutStrategy);
				}
			} else {
				// With no column attribute the single default form strategy is used.
				ZFormVariformUiCommandLayoutStrategy layoutStrategy = new ZFormVariformUiCommandLayoutStrategy();
				inCommand.setAttribute("layoutStrategy", layoutStrategy);
			}
		}

		// The bean lookup needs an active ZK request context, so this must run inside a ZK
		// execution.
		if (!inCommand.containsAttribute("view")) {
			inCommand.setAttribute("view", ZkRequestContextFactory.currentZkRequestContext().getBean(DEFAULT_FORM_VIEW));
		}

	}

	protected void initTableAttributes(VariformUiCommand inCommand) {
		// The cast throws ClassCastException if the attribute holds something that is not an
		// IZTableController.
		IZTableController tableController = (IZTableController) inCommand.getAttribute("controller");
		//set the controller to the default
		if (tableController == null) {
			// The default controller is stored back on the command so the menu builders and the
			// template see this same instance.
			tableController = (IZTableController) ZkRequestContextFactory.currentZkRequestContext().getBean(DEFAULT_TABLE_CONTROLLER);
			inCommand.setAttribute("controller", tableController);
		}

		if (!inCommand.containsAttribute("view")) {
			inCommand.setAttribute("view", ZkRequestContextFactory.currentZkRequestContext().getBean(DEFAULT_TABLE_VIEW));
		}

		// With no manager set, a finderQueryApi name selects the finder-query bean configured with
		// that name, otherwise the default bean is used; an existing manager is kept.
		ISharedUiTableManager sharedUiManager = (ISharedUiTableManager) inCommand.getAttribute("uiManager");
		if (sharedUiManager == null) {
			String finderApiName = (String) inCommand.getAttribute("finderQueryApi");
			if (finderApiName != null) {
				// The cast assumes the "finderQuerySharedUiTableManager" bean is a
				// FinderQuerySharedUiTableManager.
				sharedUiManager = (ISharedUiTableManager) PresentationContextUtils.getRequestContext().getBean("finderQuerySharedUiTableManager");
				((FinderQuerySharedUiTableManager) sharedUiManager).setFinderQueryApi(finderApiName);
			} else {
				sharedUiManager = (ISharedUiTableManager) PresentationContextUtils.getRequestContext().getBean("defaultSharedUiTableManager");
			}
			inCommand.setAttribute("uiManager", sharedUiManager);
		} else {
			// An existing finder-query manager is given the attribute value as it stands, which is
			// null when the attribute is absent.
			String finderApiName = (String) inCommand.getAttribute("finderQueryApi");
			if (sharedUiManager instanceof FinderQuerySharedUiTableManager) {
				((FinderQuerySharedUiTableManager) sharedUiManager).setFinderQueryApi(finderApiName);
			}
		}

		// Only a DefaultTableController is wired: the manager is initialized with the table
		// variform and controller, the controller is given the same manager, and it receives the
		// full attribute map; other controller types get none of this.
		if (tableController instanceof DefaultTableController) {
			TableVariform tableVariform = FrameworkPresentationUtils.findTable(inCommand.getVariformId());
			sharedUiManager.initialize(tableVariform, (DefaultTableController) tableController);
			//the controller will use the same shared ui manager
			((DefaultTableController) tableController).setSharedUiTableManager(sharedUiManager);
			((DefaultTableController) tableController).setAttributes(inCommand.getAttributes());
		}

	}

	@Nullable
	protected Component createForm(VariformUiCommand inCommand) {
		// A new map is built for the template, so the keys added below are placed in it rather
		// than in the command's attributes.
		Map<String, Object> argMap = new HashMap<String, Object>();
		argMap.putAll(inCommand.getAttributes());
		// The variform id is passed as a one-element list, the same shape createTable uses.
		List<String> variformIds = new ArrayList<String>(1);
		variformIds.add(inCommand.getVariformId());
		argMap.put("variformId", variformIds);
        // The command's sources become the "entityPrimaryKeys" array argument of the template;
        // getSource must not be null.
        Serializable[] sources = inCommand.getSource().toArray(new Serializable[inCommand.getSource().size()]);
        argMap.put("entityPrimaryKeys", sources);

        // The overridable default is used unless the zulUrl attribute below supplies another url.
        String url = getFormUrl();

		//see if a zulUrl has been set for this form, if so, this url will be used
		if (inCommand.containsAttribute(ZUL_URL_KEY)) {
			url = (String) inCommand.getAttribute(ZUL_URL_KEY);
		}

		HtmlBasedComponent component = null;
		try {
			// With a null parent the created components are not attached to a page; the cast
			// assumes the template's first root is an HtmlBasedComponent.
			component = (HtmlBasedComponent) Executions.createComponents(url, null, argMap);

			// Template code can set the execution attribute "stopExecution" to true to cancel the
			// form; any created root is then detached and null returned.
			Boolean stopExecution = (Boolean) Executions.getCurrent().getAttribute("stopExecution");

			if (stopExecution != null && stopExecution) {
				if (component != null) {
					component.detach();
				}
				return null;
			}

		} catch (ZkWrapperException zkwe) {
			// On a wrapped ZK failure, any partially built component carried by the exception and
			// the local component are detached so nothing half-built stays in the tree.
			LOGGER.error("Failed to create the form " + inCommand.getVariformId(), zkwe);

			if (zkwe.getComponent() != null) {
				zkwe.getComponent().detach();
			}

			if(component != null) {
				component.detach();
			}

			// Only failures caused by a MessageCollectorWrapperException are shown to the user, at
			// severe level; any other cause is only logged.
			if (zkwe.getCause() instanceof MessageCollectorWrapperException) {
				MessageCollectorWrapperException mve = (MessageCollectorWrapperException) zkwe.getCause();
				FrameworkPresentationUtils.displayMessagesIfNeeded(mve.getMessages(), MessageLevel.SEVERE, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
				                                                   FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			}


			return null;
		} catch (Exception e) {
			//ensure that we catch any problems creating the form
			LOGGER.error("Failed to create the form " + inCommand.getVariformId(), e);
			if (component != null) {
				component.detach();
			}
			return null;
		}

		// Guards against a template that produced no root component.
		if (component == null) {
			return null;
		}

		//this method call will not replace an existing value for hflex (allows the componenet can control size if needed)
		if (argMap.get("hflex") != null && component.getWidth() == null) {
			component.setHflex((String) argMap.get("hflex"));
		}

		// Height sizing is touched only when the template set no explicit height.
		if (component.getHeight() == null) {
			// allowDialogResize on the created component forces vflex "1" so it fills its
			// container, taking precedence over a "vflex" attribute.
			if (AttributeUtils.getAttributeAsBooleanOrDefault(component.getAttribute("allowDialogResize"), false)) {
				component.setVflex("1");
			} else if (argMap.get("vflex") != null) {
				component.setVflex((String) argMap.get("vflex"));
			}
		}

		// Looks up the component whose id equals the variform id within the root's ID space.
		Component formComponent = component.getFellowIfAny(inCommand.getVariformId());
		if (formComponent != null && formComponent instanceof ZForm) {
			// Each form built by this instance overwrites this field, so dispose releases only the
			// most recent one.
			_zForm = (ZForm) formComponent;
			//when a calling window needs to be taken action once the form is closed
			if (inCommand.containsAttribute("closeListener")) {
				ICarinaEventListener listener = (ICarinaEventListener) inCommand.getAttribute("closeListener");
				_zForm.getFormController().addCloseListener(listener);
			}

			//unless overridden, the title is replaced by the actual form title
			Object overrideDefaultTitleAttr = inCommand.getAttribute("overrideDefaultTableTitle");
			Boolean overrideDefaultTitle = AttributeUtils.getAttributeAsBoolean(overrideDefaultTitleAttr);
			// A null or false override flag lets the form controller's title replace the command's
			// title, even if the command already had one.
			if (!Boolean.TRUE.equals(overrideDefaultTitle)) {
				inCommand.setTitle(_zForm.getFormController().createFormViewTitle());
			}
			// Replaces the "view" attribute, including a default view bean set by
			// initFormAttributes, with the real ZForm.
			inCommand.setAttribute("view", _zForm);
		} else {
			LOGGER.warn("There is not a ZForm in the form generated from (variformId=" + inCommand.getVariformId() + ").");
		}

		return component;
	}

	protected Component createGraphic(VariformUiCommand inCommand) {
		Object controllerObj = inCommand.getAttribute("controller");
		// Fails fast with IllegalStateException after logging when the controller is neither
		// supported type, including when it is null.
		if (!(controllerObj instanceof ZkScriptWrapperController) && !(controllerObj instanceof IGraphicWsController)) {
			String message = "The controller of graphic variform must be an instance of IGraphicController or ZkScriptWrapperController. variformId="
			                 + inCommand.getVariformId();
			LOGGER.error(message);
			throw new IllegalStateException(message);
		}

		Map<String, Object> commandAttrs = inCommand.getAttributes();

		ZkScriptWrapperController controller;
		// A web-socket graphic controller gets the command attributes and is linked both ways with
		// a new ZK-side controller; that controller is selection-aware when
		// supportsSharedSessionSelection is true (default false) and starts with an empty
		// attribute map.
		if (controllerObj instanceof IGraphicWsController) {
			IGraphicWsController mainWsController = (IGraphicWsController) controllerObj;
			mainWsController.setInitialAttributes(commandAttrs);
			Boolean supportsSharedSelection = AttributeUtils.getAttributeAsBooleanOrDefault(inCommand.getAttribute("supportsSharedSessionSelection"), false);
			if (Boolean.TRUE.equals(supportsSharedSelection)){
				controller = new ZkSelectionModelAwareController();
			}else {
				controller = new ZkWebSocketController();
			}
			controller.setInitialAttributes(new HashMap<String, Object>());
			mainWsController.setView((ZkWebSocketController) controller);
			((ZkWebSocketController)controller).setGraphicController(mainWsController);
		} else {
			// A plain script wrapper controller receives the command attributes directly.
			controller = (ZkScriptWrapperController) inCommand.getAttribute("controller");
			controller.setInitialAttributes(commandAttrs);
		}

		//Compose script to initialize the view.
		ZkScriptWrapper view = new ZkScriptWrapper();
		view.setWidth(AttributeUtils.getAttributeAsString(inCommand.getAttribute("width")));
		view.setHeight(AttributeUtils.getAttributeAsString(inCommand.getAttribute("height")));
		view.setHflex(AttributeUtils.getAttributeAsString(inCommand.getAttribute("hflex")));
		view.setVflex(AttributeUtils.getAttributeAsString(inCommand.getAttribute("vflex")));

		//copy the command attributes onto the view
		for(String key : inCommand.getAttributes().keySet()){
			view.setAttribute(key, inCommand.getAttribute(key));
		}

		view.setInitialAttributes(commandAttrs);
		// Raw casts: "scripts" must be a List, "clientView" a String and "graphicMenuEntities" a
		// Map, or a ClassCastException is thrown.
		view.setScripts((List) inCommand.getAttribute("scripts"));
		view.setClientViewScript((String)inCommand.getAttribute("clientView"));
		view.setGraphicMenus((Map)inCommand.getAttribute("graphicMenuEntities"));
		// The controller is linked to the view only after the view has been fully configured.
		controller.setView(view);
		return view;
	}

	protected Component createGenericContent(VariformUiCommand inCommand) {
		Object controllerObj = inCommand.getAttribute("controller");
		// instanceof is false for null too, so a missing controller also fails here.
		if (!(controllerObj instanceof ZkScriptWrapperController)) {
			String message = "A Generic variform must have a non-null ZkScriptWrapperController controller. variformId="
			                 + inCommand.getVariformId();
			LOGGER.error(message);
			throw new IllegalStateException(message);
		}
		ZkScriptWrapperController controller = (ZkScriptWrapperController) controllerObj;

		ZkScriptWrapper view;
		// A view already held by the controller is reused; otherwise the "view" attribute must be
		// a ZkScriptWrapper and is bound to the controller.
		if (controller.hasView()) {
			view = controller.getView();
		} else {
			Object viewObj = inCommand.getAttribute("view");
			if (!(viewObj instanceof ZkScriptWrapper)) {
				String message = "A Graphic variform must have a non-null ZkScriptWrapper view. variformId="
				                 + inCommand.getVariformId();
				LOGGER.error(message);
				throw new IllegalStateException(message);
			}
			view = (ZkScriptWrapper) viewObj;
			controller.setView(view);
		}
		Map<String, Object> commandAttrs = inCommand.getAttributes();

		// Order matters: the controller receives the command attributes first, and the view then
		// gets the controller's exposed attributes rather than the command's.
		controller.setInitialAttributes(commandAttrs);

		//pass the attributes exposed by the controller on to the view
		Map<String, Object> controllerAttrs = controller.getExposedAttributes();
		view.setInitialAttributes(controllerAttrs);

		view.setScripts((List) inCommand.getAttribute("scripts"));
		// setView runs again even when the view came from the controller itself.
		controller.setView(view);
		return view;
	}

	protected Component createTable(VariformUiCommand inCommand) {
		// All changes below are made on the map returned by getAttributes, and that same map is
		// handed to the template.
		Map<String, Object> attributes = inCommand.getAttributes();

		//add default table menu items if needed
		TableVariform tableVariform = FrameworkPresentationUtils.findTable(inCommand.getVariformId());

		//If the table attributes exist, add crud command items to the menu
		addMissingDefaultCrudTableMenuItems(tableVariform, attributes);

		//Add Import/Export Menu Items if not present
		addDefaultDisplayMenuItems(tableVariform, attributes, inCommand);

		List<String> variformIds = new ArrayList<String>(1);
		variformIds.add(inCommand.getVariformId());
		// Overwrites any existing variformId attribute with a one-element list.
		attributes.put("variformId", variformIds);

		//make sure the table has a page size - default to DEFAULT_PAGE_SIZE
		if (!attributes.containsKey("pageSize")) {
			// Stored as the String "20", not as a number.
			attributes.put("pageSize", DEFAULT_PAGE_SIZE);
		}

		//check for the zulUrl,
		String url = (String) attributes.get(ZUL_URL_KEY);
		if (url == null) {
			url = getTableUrl();
		}
		// Unlike createForm there is no catch here, so template failures propagate to the caller.
		Component component = Executions.createComponents(url, null, attributes);

		//unless overridden, a missing command title is taken from the table
		Object overrideDefaultTitleAttr = inCommand.getAttribute("overrideDefaultTableTitle");
		Boolean overrideDefaultTitle = AttributeUtils.getAttributeAsBoolean(overrideDefaultTitleAttr);
		// Unlike forms, the table title is only used when the command has no title yet.
		if (!Boolean.TRUE.equals(overrideDefaultTitle)) {
			Component tableComponent = component.getFellowIfAny(inCommand.getVariformId());
			if (tableComponent != null && tableComponent instanceof ZTable && inCommand.getTitle() == null) {
				ZTable zTable = (ZTable) tableComponent;
				inCommand.setTitle(zTable.getTableController().createTableViewTitle());
			}
		}

		return component;
	}

	protected Component createAngularJS(VariformUiCommand inCommand) {
		// Construction failures are logged and reported as null instead of thrown.
		ZAngularJS angularjs = null;
		try {
			angularjs = new ZAngularJS();
		} catch (Exception e) {
			LOGGER.error("Cannot create angularjs variform", e);
			return null;
		}
		// Reads the modules value from the attribute key "moodules" exactly as spelled.
		angularjs.setModules((String) inCommand.getAttribute("moodules"));
		//HTML5 attributes
		angularjs.setScripts((List) inCommand.getAttribute("scripts"));
		angularjs.setNgTemplateUrl((String) inCommand.getAttribute("templateURL"));
		angularjs.setWidth(AttributeUtils.getAttributeAsString(inCommand.getAttribute("width")));
		angularjs.setHeight(AttributeUtils.getAttributeAsString(inCommand.getAttribute("height")));
		angularjs.setHflex(AttributeUtils.getAttributeAsString(inCommand.getAttribute("hflex")));
		angularjs.setVflex(AttributeUtils.getAttributeAsString(inCommand.getAttribute("vflex")));

		//copy over attributes
		Map<String, Object> commandAttrs = inCommand.getAttributes();
		// The attributes are given as initial attributes only; unlike createGraphic they are not
		// also copied as component attributes.
		angularjs.setInitialAttributes(commandAttrs);

		//wire controller
		Composer composer = (Composer) inCommand.getAttribute("controller");
		if (composer != null) {
			// ZK convention wiring binds the component and its implicit objects onto matching
			// fields of the composer.
			ConventionWires.wireController(angularjs, composer);
			ConventionWires.wireImplicit(angularjs, composer);

			//bind event listener
			if (composer instanceof GenericEventListener) {
				((GenericEventListener) composer).bindComponent(angularjs);
			}
		}
		// postEvent queues onCreate, so it is handled later in event processing rather than before
		// this method returns.
		Events.postEvent(new CreateEvent("onCreate", angularjs, null));
		return angularjs;
	}


	/**
	 * Builds the display menu in a fixed order: XML export, filter export, filter import,
	 * customize, test extension and info, followed by any remaining entries already on the table.
	 * A default replaces an existing entry with the same user action name, and a disallowed
	 * default removes that entry.
	 */
	private static void addDefaultDisplayMenuItems(TableVariform inTableVariform, Map<String, Object> inOutAttributes, VariformUiCommand inCommand) {
		Map<String, Object> commands = (Map<String, Object>) inOutAttributes.get("displayMenu");
		if (commands == null) {
			// A missing display menu is treated as empty; the merged result is stored back under
			// "displayMenu" either way.
			commands = new HashMap<String, Object>();
		}

		Map<String, Object> clone = new LinkedHashMap<String, Object>();
		String variformId = inTableVariform.getVariformId();
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		boolean isAllowed;

		// Export Menu Item
		isAllowed = inTableVariform.isDefined(FrameworkUserActions.EXPORT_XML) && inTableVariform.isAllowed(FrameworkUserActions.EXPORT_XML);
		if (isAllowed) {
			IBaseCommand command = createXmlExportCommand(requestContext);
			addDefaultDisplayCommand(clone, commands, true, command);
		}

		// add export filter menu item
		isAllowed = inTableVariform.isAllowed(FrameworkUserActions.FILTER_SEARCH) && inTableVariform.isAllowed(FrameworkUserActions.EXPORT_FILTER);
		if (isAllowed) {
			IBaseCommand command = createExportFilterCommand(requestContext);
			addDefaultDisplayCommand(clone, commands, true, command);
		}

		// add import filter menu item
		isAllowed = inTableVariform.isAllowed(FrameworkUserActions.FILTER_SEARCH) && inTableVariform.isAllowed(FrameworkUserActions.IMPORT_FILTER);
		if (isAllowed) {
			IBaseCommand command = createImportFilterCommand(requestContext);
			addDefaultDisplayCommand(clone, commands, true, command);
		}

		// Customization entries appear only when security grants customization tools for this
		// variform id.
		if (FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.CUSTOMIZATION_TOOLS_ON_REGULAR_VIEWS, variformId)) {
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			// add customize table menu item
			isAllowed = inTableVariform.isAllowed(FrameworkUserActions.CUSTOMIZE_TABLE) && !VariformUtils.doesVariformNeedReconciling(requestContext, variformId, null, mc)
			            && VariformUtils.isUserScopeSupportedForEdit(requestContext, mc);
			if (isAllowed) {
				IBaseCommand command = createCustomizeTableCommand(inTableVariform);
				addDefaultDisplayCommand(clone, commands, true, command);
			}

			//Checking whether a table should display test custom table commands extensions menu item
			isAllowed = inTableVariform.isAllowed(FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY);
			if (isAllowed) {
				IBaseCommand command = createTestCustomCommandsTableCommand(inCommand);
				// A null test command adds nothing and, because addDefaultDisplayCommand is not
				// called, leaves any existing entry for that action in place.
				if (command != null) {
					addDefaultDisplayCommand(clone, commands, true, command);	
				}
			}
		}

		// Whether info is shown follows from the security grant; once shown, its allowed flag
		// decides between adding the bean and removing an existing info entry.
		boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.INFO, inTableVariform.getVariformId());
		boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.INFO);

		if (display) {
			isAllowed = inTableVariform.isAllowed(FrameworkUserActions.INFO);

			IBaseCommand infoCommand = (IBaseCommand) requestContext.getBean("tableInfoCommand");
			addDefaultDisplayCommand(clone, commands, isAllowed, infoCommand);
		}

		// Matched keys were removed from commands, so this appends only the remaining entries
		// after the defaults; e.g. existing {info, custom} with info allowed becomes {info bean,
		// custom}.
		clone.putAll(commands);
		inOutAttributes.put("displayMenu", clone);
	}

	private static IBaseCommand createCustomizeTableCommand(TableVariform inTableVariform) {
		// Built to open in a dialog titled with the table's id; overrideDefaultTableTitle true is
		// the flag createForm and createTable check before replacing a title.
		CustomizeTableCommand customizeTableCommand = new CustomizeTableCommand("TABLE_CUSTOMIZE_TABLE", inTableVariform);
		customizeTableCommand.setDestination(DestinationEnum.DIALOG);
		customizeTableCommand.setTitle(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.DIALOG__CUSTOMIZE_TABLE, new Object[] { inTableVariform.getId() }));
		customizeTableCommand.setAttribute("overrideDefaultTableTitle", true);
		customizeTableCommand.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE));
		customizeTableCommand.setIcon(FrameworkIcons.DATA_EXPORT_16x16_NORMAL);
		customizeTableCommand.setUserAction(FrameworkUserActions.CUSTOMIZE_TABLE.getName());
		return customizeTableCommand;
	}

	@Nullable
	private static IBaseCommand createTestCustomCommandsTableCommand(VariformUiCommand inCommand) {
		Object controller = inCommand.getAttribute("controller");
		if (controller instanceof ETableViewController) {
			IBaseCommand testCustomCommand = new DynamicTableViewCmdCommand("FORM_EXTENSION_TEST_TABLE_VIEW_CMD", (ETableViewController) controller);
			testCustomCommand.setLabel(FrameworkPresentationUtils.getTranslation(ExtensionPropertyKeys.MENU__TEST_TABLE_VIEW_CMD_EXTENSION));
			testCustomCommand.setIcon(FrameworkIcons.ACTIONS_16x16_NORMAL);
			testCustomCommand.setUserAction(FrameworkUserActions.TEST_TABLE_VIEW_EXTENSION_DYNAMICALLY.getName());
			return testCustomCommand;
		}
		return null;
	}

	/**
	 * Wraps the "exportXmlEntityCommand" bean; setting the user action name lets
	 * addDefaultDisplayCommand key the entry by it.
	 */
	protected static IBaseCommand createXmlExportCommand(RequestContext inRequestContext) {
		IEntityCommand command = (IEntityCommand) inRequestContext.getBean("exportXmlEntityCommand");
		BaseCommandEntityCommandWrapper commandWrapper = new BaseCommandEntityCommandWrapper(command);
		commandWrapper.setUserAction(FrameworkUserActions.EXPORT_XML.getName());
		commandWrapper.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT_XML));
		commandWrapper.setIcon(FrameworkIcons.DATA_EXPORT_16x16_NORMAL);

		return commandWrapper;
	}

	/**
	 * Same pattern as the XML export, built from the "exportFilterEntityCommand" bean.
	 */
	protected static IBaseCommand createExportFilterCommand(RequestContext inRequestContext) {
		IEntityCommand command = (IEntityCommand) inRequestContext.getBean("exportFilterEntityCommand");
		BaseCommandEntityCommandWrapper commandWrapper = new BaseCommandEntityCommandWrapper(command);
		commandWrapper.setUserAction(FrameworkUserActions.EXPORT_FILTER.getName());
		commandWrapper.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__EXPORT_FILTER));
		commandWrapper.setIcon(FrameworkIcons.DATA_EXPORT_16x16_NORMAL);

		return commandWrapper;
	}

	/**
	 * Same pattern again, built from the "importFilterEntityCommand" bean.
	 */
	protected static IBaseCommand createImportFilterCommand(RequestContext inRequestContext) {
		IEntityCommand command = (IEntityCommand) inRequestContext.getBean("importFilterEntityCommand");
		BaseCommandEntityCommandWrapper commandWrapper = new BaseCommandEntityCommandWrapper(command);
		commandWrapper.setUserAction(FrameworkUserActions.IMPORT_FILTER.getName());
		commandWrapper.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__IMPORT_FILTER));
		commandWrapper.setIcon(FrameworkIcons.DATA_EXPORT_16x16_NORMAL);

		return commandWrapper;
	}

	@Nullable
	private static Component createPanel(VariformUiCommand inCommand) {
		// A layoutStrategy attribute of the wrong type is logged, and the default strategy is used
		// instead.
		ZPanelVariformUiCommandLayoutStrategy layoutStrategy = null;
		//if not set, use the default layout strategy to work with the command
		try {
			layoutStrategy = (ZPanelVariformUiCommandLayoutStrategy) inCommand.getAttribute("layoutStrategy");
		} catch (ClassCastException inException) {
			LOGGER.error("The layout strategy on the panel with variformId [" + inCommand.getVariformId() + "] is not the correct type and the default layout strategy "
			             + "will be used (the one configured in the database is being ignored." + inException);
		}

		// The default strategy is stored back so the command carries the one actually used.
		if (layoutStrategy == null) {
			layoutStrategy = new ZPanelVariformUiCommandLayoutStrategy();
			inCommand.setAttribute("layoutStrategy", layoutStrategy);
		}

		// A missing controller is logged and replaced by the "panelController" bean from the
		// command's request context; if that is also null, no panel is built.
		ICarinaPanelController controller = (ICarinaPanelController) inCommand.getAttribute("controller");
		if (controller == null) {
			LOGGER.error("There was no controller in the command processor for the panel whose varifrmId=" + inCommand.getVariformId() + ".");
			controller = (ICarinaPanelController) inCommand.getRequestContext().getBean("panelController");
			if (controller == null) {
				LOGGER.error("There was no default panel controller using beanId=panelController.");
				return null;
			}
			inCommand.setController(controller);
		}

		// The controller's attributes are merged with the command's before it builds components;
		// the result is cast to Component.
		controller.mergeAttributes(inCommand.getAttributes());
		return (Component) controller.createComponents(inCommand.getVariformId(), inCommand.getAttributes());
	}

	@Nullable
	private static Component createInspector(VariformUiCommand inCommand) {

        // The current page is recorded as "uiParent" only when the command has an attribute map.
        if (inCommand.getAttributes() != null) {
            inCommand.getAttributes().put("uiParent", ZViewHelper.getCurrentPage());
        }
		ICarinaInspectorController controller = (ICarinaInspectorController) inCommand.getAttribute("controller");
		// A missing controller is logged and replaced by the "inspectorController" bean, which is
		// stored on the command.
		if (controller == null) {
			LOGGER.error("There was no controller in the command processor for the inspector.");
			controller = (ICarinaInspectorController) inCommand.getRequestContext().getBean("inspectorController");
			inCommand.setController(controller);
		}

		controller.mergeAttributes(inCommand.getAttributes());
		return (Component) controller.createComponent(inCommand.getVariformId(), inCommand.getAttributes());
	}

	/**
	 * Adds in the default menu commands configured on the Table Variform metadata.
	 * @param inTable variform entity containing the user action configuration.
	 * @param inOutAttributes All the attributes passed to the controller of the table.
	 */
	private static void addMissingDefaultCrudTableMenuItems(TableVariform inTable, Map<String, Object> inOutAttributes) {
		// Does nothing unless the attributes carry a crudCommand, in which case the context menu
		// is rebuilt in the order edit or view, create, delete, duplicate, followed by any
		// remaining existing entries.
		AbstractBaseCommand crudCommand = (AbstractBaseCommand) inOutAttributes.get("crudCommand");

		if (crudCommand != null) {
			Map<String, Object> commands = (Map<String, Object>) inOutAttributes.get("contextMenu");
			if (commands == null) {
				commands = new HashMap<String, Object>();
			}

			Map<String, Object> clone = new LinkedHashMap<String, Object>();

			//use the DTD for checking for actions
			DefaultTableDefinition tableDefinition = new DefaultTableDefinition(inTable);

			MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();

			// When UPDATE is allowed and granted, security is checked through the uiManager
			// attribute that initTableAttributes may have set, and the edit entry is added if
			// displayed; otherwise a view entry is used instead.
			boolean isDisplayed = isDisplayed(tableDefinition, FrameworkUserActions.UPDATE);
			boolean isUpdateGranted = isAllowed(tableDefinition, FrameworkUserActions.UPDATE, inTable.getVariformId(), (ISharedUiTableManager) inOutAttributes.get("uiManager"));
			if (isUpdateGranted) {
				// "oneSource", "zeroOrMoreSources" and "oneOrMoreSources" are the enablement
				// values passed to each MethodUiCommand.
				addDefaultCommands(clone, commands, translator, isDisplayed, "onEditClick", FrameworkUserActions.UPDATE, FrameworkLabelPropertyKeys.LABEL_ACTION_EDIT,
				                   "oneSource", inOutAttributes);
            } else {
				isDisplayed = isDisplayed(tableDefinition, FrameworkUserActions.VIEW);
				addDefaultCommands(clone, commands, translator, isDisplayed, "onViewClick", FrameworkUserActions.VIEW, FrameworkLabelPropertyKeys.LABEL_ACTION_VIEW,
				                   "oneSource", inOutAttributes);
			}

			boolean isCreateDisplayed = isDisplayed(tableDefinition, FrameworkUserActions.CREATE);
			addDefaultCommands(clone, commands, translator, isCreateDisplayed, "onAddClick", FrameworkUserActions.CREATE, FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE,
			                   "zeroOrMoreSources", inOutAttributes);

			isDisplayed = isDisplayed(tableDefinition, FrameworkUserActions.DELETE);
			addDefaultCommands(clone, commands, translator, isDisplayed, "onDeleteClick", FrameworkUserActions.DELETE, FrameworkLabelPropertyKeys.LABEL_ACTION_DELETE,
			                   "oneOrMoreSources", inOutAttributes);

			// Duplicate is shown only when create is shown and duplicate is both defined and
			// displayed.
			isDisplayed = isCreateDisplayed && isDefined(tableDefinition, FrameworkUserActions.DUPLICATE) && isDisplayed(tableDefinition, FrameworkUserActions.DUPLICATE);
			addDefaultCommands(clone, commands, translator, isDisplayed, "onCloneClick", FrameworkUserActions.DUPLICATE, FrameworkLabelPropertyKeys.LABEL_ACTION_DUPLICATE,
			                   "oneSource", inOutAttributes);

			// Appends the existing entries that were not matched by a default, after the defaults.
			clone.putAll(commands);
			inOutAttributes.put("contextMenu", clone);
		}
	}

	/**
	 * Tells whether a specific user action is allowed for a specific table and granted by security.
	 * Security is checked through the shared ui table manager when one is given, otherwise through
	 * the variform id.
	 * @param inTableDefinition the DTD of a table to check if the user action is allowed.
	 * @param inUserAction the user action to check for in the DTD.
	 * @param inVariformId the id of the table (variform entity) whose security is to be checked.
	 * @param inSharedUiTableManager the table manager used for the security check, may be null.
	 */
	private static boolean isAllowed(DefaultTableDefinition inTableDefinition, UserAction inUserAction, String inVariformId, ISharedUiTableManager inSharedUiTableManager) {

		// Both conditions must hold: the table definition must allow the action, and security is
		// consulted through the manager when given, otherwise by variform id.
		if (inSharedUiTableManager != null) {
			return inTableDefinition.isAllowed(inUserAction) && inSharedUiTableManager.isGrantedBySecurity(inUserAction);
		} else {
			return inTableDefinition.isAllowed(inUserAction) && FrameworkPresentationUtils.isGrantedBySecurity(inUserAction, inVariformId);
		}
	}

	/**
	 * Thin wrappers over the table definition, used so the menu code reads as plain checks.
	 */
	private static boolean isDisplayed(DefaultTableDefinition inTableDefinition, UserAction inUserAction) {
		return inTableDefinition.isDisplayed(inUserAction);
	}

	private static boolean isDefined(DefaultTableDefinition inTableDefinition, UserAction inUserAction) {
		return inTableDefinition.isDefined(inUserAction);
	}

	private static void addDefaultCommands(Map<String, Object> inOutClone, Map<String, Object> inOutCommands, MessageTranslator inTranslator,
	                                       boolean inAllowed, String inMethod, UserAction inAction, PropertyKey inPropKey, Object inEnabled, Map<String, Object> inAttributes) {
		// Allowed and absent: a new MethodUiCommand targeting the "controller" attribute is added,
		// and edit is made bold. Allowed and present: an entry without a label gets the translated
		// label and moves into the clone, while one with a label stays in commands to be appended
		// later. Not allowed: any existing entry is dropped.
		if (inAllowed && !inOutCommands.containsKey(inAction.getName())) {
			MethodUiCommand command = new MethodUiCommand(inMethod, inEnabled);
			if ("onEditClick".equalsIgnoreCase(inMethod)) {
                command.setAttribute("bold", true);
            }
			command.setLabel(inTranslator.getMessage(inPropKey));
			Object controller = inAttributes.get("controller");
			// The target is whatever the "controller" attribute holds, which may be null.
			command.setTarget(controller);
			inOutClone.put(inAction.getName(), command);
		} else if (inAllowed && inOutCommands.containsKey(inAction.getName())) {
			if(((AbstractBaseCommand)inOutCommands.get(inAction.getName())).getLabel() == null ) {
				AbstractBaseCommand command = (AbstractBaseCommand) inOutCommands.get(inAction.getName());
				command.setLabel(inTranslator.getMessage(inPropKey));
				inOutClone.put(inAction.getName(), command);
				inOutCommands.remove(inAction.getName());
			} else {
				//skip add label to menu item
				LOGGER.error("Skip menu item that has no command value: " + inAction.getName());
			}
		} else if (inOutCommands.containsKey(inAction.getName())) {
			inOutCommands.remove(inAction.getName());
		}
	}

	/**
	 * Commands without a user action are ignored and leave the maps untouched.
	 */
	private static void addDefaultDisplayCommand(Map<String, Object> inOutClone, Map<String, Object> inOutCommands, boolean inAllowed, IBaseCommand inCommand) {
        if (inCommand.getUserAction() != null) {
            // The command's user action name is resolved back to a UserAction so its name can be
            // the map key; the assert only runs with assertions enabled.
            UserAction userAction = UserAction.valueOf(inCommand.getUserAction());
            assert userAction != null;
            if (inAllowed && !inOutCommands.containsKey(userAction.getName())) {
                inOutClone.put(userAction.getName(), inCommand);
            } else if (inAllowed && inOutCommands.containsKey(userAction.getName())) {
                inOutClone.put(userAction.getName(), inCommand);
                inOutCommands.remove(userAction.getName());

            } else if (inOutCommands.containsKey(userAction.getName())) {
                inOutCommands.remove(userAction.getName());
            }
        }

	}

	/**
	 * Subclasses can override this to use another form template; a zulUrl attribute still wins.
	 */
	protected String getFormUrl() {
		return FORM_URL;
	}

	/**
	 * Subclasses can override this to use another table template; a zulUrl attribute still wins.
	 */
	protected String getTableUrl() {
		return TABLE_URL;
	}

	/**
	 * The width value must be a non-null String, or the cast or endsWith throws. "300" becomes
	 * "300px", while "50%", "12px" and "auto" are kept.
	 */
	private static void formatWidthAttribute(Map<String, Object> inOutAttributes) {
		if (inOutAttributes.keySet().contains("width")) {
			String width = (String) inOutAttributes.get("width");
			if (!(width.endsWith("px") || width.endsWith("%") || width.equals("auto"))) {
				inOutAttributes.put("width", width.concat("px"));
			}
		}
	}

	/**
	 * Clears the flag so the next initAttributes call applies the defaults again.
	 */
	@Override
	public void makeReusable() {
		//set the _attributesInitialized to false so that attributes are reset
		_attributesInitialized = false;
	}

	@Override
	public void dispose() {
		// Releases the last form built and clears the reference, so a second call finds null and
		// does nothing.
		if (_zForm != null) {
			_zForm.dispose();
		}

		_zForm = null;
	}

	private static final Logger LOGGER = Logger.getLogger(ZVariformUiCommandProcessor.class);

	/**
	 * Default templates returned by getFormUrl and getTableUrl.
	 */
	private static final String FORM_URL = "variformForm.zul";
	private static final String TABLE_URL = "variformTable.zul";

	/**
	 * Stored as "pageSize" only when a table command has none.
	 */
	private static final String DEFAULT_PAGE_SIZE = "20";

	/**
	 * Keeps track of whether the attributes have been initialized on this instance. This is reset
	 * by calling makeReusable.
	 */
	private boolean _attributesInitialized;

	/**
	 * Set by createForm when its template contains a ZForm, and released by dispose.
	 */
	private ZForm _zForm;

}
