/* Stand-in for the outside com.ocean library (not served by any registry): the network callback. */
package com.ocean.net;

public interface NetCallBack {
	void onSuccess(Object... obj);

	void onError(Object... obj);
}
