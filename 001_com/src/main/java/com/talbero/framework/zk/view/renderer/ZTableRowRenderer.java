/*
 * Builds each row of a ZK listbox that belongs to a ZTable. Group rows become one spanning cell
 * with an expand or collapse icon that calls the table controller, and every other value-holder
 * row gets one cell per visible column. Each column value is read from the row, passed through the
 * table's value converter, and turned by addCellObject into a label, image, button, linked icon or
 * chart image. The converter and cell styler are fetched on the first regular row and reused after
 * that, and shallowClone hands both to a renderer for another model. After its cells are built, a
 * row whose key is in the model's selected-key set is selected again.
 */
package com.talbero.framework.zk.view.renderer;

import com.google.common.base.Joiner;
import com.talbero.framework.metafields.GuiTableEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaChart;
import com.talbero.framework.presentation.ui.table.TableControllerHelper;
import com.talbero.framework.presentation.view.GroupValueObject;
import com.talbero.framework.presentation.view.ILiveSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.LinkedIconId;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZkUtils;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.styler.IZTableCellStyler;
import com.navisoverride.jfree.chart.CarinaChartUtilities;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;
import org.jfree.ui.RectangleInsets;
import org.zkoss.image.AImage;
import org.zkoss.zk.ui.event.AfterSizeEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.sys.ComponentsCtrl;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

