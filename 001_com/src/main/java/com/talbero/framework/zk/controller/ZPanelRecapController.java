/*
 * Builds a recap dialog that counts the rows of a source table's query, grouped by the fields
 * chosen for rows and columns, and shows the counts in a ZK pivot table. createComponents reads
 * the request attributes and decides which custom cell commands show a value. It adds the filter
 * and selection predicates to the recap query and loads zrecap.zul with a ZRecapComposer as
 * controller. The composer's doAfterCompose fetches the counts, builds the pivot model, appends
 * each shown command's values as extra data columns, and wires drag and drop, header popups, the
 * renderer and double-click drill-down. Field moves are written back into the shared RecapContext,
 * and most of them reopen the whole panel through refresh rather than patching the open one.
 */
package com.talbero.framework.zk.controller;

import com.google.common.collect.Lists;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.IRecapBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.command.AbstractRecapCustomCellActionCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.lovs.value.ExtraEntryValue;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.panel.DefaultCarinaPanelController;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.zk.command.ZkUriUiCommand;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZRecapHeaderPopup;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.pivot.PivotField;
import org.zkoss.pivot.PivotHeaderContext;
import org.zkoss.pivot.PivotHeaderNode;
import org.zkoss.pivot.PivotHeaderTree;
import org.zkoss.pivot.Pivottable;
import org.zkoss.pivot.event.PivotUIEvent;
import org.zkoss.pivot.impl.SimplePivotRenderer;
import org.zkoss.pivot.impl.TabularPivotField;
import org.zkoss.pivot.impl.TabularPivotModel;
import org.zkoss.zk.au.AuRequest;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.AfterSizeEvent;
import org.zkoss.zk.ui.event.ClientInfoEvent;
import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Toolbarbutton;
import org.zkoss.zul.Window;

/**
 * The composer and the drop listeners are inner classes, so they read and change this controller's
 * _recapContext, _combinedDomainQuery, command lists and dialog size directly.
 */
public class ZPanelRecapController extends DefaultCarinaPanelController {

	/**
	 * Read from the "recapContext" attribute. The composer changes its field maps in place, and
	 * refresh hands this same object to the new panel, so layout changes carry over.
	 */
	private RecapContext _recapContext; 
	/**
	 * The object returned by getSourceTableDomainQuery, with the filter and selection predicates
	 * added to it. Both the recap counts and the custom commands' generateValues run against it.
	 */
	private DomainQuery _combinedDomainQuery;
	private List<IBaseCommand> _recapActionCommands;
	/**
	 * Only set by setRecapActionCommands. It holds the AbstractRecapCustomCellActionCommand
	 * entries of _recapActionCommands, in their original order.
	 */
	private List<AbstractRecapCustomCellActionCommand> _customActionCommands;

	/**
	 * Table taken from the "zTableToRefresh" attribute. It supplies the recappable fields and
	 * their labels, and it is passed on when the panel is refreshed.
	 */
	private ZTable  _sourceTable;

	/**
	 * Name of the last pivot column, which holds the count of each group. renderCellSClass checks
	 * for it to decide row striping.
	 */
	private final static String COUNT_DATA_FILED  					= "total";

	private final static String CSS_CLASS_RECAP_GRID_HEADER_TOOLBAR = "recap-grid-header-toolbar";
	private final static String CSS_CLASS_RECAP_GRID_HEADER_BUTTON = "recap-grid-header-button";
	private final static String CSS_CLASS_COUNT_FIELD_ALONE = "recap-count-data-field-alone";
	private final static String CSS_CLASS_COUNT_FIELD_WITH_OTHER_FIELDS = "recap-count-data-field-with-other-fields";
	private final static String CSS_CLASS_NON_COUNT_DATA_FIELD = "recap-non-count-data-field";
	private final static String CSS_CLASS_RECAP_GRID_EVEN_ROW = "recap-grid-even-row";
	private final static String CSS_CLASS_RECAP_GRID_ODD_ROW = "recap-grid-odd-row";

	/**
	 * These ids are compared case-insensitively with the id of the toolbar a button was dropped
	 * on, to make the field a ROW or a COLUMN field.
	 */
	private static final String ROW_HEADER_TOOLBAR_ID = "_rowHeaderToolbar";
	private static final String COLUMN_HEADER_TOOLBAR_ID = "_columnHeaderToolbar";
	/**
	 * ZK only accepts a drop when the draggable and droppable values match. The buttons, both
	 * toolbars and the pivot table's parent therefore all use this one value.
	 */
	private static final String DRAG_AND_DROP_GROUP = "recap";

	/**
	 * The "recapContext" attribute must be set, because it is dereferenced without a null check.
	 * The "dialogWindow" entry of inArguments is needed once a component has been created.
	 */
	@Nullable
	@Override
	public Object createComponents(@NotNull String inVariformId, @NotNull Map<String, Object> inArguments) {

		_recapContext = (RecapContext) getAttribute("recapContext");
		// Goes through the setter so that _customActionCommands is derived from the same list.
		if( getAttribute("recapActionCommands") != null){
			setRecapActionCommands( (List<IBaseCommand>) getAttribute("recapActionCommands") );
		}
		
		// A set of command ids. Each custom cell command whose id is in it shows its value, and
		// every other one is hidden. With a null or empty set the commands keep whatever
		// doShowValue flag they already had.
		Set<String> onCommands = (Set<String>) getAttribute("turnedOnActions");
		if (getRecapActionCommands() != null && onCommands != null && !onCommands.isEmpty() &&_recapActionCommands != null && !_recapActionCommands.isEmpty()) {
		    for(IBaseCommand command : _recapActionCommands){
		        if (command instanceof AbstractRecapCustomCellActionCommand){
		            String id = ((AbstractRecapCustomCellActionCommand)command).getId();
		            if (onCommands.contains(id)){
		                ((AbstractRecapCustomCellActionCommand)command).setDoShowValue(true);
		            }
		            else {
		                ((AbstractRecapCustomCellActionCommand)command).setDoShowValue(false);
		            }
		        }
		    }
		}

		// The page receives the context, the commands, the composer ("controller") and the source
		// table through this arguments map.
		ZkUriUiCommand uriUiCommand = new ZkUriUiCommand();
		uriUiCommand.setUri("zrecap.zul");

		Map<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("recapContext",  _recapContext);
		arguments.put("recapActionCommands",  getRecapActionCommands());
		_combinedDomainQuery = _recapContext.getSourceTableDomainQuery();
		if ((_recapContext.getFilterPredicates()!= null) && _recapContext.getIsBaseQuery()) {
			/*
			 * For a base query, combine the filter predicates into the domainQuery for the recap.
			 */
			UserContext userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
			// The saved filter ValueObject becomes an executable predicate with an empty parameter
			// map, so it can be ANDed into the query object.
			PredicateIntf predicate = CrudDelegate.createExecutablePredicate(userContext, _recapContext.getFilterPredicates(), Collections.emptyMap());
			_combinedDomainQuery.addDqPredicate(predicate);
		} 
		
		// A null selection leaves the query unrestricted. Otherwise only rows whose primary key is
		// in the selected list are counted.
		List<Serializable> selection = _recapContext.getRecapSelected();
		
		if (selection != null) {
			_combinedDomainQuery.addDqPredicate(PredicateFactory.in(_recapContext.getPrimaryKeyField(), selection));
		}
			
		// The composer receives the custom command list as it stands now. Later calls to
		// setRecapActionCommands do not reach this composer.
		arguments.put("controller", new ZRecapComposer(_customActionCommands));
		setAttribute("title", "Recap by " + _recapContext.getTitle() );

		_sourceTable = (ZTable) getAttribute("zTableToRefresh");
		arguments.put("zTableToRefresh",  _sourceTable);
		Component component = uriUiCommand.createComponents(arguments);

		final HtmlBasedComponent dialogWindow = (HtmlBasedComponent) inArguments.get("dialogWindow");
		// Returns early only when no component was created. Otherwise the dialog gets its size
		// listeners.
		setupResize(component, dialogWindow);

		return component;
	}
	
