// Stand-in for the map-services SDK's input tip (outside service; not served by a registry).
package com.amap.api.services.help;

public class Tip {
	private final String name;

	public Tip(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
