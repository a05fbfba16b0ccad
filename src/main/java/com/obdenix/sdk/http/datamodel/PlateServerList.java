/*
 * A serializable wrapper around one list of PlateServer rows, which the getter returns by
 * reference.
 */
package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

public class PlateServerList implements Serializable{
	private List<PlateServer> plateServers;

	public List<PlateServer> getPlateServers() {
		return plateServers;
	}

	public void setPlateServers(List<PlateServer> plateServers) {
		this.plateServers = plateServers;
	}
	
}