	/**
	 * Registers two listeners on the dialog window. onAfterSize records the user's latest size in
	 * _recapDialogWidth/_recapDialogHeight, and onClientInfo uses those values to cap the dialog
	 * at 90% of the browser desktop.
	 */
	private void setupResize( @Nullable Component inComponent, final HtmlBasedComponent inDialogWindow) {		
		if (inComponent == null) {
			return;
		}

		// getFellow throws when no component with that id exists in the page's ID space, so
		// zrecap.zul must define "vlayout", "hlayout" and "_pivottable".
		final HtmlBasedComponent vlayout = (HtmlBasedComponent) inComponent.getFellow("vlayout");		
		final HtmlBasedComponent hlayout = (HtmlBasedComponent) inComponent.getFellow("hlayout");
		final HtmlBasedComponent recapContent = (HtmlBasedComponent) inComponent.getFellow("_pivottable");

		final int maxDesktopWidthHeight[] = new int[2];
		final int bestFitWidthHeight[] = new int[2];
		int verticalPadding = 25, horizontalPadding = 5;

		//Set Max Size of the recap dialog according to user screen size
		inDialogWindow.addEventListener("onClientInfo", new EventListener<ClientInfoEvent>(){
			@Override
			public void onEvent(ClientInfoEvent inEvent) throws Exception {
				int desktopWidth = inEvent.getDesktopWidth();
				int desktopHeight = inEvent.getDesktopHeight();
				// Both recorded sizes are 0 until an onAfterSize event arrives, so no cap is
				// applied before that. Example: a recorded width of 950 on a 1000-pixel desktop
				// exceeds 900.0, so the width becomes "900.0px". The product is a double, which is
				// why ".0" appears.
				if(_recapDialogWidth>desktopWidth*0.9){
					inDialogWindow.setWidth(desktopWidth*0.9+"px");
				}
				if(_recapDialogHeight>desktopHeight*0.9){
					inDialogWindow.setHeight(desktopHeight*0.9+"px");
				}
				// Redraws the window so that the new size takes effect on the client.
				inDialogWindow.invalidate();
			}
		});

		//Catch ON_AFTER_SIZE event triggered every time user resizes the recap window
		inDialogWindow.addEventListener("onAfterSize", new EventListener<AfterSizeEvent>(){
			@Override
			public void onEvent(AfterSizeEvent event) throws Exception {
				// Only records the size, without changing anything, so that the next onClientInfo
				// can compare against it.
				_recapDialogWidth = event.getWidth();
				_recapDialogHeight = event.getHeight();
			}
		});

	}
	
	/**
	 * Flex value "1" makes both layouts fill the dialog vertically and the pivot content fill it
	 * in both directions. inInvalidateWindow decides whether the window is redrawn right away.
	 */
	private void resizeRecapWindow(HtmlBasedComponent inVlayout, HtmlBasedComponent inHlayout, HtmlBasedComponent inRecapContent, HtmlBasedComponent inDialogWindow, boolean inInvalidateWindow){
		inVlayout.setVflex("1");
		inHlayout.setVflex("1");						
		inRecapContent.setHflex("1");
		inRecapContent.setVflex("1");
		if(inInvalidateWindow){
			inDialogWindow.invalidate();
		}
	}
	
	/**
	 * Creates an empty list on first access so that callers never get null. It does not set up
	 * _customActionCommands.
	 */
	public List<IBaseCommand> getRecapActionCommands() {
		if( _recapActionCommands == null){
			_recapActionCommands = new ArrayList<IBaseCommand>();
		}
		return _recapActionCommands;
	}
	
	/**
	 * Keeps the given list itself and builds a new filtered list of the custom cell commands.
	 * inActionCommands must not be null, because the loop iterates over it.
	 */
	public void setRecapActionCommands(List<IBaseCommand> inActionCommands) {
		_recapActionCommands = inActionCommands;
		_customActionCommands = new ArrayList<AbstractRecapCustomCellActionCommand>();
		for(IBaseCommand command : _recapActionCommands){
			if (command instanceof AbstractRecapCustomCellActionCommand){
				_customActionCommands.add((AbstractRecapCustomCellActionCommand) command );
			}
		}
	}

    /**
     * GenericForwardComposer controller of zrecap.zul. _pivottable, both toolbars and both popups
     * are not assigned in this class. They are read only after super.doAfterCompose, which wires
     * the page's components to the composer.
     */
    public class ZRecapComposer extends GenericForwardComposer {

		private Pivottable _pivottable;
		private Toolbar _rowHeaderToolbar;
		private Toolbar _columnHeaderToolbar;
		private ZRecapHeaderPopup _columnHeaderPopup;
		private ZRecapHeaderPopup _rowHeaderPopup;
		/**
		 * Used only to convert raw values of columns whose label equals a command's short label.
		 * Generating the extra columns uses the outer _customActionCommands instead.
		 */
		private List<AbstractRecapCustomCellActionCommand> _contentComands;
		//Maps the grouping key of each row to its index in the pivot table data.
		private Map<String,Integer> _pivottableModelIndex;

		public ZRecapComposer(List<AbstractRecapCustomCellActionCommand> inContentComands) {
			_contentComands = inContentComands;			
		}

