/*
 * An immutable pair of a job ID and a group ID. Equality and hash both depend on the two values,
 * so instances work as map or set keys.
 */
package util;

public class HFJob {

	public HFJob( int jobID, int groupID){
		
		myJobID=jobID;
		myGroupID=groupID;
		
	}
	
	public int getJobID(){
		return myJobID;
	}
	
	public boolean equals(Object obj){
		if (!(obj instanceof HFJob)) return false;
		
		HFJob other = (HFJob)obj;
		return ((getJobID() == other.getJobID()) && (getGroupID() == other.getGroupID()));
	}
	
	public int hashCode(){
		// Job 2 in group 5 hashes to 31 * 2 + 5 = 67.
		return 31 * getJobID() + getGroupID();
	}
	
	public int getGroupID(){
		return myGroupID;
	}
	
	public String toString(){
		return "(Job ID = " + getJobID() + ", Group ID = " + getGroupID() + ")";
	}
	
	
	private final int myJobID;
	private final int myGroupID;
}
