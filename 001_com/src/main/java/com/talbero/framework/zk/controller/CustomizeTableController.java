/*
 * Table controller for customizing another table variform, the target. The target must be set
 * through setTargetVariform before diagnostics are requested. The table model is not kept in a
 * field; it is fetched on each use from the ZTable stored on self under zTableToRefresh. Argument
 * maps, key lookup and deletion therefore all act on that table's current model. Deletes go
 * through the inherited delete command, whose arguments carry a DeleteUiProcessor that removes
 * each deleted row's value holder from that model.
 */
package com.talbero.framework.zk.controller;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.carina.configuration.presentation.IDbBackedVariformFormHelper;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITargetVariformAware;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.model.ZMutableValueHolderTableModel;
import com.talbero.framework.zk.view.ZTable;
import com.talbero.framework.zk.view.ZkDeleteUiProcessor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CustomizeTableController extends DefaultTableController implements ITargetVariformAware {

    protected final IDbBackedVariformFormHelper _variformHelper;

    protected ISharedUiTableManager _customizeTableSharedUiTableManager;


    /**
     * The variform which is the target of this customization.
     */
    private TableVariform _targetVariform;


    public CustomizeTableController() {

        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The helper is resolved once, from the request context current when the controller is
        // constructed.
        _variformHelper = (IDbBackedVariformFormHelper) requestContext.getBean("dbBackedVariformHelper");

    }

    @Override
    public String getDetailedDiagnostics() {
        StringBuilder diag = new StringBuilder(500);
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        final IDbBackedVariformDelegate variformDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");
        String customConfig = variformDelegate.getCustomVariformConfigName(PresentationContextUtils.getRequestContext(),
                mc, _targetVariform.getVariformId());
        diag.append("Customized Table Source: ").append(
                StringUtils.isEmpty(customConfig) ? "<none yet>" : customConfig
        ).append('\n');

        // The customized source line comes first, followed by the base diagnostics.
        diag.append(super.getDetailedDiagnostics());
        return diag.toString();
    }

    @Override
    @NotNull
    protected Map enhanceArgMap(Map inOutArgs) {
        // A null map is replaced, so callers may pass none; in that case the returned map, not the
        // argument, holds the entries.
        if (inOutArgs == null) {
            inOutArgs = new LinkedHashMap();
        }
        inOutArgs.put("TARGET_VARIFORM", _targetVariform);
        ZMutableValueHolderTableModel tableModel = getTableModel();
        List<ValueHolder> vhList;
        // Without a model, an empty list is passed, so consumers of valueHolderlist always get a
        // list; with a model, its inner list is passed.
        if (tableModel != null) {
            vhList = tableModel.getInnerList();
        } else {
            vhList = new ArrayList<ValueHolder>();
        }

        inOutArgs.put("valueHolderlist", vhList);
        return super.enhanceArgMap(inOutArgs);
    }

    private ZMutableValueHolderTableModel getTableModel(){
        // The table is read from self's attribute on every call, and the casts require a ZTable
        // whose model is a ZMutableValueHolderTableModel.
        ZTable zTable = (ZTable) self.getAttribute("zTableToRefresh");
        return (ZMutableValueHolderTableModel) zTable.getModel();
    }


    /**
     * @param inTargetVariform the variform which is the target of this customization
     */
    @Override
    public void setTargetVariform(TableVariform inTargetVariform) {
        _targetVariform = inTargetVariform;
    }

    @Override
    protected void enhanceArgMapForDeleteCommandCreation(Map inArgMap) {
        super.enhanceArgMapForDeleteCommandCreation(inArgMap);
        // The processor is put after the base entries, so it replaces any deleteUiProcessor the
        // superclass added.
        inArgMap.put("deleteUiProcessor", new DeleteUiProcessor());
    }

    @Override
    public void onDeleteClick() {
        try {
            IBaseCommand deleteCommand = getDeleteCommand();
            if (deleteCommand != null) {
                // Selected keys are copied into an array sized from the list, so two selected rows
                // give a two-element array. A null command deletes nothing, and any failure goes
                // to MessageUtils instead of propagating.
                deleteCommand.execute(getEntityNameBelongingToTable(),
                        getSelectedKeysList().toArray(new Serializable[getSelectedKeysList().size()]));
            }
        } catch (Exception e) {
            MessageUtils.handleException(e);
        }
    }

	private class DeleteUiProcessor extends ZkDeleteUiProcessor {

		@Override
		public void updateModels(String inEntityName, Serializable[] inDeletedKeys) {
			// Each deleted key is looked up and its value holder removed from the model.
			for (Serializable deletedKey : inDeletedKeys) {
				// Keys with no matching row are skipped without error.
				ValueHolder valueHolder = getValueHolderForKey(deletedKey);
				if (valueHolder != null) {
					getTableModel().remove(valueHolder);
				}
			}
		}
	}


    @Nullable
    public ValueHolder getValueHolderForKey(Serializable inKey) {
        // Rows are scanned in order, comparing the key with each row's primary key by equals. The
        // first match wins, and a null key or null list yields null.
        List<ValueHolder> fullList = getTableModel().getInnerList();
        ValueHolder valueHolder = null;
        if (inKey != null && fullList != null) {
            for (ValueHolder vh : fullList) {
                if (inKey.equals(vh.getEntityPrimaryKey())) {
                    valueHolder = vh;
                    break;
                }
            }
        }
        return valueHolder;

    }
}
