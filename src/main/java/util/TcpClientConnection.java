package util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * This class provides a client connection to a specified server port.  It
 * performs the same basic functionality that would be necessary to get
 * a socket connected to a specified port on a specified remote server.
 *
 */

public class TcpClientConnection {

  /**
   * Smaller requests are raised to this value. For example, connect(1000) uses 32767 bytes, while
   * connect(65536) keeps 65536.
   */
  public static final int DEFAULT_SND_RCV_BUFFER_SIZE = 32767;  // Also the minimum buffer size used.

  /**
   * This constructor stores the host name and port to connect to.
   *
   * @param host The host with the listening socket to connect to.
   * @param port The port of the listening socket.
   */
  public TcpClientConnection (String host, int port) {
    myHost = host;
    myServerPort = port;
  }

  /**
   * This constructor stores the raw host address and port to connect to.
   *
   * @param address The address of the host with the listening socket to connect to.
   * @param port The port of the listening socket.
   */
  public TcpClientConnection (byte[] address, int port) {
    myAddress = address;
    myServerPort = port;
  }

  /**
   * Method connect returns a connected socket object that is connected to our host.
   *
   *
   * @return a java.net.Socket value that is connected to our remote host.
   * @exception IOException when an error occurs accessing the socket for our remote host.
   */
  public Socket connect() throws UnknownHostException, IOException {
    // This uses the default buffer size of 32767 bytes.
    return connect(DEFAULT_SND_RCV_BUFFER_SIZE);
  }

  public Socket connect(int sndRcvBufferSize) throws UnknownHostException, IOException {
    InetSocketAddress inetAddress = null;
    int bufferSize = 0;
    // The address is resolved again on every call, so a host name change takes effect on the next
    // connect.
    setupServerAddress();
    if (mySocket != null) {
        // An already connected socket is returned as it is, and the requested buffer size is
        // ignored.
        if (mySocket.isConnected() && !mySocket.isClosed()) 
            return mySocket;
        try { mySocket.close( ); } catch (Exception dc) { }
        mySocket = null;
    }
    try {
        inetAddress = new InetSocketAddress(myServerAddress, myServerPort);
        mySocket = new Socket();
        bufferSize=sndRcvBufferSize;
        if (sndRcvBufferSize < DEFAULT_SND_RCV_BUFFER_SIZE) bufferSize = DEFAULT_SND_RCV_BUFFER_SIZE;
        // Buffer sizes are set before connect, because the receive buffer size must be set before
        // the TCP connection is established to take full effect.
        mySocket.setSendBufferSize(bufferSize);
        mySocket.setReceiveBufferSize(bufferSize);
        // Binding to null picks an ephemeral local port on any local address.
        mySocket.bind((SocketAddress) null);
        mySocket.connect(inetAddress);
        return mySocket;
    }  catch (IllegalArgumentException iae) {
        // InetSocketAddress rejects ports outside 0 to 65535 with IllegalArgumentException. That
        // is rethrown here as the IOException that callers already handle.
        throw new IOException("Server Port is out of the valid range: " + iae);
    }
  }

  public void disconnect() {
      try {
          // The socket reference is cleared in finally even when close fails, so the next connect
          // always creates a new socket.
          if (mySocket != null) mySocket.close();
      } catch (IOException ioe) {
          return;
      } finally {
          mySocket = null;
      }
  }

  public Socket socket() {
      return mySocket;
  }


  public String host() {
      if (myServerAddress == null) {
          try {
              // A host that cannot be resolved makes this method return null instead of throwing.
              setupServerAddress();
          } catch (UnknownHostException uhe) {
              return null;
          } 
      }
      return myServerAddress.getHostName();
  }

  public String ipAddress() {
      if (myServerAddress == null) {
          try {
              // As in host(), a resolution failure returns null.
              setupServerAddress();
          } catch (UnknownHostException uhe) {
              return null;
          } 
      }
      return myServerAddress.getHostAddress();
  }

  private void  setupServerAddress() throws UnknownHostException {
      // A host name takes precedence over a raw address. With neither, the local host is used.
      // getByAddress throws UnknownHostException unless the array holds 4 or 16 bytes.
      if (myHost == null) {
          if (myAddress == null) {
              myServerAddress = InetAddress.getLocalHost();
          } else {
              myServerAddress = InetAddress.getByAddress(myAddress);
          }
          
      } else {
          myServerAddress = InetAddress.getByName(myHost);
      }
  }

  private String myHost = null;
  private Socket mySocket = null;
  private InetAddress myServerAddress = null;
  private byte[] myAddress = null;
  private int myServerPort = 0;
}
