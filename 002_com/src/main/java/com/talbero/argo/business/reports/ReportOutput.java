/*
 * Holds one stored report result as a persistent entity: its name, content bytes, mime type, file
 * extension, creation time and creator, each behind a plain getter and setter. Identity rests on
 * the gkey alone: equals and hashCode compare it, getPrimaryKey returns it, and
 * getHumanReadableKey returns the name instead.
 */
package com.talbero.argo.business.reports;

import java.util.Date;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * The output of a report run (its bytes, mime type and file extension), stored until it is downloaded or cleaned up.
 */
public class ReportOutput extends HibernatingEntity implements Serializable {

	/**
	 * Gkey that identifies the entity; while it is null, equals holds only for the same object.
	 */
	private Long rptoptGkey;
	private String rptoptName;
	private byte[] rptoptByteArray;
	private String rptoptMimeType;
	private String rptoptFileExtension;
	private Date rptoptCreated;
	private String rptoptCreator;

	public Serializable getPrimaryKey() {
		return getRptoptGkey();
	}

	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getRptoptGkey();
		// An output without a gkey equals nothing but itself, so two unsaved outputs with
		// identical content still differ.
		if (pKey == null || !(inOther instanceof ReportOutput)) {
			return false;
		}
		return pKey.equals(((ReportOutput) inOther).getRptoptGkey());
	}

	@Override
	public int hashCode() {
		Object pKey = getRptoptGkey();
		// Falls back to the identity hash while the gkey is null, in step with equals; the hash of
		// an output therefore changes when its gkey is first set.
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getRptoptGkey() {
		return rptoptGkey;
	}

	public void setRptoptGkey(Long inRptoptGkey) {
		rptoptGkey = inRptoptGkey;
	}

	public String getHumanReadableKey() {
		return getRptoptName();
	}

	public String getRptoptName() {
		return rptoptName;
	}

	public void setRptoptName(String inRptoptName) {
		rptoptName = inRptoptName;
	}

	public byte[] getRptoptByteArray() {
		return rptoptByteArray;
	}

	public void setRptoptByteArray(byte[] inRptoptByteArray) {
		rptoptByteArray = inRptoptByteArray;
	}

	public String getRptoptMimeType() {
		return rptoptMimeType;
	}

	public void setRptoptMimeType(String inRptoptMimeType) {
		rptoptMimeType = inRptoptMimeType;
	}

	public String getRptoptFileExtension() {
		return rptoptFileExtension;
	}

	public void setRptoptFileExtension(String inRptoptFileExtension) {
		rptoptFileExtension = inRptoptFileExtension;
	}

	public Date getRptoptCreated() {
		return rptoptCreated;
	}

	public void setRptoptCreated(Date inRptoptCreated) {
		rptoptCreated = inRptoptCreated;
	}

	public String getRptoptCreator() {
		return rptoptCreator;
	}

	public void setRptoptCreator(String inRptoptCreator) {
		rptoptCreator = inRptoptCreator;
	}
}
