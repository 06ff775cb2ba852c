/*
 * Holds the persistent state of a report field and gives it identity by its generated key: equals
 * and hashCode use repfldGkey once it is set and fall back to object identity before that. Setters
 * are protected, so values can be changed only from subclasses or from classes in the same
 * package.
 */
package com.talbero.argo.business.reports;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

public abstract class ReportableFieldHbr extends HibernatingEntity implements Serializable {

    private Long             repfldGkey;
    /**
     * Unique within the owning entity among enabled and disabled fields alike, and for built-in
     * entities also among the configured fields' tags.
     */
    private String           repfldExternalTag;
    /**
     * Dotted metafield path such as containers.cntrStatus, checked node by node whenever it
     * changes.
     */
    private String           repfldMetafieldId;
    /**
     * Holds Class.toString text of the path's last field, or null when that field or its class
     * cannot be found; recomputed on every save.
     */
    private String           repfldClassType;
    private String           repfldDescription;
    /**
     * The sort and filter flags are recomputed from the metafield path on every insert or update,
     * so values set directly are overwritten.
     */
    private Boolean          repfldCanUseInSort;
    private Boolean          repfldCanUseInFilter;
    private Boolean          repfldCanUseInDesign;
    private Boolean          repfldUseDescriptiveVersion;
    private String           repfldFinderMethod;
    private String           repfldUpdateMethod;
    private Boolean          repfldCanUseForUpdating;
    private Boolean          repfldIsBuiltIn;
    private Boolean          repfldIsEnabled;
    private Date             repfldCreated;
    private String           repfldCreator;
    private Date             repfldChanged;
    private String           repfldChanger;
    /**
     * The owning entity's key scopes every finder and duplicate check, and its name selects the
     * designs that block updates and deletes.
     */
    private ReportableEntity repfldReportableEntity;

    /**
     * The generated key serves as the primary key; it is null until the field is persisted, which
     * the duplicate checks use to decide whether to exclude the field itself.
     */
    public Serializable getPrimaryKey() {
        return getRepfldGkey();
    }

    
    /**
     * An unsaved field equals only itself; saved fields are equal when their keys match, whatever
     * their concrete subclass.
     */
    public boolean equals(Object other) {
    	if (this == other) return true;
        Object id = getRepfldGkey();
        if (id == null) return false;
    	if (other instanceof ReportableFieldHbr == false) {
    	    return false;
    	}
    	ReportableFieldHbr that = (ReportableFieldHbr) other;
        return id.equals(that.getRepfldGkey());
    }
    
    
    /**
     * Before a key is assigned the hash is the identity hash, afterwards the key's hash, so an
     * unsaved field used as a hash set entry or map key must be re-added after saving or it can no
     * longer be found.
     */
    public int hashCode(){
        Object id = getRepfldGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
    


    public Long getRepfldGkey() {
        return repfldGkey;
    }

    protected void setRepfldGkey(Long repfldGkey) {
        this.repfldGkey = repfldGkey;
    }

    public String getRepfldExternalTag() {
        return repfldExternalTag;
    }

    protected void setRepfldExternalTag(String repfldExternalTag) {
        this.repfldExternalTag = repfldExternalTag;
    }

    public String getRepfldMetafieldId() {
        return repfldMetafieldId;
    }

    protected void setRepfldMetafieldId(String repfldMetafieldId) {
        this.repfldMetafieldId = repfldMetafieldId;
    }

    public String getRepfldClassType() {
        return repfldClassType;
    }

    protected void setRepfldClassType(String repfldClassType) {
        this.repfldClassType = repfldClassType;
    }

    public String getRepfldDescription() {
        return repfldDescription;
    }

    protected void setRepfldDescription(String repfldDescription) {
        this.repfldDescription = repfldDescription;
    }

    public Boolean getRepfldCanUseInSort() {
        return repfldCanUseInSort;
    }

    protected void setRepfldCanUseInSort(Boolean repfldCanUseInSort) {
        this.repfldCanUseInSort = repfldCanUseInSort;
    }

    public Boolean getRepfldCanUseInFilter() {
        return repfldCanUseInFilter;
    }

    protected void setRepfldCanUseInFilter(Boolean repfldCanUseInFilter) {
        this.repfldCanUseInFilter = repfldCanUseInFilter;
    }

    public Boolean getRepfldCanUseInDesign() {
        return repfldCanUseInDesign;
    }

    protected void setRepfldCanUseInDesign(Boolean repfldCanUseInDesign) {
        this.repfldCanUseInDesign = repfldCanUseInDesign;
    }
    public Boolean getRepfldUseDescriptiveVersion() {
        return repfldUseDescriptiveVersion;
    }

    protected void setRepfldUseDescriptiveVersion(Boolean repfldUseDescriptiveVersion) {
        this.repfldUseDescriptiveVersion = repfldUseDescriptiveVersion;
    }

    public String getRepfldFinderMethod() {
        return repfldFinderMethod;
    }

    protected void setRepfldFinderMethod(String repfldFinderMethod) {
        this.repfldFinderMethod = repfldFinderMethod;
    }

    public String getRepfldUpdateMethod() {
        return repfldUpdateMethod;
    }

    protected void setRepfldUpdateMethod(String repfldUpdateMethod) {
        this.repfldUpdateMethod = repfldUpdateMethod;
    }

    public Boolean getRepfldCanUseForUpdating() {
        return repfldCanUseForUpdating;
    }

    protected void setRepfldCanUseForUpdating(Boolean repfldCanUseForUpdating) {
        this.repfldCanUseForUpdating = repfldCanUseForUpdating;
    }

    public Boolean getRepfldIsBuiltIn() {
        return repfldIsBuiltIn;
    }

    protected void setRepfldIsBuiltIn(Boolean repfldIsBuiltIn) {
        this.repfldIsBuiltIn = repfldIsBuiltIn;
    }

    /**
     * Set true by the ReportableField constructor; the enabled finders skip fields where it is
     * false.
     */
    public Boolean getRepfldIsEnabled() {
        return repfldIsEnabled;
    }

    protected void setRepfldIsEnabled(Boolean repfldIsEnabled) {
        // Finders return only enabled fields; findOrCreateReportableField still reuses a disabled
        // field with the same tag rather than creating a duplicate.
        this.repfldIsEnabled = repfldIsEnabled;
    }

    public Date getRepfldCreated() {
        return repfldCreated;
    }

    protected void setRepfldCreated(Date repfldCreated) {
        this.repfldCreated = repfldCreated;
    }

    public String getRepfldCreator() {
        return repfldCreator;
    }

    protected void setRepfldCreator(String repfldCreator) {
        this.repfldCreator = repfldCreator;
    }

    public Date getRepfldChanged() {
        return repfldChanged;
    }

    protected void setRepfldChanged(Date repfldChanged) {
        this.repfldChanged = repfldChanged;
    }

    public String getRepfldChanger() {
        return repfldChanger;
    }

    protected void setRepfldChanger(String repfldChanger) {
        this.repfldChanger = repfldChanger;
    }

    public ReportableEntity getRepfldReportableEntity() {
        return repfldReportableEntity;
    }

    protected void setRepfldReportableEntity(ReportableEntity repfldReportableEntity) {
        this.repfldReportableEntity = repfldReportableEntity;
    }

}
