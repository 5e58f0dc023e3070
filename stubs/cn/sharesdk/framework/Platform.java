/* Plain stand-in for ShareSDK (share and sign-in service, not rebuilt): no platform is ever signed in. */
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isValid() {
		return false;
	}
}
