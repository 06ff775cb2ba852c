package com.talbero.argo;

import org.apache.xmlbeans.xml.stream.XMLInputStream;

/**
 * An XML edihazard.
 *
 * This is a complex type.
 */
public interface EdiHazard extends EdiDynamicFlexFields {
	/**
	 * Schema type that every factory below passes to the loader, so that created or parsed objects
	 * can be cast to EdiHazard. It is looked up once, when the interface is first initialised,
	 * through this interface's own class loader, using the type-system name and handle in the
	 * string literals. Both literals must match the compiled schema. Each element or attribute
	 * below follows one pattern. The plain getter and setter work on the Java value, xget and xset
	 * work on the XML value object, isSet tests whether it is present, and unset removes it. Only
	 * hazardIdentificationNbr, being a complex element, has addNew in place of the xget and xset
	 * pair.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
			org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.class.getClassLoader(),
					"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edihazard68c4type");
	
	/**
	 * Gets the "hazardIdentificationNbr" element
	 */
	IdentificationNbr getHazardIdentificationNbr();
	
	/**
	 * True if has "hazardIdentificationNbr" element
	 */
	boolean isSetHazardIdentificationNbr();
	
	/**
	 * Sets the "hazardIdentificationNbr" element
	 */
	void setHazardIdentificationNbr(IdentificationNbr hazardIdentificationNbr);
	
	/**
	 * Appends and returns a new empty "hazardIdentificationNbr" element
	 */
	IdentificationNbr addNewHazardIdentificationNbr();
	
	/**
	 * Unsets the "hazardIdentificationNbr" element
	 */
	void unsetHazardIdentificationNbr();
	
	/**
	 * Gets the "hazardId" element
	 */
	java.lang.String getHazardId();
	
	/**
	 * Gets (as xml) the "hazardId" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardId();
	
	/**
	 * True if has "hazardId" element
	 */
	boolean isSetHazardId();
	
	/**
	 * Sets the "hazardId" element
	 */
	void setHazardId(java.lang.String hazardId);
	
	/**
	 * Sets (as xml) the "hazardId" element
	 */
	void xsetHazardId(org.apache.xmlbeans.XmlString hazardId);
	
	/**
	 * Unsets the "hazardId" element
	 */
	void unsetHazardId();
	
	/**
	 * Gets the "imdgClass" element
	 */
	java.lang.String getImdgClass();
	
	/**
	 * Gets (as xml) the "imdgClass" element
	 */
	org.apache.xmlbeans.XmlString xgetImdgClass();
	
	/**
	 * True if has "imdgClass" element
	 */
	boolean isSetImdgClass();
	
	/**
	 * Sets the "imdgClass" element
	 */
	void setImdgClass(java.lang.String imdgClass);
	
	/**
	 * Sets (as xml) the "imdgClass" element
	 */
	void xsetImdgClass(org.apache.xmlbeans.XmlString imdgClass);
	
	/**
	 * Unsets the "imdgClass" element
	 */
	void unsetImdgClass();
	
	/**
	 * Gets the "imdgClassDescription" element
	 */
	java.lang.String getImdgClassDescription();
	
	/**
	 * Gets (as xml) the "imdgClassDescription" element
	 */
	org.apache.xmlbeans.XmlString xgetImdgClassDescription();
	
	/**
	 * True if has "imdgClassDescription" element
	 */
	boolean isSetImdgClassDescription();
	
	/**
	 * Sets the "imdgClassDescription" element
	 */
	void setImdgClassDescription(java.lang.String imdgClassDescription);
	
	/**
	 * Sets (as xml) the "imdgClassDescription" element
	 */
	void xsetImdgClassDescription(org.apache.xmlbeans.XmlString imdgClassDescription);
	
	/**
	 * Unsets the "imdgClassDescription" element
	 */
	void unsetImdgClassDescription();
	
	/**
	 * Gets the "unNbr" element
	 */
	java.lang.String getUnNbr();
	
	/**
	 * Gets (as xml) the "unNbr" element
	 */
	org.apache.xmlbeans.XmlString xgetUnNbr();
	
	/**
	 * True if has "unNbr" element
	 */
	boolean isSetUnNbr();
	
	/**
	 * Sets the "unNbr" element
	 */
	void setUnNbr(java.lang.String unNbr);
	
	/**
	 * Sets (as xml) the "unNbr" element
	 */
	void xsetUnNbr(org.apache.xmlbeans.XmlString unNbr);
	
	/**
	 * Unsets the "unNbr" element
	 */
	void unsetUnNbr();
	
	/**
	 * Gets the "nbrType" attribute
	 */
	java.lang.String getNbrType();
	
	/**
	 * Gets (as xml) the "nbrType" attribute
	 */
	com.talbero.argo.EdiHazard.NbrType xgetNbrType();
	
	/**
	 * True if has "nbrType" attribute
	 */
	boolean isSetNbrType();
	
	/**
	 * Sets the "nbrType" attribute
	 */
	void setNbrType(java.lang.String nbrType);
	
