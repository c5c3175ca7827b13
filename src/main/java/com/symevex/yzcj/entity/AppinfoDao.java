/*
 * Plain record of one app entry whose getters and setters read and write the matching private
 * fields. The @HttpResponse annotation tells xUtils to build instances from responses requested as
 * this type through JsonResponseParser.
 */
package com.symevex.yzcj.entity;

import com.symevex.base.JsonResponseParser;

import java.sql.Timestamp;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AppinfoDao {
	private int id;
	/**
	 * Strings start as "", so a field that was never set reads as an empty string instead of null;
	 * the setters still accept null.
	 */
	private String logo = "";
	private String save_name = "";
	private String app_name = "";
	private String versions = "";
	private int code;
	private int type;
	private String descruotuib = "";
	private String notes = "";
	private String xiaoguotu = "";
	private String lownurl = "";
	/**
	 * ishow is set to 0 explicitly, the same value the other int fields get by default.
	 */
	private int ishow = 0;
	/**
	 * addTime starts null and is the one field left out of toString.
	 */
	private Timestamp addTime;

	@Override
	public String toString() {
		// Builds a debug string of every field but addTime, in declaration order; a null string
		// field prints as "null".
		return "AppinfoDao [id=" + id + ", logo=" + logo + ", save_name=" + save_name + ", app_name=" + app_name + ", versions=" + versions + ", code=" + code + ", type=" + type + ", descruotuib=" + descruotuib + ", notes=" + notes + ", xiaoguotu=" + xiaoguotu + ", lownurl=" + lownurl + ", ishow=" + ishow + "]";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDescruotuib() {
		return descruotuib;
	}

	public void setDescruotuib(String descruotuib) {
		this.descruotuib = descruotuib;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getXiaoguotu() {
		return xiaoguotu;
	}

	public void setXiaoguotu(String xiaoguotu) {
		this.xiaoguotu = xiaoguotu;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public String getSave_name() {
		return save_name;
	}

	public void setSave_name(String save_name) {
		this.save_name = save_name;
	}

	public String getLownurl() {
		return lownurl;
	}

	public void setLownurl(String lownurl) {
		this.lownurl = lownurl;
	}

	public int getIshow() {
		return ishow;
	}

	public void setIshow(int ishow) {
		this.ishow = ishow;
	}

	public Timestamp getAddTime() {
		return addTime;
	}

	public void setAddTime(Timestamp addTime) {
		this.addTime = addTime;
	}

}
