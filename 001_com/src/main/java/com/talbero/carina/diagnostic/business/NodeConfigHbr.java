/*
 * Holds the persistent columns of a node record as plain fields with getters and setters, plus
 * identity rules for the entity. Equality and hash code are based on the nodecfgGkey primary key,
 * which getPrimaryKey also returns to the persistence layer. NodeConfig extends this class,
 * overrides the IP setter to substitute a placeholder, and adds queries and validation that read
 * these fields.
 */
package com.talbero.carina.diagnostic.business;

import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class NodeConfigHbr extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        // The same key drives equals and hashCode below, so all three stay consistent.
        return getNodecfgGkey();
    }


    /**
     * Compares entities by their primary key.
     */
    @Override
    public boolean equals(Object other) {
        // The self-check keeps an unsaved entity equal to itself even though its key is null.
        if ( this == other ) return true;
        final Object id = getNodecfgGkey();
        // Entities without a key are never equal to another object, so two unsaved instances with
        // identical fields still differ.
        if (id == null) return false;

        // This uses instanceof rather than getClass(), so a NodeConfig and any other NodeConfigHbr
        // subclass instance with the same key compare equal.
        if ( !(other instanceof NodeConfigHbr) ) return false;

        final NodeConfigHbr that = (NodeConfigHbr) other;

        // Long.equals compares by value, so keys 5L and 5L match even as separate objects.
        return id.equals(that.getNodecfgGkey());
    }


    @Override
    public int hashCode() {
        Object id = getNodecfgGkey();
        // While the key is null, the identity hash is used, and the hash changes once a key is
        // set. An entity kept in a HashSet before it gets a key cannot be found there afterward.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getNodecfgGkey() {
        return nodecfgGkey;
    }

    public void setNodecfgGkey(Long nodecfgGkey) {
        this.nodecfgGkey = nodecfgGkey;
    }

    public String getNodecfgNodeName() {
        return nodecfgNodeName;
    }

    public void setNodecfgNodeName(String nodecfgNodeName) {
        this.nodecfgNodeName = nodecfgNodeName;
    }

    public String getNodecfgNodeIPAddress() {
        return nodecfgNodeIPAddress;
    }

    /**
     * Stores the value as given. NodeConfig overrides this to replace null or empty input.
     */
    public void setNodecfgNodeIPAddress(String nodecfgNodeIPAddress) {
        this.nodecfgNodeIPAddress = nodecfgNodeIPAddress;
    }

    public String getNodecfgNodeURL() {
        return nodecfgNodeURL;
    }

    public void setNodecfgNodeURL(String nodecfgNodeURL) {
        this.nodecfgNodeURL = nodecfgNodeURL;
    }

    public Date getNodecfgLastStartupTime() {
        return nodecfgLastStartupTime;
    }

    public void setNodecfgLastStartupTime(Date nodecfgLastStartupTime) {
        this.nodecfgLastStartupTime = nodecfgLastStartupTime;
    }

    public Date getNodecfgLastShutdownTime() {
        return nodecfgLastShutdownTime;
    }

    public void setNodecfgLastShutdownTime(Date nodecfgLastShutdownTime) {
        this.nodecfgLastShutdownTime = nodecfgLastShutdownTime;
    }

    public String getNodecfgLogDirPath() {
        return nodecfgLogDirPath;
    }

    public void setNodecfgLogDirPath(String nodecfgLogDirPath) {
        this.nodecfgLogDirPath = nodecfgLogDirPath;
    }

    public String getNodecfgLogFileNamePattern() {
        return nodecfgLogFileNamePattern;
    }

    public void setNodecfgLogFileNamePattern(String nodecfgLogFileNamePattern) {
        this.nodecfgLogFileNamePattern = nodecfgLogFileNamePattern;
    }

    public ServerModeEnum getNodecfgServerMode() {
        return nodecfgServerMode;
    }

    public void setNodecfgServerMode(ServerModeEnum nodecfgServerMode) {
        this.nodecfgServerMode = nodecfgServerMode;
    }

    public NodeStatusTypeEnum getNodecfgStatus() {
        return nodecfgStatus;
    }

    public void setNodecfgStatus(NodeStatusTypeEnum nodecfgStatus) {
        this.nodecfgStatus = nodecfgStatus;
    }

    public String getNodecfgDescription() {
        return nodecfgDescription;
    }

    public void setNodecfgDescription(String nodecfgDescription) {
        this.nodecfgDescription = nodecfgDescription;
    }

    public String getNodecfgNote() {
        return nodecfgNote;
    }

    public void setNodecfgNote(String nodecfgNote) {
        this.nodecfgNote = nodecfgNote;
    }

    public Date getNodecfgLastFailedAccessTime() {
        return nodecfgLastFailedAccessTime;
    }

    public void setNodecfgLastFailedAccessTime(Date nodecfgLastFailedAccessTime) {
        this.nodecfgLastFailedAccessTime = nodecfgLastFailedAccessTime;
    }

    public String getNodecfgLastFailedAccessErrors() {
        return nodecfgLastFailedAccessErrors;
    }

    public void setNodecfgLastFailedAccessErrors(String nodecfgLastFailedAccessErrors) {
        this.nodecfgLastFailedAccessErrors = nodecfgLastFailedAccessErrors;
    }

    public String getNodecfgStartupErrors() {
        return nodecfgStartupErrors;
    }

    public void setNodecfgStartupErrors(String nodecfgStartupErrors) {
        this.nodecfgStartupErrors = nodecfgStartupErrors;
    }

    public Date getNodecfgCreated() {
        return nodecfgCreated;
    }

    public void setNodecfgCreated(Date nodecfgCreated) {
        this.nodecfgCreated = nodecfgCreated;
    }

    public String getNodecfgCreator() {
        return nodecfgCreator;
    }

    public void setNodecfgCreator(String nodecfgCreator) {
        this.nodecfgCreator = nodecfgCreator;
    }

    public Date getNodecfgChanged() {
        return nodecfgChanged;
    }

    public void setNodecfgChanged(Date nodecfgChanged) {
        this.nodecfgChanged = nodecfgChanged;
    }

    public String getNodecfgChanger() {
        return nodecfgChanger;
    }

    public void setNodecfgChanger(String nodecfgChanger) {
        this.nodecfgChanger = nodecfgChanger;
    }

    /**
     * Primary key used for identity. It is null until assigned.
     */
    private Long nodecfgGkey;
    private String nodecfgNodeName;
    /**
     * In NodeConfig this never stays empty, because the overriding setter substitutes a
     * placeholder.
     */
    private String nodecfgNodeIPAddress;
    /**
     * Read by NodeConfig for host and port checks and for URL validation.
     */
    private String nodecfgNodeURL;
    private Date nodecfgLastStartupTime;
    private Date nodecfgLastShutdownTime;
    private String nodecfgLogDirPath;
    private String nodecfgLogFileNamePattern;
    private ServerModeEnum nodecfgServerMode;
    /**
     * NodeConfig blocks deletion while this is ACTIVE or STARTING, and blocks moves from those
     * values to DEACTIVATED.
     */
    private NodeStatusTypeEnum nodecfgStatus;
    private String nodecfgDescription;
    private String nodecfgNote;
    private Date nodecfgLastFailedAccessTime;
    private String nodecfgLastFailedAccessErrors;
    private String nodecfgStartupErrors;
    private Date nodecfgCreated;
    private String nodecfgCreator;
    private Date nodecfgChanged;
    private String nodecfgChanger;
}
