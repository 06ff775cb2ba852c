/*
 * Supplies the rows of a shared table listing the reportable fields of the entity open in a source
 * form. createCustomModel takes the form controller from the "sourceFormController" attribute,
 * resolves its entity gkey to a ReportableEntity name, and passes that to getReportFields, which
 * asks the report facade for the field value objects.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ReportableConfigFieldUiManager extends AbstractSharedUiTableManager {

    public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        List<ValueObject> customVao = new ArrayList<ValueObject>();
        // With no source controller or no entity gkey, an empty list is returned rather than null.
        if(getAttribute("sourceFormController") != null) {
            FormController sourceController = (FormController) getAttribute("sourceFormController");
            Serializable entityGkey = sourceController.getEntityGkey();
            if(entityGkey != null) {
                String entityName = (String)FrameworkPresentationUtils.getEntityFieldValue(
                        "ReportableEntity", entityGkey, ArgoReportsField.REPENT_NAME);
                customVao = getReportFields(FrameworkPresentationUtils.getUserContext(),
                                 entityName);
            }
        }
        return customVao;
    }
    
    /**
     * Static, so it can be called without a table manager; it needs only a user context and the
     * entity name.
     */
    public static List<ValueObject> getReportFields(UserContext inUserContext,String inEntityName){
        IReportBizFacade reportBizFacade =  (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        BizResponse bizResponse = new BizResponse();
        // The facade result is wrapped in a QueryResultImpl, and its retrieved results become the
        // returned rows; a fresh message collector is created for this one call.
        QueryResultImpl queryImpl = new QueryResultImpl(reportBizFacade.getReportableFieldsVao(inUserContext, MessageCollectorFactory.createMessageCollector(), inEntityName));
        bizResponse.setQueryResult(queryImpl);    
        return  queryImpl.getRetrievedResults();

    }
}
