/*
 * Finds the Quartz job group name a request targets. It reads the job group key from the new value
 * of the first CRUD operation's field change, then loads that JobGroup through Hibernate.
 */
package com.talbero.framework.portal;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.quartz.business.JobGroup;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public abstract class QuartzClusterUtil {

    // gets the JobGroupName for the request nodeList.  We should only have one JobGroupName per request.
    @Nullable
    public static String getClusterExecutionNode(BizRequest inRequest) {
        String outString = null;
        if (inRequest != null) {
            Iterator itr = inRequest.getCrudOperationIterator();
            if (itr != null && itr.hasNext()) {
                CrudOperation inNode = (CrudOperation) itr.next();
                FieldChanges fieldChanges = inNode.getFieldChanges();
                FieldChange fieldChange = fieldChanges.getFieldChange(FrameworkBizMetafield.JOB_GROUP);
                // The new value is cast to String and parsed as a Long primary key, so a
                // non-numeric value makes the Long constructor throw NumberFormatException.
                JobGroup jobGroup = HibernateApi.getInstance().load(JobGroup.class, new Long((String) fieldChange.getNewValue()));
                outString = jobGroup.getJobgroupName();
            }
        }
        return outString;
    }
}
