/*
 * Abstract trigger subtype that adds one field, a raw byte array, with a plain getter and setter;
 * the array is stored and returned as given, not copied.
 */
package com.talbero.framework.quartz.business;

import java.io.Serializable;

public abstract class BlobTriggerHbr

 extends com.talbero.framework.quartz.business.Trigger

    implements Serializable
{
	

	
	
	private byte[] qrtzBTBlobData; 
        
 
	
 
	
	
 
	
 
    /**
     * default constructor
     */
    public BlobTriggerHbr()
    {
    }


   
   
    public byte[] getQrtzBTBlobData()
    {
        return qrtzBTBlobData;
    }
    public void setQrtzBTBlobData(byte[] qrtzBTBlobData)
    {
        this.qrtzBTBlobData = qrtzBTBlobData;
    }
}
