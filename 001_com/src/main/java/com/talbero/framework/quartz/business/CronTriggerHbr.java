/*
 * Abstract trigger subtype that adds two strings, a cron expression and a time zone ID, with plain
 * accessors; neither value is parsed or checked here, so any string, including null, is stored as
 * given.
 */
package com.talbero.framework.quartz.business;

import java.io.Serializable;

public abstract class CronTriggerHbr

 extends com.talbero.framework.quartz.business.Trigger

    implements Serializable
{
	

	
	
	private String qrtzCTCronExpression; 
        
	private String qrtzCTTimeZoneID; 
        
 
	
 
	
	
 
	
 
    /**
     * default constructor
     */
    public CronTriggerHbr()
    {
    }


   
   
    public String getQrtzCTCronExpression()
    {
        return qrtzCTCronExpression;
    }
    public void setQrtzCTCronExpression(String qrtzCTCronExpression)
    {
        this.qrtzCTCronExpression = qrtzCTCronExpression;
    }
                        
    
   
    public String getQrtzCTTimeZoneID()
    {
        return qrtzCTTimeZoneID;
    }
    public void setQrtzCTTimeZoneID(String qrtzCTTimeZoneID)
    {
        this.qrtzCTTimeZoneID = qrtzCTTimeZoneID;
    }
}
