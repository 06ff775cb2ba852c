/*
 * Makes sure a user with uid "variformUser" exists. The public task builds a private seeder, which
 * checks for the user in a transaction run under the system user context. If the user is missing,
 * the seeder creates it in the default organisation. A failed lookup is registered on the caller's
 * collector and nothing is created. An exception from creating the user is wrapped and appended by
 * upgradeTask.
 */
package com.talbero.framework.upgrade.actions;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.seeddata.AbstractSecurityDataSeeder;

import java.io.Serializable;

public class FrameworkUpgradeAction700006 extends AbstractUpgradeAction {

    private static final Integer BUILD_NUMBER = 700006;

    @Override
    public Integer getBuildNumber() {
        return BUILD_NUMBER;
    }

    @Override
    public MessageCollector upgradeTask() {
        MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
        try {
            UpgradeDataSeeder seeder = new UpgradeDataSeeder();
            seeder.createVariformUserIfNotExists(messageCollector);
        } catch (Exception e) {
            messageCollector.appendMessage(BizFailure.wrap(e));
        }
        return messageCollector;
    }

    /**
     * This is an inner class because it extends AbstractSecurityDataSeeder, which gives it
     * getDefaultOrgGkey and createDefaultUser.
     */
    private class UpgradeDataSeeder extends AbstractSecurityDataSeeder {

        void createVariformUserIfNotExists(MessageCollector inMessageCollector) {

            Serializable defaultOrgGkey = getDefaultOrgGkey();
            PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
            // The callback stores its answer with setResult, and the code below reads it back from
            // pt.getResult() once invoke returns.
            MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<Boolean>() {
                @Override
                protected void doInTransaction() {
                    DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
                    dq.addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, "variformUser"));
                    boolean userExists = HibernateApi.getInstance().existsByDomainQuery(dq);
                    setResult(Boolean.valueOf(userExists));
                }
            });

            // The method returns here on a lookup error, because pt.getResult() may not hold a
            // Boolean and creating the user could make a duplicate.
            if (mc.hasError()) {
                inMessageCollector.registerExceptions(BizFailure.create(mc.getMessages().toString()));
                return;
            }
            // The result is cast to Boolean; a false result means no BaseUser row matched the uid.
            if (!((Boolean)pt.getResult()).booleanValue())
            {
                createDefaultUser("variformUser", defaultOrgGkey, true);
            }
        }
    }
}