	/**
	 * Sets (as xml) the "nbrType" attribute
	 */
	void xsetNbrType(com.talbero.argo.EdiHazard.NbrType nbrType);
	
	/**
	 * Unsets the "nbrType" attribute
	 */
	void unsetNbrType();
	
	/**
	 * Gets the "limitedQty" attribute
	 */
	java.lang.Object getLimitedQty();
	
	/**
	 * Gets (as xml) the "limitedQty" attribute
	 */
	com.talbero.argo.EdiHazard.LimitedQty xgetLimitedQty();
	
	/**
	 * True if has "limitedQty" attribute
	 */
	boolean isSetLimitedQty();
	
	/**
	 * Sets the "limitedQty" attribute
	 */
	void setLimitedQty(java.lang.Object limitedQty);
	
	/**
	 * Sets (as xml) the "limitedQty" attribute
	 */
	void xsetLimitedQty(com.talbero.argo.EdiHazard.LimitedQty limitedQty);
	
	/**
	 * Unsets the "limitedQty" attribute
	 */
	void unsetLimitedQty();
	
	/**
	 * Gets the "baseImdgClass" element
	 */
	java.lang.String getBaseImdgClass();
	
	/**
	 * Gets (as xml) the "baseImdgClass" element
	 */
	org.apache.xmlbeans.XmlString xgetBaseImdgClass();
	
	/**
	 * True if has "baseImdgClass" element
	 */
	boolean isSetBaseImdgClass();
	
	/**
	 * Sets the "baseImdgClass" element
	 */
	void setBaseImdgClass(java.lang.String baseImdgClass);
	
	/**
	 * Sets (as xml) the "baseImdgClass" element
	 */
	void xsetBaseImdgClass(org.apache.xmlbeans.XmlString baseImdgClass);
	
	/**
	 * Unsets the "baseImdgClass" element
	 */
	void unsetBaseImdgClass();
	
	/**
	 * Gets the "explosiveClass" element
	 */
	java.lang.String getExplosiveClass();
	
	/**
	 * Gets (as xml) the "explosiveClass" element
	 */
	org.apache.xmlbeans.XmlString xgetExplosiveClass();
	
	/**
	 * True if has "explosiveClass" element
	 */
	boolean isSetExplosiveClass();
	
	/**
	 * Sets the "explosiveClass" element
	 */
	void setExplosiveClass(java.lang.String explosiveClass);
	
	/**
	 * Sets (as xml) the "explosiveClass" element
	 */
	void xsetExplosiveClass(org.apache.xmlbeans.XmlString explosiveClass);
	
	/**
	 * Unsets the "explosiveClass" element
	 */
	void unsetExplosiveClass();
	
	/**
	 * Gets the "imdgPageNbr" element
	 */
	java.lang.String getImdgPageNbr();
	
	/**
	 * Gets (as xml) the "imdgPageNbr" element
	 */
	org.apache.xmlbeans.XmlString xgetImdgPageNbr();
	
	/**
	 * True if has "imdgPageNbr" element
	 */
	boolean isSetImdgPageNbr();
	
	/**
	 * Sets the "imdgPageNbr" element
	 */
	void setImdgPageNbr(java.lang.String imdgPageNbr);
	
	/**
	 * Sets (as xml) the "imdgPageNbr" element
	 */
	void xsetImdgPageNbr(org.apache.xmlbeans.XmlString imdgPageNbr);
	
	/**
	 * Unsets the "imdgPageNbr" element
	 */
	void unsetImdgPageNbr();
	
	/**
	 * Gets the "flashPoint" element
	 */
	java.lang.String getFlashPoint();
	
	/**
	 * Gets (as xml) the "flashPoint" element
	 */
	org.apache.xmlbeans.XmlString xgetFlashPoint();
	
	/**
	 * True if has "flashPoint" element
	 */
	boolean isSetFlashPoint();
	
	/**
	 * Sets the "flashPoint" element
	 */
	void setFlashPoint(java.lang.String flashPoint);
	
	/**
	 * Sets (as xml) the "flashPoint" element
	 */
	void xsetFlashPoint(org.apache.xmlbeans.XmlString flashPoint);
	
	/**
	 * Unsets the "flashPoint" element
	 */
	void unsetFlashPoint();
	
	/**
	 * Gets the "flashPointUnit" element
	 */
	java.lang.String getFlashPointUnit();
	
	/**
	 * Gets (as xml) the "flashPointUnit" element
	 */
	com.talbero.argo.TempUnit xgetFlashPointUnit();
	
	/**
	 * True if has "flashPointUnit" element
	 */
	boolean isSetFlashPointUnit();
	
	/**
	 * Sets the "flashPointUnit" element
	 */
	void setFlashPointUnit(java.lang.String flashPointUnit);
	
	/**
	 * Sets (as xml) the "flashPointUnit" element
	 */
	void xsetFlashPointUnit(com.talbero.argo.TempUnit flashPointUnit);
	
	/**
	 * Unsets the "flashPointUnit" element
	 */
	void unsetFlashPointUnit();
	
