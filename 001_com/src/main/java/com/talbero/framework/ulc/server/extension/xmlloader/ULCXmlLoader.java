package com.talbero.framework.ulc.server.extension.xmlloader;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;
import com.talbero.framework.util.LogUtils;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.IDispatcher;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes an import feature that allows data to be transferred to the server from XML files.
 * The loader also provides an a way to extend its functionality.
 */
public final class ULCXmlLoader extends ULCProxy {

    private IXmlProcessor     _xmlProcessor;
    private String            _title;
    private ULCIcon           _icon;
    private boolean           _checkSchema;
    private int               _chunkDepth;
    private boolean           _abortProcess;
    private ULCHelp           _help;
    private String            _helpId;


    /**
     * Constructor for the component which has the Xml Processor as a required configuration parameter.
     * @param inXmlProcessor Object which is used to parse the Xml.
     */
    public ULCXmlLoader( final IXmlProcessor inXmlProcessor ) {
        // Help is optional. Null is accepted and uploaded as is.
        this(inXmlProcessor, null);
    }

    /**
     * Constructor for the component which has the Xml Processor as a required configuration parameter.
     * @param inXmlProcessor Object which is used to parse the Xml.
     * @param inHelp optional help file
     */
    public ULCXmlLoader( final IXmlProcessor inXmlProcessor, @Nullable final ULCHelp inHelp ) {
        // Rejected up front because both import callbacks use the processor without a null check.
        if ( inXmlProcessor == null ) {
            throw new NullPointerException( "XML Processor must not be null" );
        }
        _xmlProcessor = inXmlProcessor;
        _help = inHelp;

        // Default icon, replaced by setIcon. Title, help ID, chunk depth and the flags start at
        // null, 0 and false.
        _icon = FrameworkIcons.SPARCS_N4_FRAME_ICON_16x16_NORMAL.getIcon();
    }

    /*
     * (non-Javadoc)
     * @see com.solvozo.base.application.ULCProxy#uploadStateUI()
     */
    protected void uploadStateUI() {
        // The full state is sent once on upload. After that, setters push only changed values.
        super.uploadStateUI();

        setStateUI( "title", _title );
        setStateUI( "icon", _icon );
        setStateUI( "checkSchema", _checkSchema );
        setStateUI( "chunkDepth", _chunkDepth );
        setStateUI( "abortProcess", _abortProcess );
        setStateUI( "help", _help );
        setStateUI( "helpId", _helpId );

        // localized translations
        setStateUI( "processFilesTitle", FrameworkPresentationUtils.getTranslation( FrameworkUiPropertyKeys.LABEL__XML_LOADER_PROCESS_FILES ) );
        // Labels are translated once, when the component is uploaded. No setter re-sends them.
        setStateUI( "processElementsTitle", FrameworkPresentationUtils.getTranslation( FrameworkUiPropertyKeys.LABEL__XML_LOADER_PROCESS_ELEMENTS ) );
        setStateUI( "helpButtonTitle", FrameworkPresentationUtils.getTranslation( FrameworkUiPropertyKeys.LABEL__XML_LOADER_HELP ) );
        setStateUI( "importTitle", FrameworkPresentationUtils.getTranslation( FrameworkUiPropertyKeys.LABEL__XML_LOADER_IMPORT ) );
    }

    /**
     * Gets the Xml Processor.
     * @return Object which is used to parse the Xml.
     * @see   #ULCXmlLoader(IXmlProcessor)
     */
    public IXmlProcessor getXmlProcessor() {
        return _xmlProcessor;
    }

    /**
     * Gets the title of the {@link ULCXmlLoader}.
     * @return String that represents the title or null if none given.
     * @see   #setTitle(String)
     */
    public String getTitle() {
        return _title;
    }

    /**
     * Sets the title of the {@link ULCXmlLoader}.
     * @param inTitle String that will be used to set the new title.
     * @see   #getTitle()
     */
    public void setTitle( String inTitle ) {
        _title = setStateUI( "title", _title, inTitle ) ;

    }

