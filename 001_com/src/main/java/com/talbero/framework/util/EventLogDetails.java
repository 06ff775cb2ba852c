/*
 * Holds a node name, an event name, a from/to range in milliseconds and a list of log files, all
 * replaceable through setters. The four-argument constructor sets the first four values and leaves
 * the file list null, so setLogFiles must be called before the list is used.
 */
package com.talbero.framework.util;

import com.talbero.framework.rest.beans.FileType;

import java.util.List;

public class EventLogDetails {
	public EventLogDetails(String inNodeName, String inEventName, Long inFromMillis, Long inToMillis) {
		_nodeName = inNodeName;
		_eventName = inEventName;
		_fromMillis = inFromMillis;
		_toMillis = inToMillis;
		_logFiles = null;
	}

	/**
	 * Leaves every field null, including the two range bounds.
	 */
	public EventLogDetails() {
	}

	public String getEventName() {
		return _eventName;
	}

	public void setEventName(String inEventName) {
		_eventName = inEventName;
	}

	public Long getFromMillis() {
		return _fromMillis;
	}

	public void setFromMillis(Long inFromMillis) {
		_fromMillis = inFromMillis;
	}

	public Long getToMillis() {
		return _toMillis;
	}

	public void setToMillis(Long inToMillis) {
		_toMillis = inToMillis;
	}

	public String getNodeName() {
		return _nodeName;
	}

	public void setNodeName(String inNodeName) {
		_nodeName = inNodeName;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show through this object.
	 */
	public List<FileType> getLogFiles() {
		return _logFiles;
	}

	public void setLogFiles(List<FileType> inLogFiles) {
		_logFiles = inLogFiles;
	}

	private String _nodeName;
	private String _eventName;
	private Long _fromMillis;
	private Long _toMillis;
	private List<FileType> _logFiles;

}