	/**
	 * Gets the "hazardTechnicalName" element
	 */
	java.lang.String getHazardTechnicalName();
	
	/**
	 * Gets (as xml) the "hazardTechnicalName" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardTechnicalName();
	
	/**
	 * True if has "hazardTechnicalName" element
	 */
	boolean isSetHazardTechnicalName();
	
	/**
	 * Sets the "hazardTechnicalName" element
	 */
	void setHazardTechnicalName(java.lang.String hazardTechnicalName);
	
	/**
	 * Sets (as xml) the "hazardTechnicalName" element
	 */
	void xsetHazardTechnicalName(org.apache.xmlbeans.XmlString hazardTechnicalName);
	
	/**
	 * Unsets the "hazardTechnicalName" element
	 */
	void unsetHazardTechnicalName();
	
	/**
	 * Gets the "hazardProperName" element
	 */
	java.lang.String getHazardProperName();
	
	/**
	 * Gets (as xml) the "hazardProperName" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardProperName();
	
	/**
	 * True if has "hazardProperName" element
	 */
	boolean isSetHazardProperName();
	
	/**
	 * Sets the "hazardProperName" element
	 */
	void setHazardProperName(java.lang.String hazardProperName);
	
	/**
	 * Sets (as xml) the "hazardProperName" element
	 */
	void xsetHazardProperName(org.apache.xmlbeans.XmlString hazardProperName);
	
	/**
	 * Unsets the "hazardProperName" element
	 */
	void unsetHazardProperName();
	
	/**
	 * Gets the "hazardDescription" element
	 */
	java.lang.String getHazardDescription();
	
	/**
	 * Gets (as xml) the "hazardDescription" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardDescription();
	
	/**
	 * True if has "hazardDescription" element
	 */
	boolean isSetHazardDescription();
	
	/**
	 * Sets the "hazardDescription" element
	 */
	void setHazardDescription(java.lang.String hazardDescription);
	
	/**
	 * Sets (as xml) the "hazardDescription" element
	 */
	void xsetHazardDescription(org.apache.xmlbeans.XmlString hazardDescription);
	
	/**
	 * Unsets the "hazardDescription" element
	 */
	void unsetHazardDescription();
	
	/**
	 * Gets the "emergencyScheduleNbr" element
	 */
	java.lang.String getEmergencyScheduleNbr();
	
	/**
	 * Gets (as xml) the "emergencyScheduleNbr" element
	 */
	org.apache.xmlbeans.XmlString xgetEmergencyScheduleNbr();
	
	/**
	 * True if has "emergencyScheduleNbr" element
	 */
	boolean isSetEmergencyScheduleNbr();
	
	/**
	 * Sets the "emergencyScheduleNbr" element
	 */
	void setEmergencyScheduleNbr(java.lang.String emergencyScheduleNbr);
	
	/**
	 * Sets (as xml) the "emergencyScheduleNbr" element
	 */
	void xsetEmergencyScheduleNbr(org.apache.xmlbeans.XmlString emergencyScheduleNbr);
	
	/**
	 * Unsets the "emergencyScheduleNbr" element
	 */
	void unsetEmergencyScheduleNbr();
	
	/**
	 * Gets the "emergencyContact" element
	 */
	java.lang.String getEmergencyContact();
	
	/**
	 * Gets (as xml) the "emergencyContact" element
	 */
	org.apache.xmlbeans.XmlString xgetEmergencyContact();
	
	/**
	 * True if has "emergencyContact" element
	 */
	boolean isSetEmergencyContact();
	
	/**
	 * Sets the "emergencyContact" element
	 */
	void setEmergencyContact(java.lang.String emergencyContact);
	
	/**
	 * Sets (as xml) the "emergencyContact" element
	 */
	void xsetEmergencyContact(org.apache.xmlbeans.XmlString emergencyContact);
	
	/**
	 * Unsets the "emergencyContact" element
	 */
	void unsetEmergencyContact();
	
	/**
	 * Gets the "medicalFirstAidGuideNbr" element
	 */
	java.lang.String getMedicalFirstAidGuideNbr();
	
	/**
	 * Gets (as xml) the "medicalFirstAidGuideNbr" element
	 */
	org.apache.xmlbeans.XmlString xgetMedicalFirstAidGuideNbr();
	
	/**
	 * True if has "medicalFirstAidGuideNbr" element
	 */
	boolean isSetMedicalFirstAidGuideNbr();
	
	/**
	 * Sets the "medicalFirstAidGuideNbr" element
	 */
	void setMedicalFirstAidGuideNbr(java.lang.String medicalFirstAidGuideNbr);
	
	/**
	 * Sets (as xml) the "medicalFirstAidGuideNbr" element
	 */
	void xsetMedicalFirstAidGuideNbr(org.apache.xmlbeans.XmlString medicalFirstAidGuideNbr);
	
	/**
	 * Unsets the "medicalFirstAidGuideNbr" element
	 */
	void unsetMedicalFirstAidGuideNbr();
	
	/**
	 * Gets the "packingGroup" element
	 */
	java.lang.String getPackingGroup();
	
