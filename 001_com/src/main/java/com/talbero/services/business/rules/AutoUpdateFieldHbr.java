package com.talbero.services.business.rules;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * AutoUpdateField business class.
 * Different field names are stored for each auto update Rule in this table.
 *
 */

@SuppressWarnings("unused")
public abstract class AutoUpdateFieldHbr extends HibernatingEntity implements Serializable
{
	/**
	 * This is the primary key, used by Hibernate.
	 */
	private Long    autofieldGkey;

	public Serializable getPrimaryKey()
	{
		return (Serializable) getAutofieldGkey();
	}

	/**
	 * Force use of the primary key for equals() comparison.
	 * @param   other - Any other object.
	 *
	 * @return  true if the other object has the same primary key as this object.
	 */

	public boolean equals(Object other)
	{
	    // The identity test lets an unsaved instance equal itself before the null-gkey check.
	    if (this == other)
	    {
	        return true;
	    }
		Object id = this.getAutofieldGkey();
		// Without a gkey, distinct instances are never equal, whatever their field name or rule.
		if (id == null)
		{
			return false;
		}
		// if not the same class
		if (!(other instanceof AutoUpdateFieldHbr))
		{
			return false;
		}

		AutoUpdateFieldHbr that = (AutoUpdateFieldHbr) other;
		// Only the gkey is compared. The field name, value and parent rule are ignored.
		return id.equals(that.getAutofieldGkey());
	}

	public int hashCode()
	{
		Object id = this.getAutofieldGkey();
		// This matches equals. The hash moves from identity to the gkey's hash once Hibernate
		// assigns the gkey, which affects any set that already holds the instance.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * Getters and setters for the data fields
	 */

	public Long getAutofieldGkey() {
		return autofieldGkey;
	}

	/**
	 * The setters are protected, so only this package and subclasses can change the data.
	 * createAutoUpdateField is the shown way to set the field name and rule.
	 */
	protected void setAutofieldGkey(Long autofieldGkey) {
		this.autofieldGkey = autofieldGkey;
	}

	public String getAutofieldFieldName() {
		return autofieldFieldName;
	}

	protected void setAutofieldFieldName(String autofieldFieldName) {
		this.autofieldFieldName = autofieldFieldName;
	}

	public String getAutofieldUpdateValue() {
		return autofieldUpdateValue;
	}

	protected void setAutofieldUpdateValue(String autofieldUpdateValue) {
		this.autofieldUpdateValue = autofieldUpdateValue;
	}

	public Date getAutofieldCreated() {
		return autofieldCreated;
	}

	protected void setAutofieldCreated(Date autofieldCreated) {
		this.autofieldCreated = autofieldCreated;
	}

	public String getAutofieldCreator() {
		return autofieldCreator;
	}

	protected void setAutofieldCreator(String autofieldCreator) {
		this.autofieldCreator = autofieldCreator;
	}

	public Date getAutofieldChanged() {
		return autofieldChanged;
	}

	protected void setAutofieldChanged(Date autofieldChanged) {
		this.autofieldChanged = autofieldChanged;
	}

	public String getAutofieldChanger() {
		return autofieldChanger;
	}

	protected void setAutofieldChanger(String autofieldChanger) {
		this.autofieldChanger = autofieldChanger;
	}

	public AutoUpdateRule getAutofieldAutoUpdateRule() {
		return autofieldAutoUpdateRule;
	}

	/**
	 * createAutoUpdateField sets this together with adding the field to the rule's collection,
	 * which keeps both sides in step.
	 */
	protected void setAutofieldAutoUpdateRule(AutoUpdateRule autofieldAutoUpdateRule) {
		this.autofieldAutoUpdateRule = autofieldAutoUpdateRule;
	}
	/**
	 * AutofieldFieldName is the name of the attribute updated by an AutoUpdateRule.
	 * <p/>
	 * Fully qualified name is used, so there is no assumption about the domain class in restricting users to
	 * specify fields in another domain class.
	 *
	 */
	private String autofieldFieldName;

	/**
	 * AutofieldUpdateValue is the value used to update the field specified by AutofieldFieldName.
	 * <p/>
	 * Value is the string representation of the field's value, e.g. an Enum key or an entity key.
	 *
	 */
	private String autofieldUpdateValue;

	/**
	 * AutofieldCreated (one of the 'house fields')
	 *
	 */
	private Date autofieldCreated;

	/**
	 * AutofieldCreator (one of the 'house fields')
	 *
	 */
	private String autofieldCreator;

	/**
	 * AutofieldChanged (one of the 'house fields')
	 *
	 */
	private Date autofieldChanged;

	/**
	 * AutofieldChanger (one of the 'house fields')
	 *
	 */
	private String autofieldChanger;

	/**
	 * The parent (many to one). AutofieldAutoUpdateRule is the many to one to AutoUpdateRule.
	 *
	 */
	private AutoUpdateRule autofieldAutoUpdateRule;

}
