/*
 * Runs a scheduled reporting job: it finds the report definitions linked to a job definition,
 * generates each one as a file, and gathers the outcome into a JobExecutionResult holding a text
 * note, a state and the paths of the files produced. A reporting facade, fetched once from the
 * application context and cached, supplies the definitions, locale, names and the scoped user
 * context under which the "reportManager" bean generates each report. A BizViolation or BizFailure
 * for one definition is written into the note and state, and the loop carries on with the next.
 * Exception texts are translated into the job's locale, while the surrounding note wording is
 * fixed English.
 */
package com.talbero.argo.portal.job;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.atoms.JobStateEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.presentation.reports.FileResourceProvider;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.CodeTimer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ReportingJob extends AbstractJob {

	@Override
	public JobExecutionResult executeTargetTask() {
		Serializable jobDefGkey = getJobDefGkeyFromJobExecutionContext();
		IReportingJobManagerBizFacade repJobBizFacade = getRepJobFacade();
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		
		// sleep for 1 minute if the execution node is not active, then continue
		Boolean isNodeActive = repJobBizFacade.isNodeActiveForJob(getGlobalSystemUserContext(), jobDefGkey);
		// An inactive node only delays the run: after sleeping one minute the job continues
		// anyway. An interrupted sleep is logged and does not stop execution.
		if(!isNodeActive){
			try {
				Thread.sleep(60000L);//1 minute
				LOGGER.warn("Job execution node is not active");
			} catch (InterruptedException e) {
				LOGGER.error(e);
			}
		}
		
		// A null or empty set skips all generation and takes the else branch, which returns FAIL
		// with a null path list.
		Set reportDefs = repJobBizFacade.getReportDefinitionGkeysForJob(getGlobalSystemUserContext(), messageCollector, jobDefGkey);
		
		if (reportDefs != null && reportDefs.size() > 0) {
		
			// The state is overwritten, not merged, by each outcome that sets it, so the last one
			// wins. For example, definition 1 failing and definition 2 raising a no-data violation
			// ends as WARNING.
			JobStateEnum state = JobStateEnum.SUCCESS;
			StringBuffer note = new StringBuffer();
			List filePaths = new ArrayList();
			Iterator iterator = reportDefs.iterator();
			// This English value is replaced on the next line by the locale the facade returns for
			// the job. That locale is used both for generation and for translating exception
			// messages.
			Locale locale = Locale.ENGLISH; // in case of an exception, need to create message => need a locale ... use default English here
			// retrieve correct locale to use
			locale = repJobBizFacade.getLocaleForReportingJob(getGlobalSystemUserContext(), messageCollector, jobDefGkey);
			
			while (iterator.hasNext()) {
				Serializable repDefGkey = (Serializable)iterator.next();
				IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");
				// The name is looked up before the try block, so both catch blocks can quote it in
				// the note.
				String reportDefName = repJobBizFacade.getReportDefinitionName(getGlobalSystemUserContext(), messageCollector, repDefGkey);
				try {
	                CodeTimer ct = new CodeTimer(LOGGER);

	                // Raises this class's logging to INFO before the run detail is logged, so the
	                // start of each report shows up in the log.
	                LogUtils.setLogLevel(getClass(), Level.INFO);
	                
	                String reportDetail = "Running " + reportDefName + " by user: " + getGlobalSystemUserContext().getUserId();
	                
	                ct.report(reportDetail);

	                LogUtils.forceLogAtInfo(LOGGER, reportDetail);
	                
	                FileResourceProvider fileResProv;
					IResourceProvider resourceProv = null;
				
					// Only the output type and report design fields are fetched for the
					// definition; the design key is then read as a long.
					MetafieldIdList fields = new MetafieldIdList();
					fields.add(ArgoReportsField.REPDEF_OUTPUT_TYPE);
					fields.add(ArgoReportsField.REPDEF_REPORT_DESIGN);

					ValueObject valueObject = CrudDelegate.retrieveValueObjectForEntity(getScopedUserContext(), "ReportDefinition", repDefGkey, fields.asQualifiedStringArray());
					Serializable designKey = valueObject.getFieldLong(ArgoReportsField.REPDEF_REPORT_DESIGN);
				
					ValueHolder designVh = repMngr.getReportDesignVh(getScopedUserContext(), designKey);
					ReportTypeEnum reportTypeEnum = null;
					// Without a design value holder the type stays null, which routes the
					// definition to the non-SQL generation path.
					if (designVh != null){
					    reportTypeEnum = (ReportTypeEnum) designVh.getFieldValue(ArgoReportsField.REPDES_TYPE);
					}
					// SQL designs use the SQL-specific generator, and every other type uses the
					// general one. Both ask for the "FileResProv" provider and pass the job's
					// locale.
					if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
					    resourceProv = repMngr.createSQLReportByDefinitionKey(getScopedUserContext(), repDefGkey, null, "FileResProv", locale);
					} else {
					    resourceProv = repMngr.createReportByDefinitionKey(getScopedUserContext(), repDefGkey, null, null, null, "FileResProv", locale);
					}
					if (resourceProv instanceof FileResourceProvider) {
						fileResProv = (FileResourceProvider)resourceProv; 
						String filePath = fileResProv.getCompleteFileName();
						
						// Success is judged by whether the generated file exists on disk. Only
						// then is its path added to the result.
						File file = new File(filePath);
						if (file.exists()) {
							filePaths.add(filePath);
							
							note.append("Report for report definition '");
							note.append(reportDefName);
							note.append("' successfully created.\n");
						} else {
							note.append("Problem occurred: Report for report definition '");
							note.append(reportDefName);
							note.append("' could not be created.\n");
							state = JobStateEnum.FAIL;
						}
					} else {
						// Any provider that is not a FileResourceProvider marks the job FAIL,
						// because no file path can be taken from it.
						note.append("Report for report definition '");
						note.append(reportDefName);
						note.append("' could not be generated: Invalid Resource provider of class ");
						note.append(resourceProv.getClass());
						note.append("\n");
						state = JobStateEnum.FAIL;
						LOGGER.error("Reporting Job: We expect a FileResourceProvider, but the resource provider is of type " + resourceProv.getClass());
					}
					// The timer's finish entry is written only when generation did not throw.
					ct.report("Finished running " + reportDefName + " by user: " + getGlobalSystemUserContext().getUserId());
				} catch (BizViolation bizViolation) { // expect messages with arguments here ...
					// first exception
					StringBuffer message = new StringBuffer(getExceptionMessage(bizViolation, locale));
					// check for a second exception
					Throwable causeEx = bizViolation.getCause();
					// The cause is translated too; getExceptionMessage returns "" for a null
					// cause, so nothing is appended in that case. With both present, the text
					// reads like "first;second".
					String causeMessage = getExceptionMessage(causeEx, locale);
					if (!StringUtils.isEmpty(causeMessage)) {
						message.append(";");
						message.append(causeMessage);
					}

					// create note
					note.append(createGeneralMessage(reportDefName, repDefGkey, message.toString()));
					// A violation meaning the report had no data to display is softened to
					// WARNING. Any other violation is FAIL.
					if (ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY.getKey().equals(bizViolation.getMessageKey().getKey())) {
						state = JobStateEnum.WARNING;
					} else {
						state = JobStateEnum.FAIL;
					}

					LOGGER.error("Reporting Job: exception occurred when creating report for report definition '" + reportDefName + "': " + message);
	            } catch (BizFailure bizFailure) {
	            	// A missing required parameter gets a dedicated note. The parameter label is
	            	// taken from the second message parameter, or stays "n/a" when fewer than two
	            	// parameters are supplied.
	            	if (FrameworkPropertyKeys.FAILURE__PREDICATE_PARM_REQUIRED_PARAM_MISSING.equals(bizFailure.getMessageKey())) {
	            		Object[] messageParams = bizFailure.getParms();
	            		String paramLabel = "n/a";
	            		if (messageParams != null && messageParams.length > 1) {
	                		paramLabel = (String)messageParams[1];
	            		}
	            		note.append("Report '");
	            		note.append(reportDefName);
	            		note.append("' could not be generated: Running this report requires the entry of the required parameter '");
	            		note.append(paramLabel);
	            		note.append("' and can therefore not be run as scheduled reporting job.");
	            		note.append("\n");
	                    LOGGER.error("Reporting Job: exception occurred when creating report: Running this report requires the entry of the required parameter " + paramLabel);
	            	} else {
						// first exception
						StringBuffer message = new StringBuffer(getExceptionMessage(bizFailure, locale));
						// check for a second exception
						Throwable causeEx = bizFailure.getCause();
						String causeMessage = getExceptionMessage(causeEx, locale);
						if (!StringUtils.isEmpty(causeMessage)) {
							message.append(";");
							message.append(causeMessage);
						}
						
		            	String messageText = createGeneralMessage(reportDefName, repDefGkey, message.toString());
		        		note.append(messageText);
	
	                    LOGGER.error("Reporting Job: exception occurred when creating report: " + message);
	            	}
	        		// Every BizFailure, whether or not a required parameter was missing, marks the
	        		// job FAIL.
	        		state = JobStateEnum.FAIL;
				}
			}
			// Exceptions other than BizViolation and BizFailure are not caught here, so they end
			// the whole loop and leave this method.
			return new JobExecutionResult(note.toString(), state, filePaths);
		} else {
			// No report definitions found ... create appropriate note and return
			String note = TranslationUtils.getTranslationContext(getGlobalSystemUserContext()).getMessageTranslator().getMessage(ArgoPropertyKeys.REPORTS_NOT_FOUND);
			return new JobExecutionResult(note, JobStateEnum.FAIL, null);
		}
	}

	// ----------------------------------------------------
	// Private Methods
	// ----------------------------------------------------

	/**
	 * Create general (non-specific) error message for report generation.
	 * 
	 * @param inReportDefName
	 * @param inRepDefGkey
	 * @param inMessage
	 * @return String with message
	 */
	private String createGeneralMessage(String inReportDefName, Serializable inRepDefGkey, String inMessage) {
		// For name "Daily", gkey 42 and message "X", this yields "Report 'Daily' (gkey = 42)could
		// not be generated: X" followed by a newline.
		StringBuffer note = new StringBuffer();
		note.append("Report '");
		note.append(inReportDefName);
		note.append("' (gkey = ");
		note.append(inRepDefGkey);
		note.append(")could not be generated: ");
		note.append(inMessage);
		note.append("\n");
		
		return note.toString();
	}
	
	/**
	 * Return ScopedUserContext specific for the current reporting job.
	 * 
	 * @return UserContext
	 */
    @Override
    UserContext getScopedUserContext() {
        // The facade is looked up again here instead of using the cached field. The reporting user
        // context is derived from the system user and this job's definition gkey.
        final IReportingJobManagerBizFacade jobManagerBizFacade = (IReportingJobManagerBizFacade) PortalApplicationContext.getBean("reportingJobManagerBizFacade");
        final UserContext systemUser = UserContextUtils.getSystemUserContext();
        final Serializable jobDefGkey = getJobDefGkeyFromJobExecutionContext();
        
        return jobManagerBizFacade.getReportingUserContext(systemUser, jobDefGkey);
    }
    
    /**
     * Return message for a provided exception possibly including strings replacing parameters in the message.
     * 
     * @param inException
     * @param inLocale
     * @return String with message
     */
    private String getExceptionMessage(Throwable inException, Locale inLocale) {
    	StringBuffer message = new StringBuffer();
		// A null exception yields "". For BizViolation and BizFailure, a non-null message key is
		// translated with its parameters. Anything else falls back to the plain exception message.
		if (inException != null) {
    		if ((inException instanceof BizViolation) && (((BizViolation)inException).getMessageKey() != null)) {
    			message.append(translateMessage(((BizViolation)inException).getMessageKey(), ((BizViolation)inException).getParms(), inLocale));
    		} else if ((inException instanceof  BizFailure) && (((BizFailure)inException).getMessageKey()) != null) {
    			message.append(translateMessage(((BizFailure)inException).getMessageKey(), ((BizFailure)inException).getParms(), inLocale));
    		} else {
    			message.append(inException.getMessage());
    		}
		}
		return message.toString();
    }

    /**
     * Return translated message (using provided locale) and replacing the parameters in the message with the provided parameters
     * 
     * @param inPropertyKey
     * @param inParams
     * @param inLocale
     * @return translated message
     */
    private String translateMessage(PropertyKey inPropertyKey, Object[] inParams, Locale inLocale) {
        // A translator is fetched for the given locale on every call; nothing is cached between
        // messages.
        IMessageTranslatorProvider messageTranslatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
        MessageTranslator translator = messageTranslatorProvider.getMessageTranslator(inLocale);
        
    	return translator.getMessage(inPropertyKey, inParams);
    }
    
	private IReportingJobManagerBizFacade getRepJobFacade() {
		// The facade bean is resolved on first use and kept in _jobFacade for later calls on this
		// instance.
		if (_jobFacade == null) {
			_jobFacade = (IReportingJobManagerBizFacade)PortalApplicationContext.getBean("reportingJobManagerBizFacade");
		}
		return _jobFacade;
	}

	public boolean isInterruptable() {
		return false;
	}	
	
    //~ Static Fields/Initializers ------------------------------------------------------------------------------

	private static final Logger LOGGER = Logger.getLogger(ReportingJob.class);


    //~ Instance Fields -----------------------------------------------------------------------------------------

	private IReportingJobManagerBizFacade _jobFacade;

}
