package com.talbero.argo.portal.job;

import com.talbero.argo.business.atoms.JobStateEnum;

import java.util.List;

/**
 *  Class representing Result of Job Execution.
 *
 */
public class JobExecutionResult {

     //~ Constructors --------------------------------------------------------------------------------------------------

    public JobExecutionResult(String inNote, JobStateEnum inState, List<String> inFilePaths) {
        // The list is stored as passed, not copied. ReportingJob passes null when no report
        // definitions exist, so callers of getFilePaths must handle null.
        this._note = inNote;
        this._state = inState;
        this._filePaths = inFilePaths;
    }


    //~ Accessor Methods ----------------------------------------------------------------------------------------------

    public String getNote() {
        return _note;
    }

    /**
     * The job outcome: SUCCESS, WARNING or FAIL as set by ReportingJob.
     */
    public JobStateEnum getState() {
        return _state;
    }

    public List<String> getFilePaths() {
        return _filePaths;
    }


    //~ Instance Fields -----------------------------------------------------------------------------------------------

    // Note describing the outcome of the job
    private String _note;

    // The state of the job
    private JobStateEnum _state;

    // List of the file paths produced by the job
    private List<String> _filePaths;

}
