package com.jalrirex.model;

import java.util.List;

/** 开屏广告图片 */
public class AdImageStruct {
	public List<String> imgList;
}
