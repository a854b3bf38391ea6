/*
 * With WCHR restricted, filterVouchers drops WCHR, keeps LNGE, and puts SNAK then DRNK where VCHR
 * stood.
 */
package app.build;

import static org.junit.Assert.assertEquals;

import app.voucher.filter.VoucherFilter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class VoucherFilterTest {

    @Test
    public void restrictedCodesGoAndAVoucherBecomesSnackAndDrink() {
        ArrayList<String> kept = VoucherFilter.INSTANCE.filterVouchers(
                new ArrayList<>(Arrays.asList("LNGE", "VCHR", "WCHR")), "WCHR");
        assertEquals(Arrays.asList("LNGE", "SNAK", "DRNK"), kept);
    }
}
