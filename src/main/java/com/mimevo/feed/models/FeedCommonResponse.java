package com.mimevo.feed.models;

/**
 * The flag and message that every reply carries; a failed call names its reason in "error".
 */
public class FeedCommonResponse {
	private int flag;
	private String message;
	private String error;

	public int getFlag() {
		return flag;
	}

	public String getMessage() {
		return message != null ? message : error;
	}
}
