/*
 * Tests for ExtensionGroovyValidator, which is given the bytes of a Groovy extension script
 * carrying a signed XML header inside a leading block comment. Each test builds a validator from
 * one of two sample texts and calls verifyCode. The valid sample must verify and expose its header
 * fields through the getters. The invalid sample keeps the same header but a shortened body, and
 * must not verify. The checks use Java assert statements, so they take effect only when the JVM
 * runs with assertions enabled.
 */
package com.talbero.extension.handler.business;

import com.talbero.extension.business.data.ExtensionGroovyValidator;
import com.talbero.framework.test.BaseTestCase;

public class ExtensionValidatorSaTestSuite extends BaseTestCase {


	   public ExtensionValidatorSaTestSuite(String inS) {
		      super(inS);
		   }
	   
	   
	   
	  /**
	   * The flag starts false and is set only when verifyCode returns true, so the assert fails
	   * whenever verification fails.
	   */
	  public void testValidVerifyCode() throws Exception {
		   boolean _verified = false;
		    ExtensionGroovyValidator gv = new ExtensionGroovyValidator(dataOriStrValid.getBytes());

	        if(gv.verifyCode()){
	        	_verified = true;
	        }
		   assert _verified  : "Valid Verification Failed";
	  }
	  
	  /**
	   * Reuses the valid sample's header on a changed body and expects verifyCode to return false.
	   */
	  public void testInValidVerifyCode() throws Exception {
		   boolean _verified = false;
		    ExtensionGroovyValidator gv = new ExtensionGroovyValidator(dataOriStrInValid.getBytes());

	        if(gv.verifyCode()){
	        	_verified = true;
	        }
		   assert !_verified  : "Invalid Verification Failed";
	  }
	  
	  
	  
	  /**
	   * verifyCode is called before the header getters are read, and its result is asserted last,
	   * after all the field comparisons.
	   */
	  public void testValidateExtractedHeaderData() throws Exception {
		   boolean _verified = false;
		    ExtensionGroovyValidator gv = new ExtensionGroovyValidator(dataOriStrValid.getBytes());
		   
	        if(gv.verifyCode()){
	        	_verified = true;
	        }
		   // The three scope values are compared with the text inside scopeName1, scopeName2 and
		   // scopeName3 of the sample header, in that order.
		   assert "OPER!".equals(gv.getOperator())  : "Invalid Operator Data Failure";
		   assert "COMP!".equals(gv.getComplex())  : "Invalid Complex Data Failure";
		   assert "FAC!".equals(gv.getFacility())  : "Invalid Facility Data Failure";
		   assert "8.0".equals(gv.pdtVersion())  : "Invalid Product Version Data Failure";
		   // The name and revision are the values inside the header's revision and check-in user
		   // elements.
		   assert "devuser1".equals(gv.getName())  : "Invalid svn user Data Failure";
		   assert "237169".equals(gv.getRevision())  : "Invalid svn revision Data Failure";
		   assert   _verified   : "Valid Verification Failed";
	  }
	
