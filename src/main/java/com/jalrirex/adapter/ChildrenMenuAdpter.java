/*
 * Only swaps the constructor's argument order; the rows come from PopMenuListAdapter unchanged.
 */
package com.jalrirex.adapter;

import android.content.Context;

import com.jalrirex.model.Block;

import java.util.List;

/** 子菜单: the same rows as the menu list */
public class ChildrenMenuAdpter extends PopMenuListAdapter {
	public ChildrenMenuAdpter(Context context, List<Block.MenusEntity> list) {
		super(list, context);
	}
}
