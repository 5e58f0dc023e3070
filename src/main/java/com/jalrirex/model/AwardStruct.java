package com.jalrirex.model;

import java.io.Serializable;

public class AwardStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	public String fa_id;
	public String fa_title;
	public String fa_way;
	public String fa_pic_small;
	public String frig_id;
	public String frig_way_info;
	public String frig_end_info;
}
