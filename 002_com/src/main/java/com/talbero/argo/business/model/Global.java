package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Collection;

/**
 * Dummy Entity to represent the 'Global' global scope.
 *
 */
public class Global implements IScopeNodeEntity
{

    // static instance
    private static Global _instance = null;

    /**
     *
     * @return the singleton instance of this class.
     */
    public static Global getInstance ()
    {
        // Created lazily on first call. The instance holds no state of its own, so every answer
        // below is either fixed or read from the database.
        if (_instance == null)
            _instance = new Global();

        return _instance;
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return scope enum
     */
    public IScopeEnum getScopeEnum()
    {
        return ScopeEnum.GLOBAL;
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return parent
     */
    public IScopeNodeEntity getParent()
    {
        // Null parent marks this as the root of the scope tree.
        return null;
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return children
     */
    public Collection getChildren()
    {
        // Children are all Operator entities, unfiltered, queried again on every call.
        DomainQuery dq = QueryUtils.createDomainQuery("Operator");
        return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return primary key
     */
    public Serializable getPrimaryKey()
    {
        // Global has no record, so key, id and path name are all null.
        return null;  //Doesn't have a PK.
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return id
     */
    public String getId()
    {
        return null;
    }

    /**
     * See {@link IScopeNodeEntity}.
     * @return path name
     */
    public String getPathName()
    {
        return null;
    }
}
