/*
 * Builds a list of IReportableEntity objects from one or more XML data files, using a Commons
 * Digester rules file to map the XML onto objects and a DTD loaded from the classpath. The
 * constructor takes the rule, DTD and data paths, and Spring injects the ResourceLoader through
 * setResourceLoader because the class is ResourceLoaderAware; digest() needs that loader, so it
 * must run only after the injection. For each data path, digest() builds a new Digester from the
 * rules, opens the DTD for entity resolution, parses the file into a ReportableEntityCollector and
 * appends its entities. It then closes the DTD stream before moving to the next path.
 */
package com.talbero.argo;

import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.presentation.reports.ReportableEntityCollector;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.log4j.Logger;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 *
 *  Load Reportable Entity XML to reportable entity presentation bean.
 *
 */

public class ReportableEntitiesDigester implements ResourceLoaderAware
{
	public static final String BEAN_ID = "reportableEntitiesDigester";

    /**
     * Constructor for the current implementation of the class.
     *
     * @param inRulePath - Path to the Digester rules file.
     * @param inDataDTDPath - Path to the dtd file for reportable entities.
     * @param inDTDPrivateIdentifier - Private identifier used within the reportable entity XML files.
     * @param inDataPaths - Paths to the data files to be parsed into reportable entities.
     */
    public ReportableEntitiesDigester(String inRulePath, String inDataDTDPath, String inDTDPrivateIdentifier, List<String> inDataPaths)
    {
        // Paths are stored as given; null or empty data paths are rejected only when digest()
        // runs.
        _rulePath = inRulePath;
        _dataDTDPath = inDataDTDPath;
        _dataPaths = inDataPaths;
        _dtdPrivateIdentifier = inDTDPrivateIdentifier;
    }

    /**
     * Used by Spring to inject the resource loader.
     * @param inResourceLoader
     */
    public void setResourceLoader(ResourceLoader inResourceLoader)
    {
        // digest() reads every resource through this loader.
        this._resourceLoader = inResourceLoader;
    }

    /**
     * Parses the XML data files into platform digest styled java objects.
     */
    @SuppressWarnings("unchecked")
    public List<IReportableEntity> digest()
    {
        List<IReportableEntity> reportableEntities = new ArrayList<IReportableEntity>();
        // Fails fast: with nothing to parse, the method throws rather than return an empty list.
        if (_dataPaths == null || _dataPaths.isEmpty())
        {
            throw BizFailure.create("No paths to ReportableEntities data files have been registered for the ReportableEntitiesDigester bean! No reportable entities available");
        }
        for (String dataPath : _dataPaths)
        {
            Digester digester;
            InputStream dtdStream = null;
            try
            {
                // instantiating the digester and feeding it with rules to consume data
                Resource digesterRes = this._resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(this._rulePath));
                digester = DigesterLoader.createDigester(digesterRes.getURL());
            }
            catch (Exception e)
            {
                String message = "Exception occured when retrieving DigesterRules for ReportableEntities definitions. Entered path is: " + this._rulePath;
                LOGGER.error(message, e);
                throw BizFailure.create(message);
            }

            try
            {
                // every entity is resolved to the configured dtd
                Resource dtdRes = this._resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(this._dataDTDPath));
                final InputStream dtdInputStream = dtdRes.getInputStream();
                // Kept in the outer variable so the finally block after parsing can close it; the
                // resolver captures the final copy.
                dtdStream = dtdInputStream;
                // The resolver ignores both ids and returns the DTD stream opened for this data
                // path, so the DTD location does not have to match what the data files declare.
                digester.setEntityResolver(new EntityResolver()
                {
                    public InputSource resolveEntity(String inPublicId, String inSystemId)
                    {
                        return new InputSource(dtdInputStream);
                    }
                });
                digester.register(_dtdPrivateIdentifier, "none");
            }
            catch (Exception e)
            {
                String message = "Exception occured when retrieving dtd for ReportableEntities definitions. Entered path is: " + this._dataDTDPath;
                LOGGER.error(message, e);
                throw BizFailure.create(message);
            }
            try
            {
                // get data path resource data: payload
                Resource dataRes = this._resourceLoader.getResource(BeanFactoryUtil.getClassPathFileName(dataPath));
                // The rules must make a ReportableEntityCollector the root object; any other
                // result fails the cast, which is caught below like any parse error.
                ReportableEntityCollector repEntCollector = (ReportableEntityCollector)digester.parse(dataRes.getInputStream());
                reportableEntities.addAll(repEntCollector.getReportableEntities());
            }
            catch (Exception e)
            {
                LOGGER.warn("Exception occured when generating ReportableEntities from xml definitions. Data path: " + dataPath + ". Is this a reportable entity living in a non-associated module? Continuing with next data file. Exception is: ", e);
                // A failure on one data file ends the whole call with a BizFailure carrying a
                // compact stack trace. Entities already gathered from earlier files are therefore
                // not returned.
                throw BizFailure.create("Exception occured when generating ReportableEntities from xml definitions. Data path: " + dataPath + ". Is this a reportable entity living in a non-associated module? Continuing with next data file. Exception is: " + CarinaUtils.getCompactStackTrace(e));
            }
            finally
            {
                // Runs after each parse, so the DTD stream is closed once per data path. A failure
                // to close is only logged at debug level and does not stop the loop.
                if (dtdStream != null)
                {
                    try
                    {
                        dtdStream.close();
                    }
                    catch (IOException e)
                    {
                        LOGGER.debug("Could not close dtd stream for ReportableEntities definitions.", e);
                    }
                }
            }
        }
        // Entities appear in the order of _dataPaths, then in the order each collector yields
        // them.
        return reportableEntities;
    }

    private static final Logger LOGGER = Logger.getLogger(ReportableEntitiesDigester.class);

    // Members:
    private ResourceLoader _resourceLoader;
    private String _rulePath;
    private List<String> _dataPaths;
    private String _dataDTDPath;
    private String _dtdPrivateIdentifier;
}