		/*
		 *   Generates a Pivottable Model starting from a List of Object array (the results from the recap query)
		 */
		private TabularPivotModel generatePivotModel() {
			// Reset on every build, because row indexes refer to this model's raw data only.
			_pivottableModelIndex = new HashMap<String, Integer>();
			IRecapBizFacade recapeBizFacade = (IRecapBizFacade) PortalApplicationContext.getBean("recapBizFacade");
			MessageCollector mc = new BizResponse();
			RequestContext rc = PresentationContextUtils.getRequestContext();
			// The code assumes that each result array holds the grouping values in the order of
			// getPivottableModelColumns, with the count last. An array longer than the columns
			// list throws IndexOutOfBoundsException.
			List<Object[]> rawData = recapeBizFacade.getRecapCounts(rc.getUserContext(), mc, _combinedDomainQuery, _recapContext);

			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			// The list holds the horizontal labels, then the vertical labels, then "total". A
			// fresh list is returned each call, so adding "total" here does not affect later
			// callers.
			List<String> columns = getPivottableModelColumns();
			columns.add(COUNT_DATA_FILED);
			List<List<Object>> data = new ArrayList<List<Object>>();
			int index = 0;
			// A null result yields a model with the columns but no rows.
			if (rawData != null) {
    		for (Object[] array : rawData) {
    			List<Object> values = new ArrayList<Object>();
    			StringBuilder key = new StringBuilder();
    			for (int i = 0; i < array.length; i++) {
    				String fieldId = columns.get(i);
    				Object object = array[i];
    				boolean found = false;
    				// A non-count value is converted only when some command's short label equals
    				// this column's label.
    				if (!COUNT_DATA_FILED.equals(fieldId)) {
    					// if field is the field of an AbstractRecapCustomCellActionCommand, add its converted value.
	    				for (AbstractRecapCustomCellActionCommand command : _contentComands) {
							if (command.getShortLabel().equals(fieldId)) {
								values.add(command.convertValue(object.toString()));
								found = true;
								break;
							}
	    				}

    				}
    				else {
    				    // if field is the total, add it.
    				    values.add(Integer.parseInt(object.toString()));
    				    // The count must parse as an int. "12" becomes 12, while a text such as
    				    // "12.0" throws NumberFormatException.
    				    found=true;
    				}
					// A grouping value is translated for display, and null or the text "null"
					// becomes "". putHeaderType keeps the displayed text mapped to the raw object,
					// so drillIntoCell can turn a header label back into a query value.
					if (!found) {
						// default let's assume it is some grouping
						String value = MessageTranslatorUtils.translateParameter(requestContext, object);
						value = (value != null && !"null".equalsIgnoreCase(value))?value:"";
						key.append(fieldId).append(":").append( value);
						_recapContext.putHeaderType(value, object);
						values.add(value);
					}
    			}
    			data.add(values);
    			// If two result rows build the same key, the later index replaces the earlier one
    			// in the map.
    			_pivottableModelIndex.put(key.toString(), index);
    			index++;
        }
			}
			TabularPivotModel model = new TabularPivotModel(data, columns);
			
			Map<String, MetafieldId> verticalMetafieldIds = _recapContext.getVerticalFields();
			Map<String, MetafieldId> horizontalMetafieldIds = _recapContext.getHorizontalFields();
			
			// Types are set for columns first and rows second, so a label present in both maps
			// ends up as a ROW field.
			for (String label : horizontalMetafieldIds.keySet()) {
				model.setFieldType(label, PivotField.Type.COLUMN);
			}
			for (String label : verticalMetafieldIds.keySet()) {
				model.setFieldType(label, PivotField.Type.ROW);
			}
			model.setFieldType(COUNT_DATA_FILED, PivotField.Type.DATA);

			   //Update of the data model.
			for (AbstractRecapCustomCellActionCommand command : _customActionCommands) {
				if (command.doShowValue()) {
					List<Object[]> values = command.generateValues(getCombinedDomainQuery(), _recapContext);
					model = updateDataCount(values, command.getShortLabel(), model);
				}
			}
			
			return model;
		}

		/**
		 * Column order follows the iteration order of the context's field maps. That order must
		 * match the value order of the recap query and command results.
		 */
		private List<String> getPivottableModelColumns() {
			List<String> columns = new ArrayList<String>();
			Map<String, MetafieldId> verticalMetafieldIds = _recapContext.getVerticalFields();
			Map<String, MetafieldId> horizontalMetafieldIds = _recapContext.getHorizontalFields();
			for (Map.Entry<String, MetafieldId> entry : horizontalMetafieldIds.entrySet()) {
				String label = entry.getKey();
				columns.add(label);
			}
			for (Map.Entry<String, MetafieldId> entry : verticalMetafieldIds.entrySet()) {
				String label = entry.getKey();
				columns.add(label);
			}
			return columns;
		}

