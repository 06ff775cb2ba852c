/*
 * Spring factory bean that builds the Hibernate session factory for the extract database and then
 * adds missing columns to selected tables. Calling setAutoSpringMappingLocation gathers mapping
 * files from every HbmFileSource bean. While doing so, it parses the file named by
 * getExtractHBMFile to list the entity classes whose tables may be altered. afterPropertiesSet
 * sets the dialect from the DatabaseHelper, builds the factory and runs updateDatabaseSchema. That
 * step generates ALTER statements for those classes, discards any that contain "drop" or "not
 * null", and executes the rest.
 */
package com.talbero.billing.persistence;

import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.HbmFileSource;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.context.BeanFactoryLocation;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.hibernate.HibernateException;
import org.hibernate.InvalidMappingException;
import org.hibernate.MappingException;
import org.hibernate.cfg.Environment;
import org.hibernate.Session;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.Mapping;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Table;
import org.hibernate.tool.hbm2ddl.DatabaseMetadata;
import org.hibernate.tool.hbm2ddl.TableMetadata;
import org.hibernate.util.XMLHelper;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.util.StringUtils;

public class ExtractSessionFactory extends LocalSessionFactoryBean {

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs before super.afterPropertiesSet so that the dialect is set before the factory is
        // built; setDbHelper must have been called, and so must setHibernateProperties whenever a
        // dialect is found. A null dialect leaves any configured value in place.
        String dialect = findDialect();
        if (dialect != null) {
            _hibernateProperties.setProperty("hibernate.dialect", dialect);
        }
        super.afterPropertiesSet();

