/*
 * Wraps one outbound payload whose raw bytes come from the subclass's getPayloadData and turns
 * them, on demand, into one of four cached wire forms. These are the bare transport payload, a
 * single group message, transport bulk packets that carry only a bulk packet header, and group
 * bulk packets that each carry the full group headers. Each serialize method fetches the raw bytes
 * into the shared myPayload, builds its form on the first call, and returns that same cached array
 * on every later call. Once a form exists, writeDataToPayload patches bytes at a payload-relative
 * offset and writeMessageIDs stamps message IDs into it. Cached state is read and written under
 * synchronized(this), apart from the transmission counter and the logging counter.
 */
package util;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import util.hgprotocol.HGObjectBase;
import util.hgprotocol.HGUtil;
import util.hgprotocol.HG_AckRequestFromRouter_1_1;
import util.hgprotocol.HG_BulkMgrPacketHeader_2_3;
import util.hgprotocol.HG_Generic_3_2;
import util.hgprotocol.HG_GroupMessage_2_0;
import util.hgprotocol.HG_GroupMessage_3_0;

/**
 * Subclasses supply addressing IDs, bulk flags, timing, the raw data and completion callbacks; the
 * defaults here describe a non-zone, low-priority, untracked payload.
 */
public abstract class HGTransmitPayload
{
	public Integer getDestinationGroupID() {
		return null;
	}
	public String getDestinationGroupName() {
		return null;
	}
	/**
	 * Read by the serializers only when useTrafficZoneGroupMessageHdr is true. A null or empty
	 * result makes serializeGroupMessage and serializeBulkPackets return null, while
	 * serializeTransportBulkPayloads still sizes packets for at least one zone.
	 */
	public Integer[] getDestinationTrafficZoneIDs() {
		return null;
	}
		
	public abstract int getSourceVendorID();
	public abstract int getSourceApplicationID();
	public abstract int getDestinationVendorID();
	public abstract int getDestinationApplicationID();
	
	public int getPriorityLevel() {
		// Equals PRIORITY_LOW.
		return 3;
	}
	/**
	 * Written into the payload ID field of the HG_GroupMessage_3_0 header; the traffic zone header
	 * has no such field.
	 */
	public int getPID() {
		return 0x00000007;
	}
	public boolean useTrafficZoneGroupMessageHdr() {
		return false;
	}
	public int getIID() {
		// Bulk is tested first, so a bulk payload gets 144 even when it also uses the traffic zone
		// header.
		return isBulkPayload() ? 144 : (useTrafficZoneGroupMessageHdr() ? 196835 : 1664);
	}
	
	public abstract boolean isBulkPayload();
	public abstract boolean isFirstBulkPayload();
	/**
	 * Masked to an unsigned 32-bit value and written into every bulk packet header by both bulk
	 * serializers.
	 */
	public abstract int  BulkModuleID();
		
	public abstract long SendTime();
	/**
	 * Converted with TimeUtils.systemTimeToHgCompressedTime into the expiration field of each
	 * group header.
	 */
	public abstract long ExpirationTime();
	
	public abstract void SetTransmitComplete();
	/**
	 * The timed overloads here and below drop the time and delegate, so subclasses that need the
	 * time must override them.
	 */
	public void SetTransmitComplete(long transmitTime) {
		SetTransmitComplete();
	}
	
	public abstract void SetLoggingPayload();
	public void SetLoggingPayload(long transmitTime) {
		SetLoggingPayload();
	}
	public long incrementPayloadLoggingCount() {
		// Atomic, so it can be called without holding the object lock.
		return myPayloadLoggingCount.incrementAndGet();
	}
	
	public abstract void SetError(String error);
	public void SetError(String estring, long transmitTime) {
		SetError(estring);
	}
	
	public abstract byte[] getPayloadData ();
	public abstract HGNetworkContainer collectHGNetworks(HGNetworkContainer collectNets);
	
	// return true if transmit payload should be discarded and not transmitted
	public boolean isCancelled() {
		return false;
	}
	
	public boolean notifySubscriberOnly() {
		return false;
	}
	public boolean trackPayload() {
		return false;
	}

	/**
	 * Returns null for bulk payloads. Otherwise the transport payload becomes the very same array
	 * as myPayload, so writeDataToPayload changes to one are seen through the other.
	 */
	public byte[] serializeTransportPayload() {
		if ( true == isBulkPayload() ) {
			return null;
		}
		synchronized (this) {
			if ( null == this.myTransportPayload ) {
				if ( null == myPayload ) {
					this.myPayload = getPayloadData();
				}
				this.myTransportPayload = this.myPayload;
			}
			return this.myTransportPayload;
		}
	}
	public byte[] getTransportPayload() {
		synchronized ( this ) {
			return this.myTransportPayload;
		}
	}

