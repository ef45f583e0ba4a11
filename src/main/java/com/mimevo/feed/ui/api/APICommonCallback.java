package com.mimevo.feed.ui.api;

import com.mimevo.feed.models.FeedCommonResponse;

/**
 * What ApiCommon hands a reply to. onError and onException return true when they have told the
 * user themselves; false lets ApiCommon show its default alert.
 */
public abstract class APICommonCallback<T extends FeedCommonResponse> {
	public abstract void onSuccess(T t, String message, int flag);

	public abstract boolean onError(T t, String message, int flag);

	public boolean onException(Exception error) {
		return false;
	}
}
