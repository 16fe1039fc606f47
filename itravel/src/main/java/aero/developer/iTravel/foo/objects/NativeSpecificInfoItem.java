/*
 * Version information for one operating system: its type, the latest version and the versions that
 * must be updated before the user can continue. It is the payload that NativeSpecificInfo carries.
 * It offers value equality over its three fields, so two items with the same strings and list
 * contents are interchangeable in sets and maps.
 */
package aero.developer.iTravel.foo.objects;

import java.util.ArrayList;
import java.util.List;

public class NativeSpecificInfoItem {
	 private String		     osType;                //Operating system type
	 private List<String> 	 forceUpdateVersions;   //Versions that need the user to get an update before proceeding.
	 private String		     updateVersion;         //The most recent version.
	 
	/**
	 * Starts with an empty list, so forceUpdateVersions needs no null check unless a setter or the
	 * other constructor supplies null.
	 */
	public NativeSpecificInfoItem() {
		super();
		this.forceUpdateVersions = new ArrayList<String>();
		this.osType=null;
		this.updateVersion=null;
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so changes made by the caller afterwards are
	 * visible here.
	 */
	public NativeSpecificInfoItem(String osType, List<String> forceUpdateVersions, String updateVersion) {
		super();
		this.osType = osType;
		this.forceUpdateVersions = forceUpdateVersions;
		this.updateVersion = updateVersion;
	}
	
	/**
	 * Null-safe field-by-field comparison. The version list matches only with the same elements in
	 * the same order, so ["1.0","1.1"] differs from ["1.1","1.0"].
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NativeSpecificInfoItem other = (NativeSpecificInfoItem) obj;
		if (forceUpdateVersions == null) {
			if (other.forceUpdateVersions != null)
				return false;
		} else if (!forceUpdateVersions.equals(other.forceUpdateVersions))
			return false;
		if (osType == null) {
			if (other.osType != null)
				return false;
		} else if (!osType.equals(other.osType))
			return false;
		if (updateVersion == null) {
			if (other.updateVersion != null)
				return false;
		} else if (!updateVersion.equals(other.updateVersion))
			return false;
		return true;
	}
	
	public List<String> getForceUpdateVersions() {
		return forceUpdateVersions;
	}
	
	public String getOsType() {
		return osType;
	}
	
	public String getUpdateVersion() {
		return updateVersion;
	}
	
	/**
	 * Uses the same three fields as equals. The empty list contributes 1 and each null contributes
	 * 0, so a default item hashes 1, then 31*1+1 = 32, then 31*32+0 = 992, then 31*992+0 = 30752.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((forceUpdateVersions == null) ? 0 : forceUpdateVersions.hashCode());
		result = prime * result + ((osType == null) ? 0 : osType.hashCode());
		result = prime * result + ((updateVersion == null) ? 0 : updateVersion.hashCode());
		return result;
	}
	
	public void setForceUpdateVersions(List<String> forceUpdateVersions) {
		this.forceUpdateVersions = forceUpdateVersions;
	}
	
	public void setOsType(String osType) {
		this.osType = osType;
	}
	
	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}
	@Override
	public String toString() {
		return "NativeSpecificInfoItem [forceUpdateVersions=" + forceUpdateVersions + ", osType=" + osType
				+ ", updateVersion=" + updateVersion + "]";
	}
	 
	 
}