	public boolean needsGroupMessageIDs() {
		synchronized ( this ) {
			// Stays true until IDs have been recorded. It turns false as soon as transport bulk
			// packets exist, because those never carry message IDs.
			return null == myMessageIDs && null == myTransportBulkPayloads;
		}
	}
	/**
	 * The order of the checks sets precedence: a group message counts as one packet. A payload
	 * serialized only as the bare transport form counts as zero.
	 */
	public int getPacketCount() {
		int retval = 0;
		synchronized ( this ) {
			if ( null != myGroupMessage ) {
				retval = 1;
			} else if ( null != this.myTransportBulkPayloads ) {
				retval = myTransportBulkPayloads.length;
			} else if ( null != this.myBulkMessages ) {
				retval = myBulkMessages.length;
			}
		}
		return retval;
	}
	public long[] getMessageIDs() {
		synchronized ( this ) {
			return myMessageIDs;
		}
	}
	
	/**
	 * Stamps IDs into already serialized group forms at MESSAGE_ID_OFFSET. A group message takes
	 * msgIDs[0]. Bulk packets need at least one ID per packet, and extras are ignored. The first
	 * failed write clears myMessageIDs and stops, though IDs already written into earlier packets
	 * stay. Transport bulk packets are always refused, and false is returned when nothing has been
	 * serialized yet.
	 */
	public boolean writeMessageIDs(long[] msgIDs) {
		boolean retval = false;
		synchronized (this) {
			if ( null != myGroupMessage ) {
				if ( null != msgIDs && 1 <= msgIDs.length ) {
					myMessageIDs = new long[1];
					retval = updateMessageID (myGroupMessage, msgIDs[0]);
					if ( retval ) {
						myMessageIDs[0] = msgIDs[0];
					} else {
						myMessageIDs = null;
					}
				} else {
					retval = false;
				}
			} else if ( null != this.myTransportBulkPayloads ) {
				retval = false;
			} else if ( null != this.myBulkMessages && null != msgIDs && this.myBulkMessages.length <= msgIDs.length ) {
				myMessageIDs = new long[this.myBulkMessages.length];
				// assign given message IDs
				for ( int i = 0; i < this.myBulkMessages.length; i++ ) {
					retval = updateMessageID (this.myBulkMessages[i], msgIDs[i]);
					if ( retval ) {
						myMessageIDs[i] = msgIDs[i];
					} else {
						myMessageIDs = null;
						break;
					}
				}
			}
		}
		return retval;
	}
	
	public boolean prepareToSend() {
		// default implementation is to succeed
		return true;
	}
	
