/*
 * Stores a set of entity primary keys for one owner, entity name and key-set name, packed into a
 * byte array at 8 bytes per key, along with the time of the last preen. The static finders locate
 * a set by those four values, findOrCreateKeySet saves an empty one when none exists, and
 * deleteKeySet removes matching rows by query. The static getKeys and setKeys route through MyList
 * and MyListMutator, so reads are capped at the list limit and writes are merged into the stored
 * keys rather than replacing them. Hibernate's javassist field interception is supported through
 * the FieldHandled accessors.
 */
package com.talbero.argo.business.security;

import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.Date;

import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;

/**
 *
 * A class providing public accessors for UserKeySetHbr.
 *
 */
public class UserKeySet extends UserKeySetHbr
        implements FieldHandled {

    /**
     * Null owner values fall back to the current user's MyList choice and key, and at most
     * MyList.MAX_KEYS keys are returned.
     */
    public static Long[] getKeys(KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inEntityName, String inKeySetName) {
        return new MyList(inEntityName, inKeySetOwnerType, inKeySetOwnerKey, inKeySetName).getExistingKeys();
    }

    public static void setKeys(KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inEntityName, String inKeySetName,
                               Long[] inChangedKeys, long inPreenInterval, IKeySetPreener inPreener) throws BizViolation {

        // Always runs in adding mode, so the given keys are appended to those already stored,
        // subject to preening and the size limit.
        new MyListMutator(inEntityName, true, inChangedKeys,
                inPreenInterval, inPreener, inKeySetOwnerType, inKeySetOwnerKey, inKeySetName).updateMyList();

    }

    /**
     * Find a UserKeySet for IDs
     *
     * @param inKeySetOwnerType
     * @param inKeySetOwnerKey
     * @param inEntityName
     * @param inKeySetName
     * @return
     */
    public static UserKeySet findKeySet(KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inEntityName, String inKeySetName) {
        final DomainQuery dq = QueryUtils.createDomainQuery("UserKeySet")
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_OWNER_TYPE, inKeySetOwnerType))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_OWNER_GKEY, inKeySetOwnerKey))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_ENTITY_NAME, inEntityName))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_NAME, inKeySetName));
        // The four values identify at most one set; the result is null when none matches.
        return (UserKeySet) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Find a UserKeySet for IDs, adding one if it can't be found
     *
     * @param inKeySetOwnerType
     * @param inKeySetOwnerKey
     * @param inEntityName
     * @param inKeySetName
     * @return
     */
    public static UserKeySet findOrCreateKeySet(KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inEntityName,
                                                String inKeySetName) {
        UserKeySet keySet = findKeySet(inKeySetOwnerType, inKeySetOwnerKey, inEntityName, inKeySetName);
        if (keySet == null) {
            keySet = new UserKeySet();
            keySet.setKysetOwnerType(inKeySetOwnerType);
            keySet.setKysetOwnerGkey(inKeySetOwnerKey);
            keySet.setKysetEntityName(inEntityName);
            keySet.setKysetName(inKeySetName);
            HibernateApi.getInstance().save(keySet);
        }
        return keySet;
    }

    /**
     * Deletes a specific keyset
     *
     * @param inKeySetOwnerType
     * @param inKeySetOwnerKey
     * @param inEntityName
     * @param inKeySetName
     */
    public static void deleteKeySet(KeySetOwnerEnum inKeySetOwnerType, Long inKeySetOwnerKey, String inEntityName,
                                    String inKeySetName) {
        final DomainQuery delKeySet = QueryUtils.createDomainQuery("UserKeySet")
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_OWNER_TYPE, inKeySetOwnerType))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_OWNER_GKEY, inKeySetOwnerKey))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_ENTITY_NAME, inEntityName))
                .addDqPredicate(PredicateFactory.eq(UserArgoField.KYSET_NAME, inKeySetName));
        // Deletes by query, so matching rows are removed without being loaded first.
        HibernateApi.getInstance().deleteByDomainQuery(delKeySet);
    }

    /**
     * Stores the keys packed as a byte array.
     *
     * @param inKeys
     */
    public void setKeys(Long[] inKeys) {
        byte[] keysAsByteArray = packLongArray(inKeys);
        setKysetKeys(keysAsByteArray);
    }

    public Long[] getKeys() {
        byte[] byteArray = getKysetKeys();
        // A set that has never had keys written reads as an empty array rather than null.
        if (byteArray == null) {
            return new Long[0];
        }

        long[] longArray = unpackByteArray(byteArray);
        Long[] keys = new Long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            keys[i] = longArray[i];
        }
        return keys;
    }

    public static byte[] packLongArray(Long[] inLongArray) {
        // Each key takes 8 bytes in ByteBuffer's default big-endian order, so three keys pack into
        // 24 bytes; a null element fails when put unboxes it.
        byte[] bArray = new byte[inLongArray.length * 8];
        ByteBuffer bBuffer = ByteBuffer.wrap(bArray);
        LongBuffer lBuffer = bBuffer.asLongBuffer();

        for (int i = 0; i < inLongArray.length; i++) {
            lBuffer.put(i, inLongArray[i]);
        }

        return bArray;



    }

    public static long[] unpackByteArray(byte[] inByteArray) {
        LongBuffer longBuffer = ByteBuffer.wrap(inByteArray).asLongBuffer();
        // The count is the byte length divided by 8, so a 20-byte array yields two keys and its
        // last 4 bytes are ignored.
        long[] longArray = new long[longBuffer.limit()];
        longBuffer.get(longArray);
        return longArray;
    }

    /**
     * Stores the keys and records the current time as the last preen time.
     *
     * @param inKeys
     */
    public void updateKeys(Long[] inKeys) {
        setKeys(inKeys);
        setKysetTimeLastPreen(new Date(System.currentTimeMillis()));
    }

    public interface  IKeySetPreener {
        Long[] preenKeys(Long[] inKeys);
    }

    /**
     * Transient, so the handler Hibernate installs is not serialized with the entity.
     */
    private transient FieldHandler _fieldHandler;

    public FieldHandler getFieldHandler() {
        return _fieldHandler;
    }

    public void setFieldHandler(FieldHandler inFieldHandler) {
        _fieldHandler = inFieldHandler;
    }
}
