/*
 * Accumulates reportable entities in a list and stamps each one with the collector's current
 * module name as it is added. The name is read at add time, so it must be set before entities are
 * added; changing it later does not affect entities already added.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.IReportableEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportableEntityCollector {

	public ReportableEntityCollector() {
	}

	public List<IReportableEntity> getReportableEntities() {
		// The internal list itself is returned.
		return _reportableEntities;
	}

	public void addReportableEntity(IReportableEntity inReportableEntity) {
		inReportableEntity.setModuleName(_moduleName);
		_reportableEntities.add(inReportableEntity);
	}

	public String getModuleName() {
		return _moduleName;
	}

	public void setModuleName(String inModuleName) {
		_moduleName = inModuleName;
	}

	private List<IReportableEntity> _reportableEntities = new ArrayList<IReportableEntity>();
	private String _moduleName;
}