	/**
	 * payloadOffset counts from the first raw payload byte, never from a header. The target is the
	 * group message, then the transport payload, then raw myPayload, the last only while no bulk
	 * form exists. Null or empty data writes nothing and returns false.
	 */
	public boolean writeDataToPayload(int payloadOffset, byte[] data) {
		boolean retval = false;
		
		if ( null == data || 0 == data.length ) {
			return retval;
		}
		
		byte[] srcArray = data;
		int    srcArrayOffset = 0;
		int    srcArrayLength = data.length;
		byte[] dstArray = null;
		int dstArrayOffset = 0;
		int dstArrayLength = 0;
		int copyLength = 0;
		
		synchronized (this) {
		
			// identify where we should start writing data
			if ( null != myGroupMessage ) {
				// The stored header size is added so the write lands after the group, ack-request
				// and generic payload headers.
				retval = ( myGroupMessage.length >= (myGroupMessageHeaderSize + payloadOffset + data.length) );
				dstArray = myGroupMessage;
				dstArrayOffset = myGroupMessageHeaderSize + payloadOffset;
				dstArrayLength = myGroupMessage.length;
			} else if (null != myTransportPayload) {
				retval = ( myTransportPayload.length >= (payloadOffset + data.length) );
				dstArray = myTransportPayload;
				dstArrayOffset = payloadOffset;
				dstArrayLength = myTransportPayload.length;
			} else if (null == myTransportBulkPayloads && null == myBulkMessages) {
				if ( null == myPayload ) {
					myPayload = getPayloadData();
				}
				dstArray = myPayload;
				if ( null != dstArray ) {
					retval = ( dstArray.length >= (payloadOffset + data.length) );
					dstArrayOffset = payloadOffset;
					dstArrayLength = dstArray.length;
				}
			}
			
			// A single buffer is written only when all of the data fits after the offset. If it
			// does not fit, nothing is copied and false is returned.
			if ( null != srcArray && null != dstArray && (srcArrayLength - srcArrayOffset) <= (dstArrayLength - dstArrayOffset) ) {
				// copy data into destination payload
				for (; srcArrayOffset < srcArrayLength && dstArrayOffset < dstArrayLength; srcArrayOffset++, dstArrayOffset++) {
					dstArray[dstArrayOffset] = srcArray[srcArrayOffset];
				}
			} else if ( null != this.myTransportBulkPayloads ) {
				// find the index of the packet that contains the given payload offset
				int packet = -1;
				// Walks the packets, subtracting each packet's payload length until the offset
				// falls inside one. For example, 2000 bytes split into packets of 836, 836 and
				// 328. Offset 900 fails packet 0, leaving 64, and packet 1 is chosen, so writing
				// starts at byte 12+64=76 of that packet.
				int packetoffset = payloadOffset;
				for (int i = 0; i < this.myTransportBulkPayloads.length; i++) {
					if ( null == this.myTransportBulkPayloads[i] ) {
						// packet not yet populated
						continue;
					} else if ( (this.myTransportBulkPayloads[i].length - this.myTransportBulkHeaderSize) >= packetoffset ) {
						// payload offset is in this packet
						packet = i;
						break;
					}
					// account for packet and header length
					packetoffset -= (this.myTransportBulkPayloads[i].length - this.myTransportBulkHeaderSize);
				}
				
				if ( 0 <= packet ) {
					// Data may span packets; each packet takes as many bytes as remain after its
					// header and the current offset.
					for (; packet < this.myTransportBulkPayloads.length && srcArrayOffset < srcArrayLength; packet++) {
						dstArray = this.myTransportBulkPayloads[packet];
						dstArrayOffset = this.myTransportBulkHeaderSize + packetoffset;
						dstArrayLength = this.myTransportBulkPayloads[packet].length;
						
						copyLength = Math.min((srcArrayLength - srcArrayOffset),(dstArrayLength - dstArrayOffset));
						for (; 0 < copyLength; copyLength--, srcArrayOffset++, dstArrayOffset++) {
							dstArray[dstArrayOffset] = srcArray[srcArrayOffset];
						}
						// only the first packet should have an offset
						packetoffset = 0;
					}
					// True only if every byte was placed. On false, bytes already copied are not
					// rolled back.
					retval = srcArrayOffset == srcArrayLength;
				}
			} else if ( null != this.myBulkMessages ) {
				// find the index of the packet that contains the given payload offset
				int packet = -1;
				int packetoffset = payloadOffset;
				// Same search as for transport bulk packets, but each packet's header size also
				// includes the group headers.
				for (int i = 0; i < this.myBulkMessages.length; i++) {
					if ( null == this.myBulkMessages[i] ) {
						// packet not yet populated
						continue;
					} else if ( (this.myBulkMessages[i].length - this.myBulkMessageHeaderSize) >= packetoffset ) {
						// payload offset is in this packet
						packet = i;
						break;
					}
					// account for packet and header length
					packetoffset -= (this.myBulkMessages[i].length - this.myBulkMessageHeaderSize);
				}
				
				if ( 0 <= packet ) {
					for (; packet < this.myBulkMessages.length && srcArrayOffset < srcArrayLength; packet++) {
						dstArray = this.myBulkMessages[packet];
						dstArrayOffset = this.myBulkMessageHeaderSize + packetoffset;
						dstArrayLength = this.myBulkMessages[packet].length;
						
						copyLength = Math.min((srcArrayLength - srcArrayOffset),(dstArrayLength - dstArrayOffset));
						for (; 0 < copyLength; copyLength--, srcArrayOffset++, dstArrayOffset++) {
							dstArray[dstArrayOffset] = srcArray[srcArrayOffset];
						}
						// only the first packet should have an offset
						packetoffset = 0;
					}
					retval = srcArrayOffset == srcArrayLength;
				}
			}
		} // synchronized (this)
		return retval;
	}
	
