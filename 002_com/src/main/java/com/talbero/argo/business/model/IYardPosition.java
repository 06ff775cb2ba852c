package com.talbero.argo.business.model;

/**
 * A yard position made of block, row, column and tier values.
 *
 */
public interface IYardPosition
{
    /**
     * All four parts are plain strings, and this interface sets no format or range for them.
     */
    public String getBlock();
    public String getRow();
    public String getCol();
    public String getTier();
    public void   setBlock( String baseBlock );
    public void   setRow( String baseRow );
    public void   setCol( String baseCol );
    public void   setTier( String baseTier );

}
