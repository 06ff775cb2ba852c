/*
 * Adds one flag per target entity in batches while driving a progress bar. Each processTask call
 * sends up to 25 "argAddFlagToEntity" business requests, one for each next target entity, and all
 * of them share the same flag type, note, guardian, reference, action and role. A cursor field
 * records how far through the target array processing has reached, and tasksRemain and
 * getRemainingTasksCount are derived from it, so the caller keeps calling processTask while
 * tasksRemain is true. Messages from every response are copied into the progressor's message
 * collector and, through addOneFlag, into the task message list given to the constructor.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.ui.AbstractCarinaProgressBarObservable;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFlagProgressor extends AbstractCarinaProgressBarObservable {

    /**
     * Shared list that addOneFlag appends each non-empty response message list to, when this list
     * is not null.
     */
    private List _taskMessages;
    /**
     * Index into _possibleTargetEntities of the next entity to flag; it starts at 0 and only
     * grows, so it also counts the entities already processed.
     */
    private int _taskCurrentEntity;
    private String _taskFlagId;
    private String _taskNote;
    private String _taskRelatedGuardianEntityName;
    private Serializable _taskRelatedGuardianGkey;
    private String _taskReference;
    protected FlagActionEnum _taskFlagAction;
    private ServiceRuleTypeRoleEnum _flagTypeRole;

    protected LogicalEntityIdentifier[] _possibleTargetEntities;

    /**
     * The progress total is this floor plus one step per full batch of targets, and it is set on
     * the first processTask call.
     */
    private static final int MIN_TASK_COUNT = 5;
    /**
     * Upper bound on requests per processTask call, and also the provisional task count until the
     * first call replaces it.
     */
    private static final int BATCH_SIZE = 25;

    public AddFlagProgressor(List inTaskMessages,
                             String inFlagId,
                             String inNote,
                             String inRelatedGuardianEntityName,
                             Serializable inRelatedGuardianGkey,
                             String inReference,
                             FlagActionEnum inFlagAction,
                             ServiceRuleTypeRoleEnum inFlagTypeRole,
                             LogicalEntityIdentifier[] inPossibleTargetEntities) {
        _numberOfTasks = BATCH_SIZE;
        _taskCurrentEntity = 0;
        _taskMessages = inTaskMessages;
        _taskFlagId = inFlagId;
        _taskNote = inNote;
        _taskRelatedGuardianEntityName = inRelatedGuardianEntityName;
        _taskRelatedGuardianGkey = inRelatedGuardianGkey;
        _taskReference = inReference;
        _taskFlagAction = inFlagAction;
        _flagTypeRole = inFlagTypeRole;
        _possibleTargetEntities = inPossibleTargetEntities;
    }

    public void processTask(UserContext inUserContext, MessageCollector inMessageCollector) {

        // Sized for all targets, although at most one batch is added per call.
        List<BizResponse> responseList = new ArrayList<BizResponse>(_possibleTargetEntities.length);

        // On the first call only, one step is marked complete before any work and the provisional
        // task count is replaced; for example, 60 targets give 5 + 60 / 25 = 7.
        if (!_started) {
            setCurrentTaskComplete();
            _started = true;
            _numberOfTasks = (MIN_TASK_COUNT + (getTotalTargetEntityCount() / BATCH_SIZE));
        }

        // The last call takes only what is left, so 60 targets run as batches of 25, 25 and 10,
        // and an empty target array runs no requests.
        int taskBatchSize = Math.min(BATCH_SIZE, getCountOfEntitiesRemaining());
        for (int i = 0; i < taskBatchSize; i++) {
            BizResponse addOneResponse = addOneFlag(
                    inUserContext,
                    _possibleTargetEntities[_taskCurrentEntity],
                    _taskFlagId,
                    _taskNote,
                    _taskRelatedGuardianEntityName,
                    _taskRelatedGuardianGkey,
                    _taskReference,
                    _taskMessages,
                    _taskFlagAction,
                    _flagTypeRole);

            responseList.add(addOneResponse);
            // Advancing after each request keeps the cursor right for the next call and for the
            // remaining count.
            _taskCurrentEntity++;

        }

        // Messages from this batch's responses are gathered first and then appended to the
        // progressor's own collector in target order.
        MessageCollector messageCollector = getMessageCollector();
        List<UserMessage> userMessages = new ArrayList<UserMessage>();

        for (BizResponse response : responseList) {
            MessageCollector mc = response.getMessageCollector();
            userMessages.addAll(mc.getMessages());
        }

        for (UserMessage um : userMessages) {
            messageCollector.appendMessage(um);
        }

        // Marks one progress step for the batch just run.
        setCurrentTaskComplete();
    }

    public boolean tasksRemain() {
        return entitiesRemain();
    }

    public int getRemainingTasksCount() {
        return getCountOfEntitiesRemaining();
    }

    public boolean exitOnError() {
        return true;
    }

    /**
     * Counts entities, not progress steps: this returns the target array length, not the step
     * count computed in processTask.
     */
    public int getTotalTasksCount() {
        return getTotalTargetEntityCount();
    }


    /**
     * Total targets minus the cursor; for example, 60 targets after two batches leave 10.
     */
    private int getCountOfEntitiesRemaining() {
        return getTotalTargetEntityCount() - _taskCurrentEntity;
    }

    private boolean entitiesRemain() {
        return getCountOfEntitiesRemaining() > 0;
    }

    private
    int
    getTotalTargetEntityCount() {
        return _possibleTargetEntities.length;
    }

    /**
     * Builds one request carrying the target entity and every shared flag parameter under its
     * metafield id, executes it as "argAddFlagToEntity", and returns the response to processTask.
     */
    private static BizResponse addOneFlag(UserContext inUserContext,
                                          LogicalEntityIdentifier inPossibleTargetEntity,
                                          String inFlagId, String inNote, String inRelatedGuardianEntityName,
                                          Serializable inRelatedGuardianGkey,
                                          String inReference,
                                          List inMessages, FlagActionEnum inFlagAction, ServiceRuleTypeRoleEnum inFlagTypeRole) {
        BizRequest req = new BizRequest(inUserContext);
        req.setParameter(ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), inPossibleTargetEntity);
        req.setParameter(ArgoBizMetafield.FLAG_ACTION.getFieldId(), inFlagAction);
        req.setParameter(ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote);
        req.setParameter(ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), inFlagTypeRole);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), inRelatedGuardianGkey);
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), inRelatedGuardianEntityName);
        req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReference);

        BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity");
        List currentMessages = response.getMessages();

        // Only a non-null, non-empty message list from the response is copied into inMessages, and
        // only when inMessages exists.
        if (currentMessages != null && !currentMessages.isEmpty()) {
            if (inMessages != null) {
                inMessages.addAll(currentMessages);
            } else {
                inMessages = currentMessages;
            }
        }
        return response;
    }
}
