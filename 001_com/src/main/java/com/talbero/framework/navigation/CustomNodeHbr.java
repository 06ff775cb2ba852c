/*
 * Holds the stored columns of a custom navigation node as plain fields with getters and setters,
 * and is extended by CustomNode, which adds validation, scoping and querying. Identity rests only
 * on the generated key custnodeGkey, which is also returned as the primary key. equals and
 * hashCode both read that key, so two instances with the same non-null key are equal and hash
 * alike. An instance with no key yet is equal only to itself.
 */
package com.talbero.framework.navigation;

import com.talbero.framework.business.atoms.CustomNodePositionEnum;
import com.talbero.framework.business.atoms.DestinationTypeEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for CustomNode. Add custom code to CustomNode instead.
 */
@SuppressWarnings("unchecked")
public abstract class CustomNodeHbr extends HibernatingEntity implements Serializable {

    /**
     * Generated key: null until one is assigned, and the single input to getPrimaryKey, equals and
     * hashCode.
     */
    private Long             custnodeGkey;
    private String           custnodeId;
    private String           custnodeLabel;
    /**
     * Together with label, scope level, scope key and menu context, forms the combination
     * CustomNode.validateChanges requires to be unique.
     */
    private String           custnodeParentId;
    private String           custnodeDescription;
    private String           custnodePrecedingId;
    private String           custnodeVariformId;
    private DestinationTypeEnum custnodeDestination;
    private String           custnodeMenuContext;
    /**
     * Scope level stored as a Long; CustomNode.getScopeLevel unboxes it, so it must be set before
     * scoping code reads it.
     */
    private Long             custnodeScopeLevel;
    /**
     * Kept as a String, so the scoped query compares it against the string form of the user's
     * scope coordinate; it must be null when the level is the global level.
     */
    private String           custnodeScopeGkey;
    /**
     * Wrapper type, so it can be null; CustomNode.isEnabled unboxes it and then needs a non-null
     * value.
     */
    private Boolean          custnodeEnabled;
    private CustomNodePositionEnum custnodePosition;
    /**
     * Audit fields (created, creator, changed, changer) that CustomNode exposes through the
     * platform component getters.
     */
    private Date             custnodeCreated;
    private String           custnodeCreator;
    private Date             custnodeChanged;
    private String           custnodeChanger;

    @Override
    public Serializable getPrimaryKey() {
        // May be null for a node that has not been given a key yet.
        return getCustnodeGkey();
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal even when no key is assigned, which keeps equals reflexive for
        // such nodes.
        if (this == other) {
            return true;
        }

        Object id = getCustnodeGkey();
        // With no key there is nothing to compare, so an unkeyed node never equals another
        // instance.
        if (id == null) {
            return false;
        }

        // instanceof accepts any subclass, so a CustomNode compares by key with any other
        // CustomNodeHbr.
        if (!(other instanceof CustomNodeHbr)) {
            return false;
        }

        CustomNodeHbr that = (CustomNodeHbr) other;
        return id.equals(that.getCustnodeGkey());

    }

    @Override
    public int hashCode() {
        Object id = getCustnodeGkey();
        // Identity hash for an unkeyed node matches equals, which then only accepts the same
        // reference; the hash changes once a key is set, so such a node must not sit in a hashed
        // collection while its key is assigned.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    public Long getCustnodeGkey() {
        return custnodeGkey;
    }

    public void setCustnodeGkey(Long custnodeGkey) {
        this.custnodeGkey = custnodeGkey;
    }

    public String getCustnodeId() {
        return custnodeId;
    }

    public void setCustnodeId(String custnodeId) {
        this.custnodeId = custnodeId;
    }

    public String getCustnodeLabel() {
        return custnodeLabel;
    }

    public void setCustnodeLabel(String custnodeLabel) {
        this.custnodeLabel = custnodeLabel;
    }

    public String getCustnodeParentId() {
        return custnodeParentId;
    }

    public void setCustnodeParentId(String custnodeParentId) {
        this.custnodeParentId = custnodeParentId;
    }

    public String getCustnodeDescription() {
        return custnodeDescription;
    }

    public void setCustnodeDescription(String custnodeDescription) {
        this.custnodeDescription = custnodeDescription;
    }

    public String getCustnodePrecedingId() {
        return custnodePrecedingId;
    }

    public void setCustnodePrecedingId(String custnodePrecedingId) {
        this.custnodePrecedingId = custnodePrecedingId;
    }

    public String getCustnodeVariformId() {
        return custnodeVariformId;
    }

    public void setCustnodeVariformId(String custnodeVariformId) {
        this.custnodeVariformId = custnodeVariformId;
    }

    public DestinationTypeEnum getCustnodeDestination() {
        return custnodeDestination;
    }

    public void setCustnodeDestination(DestinationTypeEnum custnodeDestination) {
        this.custnodeDestination = custnodeDestination;
    }

    public String getCustnodeMenuContext() {
        return custnodeMenuContext;
    }

    public void setCustnodeMenuContext(String custnodeMenuContext) {
        this.custnodeMenuContext = custnodeMenuContext;
    }

    public Long getCustnodeScopeLevel() {
        return custnodeScopeLevel;
    }

    public void setCustnodeScopeLevel(Long custnodeScopeLevel) {
        this.custnodeScopeLevel = custnodeScopeLevel;
    }

    public String getCustnodeScopeGkey() {
        return custnodeScopeGkey;
    }

    public void setCustnodeScopeGkey(String custnodeScopeGkey) {
        this.custnodeScopeGkey = custnodeScopeGkey;
    }

    public Boolean getCustnodeEnabled() {
        return custnodeEnabled;
    }

    public void setCustnodeEnabled(Boolean custnodeEnabled) {
        this.custnodeEnabled = custnodeEnabled;
    }

    public CustomNodePositionEnum getCustnodePosition() {
        return custnodePosition;
    }

    public void setCustnodePosition(CustomNodePositionEnum custnodePosition) {
        this.custnodePosition = custnodePosition;
    }

    public Date getCustnodeCreated() {
        return custnodeCreated;
    }

    public void setCustnodeCreated(Date custnodeCreated) {
        this.custnodeCreated = custnodeCreated;
    }

    public String getCustnodeCreator() {
        return custnodeCreator;
    }

    public void setCustnodeCreator(String custnodeCreator) {
        this.custnodeCreator = custnodeCreator;
    }

    public Date getCustnodeChanged() {
        return custnodeChanged;
    }

    public void setCustnodeChanged(Date custnodeChanged) {
        this.custnodeChanged = custnodeChanged;
    }

    public String getCustnodeChanger() {
        return custnodeChanger;
    }

    public void setCustnodeChanger(String custnodeChanger) {
        this.custnodeChanger = custnodeChanger;
    }

}
