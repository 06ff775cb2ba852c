package com.talbero.framework.ulc.client.extension.print;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;

public final class SocketPrintService {
  private static final String PROTOCOL = "tcp://";

  private static final int DEFAULT_REPRINT_COUNT = 3;

  private static final int SOCKET_TIMEOUT = 5000;

  public SocketPrintService(final String inPrinterAddress) throws IOException {
    this(inPrinterAddress, DEFAULT_REPRINT_COUNT);
  }

  public SocketPrintService(final String inPrinterAddress, final int inReprintCount) throws IOException {
    // The address is expected as host:port; the prefix lets URI split it. Without a port,
    // getPort() returns -1 and building the InetSocketAddress fails. connectSocket() treats that
    // like any other connection failure.
    _printerAddress = PROTOCOL + inPrinterAddress;
    _reprintCount = inReprintCount;
    // Connects at construction. If the connection cannot be made within the retry budget, the
    // constructor throws IOException.
    connectSocket();
  }

  public void print(final byte[] inPrintJob) throws IOException {
    try {
      write(inPrintJob);
    } finally {
      /* If attempts to reconnect to the socket were made, reset the thread local reprint counter to its default
      * value. */
      if (_activeReprintCount.get().getInteger() > 1) {
        resetReprintCount();
      }
      /* Unless the socket is to be kept open, close it after each print job. */
      if (!_keepSendSocketOpen) {
        // With the socket closed, the next print() on this instance finds no socket. write() then
        // fails, and the failure path reconnects, using one attempt of the budget.
        disconnectSocket();
      }
    }
  }

  /**
   * Attempts to store the value of the current active re-print count back to the default.
   */
  public synchronized void resetReprintCount() {
    _activeReprintCount.get().setInteger(1);
  }

  public boolean isKeepSendSocketOpen() {
    return _keepSendSocketOpen;
  }

  public void setKeepSendSocketOpen(boolean inKeepSendSocketOpen) {
    _keepSendSocketOpen = inKeepSendSocketOpen;
  }

  private void write(final byte[] inPrintJob) throws IOException {
    BufferedOutputStream bos = null;
    try {
      bos = new BufferedOutputStream(_connectedSocket.getOutputStream());
      bos.write(inPrintJob);
      // Flushed here, so that a send failing on a dropped connection takes the retry below.
      // Flushed but never closed, because closing a socket's output stream closes the socket.
      bos.flush();
    } catch (Throwable throwable) {
      // Each failure reconnects through handleSocketError() and then writes the whole job again.
      // The recursion ends only when handleSocketError() throws.
      LOGGER.log(Level.SEVERE, "Unable to print the Print Job for the following Reason: " + throwable + " :" +	"Re-Print: count => " + _activeReprintCount.get().getInteger());
      handleSocketError(throwable);
      write(inPrintJob);
    } finally {
      if (bos != null) {
        bos = null;
      }
    }
  }

  private void connectSocket() throws IOException {
    // When the socket is not kept open, every call replaces the socket, even one that is still
    // open.
    if (_connectedSocket == null || _connectedSocket.isClosed() || !_keepSendSocketOpen) {
      try {
        _connectedSocket = initializeSocket(_printerAddress);
      } catch (Throwable throwable) {
        LOGGER.log(Level.WARNING, "Unable to connect to printer address '" + _printerAddress +
                "' for the following reason: " + throwable + ": " + "Reconnect: count => " +
                _activeReprintCount.get().getInteger());
        // Connection failures and write failures draw on the same per-thread counter.
        handleSocketError(throwable);
      }
    }
  }

  private void handleSocketError(final Throwable inThrowable) throws IOException {
    // The counter starts at 1. With _reprintCount 3, the returned values 1 and 2 trigger
    // reconnects and 3 throws. That gives two reconnects before the message reports "3 attempts".
    final int reconnectCount = _activeReprintCount.get().getAndIncrementInteger();
    if (reconnectCount < _reprintCount) {
      reconnectSocket();
      LOGGER.log(Level.INFO, "Reconnected to the following printer '" + _printerAddress + "'.");
    } else {
      // Reset before throwing, so the next job on this thread starts with the full budget.
      resetReprintCount();
      IOException ioe = new IOException("Unable to complete the print job request after " + reconnectCount + " attempts for the following reason:");
      ioe.initCause(inThrowable);
      throw ioe;
    }
  }

  /**
   * Attempts to close and set the internal reference point to the current open socket to null stored in the member variable {@link #_connectedSocket};
   */
  private void disconnectSocket() {
    if (_connectedSocket != null && !_connectedSocket.isClosed()) {
      try {
        _connectedSocket.close();
        // The reference is cleared only when close() succeeds.
        _connectedSocket = null;
      } catch (IOException ioeException) {
        LOGGER.log(Level.WARNING,"ConnectedSocked.close() raised exception. Reason:" + ioeException.getMessage());
      }
    }
  }

  private void reconnectSocket() throws IOException {
    disconnectSocket();
    connectSocket();
  }

  /**
   * Takes the string printer address, normally in the form of IP address:port number, and attempts to create a socket
   * to this connection.
   *
   * @param inPrinterAddress The address to the printer
   * @return A socket
   * @throws IOException       Thrown if there's an exception setting up the socket
   * @throws URISyntaxException Thrown if the string address isn't a URI
   */
  private Socket initializeSocket(final String inPrinterAddress) throws IOException, URISyntaxException {
    final URI uri = new URI(inPrinterAddress);
    final int port = uri.getPort();
    final InetAddress inetAddress = InetAddress.getByName(uri.getHost());
    final Socket socket = new Socket();
    socket.bind(null);
    // The connect timeout is 5000 ms. No read timeout is set, so a stalled write can block.
    socket.connect(new InetSocketAddress(inetAddress, port), SOCKET_TIMEOUT);
    socket.setReuseAddress(true);
    return socket;
  }

  private int _reprintCount = DEFAULT_REPRINT_COUNT;
  /** By default, the connected socket to be closed between print request execution. */
  private boolean _keepSendSocketOpen;
  private final String _printerAddress;
  private Socket _connectedSocket;
  private static final Logger LOGGER = LogManager.getLogger(SocketPrintService.class.getName());
  /** {@link #_activeReprintCount} is a thread local variable and is used to track how many attempts there have been made to reinitialize the socket. */
  private final ThreadLocal<AtomicInteger> _activeReprintCount = new ThreadLocal<AtomicInteger>() {
    public AtomicInteger initialValue() {
      return new AtomicInteger(1);
    }
  };

  /**
   * A private class, unrelated to java.util.concurrent.atomic.AtomicInteger.
   */
  private final class AtomicInteger {

    /**
     * The value of the internal integer
     */
    private volatile int _value;

    /**
     * Constructor accepts an initial value to be taken as the constructed object's internal value
     *
     * @param inInitialValue The initial value of within the object
     */
    AtomicInteger(int inInitialValue) {
      _value = inInitialValue;
    }

    /**
     * Synchronized retrieval of the internals value.
     *
     * @return the internal integer value
     */
    public synchronized int getInteger() {
      return _value;
    }

    /**
     * Method attempts to synchronize a reference to the current internal value and then incremement it.
     *
     * @return Returns a synchronized internal value.
     */
    public synchronized int getAndIncrementInteger() {
      final int replicaOfCurrentValue = _value;
      ++_value;
      return replicaOfCurrentValue;
    }

    /**
     * Method sets the internal integer value.
     *
     * @param inResetValue The value that the internal integer value will be replaced with.
     */
    public synchronized void setInteger(int inResetValue) {
      _value = inResetValue;
    }

  }//END AtomicInteger

}
