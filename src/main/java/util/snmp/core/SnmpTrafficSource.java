/*
 * Declares a source of traffic records with open, close, next and getRecord operations plus a text
 * description. Each record carries either a single PDU or a table of PDUs, along with a timing
 * rule. That rule is either a fixed send time in milliseconds or a delay counted from the moment
 * the send time is first asked for. Fixing the send time also rewrites any listed integer values,
 * taken as seconds, so they keep their spacing but start at the send time.
 */
package util.snmp.core;

import java.util.Date;
import java.util.Vector;

import util.DatabaseUtils;

/**
 * Interface definition for sources of SNMP traffic records.
 *
 *
 */
public interface SnmpTrafficSource {

    boolean openSource();

    boolean closeSource();

    boolean next() throws Exception;

    Snmp_Traffic_Record getRecord() throws Exception;

    String getSourceDescription();

    public final class Snmp_Traffic_Record {

        /**
         * Null until a send time is fixed; while it is null, SendTime() and toString fall back on
         * myDelay_ms.
         */
        protected Long mySend_Time = null;
        public long myDelay_ms = 1000;
        public SnmpPdu myPDU = null;
        public SnmpPduBufferTable myPDUTable = null;
        public Vector myAsnObjectValuesToRemap = null; // AsnObjects contain seconds in value* remap to sendtime base

        //---------------------------------------------------------------------
        protected void RemapTimes(long sendTime /*in ms*/) {
            // Remapping needs both a PDU and a value list, so a record holding only a table is
            // never remapped.
            if (null == myAsnObjectValuesToRemap || null == myPDU) {
                return;
            }
            if (null != myAsnObjectValuesToRemap) {
                // for every relevant PDU we need to modify time value*'s
                // where the time values are in seconds, so we want to convert the SendTime
                // into time base
                long sendTime_s = sendTime / 1000;
                long timeBase_s = 0;
                int count = 0;
                int i = 0;
                // Makes two passes over the same list. Pass 0 finds the base as the smallest
                // value, seeded from element 0. Pass 1 rewrites each value as the send time plus
                // its offset from that base. Example: values 1000, 1005 and 1003 with sendTime
                // 50,000 ms give sendTime_s 50 and base 1000, so the values become 50, 55 and 53.
                for (count = 0; count < 2; count++) {
                    for (i = 0; i < myAsnObjectValuesToRemap.size(); i++) {
                        AsnObject iObj = (AsnObject) myAsnObjectValuesToRemap.get(i);
                        if (AsnObject.isInteger(iObj.getType())) {
                            AsnInteger iInt = (AsnInteger) iObj;
                            if (0 == count) {
                                if (0 == i || iInt.getValue()
                                        < timeBase_s) {
                                    timeBase_s = iInt.getValue();
                                }
                            } else {
                                // With a base of 0, every value is set to the send time itself
                                // instead of being shifted by an offset.
                                long delta_s = 0 == timeBase_s
                                        ? 0 : iInt.getValue() - timeBase_s;
                                iInt.setValue(sendTime_s + delta_s);
                            }
                        } else if (AsnObject.isUnsignedInteger(iObj.getType())) {
                            AsnUnsignedInteger iUInt = (AsnUnsignedInteger) iObj;
                            if (0 == count) {
                                if (0 == i || iUInt.getValue()
                                        < timeBase_s) {
                                    timeBase_s = iUInt.getValue();
                                }
                            } else {
                                long delta_s = 0 == timeBase_s
                                        ? 0 : iUInt.getValue() - timeBase_s;
                                iUInt.setValue(sendTime_s + delta_s);
                            }
                        }
                    }
                }
            }
        }
        //---------------------------------------------------------------------

        public void SendTime(long sendTime) {
            // An explicit time overrides the delay and clears it. Each call remaps again from the
            // values left by the previous remap, which keeps their spacing.
            mySend_Time = new Long(sendTime);
            myDelay_ms = 0;
            // check to see if the AsnObject needs remapping
            RemapTimes(sendTime);
        }

        public Long SendTime() {
            if (null == mySend_Time) {
                // The first call fixes the time as now plus the delay and remaps once; later calls
                // return the same Long without remapping.
                mySend_Time = new Long(System.currentTimeMillis() + myDelay_ms);
                // check to see if the AsnObject needs remapping
                RemapTimes(mySend_Time);
            }
            return mySend_Time;
        }

        //---------------------------------------------------------------------
        @Override
        public String toString() {
            String retval = "SNMP_Traffic_Record";
            // Shows the fixed time when known and otherwise the pending delay, so printing never
            // fixes the send time.
            if (null != mySend_Time) {
                retval += " sendtime: ";
                Date tsend = new Date();
                tsend.setTime(mySend_Time);
                retval += DatabaseUtils.dbTimeStr(tsend);
            } else {
                retval += " delay: " + myDelay_ms + "ms";
            }
            retval += " ";
            if (null != myPDU) {
                retval += myPDU.toString();
            } else if (null != myPDUTable) {
                retval += myPDUTable.toString();
            }
            return retval;
        }
    }
}
