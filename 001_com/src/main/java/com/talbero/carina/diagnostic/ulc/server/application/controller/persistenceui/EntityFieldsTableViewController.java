/*
 * Shows, in a table, the metafield values of a single entity fetched from the hibernate
 * diagnostics facade. The entity name must be set through setEntityName before the table model is
 * created or refreshed, because getEntityFieldVos passes it to the facade. createTableModel builds
 * a ValueHolderTableModel sorted ascending by MFDO_ID, while refresh and the inner refresh command
 * both fetch a fresh list and replace the model's values. Errors reported by the facade surface as
 * MessageCollectorWrapperException.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.carina.configuration.ulc.server.application.metafield.controller.MetafieldConfigTableViewController;
import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.carina.metafields.presentation.MetafieldDiagnosticsUITierSharedUiTableManager;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EntityFieldsTableViewController extends MetafieldConfigTableViewController {
    /**
     * Entity whose fields are loaded; read on every load, so changing it affects the next refresh.
     */
    String _inEntityName;

    public EntityFieldsTableViewController(String inTableVariformId) {
        super(inTableVariformId, new MetafieldDiagnosticsUITierSharedUiTableManager());
    }

    protected void setEntityName(String inEntityName) {
        this._inEntityName = inEntityName;
    }

    @Override
    public boolean refresh() {
        // Reload the entity field VOs and replace the table contents
        List vaoList = getEntityFieldVos();
        // The cast relies on the model having been built by createTableModel, which always returns
        // a ValueHolderTableModel.
        ValueHolderTableModel model = (ValueHolderTableModel) getTableView().getTable().getModel();
        model.replaceValues(vaoList);
        return true;
    }

    @Override
    protected IEntityCommand createRefreshCommand() {
        return new EntityFieldsRefreshCommand();
    }

    /**
     * Ignores the entity name and keys it is given and reloads using the enclosing controller's
     * entity name, doing the same work as refresh.
     */
    private class EntityFieldsRefreshCommand extends AbstractEntityCommand {
        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            List vaoList = EntityFieldsTableViewController.this.getEntityFieldVos();
            ValueHolderTableModel model = (ValueHolderTableModel) EntityFieldsTableViewController.this.getTableView().getTable().getModel();
            model.replaceValues(vaoList);
        }

        @Override
        public int getPrimaryKeySupport() {
            return 7;
        }
    }

    @Override
    protected AbstractMetafieldTableModel createTableModel() {
        ITableDefinition tableDefinition = getTableDefinition();
        // Columns come from the table definition's viewable fields for the current request
        // context.
        MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());

        List<ValueObject> valueObjects = getEntityFieldVos();
        AbstractMetafieldTableModel model =
                new ValueHolderTableModel(valueObjects, inViewableFields, null, tableDefinition);

        // Rows are ordered ascending by MFDO_ID, so the map order returned by the facade does not
        // decide the display order.
        model.setOrderings(new SortSequence(Ordering.asc(FrameworkBizMetafield.MFDO_ID)));
        return model;
    }


    private List<ValueObject> getEntityFieldVos() {
        IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The facade reports problems through the collector rather than by throwing, so it has to
        // be checked right after the call.
        Map<MetafieldId, ValueObject> valueObjects = facade.getEntityFields(getRequestContext(), mc, _inEntityName);
        if(mc.hasError()) {
            // Any collected error aborts the load, and the table model is left unchanged.
            throw new MessageCollectorWrapperException(mc);
        }
        // Only the map's values are kept, copied into a new list; the metafield ids used as keys
        // are dropped.
        return new ArrayList<ValueObject>(valueObjects.values());
    }

}
