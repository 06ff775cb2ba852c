package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Persistent state of SnxMailbox. Every setter except the lifecycle one is protected, so other
 * fields are set only by the subclass or by persistence.
 */
public abstract class SnxMailboxHbr extends HibernatingEntity implements Serializable {
	/**
	 * This is null until the entity is first saved, and equals and hashCode depend on it.
	 */
	private Long snxmlbxGkey;
	private String snxmlbxName;
	private CommunicationTypeEnum snxmlbxCommType;
	private String snxmlbxCommAddr;
	private String snxmlbxCommUserId;
	/**
	 * Kept as given. SnxMailbox passes it unchanged to the FTP file source together with the user
	 * id, address and folder.
	 */
	private String snxmlbxCommPasswd;
	private String snxmlbxCommFolder;
	/**
	 * The local directory that refresh fills and that holds the archive and errors subdirectories.
	 */
	private String snxmlbxDirectory;
	private Date snxmlbxCreated;
	private String snxmlbxCreator;
	private Date snxmlbxChanged;
	private String snxmlbxChanger;
	private LifeCycleStateEnum snxmlbxLifeCycleState;
	/**
	 * Set once in findOrCreate from the thread's facility. SnxMailbox names this field as its
	 * scope.
	 */
	private Facility snxmlbxFacility;

	/**
	 * Returns null before the first save.
	 */
	public Serializable getPrimaryKey() {
		return getSnxmlbxGkey();
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// An unsaved instance is equal only to itself.
		Object id = getSnxmlbxGkey();
		if (id == null) {
			return false;
		}
		// Because instanceof is used, any subclass instance with the same key counts as equal.
		if (!(other instanceof SnxMailboxHbr)) {
			return false;
		}
		SnxMailboxHbr that = (SnxMailboxHbr) other;
		return id.equals(that.getSnxmlbxGkey());
	}

	public int hashCode() {
		Object id = getSnxmlbxGkey();
		// The hash falls back to identity until a key is assigned, so it changes at save. An
		// unsaved instance held in a hash set or as a map key across the save will no longer be
		// found.
		return (id == null) ? System.identityHashCode(this) : id.hashCode();
	}

	/**
	 * @return Returns the snxmlbxGkey.
	 */
	public Long getSnxmlbxGkey() {
		return snxmlbxGkey;
	}

	/**
	 * @param inSnxmlbxGkey The snxmlbxGkey to set.
	 */
	protected void setSnxmlbxGkey(Long inSnxmlbxGkey) {
		snxmlbxGkey = inSnxmlbxGkey;
	}

	/**
	 * @return Returns the snxmlbxName.
	 */
	public String getSnxmlbxName() {
		return snxmlbxName;
	}

	/**
	 * @param inSnxmlbxName The snxmlbxName to set.
	 */
	protected void setSnxmlbxName(String inSnxmlbxName) {
		snxmlbxName = inSnxmlbxName;
	}

	/**
	 * @return Returns the snxmlbxCommType.
	 */
	public CommunicationTypeEnum getSnxmlbxCommType() {
		return snxmlbxCommType;
	}

	/**
	 * @param inSnxmlbxCommType The snxmlbxCommType to set.
	 */
	protected void setSnxmlbxCommType(CommunicationTypeEnum inSnxmlbxCommType) {
		snxmlbxCommType = inSnxmlbxCommType;
	}

	/**
	 * @return Returns the snxmlbxCommAddr.
	 */
	public String getSnxmlbxCommAddr() {
		return snxmlbxCommAddr;
	}

	/**
	 * @param inSnxmlbxCommAddr The snxmlbxCommAddr to set.
	 */
	protected void setSnxmlbxCommAddr(String inSnxmlbxCommAddr) {
		snxmlbxCommAddr = inSnxmlbxCommAddr;
	}

	/**
	 * @return Returns the snxmlbxCommUserId.
	 */
	public String getSnxmlbxCommUserId() {
		return snxmlbxCommUserId;
	}

