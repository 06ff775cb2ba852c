/*
 * Makes sure a config setting with the build number id exists, creating it when the lookup finds
 * none. The lookup and the save run inside one callback handed to a PersistenceTemplate built with
 * the system user context, and whatever the template's invoke returns is the task's result. An
 * existing setting is left untouched, so running the action a second time changes nothing.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigSetting;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.upgrade.UpgradeSessionFactoryPostInitializer;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Adds the build number entry to the config settings
 * if it does not exist yet.
 */
public class FrameworkUpgradeAction1 extends AbstractUpgradeAction {
    private final Integer _buildNumber = 1;
    private static final Logger LOGGER = Logger.getLogger(FrameworkUpgradeAction1.class);

    public Integer getBuildNumber() {
		return _buildNumber;
    }

    /**
     * Creates the build number config setting inside a
     * CarinaPersistenceCallback transaction.
     *
     * @return messages collected while running the transaction
     */
    @Nullable
    public MessageCollector upgradeTask() {
        PersistenceTemplate cb = new PersistenceTemplate<MessageCollector>(UserContextUtils.getSystemUserContext());
        MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                //Check if key exists in db
                DomainQuery dq = QueryUtils.createDomainQuery("ConfigSetting");
                // Filters ConfigSetting rows on
                // UpgradeSessionFactoryPostInitializer.BUILD_NUM_CONF_ID, the same id the new
                // setting is saved under below.
                dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.CNFIG_ID,
                        UpgradeSessionFactoryPostInitializer.BUILD_NUM_CONF_ID));
                HibernateApi hibernateApi = (HibernateApi)Roastery.getBean("hibernateApi");
                // Expects at most one matching setting; null means the id is not stored yet.
                ConfigSetting setting = (ConfigSetting) hibernateApi.getUniqueEntityByDomainQuery(dq);
                if (null == setting) { //does not exists

                    setting = new ConfigSetting();
                    // The new entry's value starts at "0" and its creator is recorded as
                    // "-system-".
                    setting.setCnfigValue("0");
                    setting.setCnfigId(UpgradeSessionFactoryPostInitializer.BUILD_NUM_CONF_ID);
                    setting.setCnfigCreator("-system-");
                    hibernateApi.save(setting);

                }
            }
        });
        return messageCollector;
    }

    @Override
    public String toString(){

        final StringBuilder sb = new StringBuilder();
        sb.append("FrameworkUpgradeAction1");
        sb.append("{_buildNumber=").append(_buildNumber);
        // _actionPriority is the field inherited from AbstractUpgradeAction.
        sb.append("{_actionPriority=").append(_actionPriority);
        sb.append('}');
        return sb.toString();
    }
}
