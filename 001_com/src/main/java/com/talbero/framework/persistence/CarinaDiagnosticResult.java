package com.talbero.framework.persistence;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.DiagnosticsField;
import com.talbero.framework.business.atoms.NetworkTestEnum;
import com.talbero.framework.business.atoms.NetworkTestResEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.scope.IGlobalScope;

import java.io.Serializable;

/**
 * Stores the diagnostic results for different network diagnostic tests
 **/

@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CarinaDiagnosticResult extends CarinaDiagnosticResultHbr implements IGlobalScope, IDataModelNotExtensible {

      /**
     * Create new diagnostic result and persists it down
     *
     * @param inNodeName host where test was initiated
     * @param inDuration duration for network test
     * @param inTestType type of the test
     * @param inTargetHostname target hostname
     * @param inPort target port
     * @param inTimeout connection read timeout
     */
    public static Serializable createDiagnosticResult(String inNodeName, Integer inDuration,
            NetworkTestEnum inTestType, String inTargetHostname, Integer inPort, Integer inTimeout) {
        CarinaDiagnosticResult diagRes = new CarinaDiagnosticResult();
        diagRes.setDiagresNodeName(inNodeName);
        diagRes.setDiagresDuration(inDuration);
        diagRes.setDiagresTestType(inTestType);
        diagRes.setDiagresTargetNodeName(inTargetHostname);
        diagRes.setDiagresTargetPort(inPort);
        diagRes.setDiagresTimeout(inTimeout);
        // Every new result starts as PROGRESS. isTestStarted reports a test as running while a
        // result for that node and type is still PROGRESS.
        diagRes.setDiagresComment(NetworkTestResEnum.PROGRESS);
        // Returns the key that HibernateApi.save gives the new row, so callers can later pass it
        // to deleteDiagnosticResults.
        return HibernateApi.getInstance().save(diagRes);
    }

    // Deletes every result whose gkey is in inPrimaryKeys with a single query, without loading the
    // entities first.
    public static void deleteDiagnosticResults(Serializable[] inPrimaryKeys) {
        DomainQuery dqDiagnosticsRes = QueryUtils.createDomainQuery(
                "CarinaDiagnosticResult")
                .addDqPredicate(PredicateFactory.in(DiagnosticsField.DIAGRES_GKEY, inPrimaryKeys));
        HibernateApi.getInstance().deleteByDomainQuery(dqDiagnosticsRes);
    }

    /**
     *
     * @param inNodeName - name of server where the test is running
     * @param inTest - NetworkTestEnum type
     * @param inTargetHostname - target host name for Network test
     * @return true if a test of this type is in progress
     */
    public static Boolean isTestStarted(String inNodeName, NetworkTestEnum inTest, String inTargetHostname) {
        DomainQuery dq = QueryUtils.createDomainQuery(
                "CarinaDiagnosticResult")
                .addDqPredicate(PredicateFactory.eq(DiagnosticsField.DIAGRES_TEST_TYPE, inTest))
                .addDqPredicate(PredicateFactory.eq(DiagnosticsField.DIAGRES_NODE_NAME, inNodeName))
                .addDqPredicate(PredicateFactory.eq(DiagnosticsField.DIAGRES_COMMENT, NetworkTestResEnum.PROGRESS));
        // Only NETWORK tests are also matched on target host. For any other type, an in-progress
        // result on this node counts whatever inTargetHostname is.
        if (NetworkTestEnum.NETWORK.equals(inTest)) {
            dq.addDqPredicate(PredicateFactory.eq(DiagnosticsField.DIAGRES_TARGET_NODE_NAME, inTargetHostname));
        }
        return HibernateApi.getInstance().existsByDomainQuery(dq);
    }
}
