/*
 * Exports the current thread operator's site layout as a nested XML "topology" tree. The scalar
 * query selects one operator row, and createOneEntityElement writes that row's operator-id. Each
 * level below it then runs its own domain query, filtered by the parent row's gkey: complexes,
 * then facilities, then yards and quays. Routing points and route resolver rules come from their
 * own exporter or entity. The tree is built depth-first with one query per parent row. Empty
 * "complexes", "facilities" and "yards" containers are still written, while "quays" appears only
 * when there are rows.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxTopologyExporter extends AbstractSnxXmlExporter implements SnxTopologyBase{
    /**
     * Compound paths through the operator's business unit, so the operator query can return the
     * unit's id and role without a separate lookup.
     */
    private static final MetafieldId ORG_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.OPR_BIZ_UNIT, ArgoRefField.BIZU_ID);
    private static final MetafieldId ORG_ROLE = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.OPR_BIZ_UNIT, ArgoRefField.BIZU_ROLE);
    /**
     * Path to the gkey of a facility's route resolver rules. The facility query gets only the key,
     * and the rule entity is loaded only for facilities that have one.
     */
    private static final MetafieldId RULE_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.FCY_ROUTE_RESOLVER_RULES, ArgoField.EMAPV_GKEY);
    /**
     * Attribute name shared by the complex, facility and yard elements.
     */
    private static final String A_LIFE_CYCLE_STATE = "life-cycle-state";

    protected SnxTopologyExporter(){
        // Passes null for both the translations and the namespace.
        super(null, null);
    }

    protected SnxTopologyExporter(Map inTranslations, Namespace inNamespace) {
        super(inTranslations, inNamespace);
    }

    @Override
    protected DomainQuery createScalarQuery() {
        // The predicate limits the export to the operator whose gkey is the thread's operator key.
        // The full left outer join keeps that operator's row even when the joined business unit
        // fields have nothing to match.
        DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                .addDqField(ArgoField.OPR_ID)
                .addDqField(ArgoField.OPR_NAME)
                .addDqField(ORG_ID)
                .addDqField(ORG_ROLE)
                .addDqField(ArgoField.OPR_ENFORCE_SINGLE_EQ_USE)
                .addDqField(ArgoField.OPR_GKEY)
                .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_GKEY, ContextHelper.getThreadOperatorKey()))
                .setFullLeftOuterJoin(true);
        // OPR_GKEY must stay in this field list, because appendComplexesElement reads it back from
        // the current row.
        return dq;
    }

    @Override
    protected Element createOneEntityElement() {
        // Only the operator-id attribute is written on the root. All nested content comes from the
        // child queries.
        Element oprElement = createElement("topology");
        setAttributeFromField(oprElement, "operator-id", ArgoField.OPR_ID);
        appendComplexesElement(oprElement);
        return oprElement;
    }

    private void appendComplexesElement(Element inOprElement){
        // Reads the gkey of the operator row currently being exported. It is the parent key for
        // the complex query.
        Serializable oprGkey = (Serializable)getProperty(ArgoField.OPR_GKEY);
        DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                .addDqField(ArgoField.CPX_ID)
                .addDqField(ArgoField.CPX_NAME)
                .addDqField(ArgoField.CPX_TIME_ZONE_ID)
                .addDqField(ArgoField.CPX_GKEY)
                .addDqField(ArgoField.CPX_LIFE_CYCLE_STATE)
                .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, oprGkey));

        // The container is attached before the query runs, so an operator with no complexes still
        // exports an empty "complexes" element.
        Element cpxesElement = createElement("complexes");
        inOprElement.addContent(cpxesElement);

        final HibernateApi hibernateApi = HibernateApi.getInstance();
        QueryResult result = hibernateApi.findValuesByDomainQuery(dq);
        if (result == null || result.getTotalResultCount() == 0) {
            return;
        }
        // For each row, id goes through setAttribute, while the other values use
        // setOptionalAttribute. CPX_GKEY is never written as an attribute; it only serves as the
        // parent key for the facility query.
        for(int i = 0 ; i < result.getTotalResultCount(); i++){
            Element cpxElement = createElement("complex");
            setAttribute(cpxElement, "id", result.getValue(i, ArgoField.CPX_ID));
            setOptionalAttribute(cpxElement, "name", result.getValue(i, ArgoField.CPX_NAME));
            setOptionalAttribute(cpxElement, "time-zone-id", result.getValue(i, ArgoField.CPX_TIME_ZONE_ID));
            setOptionalAttribute(cpxElement, A_LIFE_CYCLE_STATE, result.getValue(i, ArgoField.CPX_LIFE_CYCLE_STATE));
            // Runs one facility query per complex row, so three complexes cost three more queries,
            // plus further ones for each facility.
            appendFacilitiesElement(cpxElement, (Serializable)result.getValue(i, ArgoField.CPX_GKEY));
            cpxesElement.addContent(cpxElement);

        }
    }

    private void appendFacilitiesElement(Element inCpxElement, Serializable inCpxGkey){
        DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                .addDqField(ArgoField.FCY_ID)
                .addDqField(ArgoField.FCY_NAME)
                .addDqField(ArgoField.FCY_ROUTING_POINT)
                .addDqField(ArgoField.FCY_TEU_GREEN)
                .addDqField(ArgoField.FCY_TEU_RED)
                .addDqField(ArgoField.FCY_TEU_YELLOW)
                .addDqField(ArgoField.FCY_GKEY)
                .addDqField(ArgoField.FCY_LIFE_CYCLE_STATE)
                .addDqField(ArgoField.FCY_IS_NON_OPERATIONAL)
                .addDqField(ArgoField.FCY_TIME_ZONE_ID)
                .addDqField(RULE_GKEY)
                .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, inCpxGkey));


        // Attached before querying, so a complex without facilities keeps an empty "facilities"
        // element.
        Element fcysElement = createElement("facilities");
        inCpxElement.addContent(fcysElement);
        final HibernateApi hibernateApi = HibernateApi.getInstance();
        QueryResult result = hibernateApi.findValuesByDomainQuery(dq);
        if (result == null || result.getTotalResultCount() == 0) {
            return;
        }
        for(int i = 0 ; i < result.getTotalResultCount(); i++){
            Element fcyElement = createElement("facility");
            setAttribute(fcyElement, "id", result.getValue(i, ArgoField.FCY_ID));
            // FCY_NAME is written under the attribute "message-class", and the importer reads that
            // same attribute back into FCY_NAME.
            setOptionalAttribute(fcyElement, "message-class", result.getValue(i, ArgoField.FCY_NAME));
            // The routing point gkey goes to the RoutingPoint exporter, which produces the nested
            // "routing-point" child.
            appendRoutingPointElement(fcyElement, (Serializable)result.getValue(i, ArgoField.FCY_ROUTING_POINT));
            setOptionalAttribute(fcyElement, "teu-capacity-green", result.getValue(i, ArgoField.FCY_TEU_GREEN));
            setOptionalAttribute(fcyElement, "teu-capacity-red", result.getValue(i, ArgoField.FCY_TEU_RED));
            setOptionalAttribute(fcyElement, "teu-capacity-yellow", result.getValue(i, ArgoField.FCY_TEU_YELLOW));
            setOptionalAttribute(fcyElement, "is-non-operational", result.getValue(i, ArgoField.FCY_IS_NON_OPERATIONAL));
            setOptionalAttribute(fcyElement, "time-zone-id", result.getValue(i, ArgoField.FCY_TIME_ZONE_ID));

            // A non-null rule key means the facility has route resolver rules. The rule is loaded
            // and serialized as a "route-resolver-rule" child, which the importer rebuilds through
            // the EntityMappingPredicate constructor.
            Serializable ruleGkey = (Serializable)result.getValue(i, RULE_GKEY);
            if(ruleGkey != null){
                EntityMappingPredicate emap = HibernateApi.getInstance().load(EntityMappingPredicate.class, ruleGkey);
                Element ruleElement = emap.toSnxElement("route-resolver-rule");
                fcyElement.addContent(ruleElement);
            }

            setOptionalAttribute(fcyElement, A_LIFE_CYCLE_STATE, result.getValue(i, ArgoField.FCY_LIFE_CYCLE_STATE));
            // The facility gkey is the parent key for both the yard and quay queries below.
            Serializable fcyGkey = (Serializable)result.getValue(i, ArgoField.FCY_GKEY);

            // Yards are appended before quays, so each facility's children come out as routing
            // point, rule, yards, then quays.
            appendYardsElement(fcyElement, fcyGkey);
            appendQuaysElement(fcyElement, fcyGkey);
            fcysElement.addContent(fcyElement);
        }
    }

    private void appendQuaysElement(Element inFcyElement, Serializable inFcyGkey){
        // Unlike the other levels, this query also filters on life cycle state, so only ACTIVE
        // quays are exported. Only the quay id is selected.
        DomainQuery dq = QueryUtils.createDomainQuery("Quay")
                .addDqField(ArgoField.QUAY_ID)
                .addDqPredicate(PredicateFactory.eq(ArgoField.QUAY_FACILITY, inFcyGkey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRTL_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));

        final HibernateApi hibernateApi = HibernateApi.getInstance();
        QueryResult result = hibernateApi.findValuesByDomainQuery(dq);
        if (result == null || result.getTotalResultCount() == 0) {
            return;
        }

        // The container is created only after rows are found, so a facility with no active quays
        // gets no "quays" element at all.
        Element quaysElement = createElement("quays");
        for(int i = 0 ; i < result.getTotalResultCount(); i++) {
            Element quayElement = createElement("quay");
            setAttribute(quayElement, "id", result.getValue(i, ArgoField.QUAY_ID));
            quaysElement.addContent(quayElement);
        }
        inFcyElement.addContent(quaysElement);
    }

    private void appendYardsElement(Element inFcyElement, Serializable inFcyGkey){
        DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                .addDqField(ArgoField.YRD_ID)
                .addDqField(ArgoField.YRD_NAME)
                .addDqField(ArgoField.YRD_XPS_IMPORT_STATE)
                .addDqField(ArgoField.YRD_COMPILED_YARD)
                .addDqField(ArgoField.YRD_SPARCS_SETTINGS)
                .addDqField(ArgoField.YRD_LIFE_CYCLE_STATE)
                .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, inFcyGkey));
        // Attached before querying, so a facility without yards still exports an empty "yards"
        // element.
        Element yardsElement = createElement("yards");
        inFcyElement.addContent(yardsElement);

        final HibernateApi hibernateApi = HibernateApi.getInstance();
        QueryResult result = hibernateApi.findValuesByDomainQuery(dq);
        if (result == null || result.getTotalResultCount() == 0) {
            return;
        }
        for(int i = 0 ; i < result.getTotalResultCount(); i++){
            // Each yard gets a required id plus optional name, xps-import-state and life cycle
            // state.
            Element yrdElement = createElement("yard");
            setAttribute(yrdElement, "id", result.getValue(i, ArgoField.YRD_ID));
            setOptionalAttribute(yrdElement, "name", result.getValue(i, ArgoField.YRD_NAME));
            setOptionalAttribute(yrdElement, "xps-import-state", result.getValue(i, ArgoField.YRD_XPS_IMPORT_STATE));
            setOptionalAttribute(yrdElement, A_LIFE_CYCLE_STATE, result.getValue(i, ArgoField.YRD_LIFE_CYCLE_STATE));
            yardsElement.addContent(yrdElement);
        }
    }

    private void appendRoutingPointElement(Element inFcyElement, Serializable inPointGkey){
        // Looks up the exporter registered for "RoutingPoint" and restricts it to the single given
        // gkey.
        IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity("RoutingPoint");
        exporter.setPrimaryKeys(new Serializable[]{inPointGkey});
        Iterator itr = exporter.getElementIterator();
        // Only the first element is used. It is renamed to "routing-point", the child name that
        // the importer looks for under a facility.
        if(itr.hasNext()){
            Element element = (Element)itr.next();
            element.setName("routing-point");
            inFcyElement.addContent(element);
        }
    }
}
