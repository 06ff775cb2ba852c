/*
 * Defines the fixed set of custom field types as enum-like constants. Each constant pairs a
 * lowercase key with the Java class its values take and the validation data type used to check
 * them. Instances can only be made through the private constructor, so the four constants below
 * are the whole set. For persistence, they map through the user type class that
 * getMappingClassName names.
 */
package com.talbero.framework.configuration.customfields;

import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.util.AtomizedEnum;

import java.util.Date;

@SuppressWarnings({"JavadocReference", "MagicNumber", "KleenexEnum", "PublicField"})
public class CustomFieldType extends AtomizedEnum {

	static final String STRING_KEY = "string";
	static final String BOOLEAN_KEY = "boolean";
	static final String DATETIME_KEY = "datetime";
	static final String CODED_KEY = "coded";


	public static final CustomFieldType STRING = new CustomFieldType(STRING_KEY,
	                                                               String.class,
	                                                               ValidationDataType.FREE_TEXT);
	public static final CustomFieldType DATE = new CustomFieldType(DATETIME_KEY,
	                                                               Date.class,
	                                                               ValidationDataType.DATE_TIME);
	public static final CustomFieldType BOOLEAN = new CustomFieldType(BOOLEAN_KEY,
	                                                                 Boolean.class,
	                                                                 ValidationDataType.BOOLEAN);
	// CODED shares String as its Java class with STRING and differs only in its key and validation
	// type.
	public static final CustomFieldType CODED = new CustomFieldType(CODED_KEY,
	                                                                String.class,
	                                                                ValidationDataType.CODED);

	private final Class _javaClass;
	private final ValidationDataType _validationType;


	private CustomFieldType(String inName, Class inClass, ValidationDataType inValidationType) {
		// Only the name is passed to the base enum; the four other base arguments are left null.
		super(inName, null, null, null, null);
		_javaClass = inClass;
		_validationType = inValidationType;
	}

	public ValidationDataType getValidationType() {
		return _validationType;
	}

	public Class getJavaClass() {
		return _javaClass;
	}


  /**
   * @return Returns the mappingClassName.
   */
  @Override
  public String getMappingClassName() {
    return "com.talbero.framework.configuration.customfields.persistence.UserTypeCustomFieldType";
}

}
