/*
 * Reports database and JDBC driver details as a single-row query result in the caller's response.
 * getDatabaseMetaData reads the product, driver, URL and isolation values from the "dbHelper"
 * bean. It then adds the isolation level seen by a Hibernate session.
 * getHibernateTransactionIsolationLevel fetches that level by running a callback inside a
 * system-user persistence transaction and reading it from that session's JDBC connection.
 */
package com.talbero.carina.database.portal;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DbMetaDataBizFacade {

    private static final Logger LOGGER = Logger.getLogger(DbMetaDataBizFacade.class);

    public DbMetaDataBizFacade() {
    }

    public void getDatabaseMetaData(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");

        ValueObject values = new ValueObject(null);
        values.setFieldValue(FrameworkBizMetafield.DB_PRODUCT_NAME, dbHelper.getProductName());
        values.setFieldValue(FrameworkBizMetafield.DB_PRODUCT_VERSION, dbHelper.getProductVersion());
        values.setFieldValue(FrameworkBizMetafield.DB_DRIVER_NAME, dbHelper.getDriverName());
        values.setFieldValue(FrameworkBizMetafield.DB_DRIVER_VERSION, dbHelper.getDriverVersion());
        values.setFieldValue(FrameworkBizMetafield.DB_URL, dbHelper.getUrl());
        values.setFieldValue(FrameworkBizMetafield.DB_TRANSACTION_ISOLATION_LEVEL, dbHelper.getTransactionIsolationLevel());
        values.setFieldValue(FrameworkBizMetafield.HIBERNATE_TRANSACTION_ISOLATION_LEVEL, getHibernateTransactionIsolationLevel());


        // The result is shaped as a list of rows even though exactly one ValueObject is produced,
        // so callers always receive a one-row result.
        List valuesRows = new ArrayList();
        valuesRows.add(values);

        inOutResponse.setQueryResult(new QueryResultImpl(valuesRows));
    }


    private Long getHibernateTransactionIsolationLevel(){
        // A one-element array serves as a mutable holder because the anonymous callback can only
        // capture final locals.
        final int[] level = new int [1];
        final PersistenceTemplate template = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        template.invoke(new CarinaPersistenceCallback(){
            protected void doInTransaction() {
                try {
                    Connection conn = getHibernateApi().getCurrentSession().connection();
                    level[0] = conn.getTransactionIsolation();
                } catch (Exception e) {
                    // On any failure the error is only logged, level[0] keeps its default of 0,
                    // and 0 is returned.
                    LOGGER.error(e);
                }
            }
        });
        // Widens the JDBC int constant to a Long for storage in the value object.
        return (long)level[0];
    }
}
