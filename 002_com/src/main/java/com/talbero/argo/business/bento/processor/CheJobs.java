/*
 * Holds one CHE's job list settings as read from a reply: its gkey, short name, filter, sorter and
 * error message, plus an ordered list of work item key pairs added one at a time through
 * addWiInfo. Every field except the creation time is fixed once built. The creation time starts at
 * construction and can be reset. toStringToCompare renders every value, with the key pairs split
 * into a gkey list and a pkey list.
 */
package com.talbero.argo.business.bento.processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class CheJobs {

	public CheJobs(Long inCheGkey, String inCheShortName, String inJobListFilter,
	               String inJobListSorter, String inErrorMessage) {
		_cheGkey = inCheGkey;
		_cheShortName = inCheShortName;
		_jobListFilter = inJobListFilter;
		_jobListSorter = inJobListSorter;
		_errorMessage = inErrorMessage;
		_wiList = new ArrayList<>();
		// Wall-clock milliseconds at construction; setCreatedTime can overwrite it later.
		_createdTime = System.currentTimeMillis();
	}

	public void addWiInfo(Long inWiGkey, Long inWiPkey){
		_wiList.add(new CheJobsWiInfo(inWiGkey,inWiPkey));
	}

	public Long getCheGkey() {
		return _cheGkey;
	}

	public String getCheShortName() {
		return _cheShortName;
	}

	public String getJobListFilter() {
		return _jobListFilter;
	}

	public String getJobListSorter() {
		return _jobListSorter;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}

	public List<CheJobsWiInfo> getWiList() {
		// Callers get a read-only view, so work items can be added only through addWiInfo; the
		// view still shows later additions.
		return Collections.unmodifiableList(_wiList);
	}

	public Long getCreatedTime() {
		return _createdTime;
	}

	public void setCreatedTime(long inCreatedTime) {
		_createdTime = inCreatedTime;
	}

	public String toStringToCompare() {
		final StringBuilder sb = new StringBuilder("CheJobs{");
		sb.append("_cheGkey=").append(_cheGkey);
		sb.append(", _cheShortName='").append(_cheShortName).append('\'');
		sb.append(", _jobListFilter='").append(_jobListFilter).append('\'');
		sb.append(", _jobListSorter='").append(_jobListSorter).append('\'');
		sb.append(", _errorMessage='").append(_errorMessage).append('\'');
		// Gkeys and pkeys are printed in the same insertion order, so index i of both lists
		// belongs to the same work item; with no items each prints as [].
		sb.append(", _wiGkeys=").append(_wiList.stream().map(w -> w.getGkey()).collect(Collectors.toList()));
		sb.append(", _wiPkeys=").append(_wiList.stream().map(w -> w.getPkey()).collect(Collectors.toList()));
		sb.append('}');
		return sb.toString();
	}

	private final Long _cheGkey;
	private final String _cheShortName;
	private final String _jobListFilter;
	private final String _jobListSorter;
	private final String _errorMessage;
	private final List<CheJobsWiInfo> _wiList;
	private long _createdTime;
}