    /**
     * Gets the icon to be used with the {@link ULCXmlLoader} dialogs.
     * @return Icon to be used with the dialogs.
     * @see   #setIcon(ULCIcon)
     */
    public ULCIcon getIcon() {
        return _icon;
    }

    /**
     * Sets the icon to be used with the {@link ULCXmlLoader} dialogs.
     * @param inIcon Icon to be used with the dialogs.
     * @see   #getIcon()
     */
    public void setIcon( ULCIcon inIcon ) {
      // The Object overload of setStateUI returns Object, hence the cast.
      _icon = (ULCIcon) setStateUI( "icon", _icon, inIcon );
    }

    /**
     * Gets true if an Xml structure is being checked against an schema provided from the user.
     * @return     True if an Xml structure has to be validated against an schema, false otherwise.
     * @see       #setCheckSchema(boolean)
     */
    public boolean isCheckSchema() {
        return _checkSchema;
    }

    /**
     * Sets the flag to specify if an Xml structure has to be validated against an provided schema.
     * @param inCheck True if an Xml structure has to be validated against an schema, false otherwise.
     * @see   #isCheckSchema()
     */
    public void setCheckSchema( boolean inCheck ) {
        _checkSchema = setStateUI( "checkSchema", _checkSchema, inCheck );
    }

    /**
     * Controls the number of Xml nodes to be moved to the server in an import operation.
     * This method imports the first inChunkDepth nesting levels for multiple blocks of data.
     * For example, consider the following xml file:
     * <pre>
     *  &lt;Root&gt;
     *      &lt;node1&gt;
     *          &lt;node11&gt;
     *              &lt;node111&gt;text11&lt;/node111&gt;
     *          &lt;/node11&gt;
     *      &lt;/node1&gt;
     *  &lt;/Root&gt;
     * </pre>
     *
     * If the chunk depth defined by thie method is 1, the {@link IXmlProcessor} will be callled one with the content of
     * <code>node1</code>, which will be :<code>&lt;node11&gt;&lt;node111&gt;text11&lt;/node111&gt;&lt;/node11&gt;</code>.
     *<br>
     * If the chunk depth defined by thisthis method is 2, the {@link IXmlProcessor} will be callled one with the
     * content of <code>node1/node11</code>, which will be :<code>&lt;node111&gt;text11&lt;/node111&gt;</code>.
     *<br>
     * If the chunk depth defined by thisthis method is 0, the {@link IXmlProcessor} will be callled one with the
     * whole xml content.
     *
     * @return    Chunk depth, default is 0 which means to import the full Xml.
     */
    public int getChunkDepth() {
        return _chunkDepth;
    }

    /**
     * Sets the Chunk Depth.
     * Please read the documentation of getChunkDepth for further information.
     * @param inChunkDepth new chunk depth.
     *
     * @see       #getChunkDepth()
     */
    public void setChunkDepth( int inChunkDepth ) {
        // 0 means the whole document goes to the processor in one call; see getChunkDepth. No
        // range check is made here.
        _chunkDepth = setStateUI( "chunkDepth", _chunkDepth, inChunkDepth );
    }

    /**
     * Gets the Help ID to be used with the dialogs.
     * @return String representing the help id.
     */
    public String getHelpId() {
        return _helpId;
    }

    /**
     * Sets the helperID for context sensitive help.
     * @param inHelpId the helper ID for the dialog
     */
    public void setHelpId( String inHelpId ) {
        _helpId = setStateUI( "helpId", _helpId, inHelpId );
    }

    /**
     * @return Returns true if the parsing process has been aborted.
     */
    public boolean isAbortProcess() {
        return _abortProcess;
    }


