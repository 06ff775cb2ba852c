/*
 * Adds one flag to each of a set of target entities in batches, driving a progress bar as it goes.
 * The constructor stores the flag settings and the target array. Each processTask call submits up
 * to BATCH_SIZE "argAddFlagToEntity" requests through addOneFlag and advances a cursor into the
 * array. tasksRemain tells the caller when that cursor has reached the end. Messages from every
 * response land in two places: the list handed to the constructor and this progressor's own
 * MessageCollector. Calls must be sequential, since each call resumes where the previous one's
 * cursor stopped.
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

public class AddFlagProgressor extends AbstractCarinaProgressBarObservable
{
    public AddFlagProgressor( List inTaskMessages, String inFlagId, String inNote, String inRelatedGuardianEntityName, Serializable inRelatedGuardianGkey,
        final String inReference, final FlagActionEnum inFlagAction, ServiceRuleTypeRoleEnum inFlagTypeRole, LogicalEntityIdentifier[] inPossibleTargetEntities )
    {
        // Provisional task count; processTask replaces it on its first call, once it knows how
        // many targets there are.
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

    @SuppressWarnings( {"unchecked"})
    public void processTask( UserContext inUserContext, MessageCollector inMessageCollector )
    {
        List<BizResponse> responseList = new ArrayList<BizResponse>(_possibleTargetEntities.length);

        // First-call setup marks one step complete before any work is done. The task count then
        // becomes MIN_TASK_COUNT plus the number of whole batches, e.g. 60 targets give 5 + 60/25
        // = 5 + 2 = 7.
        if ( ! _started )
        {
            setCurrentTaskComplete();
            _started = true;
            _numberOfTasks = MIN_TASK_COUNT + ( getTotalTargetEntityCount() / BATCH_SIZE );
        }

        // The last batch is short: 60 targets are processed as 25, then 25, then 10, after which
        // tasksRemain returns false.
        int taskBatchSize = Math.min( BATCH_SIZE, getCountOfEntitiesRemaining() );

        for( int i=0; i < taskBatchSize; i++ )
        {
            // The cursor indexes the next unsubmitted target and is advanced only after its
            // request returns, so the next call resumes exactly where this one stopped.
            BizResponse addOneResponse = addOneFlag( inUserContext, _possibleTargetEntities[_taskCurrentEntity], _taskFlagId,_taskNote, _taskRelatedGuardianEntityName,
                _taskRelatedGuardianGkey, _taskReference, _taskMessages, _taskFlagAction, _flagTypeRole );

            responseList.add( addOneResponse );

            _taskCurrentEntity++;
        }

        //Transfer any messages that the responses generated to this task progressor's MessageCollector
        MessageCollector messageCollector = getMessageCollector();
        // Messages are first gathered from every response in the batch, then appended to this
        // progressor's collector in response order.
        List<UserMessage> userMessages = new ArrayList<UserMessage>();
        for ( BizResponse response : responseList )
        {
            MessageCollector mc = response.getMessageCollector();
            userMessages.addAll( mc.getMessages() );
        }
        for ( UserMessage um : userMessages )
            messageCollector.appendMessage(um);

        // Marks one progress step done per batch, in addition to the step marked on the first
        // call.
        setCurrentTaskComplete();
    }

    public boolean tasksRemain()
    {
        return entitiesRemain();
    }

    public int getRemainingTasksCount()
    {
        return getCountOfEntitiesRemaining();
    }

    public boolean exitOnError()
    {
        return true;
    }

    /**
     * Reports the number of target entities, not the _numberOfTasks figure computed in
     * processTask.
     */
    public int getTotalTasksCount()
    {
        return this.getTotalTargetEntityCount();
    }

    /**
     * Targets not yet submitted; this reaches zero once the cursor has passed the last array
     * index.
     */
    private int getCountOfEntitiesRemaining()
    {
        return getTotalTargetEntityCount() - _taskCurrentEntity;
    }

    private boolean entitiesRemain()
    {
        return getCountOfEntitiesRemaining() > 0;
    }

    private int getTotalTargetEntityCount()
    {
        return _possibleTargetEntities.length;
    }

    /**
     * Builds one request carrying the target and all the flag settings, then runs it
     * synchronously. The response is returned so the caller can collect its MessageCollector;
     * nothing here checks the response for errors.
     */
    private static BizResponse addOneFlag( final UserContext inUserContext, final LogicalEntityIdentifier inPossibleTargetEntity,
                                           final String inFlagId, final String inNote, final String inRelatedGuardianEntityName, final Serializable inRelatedGuardianGkey,
                                           final String inReference, List inMessages, final FlagActionEnum inFlagAction, final ServiceRuleTypeRoleEnum inFlagTypeRole )
    {
        // Build the request parameters
        BizRequest req = new BizRequest(inUserContext);
        req.setParameter( ArgoBizMetafield.TARGET_LOGICAL_ENTITY.getFieldId(), inPossibleTargetEntity);
        req.setParameter( ArgoBizMetafield.FLAG_ACTION.getFieldId(), inFlagAction );
        req.setParameter( ArgoBizMetafield.FLAG_NOTE.getFieldId(), inNote );
        req.setParameter( ArgoBizMetafield.FLAG_TYPE_ID.getFieldId(), inFlagId );
        req.setParameter( ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE.getFieldId(), inFlagTypeRole );
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_KEY.getFieldId(), inRelatedGuardianGkey );
        req.setParameter(ArgoBizMetafield.FLAG_GUARDIAN_CLASS.getFieldId(), inRelatedGuardianEntityName );
        req.setParameter(ArgoBizMetafield.FLAG_REFERENCE_ID.getFieldId(), inReference );

        // Execute the request
        BizResponse response = CrudDelegate.executeBizRequest(req, "argAddFlagToEntity" );

        // Null or empty message lists are skipped.
        List currentMessages = response.getMessages();
        // Response messages are appended to the caller's list whenever that list is non-null.
        if ( currentMessages != null && !currentMessages.isEmpty() )
        {
            if ( inMessages != null )
                inMessages.addAll( currentMessages );
            else
                inMessages = currentMessages;
        }

        return response;
    }

    private String _taskFlagId;
    private String _taskNote;
    private String _taskRelatedGuardianEntityName;
    private Serializable _taskRelatedGuardianGkey;
    private String _taskReference;
    protected FlagActionEnum _taskFlagAction;
    private ServiceRuleTypeRoleEnum _flagTypeRole;
    protected LogicalEntityIdentifier[] _possibleTargetEntities;

    // task level data
    private int _taskCurrentEntity;
    /**
     * Caller-owned list that accumulates the raw response messages of every flag request across
     * all batches.
     */
    private List _taskMessages;

    /**
     * Floor added to the batch count when the progress bar's task total is computed.
     */
    private static final int MIN_TASK_COUNT = 5;
    /**
     * Maximum number of flag requests submitted per processTask call.
     */
    private static final int BATCH_SIZE = 25;


}
