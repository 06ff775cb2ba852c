/*
 * Persisted user record holding login id, password, names, contact details, locale, organizations,
 * groups, roles and authentication profile. Static helpers find a user by login id or create and
 * save one, and preProcessInsert fills creation fields, hashes a plain-text password and attaches
 * a new authentication profile through the field changes it is given. Identity is the Gkey: equals
 * and hashCode compare it, falling back to object identity while it is unset. Active state is a
 * single-letter flag read by isUserActive and the life-cycle methods, and
 * getUserAuthenticationProfile makes and saves a profile on first use.
 */
package com.talbero.security.business.user;

import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.business.authentication.UserAuthenticationProfile;
import com.talbero.security.business.organization.OrgGroup;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A user of the system: login id, password, name and contact data, locale, the organizations the
 * user works for, the roles granted to the user and the authentication profile (lock and failure
 * history).
 */
@SuppressWarnings("serial")
public class BaseUser extends HibernatingEntity implements Serializable, IObsoleteable {

    /**
     * Value of buserActive for an inactive user; any other value, or none, counts as active.
     */
    public static final String INACTIVE = "N";

    /**
     * The Gkey is the primary key and also the identity that equals and hashCode compare.
     */
    @Override
    public Serializable getPrimaryKey() {
        return getBuserGkey();
    }

