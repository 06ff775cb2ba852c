/*
 * Runs the SNX XML import panel: an import button uploads a chosen file, checks that it is
 * well-formed, and then either imports each child of the root element separately or hands the
 * whole file to the processor at once. `_isElement`, which a listener on the process-mode field
 * sets, picks the mode, but a `yard-model` child always forces per-element mode. Progress,
 * per-element outcomes and timings are written into a view-only message field. Each failed element
 * is collected into an XML error document that the user is offered to save. The per-upload times
 * and counters live in controller fields and are reset at the start of each upload.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.SnxImportEnum;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.portal.snx.SnxXmlProcessor;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.metafields.DelegatingFieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.client.extension.xmlloader.XmlChunkingParser;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Custom controller for the Xml Loader Import panel. 
 *
 */

@RemoveButton({"EXECUTE", "CANCEL"})
public class SnxImportFormController extends ArgoDefaultButtonProcessorFormController {

	@Override
	public void afterValuesAssigned() {
		super.afterValuesAssigned();
		// After the base class assigns values, the process-mode field is preset to the elements
		// option, which matches the initial `true` of `_isElement`.
		ICarinaLovWidget wdgt = (ICarinaLovWidget) getFormWidget(ArgoGuiMetafield.PROCESS_SNX_BOOLEAN);
		if (wdgt != null) {
			wdgt.setValue(SnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS);
		}
	}

