/*
 * Clears the statistics of every ESB configuration context bean whose Mule context is reported
 * running, then shows one confirmation dialog. Contexts that are stopped or whose state is
 * undetermined are skipped, since only a TRUE status passes the check.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.IESBConfigContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.BeanFactoryUtil;

import java.io.Serializable;

import org.mule.api.MuleContext;
import org.mule.management.stats.AllStatistics;

/**
 * Resets the statistics of all running Mule contexts
 */
public class EsbResetMuleServerStatistics extends AbstractEntityCommand {

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Beans are looked up by type in the portal bean factory and its ancestors, so contexts
        // from parent factories are included.
        String[] contextBeans = BeanFactoryUtil.beanNamesIncludingAncestors(PortalApplicationContext.getBeanFactory(), IESBConfigContext.class);
        for (String beanName : contextBeans) {
            IESBConfigContext muleContextBean = (IESBConfigContext) PortalApplicationContext.getBean(beanName);
            if (BooleanTriStateEnum.TRUE.equals(ESBServerHelper.isESBContextRunning(muleContextBean.getConfigurationType(), null))) {
                MuleContext mc = ESBServerHelper.getMuleContext(muleContextBean.getConfigurationType());
                AllStatistics statistics = mc.getStatistics();
                statistics.clear();
            }
        }
        // The confirmation is shown even when no context was running and nothing was cleared.
        OptionDialog.showInformation(FrameworkUiPropertyKeys.DIALOG__SUCCESS_MULE_STATISTICS_RESET, FrameworkUiPropertyKeys.DIALOG__MULE_STATISTICS_RESET);
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }
}
