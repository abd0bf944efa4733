/*
 * Answers incoming SNMP requests from leaf listeners, grouped in a tree by their OID minus its
 * last component. notifyEvent picks a handler by PDU type: get, getNext, set or getBulk. The
 * handler rewrites the PDU in place, which is then retyped 0xa2; other types may be passed to a
 * server listener, filtered by a bit mask. findListener and findNextListener leave their result in
 * myCurrMibGroup and myCurrentListener, which the handlers read right after calling them. Requests
 * on one instance must not overlap, since these fields and the context stored by notifyEvent are
 * shared.
 */
package util.snmp.core;

import java.util.Vector;

public class SnmpDispatcher
{
    /**
     * Internal codes: get, getNext and set translate NO_LISTENER_FOUND, and getNext also turns
     * NEXT_GROUP_NOT_FOUND into a null marker.
     */
    protected static final int NO_LISTENER_FOUND = 20;
    protected static final int NEXT_GROUP_NOT_FOUND = 22;
    public SnmpDispatcher()
    {
        this.myMibTree = new MIBTree();
        this.mySecurity = null;
        this.myServerListener = null;
        this.mySvrListenEventTypes = 0;
        this.myPerfServerListener = null;
        this.myPerfSvrListenEventTypes = 0;
    }

    /**
     * Groups are keyed by the OID without its last component: a listener for 1.3.6.1.2.1.1.5 joins
     * group 1.3.6.1.2.1.1, created on first use. An OID with no dot, or whose only dot comes
     * first, is rejected with a printed message.
     */
    public void addEventListener(LeafOIDListener leafOidListener)
    {
        String oidStr = leafOidListener.getOIDString();
        int lastDotIndex = oidStr.lastIndexOf('.');

        if (lastDotIndex <= 0)
        {
            System.out.println("SnmpDispatcher.addEventListener: invalid listener OID");
            return;
        }

        String prevNodeStr = oidStr.substring(0, lastDotIndex);
        MIBGroup mibGroup = this.myMibTree.findMIBGroup(prevNodeStr);

        if (mibGroup == null)
        {
            mibGroup = new MIBGroup();
            mibGroup.setGroupOID(prevNodeStr);
            this.myMibTree.addMIBGroup(mibGroup);
        }

        mibGroup.addLeafOIDListener(leafOidListener);
    }

    /**
     * Replaces any earlier server listener; eventTypes is the bit mask that
     * notifyEvent(SnmpMessageEvent) tests for each unhandled PDU type.
     */
    public void setEventListener(SnmpServerListener snmpServerListener,int eventTypes)
    {
        this.myServerListener = snmpServerListener;
        this.mySvrListenEventTypes = eventTypes;
    }

    /**
     * Replaces any earlier performance listener; eventTypes is the mask tested by
     * notifyEvent(SnmpPduBufferTable).
     */
    public void setEventListener(SnmpPerformanceServerListener snmpServerListener,int eventTypes)
    {
        this.myPerfServerListener = snmpServerListener;
        this.myPerfSvrListenEventTypes = eventTypes;
    }

    public LeafOIDListener removeEventListener(LeafOIDListener listener)
    {
        // Returns the listener if a group held it, otherwise null. A group left empty is dropped,
        // so that walks step over it to the next group.
        for (int i = 0;i < this.myMibTree.mibGroups.size();i++)
        {
            MIBGroup mibGroup = (MIBGroup)this.myMibTree.mibGroups.elementAt(i);
            if (mibGroup.removeLeafOIDListener(listener) != null)
            {
                // Returning right after the removal means the shifted vector is never iterated
                // further.
                if (mibGroup.findFirstLeafOIDListener() == null)
                    this.myMibTree.mibGroups.removeElementAt(i);
                return listener;
            }
        }
        return null;
    }

    public void setSnmpSecurity(SecurityInterface securityObj)
    {
        this.mySecurity = securityObj;
    }

