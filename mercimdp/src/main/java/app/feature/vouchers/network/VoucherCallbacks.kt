package app.feature.vouchers.network

/**
 * What the app does once the voucher service has linked vouchers to a booking: called with the
 * booking reference. None until the app sets one.
 */
object VoucherCallbacks {

    @JvmStatic
    var onVouchersLinked: ((String) -> Unit)? = null
}
