/*
 * Fetches the expert list and the FAQ list with two GET requests started together, and fills each
 * section when its reply reaches onApiResult, telling the replies apart by url. Experts are parsed
 * one array element at a time with Gson and handed to DoctorsAdapter. FAQs are parsed by Gson into
 * FaqApi and copied into mFaqCategories, which FaqCategoryAdapter pulls through getFaqCategories.
 * Tapping the book button or an expert opens TreatmentActivity. Tapping an FAQ category builds an
 * HTML list of its questions and answers and shows it in an app dialog.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.analytics.Analytics;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.service.model.Doctor;
import dorlelor.app.com.yesmadamservices.service.model.FaqApi;
import dorlelor.app.com.yesmadamservices.views.adapter.DoctorsAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.FaqCategoryAdapter;

/**
 * A wellness sub-category: the experts who treat it and the FAQs grouped by category, both from
 * the server, and a button into the treatment walkthrough. The "DATA" sub-category carries no
 * fields, so the page is the same for each of them.
 */
public class WellnessSubCategoryActivity extends BaseActivity implements View.OnClickListener, DoctorsAdapter.Callback, FaqCategoryAdapter.Callback {

    private static final String URL_DOCTORS = "wellness/doctors";
    private static final String URL_FAQS = "wellness/faqs";

    /**
     * The FAQ adapter reads this list on each query, so it is refilled in place, never replaced.
     */
    private final List<FaqApi.Category> mFaqCategories = new ArrayList<>();
    /**
     * Both adapters are created in onCreate with this activity as their callback.
     */
    private DoctorsAdapter mDoctorsAdapter;
    private FaqCategoryAdapter mFaqCategoryAdapter;
    private View vDoctorsContainer;
    private View vFaqsContainer;
    private View vBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellness_sub_category);
        setUpActionBar();
        setToolbarTitle(getString(R.string.wellness_title));

        vDoctorsContainer = findViewById(R.id.doctors_container);
        RecyclerView vDoctors = findViewById(R.id.doctors);
        vDoctors.setAdapter(mDoctorsAdapter = new DoctorsAdapter(this));

        vFaqsContainer = findViewById(R.id.faqs_container);
        RecyclerView vFaqCategories = findViewById(R.id.faq_categories);
        vFaqCategories.setAdapter(mFaqCategoryAdapter = new FaqCategoryAdapter(this));

        vBook = findViewById(R.id.book);
        vBook.setOnClickListener(this);

        // Each block stays hidden until its reply fills it.
        vDoctorsContainer.setVisibility(View.GONE);
        vFaqsContainer.setVisibility(View.GONE);

        Analytics.trackScreen("Wellness Sub Category Screen");
        showLoader(true);
        // Both requests are in flight at once, and their replies may come in either order. Each
        // reply hides the loader, so it disappears with whichever reply arrives first.
        callApiByGet(URL_DOCTORS, "");
        callApiByGet(URL_FAQS, "");
    }

    @Override
    public void onApiResult(String response, String url) {
        if (getErrorHandler().handleErrorIfCan(url)) {
            return;
        }
        if (url.equalsIgnoreCase(URL_DOCTORS)) {
            showLoader(false);
            try {
                // An empty reply leaves the expert section hidden and shows no dialog.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                JSONObject json = new JSONObject(response);
                if (!json.optString("status").equalsIgnoreCase("success")) {
                    Utility.getAppDialog(this, json.optString("message")).show();
                    return;
                }
                List<Doctor> doctors = new ArrayList<>();
                JSONArray array = json.optJSONArray("object");
                Gson gson = new Gson();
                if (array != null) {
                    // Each element is turned back into text and parsed on its own. A missing
                    // "object" array gives an empty list, which keeps the section hidden.
                    for (int i = 0; i < array.length(); i++) {
                        doctors.add(gson.fromJson(array.getJSONObject(i).toString(), Doctor.class));
                    }
                }
                mDoctorsAdapter.update(doctors);
                // Shown only when at least one expert came back; a later reply with no experts
                // hides the section again.
                vDoctorsContainer.setVisibility(doctors.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (url.equalsIgnoreCase(URL_FAQS)) {
            showLoader(false);
            try {
                // Gson parses the whole body into FaqApi and gives null for an empty body, which
                // returns with no dialog. Malformed JSON throws and is only logged.
                FaqApi faqApi = new Gson().fromJson(response, FaqApi.class);
                if (faqApi == null) {
                    return;
                }
                if (!"success".equalsIgnoreCase(faqApi.getStatus())) {
                    Utility.getAppDialog(this, faqApi.getMessage()).show();
                    return;
                }
                // Cleared and refilled in place, because the adapter reads this same list object.
                mFaqCategories.clear();
                // A null object leaves the list empty, which hides the FAQ section.
                if (faqApi.getObject() != null) {
                    mFaqCategories.addAll(faqApi.getObject());
                }
                mFaqCategoryAdapter.notifyDataSetChanged();
                vFaqsContainer.setVisibility(mFaqCategories.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utility.disableDoubleClick(view);
        if (view == vBook) {
            Analytics.trackEvent("Wellness Sub Category Screen", "On Click", "Book consultation");
            // Nothing about the sub-category is passed to the next screen.
            startActivity(new Intent(this, TreatmentActivity.class));
        }
    }

    /** An expert is consulted through the same treatment walkthrough. */
    @Override
    public void onSelectDoctor(Doctor doctor) {
        Analytics.trackEvent("Wellness Sub Category Screen", "On Click", doctor.getName());
        // The chosen expert is used only for the analytics label; the intent carries no extras.
        startActivity(new Intent(this, TreatmentActivity.class));
    }

    @Override
    public List<FaqApi.Category> getFaqCategories() {
        return mFaqCategories;
    }

    /** Shows the questions of the category with their answers. */
    @Override
    public void onClickFaqCategory(FaqApi.Category faqCategory) {
        StringBuilder html = new StringBuilder();
        if (faqCategory.getQuestions() != null) {
            for (FaqApi.Question question : faqCategory.getQuestions()) {
                // The separator goes only between entries. Two questions give Q1 with its answer,
                // a blank line, then Q2 with its answer, with no break at the start.
                if (html.length() > 0) {
                    html.append("<br/><br/>");
                }
                // Text is HTML-escaped before it is wrapped in tags, so markup inside a question
                // or answer shows as plain text. String.valueOf turns a null question or answer
                // into the text "null".
                html.append("<b>").append(TextUtils.htmlEncode(String.valueOf(question.getQuestion()))).append("</b><br/>")
                        .append(TextUtils.htmlEncode(String.valueOf(question.getAnswer())));
            }
        }
        // A category with no questions, or with a null list, shows the escaped wellness_faqs_empty
        // text instead.
        if (html.length() == 0) {
            html.append(TextUtils.htmlEncode(getString(R.string.wellness_faqs_empty)));
        }
        // The dialog starts with an empty message and is then given the HTML, shown left-aligned.
        Utility.getAppDialog(this, "")
                .setIsHtml(true)
                .setMessageGravity(Gravity.LEFT)
                .setMessage(html.toString())
                .show();
    }
}
