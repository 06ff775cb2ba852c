/*
 * Builds the rows of the shared ESB configuration table from every IESBConfigContext bean in the
 * portal context, and guards removal of those rows. createCustomModel has ESBServerHelper load the
 * configurations of each context bean, merges them into one list and registers an ascending order
 * on the configuration name. getEntityDeleteCommand supplies the inner delete command, which
 * checks every selected key before handing the batch to the normal delete flow.
 */
package com.talbero.framework.esb.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.IESBConfigContext;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Table manager for the shared EsbConfig table.
 */

public class EsbConfigTableSharedUiTableManager extends AbstractSharedUiTableManager {

    /**
     * Create custom model based on configuration names.
     *
     * @param inArgs args
     * @return list of value objects
     * @throws BizViolation thrown when biz violation occurs
     */
    @Override
    public List<ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
        ESBServerHelper.isCurrentNodeAsCenter();
        List<ValueHolder> vo = new ArrayList<ValueHolder>();
        // Bean names come from the portal bean factory and its ancestors, so contexts declared in
        // parent factories are listed too; with no such beans the table is empty.
        String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
        for (String beanName : contextBeans) {
            IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
            vo.addAll(ESBServerHelper.loadESBConfig(muleContextBean, true));
        }
        // The ordering is registered on the manager, not applied to the list, so the list this
        // method returns keeps load order.
        final SortSequence sortSequence = new SortSequence(Ordering.asc(SystemField.ESB_CONFIG_NAME));
        setOrderings(sortSequence);
        return vo;
    }

    @Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        // The prompt uses the remove-override message key in place of the default delete wording.
        final ShowDeleteFormCommand command = new EsbConfigurationDeleteCommand(inFormId);
        command.setPromptMessage(FrameworkPropertyKeys.LABEL_ACTION_REMOVE_OVERRIDE_MESSAGE);
        return command;
    }

    class EsbConfigurationDeleteCommand extends ShowDeleteFormCommand {
        EsbConfigurationDeleteCommand(String inFormId) {
            super(inFormId);
        }

        @Override
        public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            // The whole batch is refused if any selected key is a ValueObject whose ESB_CREATED is
            // an empty String, the value EsbConfigFormController sets for a configuration read
            // from the classpath; an error dialog is shown and nothing is deleted. Keys that are
            // not ValueObjects, or whose created value is null or non-empty, pass.
            for (int i = 0; i < inPrimaryKeys.length; i++) {
                Serializable value = inPrimaryKeys[i];
                if (value instanceof ValueObject) {
                    Object dateStr = ((ValueObject) value).getFieldValue(SystemField.ESB_CREATED);
                    if (dateStr instanceof String && StringUtils.isEmpty((String) dateStr)) {
                        OptionDialog.showError(FrameworkUiPropertyKeys.DELETE_NON_OVERRIDEN_ESB_CONFIGURATION,
                                FrameworkUiPropertyKeys.FAILURE__DELETE_ERROR);
                        return;
                    }
                }
            }
            super.execute(inEntityName, inPrimaryKeys);
        }
    }
}
