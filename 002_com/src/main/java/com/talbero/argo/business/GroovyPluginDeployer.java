package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.event.groovy.GroovyClassCache;
import com.talbero.argo.business.reports.DigitalAsset;
import com.talbero.argo.util.FileUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.AbstractSessionFactoryPostInitializer;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.TransactionParms;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * GroovyPluginDeployer scans a specified directory to find .groovy files.  Each file whose code is not
 * already stored as a groovy plugin is parsed with the GroovyClassCache and saved as a pre-deployed
 * groovy plugin, named after its class, for every operator.
 *
 */
public class GroovyPluginDeployer extends AbstractSessionFactoryPostInitializer {


    /**
     * From AbstractSessionFactoryPostInitializer.
     *
     * @param inFactory
     */
    public void postInitialize(final ListableBeanFactory inFactory) {
        deployGroovyPlugIns();
    }

    /**
     * Saves the groovy files found in the configured directory as pre-deployed groovy plugins for each operator,
     * skipping those already stored.  Nothing is done if no directory is set or the system property
     * disableGroovyPluginInstall is true.  This method is called from the postInitialize method.
     */
    protected void deployGroovyPlugIns() {
        // With no directory configured, deployment is skipped entirely.
        if (StringUtils.isEmpty(_directory)) {
            return;
        }
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        final boolean doNotInstall = Boolean.getBoolean("disableGroovyPluginInstall");
        if (doNotInstall) {
            LOGGER.info("Intentionally not installing the Groovy Plugins [" + doNotInstall + "]");
            return;
        }

        // Runs as the system user; the bound user context is switched per operator further down.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());

        pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {

                PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
                Resource resource = resolver.getResource(_directory);
                File file;
                try {
                    // getFile throws IOException when the path does not resolve to a file on disk;
                    // nothing is deployed then.
                    file = resource.getFile();
                } catch (IOException e) {
                    LOGGER.error(e);
                    return;
                }

                FileFilter fileFilter = new FileFilter() {
                    public boolean accept(File inFile) {
                        // Only regular files ending in .groovy are picked up, and subdirectories
                        // are not searched.
                        return inFile.isFile() && isGroovyFile(inFile.getName());
                    }
                };

                File[] files = file.listFiles(fileFilter);
                // listFiles returns null when the path is not a directory or cannot be read.
                if (files == null || files.length <= 0) return;

                //Get all OPERATORS in the system for pre deployed grovy plugins
                DomainQuery dq = QueryUtils.createDomainQuery("Operator");
                // Operators are found once and used both for the existence check and for saving.
                Serializable[] oprGkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
                //Local Map to hold groovy Classes and their code.
                Map<String, String> groovyClassMap = new HashMap<String, String>();

                for (File grvFile : files) {
                    String code = getFileContent(grvFile);
                    // Unreadable files (null) and empty files are skipped.
                    if (code != null && !code.isEmpty()) {
                        //Get the Groovy Id
                        int endIndex = grvFile.getName().indexOf('.');
                        // The id is the name up to the first dot, e.g. "Foo.v2.groovy" gives
                        // "Foo". The filter guarantees a dot, so indexOf is never -1.
                        String daId = grvFile.getName().substring(0, endIndex);
                        //Check to see if pre-deployed groovy already exist or not.
                        Boolean existing = DigitalAsset.groovyPluginExists(daId, code, oprGkeys);
                        // Only code not already stored as a pre-deployed plugin is parsed.
                        if (!existing) {
                            //Get all GroovyClasses from groovy code.
                            GroovyClassCache gvyCache = (GroovyClassCache) Roastery.getBean("generalGroovyClassCache");
                            Class groovyClass = null;
                            try {
                                groovyClass = gvyCache.parseGroovy(code);
                            } catch (Exception e) {
                                // A file that fails to parse is logged and left out; the others
                                // are still deployed.
                                LOGGER.error(e);
                            }
                            if (groovyClass != null) {
                                String className = groovyClass.getSimpleName();
                                // Keyed by simple class name, so two files declaring the same
                                // class name keep only the last one read.
                                groovyClassMap.put(className, code);
                            }
                        }
                    }
                }
                //Store all the pre deployed Groovy Plugin for each operator.
                DataSourceEnum currentSource = ContextHelper.getThreadDataSource();
                // Plugins are saved under the USER_DBA data source; the previous source is put
                // back after the loop.
                ContextHelper.setThreadDataSource(DataSourceEnum.USER_DBA);
                try {
                if (oprGkeys != null && oprGkeys.length > 0) {
                    for (Serializable oprGkey : oprGkeys) {
                        UserContext uc = ContextHelper.getSystemUserContextForScope(ScopeEnum.OPERATOR,
                                oprGkey);
                        // Rebinding the user context scopes each save to that operator, giving one
                        // plugin per operator and class.
                        TransactionParms.getBoundParms().setUserContext(uc);
                        for (Map.Entry<String, String> entry : groovyClassMap.entrySet()) {
                            String id = entry.getKey();
                            // The class name is used as both id and name. getBytes uses the
                            // platform default charset.
                            DigitalAsset.findOrCreatePreDeployedGroovyPlugin(id, id, groovyClassMap.get(id).getBytes());
                        }
                    }
                }

                } finally {
                    ContextHelper.setThreadDataSource(currentSource);
                }

            }
        });

    }

    private static boolean isGroovyFile(final String inFileName) {
        // The match is case-sensitive, so ".GROOVY" files are ignored.
        return inFileName.endsWith(FILE_EXTENSION);
    }

    /**
     * Sets the groovy source directory
     *
     * @param inDirectory
     */
    public void setGroovySourceDirPath(String inDirectory) {
        _directory = inDirectory;
    }

    /**
     * Utility method to read a file from the file system and return its contents as a String.
     *
     * @param inFile the file being read
     * @return a string with the contents of the file, or null if it could not be read.
     */
    @Nullable
    private static String getFileContent(final File inFile) {
        //Get the file content
        InputStream is = null;
        try {
            is = new FileSystemResourceLoader().getResource("file:" + inFile.getAbsolutePath()).getInputStream();
            String grvyCode = FileUtil.convertStreamToString(is);
            return grvyCode;

        } catch (IOException e) {
            LOGGER.error(e);
            return null;
        } finally {
            // The stream is closed on every path; a failed close is only logged and does not
            // change the result.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LOGGER.error(e);
            }
        }
    }

    //local static variables
    private static final Logger LOGGER = Logger.getLogger(GroovyPluginDeployer.class);

    private static final String FILE_EXTENSION = ".groovy";
    //GroovySourceDirectorypath
    private String _directory;
}
