package com.talbero.framework.ulc.server.extension.print;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;

/**
 * UI component for printing data via a socket.
 */
public class ULCPrint extends ULCProxy {
    private final IPrintHandler _handler;
    private int _retryCount;

    /**
     * Constructor.
     * @param inHandler Callback handler for print events.
     */
    public ULCPrint ( final IPrintHandler inHandler ) {
        _handler=inHandler;
        // Starts at 3, the same value uploadStateUI treats as the client's starting value.
        _retryCount=3;
    }

    protected void uploadStateUI ( ) {
        super.uploadStateUI( );
        // ULC sends this only when it differs from the old value given, so 3 here must equal the
        // client's own starting value. A count left at 3 is never sent.
        setStateUI("retryCount", 3, _retryCount);
    }

    /**
     * Print data to the specified ip addresses
     * @param inData Data to print
     * @param inIpAddresses Destination IP addresses to send data to.
     * @param inNumOfCopies Number of copies to print.
     */
    public void printToSocket ( final byte[] inData, final String[] inIpAddresses, final int inNumOfCopies ) {
        upload ( );
        // Keeps the proxy alive until the client reports back. Both callbacks release it after
        // notifying the handler.
        markUncollectable ( );
        // The client receives data, addresses and copy count by position, in this order.
        invokeUI ( "printToSocket", new Object[]{ inData, inIpAddresses, inNumOfCopies } );
    }

    /**
     * Callback method.  Called when print was reported as successful.
     */
    protected void printSuccessful ( ) {
        _handler.onSuccess ( );
        handleMarkCollectable ( );
    }

    /**
     * Callback method.  Called when print was reported as failed.
     */
    public void printFailed ( final String[] inFailures ) {
        _handler.onFailure ( inFailures );
        handleMarkCollectable ( );
    }

    /**
     * Returns the retry count
     * @return 3 by default
     */
    public int getRetryCount ( ) {
        return _retryCount;
    }

    /**
     * Sets number of retries to make when connecting to ip address.
     * @param inRetryCount 3 by default
     */
    public void setRetryCount ( final int inRetryCount ) {
        // setStateUI returns the new value and sends it to the client only if it changed.
        _retryCount = setStateUI("retryCount", _retryCount, inRetryCount);
    }

    protected String typeString ( ) {
        return "com.talbero.framework.ulc.client.extension.print.UIPrint";
    }

    protected IDispatcher createDispatcher ( ) {
        return new MyULCPrintDispatcher ( );
    }

    /**
     * Dispatcher for method calls coming from the client-side.
     */
    protected class MyULCPrintDispatcher extends ULCProxyDispatcher {
        protected MyULCPrintDispatcher ( ) {
            super ( ULCPrint.this );
        }

        /**
         * The client calls these by name. They forward to the component's own callbacks.
         */
        public void printSuccessful ( ) {
            ULCPrint.this.printSuccessful ( );
        }

        public void printFailed ( final String[] inFailures ) {
            ULCPrint.this.printFailed ( inFailures );
        }
    }
}