		@Override
    public void doAfterCompose(Component inComponent) throws Exception {
    	super.doAfterCompose(inComponent);

    	TabularPivotModel model = generatePivotModel();
			_pivottable.setModel(model);

			Map<String, MetafieldId> verticalMetafieldIds = _recapContext.getVerticalFields();
			Map<String, MetafieldId> horizontalMetafieldIds = _recapContext.getHorizontalFields();

			PresentationContextUtils.getRequestContext();

			((HtmlBasedComponent) _pivottable.getParent()).setDroppable(DRAG_AND_DROP_GROUP);
			_pivottable.getParent().addEventListener("onDrop", new HeaderFieldPivottableOnDropEventListener(model, this ));

			// Each popup gets its orientation so that fields the user picks there are added to the
			// matching side through updateField.
			initRecapPopup(_columnHeaderPopup, RecapFieldOrientationEnum.HORIZONTAL);
			initRecapPopup(_rowHeaderPopup, RecapFieldOrientationEnum.VERTICAL);
            
			// Dropping on a toolbar itself appends the button at its end.
			_rowHeaderToolbar.setDroppable(DRAG_AND_DROP_GROUP);
			_rowHeaderToolbar.addEventListener("onDrop", new HeaderFieldToolbarOnDropEventListener(model, this ));
			_rowHeaderToolbar.setSclass(CSS_CLASS_RECAP_GRID_HEADER_TOOLBAR);

			_columnHeaderToolbar.setDroppable(DRAG_AND_DROP_GROUP);
			_columnHeaderToolbar.addEventListener("onDrop", new HeaderFieldToolbarOnDropEventListener(model, this ));
			_columnHeaderToolbar.setSclass(CSS_CLASS_RECAP_GRID_HEADER_TOOLBAR);

			Toolbarbutton button;
			// Each button's label is the field label. Drop handlers use it as the model field name
			// and look up the metafield from it, so it must equal the model column name.
			for (Map.Entry<String, MetafieldId> entry : horizontalMetafieldIds.entrySet()) {
				String label = entry.getKey();
				button = new Toolbarbutton(label);
				button.setSclass(CSS_CLASS_RECAP_GRID_HEADER_BUTTON);
				button.setDraggable(DRAG_AND_DROP_GROUP);
				button.setDroppable(DRAG_AND_DROP_GROUP);
				button.addEventListener("onDrop", new HeaderFieldButtonOnDropEventListener(model, this));
				_columnHeaderToolbar.appendChild(button);
			}
			// One button per vertical field, appended in the same order as the model's row fields.
			for (Map.Entry<String, MetafieldId> entry : verticalMetafieldIds.entrySet()) {
				String label = entry.getKey();
				button = new Toolbarbutton(label);
				button.setSclass(CSS_CLASS_RECAP_GRID_HEADER_BUTTON);
				button.setDraggable(DRAG_AND_DROP_GROUP);
				button.setDroppable(DRAG_AND_DROP_GROUP);
				button.addEventListener("onDrop", new HeaderFieldButtonOnDropEventListener(model, this));
				_rowHeaderToolbar.appendChild(button);
			}

			// The renderer gets the outer _customActionCommands to format, color and stripe those
			// commands' data cells.
			_pivottable.setPivotRenderer(new RecapPivotRenderer(_pivottable, _customActionCommands));
			_pivottable.addEventListener("onPivotDoubleClick", inEvent -> {
			    // Re-create the event as a pivot popup request to resolve the clicked row and column contexts
  	    AuRequest r = new AuRequest(_pivottable.getDesktop(), _pivottable.getUuid(), "onPivotPopup",
  	        (Map) inEvent.getData());
  	    r.activate();
        PivotUIEvent pivotEvent = PivotUIEvent.getPivotUIEvent(r);
        onPivotDoubleClick(pivotEvent);
      });
		}

		/**
		 * A hidden field is removed by label. A visible field is added only when its metafield is
		 * not already on that side, and in that case the method returns without a refresh. If the
		 * context map is null, a local map is changed and the change is not stored back.
		 */
		public void updateField(MetafieldId inMetafieldId, String inLabel, boolean inVisible, RecapFieldOrientationEnum inFieldOrientation) {
			boolean isVerticalField = RecapFieldOrientationEnum.VERTICAL.equals(inFieldOrientation) ? true : false;
			Map<String, MetafieldId> fields = isVerticalField ? _recapContext.getVerticalFields() : _recapContext.getHorizontalFields();
			fields = fields == null ? new HashMap<String, MetafieldId>() : fields;
			if (!inVisible) {
				fields.remove(inLabel);
			} else {
				if (fields.values().contains(inMetafieldId)) {
					return; 
				}
				fields.put(inLabel, inMetafieldId);
			}
			// Reopens the panel so that the model is rebuilt from the updated field maps.
			refresh();
		}

		public Pivottable getPivottable() {
	    	return _pivottable;
		}

		/**
		 * Passes all recappable field labels, the labels of fields already in use, the menu
		 * grouping and this composer to the popup, which calls updateField when the user picks a
		 * field.
		 */
		private void initRecapPopup(@NotNull ZRecapHeaderPopup inPopup, RecapFieldOrientationEnum inOrientation) {
		    _sourceTable.getTableVariform().getRecapableFields(PresentationContextUtils.getRequestContext());
			Map<MetafieldId, String>  recappableFields = getRecapableFieldsShortLabels();
			Map<MetafieldId, String>  currentRecapedFields = getCurrentRecapedFieldsShortLabels();

			//Field groups for the popup menu items
			Map<String, String> grouping = MetafieldPresentationUtils.setupPopupMenuItemsGrouping(PresentationContextUtils.getRequestContext(), _sourceTable.getTableVariform(), _sourceTable.getTableVariform());

			inPopup.init(inOrientation, recappableFields, currentRecapedFields, this, grouping, _sourceTable);
		}

		/**
		 * Labels are kept in the order the table variform lists its recappable fields.
		 */
		private Map<MetafieldId, String> getRecapableFieldsShortLabels(){
		    MetafieldIdList list = _sourceTable.getTableVariform().getRecapableFields(PresentationContextUtils.getRequestContext());
		    return createColumnLabels(list.asMetafieldIdArray());
		}

		/**
		 * The HashSet merges both sides and drops duplicates, so the resulting label order is
		 * unspecified.
		 */
		private Map<MetafieldId, String> getCurrentRecapedFieldsShortLabels(){
			Set<MetafieldId> all = new HashSet<MetafieldId>();
			if( _recapContext.getHorizontalFields() != null){
				all.addAll(_recapContext.getHorizontalFields().values());
			}
			if( _recapContext.getVerticalFields() != null){
				all.addAll(_recapContext.getVerticalFields().values());
			}
			MetafieldId[] list = all.toArray(new MetafieldId[all.size()]);
			//Labels of the fields currently used as row/column headers
			return createColumnLabels(list);
		}

		/**
		 * A null array yields an empty map.
		 */
		private Map<MetafieldId, String> createColumnLabels(
				MetafieldId[] inColumnMetafieldIds) {
		    Map<MetafieldId, String> columnLabels =  new LinkedHashMap<MetafieldId, String>();
			if (inColumnMetafieldIds == null) {
				return columnLabels;
			}
			for (MetafieldId metafieldId : inColumnMetafieldIds) {
				columnLabels.put(metafieldId, RecapContext.getLabelForMetafield(metafieldId, _sourceTable.getTableVariform()));
			}
			return columnLabels;
		}

		/**
		 * After a drag, the toolbars are the source of truth. Both field maps are rebuilt from the
		 * button labels in display order and replace the context's maps. Example: a row toolbar
		 * showing Type, Status gives vertical fields Type then Status.
		 */
		private void reconcileModelWithToolbars(){			
			List<Toolbarbutton> rowToolbarButtons = _rowHeaderToolbar.<Toolbarbutton>getChildren();
			List<Toolbarbutton> columnToolbarButtons = _columnHeaderToolbar.<Toolbarbutton>getChildren();
			Map<String, MetafieldId> rowFields = new LinkedHashMap<String, MetafieldId>();
			for (Toolbarbutton button : rowToolbarButtons) {
				rowFields.put(button.getLabel(), _recapContext.getMetafieldId(button.getLabel()));
			}
			Map<String, MetafieldId> columnFields = new LinkedHashMap<String, MetafieldId>();
			for (Toolbarbutton button : columnToolbarButtons) {
				columnFields.put(button.getLabel(), _recapContext.getMetafieldId(button.getLabel()));
			}
			_recapContext.setVerticalFields(rowFields);
			_recapContext.setHorizontalFields(columnFields);
		}

