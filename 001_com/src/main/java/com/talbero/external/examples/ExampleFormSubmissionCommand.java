/*
 * Example form submission command whose four hooks each write one log line tagged with the
 * variform id and touch none of their arguments. The hooks follow the submission stages: before
 * submit, submit, after submit, and cancel. Copy it as a template and replace a log call to add
 * behaviour.
 */
package com.talbero.external.examples;

import com.talbero.external.framework.ui.AbstractFormSubmissionCommand;
import com.talbero.external.framework.util.EFieldChanges;
import com.talbero.framework.metafields.entity.EntityId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Example form submission command that logs each stage of the submission.
 *
 */
public class ExampleFormSubmissionCommand extends AbstractFormSubmissionCommand {

    @Override
    public void doBeforeSubmit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                               EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges,
                               Map<String, Object> inParams) {

        log("GROOVY_EXTENSION  -- doBeforeSubmit on submission of " + inVariformId + " command called");
    }

    /**
     * Overriding submit swaps out the inherited submit body; this version only logs, so nothing
     * from inOutFieldChanges or inNonDbFieldChanges is applied here.
     */
    @Override
    public void submit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                       EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges,
                       Map<String, Object> inParams) {

        log("GROOVY_EXTENSION -- submit on  " + inVariformId + " command called. It will overrides the default submit functionality");
    }

    /**
     * Unlike the other hooks, this one receives the field changes as inFieldChanges rather than
     * inOutFieldChanges.
     */
    @Override
    public void doAfterSubmit(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                              EFieldChanges inFieldChanges, EFieldChanges inNonDbFieldChanges,
                              Map<String, Object> inParams) {

        log("GROOVY_EXTENSION -- doAfterSubmit on submission of " + inVariformId + " command called");

    }

    /**
     * Runs when the form is cancelled and, like the other hooks, only logs.
     */
    @Override
    public void cancel(String inVariformId, EntityId inEntityId, List<Serializable> inGkeys,
                       EFieldChanges inOutFieldChanges, EFieldChanges inNonDbFieldChanges,
                       Map<String, Object> inParams) {

        log("GROOVY_EXTENSION  -- cancel code extension of " + inVariformId + " called");
    }

}
