/*
 * Holds a message list response made of a boolean state, an exception string, an int count and a
 * list of MessageListItem records. Setters store values as given and getters return them, with the
 * list shared by reference. Both classes are Serializable with fixed serialVersionUIDs.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

public class MsgListResp   implements Serializable{

	private static final long serialVersionUID = -4148621818678614694L;

	private boolean state;
	
	private String exception;
	
	/**
	 * Stored independently of messageList, and nothing here keeps it equal to the list size. A
	 * count of 12 can sit beside a list of 5.
	 */
	private int count;
	
	private List<MessageListItem> messageList;

	public int getCount() {
		return count;
	}

	public String getException() {
		return exception;
	}

	public List<MessageListItem> getMessageList() {
		return messageList;
	}

	public boolean isState() {
		return state;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public void setMessageList(List<MessageListItem> messageList) {
		this.messageList = messageList;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public static class MessageListItem   implements Serializable{

		private static final long serialVersionUID = -1338290840378196425L;
		
		private String messageContent;
		
		/**
		 * Int code held without a range check; it reads 0 when never set.
		 */
		private int readType;
		
		/**
		 * Kept as raw text, with no parsing or format check here.
		 */
		private String sendTime;
		
		private String messageId;


		public String getMessageContent() {
			return messageContent;
		}

		public String getMessageId() {
			return messageId;
		}

		public int getReadType() {
			return readType;
		}

		public String getSendTime() {
			return sendTime;
		}

		public void setMessageContent(String messageContent) {
			this.messageContent = messageContent;
		}

		public void setMessageId(String messageId) {
			this.messageId = messageId;
		}

		public void setReadType(int readType) {
			this.readType = readType;
		}

		public void setSendTime(String sendTime) {
			this.sendTime = sendTime;
		}
		
	}
}
