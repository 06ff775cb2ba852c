/*
 * Maps the configured database type to a Quartz driver delegate class name. Both setters must run
 * before getQuartzDelegateClass, which reads the current type, looks it up, and returns null if
 * the type has no entry.
 */
package com.talbero.framework.portal;

import java.util.HashMap;
import java.util.Map;

public class QuartzDriverDelegateClassFactory {
    private Map<String, String> _quartzDelegateClass;
    private DataSourceDatabaseType _dataSourceDatabaseType;
    public void setQuartzDelegateClasses(Map<String, String> inClassMap) {
        // Later changes to the caller's map do not reach this copy.
        _quartzDelegateClass = new HashMap<String, String>(inClassMap);      
    }

    public void setDatabaseType(DataSourceDatabaseType inDataSourceDatabaseType) {
        _dataSourceDatabaseType = inDataSourceDatabaseType;
    }
    
    public String getQuartzDelegateClass() {
        String type = _dataSourceDatabaseType.getDatabaseType();
        return _quartzDelegateClass.get(type);
    }
    public static final String BEAN_ID = "quartzDriverDelegateClassFactory";
}
