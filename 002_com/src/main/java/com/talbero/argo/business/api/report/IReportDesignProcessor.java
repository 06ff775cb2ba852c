package com.talbero.argo.business.api.report;

import com.talbero.argo.business.model.report.ReportParamField;

import java.io.InputStream;
import java.util.List;

/**
 * Reads a report design: its query, its parameters and the fields it needs.
 */
public interface IReportDesignProcessor {

    List<String> getFieldsNeededForReport();

    List<String> getFieldsNeededForGroupSorting();

    InputStream getReportDesignInputStream();

    List<ReportParamField> getReportParameters();

    String getQueryString();
}
