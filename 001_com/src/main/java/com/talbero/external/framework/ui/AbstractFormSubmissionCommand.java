package com.talbero.external.framework.ui;

import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * This extension is a generic before/after submit call back for a view form.
 *
 */
public class AbstractFormSubmissionCommand extends AbstractUIExtensionCommand implements EFormSubmissionCommand {

    /**
     * {@inheritDoc}
     *
     * @param inVariformId       Variform that is launched
     * @param inEntityId         Entity Id of the variform
     * @param inGkeys          GKeys of the fieldChanges
     * @param inOutFieldChanges       Field Changes from the form
     * @param inNonDbFieldChanges  Non db Field Changesfrom the form
     * @param inParams Map which can be used to store any other information or parameters
     */
    @Override
    public void doBeforeSubmit(final String inVariformId, final EntityId inEntityId, final List<Serializable> inGkeys,
                               final EFieldChanges inOutFieldChanges, final EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams) {
    }

    /**
     * @param inVariformId
     * @param inEntityId
     * @param inGkeys
     * @param inOutFieldChanges
     * @param inNonDbFieldChanges
     * @param inParams
     */
    @Override
    public void submit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys, EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams) {

    }

    /**
     *
     * @param inVariformId
     * @param inEntityId
     * @param inGkeys
     * @param inFieldChanges
     * @param inNonDbFieldChanges
     * @param inParams
     */
    @Override
    public void doAfterSubmit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys, EFieldChanges inFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams) {

    }

    /**
     *
     * @param inVariformId
     * @param inEntityId
     * @param inGkeys
     * @param inOutFieldChanges
     * @param inNonDbFieldChanges
     * @param inParams
     */
    @Override
    public void cancel(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys, EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges, Map<String, Object> inParams) {

    }

    /**
     * This method is for passing any messages back to the UI from the extension during failure cases
     *
     * @param inMessageCollector MessageCollector containing messages for the UI
     */
    protected void registerMessageCollector(MessageCollector inMessageCollector) {
        // Appends into the collector given to setMessageCollector, so that call must come first;
        // messages added here then reach the UI through that same collector.
        MessageCollectorUtils.appendMessages(_messageCollector, inMessageCollector);
    }

    protected MessageCollector getMessageCollector() {
        // Returns whatever collector the framework last set, or null if none was set yet.
        return _messageCollector;
    }

    @Override
    public void setMessageCollector(final MessageCollector inMessageCollector) {
        // Replaces the reference only; messages already registered stay in the previous collector
        // and are not copied over.
        _messageCollector = inMessageCollector;
    }

    /**
     * Null until the framework calls setMessageCollector.
     */
    private MessageCollector _messageCollector;
}
