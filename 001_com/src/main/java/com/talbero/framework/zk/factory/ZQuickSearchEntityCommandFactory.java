package com.talbero.framework.zk.factory;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.zk.event.ZInMemoryQuickSearchEntityCommand;
import com.talbero.framework.zk.event.ZQuickSearchEntityCommand;
import com.talbero.framework.zk.model.ZPrimaryKeyQueryTableModel;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.ZTable;

/**
 * Command factory which is based on the instance type of the table model in the table
 *
 */
public class ZQuickSearchEntityCommandFactory {

    private ZQuickSearchEntityCommandFactory() {
    }


    /**
     * method creates a IEntityCommand object based on the instance type of the table model in the table

     * @param   inTable table for which QuickSearchEntityCommand is created
     */
    public static IEntityCommand createZkQuickSearchEntityCommand(ZTable inTable) {
        RequestContext rc = PresentationContextUtils.getRequestContext();
        ZTableModel model = inTable.getModel();
        MetafieldIdList inSimpleQueryFields = inTable.getTableVariform().getSimpleQueryableFields(rc);
        MetafieldIdList mandatoryFields = inTable.getTableVariform().getMandatoryQueryFields(rc);
        if (model instanceof ZPrimaryKeyQueryTableModel) {
            return new ZQuickSearchEntityCommand(inTable, inSimpleQueryFields, mandatoryFields);
        } else {
            // For in-memory search, the simple query fields are added to the mandatory field list
            // before the command is built.
            mandatoryFields.addAll(inSimpleQueryFields);
            return new ZInMemoryQuickSearchEntityCommand(inTable, inSimpleQueryFields, mandatoryFields);
        }

    }
}
