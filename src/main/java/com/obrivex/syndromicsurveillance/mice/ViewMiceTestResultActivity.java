/*
 * Hosts two result fragments for one mice ID in R.id.container and switches between them with two
 * tabs. initData passes the MICEID extra to both fragments through one shared Bundle and adds only
 * the base fragment. The pathogen fragment is added on the first tab 2 click, which is when its
 * background load starts. Later clicks toggle show and hide, and each tab's underline view marks
 * the selection.
 */
package com.obrivex.syndromicsurveillance.mice;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obrivex.syndromicsurveillance.BaseActivity;
import com.obrivex.syndromicsurveillance.CommonTitle;
import com.obrivex.syndromicsurveillance.R;

public class ViewMiceTestResultActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitle commonTitle;
    private TextView tvTab1;
    private TextView tvTab2;
    private View lineTab1;
    private View lineTab2;

    private String miceId;
    private ViewMiceBaseResultFragment baseResultFragment;
    private ViewMicePathogenResultFragment pathogenResultFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_mice_test_result_activity);
        initView();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the activity; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        commonTitle = new CommonTitle(this);
        commonTitle.setTitle(getString(R.string.title_mice_details));

        tvTab1 = (TextView) findViewById(R.id.tv_tab1);
        tvTab2 = (TextView) findViewById(R.id.tv_tab2);
        lineTab1 = findViewById(R.id.line_tab1);
        lineTab2 = findViewById(R.id.line_tab2);

        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        miceId = intent.getStringExtra("MICEID");
        Bundle b = new Bundle();
        b.putString("MICEID", miceId);
        baseResultFragment = (ViewMiceBaseResultFragment) getFragmentManager().findFragmentByTag("base");
        pathogenResultFragment = (ViewMicePathogenResultFragment) getFragmentManager().findFragmentByTag("pathogen");
        if (pathogenResultFragment == null) {
            pathogenResultFragment = new ViewMicePathogenResultFragment();
            pathogenResultFragment.setArguments(b);
        }
        if (baseResultFragment == null) {
            baseResultFragment = new ViewMiceBaseResultFragment();
            baseResultFragment.setArguments(b);
            // Committing only the base fragment here makes tab 1 the starting page.
            getFragmentManager().beginTransaction().add(R.id.container, baseResultFragment, "base").commit();
        } else if (baseResultFragment.isHidden()) {
            lineTab1.setVisibility(View.GONE);
            lineTab2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (v == tvTab1) {
            // When the base fragment is already visible, no transaction is committed and only the
            // underlines change.
            if (baseResultFragment.isHidden()) {
                ft.show(baseResultFragment).hide(pathogenResultFragment).commit();
            }
            lineTab1.setVisibility(View.VISIBLE);
            lineTab2.setVisibility(View.GONE);
        } else if (v == tvTab2) {
            // isAdded separates the first visit, which adds the fragment and so triggers its
            // onCreateView and data load, from later visits, which only show the existing instance
            // with its loaded state.
            if (!pathogenResultFragment.isAdded()) {
                ft.hide(baseResultFragment).add(R.id.container, pathogenResultFragment, "pathogen").commit();
            } else {
                ft.hide(baseResultFragment).show(pathogenResultFragment).commit();
            }
            lineTab1.setVisibility(View.GONE);
            lineTab2.setVisibility(View.VISIBLE);
        }
    }
}
