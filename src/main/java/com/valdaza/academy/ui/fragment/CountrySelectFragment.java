/*
 * Shows a country list in a RecyclerView through a sectioned adapter and reports the tapped
 * country to a CountrySelectListener. The countries come from Country.loadCountries, with load or
 * parse errors only printed. A selection travels from the section to this fragment's
 * onCountrySelected and then on to the listener. The listener is set either by setListener or, in
 * onAttach, by the host activity when it implements the interface.
 */
package com.valdaza.academy.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdaza.academy.R;
import com.valdaza.academy.adapter.section.CountrySelectorSection;
import com.valdaza.academy.base.BaseFragment;
import com.valdaza.academy.ui.view.error.Country;
import com.valdaza.academy.ui.view.error.ErrorHandler;
import com.valdaza.academy.ui.view.section.SectionAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class CountrySelectFragment extends BaseFragment implements CountrySelectorSection.OnCountrySelectedListener {
  @BindView(R.id.header_title) TextView mTitleView;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  private SectionAdapter adapter;
  /**
   * May be null; selections are then dropped.
   */
  private CountrySelectListener listener;

  public static CountrySelectFragment newInstance() {
    return new CountrySelectFragment();
  }

  @Override public Object getLayoutId() {
    return R.layout.fragment_country_select;
  }

  /**
   * The section receives the loaded list, which may be empty or partial after a load error. This
   * fragment registers as the section's listener only after the adapter is attached.
   */
  @Override public void initView(Bundle savedInstanceState, View v) {
    mTitleView.setText("选择国家或地区");
    adapter = new SectionAdapter();
    // IO and JSON errors are only printed, so a failed load shows no message to the user.
    ArrayList<Country> countries = Country.loadCountries(activity, new ErrorHandler() {
      @Override public void handleIOException(IOException ex) {
        ex.printStackTrace();
      }

      @Override public void handleJsonException(JSONException ex) {
        ex.printStackTrace();
      }
    });
    CountrySelectorSection section = new CountrySelectorSection(countries);
    adapter.addSection(section);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    mRecyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    section.setListener(this);
  }

  @OnClick(R.id.back_btn) public void back() {
    activity.onBackPressed();
  }

  public void setListener(CountrySelectListener listener) {
    this.listener = listener;
  }

  /**
   * Relays the selection without handling it here; with no listener set, nothing happens.
   */
  @Override public void onCountrySelected(Country country) {
    if (listener!=null){
      listener.onCountrySelected(country);
    }
  }

  /**
   * Runs at attach time, after any setListener call made before the commit, so a host activity
   * that implements the interface replaces the earlier listener.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof CountrySelectListener) {
      setListener((CountrySelectListener)activity);
    }
  }

  /**
   * Callback for the chosen country; ChangePhoneByPwdFragment implements it to update its dialing
   * code.
   */
  public interface CountrySelectListener {
    void onCountrySelected(Country country);
  }
}
