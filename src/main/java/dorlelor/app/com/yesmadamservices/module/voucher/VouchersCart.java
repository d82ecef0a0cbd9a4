/*
 * Holds the voucher chosen for checkout in one process-wide instance that getInstance creates on
 * first call. addVoucher clears the list before adding, so the list holds zero or one voucher, and
 * getTotalPrice returns that voucher's value or 0 when empty.
 */
package dorlelor.app.com.yesmadamservices.module.voucher;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.service.model.VouchersModel.Voucher;

public class VouchersCart {

    private List<Voucher> vouchers = new ArrayList<>();
    private static VouchersCart sInstance;

    public static VouchersCart getInstance(){

        if (null == sInstance)
            sInstance = new VouchersCart();

        return sInstance;
    }

    public void addVoucher(Voucher voucher) {
        // A null voucher is ignored and leaves the current voucher in place.
        if (null == voucher)
            return;

        clear();
        vouchers.add(voucher);
    }

    public void clear(){
        vouchers.clear();
    }

    public int getTotalPrice() {
        int result = 0;

        for (Voucher item : vouchers)
            result += item.getValue();

        return result;
    }

    public Voucher getVoucherAt(int position) {

        Voucher voucher = null;

        try {
            // An out-of-range position throws here; the catch logs it, and null is returned.
            voucher = vouchers.get(position);
        }catch (Exception e){
            Log.exception(e);
        }

        return voucher;
    }

    /**
     * Returns the cart's own list, so a caller that changes it changes the cart.
     */
    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public boolean isEmpty() {
        return vouchers.isEmpty();
    }

}
