package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.FunctionalAreaEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A type of event that can be recorded against an entity.
 */
public interface IEventType {

    String getId();

    String getDescription();

    LogicalEntityEnum getAppliesToEntityType();

    Serializable getEvnttypeGkey();

    String getEvnttypeId();

    LogicalEntityEnum getEvnttypeAppliesTo();

    Boolean getEvnttypeIsOrderable();

    FunctionalAreaEnum getFunctionalArea();

    boolean isBillable();

    boolean isAutoExtractEvent();

    boolean isBuiltInEventType();

    boolean isNotifiable();

    boolean isOrderable();

    /**
     * True when events of this type may be recorded on many entities at once.
     */
    boolean canBulkUpdate();

    /**
     * The changes the event makes to the fields of the entity it is recorded against.
     */
    List getEventEffects();

    Set getEvnttypeEventEffects();
}
