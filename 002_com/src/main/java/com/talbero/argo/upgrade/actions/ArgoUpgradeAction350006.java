/*
 * Sets the automated flag on every active Che from its kind: AGV, ASH and ASC become automated and
 * all other kinds are marked not automated. upgradeTask does the work inside a PersistenceTemplate
 * callback under the system user context. The callback queries the active Che entities and sets
 * the flag on each loaded object, and the value returned by pt.invoke is handed back directly as
 * the MessageCollector. The finally block writes the end log line whether invoke returns or
 * throws.
 */
package com.talbero.argo.upgrade.actions;

import com.google.common.collect.Sets;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoUpgradeAction350006 extends AbstractUpgradeAction {

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction350006.class);

    /**
     * These are the kinds treated as automated. Any kind not listed, including a null kind, maps
     * to false.
     */
    private final Set<CheKindEnum> _automatedCheKinds = Sets.newHashSet(
            CheKindEnum.AGV, CheKindEnum.ASH, CheKindEnum.ASC
    );

    public Integer getBuildNumber() {
        return 350006;
    }

    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        try {
            LOGGER.info("upgrade " + ArgoUpgradeAction350006.class.getSimpleName() + " begin");
            return pt.invoke(new CarinaPersistenceCallback() {
                @SuppressWarnings("unchecked")
                @Override
                protected void doInTransaction() {
                    final DomainQuery dq = QueryUtils.createDomainQuery("Che");
                    // Only active Che rows are read, so obsolete ones keep their existing flag.
                    dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

                    ((java.util.List<Che>) getHibernateApi().findEntitiesByDomainQuery(dq))
                            .forEach(c -> {
                                // No explicit save follows. The flag is set on entities loaded
                                // inside the callback's transaction, and every active Che is
                                // overwritten whatever its current value.
                                if (_automatedCheKinds.contains(c.getCheKindEnum())) {
                                    c.setCheIsAutomated(true);
                                } else {
                                    c.setCheIsAutomated(false);
                                }
                            });
                }
            });
        } finally {
            LOGGER.info("upgrade " + ArgoUpgradeAction350006.class.getSimpleName() + " end");
        }
    }
}
