/*
 * Names which server call ApiCommon.execute makes.
 */
package com.mimevo.feed.ui.api;

public enum ApiName {
	SETTLE_NEGATIVE_WALLET_BALANCE,
	CHECK_MOBIZPAY_STATUS
}
