/*
 * Client-side proxy that receives a file from the server in chunks and writes it to a local path.
 * During initialization it fetches the file service and opens an output stream that truncates any
 * existing file. The server then calls uploadBytesToClient for each chunk, followed by one
 * completion, cancel or failure call. Completion closes the file and reports its absolute path
 * back; a local error reports the reason. Both of these then mark the proxy collectable. Every
 * report uses the delivery mode set through setDeliveryMode.
 */
package com.talbero.framework.ulc.client.extension.filetransfer;

import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.client.IFileService;
import com.solvozo.base.client.UIProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles delivering files from server to the client.
 */
@SuppressWarnings( {"SuppressionAnnotation", "ClassWithoutNoArgConstructor", "ClassWithoutConstructor", "UnqualifiedInnerClassAccess"} )
public class UIFileToClientUploader extends UIProxy
{
    @SuppressWarnings( {"UnusedDeclaration"} )  // Property
    public void setClientFilePath( String inClientFilePath )
    {
        _clientFilePath = inClientFilePath;
    }

    @SuppressWarnings( {"UnusedDeclaration"} )
    public void setDeliveryMode( int inDeliveryMode )
    {
        _deliveryMode = inDeliveryMode;
    }

    // Chunks are appended in arrival order. If the stream was never opened or is already closed,
    // the chunk is dropped silently. A write error reports a failure, which also closes the
    // stream, so later chunks are dropped.
    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void uploadBytesToClient( byte[] inBytes )
    {
        try
        { 
            if( _fileOutputStream != null )
            {
                _fileOutputStream.write( inBytes );
            }
        }
        catch( IOException e )
        {
            uploadToClientFailedOnClient(e.getMessage());
        }
    }
    
    // A NullPointerException raised while finishing is sent to the server as a failure instead of
    // escaping.
    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void uploadToClientCompletedOnServer()
    {
        try
        {
            uploadToClientCompletedOnClient();
        }
        catch(NullPointerException ne)
        {
            uploadToClientFailedOnClient(ne.getMessage());
        }
    }
    
    // Cancel and failure from the server only release the file and the proxy; nothing is reported
    // back.
    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void uploadToClientCancelledOnServer()
    {
        closeUploadedByteStream();
        sendMarkCollectableULC();
    }
    
    @SuppressWarnings( {"UnusedDeclaration"} )  // server method
    public void uploadToClientFailedOnServer()
    {
        closeUploadedByteStream();
        sendMarkCollectableULC();
    }
            
    protected void preInitializeState()
    {
        super.preInitializeState();

        _fileService = ClientEnvironmentAdapter.getFileService();
        // Reporting here also makes postInitializeState skip opening the file, so later chunks are
        // ignored.
        if( _fileService == null )
        {
            uploadToClientFailedOnClient( "File service not available" );
        }
    }

    protected void postInitializeState()
    {
        super.postInitializeState();
        if( _fileService == null )
        {
            return;
        }
        try
        {
            // _clientFilePath must be set before this runs. Passing false to the stream overwrites
            // the file instead of appending to it.
            File createServerFile = new File(_clientFilePath);

            _toClientAbsoluteFilePath = createServerFile.getAbsolutePath();

            _fileOutputStream = new FileOutputStream(createServerFile, false);
        }
        catch( IOException e )
        {
            uploadToClientFailedOnClient( e.getMessage() );
        }
    }

    // The field is cleared only when close succeeds. If close throws, the error is ignored and the
    // field keeps its reference.
    private void closeUploadedByteStream()
    {
        if( _fileOutputStream != null )
        {
            try
            {
                _fileOutputStream.close();
                _fileOutputStream = null;
            }
            catch( IOException e )
            {
                // No op
            }
        }
    }

    private void uploadToClientCompletedOnClient()
    {
        closeUploadedByteStream();
        invokeULC(_deliveryMode, "uploadToClientCompletedOnClient", new Object[] {_toClientAbsoluteFilePath} );
        sendMarkCollectableULC();
    }

    private void uploadToClientFailedOnClient( String inReason )
    {
        closeUploadedByteStream();
        invokeULC(_deliveryMode, "uploadToClientFailedOnClient", new Object[]{inReason} );
        sendMarkCollectableULC();
    }

    private String _clientFilePath;
    private IFileService _fileService;
    private FileOutputStream _fileOutputStream;
    // Defaults to 1 unless setDeliveryMode is called, and is passed unchanged to every invokeULC
    // call.
    private int _deliveryMode = 1;
    private String _toClientAbsoluteFilePath;
}
