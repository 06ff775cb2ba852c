/*
 * Fills in the automated flag of active Che entities whose flag is still null, using true for AGV,
 * ASH and ASC kinds and false otherwise. The work runs in a PersistenceTemplate callback under the
 * system user context, and the value returned by pt.invoke is returned as the collector. A begin
 * line and an end line bracket the work, the end line coming from a finally block. Because only
 * null flags are selected, values already set are left alone and a rerun finds nothing more to
 * change.
 */
package com.talbero.argo.upgrade.actions;

import com.google.common.collect.Sets;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.ObsoletableFilterFactory;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Upgrade IsAutomated field of the Che entity according to cheKind
 */
public class ArgoUpgradeAction360010 extends AbstractUpgradeAction {

    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction360010.class);

    /**
     * These are the kinds that become automated. Every other kind, including a null one, becomes
     * not automated.
     */
    private final Set<CheKindEnum> _automatedCheKinds = Sets.newHashSet(
            CheKindEnum.AGV, CheKindEnum.ASH, CheKindEnum.ASC
    );

    /**
     * Reports the build number 360010 that identifies this action to the upgrade framework.
     */
    public Integer getBuildNumber() {
        return 360010;
    }

    @Nullable
    @Override
    public MessageCollector upgradeTask() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        try {
            LOGGER.info("upgrade " + ArgoUpgradeAction360010.class.getSimpleName() + " begin");
            return pt.invoke(new CarinaPersistenceCallback() {
                @SuppressWarnings("unchecked")
                @Override
                protected void doInTransaction() {
                    final DomainQuery dq = QueryUtils.createDomainQuery("Che");
                    // Limits the update to Che rows with no flag yet, so a value already stored,
                    // whether true or false, is kept.
                    dq.addDqPredicate(PredicateFactory.isNull(ArgoField.CHE_IS_AUTOMATED));
                    // Obsolete Che rows are excluded even when their flag is still null.
                    dq.setFilter(ObsoletableFilterFactory.createShowActiveFilter());

                    ((java.util.List<Che>) getHibernateApi().findEntitiesByDomainQuery(dq))
                            .forEach(inChe -> {
                                // contains returns false for a null kind, so such a Che is set to
                                // not automated.
                                if (_automatedCheKinds.contains(inChe.getCheKindEnum())) {
                                    inChe.setCheIsAutomated(true);
                                } else {
                                    inChe.setCheIsAutomated(false);
                                }
                            });
                }
            });
        } finally {
            LOGGER.info("upgrade " + ArgoUpgradeAction360010.class.getSimpleName() + " end");
        }
    }
}
