/*
 * Models the link between a workstation and a credit card reader, starting each link active and
 * exposing its lifecycle state under generic accessor names. The static factory sets both ends and
 * saves the link through the Hibernate API singleton.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.CreditCardReader;
import com.talbero.argo.business.reference.Workstation;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;

public class WorkstationCreditCardReader extends WorkstationCreditCardReaderHbr
{

	public WorkstationCreditCardReader() 
	{
		this.setWorkstationccrdrLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}
	
	/**
	 * Both generic accessors delegate to the prefixed lifecycle field, so either name reads and
	 * writes the same state.
	 */
	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {setWorkstationccrdrLifeCycleState(inLifeCycleState);}
	public LifeCycleStateEnum getLifeCycleState() {return getWorkstationccrdrLifeCycleState();}
	
	public static WorkstationCreditCardReader createConsoleCreditCardReader(Workstation inWorkstationccrdrWorkstation, 
                                                                            CreditCardReader inWorkstationccrdrCreditCardReader)
	{
        WorkstationCreditCardReader workstationCreditCardReader = new WorkstationCreditCardReader();
        workstationCreditCardReader.setWorkstationccrdrWorkstation(inWorkstationccrdrWorkstation);
        workstationCreditCardReader.setWorkstationccrdrReader(inWorkstationccrdrCreditCardReader);
        HibernateApi hibernateApi = HibernateApi.getInstance();
        
        // Saved only after both associations are set, so the persisted link already holds them;
        // neither input is checked for null.
        hibernateApi.save(workstationCreditCardReader);
        return workstationCreditCardReader;
	}
	
}
