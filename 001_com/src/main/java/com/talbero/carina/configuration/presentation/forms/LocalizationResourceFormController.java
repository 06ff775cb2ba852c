/*
 * Form for a localization resource that works with a resource bundle tree form passed in as the
 * "sourceFormController" attribute. When field changes are collected, the resource type of the
 * node selected in that tree is added to them. After a submit whose response has no errors, in
 * UPDATE mode only, the "resourceBundleTranslatorFactory" bean refreshes the cached property for
 * the record's first primary key.
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.framework.LocalizationField;
import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

public class LocalizationResourceFormController extends FormController {
    /**
     * The resource type comes from the source form's selected tree node rather than this form's
     * widgets; with no selected node, or a node with a null value, the change set is returned
     * without it. A node value that is not a ResourceTypeEnum fails the cast.
     */
    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        ResourceBundleFormController sourceController = (ResourceBundleFormController) getAttribute("sourceFormController");
        //Quickly grab resource type enum from selected tree node
        ITreeNode node = sourceController.getTreeWidget().getSelectedNode();
        if (node != null) {
            ResourceTypeEnum resourceType = (ResourceTypeEnum) node.getValue();
            if (resourceType != null) {
                //add this to the change set so it gets sent to biz delegate
                fieldChanges.setFieldChange(LocalizationField.CFGRSRC_RESOURCE_TYPE, resourceType);
            }
        }
        return fieldChanges;
    }

    /**
     * Creates a SubmitFormCommand that, after a successful update, invokes the resource bundle translator factory to update the cached property
     */
    @Override
    protected SubmitFormCommand createSubmitFormCommand() {
        // The cache refresh runs after the inherited post-submit step, and only for updates whose
        // response has no error; creates leave the cached property as it was.
        return new SubmitFormCommand(this, createSubmitFormListener()) {
            @Override
            public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
                super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
                if(inOutBizResponse.hasError()==false && FormAction.UPDATE.equals(getFormController().getFormAction())){
                    IResourceBundleUpdater updater = (IResourceBundleUpdater) PortalApplicationContext.getBean("resourceBundleTranslatorFactory");
                    MessageCollector collector = MessageCollectorFactory.createMessageCollector();
                    // The first primary key must be a Long; any other key type fails this cast.
                    updater.updateCachedProperty(FrameworkPresentationUtils.getUserContext(), collector, (Long) LocalizationResourceFormController.this.getPrimaryKeys()[0]);
                    if(collector.hasError()){
                        // Errors from the cache refresh surface as an unchecked exception even
                        // though the submit response itself reported no error.
                        throw new MessageCollectorWrapperException(collector);
                    }
                }
            }



        };
    }
}
