package app.voucher.filter

/**
 * Removes restricted codes from a voucher list and expands VCHR into SNAK and DRNK entries.
 */
object VoucherFilter {

    fun filterVouchers(tempVoucherItems: MutableList<String>, restrictedParam: String): ArrayList<String> {

        val finalVouch = ArrayList<String>()

        var hasSnack = false
        var hasDrink = false

        //turn comma separated list in array
        val restrictedArr = restrictedParam.split(',')
        val vouch = ArrayList<String>()

        for (item in tempVoucherItems) {
            if (!restrictedArr.contains(item)) {
                vouch.add(item)
            }
        }

        for (item in vouch) {
            // VCHR itself is never kept; every other code stays in its original order, duplicates
            // included, with its untrimmed text.
            when (item.trim()) {
                "DRNK" -> {
                    hasDrink = true
                    finalVouch.add(item)
                }
                "FAST" -> finalVouch.add(item)
                "LNGE" -> finalVouch.add(item)
                "VCHR" -> hasSnack = true
                else -> {
                    finalVouch.add(item)
                }
            }
        }

        // [VCHR] gives [SNAK, DRNK]; [DRNK, VCHR] gives [DRNK, SNAK]; without VCHR nothing is
        // added. Restricted codes are never added.
        if (hasDrink && hasSnack) {
            if (!restrictedArr.contains("SNAK")) finalVouch.add("SNAK")
        } else if (!hasDrink && hasSnack) {
            if (!restrictedArr.contains("SNAK")) finalVouch.add("SNAK")
            if (!restrictedArr.contains("DRNK")) finalVouch.add("DRNK")
        }

        return finalVouch
    }

}