	/**
	 * @param inSnxmlbxCommUserId The snxmlbxCommUserId to set.
	 */
	protected void setSnxmlbxCommUserId(String inSnxmlbxCommUserId) {
		snxmlbxCommUserId = inSnxmlbxCommUserId;
	}

	/**
	 * @return Returns the snxmlbxCommPasswd.
	 */
	public String getSnxmlbxCommPasswd() {
		return snxmlbxCommPasswd;
	}

	/**
	 * @param inSnxmlbxCommPasswd The snxmlbxCommPasswd to set.
	 */
	protected void setSnxmlbxCommPasswd(String inSnxmlbxCommPasswd) {
		snxmlbxCommPasswd = inSnxmlbxCommPasswd;
	}

	/**
	 * @return Returns the snxmlbxCommFolder.
	 */
	public String getSnxmlbxCommFolder() {
		return snxmlbxCommFolder;
	}

	/**
	 * @param inSnxmlbxCommFolder The snxmlbxCommFolder to set.
	 */
	protected void setSnxmlbxCommFolder(String inSnxmlbxCommFolder) {
		snxmlbxCommFolder = inSnxmlbxCommFolder;
	}

	/**
	 * @return Returns the snxmlbxDirectory.
	 */
	public String getSnxmlbxDirectory() {
		return snxmlbxDirectory;
	}

	/**
	 * @param inSnxmlbxDirectory The snxmlbxDirectory to set.
	 */
	protected void setSnxmlbxDirectory(String inSnxmlbxDirectory) {
		snxmlbxDirectory = inSnxmlbxDirectory;
	}

	/**
	 * @return Returns the snxmlbxCreated.
	 */
	public Date getSnxmlbxCreated() {
		return snxmlbxCreated;
	}

	/**
	 * @param inSnxmlbxCreated The snxmlbxCreated to set.
	 */
	protected void setSnxmlbxCreated(Date inSnxmlbxCreated) {
		snxmlbxCreated = inSnxmlbxCreated;
	}

	/**
	 * @return Returns the snxmlbxCreator.
	 */
	public String getSnxmlbxCreator() {
		return snxmlbxCreator;
	}

	/**
	 * @param inSnxmlbxCreator The snxmlbxCreator to set.
	 */
	protected void setSnxmlbxCreator(String inSnxmlbxCreator) {
		snxmlbxCreator = inSnxmlbxCreator;
	}

	/**
	 * @return Returns the snxmlbxChanged.
	 */
	public Date getSnxmlbxChanged() {
		return snxmlbxChanged;
	}

	/**
	 * @param inSnxmlbxChanged The snxmlbxChanged to set.
	 */
	protected void setSnxmlbxChanged(Date inSnxmlbxChanged) {
		snxmlbxChanged = inSnxmlbxChanged;
	}

	/**
	 * @return Returns the snxmlbxChanger.
	 */
	public String getSnxmlbxChanger() {
		return snxmlbxChanger;
	}

	/**
	 * @param inSnxmlbxChanger The snxmlbxChanger to set.
	 */
	protected void setSnxmlbxChanger(String inSnxmlbxChanger) {
		snxmlbxChanger = inSnxmlbxChanger;
	}

	/**
	 * @return Returns the snxmlbxLifeCycleState.
	 */
	public LifeCycleStateEnum getSnxmlbxLifeCycleState() {
		return snxmlbxLifeCycleState;
	}

	/**
	 * @param inSnxmlbxLifeCycleState The snxmlbxLifeCycleState to set.
	 */
	public void setSnxmlbxLifeCycleState(LifeCycleStateEnum inSnxmlbxLifeCycleState) {
		snxmlbxLifeCycleState = inSnxmlbxLifeCycleState;
	}

	/**
	 * @return Returns the snxmlbxFacility.
	 */
	public Facility getSnxmlbxFacility() {
		return snxmlbxFacility;
	}

	/**
	 * @param inSnxmlbxFacility The snxmlbxFacility to set.
	 */
	protected void setSnxmlbxFacility(Facility inSnxmlbxFacility) {
		snxmlbxFacility = inSnxmlbxFacility;
	}
}
