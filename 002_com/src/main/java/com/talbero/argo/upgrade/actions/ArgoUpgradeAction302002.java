/*
 * Synchronizes exchange areas from the yard model once for every facility. upgradeTask first calls
 * getScopeGkeys, which reads all Facility primary keys in a global system-user transaction and
 * throws if that read reports an error. For each key it opens a transaction whose system context
 * is scoped to that facility, so inside the callback the thread facility is the one being
 * processed, and asks the argoManager bean to load exchange areas. Messages from every facility
 * transaction are merged into one returned collector.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoManager;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.SystemRuntimeException;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Upgrade action to synchronize Exchange Areas to the Yard Model at patch upgrade
 */
public class ArgoUpgradeAction302002 extends AbstractUpgradeAction{

    @Override
    public Integer getBuildNumber() { return BUILD_NUMBER; }

    public MessageCollector upgradeTask() {
        LOGGER.warn("Starting " + this.getClass().getSimpleName());
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        // Run the synchronization once per facility, each in its own facility-scoped context.
        List<Serializable> fcyGkeyList = getScopeGkeys("Facility");

        // With no facilities the loop is skipped and an empty collector is returned.
        for(Serializable fcyGkey: fcyGkeyList) {
            PersistenceTemplate ptFacility = new PersistenceTemplate(ContextHelper.getSystemUserContextForScope(ScopeEnum.FACILITY, fcyGkey));
            MessageCollector mcScoped =  ptFacility.invoke(new CarinaPersistenceCallback() {

                @Override
                protected void doInTransaction() {
                    String fcyId = ContextHelper.getThreadFacility().getFcyId();
                    LOGGER.info("Synchronizing Exchange Areas for Facility " + fcyId);
                    ArgoManager argMgr = (ArgoManager) Roastery.getBean("argoManager");
                    try {
                        // A BizViolation is caught and only logged here, so the remaining
                        // facilities are still processed.
                        argMgr.loadExchangeAreasFromYardModel(null);
                    } catch (BizViolation bve) {
                        LOGGER.warn("Unable to synchronize exchange areas for facility " + fcyId);
                        LOGGER.warn(bve.getLocalizedMessage());
                    }
                }
            });
            for(UserMessage um: mcScoped.getMessages()){
                mc.appendMessage(um);
            }
        }

        LOGGER.warn(this.getClass().getSimpleName() + " finished");
        return mc;
    }

    /**
     * The entity name is used as the query root, so "Facility" yields the primary keys of all
     * facilities; the list is final so the callback can append to it.
     */
    private List<Serializable> getScopeGkeys(final String inScopeEntity) {
        final List<Serializable> gkeyList = new ArrayList<Serializable>();
        PersistenceTemplate ptGlobal = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector mcGlobal = ptGlobal.invoke(new CarinaPersistenceCallback() {

            @Override
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery(inScopeEntity);

                gkeyList.addAll(Arrays.asList(HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq)));
            }
        });
        // Only a collector reporting an error aborts the whole upgrade with a runtime exception; a
        // null collector is treated as success.
        if (mcGlobal != null && mcGlobal.hasError()) {
            throw new SystemRuntimeException("Unable to read " + inScopeEntity + " keys");
        }

        return gkeyList;
    }


    /**
    * Not supported without a facility context.
    */
    public void doUpgrade() {
        // Always throws, because the work needs the per-facility contexts that upgradeTask sets
        // up.
        throw new SystemRuntimeException("Upgrade can only be called with facility context");
    }
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction302002.class);
    private static final Integer BUILD_NUMBER = 302002;
}
