package com.talbero.argo;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML edicontainer.
 * <p/>
 * This is a complex type.
 */
public interface EdiContainer extends EdiEquipment {
    /**
     * Resolved once, when this interface is first initialised. Every Factory method below passes
     * this value, so if the lookup throws, the caller sees an ExceptionInInitializerError on first
     * use and NoClassDefFoundError after that, not an XmlException from parse. The lookup goes
     * through this interface's own class loader, so the schema type system must be visible to that
     * loader, not only to the thread context loader.
     */
    SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EdiContainer.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("edicontainer6b51type");

    /**
     * Gets the "ContainerOperator" element
     */
    EdiOperator getContainerOperator();

    /**
     * True if has "ContainerOperator" element
     */
    boolean isSetContainerOperator();

    /**
     * Sets the "ContainerOperator" element
     */
    void setContainerOperator(EdiOperator containerOperator);

    /**
     * Appends and returns a new empty "ContainerOperator" element
     */
    EdiOperator addNewContainerOperator();

    /**
     * Unsets the "ContainerOperator" element
     */
    void unsetContainerOperator();

    /**
     * Gets the "ContainerCurrentOperator" element
     */
    EdiOperator getContainerCurrentOperator();

    /**
     * True if has "ContainerCurrentOperator" element
     */
    boolean isSetContainerCurrentOperator();

    /**
     * Sets the "ContainerCurrentOperator" element
     */
    void setContainerCurrentOperator(EdiOperator containerCurrentOperator);

    /**
     * Appends and returns a new empty "ContainerCurrentOperator" element
     */
    EdiOperator addNewContainerCurrentOperator();

    /**
     * Unsets the "ContainerCurrentOperator" element
     */
    void unsetContainerCurrentOperator();

    /**
     * Gets the "ContainerPreviousOperator" element
     */
    EdiOperator getContainerPreviousOperator();

    /**
     * True if has "ContainerPreviousOperator" element
     */
    boolean isSetContainerPreviousOperator();

    /**
     * Sets the "ContainerPreviousOperator" element
     */
    void setContainerPreviousOperator(EdiOperator containerPreviousOperator);

    /**
     * Appends and returns a new empty "ContainerPreviousOperator" element
     */
    EdiOperator addNewContainerPreviousOperator();

    /**
     * Unsets the "ContainerPreviousOperator" element
     */
    void unsetContainerPreviousOperator();

    /**
     * Gets the "ContainerOwner" element
     */
    EdiOwner getContainerOwner();

    /**
     * True if has "ContainerOwner" element
     */
    boolean isSetContainerOwner();

    /**
     * Sets the "ContainerOwner" element
     */
    void setContainerOwner(EdiOwner containerOwner);

    /**
     * Appends and returns a new empty "ContainerOwner" element
     */
    EdiOwner addNewContainerOwner();

    /**
     * Unsets the "ContainerOwner" element
     */
    void unsetContainerOwner();

    /**
     * Gets a List of "SpecialStowInstructions" elements
     */
    List<SpecialStowInstruction> getSpecialStowInstructionsList();

    /**
     * Gets array of all "SpecialStowInstructions" elements
     */
    @Deprecated
    SpecialStowInstruction[] getSpecialStowInstructionsArray();

    /**
     * Gets ith "SpecialStowInstructions" element
     */
    SpecialStowInstruction getSpecialStowInstructionsArray(int i);

    /**
     * Returns number of "SpecialStowInstructions" element
     */
    int sizeOfSpecialStowInstructionsArray();

    /**
     * Sets array of all "SpecialStowInstructions" element
     */
    void setSpecialStowInstructionsArray(SpecialStowInstruction[] specialStowInstructionsArray);

