package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;
import org.apache.commons.lang.StringUtils;

/**
 * A container. Its id is an ISO 6346 owner code, serial number and check digit.
 */
public class Container extends ContainerHbr {

    public Container() {
        setEqClass(EquipClassEnum.CONTAINER);
    }

    public static Container findContainer(String inId) {
        return (Container) findEquipmentById("Container", inId);
    }

    public static Container findOrCreateContainer(String inId, String inTypeId, DataSourceEnum inDataSource) throws BizViolation {
        Container ctr = findContainer(inId);
        return ctr != null ? ctr : internalCreateContainer(inId, inTypeId, inDataSource, true);
    }

    /**
     * Creates and saves a container of the type (created when missing).
     *
     * @param inValidateId when true, an id that is not a valid container id is refused
     */
    public static Container internalCreateContainer(String inId, String inTypeId, DataSourceEnum inDataSource, boolean inValidateId) throws BizViolation {
        if (inValidateId && !isCheckDigitCorrect(EquipClassEnum.CONTAINER, inId)) {
            throw BizViolation.create(ArgoPropertyKeys.INVALID_CONTAINER_ID, null, inId);
        }
        Container ctr = new Container();
        ctr.initialize(inId, EquipClassEnum.CONTAINER, findOrCreateType(inTypeId, EquipClassEnum.CONTAINER), inDataSource);
        HibernateApi.getInstance().save(ctr);
        return ctr;
    }

    /**
     * True when the equipment id holds only letters and digits, or when the setting of the user allows special
     * characters in ids.
     */
    public static boolean isContainerIdValid(String inId) {
        if (inId == null) {
            return false;
        }
        return StringUtils.isAlphanumeric(inId)
                || "ALLOWED".equals(ArgoConfig.CONFIG_CONTAINER_ID_ALLOW_SPECIAL_CHARACTERS.getSetting(ContextHelper.getThreadUserContext()));
    }

    /**
     * Renumbers the container: sets its full id and the parts it is made of.
     */
    public void setEquipmentIdFields(String inIdFull) {
        setIdFields(inIdFull, EquipClassEnum.CONTAINER);
    }

    /**
     * The equipment as a container, or null when it is not one.
     */
    public static Container resolveCtrFromEq(Equipment inEquipment) {
        if (inEquipment == null || !EquipClassEnum.CONTAINER.equals(inEquipment.getEqClass())) {
            return null;
        }
        if (inEquipment instanceof Container) {
            return (Container) inEquipment;
        }
        return HibernateApi.getInstance().downcast(inEquipment, Container.class);
    }
}
