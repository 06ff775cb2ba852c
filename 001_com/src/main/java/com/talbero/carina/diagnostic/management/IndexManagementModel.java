/*
 * Plain holder for one fragmented index: its name, its table name and a fragmentation ratio
 * already rounded to two decimals by the facade. IndexFragmentationDiagnostics reads the getters
 * to fill the three table columns. Nothing is validated, and each field stays null until its
 * setter runs.
 */
package com.talbero.carina.diagnostic.management;

public class IndexManagementModel
{
    private String _dbPerfIndexName ;
    private String _dbPerfTableName;
    /**
     * Boxed Double so that it fits the DOUBLE column of the fragmentation table directly.
     */
    private Double _dbPerfFragmRatio ;

    public IndexManagementModel(){}

    public String getDbPerfIndexName()
    {
        return _dbPerfIndexName;
    }

    public void setDbPerfIndexName(String inDbPerfIndexName)
    {
        _dbPerfIndexName = inDbPerfIndexName;
    }

    public String getDbPerfTableName()
    {
        return _dbPerfTableName;
    }

    public void setDbPerfTableName(String inDbPerfTableName)
    {
        _dbPerfTableName = inDbPerfTableName;
    }

    public Double getDbPerfFragmRatio()
    {
        return _dbPerfFragmRatio;
    }

    public void setDbPerfFragmRatio(Double inDbPerfFragmRatio)
    {
        _dbPerfFragmRatio = inDbPerfFragmRatio;
    }

    @Override
    public String toString()
    {
        return "IndexManagementModel{" +
                "dbPerfIndexName='" + _dbPerfIndexName + '\'' +
                ", dbPerfTableName='" + _dbPerfTableName + '\'' +
                ", dbPerfFragmRatio=" + _dbPerfFragmRatio +
                '}';
    }
}