	/**
	 * Built once. Later calls ignore groupID and messageID and return the cached bytes. The layout
	 * is a group header (2.0 with zone IDs, or 3.0 with payload ID), then the ack-request header,
	 * then the generic payload wrapping the raw data. The whole is sized with HGUtil.alignTo4. An
	 * empty payload is rejected with a warning and null.
	 */
	public byte[] serializeGroupMessage(int groupID, long messageID) {
		// Group message has an expiration time and destination group ID
		if ( true == isBulkPayload() ) {
			// this is a bulk payload request
			return null;
		}
		
		HGObjectBase hdr1 = null;	 // either message header 2.0 or 3.0
		HG_AckRequestFromRouter_1_1 hdr2 = null;
		HG_Generic_3_2 pay = null;
		int header_size = 0;
		
		synchronized (this) {
			
			HG_GroupMessage_3_0 msghdr3 = null;
			HG_GroupMessage_2_0 msghdr2 = null;
			if ( null == myGroupMessage ) {
				if ( null == myPayload ) {
					// need to get the payload data
					myPayload = getPayloadData();
				}
				if ( null == myPayload || 0 == myPayload.length ) {
					AppLog.instance().warnMsg("HGTransmitPayload.serializeGroupMessage: No Payload for Group Message. " +this.toString());
					return null;
				}
				
				// instantiate all the HGObjects that will be serialized in this message
				hdr1 = null;	// either message header 2.0 or 3.0
				hdr2 = new HG_AckRequestFromRouter_1_1();
				pay = new HG_Generic_3_2();
				header_size = 0;
				
				if ( useTrafficZoneGroupMessageHdr() )	
				{
					Integer[] zoneIDs = getDestinationTrafficZoneIDs();
					
					if ( null == zoneIDs || 0 == zoneIDs.length ) {
						AppLog.instance().warnMsg("HGTransmitPayload.serializeGroupMessage: No Traffic ZoneIDs for HT_GroupMessage_2_0 Header. " +this.toString());
						return null;
					}
					short[] trafficZoneIDs = new short[zoneIDs.length];
					for ( int i = 0; i < zoneIDs.length; i++ ) {
						// shortValue keeps only the low 16 bits, so zone IDs outside the short
						// range wrap. A null element throws.
						trafficZoneIDs[i] = zoneIDs[i].shortValue();
					}
					
					msghdr2 = new HG_GroupMessage_2_0();
					// The mask makes the group ID unsigned, so -1 becomes 4294967295.
					msghdr2.setGroupID(groupID & 0x00000000FFFFFFFFL);
					msghdr2.setMessageID(ToMessageID(messageID));
					msghdr2.setExpirationTime(TimeUtils.systemTimeToHgCompressedTime(ExpirationTime()));
					msghdr2.setTrafficZoneID(trafficZoneIDs);
					
					hdr1 = msghdr2;
					header_size = GetMessageHeaderHT20Size(trafficZoneIDs.length);
					
				} else {
					
					msghdr3 = new HG_GroupMessage_3_0();
					msghdr3.setGroupID(groupID & 0x00000000FFFFFFFFL);
					msghdr3.setMessageID(ToMessageID(messageID));
					msghdr3.setExpirationTime(TimeUtils.systemTimeToHgCompressedTime(ExpirationTime()));
					msghdr3.setPayloadID(getPID());
					
					hdr1 = msghdr3;
					header_size = GetMessageHeaderHG30Size();
				}
				
				hdr2.setDstVendorID( getDestinationVendorID() );
				hdr2.setDstApplicationID( getDestinationApplicationID() );
				hdr2.setSrcVendorID( getSourceVendorID() );
				hdr2.setSrcApplicationID( getSourceApplicationID() );
				// Registration and process IDs are always sent as 0.
				hdr2.setSrcRegistrationID(0);
				hdr2.setSrcProcessID(0);	
				
				pay.setData_raw(myPayload);

				// With the 3.0 header, header_size is 24+24=48. The payload starts at byte 48,
				// which myGroupMessageHeaderSize records for writeDataToPayload.
				myGroupMessage = new byte[HGUtil.alignTo4(header_size + myPayload.length)];
				myGroupMessageHeaderSize = header_size;
				ByteBuffer b_buffer = ByteBuffer.wrap(myGroupMessage);
				
				hdr1.serialize(b_buffer);
				hdr2.serialize(b_buffer);
				pay.serialize(b_buffer);
				
				// A messageID of zero or less means no ID yet, so needsGroupMessageIDs stays true
				// and writeMessageIDs can stamp one later.
				if ( 0 < messageID ) {
					myMessageIDs = new long[1];
					myMessageIDs[0] = messageID;
				} else {
					myMessageIDs = null;
				}
			}	
			return myGroupMessage;
		}
	}	
	public byte[] getGroupMessage() {
		synchronized ( this ) {
			return this.myGroupMessage;
		}
	}
	