    /**
     * A field of the user's options is written to options made for the user when it has none yet.
     */
    @Override
    public void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue) {
        // Only ids that start with the option field's qualified id followed by a dot match, so
        // setting the option field itself never creates an empty option, and an existing option is
        // never replaced.
        if (buserOption == null && inMetaFieldId.getQualifiedId().startsWith(SecurityField.BUSER_OPTION.getQualifiedId() + ".")) {
            setBuserOption(new UserOption());
        }
        super.setFieldValue(inMetaFieldId, inFieldValue);
    }

    @Override
    public boolean equals(Object inOther) {
        // The same object is equal to itself even before a key is assigned.
        if (this == inOther) {
            return true;
        }
        // Also false for null; an instance of a BaseUser subclass with the same key counts as
        // equal.
        if (!(inOther instanceof BaseUser)) {
            return false;
        }
        Object id = getBuserGkey();
        // Two distinct objects are equal only when both have the same non-null key, so unsaved
        // users equal only themselves.
        return id != null && id.equals(((BaseUser) inOther).getBuserGkey());
    }

    @Override
    public int hashCode() {
        Object id = getBuserGkey();
        // Mirrors equals: keyed users hash by key, and a user with no key, equal only to itself,
        // uses its identity hash.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * The user with the given login id, or null.
     */
    @Nullable
    public static BaseUser findBaseUser(String inUid) {
        // Exact equality on the login id, asking for a unique result, so each login id is expected
        // to match at most one user.
        DomainQuery dq = QueryUtils.createDomainQuery("BaseUser")
                .addDqPredicate(PredicateFactory.eq(SecurityField.BUSER_UID, inUid));
        return (BaseUser) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates and saves a user. The password is stored as given, so it must already be hashed.
     */
    public static BaseUser createBaseUser(String inUid, String inPassword, String inFirstName, String inLastName, String inEMail,
                                          @Nullable Organization inPrimaryOrg, @Nullable Organization inEmployerOrg,
                                          @Nullable String inLocaleLanguage, @Nullable String inLocaleCountry) {
        BaseUser user = new BaseUser();
        user.setBuserUid(inUid);
        user.setBuserPassword(inPassword);
        user.setBuserFirstName(inFirstName);
        user.setBuserLastName(inLastName);
        user.setBuserEMail(inEMail);
        user.setBuserPrimaryOrg(inPrimaryOrg);
        user.setBuserEmployerOrg(inEmployerOrg);
        user.setBuserLocaleLanguage(inLocaleLanguage);
        user.setBuserLocaleCountry(inLocaleCountry);
        // New users start with Y, which isUserActive and getLifeCycleState treat as active.
        user.setBuserActive("Y");
        Roastery.getHibernateApi().save(user);
        return user;
    }

    /**
     * Active unless marked inactive or past the expiry date.
     */
    public boolean isUserActive() {
        // Only the exact value N marks the user inactive; null, Y or a lower-case n all pass this
        // check.
        if (INACTIVE.equals(getBuserActive())) {
            return false;
        }
        Date expiry = getBuserExpiryDateTime();
        // The expiry must lie strictly after the current system time, and no expiry date means
        // active; an expiry equal to now already makes the user inactive.
        return expiry == null || expiry.after(new Date());
    }

    /**
     * The user's first, middle and last names, those given, separated by a space.
     */
    public String getBuserFullName() {
        StringBuilder fullName = new StringBuilder();
        // Parts are taken in first, middle, last order, each trimmed, and null or blank parts are
        // skipped: " Ann ", null, "Lee" gives "Ann Lee", and all blank gives an empty string.
        for (String name : new String[]{getBuserFirstName(), getBuserMiddleName(), getBuserLastName()}) {
            if (name != null && name.trim().length() > 0) {
                // A separating space is added only before a part that follows another.
                fullName.append(fullName.length() > 0 ? " " : "").append(name.trim());
            }
        }
        return fullName.toString();
    }

    /**
     * An inactive user is obsolete; the user's life cycle state is its active flag.
     */
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        // Reads the active flag only, unlike isUserActive, so a user past the expiry date still
        // reports ACTIVE here.
        return INACTIVE.equals(getBuserActive()) ? LifeCycleStateEnum.OBSOLETE : LifeCycleStateEnum.ACTIVE;
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        // Any state other than OBSOLETE, including null, writes Y.
        setBuserActive(LifeCycleStateEnum.OBSOLETE.equals(inLifeCycleState) ? INACTIVE : "Y");
    }

    /**
     * True when any of the user's roles is a delegated administration role.
     */
    public boolean getIsDelegatedAdmin() {
        // Elements that are not SecRole are skipped, and a role whose delegated flag is null or
        // false does not count; the first delegated role ends the loop.
        Set roles = getBuserRoleList();
        if (roles != null) {
            for (Object o : roles) {
                if (o instanceof SecRole && Boolean.TRUE.equals(((SecRole) o).getRoleIsDelegated())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The organizations of all groups the user belongs to.
     */
    public Collection getOrganizationsFromUserGroups() {
        // Insertion order is kept, so organizations come in group order, and one found in several
        // groups appears once.
        Set orgs = new LinkedHashSet();
        Set groups = getBuserGroupList();
        if (groups != null) {
            for (Object o : groups) {
                // Each element of the group list must be an OrgGroup, or the cast throws
                // ClassCastException.
                Set groupOrgs = ((OrgGroup) o).getGrpOrgList();
                // A group with no organization set adds nothing.
                if (groupOrgs != null) {
                    orgs.addAll(groupOrgs);
                }
            }
        }
        return orgs;
    }

    /**
     * The broadest scope the user may work at. A base user is not bound to a scope node, so this
     * is the global scope; scope-bound users narrow it.
     */
    public ScopeCoordinates getBroadestAllowedScope() {
        // Returns the global scope here; UserAuthenticationProfile uses this value to build the
        // system context it reads security settings through.
        return ScopeCoordinates.GLOBAL_SCOPE;
    }

    /**
     * Fills the creation fields of a new user: the current time, and the thread's user unless the
     * caller named the creator. A password given in plain text is stored hashed, the only forms
     * that a log-in verifies. The user's authentication profile is made with it.
     */
    @Override
    public void preProcessInsert(FieldChanges inOutMoreChanges) {
        // The parent's insert processing runs first, before the user's own field changes are
        // added.
        super.preProcessInsert(inOutMoreChanges);
        // A creation time already set by the caller is kept; only a missing one is filled.
        if (getBuserCreated() == null) {
            inOutMoreChanges.setFieldChange(SecurityField.BUSER_CREATED, TimeUtils.getCurrentTime());
        }
        if (getBuserCreator() == null) {
            // The creator defaults to the user id bound to the current transaction.
            inOutMoreChanges.setFieldChange(SecurityField.BUSER_CREATOR, TransactionParms.getBoundUserId());
        }
        String password = getBuserPassword();
        // A password already in BCrypt or MD5 form passes unchanged, so inserting a user that
        // carries a copied hash does not hash it again; a value in neither form is replaced by the
        // result of encryptPassword.
        if (password != null && !SecurityUtils.isBCryptHash(password) && !SecurityUtils.isMD5Hash(password)) {
            // The hash goes into the field changes, not straight into the field.
            inOutMoreChanges.setFieldChange(SecurityField.BUSER_PASSWORD, SecurityUtils.encryptPassword(password));
        }
        // a new user has its authentication profile, saved with it
        if (getBuserAuthenticationProfile() == null) {
            // The profile points back to this user before it is attached, so its own lookups such
            // as getScopedSecuritySystemContext reach the user.
            UserAuthenticationProfile profile = new UserAuthenticationProfile();
            profile.setUsrauthUser(this);
            inOutMoreChanges.setFieldChange(SecurityField.BUSER_AUTHENTICATION_PROFILE, profile);
        }
    }

    /**
     * The authentication profile of the user, created (and saved) the first time it is needed.
     */
    public UserAuthenticationProfile getUserAuthenticationProfile() {
        // Unlike preProcessInsert, which attaches the profile through field changes, this path
        // saves the profile at once and then sets it on the user.
        UserAuthenticationProfile profile = getBuserAuthenticationProfile();
        if (profile == null) {
            profile = new UserAuthenticationProfile();
            profile.setUsrauthUser(this);
            Roastery.getHibernateApi().save(profile);
            setBuserAuthenticationProfile(profile);
        }
        return profile;
    }

    /**
     * Installs an empty HashSet only when the user has none and returns the user's own set, so
     * additions made through it change the user's roles.
     */
    public Set ensureRoleList() {
        if (getBuserRoleList() == null) {
            setBuserRoleList(new HashSet());
        }
        return getBuserRoleList();
    }

    @Override
    public String toString() {
        // Shows the login id, e.g. BaseUser:guest.
        return "BaseUser:" + getBuserUid();
    }

    private Long buserGkey;
    /**
     * Login id matched exactly by findBaseUser, shown by toString and used as the profile's
     * human-readable key.
     */
    private String buserUid;
    private String buserPassword;
    private String buserFirstName;
    private String buserMiddleName;
    private String buserLastName;
    private String buserSalutation;
    /**
     * N marks the user inactive and Y active; isUserActive, getLifeCycleState and
     * setLifeCycleState all go through this flag.
     */
    private String buserActive;
    private UserAuthenticationMethodEnum buserAuthMethod;
    /**
     * Filled on insert by preProcessInsert or on demand by getUserAuthenticationProfile; may be
     * null before either runs.
     */
    private UserAuthenticationProfile buserAuthenticationProfile;
    private Organization buserEmployerOrg;
    private Organization buserPrimaryOrg;
    /**
     * Compared with the current time by isUserActive and by the profile's isAccountExpired; null
     * means no expiry.
     */
    private Date buserExpiryDateTime;
    private String buserEMail;
    private String buserTelephone;
    private String buserFax;
    private String buserPager;
    private String buserSms;
    private String buserLocaleCountry;
    private String buserLocaleLanguage;
    private String buserTimeZone;
    private Long buserMaxTableRows;
    private Long buserSleepDelaySecs;
    /**
     * Overrides the configured password expiry days in the profile's isExpired, where zero or less
     * means the password never expires and null falls back to the configuration.
     */
    private Long buserPasswordExpiryOverrideDays;
    private String buserComments;
    // when, by whom and why the user was made inactive (the user form fills them as Active is set to N)
    private Date buserDeactivateDate;
    private String buserDeactivatedByUser;
    private String buserDeactivateDetails;
    private SecRole buserManagedByRole;
    /**
     * Created on demand by setFieldValue when a nested option field is written and none exists.
     */
    private UserOption buserOption;
    /**
     * Raw set read as SecRole elements by getIsDelegatedAdmin; may be null until ensureRoleList
     * installs one.
     */
    private Set buserRoleList;
    /**
     * Raw set whose elements getOrganizationsFromUserGroups casts to OrgGroup; null is treated as
     * no groups.
     */
    private Set buserGroupList;
    private Date buserCreated;
    private String buserCreator;
    private Date buserChanged;
    private String buserChanger;

    public Long getBuserGkey() {
        return buserGkey;
    }

    protected void setBuserGkey(Long inBuserGkey) {
        buserGkey = inBuserGkey;
    }

    public String getBuserUid() {
        return buserUid;
    }

    public void setBuserUid(String inBuserUid) {
        buserUid = inBuserUid;
    }

    public String getBuserPassword() {
        return buserPassword;
    }

    /**
     * Stores the value as given; within this class only preProcessInsert, on insert, replaces a
     * plain-text password with its hash.
     */
    public void setBuserPassword(String inBuserPassword) {
        buserPassword = inBuserPassword;
    }

    public String getBuserFirstName() {
        return buserFirstName;
    }

    public void setBuserFirstName(String inBuserFirstName) {
        buserFirstName = inBuserFirstName;
    }

    public String getBuserMiddleName() {
        return buserMiddleName;
    }

    public void setBuserMiddleName(String inBuserMiddleName) {
        buserMiddleName = inBuserMiddleName;
    }

    public String getBuserLastName() {
        return buserLastName;
    }

    public void setBuserLastName(String inBuserLastName) {
        buserLastName = inBuserLastName;
    }

    public String getBuserSalutation() {
        return buserSalutation;
    }

    public void setBuserSalutation(String inBuserSalutation) {
        buserSalutation = inBuserSalutation;
    }

    public String getBuserActive() {
        return buserActive;
    }

    /**
     * N deactivates the user at once for isUserActive and getLifeCycleState; any other value
     * leaves activity to the expiry date.
     */
    public void setBuserActive(String inBuserActive) {
        buserActive = inBuserActive;
    }

    public UserAuthenticationMethodEnum getBuserAuthMethod() {
        return buserAuthMethod;
    }

    public void setBuserAuthMethod(UserAuthenticationMethodEnum inBuserAuthMethod) {
        buserAuthMethod = inBuserAuthMethod;
    }

    public UserAuthenticationProfile getBuserAuthenticationProfile() {
        return buserAuthenticationProfile;
    }

    public void setBuserAuthenticationProfile(UserAuthenticationProfile inBuserAuthenticationProfile) {
        buserAuthenticationProfile = inBuserAuthenticationProfile;
    }

    public Organization getBuserEmployerOrg() {
        return buserEmployerOrg;
    }

    public void setBuserEmployerOrg(Organization inBuserEmployerOrg) {
        buserEmployerOrg = inBuserEmployerOrg;
    }

    public Organization getBuserPrimaryOrg() {
        return buserPrimaryOrg;
    }

    public void setBuserPrimaryOrg(Organization inBuserPrimaryOrg) {
        buserPrimaryOrg = inBuserPrimaryOrg;
    }

    public Date getBuserExpiryDateTime() {
        return buserExpiryDateTime;
    }

    /**
     * A date at or before the current time makes isUserActive false.
     */
    public void setBuserExpiryDateTime(Date inBuserExpiryDateTime) {
        buserExpiryDateTime = inBuserExpiryDateTime;
    }

    public String getBuserEMail() {
        return buserEMail;
    }

    public void setBuserEMail(String inBuserEMail) {
        buserEMail = inBuserEMail;
    }

    public String getBuserTelephone() {
        return buserTelephone;
    }

    public void setBuserTelephone(String inBuserTelephone) {
        buserTelephone = inBuserTelephone;
    }

    public String getBuserFax() {
        return buserFax;
    }

    public void setBuserFax(String inBuserFax) {
        buserFax = inBuserFax;
    }

    public String getBuserPager() {
        return buserPager;
    }

    public void setBuserPager(String inBuserPager) {
        buserPager = inBuserPager;
    }

    public String getBuserSms() {
        return buserSms;
    }

    public void setBuserSms(String inBuserSms) {
        buserSms = inBuserSms;
    }

    public String getBuserLocaleCountry() {
        return buserLocaleCountry;
    }

    public void setBuserLocaleCountry(String inBuserLocaleCountry) {
        buserLocaleCountry = inBuserLocaleCountry;
    }

    public String getBuserLocaleLanguage() {
        return buserLocaleLanguage;
    }

    public void setBuserLocaleLanguage(String inBuserLocaleLanguage) {
        buserLocaleLanguage = inBuserLocaleLanguage;
    }

    public String getBuserTimeZone() {
        return buserTimeZone;
    }

    public void setBuserTimeZone(String inBuserTimeZone) {
        buserTimeZone = inBuserTimeZone;
    }

    public Long getBuserMaxTableRows() {
        return buserMaxTableRows;
    }

    public void setBuserMaxTableRows(Long inBuserMaxTableRows) {
        buserMaxTableRows = inBuserMaxTableRows;
    }

    public Long getBuserSleepDelaySecs() {
        return buserSleepDelaySecs;
    }

    public void setBuserSleepDelaySecs(Long inBuserSleepDelaySecs) {
        buserSleepDelaySecs = inBuserSleepDelaySecs;
    }

    public Long getBuserPasswordExpiryOverrideDays() {
        return buserPasswordExpiryOverrideDays;
    }

    public void setBuserPasswordExpiryOverrideDays(Long inBuserPasswordExpiryOverrideDays) {
        buserPasswordExpiryOverrideDays = inBuserPasswordExpiryOverrideDays;
    }

    public String getBuserComments() {
        return buserComments;
    }

    public void setBuserComments(String inBuserComments) {
        buserComments = inBuserComments;
    }

    public Date getBuserDeactivateDate() {
        return buserDeactivateDate;
    }

    public void setBuserDeactivateDate(Date inBuserDeactivateDate) {
        buserDeactivateDate = inBuserDeactivateDate;
    }

    public String getBuserDeactivatedByUser() {
        return buserDeactivatedByUser;
    }

    public void setBuserDeactivatedByUser(String inBuserDeactivatedByUser) {
        buserDeactivatedByUser = inBuserDeactivatedByUser;
    }

    public String getBuserDeactivateDetails() {
        return buserDeactivateDetails;
    }

    public void setBuserDeactivateDetails(String inBuserDeactivateDetails) {
        buserDeactivateDetails = inBuserDeactivateDetails;
    }

    public SecRole getBuserManagedByRole() {
        return buserManagedByRole;
    }

    public void setBuserManagedByRole(SecRole inBuserManagedByRole) {
        buserManagedByRole = inBuserManagedByRole;
    }

    public UserOption getBuserOption() {
        return buserOption;
    }

    public void setBuserOption(UserOption inBuserOption) {
        buserOption = inBuserOption;
    }

    public Set getBuserRoleList() {
        return buserRoleList;
    }

    public void setBuserRoleList(Set inBuserRoleList) {
        buserRoleList = inBuserRoleList;
    }

    public Set getBuserGroupList() {
        return buserGroupList;
    }

    public void setBuserGroupList(Set inBuserGroupList) {
        buserGroupList = inBuserGroupList;
    }

    public Date getBuserCreated() {
        return buserCreated;
    }

    public void setBuserCreated(Date inBuserCreated) {
        buserCreated = inBuserCreated;
    }

    public String getBuserCreator() {
        return buserCreator;
    }

    public void setBuserCreator(String inBuserCreator) {
        buserCreator = inBuserCreator;
    }

    public Date getBuserChanged() {
        return buserChanged;
    }

    public void setBuserChanged(Date inBuserChanged) {
        buserChanged = inBuserChanged;
    }

    public String getBuserChanger() {
        return buserChanger;
    }

    public void setBuserChanger(String inBuserChanger) {
        buserChanger = inBuserChanger;
    }

}
