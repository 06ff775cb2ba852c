/*
 * For every StackStatus whose impediment status, as read by StackStatusUtils, is '6', rewrites the
 * status string so that position 0 becomes a space and position 7 becomes '6'. The loop runs in
 * one PersistenceTemplate transaction under the system user context. The transaction's messages
 * are then appended to the caller's collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.business.xps.model.StackStatus;
import com.talbero.argo.business.xps.util.StackStatusUtils;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArgoUpgradeAction260017StackStatusLogic implements IArgoUpgradeActionLogic {

    /***
     * This is used to update the reserved char 6 free flag so that old preference is not lost on upgrade.
     *
     * @param inOutMessageCollector
     */
    @Override
    public void upgrade(@NotNull final MessageCollector inOutMessageCollector) {
        final PersistenceTemplate persistenceTemplate = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        final MessageCollector sqlExecutionMessageCollector = persistenceTemplate.invoke(new CarinaPersistenceCallback() {

            protected void doInTransaction() {


                final DomainQuery dq = QueryUtils.createDomainQuery("StackStatus");

                List results = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

                for (Object result : results) {
                    StackStatus aStatus = (StackStatus) result;
                    String statusChars = aStatus.getStackstatusStatusChars();
                    // A null status string is never passed to StackStatusUtils and is left
                    // untouched.
                    Boolean isOld45Preferred = (statusChars != null && (StackStatusUtils.getImpedimentStatus(statusChars) == '6'));
                    // If 45' stacks were preferred, move the 6-free flag from 0th char to char #7.
                    if (isOld45Preferred) {
                        // Works on a char array copy and writes back a new String. For example,
                        // "XABCDEFGH" becomes " ABCDEF6H". Index 7 has to exist, so the string
                        // needs at least eight characters.
                        char[] chars = statusChars.toCharArray();
                        chars[0] = ' ';
                        chars[7] = '6';
                        aStatus.setStackstatusStatusChars(new String(chars));
                    }

                }
            }
        });

        // Each transaction message is cast to UserMessage and forwarded to the caller.
        for (Object userMessageObject : sqlExecutionMessageCollector.getMessages()) {
            UserMessage userMessage = (UserMessage) userMessageObject;
            inOutMessageCollector.appendMessage(userMessage);
        }
    }
}
