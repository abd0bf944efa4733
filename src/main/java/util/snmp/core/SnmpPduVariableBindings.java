/*
 * Keeps an ordered list of name/value bindings for a PDU and looks them up by position or by
 * object identifier. Subclasses supply the encoding and decoding through createAsnSequence and
 * init. Bindings are appended in call order, so a valid index runs from 0 to getValueSize() minus
 * 1. Name-based methods compare with AsnOID.same and walk the list front to back: for getValue and
 * removeNameValuePair the first match wins, while setValue changes every match. getVarBinds hands
 * out the list object itself and setVarBinds replaces it, so callers share the list rather than a
 * copy.
 */
package util.snmp.core;

import java.util.Enumeration;
import java.util.Vector;

//=============================================================================
// ** class SnmpPduVariableBindings
//=============================================================================

/**
 * Base class for PDUs which support AsnNameValuePair varbinds
 * as part of their structure.
 *
 *
 */
public abstract class SnmpPduVariableBindings extends SnmpPdu {
    /**
     * Every getter casts the elements to AsnNameValuePair, so anything else put into this shared
     * Vector fails with ClassCastException when it is read.
     */
    protected Vector myVarbinds = new Vector();

//=============================================================================
// ** SnmpPduVariableBindings::addNameValuePair()
//=============================================================================

    public void addNameValuePair(AsnNameValuePair value) {
        // Appends without checking for an existing binding of the same name, so duplicates are
        // kept and the name-based getValue and removeNameValuePair only reach the earliest of
        // them.
        myVarbinds.addElement(value);
    }

//=============================================================================
// ** SnmpPduVariableBindings::addNameValuePair()
//=============================================================================

    public void addNameValuePair(String name) {
        // Binds the name alone; the value is whatever the one-argument AsnNameValuePair
        // constructor sets.
        AsnNameValuePair nvPair = new AsnNameValuePair(name);
        myVarbinds.addElement(nvPair);
    }

//=============================================================================
// ** SnmpPduVariableBindings::addNameValuePair()
//=============================================================================

    public void addNameValuePair(String name, AsnObject value) {
        AsnNameValuePair nvPair = new AsnNameValuePair(name, value);
        myVarbinds.addElement(nvPair);
    }

//=============================================================================
// ** SnmpPduVariableBindings::createAsnSequence()
//=============================================================================

    @Override
    public abstract AsnSequence createAsnSequence();

//=============================================================================
// ** SnmpPduVariableBindings::getNameValuePair()
//=============================================================================

    public AsnNameValuePair getNameValuePair(int varBindIndex) {
        // Index must be 0 to getValueSize() minus 1; anything else makes Vector throw
        // ArrayIndexOutOfBoundsException.
        return (AsnNameValuePair)myVarbinds.elementAt(varBindIndex);
    }

//=============================================================================
// ** SnmpPduVariableBindings::getValue()
//=============================================================================

    public AsnObject getValue(int varBindIndex) {
        // Same index range as getNameValuePair; only the value half of the pair is returned.
        AsnNameValuePair nvPair = (AsnNameValuePair)myVarbinds.elementAt(varBindIndex);
        return nvPair.getValue();
    }

//=============================================================================
// ** SnmpPduVariableBindings::getValue()
//=============================================================================

    public AsnObject getValue(AsnOID name) {
        // Returns the value of the first binding whose name matches, or null if none matches.
        AsnNameValuePair nvPair;

        Enumeration valueEnum = myVarbinds.elements();
        while (valueEnum.hasMoreElements()) {
            nvPair = (AsnNameValuePair)valueEnum.nextElement();
            // Returns at the first match, so later bindings with the same name are never returned
            // here.
            if ((nvPair.getName().same(name)) == true) return nvPair.getValue();
        }

        return null;
    }

//=============================================================================
// ** SnmpPduVariableBindings::getValue()
//=============================================================================

    public AsnObject getValue(String name) {
        // Converts the string with the AsnOID constructor and delegates, so each call builds a
        // fresh identifier before the linear search.
        return getValue(new AsnOID(name));
    }

//=============================================================================
// ** SnmpPduVariableBindings::getValueSize()
//=============================================================================

    public int getValueSize() {
        // Counts bindings, not the encoded size of their values.
        return myVarbinds.size();
    }

//=============================================================================
// ** SnmpPduVariableBindings::getVarBinds()
//=============================================================================

    public Vector getVarBinds() {
        // Returns the live list, so adding or removing through it changes this PDU directly.
        return myVarbinds;
    }

//=============================================================================
// ** SnmpPduVariableBindings::init()
//=============================================================================

    @Override
    public abstract void init(AsnSequence value);

//=============================================================================
// ** SnmpPduVariableBindings::removeNameValuePair()
//=============================================================================

    public void removeNameValuePair(AsnNameValuePair nvPair) {
        // Removes by the pair's name, not by identity, so an earlier pair with the same name is
        // the one removed.
        removeNameValuePair(nvPair.getName());
    }

//=============================================================================
// ** SnmpPduVariableBindings::removeNameValuePair()
//=============================================================================

    public void removeNameValuePair(AsnOID name) {
        AsnNameValuePair nvPair;

        Enumeration valueEnum = myVarbinds.elements();
        while (valueEnum.hasMoreElements()) {
            nvPair = (AsnNameValuePair)valueEnum.nextElement();
            if ((nvPair.getName().same(name)) == true) {
                // The break right after removeElement keeps the enumeration from advancing over
                // the changed Vector, and it means only the first matching entry is removed.
                myVarbinds.removeElement(nvPair);
                break;
            }
        }
    }

//=============================================================================
// ** SnmpPduVariableBindings::removeVarbinds()
//=============================================================================

    public void removeVarbinds() {
        // Empties the list in place, which also empties any Vector obtained earlier from
        // getVarBinds.
        myVarbinds.removeAllElements();
    }

//=============================================================================
// ** SnmpPduVariableBindings::setValue()
//=============================================================================

    public void setValue(AsnOID name, AsnObject nObject) {
        AsnNameValuePair nvPair;
        Enumeration valueEnum = myVarbinds.elements();
        while (valueEnum.hasMoreElements()) {
            nvPair = (AsnNameValuePair)valueEnum.nextElement();
            // There is no break here: unlike removal, every binding with this name gets the new
            // value.
            if ((nvPair.getName().same(name)) == true) {
                nvPair.setValue(nObject);
            }
        }
    }

//=============================================================================
// ** SnmpPduVariableBindings::setValue()
//=============================================================================

    public void setValue(String name, AsnObject nObject) {
        // A name that matches no binding changes nothing and adds no entry.
        setValue(new AsnOID(name), nObject);
    }

//=============================================================================
// ** SnmpPduVariableBindings::setVarBinds()
//=============================================================================

    public void setVarBinds(Vector varbinds) {
        // Adopts the caller's Vector as it is, without copying it or checking its elements.
        myVarbinds = varbinds;
    }

//=============================================================================
// ** SnmpPduVariableBindings::toString()
//=============================================================================

    @Override
    public String toString() {
        // Lists the bindings through Vector.toString, which prints each pair in order.
        return getClass().getName() + "{" +
                "msg_type=" + AsnFactory.asnType2String(getMsgType()) +
                ", varbinds=" + myVarbinds +
                "}";
    }

//=============================================================================
}