        try {
            // Runs only after the factory exists, because the update uses getSessionFactory and
            // getConfiguration.
            updateDatabaseSchema();
        }
        catch (DataAccessException e) {
            // A DataAccessException is wrapped as an upgrade failure, so startup stops; other
            // exceptions propagate unchanged.
            LOGGER.warn("afterPropertiesSet: database update failed with exception: " + e);
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__UPGRADE, e, "");
        }
    }

    private String findDialect() {
        return _dbHelper.getDbHibernateDialect();
    }

    public void setDbHelper(DatabaseHelper inDbHelper) {
        _dbHelper = inDbHelper;
    }

    @Override
    public void setHibernateProperties(Properties inHibernateProperties) {
        _hibernateProperties = inHibernateProperties;
        super.setHibernateProperties(inHibernateProperties);
    }

    /**
     * Must follow setExtractHBMFile, since that file name is compared while mappings are gathered;
     * if it never matches, _tablesToUpdate stays null and updateDatabaseSchema fails when it
     * iterates.
     */
    public void setAutoSpringMappingLocation(BeanFactoryLocation inLocation) {
        _listableBeanFactory = inLocation.getBeanFactory();
        try {
            setAutoSpringMappingResources();
        }
        catch (IOException e) {
            LOGGER.error(e);
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__UPGRADE, e, "");
        }
    }

    /**
     * Mapping lists from all HbmFileSource beans, including those in ancestor factories, are
     * joined in the order the bean names come back, and duplicates are kept.
     */
    private void setAutoSpringMappingResources() throws IOException {
        ListableBeanFactory beanFactory = getBeanFactory();
        String[] beanNames = BeanFactoryUtil.beanNamesIncludingAncestors(beanFactory, HbmFileSource.class);
        LOGGER.info("extractHibernateSessionFactory will be built with: ");
        List<String> fileNames = new ArrayList<String>();
        for (String beanName : beanNames) {
            HbmFileSource sources = (HbmFileSource) beanFactory.getBean(beanName);
            String[] mappings = sources.getMappings();
            LOGGER.info("--" + beanName + ":" + StringUtils.arrayToCommaDelimitedString(mappings));
            for(String mapping : mappings) {
                fileNames.add(mapping);
                // If several sources list the extract file, each match calls addUpgradeTables,
                // which replaces the list, so the last file read wins.
                if (mapping.equals(getExtractHBMFile())) {
                    addUpgradeTables(new ClassPathResource(mapping).getInputStream());
                }
            }
        }
        super.setMappingResources(fileNames.toArray(new String[fileNames.size()]));
    }

      @Override
      public void updateDatabaseSchema() throws DataAccessException {
        logger.info("Updating database schema for Hibernate SessionFactory");
        // Recreated on each call, so statements from an earlier run are not executed again.
        _updateSqlStmts = new ArrayList<String>();
        HibernateTemplate hibernateTemplate = new HibernateTemplate(getSessionFactory());
        final Mapping mapping = getConfiguration().buildMapping();
        final Dialect dialect = Dialect.getDialect(getConfiguration().getProperties());
        final String defaultCatalog = getConfiguration().getProperty(Environment.DEFAULT_CATALOG);
        final String  defaultSchema = getConfiguration().getProperty(Environment.DEFAULT_SCHEMA);


        // FLUSH_NEVER keeps the session from flushing; the callback only issues DDL through the
        // session's raw connection.
        hibernateTemplate.setFlushMode(HibernateTemplate.FLUSH_NEVER);
        hibernateTemplate.execute(new HibernateCallback() {
            @Override
            @Nullable
            public Object doInHibernate(Session inSession) throws HibernateException, SQLException {
                Connection con = inSession.connection();
                DatabaseMetadata metadata = new DatabaseMetadata(con, dialect);
                Iterator<String> it = _tablesToUpdate.iterator();
                // Each generateTableAlterStmts call consumes exactly one entity from the iterator
                // and appends that table's ALTER statements.
                while (it.hasNext()) {
                    generateTableAlterStmts(metadata, defaultCatalog, dialect, it, mapping, defaultSchema);
                }
                for (Iterator<String> sqlIt = _updateSqlStmts.iterator(); sqlIt.hasNext();) {
                    String nextSQL = sqlIt.next();
                    // Plain case-sensitive substring test, so even a column name such as
                    // dropoff_time causes the statement to be removed. The iterator's remove keeps
                    // the loop valid while the list shrinks.
                    if(nextSQL.indexOf("drop") != -1) {
                        LOGGER.warn("updateDatabaseSchema: SQL statement - " + nextSQL + " contains a drop statement - we will NOT execute this statement!");
                        sqlIt.remove();
                        continue;
                    }
                    // The continue above ensures one statement is never removed twice, which would
                    // make the second remove call throw IllegalStateException.
                    if(nextSQL.indexOf("not null") != -1)  {
                        LOGGER.error("updateDatabaseSchema: SQL statement - " + nextSQL + " contains a \"not null\" clause, which can cause  SPARCS N4 not to function " +
                                "- we will NOT execute this statement! This WILL most likely prevent you from generating any invoices!");
                        sqlIt.remove();
                    }
                }

                String[] sql = new String[_updateSqlStmts.size()];
                _updateSqlStmts.toArray(sql);
                for (String aSql : sql) {
                    LOGGER.info("updateDatabaseSchema: SQL statement - " + aSql);
                }

                // Runs only the statements that survived filtering, on the same connection the
                // metadata was read from.
                executeSchemaScript(con, sql);
                return null;
            }//doInHibernate

        });//execute

    } //updateDatabaseSchema

    /**
     * Reads one entity name from the caller's iterator, finds its table in the database metadata,
     * and collects the ALTER strings Hibernate derives by comparing the mapping with that
     * metadata.
     */
    private void generateTableAlterStmts(DatabaseMetadata inMetadata, String inDefaultCatalog, Dialect inDialect, Iterator<String> inIt, Mapping inMapping, String inDefaultSchema) {
        String nextEntity = inIt.next();
        PersistentClass classMapping = getConfiguration().getClassMapping(nextEntity);
        Table table = classMapping.getTable();
        // The table name is upper-cased for the lookup, while schema, catalog and quoting come
        // from the mapping unchanged.
        TableMetadata tableInfo = inMetadata.getTableMetadata(table.getName().toUpperCase(), table.getSchema(),
                table.getCatalog(), table.isQuoted());
        // A table that cannot be found stops the whole update with an error naming it; no
        // statements are executed for any table.
        if (tableInfo == null) {
            throw BizFailure.create(BillingPropertyKeys.ERROR_ACCESSING_TABLE_METADATA,
                                                     null,table.getName());
        }
        Iterator sqlIterator = table.sqlAlterStrings(inDialect, inMapping, tableInfo, inDefaultCatalog, inDefaultSchema);

        while (sqlIterator.hasNext()) {
            _updateSqlStmts.add((String)sqlIterator.next());
        }
    }

    private ListableBeanFactory getBeanFactory() {
        // Falls back to the beanFactoryLocation bean when setAutoSpringMappingLocation has not
        // supplied a factory.
        if(_listableBeanFactory == null) {
            BeanFactoryLocation location = (BeanFactoryLocation) Roastery.getBean(BEAN_FACTORY_LOCATION);
            _listableBeanFactory = location.getBeanFactory();
        }
        return _listableBeanFactory;
    }

    public void addUpgradeTables(InputStream inXmlInputStream) throws MappingException, IOException {
        // Replaces any earlier list rather than extending it.
        _tablesToUpdate = new ArrayList<String>();
        try {
            SAXReader reader = new SAXReader();
            reader.setEntityResolver(XMLHelper.DEFAULT_DTD_RESOLVER);
            Document doc = reader.read(inXmlInputStream);
            // Matches only top-level class elements, so a file with two class elements yields two
            // entries; names of nested subclass elements are not collected.
            List list = doc.selectNodes(HIBERNATE_MAPPING_CLASS_NAME_XPATH);
            for (Object o : list) {
                Attribute attr = (Attribute) o;
                String value = attr.getValue();
                _tablesToUpdate.add(value);
            }
        }
        catch (DocumentException e) {
            // Parse errors are rethrown as Hibernate's InvalidMappingException, and the finally
            // block closes the stream in every case.
            throw new InvalidMappingException(
                    "input stream", null, e
            );
        }
        finally {
            inXmlInputStream.close();
        }
    }

    public String getExtractHBMFile() {
        return _extractHBMFile;
    }

    public void setExtractHBMFile(String inExtractHBMFile) {
        _extractHBMFile = inExtractHBMFile;
    }

    private static Logger LOGGER = Logger.getLogger(ExtractSessionFactory.class);
    private static final String CONFIG_VALUE_COLUMN = "cnfig_value";
    private static final String CONFIG_TABLE = "config_settings";
    private static final String CONFIG_SETTINGS_QUERY = "select " + CONFIG_VALUE_COLUMN +
            " from " + CONFIG_TABLE +
            " where cfg_id='";
    private static final String BEAN_FACTORY_LOCATION = "beanFactoryLocation";
    private String _extractHBMFile;
    private DatabaseHelper _dbHelper;
    private Properties _hibernateProperties;
    private ListableBeanFactory _listableBeanFactory;
    /**
     * Entity class names read from the extract mapping file; null until addUpgradeTables runs.
     */
    private List<String> _tablesToUpdate;
    private List<String>_updateSqlStmts;
    private static final String HIBERNATE_MAPPING_CLASS_NAME_XPATH = "/hibernate-mapping/class/@name";
    public static final String BUILD_NUM_CONF_ID = "FRMCARINA011";
    public static final String UPGRADE_ENABLED_ID = "FRMCARINA012";
}