	/**
	 * Splits the raw payload into chunks that each carry only a bulk packet header with the module
	 * ID and packet number. The chunk size is the one used for full group bulk messages. Unlike
	 * the group serializers, an empty payload is not rejected and yields zero packets.
	 */
	public byte[][] serializeTransportBulkPayloads() {
		
		boolean isBulk = isBulkPayload();
		long moduleID = (isBulk ? BulkModuleID() : 0) & 0x00000000FFFFFFFFL;
		int MaxBulkPacketPayloadSize = 0;
		
		if ( false == isBulk ) {
			return null;
		}
		
		HG_BulkMgrPacketHeader_2_3 payhdr = null;
		ByteBuffer b_buffer = null;
		int curoffset = 0;
		
		synchronized (this) {
			if ( null == this.myTransportBulkPayloads ) {
				if ( null == myPayload ) {
					// need to get the payload data
					myPayload = getPayloadData();
				}
				if ( null == myPayload ) {
					AppLog.instance().warnMsg("HGTransmitPayload.serializeTransportBulkPayloads: No Payload for Transport Bulk Packets. " +this.toString());
					return null;
				}
				
				payhdr = new HG_BulkMgrPacketHeader_2_3();
				
				if ( useTrafficZoneGroupMessageHdr() ) {
					Integer[] zoneIDs = getDestinationTrafficZoneIDs();
					// Math.max guarantees at least one zone in the size calculation when no zone
					// IDs are given.
					MaxBulkPacketPayloadSize = MaxBulkMessageHT20Size(Math.max(1, (null == zoneIDs ? 0 : zoneIDs.length)));
				} else {
					MaxBulkPacketPayloadSize = MaxBulkMessageHG30Size();
				}
							
				// Ceiling division. 2000 bytes with an 836-byte limit gives 2 full packets plus 1
				// for the 328-byte remainder, so 3. An exact multiple adds no extra packet.
				int packetcount = (myPayload.length / MaxBulkPacketPayloadSize) + (0 == (myPayload.length % MaxBulkPacketPayloadSize) ? 0 : 1);
				myTransportBulkPayloads = new byte[packetcount][];
				myTransportBulkHeaderSize = BULK_PACKET_HEADER_SIZE;
				curoffset = 0;
				
				for (int i = 0; i < packetcount; i++) {
					int len = myPayload.length - curoffset;
					if ( MaxBulkPacketPayloadSize < len ) {
						len = MaxBulkPacketPayloadSize;
					}
					
					// The same header object is reused; only module ID and packet number are reset
					// before each serialize.
					payhdr.setModuleID (moduleID);
					payhdr.setPacketNumber (i);
					
					this.myTransportBulkPayloads[i] = new byte[this.myTransportBulkHeaderSize + len];
					b_buffer = ByteBuffer.wrap(this.myTransportBulkPayloads[i]);
					
					payhdr.serialize(b_buffer);
					// The chunk goes at the buffer position after header serialization, directly
					// behind the header.
					System.arraycopy(myPayload, curoffset, this.myTransportBulkPayloads[i], b_buffer.position(), len);
					
					curoffset += len;
				}
				
				// Transport bulk packets carry no message IDs, and writeMessageIDs refuses them.
				myMessageIDs = null;
			}
			return this.myTransportBulkPayloads;
		}
	}
	public byte[][] getBulkPayloads() {
		synchronized ( this ) {
			return this.myTransportBulkPayloads;
		}
	}
	
