/*
 * Carries a slide-click event as nine string fields, all starting null; it shares seven content
 * fields with ContentView, adds listnumber and local, and has no ppage, fromlocal or istop.
 */
package com.jalrirex.protollib.model;

public class SlideClick {
	/**
	 * Kept as a string rather than an int, so a position such as 3 is stored and serialised as
	 * text.
	 */
	private String listnumber;
	private String local;
	private String cat_id;
	private String content_id;
	private String content_title;
	private String content_type;
	private String is_push;
	private String switch_type;
	/**
	 * Also a string here, so whatever time format the caller chooses passes through unparsed.
	 */
	private String view_time;

	public String getListnumber() {
		return listnumber;
	}

	public void setListnumber(String listnumber) {
		this.listnumber = listnumber;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_title() {
		return content_title;
	}

	public void setContent_title(String content_title) {
		this.content_title = content_title;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getIs_push() {
		return is_push;
	}

	public void setIs_push(String is_push) {
		this.is_push = is_push;
	}

	public String getSwitch_type() {
		return switch_type;
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public String getView_time() {
		return view_time;
	}

	public void setView_time(String view_time) {
		this.view_time = view_time;
	}
}
