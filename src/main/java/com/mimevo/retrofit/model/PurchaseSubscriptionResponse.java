/*
 * Empty class: it declares no fields or methods.
 */
package com.mimevo.retrofit.model;

public class PurchaseSubscriptionResponse {
}
