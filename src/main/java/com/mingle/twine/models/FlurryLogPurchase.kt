/*
 * Immutable record of one purchase: product name and id, quantity, price, currency code,
 * transaction id and optional extra string parameters.
 */
package com.mingle.twine.models

data class FlurryLogPurchase(
  val productName: String?,
  val productId: String?,
  val quantity: Int,
  val price: Double,
  val currencyCode: String?,
  val transactionId: String?,
  val params: Map<String, String>?
)
