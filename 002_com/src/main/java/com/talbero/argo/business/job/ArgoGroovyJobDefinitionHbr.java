/*
 * An abstract job definition that holds four scope references: operator, complex, facility and
 * yard. Each has a public getter and a protected setter, so only subclasses and classes in the
 * same package can assign them.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;

import java.io.Serializable;

public abstract class ArgoGroovyJobDefinitionHbr extends GroovyJobDefinition implements Serializable
{

	/**
	 * Each scope field stays null until its setter is called. The getters return the stored
	 * reference as is, with no default and no check.
	 */
	private Operator agrvjobOperator;
	private Complex agrvjobComplex; 
	private Facility agrvjobFacility;
	private Yard agrvjobYard;
	
  public Operator getAgrvjobOperator()
  {
      return this.agrvjobOperator;
  }
  
  protected void setAgrvjobOperator(Operator inOperator)
  {
      this.agrvjobOperator = inOperator;
  }
  
  public Complex getAgrvjobComplex()
  {
      return this.agrvjobComplex;
  }
  
  protected void setAgrvjobComplex(Complex inComplex)
  {
      this.agrvjobComplex = inComplex;
  }
  
  public Facility getAgrvjobFacility()
  {
      return this.agrvjobFacility;
  }
  
  protected void setAgrvjobFacility(Facility inFacility)
  {
      this.agrvjobFacility = inFacility;
  }
  
  public Yard getAgrvjobYard()
  {
      return this.agrvjobYard;
  }
  
  protected void setAgrvjobYard(Yard inYard)
  {
      this.agrvjobYard = inYard;
  }
	
}