/**
 * <p>
 * This refresher will add a table row to the zk listbox. This is generates both the headers and the rows of data.
 * It should only be called by the ZTable class
 * </p>
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ZTableRowRenderer implements IZTableRowRenderer {


    private static final Logger LOGGER = Logger.getLogger(ZTableRowRenderer.class);
    private ZTableModel _model;
    // Cached on the first regular row and reused for every later row; shallowClone copies it and
    // dispose drops it.
    private IValueConverter _valueConverter;
    private IZTableCellStyler _zkTableCellStyler;
    // Taken from the first rendered item's parent, cast to ZTable, and used by later rows and by
    // the click listeners the rows register.
    private ZTable _parentTable;

    public ZTableRowRenderer() {// empty constructor.
    }

    /**
     * create the refresher
     *
     * @param inModel data to load
     */
    public ZTableRowRenderer(ZTableModel inModel) {
        this._model = inModel;
    }

    /**
     * @see IZTableRowRenderer#shallowClone(ZTableModel)
     */
    public ZTableRowRenderer shallowClone(ZTableModel inModel) {
        try {
            // The clone is created reflectively from the runtime class, so a subclass needs an
            // accessible no-argument constructor; the parent table is not copied and is picked up
            // on the clone's first render.
            ZTableRowRenderer clone = (ZTableRowRenderer) Class.forName(this.getClass().getName()).newInstance();
            clone._model = inModel;
            clone._valueConverter = this._valueConverter;
            clone._zkTableCellStyler = this._zkTableCellStyler;
            return clone;
        } catch (Exception e) {
            // On any reflection failure the error is logged and the caller gets null instead of a
            // renderer.
            LOGGER.error(e);
            return null;
        }
    }

    // Clears the model, ignoring any exception from clear, and then releases the model, parent
    // table and converter references.
    public void dispose() {
        if (_model != null) {
            try {
                _model.clear();
            } catch (Exception e) {
                //ignore
            }
            _model = null;
        }
        if (_parentTable != null) {
            _parentTable = null;
        }
        if (_valueConverter != null) {
            _valueConverter = null;
        }
    }

    public IValueConverter getValueConverter() {
        // Resolved again from the model's table variform on each call, so it needs a model; render
        // caches the result in _valueConverter.
        return TableControllerHelper.getTableValueConverter(_model.getTableVariform());
    }

    @Override
    public IZTableCellStyler getZkTableCellStyler() {
        // Looked up by the bean name "zkTableCellStyler" in the current request context; the
        // caller has to set the table definition on the result.
        return (IZTableCellStyler) PresentationContextUtils.getRequestContext().getBean("zkTableCellStyler");
    }

    public void setModel(ZTableModel inModel) {
        this._model = inModel;
    }

    // Looks up the dictionary of the current ZK request by the id's right-most node only and
    // returns whatever it finds, possibly null.
    @Nullable
    private Metafield getMetafield(MetafieldId inMetafieldId) {
        ZkRequestContext zkRequestContext = ZkRequestContextFactory.currentZkRequestContext();
        IMetafieldDictionary metafieldDictionary = zkRequestContext.getIMetafieldDictionary();
        return metafieldDictionary.findMetafield(inMetafieldId.getMfidRightMostNode());

    }

    public final void render(final Listitem inItem, final Object inRow, final int inIndex) throws Exception {
        // Elements that are not ValueHolders return at once, so their item gets no cells and no
        // listeners.
        if (!(inRow instanceof ValueHolder)) return;

        if (_parentTable == null) { // first time to run
            _parentTable = (ZTable) inItem.getParent();
        }

        // Group rows are checked first; any other ValueHolder, including an entity row, goes to
        // the regular path.
        if (inRow instanceof GroupValueObject) {
            renderDataGroupRow(inItem, (GroupValueObject) inRow, inIndex, _parentTable.getSharedUiManager());
        } else {
            renderRegularDataRow(inItem, inRow, inIndex, _parentTable.getSharedUiManager());
        }

    }

    protected void renderDataGroupRow(Listitem inItem, final GroupValueObject inGroupRow, final int inIndex, final ISharedUiTableManager inShareUiManager) {
        inItem.setCheckable(false);

        Listcell listcell = new Listcell();

        Label groupIcon = new Label();

        // The icon class reflects the open state at render time: angle-down when opened,
        // angle-right when closed.
        if (inGroupRow.isOpened()) {

            groupIcon.setZclass("z-icon-angle-down");

        } else {
            groupIcon.setZclass("z-icon-angle-right");
        }
        listcell.appendChild(groupIcon);

        listcell.setClass("ztable-listgroup");

        String groupName = inGroupRow.getGroupLabel();

        Label label = new Label(groupName);
        label.setClass("ztable-listgroup-label");
        listcell.appendChild(label);

        // One cell spans every header column; with 5 listheaders the span is 5.
        listcell.setSpan(_parentTable.getListhead().getChildren().size());
        inItem.addEventListener("onClick", new EventListener<Event>() {
            @Override
            public void onEvent(Event inEvent) throws Exception {
                // The index is read from the clicked item when the click happens, not from
                // inIndex, so it is the row's position at that moment.
                final int index = ((Listitem) inEvent.getTarget()).getIndex();
                if (inGroupRow.isOpened()) {
                    //we need to close groups first
                    inGroupRow.setOpened(false);
                    // The opened flag is flipped before the controller is called, so the
                    // controller sees the group's new state.
                    _parentTable.getTableController().onCloseGroupRows(inGroupRow, index);
                } else {
                    inGroupRow.setOpened(true);
                    _parentTable.getTableController().onOpenGroupRows(inGroupRow, index);
                }
            }
        });
        inItem.appendChild(listcell);
    }

    protected void renderRegularDataRow(Listitem inItem, final Object inRow, final int inIndex, final ISharedUiTableManager inShareUiManager) {

        // On the client, each bind runs the script that calls document.initSelectComp on the
        // item's DOM node, except when zk.mobile is set.
        inItem.setWidgetListener("onBind", "if(!zk.mobile){document.initSelectComp(this.$n());}");
        // The key lookup here runs only when the entity primary key is non-null, and the
        // data-item-id attribute is set only for live shared managers.
        final ValueHolder vo = (ValueHolder) inRow;
        //start to use key from ValueHolder
        if (vo.getEntityPrimaryKey() != null) {
            //here we might need consider where we have non entity object.
            Serializable key = inShareUiManager.getKeyForValueHolder(vo);
            if (inShareUiManager instanceof ILiveSharedUiTableManager) {
                if (key instanceof Tuple) {
                    // The table's identity hash and the key text are concatenated as strings; hash
                    // 12345 and key "42" give "1234542".
                    inItem.setClientAttribute("data-item-id", System.identityHashCode(_parentTable) + ((Tuple) key).asCompoundKeyString());
                } else {
                    if (key != null) {
                        inItem.setClientAttribute("data-item-id", System.identityHashCode(_parentTable) + key.toString());
                    } else {
                        //Table does not support null gkey
                        LOGGER.error("ZTableRowRender does not support null key value.");
                    }
                }
            }
        }

        // Cells are created in the order of these ids, one per visible column.
        MetafieldId[] mlist = _model.getVisibleColumnMetafieldIds();

        // The item value is the manager's key for the row, and the selection check below compares
        // against this same key.
        inItem.setValue(inShareUiManager.getKeyForValueHolder(vo));
        // Forwards click, double-click, right-click and OK on the item to the table-row event
        // names listed in this string.
        ComponentsCtrl.applyForward(inItem, "onClick=onTableRowSingleClick, onDoubleClick=onTableRowDoubleClick" +
                ",onRightClick=onTableRowRightClick, onOK=onTableRowEnterKeyPress");


        // Fetched once on the first regular row; later rows reuse it.
        if (_valueConverter == null) {
            _valueConverter = getValueConverter();
        }

        // The table definition is set only on this first fetch; a styler copied by shallowClone
        // keeps the one it already had.
        if (this._zkTableCellStyler == null) {
            this._zkTableCellStyler = getZkTableCellStyler();
            this._zkTableCellStyler.setTableDefinition(_model.getTableVariform());
        }

        for (MetafieldId mfid : mlist) {

            final Listcell cell = new Listcell();
            // The cell is attached before its value is read, so a column whose value cannot be
            // read still keeps an empty cell in place.
            cell.setParent(inItem);
            Object mfidValue = null;

            cell.setClientAttribute("mfid", mfid.getQualifiedId());
            try {
                mfidValue = vo.getFieldValue(mfid);
            } catch (Throwable e) {
                // A failed read only logs a warning and moves on to the next column, so one bad id
                // does not stop the row.
                LOGGER.warn("saved filter predicate may contain an invalid mfid: " + mfid.getFieldId());
                // then we do nothing
                continue;
            }
            // The converter receives the raw value, the column id and the whole row.
            final Object convertedValue = _valueConverter.convert(mfidValue, mfid, vo);
            if (convertedValue != null) {
                // A top-level list is flattened, so each element is added to the same cell in
                // turn.
                if (convertedValue instanceof List) {
                    for (Object element : (List<?>) convertedValue) {
                        addCellObject(vo, mfid, element, cell);
                    }
                } else {
                    addCellObject(vo, mfid, convertedValue, cell);
                }
            } else {
                // A null converted value shows a chart only when the metafield is marked as a
                // chart field; otherwise the cell is left empty.
                Metafield metafield = getMetafield(mfid);
                if (metafield != null && metafield.isChartField()) {
                    GuiTableEntry tabDef = metafield.getGuiTable();
                    if (tabDef != null) {
                        Map<String, String> imageAttrs = tabDef.getImageAttributes();
                        // Pixel sizes come from the table image attributes, with 200 wide and 85
                        // high as the defaults.
                        final int width = AttributeUtils.getAttributeAsInteger(imageAttrs.get("width"), 200);
                        final int height = AttributeUtils.getAttributeAsInteger(imageAttrs.get("height"), 85);

                        // For a chart the converter is called again with the row itself as the
                        // value, and its result is cast to a chart.
                        final ICarinaChart<?> chart = (ICarinaChart<?>) _valueConverter.convert(vo, mfid, vo);

                        if (chart != null) {
                            final Image image = new Image();
                            image.setHeight(ZkUtils.toPixelString(height));
                            image.setParent(cell);

                            drawChart(chart, image, width, height);
                            // Whenever the cell reports a new size, the chart is drawn again to
                            // fit the cell's width.
                            cell.addEventListener("onAfterSize", new EventListener<AfterSizeEvent>() {

                                public void onEvent(AfterSizeEvent inEvent) throws Exception {
                                    // Ten pixels are kept back from the reported width; a
                                    // 310-pixel cell redraws the chart 300 pixels wide.
                                    int evenWidth = inEvent.getWidth() - 10;
                                    drawChart(chart, image, evenWidth, height);
                                }
                            });
                        }
                    } else {
                        // A chart field with no table definition logs an error and shows a fixed
                        // text instead of an image.
                        LOGGER.error("Missing metafield chart information for field " + metafield.getFieldId());
                        cell.setLabel("Value Unavailable");
                    }
                }
            }

        }

        // Restoring the selection only applies to primary-key query models with a non-empty set of
        // selected keys.
        if (_model instanceof ZPrimaryKeyQueryTableModel) {
            Set<Serializable> gkeys = ((ZPrimaryKeyQueryTableModel) _model).getSelectedGkeys();
            if (gkeys != null && !gkeys.isEmpty()) {
                // A match is added both to the model's selection and to the listbox selection.
                if (gkeys.contains(inShareUiManager.getKeyForValueHolder(vo))) {
                    this._model.addToSelection(vo);
                    _parentTable.addItemToSelection(inItem);
                }
            }
        }
    }

    // Renders the chart to image bytes at the given pixel size, then sets those bytes and the
    // width on the image.
    private void drawChart(final ICarinaChart<?> inChart, final Image inImage, final int inWidth, final int inHeight) {
        JFreeChart jchart = (JFreeChart) inChart.getComponent();
        // Padding of 2 pixels at the top and bottom and 5 at the sides is set on the chart before
        // it is turned into bytes.
        jchart.setPadding(new RectangleInsets(2, 5, 2, 5));

        byte[] imageBytes = CarinaChartUtilities.convertToImageByteArrayForIcon((JFreeChart) inChart.getComponent(),
                inWidth, inHeight);
        AImage imageA = null;
        // If the bytes cannot be loaded, the error is logged and the image's content is set to
        // null.
        try {
            imageA = new AImage("", imageBytes);
        } catch (IOException e) {
            LOGGER.error("Can't load the image bytes", e);
        }

        inImage.setContent(imageA);
        inImage.setWidth(ZkUtils.toPixelString(inWidth));
    }

    // Picks how to show one converted value from its runtime type; the first type that matches
    // wins.
    private void addCellObject(ValueHolder inValueHolder, MetafieldId inMfid, Object inConvertedValue, Listcell inCell) {

        if (inConvertedValue instanceof String) {
            inCell.setLabel((String) inConvertedValue);
            inCell.setSclass(_zkTableCellStyler.getCssClass(inMfid, inValueHolder));
        } else if (inConvertedValue instanceof Image) {
            // Images and buttons take fixed style classes and do not use the cell styler.
            Image img = (Image) inConvertedValue;
            inCell.setSclass("inTableCellWithImage");
            img.setSclass("inTableCellImage");
            img.setParent(inCell);

        } else if (inConvertedValue instanceof CarinaButton) {
            // The adapter button is cast to ZButton and placed in the cell as it is.
            ZButton zButton = (ZButton) ((CarinaButton) inConvertedValue).getAdapterButton();
            inCell.setSclass("inTableCellWithButton");
            zButton.setSclass("inTableCellButton");
            zButton.setParent(inCell);
            // NOTE: no click listener is added to this button
        } else if (inConvertedValue instanceof LinkedIconId) {
            // The icon is cast to a ZK Image, and its tooltip comes from the hover text.
            Image img = (Image) ((LinkedIconId) inConvertedValue).getIcon();
            inCell.setSclass("inTableCellWithImage");
            img.setSclass("inTableCellImage");
            img.setTooltiptext(((LinkedIconId) inConvertedValue).getHooverText());
            img.setParent(inCell);
            // A CSS class given on the linked icon replaces the default image style class.
            String css = ((LinkedIconId) inConvertedValue).getCssClass();
            if (css != null) {
                img.setSclass(css);
            }
            // A click listener is added only when the linked icon names a variform to open.
            if (((LinkedIconId) inConvertedValue).getVariformLink() != null) {
                final String variformId = ((LinkedIconId) inConvertedValue).getVariformLink();
                final Map variformAttributes = ((LinkedIconId) inConvertedValue).getVariformAttributes();
                // The parent table is stored in the icon's own attribute map, and that map is
                // handed to the command on each click.
                variformAttributes.put("zTableToRefresh", _parentTable);
                img.addEventListener("onClick", new EventListener<Event>() {
                    @Override
                    public void onEvent(Event inEvent) throws Exception {
                        VariformUiCommand command = new VariformUiCommand(variformId);
                        command.setAttributes(variformAttributes);
                        command.execute();
                    }
                });
            }

        } else if (inConvertedValue instanceof byte[]) {
            // The bytes are decoded with the platform's default charset.
            inCell.setLabel(new String((byte[]) inConvertedValue));
            inCell.setSclass(_zkTableCellStyler.getCssClass(inMfid, inValueHolder));
        } else if (inConvertedValue instanceof Map) {
            // Entries are joined as key=value pairs separated by commas, with nulls printed as
            // "null"; a map {a=1, b=null} becomes "a=1,b=null".
            String mapToString = Joiner.on(",").useForNull(_nullValueReplacement).withKeyValueSeparator("=").join((Map) inConvertedValue);
            inCell.setLabel(mapToString);
            inCell.setSclass(_zkTableCellStyler.getCssClass(inMfid, inValueHolder));
        } else if (inConvertedValue instanceof List) {
            // Top-level lists are flattened in renderRegularDataRow, so this branch only handles a
            // list nested inside one; [x, null] becomes "x,null".
            String listToString = Joiner.on(",").useForNull(_nullValueReplacement).join((List) inConvertedValue);
            inCell.setLabel(listToString);
            inCell.setSclass(_zkTableCellStyler.getCssClass(inMfid, inValueHolder));
        } else {
            // A null list element also ends up here and gives a null label.
            inCell.setLabel(convertValueToString(inConvertedValue));
            inCell.setSclass(_zkTableCellStyler.getCssClass(inMfid, inValueHolder));
        }
    }

    // Returns null for null and toString() for anything else; subclasses can override it to format
    // values differently.
    @Nullable
    protected String convertValueToString(@Nullable Object inConvertedValue) {
        if (inConvertedValue == null) return null;
        return inConvertedValue.toString();
    }

    // The text used in place of null map or list entries; it is shared by all instances.
    private static String _nullValueReplacement = "null";
}