		/**
		 * Row and column fields are read before any change so that each field is swapped exactly
		 * once. The model is changed in place and nothing is refreshed.
		 */
		public void rotate() {
			TabularPivotModel model = _pivottable.getModel();
			TabularPivotField[] rows = model.getRowFields();
			TabularPivotField[] columns = model.getColumnFields();
			for (TabularPivotField field : rows) {
				model.setFieldType(field, PivotField.Type.COLUMN);
			}
			for (TabularPivotField field : columns) {
				model.setFieldType(field, PivotField.Type.ROW);
			}			
			// The children are copied first, because setParent removes each button from the live
			// child list that would otherwise be iterated.
			List<Component> currentRowButtons = new ArrayList<Component>();
			for (Component component : _rowHeaderToolbar.getChildren()) {
				currentRowButtons.add(component);
			}			
			List<Component> currentColumnButtons = new ArrayList<Component>();
			for (Component component : _columnHeaderToolbar.getChildren()) {
				currentColumnButtons.add(component);
			}		
			for (Component component : currentRowButtons) {
				component.setParent(_columnHeaderToolbar);
			}			
			for (Component component : currentColumnButtons) {
				component.setParent(_rowHeaderToolbar);
			}
			reconcileModelWithToolbars();
		}

		/**
		 * Does nothing while no model is set. Otherwise every header node on both axes is opened.
		 */
		public void expandAll() {
			 TabularPivotModel model = _pivottable.getModel();
			if (model == null) {
				return;
			}
			PivotHeaderTree rowHeaderTree = model.getRowHeaderTree();
			PivotHeaderTree columnHeaderTree = model.getColumnHeaderTree();
			toggleOpenAll(rowHeaderTree, true);
			toggleOpenAll(columnHeaderTree, true);
		}

		/**
		 * Same as expandAll, but closes every header node.
		 */
		public void collapseAll() {
			TabularPivotModel model = _pivottable.getModel();
			if (model == null) {
				return;
			}
			PivotHeaderTree rowHeaderTree = model.getRowHeaderTree();
			PivotHeaderTree columnHeaderTree = model.getColumnHeaderTree();
			toggleOpenAll(rowHeaderTree, false);
			toggleOpenAll(columnHeaderTree, false);
		}

		/**
		 * The root itself is not toggled, because subtree starts at its children. The table is
		 * invalidated so that it redraws with the new open states.
		 */
		private void toggleOpenAll(@NotNull PivotHeaderTree inPivotHeaderTree, boolean inOpen){
			PivotHeaderNode root = inPivotHeaderTree.getRoot();
			subtree(root).forEach(node -> node.setOpen(inOpen ));
			_pivottable.invalidate();
		}

		/**
		 * Pre-order walk: each child comes before its own descendants. Example: root with A
		 * (children A1, A2) and B gives A, A1, A2, B.
		 */
		private Stream<PivotHeaderNode> subtree(@NotNull PivotHeaderNode inParent){
			return inParent.getChildren().stream().flatMap(child -> Stream.concat(Stream.of(child), subtree(child)));
		}

		/**
		 * Drills down only when the clicked cell has both a row and a column context. If either is
		 * null, nothing happens.
		 */
		public void onPivotDoubleClick(PivotUIEvent inEvent){
			if( inEvent.getColumnContext()!= null && inEvent.getRowContext() != null){
				PivotHeaderNode columnNode = inEvent.getColumnContext().getNode();
				Map<MetafieldId, String> columnInfo = getMetafieldsAndValuesFromHeader(columnNode, _recapContext.getHorizontalFields(), null);
				PivotHeaderNode rowNode = inEvent.getRowContext().getNode();
				Map<MetafieldId, String> rowInfo = getMetafieldsAndValuesFromHeader(rowNode, _recapContext.getVerticalFields(), null);
				drillIntoCell(columnInfo, rowInfo);
			}
			else{
				return;
			}
		}

		/**
		 * Walks from the clicked node up to, but not including, the root. Each level's metafield
		 * is mapped to that node's key text. Example: node "A" of field Type under node "Open" of
		 * field Status gives {Status: "Open", Type: "A"}. A field name missing from inHeaderFields
		 * becomes a null key.
		 */
		private  Map<MetafieldId, String> getMetafieldsAndValuesFromHeader(PivotHeaderNode inPivotHeaderNode, @NotNull Map<String, MetafieldId> inHeaderFields, Map<MetafieldId, String> inOutResult){
			if (inOutResult == null) {
				inOutResult = new HashMap<MetafieldId, String>();
			}
			if (inPivotHeaderNode == null || inPivotHeaderNode.getParent() == null) {
				return inOutResult;
			}			
			String fieldName = inPivotHeaderNode.getField().getFieldName();
			String fieldKey = inPivotHeaderNode.getKey().toString();
			inOutResult.put(inHeaderFields.get(fieldName), fieldKey);
			return  getMetafieldsAndValuesFromHeader(inPivotHeaderNode.getParent(), inHeaderFields, inOutResult);
		}

		/**
		 * Used by the custom commands so that their values are computed over the same filtered and
		 * selected rows as the counts.
		 */
		public DomainQuery getCombinedDomainQuery() {
			return _combinedDomainQuery;
		}

		/**
		 * Opens a new PANEL_RECAP dialog at this window's position, with the same context, table
		 * and commands. It then fires the "closeListener" attribute, which must be set, to close
		 * this dialog.
		 */
		public void refresh() {
			 Window component = (Window) self.getSpaceOwner();
			 VariformUiCommand uiCommand = new VariformUiCommand("PANEL_RECAP");
			 uiCommand.setAttribute("allowDialogResize",	Boolean.TRUE);
			 uiCommand.setDestination(DestinationEnum.OVERLAPPED);
			 uiCommand.setAttribute("recapContext",				_recapContext);
			 uiCommand.setAttribute("PositionTop",				component.getTop());
			 uiCommand.setAttribute("PositionLeft",				component.getLeft());
			 uiCommand.setAttribute("zTableToRefresh",			_sourceTable);
			 uiCommand.setAttribute("recapActionCommands",		_recapActionCommands);
			 uiCommand.execute();
			 ((AbstractCarinaEventListener) ZPanelRecapController.this.getAttribute("closeListener")).actionPerformed(null);
		}

