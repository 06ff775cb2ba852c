/*
 * After the session factory is initialized, reads the configured reportable entities from the
 * digester bean and inserts a ReportableEntity row, flagged built-in and enabled, for each name
 * not yet stored. All inserts run in one transaction under the system user context. The thread
 * data source is switched to USER_DBA for that work and restored afterwards.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.ReportableEntitiesDigester;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.reports.ReportableEntity;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.ListableBeanFactory;

/**
 * ReportableEntitiesDeployer - This class is responsible for deploying ReportableEntity instances
 *    into database.
 *
 *    Workflow:
 *    1). Get the reportable entities digester,
 *    2). Digest the configured reportable entities,
 *    3). and save the ones not yet present into the database.
 *
 *
 */
public class ReportableEntitiesDeployer  extends AbstractSessionFactoryPostInitializer {

    public ReportableEntitiesDeployer(){
       super();
    }

	/**
	 * Hook from AbstractSessionFactoryPostInitializer; all the work is delegated to
	 * deployReportableEntities.
	 */
	public void postInitialize(ListableBeanFactory inFactory) {
		deployReportableEntities();
	}

    protected void deployReportableEntities() {
        ReportableEntitiesDigester rde = (ReportableEntitiesDigester)
                PortalApplicationContext.getBean("reportableEntitiesDigester");
        Collection<IReportableEntity> repEntities = rde.digest();
        IReportableEntity[] targetArray = new IReportableEntity[repEntities.size()];
        // Copied into a final array so the anonymous callback can read it.
        final IReportableEntity[] confReportableEntities = repEntities.toArray(targetArray);

        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        pt.invoke(new CarinaPersistenceCallback(){
            protected void doInTransaction(){
                // Remembers the thread's data source so the finally block can restore it once the
                // work under USER_DBA is done.
                DataSourceEnum currentSource = ContextHelper.getThreadDataSource();
                ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
                // Existing names are read after the switch, so the lookup and the saves use the
                // same data source. The list is not updated after a save, so it guards only
                // against names stored before this run.
                List<String> reprtableEntitiesList = getExistingReporableEntities();
                try {
                    for (IReportableEntity confReportableEntity : confReportableEntities) {
                        String reportingEntityName = confReportableEntity.getReportingEntityName();
                        // Names already in the table are skipped outright, so their other columns
                        // are never refreshed from the configuration.
                        if (!reprtableEntitiesList.contains(reportingEntityName)){
                            //save into the table:
                            ReportableEntity repEntity = new ReportableEntity();
                            repEntity.setFieldValue(ArgoReportsField.REPENT_NAME, reportingEntityName);
                            repEntity.setFieldValue(ArgoReportsField.REPENT_BASE_ENTITY,
                                    confReportableEntity.getQueryBaseEntityName());
                            repEntity.setFieldValue(ArgoReportsField.REPENT_DESCRIPTION,
                                    confReportableEntity.getDescription());
                            repEntity.setFieldValue(ArgoReportsField.REPENT_DISPLAY_NAME,
                                    confReportableEntity.getDisplayName());
                            repEntity.setFieldValue(ArgoReportsField.REPENT_IS_BUILT_IN, Boolean.TRUE);
                            repEntity.setFieldValue(ArgoReportsField.REPENT_IS_ENABLED, Boolean.TRUE);
                            repEntity.setFieldValue(ArgoReportsField.REPENT_JOINED_ENTITY,
                                    confReportableEntity.getJoinedEntityName());
                            repEntity.setFieldValue(ArgoReportsField.REPENT_JOINED_ENTITY_PATH,
                                    confReportableEntity.getPathToJoinedEntity());
                            repEntity.setFieldValue(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX,
                                    confReportableEntity.getJoinedEntityFieldPrefix());
                            HibernateApi.getInstance().save(repEntity);
                        }
                    }
                }finally {
                    // Runs even if a save throws, so a failure inside the loop does not leave the
                    // thread on USER_DBA.
                    ContextHelper.setThreadDataSource(currentSource);
                }
            }
        });
    }

    /**
     * Reads only the name field of every ReportableEntity row. An empty table gives an empty list,
     * in which case every configured entity is inserted.
     */
    private static List<String> getExistingReporableEntities(){
        DomainQuery dq = QueryUtils.createDomainQuery("ReportableEntity")
                .addDqField(ArgoReportsField.REPENT_NAME);
        QueryResult result = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        List<String> reportableEntitiesList = new ArrayList<String>();
        // Walks the rows by index up to the total result count, reading the name column of each.
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            String repentName = (String) result.getValue(i, ArgoReportsField.REPENT_NAME);
            reportableEntitiesList.add(repentName);
        }
        return reportableEntitiesList;
    }
}
