/*
 * Holds rows of named values in memory and reads them back through a cursor, like a result set
 * with no database behind it. Rows are built with addNewRecord followed by add, which always fills
 * the newest row, and are read after construction or beforeFirst by calling next and then the
 * getters.
 */
package util;

import java.sql.ResultSet;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class CollectionDataResultSet
implements DataResultSet {

	public CollectionDataResultSet() {
		myDataRecords = new Hashtable<Integer, Map<String, DataItem> >();
		myNameSet = new HashSet<String>();
		myNames = null;
		myCurrentRecord = -1;
		myLastWasNull = false;
	}

	public int add(String name, int newValue) {
		return add(new DataItem(name, newValue));
	}

	public int add(String name, long newValue) {
		return add(new DataItem(name, newValue));
	}

	public int add(String name, Date newValue) {
		return add(new DataItem(name, newValue));
	}

	public int add(String name, byte[] newValue) {
		return add(new DataItem(name, newValue));
	}

    public int add(String name, String newValue) {
		return add(new DataItem(name, newValue));
	}

    /**
     * Rows are keyed 0, 1, 2 by the count before insertion, so the returned count is one more than
     * the new row's key; on an empty set the row gets key 0 and 1 is returned.
     */
    public int addNewRecord() {
        myDataRecords.put(new Integer(myDataRecords.size()),
                          new Hashtable<String, DataItem>());
        return myDataRecords.size();
    }

    private Map<String, DataItem> getRecord(int index) {
        return myDataRecords.get(new Integer(index));
    }

    /**
     * Fields go into the newest row, and the first row is created if none exists. A name reused in
     * the same row replaces the earlier item. The cached name array is cleared only when the name
     * is new to the whole set.
     */
    private int add(DataItem newItem) {
        Map<String, DataItem> curRec = null;
        if (0 == myDataRecords.size()) {
            addNewRecord();
        }
        curRec = getRecord(myDataRecords.size() - 1);
        if (null == curRec)
            return 0;
        String name = newItem.getName();
        curRec.put(newItem.getName(), newItem);
        if (myNameSet.add(name))
            myNames = null;
        return curRec.size();
    }

	/**
	 * Before the first next() the cursor is -1, so no row matches and null comes back; wasNull
	 * then reports true both for a missing name and for an item holding null.
	 */
	private DataItem get(String name) {
		DataItem retval = null;
        Map<String, DataItem> curRec = getRecord(myCurrentRecord);
        if (null != curRec)
            retval = curRec.get(name);
		myLastWasNull = (null == retval) || retval.isNull();
		return retval;
	}

	public boolean isSQLResultSet() {
		return false;
	}

	public ResultSet getSQLResultSet() {
		return null;
	}

	/**
	 * A missing field reads as 0 rather than failing, and callers tell it apart from a stored 0
	 * through wasNull.
	 */
	public int getInt(String name) throws Exception {
		DataItem data = get(name);
		return (null != data) ? data.getInt() : 0;
	}

	public long getLong(String name) throws Exception {
		DataItem data = get(name);
		return (null != data) ? data.getLong() : 0;
	}

	public String getString(String name) throws Exception {
		DataItem data = get(name);
		return (null != data) ? data.getString() : null;
	}

	public java.util.Date getDate(String name) throws Exception {
		DataItem data = get(name);
		return (null != data) ? data.getDate() : null;
	}

    public String getDateString(String name) throws Exception {
        return getString(name);
    }

	public byte[] getBytes(String name) throws Exception {
		DataItem data = get(name);
		return (null != data) ? data.getBytes() : null;
	}

    public String getByteString(String name) throws Exception {
        return getString(name);
    }

    public boolean wasNull() throws Exception {
		return myLastWasNull;
	}

	public void beforeFirst() throws Exception {
		myCurrentRecord = -1;
		myLastWasNull = false;
	}

	/**
	 * With two rows, the third call moves the cursor to 2 and returns false.
	 */
	public boolean next() throws Exception {
		++myCurrentRecord;
		myLastWasNull = false;
		return myCurrentRecord < myDataRecords.size();
	}

	public void close() throws Exception {
	}

	/**
	 * Lists every name added to any row in the hash set's order, not insertion order; the array is
	 * rebuilt only after a new name appears.
	 */
	public String[] Names() {
        if (null == myNames)
            myNames = (String[])myNameSet.toArray(new String[0]);
		return myNames;
	}

    public String description() {
        String retval = "CollectionDataResultSet";
        return retval;
    }

    private Map<Integer, Map<String, DataItem> > myDataRecords = null;
    private Set<String> myNameSet = null;
	private String[] myNames = null;
	private int myCurrentRecord = -1;
	private boolean myLastWasNull = false;

}