   private String dataOriStrValid = "/* Navis LLC - Signature Start\n" + 
		   				" <?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
		   				"<extension_validation_header>\n" + 
		   				"\t<svn_revision>237169</svn_revision>\n" + 
		   				"\t<svn_user_checkin>devuser1</svn_user_checkin>\n" + 
		   				"\t<signature>MC0CFBBIEAUdx6rTZg4DGlOtMAB2KUmbAhUAqk6tO+Yx5eamXeuqr/c5ViZXK74=SiAvNIr1GKuIqU1hwlp6RJ97I1sYfdT4/blG6156PuwWVeyUaEbACyzsiYg==</signature>\n" + 
		   				"\t<product_versions>8.0</product_versions>\n" + 
		   				"\t<scopeName1>OPER!</scopeName1>\n" + 
		   				"\t<scopeName2>COMP!</scopeName2>\n" + 
		   				"\t<scopeName3>FAC!</scopeName3>\n" + 
		   				"</extension_validation_header>\n" + 
		   				"// Signature End */ \n"+
		   				"leInterceptor\n" + 
		   				"import com.talbero.external.framework.entity.EEntityView\n" + 
		   				"import com.talbero.external.framework.util.EFieldChanges\n" + 
		   				"import com.talbero.external.framework.util.EFieldChangesView\n" + 
		   				"import com.talbero.framework.util.BizFailure\n" + 
		   				"import com.talbero.framework.util.BizViolation\n" + 
		   				"import com.talbero.framework.business.Roastery\n" + 
		   				"import com.talbero.inventory.business.units.Unit\n" + 
		   				"import com.talbero.inventory.InventoryField\n" + 
		   				"import com.talbero.framework.portal.FieldChanges\n" + 
		   				"import com.talbero.argo.business.api.ServicesManager\n" + 
		   				"import com.talbero.services.business.event.Event\n" + 
		   				"import com.talbero.services.business.rules.ServiceTestUtils\n" + 
		   				"import com.talbero.argo.business.atoms.LogicalEntityEnum\n" + 
		   				"\n" + 
		   				"\n" + 
		   				"\n" + 
		   				"public class CTWYardPositionUpdate extends AbstractEntityLifecycleInterceptor{\n" + 
		   				"    \n" + 
		   				"     @Override\n" + 
		   				"     public void onUpdate(EEntityView inEntity, EFieldChangesView inOriginalFieldChange,\n" + 
		   				"     EFieldChanges inMoreFieldChanges)\n" + 
		   				"     {\n" + 
		   				"\t \n" + 
		   				"\tdef ufv = inEntity._entity\t\t\n" + 
		   				"\tdef unit = ufv.ufvUnit\n" + 
		   				"\tif(unit == null )\n" + 
		   				"\t{\n" + 
		   				"\t\tthrow BizViolation.create(BizFailure.create(\"Entity Doesn't contains a valid Unit\"))\n" + 
		   				"\t}\n" + 
		   				"\n" + 
		   				"\tdef fc = new FieldChanges()\n" + 
		   				"\tdef oldValue\n" + 
		   				"\tdef newValue\n" + 
		   				"\tif(unit.isUnitInYard() && inOriginalFieldChange.hasFieldChange(InventoryField.UFV_LAST_KNOWN_POSITION)){\n" + 
		   				"\t\tdef fieldChange = inOriginalFieldChange.findFieldChange(InventoryField.UFV_LAST_KNOWN_POSITION)\n" + 
		   				"\t\tif(fieldChange != null){\n" + 
		   				"\t\t\toldValue = (String)fieldChange.getPriorValue()\n" + 
		   				"\t\t\tnewValue = (String)fieldChange.getNewValue()\n" + 
		   				"\t\t\t\n" + 
		   				"\t\t\tfc.setFieldChange(InventoryField.POS_NAME, oldValue, newValue)\n" + 
		   				"\t\t}\n" + 
		   				"\t\tif(oldValue && newValue && oldValue.startsWith(\"Y\") && newValue.startsWith(\"Y\")){\n" + 
		   				"\t\t\t//Record the appropriate event.\n" + 
		   				"\t\t\tdef eventType = ServiceTestUtils.findOrCreateEventType(\"UNIT_YARD_UPDATE\", \"Used for unit yard position change\",LogicalEntityEnum.UNIT, null)\n" + 
		   				"\t\t\tif (eventType == null) {\n" + 
		   				"\t\t\t\tLOGGER.error(\"Unknown EventType in script.Please define eventType: \" + eventId)\n" + 
		   				"\t\t\t}\n" + 
		   				"\n" + 
		   				"\t\t\tdef sm = (ServicesManager) Roastery.getBean(ServicesManager.BEAN_ID)\n" + 
		   				"\t\t\tif(sm == null) {\n" + 
		   				"\t\t\t\tthrow BizViolation.create(BizFailure.create(\"Service manager is null.\"))\n" + 
		   				"\t\t\t}\n" + 
		   				"\n" + 
		   				"\t\t\tdef comment = \"Yard Position\" + \" Changed from <\" + (String)fieldChange.getPriorValue() + \"> to <\" + (String)fieldChange.getNewValue() + \">\"\n" + 
		   				"\t\t\tsm.recordEvent(eventType,comment, null, null, unit,fc)\n" + 
		   				"\n" + 
		   				"\t\t}\n" + 
		   				"\t}\n" + 
		   				"\t\t\n" + 
		   				"\n" + 
		   				"     }    \n" + 
		   				"\n" + 
		   				"}\n";
   
