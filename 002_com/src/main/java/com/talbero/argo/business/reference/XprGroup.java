/*
 * Adapts a Group record to the group reference-data accessor interface, exposing its key, id and
 * description and deriving a short scan code from the id. Hold flags are always an empty string
 * and the primary key is always 0. The active flag is "T" only for an ACTIVE lifecycle state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.xps.mediators.IXpeRefDataGroupAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

import org.apache.commons.lang.StringUtils;

public class XprGroup implements IXpeRefDataGroupAccessor {

    /**
     * Default constructor.
     */
    public XprGroup() {
    }

    /**
     * Alternate constructor to set up object for later use of associated accessor methods.
     *
     * @param inGroup the Group to be used
     */
    public XprGroup(Group inGroup) {
        _group = inGroup;
    }

    public Long getRefdatagroupGkey() {
        return _group.getGrpGkey();
    }

    public Long getRefdatagroupPkey() {
        return new Long(0);
    }

    public String getRefdatagroupReferenceCode() {
        return _group.getGrpId();
    }

    public String getRefdatagroupScanCode() {
        String id = _group.getGrpId();
        if (StringUtils.isEmpty(id)) {
            return "";
        }
        int length = id.length();
        // Ids of one or two characters are returned unchanged; longer ids keep only their first
        // and last characters, so "ABCD" becomes "AD". Null or empty ids give an empty string.
        if (length <= 2){
            return id;
        }
        else{
            return id.substring(0, 1) + id.substring(length -1, length);
        }
    }

    public String getRefdatagroupHoldFlags() {
        return "";
    }


    public String getRefdatagroupFullName() {
        return _group.getGrpDescription();
    }

    public String getRefdatagroupIsActive() {
        if (_group == null) {
            return "F";
        }
        return (_group.getLifeCycleState() == LifeCycleStateEnum.ACTIVE) ? "T" : "F";
    }

    private Group _group;

}