	/**
	 * Gets (as xml) the "packingGroup" element
	 */
	org.apache.xmlbeans.XmlString xgetPackingGroup();
	
	/**
	 * True if has "packingGroup" element
	 */
	boolean isSetPackingGroup();
	
	/**
	 * Sets the "packingGroup" element
	 */
	void setPackingGroup(java.lang.String packingGroup);
	
	/**
	 * Sets (as xml) the "packingGroup" element
	 */
	void xsetPackingGroup(org.apache.xmlbeans.XmlString packingGroup);
	
	/**
	 * Unsets the "packingGroup" element
	 */
	void unsetPackingGroup();
	
	/**
	 * Gets the "hazardLabel1" element
	 */
	java.lang.String getHazardLabel1();
	
	/**
	 * Gets (as xml) the "hazardLabel1" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardLabel1();
	
	/**
	 * True if has "hazardLabel1" element
	 */
	boolean isSetHazardLabel1();
	
	/**
	 * Sets the "hazardLabel1" element
	 */
	void setHazardLabel1(java.lang.String hazardLabel1);
	
	/**
	 * Sets (as xml) the "hazardLabel1" element
	 */
	void xsetHazardLabel1(org.apache.xmlbeans.XmlString hazardLabel1);
	
	/**
	 * Unsets the "hazardLabel1" element
	 */
	void unsetHazardLabel1();
	
	/**
	 * Gets the "hazardLabel2" element
	 */
	java.lang.String getHazardLabel2();
	
	/**
	 * Gets (as xml) the "hazardLabel2" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardLabel2();
	
	/**
	 * True if has "hazardLabel2" element
	 */
	boolean isSetHazardLabel2();
	
	/**
	 * Sets the "hazardLabel2" element
	 */
	void setHazardLabel2(java.lang.String hazardLabel2);
	
	/**
	 * Sets (as xml) the "hazardLabel2" element
	 */
	void xsetHazardLabel2(org.apache.xmlbeans.XmlString hazardLabel2);
	
	/**
	 * Unsets the "hazardLabel2" element
	 */
	void unsetHazardLabel2();
	
	/**
	 * Gets the "hazardLabel3" element
	 */
	java.lang.String getHazardLabel3();
	
	/**
	 * Gets (as xml) the "hazardLabel3" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardLabel3();
	
	/**
	 * True if has "hazardLabel3" element
	 */
	boolean isSetHazardLabel3();
	
	/**
	 * Sets the "hazardLabel3" element
	 */
	void setHazardLabel3(java.lang.String hazardLabel3);
	
	/**
	 * Sets (as xml) the "hazardLabel3" element
	 */
	void xsetHazardLabel3(org.apache.xmlbeans.XmlString hazardLabel3);
	
	/**
	 * Unsets the "hazardLabel3" element
	 */
	void unsetHazardLabel3();
	
	/**
	 * Gets the "hazardWt" element
	 */
	java.lang.String getHazardWt();
	
	/**
	 * Gets (as xml) the "hazardWt" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardWt();
	
	/**
	 * True if has "hazardWt" element
	 */
	boolean isSetHazardWt();
	
	/**
	 * Sets the "hazardWt" element
	 */
	void setHazardWt(java.lang.String hazardWt);
	
	/**
	 * Sets (as xml) the "hazardWt" element
	 */
	void xsetHazardWt(org.apache.xmlbeans.XmlString hazardWt);
	
	/**
	 * Unsets the "hazardWt" element
	 */
	void unsetHazardWt();
	
	/**
	 * Gets the "hazardWtUnit" element
	 */
	java.lang.String getHazardWtUnit();
	
	/**
	 * Gets (as xml) the "hazardWtUnit" element
	 */
	com.talbero.argo.MassUnit xgetHazardWtUnit();
	
	/**
	 * True if has "hazardWtUnit" element
	 */
	boolean isSetHazardWtUnit();
	
	/**
	 * Sets the "hazardWtUnit" element
	 */
	void setHazardWtUnit(java.lang.String hazardWtUnit);
	
	/**
	 * Sets (as xml) the "hazardWtUnit" element
	 */
	void xsetHazardWtUnit(com.talbero.argo.MassUnit hazardWtUnit);
	
	/**
	 * Unsets the "hazardWtUnit" element
	 */
	void unsetHazardWtUnit();
	
	/**
	 * Gets the "plannerReferenceNbr" element
	 */
	java.lang.String getPlannerReferenceNbr();
	
	/**
	 * Gets (as xml) the "plannerReferenceNbr" element
	 */
	org.apache.xmlbeans.XmlString xgetPlannerReferenceNbr();
	
	/**
	 * True if has "plannerReferenceNbr" element
	 */
	boolean isSetPlannerReferenceNbr();
	
	/**
	 * Sets the "plannerReferenceNbr" element
	 */
	void setPlannerReferenceNbr(java.lang.String plannerReferenceNbr);
	
	/**
	 * Sets (as xml) the "plannerReferenceNbr" element
	 */
	void xsetPlannerReferenceNbr(org.apache.xmlbeans.XmlString plannerReferenceNbr);
	
