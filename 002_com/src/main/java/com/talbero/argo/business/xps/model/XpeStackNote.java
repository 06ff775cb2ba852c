/*
 * Holds one stack note: an originator id, a creation time, a selected block name, a range of first
 * and last rows and columns, a header, a note text and a Yard. It is a cacheable hibernating
 * entity whose identity is stacknoteGkey: getPrimaryKey, equals and hashCode read that field, and
 * every other member is a plain getter and setter pair with no checks.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.business.model.Yard;
import com.talbero.xpscache.XpsHibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public class XpeStackNote extends XpsHibernatingEntity implements Serializable {

    public Serializable getPrimaryKey() {
        return getStacknoteGkey();
    }

    /**
     * A note whose gkey is still null equals nothing but itself. When both gkeys are set, say 15
     * and 15, the notes are equal whatever their text or ranges hold, and a null rhs fails the
     * instanceof test.
     */
    public boolean equals(Object rhs) {
        //speed up matters if equal object references
        if (this == rhs) {
            return true;
        }

        final Object primaryKey = getStacknoteGkey();
        if (primaryKey == null) {
            return false;
        }

        if (!(rhs instanceof XpeStackNote)) {
            return false;
        }

        final XpeStackNote that = (XpeStackNote) rhs;
        return primaryKey.equals(that.getStacknoteGkey());
    }

    public int hashCode() {
        final Object primaryKey = getStacknoteGkey();
        // Gives 15 for gkey 15 and the identity hash while the gkey is null. Because the result
        // changes once the gkey is set, assign it before the note is placed in a hashed
        // collection.
        return (primaryKey == null) ? System.identityHashCode(this) : primaryKey.hashCode();
    }

    public Long getStacknoteGkey() {
        return stacknoteGkey;
    }

    public void setStacknoteGkey(final Long stacknoteGkey) {
        this.stacknoteGkey = stacknoteGkey;
    }

    public Long getStacknotePkey() {
        return stacknotePkey;
    }

    public void setStacknotePkey(final Long stacknotePkey) {
        this.stacknotePkey = stacknotePkey;
    }

    /**
     * The originator id is stored as given; nothing here checks it against any other entity.
     */
    public Long getStacknoteOriginatorId() {
        return stacknoteOriginatorId;
    }

    public void setStacknoteOriginatorId(final Long stacknoteOriginatorId) {
        this.stacknoteOriginatorId = stacknoteOriginatorId;
    }

    /**
     * Returns the stored Date itself, not a copy, so changes a caller makes to it reach this note.
     */
    public Date getStacknoteTimeCreated() {
        return stacknoteTimeCreated;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date by the caller also show
     * here.
     */
    public void setStacknoteTimeCreated(final Date stacknoteTimeCreated) {
        this.stacknoteTimeCreated = stacknoteTimeCreated;
    }

    public String getStacknoteSelBlock() {
        return stacknoteSelBlock;
    }

    public void setStacknoteSelBlock(final String stacknoteSelBlock) {
        this.stacknoteSelBlock = stacknoteSelBlock;
    }

    /**
     * The four range bounds are independent Longs. Nothing checks that the first row is at most
     * the last, so a first of 7 and a last of 3 are stored as given, and any bound may be null.
     */
    public Long getStacknoteOrdFirstRow() {
        return stacknoteOrdFirstRow;
    }

    public void setStacknoteOrdFirstRow(final Long stacknoteOrdFirstRow) {
        this.stacknoteOrdFirstRow = stacknoteOrdFirstRow;
    }

    public Long getStacknoteOrdLastRow() {
        return stacknoteOrdLastRow;
    }

    public void setStacknoteOrdLastRow(final Long stacknoteOrdLastRow) {
        this.stacknoteOrdLastRow = stacknoteOrdLastRow;
    }

    /**
     * The column bounds follow the same rule as the row bounds: no ordering is enforced and null
     * is allowed.
     */
    public Long getStacknoteOrdFirstColumn() {
        return stacknoteOrdFirstColumn;
    }

    public void setStacknoteOrdFirstColumn(final Long stacknoteOrdFirstColumn) {
        this.stacknoteOrdFirstColumn = stacknoteOrdFirstColumn;
    }

    public Long getStacknoteOrdLastColumn() {
        return stacknoteOrdLastColumn;
    }

    public void setStacknoteOrdLastColumn(final Long stacknoteOrdLastColumn) {
        this.stacknoteOrdLastColumn = stacknoteOrdLastColumn;
    }

    /**
     * The header and note texts are stored as given, with no length check and no null check.
     */
    public String getStacknoteHeader() {
        return stacknoteHeader;
    }

    public void setStacknoteHeader(final String stacknoteHeader) {
        this.stacknoteHeader = stacknoteHeader;
    }

    public String getStacknoteNote() {
        return stacknoteNote;
    }

    public void setStacknoteNote(final String stacknoteNote) {
        this.stacknoteNote = stacknoteNote;
    }

    public Yard getStacknoteYard() {
        return stacknoteYard;
    }

    public void setStacknoteYard(final Yard stacknoteYard) {
        this.stacknoteYard = stacknoteYard;
    }

    /**
     * Null until set, and while it is null equals and hashCode fall back to object identity.
     */
    private Long stacknoteGkey;
    private Long stacknotePkey;
    private Long stacknoteOriginatorId;
    private Date stacknoteTimeCreated;
    private String stacknoteSelBlock;
    private Long stacknoteOrdFirstRow;
    private Long stacknoteOrdLastRow;
    private Long stacknoteOrdFirstColumn;
    private Long stacknoteOrdLastColumn;
    private String stacknoteHeader;
    private String stacknoteNote;
    private Yard stacknoteYard;
}