    /**
     * This method aborts the Xml parsing process.
     * @param inResponse response to display to the user.
     */
    public void abortProcess( @NotNull XmlLoaderResponse inResponse ) {
        // Set before notifying the client and never cleared, so isAbortProcess stays true for the
        // life of this loader.
        _abortProcess = true;
        invokeUI( "abortProcess", convertToParams( inResponse ) );
    }


    /**
     * Uploads the component and shows the loader on the client.
     */
    public void show() {
        // Must be uploaded before invoking on the client. markUncollectable keeps the proxy from
        // being collected, and nothing in this class marks it collectable again.
        upload();
        markUncollectable();
        invokeUI( "show" );
    }

    /**
     * Imports a single xml element to the server.
     * @param inXml String with the xml of the element.
     * @param inParms Values passed to the Xml Processor.
     */
    protected void importXmlElement( String inXml, Object[] inParms ) {
        // An abort thrown by the processor skips the normal response. The client gets abortProcess
        // with the exception's response, or the one made from its message, instead.
        try {
            // ok, we parsed the element with success, lets tell this to the user
            XmlLoaderResponse response = _xmlProcessor.processElement( inXml, inParms );
            invokeUI( "handleImportResponse", convertToParams( response ) );

            // Logged only after the response was sent, so an aborted element is not logged.
            LogUtils.forceLogAtInfo( LOGGER, "ULCXmlLoader importing element " + inXml );
        } catch ( AbortXmlParsingProcessRuntimeException ape ) {
            // The parsing process has been aborted.
            abortProcess( ape.getXmlResponse() );
        }
    }

    /**
     * Imports a complete xml file to the server.
     * @param inFileContent String with the content of an Xml file.
     * @param inParms Values passed to the Xml Processor.
     */
    protected void importXmlFile( String inFileContent, Object[] inParms ) {
        // As in importXmlElement, an abort thrown by the processor is reported to the client
        // through abortProcess.
        try {
            XmlLoaderResponse response = _xmlProcessor.processFile( inFileContent, inParms );
            invokeUI( "handleImportResponse", convertToParams( response ) );
        } catch ( AbortXmlParsingProcessRuntimeException ape ) {
            // The parsing process has been aborted.
            abortProcess( ape.getXmlResponse() );
        }
    }

    /**
     * Convert the xml response to an object[].
     * @param inResp Response containing info about processing success or failure.
     * @return Object array with the structure success, type, name, messages
     */
    private static Object[] convertToParams( XmlLoaderResponse inResp ) {
        // The client gets these four values by position, so the order success, entity type, entity
        // name, messages must not change.
        return new Object[] { inResp.isSuccess(), inResp.getEntityType(), inResp.getEntityName(), inResp.getMessages() };
    }
    /*
     * (non-Javadoc)
     * @see com.solvozo.base.application.ULCProxy#typeString()
     */
    @Override
    protected String typeString() {
        // Class name of the client-side counterpart. It must match that class exactly.
        return "com.talbero.framework.ulc.client.extension.xmlloader.UIXmlLoader";
    }

    /*
     * (non-Javadoc)
     * @see com.solvozo.base.application.ULCProxy#createDispatcher()
     */
    @Override
    protected IDispatcher createDispatcher() {
        return new MyULCXmlLoaderDispatcher();
    }

    /**
     * Dispatcher for method calls coming from the client-side.
     */
   protected class MyULCXmlLoaderDispatcher extends ULCProxyDispatcher {

       protected MyULCXmlLoaderDispatcher() {
           super( ULCXmlLoader.this );
       }

       /**
        * The client calls these by name. They forward to the protected import methods.
        */
       public void importXmlElement( String inXml, Object[] inParms ) {
           ULCXmlLoader.this.importXmlElement( inXml, inParms );
       }

       public void importXmlFile( String inFileContent, Object[] inParms ) {
           ULCXmlLoader.this.importXmlFile( inFileContent, inParms );
       }
   }

   private static final Logger LOGGER = Logger.getLogger( ULCXmlLoader.class );

}
