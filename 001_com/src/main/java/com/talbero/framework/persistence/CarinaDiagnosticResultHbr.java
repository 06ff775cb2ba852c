/*
 * Abstract persistent entity for one network diagnostic test run. It holds the test type, the
 * initiating node, the target host and port, a timeout and duration, measured times, throughputs,
 * byte and failure counts, a status value and created/changed audit stamps. The Long key
 * diagresGkey is returned as the primary key and drives equals and hashCode, which fall back to
 * object identity while it is null. CarinaDiagnosticResult.createDiagnosticResult fills the
 * request fields and a PROGRESS status before saving. isTestStarted queries on the type, node and
 * status fields, and also on the target field for NETWORK tests.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.business.atoms.NetworkTestEnum;
import com.talbero.framework.business.atoms.NetworkTestResEnum;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores the diagnostic results for different network diagnostic tests
 **/

@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public abstract class CarinaDiagnosticResultHbr extends HibernatingEntity implements Serializable {
    // Null until assigned; while null, the row equals only itself and hashes by identity.
    private Long diagresGkey;

    // Matched by isTestStarted; when this is NETWORK, the target node name must match as well.
    private NetworkTestEnum diagresTestType;

    // Host where the test was started, and one of the fields isTestStarted always filters on.
    private String diagresNodeName;

    // Only part of the in-progress check for NETWORK tests, so two non-NETWORK tests on the same
    // node count as the same running test whatever their targets.
    private String diagresTargetNodeName;

    private Integer diagresTargetPort;

    // Connection read timeout as passed to createDiagnosticResult; this class fixes no unit for
    // it.
    private Integer diagresTimeout;

    // This and the following result measures are left null by createDiagnosticResult and change
    // only through their setters.
    private Long diagresDownloadTime;

    private Long diagresUploadTime;

    private Long diagresUploadThroughput;

    private Long diagresDownThroughput;

    private Integer diagresDuration;

    private Long diagresBytes;

    private Long diagresNetFail;

    private Long diagresDbConnFail;

    // createDiagnosticResult stores PROGRESS here and isTestStarted looks for PROGRESS rows, so a
    // run is reported as started until this value is changed.
    private NetworkTestResEnum diagresComment;

    // None of the four audit fields is set by createDiagnosticResult.
    private Date diagresCreated;

    private String diagresCreator;

    private Date diagresChanged;

    private String diagresChanger;

    @Override
    public Serializable getPrimaryKey() {
        return getDiagresGkey();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        Serializable id = getDiagresGkey();

        if (id == null) {
            return false;
        }

        // Any subclass, including CarinaDiagnosticResult, passes this check, so instances are
        // compared by key regardless of concrete class.
        if (!(that instanceof CarinaDiagnosticResultHbr)) {
            return false;
        }

        CarinaDiagnosticResultHbr other = (CarinaDiagnosticResultHbr) that;

        return id.equals(other.getDiagresGkey());
    }

    @Override
    public int hashCode() {
        Serializable id = getDiagresGkey();
        // The hash changes once the key is set, so unsaved instances should stay out of hashed
        // collections that outlive the save.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    // Gkey
    public Long getDiagresGkey() {
        return diagresGkey;
    }

    public void setDiagresGkey(Long diagresGkey) {
        this.diagresGkey = diagresGkey;
    }

    // Test Type
    public NetworkTestEnum getDiagresTestType() {
        return diagresTestType;
    }

    public void setDiagresTestType(NetworkTestEnum diagresTestType) {
        this.diagresTestType = diagresTestType;
    }

    // Node Name
    public String getDiagresNodeName() {
        return diagresNodeName;
    }

    public void setDiagresNodeName(String diagresNodeName) {
        this.diagresNodeName = diagresNodeName;
    }

    // Target Node Name
    public String getDiagresTargetNodeName() {
        return diagresTargetNodeName;
    }

    public void setDiagresTargetNodeName(String diagresTargetNodeName) {
        this.diagresTargetNodeName = diagresTargetNodeName;
    }

    // Target Port
    public Integer getDiagresTargetPort() {
        return diagresTargetPort;
    }

    public void setDiagresTargetPort(Integer diagresTargetPort) {
        this.diagresTargetPort = diagresTargetPort;
    }

    // Timeout
    public Integer getDiagresTimeout() {
        return diagresTimeout;
    }

    public void setDiagresTimeout(Integer diagresTimeout) {
        this.diagresTimeout = diagresTimeout;
    }

    // Download Time
    public Long getDiagresDownloadTime() {
        return diagresDownloadTime;
    }

    public void setDiagresDownloadTime(Long diagresDownloadTime) {
        this.diagresDownloadTime = diagresDownloadTime;
    }

    // Upload Time
    public Long getDiagresUploadTime() {
        return diagresUploadTime;
    }

    public void setDiagresUploadTime(Long diagresUploadTime) {
        this.diagresUploadTime = diagresUploadTime;
    }

    // Upload Throughput
    public Long getDiagresUploadThroughput() {
        return diagresUploadThroughput;
    }

    public void setDiagresUploadThroughput(Long diagresUploadThroughput) {
        this.diagresUploadThroughput = diagresUploadThroughput;
    }

    // Download Throughput
    public Long getDiagresDownThroughput() {
        return diagresDownThroughput;
    }

    public void setDiagresDownThroughput(Long diagresDownThroughput) {
        this.diagresDownThroughput = diagresDownThroughput;
    }

    // Duration
    public Integer getDiagresDuration() {
        return diagresDuration;
    }

    public void setDiagresDuration(Integer diagresDuration) {
        this.diagresDuration = diagresDuration;
    }

    // bytes
    public Long getDiagresBytes() {
        return diagresBytes;
    }

    public void setDiagresBytes(Long diagresBytes) {
        this.diagresBytes = diagresBytes;
    }

    // Net Failures Result
    public Long getDiagresNetFail() {
        return diagresNetFail;
    }

    public void setDiagresNetFail(Long diagresNetFail) {
        this.diagresNetFail = diagresNetFail;
    }

    // DB Connection Failures Result
    public Long getDiagresDbConnFail() {
        return diagresDbConnFail;
    }

    public void setDiagresDbConnFail(Long diagresDbConnFail) {
        this.diagresDbConnFail = diagresDbConnFail;
    }

    // Comment
    public NetworkTestResEnum getDiagresComment() {
        return diagresComment;
    }

    public void setDiagresComment(NetworkTestResEnum diagresComment) {
        this.diagresComment = diagresComment;
    }

    // Created
    public Date getDiagresCreated() {
        return diagresCreated;
    }

    public void setDiagresCreated(Date diagresCreated) {
        this.diagresCreated = diagresCreated;
    }

    // Creator
    public String getDiagresCreator() {
        return diagresCreator;
    }

    public void setDiagresCreator(String diagresCreator) {
        this.diagresCreator = diagresCreator;
    }

    // Changed
    public Date getDiagresChanged() {
        return diagresChanged;
    }

    public void setDiagresChanged(Date diagresChanged) {
        this.diagresChanged = diagresChanged;
    }

    // Changer
    public String getDiagresChanger() {
        return diagresChanger;
    }

    public void setDiagresChanger(String diagresChanger) {
        this.diagresChanger = diagresChanger;
    }

}
