package com.obdenix.sdk.http.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * Servers opened, as shown by the server list screens.
 */
public class ServerList implements Serializable{
	private List<Server> servers;
	public List<Server> getServers() {
		return servers;
	}
	public void setServers(List<Server> servers) {
		this.servers = servers;
	}
	
}
