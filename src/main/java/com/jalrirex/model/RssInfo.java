/*
 * Holds a feed listing as a long lastadd value plus a list of channel groups; each nested
 * RssChannelEntity carries a cate_id, a name and its own ChannelEntity list. The groups can be
 * sorted through compareTo, which orders them by the integer that StringTool.strIntoInt gives for
 * each cate_id.
 */
package com.jalrirex.model;

import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class RssInfo {
	private long lastadd;
	/**
	 * Null until setLists is called, unlike the nested class's list, which starts empty.
	 */
	private List<RssChannelEntity> lists;

	public void setLastadd(long lastadd) {
		this.lastadd = lastadd;
	}

	public void setLists(List<RssChannelEntity> lists) {
		this.lists = lists;
	}

	public long getLastadd() {
		return lastadd;
	}

	public List<RssChannelEntity> getLists() {
		return lists;
	}

	@Override
	public String toString() {
		return "RssInfo [lastadd=" + lastadd + ", lists=" + lists + "]";
	}

	public static class RssChannelEntity implements Comparable<RssChannelEntity> {

		private String cate_id;
		private String name;
		/**
		 * Starts as an empty ArrayList, so getLists can be iterated before any setter runs;
		 * setLists may still replace it with null.
		 */
		private List<ChannelEntity> lists = new ArrayList<ChannelEntity>();

		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setLists(List<ChannelEntity> lists) {
			this.lists = lists;
		}

		public String getCate_id() {
			return cate_id;
		}

		public String getName() {
			return name;
		}

		public List<ChannelEntity> getLists() {
			return lists;
		}

		@Override
		public String toString() {
			return "RssChannelEntity [cate_id=" + cate_id + ", name=" + name + ", lists=" + lists + "]";
		}

		@Override
		public int compareTo(RssChannelEntity another) {
			 // Compares as numbers, not as text: if strIntoInt turns "10" and "9" into 10 and 9,
			 // the result is positive, so "10" sorts after "9", where a string comparison would
			 // put it first.
			 int i = 0;
		        if(ObjTool.isNotNull(another) && another instanceof RssChannelEntity){
		        	RssChannelEntity u = (RssChannelEntity)another;
		            // Equal ids give 0, as does a null another.
		            i = Integer.compare(StringTool.strIntoInt(cate_id), StringTool.strIntoInt(u.getCate_id()));
		        }
		        return i;
		}

	}

}
