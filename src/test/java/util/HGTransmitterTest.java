/*
 * Tests HGUDPBroadcastTransmitter, its network lookups and HGTransmitQueue on the loopback
 * address. Networks are built from an in-memory result set through HGNetwork.FetchNetworks.
 * Payloads come from the Payload class, which records the completion, logging and error callbacks
 * the transmitter makes. The main test submits a plain, a traffic-zone and a bulk payload,
 * receives every datagram on one UDP socket and decodes each into its objects. It then reassembles
 * the bulk data and checks timing, logging and subscriber notices. Other tests cover join
 * returning, message ID ordering, lookups by ID, headend and client address, and send-time order
 * in the queue.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import util.hgprotocol.*;

class HGTransmitterTest {
	@AfterAll static void end() { AppLog.instance().cleanup(); }

	/** A caller's payload: one data block sent to the networks of a list of IDs. */
	static class Payload extends HGTransmitPayload {
		/**
		 * nets lists the network IDs that collectHGNetworks picks out; zones, when not null,
		 * switches the payload to the traffic-zone header.
		 */
		final byte[] data; final boolean bulk; final long sendTime; final List<Integer> nets; final Integer[] zones;
		/**
		 * Volatile because the transmitter's thread sets these through the callbacks below while
		 * the test thread reads them.
		 */
		volatile boolean complete, logged; volatile String error;
		Payload(byte[] data, boolean bulk, long sendTime, List<Integer> nets, Integer[] zones) {
			this.data = data; this.bulk = bulk; this.sendTime = sendTime; this.nets = nets; this.zones = zones;
		}
		public int getSourceVendorID() { return 11; }
		public int getSourceApplicationID() { return 12; }
		public int getDestinationVendorID() { return 13; }
		public int getDestinationApplicationID() { return 14; }
		public Integer[] getDestinationTrafficZoneIDs() { return zones; }
		public boolean useTrafficZoneGroupMessageHdr() { return null != zones; }
		public boolean isBulkPayload() { return bulk; }
		public boolean isFirstBulkPayload() { return false; }
		public int BulkModuleID() { return 0x42; }
		public long SendTime() { return sendTime; }
		public long ExpirationTime() { return sendTime + 60000; }
		public void SetTransmitComplete() { complete = true; }
		public void SetLoggingPayload() { logged = true; }
		public void SetError(String e) { error = e; }
		public byte[] getPayloadData() { return data; }
		public HGNetworkContainer collectHGNetworks(HGNetworkContainer all) { return all.NetworkID_find(nets); }
	}

	/** V_NETWORK rows as HGNetwork.FetchNetworks reads them: id, headend, dest port, net, mask, delay. */
	static HGNetworkVector networks(Object[]... rows) throws Exception {
		CollectionDataResultSet rs = new CollectionDataResultSet();
		for (Object[] r : rows) {
			rs.addNewRecord();
			rs.add(HGNetwork.HG_NETWORK_ID, (Integer)r[0]);
			rs.add(HGNetwork.HG_HEADEND_ID, (Integer)r[1]);
			rs.add(HGNetwork.HG_DESTINATION_ADDR, "127.0.0.1");
			rs.add(HGNetwork.HG_DESTINATION_PORT, (Integer)r[2]);
			rs.add(HGNetwork.HG_NETWORK_ADDR, (String)r[3]);
			rs.add(HGNetwork.HG_NETWORK_MASK, (String)r[4]);
			rs.add(HGNetwork.HG_FIRST_PORT, 1000);
			rs.add(HGNetwork.HG_LAST_PORT, 2000);
			rs.add(HGNetwork.HG_PACKET_DELAY_MS, (Integer)r[5]);
			rs.add(HGNetwork.HG_CHILD_DELAY_MS, 0);
			rs.add(HGNetwork.HG_TRANSMIT_CYCLES, 2);
			if (r.length < 7) rs.add(HGNetwork.HG_TTL, 1); // a row without TTL is skipped
		}
		return HGNetwork.FetchNetworks(rs);
	}

	@Test
	void transmitsGroupAndBulkPayloadsOverUdp() throws Exception {
		// Both networks name destination port 17050, so this one socket receives every datagram,
		// and the 5 s timeout turns a missing datagram into a failure instead of a hang.
		try (DatagramSocket rx = new DatagramSocket(new InetSocketAddress("127.0.0.1", 17050))) {
			rx.setSoTimeout(5000);
			// 77 is the group ID the headers are checked for below; 1 and 100 are the governor's
			// byte limit and delay named at the timing check.
			HGUDPBroadcastTransmitter tx = new HGUDPBroadcastTransmitter(77, 17051, 65536, 1, 100);
			tx.assign(networks(new Object[] {1, 1, 17050, "127.0.0.0", "255.0.0.0", 20},
				new Object[] {2, 1, 17050, "127.0.0.0", "255.0.0.0", 20}));
			ObjectQueue log = new ObjectQueue();
			// The transmitter pushes each finished payload here, and the test drains the queue
			// after the datagrams arrive.
			tx.setLogQueue(log);
			List<Object> told = Collections.synchronizedList(new ArrayList<>());
			tx.AddSubscriber(new HGBroadcastSubscriber() {
				public void setNotifyQueueLimit(int maxsize) {}
				public int getNotifyQueueLimit() { return 0; }
				public void setNotifyQueueCheckDelay_ms(long delay_ms) {}
				public long getNotifyQueueCheckDelay_ms() { return 0; }
				public void notifySubscriber(HGTransmitPayload payload) { told.add(payload); }
				public void notifySubscriber(Vector v) { told.addAll(v); }
			});
			// These 2000 bytes come back split into three bulk packets, numbered 0 to 2.
			byte[] bulkData = new byte[2000];
			for (int i = 0; i < bulkData.length; i++) bulkData[i] = (byte)(i * 7);
			long now = System.currentTimeMillis();
			Payload group = new Payload("hello".getBytes(), false, now, List.of(1, 2), null);
			Payload zoned = new Payload("zoned".getBytes(), false, now, List.of(1, 2), new Integer[] {5, 6, 7});
			Payload bulk = new Payload(bulkData, true, now, List.of(1, 2), null);
			tx.start();
			tx.submitTransmitPayloads(new Vector<>(List.of(group, zoned, bulk)));

			// 5 datagrams (group, zoned, 3 bulk packets) on each of 2 networks, each sent twice
			Map<String, Integer> seen = new HashMap<>();
			Map<Long, byte[]> bulkParts = new TreeMap<>();
			long first = 0, last = 0;
			for (int n = 0; n < 20; n++) {
				DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
				rx.receive(p);
				last = System.currentTimeMillis();
				if (0 == n) first = last;
				// Only the received length is kept, so the map key compares exact datagram
				// contents; identical copies over 2 networks and 2 cycles add up to 4.
				byte[] b = Arrays.copyOf(p.getData(), p.getLength());
				seen.merge(Arrays.toString(b), 1, Integer::sum);
				// Each datagram decodes to three objects: a group header, an acknowledgement
				// request carrying the payload's vendor and application IDs, and a generic object
				// holding the data.
				List<?> objs = new ArrayList<>(HGObjectBase.deserializeArrayToCollection(b));
				assertEquals(3, objs.size());
				HG_AckRequestFromRouter_1_1 ack = (HG_AckRequestFromRouter_1_1)objs.get(1);
				assertEquals(List.of(13, 14, 11, 12), List.of(ack.getDstVendorID(), ack.getDstApplicationID(), ack.getSrcVendorID(), ack.getSrcApplicationID()));
				byte[] data = ((HG_Generic_3_2)objs.get(2)).getData_raw();
				// The traffic-zone payload gets the 2_0 header with its zone IDs; the others get
				// the 3_0 header with payload ID 7 and a message ID no lower than the time read
				// before submitting.
				if (objs.get(0) instanceof HG_GroupMessage_2_0) {
					HG_GroupMessage_2_0 hdr = (HG_GroupMessage_2_0)objs.get(0);
					assertEquals(77, hdr.getGroupID());
					assertArrayEquals(new short[] {5, 6, 7}, hdr.getTrafficZoneID());
					assertEquals("zoned", new String(data));
					continue;
				}
				HG_GroupMessage_3_0 hdr = (HG_GroupMessage_3_0)objs.get(0);
				assertEquals(77, hdr.getGroupID());
				assertEquals(7, hdr.getPayloadID());
				assertTrue(HGUtil.messageIDBytesToLong(hdr.getMessageID()) >= now);
				// A 5-byte body can only be the plain payload, so anything else is a bulk packet.
				if (data.length == 5) {
					assertEquals("hello", new String(data));
					continue;
				}
				// The first 12 bytes of a bulk packet's data are its packet header, and the rest
				// is that packet's slice of the bulk data.
				HG_BulkMgrPacketHeader_2_3 ph = (HG_BulkMgrPacketHeader_2_3)IIDtoObject.getObject(java.nio.ByteBuffer.wrap(data, 0, 12));
				assertEquals(0x42, ph.getModuleID());
				// The TreeMap orders the slices by packet number, so joining its values in order
				// must rebuild the original 2000 bytes.
				bulkParts.put(ph.getPacketNumber(), Arrays.copyOfRange(data, 12, data.length));
			}
			assertEquals(5, seen.size());
			assertEquals(Set.of(4), new HashSet<>(seen.values()));
			assertEquals(Set.of(0L, 1L, 2L), bulkParts.keySet());
			java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
			for (byte[] part : bulkParts.values()) joined.write(part);
			assertArrayEquals(bulkData, joined.toByteArray());
			// govByteLimit 1 and govDelay 100 ms: the second network's packet of every cycle waits 100 ms
			assertTrue(last - first >= 900, "governor throttled: " + (last - first) + " ms");

			// Log entries can trail the last datagram, so the log queue is polled for up to 5 s
			// until all three payloads appear.
			long deadline = System.currentTimeMillis() + 5000;
			while (log.size() < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20);
			Set<Object> logged = new HashSet<>();
			Object o;
			while (null != (o = log.pop())) logged.add(o);
			assertEquals(Set.of(group, zoned, bulk), logged);
			// Only the plain payload's logged flag is checked, but all three must report
			// completion.
			assertTrue(group.complete && group.logged && bulk.complete && zoned.complete);
			assertNull(bulk.error);
			// The subscriber may be told one payload at a time or a Vector at once, and both paths
			// add to told.
			assertEquals(Set.of(group, zoned, bulk), new HashSet<>(told));
			assertTimeoutPreemptively(Duration.ofSeconds(5), tx::join);
		}
	}

	@Test
	void joinReturnsWhenNoNetworkHasAPacketDelay() throws Exception {
		// No networks are assigned, so there is nothing to send, and join must still return.
		HGUDPBroadcastTransmitter tx = new HGUDPBroadcastTransmitter(1, 17052, 65536, -1, -1);
		tx.start();
		Thread.sleep(200);
		assertTimeoutPreemptively(Duration.ofSeconds(5), tx::join);
	}

	@Test
	void joinReturnsWhenANetworkHasALongPacketDelay() throws Exception {
		HGUDPBroadcastTransmitter tx = new HGUDPBroadcastTransmitter(1, 17054, 65536, -1, -1);
		// A 60 s packet delay leaves the transmitter waiting when join is called, so join must not
		// wait out the delay.
		tx.assign(networks(new Object[] {1, 1, 17064, "127.0.0.0", "255.0.0.0", 60000}));
		tx.start();
		Thread.sleep(200); // stop lands while the transmitter waits to fetch
		assertTimeoutPreemptively(Duration.ofSeconds(5), tx::join);
	}

	@Test
	void messageIdsStayAheadOfIdsAlreadyGivenOut() throws Exception {
		HGUDPBroadcastTransmitter tx = new HGUDPBroadcastTransmitter(1, 17055, 65536, -1, -1);
		long last = 0;
		for (int i = 0; i < 1000; i++) last = tx.getMessageID(5); // runs ahead of the clock
		tx.setMessageID(5, 2); // what a bulk payload of three packets reports
		// The next ID must still exceed every ID already handed out, so reporting the used IDs
		// must not move the counter back toward the clock.
		assertTrue(tx.getMessageID(5) > last);
	}

	@Test
	void networkIdFindKeepsLookingPastARepeatedId() throws Exception {
		// Two rows share network ID 1 on different headends, so looking up IDs 1 and 2 must return
		// all three and not stop at the first ID 1.
		HGNetworkVector v = networks(new Object[] {1, 1, 17065, "127.0.0.0", "255.0.0.0", 20},
			new Object[] {1, 2, 17066, "127.0.0.0", "255.0.0.0", 20}, new Object[] {2, 1, 17067, "127.0.0.0", "255.0.0.0", 20});
		assertEquals(3, v.NetworkID_find(List.of(1, 2)).size());
	}

	@Test
	void findsNetworksByHeadendIdAndClientAddressAndQueuesBySendTime() throws Exception {
		HGUDPBroadcastTransmitter tx = new HGUDPBroadcastTransmitter(1, 17053, 65536, -1, -1);
		tx.assign(networks(new Object[] {10, 1, 17060, "127.0.0.0", "255.0.0.0", 20},
			new Object[] {11, 1, 17061, "10.1.0.0", "255.255.0.0", 50},
			new Object[] {12, 2, 17062, "192.168.1.0", "255.255.255.0", -1},
			new Object[] {13, 2, 17063, "192.168.2.0", "255.255.255.0", 5, "no TTL"}));
		// Network 13's row has a seventh column, so it gets no TTL and is dropped, leaving 3 of 4.
		assertEquals(3, tx.size());
		// A packet delay of -1 is kept as given, and the maximum over 20, 50 and -1 is 50.
		assertEquals(-1L, tx.NetworkID_find(12).PacketDelay_ms());
		assertEquals(50L, tx.MaxPacketDelay_ms());
		assertNull(tx.NetworkID_find(13));
		// Headend 1 has networks 10 and 11, and headend 3 has none, which gives null instead of an
		// empty set.
		assertEquals(2, tx.HeadendID_find(1).size());
		assertNull(tx.HeadendID_find(3));
		assertEquals(17061, tx.NetworkID_find(11).DestinationPort());
		// The unknown ID 99 is skipped, so only 10 and 12 are found.
		assertEquals(2, tx.NetworkID_find(List.of(10, 12, 99)).size());
		assertEquals(10, ((HGNetwork)tx.IPAddressPort_find(InetAddress.getByName("127.0.0.5"), 1500).iterator().next()).NetworkID());
		assertEquals(11, ((HGNetwork)tx.IPAddressPort_find(InetAddress.getByName("10.1.200.3"), 1000).iterator().next()).NetworkID());
		assertNull(tx.IPAddressPort_find(InetAddress.getByName("10.2.0.3"), 1500));
		// Port 2001 is one past the last port, 2000, so even a matching address finds nothing.
		assertNull(tx.IPAddressPort_find(InetAddress.getByName("127.0.0.5"), 2001));

		HGTransmitQueue q = new HGTransmitQueue();
		q.open();
		// Only the send time matters to the queue here, so data and networks are null.
		Payload late = new Payload(null, false, 3000, null, null), early = new Payload(null, false, 1000, null, null),
			mid = new Payload(null, false, 2000, null, null);
		q.push(late);
		q.push(new Vector<>(List.of(mid, early)));
		// The payloads were pushed out of order but come out sorted by send time, and the one at
		// exactly 2000 is included.
		assertArrayEquals(new Object[] {early, mid}, q.popAllBefore(null, 2000));
		assertArrayEquals(new Object[] {late}, q.popAll(null));
		// An empty queue gives null, not an empty array.
		assertNull(q.popAll(null));
		q.close();
	}
}