	/**
	 * Each packet is a full group message whose generic payload is a bulk packet header plus one
	 * chunk. Consecutive message IDs run from messageID, so 100 over three packets gives 100, 101
	 * and 102. Like serializeGroupMessage, it is built once, and later arguments are ignored.
	 */
	public byte[][] serializeBulkPackets(int groupID, long messageID) {
		
		boolean isBulk = isBulkPayload();
		long moduleID = (isBulk ? BulkModuleID() : 0) & 0x00000000FFFFFFFFL;
		int MaxBulkPacketPayloadSize = 0;
		
		if ( false == isBulk ) {
			return null;
		}
		// bulk payload has an expiration time and destination group ID
		HGObjectBase hdr1 = null;		// either message header 2.0 or 3.0
		HG_AckRequestFromRouter_1_1 hdr2 = null;
		HG_Generic_3_2 pay = null;
		HG_BulkMgrPacketHeader_2_3 payhdr = null;
		int header_size = 0;
		int curoffset = 0;
		
		synchronized (this) {
			
			HG_GroupMessage_3_0 msghdr3 = null;
			HG_GroupMessage_2_0 msghdr2 = null;
			
			if ( null == myBulkMessages ) {
				if ( null == myPayload ) {
					// need to get the payload data
					myPayload = getPayloadData();
				}
				if ( null == myPayload || 0 == myPayload.length ) {
					AppLog.instance().warnMsg("HGTransmitPayload.serializeBulkPackets: No Payload for Group Bulk Packet Message. " +this.toString());
					return null;
				}
				
				// instantiate all the HGObjects that will be serialized in this message
				hdr1 = null;		// either message header 2.0 or 3.0
				hdr2 = new HG_AckRequestFromRouter_1_1();
				pay = new HG_Generic_3_2();
				payhdr = new HG_BulkMgrPacketHeader_2_3();
				header_size = 0;
				MaxBulkPacketPayloadSize = 0;
				
				if ( useTrafficZoneGroupMessageHdr() ) {
					Integer[] zoneIDs = getDestinationTrafficZoneIDs();
					
					if ( null == zoneIDs || 0 == zoneIDs.length ) {
						AppLog.instance().warnMsg("HGTransmitPayload.serializeBulkPackets: No Traffic ZoneIDs for HT_GroupMessage_2_0 Header. " +this.toString());
						return null;
					}
					short[] trafficZoneIDs = new short[zoneIDs.length];
					for ( int i = 0; i < zoneIDs.length; i++ ) {
						trafficZoneIDs[i] = zoneIDs[i].shortValue();
					}
					
					msghdr2 = new HG_GroupMessage_2_0();
					msghdr2.setGroupID(groupID & 0x00000000FFFFFFFFL);
					msghdr2.setMessageID(ToMessageID(messageID));
					msghdr2.setExpirationTime(TimeUtils.systemTimeToHgCompressedTime(ExpirationTime()));
					msghdr2.setTrafficZoneID(trafficZoneIDs);
					
					hdr1 = msghdr2;
					header_size = GetMessageHeaderHT20Size(trafficZoneIDs.length);
					MaxBulkPacketPayloadSize = MaxBulkMessageHT20Size(trafficZoneIDs.length);
					
				} else {
				
					msghdr3 = new HG_GroupMessage_3_0();
					msghdr3.setGroupID(groupID & 0x00000000FFFFFFFFL);
					msghdr3.setMessageID(ToMessageID(messageID));
					msghdr3.setExpirationTime(TimeUtils.systemTimeToHgCompressedTime(ExpirationTime()));
					msghdr3.setPayloadID(getPID());
					
					hdr1 = msghdr3;
					header_size = GetMessageHeaderHG30Size();
					MaxBulkPacketPayloadSize = MaxBulkMessageHG30Size();
				}
				
				hdr2.setDstVendorID( getDestinationVendorID() );
				hdr2.setDstApplicationID( getDestinationApplicationID() );
				hdr2.setSrcVendorID( getSourceVendorID() );
				hdr2.setSrcApplicationID( getSourceApplicationID() );
				hdr2.setSrcRegistrationID(0);
				hdr2.setSrcProcessID(0);	
				
				// With the 3.0 header, a 2000-byte payload gives 3 packets carrying 836, 836 and
				// 328 bytes. The largest is 48+12+836=896 bytes, the network limit.
				int packetcount = (myPayload.length / MaxBulkPacketPayloadSize) + (0 == (myPayload.length % MaxBulkPacketPayloadSize) ? 0 : 1);
				myBulkMessages = new byte[packetcount][];
				curoffset = 0;
				if ( 0 < messageID ) {
					myMessageIDs = new long[packetcount];
					myMessageIDs[0] = messageID;
				} else {
					myMessageIDs = null;
				}
				// Both the group headers and the bulk packet header sit in front of each chunk, so
				// writeDataToPayload skips both.
				myBulkMessageHeaderSize = header_size + BULK_PACKET_HEADER_SIZE;
				
				for (int i = 0; i < packetcount; i++) {
					int len = myPayload.length - curoffset;
					
					if ( MaxBulkPacketPayloadSize < len ) {
						len = MaxBulkPacketPayloadSize;
					}
					
					payhdr.setModuleID (moduleID);
					payhdr.setPacketNumber (i);
					
					byte[] paybytes = new byte[BULK_PACKET_HEADER_SIZE + len];
					ByteBuffer p_buffer = ByteBuffer.wrap( paybytes );
					
					payhdr.serialize(p_buffer);
					
					System.arraycopy(myPayload, curoffset, paybytes, p_buffer.position(), len);
					
					// The generic payload object is reused, and its data is replaced for each
					// packet.
					pay.setData_raw(paybytes);
					
					byte[] hgbytes = new byte[HGUtil.alignTo4(header_size + BULK_PACKET_HEADER_SIZE + len)];
					
					ByteBuffer b_buffer = ByteBuffer.wrap(hgbytes);
					
					hdr1.serialize(b_buffer);
					hdr2.serialize(b_buffer);
					pay.serialize(b_buffer);
					
					myBulkMessages[i] = hgbytes;
					
					// hdr1 was built with the first ID, so packet 0 already holds it. Later
					// packets get the incremented ID patched into their serialized bytes.
					if ( 0 < i && 0 < messageID ) {
						// supply additional message IDs
						messageID += 1;
						updateMessageID(hgbytes, messageID);
						myMessageIDs[i] = messageID;
					}
					
					curoffset += len;
				}
			}
			
			return myBulkMessages;
		}
	}
	public byte[][] getBulkPackets() {
		synchronized ( this ) {
			return this.myBulkMessages;
		}
	}
	
	public void setNetworkCount(int netcount) {
		// Until this is called, the count stays at Integer.MAX_VALUE and the payload never reports
		// completion.
		myTransmissionCount =  netcount;
	}
	