   /**
    * Carries the same header, signature included, as the valid sample. Its body drops the later
    * imports, the class declaration and the opening of the method, so the script text differs
    * while the header is unchanged.
    */
   private String dataOriStrInValid = "/* Navis LLC - Signature Start\n" + 
			" <?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
			"<extension_validation_header>\n" + 
			"\t<svn_revision>237169</svn_revision>\n" + 
			"\t<svn_user_checkin>devuser1</svn_user_checkin>\n" + 
			"\t<signature>MC0CFBBIEAUdx6rTZg4DGlOtMAB2KUmbAhUAqk6tO+Yx5eamXeuqr/c5ViZXK74=SiAvNIr1GKuIqU1hwlp6RJ97I1sYfdT4/blG6156PuwWVeyUaEbACyzsiYg==</signature>\n" + 
			"\t<product_versions>8.0</product_versions>\n" + 
			"\t<scopeName1>OPER!</scopeName1>\n" + 
			"\t<scopeName2>COMP!</scopeName2>\n" + 
			"\t<scopeName3>FAC!</scopeName3>\n" + 
			"</extension_validation_header>\n" + 
			"// Signature End */ \n" + 
  			"leInterceptor\n" +  
			"import com.talbero.external.framework.entity.EEntityView\n" + 
			"import com.talbero.external.framework.util.EFieldChanges\n" + 
			"import com.talbero.external.framework.util.EFieldChangesView\n" + 
			"import com.talbero.framework.util.BizFailure\n" + 
			"import com.talbero.framework.util.BizViolation\n" + 
			"import com.talbero.framework.business.Roastery\n" +  
			"\t\tif(oldValue && newValue && oldValue.startsWith(\"Y\") && newValue.startsWith(\"Y\")){\n" + 
			"\t\t\t//Record the appropriate event.\n" + 
			"\t\t\tdef eventType = ServiceTestUtils.findOrCreateEventType(\"UNIT_YARD_UPDATE\", \"Used for unit yard position change\",LogicalEntityEnum.UNIT, null)\n" + 
			"\t\t\tif (eventType == null) {\n" + 
			"\t\t\t\tLOGGER.error(\"Unknown EventType in script.Please define eventType: \" + eventId)\n" + 
			"\t\t\t}\n" + 
			"\n" + 
			"\t\t\tdef sm = (ServicesManager) Roastery.getBean(ServicesManager.BEAN_ID)\n" + 
			"\t\t\tif(sm == null) {\n" + 
			"\t\t\t\tthrow BizViolation.create(BizFailure.create(\"Service manager is null.\"))\n" + 
			"\t\t\t}\n" + 
			"\n" + 
			"\t\t\tdef comment = \"Yard Position\" + \" Changed from <\" + (String)fieldChange.getPriorValue() + \"> to <\" + (String)fieldChange.getNewValue() + \">\"\n" + 
			"\t\t\tsm.recordEvent(eventType,comment, null, null, unit,fc)\n" + 
			"\n" + 
			"\t\t}\n" + 
			"\t}\n" + 
			"\t\t\n" + 
			"\n" + 
			"     }    \n" + 
			"\n" + 
			"}\n";
}
