package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizViolation;

import java.util.List;

/**
 * A logical entity that events can be recorded against and service rules applied to.
 */
public interface Serviceable extends LogicalEntity {

    String getLovKeyNameForPathToGuardian(String inPathToGuardian);

    String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inEntityType);

    List getGuardians();

    /**
     * True when events are not to be recorded against the entity.
     */
    Boolean skipEventRecording();

    /**
     * Called once an event recorded against the entity has been saved.
     */
    void postEventCreation(IEvent inEventCreated);

    BizViolation validateChanges(FieldChanges inChanges);

    void setFieldValue(MetafieldId inFieldId, Object inFieldValue);

    Object getFieldValue(MetafieldId inId);

    MetafieldId getPrimaryKeyMetaFieldId();

    /**
     * Updates the status of the order the entity belongs to after an orderable event, through the
     * services manager.
     */
    default void updateOrderStatus(IEventType inEventType, Serviceable inServicedEntity, Double inQuantity) {
        ServicesManager sm = (ServicesManager) Roastery.getBean(ServicesManager.BEAN_ID);
        sm.updateOrderStatus(inEventType, inServicedEntity, inQuantity);
    }
}