	public boolean isPayloadTransmissionComplete() {
		// Complete once one transmission per network has been counted down to zero or below.
		return myTransmissionCount <= 0;
	}
	public void CompletedNetworkTransmission() {
		myTransmissionCount--;
	}
	
	public  static long getMessageID(byte[] GroupMsgBuffer) {
		// Returns 0 when the buffer is null or too short, which cannot be told apart from a stored
		// ID of 0.
		return ReadMessageID(GroupMsgBuffer, MESSAGE_ID_OFFSET);
	}
	public static boolean updateMessageID(byte[] GroupMsgBuffer, int offset, long msgID) {
		// offset lets the group message start inside a larger buffer; the ID sits
		// MESSAGE_ID_OFFSET bytes after it.
		return WriteMessageID(msgID, GroupMsgBuffer, offset+MESSAGE_ID_OFFSET);
	}
	public static boolean updateMessageID(byte[] GroupMsgBuffer, long msgID) {
		return updateMessageID(GroupMsgBuffer, 0, msgID);
	}
	public static int getGroupID(byte[] GroupMsgBuffer) {
		// Reads the 4 bytes at GROUP_ID_OFFSET as a signed int, and returns 0 for a null or short
		// buffer.
		return ReadGroupID(GroupMsgBuffer, GROUP_ID_OFFSET);
	}
	public static boolean updateGroupID(byte[] GroupMsgBuffer, int groupID) {
		return WriteGroupID(groupID, GroupMsgBuffer, GROUP_ID_OFFSET);
	}
	public static int MaxMessagePayloadSize() {
		// Both public limits are computed for the 3.0 header: 896-48=848 bytes for a message and
		// 896-60=836 for a bulk packet.
		return MAX_MESSAGE_PAYLOAD_SIZE;
	}
	public static int MaxBulkPacketPayloadSize() {
		return MAX_BULKPACKET_PAYLOAD_SIZE;
	}
	
	/**************************************************************************
	 * Private Methods
	 **************************************************************************/
	
	private static boolean WriteMessageID(long msgID, byte[] buffer, int msgIDOffset) {
		
		// Refuses, rather than throws, when the 8 ID bytes would run past the buffer end.
		if ( null == buffer || buffer.length < (msgIDOffset+MESSAGE_ID_LEN) ) {
			return false;
		}
		
		// A wrapped ByteBuffer is big-endian by default, so the ID is written most significant
		// byte first.
		ByteBuffer writer = ByteBuffer.wrap(buffer,msgIDOffset,MESSAGE_ID_LEN);
		writer.putLong(msgID);
		return true;
	}
	private static long ReadMessageID(byte[] buffer, int msgIDOffset) {
		long retval = 0;
		
		if ( null != buffer && buffer.length >= (msgIDOffset+MESSAGE_ID_LEN) ) {
			ByteBuffer writer = ByteBuffer.wrap(buffer,msgIDOffset,MESSAGE_ID_LEN);
			retval = writer.getLong();
		}
		return retval;
	}
	private static byte[] ToMessageID(long msgID) {
		// Produces the 8-byte big-endian form the group headers expect for their message ID field.
		byte[] retval = new byte[MESSAGE_ID_LEN];
		WriteMessageID(msgID, retval, 0);
		return retval;
	}
	private static boolean WriteGroupID(int grpID, byte[] buffer, int grpIDOffset) {
		
		// Same bounds rule as WriteMessageID, for the 4-byte group ID.
		if ( null == buffer || buffer.length < (grpIDOffset+GROUP_ID_LEN) ) {
			return false;
		}
		
		ByteBuffer writer = ByteBuffer.wrap(buffer,grpIDOffset,GROUP_ID_LEN);
		writer.putInt(grpID);
		return true;
	}
	private static int ReadGroupID(byte[] buffer, int grpIDOffset) {
		int retval = 0;
		
		if ( null != buffer && buffer.length >= (grpIDOffset+GROUP_ID_LEN) ) {
			ByteBuffer writer = ByteBuffer.wrap(buffer,grpIDOffset,GROUP_ID_LEN);
			retval = writer.getInt();
		}
		return retval;
	}
	private static byte[] ToGroupID(int groupID) {
		byte[] retval = new byte[GROUP_ID_LEN];
		WriteGroupID(groupID, retval, 0);
		return retval;
	}
	private static int GetHGGroupMessage30HeaderSize() {
		/*** HT_GroupMessage_3_0 ***
		 *- Header (32-bit Message Type and Length) -> 4 bytes (marshaled)
		 * + Unique group ID field -> 4 bytes (marshaled)
		 * + Unique message ID -> 8 bytes (marshaled)
		 * + Expiration time -> 4 bytes (marshaled)
		 * + PayloadID -> 4 bytes (marshaled) */
		return 24;
	}
	private static int GetHTGroupMessage20HeaderSize(int trafficZoneCount) {
		/*** HT_GroupMessage_2_0 ***
		 *- Header (32-bit Message Type and Length) -> 4 bytes (marshaled)
		 * + Unique group ID field -> 4 bytes (marshaled)
		 * + Unique message ID -> 8 bytes (marshaled)
		 * + Expiration time -> 4 bytes (marshaled)
		 * + TrafficZoneID list length -> 4 bytes (marshaled)
		 * + TrafficZoneIDs -> 2 * TrafficZoneID.Length bytes (unmarshaled) */
		return HGUtil.alignTo4(GetHGGroupMessage30HeaderSize() + (2*trafficZoneCount));
	}
	private static int GetMessageHeaderHG30Size() {
		// 24 bytes of group header plus 24 transport bytes, giving 48, after which the payload
		// begins.
		return GetHGGroupMessage30HeaderSize() + TRANSPORT_HEADER_SIZE;
	}
	private static int GetMessageHeaderHT20Size(int trafficZoneCount) {
		return GetHTGroupMessage20HeaderSize(trafficZoneCount) + TRANSPORT_HEADER_SIZE;
	}
	private static int GetBulkMessageHeaderHG30Size() {
		// Adds the 12-byte bulk packet header, giving 60 for the 3.0 header.
		return GetMessageHeaderHG30Size() + BULK_PACKET_HEADER_SIZE;
	}
	private static int GetBulkMessageHeaderHT20Size(int trafficZoneCount) {
		return GetMessageHeaderHT20Size(trafficZoneCount) + BULK_PACKET_HEADER_SIZE;
	}
	// 896 bytes is the largest message size sent on the network
	private static int MaxMessageHG30Size() {
		// 896-48=848 payload bytes per single group message.
		return 896 - GetMessageHeaderHG30Size();
	}
	private static int MaxMessageHT20Size(int trafficZoneCount) {
		return 896 - GetMessageHeaderHT20Size(trafficZoneCount);
	}
	private static int MaxBulkMessageHG30Size() {
		// 896-60=836 chunk bytes per group bulk packet.
		return 896 - GetBulkMessageHeaderHG30Size();
	}
	private static int MaxBulkMessageHT20Size(int trafficZoneCount) {
		return 896 - GetBulkMessageHeaderHT20Size(trafficZoneCount);
	}
	