		/**
		 * Turns a clicked cell into a saved filter. It keeps the existing child predicates, adds
		 * one EQ predicate per header value and an IN predicate for the selection, then opens the
		 * context's variform in a new tab with that filter and a title.
		 */
		private void drillIntoCell(Map<MetafieldId, String> inHorizontalValues, Map<MetafieldId, String> inVerticalValues) {
			String newTitle = computeTitle(inHorizontalValues,inVerticalValues);
			ValueObject sourceVo = _recapContext.getFilterPredicates();
			// The filter is copied with all its fields, so this cell's predicates stay out of the
			// shared filter.
			ValueObject vo  = new ValueObject("SavedPredicate", sourceVo);
			// With no existing filter, the copied root becomes an unnegated AND with no parameter,
			// so the added children are all required.
			if( sourceVo == null){
				vo.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
				vo.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
				vo.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.AND);
			}
			ValueHolder predicateList[] = (ValueHolder[])vo.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
			if (predicateList == null) {
				predicateList = new ValueHolder[0];
			}
			// New predicates take PRDCT_ORDER equal to the current list size, so they follow the
			// existing ones. With 2 existing children, the first new one gets order 2.
			List<ValueHolder> newPredicates = Lists.newArrayList(predicateList);
			if (inHorizontalValues != null) {
				for (MetafieldId metafieldId : inHorizontalValues.keySet()) {
					String value = inHorizontalValues.get(metafieldId);
					ValueObject vao  = new ValueObject("SavedPredicate");
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, metafieldId);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.EQ);
					// The NONE label matches an empty value. Any other label is mapped back
					// through getHeaderType to the raw value recorded when the model was built.
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE,
							value.equals(ExtraEntryValue.NONE.getLabel(PresentationContextUtils.getRequestContext()))?"":_recapContext.getHeaderType(value));
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, null);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, Long.valueOf(newPredicates.size()));
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
					newPredicates.add(vao);
				}
			}
			if (inVerticalValues != null) {
				for (MetafieldId metafieldId : inVerticalValues.keySet()) {
					String value = inVerticalValues.get(metafieldId);
					ValueObject vao  = new ValueObject("SavedPredicate");
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, metafieldId);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.EQ);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE,
							value.equals(ExtraEntryValue.NONE.getLabel(PresentationContextUtils.getRequestContext()))?"":_recapContext.getHeaderType(value));
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, null);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, Long.valueOf(newPredicates.size()));
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
					vao.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
					newPredicates.add(vao);
				}
			}	
			
			// Restates the selection as a saved IN predicate on the primary key, so the drilled
			// table keeps the same row restriction as the recap counts.
			if (_recapContext.getRecapSelected() != null) {
				List<Serializable> selection = _recapContext.getRecapSelected();
				Serializable[]  gkeys = new  Serializable [selection.size()];
				gkeys = selection.toArray(gkeys);
				ValueObject selectionPredicate = new ValueObject("SavedPredicate");
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, _recapContext.getPrimaryKeyField());
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, PredicateVerbEnum.IN);
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, gkeys);
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_UI_VALUE, null);
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, Long.valueOf(newPredicates.size()));
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
				selectionPredicate.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);
				newPredicates.add(selectionPredicate);
			}		
			
			ValueHolder[] newPredicateList = new ValueHolder[newPredicates.size()];
			newPredicateList = newPredicates.toArray(newPredicateList);

			vo.setFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST, newPredicateList);

			// If clone returns null, the current context itself receives the new filter and title.
			RecapContext cloned = _recapContext.clone();
			cloned = cloned == null ? _recapContext : cloned;
			cloned.setFilterPredicates(vo);
			cloned.setTitle(newTitle);			
			
			Map arguments = new HashMap();
			arguments.put("recapContext", cloned);
			arguments.put("allowDialogResize",	Boolean.TRUE);

			 Window component = (Window) self.getSpaceOwner();
			 // The table opens as a tab titled with the computed title, and the flags
			 // "removeTableSearchPaneFilter" and "overrideDefaultTableTitle" are set on the
			 // command.
			 VariformUiCommand variformUiCommand = new VariformUiCommand(cloned.getVariformId());
			 variformUiCommand.setDestination(DestinationEnum.TAB);
			 variformUiCommand.setAttribute("removeTableSearchPaneFilter", Boolean.TRUE);
			 variformUiCommand.setAttribute("overrideDefaultTableTitle", Boolean.TRUE);
			 variformUiCommand.setTitle(cloned.getTitle());
			 variformUiCommand.execute(arguments);
		}

		/**
		 * Appends each header value, translated, after the recap title and a space, with each
		 * value preceded by another space. Example: "Orders" with Open and A gives "Orders  Open
		 * A". The order within each map follows HashMap iteration.
		 */
		private String computeTitle(
				Map<MetafieldId, String> inHorizontalValues,
				Map<MetafieldId, String> inVerticalValues) {
			StringBuilder title = new StringBuilder();
			title.append(_recapContext.getTitle()).append(" ");
			if (inHorizontalValues != null) {
				for (String value : inHorizontalValues.values()) {
					title.append(" ").append( MessageTranslatorUtils.translateParameter(PresentationContextUtils.getRequestContext(), value));
				}
			}
			if (inVerticalValues != null) {
				for (String value : inVerticalValues.values()) {
				    title.append(" ").append( MessageTranslatorUtils.translateParameter(PresentationContextUtils.getRequestContext(), value));
				}
			}
			return title.toString();
		}

		/*
		 * Because a data model = list of Object array, we create a complete new Pivottable model,
		 * with the new column in the data field...
		 */
		private TabularPivotModel updateDataCount(List<Object[]> inData, String inFieldId, TabularPivotModel inTabularPivotModel) {
			if (inData == null) {
				return inTabularPivotModel;
			}
			List<String> pivottableModelColumns = getPivottableModelColumns();
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			
			List<List<Object>> raw = (List) inTabularPivotModel.getRawData();
			
			int i=0;

			//	Matches each row by its grouping parts and appends the value to the existing pivot table row.
			for (Object[] row : inData) {
				StringBuilder key = new StringBuilder();
				for (int j = 0; j < row.length-1; j++) {
					String value = MessageTranslatorUtils.translateParameter(requestContext, row[j]);
					value = (value != null && !"null".equalsIgnoreCase(value))?value:"";
					key.append(pivottableModelColumns.get(j)).append(":").append(value);
				}
				Integer index = _pivottableModelIndex.get(key.toString());
				// A row with no match is logged and skipped, so the matching pivot row gets no
				// value for this field.
				if (index == null) {
					LOGGER.error("unable to find the pivottable row whose key is " + key);
				}
				else {
					List<Object> rawRow = raw.get(index);
					rawRow.add(row[row.length-1]);
				}
			}

			// The new model reuses the changed raw lists, with the old field names plus inFieldId.
			// If inFieldId is already present, no column is added, but the values were still
			// appended.
			TabularPivotField [] fields = inTabularPivotModel.getFields();
			List<String> columns = new ArrayList<String>();
			for (TabularPivotField field : fields) {
				columns.add(field.getFieldName());
			}
			if (!columns.contains(inFieldId)) {
				columns.add(inFieldId);
			}
			TabularPivotModel m = new TabularPivotModel(raw,columns);
			// Field types are copied from the old model, and the new field becomes one more data
			// field.
			fields = inTabularPivotModel.getColumnFields();
			for (TabularPivotField field : fields) {
				m.setFieldType(field.getFieldName(), PivotField.Type.COLUMN);
			}
			fields = inTabularPivotModel.getRowFields();
			for (TabularPivotField field : fields) {
				m.setFieldType(field.getFieldName(), PivotField.Type.ROW);
			}
			fields = inTabularPivotModel.getDataFields();
			for (TabularPivotField field : fields) {
				m.setFieldType(field.getFieldName(), PivotField.Type.DATA);
			}
			m.setFieldType(inFieldId, PivotField.Type.DATA);			
			// Data fields are stacked as rows, giving each group one display row per data field.
			// getColumnSize and the striping in renderCellSClass rely on this layout.
			_pivottable.setDataFieldOrient("row");
	
			return m;
			
		}

    }

	/**
	 * Reorders a button within its toolbar or moves it to the other toolbar. It then sets the
	 * field type from the target toolbar and reopens the panel. Example: in [A, B, C], dropping A
	 * on C gives [B, C, A], because from 0 is less than to 2. Dropping C on A gives [C, A, B].
	 */
	private class HeaderFieldButtonOnDropEventListener implements EventListener<Event> {

		private TabularPivotModel _model;
        private ZRecapComposer _recapComposer;

		HeaderFieldButtonOnDropEventListener(TabularPivotModel inModel, ZRecapComposer inRecapComposer) {
			_model = inModel;
            _recapComposer = inRecapComposer;
		}

		@Override
		public void onEvent(Event inEvent) throws Exception {
			DropEvent dropEvent = (DropEvent) inEvent;
			Toolbarbutton target = (Toolbarbutton) dropEvent.getTarget();
			Toolbarbutton dragged = (Toolbarbutton) dropEvent.getDragged();
			Toolbar targetToolbar = (Toolbar) target.getParent();
			Toolbar draggedToolbar = (Toolbar) dragged.getParent();
			String draggedLabel = dragged.getLabel();
			_recapContext.getMetafieldId(draggedLabel);
			if (!targetToolbar.equals(draggedToolbar)) {
				target.getParent().insertBefore(dragged, target.getNextSibling());
			}
			else {
				int from = dragged.getParent().getChildren().indexOf(dragged);
				int to = target.getParent().getChildren().indexOf(target);
				if (from < to) {
					target.getParent().insertBefore(dragged, target.getNextSibling());
				} else {
					target.getParent().insertBefore(dragged, target);
				}
			}
			if (ROW_HEADER_TOOLBAR_ID.equalsIgnoreCase(targetToolbar.getId())) {
				_model.setFieldType(draggedLabel, PivotField.Type.ROW);
			}
			if (COLUMN_HEADER_TOOLBAR_ID.equalsIgnoreCase(targetToolbar.getId())) {
				_model.setFieldType(draggedLabel, PivotField.Type.COLUMN);
			}
			_recapComposer.reconcileModelWithToolbars();
			_recapComposer.refresh();
		}
	}

	/**
	 * Appends the dropped button to the end of the target toolbar and types the field from that
	 * toolbar's id before rebuilding the maps and reopening.
	 */
	private class HeaderFieldToolbarOnDropEventListener implements EventListener<Event> {

		private TabularPivotModel _model;
        private ZRecapComposer _recapComposer;

		HeaderFieldToolbarOnDropEventListener(TabularPivotModel inModel, ZRecapComposer inRecapComposer) {
			_model = inModel;
            _recapComposer = inRecapComposer;
		}

		@Override
		public void onEvent(Event inEvent) throws Exception {
			DropEvent dropEvent = (DropEvent) inEvent;
			Toolbar target = (Toolbar) dropEvent.getTarget();
			Toolbarbutton dragged = (Toolbarbutton) dropEvent.getDragged();
			String label = dragged.getLabel();
			target.appendChild(dragged);
			if (ROW_HEADER_TOOLBAR_ID.equalsIgnoreCase(target.getId())) {
				_model.setFieldType(label, PivotField.Type.ROW);
			}
			if (COLUMN_HEADER_TOOLBAR_ID.equalsIgnoreCase(target.getId())) {
				_model.setFieldType(label, PivotField.Type.COLUMN);
			}
			_recapComposer.reconcileModelWithToolbars();
			_recapComposer.refresh();
		}
	}

	/**
	 * Removing both the button and the model field means that, after the maps are rebuilt, the
	 * field is on neither side, so the refreshed panel no longer groups by it.
	 */
	private class HeaderFieldPivottableOnDropEventListener implements EventListener<Event> {

		private TabularPivotModel _model;
        private ZRecapComposer _recapComposer;

		HeaderFieldPivottableOnDropEventListener(TabularPivotModel inModel, ZRecapComposer inRecapComposer) {
			_model = inModel;
            _recapComposer = inRecapComposer;
		}

		@Override
		public void onEvent(Event inEvent) throws Exception {
			DropEvent dropEvent = (DropEvent) inEvent;
			Toolbarbutton dragged = (Toolbarbutton) dropEvent.getDragged();
			String label = dragged.getLabel();
			dragged.getParent().removeChild(dragged);
			_model.removeField(label);
			_recapComposer.reconcileModelWithToolbars();
			_recapComposer.refresh();
		}
	}
	
	/**
	 * Formats, colors and stripes the pivot cells. _evenRow keeps its value from one
	 * renderCellSClass call to the next.
	 */
	private static class RecapPivotRenderer extends SimplePivotRenderer {
		
		private Pivottable _pivottable;
		private List<AbstractRecapCustomCellActionCommand> _contentCommands;
		private boolean _evenRow = true;

		RecapPivotRenderer(Pivottable inPivottable, List<AbstractRecapCustomCellActionCommand> inContentComands) {
			_pivottable = inPivottable;
			_contentCommands = inContentComands;
		}
		  
	    /**
	     * Returns the translated total label. For a command's data field it becomes "<label>:
	     * <short label>" so that each data row's total is told apart.
	     */
	    public String renderGrandTotalField(Pivottable inPivottable, PivotField inPivotField) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			MessageTranslator messageTranslator = requestContext.getMessageTranslator();
			String label = messageTranslator.getMessage(FrameworkLabelPropertyKeys.RECAP_GRID_TOTAL_LABEL);
			if (inPivotField != null && inPivotField.getType() == PivotField.Type.DATA) {
				for (AbstractRecapCustomCellActionCommand command : _contentCommands) {
					if (command.getShortLabel().equals(inPivotField.getFieldName())) {
						String suffix = command.getShortLabel();
						if (suffix != null) {
							return label + ": " + suffix;
						}						
					}
				}
			}
	        return label;
	    }

		  @Override
		  public int getColumnSize(Pivottable inPivottable, PivotHeaderContext inPivotHeaderContext, PivotField inField) {
			  // When data fields are oriented in rows, the column whose header context has display
			  // index -1 gets width 0.
			  if ("row".equals(_pivottable.getDataFieldOrient()) && inPivotHeaderContext.getDisplayIndex() == -1) {
				  return 0;
			  }
			  return super.getColumnSize(inPivottable, inPivotHeaderContext, inField);
		  }
		  
		  @Override
		  public String renderCell(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext, PivotHeaderContext inColumnContext, PivotField inDataField) {
			// A command's data field shows its converted value, followed by the abbreviation when
			// there is one. Any other data field shows the value truncated to an int, so 12.7
			// becomes "12".
			if (inDataField.getType() == PivotField.Type.DATA && inData != null) {
				for (AbstractRecapCustomCellActionCommand command : _contentCommands) {
					if (command.getShortLabel().equals(inDataField.getFieldName())) {
						String suffix = command.getAbbreviation();
						if (suffix != null) {
							return command.convertValue(inData.toString()) + " " + suffix;							
						}						
						else {
							return command.convertValue(inData.toString()).toString();
						} 
					}
				}
				return Integer.toString(inData.intValue());
			}
			return super.renderCell(inData, inPivottable, inRowContext, inColumnContext, inDataField); 
		  }

		/**
		 * With data in rows, each group spans one display row for the count plus one per shown
		 * command. Example: with 2 shown commands, display rows 0 to 2 give operand 0 (even) and
		 * rows 3 to 5 give 1 (odd). Parity is computed only at the count cell, and the group's
		 * other data cells reuse _evenRow, so they must render after it.
		 */
		public String renderCellSClass(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext, PivotHeaderContext inColumnContext, PivotField inDataField) {

			String sclass = "";
			// Non-data cells get no extra style class.
			if (inDataField.getType() != PivotField.Type.DATA) {
				return null;
			}
			
			String rowKey = calcRowKey(inRowContext, inColumnContext);
			TabularPivotModel model = inPivottable.getModel();

			int additionalContent = 0; 
			for (AbstractRecapCustomCellActionCommand command : _contentCommands) {
        if (command.doShowValue()) {
          additionalContent++;
        }					
			}
			if (COUNT_DATA_FILED.equals(inDataField.getFieldName())) {
				int operand = inRowContext.getDisplayIndex()/(additionalContent + 1);
 				_evenRow = operand % 2 == 0 ? true : false;
 				sclass = rowKey + " " + (_evenRow ? CSS_CLASS_RECAP_GRID_EVEN_ROW : CSS_CLASS_RECAP_GRID_ODD_ROW);
				if (additionalContent > 0) {
					sclass += " " + CSS_CLASS_COUNT_FIELD_WITH_OTHER_FIELDS;
				}
				else {
					sclass += " " + CSS_CLASS_COUNT_FIELD_ALONE;
				}
			}
			else {
				sclass = rowKey + " " + (_evenRow ? CSS_CLASS_RECAP_GRID_EVEN_ROW : CSS_CLASS_RECAP_GRID_ODD_ROW);
				sclass += " " + CSS_CLASS_NON_COUNT_DATA_FIELD;
			}
			return sclass;
		}

		@Override
		public String renderCellStyle(Number inData, Pivottable inPivottable, PivotHeaderContext inRowContext, PivotHeaderContext inColumnContext, PivotField inDataField) {
			// Builds the color and background-color declarations from the matching command, giving
			// an empty string when neither is set. Any other data field uses the default style.
			if (inDataField.getType() == PivotField.Type.DATA && inData != null) {
				RequestContext requestContext = PresentationContextUtils.getRequestContext();
				requestContext.getMessageTranslator();
				for (AbstractRecapCustomCellActionCommand command : _contentCommands) {
					if (command.getShortLabel().equals(inDataField.getFieldName())) {
						String color = command.getTextColor();
						StringBuilder style = new StringBuilder();
						if (color != null) {
							style.append( "color: " + color + ";");
						}
						color = command.getBackgroundColor();
						if (color != null) {
							style.append(" background-color: " + color + ";");
						}
						return style.toString();
					}
				}
			}			    
			return super.renderCellStyle(inData, inPivottable, inRowContext, inColumnContext, inDataField);	
		}

		/**
		 * Only cells at column display index 0 get a key. Every other cell gets "", so its class
		 * string starts with a space. The key lists each node's index among its siblings, from the
		 * clicked node up through getDepth() levels. Example: the second child of the first
		 * top-level node gives "rowKey_1_0". When no index is collected, "rowKey_00" is used.
		 */
		private String calcRowKey(@NotNull PivotHeaderContext inRowContext, @NotNull PivotHeaderContext inColumnContext){
            int colIndex = inColumnContext.getDisplayIndex(); //   -1 is valid for data fields in one row...
            String rowKey = "";
            if (colIndex == 0) {		            	
                rowKey  = "row" +  inRowContext.getDisplayIndex();
                PivotHeaderNode node = inRowContext.getNode();
                rowKey = Stream.iterate(node, PivotHeaderNode::getParent).limit(node.getDepth()).map(n -> "_" + n.getParent().getChildren().indexOf(n)).reduce("", String::concat  );
                if(!rowKey.isEmpty()){
                    rowKey = "rowKey" + rowKey;
                }
                else{
                    rowKey =  "rowKey" + "_" + "00";
                }
            }
            return rowKey;
        }

	}

	/**
	 * Used by updateDataCount to report command rows that match no pivot row.
	 */
	private static final Logger LOGGER = Logger.getLogger(ZPanelRecapController.class);
	
	/**
	 * Written by the onAfterSize listener and read by the onClientInfo listener. Both are 0 until
	 * the first resize event.
	 */
	private int _recapDialogWidth; 
    private int _recapDialogHeight; 

}
