/*
 * Carries a list of timed sale sections together with a success flag and an exception message.
 * Each entry is a nested serializable item whose fields are all strings, so dates and times stay
 * as text and are not parsed here. The setter stores the given list reference as is, so a caller
 * that later changes that list changes what the getter returns.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class PanicBuyingTypeListResp implements Serializable {

	private static final long serialVersionUID = 5803292546301284040L;

	/**
	 * Static nested class, so items can be built and serialized without an enclosing response
	 * instance; its own serialVersionUID versions it separately from the outer class.
	 */
	public static class PanicBuyingTypeItem implements Serializable {
		
		private static final long serialVersionUID = -2604092627125445094L;
		private String seckillDateDesc;
		private String startTime;
		private String endTime;
		private String seckillName;
		
		private String sectionId;
		public String getEndTime() {
			return endTime;
		}
		public String getSeckillDateDesc() {
			return seckillDateDesc;
		}
		public String getSeckillName() {
			return seckillName;
		}
		public String getSectionId() {
			return sectionId;
		}
		public String getStartTime() {
			return startTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public void setSeckillDateDesc(String seckillDateDesc) {
			this.seckillDateDesc = seckillDateDesc;
		}
		public void setSeckillName(String seckillName) {
			this.seckillName = seckillName;
		}
		public void setSectionId(String sectionId) {
			this.sectionId = sectionId;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		
	}
	
	private boolean state;
	private String exception;
	/**
	 * Null until setSeckillTypeList is called.
	 */
	private List<PanicBuyingTypeItem> seckillTypeList;
	
	public String getException() {
		return exception;
	}
	public List<PanicBuyingTypeItem> getSeckillTypeList() {
		return seckillTypeList;
	}
	public boolean isState() {
		return state;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
	public void setSeckillTypeList(List<PanicBuyingTypeItem> seckillTypeList) {
		this.seckillTypeList = seckillTypeList;
	}
	public void setState(boolean state) {
		this.state = state;
	}
}
