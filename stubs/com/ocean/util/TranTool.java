/* Stand-in for the outside com.ocean library: starting screens with their extras. */
package com.ocean.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TranTool {
	public static void toAct(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void toAct(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void toActClearTop(Context context, Class<?> cls) {
		toActClearTop(context, cls, null);
	}

	public static void toActClearTop(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/** From a push or any non-activity context: a new task. */
	public static void toPushAct(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
