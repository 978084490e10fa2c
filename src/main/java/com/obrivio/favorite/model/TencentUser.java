/*
 * Plain holder whose public fields carry a user profile: an integer ret code with msg, nickname,
 * gender, province, city, five figure URLs, and integer VIP, level and flag fields.
 */
package com.obrivio.favorite.model;

public class TencentUser {
	public int ret;
	
	public String msg;
	/**
	 * 是否丢失
	 */
	public int is_lost;
	public String nickname;
	public String gender;
	public String province;
	public String city;
	public String figureurl;
	public String figureurl_1;
	public String figureurl_2;
	public String figureurl_qq_1;
	public String figureurl_qq_2;
	
	public int vip;
	
	public int yellow_vip_level;
	/**
	 * 等级
	 */
	public int level;
	/**
	 * 是否是黄钻
	 */
	public int is_yellow_vip;
	/**
	 * 是否是年费黄钻
	 */
	public int is_yellow_year_vip;

}
