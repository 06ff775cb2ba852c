/*
 * Exports the saved filters of one entity. It asks the filter export service for that entity's
 * filter keys and names the file after the entity with a date added. It then hands the keys to the
 * inherited XML export as SimpleSavedQuery records.
 */
package com.talbero.framework.data.exchange.ui.server.application;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.data.exchange.portal.IFilterEntityExportBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class EntityFilterExportCommand extends EntityXmlExportCommand {


    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

        UserContext uc = FrameworkPresentationUtils.getUserContext();
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        IFilterEntityExportBizFacade facade = (IFilterEntityExportBizFacade) PortalApplicationContext.getBean("filterEntityExportBizFacade");
        // The primary keys passed in are ignored, and the exported keys come from the service
        // instead. Any error stops here with a dialog, before a file chooser opens.
        Serializable[] filterGkeys = facade.getFilterGkeysForEntity(uc, mc, inEntityName);
        if (mc.hasError()) {
            MessageDialog.showMessageDialog(mc, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
            return;
        }

        try {
            String fileName = inEntityName + "_Filters";
            // For an entity named Order this gives a dated form of Order_Filters, with the XML
            // extension appended next. Because the name is set before super.execute, the
            // superclass skips its own naming.
            fileName = DateUtil.addDateToFileName(fileName, uc.getTimeZone());
            super.setFileName(fileName + FileTypeEnum.XML.getExtension());
        } catch (Exception ex) {
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST, ex);
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
        }
        // This runs even when naming failed. On a first call the name is then still unset, so the
        // superclass builds its own dated name from SimpleSavedQuery.
        super.execute("SimpleSavedQuery", filterGkeys);

    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }
}
