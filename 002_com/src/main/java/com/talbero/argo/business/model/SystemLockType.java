/*
 * An atomized enum value for a lock type. It carries an id, a description, a uniqueness scope
 * name, a database wait in seconds and an obsolete flag, all fixed at construction and returned
 * unchanged by the getters.
 */
package com.talbero.argo.business.model;

import com.talbero.framework.util.AtomizedEnum;

public class SystemLockType extends AtomizedEnum {

    private String _id;
    private String _description;
    private String _uniqueByScopeName;
    /**
     * Both fields are boxed, so they can be null, and the getters return whatever was passed in.
     */
    private Integer _dbWaitSecs;
    private Boolean _isObsolete;

    public SystemLockType(String inKey, String inDescriptionResKey, String inCodeResKey,
                     String inBackgroundColor, String inForegroundColor, String inIconIdPathString,
                     String inId, String inDescription, String inUniqueByScopeName, Integer inDbWaitSecs,
                     Boolean inIsObsolete) {

        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPathString);
        _id = inId;
        _description = inDescription;
        _uniqueByScopeName = inUniqueByScopeName;
        _dbWaitSecs = inDbWaitSecs;
        _isObsolete = inIsObsolete;
    }

    public String getId() {
        // The id is stored separately from the key given to the base class.
        return _id;
    }

    public String getDescription() {
        return _description;
    }

    public boolean isBuiltInLockType() {
        // Returns true for every instance of this type.
        return true;
    }

    public String getUniqueByScopeName() {
        return _uniqueByScopeName;
    }

    public Integer getDbWaitSecs() {
        return _dbWaitSecs;
    }

    public Boolean isObsolete() {
        return _isObsolete;
    }
}
