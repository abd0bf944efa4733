/*
 * Wraps a JDBC ResultSet so it can be read through the DataResultSet interface, adding column-type
 * awareness and UTC date handling. Column metadata is read lazily into a map keyed by trimmed
 * upper-case column name the first time getString or Names needs it, and is then reused. getString
 * uses that map to send date, time and timestamp columns through getDate and getDateString, which
 * format the value as text. Other getters pass straight through to the wrapped ResultSet, so
 * cursor movement with next stays the caller's job.
 */
package util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class SQLDataResultSet implements DataResultSet
{
    /**
     * Holds a column's name, its 1-based JDBC position and its java.sql.Types code; the predicates
     * only classify that code, so isDouble is a subset of isNumber and isString is true only for
     * VARCHAR.
     */
    public static class ColumnMetadata
    {
        public ColumnMetadata(String name, int index, int type)
        {
            myName = name;
            myIndex = index;
            myType = type;
        }

        public boolean isDate()
        {
            return (myType == Types.DATE || myType == Types.TIME || myType == Types.TIMESTAMP);
        }

        public boolean isNumber()
        {
            return (myType == Types.NUMERIC || myType == Types.INTEGER || myType == Types.BIGINT || myType == Types.DECIMAL || myType == Types.DOUBLE || myType == Types.FLOAT);
        }

        public boolean isDouble()
        {
            return (myType == Types.DOUBLE || myType == Types.FLOAT);
        }

        public boolean isString()
        {
            return (myType == Types.VARCHAR);
        }

        public boolean isRaw()
        {
            return (myType == Types.BINARY || myType == Types.LONGVARBINARY || myType == Types.VARBINARY);
        }

        public boolean isBlob() {
            return (myType == Types.BLOB || myType == Types.CLOB);
         }

        public String myName = null;
        public int myIndex = -1;
        public int myType = -1;
    }

    /**
     * When columns is non-null, Names returns it as given and never builds names from metadata.
     */
    public SQLDataResultSet(ResultSet dbData, String source, boolean moveToFirst, String[] columns)
    throws Exception
    {
        myResults = dbData;
        mySource = source;
        myColumns = columns;

        if (moveToFirst) { beforeFirst();}
    }

    public SQLDataResultSet(ResultSet dbData, String source, boolean moveToFirst)
    throws Exception
    {
        this(dbData, source, moveToFirst, null);
    }

    public SQLDataResultSet(ResultSet dbData, String source, String[] columns)
    throws Exception
    {
        this(dbData, source, true, columns);
    }

    public SQLDataResultSet(ResultSet dbData, String source)
    throws Exception
    {
        this(dbData, source, true, null);
    }

    // *** Methods from the DataResultSet interface ***
    public boolean isSQLResultSet(){ return true;}
    public ResultSet getSQLResultSet(){ return myResults;}
    public int getInt(String name) throws Exception { return myResults.getInt(name);}
    public long getLong(String name) throws Exception { return myResults.getLong(name);}

    /**
     * A column missing from the metadata map, or a map that could not be built, falls back to the
     * plain driver string.
     */
    public String getString(String name)
    throws Exception
    {
        ColumnMetadata data = getColumnMetadata(name);
        if (null != data && data.isDate())
            return getDateString(name);
        else
            return myResults.getString(name);
    }

    /**
     * The timestamp is read with a UTC calendar, so a zone-less database value is taken as UTC; a
     * SQL NULL gives null rather than an exception.
     */
    public Date getDate(String name)
    throws Exception
    {
        Date retval = null;
        Calendar cal = TimeUtils.utcCalendar();
        Timestamp tDate = myResults.getTimestamp(name, cal);
        if (null != tDate)
        {
            cal.setTimeInMillis(tDate.getTime());
            retval = cal.getTime();
        }

        return retval;
    }

    public String getDateString(String name)
    throws Exception
    {
        Date date = this.getDate(name);
        return (null == date) ? null : TimeUtilStringHelper.getTime(date);
    }

    public byte[] getBytes(String name) throws Exception { return myResults.getBytes(name);}
    /**
     * Delegates the hex encoding of the raw bytes to XMLDataResultSet.
     */
    public String getByteString(String name) throws Exception { return XMLDataResultSet.encodeHexString(myResults.getBytes(name)); }
    public boolean wasNull() throws Exception { return myResults.wasNull();}
    public void beforeFirst()
    throws Exception
    {
        // Only scroll-insensitive results are rewound; any other type, forward-only included,
        // keeps its current cursor position.
        if (ResultSet.TYPE_SCROLL_INSENSITIVE == myResults.getType())
            myResults.beforeFirst();
    }
    public boolean next() throws Exception { return myResults.next();}
    public void close() throws Exception { myResults.close();}

    public String[] Names()
    {
        if (null == myColumns)
        {
            Map<String, ColumnMetadata> data = getMetadata();
            String[] names = metadataNames();
            // The array is sized from the driver's column count when that can be read, otherwise
            // from the map, which may be smaller when names repeat.
            myColumns = new String[(null != names) ? names.length : data.size()];
            Iterator<ColumnMetadata> idata = data.values().iterator();
            while (idata.hasNext())
            {
                ColumnMetadata odata = idata.next();
                // JDBC positions start at 1, hence the minus one. For columns A, B, A the map
                // holds only two entries, the second A (position 3) and B (position 2), so slots 2
                // and 1 are filled here and slot 0 is left empty.
                myColumns[odata.myIndex-1] = odata.myName; 
            }
            // Columns sharing a name with a later column are taken from the metadata directly.
            for (int i = 0; null != names && i < myColumns.length; i++)
            {
                if (null == myColumns[i])
                    myColumns[i] = names[i];
            }
        }
        
        return myColumns;
    }
    
    public String description()
    {
        String retval = "SQL_Results";
        if (null != mySource)
            retval += "(" + mySource + ")";
        
        return retval;
    }

    public String toString(){ return description();}
    
    /**
     * The map is assigned before the loop, so if a metadata call fails partway the partial map
     * stays cached and later calls never try again; position records the last step attempted so
     * the warning can name it.
     */
    private Map<String, ColumnMetadata> getMetadata()
    {
        if (null == myMetadataMap && null != myResults)
        {
            myMetadataMap = new Hashtable<String, ColumnMetadata>();
            String position = "ResultSet.getMetaData"; 
            try
            {
                ResultSetMetaData md = myResults.getMetaData();
                position = "ResultSetMetaData.getColumnCount";
                // A null metadata object ends the loop at once and leaves the map empty.
                for (int i=0; null != md && i < md.getColumnCount(); i++)
                {
                    int index = i+1;
                    position = "ResultSetMetaData.getColumnName(" + index + ")";
                    String cname = md.getColumnName(index);
                    position = "ResultSetMetaData.getColumnType(" + index + ")";
                    int ctype = md.getColumnType(index);
                    position = "allocating ColumnMetadata";
                    ColumnMetadata data = new ColumnMetadata(cname,
                                                             index,
                                                             ctype);
                    position = "populating HashTable";
                    // Keys are trimmed and upper-cased so lookups ignore case and padding; a
                    // repeated name replaces the earlier entry, so the last column with that name
                    // wins.
                    myMetadataMap.put(cname.trim().toUpperCase(), data);
                    position = "ResultSetMetaData.getColumnCount";
                }
            }
            catch (Exception e)
            {
                AppLog.instance().warnMsg("SQLDataResultSet.getMetadata: FAILED " + position + " from " + mySource, e);
            }
        }
        
        return myMetadataMap;
    }
    
    /**
     * Read afresh on every call rather than cached, and returns null on any failure so Names can
     * fall back to the map size.
     */
    private String[] metadataNames()
    {
        try
        {
            ResultSetMetaData md = myResults.getMetaData();
            String[] names = new String[md.getColumnCount()];
            for (int i = 0; i < names.length; i++)
                names[i] = md.getColumnName(i + 1);
            return names;
        }
        catch (Exception e)
        {
            AppLog.instance().warnMsg("SQLDataResultSet.metadataNames: FAILED from " + mySource, e);
            return null;
        }
    }

    /**
     * The name must be non-null because it is trimmed before lookup. A warning is logged only when
     * the map exists but has no entry for the name; if no map could be built, null is returned
     * without one.
     */
    private ColumnMetadata getColumnMetadata(String name)
    {
        ColumnMetadata retval = null;
        Map<String, ColumnMetadata> map = getMetadata();
        if (null != map)
        {
            retval = map.get(name.trim().toUpperCase());
            if (null == retval)
                AppLog.instance().warnMsg("SQLDataResultSet.getColumnMetadata: " +  name + " column not found in " +mySource);
        }
        
        return retval;
    }

    // *** private attributes ***
    private ResultSet myResults = null;
    private Map<String, ColumnMetadata> myMetadataMap = null;
    private String[] myColumns = null;
    private String mySource = null;
    
    private static final String UTC_TIME_ZONE_NAME = "GMT";
}
