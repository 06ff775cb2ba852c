/*
 * Looks up, lists, creates and copies workstation records through domain queries on the
 * persistence layer, keyed by primary key, workstation id or external console id. The lookups
 * return null when nothing matches, and findOrCreateWorkstation and isValid build on
 * findWorkstation. getWorkstationsCardReader loads a workstation by key and walks its card-reader
 * links to reach a reader entity.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.WorkstationCreditCardReader;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"JpaQueryApiInspection", "JpaQueryApiInspection", "JpaQueryApiInspection"})
public class Workstation extends WorkstationHbr {

    // Queries on the HW_GKEY field and expects at most one match, returning null when the key
    // matches no workstation.
    @Nullable
    public static Workstation loadByPrimaryKey(Serializable inWorkstationGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("Workstation")
                .addDqPredicate(PredicateFactory.eq(ArgoField.HW_GKEY, inWorkstationGkey));
        return (Workstation) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    // Only workstations whose life-cycle state is ACTIVE are returned, so retired or inactive ones
    // are left out.
    public static List getAllWorkstations() {
        DomainQuery dq = QueryUtils.createDomainQuery("Workstation")
                .addDqPredicate(PredicateFactory.eq(ArgoField.HW_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    // A new workstation is saved only when findWorkstation returns null for this id, so a second
    // call with the same id returns the stored record instead of creating another.
    public static Workstation findOrCreateWorkstation(String inWorkstationId) {
        Workstation workstation = findWorkstation(inWorkstationId);
        if (workstation == null) {
            workstation = createWorkstation(inWorkstationId);
        }
        return workstation;
    }

    @Nullable
    public static Workstation findWorkstation(String inWorkstationId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Workstation")
                .addDqPredicate(PredicateFactory.eq(ArgoField.HW_ID, inWorkstationId));
        return (Workstation) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    // Matching rows come back as a list and only the first is used, so if several workstations
    // share an external id, whichever the query lists first wins; an empty result gives null.
    @Nullable
    public static Workstation findWorkstationByExternalId(String inExternalWorkstationId){
        DomainQuery dq = QueryUtils.createDomainQuery("Workstation")
                .addDqPredicate(PredicateFactory.eq(ArgoField.HWCONSOLE_ID_EXTERNAL, inExternalWorkstationId));
        List<Workstation> workstationList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        return  workstationList.isEmpty()?null:workstationList.get(0);
    }

    // The new workstation gets the thread's current complex before saving.
    public static Workstation createWorkstation(String inWorkstationId) {
        Workstation workstation = new Workstation();
        workstation.setHwId(inWorkstationId);
        workstation.setHwComplex(ContextHelper.getThreadComplex());   // make it complex-specific
        HibernateApi.getInstance().save(workstation);
        return workstation;
    }

    // True only when findWorkstation finds a workstation with this id.
    public static boolean isValid(String inWorkstationId) {
        Workstation workstation = findWorkstation(inWorkstationId);
        return workstation != null;
    }

    public Object getWorkstationCardReaderTableKey() {
        return getHwGkey();
    }

    // Each card-reader link in the set overwrites the result, so with several links whichever the
    // set yields last is returned. A found reader is refreshed from the persistence layer before
    // returning; a missing workstation or null link set gives null.
    @Nullable
    public static CreditCardReader getWorkstationsCardReader(long inWorkstationGKey) {

        CreditCardReader cardReader = null;
        Workstation workstation = Workstation.loadByPrimaryKey(inWorkstationGKey);
        if (workstation != null && workstation.getHwCardReaders() != null) {
            for (Object o : workstation.getHwCardReaders()) {
                WorkstationCreditCardReader cccr = (WorkstationCreditCardReader) o;
                cardReader = cccr.getWorkstationccrdrReader();
            }
        }
        if (cardReader!=null)
            HibernateApi.getInstance().refresh(cardReader);

        return cardReader;
    }

    // Builds an unsaved Workstation carrying the same gkey and audit values; the card-reader Set
    // is passed by reference, so both objects hold the same set.
    public Workstation copyWorkstationValues() {
        Workstation ws = new Workstation();
        ws.setHwGkey(getHwGkey());
        ws.setHwId(getHwId());
        ws.setHwLocation(getHwLocation());
        ws.setHwHostAddress(getHwHostAddress());
        ws.setHwconsoleIdExternal(getHwconsoleIdExternal());
        ws.setHwconsoleMacAddress(getHwconsoleMacAddress());
        ws.setHwCardReaders(getHwCardReaders());
        ws.setHwLifeCycleState(getHwLifeCycleState());
        ws.setHwScope(getHwScope());
        ws.setHwComplex(getHwComplex());
        ws.setHwCreated(getHwCreated());
        ws.setHwCreator(getHwCreator());
        ws.setHwChanged(getHwChanged());
        ws.setHwChanger(getHwChanger());
        return ws;
    }

}
