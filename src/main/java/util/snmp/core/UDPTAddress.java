package util.snmp.core;

import java.net.InetAddress;

public class UDPTAddress {
  String value = "";
  /**
   * Stores the string as given, with no check that it is in the encoded form.
   */
  public UDPTAddress(String inAddress) {
    value = inAddress;
  }

  public UDPTAddress(String inAddress,int inPort) throws Exception{
    int pos = 0;
    int count = 0;
    do {
      count++;
      int dot = inAddress.indexOf('.', pos);
      String part;
      if (dot != -1) {
        part = inAddress.substring(pos, dot);
        pos = dot + 1;
      }
      else {
        part = inAddress.substring(pos, inAddress.length());
        pos = inAddress.length();
      }
      // This local value shadows the field, which is why appends use this.value. A non-numeric
      // part throws NumberFormatException.
      int value = Integer.parseInt(part);
      part = Integer.toHexString(value);
      if (part.length() == 1) {
        this.value += "0";
      }
      else if (part.length() > 2) {
        System.out.println("invalid ip address :" + part);
        throw new Exception("invalid ip address :" + part);
      }
      if (count > 4) {
        System.out.println("invalid ip address: too long");
        throw new Exception("invalid ip address : too long");
      }
      this.value += part;
    }
    while (pos < inAddress.length());
    String portHex = Integer.toHexString(inPort);
    // Left-pads the port to four hex digits, so 161 becomes "00a1".
    for (int i = portHex.length(); i < 4; i++) {
      value += "0";
    }
    value += portHex;
  }

  public String getHost() throws Exception {
    String retStr = "";
    try {
      for (int i = 0; i < 4; i++) {
        String octetHex = value.substring(i * 2, i * 2 + 2);
        short octet = Integer.valueOf(octetHex, 16).shortValue();
        retStr += Integer.toString(octet);
        if (i != 3) {
          retStr += ".";
        }
      }
      return retStr;
    }
    catch (Exception e) {
      System.out.println("UDPTAddress getHost wrong : ");
      throw e;
    }
  }

  public InetAddress getINetAddress() throws Exception{
    InetAddress address = null;
    try {
      String host = getHost();
      address = InetAddress.getByName(host);
    }
    catch (Exception e) {
      throw e;
    }
    return address;
  }

  public int getPort() throws Exception{
    int port = 0;
    try {
      // A string shorter than twelve digits has no port part and yields 0 rather than throwing.
      if (value.length() < 12) {
        return 0;
      }
      String portHex = value.substring(8);
      port = Integer.valueOf(portHex, 16).intValue();
    }
    catch (Exception e) {
      System.out.println("UDPTAddress getPort wrong : ");
      throw e;
    }
    return port;
  }

  public String toString()
  {
      return value;
  }
}