    public SecurityInterface snmpSecurity()
    {
        return this.mySecurity;
    }

    /**
     * Exact lookup: MIBTree picks the group for the full OID string, and the group picks the
     * listener. Either miss throws NO_LISTENER_FOUND, and the result lives only in myCurrMibGroup
     * and myCurrentListener.
     */
    void findListener(AsnOID oid) throws SnmpException
    {
        String oidStr = oid.toString();

        this.myCurrMibGroup = this.myMibTree.findMIBGroup(oidStr);
        if (this.myCurrMibGroup == null)
        {
            throw (new SnmpException(NO_LISTENER_FOUND));
        }

        this.myCurrentListener = this.myCurrMibGroup.findLeafOIDListener(oidStr);
        if (this.myCurrentListener == null)
        {
            throw (new SnmpException(NO_LISTENER_FOUND));
        }
    }

    /**
     * Finds the listener after the one for oid. An OID with no group of its own starts at the
     * first group that follows it, and past the last group there is none. When the group has no
     * later leaf, the walk moves to the first leaf of the next group.
     */
    private void findNextListener(AsnOID oid) throws SnmpException
    {
        String oidStr = oid.toString();

        this.myCurrMibGroup = this.myMibTree.findMIBGroup(oidStr);
        if (this.myCurrMibGroup == null)
        {
            this.myCurrMibGroup = this.myMibTree.findFirstMIBGroup();
            // Groups are walked in tree order, and the first whose OID compares not less than the
            // request under Util.compareOID is taken.
            while ((this.myCurrMibGroup != null) && (Util.compareOID(this.myCurrMibGroup.getGroupOID(), oidStr) < 0))
            {
                this.myCurrMibGroup = this.myMibTree.findNextMIBGroup(this.myCurrMibGroup);
            }
            if (this.myCurrMibGroup == null)
            {
                throw (new SnmpException(NEXT_GROUP_NOT_FOUND));
            }

            this.myCurrentListener = this.myCurrMibGroup.findFirstLeafOIDListener();
        }
        else
        {
            this.myCurrentListener = this.myCurrMibGroup.findNextLeafOIDListener(oidStr);

            if (this.myCurrentListener == null)
            {
                MIBGroup mibGroup = this.myMibTree.findNextMIBGroup(this.myCurrMibGroup);

                if (mibGroup == null)
                {
                    this.myCurrMibGroup = null;

                    throw (new SnmpException(NEXT_GROUP_NOT_FOUND));
                }
                else
                {
                    this.myCurrentListener = mibGroup.findFirstLeafOIDListener();
                }
            }
        }

        // A group holding no leaf listeners also ends here, as NO_LISTENER_FOUND.
        if (this.myCurrentListener == null)
        {
            throw (new SnmpException(NO_LISTENER_FOUND));
        }
    }

