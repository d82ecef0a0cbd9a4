// Stand-in for the Paytm payment gateway SDK's PaytmClientCertificate (a client certificate for
// the gateway); the stand-in gateway needs none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    private final String mFileName;

    /**
     * The password is ignored, whereas Paytm uses it to open the certificate.
     */
    public PaytmClientCertificate(String password, String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }
}
