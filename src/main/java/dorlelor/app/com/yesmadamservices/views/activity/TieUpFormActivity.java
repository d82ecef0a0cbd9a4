/*
 * Shows a form for tie-up requests above a banner slider that advances on its own. onCreate wires
 * the views, the type popup and a touch listener, then requests the banner images. onApiResult
 * fills the slider and starts taskSlideImage on the shared handler, which moves one page every
 * five seconds. Touching the pager pauses that timer through the stopSliding flag, and lifting the
 * finger restarts it. Submit validates the fields and posts them, and the reply's message is shown
 * in a dialog that closes the screen on success.
 */
package dorlelor.app.com.yesmadamservices.views.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.core.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.core.utitlity.Utility;
import dorlelor.app.com.yesmadamservices.core.utitlity.Validator;
import dorlelor.app.com.yesmadamservices.service.model.TieUpSliderApiModel;
import dorlelor.app.com.yesmadamservices.views.adapter.MobilesPopupAdapter;
import dorlelor.app.com.yesmadamservices.views.adapter.TieUpSliderAdapter;
import dorlelor.app.com.yesmadamservices.views.custom.CirclePageIndicator;
import dorlelor.app.com.yesmadamservices.views.dialog.AppDialog;

public class TieUpFormActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds between slides and before the timer restarts, so five seconds.
     */
    private static final long TIME_INTERVAL_SLIDER = 5000;

    private CirclePageIndicator mIndicator;

    private ViewPager mViewPager;

    /**
     * Main-thread handler that owns every slide runnable; onDestroy clears all of them so none
     * runs against a destroyed pager.
     */
    private Handler handler;

    /**
     * Set while a finger drags the pager; taskSlideImage does nothing while it is true, which ends
     * the chain of reposts.
     */
    private boolean stopSliding;

    /**
     * Image list from the banner reply; null until it arrives, which keeps touch-up from
     * restarting the timer before there is anything to slide.
     */
    private List<String> sliders;

    private TieUpSliderAdapter sliderAdapter;

    private TextInputEditText vType, vName, vMobile, vCompanyName, vTime, vComments;

    private TextView vSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tie_up_form);
        try {
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            toolbar.setTitleTextAppearance(this, R.style.ActionBarTitle);
            this.setSupportActionBar(toolbar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_icon);

        handler = new Handler();

        mViewPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);

        vType = findViewById(R.id.type);
        vName = findViewById(R.id.name);
        vMobile = findViewById(R.id.mobile);
        vCompanyName = findViewById(R.id.company_name);
        vTime = findViewById(R.id.time);
        vComments = findViewById(R.id.comments);
        vSubmit = findViewById(R.id.submit);

        vSubmit.setOnClickListener(this);
        vTime.setOnClickListener(this);

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the parent from taking over the gesture, so horizontal drags reach the
                // pager.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                int action = event.getAction();
                switch (action) {
                    // The first move of a drag cancels the pending slide; the flag guard makes
                    // later moves skip this.
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(taskSlideImage);
                        }
                        break;
                    // Restarts the timer a full interval after release, but only when images were
                    // loaded.
                    case MotionEvent.ACTION_UP:
                        if (sliders != null && !sliders.isEmpty()) {
                            stopSliding = false;
                            handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                        }
                        break;
                }
                // Returning false lets the pager still handle the touch and swipe normally.
                return false;
            }
        });

        sliderAdapter = new TieUpSliderAdapter();
        mViewPager.setAdapter(sliderAdapter);

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        // Each tap builds a fresh adapter with the three fixed types; picking one writes it into
        // the type field and closes the popup.
        vType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listPopupWindow.setAnchorView(vType);

                MobilesPopupAdapter adapter = new MobilesPopupAdapter();
                adapter.setIsTieUpTypes(true);
                listPopupWindow.setAdapter(adapter);

                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String item = (String) parent.getItemAtPosition(position);
                        vType.setText(item);
                        listPopupWindow.dismiss();
                    }

                });

                ArrayList<String> types = new ArrayList<>();
                types.add("Corporate tie up");
                types.add("Women entrepreneur");
                types.add("Society events");
                adapter.update(types);
                listPopupWindow.show();
            }

        });

        getSlider();
    }

    /**
     * Advances one page and reposts itself. On the last page it stays put, then after another
     * interval jumps to page 0 and resumes. With three images the pages go 0, 1, 2, 2 held again,
     * then 0, each step five seconds apart.
     */
    private Runnable taskSlideImage = new Runnable() {
        @Override
        public void run() {
            if (!stopSliding) {
                int idx = mViewPager.getCurrentItem();
                if (idx == mViewPager.getAdapter().getCount() - 1) {
                    mViewPager.setCurrentItem(idx);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(0);
                            handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                        }
                    }, TIME_INTERVAL_SLIDER);
                } else {
                    mViewPager.setCurrentItem((idx + 1));
                    handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                }
            }
        }
    };

    /**
     * Fetches the banner images; the reply arrives in onApiResult with this same path as its tag.
     */
    private void getSlider() {
        callApiByGet("corporate/banner-images","");
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback, including the anonymous wrap-around
            // runnable posted from taskSlideImage.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit:

                String name = vName.getText().toString();
                String mobile = vMobile.getText().toString();
                String company = vCompanyName.getText().toString();
                String time = vTime.getText().toString();
                String comments = vComments.getText().toString();

                // Checks run in the order name, mobile, company, time; the first failure shows a
                // snackbar and stops. Comments stay optional, and the type is sent as shown, which
                // is empty if none was picked.
                if (TextUtils.isEmpty(name)) {
                    Dialogs.showSnack(view, "Name required !");
                    return;
                }

                if (!Validator.isValidMobile(mobile)) {
                    Dialogs.showSnack(view, "Valid contact number required!");
                    return;
                }

                if (TextUtils.isEmpty(company)) {
                    Dialogs.showSnack(view, "Company name required !");
                    return;
                }

                if (TextUtils.isEmpty(time)) {
                    Dialogs.showSnack(view, "Time required !");
                    return;
                }

                HashMap<String, Object> parameters = new HashMap<>();
                // Keys, including "commants", are sent exactly as written; event is always empty
                // and id is always 0.
                parameters.put("type", vType.getText().toString());
                parameters.put("name", name);
                parameters.put("mobile", mobile);
                parameters.put("companyName", company);
                parameters.put("timeForCall", time);
                parameters.put("commants", comments);
                parameters.put("event", "");
                parameters.put("id", 0);

                // The reply comes back to onApiResult with the tag "corporate".
                callApiByPost("corporate", parameters);
                break;

            case R.id.time:

                // The date is picked first; its callback then opens the time picker, and the field
                // gets the two joined by a space.
                DatePickerDialog datePickerDialog = Dialogs.getDatePicker(this, new Dialogs.DatePickerCallback() {
                    @Override
                    public void onPickDate(final String date) {
                        Dialogs.getTimePicker(TieUpFormActivity.this, new Dialogs.TimerPickerCallback() {
                            @Override
                            public void onPickTime(String time) {
                                vTime.setText(date + " " + time);
                            }
                        }).show();
                    }
                });
                // Limits the date to today through 14 days ahead; adding 14 to DAY_OF_WEEK moves
                // the calendar forward 14 days.
                Date date = new Date();
                datePickerDialog.getDatePicker().setMinDate(date.getTime());
                Calendar maxDate = Calendar.getInstance();
                maxDate.setTime(date);
                maxDate.add(Calendar.DAY_OF_WEEK, 14);
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onApiResult(String result, final String tag) {
        try {
            // When the shared error handler reports that it dealt with this tag, the reply is not
            // parsed.
            if (getErrorHandler().handleErrorIfCan(tag)) {
                return;
            }
            // A reply without status or message makes getString throw, and the catch below logs
            // it.
            JSONObject response = new JSONObject(result);
            String status = response.getString("status");
            String message = response.getString("message");
            if (tag.equals("corporate")) {
                Utility.getAppDialog(this, message).setCallback(
                        new AppDialog.Callback() {
                            @Override
                            public void onClickOk() {
                                super.onClickOk();
                                // The dialog shows the server's message either way; only a
                                // "success" status closes the form after OK.
                                if (status.equals("success")) {
                                    finish();
                                }
                            }
                        }).show();
            } else if (tag.equals("corporate/banner-images")) {
                // An empty list hides the pager. Otherwise the adapter is filled, the indicator is
                // bound to it and the first slide is scheduled one interval later.
                TieUpSliderApiModel model = new Gson().fromJson(result, TieUpSliderApiModel.class);
                sliders = model.getImages();
                if (sliders.isEmpty()) {
                    mViewPager.setVisibility(View.GONE);
                } else {
                    mViewPager.setVisibility(View.VISIBLE);
                    sliderAdapter.update(sliders);
                    mIndicator.setViewPager(mViewPager);
                    handler.postDelayed(taskSlideImage, TIME_INTERVAL_SLIDER);
                }
            }
        } catch (Exception ex) {
            Log.exception(ex);
        }

    }
}
