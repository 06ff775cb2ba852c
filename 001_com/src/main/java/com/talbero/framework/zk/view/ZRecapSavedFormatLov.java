/*
 * Shows the current user's saved recap formats for the source query's entity in a drop-down and
 * lets the user apply, save or delete them. afterCompose loads the list and registers one onSelect
 * listener that acts on the chosen item. Choosing a saved format loads it through a CRUD entity
 * query and writes it into the shared RecapContext, then passes it to the axis selection
 * controller and the custom cell commands. The save item opens a form whose submit hooks attach
 * the current axes and shown formulas, and the delete item confirms and then removes the recorded
 * format. The injected setters must run before afterCompose, which reads the recap context at
 * once.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.atoms.RecapFieldOrientationEnum;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractRecapCustomCellActionCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.CarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.IDoAfterSubmitCommand;
import com.talbero.framework.presentation.ui.command.IDoBeforeSubmitCommand;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.query.presentation.QueryLovFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.framework.zk.controller.RecapAxisSelectionController;
import com.talbero.framework.zk.controller.ZPanelRecapController;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;

public class ZRecapSavedFormatLov extends ZPopupLov {

	/**
	 * Only the AbstractRecapCustomCellActionCommand members matter here. Saving reads their
	 * doShowValue flags as the shown formulas, and loading or hiding a format sets those flags.
	 * When this is null, no formulas are saved or toggled.
	 */
	private List<IBaseCommand>                     _actionCommands;
	/**
	 * Shared state holding the horizontal and vertical field maps and the initial saved format
	 * gkey. Saving reads it, and loading, deleting and hiding write it.
	 */
	private RecapContext                           _recapContext;
	/**
	 * Optional; refreshed after formula flags change.
	 */
	private ZPanelRecapController.ZRecapComposer   _recapComposer;
	/**
	 * When set, afterCompose appends no save or delete entries, and loaded axes are also copied
	 * into this controller's axis LOV widgets.
	 */
	private RecapAxisSelectionController           _recapAxisSelectionController;
	/**
	 * Its table variform supplies the labels that key the axis maps when a format is loaded.
	 */
	private ZTable                                 _sourceTable;

	/**
	 * Resolved once, at construction, from the current request's translator. The listener
	 * recognises the save and delete entries by comparing item labels to these texts, not by
	 * identity.
	 */
	private String				_save_string				= ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__RECAP_SAVE_FORMAT);
	private String				_delete_string  			= ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator().getMessage(FrameworkUiPropertyKeys.LABEL__RECAP_DELETE_CURRENT_FORMAT);
    /**
     * Last real choice: a saved format, whose value is its gkey as a string, or an entry with an
     * empty value. Cancelled dialogs and separator clicks restore it, and delete and update act on
     * it.
     */
    private Comboitem			_previousSelectedEntry;
	/**
	 * The listener uses this id to recognise the separator, which carries no value.
	 */
	private static final String SAVED_FORMAT_LOV_SEPARATOR_ID = "savedFormatLovseparator";

    @Override
	public void afterCompose() {
		super.afterCompose();
		LovKey lovKey = QueryLovFactory.RECAP_SAVED_FORMAT_FOR_USER;
		Map<Object, Object> parameters = new LinkedHashMap<Object, Object>();
		// An empty string is used when the context has no source query; it is the same entity name
		// that saving stores as RECAP_ENTITY_NAME.
		String entityName = _recapContext.getSourceTableDomainQuery() != null ? _recapContext.getSourceTableDomainQuery().getQueryEntityName() : "";
		parameters.put(FrameworkBizMetafield.ENTITY_NAME, entityName);

		lovKey.setParameterMap(parameters);
		// Preselects the context's initial saved format, with no extra entry. The action entries
		// are appended after this, so they follow the loaded formats.
		initialize(lovKey, _recapContext.getInitSavedFormat(), LovExtraEntry.EXTRA_ENTRY_NONE);
		if (_recapAxisSelectionController == null) {
			addSaveDeleteItems();
		}
        // Records the starting selection so that a cancelled first dialog has something to
        // restore.
        _previousSelectedEntry = getSelectedItem();

        // Captured because inside the anonymous listener `this` is the listener, not the LOV.
        final ZRecapSavedFormatLov myself = this;
		addEventListener("onSelect", new EventListener() {
			@Override
			public void onEvent(final Event inEvent) throws Exception {
				if (inEvent instanceof SelectEvent) {
					Set selectedItems = ((SelectEvent) inEvent).getSelectedItems();
					// Only single selections are handled; anything else is ignored.
					if (selectedItems.size() == 1) {
						Comboitem item = (Comboitem) selectedItems.iterator().next();
						if (_save_string.equals(item.getLabel())) {
							int button = Messagebox.NO;
							// The user is asked to update, create or cancel only when the last
							// choice was a saved format, meaning a non-empty gkey value. Otherwise
							// the form opens directly for a new format.
							if (_previousSelectedEntry != null && !((String) _previousSelectedEntry.getValue()).isEmpty()) {
								Map<Integer, String> buttons = new LinkedHashMap<Integer, String>();
                                String update = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_UPDATE);
                                String add = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CREATE);
                                String cancel = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL);
								// Insertion order sets the button order: update as YES, create as
								// NO, cancel as CANCEL.
								buttons.put(Messagebox.YES, update);
								buttons.put(Messagebox.NO, add);
								buttons.put(Messagebox.CANCEL, cancel);
								String[] params = {_previousSelectedEntry.getLabel()};
								final PropertyKey questionKey = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__UPDATE_FORMAT_X_OR_CREATE_NEW_FORMAT, params);
                                String title = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__SAVE_FORMAT);
                                button = ZMessageBox.show(questionKey, title, buttons, "z-messagebox-icon z-messagebox-question");
								// NO is the create button, so a null gkey opens the form for a new
								// record, and YES passes the previous entry's gkey to update it.
								// Any other result puts back the previous selection, because the
								// combobox now shows the save item.
								if (Messagebox.NO == button) {
									saveCurrentFormat(null);
								} else if (Messagebox.YES == button) {
									saveCurrentFormat(new Long((String) _previousSelectedEntry.getValue()));
								} else {
									myself.setSelectedItem(_previousSelectedEntry);
								}
							} else {
								saveCurrentFormat(null);
							}
						} else if (_delete_string.equals(item.getLabel())) {
							// _previousSelectedEntry is left unchanged, so the delete acts on the
							// last real choice rather than on the delete item itself.
							deleteCurrentRecap();
						} else if (item.getId().equals(SAVED_FORMAT_LOV_SEPARATOR_ID)) {
							myself.setSelectedItem(_previousSelectedEntry);
						} else if ("".equals(item.getValue())) {
							_previousSelectedEntry = item;
							hideAllFormat();
						} else {
							// Saved formats and the no-format entry become the entry that the
							// dialogs restore and the delete and update actions act on.
							_previousSelectedEntry = item;
							// The item value is the saved format's gkey as a string.
							retrieveSavedFormat((String) item.getValue());
						}
					}
				}
			}
		});
    }

	/**
	 * Injected.
	 * @param inActionCommands
	 */
	public void setActionCommand(final List<IBaseCommand> inActionCommands) {
		_actionCommands = inActionCommands;
	}

	/**
	 * Injected.
	 * @param inRecapContext
	 */
	public void setRecapContext(final RecapContext inRecapContext) {
		_recapContext = inRecapContext;
	}

	/**
	 * Injected.
	 * @param inSourceTable
	 */
	public void setSourceTable(final ZTable inSourceTable) {
		_sourceTable = inSourceTable;
	}

	/**
	 * Injected.
	 * @param inRecapAxisSelectionController
	 */
	public void setRecapAxisSelectionController(final RecapAxisSelectionController inRecapAxisSelectionController) {
		_recapAxisSelectionController = inRecapAxisSelectionController;
	}

	/**
	 * Injected.
	 * @param inRecapComposer
	 */
	public void setRecapComposer(final ZPanelRecapController.ZRecapComposer inRecapComposer) {
		_recapComposer = inRecapComposer;
	}

	/**
	 * Appends a separator and then the save and delete entries at the end of the list. Both
	 * entries hold an empty value, so the listener must match them by label before it reaches its
	 * empty-value branch.
	 */
	private void addSaveDeleteItems() {
		addSeparator();
		Comboitem save = new Comboitem(_save_string, FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
		save.setValue("");
        save.setClass("zebra-save-filter");
		this.appendChild(save);

		Comboitem delete = new Comboitem(_delete_string, FrameworkIcons.EMPTY_TRANSPARENT_16x16_NORMAL.getName());
        delete.setClass("zebra-delete-filter");
		delete.setValue("");
		this.appendChild(delete);
	}

	private void addSeparator() {
		final Comboitem separator = new Comboitem("-----------------------------------------");
		separator.setId(SAVED_FORMAT_LOV_SEPARATOR_ID);
		this.appendChild(separator);
	}

	@Override
	@SneakyThrows
	public ZRecapSavedFormatLov clone() {
		// @SneakyThrows lets super.clone's CloneNotSupportedException pass without a throws
		// clause, and the cast gives the covariant return type.
		return (ZRecapSavedFormatLov) super.clone();
	}

	private static final Logger LOGGER = Logger.getLogger(ZRecapSavedFormatLov.class);

	/**
	 * Collects the current axes and shown formulas, then opens the saved format form. A null gkey
	 * requests a new record, and a non-null gkey requests that existing record.
	 */
	private void saveCurrentFormat(@Nullable final Long inExistingGkey) {
        List<ValueHolder> fields = new ArrayList<ValueHolder>();
        // Sequence is each field's position in the axis map's iteration order, starting at 0.
        int i = 0;
        for (MetafieldId metafieldId : _recapContext.getHorizontalFields().values()) {
            ValueObject valueObject = new ValueObject("RecapField");
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID, metafieldId.getQualifiedId());
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE, i);
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION, RecapFieldOrientationEnum.HORIZONTAL);
            fields.add(valueObject);
            i++;
        }

        List<ValueHolder> verticalFields = new ArrayList<ValueHolder>();
        // The sequence restarts at 0 for the vertical axis, and these entries go into the same
        // fields list, with orientation telling the axes apart. Example: horizontal A,B and
        // vertical C become A/0/HORIZONTAL, B/1/HORIZONTAL, C/0/VERTICAL.
        i = 0;
        for (MetafieldId metafieldId : _recapContext.getVerticalFields().values()) {
            ValueObject valueObject = new ValueObject("RecapField");
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID, metafieldId.getQualifiedId());
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE, i);
            valueObject.setFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION, RecapFieldOrientationEnum.VERTICAL);
            fields.add(valueObject);
            i++;
        }

        List<ValueHolder> commands = new ArrayList<ValueHolder>();
        if (_actionCommands != null) {
            for (IBaseCommand command : _actionCommands) {
                // Only custom cell commands whose value is currently shown are saved, identified
                // by their id as FORMULA_NAME.
                if (command instanceof  AbstractRecapCustomCellActionCommand) {
                    if (((AbstractRecapCustomCellActionCommand) command).doShowValue()) {
                        String formulaName = ((AbstractRecapCustomCellActionCommand)command).getId();
                        ValueObject vh = new ValueObject("RecapFormula");
                        vh.setFieldValue(SimpleSavedQueryField.FORMULA_NAME, formulaName);
                        commands.add(vh);
                    }
                }
            }
        }

        VariformUiCommand command = new VariformUiCommand("FORM_SAVED_FORMAT_CHOOSER");
        // Runs before the form submits and adds the owner's user gkey, the entity name and the
        // prepared formula and field lists to the field changes. The lists were built when the
        // form was opened, so they reflect the state at that moment.
        command.setAttribute("doBeforeSubmitCommand", new IDoBeforeSubmitCommand() {
            @Override
            public BizResponse execute(Map<String, Object> inAttrs,
                                       String inEntityName,
                                       Serializable inEntityGkey,
                                       FieldChanges inOutFieldChanges) {
                BizResponse bizResponse = new BizResponse();
                String entityName = _recapContext.getSourceTableDomainQuery() != null ? _recapContext.getSourceTableDomainQuery().getQueryEntityName() : "";
                Serializable userGkey = PresentationContextUtils.getRequestContext().getUserContext().getUserGkey();
                inOutFieldChanges.setFieldChange(SimpleSavedQueryField.RECAP_BUSER_GKEY, userGkey);
                inOutFieldChanges.setFieldChange(SimpleSavedQueryField.RECAP_ENTITY_NAME, entityName);
                inOutFieldChanges.setFieldChange(FrameworkBizMetafield.RECAP_FORMAT_VAO, commands);
                inOutFieldChanges.setFieldChange(FrameworkBizMetafield.RECAP_FIELD_VAO, fields);
                return bizResponse;
            }

            @Override
            public void dispose() {

            }
        });

        command.setAttribute("doAfterSubmitCommand", new IDoAfterSubmitCommand() {
            @Override
            public void execute(BizResponse inOutBizResponse,
                                Map<String, Object> inAttrs,
                                String inEntityName,
                                Serializable inEntityGkey,
                                FieldChanges inFieldChanges) {
                Serializable createdPrimaryKey = inOutBizResponse.getCreatedPrimaryKey();
                // Only a response that carries a created key refreshes the list. The list selects
                // the new format, re-appends the action entries and records that format as the
                // previous choice. A response without a key leaves the entries as they are.
                if (createdPrimaryKey != null) {
                    refreshModelWithSelection(createdPrimaryKey, LovExtraEntry.EXTRA_ENTRY_NONE);
                    addSaveDeleteItems();
                    _previousSelectedEntry = getSelectedItem();
                }
            }

            @Override
            public void dispose() {

            }
        });

        command.setAttribute("closeListener", new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // Puts the combobox back on the recorded choice when the form closes, so the save
                // item does not stay shown as the selection.
                setSelectedItem(_previousSelectedEntry);
            }
        });
        String entityName = _recapContext.getSourceTableDomainQuery() != null ? _recapContext.getSourceTableDomainQuery().getQueryEntityName() : "";
        // A single-element array that holds null when creating, or the existing gkey when
        // updating.
        command.execute(entityName, new Serializable[]{inExistingGkey});
	}

    /**
     * Deletes the format recorded in _previousSelectedEntry after confirmation. If no entry has
     * been recorded yet, nothing happens.
     */
    private void deleteCurrentRecap() {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        MessageTranslator translator = rc.getMessageTranslator();
        String title = translator.getMessage(FrameworkUiPropertyKeys.DIALOG__DELETE_FORMAT);
        if (_previousSelectedEntry != null && !((String) _previousSelectedEntry.getValue()).isEmpty()) {
            String[] params = {_previousSelectedEntry.getLabel()};
            final PropertyKey promptMsg = PropertyKeyFactory.valueOf(FrameworkUiPropertyKeys.PROMPT__DELETE_FORMAT, params);
            int retStatus = Messagebox.show(translator.getMessage(promptMsg), title,
                                            Messagebox.OK | Messagebox.CANCEL, "z-messagebox-icon z-messagebox-question");
            // A return of 0 is treated the same as CANCEL: nothing is deleted and the previous
            // choice is shown again.
            if (Messagebox.CANCEL == retStatus || retStatus == 0) {
                setSelectedItem(_previousSelectedEntry);
            } else if (Messagebox.OK == retStatus) {
                CrudBizDelegate crudDelegate = (CrudBizDelegate) rc.getBean("crudBizDelegate");
                BizResponse response = crudDelegate.requestDelete(rc.getUserContext(), "RecapFormat", new Long((String)_previousSelectedEntry.getValue()));
                if (response.hasError()) {
                    // Throws before the list or context are touched, so both keep their previous
                    // state.
                    throw BizFailure.create(response.getMessageCollector().toString());
                }
                // Reloads with nothing preselected and re-appends the action entries. It also
                // clears the context's initial format, so afterCompose no longer preselects the
                // deleted gkey.
                refreshModelWithSelection(null, LovExtraEntry.EXTRA_ENTRY_NONE);
                addSaveDeleteItems();
                _previousSelectedEntry = getSelectedItem();
                _recapContext.setInitSavedFormat(null);
            }
        } else if (_previousSelectedEntry != null && ((String) _previousSelectedEntry.getValue()).isEmpty()) {
            String msg = translator.getMessage(FrameworkUiPropertyKeys.LABEL__NO_FORMAT_SELECTED);
            Messagebox.show(msg, title, Messagebox.OK, "z-messagebox-icon z-messagebox-error");
            this.setSelectedIndex(0);
        }
    }

	/**
	 * Loads one saved format by gkey and applies its axes and formulas. If the query errors or
	 * finds no row, it returns silently and leaves the context unchanged.
	 */
	private void retrieveSavedFormat(final String inGkey) {

        MetafieldIdList fields = new MetafieldIdList();
        fields.add(FrameworkBizMetafield.RECAP_FIELD_VAO);
        fields.add(FrameworkBizMetafield.RECAP_FORMAT_VAO);
        RequestContext requestContext = PresentationContextUtils.getRequestContext();

        CrudBizDelegate crudDelegate = ((CrudBizDelegate) requestContext.getBean("crudBizDelegate"));
        BizResponse response = crudDelegate.requestEntityQuery(requestContext.getUserContext(), "RecapFormat", Long.valueOf(inGkey), fields);
        if (response.hasError() || response.getQueryResult().getTotalResultCount() <= 0) {
            return;
        }

        ValueHolder vh = response.getQueryResult().getValueHolder(0);

        ValueHolder[] formulas = (ValueHolder[]) vh.getFieldValue(FrameworkBizMetafield.RECAP_FORMAT_VAO);
        // A set, so repeated formula names collapse and lookups in updateRecapComposerIfNecessary
        // are by exact id.
        Set<String> formulaNames = new HashSet<String>();
        if (formulas != null) {
            for(ValueHolder forumula : formulas){
                formulaNames.add((String)forumula.getFieldValue(SimpleSavedQueryField.FORMULA_NAME));
            }
        }

        ValueHolder[] fieldsValueHolder = (ValueHolder[]) vh.getFieldValue(FrameworkBizMetafield.RECAP_FIELD_VAO);

        // A missing field array is treated as empty, which clears both axes.
        fieldsValueHolder = fieldsValueHolder == null ? new ValueHolder[0] : fieldsValueHolder;
        Map<String, MetafieldId> horizontalFields = new LinkedHashMap<String, MetafieldId>();
        Map<String, MetafieldId> verticalFields   = new LinkedHashMap<String, MetafieldId>();

        // Both arrays are sized to the total field count. Each axis numbers its sequences from 0,
        // so every sequence below that total fits.
        ValueHolder[] sortedHorizontalValueHolders = new ValueHolder[fieldsValueHolder.length];
        ValueHolder[] sortedVerticalValueHolders   = new ValueHolder[fieldsValueHolder.length];

        //sort value holders based on sequence attribute
        for (ValueHolder valueHolder : fieldsValueHolder) {
           RecapFieldOrientationEnum orientationEnum = (RecapFieldOrientationEnum) valueHolder.getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ORIENTATION);
           int sequence = (Integer) valueHolder.getFieldValue(SimpleSavedQueryField.RECAP_FIELD_SEQUENCE);
            // Any orientation other than HORIZONTAL, including null, goes to the vertical axis.
            if(RecapFieldOrientationEnum.HORIZONTAL.equals(orientationEnum)){
                sortedHorizontalValueHolders[sequence] = valueHolder;
            } else {
                sortedVerticalValueHolders[sequence] = valueHolder;
            }
        }

        // Empty slots are skipped, and so are field ids for which MetafieldIdFactory returns null.
        for (ValueHolder valueHolder : sortedHorizontalValueHolders) {
            if (valueHolder == null) {
                continue;
            }
            MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) valueHolder.getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID));
            if (metafieldId == null) {
                continue;
            }
            String label = RecapContext.getLabelForMetafield(metafieldId, _sourceTable.getTableVariform());
            // The map is keyed by display label, so a second field with the same label replaces
            // the first field's value but keeps its position.
            horizontalFields.put(label, metafieldId);
        }

        for (ValueHolder valueHolder : sortedVerticalValueHolders) {
            if (valueHolder == null) {
                continue;
            }
            MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) valueHolder.getFieldValue(SimpleSavedQueryField.RECAP_FIELD_ID));
            if (metafieldId == null) {
                continue;
            }
            String label = RecapContext.getLabelForMetafield(metafieldId, _sourceTable.getTableVariform());
            // A label already on the horizontal axis wins. The vertical field is logged and
            // dropped, so the same label never appears on both axes.
            if (horizontalFields.containsKey(label)) {
                LOGGER.info("The recap field " + metafieldId + " is already on the horizontal axis.");
            } else {
                verticalFields.put(label, metafieldId);
            }
        }

        // Context updates come first because the widget update below reads the axes back from the
        // context.
        _recapContext.setHorizontalFields(horizontalFields);
        _recapContext.setVerticalFields(verticalFields);
        _recapContext.setInitSavedFormat(Long.valueOf(inGkey));
        updateRecapSelectionWidgetsIfNecessary(formulaNames);
        updateRecapComposerIfNecessary(formulaNames);
    }

	/**
	 * Does nothing without an axis selection controller. Otherwise it copies the loaded axes into
	 * the controller's axis LOVs and passes it the formula names.
	 */
	private void updateRecapSelectionWidgetsIfNecessary(@NotNull Set<String> inFormulaNames) {
		if (_recapAxisSelectionController == null) {
			return;
		}
		ICarinaWidget[] widgets = _recapAxisSelectionController.getFormWidgets();
		for (ICarinaWidget widget : widgets) {
			if (widget instanceof CarinaLovWidget) {
				CarinaLovWidget lov = (CarinaLovWidget) widget;
				// The X axis LOV receives the vertical fields and the Y axis LOV receives the
				// horizontal fields.
				if (lov.getMetafieldId().equals(FrameworkGuiMetafield.X_AXIS_ATTRIBUTES)) {
					lov.setValue(_recapContext.getVerticalFields().values());
				} else if (lov.getMetafieldId().equals(FrameworkGuiMetafield.Y_AXIS_ATTRIBUTES)) {
					lov.setValue(_recapContext.getHorizontalFields().values());
				}
			}
		}
		_recapAxisSelectionController.setTurnedOnFormatCommands(inFormulaNames);
	}

	/**
	 * Sets each custom cell command's show flag to whether its id is among the loaded formula
	 * names, then refreshes the composer if there is one. This runs whether or not an axis
	 * controller is present.
	 */
	private void updateRecapComposerIfNecessary(@NotNull Set<String> inFormulaNames) {
		if (_actionCommands != null) {
			for (IBaseCommand command : _actionCommands) {
				if (command instanceof AbstractRecapCustomCellActionCommand) {
					String id = ((AbstractRecapCustomCellActionCommand) command).getId();
					if (inFormulaNames.contains(id)) {
						((AbstractRecapCustomCellActionCommand) command).setDoShowValue(true);
					} else {
						((AbstractRecapCustomCellActionCommand) command).setDoShowValue(false);
					}
				}
			}
		}
		if (_recapComposer != null) {
			_recapComposer.refresh();
		}
	}

    /**
     * Turns off every custom cell command's value and clears the context's initial format. Axis
     * fields are left as they are, and the composer is refreshed if there is one.
     */
    private void hideAllFormat(){
		if (_actionCommands != null) {
			for (IBaseCommand command : _actionCommands) {
				if (command instanceof AbstractRecapCustomCellActionCommand) {
					((AbstractRecapCustomCellActionCommand) command).setDoShowValue(false);
				}
			}
		}
		_recapContext.setInitSavedFormat(null);
		if (_recapComposer != null) {
			_recapComposer.refresh();
		}
    }
}
