/*
 * Abstract base for job definitions that run reports. It holds the report language, the operator,
 * complex, facility, yard and user scope, and a set of report definitions. Getters are public and
 * setters are protected, so outside this package only subclasses can change these values.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.security.ArgoUser;

import java.io.Serializable;
import java.util.Set;

/**
 * This is the base for any JobDefinition object which will run a report.
 *
 */
public abstract class ReportingJobDefinitionHbr extends AbstractJobDefinition implements Serializable {

	/**
	 * Held as a plain String; the setter stores whatever it is given without checking it.
	 */
	private String repjobLanguage; 
	
	private Operator repjobOperator;
	
	private Complex repjobComplex;
	
	private Facility repjobFacility; 
	
	private Yard repjobYard;
	
	private ArgoUser repjobUser;
	
	/**
	 * A raw Set, so the code does not fix the type of its elements.
	 */
	private Set repjobReportDefinitions; 

	public String getRepjobLanguage() {
		return repjobLanguage;
	}
	
	protected void setRepjobLanguage(String inRepjobLanguage) {
		repjobLanguage = inRepjobLanguage;
	}
	
	public Operator getRepjobOperator() {
		return repjobOperator;
	}
	protected void setRepjobOperator(Operator inRepjobOperator) {
		repjobOperator = inRepjobOperator;
	}
	public Complex getRepjobComplex() {
		return repjobComplex;
	}
	protected void setRepjobComplex(Complex inRepjobComplex) {
		repjobComplex = inRepjobComplex;
	}
	public Facility getRepjobFacility() {
		return repjobFacility;
	}
	protected void setRepjobFacility(Facility inRepjobFacility) {
		repjobFacility = inRepjobFacility;
	}
	public Yard getRepjobYard() {
		return repjobYard;
	}
	protected void setRepjobYard(Yard inRepjobYard) {
		repjobYard = inRepjobYard;
	}
	public ArgoUser getRepjobUser() {
		return repjobUser;
	}
	protected void setRepjobUser(ArgoUser inRepjobUser) {
		repjobUser = inRepjobUser;
	}
	/**
	 * Returns the held set itself, so changes made through it change this definition's own state.
	 */
	public Set getRepjobReportDefinitions() {
		return repjobReportDefinitions;
	}
	protected void setRepjobReportDefinitions(Set inRepjobReportDefinitions) {
		repjobReportDefinitions = inRepjobReportDefinitions;
	}

}
