/*
 * Reuses the on-demand player for live streams through its three hooks: a different address
 * request, no start offset, and a title looked up among several extras.
 */
package com.jalrirex.activity;

import com.jalrirex.common.ServerPath;
import com.ocean.util.ObjTool;

/**
 * 直播: asks HEAD_PLAYURL_ZB for the live address and plays it from where the stream is; the
 * title comes as conTitle, title or wAct, depending on the caller.
 */
public class VideoZBActivity extends VideoDBActivity {
	@Override
	protected String title() {
		// The first non-empty value of conTitle, title or wAct is used; with none set, the header
		// reads 直播.
		for (String key : new String[] { "conTitle", "title", "wAct" })
			if (ObjTool.isNotNull(getIntent().getStringExtra(key)))
				return getIntent().getStringExtra(key);
		return "直播";
	}

	@Override
	protected String playUrlPath() {
		return ServerPath.HEAD_PLAYURL_ZB;
	}

	@Override
	protected int startPosition() {
		return 0;
	}
}
