package com.talbero.external.framework.ui;

import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Code extension called around the submission of a form.
 */
public interface EFormSubmissionCommand extends EUICallback {

    void doBeforeSubmit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                        EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams);

    /**
     * Replaces the default submission of the form.
     */
    void submit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams);

    void doAfterSubmit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                       EFieldChanges inFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams);

    void cancel(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams);

    /**
     * @param inMessageCollector the collector that carries messages of the extension back to the form
     */
    void setMessageCollector(MessageCollector inMessageCollector);
}
