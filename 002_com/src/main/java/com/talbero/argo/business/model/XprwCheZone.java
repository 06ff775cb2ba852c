/*
 * Adapts a CheZone to the IXpeCheZoneAccessor and IXpeCheZoneMutator interfaces by forwarding each
 * getter and setter to the same-named field of the wrapped object. The wrapper keeps no state
 * except that one reference. Reads therefore see whatever was last written to the CheZone, whether
 * through this wrapper or by any other holder of it. setChezoneSelBlock is the one setter that
 * changes its value on the way through, by trimming surrounding whitespace.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.xps.mediators.IXpeCheZoneAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCheZoneMutator;
import com.talbero.argo.business.xps.model.CheZone;

public class XprwCheZone 
	implements IXpeCheZoneAccessor, IXpeCheZoneMutator 
{
	
	/**
	 * Stores the given CheZone as is. A null argument is accepted here, but the first forwarded
	 * call will then throw NullPointerException.
	 */
	public XprwCheZone (CheZone inCheZone)
	{
		_cheZone = inCheZone;
	}
	
	@Override
	public Long getChezoneGkey() 
	{		
		return _cheZone.getChezoneGkey();
	}

	@Override
	public Long getChezonePkey() 
	{				
		return _cheZone.getChezonePkey();
	}

	@Override
	public Long getChezoneCheId() 
	{		
		return _cheZone.getChezoneCheId();
	}
	
    /**
     * Returns the block exactly as stored. It is trimmed only if it was set through
     * setChezoneSelBlock, not if it was set on the CheZone directly.
     */
    @Override
    public String getChezoneSelBlock()
    {
    	return _cheZone.getChezoneSelBlock();
    }

    @Override
    public Long getChezoneSelFirstRow()
    {
    	return _cheZone.getChezoneSelFirstRow();
    }

    @Override
    public Long getChezoneSelLastRow()
    {
    	return _cheZone.getChezoneSelLastRow();
    }

    @Override
    public Long getChezoneSelFirstColumn()
    {
    	return _cheZone.getChezoneSelFirstColumn();
    }

    @Override
    public Long getChezoneSelLastColumn()
    {
    	return _cheZone.getChezoneSelLastColumn();
    }

    /**
     * Each bound is the same Long the CheZone returns, null included. Nothing here enforces that a
     * first value is at or below its last.
     */
    @Override
    public Long getChezoneOrdFirstRow()
    {
    	return _cheZone.getChezoneOrdFirstRow();
    }

    @Override
    public Long getChezoneOrdLastRow()
    {
    	return _cheZone.getChezoneOrdLastRow();
    }

    @Override
    public Long getChezoneOrdFirstColumn()
    {
    	return _cheZone.getChezoneOrdFirstColumn();
    }

    @Override
    public Long getChezoneOrdLastColumn()
    {
    	return _cheZone.getChezoneOrdLastColumn();
    }
    @Override
    public Long getChezoneOrdFirstTrack()
    {
    	return _cheZone.getChezoneOrdFirstTrack();
    }
    @Override
    public Long getChezoneOrdLastTrack()
    {
    	return _cheZone.getChezoneOrdLastTrack();
    }
    @Override
    public Long getChezoneOrdFirstMeterMark()
    {
    	return _cheZone.getChezoneOrdFirstMeterMark();
    }
    @Override
    public Long getChezoneOrdLastMeterMark()
    {
    	return _cheZone.getChezoneOrdLastMeterMark();
    }
	/**
	 * Setters write straight through to the CheZone and do no validation.
	 */
	@Override
	public void setChezoneGkey(Long inGkey) 
	{
		_cheZone.setChezoneGkey(inGkey);
	}

	@Override
	public void setChezonePkey(Long inPkey) 
	{	
		_cheZone.setChezonePkey(inPkey);
	}

	@Override
	public void setChezoneCheId(Long inCheId) 
	{	
		_cheZone.setChezoneCheId(inCheId);
	}
	@Override
	public void setChezoneSelBlock(String inSelBlock) 
	{	
		// Trims leading and trailing whitespace, so " B03 " is stored as "B03". Null is passed on
		// as null instead of having trim called on it. An all-blank input becomes the empty
		// string, not null.
		String selBlock = inSelBlock != null ? inSelBlock.trim() : null;
		_cheZone.setChezoneSelBlock(selBlock);
	}
	@Override
	public void setChezoneSelFirstRow(Long inSelFirstRow) 
	{	
		_cheZone.setChezoneSelFirstRow(inSelFirstRow);
	}
	@Override
	public void setChezoneSelLastRow(Long inSelLastRow) 
	{	
		_cheZone.setChezoneSelLastRow(inSelLastRow);
	}
	@Override
	public void setChezoneSelFirstColumn(Long inSelFirstColumn) 
	{	
		_cheZone.setChezoneSelFirstColumn(inSelFirstColumn);
	}
	@Override
	public void setChezoneSelLastColumn(Long inSelLastColumn) 
	{	
		_cheZone.setChezoneSelLastColumn(inSelLastColumn);
	}
	@Override
	public void setChezoneOrdFirstRow(Long inOrdFirstRow) 
	{	
		_cheZone.setChezoneOrdFirstRow(inOrdFirstRow);
	}
	@Override
	public void setChezoneOrdLastRow(Long inOrdLastRow) 
	{	
		_cheZone.setChezoneOrdLastRow(inOrdLastRow);
	}
	@Override
	public void setChezoneOrdFirstColumn(Long inOrdFirstColumn) 
	{	
		_cheZone.setChezoneOrdFirstColumn(inOrdFirstColumn);
	}
	@Override
	public void setChezoneOrdLastColumn(Long inOrdLastColumn) 
	{	
		_cheZone.setChezoneOrdLastColumn(inOrdLastColumn);
	}
	@Override
	public void setChezoneOrdFirstTrack(Long inOrdFirstTrack) 
	{	
		_cheZone.setChezoneOrdFirstTrack(inOrdFirstTrack);
	}
	@Override
	public void setChezoneOrdLastTrack(Long inOrdLastTrack) 
	{	
		_cheZone.setChezoneOrdLastTrack(inOrdLastTrack);
	}
	@Override
	public void setChezoneOrdFirstMeterMark(Long inOrdFirstMeterMark) 
	{	
		_cheZone.setChezoneOrdFirstMeterMark(inOrdFirstMeterMark);
	}
	@Override
	public void setChezoneOrdLastMeterMark(Long inOrdLastMeterMark) 
	{	
		_cheZone.setChezoneOrdLastMeterMark(inOrdLastMeterMark);
	}
    /**
     * The single record that every method reads from or writes to. It is assigned once, in the
     * constructor.
     */
    private CheZone _cheZone;
}
