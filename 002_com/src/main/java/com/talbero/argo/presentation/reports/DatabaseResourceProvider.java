/*
 * Stores a report resource as a "ReportOutput" record and reads it back through the reporting job
 * manager facade. Construction saves the bytes at once and keeps only the created primary key,
 * which later reads and the delete use. Each byte, length or stream access fetches the bytes again
 * from the store; nothing is cached in the object.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoReportOutputField;
import com.talbero.argo.portal.job.IReportingJobManagerBizFacade;
import com.talbero.argo.portal.reports.AbstractResourceProvider;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class DatabaseResourceProvider extends AbstractResourceProvider {

	private UserContext _userContext;
	private String _name;
	/**
	 * Primary key returned when the ReportOutput record was created; null only if the create
	 * response carried no key.
	 */
	private Serializable _gKey;
	
	public DatabaseResourceProvider(UserContext inUserContext, byte[] inResource, String inName, String inMimeType, String inFileExtension, String inUserName) {
		super(inMimeType, inUserName, inFileExtension);
		_userContext = inUserContext;
		_name = inName;
		// _userContext and _name must be set before this call, because storeResource reads both to
		// create the record.
		_gKey = storeResource(inResource);
	}
	
	public Serializable getGKey() {
		return _gKey;
	}
	
	public String getName() {
		return _name;
	}
	
	public int getLength() throws IOException {
		// Each call fetches the whole byte array from the store just to measure it.
		return getBytes().length;
	}

	public InputStream getInputStream() {
		// Wraps a fresh copy fetched from the store, so each stream is independent.
		return new ByteArrayInputStream(getBytes());
	}

	public File getFile() {
		/*
		 * FIXME The file cannot be retrieved from a database: we have a resource
		 * here which does not live in a directory, only in the data base as
		 * byte array. Therefore we do not have a mean so far to point to the
		 * file.
		 */
		return null;
	}

	/**
	 * Looks the facade bean up on every call and returns null when no bean is registered;
	 * otherwise it fetches the bytes stored under _gKey.
	 */
	public byte[] getBytes() {
		byte[] result = null;
		IReportingJobManagerBizFacade facade = (IReportingJobManagerBizFacade) PortalApplicationContext
				.getBean("reportingJobManagerBizFacade");
		if (facade != null) {
			// A new message collector is made per fetch, so messages from one read never mix with
			// another's.
			MessageCollector messageCollector = MessageCollectorFactory
					.createMessageCollector();
			result = facade.getReportOutputByteArray(_userContext,
					messageCollector, _gKey);
		}
		return result;
	}
	
	public void deleteResource() {
		// Removes the stored record; this object keeps its key afterwards, so later reads target a
		// deleted record.
		CrudDelegate.requestDelete(_userContext, "ReportOutput", _gKey);
	}
	
	private Serializable storeResource(byte[] inResource) {
		// Save the new report output.
		FieldChanges fieldChanges = new FieldChanges();
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_BYTE_ARRAY, inResource);
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_NAME, getName());
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_MIME_TYPE, getMimeType());
		fieldChanges.setFieldChange(ArgoReportOutputField.RPTOPT_FILE_EXTENSION, getFileExtension());
		// A null primary key is passed so the store creates a new record; the key it assigns comes
		// back in the response.
		BizResponse bizResponse = CrudDelegate.requestCreate(_userContext, "ReportOutput", null, fieldChanges);
		return bizResponse.getCreatedPrimaryKey();
	}
}