	public String createFormViewTitle() {
		// The panel title is the translation of the SNX importer property key.
		String title = FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.SNX_IMPORTER);
		return title;
	}

	 @Override
	protected void configure() {
		super.configure();
		 // The process-mode field is enabled explicitly, and its listener keeps `_isElement` in
		 // step with it.
		 final ICarinaWidget processValue = getFormWidget(ArgoGuiMetafield.PROCESS_SNX_BOOLEAN);
		 if(processValue != null){
			 processValue.setEnabled(true);
			 processValue.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					String selectedValue = (String) processValue.getValue();
					// The mode is per-element only when the selected value equals the elements
					// option's key, so any other value, including null, selects whole-file mode.
					_isElement = SnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.getKey().equals(selectedValue);
				}
			 });
		 }
	}

	@Override
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		// The message field is wrapped so that its display mode is always view-only, which makes
		// the import log read-only; every other field is built unchanged.
		if (ArgoGuiMetafield.MESSAGE_FIELD.equals(inFieldUsage.getMetafieldId())) {
			inFieldUsage = new DelegatingFieldUsage(inFieldUsage) {
				@Override
				public DisplayMode getDisplayMode() {
					return DisplayMode.VIEW_ONLY;
				}
			};
		}
		return super.createFormWidget(inFieldUsage);
	}

	@Override
	protected void configureButtonPane() {
		super.configureButtonPane();
		getFormButtonView();
		CarinaButton snxImportButton = PresentationViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__XML_LOADER_IMPORT, null);
		CarinaButton snxHelpButton = PresentationViewHelper.createHelpButton();
		// The help button is added first so that it exists as the anchor the import button is
		// positioned before.
		getFormButtonView().addButton(FrameworkUserActions.HELP, snxHelpButton); // default position
		getFormButtonView().addButton(ArgoUserActions.ARG_IMPORT_SNX, snxImportButton, snxHelpButton); // Position import button before help button
		snxImportButton.addListener(new AbstractCarinaEventListener() {
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				// Each click starts a fresh upload, and all import work happens in the upload
				// callback.
				selectXmlFile();
			}
		});
	}

	private void selectXmlFile() {
		// The file is chosen with the open label and the configured upload size limit.
		final Object fcConfig = createFileChooserConfig(FrameworkPropertyKeys.LABEL_ACTION_OPEN);
		FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
			protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
				_msgWidget = getFormWidget(ArgoGuiMetafield.MESSAGE_FIELD);
				// The bytes are decoded as UTF-8 once, and this text feeds both the JDOM build and
				// whole-file processing.
				String fileAsString = inData != null ? new String(inData, Charset.forName("UTF-8")) : null;
				// This keeps the text after the last backslash, for example "C:\data\in.xml"
				// becomes "in.xml"; a path without backslashes has `lastIndexOf` -1, so it is kept
				// whole.
				String fileName = inClientFilePath.substring(inClientFilePath.lastIndexOf('\\') + 1);
				Document document = null;
				Element rootElement = null;
				BufferedInputStream inputStream = null;
				final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(inData);
				inputStream = new BufferedInputStream(byteArrayInputStream);
				final SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.setValidating(false);
                SAXParser saxParser;
                String msg = null;
                StringBuilder widgetValue = new StringBuilder();
                // The log starts from the field's existing text, so each upload appends to the
                // earlier output instead of replacing it.
                widgetValue.append((String) (_msgWidget.getValue() == null ? "" : _msgWidget.getValue()));
                widgetValue.append("\nOpening File " + fileName);
                // do not resolve external entities of the uploaded file
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                }
                try {
                    // If a parser factory rejects these schema-validation features, the exception
                    // is ignored and parsing continues with its defaults.
                    factory.setFeature("http://apache.org/xml/features/validation/schema", true);
                    factory.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
                } catch (Exception e) {
                }
                StringBuilder errorMessage = new StringBuilder();
                try {
                	// The times and counters are controller fields that survive between uploads,
                	// so they are reset before each parse.
                	_startTime = System.currentTimeMillis();
                	_processedCtr = 0;
                	_readCtr = 0;
					saxParser = factory.newSAXParser();
					// This SAX pass has an empty handler, so it only checks well-formedness. A
					// syntax error throws `SAXParseException` before any document is built or any
					// element is imported.
					saxParser.parse(inputStream, new DefaultHandler());
					_lapTime = _startTime;
					document = XmlFactory.buildDocument(new StringReader(fileAsString));
					rootElement = document.getRootElement();
					StringBuilder successMessage = new StringBuilder();
					// Every child of the root is treated as one importable unit, even in
					// whole-file mode where the loop only counts them.
					List<Element> children = rootElement.getChildren();
					String rootElementString = null;
					if (children != null && !children.isEmpty()) {
						Element yardElement = rootElement.getChild("yard-model");
						boolean isElement = _isElement;
						// A `yard-model` child forces per-element import on a local copy, which
						// leaves the user's `_isElement` choice untouched.
						if(yardElement != null){
							isElement = true;
						}
						SnxXmlProcessor xmlProcessor = new SnxXmlProcessor();
						UserContext userContext = FrameworkPresentationUtils.getUserContext();
						Locale inLocal = userContext.getUserLocale();
						for(Object anElementList : children) {
							Element inElement = (Element) anElementList;
							String inElementName = inElement.getName();
							_msgWidget.setValue("\n");
							if(isElement){
								long currentTime = System.currentTimeMillis();
								// Each child is imported on its own with the `"NEW"` argument and
								// the user's context and locale. The response reports success,
								// entity type and entity name.
								XmlLoaderResponse xmlLoaderResponse = xmlProcessor.processChunk(inElement, new Object[]{"NEW"}, userContext, inLocal);
								boolean success = xmlLoaderResponse.isSuccess();
								String entityType = xmlLoaderResponse.getEntityType();
								String entityName = xmlLoaderResponse.getEntityName();
								_lapTime = System.currentTimeMillis();
								long duration = _lapTime - currentTime;
								if(success){
									successMessage.append("\n" + entityType + " " + entityName + " import SUCCESSFUL " + duration + "ms");
									if (LOGGER.isTraceEnabled()) {
										LOGGER.trace(successMessage);
									}	
									_processedCtr++;
								}else{
									// The first failure starts the error document. Its header is
									// the XML declaration plus the first line of the
									// pretty-printed root, which for a root with children is its
									// start tag with attributes.
									if(rootElementString == null){
										errorMessage.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
										String[] elementsAsStringArray = getElementAsString(rootElement).split("\n");
										rootElementString = elementsAsStringArray[0];
										errorMessage.append(rootElementString);
									}
									String importFailed = "\n" + entityType + " " + entityName + " import FAILED " + duration + "ms";
									String loaderResponse = "\n --> " + xmlLoaderResponse.getMessages();
							        // Failure lines go into the same buffer as successes, so the
							        // final log lists every outcome in document order.
							        successMessage.append(importFailed);
							        successMessage.append(loaderResponse);
									LOGGER.error(successMessage);
									// Each failed element is written after an XML comment carrying
									// the loader messages, so the saved file shows why each
									// element failed.
									String errXml = "\n<!-- " + xmlLoaderResponse.getMessages() + " -->"; 
									errorMessage.append(errXml);
					            	errorMessage.append("\n");
					            	errorMessage.append(getElementAsString(inElement));
								}
							}
							// `_readCtr` counts every child, while `_processedCtr` counts only
							// successful per-element imports.
							_readCtr++;
						}
						if(StringUtils.isNotBlank(errorMessage.toString())){
							// The closing tag is appended only when at least one failure has
							// written content into the error document.
							errorMessage.append("\n</argo:snx>");
						}
						// Whole seconds come from integer division. For example, 125,400 ms gives
						// 125 s, which is 2 minutes and 5 seconds.
						long totalDuration = (System.currentTimeMillis() - _startTime) / 1000;
						int minutes = (int) (totalDuration / 60);
						int seconds = (int) (totalDuration - minutes * 60);
						_msgWidget.setValue(widgetValue + "\n" + successMessage + "\n\nRead: " + _readCtr + " ,Processed: " + _processedCtr + "\n FINISHED "  + minutes + "m " + seconds + "s ");
						// The counters are cleared once they have been reported, so they do not
						// carry into the next upload.
						_processedCtr = 0;
						_readCtr = 0;
						if(!isElement){
							long currentTime = System.currentTimeMillis();
							// In whole-file mode the full decoded text is processed once, and the
							// message replaces the per-element summary with the total time.
							xmlProcessor.processFile(fileAsString, new Object[]{"NEW"});
							_lapTime = System.currentTimeMillis();
							long duration = _lapTime - currentTime;
							if (_msgWidget != null) {
								_msgWidget.setValue(widgetValue + "\nSuccessfully processed  " + fileName + " (total time " + duration + " ms )");
							}
						}
					} else {
						if (_msgWidget != null) {
							_msgWidget.setValue(widgetValue + "Import file is empty");
						}
					}
				} catch (SAXParseException saxpe) {
					// Parse errors report line and column. Any other exception, including those
					// thrown during import, ends the loop and is reported by its message alone.
					msg = "Parsing failed with " + saxpe.getMessage() + " at line " + saxpe.getLineNumber() + " col " + saxpe.getColumnNumber();
				} catch (Exception e) {
					msg = "Parsing failed with " + e.getMessage();
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
					} finally {
						// The failure message is shown after the stream is closed, and it replaces
						// the field's value with the accumulated log plus the error.
						if (msg != null) {
							setMessage(widgetValue.append("\n" + msg).toString());
						}
					}
				}
                
                final String errorMessageString = errorMessage.toString();
              
                // The save dialog opens only when some element failed. It writes the error
                // document to the client as UTF-8 bytes.
                if(StringUtils.isNotBlank(errorMessageString)){
                	final Object saveFcConfig = createFileChooserConfig(ArgoPropertyKeys.LABEL_SAVE_ERRORS);
        			FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
        				protected byte[] prepareData() throws IOException {
        					return errorMessageString.toString().getBytes(Charset.forName("UTF-8"));
        				}
        				protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        	                LOGGER.warn("Error File is downloaded to " + inToClientAbsoluteFilePath + " successfully..");
        				}
        			}, saveFcConfig);
                }	        
			}
		}, fcConfig, getMaxFileUploadSize());
	}

	// The pretty format puts the root's start tag on its own first line, which is what the failure
	// path takes as the error document's header.
	private String getElementAsString(Element inElement) {
		// Pretty format for readability.
		XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
		return xout.outputString(inElement);
	}

	private void setMessage(String inMessage) {
		// This does nothing when the message field is absent from the form.
		if (_msgWidget != null) {
			_msgWidget.setValue(inMessage);
		}
	}

	// Custom chunk handler for XML Loader
	private static class SnxXmlChunkHandler implements XmlChunkingParser.IXmlChunkHandler {

		@Override
		public void finished() {
		}
		
		/**
		 * The handler uses the user context to open transactions and the collector to record
		 * violations raised outside them.
		 */
		private SnxXmlChunkHandler(UserContext inUserContext , MessageCollector inMessageCollector){
			_userContext = inUserContext;
			_messageCollector = inMessageCollector;
		}

		/**
		 * Looks up the importer by element name and runs it inside a persistence transaction.
		 * Before `importer.parseElement` is called, the thread context is set to the SNX data
		 * source and to the external user, sequence number and event time taken from the root
		 * attributes when they are present.
		 */
		public void processChunk(final Element inElement, final Map inRootElementAttributes) {
			try {
				final Element element = inElement;
				String elementName = element.getName();
				final ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
				PersistenceTemplate pt = new PersistenceTemplate(_userContext);
				pt.invoke(new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						try {
							importer.setScopeParameters();
							ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
							String userId = (String) inRootElementAttributes.get("user-id");
							String sequenceNumber = (String) inRootElementAttributes.get("sequence-number");
							String eventTime = (String) inRootElementAttributes.get("event-time");
							if (userId != null) {
								ContextHelper.setThreadExternalUser(userId);
							}
							if (sequenceNumber != null) {
								ContextHelper.setThreadExternalSequenceNumber(sequenceNumber);
							}
							if (eventTime != null) {
								// The event-time text is converted to a date using the thread
								// user's timezone.
								ContextHelper.setThreadExternalEventTime(XmlUtil.toDate(eventTime, ContextHelper.getThreadUserTimezone()));
							}
							importer.parseElement(element);
						} catch (Exception e) {
							// Exceptions inside the transaction go to the collector bound to the
							// current transaction, not to the handler's own collector.
							TransactionParms parms = TransactionParms.getBoundParms();
							MessageCollector msgCollector = parms.getMessageCollector();
							msgCollector.registerExceptions(e);
						}
					}
				});
			} catch (BizViolation bv) {
				// A `BizViolation` raised by the transaction template itself is recorded in the
				// collector given to the constructor.
				_messageCollector.registerExceptions(bv);
			}
		}

		private final UserContext _userContext;
		private final MessageCollector _messageCollector;

	}
	
	private static Object createFileChooserConfig(PropertyKey inAction) {
		// create FileChooserConfig
		String[] fileExtensions = DEFAUL_FILE_EXTENSIONS;
		// The chooser is filtered with the ".*" extension list and labelled with the given action.
		Object fcConfig = FileChooserHelper.getFilteredFileChooser(inAction, fileExtensions);
		return fcConfig;
	}
	
	/**
	 * get the configured file upload size from ArgoConfig.SNX_MAXIMUM_FILE_UPLOAD_SIZE_MEGS and convert it to bytes
	 * @return long
	 */
	private static long getMaxFileUploadSize() {
		UserContext userContext = PresentationContextUtils.getRequestContext().getUserContext();
		// Megabytes are converted to bytes with long arithmetic, so 10 gives 10,485,760; the `L`
		// literals keep large settings from overflowing int.
		return ArgoConfig.SNX_MAXIMUM_FILE_UPLOAD_SIZE_MEGS.getValue(userContext) * 1024L * 1024L;
	}

	private static final String[] DEFAUL_FILE_EXTENSIONS = {".*"};
	private static final Logger LOGGER = Logger.getLogger(SnxImportFormController.class);
	// Per-element mode is the default until the process-mode listener reports another choice.
	private boolean _isElement = true;
	private long _startTime;
	// This is the end time of the latest timed step, used to measure each element's or the whole
	// file's duration.
	private long _lapTime;
	private int _readCtr;
	private int _processedCtr;
	// This field is looked up again on each successful upload before any message is written.
	private ICarinaWidget _msgWidget;

}