    /**
     * Sets ith "SpecialStowInstructions" element
     */
    void setSpecialStowInstructionsArray(int i, SpecialStowInstruction specialStowInstructions);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "SpecialStowInstructions" element
     */
    SpecialStowInstruction insertNewSpecialStowInstructions(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "SpecialStowInstructions" element
     */
    SpecialStowInstruction addNewSpecialStowInstructions();

    /**
     * Removes the ith "SpecialStowInstructions" element
     */
    void removeSpecialStowInstructions(int i);

    /**
     * Gets a List of "ContainerSealNumbers" elements
     */
    List<ContainerSealNumber> getContainerSealNumbersList();

    /**
     * Gets array of all "ContainerSealNumbers" elements
     */
    @Deprecated
    ContainerSealNumber[] getContainerSealNumbersArray();

    /**
     * Gets ith "ContainerSealNumbers" element
     */
    ContainerSealNumber getContainerSealNumbersArray(int i);

    /**
     * Returns number of "ContainerSealNumbers" element
     */
    int sizeOfContainerSealNumbersArray();

    /**
     * Sets array of all "ContainerSealNumbers" element
     */
    void setContainerSealNumbersArray(ContainerSealNumber[] containerSealNumbersArray);

    /**
     * Sets ith "ContainerSealNumbers" element
     */
    void setContainerSealNumbersArray(int i, ContainerSealNumber containerSealNumbers);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "ContainerSealNumbers" element
     */
    ContainerSealNumber insertNewContainerSealNumbers(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "ContainerSealNumbers" element
     */
    ContainerSealNumber addNewContainerSealNumbers();

    /**
     * Removes the ith "ContainerSealNumbers" element
     */
    void removeContainerSealNumbers(int i);

    /**
     * Gets the "ContainerVerifiedGrossMass" element
     */
    EdiVerifiedGrossMass getContainerVerifiedGrossMass();

    /**
     * True if has "ContainerVerifiedGrossMass" element
     */
    boolean isSetContainerVerifiedGrossMass();

    /**
     * Sets the "ContainerVerifiedGrossMass" element
     */
    void setContainerVerifiedGrossMass(EdiVerifiedGrossMass containerVerifiedGrossMass);

    /**
     * Appends and returns a new empty "ContainerVerifiedGrossMass" element
     */
    EdiVerifiedGrossMass addNewContainerVerifiedGrossMass();

    /**
     * Unsets the "ContainerVerifiedGrossMass" element
     */
    void unsetContainerVerifiedGrossMass();

    /**
     * Gets the "ContainerNbr" element
     */
    String getContainerNbr();

    /**
     * Gets (as xml) the "ContainerNbr" element
     */
    org.apache.xmlbeans.XmlString xgetContainerNbr();

    /**
     * Sets the "ContainerNbr" element
     */
    void setContainerNbr(String containerNbr);

    /**
     * Sets (as xml) the "ContainerNbr" element
     */
    void xsetContainerNbr(org.apache.xmlbeans.XmlString containerNbr);

    /**
     * Gets the "ContainerCheckDigit" element
     */
    String getContainerCheckDigit();

    /**
     * Gets (as xml) the "ContainerCheckDigit" element
     */
    org.apache.xmlbeans.XmlString xgetContainerCheckDigit();

    /**
     * True if has "ContainerCheckDigit" element
     */
    boolean isSetContainerCheckDigit();

    /**
     * Sets the "ContainerCheckDigit" element
     */
    void setContainerCheckDigit(String containerCheckDigit);

    /**
     * Sets (as xml) the "ContainerCheckDigit" element
     */
    void xsetContainerCheckDigit(org.apache.xmlbeans.XmlString containerCheckDigit);

    /**
     * Unsets the "ContainerCheckDigit" element
     */
    void unsetContainerCheckDigit();

    /**
     * Gets the "ContainerCategory" element
     */
    String getContainerCategory();

    /**
     * Gets (as xml) the "ContainerCategory" element
     */
    ContainerCategory xgetContainerCategory();

    /**
     * True if has "ContainerCategory" element
     */
    boolean isSetContainerCategory();

    /**
     * Sets the "ContainerCategory" element
     */
    void setContainerCategory(String containerCategory);

    /**
     * Sets (as xml) the "ContainerCategory" element
     */
    void xsetContainerCategory(ContainerCategory containerCategory);

    /**
     * Unsets the "ContainerCategory" element
     */
    void unsetContainerCategory();

    /**
     * Gets the "ContainerStatus" element
     */
    String getContainerStatus();

    /**
     * Gets (as xml) the "ContainerStatus" element
     */
    ContainerStatus xgetContainerStatus();

    /**
     * True if has "ContainerStatus" element
     */
    boolean isSetContainerStatus();

    /**
     * Sets the "ContainerStatus" element
     */
    void setContainerStatus(String containerStatus);

    /**
     * Sets (as xml) the "ContainerStatus" element
     */
    void xsetContainerStatus(ContainerStatus containerStatus);

    /**
     * Unsets the "ContainerStatus" element
     */
    void unsetContainerStatus();

    /**
     * Gets the "ContainerSealNumber1" element
     */
    String getContainerSealNumber1();

    /**
     * Gets (as xml) the "ContainerSealNumber1" element
     */
    org.apache.xmlbeans.XmlString xgetContainerSealNumber1();

    /**
     * True if has "ContainerSealNumber1" element
     */
    boolean isSetContainerSealNumber1();

    /**
     * Sets the "ContainerSealNumber1" element
     */
    void setContainerSealNumber1(String containerSealNumber1);

    /**
     * Sets (as xml) the "ContainerSealNumber1" element
     */
    void xsetContainerSealNumber1(org.apache.xmlbeans.XmlString containerSealNumber1);

    /**
     * Unsets the "ContainerSealNumber1" element
     */
    void unsetContainerSealNumber1();

    /**
     * Gets the "ContainerSealNumber2" element
     */
    String getContainerSealNumber2();

    /**
     * Gets (as xml) the "ContainerSealNumber2" element
     */
    org.apache.xmlbeans.XmlString xgetContainerSealNumber2();

    /**
     * True if has "ContainerSealNumber2" element
     */
    boolean isSetContainerSealNumber2();

    /**
     * Sets the "ContainerSealNumber2" element
     */
    void setContainerSealNumber2(String containerSealNumber2);

    /**
     * Sets (as xml) the "ContainerSealNumber2" element
     */
    void xsetContainerSealNumber2(org.apache.xmlbeans.XmlString containerSealNumber2);

    /**
     * Unsets the "ContainerSealNumber2" element
     */
    void unsetContainerSealNumber2();

    /**
     * Gets the "ContainerSealNumber3" element
     */
    String getContainerSealNumber3();

    /**
     * Gets (as xml) the "ContainerSealNumber3" element
     */
    org.apache.xmlbeans.XmlString xgetContainerSealNumber3();

    /**
     * True if has "ContainerSealNumber3" element
     */
    boolean isSetContainerSealNumber3();

    /**
     * Sets the "ContainerSealNumber3" element
     */
    void setContainerSealNumber3(String containerSealNumber3);

    /**
     * Sets (as xml) the "ContainerSealNumber3" element
     */
    void xsetContainerSealNumber3(org.apache.xmlbeans.XmlString containerSealNumber3);

    /**
     * Unsets the "ContainerSealNumber3" element
     */
    void unsetContainerSealNumber3();

    /**
     * Gets the "ContainerSealNumber4" element
     */
    String getContainerSealNumber4();

    /**
     * Gets (as xml) the "ContainerSealNumber4" element
     */
    org.apache.xmlbeans.XmlString xgetContainerSealNumber4();

    /**
     * True if has "ContainerSealNumber4" element
     */
    boolean isSetContainerSealNumber4();

    /**
     * Sets the "ContainerSealNumber4" element
     */
    void setContainerSealNumber4(String containerSealNumber4);

    /**
     * Sets (as xml) the "ContainerSealNumber4" element
     */
    void xsetContainerSealNumber4(org.apache.xmlbeans.XmlString containerSealNumber4);

    /**
     * Unsets the "ContainerSealNumber4" element
     */
    void unsetContainerSealNumber4();

    /**
     * Gets the "ContainerECNNumber" element
     */
    String getContainerECNNumber();

    /**
     * Gets (as xml) the "ContainerECNNumber" element
     */
    org.apache.xmlbeans.XmlString xgetContainerECNNumber();

    /**
     * True if has "ContainerECNNumber" element
     */
    boolean isSetContainerECNNumber();

    /**
     * Sets the "ContainerECNNumber" element
     */
    void setContainerECNNumber(String containerECNNumber);

    /**
     * Sets (as xml) the "ContainerECNNumber" element
     */
    void xsetContainerECNNumber(org.apache.xmlbeans.XmlString containerECNNumber);

    /**
     * Unsets the "ContainerECNNumber" element
     */
    void unsetContainerECNNumber();

    /**
     * Gets the "ContainerMaterial" element
     */
    String getContainerMaterial();

    /**
     * Gets (as xml) the "ContainerMaterial" element
     */
    org.apache.xmlbeans.XmlString xgetContainerMaterial();

    /**
     * True if has "ContainerMaterial" element
     */
    boolean isSetContainerMaterial();

    /**
     * Sets the "ContainerMaterial" element
     */
    void setContainerMaterial(String containerMaterial);

    /**
     * Sets (as xml) the "ContainerMaterial" element
     */
    void xsetContainerMaterial(org.apache.xmlbeans.XmlString containerMaterial);

    /**
     * Unsets the "ContainerMaterial" element
     */
    void unsetContainerMaterial();

    /**
     * Gets the "ContainerTareWt" element
     */
    String getContainerTareWt();

    /**
     * Gets (as xml) the "ContainerTareWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerTareWt();

    /**
     * True if has "ContainerTareWt" element
     */
    boolean isSetContainerTareWt();

    /**
     * Sets the "ContainerTareWt" element
     */
    void setContainerTareWt(String containerTareWt);

    /**
     * Sets (as xml) the "ContainerTareWt" element
     */
    void xsetContainerTareWt(org.apache.xmlbeans.XmlString containerTareWt);

    /**
     * Unsets the "ContainerTareWt" element
     */
    void unsetContainerTareWt();

    /**
     * Gets the "ContainerTareWtUnit" element
     */
    String getContainerTareWtUnit();

    /**
     * Gets (as xml) the "ContainerTareWtUnit" element
     */
    MassUnit xgetContainerTareWtUnit();

    /**
     * True if has "ContainerTareWtUnit" element
     */
    boolean isSetContainerTareWtUnit();

    /**
     * Sets the "ContainerTareWtUnit" element
     */
    void setContainerTareWtUnit(String containerTareWtUnit);

    /**
     * Sets (as xml) the "ContainerTareWtUnit" element
     */
    void xsetContainerTareWtUnit(MassUnit containerTareWtUnit);

    /**
     * Unsets the "ContainerTareWtUnit" element
     */
    void unsetContainerTareWtUnit();

    /**
     * Gets the "ContainerSafeWt" element
     */
    String getContainerSafeWt();

    /**
     * Gets (as xml) the "ContainerSafeWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerSafeWt();

    /**
     * True if has "ContainerSafeWt" element
     */
    boolean isSetContainerSafeWt();

    /**
     * Sets the "ContainerSafeWt" element
     */
    void setContainerSafeWt(String containerSafeWt);

    /**
     * Sets (as xml) the "ContainerSafeWt" element
     */
    void xsetContainerSafeWt(org.apache.xmlbeans.XmlString containerSafeWt);

    /**
     * Unsets the "ContainerSafeWt" element
     */
    void unsetContainerSafeWt();

    /**
     * Gets the "ContainerSafeWtUnit" element
     */
    String getContainerSafeWtUnit();

    /**
     * Gets (as xml) the "ContainerSafeWtUnit" element
     */
    MassUnit xgetContainerSafeWtUnit();

    /**
     * True if has "ContainerSafeWtUnit" element
     */
    boolean isSetContainerSafeWtUnit();

    /**
     * Sets the "ContainerSafeWtUnit" element
     */
    void setContainerSafeWtUnit(String containerSafeWtUnit);

    /**
     * Sets (as xml) the "ContainerSafeWtUnit" element
     */
    void xsetContainerSafeWtUnit(MassUnit containerSafeWtUnit);

    /**
     * Unsets the "ContainerSafeWtUnit" element
     */
    void unsetContainerSafeWtUnit();

    /**
     * Gets the "ContainerGrossWt" element
     */
    String getContainerGrossWt();

    /**
     * Gets (as xml) the "ContainerGrossWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerGrossWt();

    /**
     * True if has "ContainerGrossWt" element
     */
    boolean isSetContainerGrossWt();

    /**
     * Sets the "ContainerGrossWt" element
     */
    void setContainerGrossWt(String containerGrossWt);

    /**
     * Sets (as xml) the "ContainerGrossWt" element
     */
    void xsetContainerGrossWt(org.apache.xmlbeans.XmlString containerGrossWt);

    /**
     * Unsets the "ContainerGrossWt" element
     */
    void unsetContainerGrossWt();

    /**
     * Gets the "ContainerWtQualifier" element
     */
    String getContainerWtQualifier();

    /**
     * Gets (as xml) the "ContainerWtQualifier" element
     */
    ContainerWtQualifier xgetContainerWtQualifier();

    /**
     * True if has "ContainerWtQualifier" element
     */
    boolean isSetContainerWtQualifier();

    /**
     * Sets the "ContainerWtQualifier" element
     */
    void setContainerWtQualifier(String containerWtQualifier);

    /**
     * Sets (as xml) the "ContainerWtQualifier" element
     */
    void xsetContainerWtQualifier(ContainerWtQualifier containerWtQualifier);

    /**
     * Unsets the "ContainerWtQualifier" element
     */
    void unsetContainerWtQualifier();

    /**
     * Gets the "ContainerGrossWtUnit" element
     */
    String getContainerGrossWtUnit();

    /**
     * Gets (as xml) the "ContainerGrossWtUnit" element
     */
    MassUnit xgetContainerGrossWtUnit();

    /**
     * True if has "ContainerGrossWtUnit" element
     */
    boolean isSetContainerGrossWtUnit();

    /**
     * Sets the "ContainerGrossWtUnit" element
     */
    void setContainerGrossWtUnit(String containerGrossWtUnit);

    /**
     * Sets (as xml) the "ContainerGrossWtUnit" element
     */
    void xsetContainerGrossWtUnit(MassUnit containerGrossWtUnit);

    /**
     * Unsets the "ContainerGrossWtUnit" element
     */
    void unsetContainerGrossWtUnit();

    /**
     * Gets the "ContainerAssignedGateWt" element
     */
    String getContainerAssignedGateWt();

    /**
     * Gets (as xml) the "ContainerAssignedGateWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerAssignedGateWt();

    /**
     * True if has "ContainerAssignedGateWt" element
     */
    boolean isSetContainerAssignedGateWt();

    /**
     * Sets the "ContainerAssignedGateWt" element
     */
    void setContainerAssignedGateWt(String containerAssignedGateWt);

    /**
     * Sets (as xml) the "ContainerAssignedGateWt" element
     */
    void xsetContainerAssignedGateWt(org.apache.xmlbeans.XmlString containerAssignedGateWt);

    /**
     * Unsets the "ContainerAssignedGateWt" element
     */
    void unsetContainerAssignedGateWt();

    /**
     * Gets the "ContainerGrossWtKgAdvised" element
     */
    String getContainerGrossWtKgAdvised();

    /**
     * Gets (as xml) the "ContainerGrossWtKgAdvised" element
     */
    org.apache.xmlbeans.XmlString xgetContainerGrossWtKgAdvised();

    /**
     * True if has "ContainerGrossWtKgAdvised" element
     */
    boolean isSetContainerGrossWtKgAdvised();

    /**
     * Sets the "ContainerGrossWtKgAdvised" element
     */
    void setContainerGrossWtKgAdvised(String containerGrossWtKgAdvised);

    /**
     * Sets (as xml) the "ContainerGrossWtKgAdvised" element
     */
    void xsetContainerGrossWtKgAdvised(org.apache.xmlbeans.XmlString containerGrossWtKgAdvised);

    /**
     * Unsets the "ContainerGrossWtKgAdvised" element
     */
    void unsetContainerGrossWtKgAdvised();

    /**
     * Gets the "ContainerAssignedGateWtUnit" element
     */
    String getContainerAssignedGateWtUnit();

    /**
     * Gets (as xml) the "ContainerAssignedGateWtUnit" element
     */
    MassUnit xgetContainerAssignedGateWtUnit();

    /**
     * True if has "ContainerAssignedGateWtUnit" element
     */
    boolean isSetContainerAssignedGateWtUnit();

    /**
     * Sets the "ContainerAssignedGateWtUnit" element
     */
    void setContainerAssignedGateWtUnit(String containerAssignedGateWtUnit);

    /**
     * Sets (as xml) the "ContainerAssignedGateWtUnit" element
     */
    void xsetContainerAssignedGateWtUnit(MassUnit containerAssignedGateWtUnit);

    /**
     * Unsets the "ContainerAssignedGateWtUnit" element
     */
    void unsetContainerAssignedGateWtUnit();

    /**
     * Gets the "ContainerAssignedYardWt" element
     */
    String getContainerAssignedYardWt();

    /**
     * Gets (as xml) the "ContainerAssignedYardWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerAssignedYardWt();

    /**
     * True if has "ContainerAssignedYardWt" element
     */
    boolean isSetContainerAssignedYardWt();

    /**
     * Sets the "ContainerAssignedYardWt" element
     */
    void setContainerAssignedYardWt(String containerAssignedYardWt);

    /**
     * Sets (as xml) the "ContainerAssignedYardWt" element
     */
    void xsetContainerAssignedYardWt(org.apache.xmlbeans.XmlString containerAssignedYardWt);

    /**
     * Unsets the "ContainerAssignedYardWt" element
     */
    void unsetContainerAssignedYardWt();

    /**
     * Gets the "ContainerAssignedYardWtUnit" element
     */
    String getContainerAssignedYardWtUnit();

    /**
     * Gets (as xml) the "ContainerAssignedYardWtUnit" element
     */
    MassUnit xgetContainerAssignedYardWtUnit();

    /**
     * True if has "ContainerAssignedYardWtUnit" element
     */
    boolean isSetContainerAssignedYardWtUnit();

    /**
     * Sets the "ContainerAssignedYardWtUnit" element
     */
    void setContainerAssignedYardWtUnit(String containerAssignedYardWtUnit);

    /**
     * Sets (as xml) the "ContainerAssignedYardWtUnit" element
     */
    void xsetContainerAssignedYardWtUnit(MassUnit containerAssignedYardWtUnit);

    /**
     * Unsets the "ContainerAssignedYardWtUnit" element
     */
    void unsetContainerAssignedYardWtUnit();

    /**
     * Gets the "ContainerBookedWt" element
     */
    String getContainerBookedWt();

    /**
     * Gets (as xml) the "ContainerBookedWt" element
     */
    org.apache.xmlbeans.XmlString xgetContainerBookedWt();

    /**
     * True if has "ContainerBookedWt" element
     */
    boolean isSetContainerBookedWt();

    /**
     * Sets the "ContainerBookedWt" element
     */
    void setContainerBookedWt(String containerBookedWt);

    /**
     * Sets (as xml) the "ContainerBookedWt" element
     */
    void xsetContainerBookedWt(org.apache.xmlbeans.XmlString containerBookedWt);

    /**
     * Unsets the "ContainerBookedWt" element
     */
    void unsetContainerBookedWt();

    /**
     * Gets the "ContainerBookedWtUnit" element
     */
    String getContainerBookedWtUnit();

    /**
     * Gets (as xml) the "ContainerBookedWtUnit" element
     */
    MassUnit xgetContainerBookedWtUnit();

    /**
     * True if has "ContainerBookedWtUnit" element
     */
    boolean isSetContainerBookedWtUnit();

    /**
     * Sets the "ContainerBookedWtUnit" element
     */
    void setContainerBookedWtUnit(String containerBookedWtUnit);

    /**
     * Sets (as xml) the "ContainerBookedWtUnit" element
     */
    void xsetContainerBookedWtUnit(MassUnit containerBookedWtUnit);

    /**
     * Unsets the "ContainerBookedWtUnit" element
     */
    void unsetContainerBookedWtUnit();

    /**
     * Gets the "ContainerGrade" element
     */
    String getContainerGrade();

    /**
     * Gets (as xml) the "ContainerGrade" element
     */
    org.apache.xmlbeans.XmlString xgetContainerGrade();

    /**
     * True if has "ContainerGrade" element
     */
    boolean isSetContainerGrade();

    /**
     * Sets the "ContainerGrade" element
     */
    void setContainerGrade(String containerGrade);

    /**
     * Sets (as xml) the "ContainerGrade" element
     */
    void xsetContainerGrade(org.apache.xmlbeans.XmlString containerGrade);

    /**
     * Unsets the "ContainerGrade" element
     */
    void unsetContainerGrade();

    /**
     * Gets the "ContainerCondition" element
     */
    String getContainerCondition();

    /**
     * Gets (as xml) the "ContainerCondition" element
     */
    org.apache.xmlbeans.XmlString xgetContainerCondition();

    /**
     * True if has "ContainerCondition" element
     */
    boolean isSetContainerCondition();

    /**
     * Sets the "ContainerCondition" element
     */
    void setContainerCondition(String containerCondition);

    /**
     * Sets (as xml) the "ContainerCondition" element
     */
    void xsetContainerCondition(org.apache.xmlbeans.XmlString containerCondition);

    /**
     * Unsets the "ContainerCondition" element
     */
    void unsetContainerCondition();

    /**
     * Gets the "ContainerMnRStatus" element
     */
    String getContainerMnRStatus();

    /**
     * Gets (as xml) the "ContainerMnRStatus" element
     */
    org.apache.xmlbeans.XmlString xgetContainerMnRStatus();

    /**
     * True if has "ContainerMnRStatus" element
     */
    boolean isSetContainerMnRStatus();

    /**
     * Sets the "ContainerMnRStatus" element
     */
    void setContainerMnRStatus(String containerMnRStatus);

    /**
     * Sets (as xml) the "ContainerMnRStatus" element
     */
    void xsetContainerMnRStatus(org.apache.xmlbeans.XmlString containerMnRStatus);

    /**
     * Unsets the "ContainerMnRStatus" element
     */
    void unsetContainerMnRStatus();

    /**
     * Gets the "ContainerCSCExpiry" element
     */
    String getContainerCSCExpiry();

    /**
     * Gets (as xml) the "ContainerCSCExpiry" element
     */
    org.apache.xmlbeans.XmlString xgetContainerCSCExpiry();

    /**
     * True if has "ContainerCSCExpiry" element
     */
    boolean isSetContainerCSCExpiry();

    /**
     * Sets the "ContainerCSCExpiry" element
     */
    void setContainerCSCExpiry(String containerCSCExpiry);

    /**
     * Sets (as xml) the "ContainerCSCExpiry" element
     */
    void xsetContainerCSCExpiry(org.apache.xmlbeans.XmlString containerCSCExpiry);

    /**
     * Unsets the "ContainerCSCExpiry" element
     */
    void unsetContainerCSCExpiry();

    /**
     * Gets the "ContainerLeaseExpiration" element
     */
    String getContainerLeaseExpiration();

    /**
     * Gets (as xml) the "ContainerLeaseExpiration" element
     */
    org.apache.xmlbeans.XmlString xgetContainerLeaseExpiration();

    /**
     * True if has "ContainerLeaseExpiration" element
     */
    boolean isSetContainerLeaseExpiration();

    /**
     * Sets the "ContainerLeaseExpiration" element
     */
    void setContainerLeaseExpiration(String containerLeaseExpiration);

    /**
     * Sets (as xml) the "ContainerLeaseExpiration" element
     */
    void xsetContainerLeaseExpiration(org.apache.xmlbeans.XmlString containerLeaseExpiration);

    /**
     * Unsets the "ContainerLeaseExpiration" element
     */
    void unsetContainerLeaseExpiration();

    /**
     * Gets the "ContainerBuiltDate" element
     */
    String getContainerBuiltDate();

    /**
     * Gets (as xml) the "ContainerBuiltDate" element
     */
    org.apache.xmlbeans.XmlString xgetContainerBuiltDate();

    /**
     * True if has "ContainerBuiltDate" element
     */
    boolean isSetContainerBuiltDate();

    /**
     * Sets the "ContainerBuiltDate" element
     */
    void setContainerBuiltDate(String containerBuiltDate);

    /**
     * Sets (as xml) the "ContainerBuiltDate" element
     */
    void xsetContainerBuiltDate(org.apache.xmlbeans.XmlString containerBuiltDate);

    /**
     * Unsets the "ContainerBuiltDate" element
     */
    void unsetContainerBuiltDate();

    /**
     * Gets the "ContainerBuiltMaterial" element
     */
    String getContainerBuiltMaterial();

    /**
     * Gets (as xml) the "ContainerBuiltMaterial" element
     */
    org.apache.xmlbeans.XmlString xgetContainerBuiltMaterial();

    /**
     * True if has "ContainerBuiltMaterial" element
     */
    boolean isSetContainerBuiltMaterial();

    /**
     * Sets the "ContainerBuiltMaterial" element
     */
    void setContainerBuiltMaterial(String containerBuiltMaterial);

    /**
     * Sets (as xml) the "ContainerBuiltMaterial" element
     */
    void xsetContainerBuiltMaterial(org.apache.xmlbeans.XmlString containerBuiltMaterial);

    /**
     * Unsets the "ContainerBuiltMaterial" element
     */
    void unsetContainerBuiltMaterial();

    /**
     * Gets the "ContainerHeight" element
     */
    String getContainerHeight();

    /**
     * Gets (as xml) the "ContainerHeight" element
     */
    org.apache.xmlbeans.XmlString xgetContainerHeight();

    /**
     * True if has "ContainerHeight" element
     */
    boolean isSetContainerHeight();

    /**
     * Sets the "ContainerHeight" element
     */
    void setContainerHeight(String containerHeight);

    /**
     * Sets (as xml) the "ContainerHeight" element
     */
    void xsetContainerHeight(org.apache.xmlbeans.XmlString containerHeight);

    /**
     * Unsets the "ContainerHeight" element
     */
    void unsetContainerHeight();

    /**
     * Gets the "ContainerISOcode" element
     */
    String getContainerISOcode();

    /**
     * Gets (as xml) the "ContainerISOcode" element
     */
    org.apache.xmlbeans.XmlString xgetContainerISOcode();

    /**
     * True if has "ContainerISOcode" element
     */
    boolean isSetContainerISOcode();

    /**
     * Sets the "ContainerISOcode" element
     */
    void setContainerISOcode(String containerISOcode);

    /**
     * Sets (as xml) the "ContainerISOcode" element
     */
    void xsetContainerISOcode(org.apache.xmlbeans.XmlString containerISOcode);

    /**
     * Unsets the "ContainerISOcode" element
     */
    void unsetContainerISOcode();

    /**
     * Gets the "ContainerRfrType" element
     */
    String getContainerRfrType();

    /**
     * Gets (as xml) the "ContainerRfrType" element
     */
    org.apache.xmlbeans.XmlString xgetContainerRfrType();

    /**
     * True if has "ContainerRfrType" element
     */
    boolean isSetContainerRfrType();

    /**
     * Sets the "ContainerRfrType" element
     */
    void setContainerRfrType(String containerRfrType);

    /**
     * Sets (as xml) the "ContainerRfrType" element
     */
    void xsetContainerRfrType(org.apache.xmlbeans.XmlString containerRfrType);

    /**
     * Unsets the "ContainerRfrType" element
     */
    void unsetContainerRfrType();

    /**
     * Gets the "ContainerRestowType" element
     */
    String getContainerRestowType();

    /**
     * Gets (as xml) the "ContainerRestowType" element
     */
    ContainerRestowType xgetContainerRestowType();

    /**
     * True if has "ContainerRestowType" element
     */
    boolean isSetContainerRestowType();

    /**
     * Sets the "ContainerRestowType" element
     */
    void setContainerRestowType(String containerRestowType);

    /**
     * Sets (as xml) the "ContainerRestowType" element
     */
    void xsetContainerRestowType(ContainerRestowType containerRestowType);

    /**
     * Unsets the "ContainerRestowType" element
     */
    void unsetContainerRestowType();

    /**
     * Gets the "ContainerRequiresPower" element
     */
    Object getContainerRequiresPower();

    /**
     * Gets (as xml) the "ContainerRequiresPower" element
     */
    ContainerRequiresPower xgetContainerRequiresPower();

    /**
     * True if has "ContainerRequiresPower" element
     */
    boolean isSetContainerRequiresPower();

    /**
     * Sets the "ContainerRequiresPower" element
     */
    void setContainerRequiresPower(Object containerRequiresPower);

    /**
     * Sets (as xml) the "ContainerRequiresPower" element
     */
    void xsetContainerRequiresPower(ContainerRequiresPower containerRequiresPower);

    /**
     * Unsets the "ContainerRequiresPower" element
     */
    void unsetContainerRequiresPower();

    /**
     * Gets the "ContainerIntendedOutboundMode" element
     */
    String getContainerIntendedOutboundMode();

    /**
     * Gets (as xml) the "ContainerIntendedOutboundMode" element
     */
    org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundMode();

    /**
     * True if has "ContainerIntendedOutboundMode" element
     */
    boolean isSetContainerIntendedOutboundMode();

    /**
     * Sets the "ContainerIntendedOutboundMode" element
     */
    void setContainerIntendedOutboundMode(String containerIntendedOutboundMode);

    /**
     * Sets (as xml) the "ContainerIntendedOutboundMode" element
     */
    void xsetContainerIntendedOutboundMode(org.apache.xmlbeans.XmlString containerIntendedOutboundMode);

    /**
     * Unsets the "ContainerIntendedOutboundMode" element
     */
    void unsetContainerIntendedOutboundMode();

    /**
     * Gets the "ContainerIntendedOutboundId" element
     */
    String getContainerIntendedOutboundId();

    /**
     * Gets (as xml) the "ContainerIntendedOutboundId" element
     */
    org.apache.xmlbeans.XmlString xgetContainerIntendedOutboundId();

    /**
     * True if has "ContainerIntendedOutboundId" element
     */
    boolean isSetContainerIntendedOutboundId();

    /**
     * Sets the "ContainerIntendedOutboundId" element
     */
    void setContainerIntendedOutboundId(String containerIntendedOutboundId);

    /**
     * Sets (as xml) the "ContainerIntendedOutboundId" element
     */
    void xsetContainerIntendedOutboundId(org.apache.xmlbeans.XmlString containerIntendedOutboundId);

    /**
     * Unsets the "ContainerIntendedOutboundId" element
     */
    void unsetContainerIntendedOutboundId();

    /**
     * Gets the "ContainerDeclaredOutboundMode" element
     */
    String getContainerDeclaredOutboundMode();

    /**
     * Gets (as xml) the "ContainerDeclaredOutboundMode" element
     */
    org.apache.xmlbeans.XmlString xgetContainerDeclaredOutboundMode();

    /**
     * True if has "ContainerDeclaredOutboundMode" element
     */
    boolean isSetContainerDeclaredOutboundMode();

    /**
     * Sets the "ContainerDeclaredOutboundMode" element
     */
    void setContainerDeclaredOutboundMode(String containerDeclaredOutboundMode);

    /**
     * Sets (as xml) the "ContainerDeclaredOutboundMode" element
     */
    void xsetContainerDeclaredOutboundMode(org.apache.xmlbeans.XmlString containerDeclaredOutboundMode);

    /**
     * Unsets the "ContainerDeclaredOutboundMode" element
     */
    void unsetContainerDeclaredOutboundMode();

    /**
     * Gets the "ContainerDeclaredOutboundId" element
     */
    String getContainerDeclaredOutboundId();

    /**
     * Gets (as xml) the "ContainerDeclaredOutboundId" element
     */
    org.apache.xmlbeans.XmlString xgetContainerDeclaredOutboundId();

    /**
     * True if has "ContainerDeclaredOutboundId" element
     */
    boolean isSetContainerDeclaredOutboundId();

    /**
     * Sets the "ContainerDeclaredOutboundId" element
     */
    void setContainerDeclaredOutboundId(String containerDeclaredOutboundId);

    /**
     * Sets (as xml) the "ContainerDeclaredOutboundId" element
     */
    void xsetContainerDeclaredOutboundId(org.apache.xmlbeans.XmlString containerDeclaredOutboundId);

    /**
     * Unsets the "ContainerDeclaredOutboundId" element
     */
    void unsetContainerDeclaredOutboundId();

    /**
     * Gets the "ContainerDeclaredInboundMode" element
     */
    String getContainerDeclaredInboundMode();

    /**
     * Gets (as xml) the "ContainerDeclaredInboundMode" element
     */
    org.apache.xmlbeans.XmlString xgetContainerDeclaredInboundMode();

    /**
     * True if has "ContainerDeclaredInboundMode" element
     */
    boolean isSetContainerDeclaredInboundMode();

    /**
     * Sets the "ContainerDeclaredInboundMode" element
     */
    void setContainerDeclaredInboundMode(String containerDeclaredInboundMode);

    /**
     * Sets (as xml) the "ContainerDeclaredInboundMode" element
     */
    void xsetContainerDeclaredInboundMode(org.apache.xmlbeans.XmlString containerDeclaredInboundMode);

    /**
     * Unsets the "ContainerDeclaredInboundMode" element
     */
    void unsetContainerDeclaredInboundMode();

    /**
     * Gets the "ContainerDeclaredInboundId" element
     */
    String getContainerDeclaredInboundId();

    /**
     * Gets (as xml) the "ContainerDeclaredInboundId" element
     */
    org.apache.xmlbeans.XmlString xgetContainerDeclaredInboundId();

    /**
     * True if has "ContainerDeclaredInboundId" element
     */
    boolean isSetContainerDeclaredInboundId();

    /**
     * Sets the "ContainerDeclaredInboundId" element
     */
    void setContainerDeclaredInboundId(String containerDeclaredInboundId);

    /**
     * Sets (as xml) the "ContainerDeclaredInboundId" element
     */
    void xsetContainerDeclaredInboundId(org.apache.xmlbeans.XmlString containerDeclaredInboundId);

    /**
     * Unsets the "ContainerDeclaredInboundId" element
     */
    void unsetContainerDeclaredInboundId();

    /**
     * Gets the "ContainerGroupCode" element
     */
    String getContainerGroupCode();

    /**
     * Gets (as xml) the "ContainerGroupCode" element
     */
    org.apache.xmlbeans.XmlString xgetContainerGroupCode();

    /**
     * True if has "ContainerGroupCode" element
     */
    boolean isSetContainerGroupCode();

    /**
     * Sets the "ContainerGroupCode" element
     */
    void setContainerGroupCode(String containerGroupCode);

    /**
     * Sets (as xml) the "ContainerGroupCode" element
     */
    void xsetContainerGroupCode(org.apache.xmlbeans.XmlString containerGroupCode);

    /**
     * Unsets the "ContainerGroupCode" element
     */
    void unsetContainerGroupCode();

    /**
     * Gets the "ContainerHandlingInstructions" element
     */
    String getContainerHandlingInstructions();

    /**
     * Gets (as xml) the "ContainerHandlingInstructions" element
     */
    org.apache.xmlbeans.XmlString xgetContainerHandlingInstructions();

    /**
     * True if has "ContainerHandlingInstructions" element
     */
    boolean isSetContainerHandlingInstructions();

    /**
     * Sets the "ContainerHandlingInstructions" element
     */
    void setContainerHandlingInstructions(String containerHandlingInstructions);

    /**
     * Sets (as xml) the "ContainerHandlingInstructions" element
     */
    void xsetContainerHandlingInstructions(org.apache.xmlbeans.XmlString containerHandlingInstructions);

    /**
     * Unsets the "ContainerHandlingInstructions" element
     */
    void unsetContainerHandlingInstructions();

    /**
     * Gets the "ContainerRemark" element
     */
    String getContainerRemark();

    /**
     * Gets (as xml) the "ContainerRemark" element
     */
    org.apache.xmlbeans.XmlString xgetContainerRemark();

    /**
     * True if has "ContainerRemark" element
     */
    boolean isSetContainerRemark();

    /**
     * Sets the "ContainerRemark" element
     */
    void setContainerRemark(String containerRemark);

    /**
     * Sets (as xml) the "ContainerRemark" element
     */
    void xsetContainerRemark(org.apache.xmlbeans.XmlString containerRemark);

    /**
     * Unsets the "ContainerRemark" element
     */
    void unsetContainerRemark();

    /**
     * Gets the "ContainerCurrentPositionSlot" element
     */
    String getContainerCurrentPositionSlot();

    /**
     * Gets (as xml) the "ContainerCurrentPositionSlot" element
     */
    org.apache.xmlbeans.XmlString xgetContainerCurrentPositionSlot();

    /**
     * True if has "ContainerCurrentPositionSlot" element
     */
    boolean isSetContainerCurrentPositionSlot();

    /**
     * Sets the "ContainerCurrentPositionSlot" element
     */
    void setContainerCurrentPositionSlot(String containerCurrentPositionSlot);

    /**
     * Sets (as xml) the "ContainerCurrentPositionSlot" element
     */
    void xsetContainerCurrentPositionSlot(org.apache.xmlbeans.XmlString containerCurrentPositionSlot);

    /**
     * Unsets the "ContainerCurrentPositionSlot" element
     */
    void unsetContainerCurrentPositionSlot();

    /**
     * Gets the "ContainerArrivedPositionSlot" element
     */
    String getContainerArrivedPositionSlot();

    /**
     * Gets (as xml) the "ContainerArrivedPositionSlot" element
     */
    org.apache.xmlbeans.XmlString xgetContainerArrivedPositionSlot();

    /**
     * True if has "ContainerArrivedPositionSlot" element
     */
    boolean isSetContainerArrivedPositionSlot();

    /**
     * Sets the "ContainerArrivedPositionSlot" element
     */
    void setContainerArrivedPositionSlot(String containerArrivedPositionSlot);

    /**
     * Sets (as xml) the "ContainerArrivedPositionSlot" element
     */
    void xsetContainerArrivedPositionSlot(org.apache.xmlbeans.XmlString containerArrivedPositionSlot);

    /**
     * Unsets the "ContainerArrivedPositionSlot" element
     */
    void unsetContainerArrivedPositionSlot();

    /**
     * Gets the "ContainerArrivedDateTime" element
     */
    Object getContainerArrivedDateTime();

    /**
     * Gets (as xml) the "ContainerArrivedDateTime" element
     */
    ContainerArrivedDateTime xgetContainerArrivedDateTime();

    /**
     * True if has "ContainerArrivedDateTime" element
     */
    boolean isSetContainerArrivedDateTime();

    /**
     * Sets the "ContainerArrivedDateTime" element
     */
    void setContainerArrivedDateTime(Object containerArrivedDateTime);

    /**
     * Sets (as xml) the "ContainerArrivedDateTime" element
     */
    void xsetContainerArrivedDateTime(ContainerArrivedDateTime containerArrivedDateTime);

    /**
     * Unsets the "ContainerArrivedDateTime" element
     */
    void unsetContainerArrivedDateTime();

    /**
     * Gets the "ContainerDepartedDateTime" element
     */
    Object getContainerDepartedDateTime();

    /**
     * Gets (as xml) the "ContainerDepartedDateTime" element
     */
    ContainerDepartedDateTime xgetContainerDepartedDateTime();

    /**
     * True if has "ContainerDepartedDateTime" element
     */
    boolean isSetContainerDepartedDateTime();

    /**
     * Sets the "ContainerDepartedDateTime" element
     */
    void setContainerDepartedDateTime(Object containerDepartedDateTime);

    /**
     * Sets (as xml) the "ContainerDepartedDateTime" element
     */
    void xsetContainerDepartedDateTime(ContainerDepartedDateTime containerDepartedDateTime);

    /**
     * Unsets the "ContainerDepartedDateTime" element
     */
    void unsetContainerDepartedDateTime();

    /**
     * Gets the "ContainerInbondStatus" element
     */
    String getContainerInbondStatus();

    /**
     * Gets (as xml) the "ContainerInbondStatus" element
     */
    ContainerInbondStatus xgetContainerInbondStatus();

    /**
     * True if has "ContainerInbondStatus" element
     */
    boolean isSetContainerInbondStatus();

    /**
     * Sets the "ContainerInbondStatus" element
     */
    void setContainerInbondStatus(String containerInbondStatus);

    /**
     * Sets (as xml) the "ContainerInbondStatus" element
     */
    void xsetContainerInbondStatus(ContainerInbondStatus containerInbondStatus);

    /**
     * Unsets the "ContainerInbondStatus" element
     */
    void unsetContainerInbondStatus();

    /**
     * Gets the "ContainerExamStatus" element
     */
    String getContainerExamStatus();

    /**
     * Gets (as xml) the "ContainerExamStatus" element
     */
    ContainerExamStatus xgetContainerExamStatus();

    /**
     * True if has "ContainerExamStatus" element
     */
    boolean isSetContainerExamStatus();

    /**
     * Sets the "ContainerExamStatus" element
     */
    void setContainerExamStatus(String containerExamStatus);

    /**
     * Sets (as xml) the "ContainerExamStatus" element
     */
    void xsetContainerExamStatus(ContainerExamStatus containerExamStatus);

    /**
     * Unsets the "ContainerExamStatus" element
     */
    void unsetContainerExamStatus();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        public static com.talbero.argo.EdiContainer newInstance() {
            // Null options means library defaults. The result is a new, empty EdiContainer: every
            // isSet check starts false and both repeating-element lists start empty.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * Use this form when the new instance needs non-default options.
         */
        public static com.talbero.argo.EdiContainer newInstance(XmlOptions options) {
            // Same as newInstance() but with caller options. Passing null here behaves like the
            // no-argument form.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static com.talbero.argo.EdiContainer parse(java.lang.String xmlAsString)
                throws org.apache.xmlbeans.XmlException {
            // The argument is XML text, not a file path or URL. Malformed or non-conforming text
            // surfaces as XmlException.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * Options form of the string parse. Pass null to get the same result as the
         * single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(java.lang.String xmlAsString, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Null options here is the same call the single-argument overload makes.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(xmlAsString, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(java.io.File file)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Two failure kinds reach the caller: IOException when the file cannot be read, and
            // XmlException when its content is not valid XML for this type.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * File parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(java.io.File file, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same loader call as the single-argument overload, with the caller's options passed
            // through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(file, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(java.net.URL u)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The URL is opened and read during this call, so network or access failures arrive as
            // IOException, separate from XmlException for bad content.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * URL parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(java.net.URL u, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same loader call as above, with the caller's options passed through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(u, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(java.io.InputStream is)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Bytes go to the XML parser, so the document's own encoding declaration governs how
            // they are decoded. This method does not close the stream.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * Stream parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(java.io.InputStream is, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same loader call as above, with the caller's options passed through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(is, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(java.io.Reader r)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Characters are already decoded by the Reader, so an encoding declared in the XML
            // prolog does not change how the input is read.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * Reader parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(java.io.Reader r, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Same loader call as above, with the caller's options passed through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(r, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(javax.xml.stream.XMLStreamReader sr)
                throws org.apache.xmlbeans.XmlException {
            // Consumes events from the reader's current position, leaving the reader advanced.
            // Only XmlException is declared, because the stream reader is already supplied.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * StAX parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Same loader call as above, with the caller's options passed through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(sr, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static com.talbero.argo.EdiContainer parse(org.w3c.dom.Node node)
                throws org.apache.xmlbeans.XmlException {
            // Only XmlException is declared, because the input is an in-memory DOM node rather
            // than an external source.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * DOM parse with caller options; null options matches the single-argument overload.
         */
        public static com.talbero.argo.EdiContainer parse(org.w3c.dom.Node node, XmlOptions options)
                throws org.apache.xmlbeans.XmlException {
            // Same loader call as above, with the caller's options passed through.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(node, com.talbero.argo.EdiContainer.type, options);
        }

        /** @deprecated */
        @Deprecated
        public static com.talbero.argo.EdiContainer parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Reads from the older XMLInputStream interface. The XMLStreamReader overloads take
            // the same input through the standard StAX interface.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.EdiContainer.type, null);
        }

        /** @deprecated */
        @Deprecated
        public static com.talbero.argo.EdiContainer parse(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Options form of the XMLInputStream parse; null options matches the overload above.
            return (com.talbero.argo.EdiContainer)
                    XmlBeans.getContextTypeLoader().parse(xis, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses nothing into an EdiContainer. The result is another XMLInputStream checked
            // against EdiContainer.type as it is read, so schema problems appear while the
            // returned stream is consumed.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.EdiContainer.type, null);
        }

        /**
         * @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream}
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the single-argument form, with caller options; null options gives the
            // single-argument behaviour.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.talbero.argo.EdiContainer.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods. Instances of
         * EdiContainer come only from its newInstance and parse methods.
         */
        private Factory() {
        } // No instance of this class allowed

    }

    /**
     * An XML ContainerExamStatus.
     */
    public interface ContainerExamStatus extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions. Both members are strings, so getObjectValue yields a
         * String either way; instanceType is the only way to tell which restriction matched.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerExamStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerexamstatus77c7attrtype");

        /**
         * Both members restrict XmlString, so the object returned is a String regardless of which
         * member matched.
         */
        public java.lang.Object getObjectValue();

        /**
         * Stores a value that must fit one of the two string members. After the call, instanceType
         * reflects the member the new value matched.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a free-standing union value from obj. The object must fit one of the two
             * string members.
             */
            public static com.talbero.argo.EdiContainer.ContainerExamStatus newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerExamStatus) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerExamStatus newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerExamStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.type, null);
            }

            /**
             * As newInstance(), with caller options; null behaves like the no-argument form.
             */
            public static com.talbero.argo.EdiContainer.ContainerExamStatus newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerExamStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.type, options);
            }

            /**
             * Static factory methods only; no Factory objects.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the exam-status union. Its facets live in
             * the schema, not in this interface.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anond261type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this single member type. It does not go through the union, so
                 * instanceType is this member directly.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the exam-status union. Values valid here may also
             * satisfy Member2; union order in the schema decides which one wins.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonce82type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, bypassing union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerExamStatus.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerExamStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerExamStatus.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerInbondStatus.
     */
    public interface ContainerInbondStatus extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions, backing xgetContainerInbondStatus. The plain getter
         * returns String because every member is string-based.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerInbondStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerinbondstatus449eattrtype");

        /**
         * Always a String here, because both members restrict XmlString. instanceType tells which
         * member matched.
         */
        public java.lang.Object getObjectValue();

        /**
         * The value must be acceptable to one of the two string members. The matched member can
         * change with each set.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a free-standing inbond-status union value; obj must fit one of the two string
             * members.
             */
            public static com.talbero.argo.EdiContainer.ContainerInbondStatus newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerInbondStatus) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerInbondStatus newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerInbondStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerInbondStatus newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerInbondStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the inbond-status union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon60b8type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the inbond-status union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anond899type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerInbondStatus.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerInbondStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerInbondStatus.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerDepartedDateTime.
     */
    public interface ContainerDepartedDateTime extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of a date restriction and a string restriction. The accessor on the outer
         * interface returns Object for this reason. The handle ties the interface to one compiled
         * type; it must resolve in the same type system as the outer type.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerDepartedDateTime.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerdeparteddatetime08caattrtype");

        /**
         * Members are a date restriction and a string restriction, so the object can be a
         * date-typed value or a String. getContainerDepartedDateTime is typed Object for this
         * reason; check the runtime type before casting.
         */
        public java.lang.Object getObjectValue();

        /**
         * Accepts a date-typed value or a String. Which member the stored value falls under
         * decides what getObjectValue returns afterwards.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports the member type the current value matched, Member or Member2. Use it instead of
         * guessing from the text, since some text may be accepted by both members.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a departure union value from obj; a date-typed value or a String is expected,
             * and the member it matches fixes its later object form.
             */
            public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String member of the departure union. It takes text that the date member does not
             * claim first in schema order.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon87e4type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a string-typed value directly. It is not checked against the date member.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate {
            /**
             * The date member of the departure union. Its facets are defined in the schema, so the
             * Java type alone does not show which dates are accepted.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon2745type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a date-typed value directly, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerDepartedDateTime.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerArrivedDateTime.
     */
    public interface ContainerArrivedDateTime extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of Member and Member2, reached by the ContainerArrivedDateTime element accessors.
         * In XML Schema, text that fits more than one member belongs to the first member in schema
         * order, so reordering members in the schema changes which Java type getObjectValue
         * returns.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerArrivedDateTime.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerarriveddatetime42baattrtype");

        /**
         * Members here are a date restriction and a string restriction, so the value can be either
         * a date-typed value or a String. getContainerArrivedDateTime returns Object for this
         * reason, and callers must test the runtime type before casting.
         */
        public java.lang.Object getObjectValue();

        /**
         * Accepts a date-typed value or a String. The member it matches decides the runtime type
         * seen on the next read.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * For a union value this reports which member type the current value matched. It is the
         * dependable way to tell a Member value from a Member2 value, because both sit behind the
         * same Object-typed accessor.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds an arrival union value from obj; a date-typed value or a String is expected.
             */
            public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String member of the arrival union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon7860type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a string-typed value directly. It is not checked against the date member.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlDate {
            /**
             * The date member of the arrival union. Text that passes its lexical and facet checks
             * is held as a date; anything else falls to Member2 or fails validation.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone8dftype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a date-typed value directly, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerArrivedDateTime.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerRequiresPower.
     */
    public interface ContainerRequiresPower extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of a boolean restriction and a string restriction. The same element text can
         * therefore come back as a boolean value or as a String, depending on which member accepts
         * it first.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerRequiresPower.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerrequirespower6a0battrtype");

        /**
         * Members are a boolean restriction and a string restriction, so this can be a boolean
         * value or a String. getContainerRequiresPower is typed Object for this reason; test with
         * instanceof rather than assuming Boolean.
         */
        public java.lang.Object getObjectValue();

        /**
         * Accepts a boolean value or a String. Later reads return whichever form the matched
         * member holds.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports whether the current value matched the boolean member or the string member.
         * Callers branching on power requirement should check this or the object's runtime type,
         * not parse the text again.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a power union value from obj; a boolean value or a String is expected.
             */
            public static com.talbero.argo.EdiContainer.ContainerRequiresPower newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerRequiresPower) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerRequiresPower newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerRequiresPower)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerRequiresPower newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerRequiresPower)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String member of the power union, for text the boolean member does not take.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anond131type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a string-typed value directly, without trying the boolean member.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlBoolean {
            /**
             * The boolean member of the power union. It is the only non-string member among these
             * unions, so it is the only one whose object value is not a String.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon5570type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a boolean-typed value directly, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRequiresPower.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerRequiresPower.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRequiresPower.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerRestowType.
     */
    public interface ContainerRestowType extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions behind the ContainerRestowType accessors. Because both
         * members are strings, the plain getter can return String.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerRestowType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerrestowtypedc42attrtype");

        /**
         * Both members are string restrictions, so this is a String whichever member matched.
         */
        public java.lang.Object getObjectValue();

        /**
         * The value must fit one of the two string restrictions.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a restow union value from obj, which must fit one of the two string members.
             */
            public static com.talbero.argo.EdiContainer.ContainerRestowType newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerRestowType) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerRestowType newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerRestowType)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerRestowType newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerRestowType)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the restow union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon36dctype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the restow union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon32fdtype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerRestowType.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerRestowType.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerRestowType.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerWtQualifier.
     */
    public interface ContainerWtQualifier extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions used by the ContainerWtQualifier accessors. The
         * members' allowed values are schema facets and cannot be seen in this interface.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerWtQualifier.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerwtqualifierf3b5attrtype");

        /**
         * Yields a String for either member; use instanceType to tell the members apart.
         */
        public java.lang.Object getObjectValue();

        /**
         * The value must fit one of the two string restrictions.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a weight-qualifier union value from obj, which must fit one of the two string
             * members.
             */
            public static com.talbero.argo.EdiContainer.ContainerWtQualifier newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerWtQualifier) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerWtQualifier newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerWtQualifier)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerWtQualifier newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerWtQualifier)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the weight-qualifier union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonec5btype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the weight-qualifier union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon745atype");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerWtQualifier.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerWtQualifier.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerWtQualifier.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerStatus.
     */
    public interface ContainerStatus extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions used by the ContainerStatus accessors. Which strings
         * are legal is fixed by the member facets in the schema.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerStatus.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containerstatusfb66attrtype");

        /**
         * Always a String here, since both members restrict XmlString.
         */
        public java.lang.Object getObjectValue();

        /**
         * The value must fit one of the two string restrictions.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a status union value from obj, which must fit one of the two string members.
             */
            public static com.talbero.argo.EdiContainer.ContainerStatus newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerStatus) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerStatus newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerStatus newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerStatus)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the status union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonb300type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the status union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anone7a1type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerStatus.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerStatus.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerStatus.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }

    /**
     * An XML ContainerCategory.
     */
    public interface ContainerCategory extends org.apache.xmlbeans.XmlAnySimpleType {
        /**
         * Union of two string restrictions used by the ContainerCategory accessors. Both members
         * are strings, so the getter on the outer interface is typed String.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ContainerCategory.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("containercategory851aattrtype");

        /**
         * A String for either member; instanceType distinguishes them.
         */
        public java.lang.Object getObjectValue();

        /**
         * The value must fit one of the two string restrictions.
         */
        public void setObjectValue(java.lang.Object obj);

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectValue()
     */
        @Deprecated
        public java.lang.Object objectValue();

        /** @deprecated 
     * @see org.apache.xmlbeans.XmlAnySimpleType#objectSet(java.lang.Object obj)
     */
        @Deprecated
        public void objectSet(java.lang.Object obj);

        /**
         * Reports which of the two string members the current value matched.
         */
        public org.apache.xmlbeans.SchemaType instanceType();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Builds a category union value from obj, which must fit one of the two string
             * members.
             */
            public static com.talbero.argo.EdiContainer.ContainerCategory newValue(java.lang.Object obj) {
                return (com.talbero.argo.EdiContainer.ContainerCategory) type.newValue(obj);
            }

            /**
             * Creates an instance that holds no value yet.
             */
            public static com.talbero.argo.EdiContainer.ContainerCategory newInstance() {
                return (com.talbero.argo.EdiContainer.ContainerCategory)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.type, null);
            }

            /**
             * As newInstance(), with caller options.
             */
            public static com.talbero.argo.EdiContainer.ContainerCategory newInstance(XmlOptions options) {
                return (com.talbero.argo.EdiContainer.ContainerCategory)
                        XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.type, options);
            }

            /**
             * Static factory methods only.
             */
            private Factory() {
            } // No instance of this class allowed

        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member2 extends org.apache.xmlbeans.XmlString {
            /**
             * String restriction forming one member of the category union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member2.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anonbe34type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member2 newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member2) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member2 newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.Member2.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member2 newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member2)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.Member2.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }

        /**
         * An XML anonymous.
         * <p/>
         * This is a restriction type.
         */
        public interface Member extends org.apache.xmlbeans.XmlString {
            /**
             * The other string restriction in the category union.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Member.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s42118E8418E0A8B606611D130CB5BAD1").resolveHandle("anon4e95type");

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Builds a value of this member type alone, without union matching.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member newValue(java.lang.Object obj) {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member) type.newValue(obj);
                }

                /**
                 * Empty instance of this member type.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member newInstance() {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.Member.type, null);
                }

                /**
                 * As the no-argument form, with caller options.
                 */
                public static com.talbero.argo.EdiContainer.ContainerCategory.Member newInstance(XmlOptions options) {
                    return (com.talbero.argo.EdiContainer.ContainerCategory.Member)
                            XmlBeans.getContextTypeLoader().newInstance(com.talbero.argo.EdiContainer.ContainerCategory.Member.type, options);
                }

                /**
                 * Static factory methods only.
                 */
                private Factory() {
                } // No instance of this class allowed

            }
        }
    }
}