    /**
     * Answers each varbind in place through the listener that owns its exact OID. A failure on one
     * varbind gives it a typed null and the loop goes on, so the reply keeps the request's varbind
     * count unless the default case replaces the list.
     */
    public void get(SnmpGetSetPdu snmpGetSetPdu)
    {
        Vector varBinds = null;
        AsnNameValuePair pair = null;

        for (int index = 0;index < snmpGetSetPdu.getValueSize();index++)
        {
            pair = snmpGetSetPdu.getNameValuePair(index);

            AsnOID asnOid = pair.getName();
            boolean appended = false;

            try
            {
                this.findListener(asnOid);

                // A request for the listener's own OID addresses its instance .0
                if (this.myCurrentListener.getOID().equals(asnOid))
                {
                    appended = true;
                    asnOid = asnOid.append(0);
                }

                // An OID shorter than its listener's own OID is treated as having no listener.
                if (this.myCurrentListener.getOID().length() > asnOid.length())
                {
                    throw (new SnmpException(NO_LISTENER_FOUND));
                }

                this.myCurrentListener.setCName(this.myContextEngineID,this.myContextName);

                AsnObject value = this.myCurrentListener.getValue(asnOid);

                // Only an appended .0 changes the name in the reply: with a listener at
                // 1.3.6.1.2.1.1.5, a request for that OID comes back named 1.3.6.1.2.1.1.5.0.
                if (appended == true)
                    pair.setName(new AsnOID(asnOid));

                pair.setValue(value);
            }
            catch (SnmpException ex)
            {
                // Error codes 2 and NO_LISTENER_FOUND mark only this varbind with 0x80, code 6 (no
                // value for the instance) with 0x81, and code 21 with 0x82. Any other code aborts
                // the whole PDU: status 5, a 1-based error index, and a single null varbind in
                // place of the list.
                switch (ex.getErrorCode())
                {
                    case 2:
                    case NO_LISTENER_FOUND:
                    {
                        pair.setValue(new AsnNull((byte)0x80));
                    }
                    break;

                    case 6:
                    {
                        pair.setValue(new AsnNull((byte)0x81));
                    }
                    break;

                    case 21:
                    {
                        pair.setValue(new AsnNull((byte)0x82));
                    }
                    break;

                    default:
                    {
                        snmpGetSetPdu.setErrorStatus(5L);
                        snmpGetSetPdu.setErrorIndex
                            (index + 1);

                        AsnNull asnnull = new AsnNull();
                        AsnNameValuePair errorPair =
                            new AsnNameValuePair(asnOid, asnnull);

                        varBinds = new Vector();
                        varBinds.addElement(errorPair);

                        snmpGetSetPdu.setVarBinds(varBinds);

                        return;
                    }
                }
            }
        }
    }

    /**
     * Answers the first getNonRepeaters() varbinds with one getNext pass. The remaining varbinds
     * are stepped up to getMaxRepetitions() times. Since getNext replaces the PDU's varbinds, each
     * pass starts from the names the previous pass returned. Results are appended in order: 1
     * non-repeater and 2 repeaters with 3 repetitions give up to 1 + 2×3 = 7 varbinds.
     */
    public void getBulk(SnmpGetSetPdu snmpGetSetPdu)
    {
        Vector originalBinds = snmpGetSetPdu.getVarBinds();
        Vector nonRepeaterBinds = new Vector();
        Vector repeaterBinds = new Vector();
        Vector resultBinds = new Vector();

        for (int index = 0;index < snmpGetSetPdu.getNonRepeaters() &&
                index < snmpGetSetPdu.getValueSize();index++)
        {
            nonRepeaterBinds.addElement(snmpGetSetPdu.getNameValuePair(index));
        }
        // A non-repeater count at or above the varbind count leaves the repeater list empty, so
        // the repetition passes answer nothing.
        for (int index = (int)snmpGetSetPdu.getNonRepeaters();
            index < snmpGetSetPdu.getValueSize();index++)
        {
            repeaterBinds.addElement(snmpGetSetPdu.getNameValuePair(index));
        }

        snmpGetSetPdu.setVarBinds(nonRepeaterBinds);

        this.getNext(snmpGetSetPdu);

        if (snmpGetSetPdu.getErrorStatus() != 0)
        {
            snmpGetSetPdu.setVarBinds(originalBinds);

            return;
        }

        for (int i = 0;i < snmpGetSetPdu.getValueSize();i++)
            resultBinds.addElement(snmpGetSetPdu.getNameValuePair(i));

        snmpGetSetPdu.setVarBinds(repeaterBinds);

        for (int repetition = 0;repetition < snmpGetSetPdu.getMaxRepetitions();repetition++)
        {
            this.getNext(snmpGetSetPdu);

            if (snmpGetSetPdu.getErrorStatus() != 0)
            {
                // Restores the request's varbinds. getNext's 1-based index counts within the
                // repeater list only, so with 2 non-repeaters a failure on the first repeater
                // reports 1 + 2 = 3.
                snmpGetSetPdu.setVarBinds(originalBinds);
                // Index should be incremented by the offset of the repeators.
                snmpGetSetPdu.setErrorIndex(snmpGetSetPdu.getErrorIndex() + nonRepeaterBinds.size());

                return;
            }

            boolean hasValue = false;

            // Check whether any variable in this repetition still got a real value.
            for (int varIndex = 0;varIndex < snmpGetSetPdu.getValueSize();varIndex++)
            {
                resultBinds.addElement(snmpGetSetPdu.getNameValuePair(varIndex));

                AsnObject asnobject = snmpGetSetPdu.getValue(varIndex);

                // A repetition whose varbinds all came back as getNext's null markers ends the
                // loop; its varbinds are already appended by then.
                if (asnobject.getType() != (byte)0x82 &&
                    asnobject.getType() != (byte)0x80 &&
                    asnobject.getType() != (byte)0x82)
                {
                    hasValue = true;
                }
            }

            // So, if it reached the end of the MIB view , break the repetition.

            if (hasValue == false)
                break;
        }

        snmpGetSetPdu.setVarBinds(resultBinds);
    }

