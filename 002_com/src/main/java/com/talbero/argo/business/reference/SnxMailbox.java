package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.argo.business.portal.communication.FtpFileSource;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This entity defines the property about the mailbox from where SNX files are to be imported. Each mailbox has  an
 * unique name and related unique mailbox directory path where downloaded snx files will be stored in physically.
 * Mailbox properties will maintain along with the specific location, communication properties like type and access
 * credential (User name and password). Presently only supporting FTP communication type.This entity also contains
 * methods to download files from location  and archive/error the snx files on per download basis.This entity also
 * contains methods to download files from location  and archive/error the files.
 */
public class SnxMailbox extends SnxMailboxHbr implements Job, IObsoleteable {
	/**
	 * Files arrive in the mailbox directory. Imported files then move to its "archive"
	 * subdirectory, and failed files leave an error file in its "errors" subdirectory.
	 */
	private static final Logger LOGGER = Logger.getLogger(SnxMailbox.class);

	private static final String ARCHIVE_DIR = "archive";
	private static final String ERRORS_DIR = "errors";
	private static final String ERROR_FILE_SUFFIX_NAME = "_errors.xml";
	private static final String FILE_EXTENSION = ".xml";

	public SnxMailbox() {
		// Every new mailbox starts ACTIVE, and setLifeCycleState can change that afterwards.
		setSnxmlbxLifeCycleState(LifeCycleStateEnum.ACTIVE);
	}

	/**
	 * For a given mailbox name either return an existing Mailbox or create a new one.
	 * @param inMailboxName
	 * @param inDirectory
	 * @param inCommType
	 * @param inCommAddr
	 * @param inCommUserId
	 * @param inCommPassword
	 * @param inCommFolder
	 * @return
	 */
	public static SnxMailbox findOrCreate(String inMailboxName, String inDirectory,
										  CommunicationTypeEnum inCommType, String inCommAddr,
										  String inCommUserId, String inCommPassword, String inCommFolder) {
		// If a mailbox with this name already exists, it is returned unchanged. The other
		// arguments are then ignored and nothing is saved.
		SnxMailbox mailbox = findSnxMailbox(inMailboxName);
		if (mailbox == null) {
			mailbox = new SnxMailbox();
			mailbox.setSnxmlbxName(inMailboxName);
			mailbox.setSnxmlbxCommType(inCommType);
			mailbox.setSnxmlbxCommAddr(inCommAddr);
			mailbox.setSnxmlbxCommUserId(inCommUserId);
			mailbox.setSnxmlbxCommPasswd(inCommPassword);
			mailbox.setSnxmlbxCommFolder(inCommFolder);
			mailbox.setSnxmlbxDirectory(inDirectory);
			// The facility comes from the calling thread's context, not from a parameter.
			mailbox.setSnxmlbxFacility(ContextHelper.getThreadFacility());
			Roastery.getHibernateApi().save(mailbox);
		}
		return mailbox;
	}

