/*
 * Holds one commodity record as serializable data: identifiers, a title, picture links, money and
 * gold amounts, a store count, start and end times kept as text, a discount, info and display
 * texts, and a list of LbsInfo entries. Numeric fields are boxed so they can be null, while their
 * getters return primitives and therefore unbox them. Only setFa_tuijian converts its input; every
 * other setter assigns the value as given. All instance fields except fapics are public, so
 * callers can also bypass the accessors entirely.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Commodity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String fa_id;
	public String fc_id;
	public String fat_id;
	public String fa_title;
	/**
	 * Private unlike the other instance fields, so it is reached only through getFapics and
	 * setFapics, which hand the array reference itself in and out.
	 */
	private String[] fapics;
	public String fa_pic_small;
	public String fa_type;
	public Double fa_money;
	public Long fa_gold;
	public Long fa_store;
	public String fa_start_time;
	public String fa_end_time;
	public String fa_order;
	public Double fa_discount;
	public String fa_info;
	public Long fa_number;
	/**
	 * Starts as false rather than null so that isFa_tuijian can unbox it, as long as no code
	 * assigns null to this public field directly.
	 */
	public Boolean fa_tuijian = false;
	
	public String fa_way;
	public String fa_exchange;
	
	// ××商品兑换状态
	public String fa_exchange_text;
	// ××商品库存
	public String fa_store_text;
	// ××商品兑换方式
	public String fa_way_text;
	// ××商品游戏项目
	public String fa_gameget;
	// ××商品隐藏
	public String fa_hide;
	// ××商品兑换状态
	public String fa_stat;
	// ××商品LBS座標
	public List<LbsInfo> lbs;
	
	public String getFa_id() {
		return fa_id;
	}

	public void setFa_id(String fa_id) {
		this.fa_id = fa_id;
	}

	public String getFc_id() {
		return fc_id;
	}

	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	public String getFat_id() {
		return fat_id;
	}

	public void setFat_id(String fat_id) {
		this.fat_id = fat_id;
	}

	public String getFa_title() {
		return fa_title;
	}

	public void setFa_title(String fa_title) {
		this.fa_title = fa_title;
	}

	public String[] getFapics() {
		return fapics;
	}

	public void setFapics(String[] fapics) {
		this.fapics = fapics;
	}

	public String getFa_pic_small() {
		return fa_pic_small;
	}

	public void setFa_pic_small(String fa_pic_small) {
		this.fa_pic_small = fa_pic_small;
	}

	public String getFa_type() {
		return fa_type;
	}

	public void setFa_type(String fa_type) {
		this.fa_type = fa_type;
	}

	/**
	 * Unboxes the Double field, so it throws NullPointerException when fa_money was never set or
	 * was set to null; getFa_gold, getFa_store, getFa_discount and getFa_number behave the same
	 * way for their fields.
	 */
	public double getFa_money() {
		return fa_money;
	}

	public void setFa_money(Double fa_money) {
		this.fa_money = fa_money;
	}

	public long getFa_gold() {
		return fa_gold;
	}

	public void setFa_gold(Long fa_gold) {
		this.fa_gold = fa_gold;
	}

	public long getFa_store() {
		return fa_store;
	}

	public void setFa_store(Long fa_store) {
		this.fa_store = fa_store;
	}

	public String getFa_start_time() {
		return fa_start_time;
	}

	public void setFa_start_time(String fa_start_time) {
		this.fa_start_time = fa_start_time;
	}

	public String getFa_end_time() {
		return fa_end_time;
	}

	public void setFa_end_time(String fa_end_time) {
		this.fa_end_time = fa_end_time;
	}

	public String getFa_order() {
		return fa_order;
	}

	public void setFa_order(String fa_order) {
		this.fa_order = fa_order;
	}

	public double getFa_discount() {
		return fa_discount;
	}

	public void setFa_discount(Double fa_discount) {
		this.fa_discount = fa_discount;
	}

	public String getFa_info() {
		return fa_info;
	}

	public void setFa_info(String fa_info) {
		this.fa_info = fa_info;
	}

	public long getFa_number() {
		return fa_number;
	}

	public void setFa_number(Long fa_number) {
		this.fa_number = fa_number;
	}

	public boolean isFa_tuijian() {
		return fa_tuijian;
	}

	/**
	 * Takes a string, not a boolean. Only the exact text "1" sets the flag to true, and any other
	 * value, null included, leaves it unchanged. A flag that is already true therefore cannot be
	 * cleared here: calling with "1" and then "0" still leaves true.
	 */
	public void setFa_tuijian(String fa_tuijian) {
		if ("1".equals(fa_tuijian))
			this.fa_tuijian = true;
	}	
	
	public String getFa_way() {
		return fa_way;
	}

	public void setFa_way(String fa_way) {
		this.fa_way = fa_way;
	}

	public String getFa_exchange_text() {
		return fa_exchange_text;
	}

	public void setFa_exchange_text(String fa_exchange_text) {
		this.fa_exchange_text = fa_exchange_text;
	}

	public String getFa_store_text() {
		return fa_store_text;
	}

	public void setFa_store_text(String fa_store_text) {
		this.fa_store_text = fa_store_text;
	}

	public String getFa_way_text() {
		return fa_way_text;
	}

	public void setFa_way_text(String fa_way_text) {
		this.fa_way_text = fa_way_text;
	}

	public String getFa_gameget() {
		return fa_gameget;
	}

	public void setFa_gameget(String fa_gameget) {
		this.fa_gameget = fa_gameget;
	}
	
	public String getFa_hide() {
		return fa_hide;
	}

	public void setFa_hide(String fa_hide) {
		this.fa_hide = fa_hide;
	}
	
	public String getFa_stat() {
		return fa_stat;
	}

	public void setFa_stat(String fa_stat) {
		this.fa_stat = fa_stat;
	}
	
	public String getFa_exchange() {
		return fa_exchange;
	}

	public void setFa_exchange(String fa_exchange) {
		this.fa_exchange = fa_exchange;
	}

	public List<LbsInfo> getLbs() {
		return lbs;
	}

	public void setLbs(List<LbsInfo> lbs) {
		this.lbs = lbs;
	}

	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Prints fapics through Arrays.toString so the elements appear instead of the array's
		// identity; fa_exchange, fa_stat and lbs are not part of the output.
		return "Commodity [fa_id=" + fa_id + ", fc_id=" + fc_id + ", fat_id="
				+ fat_id + ", fa_title=" + fa_title + ", fa_pics="
				+ Arrays.toString(fapics) + ", fa_pic_small=" + fa_pic_small
				+ ", fa_type=" + fa_type + ", fa_money=" + fa_money
				+ ", fa_gold=" + fa_gold + ", fa_store=" + fa_store
				+ ", fa_start_time=" + fa_start_time + ", fa_end_time="
				+ fa_end_time + ", fa_order=" + fa_order + ", fa_discount="
				+ fa_discount + ", fa_info=" + fa_info + ", fa_number="
				+ fa_number + ", fa_tuijian=" + fa_tuijian + ", fa_way="
				+ fa_way + ", fa_exchange_text=" + fa_exchange_text
				+ ", fa_store_text=" + fa_store_text + ", fa_way_text="
				+ fa_way_text + ", fa_gameget=" + fa_gameget + ", fa_hide="
				+ fa_hide + "]";
	}
}
