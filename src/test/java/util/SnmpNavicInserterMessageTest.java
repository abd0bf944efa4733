/*
 * Round-trips a NavicInserter trap. The first test builds a message with the setters, sends it to
 * a local SnmpServer, and parses it back in two listeners: one gets the plain trap PDU, the other
 * the buffer table from the performance listener. Both parsed copies must carry exactly the fields
 * that were set, with unset optional fields reading as null. The second test, without any network,
 * checks that a message whose routing list gained one entry and lost it again still converts back
 * from its own trap PDU.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import util.snmp.core.SnmpClient;
import util.snmp.core.SnmpPduBufferTable;
import util.snmp.core.SnmpPerformanceServerListener;
import util.snmp.core.SnmpServer;
import util.snmp.core.SnmpServerListener;
import util.snmp.core.SnmpTrapPdu;

/** Job 8: a NavicInserter trap built with the setters, sent, and parsed back from both PDU forms. */
class SnmpNavicInserterMessageTest
{
	@AfterAll
	static void stopAppLog()
	{
		AppLog.instance().cleanup();
	}

	@Test
	void builtMessageParsesBackFromTrapPduAndBufferTable() throws Exception
	{
		// A Vector because the listeners add to it on the tick thread while the test thread polls
		// its size.
		Vector<SnmpNavicInserterMessage> parsed = new Vector<>();
		SnmpServer receiver = new SnmpServer("receiver", 16150);
		// The cast picks the plain-PDU listener interface; the performance listener below is
		// registered for the same traps, so each trap sent yields two parsed messages.
		receiver.setSnmpServerListener((SnmpServerListener)pdu -> {
			try { parsed.add(new SnmpNavicInserterMessage((SnmpTrapPdu)pdu)); }
			catch (Exception e) { fail(e); }
		}, SnmpServer.ALL_TRAPS);
		receiver.setSnmpServerListener((SnmpPerformanceServerListener)table -> {
			try { parsed.add(new SnmpNavicInserterMessage((SnmpPduBufferTable)table)); }
			catch (Exception e) { fail(e); }
		}, SnmpServer.ALL_TRAPS);
		boolean[] running = {true};
		// Exceptions from tick() are dropped so that one bad packet does not stop the receive
		// loop.
		tickLoop(() -> { try { receiver.tick(); } catch (Exception e) { } }, running);
		try
		{
			// no org/account/spot names: those optional fields are absent from the trap
			SnmpNavicInserterMessage msg = new SnmpNavicInserterMessage();
			msg.setAction(SnmpNavicInserterMessage.START_ACTION_TYPE);
			msg.setSpotID("spot-17");
			msg.setLocalAffiliate("KXYZ");
			msg.setNamedTextBoxText("headline", "Go");
			msg.setNamedTextBoxText("footer", "Bye");
			new SnmpClient().sendSnmpMessage("127.0.0.1", 16150, msg.getSnmpMessage());
			// Polls for up to 50 × 100 ms = 5 s until both listeners have delivered their copy.
			for (int i = 0; i < 50 && parsed.size() < 2; i++)
				Thread.sleep(100);
			assertEquals(2, parsed.size());
			for (SnmpNavicInserterMessage back : parsed)
			{
				assertEquals(SnmpNavicInserterMessage.START_ACTION_TYPE, back.ActionType());
				assertEquals("spot-17", back.SpotID());
				assertEquals("KXYZ", back.LocalAffiliate());
				// No organization name was set, so the field is absent from the trap and reads
				// back as null.
				assertNull(back.OrganizationName());
				String[] names = back.getTextBoxNames();
				// Sorted because the order in which text box names come back is not part of the
				// contract being tested.
				Arrays.sort(names);
				assertArrayEquals(new String[] {"footer", "headline"}, names);
				assertEquals("Go", back.getNamedTextBoxText("headline"));
				assertEquals("Bye", back.getNamedTextBoxText("footer"));
			}
		}
		finally
		{
			running[0] = false;
			receiver.shutdown();
		}
	}

	@Test
	void messageWhoseRoutingListWasEmptiedParsesBack() throws Exception
	{
		SnmpNavicInserterMessage msg = new SnmpNavicInserterMessage();
		msg.setAction(SnmpNavicInserterMessage.START_ACTION_TYPE);
		msg.setSpotID("spot-17");
		msg.setLocalAffiliate("KXYZ");
		msg.addRoutingList("127.0.0.1", 16151);
		// Removing the only entry leaves an empty routing list, which is the case the conversion
		// below must cope with.
		msg.removeRoutingList("127.0.0.1", 16151);
		SnmpNavicInserterMessage back = new SnmpNavicInserterMessage((SnmpTrapPdu)msg.getSnmpMessage().getPdu());
		assertEquals("spot-17", back.SpotID());
	}
}
