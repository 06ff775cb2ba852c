/*
 * Runs an index fragmentation check on demand as an MBean operation and returns the result as JMX
 * open-type tabular data. generateIndexFragmentation looks up the fragmentation facade bean and
 * passes both thresholds through. It records a 1 or 0 fragmentation flag and the elapsed
 * milliseconds in fields that the attribute getters report, then turns the model list into rows
 * keyed by index and table name. The flag and duration describe only the latest call; before any
 * call they read 0 and null.
 */
package com.talbero.carina.diagnostic.management;

import com.talbero.framework.portal.context.PortalApplicationContext;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import org.apache.log4j.Logger;

public class IndexFragmentationDiagnostics extends AbstractCarinaMbean implements IndexFragmentationDiagnosticsMBean
{
    private static final Logger LOGGER = Logger.getLogger(IndexFragmentationDiagnostics.class);
    /**
     * Elapsed time of the latest generateIndexFragmentation call in milliseconds, kept as a
     * decimal string.
     */
    private String _duration;
    /**
     * 1 when the latest call found fragmented indices, otherwise 0.
     */
    private int _isFragmented;

    public IndexFragmentationDiagnostics(){}
    public void setDuration(String inDuration)
    {
        _duration = inDuration;
    }
    public void setIsFragmentation(int inIsFragmented)
    {
        _isFragmented = inIsFragmented;
    }

    @Override
    public String getDescription()
    {
        return "IndexFragmentationDiagnostics MBean generates index fragmentation report for the top sql fragmented indices in sqlserver.";
    }

    @Override
    public String getDurationInMillisecond()
    {
        return _duration;
    }

    @Override
    public int getIsFragmented()
    {
        return _isFragmented;
    }


    /**
     *
     * @param inPageCountThreshold minimum page count
     * @param inFragmentationPercentageThreshold minimum fragmentation percentage
     * @return tabular data of the fragmented indices.
     */
    @Override
    public TabularData generateIndexFragmentation(Integer inPageCountThreshold, Integer inFragmentationPercentageThreshold) throws OpenDataException
    {
        Instant startTimeInstance = Instant.now();

        IIndexFragmentationFacade indexFragmentationFacade = (IIndexFragmentationFacade) PortalApplicationContext.getBean("indexFragmentationFacade");
        List<IndexManagementModel> indexFragmentationInfo = indexFragmentationFacade.getIndexFragmentationInfo(inPageCountThreshold, inFragmentationPercentageThreshold);
        // A null list, which the facade returns when it finds no top SQL, is treated the same as
        // an empty one.
        if(indexFragmentationInfo != null && ! indexFragmentationInfo.isEmpty())
        {
            LOGGER.warn("Index fragmentation found in the indices involved in top sql by TotalLogicalRead, NumberofExecution, and TotalElapsedTime");
            setIsFragmentation(1);
            // The duration is taken before the table is built, so it covers only the facade query.
            long duration = Duration.between(startTimeInstance, Instant.now()).toMillis();
            setDuration(Long.toString(duration));
            LOGGER.info("Completed Index fragmentation diagnostics in (millisec) : " + duration);
            return makeTabularData(indexFragmentationInfo);
        }
        else
        {
            LOGGER.info("No index fragmentation found in the top sql.");
            setIsFragmentation(0);
            setDuration(Long.toString(Duration.between(startTimeInstance, Instant.now()).toMillis()));
            // An empty table of the same type, not null, so JMX clients always receive the same
            // table structure.
            return new TabularDataSupport(getTabularType());
        }
    }

    /**
     *
     * @param inIndexFragmentationInfo
     * @return tabular data of the fragmented indices.
     * @throws OpenDataException
     */
    private TabularData makeTabularData(List<IndexManagementModel> inIndexFragmentationInfo) throws OpenDataException
    {
        TabularData tabularData = new TabularDataSupport(getTabularType());
        for(IndexManagementModel entry :  inIndexFragmentationInfo)
        {
            // Item names must match the CompositeType names exactly and in meaning, and the ratio
            // must be a Double to fit the DOUBLE column.
            CompositeData compositeData =
                    new CompositeDataSupport(getTabularType().getRowType(),
                            new String[]{"Index_Name","Table_Name","Fragmentation"},
                            new Object[]{entry.getDbPerfIndexName(),entry.getDbPerfTableName(),entry.getDbPerfFragmRatio()});
            // Index_Name and Table_Name form the row key, so put rejects a second row for the
            // same index on the same table.
            tabularData.put(compositeData);
        }
        return tabularData;
    }

    /**
     *
     * @return tabular type of the fragmentation report.
     * @throws OpenDataException
     */
    private TabularType getTabularType() throws OpenDataException
    {
        // A new but structurally equal type is built on each call, so rows built against one
        // instance fit a table built against another.
        CompositeType compositeType = new CompositeType("fragmentationType","Fragmentation info with table Name", new String[]{"Index_Name","Table_Name","Fragmentation"},
                new String[]{"name of index","name of table","value of fragmentation"},
                new OpenType[]{SimpleType.STRING,SimpleType.STRING,SimpleType.DOUBLE});
        // The two key columns make each row unique per index and table pair.
        return new TabularType("fragmentationTable","Fragmentation info with table Name",compositeType,new String[]{"Index_Name","Table_Name"});
    }
}
