package com.talbero.workflow.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * A rule or process resource stored in the data base: its name (the class path it was read from),
 * its type (e.g. "org.drools.builder.ResourceType.BPMN2") and its content.
 */
public class Resource extends HibernatingEntity implements Serializable {

	private Long resGkey;
	private String resName;
	private String resType;
	private byte[] resContent;

	public Resource() {
	}

	public Resource(String inName, String inType, byte[] inContent) {
		resName = inName;
		resType = inType;
		resContent = inContent;
	}

	@Override
	public Serializable getPrimaryKey() {
		return getResGkey();
	}

	/**
	 * The content as UTF-8 text, or null when there is none.
	 */
	public String getContentAsString() {
		if (resContent == null) {
			return null;
		}
		try {
			return new String(resContent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public Long getResGkey() {
		return resGkey;
	}

	protected void setResGkey(Long inResGkey) {
		resGkey = inResGkey;
	}

	public String getResName() {
		return resName;
	}

	public void setResName(String inResName) {
		resName = inResName;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String inResType) {
		resType = inResType;
	}

	public byte[] getResContent() {
		return resContent;
	}

	public void setResContent(byte[] inResContent) {
		resContent = inResContent;
	}
}