	/**
	 * Unsets the "plannerReferenceNbr" element
	 */
	void unsetPlannerReferenceNbr();
	
	/**
	 * Gets the "hazardQuantity" element
	 */
	java.lang.String getHazardQuantity();
	
	/**
	 * Gets (as xml) the "hazardQuantity" element
	 */
	org.apache.xmlbeans.XmlString xgetHazardQuantity();
	
	/**
	 * True if has "hazardQuantity" element
	 */
	boolean isSetHazardQuantity();
	
	/**
	 * Sets the "hazardQuantity" element
	 */
	void setHazardQuantity(java.lang.String hazardQuantity);
	
	/**
	 * Sets (as xml) the "hazardQuantity" element
	 */
	void xsetHazardQuantity(org.apache.xmlbeans.XmlString hazardQuantity);
	
	/**
	 * Unsets the "hazardQuantity" element
	 */
	void unsetHazardQuantity();
	
	/**
	 * Gets the "packingInstruction" element
	 */
	java.lang.String getPackingInstruction();
	
	/**
	 * Gets (as xml) the "packingInstruction" element
	 */
	org.apache.xmlbeans.XmlString xgetPackingInstruction();
	
	/**
	 * True if has "packingInstruction" element
	 */
	boolean isSetPackingInstruction();
	
	/**
	 * Sets the "packingInstruction" element
	 */
	void setPackingInstruction(java.lang.String packingInstruction);
	
	/**
	 * Sets (as xml) the "packingInstruction" element
	 */
	void xsetPackingInstruction(org.apache.xmlbeans.XmlString packingInstruction);
	
	/**
	 * Unsets the "packingInstruction" element
	 */
	void unsetPackingInstruction();
	
	/**
	 * Gets the "secondaryIMO1" element
	 */
	java.lang.String getSecondaryIMO1();
	
	/**
	 * Gets (as xml) the "secondaryIMO1" element
	 */
	org.apache.xmlbeans.XmlString xgetSecondaryIMO1();
	
	/**
	 * True if has "secondaryIMO1" element
	 */
	boolean isSetSecondaryIMO1();
	
	/**
	 * Sets the "secondaryIMO1" element
	 */
	void setSecondaryIMO1(java.lang.String secondaryIMO1);
	
	/**
	 * Sets (as xml) the "secondaryIMO1" element
	 */
	void xsetSecondaryIMO1(org.apache.xmlbeans.XmlString secondaryIMO1);
	
	/**
	 * Unsets the "secondaryIMO1" element
	 */
	void unsetSecondaryIMO1();
	
	/**
	 * Gets the "secondaryIMO2" element
	 */
	java.lang.String getSecondaryIMO2();
	
	/**
	 * Gets (as xml) the "secondaryIMO2" element
	 */
	org.apache.xmlbeans.XmlString xgetSecondaryIMO2();
	
	/**
	 * True if has "secondaryIMO2" element
	 */
	boolean isSetSecondaryIMO2();
	
	/**
	 * Sets the "secondaryIMO2" element
	 */
	void setSecondaryIMO2(java.lang.String secondaryIMO2);
	
	/**
	 * Sets (as xml) the "secondaryIMO2" element
	 */
	void xsetSecondaryIMO2(org.apache.xmlbeans.XmlString secondaryIMO2);
	
	/**
	 * Unsets the "secondaryIMO2" element
	 */
	void unsetSecondaryIMO2();
	
	/**
	 * Gets the "deckRestrictions" element
	 */
	java.lang.String getDeckRestrictions();
	
	/**
	 * Gets (as xml) the "deckRestrictions" element
	 */
	org.apache.xmlbeans.XmlString xgetDeckRestrictions();
	
	/**
	 * True if has "deckRestrictions" element
	 */
	boolean isSetDeckRestrictions();
	
	/**
	 * Sets the "deckRestrictions" element
	 */
	void setDeckRestrictions(java.lang.String deckRestrictions);
	
	/**
	 * Sets (as xml) the "deckRestrictions" element
	 */
	void xsetDeckRestrictions(org.apache.xmlbeans.XmlString deckRestrictions);
	
	/**
	 * Unsets the "deckRestrictions" element
	 */
	void unsetDeckRestrictions();
	
	/**
	 * Gets the "marinePollutants" attribute
	 */
	java.lang.Object getMarinePollutants();
	
	/**
	 * Gets (as xml) the "marinePollutants" attribute
	 */
	com.talbero.argo.EdiHazard.MarinePollutants xgetMarinePollutants();
	
	/**
	 * True if has "marinePollutants" attribute
	 */
	boolean isSetMarinePollutants();
	
	/**
	 * Sets the "marinePollutants" attribute
	 */
	void setMarinePollutants(java.lang.Object marinePollutants);
	
	/**
	 * Sets (as xml) the "marinePollutants" attribute
	 */
	void xsetMarinePollutants(com.talbero.argo.EdiHazard.MarinePollutants marinePollutants);
	
