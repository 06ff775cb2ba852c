package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GeneralReference
    extends GeneralReferenceHbr
{
    /**
     * Gets the general reference based on the given type and IDs, creating and saving it if none exists.
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @param inId2 - ID 2 of the general reference.
     * @param inId3 - ID 3 of the general reference.
     * @return - The unique general reference for the given type and IDs.
     */
    public static GeneralReference findOrCreate(String inType, String inId1, String inId2, String inId3)
    {
        // Lookup compares all three IDs, so an entry that differs only in ID 3 is a different
        // entry and a new one gets created.
        GeneralReference ref = findUniqueEntryById(inType, inId1, inId2, inId3);
        if(ref == null)
        {
            ref = new GeneralReference();
            ref.setRefType(inType);
            ref.setRefId1(inId1);
            ref.setRefId2(inId2);
            ref.setRefId3(inId3);
            // Saving a new entry triggers preProcessInsert, which stamps the thread's complex on
            // it.
            Roastery.getHibernateApi().save(ref);
        }
        return ref;
    }

    /**
     * Finds or creates the entry for the given type and IDs, then overwrites all six values,
     * including with nulls. For a new entry, save is called twice: once in findOrCreate with empty
     * values and again here once the values are set.
     */
    public static GeneralReference createOrUpdate(String inType, String inId1, String inId2, String inId3,
                                                  String inValue1, String inValue2, String inValue3, String inValue4, String inValue5, String inValue6)
    {
        GeneralReference ref = findOrCreate(inType, inId1, inId2, inId3);
        ref.setRefValue1(inValue1);
        ref.setRefValue2(inValue2);
        ref.setRefValue3(inValue3);
        ref.setRefValue4(inValue4);
        ref.setRefValue5(inValue5);
        ref.setRefValue6(inValue6);
        // Saves again so the value changes are recorded on both existing and newly created
        // entries.
        Roastery.getHibernateApi().save(ref);
        return ref;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges)
    {
        // The parent insert handling runs before the complex is added to the same change set.
        super.preProcessInsert(inOutMoreChanges);
        // The complex comes from the current thread context, not from the caller. An entry is
        // bound to whatever complex the inserting thread runs under.
        Complex complex = ContextHelper.getThreadComplex();
        setSelfAndFieldChange(ArgoField.REF_COMPLEX, complex, inOutMoreChanges);
    }

    /**
     * Find a general reference by its type and ID.
     * 
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @return The unique general reference for the given type and ID.
     */
    @Nullable
    public static GeneralReference findUniqueEntryById(String inType, String inId1)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1));

        return (GeneralReference)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Find a general reference by its type and IDs.
     * 
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @param inId2 - ID 2 of the general reference.
     * @return The unique general reference for the given type and IDs.
     */
    @Nullable
    public static GeneralReference findUniqueEntryById(String inType, String inId1, String inId2)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID2, inId2));

        return (GeneralReference)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Find a general reference by its type and IDs.
     * 
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @param inId2 - ID 2 of the general reference.
     * @param inId3 - ID 3 of the general reference.
     * @return The unique general reference for the given type and IDs.
     */
    @Nullable
    public static GeneralReference findUniqueEntryById(String inType, String inId1, String inId2, String inId3)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID2, inId2))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID3, inId3));

        return (GeneralReference)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Returns every entry with this type and ID 1, whatever its IDs 2 and 3 are. The result may be
     * empty but is used as a list.
     */
    public static List findAllEntriesById(String inType, String inId1)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1));

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Find all general references with the given type and IDs.
     *
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @param inId2 - ID 2 of the general reference.
     * @return The general references for the given type and IDs.
     */
    public static List findAllEntriesById(String inType, String inId1, String inId2)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID2, inId2));

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Find all general references with the given type and IDs.
     * @param inType - Type of general reference.
     * @param inId1 - ID 1 of the general reference.
     * @param inId2 - ID 2 of the general reference.
     * @param inId3 - ID 3 of the general reference.
     * @return The general references for the given type and IDs.
     */
    public static List findAllEntriesById(String inType, String inId1, String inId2, String inId3)
    {
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, inType))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, inId1))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID2, inId2))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID3, inId3));

        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BizViolation validateChanges(FieldChanges inFieldChanges)
    {
        BizViolation bv = null;
        // Excludes this entry by gkey, so an update does not clash with itself. Uniqueness covers
        // type and the three IDs only; the complex is not part of the filter.
        DomainQuery dq = QueryUtils.createDomainQuery("GeneralReference")
                .addDqPredicate(PredicateFactory.ne(ArgoField.REF_GKEY, getRefGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_TYPE, getRefType()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID1, getRefId1()));

        // A null ID is matched with isNull, so two entries that both lack ID 2 count as
        // duplicates.
        if (getRefId2() == null)
        {
            dq.addDqPredicate(PredicateFactory.isNull(ArgoField.REF_ID2));
        }
        else
        {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID2, getRefId2()));
        }
        // Same null handling for ID 3 as for ID 2.
        if (getRefId3() == null)
        {
            dq.addDqPredicate(PredicateFactory.isNull(ArgoField.REF_ID3));
        }
        else
        {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.REF_ID3, getRefId3()));
        }
        List refs = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // Any other match is a duplicate. The violation carries the type and all three IDs for the
        // message.
        if (!refs.isEmpty())
        {
            bv = BizViolation.create(ArgoPropertyKeys.GENERAL_REFERENCE_NOT_UNIQUE, (Throwable) null, bv, null,
                    new Object[] {getRefType(), getRefId1(), getRefId2(), getRefId3()});
        }
        // Null means the type and ID combination is unique.
        return bv;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Nulls print as text, e.g. type X with only ID 1 "a" gives "Type: X Ids: a;null;null".
        return ("Type: " + getRefType() + " Ids: " + getRefId1() + ';' + getRefId2() + ';' + getRefId3());
    }
}
