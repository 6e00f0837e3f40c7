/*
 * Shows map search suggestions as rows of the suggestion key plus city and district, colouring
 * where the typed keyword occurs in the key. setKeyword changes the keyword, but rows already on
 * screen pick it up only when rebound. Both the constructor and setKeyword call toString on the
 * keyword, so it must not be null.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ViewFinder;

import java.util.ArrayList;

public class SearchSuggestionAdapter extends BaseAdapter {

    /**
     * 关键字更多内容
     */
    private ArrayList<SuggestionInfo> suggestions = null;
    private Context context = null;
    /**
     * 查询的关键字
     */
    private String keyword = "";

    public SearchSuggestionAdapter(Context context,
	    ArrayList<SuggestionInfo> suggestions, CharSequence keyword) {
	this.suggestions = suggestions;
	this.context = context;
	this.keyword = keyword.toString();
    }

    public void setKeyword(CharSequence keyword) {
	this.keyword = keyword.toString();
    }

    /**
     * 获取建议的关键字
     */
    private String getSuggestionKey(int position) {
	// An out-of-range position yields an empty string instead of throwing.
	return suggestions.size() > position ? suggestions.get(position).key
	    : "";
    }

    /**
     * 获取建议关键字所在的城市
     */
    private String getCityDistrict(int position) {
	// City and district are joined with no separator. An out-of-range position gives an empty
	// string, which hides the city line in getView.
	return suggestions.size() > position ? suggestions.get(position).city
	    + suggestions.get(position).district : "";
    }

    @Override
    public int getCount() {
	return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
	return null;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	if (convertView == null) {
	    convertView = LayoutInflater.from(context).inflate(
		R.layout.search_page_layout_listview_item, parent, false);
	}
	TextView etResult = (TextView) ViewFinder.findView(convertView,
	    R.id.search_page_layout_listview_item_result);
	TextView etResultCity = (TextView) ViewFinder.findView(convertView,
	    R.id.search_page_layout_listview_item_result_city);
	// Only the first occurrence is coloured. For key "ABCABC" and keyword "BC", indexOf gives 1
	// and the span covers 1 to 3. An empty keyword matches at 0 and produces a zero-length span.
	if (getSuggestionKey(position).indexOf(keyword) >= 0) {
	    SpannableStringBuilder s = new SpannableStringBuilder(
		getSuggestionKey(position));
	    s.setSpan(
		new ForegroundColorSpan(context.getResources().getColor(
		    R.color.find_code)), getSuggestionKey(position)
		    .indexOf(keyword), getSuggestionKey(position).indexOf(
		    keyword)
		    + keyword.length(), s.SPAN_EXCLUSIVE_EXCLUSIVE);
	    etResult.setText(s);
	} else {
	    etResult.setText(getSuggestionKey(position));

	}
	// Visibility is set in both branches, so a reused view never keeps the previous row's state.
	if (!"".equals(getCityDistrict(position))) {
	    etResultCity.setText(getCityDistrict(position));
	    etResultCity.setVisibility(View.VISIBLE);
	} else {
	    etResultCity.setVisibility(View.GONE);
	}
	return convertView;
    }
}