	/**
	 * Set Method to update the SnxMailbox lifecycle status.
	 *
	 * @param inLifeCycleState
	 */
	public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
		this.setSnxmlbxLifeCycleState(inLifeCycleState);
	}

	/**
	 * Get Method to get the SnxMailbox lifecycle status.
	 */
	public LifeCycleStateEnum getLifeCycleState() {
		return getSnxmlbxLifeCycleState();
	}

	/**
	 * To fetch SnxMailBox based on mailBox name passed in parameter.
	 * @param inMailboxName
	 * @return SnxMailbox
	 */
	public static SnxMailbox findSnxMailbox(String inMailboxName) {
		// The filter is on name alone, not facility, so a match under any facility is returned. A
		// null result means no mailbox has that name.
		DomainQuery dq = QueryUtils.createDomainQuery("SnxMailbox")
				.addDqPredicate(PredicateFactory.eq(ArgoRefField.SNXMLBX_NAME, inMailboxName));
		SnxMailbox mailbox = (SnxMailbox) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
		return mailbox;
	}

	public MetafieldId getScopeFieldId() {
		return ArgoRefField.SNXMLBX_FACILITY;
	}

	public MetafieldId getNaturalKeyField() {
		return ArgoRefField.SNXMLBX_NAME;
	}

	public void refresh() {
		refresh(FILE_EXTENSION);
	}

	/**
	 * This method will download files from server and copy to local machine.
	 */
	public void refresh(String inFileExtension) {
		String toDirectory = getSnxmlbxDirectory();
		File tmpFile = new File(toDirectory);
		// The local directory must already exist. It is never created here, and the check runs
		// before any remote connection is made.
		if (!tmpFile.isDirectory()) {
			throw BizFailure.wrap(BizViolation.createFieldViolation(ArgoPropertyKeys.MAILBOX_DIRECTORY_DOES_NOT_EXIST, null, null, toDirectory));
		}
		if (CommunicationTypeEnum.FTP.equals(this.getSnxmlbxCommType())) {
			FtpFileSource fs = new FtpFileSource(this.getSnxmlbxCommUserId(), this.getSnxmlbxCommPasswd(), this.getSnxmlbxCommAddr(), this.getSnxmlbxCommFolder());
			fs.moveFilesByExtension(inFileExtension, toDirectory);
		} else if (!CommunicationTypeEnum.SFTP.equals(this.getSnxmlbxCommType())) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("mailbox is configured for" + this.getSnxmlbxCommType().getKey() + "and currently we support FTP");
			}
		}
	}

	/**
	 * Scheduled job entry point; refreshes the mailbox.
	 */
	public void execute(JobExecutionContext inJobExe) throws JobExecutionException {
		// The job context is not used, so every run does the default refresh for ".xml" files.
		this.refresh();
	}

	/**
	 * Validates the field change of SnxMailBox before persisting.
	 *
	 * @param inChanges
	 * @return
	 */
	@Override
	public BizViolation validateChanges(FieldChanges inChanges) {
		BizViolation bv = super.validateChanges(inChanges);
		MetafieldIdList uniqFieldList = new MetafieldIdList();
		uniqFieldList.add(ArgoRefField.SNXMLBX_NAME);

		FieldChange fcDirectory = inChanges.getFieldChange(ArgoRefField.SNXMLBX_DIRECTORY);
		// This check runs first and returns without the violations collected by the superclass.
		if (isRootDirectory(fcDirectory)) {
			return BizViolation.createFieldViolation(ArgoPropertyKeys.INVALID_MAILBOX_DIRECTORY, null, null, this.getSnxmlbxDirectory());
		}

		FieldChange fc = inChanges.getFieldChange(ArgoRefField.SNXMLBX_NAME);
		// A null prior value means the name is being set for the first time, and only then is an
		// existing mailbox with that name looked for.
		if (fc != null && fc.getPriorValue() == null) {
			if (isMailboxExists()) {
				return BizViolation.createFieldViolation(ArgoPropertyKeys.NON_UNIQUE_MAILBOX_NAME, null, null, this.getSnxmlbxName());
			}
		}
		if (!isUniqueInClass(uniqFieldList)) {
			return BizViolation.createFieldViolation(ArgoPropertyKeys.NON_UNIQUE_MAILBOX_NAME, null, null, this.getSnxmlbxName());
		}
		return bv;
	}

	/**
	 * This method will check the mailbox directory root directory or not.
	 *
	 * @param inFcDirectory Mailbox root directory
	 * @return boolean
	 */
	private boolean isRootDirectory(FieldChange inFcDirectory) {
		if (inFcDirectory != null) {
			String newDirectory = (String) inFcDirectory.getNewValue();
			String priorDirectory = (String) inFcDirectory.getPriorValue();
			// Roots come from the local file system, e.g. "/" or "C:\". The match is exact apart
			// from case, so "C:" is not treated as a root. Because the prior value is checked too,
			// a mailbox already at a root is rejected on any directory change.
			File[] drives = File.listRoots();
			for (File drive : drives) {
				if (drive.toString().equalsIgnoreCase(newDirectory) || drive.toString().equalsIgnoreCase(priorDirectory)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * This method will return whether mailbox exits or not.
	 *
	 * @return boolean
	 */
	private boolean isMailboxExists() {
		DomainQuery dq = QueryUtils.createDomainQuery("SnxMailbox");
		Object mlbxNameFieldValue = this.getFieldValue(ArgoRefField.SNXMLBX_NAME);
		dq.addDqPredicate(PredicateFactory.eq(ArgoRefField.SNXMLBX_NAME, mlbxNameFieldValue));
		return HibernateApi.getInstance().existsByDomainQuery(dq);
	}

	/**
	 * List files in mail box
	 *
	 * @return Files in mail box
	 * @throws BizFailure
	 */
	public File[] listMailboxFiles() throws BizFailure {
		File file = new File(getSnxmlbxDirectory());
		FileFilter fileFilter = new FileFilter() {
			public boolean accept(File inFile) {
				// Only regular files are listed, so the archive and errors subdirectories are left
				// out. listFiles returns null if the directory is missing or unreadable.
				return inFile.isFile();
			}
		};
		return file.listFiles(fileFilter);
	}

	/**
	 * Archive the Snx File after import process.
	 *
	 * @param inCurrentFile
	 * @throws BizFailure
	 */
	public void archiveFile(File inCurrentFile) throws BizFailure {
		moveToDir(inCurrentFile, getArchiveDir());
	}

	/**
	 * Creates an error file with reason for error.
	 *
	 * @param inMessages         An array containing Error information
	 * @param inCurrentFile      SNX file which has error
	 * @param inIsParsingError   Error occurs before or after SNX parsing
	 */
	public void createErrorFile(List inMessages, File inCurrentFile, boolean inIsParsingError) {
		// With no messages, nothing is written and the source file stays in place.
		if (inMessages == null || inMessages.isEmpty()) return;
		FileOutputStream fos = null;
		InputStream is = null;
		BufferedReader br = null;
		// The first element must be a String. Any later messages are dropped.
		String errorFileContent = (String) inMessages.get(0);//Pick only the first error message
		try {
			File errorFile = getErrorFile(inCurrentFile.getName());
			fos = new FileOutputStream(errorFile);

			StringBuffer sbf;
			if (inIsParsingError) {
				// For a parsing error, the message goes into an XML comment ahead of the original
				// lines, so the error file keeps the input that failed. Lines are rejoined with
				// "\n".
				sbf = new StringBuffer("<!--");
				sbf.append(errorFileContent).append("-->");
				is = new FileInputStream(inCurrentFile);
				br = new BufferedReader(new InputStreamReader(is));
				String readLine;
				while ((readLine = br.readLine()) != null) {
					sbf.append("\n").append(readLine);
				}
			} else {
				// For any other error, the file holds only the message.
				sbf = new StringBuffer(errorFileContent);
			}
			fos.write(sbf.toString().getBytes());
		} catch (Exception inEx) {
			MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
			if (messageCollector != null) {
				messageCollector.registerExceptions(inEx);
			}
			throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_MOVE, inEx, inCurrentFile, null);
		} finally {
			// Failures on close are recorded, not thrown.
			try {
				if (fos != null) fos.close();
				if (br != null) br.close();
				if (is != null) is.close();
			} catch (Exception e) {
				MessageCollector messageCollector = TransactionParms.getBoundParms().getMessageCollector();
				if (messageCollector != null) {
					messageCollector.registerExceptions(e);
				}
			}
		}
		// The source file is removed once the error file is written. If it cannot be removed, a
		// failure is thrown.
		if (!inCurrentFile.delete()) {
			throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_MOVE, null, inCurrentFile, null);
		}
	}

	/**
	 * Move an SNX Files from original location to the destination location.
	 *
	 * @param inCurrentFile
	 * @param inDir
	 * @return
	 */
	private File moveToDir(File inCurrentFile, String inDir) throws BizFailure {
		boolean success;
		File toDir = new File(inDir);
		try {
			// The mkdirs result is ignored, since after the first move the directory already
			// exists.
			toDir.mkdirs();
			File moveFile = new File(toDir, inCurrentFile.getName());
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Snx File :" + inCurrentFile + " Moved to :" + moveFile);
			}
			if (moveFile.exists()) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Snx File : " + moveFile + " already exist in the " + toDir);
				}
				// A taken name gets a numeric prefix, e.g. "a.xml" becomes "1__a.xml", or
				// "2__a.xml" if that is taken too.
				String newFileName = constructUniqueFileName(moveFile, 1);
				moveFile = new File(toDir, newFileName);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Snx File : " + inCurrentFile.getName() + " already exists so construct a sequential file name and Moved to : " + moveFile);
				}
			}
			// renameTo reports failure by returning false rather than throwing, e.g. across file
			// systems, so the result is checked below.
			success = inCurrentFile.renameTo(moveFile);
		} catch (Exception e) {
			throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_MOVE, e, inCurrentFile.getName(), toDir);
		}
		if (!success) {
			throw BizFailure.create(ArgoPropertyKeys.UNABLE_TO_MOVE, null, inCurrentFile.getName(), toDir);
		}
		inCurrentFile.delete();
		// Returns the target directory, not the moved file.
		return toDir;
	}

	/**
	 * Constructs a sequential file name
	 *
	 * @param inFile
	 * @param inCount
	 */
	private String constructUniqueFileName(File inFile, int inCount) {
		String fileName = inFile.getName();
		String dir = inFile.getParent() + File.separator;
		// Each call tests one count and recurses, so the depth equals the number of prefixed names
		// already present.
		String newFileName = inCount + "__" + fileName;
		File file = new File(dir + newFileName);
		if (file.exists()) {
			inCount++;
			newFileName = constructUniqueFileName(inFile, inCount);
		}
		return newFileName;
	}

	/**
	 * Check whether the file is an SNX file or not
	 *
	 * @param inFileName
	 * @return
	 */
	public boolean isSnxFile(String inFileName) {
		// The match is case-sensitive, so a name ending in ".XML" is not treated as an SNX file.
		return inFileName.endsWith(FILE_EXTENSION);
	}

	/**
	 * Absolute archive directory path
	 *
	 * @return
	 */
	private String getArchiveDir() {
		return getSnxmlbxDirectory() + File.separator + ARCHIVE_DIR;
	}

	/**
	 * Absolute error directory path
	 *
	 * @return
	 */
	private String getErrorDir() {
		return getSnxmlbxDirectory() + File.separator + ERRORS_DIR;
	}

	/**
	 * Constructs the snx error file name
	 *
	 * @param inFileName
	 * @return
	 */
	private String getErrorFileName(String inFileName) {
		// Pattern.quote keeps the dot literal. Only the first ".xml" is replaced, e.g. "a.xml"
		// becomes "a_errors.xml" and "a.xml.bak" becomes "a_errors.xml.bak". A name without ".xml"
		// comes back unchanged.
		return inFileName.replaceFirst(Pattern.quote(FILE_EXTENSION), ERROR_FILE_SUFFIX_NAME);
	}

	/**
	 * A java file object for the xml error file.
	 *
	 * @param inFileName
	 * @return
	 */
	private File getErrorFile(String inFileName) {
		File dir = new File(getErrorDir());
		// The directory is created first so that the FileOutputStream in createErrorFile can
		// create the file.
		dir.mkdirs();
		return new File(dir, getErrorFileName(inFileName));
	}
}
