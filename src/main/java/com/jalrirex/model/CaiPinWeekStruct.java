package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class CaiPinWeekStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CaiPinWeekItemStruct> breakfast;
	private List<CaiPinWeekItemStruct> lunch;
	private List<CaiPinWeekItemStruct> dinner;

	public List<CaiPinWeekItemStruct> getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(List<CaiPinWeekItemStruct> breakfast) {
		this.breakfast = breakfast;
	}

	public List<CaiPinWeekItemStruct> getLunch() {
		return lunch;
	}

	public void setLunch(List<CaiPinWeekItemStruct> lunch) {
		this.lunch = lunch;
	}

	public List<CaiPinWeekItemStruct> getDinner() {
		return dinner;
	}

	public void setDinner(List<CaiPinWeekItemStruct> dinner) {
		this.dinner = dinner;
	}
}
