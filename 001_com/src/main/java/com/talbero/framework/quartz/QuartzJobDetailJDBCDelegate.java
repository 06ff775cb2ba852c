package com.talbero.framework.quartz;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.impl.jdbcjobstore.StdJDBCDelegate;
import org.quartz.spi.ClassLoadHelper;

/**
 * Quartz driver delegate of the schedulers that keep their jobs in the database (the job groups):
 * hands back each stored job as a QuartzJobDetail, as the quartz helper and its callers expect of
 * every scheduler. The job's parameters (execution node, clustered flag, user context) come back
 * with its stored job data map.
 */
public class QuartzJobDetailJDBCDelegate extends StdJDBCDelegate {

    @Override
    public JobDetail selectJobDetail(Connection inConn, JobKey inJobKey, ClassLoadHelper inLoadHelper)
            throws ClassNotFoundException, IOException, SQLException {
        JobDetail storedJob = super.selectJobDetail(inConn, inJobKey, inLoadHelper);
        if (storedJob == null) {
            return null;
        }
        QuartzJobDetail quartzJob = new QuartzJobDetail();
        quartzJob.setKey(storedJob.getKey());
        quartzJob.setDescription(storedJob.getDescription());
        quartzJob.setJobClass(storedJob.getJobClass());
        quartzJob.setDurability(storedJob.isDurable());
        quartzJob.setRequestsRecovery(storedJob.requestsRecovery());
        quartzJob.setJobDataMap(storedJob.getJobDataMap());
        return quartzJob;
    }
}