    /**
     * For each varbind it first asks the listener owning the OID for the next instance. If there
     * is none or no listener owns it, it steps to the next listener through findNextListener and
     * takes that listener's first index. Each reply pair carries the next OID and its value, or
     * the request OID with a null marker when the walk runs out.
     */
    public void getNext(SnmpGetSetPdu snmpGetSetPdu)
    {
        Vector varBinds = new Vector();
        AsnNameValuePair pair = null;

        for (int index = 0;index < snmpGetSetPdu.getValueSize();index++)
        {
            pair = snmpGetSetPdu.getNameValuePair(index);

            AsnOID asnOid = pair.getName();
            AsnOID nextOid = null;
            AsnObject value = null;

            AsnNameValuePair resultPair = null;

            try
            {
                this.findListener(asnOid);
                nextOid = this.myCurrentListener.getNextInstanceID(asnOid);
            }
            catch (SnmpException ignored)
            {
            }

            if (nextOid == null)
            {
                try
                {
                    findNextListener(asnOid);
                    // The first index is looked up from the next listener's own OID, not from the
                    // request.
                    nextOid = this.myCurrentListener.getFirstIndex(myCurrentListener.getOID());
                }
                catch (SnmpException ignored)
                {
                }
            }

            try
            {
                // A null nextOid here means both lookups failed, which is reported as the 0x82
                // marker through NEXT_GROUP_NOT_FOUND.
                if (nextOid == null)
                {
                    throw (new SnmpException(NEXT_GROUP_NOT_FOUND));
                }

                this.myCurrentListener.setCName(this.myContextEngineID,this.myContextName);
                value = this.myCurrentListener.getValue(nextOid);
            }
            catch (SnmpException ex)
            {
                switch (ex.getErrorCode())
                {
                    case 2:
                    case NO_LISTENER_FOUND:
                    {
                        value = new AsnNull((byte)0x80);
                    }
                    break;

                    case 21:
                    {
                        value = new AsnNull((byte)0x82);
                    }
                    break;

                    case NEXT_GROUP_NOT_FOUND:
                    {
                        value = new AsnNull((byte)0x82);
                    }
                    break;

                    // Any other code from getValue aborts the whole PDU as in get: status 5, a
                    // 1-based index and one pair naming the next OID, or the request OID if none
                    // was found.
                    default:
                    {
                        snmpGetSetPdu.setErrorStatus(5L);
                        snmpGetSetPdu.setErrorIndex
                            (index + 1);

                        value = new AsnNull();
                        if (nextOid == null)
                            nextOid = new AsnOID(asnOid);

                        resultPair = new AsnNameValuePair(nextOid, value);
                        varBinds = new Vector();
                        varBinds.addElement(resultPair);

                        snmpGetSetPdu.setVarBinds(varBinds);

                        return;
                    }
                }
            }

            if (nextOid == null)
                nextOid = new AsnOID(asnOid);

            resultPair = new AsnNameValuePair(nextOid, value);
            varBinds.addElement(resultPair);
        }

        snmpGetSetPdu.setVarBinds(varBinds);
    }

