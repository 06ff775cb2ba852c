package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.IArgoReeferMonitorManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.BookingUsageEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A line operator: the business unit of a shipping line.
 */
public class LineOperator extends LineOperatorHbr {

    /**
     * The id of the line operator used when the line of a unit is not known.
     */
    public static final String UNKNOWN_LINE_ID = "UNK";

    public LineOperator() {
        setBzuRole(BizRoleEnum.LINEOP);
    }

    public static LineOperator findLineOperatorById(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId));
        return (LineOperator) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The line operator with the id as a proxy (only its key is queried), or null.
     */
    public static LineOperator findLineOperatorProxyById(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("LineOperator")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (keys == null || keys.length == 0) {
            return null;
        }
        return HibernateApi.getInstance().load(LineOperator.class, keys[0]);
    }

    public static LineOperator findOrCreateLineOperator(String inId) {
        LineOperator line = findLineOperatorById(inId);
        if (line == null) {
            line = createLineOperator(inId);
        }
        return line;
    }

    public static LineOperator createLineOperator(String inId) {
        LineOperator line = new LineOperator();
        line.setBzuId(inId);
        line.setBzuName(getDefaultNameForId(inId));
        line.initializeDefaultProperties();
        HibernateApi.getInstance().save(line);
        return line;
    }

    /**
     * The line operator standing for an unknown line, created on first use.
     */
    public static LineOperator getUnknownLineOperator() {
        return findOrCreateLineOperator(UNKNOWN_LINE_ID);
    }

    /**
     * The business unit as a line operator, or null when it is not one.
     */
    public static LineOperator resolveLineOprFromScopedBizUnit(ScopedBizUnit inScopedBizUnit) {
        if (inScopedBizUnit == null || !BizRoleEnum.LINEOP.equals(inScopedBizUnit.getBzuRole())) {
            return null;
        }
        if (inScopedBizUnit instanceof LineOperator) {
            return (LineOperator) inScopedBizUnit;
        }
        return HibernateApi.getInstance().downcast(inScopedBizUnit, LineOperator.class);
    }

    public void initializeDefaultProperties() {
        super.initializeDefaultProperties();
        if (getLineopBkgUsage() == null) {
            setLineopBkgUsage(BookingUsageEnum.OPTIONAL);
        }
        if (getLineopPropagateReeferChanges() == null) {
            setLineopPropagateReeferChanges(Boolean.FALSE);
        }
        if (getLineopStopDefaultReeferMonitorValues() == null) {
            setLineopStopDefaultReeferMonitorValues(Boolean.FALSE);
        }
    }

    /**
     * Copies the line's default reefer monitor times to its reefer units.
     *
     * @param inCheckPropagateFlag when true, nothing is done unless the line is set to propagate
     *                             reefer changes to its units
     */
    public void propagateLineDefaultMonitorsToReeferUnits(boolean inCheckPropagateFlag) {
        if (inCheckPropagateFlag && !Boolean.TRUE.equals(getLineopPropagateReeferChanges())) {
            return;
        }
        IArgoReeferMonitorManager manager = (IArgoReeferMonitorManager) Roastery.getBean(IArgoReeferMonitorManager.BEAN_ID);
        manager.propagateLineDefaultMonitorsToReeferUnits(this);
    }

    /**
     * Deletes the line operator.
     */
    public void purge() {
        HibernateApi.getInstance().delete(this);
    }
}
