/*
 * Wraps a fixed FAQ list for the FAQs adapter, passing it to a static method of
 * CashKaroHowItWorksFragment before each return.
 */
package dorlelor.app.com.yesmadamservices.views.fragment;

import java.util.List;

import dorlelor.app.com.yesmadamservices.views.adapter.CashKaroFaqsAdapter;

public final class FaqsCallback implements CashKaroFaqsAdapter.Callback {
    private final List faqs;

    public FaqsCallback(List faqs) {
        this.faqs = faqs;
    }

    @Override
    public final List getFaqs() {
        List faqs = this.faqs;
        CashKaroHowItWorksFragment.access$4000(faqs);
        return faqs;
    }
}
