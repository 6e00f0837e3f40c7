/*
 * Collects the recognized speech segments in a buffer, writes the running text into the search
 * field, moves the cursor to the end and shows the delete icon. It then refreshes the city from
 * saved preferences. When isbaidu is set, it asks MapSearchManager for suggestions on that text.
 * An error discards any partial text.
 */
package com.taltetec.parkingfs.ui.search;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.SpeechResultParser;
import com.taltetec.parkingfs.util.ToastUtils;

// 语音识别监听器，返回内容添加输入栏
class VoiceResultListener implements RecognizerDialogListener {

	VoiceResultListener(SearchPage page) {
		this.page = page;
	}

	final SearchPage page;

	private final StringBuilder spoken = new StringBuilder();

	@Override
	public void onError(SpeechError arg0) {
		// Resetting the buffer on error keeps a failed session's fragments out of the next one.
		spoken.setLength(0);
		ToastUtils.cancel();
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		// Each result segment is appended to the spoken text, which fills the input field; the
		// collected text is cleared once the last segment arrives.
		String text = spoken.append(SpeechResultParser.parseSpeechResult(results
				.getResultString())).toString();
		if (isLast) {
			spoken.setLength(0);
		}
		// setText also runs SearchTextWatcher.onTextChanged on the new text.
		page.search_page_layout_serch_content.setText(text);
		// Moves the cursor to the end of the text, so further typing appends.
		page.search_page_layout_serch_content.setSelection(page.search_page_layout_serch_content
				.getEditableText().length());
		page.search_page_layout_delete_iv.setVisibility(android.view.View.VISIBLE);

		// The saved city wins when one is present, and otherwise page.city keeps its current
		// value.
		page.city = PrefsUtils.getPrefs(PrefsFile.INIT).getString("city",
				page.city);
		if (page.isbaidu) {// 百度 如果允许 实时搜索建议
			MapSearchManager.getInstance(page).requestSuggestion(
					text, page.city);
		}
	}

}