    /**
     * Stores the message's context first, because each request handler hands it to every listener
     * it touches. The four request handlers leave their answer in the same PDU object, retyped
     * 0xa2.
     */
    public void notifyEvent(SnmpMessageEvent snmpMsgEvent)
    {
        SnmpPdu snmpPdu = snmpMsgEvent.snmpMessage().getPdu();

        myContextEngineID = snmpMsgEvent.snmpMessage().contextEngineID();
        myContextName = snmpMsgEvent.snmpMessage().contextName();

        if (snmpPdu instanceof SnmpGetSetPdu)
        {
            switch (snmpPdu.getMsgType())
            {
                case (byte)0xa0:
                {
                    this.get((SnmpGetSetPdu)snmpPdu);
                    snmpPdu.setMsgType((byte)0xa2);
                }
                break;

                case (byte)0xa1:
                {
                    this.getNext((SnmpGetSetPdu)snmpPdu);
                    snmpPdu.setMsgType((byte)0xa2);
                }
                break;

                case (byte)0xa3:
                {
                    this.set((SnmpGetSetPdu)snmpPdu);
                    snmpPdu.setMsgType((byte)0xa2);
                }
                break;

                case (byte)0xa5:
                {
                    this.getBulk((SnmpGetSetPdu)snmpPdu);
                    snmpPdu.setMsgType((byte)0xa2);
                }
                break;

                default:
                {
                    // Other types reach the server listener only if their mask bit is set: 0xa8
                    // uses bit 1, 0xa4 bit 2, 0xa7 bit 4 and 0xa6 bit 8, and any other case is
                    // dropped silently. With no server listener, the PDU becomes status 5 with
                    // index 0 and no varbinds.
                    if (myServerListener != null)
                    {
                        if (((snmpPdu.getMsgType() == (byte)(0xa4 & 0xff)) &&
                            ((this.mySvrListenEventTypes & 2) != 0)) ||
                            ((snmpPdu.getMsgType() == (byte)(0xa7 & 0xff)) &&
                            ((this.mySvrListenEventTypes & 4) != 0)) ||
                            ((snmpPdu.getMsgType() == (byte)(0xa6 & 0xff)) &&
                            ((this.mySvrListenEventTypes & 8) != 0)) ||
                            ((snmpPdu.getMsgType() == (byte)(0xa8 & 0xff)) &&
                            ((this.mySvrListenEventTypes & 1) != 0)))
                        {
                            this.myServerListener.snmpRequest(snmpPdu);
                        }
                    }
                    else
                    {
                        SnmpGetSetPdu getsetPdu = (SnmpGetSetPdu)snmpPdu;
                        getsetPdu.setErrorStatus(5L);
                        getsetPdu.setErrorIndex(0);
                        getsetPdu.setVarBinds(null);
                    }
                }
            }
        }
        else if (snmpPdu instanceof SnmpTrapPdu)
        {
            // A trap PDU is forwarded only when typed 0xa4 and bit 2 of the mask is set.
            if ((snmpPdu.getMsgType() == (byte)(0xa4 & 0xff)) &&
                ((this.mySvrListenEventTypes & 2) != 0))
                this.myServerListener.snmpRequest(snmpPdu);
        }
    }
    /**
     * Forwards a buffered PDU to the performance listener when the mask is exactly 32768, with no
     * other bit set, which passes every type. Otherwise the bit for its signed type byte must be
     * set: -96, the byte 0xa0, needs 0x10, and -88, the byte 0xa8, needs bit 1. A null listener
     * forwards nothing.
     */
    public void notifyEvent(SnmpPduBufferTable snmpMsgEvent)
    {
        if ((null != myPerfServerListener) &&
            ((32768==myPerfSvrListenEventTypes) || 
             ((-96 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 0x10))) || 
             ((-95 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 0x20))) ||
             ((-94 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 0x80))) ||
             ((-93 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 0x100))) ||
             ((-92 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 2))) ||
             ((-91 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 0x40))) ||
             ((-90 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 8))) ||
             ((-89 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 4))) ||
             ((-88 == snmpMsgEvent.msgType()) && (0 != (myPerfSvrListenEventTypes & 1)))))
        {
            myPerfServerListener.snmpRequest(snmpMsgEvent);
        }
    }

    /**
     * First calls setValue on each varbind's listener in request order, stopping at the first
     * failure with that error and a 1-based index. Once all succeed, a second pass commits each
     * listener whose isJustCommit() is false. A commit failure at position j calls undo on
     * listeners 0 to j-1, then reports status 14 with index j+1; a failing undo reports 15 with
     * index 0 instead.
     */
    public void set(SnmpGetSetPdu snmpGetSetPdu)
    {
        AsnNameValuePair pair = null;
        // Keeps each varbind's listener so that the commit and undo passes reach the same objects
        // without looking them up again.
        LeafOIDListener listeners[] = new LeafOIDListener[snmpGetSetPdu.getValueSize()];
        int index = 0;

        while (index < snmpGetSetPdu.getValueSize())
        {
            pair = snmpGetSetPdu.getNameValuePair(index);

            AsnOID asnOid = pair.getName();
            AsnObject     value = pair.getValue();

            try
            {
                this.findListener(asnOid);
                listeners[index] = this.myCurrentListener;

                this.myCurrentListener.setCName(this.myContextEngineID,this.myContextName);
                this.myCurrentListener.setValue(asnOid, value);

                index++;
            }
            catch (SnmpException ex)
            {
                // An OID no listener owns is notWritable (17), not the internal code.
                snmpGetSetPdu.setErrorStatus(ex.getErrorCode() == NO_LISTENER_FOUND ? 17 : ex.getErrorCode());
                snmpGetSetPdu.setErrorIndex
                    (index + 1);

                return;
            }
        }
        for (int j = 0;j < snmpGetSetPdu.getValueSize();j++)
        {
            try
            {
                if (!listeners[j].isJustCommit())
                    listeners[j].commit();
            }
            catch (SnmpException ignored)
            {
                // now undo all set operations

                int undoIndex = 0;

                while (undoIndex < j)
                {
                    try
                    {
                        listeners[undoIndex].undo();
                        undoIndex++;
                    }
                    catch (SnmpException undoEx)
                    {
                        // now, there's nothing we can do.
                        snmpGetSetPdu.setErrorStatus(15L);
                        snmpGetSetPdu.setErrorIndex(0);

                        return;
                    }
                }

                snmpGetSetPdu.setErrorStatus(14L);
                snmpGetSetPdu.setErrorIndex
                    (j + 1);

                return;
            }
        }
    }

    protected MIBTree               myMibTree = null;
    /**
     * Outputs of findListener and findNextListener, read by the handlers right after each call.
     */
    protected MIBGroup              myCurrMibGroup = null;
    protected LeafOIDListener       myCurrentListener;
    protected SecurityInterface     mySecurity = null;
    protected SnmpServerListener    myServerListener = null;
    /**
     * Event bit masks tested by the two notifyEvent methods.
     */
    protected int                   mySvrListenEventTypes = 0;
    protected SnmpPerformanceServerListener     myPerfServerListener = null;
    protected int                               myPerfSvrListenEventTypes = 0;
    /**
     * Context of the message being handled, set by notifyEvent(SnmpMessageEvent) and passed to
     * listeners through setCName.
     */
    protected byte[]                            myContextEngineID = null;
    protected byte[]                            myContextName = null;
}