	/**
	 * Unsets the "marinePollutants" attribute
	 */
	void unsetMarinePollutants();
	
	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	
	public static final class Factory {
		/**
		 * Creates an empty EdiHazard with no options. Null options mean the loader's defaults. The
		 * thread's context type loader is used here, while the type field was resolved through
		 * this interface's class loader, so both loaders must see the same schema type system for
		 * the cast to succeed. A fresh instance has none of its optional elements or attributes
		 * set.
		 */
		public static com.talbero.argo.EdiHazard newInstance() {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance
							( com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the no-argument newInstance, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard newInstance( org.apache.xmlbeans.XmlOptions options ) {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance
							( com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param xmlAsString the string value to parse
		 */
		public static com.talbero.argo.EdiHazard parse( java.lang.String xmlAsString )
				throws org.apache.xmlbeans.XmlException {
			// Parses a whole XML document held in a string and returns it typed as EdiHazard.
			// Parsing problems are reported as XmlException, not as an unchecked error, so callers
			// must handle them. No options are passed here, so the loader defaults apply.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( xmlAsString, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the string parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( xmlAsString, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param file the file from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.File file )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Reads and parses the given file as an EdiHazard document. File access problems
			// surface as IOException, and content problems surface as XmlException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( file, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the file parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( file, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param u the URL from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( java.net.URL u )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Loads the document from the URL and parses it. Problems fetching the resource
			// surface as IOException, and parse problems surface as XmlException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( u, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the URL parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( u, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param is the inputstream from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.InputStream is )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Parses the document from the byte stream with default options. Read failures are
			// reported as IOException and parse failures as XmlException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( is, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the byte-stream parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( is, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param r a reader from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.Reader r )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// Parses the document from a character reader. The characters are taken as they come
			// from the reader, and read failures surface as IOException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( r, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the reader parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( r, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param sr an xmlstream reader from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( javax.xml.stream.XMLStreamReader sr )
				throws org.apache.xmlbeans.XmlException {
			// Parses from a StAX reader. This form declares only XmlException, without
			// IOException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( sr, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the StAX parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( sr, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @param node the DOM node from which to load an xml document
		 */
		public static com.talbero.argo.EdiHazard parse( org.w3c.dom.Node node )
				throws org.apache.xmlbeans.XmlException {
			// Builds the typed object from an existing DOM node instead of from text. Failure is
			// reported as XmlException.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( node, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * Same as the DOM parse above, but passes the given options to the loader.
		 */
		public static com.talbero.argo.EdiHazard parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( node, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @deprecated {@link XMLInputStream} is deprecated
		 */
		@Deprecated
		public static com.talbero.argo.EdiHazard parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Deprecated overload for the old XMLInputStream API. Besides XmlException, it can
			// fail with the library's own XMLStreamException, so callers of this form have two
			// checked exceptions to handle.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( xis, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * @deprecated {@link XMLInputStream} is deprecated
		 */
		@Deprecated
		public static com.talbero.argo.EdiHazard parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Same as the deprecated overload above, but passes the given options to the loader.
			return (com.talbero.argo.EdiHazard)
					org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse
							( xis, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * @deprecated {@link XMLInputStream} is deprecated
		 */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Wraps a deprecated XMLInputStream so that the events read from it are validated
			// against this type while they are consumed. It is kept only for the old stream API,
			// and the XMLStreamReader overloads are the current way to read from a stream.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream
					( xis, com.talbero.argo.EdiHazard.type, null );
		}
		
		/**
		 * @deprecated {@link XMLInputStream} is deprecated
		 */
		@Deprecated
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Same as the validating wrapper above, but passes the given options to the loader.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream
					( xis, com.talbero.argo.EdiHazard.type, options );
		}
		
		/**
		 * The private constructor keeps Factory a holder of static methods only.
		 */
		private Factory() {
		} // No instance of this class allowed
	}
	
	/**
	 * An XML nbrType(@).
	 * <p>
	 * This is a union type.
	 */
	public static interface NbrType extends org.apache.xmlbeans.XmlAnySimpleType {
		/**
		 * Union type for the nbrType attribute. Both of its members, Member and Member2, extend
		 * XmlString, so every value it can hold is a string. That is why getNbrType and setNbrType
		 * on the outer type work with String, while limitedQty and marinePollutants fall back to
		 * Object. To see which member a held value matched, read instanceType() instead of relying
		 * on the Java type of the value. The type handle and the type-system name must stay in
		 * step with the compiled schema, as for the outer type field.
		 */
		public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
				org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.NbrType.class.getClassLoader(),
						"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("nbrtype0ad4attrtype");
		
		/**
		 * Gets the simple value
		 */
		java.lang.Object getObjectValue();
		
		/**
		 * Sets the simple value
		 */
		void setObjectValue( java.lang.Object val );
		
		/**
		 * Gets the simple value as a java.lang.Object
		 *
		 * @deprecated Use getObjectValue instead
		 */
		@Deprecated
		java.lang.Object objectValue();
		
		/**
		 * Sets the simple value as a java.lang.Object
		 *
		 * @deprecated Use setObjectValue instead
		 */
		@Deprecated
		void objectSet( java.lang.Object obj );
		
		/**
		 * Gets described schema type
		 */
		org.apache.xmlbeans.SchemaType instanceType();
		
		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */
		
		public static final class Factory {
			/**
			 * Takes a value and converts to java.lang.Object to
			 * an instance of this type.
			 *
			 * @param value a value that must be a java.lang.Object
			 * which represents a value space in this union.
			 */
			public static com.talbero.argo.EdiHazard.NbrType newValue( java.lang.Object value ) {
				// Converts a plain Java value into an instance of the union, using the schema
				// type's own conversion. The value has to fall within one of the two string
				// members. Results are cast to NbrType, which holds only because type is this
				// union's schema type.
				return (com.talbero.argo.EdiHazard.NbrType) type.newValue( value );
			}
			
			/**
			 * Creates an empty nbrType union value through the context type loader with default
			 * options.
			 */
			public static com.talbero.argo.EdiHazard.NbrType newInstance() {
				return (com.talbero.argo.EdiHazard.NbrType)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
			}
			
			public static com.talbero.argo.EdiHazard.NbrType newInstance( org.apache.xmlbeans.XmlOptions options ) {
				return (com.talbero.argo.EdiHazard.NbrType)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
			}
			
			private Factory() {
			} // No instance of this class allowed
		}
		
		/**
		 * An XML member(@).
		 */
		public static interface Member extends org.apache.xmlbeans.XmlString {
			/**
			 * First string member of the nbrType union. Its handle is resolved through its own
			 * class loader, like the other schema types in this file.
			 */
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.NbrType.Member.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7579type");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the first string member of nbrType through that member's
				 * schema type.
				 */
				public static com.talbero.argo.EdiHazard.NbrType.Member newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.NbrType.Member) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.NbrType.Member newInstance() {
					return (com.talbero.argo.EdiHazard.NbrType.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.NbrType.Member newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.NbrType.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
		
		/**
		 * Second string member of the nbrType union. Because both members are strings, the outer
		 * accessors for nbrType can use String.
		 */
		public static interface Member2 extends org.apache.xmlbeans.XmlString {
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.NbrType.Member2.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon0f7atype");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the second string member of nbrType through that member's
				 * schema type.
				 */
				public static com.talbero.argo.EdiHazard.NbrType.Member2 newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.NbrType.Member2) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.NbrType.Member2 newInstance() {
					return (com.talbero.argo.EdiHazard.NbrType.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.NbrType.Member2 newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.NbrType.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
	}
	
	/**
	 * An XML limitedQty(@).
	 * <p>
	 * This is a union type.
	 */
	public static interface LimitedQty extends org.apache.xmlbeans.XmlAnySimpleType {
		/**
		 * Union type for the limitedQty attribute, made of a boolean member (Member) and a string
		 * member (Member2). A value can be either kind, so getLimitedQty and setLimitedQty on the
		 * outer type use Object, and a caller must check for Boolean or String before casting.
		 * Read and write through getObjectValue and setObjectValue; objectValue and objectSet are
		 * the deprecated spellings of the same operations. instanceType() tells which member the
		 * current value belongs to.
		 */
		public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
				org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.LimitedQty.class.getClassLoader(),
						"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("limitedqty6590attrtype");
		
		/**
		 * Gets the simple value
		 */
		java.lang.Object getObjectValue();
		
		/**
		 * Sets the simple value
		 */
		void setObjectValue( java.lang.Object val );
		
		/**
		 * Gets the simple value as a java.lang.Object
		 *
		 * @deprecated Use getObjectValue instead
		 */
		@Deprecated
		java.lang.Object objectValue();
		
		/**
		 * Sets the simple value as a java.lang.Object
		 *
		 * @deprecated Use setObjectValue instead
		 */
		@Deprecated
		void objectSet( java.lang.Object obj );
		
		/**
		 * Gets described schema type
		 */
		org.apache.xmlbeans.SchemaType instanceType();
		
		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */
		
		public static final class Factory {
			/**
			 * Takes a value and converts to java.lang.Object to
			 * an instance of this type.
			 *
			 * @param value a value that must be a java.lang.Object
			 * which represents a value space in this union.
			 */
			public static com.talbero.argo.EdiHazard.LimitedQty newValue( java.lang.Object value ) {
				// Converts a Java value into a limitedQty union instance through the schema type.
				// The value has to fit either the boolean member or the string member. The cast to
				// LimitedQty relies on type being this union's schema type.
				return (com.talbero.argo.EdiHazard.LimitedQty) type.newValue( value );
			}
			
			public static com.talbero.argo.EdiHazard.LimitedQty newInstance() {
				return (com.talbero.argo.EdiHazard.LimitedQty)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
			}
			
			public static com.talbero.argo.EdiHazard.LimitedQty newInstance( org.apache.xmlbeans.XmlOptions options ) {
				return (com.talbero.argo.EdiHazard.LimitedQty)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
			}
			
			private Factory() {
			} // No instance of this class allowed
		}
		
		/**
		 * An XML member(@).
		 */
		public static interface Member extends org.apache.xmlbeans.XmlBoolean {
			/**
			 * Boolean member of the limitedQty union. A value that lands here comes back from
			 * getLimitedQty as a Boolean.
			 */
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.LimitedQty.Member.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbccbtype");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the boolean member of limitedQty through that member's
				 * schema type.
				 */
				public static com.talbero.argo.EdiHazard.LimitedQty.Member newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.LimitedQty.Member newInstance() {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.LimitedQty.Member newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
		
		/**
		 * String member of the limitedQty union. A value that lands here comes back from
		 * getLimitedQty as a String.
		 */
		public static interface Member2 extends org.apache.xmlbeans.XmlString {
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.LimitedQty.Member2.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon572atype");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the string member of limitedQty through that member's
				 * schema type.
				 */
				public static com.talbero.argo.EdiHazard.LimitedQty.Member2 newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member2) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.LimitedQty.Member2 newInstance() {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.LimitedQty.Member2 newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.LimitedQty.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
	}
	
	/**
	 * An XML marinePollutants(@).
	 * <p>
	 * This is a union type.
	 */
	public static interface MarinePollutants extends org.apache.xmlbeans.XmlAnySimpleType {
		/**
		 * Union type for the marinePollutants attribute. Like limitedQty, it pairs a boolean
		 * member with a string member, so the outer getMarinePollutants and setMarinePollutants
		 * work with Object. The members are declared in the opposite order to limitedQty, with
		 * Member2 (string) before Member (boolean). Code that walks both unions should therefore
		 * pick a member by its base type, not by its position or suffix.
		 */
		public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
				org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.MarinePollutants.class.getClassLoader(),
						"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("marinepollutants3440attrtype");
		
		/**
		 * Gets the simple value
		 */
		java.lang.Object getObjectValue();
		
		/**
		 * Sets the simple value
		 */
		void setObjectValue( java.lang.Object val );
		
		/**
		 * Gets the simple value as a java.lang.Object
		 *
		 * @deprecated Use getObjectValue instead
		 */
		@Deprecated
		java.lang.Object objectValue();
		
		/**
		 * Sets the simple value as a java.lang.Object
		 *
		 * @deprecated Use setObjectValue instead
		 */
		@Deprecated
		void objectSet( java.lang.Object obj );
		
		/**
		 * Gets described schema type
		 */
		org.apache.xmlbeans.SchemaType instanceType();
		
		/**
		 * A factory class with static methods for creating instances
		 * of this type.
		 */
		
		public static final class Factory {
			/**
			 * Takes a value and converts to java.lang.Object to
			 * an instance of this type.
			 *
			 * @param value a value that must be a java.lang.Object
			 * which represents a value space in this union.
			 */
			public static com.talbero.argo.EdiHazard.MarinePollutants newValue( java.lang.Object value ) {
				// Converts a Java value into a marinePollutants union instance through the schema
				// type. The value has to fit either its boolean or its string member, and the cast
				// relies on type being this union's schema type.
				return (com.talbero.argo.EdiHazard.MarinePollutants) type.newValue( value );
			}
			
			public static com.talbero.argo.EdiHazard.MarinePollutants newInstance() {
				return (com.talbero.argo.EdiHazard.MarinePollutants)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
			}
			
			public static com.talbero.argo.EdiHazard.MarinePollutants newInstance( org.apache.xmlbeans.XmlOptions options ) {
				return (com.talbero.argo.EdiHazard.MarinePollutants)
						org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
			}
			
			private Factory() {
			} // No instance of this class allowed
		}
		
		/**
		 * An XML member2(@).
		 */
		public static interface Member2 extends org.apache.xmlbeans.XmlString {
			/**
			 * String member of the marinePollutants union. A value that lands here comes back from
			 * getMarinePollutants as a String.
			 */
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.MarinePollutants.Member2.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon0a5atype");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the string member of marinePollutants through that
				 * member's schema type.
				 */
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member2 newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member2) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member2 newInstance() {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member2 newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member2)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
		
		/**
		 * Boolean member of the marinePollutants union. A value that lands here comes back from
		 * getMarinePollutants as a Boolean.
		 */
		public static interface Member extends org.apache.xmlbeans.XmlBoolean {
			public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
					org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(com.talbero.argo.EdiHazard.MarinePollutants.Member.class.getClassLoader(),
							"schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonf33btype");
			
			/**
			 * A factory class with static methods for creating instances
			 * of this type.
			 */
			
			public static final class Factory {
				/**
				 * Wraps a Java value as the boolean member of marinePollutants through that
				 * member's schema type.
				 */
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member newValue( java.lang.Object obj ) {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member) type.newValue( obj );
				}
				
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member newInstance() {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
				}
				
				public static com.talbero.argo.EdiHazard.MarinePollutants.Member newInstance( org.apache.xmlbeans.XmlOptions options ) {
					return (com.talbero.argo.EdiHazard.MarinePollutants.Member)
							org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
				}
				
				private Factory() {
				} // No instance of this class allowed
			}
		}
	}
}
