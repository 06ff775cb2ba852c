package com.talbero.framework.presentation.lovs;

import org.apache.commons.lang.StringUtils;

/**
 * EntityBasedLov is a specialization of the LOV class that is 
 * based on a database entity called
 * "underlyingEntity".  The underlyingEntity specifies the database table
 * of the primary entity this LOV depends on. 
 * <p>
 * Subclasses should implement the asCollection method to actually fetch
 * data.
 *
 */

@Deprecated
public abstract class EntityBasedLov extends StyledLovBase
{
    /**
     * Table name that LovCache.respondToTableUpdate matches against to decide which cached LOVs to
     * drop.
     */
    private final String _underlyingEntity;

    /**
     * Create one of these.
     *
     * @param inLovStyle              int style code
     * @param inUnderlyingEntityTable the entity table name this lov depends on
     * @deprecated use the constructor with Style, not int
     */
    protected EntityBasedLov(final int inLovStyle, final String inUnderlyingEntityTable)
    {
        super(inLovStyle);
        _underlyingEntity = inUnderlyingEntityTable;
    }
    
    
    /**
     * Create one of these.
     *
     * @param inLovStyle              style
     * @param inUnderlyingEntityTable the entity table name this lov depends on
     */
    
    protected EntityBasedLov(final Style inLovStyle, final String inUnderlyingEntityTable)
    {
    	super(inLovStyle);
    	_underlyingEntity = inUnderlyingEntityTable;
    }


    /**
     * Returns true if this LOV depends on the specified table.
     * In some cases - for example cached Lovs, this may invalidate any locally
     * cached LOV values.
     *
     * @param inTableName the table name to test
     * @return boolean whether or not this depends on the specified table.
     */
    public boolean dependsOnEntity(final String inTableName)
    {
        // StringUtils.equals is null-safe and case-sensitive. Two nulls match, so an LOV built
        // with a null table depends on a null table name.
        return StringUtils.equals(inTableName, _underlyingEntity);
    }


    /**
     * Returns the name of the entity this LOV is based on.
     * @return String name of entity this LOV is based on
     */
    protected String getEntityName()
    {
        return _underlyingEntity;
    }


}