	/**************************************************************************
	 * Private Members
	 **************************************************************************/	
	
	private static final int MESSAGE_ID_OFFSET = 8;
	private static final int MESSAGE_ID_LEN = 8;
	/**
	 * Group ID follows the 4-byte type/length word at offset 4, and the 8-byte message ID follows
	 * it at offset 8, matching both header layouts above.
	 */
	private static final int GROUP_ID_OFFSET = 4;
	private static final int GROUP_ID_LEN = 4;
	private static final int TRANSPORT_HEADER_SIZE = 24;
	/*** HT_BulkMgrPacketHeader_2_3 ***
	 *- Header (32-bit Message Type and Length) -> 4 bytes
	 * + Module ID -> 4 bytes
	 * + Packet number -> 4 bytes */
	private static final int BULK_PACKET_HEADER_SIZE = 12;
	/**
	 * These run at class initialization. They work because the size constants they use are
	 * compile-time constants that are already set.
	 */
	public final static int  MAX_MESSAGE_PAYLOAD_SIZE = MaxMessageHG30Size();
	public final static int  MAX_BULKPACKET_PAYLOAD_SIZE = MaxBulkMessageHG30Size();
	public final static int PRIORITY_HIGH = 1;
	public final static int PRIORITY_MEDIUM = 2;
	public final static int PRIORITY_LOW= 3;
	
	/**
	 * Raw data from getPayloadData, fetched once and shared by every serialized form.
	 */
	private byte[] myPayload = null;
	private byte[] myGroupMessage = null;
	private byte[][] myBulkMessages = null;
	private byte[] myTransportPayload = null;
	private byte[][] myTransportBulkPayloads = null;
	
	/**
	 * Byte counts in front of the payload in each serialized form; writeDataToPayload adds them to
	 * the caller's offset.
	 */
	private int myGroupMessageHeaderSize = 0;
	private int myTransportBulkHeaderSize = 0;
	private int myBulkMessageHeaderSize = 0;
	
	private int myTransmissionCount = Integer.MAX_VALUE;
	/**
	 * IDs recorded for the group message or for each group bulk packet, in packet order; null
	 * means none assigned.
	 */
	private long[] myMessageIDs = null;
	
	@SuppressWarnings("unused")
	private Object myOwner = null;
	/**
	 * Per-instance counter returned by incrementPayloadLoggingCount.
	 */
	private AtomicLong myPayloadLoggingCount = new AtomicLong();
}
